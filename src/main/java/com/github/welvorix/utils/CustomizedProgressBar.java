package com.github.welvorix.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat horizontal bar with rounded ends, filled from the left to the percentage set by
 * setCurrentCount (0-100).
 */
public class CustomizedProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int currentCount;

    public CustomizedProgressBar(Context context) {
        this(context, null);
    }

    public CustomizedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#E6E9F0"));
        fillPaint.setColor(fillColor());
    }

    /**
     * The colour of the filled part.
     */
    protected int fillColor() {
        return Color.parseColor("#2F7BFF");
    }

    /**
     * The filled share in percent; values outside 0-100 are clamped.
     */
    public void setCurrentCount(int currentCount) {
        this.currentCount = Math.max(0, Math.min(100, currentCount));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }
        float radius = (bottom - top) / 2f;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (currentCount > 0) {
            // at least a full round end, so that a small share still shows as a dot
            float end = Math.max(left + 2 * radius, left + (right - left) * currentCount / 100f);
            rect.set(left, top, Math.min(end, right), bottom);
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
    }
}
