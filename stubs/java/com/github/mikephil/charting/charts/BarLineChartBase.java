// Stand-in for MPAndroidChart (com.github.mikephil.charting): what bar and line charts share, the x axis and the plot area (one slot per entry).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    protected float plotTop() {
        return getPaddingTop() + 14 * density;
    }

    protected float plotBottom() {
        return getHeight() - getPaddingBottom() - (xAxis.getValueFormatter() == null ? 2 : 16) * density;
    }

    protected float slotWidth(int count) {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
    }

    protected float slotCenter(int index, int count) {
        return getPaddingLeft() + slotWidth(count) * (index + 0.5f);
    }

    /** The y pixel of a value, 0 at the bottom of the plot and max at its top. */
    protected float yOf(float value, float max) {
        return plotBottom() - (plotBottom() - plotTop()) * (max <= 0 ? 0 : value / max);
    }

    protected void drawXLabels(Canvas canvas, int count) {
        if (xAxis.getValueFormatter() == null) return;
        for (int i = 0; i < count; i++) {
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(i), slotCenter(i, count), getHeight() - getPaddingBottom() - 4 * density, textPaint);
        }
    }
}
