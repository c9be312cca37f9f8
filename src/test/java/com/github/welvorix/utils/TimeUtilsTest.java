package com.github.welvorix.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

/** Each screen's time text becomes the right timestamp, and a text in another form gives 0. */
public class TimeUtilsTest {

    private static long at(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        return c.getTimeInMillis();
    }

    @Test
    public void eachPatternGivesItsMoment() {
        assertEquals(at(2025, 1, 31, 23, 59, 59), TimeUtils.StringToTimestamp("2025-01-31 23:59:59"));
        assertEquals(at(2024, 5, 1, 0, 0, 0), TimeUtils.StringToTimestamp2("2024-05-01"));
        // the punch-card screens join "yyyy-MM-dd " and "HH:mm"
        assertEquals(at(2024, 5, 1, 9, 0, 0), TimeUtils.StringToTimestamp3("2024-05-01 " + "09:00"));
        assertEquals(at(2024, 5, 1, 0, 0, 0), TimeUtils.StringToTimestamp4("2024-05"));
        assertEquals(1714526400000L, TimeUtils.StringToTimestamp5("1714526400000"));
    }

    @Test
    public void textInAnotherFormGivesZero() {
        assertEquals(0, TimeUtils.StringToTimestamp(""));
        assertEquals(0, TimeUtils.StringToTimestamp("2025-01-31"));
        assertEquals(0, TimeUtils.StringToTimestamp(null));
        assertEquals(0, TimeUtils.StringToTimestamp2("2024-13-01"));
        assertEquals(0, TimeUtils.StringToTimestamp3("09:00"));
        assertEquals(0, TimeUtils.StringToTimestamp4("May 2024"));
        assertEquals(0, TimeUtils.StringToTimestamp5("2024-05-01 09:00:00"));
    }
}
