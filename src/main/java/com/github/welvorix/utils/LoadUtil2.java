package com.github.welvorix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.dalnovel.phone.R;

/**
 * A "loading" dialog while a request runs; it cannot be cancelled by the user, only closed by the
 * code when the answer arrives.
 */
public class LoadUtil2 {

    private Dialog dialog;

    public void Dialog_show(Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Dialog_dismiss();
        dialog = new Dialog(context, R.style.utils_loading_dialog);
        dialog.setContentView(R.layout.utils_loading);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void setDialog_dismiss(Context context) {
        Dialog_dismiss();
    }

    public void Dialog_close() {
        Dialog_dismiss();
    }

    public void Dialog_dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
