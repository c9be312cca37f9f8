/*
 * Handles a tap in the staff list popup. It records the chosen staff list, index, id and label on
 * the fragment, shows card2, fills both name views and closes the popup. It then loads that staff
 * member's history through ini_company_History.
 */
package com.github.welvorix.ui.call_records;

import android.view.View;

import com.github.welvorix.adapter.Staff_Adapter;
import com.github.welvorix.bean.Staff_Bean;

class CallRecordAxbFragment$15$1 implements Staff_Adapter.Staff_AdapterCallBack {
    final CallRecordAxbFragment$15 callback;
    final Object response;

    CallRecordAxbFragment$15$1(final CallRecordAxbFragment$15 callback, final Object response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onclick(int position) {
        CallRecordAxbFragment fragment = callback.fragment;
        fragment.card2.setVisibility(View.VISIBLE);
        fragment.data_staff = ((Staff_Bean) response).getData();
        fragment.index_staff = position;
        fragment.staffId = ((Staff_Bean) response).getData().get(position).getValue();
        fragment.staff_text.setText(((Staff_Bean) response).getData().get(position).getLabel());
        fragment.staff_name.setText(((Staff_Bean) response).getData().get(position).getLabel());
        fragment.popupWindow_staff_text.dismiss();
        // name is read back from data_staff at index_staff, both set just above, so it equals the
        // label shown in staff_text and staff_name.
        fragment.name = ((Staff_Bean.DataDTO) fragment.data_staff.get(fragment.index_staff)).getLabel();

        fragment.ini_company_History(fragment.staffId);
    }
}
