/*
 * Shows a full-screen confirm popup built from item_pop_tf5, puts the caller's message in
 * item_check_text, and maps its sure and cancel text views to PopCallBack.onSure and onCancel. It
 * uses the same call order as Pop_Tf_Utils3: set the callback first, then call popuwindow with an
 * Activity. The Activity stays dimmed to half alpha until the popup closes by any route.
 */
package com.github.welvorix.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnovel.phone.R;

public class Pop_Tf_Utils5 {
    PopupWindow popupWindow;
    /**
     * Invoked without a null check from both taps, so setPopCallBack must run before the user can
     * tap.
     */
    public Pop_Tf_Utils5.PopCallBack popCallBack;
    public  void popuwindow(Context context, String textView_title){
        // Casting to Activity here and in each listener means a non-Activity context throws
        // ClassCastException.
        ScreenUtils.backgroundAlpha(0.5f,(Activity)context);
        LayoutInflater mlayoutInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vPopupWindow = mlayoutInflater.inflate(R.layout.item_pop_tf5, null, false);
        popupWindow = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Here the sure and cancel controls are plain TextViews with click listeners rather than
        // Buttons.
        TextView button_cancle=vPopupWindow.findViewById(R.id.btn_cancle);
        TextView button_sure=vPopupWindow.findViewById(R.id.btn_sure);
        TextView textView=vPopupWindow.findViewById(R.id.item_check_text);
        textView.setText(textView_title);
        // Order per tap: alpha back to 1, then the callback, then dismiss, which fires the dismiss
        // listener below.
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
        // Covers closings that bypass both taps, such as the back key, so the background is never
        // left dimmed by those.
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


    public void setPopCallBack(Pop_Tf_Utils5.PopCallBack popCallBack) {
        this.popCallBack = popCallBack;
    }
    public interface PopCallBack {
        void  onSure();
        void onCancel();
    }

}
