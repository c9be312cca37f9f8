/*
 * Builds and shows a department picker once the department list arrives from the server. The reply
 * fills a vertical RecyclerView inside a popup stored on the fragment. Tapping a row writes that
 * department's label into the fragment's department text view and its value into value_str, then
 * closes the popup. Pop_Utils attaches its handling to the popup, and the screen behind is dimmed
 * to half opacity while it shows.
 */
package com.github.welvorix.ui.call_records;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.adapter.Department_Adapter;
import com.github.welvorix.bean.GetDepartmentId_Bean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.Dp_Px_Util;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.ScreenUtils;
import com.dalnovel.phone.R;

class DepartmentCallBack implements NetUtil22.NetCallBack {
    final CallRecordFragment fragment;
    DepartmentCallBack(final CallRecordFragment callRecordFragment) {
        this.fragment = callRecordFragment;
    }

    @Override
    public void onSuccess(Object o) {
        // Dimming happens before the type check, so it applies even when the reply is not a
        // GetDepartmentId_Bean.
        ScreenUtils.backgroundAlpha(0.5f, fragment.getActivity());
        LayoutInflater layoutInflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.popuwindow_department, null, false); // 设置PopupWindow的View
        // The last argument makes the popup focusable, so it takes touch and key input away from
        // the fragment while open. Width and height are then both set to MATCH_PARENT, replacing
        // the WRAP_CONTENT height given here.
        fragment.popupWindow_department_text = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        fragment.popupWindow_department_text.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        fragment.popupWindow_department_text.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);

        RecyclerView recyc_department = contentView.findViewById(R.id.recyc_department);
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyc_department.setLayoutManager(layoutManager);
        // For a reply of another type the popup is still shown, but its list has no adapter and so
        // no rows.
        if (o instanceof GetDepartmentId_Bean) {
            Department_Adapter department_adapter = new Department_Adapter(((GetDepartmentId_Bean) o).getData(), fragment.getActivity());
            recyc_department.setAdapter(department_adapter);
            department_adapter.setDepartment_adapterCallBack(new Department_Adapter.Department_AdapterCallBack() {
                @Override
                public void onclick(int index) {
                    // The index from the adapter is looked up in the same data list that was
                    // handed to the adapter, so the label and value always come from one entry.
                    fragment.department_text.setText(((GetDepartmentId_Bean) o).getData().get(index).getLabel());
                    fragment.value_str = ((GetDepartmentId_Bean) o).getData().get(index).getValue();
                    fragment.popupWindow_department_text.dismiss();
                }
            });
        }

        Pop_Utils pop_utils = new Pop_Utils();
        pop_utils.poplisten(fragment.popupWindow_department_text, fragment.getActivity());
        pop_utils.setPopupDis(fragment.popupWindow_department_text, contentView, fragment.getActivity());

        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.popuwindow_department, null);
        // NO_GRAVITY applies no alignment, so the popup is placed 20 dp right and 170 dp down from
        // the window's top-left corner, each converted to pixels by Dp2Px.
        fragment.popupWindow_department_text.showAtLocation(view, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(fragment.getActivity(), 20), new Dp_Px_Util().Dp2Px(fragment.getActivity(), 170));
        fragment.popupWindow_department_text.setTouchable(true);
    }

    @Override
    public void onError(String errorMessage) {
        AppAnomalyLoginUtil.errorTips(fragment.getActivity(), errorMessage);
    }
}
