/*
 * Looks up the stored record for one phone number. getPhoneRecord runs a PhoneRecordInteractor
 * over the PhoneRepository passed in at construction, with a subscriber that forwards the entity
 * to the view. Unlike the other presenters here, the number goes straight to the interactor with
 * no param object. Progress is hidden in onNext as well as in onCompleted and onError.
 */
package com.dalnovel.phone.presentation.presenter.impl;

import com.github.welvorix.models.database.entitiy.PhoneEntity;
import com.github.welvorix.models.database.repository.PhoneRepository;
import com.dalnovel.phone.domain.BaseSubscriber;
import com.dalnovel.phone.domain.interactor.PhoneRecordInteractor;
import com.dalnovel.phone.presentation.presenter.AbstractPresenter;
import com.dalnovel.phone.presentation.presenter.PhoneRecordPresenter;

public class PhoneRecordPresenterImpl extends AbstractPresenter implements PhoneRecordPresenter {

    private PhoneRepository phoneRepository;
    private PhoneRecordPresenter.View view;

    public PhoneRecordPresenterImpl(PhoneRepository phoneRepository, PhoneRecordPresenter.View view) {
        this.phoneRepository = phoneRepository;
        this.view = view;
    }

    @Override
    public void getPhoneRecord(String phone) {
        PhoneRecordSubscriber subscriber = new PhoneRecordSubscriber();
        PhoneRecordInteractor interactor = new PhoneRecordInteractor(phoneRepository, phone);
        interactor.execute(subscriber);
    }

    private final class PhoneRecordSubscriber extends BaseSubscriber<PhoneEntity> {
        @Override
        public void onCompleted() {
            PhoneRecordPresenterImpl.this.view.hideProgress();
        }

        @Override
        public void onNext(PhoneEntity model) {
            PhoneRecordPresenterImpl.this.view.onGetPhoneRecordSuccess(model);
            // Progress is hidden right after the entity is delivered, so the indicator is
            // dismissed even before completion is signalled.
            PhoneRecordPresenterImpl.this.view.hideProgress();
        }

        @Override
        protected boolean onError(int errorCode, String errorMsg) {
            PhoneRecordPresenterImpl.this.view.hideProgress();
            PhoneRecordPresenterImpl.this.view.onGetPhoneRecordFailed(errorCode, errorMsg);
            return super.onError(errorCode, errorMsg);
        }
    }
}
