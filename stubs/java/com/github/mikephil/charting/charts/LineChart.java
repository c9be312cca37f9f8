// Stand-in for MPAndroidChart (com.github.mikephil.charting): the line chart view; each series as a line through its points, values over them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeWidth(2 * density);
    }

    @Override
    protected void drawData(Canvas canvas, LineData data) {
        int count = data.getMaxEntryCount();
        float max = data.getYMax();
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor(0));
            float px = 0, py = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = slotCenter(Math.round(e.getX()), count), y = yOf(e.getY(), max);
                paint.setStyle(Paint.Style.STROKE);
                if (i > 0) canvas.drawLine(px, py, x, y, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x, y, 3 * density, paint);
                canvas.drawText(format(e.getY()), x, y - 5 * density, textPaint);
                px = x;
                py = y;
            }
        }
        drawXLabels(canvas, count);
    }
}
