/*
 * Handles the server reply to a request that adds a number to the block list, reporting the
 * outcome in a toast and closing the fragment's block-number dialog.
 */
package com.github.welvorix.ui.call_records;

import com.github.welvorix.bean.Black_AddBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.ToastUtils;

class BlackAddCallBack implements NetUtil22.NetCallBack {
    final CallRecordFragment fragment;
    BlackAddCallBack(final CallRecordFragment callRecordFragment) {
        this.fragment = callRecordFragment;
    }

    @Override
    public void onSuccess(Object o) {
        // Replies of any other type are ignored, so the dialog stays open in that case.
        if (o instanceof Black_AddBean) {
            Black_AddBean add_bean = (Black_AddBean) o;
            // Both branches show the server message and dismiss the dialog, so code 200 only
            // decides which branch runs, not what the user sees.
            if (add_bean.getCode() == 200) {
                ToastUtils.showToast(add_bean.getMessage());
                fragment.dialog_black_number.dismiss();
            } else {
                ToastUtils.showToast(add_bean.getMessage());
                fragment.dialog_black_number.dismiss();
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        AppAnomalyLoginUtil.errorTips(fragment.getActivity(), errorMessage);
    }
}
