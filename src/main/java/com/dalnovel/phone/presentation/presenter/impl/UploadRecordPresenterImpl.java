/*
 * Uploads a call record described by a RecordUploadParam. upload builds an UploadRecordInteractor
 * over the repository fixed at construction and runs it with a subscriber that has no view. The
 * subscriber is typed to receive a CallDetailEntity. Errors are passed to the base subscriber's
 * onError, and its result is returned.
 */
package com.dalnovel.phone.presentation.presenter.impl;

import com.github.welvorix.models.database.entitiy.CallDetailEntity;
import com.dalnovel.phone.domain.BaseSubscriber;
import com.dalnovel.phone.domain.interactor.UploadRecordInteractor;
import com.dalnovel.phone.domain.params.RecordUploadParam;
import com.dalnovel.phone.domain.repository.PhoneNetRepository;
import com.dalnovel.phone.presentation.presenter.AbstractPresenter;
import com.dalnovel.phone.presentation.presenter.UploadRecordPresenter;

public class UploadRecordPresenterImpl extends AbstractPresenter implements UploadRecordPresenter {
    private PhoneNetRepository phoneNetRepository;

    public UploadRecordPresenterImpl(PhoneNetRepository phoneNetRepository) {
        this.phoneNetRepository = phoneNetRepository;
    }


    @Override
    public void upload(RecordUploadParam param) {
        UploadRecordSubscriber subscriber = new UploadRecordSubscriber();
        // The param is handed over as given; nothing here reads or checks its fields before the
        // interactor receives it.
        UploadRecordInteractor interactor = new UploadRecordInteractor(phoneNetRepository, param);
        interactor.execute(subscriber);
    }

    private static final class UploadRecordSubscriber extends BaseSubscriber<CallDetailEntity> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onNext(CallDetailEntity entity) {

        }

        @Override
        protected boolean onError(int errorCode, String errorMsg) {
            return super.onError(errorCode, errorMsg);
        }
    }

}
