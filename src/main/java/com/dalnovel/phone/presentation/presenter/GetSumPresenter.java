/*
 * Defines the summary fetch over a date range passed as two strings; the nested View receives the
 * SumDTO list or an error code and message.
 */
package com.dalnovel.phone.presentation.presenter;

import com.dalnovel.phone.common.dto.SumDTO;
import com.dalnovel.phone.presentation.view.BaseView;

import java.util.List;

/**
 *
 * 获取手机汇总
 */
public interface GetSumPresenter {

    void getSumList(String startDate, String endDate);


    interface View extends BaseView {

        void onGetSumListSuccess(List<SumDTO> list);

        void onGetSumListFailed(int errCode, String errMsg);

    }
}
