// Stand-in for MPAndroidChart (com.github.mikephil.charting): what the pie chart draws, its series.
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet... dataSets) {
        super(dataSets);
    }
}
