/*
 * Builds the staff picker once the staff request returns. Only a Staff_Bean response is handled.
 * An empty list shows a toast instead of a popup. A non-empty list dims the activity and inflates
 * a popup with a vertical RecyclerView. The popup is kept in popupWindow_staff_text so the row
 * callback CallRecordAxbFragment$15$1 can dismiss it, and it is shown at a fixed offset after
 * Pop_Utils attaches its listeners. Responses of other types and errors do nothing.
 */
package com.github.welvorix.ui.call_records;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.adapter.Staff_Adapter;
import com.github.welvorix.bean.Staff_Bean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.Dp_Px_Util;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.util.List;

class CallRecordAxbFragment$15 implements NetUtil22.NetCallBack {
    final CallRecordAxbFragment fragment;

    CallRecordAxbFragment$15(final CallRecordAxbFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(Object o) {
        if (o instanceof Staff_Bean) {
            // Logs the list size at error level under the tag aaa on every Staff_Bean response.
            Log.e("aaa", "((Staff_Bean) o).getData().size():" + ((Staff_Bean) o).getData().size());
            // A zero-size list skips all popup work: the screen is not dimmed and
            // popupWindow_staff_text keeps whatever popup it held before.
            if (((Staff_Bean) o).getData().size() != 0) {
                ScreenUtils.backgroundAlpha(0.5f, fragment.getActivity());
                LayoutInflater mLayoutInflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = mLayoutInflater.inflate(R.layout.popuwindow_staff, null, false);
                fragment.popupWindow_staff_text = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // Both sizes are reset to MATCH_PARENT, overriding the WRAP_CONTENT height given
                // to the constructor.
                fragment.popupWindow_staff_text.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                fragment.popupWindow_staff_text.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);

                RecyclerView recyc_department = (RecyclerView) view.findViewById(R.id.recyc_staff);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyc_department.setLayoutManager(linearLayoutManager);

                List<Staff_Bean.DataDTO> data = ((Staff_Bean) o).getData();
                Staff_Adapter staff_adapter = new Staff_Adapter(data, fragment.getActivity());
                recyc_department.setAdapter(staff_adapter);
                // Despite its department name, this setter registers the staff callback. Passing
                // this and the response lets a row tap reach the fragment and read from the same
                // data list.
                staff_adapter.setDepartment_adapterCallBack(new CallRecordAxbFragment$15$1(this, o));
                Pop_Utils pop_utils = new Pop_Utils();
                pop_utils.poplisten(fragment.popupWindow_staff_text, fragment.getActivity());
                pop_utils.setPopupDis(fragment.popupWindow_staff_text, view, fragment.getActivity());
                View inflateView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.popuwindow_staff, null);
                fragment.popupWindow_staff_text.showAtLocation(inflateView, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(fragment.getActivity(), 20f),
                        new Dp_Px_Util().Dp2Px(fragment.getActivity(), 170f));
                fragment.popupWindow_staff_text.setTouchable(true);
            } else {
                // The toast says that this department has no employees.
                ToastUtils.showToast("该部门没有员工");
            }
        }
    }

    /**
     * Errors are dropped silently.
     */
    @Override
    public void onError(String error) {

    }
}
