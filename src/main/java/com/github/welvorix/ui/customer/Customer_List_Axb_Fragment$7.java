/*
 * Network callback that closes the fragment's trial popup on any success. When the reply is a
 * VipExperienceBean, it also stores the reply's data in text_vip and shows a confirmation toast;
 * errors are dropped.
 */
package com.github.welvorix.ui.customer;

import android.widget.Toast;

import com.github.welvorix.bean.VipExperienceBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.SPUtils;

class Customer_List_Axb_Fragment$7 implements NetUtil22.NetCallBack {
    final Customer_List_Axb_Fragment listFragment;

    Customer_List_Axb_Fragment$7(Customer_List_Axb_Fragment customerListAxbFragment) {
        this.listFragment = customerListAxbFragment;
    }

    @Override
    public void onSuccess(Object entity) {
        // popupWindow_get_three_vip must already be assigned when the reply arrives, or this
        // dismiss has no window to act on.
        listFragment.popupWindow_get_three_vip.dismiss();
        if (entity instanceof VipExperienceBean) {
            SPUtils.putString2SP("text_vip", "" + ((VipExperienceBean) entity).getData());
            Toast.makeText(listFragment.getActivity(), "会员开通成功,首次使用赠送三天会员,后续如需使用请开通文字识别会员", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String msg) {
    }
}
