package com.github.welvorix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.dalnovel.phone.R;

/**
 * One "loading" dialog with a message for the whole app; showing a new one closes the old one.
 */
public class LoadingDialogUtils {

    private static Dialog dialog;

    public static void showDialog(Activity activity, String message, boolean cancelable) {
        closeDialog();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity, R.style.utils_loading_dialog);
        dialog.setContentView(R.layout.utils_loading);
        ((TextView) dialog.findViewById(R.id.utils_loading_text)).setText(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
