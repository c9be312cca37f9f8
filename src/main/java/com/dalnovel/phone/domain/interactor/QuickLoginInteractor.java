package com.dalnovel.phone.domain.interactor;

import com.dalnovel.phone.domain.model.PhoneLoginModel;
import com.dalnovel.phone.domain.params.QuickLoginParam;
import com.dalnovel.phone.domain.repository.UserRepository;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Logs in with a phone number.
 */
public class QuickLoginInteractor {

    private final UserRepository userRepository;
    private final QuickLoginParam quickLoginParam;

    public QuickLoginInteractor(UserRepository userRepository, QuickLoginParam quickLoginParam) {
        this.userRepository = userRepository;
        this.quickLoginParam = quickLoginParam;
    }

    /**
     * Runs the request on the io scheduler; the subscriber hears of it on the main thread.
     */
    public Subscription execute(Subscriber<PhoneLoginModel> subscriber) {
        return userRepository.quickLogin(quickLoginParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
