/*
 * Shows a full-screen popup from item_pop_call_3s over a dimmed activity and closes it after three
 * seconds through a Handler on the main looper. Any dismissal restores full background opacity and
 * clears pending handler callbacks, so the timed close does not run later against a popup that is
 * already gone. The context passed in must be an Activity or the casts throw.
 */
package com.github.welvorix.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dalnovel.phone.R;

public class PopCall3s {
    private PopupWindow popupWindow;
    /**
     * Recreated on each popuwindow call and kept so cleanClock can cancel the delayed dismiss.
     */
    private Handler handler;
    public void popuwindow(final Context context) {
        ScreenUtils.backgroundAlpha(0.5f, (Activity) context);
        LayoutInflater manager = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = manager.inflate(R.layout.item_pop_call_3s, null, false);
        popupWindow = new PopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setOnDismissListener(() -> {
            ScreenUtils.backgroundAlpha(1.0f, (Activity) context);
            popupWindow.dismiss();
            cleanClock();
        });
        View rootview = LayoutInflater.from(context).inflate(R.layout.item_pop_tf, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        popupWindow.setTouchable(true);

        // 创建Handler对象并指定Looper
        handler = new Handler(Looper.getMainLooper());

        // 延迟3秒后执行关闭操作
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the dismiss when the popup was already closed before the three seconds ran
                // out.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }, 3000); // 3秒后关闭popupwindow

    }


    private void cleanClock() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

}
