// Stand-in for Android-PickerView (com.bigkoo.pickerview): picks a date and time on wheels for year, month, day,
// hours, minutes and seconds (those the type shows), within the range, and hands it to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimePickerView extends BasePickerView {

    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final NumberPicker[] wheels = new NumberPicker[6];
    /** year, month (1-12), day, hours, minutes, seconds of the starting date; used for the wheels not shown */
    private final int[] fixed;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? options.startDate : new GregorianCalendar(1900, 0, 1);
        end = options.endDate != null ? options.endDate : new GregorianCalendar(2100, 11, 31, 23, 59, 59);
        Calendar date = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        clamp(date);
        fixed = new int[]{date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND)};
        int[] min = {start.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        int[] max = {end.get(Calendar.YEAR), 12, date.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        String[] labels = options.labels != null ? options.labels : LABELS;
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) {
                continue;
            }
            NumberPicker wheel = addWheel(labels[i]);
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            wheel.setValue(fixed[i]);
            wheel.setWrapSelectorWheel(options.cyclic);
            if (i > 0) {
                wheel.setFormatter(value -> String.format(Locale.US, "%02d", value));
            }
            wheels[i] = wheel;
        }
        if (wheels[2] != null) {
            NumberPicker.OnValueChangeListener days = (picker, oldVal, newVal) -> {
                wheels[2].setMaxValue(new GregorianCalendar(value(0), value(1) - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH));
                wheels[2].setWrapSelectorWheel(options.cyclic);
            };
            if (wheels[0] != null) {
                wheels[0].setOnValueChangedListener(days);
            }
            if (wheels[1] != null) {
                wheels[1].setOnValueChangedListener(days);
            }
        }
    }

    @Override
    protected void onSubmit() {
        Calendar picked = new GregorianCalendar(value(0), value(1) - 1, 1, value(3), value(4), value(5));
        picked.set(Calendar.DAY_OF_MONTH, Math.min(value(2), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clamp(picked);
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(picked.getTime(), null);
        }
    }

    private int value(int field) {
        return wheels[field] != null ? wheels[field].getValue() : fixed[field];
    }

    private void clamp(Calendar date) {
        if (date.before(start)) {
            date.setTimeInMillis(start.getTimeInMillis());
        } else if (date.after(end)) {
            date.setTimeInMillis(end.getTimeInMillis());
        }
    }
}
