package com.github.welvorix.ui.customer;

import com.github.welvorix.bean.AppCustomerCollectionBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.ToastUtils;

/**
 * Result of a claim from the third submit branch. Handling is the same: restore the background,
 * show the message, close the popup, and refresh only on code 200.
 */
class Customer_List_Axb_Fragment$11$1$4 implements NetUtil22.NetCallBack {
    Customer_List_Axb_Fragment$11$1$4(final Customer_List_Axb_Fragment$11$1 parent) {
        this.parent = parent;

    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof AppCustomerCollectionBean) {
            Customer_List_Axb_Fragment fragment = parent.parent.fragment;
            // Undoes the 0.5 dimming that was applied when the claim popup opened.
            ScreenUtils.backgroundAlpha(1.0f, fragment.getActivity());//0.0-1.0
            AppCustomerCollectionBean dataBean = (AppCustomerCollectionBean) data;
            ToastUtils.showToast(dataBean.getMessage());
            fragment.popupWindow_get_pool.dismiss();
            if (dataBean.getCode() == 200) {
                fragment.ini_Get_Success();
            }
        }
    }

    @Override
    public void onError(String data) {

    }

    final Customer_List_Axb_Fragment$11$1 parent;
}
