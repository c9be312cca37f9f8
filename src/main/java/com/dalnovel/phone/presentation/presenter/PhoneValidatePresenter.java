/*
 * Defines phone number validation; the nested View receives a PhoneValidateModel on success or an
 * error code and message on failure.
 */
package com.dalnovel.phone.presentation.presenter;

import com.dalnovel.phone.domain.model.PhoneValidateModel;
import com.dalnovel.phone.presentation.view.BaseView;

/**
 *
 * 校验手机号码
 */
public interface PhoneValidatePresenter {
    void validate(String phone);

    interface View extends BaseView{
        void onValidateSuccess(PhoneValidateModel model);

        void onValidateFailed(int errCode, String errMsg);
    }
}
