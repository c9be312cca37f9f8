/*
 * Presents a bottom-sheet filter with two rows of radio buttons, one picking a date range and one
 * picking a follow-up state, plus two date buttons for a custom range. Taps change only a pending
 * choice held in check_index and state_check_index. Confirming copies that choice into
 * currentRadioId and state_currentRadioId, turns it into dates and a status code, and reports it
 * to the OnSelectionListener. Cancelling, hiding or the cancel button runs hideWindow, which
 * rebuilds the checks from the last confirmed choice before dismissing. A drag handle resizes the
 * sheet by hand and, on release, either closes it or snaps it to a fixed height.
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

import com.github.welvorix.utils.DateUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dalnovel.phone.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DraggableBottomSheetDialog extends BottomSheetDialog {

    /**
     * Receives the result of a confirm: either a date range with a status code, or a clear signal
     * when nothing is chosen.
     */
    public interface OnSelectionListener {
        /**
         * Either date may be null, since single-day choices set only startTime, and stageStatus is
         * 1, 0, -1 or null.
         */
        void onSelected(Date startTime, Date endTime, Integer stageStatus);

        /**
         * Called instead of onSelected when confirm finds no dates and no status.
         */
        void onClearData();

    }

    /**
     * Container found by R.id.bottom_sheet; its layout height is changed directly while dragging.
     */
    private View bottomSheet;
    /**
     * Raw screen Y of the previous touch event, updated on every move so each step uses only the
     * latest delta.
     */
    private float initialY;
    private boolean isDragging = false;

    private View tv_cancel;
    private View tv_confirm;
    private OnSelectionListener selectionListener;
    private Button btn_start_date;

    private Button btn_end_date;
    private LinearLayout ll_customize_date;

    /**
     * One calendar is shared by both date buttons, so the picker opens on whichever date was
     * picked last, or on today at first.
     */
    private Calendar selectedDate;

    /**
     * Date-range button id from the last confirm, or -1 for none; hideWindow restores the checks
     * from it.
     */
    private int currentRadioId = -1;
    private FlexboxLayout fl_radioGroup;
    private FlexboxLayout fl_radioGroup_state;

    private TextView tv_follow_state;

    /**
     * Date-range button id tapped but not yet confirmed, or -1 when the row has nothing checked.
     */
    private int check_index = -1;

    /**
     * The same pair of confirmed and pending ids, kept for the state row.
     */
    private int state_currentRadioId = -1;
    private int state_check_index = -1;

    public DraggableBottomSheetDialog(Context context) {
        super(context, R.style.BottomSheetDialogTheme);
        selectedDate = Calendar.getInstance();
        // Views are inflated and wired here in the constructor, so the setters and hideFollowState
        // work before the dialog is shown.
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void cancel() {
        super.cancel();
        Log.i("bitcat", "关闭窗口");
        // Closing through cancel or hide also drops any unconfirmed taps, because the rows are
        // restored from the confirmed ids.
        hideWindow();
    }

    @Override
    public void hide() {
        super.hide();
        Log.i("bitcat", "隐藏窗口");
        hideWindow();
    }

    /**
     * Hides the state row and its title only; an earlier state choice is still kept and still
     * reported by confirm.
     */
    public void hideFollowState() {
        fl_radioGroup_state.setVisibility(View.GONE);
        tv_follow_state.setVisibility(View.GONE);
    }

    private void init() {
        // 加载布局
        setContentView(getLayoutInflater().inflate(
                R.layout.visit_bottom_sheet_layout,
                null));

        // 获取底部弹出内容布局
        bottomSheet = findViewById(R.id.bottom_sheet);

        // 获取取消/确定按钮
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);

        fl_radioGroup = findViewById(R.id.fl_radioGroup);
        fl_radioGroup_state = findViewById(R.id.fl_radioGroup_state);
        tv_follow_state = findViewById(R.id.tv_follow_state);
        ll_customize_date = findViewById(R.id.ll_customize_date);
        btn_start_date = findViewById(R.id.btn_start_date);
        btn_end_date = findViewById(R.id.btn_end_date);

        // Without the bottom_sheet view, the behaviour setup is skipped, and so are the later
        // resize and snap steps.
        if (bottomSheet != null) {
            // 配置BottomSheetBehavior
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setPeekHeight(0); // 允许下滑到完全隐藏

            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {

                }
            });
        }

        // 取消和确定按钮响应事件
        tv_confirm.setOnClickListener(v -> {
            confirmAction();
        });
        tv_cancel.setOnClickListener(v -> hideWindow());

        btn_start_date.setOnClickListener(v -> showDatePickerDialog(btn_start_date));
        btn_end_date.setOnClickListener(v -> showDatePickerDialog(btn_end_date));

        // 获取 FlexboxLayout 中的所有单选按钮
        for (int i = 0; i < fl_radioGroup.getChildCount(); i++) {
            View child = fl_radioGroup.getChildAt(i);
            if (child instanceof RadioButton) {
                final RadioButton radioButton = (RadioButton) child;
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        // The Flexbox is no RadioGroup, so every button in the row is unchecked by
                        // hand first, which keeps at most one checked.
                        clearCheck(fl_radioGroup);
                        ll_customize_date.setVisibility(View.GONE);
                        // Tapping the button that is already selected works as a toggle: the row
                        // is left with nothing checked and check_index goes back to -1.
                        if (check_index == id) {
                            check_index = -1;
                        } else {
                            check_index = id;
                            radioButton.setChecked(true);
                            // The custom date row is shown only while the custom option is the
                            // pending choice.
                            if (check_index == R.id.radio_customize) {
                                ll_customize_date.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        }
        // 第二行单选按钮点击事件
        for (int i = 0; i < fl_radioGroup_state.getChildCount(); i++) {
            View child = fl_radioGroup_state.getChildAt(i);
            if (child instanceof RadioButton) {
                final RadioButton radioButton = (RadioButton) child;
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        clearCheck(fl_radioGroup_state);
                        // Same toggle rule as the date row, without the custom date section.
                        if (state_check_index == id) {
                            state_check_index = -1;
                        } else {
                            state_check_index = id;
                            radioButton.setChecked(true);
                        }

                    }
                });
            }
        }

        // 设置触摸监听
        setupTouchHandling();
    }

    /**
     * 方法说明：取消所有单选按钮选中状态
     */
    private void clearCheck(FlexboxLayout fl_radioGroup) {
        // Children that are not radio buttons, such as labels, are left as they are.
        for (int i = 0; i < fl_radioGroup.getChildCount(); i++) {
            View child = fl_radioGroup.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) child;
                radioButton.setChecked(false);
            }
        }
    }

    /**
     * 确认筛选条件
     */
    private void confirmAction() {
        // 隐藏窗口
        if (selectionListener == null) {
            // Without a listener the dialog closes, and the pending choice is not copied into the
            // confirmed fields.
            dismiss();
            return;
        }
        // 跟单状态
        state_currentRadioId = state_check_index;
        Integer stageStatusType = null;
        // Ids outside the three state buttons, including -1, leave stageStatusType null.
        switch (state_currentRadioId) {
            case R.id.radio_to_remind:
                stageStatusType = 1;
                break;
            case R.id.radio_today_remind:
                stageStatusType = 0;
                break;
            case R.id.radio_reminded:
                stageStatusType = -1;
                break;
        }

        currentRadioId = check_index;
        Date startTime = null;
        Date endTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 发起时间
        switch (currentRadioId) {
            // Single-day options set only startTime; week and month options take start and end
            // from index 0 and 1 of the array that DateUtils returns.
            case R.id.radio_tomorrow:
                startTime = DateUtils.getDate(1);
                Log.i("bitcat", "筛选条件，今天日期：" + sdf.format(startTime));
                break;
            case R.id.radio_today:
                startTime = DateUtils.getDate(0);
                Log.i("bitcat", "筛选条件，今天日期：" + sdf.format(startTime));
                break;
            case R.id.radio_yesterday:
                startTime = DateUtils.getDate(-1);
                Log.i("bitcat", "筛选条件，昨天日期：" + sdf.format(startTime));
                break;
            case R.id.radio_nextWeek:
                Date[] nextWeekDate = DateUtils.getWeekDates(7);
                startTime = nextWeekDate[0];
                endTime = nextWeekDate[1];
                Log.i("bitcat", "筛选条件，下周第一日期：" + sdf.format(startTime) + "，下周最后一天日期：" + sdf.format(endTime));
                break;
            case R.id.radio_thisWeek:
                Date[] thisWeekDate = DateUtils.getWeekDates(0);
                startTime = thisWeekDate[0];
                endTime = thisWeekDate[1];
                Log.i("bitcat", "筛选条件，本周第一日期：" + sdf.format(startTime) + "，本周最后一天日期：" + sdf.format(endTime));
                break;
            case R.id.radio_lastWeek:
                Date[] lastWeekDate = DateUtils.getWeekDates(-7);
                startTime = lastWeekDate[0];
                endTime = lastWeekDate[1];
                Log.i("bitcat", "筛选条件，上周第一日期：" + sdf.format(startTime) + "，上周最后一天日期：" + sdf.format(endTime));
                break;
            case R.id.radio_nextMonth:
                Date[] nextMonthDate = DateUtils.getMonthDates(1);
                startTime = nextMonthDate[0];
                endTime = nextMonthDate[1];
                Log.i("bitcat", "筛选条件，下月第一日期：" + sdf.format(startTime) + "，下月最后一天日期：" + sdf.format(endTime));
                break;
            case R.id.radio_thisMonth:
                Date[] thisMonthDate = DateUtils.getMonthDates(0);
                startTime = thisMonthDate[0];
                endTime = thisMonthDate[1];
                Log.i("bitcat", "筛选条件，本月第一日期：" + sdf.format(startTime) + "，本月最后一天日期：" + sdf.format(endTime));
                break;
            case R.id.radio_lastMonth:
                Date[] lastMonthDate = DateUtils.getMonthDates(-1);
                startTime = lastMonthDate[0];
                endTime = lastMonthDate[1];
                Log.i("bitcat", "筛选条件，上月第一日期：" + sdf.format(startTime) + "，上月最后一天日期：" + sdf.format(endTime));
                break;
            case R.id.radio_customize:
                ll_customize_date.setVisibility(View.VISIBLE);
                // Custom dates are used only when both buttons have text, otherwise both stay
                // null; for example, a custom choice with one date and no state ends in
                // onClearData.
                if (!TextUtils.isEmpty(btn_start_date.getText()) && !TextUtils.isEmpty(btn_end_date.getText())) {

                    startTime = DateUtils.convertDate(btn_start_date.getText().toString());
                    endTime = DateUtils.convertDate(btn_end_date.getText().toString());

                    Log.i("bitcat", "自定义日期，开始日期：" + sdf.format(startTime) + "，结束日期：" + sdf.format(endTime));
                }
                break;
        }

        // With nothing selected in either row all three values are null, so the listener is told
        // to clear rather than being handed three nulls.
        if (startTime == null && endTime == null && stageStatusType == null) {
            selectionListener.onClearData();
        } else {
            selectionListener.onSelected(startTime, endTime, stageStatusType);
        }

        // Pending and confirmed ids now match, so a later hideWindow restores exactly this choice.
        dismiss();
    }

    // 设置触摸处理
    private void setupTouchHandling() {
        // 查找拖动手柄
        View dragHandle = findViewById(R.id.drag_handle);
        if (dragHandle != null) {
            dragHandle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The drag starts only from a down event on the handle, and down,
                            // move, up and cancel are all consumed.
                            initialY = event.getRawY();
                            isDragging = true;
                            return true;

                        case MotionEvent.ACTION_MOVE:
                            if (isDragging) {
                                float currentY = event.getRawY();
                                // A positive dy means the finger moved down; for example, going
                                // from 500 to 530 gives 30, which shrinks the sheet by 30 px.
                                float dy = currentY - initialY;

                                updateSheetPosition(dy);
                                initialY = currentY;
                            }
                            return true;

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

    // 更新BottomSheet位置
    private void updateSheetPosition(float dy) {
        if (bottomSheet != null) {
            // 计算新的位置
            ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
            // Only an explicit pixel height is changed. MATCH_PARENT and WRAP_CONTENT are
            // negative, so dragging does nothing until snapToPosition sets a real height.
            if (params.height > 0) {
                // 向下滑动时减小高度
                int newHeight = (int) (params.height - dy);

                // 限制最小和最大高度
                int maxHeight = (int) (getWindow().getDecorView().getHeight() * 0.9);
                // Height is kept between 200 px and 90% of the window; for example, 300 minus a
                // drag of 150 gives 150, which is raised to 200. If 90% of the window is below
                // 200, the upper clamp wins.
                newHeight = newHeight < 200 ? 200 : newHeight;
                newHeight = newHeight > maxHeight ? maxHeight : newHeight;

                params.height = newHeight;
                bottomSheet.setLayoutParams(params);
            }
        }
    }

    // 吸附到指定位置
    private void snapToPosition() {
        if (bottomSheet != null) {
            // The measured height is compared with a third of the display. For example, 1800 px
            // gives 600: below that the sheet closes, otherwise it is set to 60%, which is 1080
            // px.
            int currentHeight = bottomSheet.getHeight();
            int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;

            // 如果高度小于屏幕1/3，关闭弹窗
            if (currentHeight < screenHeight / 3) {
                hideWindow();
            } else {
                // 否则保持在一个合理位置
                ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                int targetHeight = (int) (screenHeight * 0.6);
                params.height = targetHeight;
                bottomSheet.setLayoutParams(params);
            }
        }
    }

    /**
     * 隐藏窗口
     */
    private void hideWindow() {
        // Rebuilds both rows from the confirmed ids, so taps made since the last confirm are
        // undone.
        clearCheck(fl_radioGroup);
        ll_customize_date.setVisibility(View.GONE);
        check_index = currentRadioId;
        // Resource ids are positive, so -1 means there is no confirmed choice and the row stays
        // empty.
        if (currentRadioId > 0) {
            check_index = currentRadioId;
            RadioButton tempRadioButton = findViewById(currentRadioId);
            tempRadioButton.setChecked(true);
            // The custom date row is shown again if the confirmed choice was custom; the dates
            // shown on its buttons are left untouched.
            if (check_index == R.id.radio_customize) {
                ll_customize_date.setVisibility(View.VISIBLE);
            }
        }

        // 跟单
        clearCheck(fl_radioGroup_state);
        state_check_index = state_currentRadioId;
        if (state_currentRadioId > 0) {
            state_check_index = state_currentRadioId;
            RadioButton tempRadioButton = findViewById(state_currentRadioId);
            tempRadioButton.setChecked(true);
        }
        dismiss();
    }

    /**
     * Opens a date picker seeded from selectedDate; a pick updates the shared calendar and the
     * given button. Months are zero-based on both sides, so they pass through unchanged.
     */
    private void showDatePickerDialog(Button tv_date) {
        // 创建日期选择器对话框
        DatePickerDialog dialog = new DatePickerDialog(getContext(),
                (view, year, month, dayOfMonth) -> {
                    // 更新选中日期
                    selectedDate.set(year, month, dayOfMonth);
                    // 更新选择框显示
                    updateSelectedDateText(tv_date);
                },
                selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH)
        );

        dialog.show();
    }

    private void updateSelectedDateText(Button tv_date) {
        // 格式化日期并更新TextView
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // This yyyy-MM-dd text is what confirmAction later parses with DateUtils.convertDate.
        String formattedDate = dateFormat.format(selectedDate.getTime());
        tv_date.setText(formattedDate);
        if (!TextUtils.isEmpty(formattedDate)) {
            // The activated state marks the button as holding a date.
            tv_date.setActivated(true);
        } else {
            tv_date.setActivated(false);
        }

    }

    /**
     * A listener must be set before confirm for a choice to be reported and committed.
     */
    public void setOnSelectionListener(OnSelectionListener listener) {
        this.selectionListener = listener;
    }
}
