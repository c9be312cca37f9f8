package com.github.welvorix.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Dims the activity behind a popup (alpha below 1) and brightens it again (alpha 1).
 */
public class ScreenUtils {

    public static void backgroundAlpha(float bgAlpha, Activity activity) {
        // A fragment that is no longer attached passes null; there is no window to dim then.
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }
}
