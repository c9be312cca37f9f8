/*
 * Shows a confirmation popup from item_pop_tf_check_path with a message from the caller and Sure
 * and Cancel buttons, dimming the activity behind it to 0.5 alpha until it closes. A button press
 * restores the alpha, reports the choice to the PopCallBack set through setPopCallBack, then
 * dismisses. Touching the content view closes the popup without any callback. setPopCallBack must
 * be called before a button is pressed, since the handlers call popCallBack without a null check.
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

public class Pop_Tf_Check_Path_Utils {
    PopupWindow popupWindow;

    /**
     * Receives the button choice; it stays null until setPopCallBack is called.
     */
    public PopCallBack popCallBack;
    public interface PopCallBack {
        void onSure();
        void onCancel();
    }
    public Pop_Tf_Check_Path_Utils() {}

    public void popuwindow(Context context,String textView_title) {
        ScreenUtils.backgroundAlpha(0.5f, (Activity) context);
        LayoutInflater manager = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = manager.inflate(R.layout.item_pop_tf_check_path, null, false);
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
               
                // The callback runs before the dismiss, so the popup is still showing while it
                // runs.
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
        // Covers dismissals that skip the buttons, such as back presses and the content-view
        // touch, so the dimming is undone on those paths too.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils.backgroundAlpha(1f, (Activity) context);
               
                popupWindow.dismiss();
            }
        });
        setPopupDis(popupWindow, view,context);
        View rootview = LayoutInflater.from(context).inflate(R.layout.item_pop_tf_check_path, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        popupWindow.setTouchable(true);
    }

    /**
     * Touches handled by the content view itself dismiss the popup and restore the alpha without
     * calling popCallBack.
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
