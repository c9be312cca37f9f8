package com.dalnovel.phone.domain.interactor;

import com.dalnovel.phone.domain.params.PhoneListParam;
import com.dalnovel.phone.domain.repository.PhoneNetRepository;
import com.github.welvorix.models.database.entitiy.PhoneEntity;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches one page of the user's numbers (those not yet called).
 */
public class PhoneListInteractor {

    private final PhoneNetRepository phoneNetRepository;
    private final PhoneListParam phoneListParam;

    public PhoneListInteractor(PhoneNetRepository phoneNetRepository, PhoneListParam phoneListParam) {
        this.phoneNetRepository = phoneNetRepository;
        this.phoneListParam = phoneListParam;
    }

    /**
     * Runs the request on the io scheduler; the subscriber hears of it on the main thread.
     */
    public Subscription execute(Subscriber<List<PhoneEntity>> subscriber) {
        return phoneNetRepository.phoneList(phoneListParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
