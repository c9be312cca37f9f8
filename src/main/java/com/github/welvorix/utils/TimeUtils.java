package com.github.welvorix.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time texts to millisecond timestamps, one method per pattern the screens use. A text that does not
 * match gives 0.
 */
public class TimeUtils {

    private static long toMillis(String time, String pattern) {
        if (time == null) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setLenient(false);
        try {
            return format.parse(time.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** "yyyy-MM-dd HH:mm:ss", e.g. the membership expiry "2025-01-31 23:59:59". */
    public static long StringToTimestamp(String time) {
        return toMillis(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** "yyyy-MM-dd", the picked start and end dates of the list filters. */
    public static long StringToTimestamp2(String time) {
        return toMillis(time, "yyyy-MM-dd");
    }

    /** "yyyy-MM-dd HH:mm", today's date followed by a punch-card time such as "09:00". */
    public static long StringToTimestamp3(String time) {
        return toMillis(time, "yyyy-MM-dd HH:mm");
    }

    /** "yyyy-MM", the first moment of that month. */
    public static long StringToTimestamp4(String time) {
        return toMillis(time, "yyyy-MM");
    }

    /** The moment baseMillis moved by the given number of calendar months. */
    public static long addMonths(long baseMillis, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(baseMillis);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTimeInMillis();
    }

    /** A call date sent as epoch milliseconds in text, e.g. "1714526400000". */
    public static long StringToTimestamp5(String time) {
        if (time == null) {
            return 0;
        }
        try {
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A duration or play position in milliseconds as "mm:ss", e.g. 65000 as "01:05". It is read in
     * GMT, so the device's time zone does not shift it; a whole hour wraps to "00:00".
     */
    public static String minutesSeconds(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(millis);
    }

    public static String dateToString(Date date, String pattern) {
        return TimeUtils2.dateToString(date, pattern);
    }

    public static String getCurrentTime(String pattern) {
        return TimeUtils2.getCurrentTime(pattern);
    }
}
