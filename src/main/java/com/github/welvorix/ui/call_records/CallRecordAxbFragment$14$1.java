/*
 * Handles a tap in the department list popup: the tapped row's label goes into the fragment's
 * department text, its value into value_str, and the popup closes.
 */
package com.github.welvorix.ui.call_records;

import com.github.welvorix.adapter.Department_Adapter;
import com.github.welvorix.bean.GetDepartmentId_Bean;

class CallRecordAxbFragment$14$1 implements Department_Adapter.Department_AdapterCallBack {
    final CallRecordAxbFragment$14 callback;
    final Object response;

    CallRecordAxbFragment$14$1(final CallRecordAxbFragment$14 callback, final Object response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onclick(int position) {
        // The response is only passed in after an instanceof check, so the cast holds, and
        // position indexes the same data list the adapter displays.
        this.callback.fragment.department_text.setText(((GetDepartmentId_Bean) this.response).getData().get(position).getLabel());
        this.callback.fragment.value_str = ((GetDepartmentId_Bean) this.response).getData().get(position).getValue();
        this.callback.fragment.popupWindow_department_text.dismiss();
    }
}
