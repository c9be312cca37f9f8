package com.github.welvorix.ui.customer;

import android.widget.EditText;

import com.github.welvorix.adapter.GetPoolAdapter;
import com.github.welvorix.bean.RecycleFileBean;
import com.github.welvorix.utils.ToastUtils;

/**
 * Preset tap handler: stores the chosen amount in get_pool_num and puts it into the amount box.
 */
class Customer_List_Axb_Fragment$11$1$1 implements GetPoolAdapter.StrCallBack {
    final EditText getNum;
    final int position;

    Customer_List_Axb_Fragment$11$1$1(final Customer_List_Axb_Fragment$11$1 parent, final int position,
                                      final EditText getNum) {
        this.parent = parent;
        this.position = position;
        this.getNum = getNum;
    }

    @Override
    public void click(int pos) {
        Customer_List_Axb_Fragment fragment = parent.parent.fragment;
        fragment.get_pool_num = Integer.valueOf(fragment.liststr.get(pos));
        // An amount over the row's remaining count still fills the box but shows a warning; the
        // submit button checks the limit again.
        if (Integer.valueOf(fragment.liststr.get(pos)) > ((RecycleFileBean) parent.fileBean).getData().get(position).getCount()) {
            getNum.setText("" + fragment.liststr.get(pos));
            ToastUtils.showToast("你的可用额度不足,当前未领取数据为:" + ((RecycleFileBean) parent.fileBean).getData().get(position).getCount() + "条");
        } else {
            getNum.setText(fragment.liststr.get(pos));
        }
    }

    final Customer_List_Axb_Fragment$11$1 parent;
}
