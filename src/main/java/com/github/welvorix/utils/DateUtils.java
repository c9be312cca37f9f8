package com.github.welvorix.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for the filters (a day, a week Monday to Sunday, a month, each at 00:00 local time so they
 * compare equal to dates parsed from "yyyy-MM-dd"), and the date texts of the lists and file names.
 */
public class DateUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static Calendar today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** Today plus the given number of days (-1 yesterday, 1 tomorrow), at 00:00. */
    public static Date getDate(int days) {
        Calendar c = today();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /**
     * Monday and Sunday of the week holding today plus the given days (0 this week, 7 next week,
     * -7 last week).
     */
    public static Date[] getWeekDates(int days) {
        Calendar c = today();
        c.add(Calendar.DAY_OF_MONTH, days);
        // DAY_OF_WEEK runs Sunday=1 .. Saturday=7; Monday is 0 days back, Sunday 6.
        int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -back);
        Date monday = c.getTime();
        c.add(Calendar.DAY_OF_MONTH, 6);
        return new Date[]{monday, c.getTime()};
    }

    /** First and last day of this month plus the given months (0 this month, 1 next, -1 last). */
    public static Date[] getMonthDates(int months) {
        Calendar c = today();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, months);
        Date first = c.getTime();
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new Date[]{first, c.getTime()};
    }

    /** "yyyy-MM-dd" to that day at 00:00; null when the text is not such a date. */
    public static Date convertDate(String date) {
        return parse(date, DATE);
    }

    /** "yyyy-MM-dd HH:mm:ss" to a Date; null when the text is not such a time. */
    public static Date convertDateTime(String dateTime) {
        return parse(dateTime, DATE_TIME);
    }

    private static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(long time) {
        return formatDate(time, DATE_TIME);
    }

    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatCurrentDate(String pattern) {
        return formatDate(System.currentTimeMillis(), pattern);
    }

    /** A file name from the current time, e.g. "20240501093015123". */
    public static String formatCurrentDateFileName() {
        return formatCurrentDate("yyyyMMddHHmmssSSS");
    }

    /** A folder per day for downloads, e.g. "20240501/"; the file name is appended to it. */
    public static String formatCurrentDateCatalogue() {
        return formatCurrentDate("yyyyMMdd") + "/";
    }

    /**
     * The time of a chat message ("yyyy-MM-dd HH:mm:ss"): "HH:mm" today, "昨天 HH:mm" yesterday,
     * "MM-dd HH:mm" earlier this year, "yyyy-MM-dd HH:mm" before that. Text that is not such a time
     * is shown as it is.
     */
    public static String dateToMessageDate(String createdAt) {
        Date date = convertDateTime(createdAt);
        if (date == null) {
            return createdAt == null ? "" : createdAt;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar now = Calendar.getInstance();
        String pattern;
        if (!date.before(getDate(0))) {
            pattern = "HH:mm";
        } else if (!date.before(getDate(-1))) {
            pattern = "昨天 HH:mm";
        } else if (day.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
