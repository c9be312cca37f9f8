package com.github.welvorix.mvp.base;

import android.app.Dialog;
import android.content.Context;

import com.dalnovel.phone.R;

/**
 * The "loading" dialog the base fragments show while the presenter's request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.utils_loading_dialog);
        setContentView(R.layout.utils_loading);
        setCancelable(false);
    }
}
