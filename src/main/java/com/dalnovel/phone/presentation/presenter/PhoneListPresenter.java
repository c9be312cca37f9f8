/*
 * Defines loading one page of phone entities for a user. Results reach the nested View as a list
 * of PhoneEntity or as an error code with its message; the page number is passed through as a
 * plain int.
 */
package com.dalnovel.phone.presentation.presenter;

import com.github.welvorix.models.database.entitiy.PhoneEntity;
import com.dalnovel.phone.presentation.view.BaseView;

import java.util.List;

/**
 * presenter
 *
 * 获取手机列表
 */
public interface PhoneListPresenter {

    /**
     * 获取手机列表
     *
     * @param userId userId
     * @param page page
     */
    void getPhoneList(String userId, int page);


    interface View extends BaseView {

        void onGetPhoneListSuccess(List<PhoneEntity> phoneEntities);

        void onGetPhoneListFailed(int errCode, String errMsg);


    }

}
