/*
 * Builds and shows the department picker once the department request succeeds. It dims the
 * activity and inflates a popup holding a vertical RecyclerView. The popup is stored in the
 * fragment's popupWindow_department_text field so the row callback CallRecordAxbFragment$14$1 can
 * dismiss it later. A Department_Adapter sends its taps to that callback, and Pop_Utils attaches
 * its listeners before the popup is shown at a fixed offset.
 */
package com.github.welvorix.ui.call_records;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.adapter.Department_Adapter;
import com.github.welvorix.bean.GetDepartmentId_Bean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.Dp_Px_Util;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.ScreenUtils;
import com.dalnovel.phone.R;

import java.util.List;

class CallRecordAxbFragment$14 implements NetUtil22.NetCallBack {
    final CallRecordAxbFragment fragment;

    CallRecordAxbFragment$14(final CallRecordAxbFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(Object o) {
        // This runs before the type check, so a response of another type still dims the screen and
        // shows the popup, but with no adapter set.
        ScreenUtils.backgroundAlpha(0.5f, fragment.getActivity());
        LayoutInflater mLayoutInflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.popuwindow_department, null, false);
        fragment.popupWindow_department_text = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The constructor asked for a WRAP_CONTENT height, but these setters replace both sizes
        // with MATCH_PARENT, so the popup fills the window.
        fragment.popupWindow_department_text.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        fragment.popupWindow_department_text.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);

        RecyclerView recyc_department = (RecyclerView) view.findViewById(R.id.recyc_department);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyc_department.setLayoutManager(linearLayoutManager);
        // Only a GetDepartmentId_Bean gets an adapter. The same response object goes to the row
        // callback, so clicks read labels and values from this list.
        if (o instanceof GetDepartmentId_Bean) {
            List<GetDepartmentId_Bean.DataDTO> data = ((GetDepartmentId_Bean) o).getData();
            Department_Adapter department_adapter = new Department_Adapter(data, fragment.getActivity());
            recyc_department.setAdapter(department_adapter);
            department_adapter.setDepartment_adapterCallBack(new CallRecordAxbFragment$14$1(this, o));
        }
        Pop_Utils pop_utils = new Pop_Utils();
        pop_utils.poplisten(fragment.popupWindow_department_text, fragment.getActivity());
        pop_utils.setPopupDis(fragment.popupWindow_department_text, view, fragment.getActivity());
        // A newly inflated view is passed as the parent argument. Placement comes from
        // Gravity.NO_GRAVITY with offsets of 20 dp and 170 dp converted to pixels.
        View inflateView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.popuwindow_department, null);
        fragment.popupWindow_department_text.showAtLocation(inflateView, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(fragment.getActivity(), 20f),
                new Dp_Px_Util().Dp2Px(fragment.getActivity(), 170f));
        fragment.popupWindow_department_text.setTouchable(true);

    }

    /**
     * Failures are ignored: there is no popup, no dimming and no message.
     */
    @Override
    public void onError(String error) {

    }
}
