/*
 * Handles the reply to a network request started from Thread_Fragment. For a Black_AddBean result
 * it toasts the server message and dismisses the fragment's dialog_black_number, both when the
 * code is 200 and otherwise. Other result types cause no action.
 */
package com.github.welvorix.ui.thread;

import com.github.welvorix.bean.Black_AddBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.ToastUtils;

class ThreadFragmentNetCallback implements NetUtil22.NetCallBack {

    final Thread_Fragment fragment;

    ThreadFragmentNetCallback(final Thread_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof Black_AddBean) {
            Black_AddBean bean = (Black_AddBean) result;
            if (bean.getCode() == 200) {
                ToastUtils.showToast(bean.getMessage());
                fragment.dialog_black_number.dismiss();
            } else {
                ToastUtils.showToast(bean.getMessage());
                fragment.dialog_black_number.dismiss();
            }
        }
    }

    @Override
    public void onError(String e) {
    }

}
