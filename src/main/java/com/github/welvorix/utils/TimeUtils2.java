/*
 * Static helpers that format dates and times and convert between strings, milliseconds and
 * timestamps. Each call builds its own SimpleDateFormat in the default locale and time zone. Most
 * parsing methods print the exception on failure and return 0; calculateTime throws instead.
 */
package com.github.welvorix.utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Objects;

/**
 * 时间处理工具
 *
 */
public class TimeUtils2 {


	private static SimpleDateFormat formatter;

	/**
	 * @param date 转换Date 为 String
	 */
	public static String dateToString(Date date, String dateType) {
		return new SimpleDateFormat(dateType).format(date);
	}


	/**
	 * @param formatString 获取当前系统时间
	 */
	public static String getCurrentTime(String formatString) {
		Date currentTime = new Date(System.currentTimeMillis());
		return new SimpleDateFormat(formatString).format(currentTime);
	}

	/**
	 * 获取相对今天偏移指定天数的格式化时间
	 */
	public static String getBeforeTime(int days, String formatString) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatString);
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(new Date());
		// Negative days move backwards; the calendar rolls across month and year ends, and the
		// time of day is kept, so -1 gives this time yesterday.
		calendar.add(Calendar.DAY_OF_MONTH, days);
		String bf = simpleDateFormat.format(calendar.getTime());
        return bf;
	}

	/**
	 * @param currentMillis 由毫秒得到String
	 */
	public static String longToString(long currentMillis, String formatString) {
		Date date = new Date(currentMillis);
		return new SimpleDateFormat(formatString).format(date);
	}


    /**
	 * 计算时间差（单位：小时(h)）
     * @param oldTime
     * @return
     */
	public static float calculateTime(String oldTime){
		// The current time is formatted to whole seconds and parsed back, so milliseconds are
		// dropped from the difference.
		String currentTime = TimeUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date now = null ,date = null;
		try{
			now = dateFormat.parse(currentTime);
			date = dateFormat.parse(oldTime);
		}catch (Exception e){
			e.printStackTrace();
		}

		// If oldTime fails to parse, date stays null and requireNonNull below throws
		// NullPointerException.
		Objects.requireNonNull(now);
		long nowTime = now.getTime();
		Objects.requireNonNull(date);
		// Integer division truncates to whole seconds; 5400 seconds gives 5400 / 3600 = 1.5 hours.
		// An oldTime in the future gives a negative value.
		long ld = (nowTime - date.getTime()) / 1000;
		float hoursDif = ld / 3600.0f;
		return hoursDif;
	}


	//将String型格式化(yyyy-MM-dd HH:mm:ss)转换为10位时间戳(秒)
	public static Integer StringToTimestamp(String time) {
		int times = 0;
		try {
			// Timestamp.valueOf needs the form "yyyy-mm-dd hh:mm:ss[.fffffffff]" in the local
			// zone; the millisecond result is divided down to seconds and narrowed to int.
			times = (int) (Timestamp.valueOf(time).getTime() / 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 0 also marks a failed conversion, so an input at the epoch itself cannot be told apart
		// from an error.
		if (times == 0){
			System.out.println("String转10位时间戳失败");
		}
		return times;
	}


//	将时间字符串转为毫秒时间戳
	public static long dateToStamp(String s) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date date = simpleDateFormat.parse(s);
			long ts = date.getTime();
			return ts;
		} catch (ParseException e) {
			e.printStackTrace();
			// A parse failure returns 0, the same value as the epoch.
			return 0;
		}
	}

}
