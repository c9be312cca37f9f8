package com.github.welvorix.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalnovel.phone.R;

/**
 * The window shown over the dialer during a call with the customer's name and remark. It needs the
 * "draw over other apps" permission (PermissionUtils.getAppOps), which callers check first.
 */
public class FloatWindow {

    private final WindowManager windowManager;
    private final View view;
    private final TextView title;
    private final TextView content;
    private boolean showing;

    public FloatWindow(Context context, String title, String content) {
        Context app = context.getApplicationContext();
        windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        view = LayoutInflater.from(app).inflate(R.layout.utils_float_window, null, false);
        this.title = view.findViewById(R.id.utils_float_title);
        this.content = view.findViewById(R.id.utils_float_content);
        initFloatWindow(title, content);
    }

    public void initFloatWindow(String title, String content) {
        this.title.setText(title);
        this.content.setText(content);
    }

    public void showFloatWindow() {
        if (showing) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        windowManager.addView(view, params);
        showing = true;
    }

    public void hideFloatWindow() {
        if (showing) {
            windowManager.removeView(view);
            showing = false;
        }
    }
}
