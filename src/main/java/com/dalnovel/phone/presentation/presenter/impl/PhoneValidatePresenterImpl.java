/*
 * Validates a phone number. validate wraps the number in a PhoneValidateParam, builds a
 * PhoneValidateInteractor over the UserRepository kept from construction and runs it with a
 * subscriber tied to the view. When data arrives the view gets onValidateSuccess with the model,
 * and on completion it gets hideProgress. On error it gets hideProgress followed by
 * onValidateFailed with the code and message, and the base subscriber's onError result is then
 * returned.
 */
package com.dalnovel.phone.presentation.presenter.impl;

import com.dalnovel.phone.domain.BaseSubscriber;
import com.dalnovel.phone.domain.interactor.PhoneValidateInteractor;
import com.dalnovel.phone.domain.model.PhoneValidateModel;
import com.dalnovel.phone.domain.params.PhoneValidateParam;
import com.dalnovel.phone.domain.repository.UserRepository;
import com.dalnovel.phone.presentation.presenter.AbstractPresenter;
import com.dalnovel.phone.presentation.presenter.PhoneValidatePresenter;

/**
 *
 * presenter impl
 */
public class PhoneValidatePresenterImpl extends AbstractPresenter implements PhoneValidatePresenter {

    private final UserRepository userRepository;
    private final PhoneValidatePresenter.View view;

    public PhoneValidatePresenterImpl(UserRepository userRepository, PhoneValidatePresenter.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void validate(String phone) {
        // The number goes through unchanged, with no format or null check in this presenter.
        PhoneValidateParam param = new PhoneValidateParam(phone);
        PhoneValidateInteractor interactor = new PhoneValidateInteractor(userRepository, param);
        interactor.execute(new PhoneValidateSubscriber());
    }


    /**
     *
     * 订阅者
     */
    private final class PhoneValidateSubscriber extends BaseSubscriber<PhoneValidateModel> {

        @Override
        public void onCompleted() {
            PhoneValidatePresenterImpl.this.view.hideProgress();
        }

        @Override
        public void onNext(PhoneValidateModel model) {
            PhoneValidatePresenterImpl.this.view.onValidateSuccess(model);
        }

        @Override
        protected boolean onError(int errorCode, String errorMsg) {
            // Progress is hidden before the failure callback, so the view can show its error with
            // the indicator already dismissed.
            PhoneValidatePresenterImpl.this.view.hideProgress();
            PhoneValidatePresenterImpl.this.view.onValidateFailed(errorCode, errorMsg);
            return super.onError(errorCode, errorMsg);
        }
    }
}
