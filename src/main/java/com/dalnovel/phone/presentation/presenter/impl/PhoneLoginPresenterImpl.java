/*
 * Logs in with an access code. phoneLogin wraps the code in an AccessLoginParam, builds a
 * PhoneLoginInteractor over the UserRepository given at construction and runs it with a subscriber
 * that reports to the view. A result model goes to onPhoneLoginSuccess, and completion hides
 * progress. An error hides progress and then passes the code and message to onPhoneLoginFailed.
 */
package com.dalnovel.phone.presentation.presenter.impl;

import com.dalnovel.phone.domain.BaseSubscriber;
import com.dalnovel.phone.domain.interactor.PhoneLoginInteractor;
import com.dalnovel.phone.domain.model.PhoneLoginModel;
import com.dalnovel.phone.domain.params.AccessLoginParam;
import com.dalnovel.phone.domain.repository.UserRepository;
import com.dalnovel.phone.presentation.presenter.AbstractPresenter;
import com.dalnovel.phone.presentation.presenter.PhoneLoginPresenter;

public class PhoneLoginPresenterImpl extends AbstractPresenter implements PhoneLoginPresenter {

    private final UserRepository userRepository;

    private final PhoneLoginPresenter.View view;

    public PhoneLoginPresenterImpl(UserRepository userRepository, PhoneLoginPresenter.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void phoneLogin(String accessCode) {
        AccessLoginParam param = new AccessLoginParam(accessCode);
        // Each call creates its own param and interactor, so two logins in a row do not share
        // either object.
        PhoneLoginInteractor interactor = new PhoneLoginInteractor(userRepository, param);
        interactor.execute(new PhoneLoginSubscriber());
    }

    /**
     *
     * 订阅者
     */
    private final class PhoneLoginSubscriber extends BaseSubscriber<PhoneLoginModel>{

        @Override
        public void onCompleted() {
            PhoneLoginPresenterImpl.this.view.hideProgress();
        }

        @Override
        public void onNext(PhoneLoginModel model) {
            PhoneLoginPresenterImpl.this.view.onPhoneLoginSuccess(model);
        }

        @Override
        protected boolean onError(int errorCode, String errorMsg) {
            PhoneLoginPresenterImpl.this.view.hideProgress();
            PhoneLoginPresenterImpl.this.view.onPhoneLoginFailed(errorCode, errorMsg);
            // The view is updated before the base handler runs, and the base handler's result is
            // returned.
            return super.onError(errorCode, errorMsg);
        }
    }
}
