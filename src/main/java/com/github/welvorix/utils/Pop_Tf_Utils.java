/*
 * Shows a Sure/Cancel confirmation popup from item_pop_tf with a title from the caller, and dims
 * the host activity to 0.5 alpha while it is open. Each button restores the alpha, calls the
 * matching PopCallBack method, then dismisses. A touch on the content view closes the popup with
 * no callback. The context must be an Activity, and a callback must be registered with
 * setPopCallBack before any button is pressed, because popCallBack is called without a null check.
 */
package com.github.welvorix.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnovel.phone.R;

public class Pop_Tf_Utils {
    PopupWindow popupWindow;

    /**
     * Set only through setPopCallBack; null until then.
     */
    public PopCallBack popCallBack;
    public interface PopCallBack {
        void onSure();
        void onCancel();
    }
    public Pop_Tf_Utils() {}

    public void popuwindow(Context context,String textView_title) {
        ScreenUtils.backgroundAlpha(0.5f, (Activity) context);
        LayoutInflater manager = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = manager.inflate(R.layout.item_pop_tf, null, false);
        popupWindow = new PopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        Button canclebutton = view.findViewById(R.id.btn_cancle);
        Button surebutton = view.findViewById(R.id.btn_sure);
        TextView tv = view.findViewById(R.id.item_check_text);
        tv.setText(textView_title);
        surebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenUtils.backgroundAlpha(1.0f, (Activity) context);
               
                // Notifies the caller first and dismisses afterwards, so the dismiss listener runs
                // after onSure returns.
                popCallBack.onSure();
                popupWindow.dismiss();
            }
        });
        canclebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenUtils.backgroundAlpha(1.0f, (Activity) context);
               
                popCallBack.onCancel();
                popupWindow.dismiss();
            }
        });
        // Restores the alpha for dismissals that do not come from a button, such as the back key.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils.backgroundAlpha(1f, (Activity) context);
               
                popupWindow.dismiss();
            }
        });
        setPopupDis(popupWindow, view,context);
        View rootview = LayoutInflater.from(context).inflate(R.layout.item_pop_tf, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        popupWindow.setTouchable(true);
    }

    /**
     * Closes the popup on a touch handled by the content view itself, restoring the alpha but
     * reporting neither onSure nor onCancel.
     */
    private static void setPopupDis(PopupWindow popupWindow, View view,Context context) {
        view.setOnTouchListener((v,event)->{
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                ScreenUtils.backgroundAlpha(1f, (Activity) context);
            }
            return false;
        });
    }
    public void setPopCallBack(PopCallBack popCallBack) {
        this.popCallBack = popCallBack;
    }

}
