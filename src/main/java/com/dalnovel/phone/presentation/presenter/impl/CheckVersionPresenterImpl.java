/*
 * Runs the version check. checkUpdate builds a new CheckVersionInteractor around the stored
 * repository and hands it a subscriber, which forwards the outcome to the view. The view and
 * repository are fixed at construction and shared by every call. On success the view gets
 * onCheckSuccess from onNext and hideProgress from onCompleted. On error it gets hideProgress
 * first and then onCheckFailed.
 */
package com.dalnovel.phone.presentation.presenter.impl;

import com.dalnovel.phone.domain.BaseSubscriber;
import com.dalnovel.phone.domain.interactor.CheckVersionInteractor;
import com.dalnovel.phone.domain.model.VersionModel;
import com.dalnovel.phone.domain.repository.VersionRepository;
import com.dalnovel.phone.presentation.presenter.AbstractPresenter;
import com.dalnovel.phone.presentation.presenter.CheckVersionPresenter;

/**
 *
 * presenter 实现类
 */
public class CheckVersionPresenterImpl extends AbstractPresenter implements CheckVersionPresenter{

    private final VersionRepository versionRepository;
    private final CheckVersionPresenter.View view;

    public CheckVersionPresenterImpl(VersionRepository versionRepository, CheckVersionPresenter.View view) {
        this.versionRepository = versionRepository;
        this.view = view;
    }

    @Override
    public void checkUpdate() {
        // Each call builds its own interactor, so no interactor instance is reused across checks.
        CheckVersionInteractor interactor = new CheckVersionInteractor(versionRepository);
        interactor.execute(new CheckVersionSubscriber());
    }


    /**
     *
     * 订阅者
     */
    private final class CheckVersionSubscriber extends BaseSubscriber<VersionModel> {

        @Override
        public void onCompleted() {
            CheckVersionPresenterImpl.this.view.hideProgress();
        }

        @Override
        public void onNext(VersionModel model) {
            CheckVersionPresenterImpl.this.view.onCheckSuccess(model);
        }

        @Override
        protected boolean onError(int errorCode, String errorMsg) {
            CheckVersionPresenterImpl.this.view.hideProgress();
            CheckVersionPresenterImpl.this.view.onCheckFailed(errorCode, errorMsg);
            // The view has already been told of the failure, and the base class's result is
            // returned unchanged.
            return super.onError(errorCode, errorMsg);
        }

    }
}
