package com.github.welvorix.ui.customer;

import com.github.welvorix.adapter.GetPoolAdapter;
import com.github.welvorix.bean.RecycleFileBean;
import com.github.welvorix.utils.ToastUtils;

/**
 * Preset handler used after the user has typed: it clears the box, records the preset and warns
 * when the preset exceeds the remaining count.
 */
class Customer_List_Axb_Fragment$11$1$2$1 implements GetPoolAdapter.StrCallBack {
    Customer_List_Axb_Fragment$11$1$2$1(final Customer_List_Axb_Fragment$11$1$2 parent) {
        this.parent = parent;
    }

    @Override
    public void click(int pos) {
        Customer_List_Axb_Fragment fragment = parent.parent.parent.fragment;
        // Clearing the text fires the watcher with count 0, so the adapter is not rebuilt again.
        parent.getNum.setText("");
        fragment.get_pool_num = Integer.valueOf(fragment.liststr.get(pos));
        if (Integer.valueOf(fragment.liststr.get(pos)) > ((RecycleFileBean) parent.parent.fileBean).getData().get(parent.position).getCount()) {
            ToastUtils.showToast("你的可用额度不足,当前未领取数据为:" + ((RecycleFileBean) parent.parent.fileBean).getData().get(parent.position).getCount() + "条");
        }
    }

    final Customer_List_Axb_Fragment$11$1$2 parent;
}
