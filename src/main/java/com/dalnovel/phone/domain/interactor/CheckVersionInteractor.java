package com.dalnovel.phone.domain.interactor;

import com.dalnovel.phone.domain.model.VersionModel;
import com.dalnovel.phone.domain.repository.VersionRepository;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks for the newest app version.
 */
public class CheckVersionInteractor {

    private final VersionRepository versionRepository;

    public CheckVersionInteractor(VersionRepository versionRepository) {
        this.versionRepository = versionRepository;
    }

    /**
     * Runs the request on the io scheduler; the subscriber hears of it on the main thread.
     */
    public Subscription execute(Subscriber<VersionModel> subscriber) {
        return versionRepository.checkUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
