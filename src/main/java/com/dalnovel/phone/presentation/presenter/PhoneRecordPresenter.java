/*
 * Defines the lookup of the record for a single phone number; the nested View receives one
 * PhoneEntity or an error code and message.
 */
package com.dalnovel.phone.presentation.presenter;

import com.github.welvorix.models.database.entitiy.PhoneEntity;
import com.dalnovel.phone.presentation.view.BaseView;

/**
 *
 * 获取号码记录
 */
public interface PhoneRecordPresenter {

    void getPhoneRecord(String phone);

    interface View extends BaseView {

        void onGetPhoneRecordSuccess(PhoneEntity entity);

        void onGetPhoneRecordFailed(int errCode, String errMsg);


    }
}
