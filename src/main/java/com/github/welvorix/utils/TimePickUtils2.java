/*
 * Same picker wrapper as the date version, but its time picker shows only the hour and minute
 * columns and reports the pick as "HH:mm". initTimePickerDialog must run before showDialog, since
 * showDialog uses the picker built there. The list picker and the three-level linked picker are
 * built and shown in one call each. Each reports through a listener set beforehand and skips the
 * report when that listener is null.
 */
package com.github.welvorix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dalnovel.phone.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Description: 底部时间选择器
 */
public class TimePickUtils2 {
    /**
     * Set by initTimePickerDialog and used by showDialog and initDialog; null before the first
     * initTimePickerDialog call.
     */
    private TimePickerView timePickerView;
    private AddressListener addressListener;
    private String selectedText;
    private Activity activity;

    public TimePickUtils2(Activity activity) {
        this.activity = activity;
    }
    /**
     * 时间框 （时分）
     */
    public void initTimePickerDialog(String selectTime, boolean isDialog) {
        //控制时间范围
        Calendar selectedDate = Calendar.getInstance();
        // selectTime must hold a date in one of strToDate's patterns, for example "yyyy-MM-dd
        // HH:mm". A bare time such as "08:30" is only 5 characters, meets the date-only pattern,
        // fails and leaves the picker at now.
        if (!TextUtils.isEmpty(selectTime)) {
            Date date = strToDate(selectTime);
            if (date != null)
                selectedDate.setTime(date);
        } else {
            selectedDate.setTimeInMillis(System.currentTimeMillis());
        }
        Calendar startDate = Calendar.getInstance();
        // Zero-based month: 0 is January, so the range starts on 1 January 1993.
        startDate.set(1993, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Month 11 with day 0 rolls back under the lenient Calendar to 30 November 2099, the upper
        // bound.
        endDate.set(2099, 11, 0);
        //时间选择器
        timePickerView = new TimePickerBuilder(activity, (date, v) -> {
            if (timeListener != null) {
                // Only hour and minute are kept in the reported text, for example a pick of 9:05
                // gives "09:05".
                timeListener.setTime(TimeUtils.dateToString(date, "HH:mm"));
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleText("请选择时间")//标题文字
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setLineSpacingMultiplier(2)
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setType(new boolean[]{false, false, false, true, true, false})//年月日时分秒 的显示与否
                .isDialog(isDialog)//是否显示为对话框样式
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDate(selectedDate)
                .build();
        // Bottom-dialog styling is applied only in dialog mode.
        if (isDialog) {
            initDialog();
        }
    }

    /**
     * 时间框
     */
    public void showDialog() {
        timePickerView.show();
    }

    private void initDialog() {
        Dialog dialog = timePickerView.getDialog();
        if (dialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            // Full width, docked to the bottom, zero side margins.
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }


    private OptionsPickerView<Object> pvOptions;

    /**
     * 账户框
     */
    public void  showSelectDialog(List<String> bankNameList,String label,int selectPction) {
        // options1 is the chosen row index and is looked up in bankNameList before the listener is
        // called.
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
                //获取选中具体值
                String tx = bankNameList.get(options1);
            if (itemClickListener != null){
                itemClickListener.setText(tx,options1);

            }
        })
                .setDividerColor(Color.BLACK)
                    .setTitleText(label)
                    .setSelectOptions(selectPction)//设置默认选中项
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .setLineSpacingMultiplier(2)
                    .setOutSideCancelable(true)
                    .build();
        // One list gives one column.
        optionsPickerView.setPicker(bankNameList);
        optionsPickerView.show();
    }

    /**
     * 地址框
     */
    public void setAddress(Context mContext, List<Object> options1Items, List<List<Object>> options2Items, List<List<List<Object>>> options3Items
            , int p1, int p2, int p3) {
        // The listener receives the three selected row indices and the view.
        pvOptions = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (addressListener != null) {
                addressListener.setAddress(options1, options2, options3, v);
            }
        })
                .setDividerColor(Color.parseColor("#BBBBBB"))
                .setBgColor(Color.parseColor("#F5F5F5"))
                .setLineSpacingMultiplier(2)
                .setTextColorCenter(Color.parseColor("#333333"))
                .isCenterLabel(true)
                .setLabels("", "", "")
                .setTitleText("地址选择")
                .setTitleBgColor(Color.parseColor("#ffdcdcdc"))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("城市选择")
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setSelectOptions(p1, p2, p3)
                .build();
        // options2Items.get(i) lists the choices under first-level item i; options3Items adds one
        // more nesting level.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Shared by every instance and overwritten on each strToDate call.
     */
    private static SimpleDateFormat formatter;
    private TimeListener timeListener;

    public interface AddressListener {
        public void setAddress(int p1, int p2, int p3, View v);
    }

    public interface ItemClickListener {
        public void setText(String s, int options1);
    }

    /**
     * @param strDate 转换String 为 Date
     */
    public static Date strToDate(String strDate) {
        // Strings longer than 11 characters are read as "yyyy-MM-dd HH:mm", shorter ones as
        // "yyyy-MM-dd". A null argument throws NullPointerException.
        if (strDate.length() > 11) {
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        } else {
            formatter = new SimpleDateFormat("yyyy-MM-dd");
        }
        Date dt = null;
        try {
            // Parse errors are swallowed and null is returned.
            dt = formatter.parse(strDate);
        } catch (ParseException e) {
        }
        return dt;
    }

    public void setTimeListener(TimeListener timeListener) {
        this.timeListener = timeListener;
    }

    private  ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setAddressListener(AddressListener addressListener) {
        this.addressListener = addressListener;
    }

    public interface TimeListener {
        public void setTime(String time);
    }

}
