/*
 * Runs the attendance punch screen: it tracks the phone's position, loads the user's shift and
 * workplace from the server, and sends a clock-in or clock-out when the user taps the punch
 * button. initView starts the location client, fills today's date labels, requests the shift
 * conditions and requests the month's day marks. The location listener and the getCondition reply
 * fill the coordinate, range, label and timestamp fields that the punch click reads, so a click
 * does nothing until both have arrived. Every server reply comes back through onSuccess, which
 * picks its handling by bean type. Picking a calendar day loads that day's record and month marks,
 * and shows the punch button only when the picked day is today.
 */
package com.github.welvorix.ui.punch_card;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.github.welvorix.bean.GetCondition_Bean;
import com.github.welvorix.bean.HolidayBean;
import com.github.welvorix.bean.PunchWorkBean;
import com.github.welvorix.bean.QueryRecordsBean;
import com.github.welvorix.models.database.entitiy.PhoneEntity;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.ui.call_records.CallRecordView;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.TimeUtils;
import com.github.welvorix.utils.ToastUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.dalnovel.phone.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//考勤打卡
public class Punch_Card_Activity extends BaseActivity22 implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CallRecordView {

    @BindView(R.id.gather_back)
    ImageView gather_back;

    @BindView(R.id.start_work_time)
    TextView start_work_time;

    @BindView(R.id.end_work_time)
    TextView end_work_time;

    @BindView(R.id.start_punch_type)
    TextView start_punch_type;

    @BindView(R.id.end_punch_type)
    TextView end_punch_type;

    @BindView(R.id.rl_punch_card)
    RelativeLayout rl_punch_card;

    @BindView(R.id.punch_role)
    TextView punch_role;

    @BindView(R.id.location)
    ImageView location;

    @BindView(R.id.year_text)
    TextView year_text;

    @BindView(R.id.mon_text)
    TextView mon_text;
    @BindView(R.id.ll_slect_mon)
    LinearLayout ll_slect_mon;

    @BindView(R.id.nong_text)
    TextView nong_text;

    @BindView(R.id.day_text)
    TextView day_text;


    //定义一个AMapLocationClient类的一个对象
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;

    /**
     * Last position from the location listener. Both start at 0, and the punch click needs both
     * above 0, so tapping before the first successful fix sends nothing.
     */
    private double longitude = 0;
    private double latitude = 0;

