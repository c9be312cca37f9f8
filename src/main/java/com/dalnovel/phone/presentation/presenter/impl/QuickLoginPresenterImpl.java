/*
 * Logs in by phone number without an access code. phoneLogin wraps the number in a
 * QuickLoginParam, builds a QuickLoginInteractor over the UserRepository given at construction and
 * runs it with a subscriber bound to the view. The resulting PhoneLoginModel goes to
 * onQuickLoginSuccess, and completion hides progress. An error hides progress and then reports
 * onQuickLoginFailed.
 */
package com.dalnovel.phone.presentation.presenter.impl;

import com.dalnovel.phone.domain.BaseSubscriber;
import com.dalnovel.phone.domain.interactor.QuickLoginInteractor;
import com.dalnovel.phone.domain.model.PhoneLoginModel;
import com.dalnovel.phone.domain.params.QuickLoginParam;
import com.dalnovel.phone.domain.repository.UserRepository;
import com.dalnovel.phone.presentation.presenter.AbstractPresenter;
import com.dalnovel.phone.presentation.presenter.QuickLoginPresenter;

/**
 *
 * presenter impl
 */
public class QuickLoginPresenterImpl extends AbstractPresenter implements QuickLoginPresenter {

    private final UserRepository userRepository;
    private final QuickLoginPresenter.View view;

    public QuickLoginPresenterImpl(UserRepository userRepository, View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void phoneLogin(String phone) {
        // The method shares the name phoneLogin with the access-code presenter, but here the
        // argument is the phone number itself.
        QuickLoginParam param = new QuickLoginParam(phone);
        QuickLoginInteractor interactor = new QuickLoginInteractor(userRepository, param);
        interactor.execute(new QuickLoginSubscriber());
    }

    /**
     *
     * subscriber
     */
    private final class QuickLoginSubscriber extends BaseSubscriber<PhoneLoginModel> {

        @Override
        public void onCompleted() {
            QuickLoginPresenterImpl.this.view.hideProgress();
        }

        @Override
        public void onNext(PhoneLoginModel model) {
            QuickLoginPresenterImpl.this.view.onQuickLoginSuccess(model);
        }

        @Override
        protected boolean onError(int errorCode, String errorMsg) {
            QuickLoginPresenterImpl.this.view.hideProgress();
            // Failure callbacks reach the view before the base handler runs.
            QuickLoginPresenterImpl.this.view.onQuickLoginFailed(errorCode, errorMsg);
            return super.onError(errorCode, errorMsg);
        }
    }

}
