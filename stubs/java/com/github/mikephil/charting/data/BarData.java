// Stand-in for MPAndroidChart (com.github.mikephil.charting): what the bar chart draws, its series.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }
}
