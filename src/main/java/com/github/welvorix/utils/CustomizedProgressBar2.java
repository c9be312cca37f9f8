package com.github.welvorix.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * CustomizedProgressBar in orange, for the sub rows (AdminLeadADapter's departments).
 */
public class CustomizedProgressBar2 extends CustomizedProgressBar {

    public CustomizedProgressBar2(Context context) {
        super(context);
    }

    public CustomizedProgressBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int fillColor() {
        return Color.parseColor("#FF9A2E");
    }
}
