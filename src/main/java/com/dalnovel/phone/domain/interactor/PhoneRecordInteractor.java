package com.dalnovel.phone.domain.interactor;

import com.github.welvorix.models.database.entitiy.PhoneEntity;
import com.github.welvorix.models.database.repository.PhoneRepository;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads one number's stored entry from the local database (null when it is not stored). The
 * lookup emits once and never completes, so the subscriber's onNext is its end.
 */
public class PhoneRecordInteractor {

    private final PhoneRepository phoneRepository;
    private final String phone;

    public PhoneRecordInteractor(PhoneRepository phoneRepository, String phone) {
        this.phoneRepository = phoneRepository;
        this.phone = phone;
    }

    /**
     * Runs the lookup on the io scheduler; the subscriber hears of it on the main thread.
     */
    public Subscription execute(Subscriber<PhoneEntity> subscriber) {
        return phoneRepository.getByPhone(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
