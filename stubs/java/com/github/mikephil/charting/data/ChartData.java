// Stand-in for MPAndroidChart (com.github.mikephil.charting): the series a chart draws.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends DataSet<?>> {

    private final List<T> dataSets;

    @SafeVarargs
    protected ChartData(T... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    /** The most entries any series has. */
    public int getMaxEntryCount() {
        int n = 0;
        for (T set : dataSets) n = Math.max(n, set.getEntryCount());
        return n;
    }

    public float getYMax() {
        float max = 0;
        for (T set : dataSets) max = Math.max(max, set.getYMax());
        return max;
    }
}
