package com.dalnovel.phone.domain.interactor;

import com.dalnovel.phone.domain.model.PhoneLoginModel;
import com.dalnovel.phone.domain.params.AccessLoginParam;
import com.dalnovel.phone.domain.repository.UserRepository;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Logs in with the carrier's one-key access token.
 */
public class PhoneLoginInteractor {

    private final UserRepository userRepository;
    private final AccessLoginParam accessLoginParam;

    public PhoneLoginInteractor(UserRepository userRepository, AccessLoginParam accessLoginParam) {
        this.userRepository = userRepository;
        this.accessLoginParam = accessLoginParam;
    }

    /**
     * Runs the request on the io scheduler; the subscriber hears of it on the main thread.
     */
    public Subscription execute(Subscriber<PhoneLoginModel> subscriber) {
        return userRepository.phoneLogin(accessLoginParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
