/*
 * Shows a full-screen confirm popup built from item_pop_tf, puts the caller's message in
 * item_check_text, and reports which button was pressed through PopCallBack. The caller sets the
 * callback with setPopCallBack, then calls popuwindow with an Activity as the context. The window
 * behind is dimmed to half alpha while the popup is up. Either button, or any other way of closing
 * the popup, sets it back to full alpha.
 */
package com.github.welvorix.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnovel.phone.R;

public class Pop_Tf_Utils3 {
    PopupWindow popupWindow;
    /**
     * Both click handlers call this without a null check, so it must be set before a button can be
     * tapped, or the tap throws NullPointerException.
     */
    public Pop_Tf_Utils3.PopCallBack popCallBack;
    public  void popuwindow(Context context, String textView_title){
        // The context is cast to Activity here and in every listener, so passing any other Context
        // throws ClassCastException.
        ScreenUtils.backgroundAlpha(0.5f,(Activity)context);
        LayoutInflater mlayoutInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vPopupWindow = mlayoutInflater.inflate(R.layout.item_pop_tf, null, false);
        popupWindow = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Replaces the WRAP_CONTENT height given to the constructor, so the popup spans the whole
        // window.
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        Button button_cancle=vPopupWindow.findViewById(R.id.btn_cancle);
        Button button_sure=vPopupWindow.findViewById(R.id.btn_sure);
        TextView textView=vPopupWindow.findViewById(R.id.item_check_text);
        textView.setText(textView_title);
        button_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenUtils.backgroundAlpha(1f,(Activity)context);
                popCallBack.onSure();
                popupWindow.dismiss();
            }
        });
        button_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenUtils.backgroundAlpha(1f,(Activity)context);
                popCallBack.onCancel();
                popupWindow.dismiss();
            }
        });
        // Runs on every dismissal, including the back key or an outside touch, so the dim is
        // undone even when neither button was pressed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils.backgroundAlpha(1f,(Activity)context);
                popupWindow.dismiss();
            }
        });
        View rootview = LayoutInflater.from(context).inflate(R.layout.item_pop_tf, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM,0,0);
        popupWindow.setTouchable(true);
    }


    public void setPopCallBack(Pop_Tf_Utils3.PopCallBack popCallBack) {
        this.popCallBack = popCallBack;
    }
    public interface PopCallBack {
        void  onSure();
        void onCancel();
    }

}
