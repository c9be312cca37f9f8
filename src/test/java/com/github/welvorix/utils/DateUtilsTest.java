package com.github.welvorix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** The date ranges of the list filters and the time texts of the chat list. */
public class DateUtilsTest {

    private static Calendar cal(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return c;
    }

    private static boolean isMidnight(Date d) {
        Calendar c = cal(d);
        return c.get(Calendar.HOUR_OF_DAY) == 0 && c.get(Calendar.MINUTE) == 0
                && c.get(Calendar.SECOND) == 0 && c.get(Calendar.MILLISECOND) == 0;
    }

    @Test
    public void daysAreMidnightsThatEqualAPickedDate() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(DateUtils.convertDate(today), DateUtils.getDate(0));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()),
                new SimpleDateFormat("yyyy-MM-dd").format(DateUtils.getDate(-1)));
        assertTrue(isMidnight(DateUtils.getDate(1)));
    }

    @Test
    public void aWeekRunsFromMondayToSundayWhateverTheDay() {
        // offsets 0..6 put the reference day on each weekday once, Sunday included
        for (int offset = 0; offset < 7; offset++) {
            Date[] week = DateUtils.getWeekDates(offset);
            Date day = DateUtils.getDate(offset);
            assertEquals(Calendar.MONDAY, cal(week[0]).get(Calendar.DAY_OF_WEEK));
            assertEquals(Calendar.SUNDAY, cal(week[1]).get(Calendar.DAY_OF_WEEK));
            assertTrue(isMidnight(week[0]) && isMidnight(week[1]));
            assertFalse(day.before(week[0]));
            assertFalse(day.after(week[1]));
        }
        Date[] next = DateUtils.getWeekDates(7);
        Date[] now = DateUtils.getWeekDates(0);
        Calendar expected = cal(now[0]);
        expected.add(Calendar.DAY_OF_MONTH, 7);
        assertEquals(expected.getTime(), next[0]);
    }

    @Test
    public void aMonthRunsFromItsFirstToItsLastDay() {
        Calendar today = Calendar.getInstance();
        for (int offset = -13; offset <= 13; offset++) {
            Date[] month = DateUtils.getMonthDates(offset);
            Calendar first = cal(month[0]);
            Calendar last = cal(month[1]);
            Calendar expected = Calendar.getInstance();
            expected.set(Calendar.DAY_OF_MONTH, 1);
            expected.add(Calendar.MONTH, offset);
            assertEquals(expected.get(Calendar.MONTH), first.get(Calendar.MONTH));
            assertEquals(expected.get(Calendar.YEAR), first.get(Calendar.YEAR));
            assertEquals(1, first.get(Calendar.DAY_OF_MONTH));
            assertEquals(first.get(Calendar.MONTH), last.get(Calendar.MONTH));
            assertEquals(first.getActualMaximum(Calendar.DAY_OF_MONTH), last.get(Calendar.DAY_OF_MONTH));
        }
        assertEquals(today.get(Calendar.MONTH), cal(DateUtils.getMonthDates(0)[0]).get(Calendar.MONTH));
    }

    @Test
    public void onlyRealDatesAreParsed() {
        Calendar c = cal(DateUtils.convertDateTime("2024-02-29 13:45:10"));
        assertEquals(2024, c.get(Calendar.YEAR));
        assertEquals(Calendar.FEBRUARY, c.get(Calendar.MONTH));
        assertEquals(13, c.get(Calendar.HOUR_OF_DAY));
        assertNull(DateUtils.convertDate("2023-02-29"));
        assertNull(DateUtils.convertDate("yesterday"));
        assertNull(DateUtils.convertDateTime("2024-02-29"));
    }

    @Test
    public void messageTimesShortenWithRecency() {
        SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        c.setTime(DateUtils.getDate(0));
        c.set(Calendar.HOUR_OF_DAY, 9);
        c.set(Calendar.MINUTE, 5);
        assertEquals("09:05", DateUtils.dateToMessageDate(full.format(c.getTime())));
        c.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals("昨天 09:05", DateUtils.dateToMessageDate(full.format(c.getTime())));
        c.add(Calendar.DAY_OF_MONTH, -400);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " 09:05",
                DateUtils.dateToMessageDate(full.format(c.getTime())));
        if (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) > 2) {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            assertEquals("01-01 08:00", DateUtils.dateToMessageDate(year + "-01-01 08:00:00"));
        }
        assertEquals("刚刚", DateUtils.dateToMessageDate("刚刚"));
    }
}
