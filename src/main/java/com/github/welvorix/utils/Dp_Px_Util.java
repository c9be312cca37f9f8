package com.github.welvorix.utils;

import android.content.Context;

/**
 * dp to pixels for the screen of the given context.
 */
public class Dp_Px_Util {

    /**
     * Rounded to the nearest pixel: 10dp at density 2.75 gives 28.
     */
    public int Dp2Px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
