/*
 * Handles the reply to a network request started from ThreadActivity. A Black_AddBean result is
 * shown to the user as a toast and closes the activity's dialog_black_number dialog. A failure
 * goes to AppAnomalyLoginUtil.errorTips together with the activity.
 */
package com.github.welvorix.ui.thread;

import com.github.welvorix.bean.Black_AddBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.ToastUtils;

class ThreadActivityNetCallback implements NetUtil22.NetCallBack {

    final ThreadActivity activity;

    ThreadActivityNetCallback(final ThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // Results of any other type do nothing, so the dialog stays open.
        if (result instanceof Black_AddBean) {
            Black_AddBean bean = (Black_AddBean) result;
            if (bean.getCode() == 200) {
                ToastUtils.showToast(bean.getMessage());
                activity.dialog_black_number.dismiss();
            } else {
                ToastUtils.showToast(bean.getMessage());
                activity.dialog_black_number.dismiss();
            }
        }
    }

    @Override
    public void onError(String e) {
        AppAnomalyLoginUtil.errorTips(activity, e);
    }

}
