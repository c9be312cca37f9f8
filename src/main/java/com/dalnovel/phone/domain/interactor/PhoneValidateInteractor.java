package com.dalnovel.phone.domain.interactor;

import com.dalnovel.phone.domain.model.PhoneValidateModel;
import com.dalnovel.phone.domain.params.PhoneValidateParam;
import com.dalnovel.phone.domain.repository.UserRepository;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks whether a number is a risk number.
 */
public class PhoneValidateInteractor {

    private final UserRepository userRepository;
    private final PhoneValidateParam phoneValidateParam;

    public PhoneValidateInteractor(UserRepository userRepository, PhoneValidateParam phoneValidateParam) {
        this.userRepository = userRepository;
        this.phoneValidateParam = phoneValidateParam;
    }

    /**
     * Runs the request on the io scheduler; the subscriber hears of it on the main thread.
     */
    public Subscription execute(Subscriber<PhoneValidateModel> subscriber) {
        return userRepository.phoneValidate(phoneValidateParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
