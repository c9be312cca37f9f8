/*
 * Converts between dp and pixels with the display density, and reads the current screen width and
 * height in pixels through the WindowManager.
 */
package com.github.welvorix.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AppUtils {

    public static int dp2px(Context context, float dpVal) {
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncation rounds positive values to the nearest integer. For
            // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
            return (int) (dpVal * scale + 0.5f);
        } catch (Exception e) {
            // If density cannot be read, the input is returned unscaled, only truncated.
            return (int) dpVal;
        }
    }

    public static int px2dp(Context context, float pxVal) {
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
            return (int) (pxVal / scale + 0.5f);
        } catch (Exception e) {
            return (int) pxVal;
        }
    }


    public static int getPhoneWidthPixels(Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Without a WindowManager the fresh DisplayMetrics is returned unfilled, so the result is
        // 0.
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.widthPixels;
    }


    public static int getPhoneHeightPixels(Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.heightPixels;
    }

}
