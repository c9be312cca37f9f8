package com.github.welvorix.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dalnovel.phone.R;

/**
 * The face verification popup. The verification itself is an outside identity service that is not
 * part of this build, so the popup only says so and nothing is ever verified:
 * RealNameAuthenticationActivity.FaceVerifyResult is never set here.
 */
public class FaceVerifyPop {

    private PopupWindow popupWindow;

    public void popuwindow(Context context) {
        ScreenUtils.backgroundAlpha(0.5f, (Activity) context);
        View view = LayoutInflater.from(context).inflate(R.layout.utils_face_verify, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.utils_face_verify_close).setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.setOnDismissListener(() -> ScreenUtils.backgroundAlpha(1f, (Activity) context));
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /** Called when the screen comes back to the front: the popup is closed. */
    public void hideLoading() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
