/*
 * Shows a staff picker for the chosen department once the staff list arrives. A non-empty list
 * fills a vertical RecyclerView in a popup over a dimmed screen, kept on the fragment. Picking a
 * row stores the whole list, the chosen index, and the staff member's value and label on the
 * fragment, reveals card2, closes the popup and calls ini_company_History with the chosen staff
 * id. An empty list shows a toast instead, and replies of other types do nothing.
 */
package com.github.welvorix.ui.call_records;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.adapter.Staff_Adapter;
import com.github.welvorix.bean.Staff_Bean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.Dp_Px_Util;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

class StaffCallBack implements NetUtil22.NetCallBack {
    final CallRecordFragment fragment;
    StaffCallBack(final CallRecordFragment callRecordFragment) {
        this.fragment = callRecordFragment;
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof Staff_Bean) {
            // getData() is called without a null check, so the reply must carry a list; its size
            // is logged before the emptiness test.
            Log.e("aaa", "((Staff_Bean) o).getData().size():" + ((Staff_Bean) o).getData().size());
            if (((Staff_Bean) o).getData().size() != 0) {
                ScreenUtils.backgroundAlpha(0.5f, fragment.getActivity());
                LayoutInflater layoutInflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View contentView = layoutInflater.inflate(R.layout.popuwindow_staff, null, false); // 设置PopupWindow的View
                // Focusable, so it blocks input to the fragment until dismissed. Both dimensions
                // are then set to MATCH_PARENT.
                fragment.popupWindow_staff_text = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
                fragment.popupWindow_staff_text.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
                fragment.popupWindow_staff_text.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);

                RecyclerView recyc_staff = contentView.findViewById(R.id.recyc_staff);
                LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyc_staff.setLayoutManager(layoutManager);
                Staff_Adapter staff_adapter = new Staff_Adapter(((Staff_Bean) o).getData(), fragment.getActivity());
                recyc_staff.setAdapter(staff_adapter);
                staff_adapter.setDepartment_adapterCallBack(new Staff_Adapter.Staff_AdapterCallBack() {
                    @Override
                    public void onclick(int index) {
                        fragment.card2.setVisibility(View.VISIBLE);
                        // data_staff and index_staff are set before name is read from them below,
                        // so name equals the label just shown. For index 2, name becomes
                        // data_staff.get(2).getLabel().
                        fragment.data_staff = ((Staff_Bean) o).getData();
                        fragment.index_staff = index;
                        fragment.staffId = ((Staff_Bean) o).getData().get(index).getValue();
                        fragment.staff_text.setText(((Staff_Bean) o).getData().get(index).getLabel());
                        fragment.staff_name.setText(((Staff_Bean) o).getData().get(index).getLabel());
                        fragment.popupWindow_staff_text.dismiss();
                        fragment.name = fragment.data_staff.get(fragment.index_staff).getLabel();
                        // Runs last, after every fragment field for the chosen staff is set and
                        // the popup is closed, so the history load sees the new staffId.
                        fragment.ini_company_History(fragment.staffId);
                    }
                });
                Pop_Utils pop_utils = new Pop_Utils();
                pop_utils.poplisten(fragment.popupWindow_staff_text, fragment.getActivity());
                pop_utils.setPopupDis(fragment.popupWindow_staff_text, contentView, fragment.getActivity());
                View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.popuwindow_staff, null);
                // Same placement as the department picker: 20 dp and 170 dp from the window's
                // top-left corner, converted to pixels.
                fragment.popupWindow_staff_text.showAtLocation(view, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(fragment.getActivity(), 20), new Dp_Px_Util().Dp2Px(fragment.getActivity(), 170));
                fragment.popupWindow_staff_text.setTouchable(true);
            } else {
                // Reached when the department has no staff; no popup is built and the screen is
                // not dimmed.
                ToastUtils.showToast("该部门没有员工");
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        AppAnomalyLoginUtil.errorTips(fragment.getActivity(), errorMessage);
    }
}
