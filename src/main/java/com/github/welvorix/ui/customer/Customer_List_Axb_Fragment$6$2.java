/*
 * Picks which of two layouts to show from the user's membership type. When a VipTypeBean reply
 * reports recognition as true, ll1 is shown and ll2 hidden, and otherwise the reverse. Either way
 * exactly one stays visible after a typed reply, while other replies and errors leave both views
 * unchanged.
 */
package com.github.welvorix.ui.customer;

import android.view.View;
import android.widget.LinearLayout;

import com.github.welvorix.bean.VipTypeBean;
import com.github.welvorix.mvp.NetUtil22;

class Customer_List_Axb_Fragment$6$2 implements NetUtil22.NetCallBack {
    Customer_List_Axb_Fragment$6$2(final Customer_List_Axb_Fragment$6 parent, final LinearLayout ll1,
                                   final LinearLayout ll2) {
        this.parent = parent;
        this.ll1 = ll1;
        this.ll2 = ll2;
    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof VipTypeBean) {
            if (((VipTypeBean) data).getData().getRecognition()) {
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
            } else {
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(String data) {

    }

    final LinearLayout ll2;
    final LinearLayout ll1;
    final Customer_List_Axb_Fragment$6 parent;
}
