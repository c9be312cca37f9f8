/*
 * Uploads a file and only logs the result. upload builds an UploadCallInteractor around the
 * repository given at construction and the file, then runs it with a subscriber that holds no
 * view. A received URL string is written to the debug log under this class's name, and errors go
 * straight to the base subscriber's handling.
 */
package com.dalnovel.phone.presentation.presenter.impl;

import android.util.Log;

import com.dalnovel.phone.domain.BaseSubscriber;
import com.dalnovel.phone.domain.interactor.UploadCallInteractor;
import com.dalnovel.phone.domain.repository.PhoneNetRepository;
import com.dalnovel.phone.presentation.presenter.AbstractPresenter;
import com.dalnovel.phone.presentation.presenter.UploadCallPresenter;

import java.io.File;

public class UploadCallPresenterImpl extends AbstractPresenter implements UploadCallPresenter {
    private PhoneNetRepository phoneNetRepository;

    public  UploadCallPresenterImpl(PhoneNetRepository phoneNetRepository) {
        this.phoneNetRepository =phoneNetRepository;
    }

    @Override
    public void upload(File file) {
        UploadCallSubscriber subscriber = new UploadCallSubscriber();
        UploadCallInteractor interactor = new UploadCallInteractor(phoneNetRepository, file);
        interactor.execute(subscriber);
    }

    /**
     * The class is static, so it keeps no reference to the presenter, and there is no view to
     * notify.
     */
    private static final class UploadCallSubscriber extends BaseSubscriber<String> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onNext(String url) {
            Log.d("UploadCallPresenterImpl", url);
        }

        @Override
        protected boolean onError(int errorCode, String errorMsg) {
            return super.onError(errorCode, errorMsg);
        }
    }
}
