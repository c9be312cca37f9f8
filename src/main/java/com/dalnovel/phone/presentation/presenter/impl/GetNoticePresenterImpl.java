/*
 * Fetches the notice list. getNoticeList wraps the repository given at construction in a new
 * NoticeListInteractor and runs it with a subscriber that reports to the view. On success the list
 * goes to onGetNoticeListSuccess, and progress is hidden on completion. On failure progress is
 * hidden first, then onGetNoticeListFailed receives the code and message, and whatever the base
 * subscriber's onError returns is passed back.
 */
package com.dalnovel.phone.presentation.presenter.impl;

import com.dalnovel.phone.common.dto.NoticeDTO;
import com.dalnovel.phone.domain.BaseSubscriber;
import com.dalnovel.phone.domain.interactor.NoticeListInteractor;
import com.dalnovel.phone.domain.repository.NoticeNetRepository;
import com.dalnovel.phone.presentation.presenter.AbstractPresenter;
import com.dalnovel.phone.presentation.presenter.GetNoticePresenter;

import java.util.List;

public class GetNoticePresenterImpl extends AbstractPresenter implements GetNoticePresenter {

    /**
     * Assigned only in the constructor and read by each getNoticeList call.
     */
    private NoticeNetRepository noticeNetRepository;

    private GetNoticePresenter.View view;

    public GetNoticePresenterImpl(NoticeNetRepository noticeNetRepository, View view) {
        this.noticeNetRepository = noticeNetRepository;
        this.view = view;
    }

    @Override
    public void getNoticeList() {
        NoticeListInteractor interactor = new NoticeListInteractor(noticeNetRepository);
        interactor.execute(new NoticeListSubscriber());
    }


    private final class NoticeListSubscriber extends BaseSubscriber<List<NoticeDTO>> {

        @Override
        public void onCompleted() {
            GetNoticePresenterImpl.this.view.hideProgress();
        }

        @Override
        public void onNext(List<NoticeDTO> list) {
            GetNoticePresenterImpl.this.view.onGetNoticeListSuccess(list);
        }

        @Override
        protected boolean onError(int errorCode, String errorMsg) {
            GetNoticePresenterImpl.this.view.hideProgress();
            GetNoticePresenterImpl.this.view.onGetNoticeListFailed(errorCode, errorMsg);
            return super.onError(errorCode, errorMsg);
        }
    }
}
