// Stand-in for MPAndroidChart (com.github.mikephil.charting): what the line chart draws, its series.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}
