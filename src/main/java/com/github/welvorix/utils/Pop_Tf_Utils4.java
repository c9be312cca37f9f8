/*
 * Shows a full-screen two-choice popup from the item_pop_tf4 layout and reports which of its two
 * text views was tapped through PopCallBack: look_ima maps to onSure and check_ima to onCancel.
 * Call setPopCallBack before popuwindow. The context must be an Activity, because it is cast to
 * dim the window to half alpha while the popup shows and to restore full alpha when it closes.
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

public class Pop_Tf_Utils4 {
    PopupWindow popupWindow;
    /**
     * Read without a null check in both tap handlers, so leaving it unset makes a tap throw
     * NullPointerException.
     */
    public Pop_Tf_Utils4.PopCallBack popCallBack;
    public  void popuwindow(Context context, String textView_title){
        ScreenUtils.backgroundAlpha(0.5f,(Activity)context);
        LayoutInflater mlayoutInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vPopupWindow = mlayoutInflater.inflate(R.layout.item_pop_tf4, null, false);
        popupWindow = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height ends up MATCH_PARENT, replacing the constructor's WRAP_CONTENT, so the popup
        // covers the full window.
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        TextView look_ima=vPopupWindow.findViewById(R.id.look_ima);
        TextView check_ima=vPopupWindow.findViewById(R.id.check_ima);
        look_ima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenUtils.backgroundAlpha(1f,(Activity)context);
                // The callback runs before dismiss, while the popup is still showing; the dismiss
                // listener then sets alpha to 1 again.
                popCallBack.onSure();
                popupWindow.dismiss();
            }
        });
        check_ima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenUtils.backgroundAlpha(1f,(Activity)context);
                popCallBack.onCancel();
                popupWindow.dismiss();
            }
        });
        // Restores full alpha on any dismissal, such as the back key, and not only after one of
        // the two taps.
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


    public void setPopCallBack(Pop_Tf_Utils4.PopCallBack popCallBack) {
        this.popCallBack = popCallBack;
    }
    public interface PopCallBack {
        void  onSure();
        void onCancel();
    }

}
