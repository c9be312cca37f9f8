package com.dalnovel.phone.domain.interactor;

import com.dalnovel.phone.domain.repository.PhoneNetRepository;

import java.io.File;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uploads a call recording; the answer is its address.
 */
public class UploadCallInteractor {

    private final PhoneNetRepository phoneNetRepository;
    private final File file;

    public UploadCallInteractor(PhoneNetRepository phoneNetRepository, File file) {
        this.phoneNetRepository = phoneNetRepository;
        this.file = file;
    }

    /**
     * Runs the request on the io scheduler; the subscriber hears of it on the main thread.
     */
    public Subscription execute(Subscriber<String> subscriber) {
        return phoneNetRepository.uploadCall(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
