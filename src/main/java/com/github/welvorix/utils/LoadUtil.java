package com.github.welvorix.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dalnovel.phone.R;

/**
 * A "loading" popup in the middle of the activity while a request runs.
 */
public class LoadUtil {

    private PopupWindow popupWindow;

    public void popuwindow(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        popuwindow_dismiss(activity);
        popupWindow = new PopupWindow(LayoutInflater.from(activity).inflate(R.layout.utils_loading, null, false),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void popuwindow_dismiss(Activity activity) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }
}
