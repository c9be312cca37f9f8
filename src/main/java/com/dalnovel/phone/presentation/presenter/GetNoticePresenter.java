/*
 * Defines the notice fetch: getNoticeList takes no arguments, and the nested View receives the
 * NoticeDTO list on success or an error code and message on failure.
 */
package com.dalnovel.phone.presentation.presenter;

import com.dalnovel.phone.common.dto.NoticeDTO;
import com.dalnovel.phone.presentation.view.BaseView;

import java.util.List;

/**
 *
 * 获取公告
 */
public interface GetNoticePresenter {

    void getNoticeList();

    interface View extends BaseView {

        void onGetNoticeListSuccess(List<NoticeDTO> list);

        void onGetNoticeListFailed(int errCode, String errMsg);
    }
}
