/*
 * A confirm/cancel dialog is configured through Builder, which copies its values into a new
 * CustomDialog that applies them in onCreate. A static flag lets Builder.show refuse to open a
 * second dialog while one is up. The dialog cannot be cancelled by back or outside taps, so it
 * closes only through a button that has a listener, and that button also clears the flag.
 */
package com.github.welvorix.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalnovel.phone.R;

/**
 * 通用的确认/取消弹出框，同一时间只显示一个
 */
public class CustomDialog extends Dialog {

    /**
     * Shared by all instances. Builder.show sets it, and only the ok and cancel click handlers
     * clear it.
     */
    static boolean current_show = false;

    private String title;
    private String message;
    private String cancelButtonText;
    private String okButtonText;
    private boolean cancelShow;
    private View.OnClickListener okClick, cancelClick;

    public CustomDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);

        TextView tv_title = findViewById(R.id.title);
        TextView tv_message = findViewById(R.id.message);
        Button btn_ok = findViewById(R.id.btn_ok);
        Button btn_cancel = findViewById(R.id.btn_cancel);
        View v_center = findViewById(R.id.v_center);


        // A null value leaves the layout's own text in place.
        if (title != null) tv_title.setText(title);
        if (message != null) tv_message.setText(message);
        if (cancelButtonText != null) btn_cancel.setText(cancelButtonText);
        if (okButtonText != null) btn_ok.setText(okButtonText);

        // The flag is cleared and the dialog dismissed before the callback runs, so the callback
        // can open another CustomDialog through Builder.
        if (okClick != null)
            btn_ok.setOnClickListener(view -> {
                current_show = false;
                dismiss();
                okClick.onClick(view);
            });


        if (cancelClick != null) {
            btn_cancel.setOnClickListener(view -> {
                current_show = false;
                dismiss();
                cancelClick.onClick(view);
            });
        }

        // When cancelShow is false, only the ok button remains, without the divider between the
        // buttons.
        v_center.setVisibility(cancelShow ? View.VISIBLE : View.GONE);
        btn_cancel.setVisibility(cancelShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Collects text, callbacks and cancel visibility. A dialog comes only from show(), since
     * create() is private.
     */
    public static class Builder {

        private String title;
        private String message;
        private String cancelButtonText;
        private String okButtonText;
        private Boolean cancelShow;
        private View.OnClickListener okClick, cancelClick;
        private Context context;

        public Builder(Context context) {
            this.context = context;
            cancelShow = true;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Pass a non-null value: create() unboxes it into a boolean, and null would throw
         * NullPointerException.
         */
        public Builder setCancelShow(Boolean cancelShow) {
            this.cancelShow = cancelShow;
            return this;
        }

        public Builder setCancelButton(String cancelButtonText, View.OnClickListener cancelClick) {
            this.cancelButtonText = cancelButtonText;
            this.cancelClick = cancelClick;
            return this;
        }

        public Builder setOkButton(String okButtonText, View.OnClickListener okClick) {
            this.okButtonText = okButtonText;
            this.okClick = okClick;
            return this;
        }

        private CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            dialog.title = title;
            dialog.message = message;
            dialog.okButtonText = okButtonText;
            dialog.cancelButtonText = cancelButtonText;
            dialog.okClick = okClick;
            dialog.cancelClick = cancelClick;
            dialog.cancelShow = cancelShow;
            return dialog;
        }

        /**
         * Returns null, showing nothing, while another CustomDialog opened through a Builder is
         * still up, so callers must handle a null result.
         */
        public CustomDialog show() {
            if (current_show) {
                Log.i("bitcat", "已有弹出框执行");
                return null;
            }
            CustomDialog dialog = create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            current_show = true;
            return dialog;
        }
    }

}
