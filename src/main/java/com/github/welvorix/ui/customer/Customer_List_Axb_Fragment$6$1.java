/*
 * Handles the reply to the free VIP trial request, closing the trial popup on the outer fragment
 * for any success. A VipExperienceBean reply has its data saved through SPUtils under the key
 * text_vip, after which a success toast is shown.
 */
package com.github.welvorix.ui.customer;

import android.widget.Toast;

import com.github.welvorix.bean.VipExperienceBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.SPUtils;

class Customer_List_Axb_Fragment$6$1 implements NetUtil22.NetCallBack {
    Customer_List_Axb_Fragment$6$1(final Customer_List_Axb_Fragment$6 parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object data) {
        parent.listFragment.popupWindow_get_three_vip.dismiss();
        if (data instanceof VipExperienceBean) {
            SPUtils.putString2SP("text_vip", ((VipExperienceBean) data).getData() + "");
            Toast.makeText(parent.listFragment.getActivity(),"会员开通成功,首次使用赠送三天会员,后续如需使用请开通文字识别会员",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String data) {

    }

    final Customer_List_Axb_Fragment$6 parent;
}
