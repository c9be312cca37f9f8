package com.dalnovel.phone.domain.interactor;

import com.dalnovel.phone.domain.params.RecordUploadParam;
import com.dalnovel.phone.domain.repository.PhoneNetRepository;
import com.github.welvorix.models.database.entitiy.CallDetailEntity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uploads one finished call; the answer is the record as the server stored it.
 */
public class UploadRecordInteractor {

    private final PhoneNetRepository phoneNetRepository;
    private final RecordUploadParam recordUploadParam;

    public UploadRecordInteractor(PhoneNetRepository phoneNetRepository, RecordUploadParam recordUploadParam) {
        this.phoneNetRepository = phoneNetRepository;
        this.recordUploadParam = recordUploadParam;
    }

    /**
     * Runs the request on the io scheduler; the subscriber hears of it on the main thread.
     */
    public Subscription execute(Subscriber<CallDetailEntity> subscriber) {
        return phoneNetRepository.uploadRecord(recordUploadParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
