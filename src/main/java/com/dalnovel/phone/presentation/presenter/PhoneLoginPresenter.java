/*
 * Defines login with an access code; the nested View receives a PhoneLoginModel on success or an
 * error code and message on failure.
 */
package com.dalnovel.phone.presentation.presenter;

import com.dalnovel.phone.domain.model.PhoneLoginModel;
import com.dalnovel.phone.presentation.view.BaseView;

/**
 *
 * 登陆
 */
public interface PhoneLoginPresenter {

    void phoneLogin(String accessCode);

    interface View extends BaseView{
        void onPhoneLoginSuccess(PhoneLoginModel model);

        void onPhoneLoginFailed(int errCode, String errMsg);
    }
}