    //定义一个监听定位信息的监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Null updates are ignored. A failed fix only logs its error code and keeps the
            // previous coordinates, so the punch check may use an older position.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    location_time = amapLocation.getTime();
                    longitude = amapLocation.getLongitude();
                    latitude = amapLocation.getLatitude();
                    Log.e("aaa", "longitude" + longitude + "," + latitude);
                } else {
                    Log.e("aaa", "定位错误信息:" + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }


        }
    };

    /**
     * Workplace point, allowed radius and shift start and end strings, all set only by the
     * getCondition reply in onSuccess. range is compared against the distance from
     * AMapUtils.calculateLineDistance.
     */
    private double longitude_work = 0;
    private double latitude_work = 0;
    private Integer range;
    private String startTime;
    private String endTime;

    /**
     * Punch states from the latest server reply, set by the condition, punch and day-record
     * handlers. The click logic tests startLabel against 0 to tell whether a clock-in has
     * happened.
     */
    private Integer startLabel, endLabel;

    /**
     * Date of the shown day as strings. mon loses its leading zero in initView and comes straight
     * from the calendar on selection, then gets padded back to two digits at the end of
     * onCalendarSelect.
     */
    private String year;
    private String mon;
    private String day;

    /**
     * Set on each punch click and read again by the confirm button in the early-leave popup. That
     * popup therefore sends the time of the original click, not the time of confirmation.
     */
    private long nowtime;

    private long start_work_punchcard_time;//上班打卡开始时间
    private long end_work_punchcard_time;//下班打卡结束时间

    private long location_time;

    /**
     * Kept as a field so the popup's own button listeners can dismiss it.
     */
    private PopupWindow popupWindow_punch_card;

    @BindView(R.id.calendarView)
    CalendarView calendarView;

    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    /**
     * Bounds of the punch day, parsed from today's date plus "00:01" and "23:59". A click before
     * the first bound matches no branch and sends nothing.
     */
    private long final_end_time;
    private long final_start_time;


    /**
     * Handles every clickable view bound by ButterKnife. Back closes the screen, the punch area
     * runs the location and time checks, the rule and location icons both open the map screen, and
     * the month area switches the calendar view.
     */
    @OnClick({R.id.gather_back, R.id.rl_punch_card, R.id.punch_role, R.id.location, R.id.ll_slect_mon})
    public void oncllick(View view) {
        switch (view.getId()) {
            case R.id.gather_back:
                finish();
                break;
            case R.id.rl_punch_card://开始打卡
                // Wall-clock millis, compared against the four timestamps built in onSuccess. All
                // of them belong to the same day only if the screen was opened today.
                nowtime = new Date().getTime();//当前时间
                Log.e("aaa", "longitude:" + longitude);
                Log.e("aaa", "longitude_work:" + longitude_work);
                Log.e("aaa", "latitude:" + latitude);
                Log.e("aaa", "latitude_work:" + latitude_work);
//                把定位的经纬度和打卡点的经纬度传入计算距离的方法里面，看看距离在不在范围内
                if (longitude > 0 && longitude_work > 0 && latitude > 0 && latitude_work > 0) {
                    LatLng user = new LatLng(latitude, longitude);
                    LatLng des = new LatLng(latitude_work, longitude_work);
                    // Straight-line distance between the phone and the workplace. A distance not
                    // below range shows the out-of-range toast instead of sending.
                    float distance = AMapUtils.calculateLineDistance(user, des);
                    Log.e("aaa", "距离:" + distance);
                    if (distance < range) {
//                        在范围内，可以打卡
                        if (nowtime >= final_start_time && nowtime <= start_work_punchcard_time && startLabel == 0) {
//                            正常上班打卡
                            Map<String, Object> map = new HashMap<>();
                            map.put("userId", SPUtils.getStringFromSP("userid"));
                            map.put("time", new SimpleDateFormat("HH:mm").format(nowtime));
                            map.put("advance", false);//false是直接打卡，true是确认提前打卡
                            mPresenter.startpostInfoHava("/api/app/EmployeeClocking", PunchWorkBean.class, map);
                        } else if (nowtime >= start_work_punchcard_time && nowtime <= end_work_punchcard_time && startLabel == 0) {
//                            未打上班卡，到达下班卡之前，直接打卡
                            Map<String, Object> map = new HashMap<>();
                            // Inside the shift with no clock-in yet, so the punch is sent without
                            // a confirmation, with advance false, the same as an on-time clock-in.
                            map.put("userId", SPUtils.getStringFromSP("userid"));
                            map.put("time", new SimpleDateFormat("HH:mm").format(nowtime));
                            map.put("advance", false);//false是直接打卡，true是确认提前打卡
                            mPresenter.startpostInfoHava("/api/app/EmployeeClocking", PunchWorkBean.class, map);
                        } else if (nowtime >= start_work_punchcard_time && nowtime <= end_work_punchcard_time && startLabel != 0) {
//                            已经打卡上班了，再打卡就必须要弹窗确认提前下班
                            ScreenUtils.backgroundAlpha(0.5f, this);
                            // Already clocked in during the shift, so leaving needs confirmation.
                            // A full-screen popup is built and shown, and only its confirm button
                            // sends the punch, with advance true.
                            View contentView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_coerce_punch_card, null, false);
                            popupWindow_punch_card = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
                            popupWindow_punch_card.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
                            popupWindow_punch_card.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
                            TextView btn_cancle = contentView.findViewById(R.id.btn_cancle);
                            TextView btn_getvip = contentView.findViewById(R.id.btn_getvip);
                            btn_cancle.setOnClickListener(view1 -> popupWindow_punch_card.dismiss());
                            // Sends the early-leave punch using the stored click time, then closes
                            // the popup. The reply still arrives through onSuccess as a
                            // PunchWorkBean.
                            btn_getvip.setOnClickListener(view1 -> {
                                Map<String, Object> map = new HashMap<>();
                                map.put("userId", SPUtils.getStringFromSP("userid"));
                                map.put("time", new SimpleDateFormat("HH:mm").format(nowtime));
                                map.put("advance", true);//false是直接打卡，true是确认提前打卡
                                mPresenter.startpostInfoHava("/api/app/EmployeeClocking", PunchWorkBean.class, map);
                                popupWindow_punch_card.dismiss();
                            });

                            Pop_Utils pop_utils = new Pop_Utils();
                            pop_utils.poplisten(popupWindow_punch_card, Punch_Card_Activity.this);
                            pop_utils.setPopupDis(popupWindow_punch_card, contentView, this);
                            LayoutInflater inflater = LayoutInflater.from(this);
                            @SuppressLint("InflateParams") View outerView = inflater.inflate(R.layout.item_recognition_style, null);
                            popupWindow_punch_card.showAtLocation(outerView, Gravity.BOTTOM, 0, 0);
                            popupWindow_punch_card.setTouchable(true);
                        } else if (nowtime >= end_work_punchcard_time && nowtime <= final_end_time) {
//                            正常下班打卡，主动点击
                            Map<String, Object> map = new HashMap<>();
                            // After the shift end and before 23:59 this branch sends a normal
                            // clock-out without checking startLabel, so it also runs when no
                            // clock-in was recorded.
                            map.put("userId", SPUtils.getStringFromSP("userid"));
                            map.put("time", new SimpleDateFormat("HH:mm").format(nowtime));
                            map.put("advance", false);//false是不确认提前下班的，true是确认提前下班的.正常进来是false，点了popup之后就是true.
                            mPresenter.startpostInfoHava("/api/app/EmployeeClocking", PunchWorkBean.class, map);
                        }
                    } else {
//                        不在范围内，无法打卡
                        ToastUtils.showToast("还未到打卡范围内!");
                    }
                }
                break;

            case R.id.punch_role:
                // The rule text and the location icon open the same map screen.
                startActivity(new Intent(Punch_Card_Activity.this, Punch_Card_Map_Activity.class));
                break;

            case R.id.location:
                startActivity(new Intent(Punch_Card_Activity.this, Punch_Card_Map_Activity.class));
                break;

            case R.id.ll_slect_mon:
                // When the calendar is expanded, the tap opens the year picker at the stored year.
                // When it is collapsed, the first tap only expands it. year must hold digits or
                // parseInt throws.
                if (calendarLayout.isExpand()) {//展开
                    calendarView.showYearSelectLayout(Integer.parseInt(year));
                    mon_text.setVisibility(View.VISIBLE);
                } else {//收起
                    calendarLayout.expand();
                }
                break;
        }
    }

    @Override
    protected int Layout() {
        // Layout resource id for this screen, handed to the base activity.
        return R.layout.activity_punch_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Listeners are registered before any data request, so day selections made by the calendar
        // while it loads reach onCalendarSelect.
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnYearChangeListener(this);

        //定位
        inilocation();

//        年月直接获取当前时间的
        if (new SimpleDateFormat("MM").format(new Date().getTime()).startsWith("0")) {
            // Drops the leading zero of the month, so "07" becomes "7" and "12" stays "12". This
            // matches the unpadded month the calendar passes on selection.
            mon = new SimpleDateFormat("MM").format(new Date().getTime()).substring(1, 2);
            mon_text.setText(mon);
        } else {
            mon = new SimpleDateFormat("MM").format(new Date().getTime());
            mon_text.setText(mon);
        }
        day = new SimpleDateFormat("dd").format(new Date().getTime());
        day_text.setText(day);
        year = new SimpleDateFormat("yyyy").format(new Date().getTime());
        year_text.setText(year);


//         判断打卡状态
        iniPunchType();

//       请求HolidayBean，获取月份下的标记
        Map<String, Object> map = new HashMap<>();
        // This first month-marks request sends the two-digit month such as "07". Later requests
        // from onCalendarSelect send the unpadded form such as "7".
        map.put("month", new SimpleDateFormat("MM").format(new Date().getTime()));
        map.put("userId", SPUtils.getStringFromSP("userid"));
        mPresenter.startpostInfoHava1("/api/app/getHoliday", HolidayBean.class, map, "");

    }


    /**
     * Asks the server for the shift conditions. The GetCondition_Bean reply in onSuccess fills the
     * fields that the punch click depends on.
     */
    private void iniPunchType() {
        //        请求进入页面Bean，获取打卡类型和排班时间
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        mPresenter.startgetInfoHavaToken("/api/app/getCondition", GetCondition_Bean.class, map, "");
    }

    /**
     * Left empty, so no progress indicator is shown while requests run.
     */
    @Override
    public void showProgressDialog(Context context) {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onError(String error) {
        // Each request failure goes straight to a toast, and no field is changed.
        ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess(Object o) {
        // Shift conditions. These set the workplace point, range and labels and turn the shift
        // strings into millis for the punch checks, then show the recorded punch times and their
        // states.
        if (o instanceof GetCondition_Bean) {
            GetCondition_Bean.DataDTO dataDTO = ((GetCondition_Bean) o).getData();
            longitude_work = dataDTO.getLongitude();
            latitude_work = dataDTO.getLatitude();
            range = dataDTO.getRange();
            startLabel = dataDTO.getStartLabel();
            endLabel = dataDTO.getEndLabel();

            startTime = dataDTO.getStartTime();
            endTime = dataDTO.getEndTime();

//            初始打卡时间
            SimpleDateFormat year_mon_day_simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd ");
            String year_mon_day = year_mon_day_simpleDateFormat.format(new Date().getTime());
            // Each bound is today's "yyyy-MM-dd " prefix joined with a server time string and
            // parsed by TimeUtils. For a startTime of "09:00" the prefix and time are joined as
            // today's date followed by 09:00.
            start_work_punchcard_time = TimeUtils.StringToTimestamp3(year_mon_day + startTime);
            end_work_punchcard_time = TimeUtils.StringToTimestamp3(year_mon_day + endTime);
            final_start_time = TimeUtils.StringToTimestamp3(year_mon_day + "00:01");
            final_end_time = TimeUtils.StringToTimestamp3(year_mon_day + "23:59");

//            获取打卡状态
            if (!dataDTO.getGoWork().isEmpty()) {
                start_work_time.setText(dataDTO.getGoWork());
            }
            if (!dataDTO.getEndWork().isEmpty()) {
                end_work_time.setText(dataDTO.getEndWork());
            }

            // Only labels 1 and 3 change the text, to a red or green status. With any other value
            // the text already shown stays.
            if (startLabel == 1) {//上班打卡状态: 0-未打卡,1-迟到,3-正常
                start_punch_type.setText("迟到打卡!");
                start_punch_type.setTextColor(Color.rgb(255, 0, 0));
            } else if (startLabel == 3) {//上班打卡状态: 0-未打卡,1-迟到,3-正常
                start_punch_type.setText("正常打卡!");
                start_punch_type.setTextColor(Color.rgb(0, 255, 0));
            }

            if (endLabel == 2) {//下班打卡状态: 0-未打卡,2-早退,3-正常
                end_punch_type.setText("早退打卡!");
                end_punch_type.setTextColor(Color.rgb(255, 0, 0));
            } else if (endLabel == 3) {//下班打卡状态: 0-未打卡,2-早退,3-正常
                end_punch_type.setText("正常打卡!");
                end_punch_type.setTextColor(Color.rgb(0, 255, 0));
            }
        }

        // Reply to a punch. It refreshes startLabel and endLabel so the next click takes the right
        // branch, updates the shown times and states, and toasts the server's message.
        if (o instanceof PunchWorkBean) {
            PunchWorkBean.DataDTO dataDTO = ((PunchWorkBean) o).getData();
            startLabel = dataDTO.getStartLabel();
            endLabel = dataDTO.getEndLabel();

            if (!dataDTO.getGoWork().isEmpty()) {
                start_work_time.setText(dataDTO.getGoWork());
            }
            if (!dataDTO.getEndWork().isEmpty()) {
                end_work_time.setText(dataDTO.getEndWork());
            }

            if (startLabel == 1) {//上班打卡状态: 0-未打卡,1-迟到,3-正常
                start_punch_type.setText("迟到打卡!");
                start_punch_type.setTextColor(Color.rgb(255, 0, 0));
            } else if (startLabel == 3) {//上班打卡状态: 0-未打卡,1-迟到,3-正常
                start_punch_type.setText("正常打卡!");
                start_punch_type.setTextColor(Color.rgb(0, 255, 0));
            }
            if (endLabel == 2) {//下班打卡状态: 0-未打卡,2-早退,3-正常
                end_punch_type.setText("早退打卡!");
                end_punch_type.setTextColor(Color.rgb(255, 0, 0));
            } else if (endLabel == 3) {//下班打卡状态: 0-未打卡,2-早退,3-正常
                end_punch_type.setText("正常打卡!");
                end_punch_type.setTextColor(Color.rgb(0, 255, 0));
            }

            ToastUtils.showToast(dataDTO.getMsg());
        }

        // Month marks. Each record becomes a colored one-character scheme on its calendar day.
        if (o instanceof HolidayBean) {
            HolidayBean holidayBean = (HolidayBean) o;
            List<HolidayBean.DataDTO> list = holidayBean.getData();

            // The map key is the string form of the built Calendar, so a second record for the
            // same day replaces the first. Each record's Calendar is built twice, once for the key
            // and once for the value. Labels other than the five checked are skipped.
            Map<String, Calendar> map = new HashMap<>();
            Log.e("aaa", "((HolidayBean) o).getData().size():" + ((HolidayBean) o).getData().size());
            for (int i = 0; i < ((HolidayBean) o).getData().size(); i++) {
                if (list.get(i).getLabel().equals("sleep")) {
                    map.put(getSchemeCalendar(list.get(i).getYear(), list.get(i).getMonth(), list.get(i).getDay(), -12526811, "休").toString(),
                            getSchemeCalendar(list.get(i).getYear(), list.get(i).getMonth(), list.get(i).getDay(), -12526811, "休"));
                } else if (list.get(i).getLabel().equals("work") || (list.get(i).getLabel().equals("normally"))) {
                    map.put(getSchemeCalendar(list.get(i).getYear(), list.get(i).getMonth(), list.get(i).getDay(), -16679937, "班").toString(),
                            getSchemeCalendar(list.get(i).getYear(), list.get(i).getMonth(), list.get(i).getDay(), -16679937, "班"));
                } else if (list.get(i).getLabel().equals("late")) {
                    map.put(getSchemeCalendar(list.get(i).getYear(), list.get(i).getMonth(), list.get(i).getDay(), -65536, "迟").toString(),
                            getSchemeCalendar(list.get(i).getYear(), list.get(i).getMonth(), list.get(i).getDay(), -65536, "迟"));
                } else if (list.get(i).getLabel().equals("leaveEarly")) {
                    map.put(getSchemeCalendar(list.get(i).getYear(), list.get(i).getMonth(), list.get(i).getDay(), -65536, "退").toString(),
                            getSchemeCalendar(list.get(i).getYear(), list.get(i).getMonth(), list.get(i).getDay(), -65536, "退"));
                }
            }
            // Passes this month's mark map to the calendar view in one call.
            calendarView.setSchemeDate(map);

        }

        // Record of the day picked on the calendar.
        if (o instanceof QueryRecordsBean) {//某一天的打卡记录
            QueryRecordsBean.DataDTO dataDTO = ((QueryRecordsBean) o).getData();

            startLabel = dataDTO.getStartLabel();
            endLabel = dataDTO.getEndLabel();
            // Unlike the other handlers, times are set even when empty, so a day with no punches
            // clears the previous day's times.
            start_work_time.setText(dataDTO.getGoWork());
            end_work_time.setText(dataDTO.getEndWork());


            // Here label 0 clears the status text as well, so switching to an unpunched day does
            // not keep the old status.
            if (startLabel == 1) {//获取打卡状态：0-未打卡，1-迟到，2-早退，3-正常，
                start_punch_type.setText("迟到打卡!");
                start_punch_type.setTextColor(Color.rgb(255, 0, 0));
            } else if (startLabel == 3) {//获取打卡状态：0-未打卡，1-迟到，2-早退，3-正常，
                start_punch_type.setText("正常打卡!");
                start_punch_type.setTextColor(Color.rgb(0, 255, 0));
            } else if (startLabel == 0) {//获取打卡状态：0-未打卡，1-迟到，2-早退，3-正常，
                start_punch_type.setText("");
            }

            if (endLabel == 2) {//获取打卡状态：0-未打卡，1-迟到，2-早退，3-正常，
                end_punch_type.setText("早退打卡!");
                end_punch_type.setTextColor(Color.rgb(255, 0, 0));
            } else if (endLabel == 3) {//获取打卡状态：0-未打卡，1-迟到，2-早退，3-正常，
                end_punch_type.setText("正常打卡!");
                end_punch_type.setTextColor(Color.rgb(0, 255, 0));
            } else if (endLabel == 0) {//获取打卡状态：0-未打卡，1-迟到，2-早退，3-正常，
                end_punch_type.setText("");
            }
        }
    }

    /**
     * Builds a calendar-view day carrying a mark color and text. Year, month and day are passed
     * through without checks.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);

        return calendar;
    }

    /**
     * Interface callbacks this screen does not use. They are left empty.
     */
    @Override
    public void onGetAllEntities(List<PhoneEntity> plist) {

    }

    @Override
    public void onGetAllError(Throwable throwable) {

    }

    @Override
    protected void startCoding() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops updates and releases the client created in inilocation. This needs initView to
        // have run, because the client is null before that.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void inilocation() {
//        初始化定位
        mLocationOption = new AMapLocationClientOption();
        // The client uses the application context, so it does not hold on to this activity. The
        // listener is attached before start, so the first fix reaches mLocationListener.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //先停止定位
        mLocationClient.stopLocation();

        //低功耗模式，只用网络，不用GPS
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);


        mLocationOption.setInterval(2000);//可选，设置定位间隔。默认为2秒

        mLocationOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mLocationOption.setLocationCacheEnable(true);//可选，设置是否使用缓存定位，默认为true

        // The option object is handed to the client at this point. The mode and once-latest
        // settings below are changed on the same object after it was handed over.
        mLocationClient.setLocationOption(mLocationOption);

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setOnceLocationLatest(true);//是否等待wifi刷新，默认为false。如果设置为true,会自动变为单次定位，持续定位时不要使用

        // Starts locating. Fixes arrive through mLocationListener until onDestroy stops the
        // client.
        mLocationClient.startLocation();
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Shows the picked day and its lunar text, stores it in year, mon and day, requests that
        // day's record and the month's marks, and then toggles the punch button.
        year_text.setText(calendar.getYear() + "");
        mon_text.setText(calendar.getMonth() + "");
        day_text.setText(calendar.getDay() + "");

        nong_text.setText(calendar.getLunar() + "");

        year = calendar.getYear() + "";
        mon = calendar.getMonth() + "";
        day = calendar.getDay() + "";
//        请求获取某一天的打卡信息
        Map map = new HashMap();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        // The date is sent unpadded, so month 7 and day 5 give year-7-5. Padding only happens
        // after both requests.
        map.put("date", year + "-" + mon + "-" + day);
        mPresenter.startpostInfoHava1("/api/app/queryRecords", QueryRecordsBean.class, map, "");

//       请求HolidayBean，获取月份下的标记
        Map<String, Object> holidayParams = new HashMap<>();
        holidayParams.put("month", mon);
        holidayParams.put("userId", SPUtils.getStringFromSP("userid"));
        mPresenter.startpostInfoHava1("/api/app/getHoliday", HolidayBean.class, holidayParams, "");


        String nowtime = new SimpleDateFormat("yyyy-MM-dd").format(new Date().getTime());//当前时间
        // Pads to two digits so the picked date has the same "yyyy-MM-dd" form as today's. The
        // padded mon and day stay in the fields afterwards.
        if (mon.length() < 2){
            mon = "0"+mon;
        }if (day.length() < 2){
            day = "0"+day;
        }
        String selecttime = year + "-" + mon + "-" + day;
        // The punch button shows only when the picked date matches today's date string. Every
        // other day hides it, so past or future days cannot be punched.
        if (nowtime.equals(selecttime)) {
            rl_punch_card.setVisibility(View.VISIBLE);
        }else {
            rl_punch_card.setVisibility(View.GONE);
        }
        Log.e("aaa","日期比较:"+nowtime);
        Log.e("aaa","日期比较:"+selecttime);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Year changes need no handling. Reloading happens only on day selection.
     */
    @Override
    public void onYearChange(int year) {

    }
}
