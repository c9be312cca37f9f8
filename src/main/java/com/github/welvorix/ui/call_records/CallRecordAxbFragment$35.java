/*
 * Receives the reply to a request that submits phone numbers for recognition and drives what
 * follows. On code 200 it builds a dimmed popup titled with the server message and showing four
 * counts. The popup is kept in the fragment's popupWindow_filtration so its button can close it.
 * That button then opens one of two recognition activities, passing the fragment's list field as
 * phone_list. The context given at construction is used for every toast.
 */
package com.github.welvorix.ui.call_records;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.github.welvorix.bean.AddRecognitionPhoneBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.Dp_Px_Util;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.dalnovel.phone.R;

import java.util.ArrayList;

/**
 * Handles the result of adding phone numbers for recognition: a summary popup on code 200,
 * otherwise a toast with the server message. Other response types and errors close the loading
 * dialog; errors also show a toast with the error text.
 */
class CallRecordAxbFragment$35 implements NetUtil22.NetCallBack {
    /**
     * Used for toasts, including the one shown from the popup button's click listener after this
     * callback has already returned.
     */
    final Context context;
    final CallRecordAxbFragment fragment;

    CallRecordAxbFragment$35(final CallRecordAxbFragment fragment, final Context context) {
        this.fragment = fragment;
        this.context = context;
    }


    @Override
    public void onSuccess(Object o) {
        if (o instanceof AddRecognitionPhoneBean) {
            // The loading dialog is closed before the code is checked, so it disappears on both
            // the 200 branch and the failure branch.
            if (fragment.loadUtil != null) {
                fragment.loadUtil.setDialog_dismiss(fragment.getActivity());
            }
            AddRecognitionPhoneBean addRecognitionPhoneBean = (AddRecognitionPhoneBean) o;
            if (addRecognitionPhoneBean.getCode() == 200) {
                ScreenUtils.backgroundAlpha(0.5f, fragment.getActivity());
                LayoutInflater mLayoutInflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = mLayoutInflater.inflate(R.layout.item_lead_pop, null, false);
                // The button's lambda reads this field when clicked, so it dismisses whichever
                // popup the field holds at that moment.
                fragment.popupWindow_filtration = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                fragment.popupWindow_filtration.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                fragment.popupWindow_filtration.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
                final Button btn_lead = (Button) view.findViewById(R.id.btn_lead);
                TextView text_title = (TextView) view.findViewById(R.id.text_title);
                final TextView text_success = (TextView) view.findViewById(R.id.text_success);
                final TextView text_repeats = (TextView) view.findViewById(R.id.text_repeats);
                final TextView text_format = (TextView) view.findViewById(R.id.text_format);
                final TextView text_filter = (TextView) view.findViewById(R.id.text_filter);
                text_title.setText(addRecognitionPhoneBean.getMessage());
                // Each count gets a unit suffix, so a success count of 12 reads as "12 条".
                // getData() must be non-null here, or these four lines throw.
                text_success.setText(addRecognitionPhoneBean.getData().getSuccess() + " 条");
                text_repeats.setText(addRecognitionPhoneBean.getData().getRepeats() + " 条");
                text_format.setText(addRecognitionPhoneBean.getData().getFormat() + " 条");
                text_filter.setText(addRecognitionPhoneBean.getData().getFilter() + " 条");
                btn_lead.setOnClickListener(v -> {
                    fragment.popupWindow_filtration.dismiss();
                    Toast.makeText(context, "操作成功!", Toast.LENGTH_SHORT).show();
                    // The axb preference chooses the target: exactly the string true opens
                    // CallRecord_Recognition_Axb_Activity, and any other value opens
                    // CallRecord_Recognition_Activity. Because equals is called on the returned
                    // value, that value must not be null.
                    if (SPUtils.getStringFromSP("axb").equals("true")) {
                        Intent intent = new Intent(fragment.getActivity(), CallRecord_Recognition_Axb_Activity.class);
                        // fragment.list is cast to ArrayList, so at click time it must be an
                        // ArrayList of strings or the cast fails.
                        intent.putStringArrayListExtra("phone_list", (ArrayList<String>) fragment.list);
                        fragment.startActivity(intent);
                    } else {
                        Intent intent = new Intent(fragment.getActivity(), CallRecord_Recognition_Activity.class);
                        intent.putStringArrayListExtra("phone_list", (ArrayList<String>) fragment.list);
                        fragment.startActivity(intent);
                    }
                });
                Pop_Utils pop_utils = new Pop_Utils();
                pop_utils.poplisten(fragment.popupWindow_filtration, fragment.getActivity());
                pop_utils.setPopupDis(fragment.popupWindow_filtration, view, fragment.getActivity());
                // The anchor is inflated from the department popup layout. Gravity.NO_GRAVITY with
                // the 20 dp and 170 dp offsets sets where the popup appears.
                View inflateView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.popuwindow_department, null);
                fragment.popupWindow_filtration.showAtLocation(inflateView, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(fragment.getActivity(), 20f),
                        new Dp_Px_Util().Dp2Px(fragment.getActivity(), 170f));
                fragment.popupWindow_filtration.setTouchable(true);

            } else {
                // A non-200 code shows the server message and builds no popup.
                Toast.makeText(context, addRecognitionPhoneBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (fragment.loadUtil != null) {
            fragment.loadUtil.setDialog_dismiss(fragment.getActivity());
        }
    }

    @Override
    public void onError(String error) {
        if (fragment.loadUtil != null) {
            fragment.loadUtil.setDialog_dismiss(fragment.getActivity());
        }
        // The error text is shown even when there was no loading dialog to close.
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
    }
}
