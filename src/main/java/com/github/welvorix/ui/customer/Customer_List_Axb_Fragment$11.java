package com.github.welvorix.ui.customer;

import com.github.welvorix.adapter.Sync_Customer_File_Adapter;
import com.github.welvorix.bean.RecycleFileBean;
import com.github.welvorix.mvp.NetUtil22;

/**
 * Loads the sync file list into recyc_sync_file. The data must be a RecycleFileBean, otherwise the
 * cast throws.
 */
class Customer_List_Axb_Fragment$11 implements NetUtil22.NetCallBack {
    Customer_List_Axb_Fragment$11(final Customer_List_Axb_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        Sync_Customer_File_Adapter sync_customer_file_adapter = new Sync_Customer_File_Adapter(((RecycleFileBean) data).getData(), fragment.getActivity());
        fragment.recyc_sync_file.setAdapter(sync_customer_file_adapter);
        // The raw response is handed to the row callbacks so that they can read counts and ids by
        // position.
        sync_customer_file_adapter.setThread_fileCallBack(new Customer_List_Axb_Fragment$11$1(this, data));
    }

    @Override
    public void onError(String data) {

    }

    final Customer_List_Axb_Fragment fragment;
}
