// Stand-in for CalendarView (com.haibin.calendarview): a month grid (weeks from Sunday) with lunar days and the
// caller's marks; a tap selects a day, a side fling turns the month, and each selection goes to the listener.
package com.haibin.calendarview;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {

    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;
    private static final String WEEK = "日一二三四五六";
    private static final String[] LUNAR_MONTHS =
            {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String DIGITS = "一二三四五六七八九十";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private final float density;
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;
    private Map<String, Calendar> schemeDates = new HashMap<>();
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private boolean weekMode;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        selected = today();
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar day = dayAt(e.getX(), e.getY());
                if (day != null) {
                    performClick();
                    select(day, true);
                }
                return day != null;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    int month = shownYear * 12 + shownMonth - 1 + (velocityX < 0 ? 1 : -1);
                    moveToMonth(month / 12, month % 12 + 1);
                } else if (getParent() instanceof CalendarLayout) {
                    setWeekMode(velocityY < 0);
                }
                return true;
            }
        });
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    /** Marks the days of the map (keyed by Calendar.toString()) with their scheme text and color. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        this.schemeDates = schemeDates == null ? new HashMap<>() : new HashMap<>(schemeDates);
        invalidate();
    }

    /** Selects today and shows its month. */
    public void scrollToCurrent() {
        Calendar today = today();
        showMonth(today.getYear(), today.getMonth());
        select(today, false);
    }

    /** Lets the user pick a year (starting at year) and a month, then shows that month. */
    public void showYearSelectLayout(int year) {
        Context context = getContext();
        NumberPicker yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(MIN_YEAR);
        yearPicker.setMaxValue(MAX_YEAR);
        yearPicker.setValue(Math.max(MIN_YEAR, Math.min(MAX_YEAR, year)));
        NumberPicker monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(shownMonth);
        LinearLayout pickers = new LinearLayout(context);
        pickers.setGravity(Gravity.CENTER);
        pickers.addView(yearPicker);
        pickers.addView(monthPicker);
        new AlertDialog.Builder(context)
                .setView(pickers)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> moveToMonth(yearPicker.getValue(), monthPicker.getValue()))
                .show();
    }

    boolean isWeekMode() {
        return weekMode;
    }

    /** Week mode shows only the row of the selected day. */
    void setWeekMode(boolean weekMode) {
        if (this.weekMode != weekMode) {
            this.weekMode = weekMode;
            requestLayout();
            invalidate();
        }
    }

    /** Shows the month and selects today in it, or its first day. */
    private void moveToMonth(int year, int month) {
        if (year < MIN_YEAR || year > MAX_YEAR) {
            return;
        }
        showMonth(year, month);
        Calendar today = today();
        select(today.getYear() == year && today.getMonth() == month ? today : day(year, month, 1), false);
    }

    private void showMonth(int year, int month) {
        int oldYear = shownYear;
        shownYear = year;
        shownMonth = month;
        requestLayout();
        invalidate();
        if (year != oldYear && yearListener != null) {
            yearListener.onYearChange(year);
        }
    }

    private void select(Calendar day, boolean isClick) {
        if (day.getYear() < MIN_YEAR || day.getYear() > MAX_YEAR) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        if (day.getYear() != shownYear || day.getMonth() != shownMonth) {
            showMonth(day.getYear(), day.getMonth());
        }
        selected = day;
        invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, isClick);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (7 * 48 * density), widthMeasureSpec);
        int height = (int) (weekBarHeight() + rowHeight() * (weekMode ? 1 : rows()));
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        paint.setTextSize(13 * density);
        paint.setColor(Color.parseColor("#999999"));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK.substring(i, i + 1), cellWidth * (i + 0.5f), weekBarHeight() * 0.65f, paint);
        }
        int firstRow = firstVisibleRow();
        int lastRow = weekMode ? firstRow : rows() - 1;
        Calendar today = today();
        for (int row = firstRow; row <= lastRow; row++) {
            for (int col = 0; col < 7; col++) {
                Calendar day = cellDay(row * 7 + col);
                float cx = cellWidth * (col + 0.5f);
                float top = weekBarHeight() + rowHeight() * (row - firstRow);
                drawDay(canvas, day, cx, top, day.toString().equals(today.toString()));
            }
        }
    }

    private void drawDay(Canvas canvas, Calendar day, float cx, float top, boolean isToday) {
        float cy = top + rowHeight() / 2f;
        if (day.toString().equals(selected.toString())) {
            paint.setColor(Color.parseColor("#DCE9FF"));
            canvas.drawCircle(cx, cy, rowHeight() * 0.45f, paint);
        }
        boolean inMonth = day.getMonth() == shownMonth;
        paint.setTextSize(16 * density);
        paint.setColor(isToday ? Color.parseColor("#017BFF") : inMonth ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        canvas.drawText(String.valueOf(day.getDay()), cx, cy, paint);
        paint.setTextSize(10 * density);
        paint.setColor(inMonth ? Color.parseColor("#888888") : Color.parseColor("#CCCCCC"));
        canvas.drawText(day.getLunar(), cx, cy + 14 * density, paint);

        Calendar marked = schemeDates.get(day.toString());
        if (marked == null) {
            return;
        }
        if (marked.getScheme() != null) {
            float bx = cx + 14 * density;
            float by = top + 10 * density;
            paint.setColor(marked.getSchemeColor());
            canvas.drawCircle(bx, by, 8 * density, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(10 * density);
            canvas.drawText(marked.getScheme(), bx, by + 3.5f * density, paint);
        }
        float dotX = cx - (marked.getSchemes().size() - 1) * 3 * density;
        for (Calendar.Scheme scheme : marked.getSchemes()) {
            if (scheme.color != 0) {
                paint.setColor(scheme.color);
                canvas.drawCircle(dotX, cy + 20 * density, 2 * density, paint);
            }
            dotX += 6 * density;
        }
    }

    private Calendar dayAt(float x, float y) {
        if (y < weekBarHeight()) {
            return null;
        }
        int row = firstVisibleRow() + (int) ((y - weekBarHeight()) / rowHeight());
        int col = Math.min(6, (int) (x / (getWidth() / 7f)));
        if (row >= (weekMode ? firstVisibleRow() + 1 : rows())) {
            return null;
        }
        return cellDay(row * 7 + col);
    }

    /** Cell 0 is the Sunday on or before the first of the shown month. */
    private Calendar cellDay(int cell) {
        java.util.Calendar c = new java.util.GregorianCalendar(shownYear, shownMonth - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, cell - (c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        return day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private int rows() {
        java.util.Calendar c = new java.util.GregorianCalendar(shownYear, shownMonth - 1, 1);
        int cells = c.get(java.util.Calendar.DAY_OF_WEEK) - 1 + c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        return (cells + 6) / 7;
    }

    /** The row of the selected day when it is in the shown month, else the first. */
    private int firstVisibleRow() {
        if (!weekMode || selected.getYear() != shownYear || selected.getMonth() != shownMonth) {
            return 0;
        }
        java.util.Calendar c = new java.util.GregorianCalendar(shownYear, shownMonth - 1, 1);
        return (c.get(java.util.Calendar.DAY_OF_WEEK) - 1 + selected.getDay() - 1) / 7;
    }

    private float weekBarHeight() {
        return 32 * density;
    }

    private float rowHeight() {
        return 56 * density;
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setLunar(lunar(year, month, day));
        return calendar;
    }

    /** The lunar day from the platform's Chinese calendar (API 24+); empty on older systems. */
    private static String lunar(int year, int month, int day) {
        if (Build.VERSION.SDK_INT < 24) {
            return "";
        }
        android.icu.util.ChineseCalendar chinese = new android.icu.util.ChineseCalendar(
                new java.util.GregorianCalendar(year, month - 1, day, 12, 0).getTime());
        int lunarMonth = chinese.get(android.icu.util.ChineseCalendar.MONTH);
        int lunarDay = chinese.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1) {
            return (chinese.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + LUNAR_MONTHS[lunarMonth];
        }
        if (lunarDay <= 10) {
            return "初" + DIGITS.charAt(lunarDay - 1);
        }
        if (lunarDay < 20) {
            return "十" + DIGITS.charAt(lunarDay - 11);
        }
        if (lunarDay == 20) {
            return "二十";
        }
        if (lunarDay < 30) {
            return "廿" + DIGITS.charAt(lunarDay - 21);
        }
        return "三十";
    }

    public interface OnCalendarSelectListener {

        /** A day outside the calendar's years was tapped. */
        void onCalendarOutOfRange(Calendar calendar);

        /** isClick: chosen by a tap; false when chosen by turning the month or scrollToCurrent. */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
