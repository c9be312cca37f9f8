/*
 * Switches between two layouts based on the VIP type response. Other response types and errors
 * leave both layouts as they were.
 */
package com.github.welvorix.ui.call_records;

import android.view.View;
import android.widget.LinearLayout;

import com.github.welvorix.bean.VipTypeBean;
import com.github.welvorix.mvp.NetUtil22;

class CallRecordAxbFragment$7 implements NetUtil22.NetCallBack {
    final CallRecordAxbFragment fragment;
    final LinearLayout ll1;
    final LinearLayout ll2;

    /**
     * Both layouts are supplied by the fragment, and this callback only changes their visibility.
     */
    CallRecordAxbFragment$7(final CallRecordAxbFragment fragment, final LinearLayout linearLayout, final LinearLayout linearLayout2) {
        this.fragment = fragment;
        this.ll1 = linearLayout;
        this.ll2 = linearLayout2;
    }


    @Override
    public void onSuccess(Object o) {
        if (o instanceof VipTypeBean){
            // ll1 is shown when recognition is enabled, ll2 otherwise
            if (((VipTypeBean) o).getData().getRecognition() == true) {
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
            } else {
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(String error) {

    }
}
