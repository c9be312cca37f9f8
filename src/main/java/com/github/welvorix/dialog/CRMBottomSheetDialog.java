/*
 * Shows a bottom sheet with two filter groups, a date range and a remind state, and reports the
 * chosen filter to an OnSelectionListener. Each group is a FlexboxLayout of RadioButtons, so
 * single choice is handled by hand: a click clears the group and checks the tapped button, and a
 * second click on the same button clears it. Clicks change only the pending ids; confirmAction()
 * copies them into the committed ids and turns them into dates and a remind tag, while
 * hideWindow() drops pending choices by restoring the committed ones. A drag handle resizes the
 * sheet, then snaps it closed or to a fixed height.
 */
package com.github.welvorix.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.welvorix.utils.DateUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dalnovel.phone.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CRMBottomSheetDialog extends BottomSheetDialog {
    /**
     * Receives the result of confirmAction(); while it is null, confirming only dismisses the
     * sheet.
     */
    private OnSelectionListener selectionListener;
    private FlexboxLayout fl_radioGroup;
    private FlexboxLayout fl_radioGroup_state;
    private View bottomSheet;
    private LinearLayout ll_customize_date;
    private TextView tv_follow_state;
    private View tv_cancel;
    private View tv_confirm;
    /**
     * Raw screen Y of the last touch event on the drag handle; each move is measured from it and
     * then replaces it, so every delta covers one event, not the whole drag since the press.
     */
    private float initialY;
    private boolean isDragging = false;
    /**
     * Committed date choice, copied from check_index only in confirmAction(); hideWindow()
     * restores the buttons from it, and -1 means no choice.
     */
    private int currentRadioId = -1; // 当前选中，默认没选
    /**
     * Pending date choice, changed by every click in fl_radioGroup and thrown away by hideWindow()
     * unless it was confirmed.
     */
    private int check_index = -1; // 缓存选中，默认没选
    private int state_currentRadioId = -1; // 当前选中，默认没选
    private int state_check_index = -1; // 缓存选中，默认没选
    private Button btn_start_date;
    private Button btn_end_date;
    /**
     * Shared by both date buttons: the picker opens at the last date picked for either button, and
     * each pick overwrites it.
     */
    private Calendar selectedDate = Calendar.getInstance();

    /**
     * init() runs here, so the views and listeners exist right after construction, before show()
     * and onCreate(), and hideFollowState() can be called at once.
     */
    public CRMBottomSheetDialog(@NonNull Context context) {
        super(context, R.style.BottomSheetDialogTheme);
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * super.cancel() runs first, then hideWindow() reverts unconfirmed clicks and calls dismiss().
     */
    @Override
    public void cancel() {
        super.cancel();
        Log.i("bitcat", "关闭窗口");
        hideWindow();
    }

    /**
     * Hiding also reverts unconfirmed choices, so a sheet that is shown again starts from the last
     * confirmed filter.
     */
    @Override
    public void hide() {
        super.hide();
        Log.i("bitcat", "隐藏窗口");
        hideWindow();
    }

    /**
     * Hides only the remind-state group and its title; its pending and committed ids stay as they
     * are, so an earlier state choice still reaches confirmAction().
     */
    public void hideFollowState() {
        fl_radioGroup_state.setVisibility(View.GONE);
        tv_follow_state.setVisibility(View.GONE);
    }

    private void init() {
        // Every lookup below reads from this layout; the listener wiring after it needs
        // tv_confirm, tv_cancel, both date buttons and both Flexbox groups to be present.
        setContentView(getLayoutInflater().inflate(R.layout.crm_bottom_sheet_layout, null));
        bottomSheet = findViewById(R.id.bottom_sheet);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        fl_radioGroup = findViewById(R.id.fl_radioGroup);
        fl_radioGroup_state = findViewById(R.id.fl_radioGroup_state);
        tv_follow_state = findViewById(R.id.tv_follow_state);
        ll_customize_date = findViewById(R.id.ll_customize_date);
        btn_start_date = findViewById(R.id.btn_start_date);
        btn_end_date = findViewById(R.id.btn_end_date);
        // 初始化底部弹窗
        if (bottomSheet != null) {
            // The behaviour settings apply only when the layout has a bottom_sheet view.
            final BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

            // 设置全屏展开状态
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            // 设置峰高为0，使其直接展开到最大
            bottomSheetBehavior.setPeekHeight(0);

            // 设置拖拽状态监听
            bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                // Both callbacks do nothing; resizing by drag is handled in setupTouchHandling().
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {

                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }

        // 设置监听
        tv_confirm.setOnClickListener(v -> {
            confirmAction();
        });
        tv_cancel.setOnClickListener(v -> {
            hideWindow();
        });
        btn_start_date.setOnClickListener(v -> {
            showDatePickerDialog(btn_start_date);
        });
        btn_end_date.setOnClickListener(v -> {
            showDatePickerDialog(btn_end_date);
        });
        // 设置分组单选逻辑
        for (int i = 0; i < fl_radioGroup.getChildCount(); i++) {
            View child = fl_radioGroup.getChildAt(i);
            // Only direct RadioButton children join the group; other views, and buttons nested
            // deeper, get no listener.
            if (child instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) child;
                // Example: with Today pending, tapping Yesterday clears the group, sets
                // check_index to Yesterday's id and checks it; tapping Yesterday again clears the
                // group and sets check_index to -1, leaving nothing checked. Any click other than
                // one that selects the custom button hides ll_customize_date.
                radioButton.setOnClickListener(v -> {
                    int checkedId = v.getId();
                    clearCheck(fl_radioGroup);
                    ll_customize_date.setVisibility(View.GONE);
                    if (check_index == checkedId) {
                        check_index = -1;
                    } else {
                        check_index = checkedId;
                        radioButton.setChecked(true);
                        if (check_index == R.id.radio_customize) {
                            ll_customize_date.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }
        // 设置分组单选逻辑
        for (int i = 0; i < fl_radioGroup_state.getChildCount(); i++) {
            View child = fl_radioGroup_state.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) child;
                // Same toggle rule as the date group, but with no custom-date panel.
                radioButton.setOnClickListener(v -> {
                    int checkedId = v.getId();
                    clearCheck(fl_radioGroup_state);
                    if (state_check_index == checkedId) {
                        state_check_index = -1;
                    } else {
                        state_check_index = checkedId;
                        radioButton.setChecked(true);
                    }
                });
            }
        }

        // 添加拖拽手势
        setupTouchHandling();
    }

    /**
     * Unchecks every direct RadioButton child of the given layout and leaves the pending and
     * committed ids unchanged.
     */
    private void clearCheck(FlexboxLayout nested_fl_rg) {
        // 获取所有子元素
        for (int j = 0; j < nested_fl_rg.getChildCount(); j++) {
            View child = nested_fl_rg.getChildAt(j);
            if (child instanceof RadioButton) {
                RadioButton rb = (RadioButton) child;
                rb.setChecked(false);
            }
        }
    }

    /**
     * With no listener the pending clicks are neither committed nor reported; the sheet is only
     * dismissed.
     */
    private void confirmAction() {
        if (selectionListener == null) {
            dismiss();
            return;
        }
        //提醒时间拼装
        state_currentRadioId = state_check_index;
        // The pending state choice is committed above; an id that matches none of the three cases,
        // such as -1, leaves remindTag null, which means no remind filter.
        Integer remindTag = null;
        switch (state_currentRadioId) {
            case R.id.radio_to_remind:
                remindTag = 1;
                break;
            case R.id.radio_reminded:
                remindTag = -1;
                break;
            case R.id.radio_today_remind:
                remindTag = 0;
                break;
        }

        Date create_time_start = null;
        Date create_time_end = null;
        currentRadioId = check_index;
        // Formats dates only for the log lines; the listener receives the Date objects themselves.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        switch (currentRadioId) {
            // The single-day choices set only create_time_start, and create_time_end stays null.
            case R.id.radio_today: {
                create_time_start = DateUtils.getDate(0);
                Log.i("bitcat", "筛选条件，今天日期：" + sdf.format(create_time_start));
            }
            break;
            case R.id.radio_yesterday: {
                create_time_start = DateUtils.getDate(-1);
                Log.i("bitcat", "筛选条件，昨天日期：" + sdf.format(create_time_start));
            }
            break;
            case R.id.radio_tomorrow: {
                create_time_start = DateUtils.getDate(1);
                Log.i("bitcat", "筛选条件，今天日期：" + sdf.format(create_time_start));
            }
            break;
            // Week and month choices take both ends from a two-element array returned by
            // DateUtils, with the start at index 0 and the end at index 1. Weeks pass -7, 0 or 7
            // as the argument, and months pass -1, 0 or 1.
            case R.id.radio_lastWeek: {
                Date[] lastWeekDates = DateUtils.getWeekDates(-7);
                create_time_start = lastWeekDates[0];
                create_time_end = lastWeekDates[1];
                Log.i("bitcat", "筛选条件，上周第一日期：" + sdf.format(create_time_start) + "，上周最后一天日期：" + sdf.format(create_time_end));
            }
            break;
            case R.id.radio_thisWeek: {
                Date[] thisWeekDates = DateUtils.getWeekDates(0);
                create_time_start = thisWeekDates[0];
                create_time_end = thisWeekDates[1];
                Log.i("bitcat", "筛选条件，本周第一日期：" + sdf.format(create_time_start) + "，本周最后一天日期：" + sdf.format(create_time_end));
            }
            break;
            case R.id.radio_nextWeek: {
                Date[] nextWeekDates = DateUtils.getWeekDates(7);
                create_time_start = nextWeekDates[0];
                create_time_end = nextWeekDates[1];
                Log.i("bitcat", "筛选条件，下周第一日期：" + sdf.format(create_time_start) + "，下周最后一天日期：" + sdf.format(create_time_end));
            }
            break;
            case R.id.radio_lastMonth: {
                Date[] lastMonthDates = DateUtils.getMonthDates(-1);
                create_time_start = lastMonthDates[0];
                create_time_end = lastMonthDates[1];
                Log.i("bitcat", "筛选条件，上月第一日期：" + sdf.format(create_time_start) + "，上月最后一天日期：" + sdf.format(create_time_end));
            }
            break;
            case R.id.radio_thisMonth: {
                Date[] thisMonthDates = DateUtils.getMonthDates(0);
                create_time_start = thisMonthDates[0];
                create_time_end = thisMonthDates[1];
                Log.i("bitcat", "筛选条件，本月第一日期：" + sdf.format(create_time_start) + "，本月最后一天日期：" + sdf.format(create_time_end));
            }
            break;
            case R.id.radio_nextMonth: {
                Date[] nextMonthDates = DateUtils.getMonthDates(1);
                create_time_start = nextMonthDates[0];
                create_time_end = nextMonthDates[1];
                Log.i("bitcat", "筛选条件，下月第一日期：" + sdf.format(create_time_start) + "，下月最后一天日期：" + sdf.format(create_time_end));
            }
            break;
            // The custom range is used only when both buttons show text; if either is empty, both
            // dates stay null, and with no remind choice that leads to onClearData().
            case R.id.radio_customize: {
                ll_customize_date.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(btn_start_date.getText()) && !TextUtils.isEmpty(btn_end_date.getText())) {
                    create_time_start = DateUtils.convertDate(btn_start_date.getText().toString());
                    create_time_end = DateUtils.convertDate(btn_end_date.getText().toString());
                    Log.i("bitcat", "自定义日期，开始日期：" + sdf.format(create_time_start) + "，结束日期：" + sdf.format(create_time_end));
                }
            }
            break;
        }
        // Example: no date choice and no state choice give three nulls, so onClearData() is
        // called; Today plus the reminded state calls onSelected(today, null, -1).
        if (create_time_start == null && create_time_end == null && remindTag == null) {
            selectionListener.onClearData();
        } else {
            // 触发监听创建时间回调
            selectionListener.onSelected(create_time_start, create_time_end, remindTag);
        }

        // A plain dismiss() is enough here, because the checked buttons already match the ids
        // committed above.
        dismiss();
    }

    // 设置触摸处理（实现拖拽功能）
    private void setupTouchHandling() {
        // If the layout has no drag_handle view, the sheet cannot be resized by touch.
        View dragHandle = findViewById(R.id.drag_handle);
        if (dragHandle != null) {
            dragHandle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        // Returning true on ACTION_DOWN claims the gesture, and Android needs that
                        // for the following MOVE and UP events to reach this listener.
                        case MotionEvent.ACTION_DOWN:
                            // 记录初始Y坐标
                            initialY = event.getRawY();
                            isDragging = true;
                            return true;

                        case MotionEvent.ACTION_MOVE:
                            if (isDragging) {
                                float currentY = event.getRawY();
                                // A finger moving down gives a positive deltaY, which
                                // updateSheetPosition() subtracts, so dragging down makes the
                                // sheet shorter.
                                float deltaY = currentY - initialY;
                                updateSheetPosition(deltaY);
                                initialY = currentY;
                            }
                            return true;

                        // A lift or a cancelled gesture ends the drag and snaps the sheet.
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            isDragging = false;
                            snapToPosition();
                            return true;
                    }
                    return false;
                }
            });
        }
    }

    // 更新弹窗位置
    private void updateSheetPosition(float deltaY) {
        // Nothing happens when the layout params hold no fixed pixel height.
        if (bottomSheet != null) {
            ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
            // MATCH_PARENT and WRAP_CONTENT are negative constants, so such a sheet is not resized
            // until snapToPosition() gives it a fixed height.
            if (params.height > 0) {
                // Example: height 1000 with deltaY 30 gives 970; on a 2000 px decor view the
                // result is then held between 200 and 1800.
                int newHeight = (int) (params.height - deltaY);
                int maxHeight = (int) (getWindow().getDecorView().getHeight() * 0.9);
                int minHeight = 200; // 最小高度

                // 限制高度范围
                if (newHeight < minHeight) {
                    newHeight = minHeight;
                }
                if (newHeight > maxHeight) {
                    newHeight = maxHeight;
                }

                params.height = newHeight;
                bottomSheet.setLayoutParams(params);
            }
        }
    }

    // 根据当前位置吸附到最近的状态
    private void snapToPosition() {
        if (bottomSheet != null) {
            // Reads the measured height rather than the layout params, so this also works while
            // the params hold MATCH_PARENT or WRAP_CONTENT.
            int currentHeight = bottomSheet.getHeight();
            int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;

            // On a 2400 px display, heights under 800 close the sheet; otherwise the height is set
            // to 1440.
            if (currentHeight < screenHeight / 3) {
                hideWindow();
            } else {
                ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                params.height = (int) (screenHeight * 0.6);
                bottomSheet.setLayoutParams(params);
            }
        }
    }

    /**
     * Reverts both groups to the last confirmed ids: each group is cleared, its pending id is
     * reset to the committed one, and the matching button is checked again, which requires a
     * committed id to name a RadioButton in this layout.
     */
    private void hideWindow() {
        // 恢复上次选择
        clearCheck(fl_radioGroup);
        ll_customize_date.setVisibility(View.GONE);
        check_index = currentRadioId;
        // -1 fails this test, so after a cancel with nothing confirmed the group stays empty.
        if (currentRadioId > 0) {
            check_index = currentRadioId;
            RadioButton radio = findViewById(currentRadioId);
            radio.setChecked(true);
            if (check_index == R.id.radio_customize) {
                ll_customize_date.setVisibility(View.VISIBLE);
            }
        }
        clearCheck(fl_radioGroup_state);
        state_check_index = state_currentRadioId;
        if (state_currentRadioId > 0) {
            state_check_index = state_currentRadioId;
            RadioButton radio = findViewById(state_currentRadioId);
            radio.setChecked(true);
        }
        dismiss();
    }

    /**
     * Opens the system date picker at selectedDate; a pick is stored back into selectedDate and
     * written into the button that opened it.
     */
    private void showDatePickerDialog(Button tv_date) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getContext(),
                (view, year, month, dayOfMonth) -> {
                    selectedDate.set(year, month, dayOfMonth);
                    updateSelectedDateText(tv_date);
                },
                selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH)
        );

        datePickerDialog.show();
    }

    // 更新选中的日期文本
    private void updateSelectedDateText(Button tv_date) {
        // Uses the default locale, unlike the formatter for the log lines; confirmAction() later
        // passes this text to DateUtils.convertDate().
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String formattedDate = sdf.format(selectedDate.getTime());
        tv_date.setText(formattedDate);
        if (!TextUtils.isEmpty(formattedDate)) {
            tv_date.setActivated(true);
        } else {
            tv_date.setActivated(false);
        }
    }

    // 设置选择监听器
    public void setOnSelectionListener(OnSelectionListener listener) {
        // Replaces any earlier listener; passing null makes confirm only dismiss the sheet.
        this.selectionListener = listener;
    }

    // 选择回调接口
    public interface OnSelectionListener {
        /**
         * remindTag is 1, -1, 0 or null, and either date may be null; when all three would be
         * null, onClearData() is called instead.
         */
        void onSelected(Date created_time_start, Date created_time_end, Integer remindTag); // 选择时间回调

        void onClearData(); // 没有选择条件回调
    }
}
