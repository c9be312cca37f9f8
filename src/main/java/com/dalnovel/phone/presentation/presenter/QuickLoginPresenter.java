/*
 * Defines login by phone number alone; success yields the same PhoneLoginModel type as the
 * access-code login, and failure yields an error code and message.
 */
package com.dalnovel.phone.presentation.presenter;

import com.dalnovel.phone.domain.model.PhoneLoginModel;
import com.dalnovel.phone.presentation.view.BaseView;

/**
 *
 * 快速登陆
 */
public interface QuickLoginPresenter {

    void phoneLogin(String phone);

    interface View extends BaseView{

        void onQuickLoginSuccess(PhoneLoginModel model);
        void onQuickLoginFailed(int errCode, String errMsg);
    }
}
