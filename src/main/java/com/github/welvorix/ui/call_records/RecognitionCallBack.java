/*
 * Handles the server's answer to a phone-number recognition upload. It first closes the fragment's
 * loading dialog. On code 200 it shows a popup over a dimmed screen, with the server message as
 * the title and four counts from the reply: success, repeats, format and filter. The popup's
 * button closes it and opens CallRecord_Recognition_Activity, passing the fragment's number list
 * as the "phone_list" extra. Any other code only shows the server message in a toast.
 */
package com.github.welvorix.ui.call_records;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.welvorix.bean.AddRecognitionPhoneBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.Dp_Px_Util;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.ScreenUtils;
import com.dalnovel.phone.R;

import java.util.ArrayList;

class RecognitionCallBack implements NetUtil22.NetCallBack {
    final CallRecordFragment fragment;
    /**
     * Used only for the toasts; activity lookups still go through the fragment.
     */
    final Context context;
    RecognitionCallBack(final CallRecordFragment callRecordFragment, final Context context) {
        this.fragment = callRecordFragment;
        this.context = context;
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof AddRecognitionPhoneBean) {
            // loadUtil can be null when no loading dialog was started, and in that case dismissal
            // is skipped.
            if (fragment.loadUtil != null) {
                fragment.loadUtil.setDialog_dismiss(fragment.getActivity());
            }
            AddRecognitionPhoneBean addRecognitionPhoneBean = (AddRecognitionPhoneBean) o;
            // Only code 200 builds the popup; the loading dialog has already been dismissed for
            // both outcomes.
            if (addRecognitionPhoneBean.getCode() == 200) {
                ScreenUtils.backgroundAlpha(0.5f, fragment.getActivity());
                LayoutInflater layoutInflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View contentView = layoutInflater.inflate(R.layout.item_lead_pop, null, false); // 设置PopupWindow的View
                fragment.popupWindow_filtration = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
                fragment.popupWindow_filtration.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
                fragment.popupWindow_filtration.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);

                Button btn_lead = contentView.findViewById(R.id.btn_lead);
                TextView text_title = contentView.findViewById(R.id.text_title);
                TextView text_success = contentView.findViewById(R.id.text_success);
                TextView text_repeats = contentView.findViewById(R.id.text_repeats);
                TextView text_format = contentView.findViewById(R.id.text_format);
                TextView text_filter = contentView.findViewById(R.id.text_filter);
                text_title.setText(addRecognitionPhoneBean.getMessage());
                // Each count is shown with a unit suffix, so a success count of 12 is displayed as
                // "12 条".
                text_success.setText(addRecognitionPhoneBean.getData().getSuccess() + " 条");
                text_repeats.setText(addRecognitionPhoneBean.getData().getRepeats() + " 条");
                text_format.setText(addRecognitionPhoneBean.getData().getFormat() + " 条");
                text_filter.setText(addRecognitionPhoneBean.getData().getFilter() + " 条");
                btn_lead.setOnClickListener(v -> {
                    fragment.popupWindow_filtration.dismiss();
                    Toast.makeText(context, "操作成功!", Toast.LENGTH_SHORT).show();
                    // The cast requires fragment.list to be an ArrayList at run time; any other
                    // List implementation would throw ClassCastException when the button is
                    // tapped.
                    fragment.startActivity(new Intent(fragment.getActivity(), CallRecord_Recognition_Activity.class).putStringArrayListExtra("phone_list", (ArrayList<String>) fragment.list));
                });
                // poplisten and setPopupDis take the popup and content view built above, so they
                // must run after the popup is created.
                Pop_Utils pop_utils = new Pop_Utils();
                pop_utils.poplisten(fragment.popupWindow_filtration, fragment.getActivity());
                pop_utils.setPopupDis(fragment.popupWindow_filtration, contentView, fragment.getActivity());
                View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.popuwindow_department, null);
                // Placed 20 dp right and 170 dp down from the window's top-left, because
                // NO_GRAVITY applies no alignment.
                fragment.popupWindow_filtration.showAtLocation(view, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(fragment.getActivity(), 20), new Dp_Px_Util().Dp2Px(fragment.getActivity(), 170));
                fragment.popupWindow_filtration.setTouchable(true);

            } else {
                Toast.makeText(context, addRecognitionPhoneBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        AppAnomalyLoginUtil.errorTips(fragment.getActivity(), errorMessage);
    }
}
