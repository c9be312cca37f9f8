/*
 * Shows an attendance screen with a calendar, the signed-in user's check-in and check-out times,
 * and a punch button that records attendance only when the device is near the configured
 * workplace. initView reads the stored role. Normal and department users get the personal panel,
 * plus requests for the punch rules and the month's schedule, while company users get the admin
 * panel. Every server reply comes back through onSuccess, which dispatches on the reply type and
 * fills fields that the punch button later reads, so a punch does nothing useful until the rules
 * reply has arrived. The location listener keeps the device coordinates current, and selecting a
 * calendar day reloads that day's records and shows the punch button only for today.
 */
package com.github.welvorix.ui.punch_card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.github.welvorix.mvp.base.BaseFragment22;
import com.github.welvorix.ui.call_records.CallRecordView;
import com.github.welvorix.ui.punch_card.cardcompancy.CardSettingActivity;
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

public class PunchCardFragment extends BaseFragment22 implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CallRecordView {


    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.year_text)
    TextView year_text;
    @BindView(R.id.mon_text)
    TextView mon_text;
    @BindView(R.id.day_text)
    TextView day_text;
    @BindView(R.id.ll_card_set)
    LinearLayout ll_card_set;
    @BindView(R.id.ll_normal)
    RelativeLayout ll_normal;
    @BindView(R.id.ll_company)
    LinearLayout ll_company;
    @BindView(R.id.punch_role)
    TextView punch_role;
    @BindView(R.id.ll_slect_mon)
    LinearLayout ll_slect_mon;
    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.start_work_time)
    TextView start_work_time;
    @BindView(R.id.start_punch_type)
    TextView start_punch_type;
    @BindView(R.id.end_work_time)
    TextView end_work_time;
    @BindView(R.id.end_punch_type)
    TextView end_punch_type;
    @BindView(R.id.rl_punch_card)
    RelativeLayout rl_punch_card;
    @BindView(R.id.nong_text)
    TextView nong_text;
    /**
     * Confirmation popup for a punch whose check-in label is already non-zero. It is rebuilt on
     * each such click and also read by the lambdas that dismiss it.
     */
    private PopupWindow popupWindow_punch_card;

    /**
     * Last device coordinates from the location listener. They stay 0 until the first successful
     * fix, and the punch check treats 0 as unknown.
     */
    private double longitude = 0;
    private double latitude = 0;
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mLocationClient;

    /**
     * Workplace coordinates from the rules reply. They stay 0 until that reply arrives, which also
     * keeps the punch branch from reading range and startLabel while they are still null.
     */
    private double longitude_work = 0;
    private double latitude_work = 0;
    private String startTime;
    /**
     * Check-in and check-out status codes, refreshed by the rules, punch and day-record replies.
     * In this code 1 means late, 2 means left early, 3 means normal and 0 clears the text. Any
     * other value leaves the label unchanged.
     */
    private Integer startLabel;
    private Integer endLabel;

    @Override
    protected void startCoding() {
    }

    @Override
    protected void initView(View view) {
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnYearChangeListener(this);
        inilocation();
        // Formats the month as two digits and strips a leading zero for display. So "03" is stored
        // in mon as "3", while "11" is kept as is.
        if (new SimpleDateFormat("MM").format(Long.valueOf(new Date().getTime())).startsWith("0")) {
            mon = new SimpleDateFormat("MM").format(Long.valueOf(new Date().getTime())).substring(1, 2);
            mon_text.setText(mon);
        } else {
            mon = new SimpleDateFormat("MM").format(Long.valueOf(new Date().getTime()));
            mon_text.setText(mon);
        }
        day = new SimpleDateFormat("dd").format(Long.valueOf(new Date().getTime()));
        day_text.setText(day);
        year = new SimpleDateFormat("yyyy").format(Long.valueOf(new Date().getTime()));
        year_text.setText(year);

        // Roles other than the three checked here leave both panels in their layout default and
        // send no requests.
        if (SPUtils.getStringFromSP("role").equals("normal") || SPUtils.getStringFromSP("role").equals("department")) {
            ll_normal.setVisibility(View.VISIBLE);
            ll_company.setVisibility(View.GONE);

            iniPunchType();


            Map<String, Object> map = new HashMap<>();
            // The month is sent zero-padded here, for example "03", while onCalendarSelect sends
            // it unpadded, for example "3".
            map.put("month", new SimpleDateFormat("MM").format(Long.valueOf(new Date().getTime())));
            map.put("userId", SPUtils.getStringFromSP("userid"));
            mPresenter.startpostInfoHava1("/api/app/getHoliday", HolidayBean.class, map, "");


        } else if (SPUtils.getStringFromSP("role").equals("company")) {
            ll_normal.setVisibility(View.GONE);
            ll_company.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for the punch rules: workplace position, allowed radius, start and end times and
     * today's labels. The reply is handled in the GetCondition_Bean branch of onSuccess.
     */
    private void iniPunchType() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        mPresenter.startgetInfoHavaToken("/api/app/getCondition", GetCondition_Bean.class, map, "");
    }

    /**
     * Butter Knife binds this handler to the five listed views, and the switch dispatches on the
     * id of the clicked one.
     */
    @OnClick({R.id.ll_card_set, R.id.ll_history, R.id.ll_slect_mon, R.id.rl_punch_card, R.id.punch_role})
    public void oncllick(View view) {

        switch (view.getId()) {
            case R.id.punch_role:
                Intent intent = new Intent(getActivity(), PunchStatisticsActivity.class);
                // An empty id is passed to the statistics screen.
                intent.putExtra("id", "");
                startActivity(intent);
                break;
            case R.id.ll_card_set:
                Intent intent1 = new Intent(getActivity(), CardSettingActivity.class);

                Log.e("aaa", "latitude:" + latitude);
                Log.e("aaa", "longitude:" + longitude);

                // Coordinates are passed as strings and are "0.0" if no fix has arrived yet.
                intent1.putExtra("longitude", "" + longitude);
                intent1.putExtra("latitude", "" + latitude);
                startActivity(intent1);
                break;
            case R.id.ll_history:
                // Only the company role opens the history screen; every other role gets a toast
                // instead.
                if (SPUtils.getStringFromSP("role").equals("company")) {
                    startActivity(new Intent(getActivity(), PunchCardHistoryActivity.class));
                } else {
                    ToastUtils.showToast("只有企业管理员才可以访问");
                }

                break;
            case R.id.ll_slect_mon:
                // The first tap on a collapsed calendar only expands it. A tap on the expanded
                // calendar opens the year picker at the year last shown.
                if (!calendarLayout.isExpand()) {
                    calendarLayout.expand();
                    return;
                }
                calendarView.showYearSelectLayout(Integer.parseInt(year));
                mon_text.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_punch_card:
                // Stored in a field so the popup's confirm button sends the time of this click,
                // not the time of the confirmation.
                nowtime = new Date().getTime();
                Log.e("aaa", "longitude:" + longitude);
                Log.e("aaa", "longitude_work:" + longitude_work);
                Log.e("aaa", "latitude:" + latitude);
                Log.e("aaa", "latitude_work:" + latitude_work);
                // All four coordinates must be positive, so a missing fix or missing workplace
                // falls to the else branch below.
                if (longitude > 0 && longitude_work > 0 && latitude > 0 && latitude_work > 0) {
                    LatLng latlng1 = new LatLng(latitude, longitude);
                    LatLng latlng2 = new LatLng(latitude_work, longitude_work);
                    // Straight-line distance in metres, compared against the radius from the rules
                    // reply.
                    float distance = AMapUtils.calculateLineDistance(latlng1, latlng2);
                    Log.e("aaa", "距离:" + distance);
                    if (distance < range) {
                        // The windows are tested in order and the first match wins; edge times
                        // belong to the earlier window. For example, with start 09:00 and end
                        // 18:00 and startLabel 0, a click at 08:30 sends a normal punch. With
                        // startLabel 3, a click at 12:00 opens the confirm popup and a click at
                        // 19:00 sends a normal punch. With startLabel 1, a click at 08:30 matches
                        // no branch and nothing happens.
                        if (nowtime >= final_start_time && nowtime <= start_work_punchcard_time && startLabel == 0) {
                            //早上打卡时间段                          里面不提示
                            Map<String, Object> map = new HashMap<>();
                            map.put("userId", SPUtils.getStringFromSP("userid"));
                            map.put("time", new SimpleDateFormat("HH:mm").format(Long.valueOf(nowtime)));
                            map.put("advance", false);
                            mPresenter.startpostInfoHava("/api/app/EmployeeClocking", PunchWorkBean.class, map);
                        } else if (nowtime >= start_work_punchcard_time && nowtime <= end_work_punchcard_time && startLabel == 0) {
                            //标准的应该打卡时间
                            Map<String, Object> map = new HashMap<>();
                            map.put("userId", SPUtils.getStringFromSP("userid"));
                            map.put("time", new SimpleDateFormat("HH:mm").format(Long.valueOf(nowtime)));
                            map.put("advance", false);
                            mPresenter.startpostInfoHava("/api/app/EmployeeClocking", PunchWorkBean.class, map);
                        } else if (nowtime >= start_work_punchcard_time && nowtime <= end_work_punchcard_time && startLabel != 0) {
                            //标准的应该打卡时间
                            //以下提示框渲染
                            ScreenUtils.backgroundAlpha(0.5f, getActivity());


                            LayoutInflater inflater = (LayoutInflater) getActivity()
                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View popView = inflater.inflate(R.layout.item_coerce_punch_card, null, false);
                            popupWindow_punch_card = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
                            //设置窗口：宽高
                            popupWindow_punch_card.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                            // Overrides the WRAP_CONTENT height given to the constructor, so the
                            // popup fills the screen.
                            popupWindow_punch_card.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                            TextView btn_cancle = popView.findViewById(R.id.btn_cancle);
                            TextView btn_getvip = popView.findViewById(R.id.btn_getvip);


                            //监听关闭弹窗
                            btn_cancle.setOnClickListener(v1 -> {
                                popupWindow_punch_card.dismiss();
                            });
                            // Confirming sends the punch with advance true and the time captured
                            // at the click, then closes the popup. The reply updates labels
                            // through the PunchWorkBean branch.
                            btn_getvip.setOnClickListener(v1 -> {
                                Map<String, Object> map = new HashMap<>();
                                map.put("userId", SPUtils.getStringFromSP("userid"));
                                map.put("time", new SimpleDateFormat("HH:mm").format(Long.valueOf(nowtime)));
                                map.put("advance", true);
                                mPresenter.startpostInfoHava("/api/app/EmployeeClocking", PunchWorkBean.class, map);
                                popupWindow_punch_card.dismiss();

                            });

                            //                销毁弹出框
                            Pop_Utils pop = new Pop_Utils();
                            pop.poplisten(popupWindow_punch_card, getActivity());
                            //控制弹窗弹出位置
                            pop.setPopupDis(popupWindow_punch_card, popView, getActivity());
                            //                获取主布局文件。popWindow依附的View
                            View anchor = LayoutInflater.from(getActivity()).inflate(R.layout.item_recognition_style, null);
                            // Shown at the bottom with no offset. The popup is focusable because
                            // the constructor received true.
                            popupWindow_punch_card.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

                            popupWindow_punch_card.setTouchable(true);

                        } else if (nowtime >= end_work_punchcard_time && nowtime <= final_end_time) {
                            //晚上打卡时间段                          里面不提示
                            Map<String, Object> map = new HashMap<>();
                            map.put("userId", SPUtils.getStringFromSP("userid"));
                            map.put("time", new SimpleDateFormat("HH:mm").format(Long.valueOf(nowtime)));
                            map.put("advance", false);
                            mPresenter.startpostInfoHava("/api/app/EmployeeClocking", PunchWorkBean.class, map);
                        }
                    } else {
                        ToastUtils.showToast("还未到打卡范围内!");
                    }
                } else {
                    // The workplace is checked first, so when both are unset the admin message
                    // wins. If both are non-zero but one is negative, no toast appears.
                    if (longitude_work == 0) {
                        ToastUtils.showToast("请联系管理员设置打卡地点");
                    } else if (longitude == 0) {
                        ToastUtils.showToast("定位权限获取失败");
                    }
                }


                break;
        }
    }

    /**
     * Time of the latest punch click, in epoch milliseconds.
     */
    private long nowtime;
    /**
     * Allowed punch radius in metres, from the rules reply. It is unboxed in the distance check.
     */
    private Integer range;
    private String endTime;
    private long end_work_punchcard_time;
    /**
     * The 00:01 and 23:59 bounds of today, built together with the work times when the rules reply
     * arrives. They stay tied to that day until the rules are requested again.
     */
    private long final_start_time;
    private long final_end_time;

    /**
     * Single callback for every presenter request. It dispatches by reply type, and each branch
     * updates only the fields and views for that request.
     */
    @Override
    public void onSuccess(Object obj) {
        if (obj instanceof GetCondition_Bean) {
            GetCondition_Bean.DataDTO data = ((GetCondition_Bean) obj).getData();
            if (data != null) {
                longitude_work = data.getLongitude();
                latitude_work = data.getLatitude();
                range = data.getRange();
                startLabel = data.getStartLabel();
                endLabel = data.getEndLabel();
                startTime = data.getStartTime();
                endTime = data.getEndTime();
                // The trailing space lets the "HH:mm" strings be appended directly. For example,
                // "2024-03-05 " plus "09:00" is parsed into epoch milliseconds by TimeUtils.
                String date = new SimpleDateFormat("yyyy-MM-dd ").format(Long.valueOf(new Date().getTime()));
                start_work_punchcard_time = TimeUtils.StringToTimestamp3(date + startTime);
                end_work_punchcard_time = TimeUtils.StringToTimestamp3(date + endTime);
                final_start_time = TimeUtils.StringToTimestamp3(date + "00:01");
                final_end_time = TimeUtils.StringToTimestamp3(date + "23:59");

                // Empty times keep whatever the views already show.
                if (!data.getGoWork().isEmpty()) {
                    start_work_time.setText(data.getGoWork());
                }
                if (!data.getEndWork().isEmpty()) {
                    end_work_time.setText(data.getEndWork());
                }
                // This same label-to-text mapping is repeated in the punch and day-record
                // branches. Change all three together.
                if (startLabel == 1) {
                    start_punch_type.setText("迟到打卡!");
                    start_punch_type.setTextColor(Color.rgb(255, 0, 0));
                } else if (startLabel == 3) {
                    start_punch_type.setText("正常打卡!");
                    start_punch_type.setTextColor(Color.rgb(0, 255, 0));
                }
                if (endLabel == 2) {
                    end_punch_type.setText("早退打卡!");
                    end_punch_type.setTextColor(Color.rgb(255, 0, 0));
                } else if (endLabel == 3) {
                    end_punch_type.setText("正常打卡!");
                    end_punch_type.setTextColor(Color.rgb(0, 255, 0));
                }

            }


        }
        // Reply to a punch. Unlike the rules reply, data1 is used without a null check, and the
        // server message is always shown as a toast.
        if (obj instanceof PunchWorkBean) {
            PunchWorkBean.DataDTO data1 = ((PunchWorkBean) obj).getData();

            startLabel = data1.getStartLabel();
            endLabel = data1.getEndLabel();
            if (!data1.getGoWork().isEmpty()) {
                start_work_time.setText(data1.getGoWork());
            }
            if (!data1.getEndWork().isEmpty()) {
                end_work_time.setText(data1.getEndWork());
            }
            if (startLabel == 1) {
                start_punch_type.setText("迟到打卡!");
                start_punch_type.setTextColor(Color.rgb(255, 0, 0));
            } else if (startLabel == 3) {
                start_punch_type.setText("正常打卡!");
                start_punch_type.setTextColor(Color.rgb(0, 255, 0));
            }
            if (endLabel == 2) {
                end_punch_type.setText("早退打卡!");
                end_punch_type.setTextColor(Color.rgb(255, 0, 0));
            } else if (endLabel == 3) {
                end_punch_type.setText("正常打卡!");
                end_punch_type.setTextColor(Color.rgb(0, 255, 0));
            }
            ToastUtils.showToast(data1.getMsg());
        }


        if (obj instanceof HolidayBean) {  //请求排班信息
            List<HolidayBean.DataDTO> data = ((HolidayBean) obj).getData();
            // Keyed by the Calendar's string form, so an entry that builds the same date twice
            // keeps only the last colour and mark.
            HashMap<String, Calendar> map = new HashMap<>();


            Log.e("aaa", "((HolidayBean) o).getData().size():" + ((HolidayBean) obj).getData().size());

            // Labels map to marks: sleep gives a green rest mark, work or normally gives a blue
            // work mark, late gives a red late mark, leaveEarly gives a red early-leave mark.
            // Other labels leave the day unmarked.
            for (int i = 0; i < ((HolidayBean) obj).getData().size(); i++) {
                if (data.get(i).getLabel().equals("sleep")) {
                    map.put(getSchemeCalendar(data.get(i).getYear(), data.get(i).getMonth(), data.get(i).getDay(), 0xFF40DB25, "休").toString(),
                            getSchemeCalendar(data.get(i).getYear(), data.get(i).getMonth(), data.get(i).getDay(), 0xFF40DB25, "休"));
                } else if (data.get(i).getLabel().equals("work") || data.get(i).getLabel().equals("normally")) {
                    map.put(getSchemeCalendar(data.get(i).getYear(), data.get(i).getMonth(), data.get(i).getDay(), 0xFF017BFF, "班").toString(),
                            getSchemeCalendar(data.get(i).getYear(), data.get(i).getMonth(), data.get(i).getDay(), 0xFF017BFF, "班"));
                } else if (data.get(i).getLabel().equals("late")) {
                    map.put(getSchemeCalendar(data.get(i).getYear(), data.get(i).getMonth(), data.get(i).getDay(), 0xFFFF0000, "迟").toString(),
                            getSchemeCalendar(data.get(i).getYear(), data.get(i).getMonth(), data.get(i).getDay(), 0xFFFF0000, "迟"));
                } else if (data.get(i).getLabel().equals("leaveEarly")) {
                    map.put(getSchemeCalendar(data.get(i).getYear(), data.get(i).getMonth(), data.get(i).getDay(), 0xFFFF0000, "退").toString(),
                            getSchemeCalendar(data.get(i).getYear(), data.get(i).getMonth(), data.get(i).getDay(), 0xFFFF0000, "退"));
                }
            }

            // Replaces all marks on the calendar with this month's set.
            calendarView.setSchemeDate(map);
        }


        // Day-record reply for the selected date. Unlike the other branches, it writes the times
        // even when they are empty and clears labels whose code is 0, so stale text from another
        // day is not left behind.
        if (obj instanceof QueryRecordsBean) {
            QueryRecordsBean.DataDTO data = ((QueryRecordsBean) obj).getData();
            startLabel = data.getStartLabel();
            endLabel = data.getEndLabel();

            start_work_time.setText(data.getGoWork());
            end_work_time.setText(data.getEndWork());
            if (startLabel == 1) {
                start_punch_type.setText("迟到打卡!");
                start_punch_type.setTextColor(Color.rgb(255, 0, 0));
            } else if (startLabel == 3) {
                start_punch_type.setText("正常打卡!");
                start_punch_type.setTextColor(Color.rgb(0, 255, 0));
            } else if (startLabel == 0) {
                start_punch_type.setText("");
            }
            if (endLabel == 2) {
                end_punch_type.setText("早退打卡!");
                end_punch_type.setTextColor(Color.rgb(255, 0, 0));
            } else if (endLabel == 3) {
                end_punch_type.setText("正常打卡!");
                end_punch_type.setTextColor(Color.rgb(0, 255, 0));
            } else if (endLabel == 0) {
                end_punch_type.setText("");
            }

        }


    }


    /**
     * Builds a scheme Calendar that the calendar view uses to colour and label one day.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }


    @Override
    protected int Layout() {
        return R.layout.activity_punch_card_fragment;
    }

    /**
     * Receives fixes from the location client. Only successful fixes overwrite the coordinates, so
     * after a failure the last good position stays in use.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //可在其中解析amapLocation获取相应内容。
                    location_time = amapLocation.getTime();
                    //获取经度
                    longitude = amapLocation.getLongitude();
                    //获取纬度
                    latitude = amapLocation.getLatitude();
                    Log.e("aaa", "longitude" + longitude + "," + latitude);
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                    Log.e("aaa", "定位错误信息:" + amapLocation.getErrorCode()
                            + ", errInfo:" + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Time of the last successful fix. It is stored here and not read anywhere else.
     */
    private long location_time;
    /**
     * Date parts of the selected day as strings. Month and day are unpadded after initView but
     * zero-padded after onCalendarSelect.
     */
    private String year;
    private String mon;
    private String day;
    /**
     * Start of working hours today, in epoch milliseconds, from the rules reply.
     */
    private long start_work_punchcard_time;

    /**
     * Creates the location client, attaches the listener and starts continuous location in
     * battery-saving mode. Fixes arrive every 2000 ms with a 30000 ms network timeout and cached
     * positions allowed.
     */
    private void inilocation() {
        //高德地图初始化
        mLocationOption = new AMapLocationClientOption();
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //停止定位
        mLocationClient.stopLocation();
        //设置定位模式为低功耗模式 定位间隔为2秒
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setInterval(2000);
        mLocationOption.setHttpTimeOut(30000);
        mLocationOption.setLocationCacheEnable(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setOnceLocationLatest(true);
        //开始定位
        mLocationClient.startLocation();
    }

    @Override
    public void showProgressDialog(Context ctx) {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the location client so it no longer calls the listener after the
        // fragment is gone.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onGetAllEntities(List<PhoneEntity> entities) {

    }

    @Override
    public void onGetAllError(Throwable throwable) {

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Fired when a day is picked. It updates the header, then requests the day's records and that
     * month's schedule marks. The month is unpadded, so for 5 March 2024 it sends date "2024-3-5"
     * and month "3".
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        year_text.setText("" + calendar.getYear());
        mon_text.setText("" + calendar.getMonth());
        day_text.setText("" + calendar.getDay());
        nong_text.setText("" + calendar.getLunar());
        year = "" + calendar.getYear();
        mon = "" + calendar.getMonth();
        day = "" + calendar.getDay();


        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        // Built before the padding below, so the record date is unpadded.
        map.put("date", year + "-" + mon + "-" + day);
        mPresenter.startpostInfoHava1("/api/app/queryRecords", QueryRecordsBean.class, map, "");


        //月份排版信息
        Map<String, Object> map1 = new HashMap<>();
        map1.put("month", mon);
        map1.put("userId", SPUtils.getStringFromSP("userid"));
        mPresenter.startpostInfoHava1("/api/app/getHoliday", HolidayBean.class, map1, "");

        String date = new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(new Date().getTime()));
        // Padding is applied only for the comparison with today's "yyyy-MM-dd" string. It also
        // leaves mon and day padded afterwards; for example, "3" becomes "03".
        if (mon.length() < 2) {
            mon = "0" + mon;
        }
        if (day.length() < 2) {
            day = "0" + day;
        }
        String date1 = year + "-" + mon + "-" + day;
        // The punch button is visible only when the selected day is today.
        if (date.equals(date1)) {
            rl_punch_card.setVisibility(View.VISIBLE);
        } else {
            rl_punch_card.setVisibility(View.GONE);
        }

        Log.e("aaa", "日期比较:" + date);
        Log.e("aaa", "日期比较:" + date1);


    }


    @Override
    public void onYearChange(int year) {

    }
}
