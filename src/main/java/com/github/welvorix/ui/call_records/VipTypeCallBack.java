/*
 * Switches between two layouts depending on whether the account's membership includes recognition.
 * ll1 is shown when getRecognition() is true and ll2 otherwise, with the other one set to GONE.
 */
package com.github.welvorix.ui.call_records;

import android.view.View;
import android.widget.LinearLayout;

import com.github.welvorix.bean.VipTypeBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.AppAnomalyLoginUtil;

class VipTypeCallBack implements NetUtil22.NetCallBack {
    final CallRecordFragment fragment;
    final LinearLayout ll1;
    final LinearLayout ll2;
    VipTypeCallBack(final CallRecordFragment callRecordFragment, final LinearLayout ll1, final LinearLayout ll2) {
        this.fragment = callRecordFragment;
        this.ll1 = ll1;
        this.ll2 = ll2;
    }

    @Override
    public void onSuccess(Object o) {
        VipTypeBean vipTypeBean = null;
        // Replies of other types leave both layouts as they were.
        if (o instanceof VipTypeBean) {
            vipTypeBean = (VipTypeBean) o;
            if (vipTypeBean.getData().getRecognition()) {
                ll1.setVisibility(View.VISIBLE);
                // GONE rather than INVISIBLE frees the hidden layout's space, so the visible one
                // can take its place.
                ll2.setVisibility(View.GONE);
            } else {
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        AppAnomalyLoginUtil.errorTips(fragment.getActivity(), errorMessage);
    }
}
