package com.github.welvorix.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dalnovel.phone.R;

/**
 * The home screen's sales funnel: four stacked trapezoids filling the view, each narrower than
 * the one above, coloured like FunnelStyleView. The stage names and counts are the TextViews
 * beside it (fun_text1..4).
 */
public class FunnelStyleView2 extends View {

    private static final int[] COLORS = {R.color.color_paint1, R.color.color_paint2, R.color.color_paint3, R.color.color_paint4};
    /** The bottom edge of the funnel is this share of the top edge's width. */
    private static final float BOTTOM_SHARE = 0.3f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float gap;

    public FunnelStyleView2(Context context) {
        this(context, null);
    }

    public FunnelStyleView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        gap = getResources().getDisplayMetrics().density * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float top = getPaddingTop();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        int layers = COLORS.length;
        float layerHeight = height / layers;
        for (int i = 0; i < layers; i++) {
            float y0 = top + i * layerHeight;
            float y1 = y0 + layerHeight - gap;
            float inset0 = inset(width, (y0 - top) / height);
            float inset1 = inset(width, (y1 - top) / height);
            path.reset();
            path.moveTo(left + inset0, y0);
            path.lineTo(left + width - inset0, y0);
            path.lineTo(left + width - inset1, y1);
            path.lineTo(left + inset1, y1);
            path.close();
            paint.setColor(ContextCompat.getColor(getContext(), COLORS[i]));
            canvas.drawPath(path, paint);
        }
    }

    /**
     * How far the funnel's side is from the view's edge at the given depth (0 top, 1 bottom).
     */
    private static float inset(float width, float depth) {
        return width * (1 - BOTTOM_SHARE) / 2f * depth;
    }
}
