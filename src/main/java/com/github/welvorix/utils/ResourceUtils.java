package com.github.welvorix.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * The app's resources, for code that holds no context.
 */
public class ResourceUtils {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(ContextUtils.getContext(), colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(ContextUtils.getContext(), drawableRes);
    }

    public static String[] getStringArray(int arrayRes) {
        return ContextUtils.getContext().getResources().getStringArray(arrayRes);
    }
}
