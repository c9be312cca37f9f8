// Stand-in for MPAndroidChart (com.github.mikephil.charting): the bar chart view; bars side by side per slot, values over them, x labels under them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawData(Canvas canvas, BarData data) {
        int count = data.getMaxEntryCount(), sets = data.getDataSetCount();
        float max = data.getYMax(), barWidth = slotWidth(count) * 0.6f / sets;
        for (int s = 0; s < sets; s++) {
            BarDataSet set = data.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = slotCenter(Math.round(e.getX()), count) - barWidth * sets / 2 + barWidth * s, top = yOf(e.getY(), max);
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, top, left + barWidth, plotBottom(), paint);
                canvas.drawText(format(e.getY()), left + barWidth / 2, top - 3 * density, textPaint);
            }
        }
        drawXLabels(canvas, count);
    }
}
