package com.github.welvorix.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The map screen's GPS to GCJ-02 shift. */
public class ConvertUtilsTest {

    @Test
    public void pointsInChinaAreShiftedToGcj02_othersStay() {
        // central Beijing: WGS-84 39.915,116.404 is 39.916404,116.410244 in GCJ-02 (about 600 m east)
        double[] beijing = ConvertUtils.gps84_To_Gcj02(39.915, 116.404);
        assertEquals(39.916404, beijing[0], 0.00001);
        assertEquals(116.410244, beijing[1], 0.00001);

        double[] paris = ConvertUtils.gps84_To_Gcj02(48.8584, 2.2945);
        assertArrayEquals(new double[]{48.8584, 2.2945}, paris, 0);
    }
}
