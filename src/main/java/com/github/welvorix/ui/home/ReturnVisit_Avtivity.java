/*
 * Marks dates with call-back entries on a calendar, lists the entries of the chosen day, and runs
 * a dial-and-report flow for each listed number. A tap goes through onCallClick, which clears the
 * number with a blacklist service and a filtration service and picks a route in isCallType. It
 * then goes to makePhoneCall, which uploads a placeholder record, keeps its id_ and dials. When
 * PhoneCallListener sees the call go off hook and back to idle, or the SIP release event arrives,
 * the call log is polled and the record is either uploaded at once or completed in a dialog.
 * phonetext, id_, durationTime and file carry state between these steps.
 */
package com.github.welvorix.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.provider.CallLog;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.welvorix.adapter.Calen_Adapter;
import com.github.welvorix.adapter.CallLabelAdapter;
import com.github.welvorix.bean.Black_AddBean;
import com.github.welvorix.bean.Black_VerifyBean;
import com.github.welvorix.bean.CalenDateBean;
import com.github.welvorix.bean.CalenDateListBean;
import com.github.welvorix.bean.Phone_MessageBean;
import com.github.welvorix.bean.Record_FileBean;
import com.github.welvorix.bean.Return_deleteBean;
import com.github.welvorix.bean.SjtxFiltrationBean;
import com.github.welvorix.models.database.entitiy.PhoneEntity;
import com.github.welvorix.models.database.repository.PhoneRepository;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.ui.call_records.CallRecordPresenter;
import com.github.welvorix.ui.call_records.CallRecordView;
import com.github.welvorix.ui.client_admin.Client_Admin_Add_Activity;
import com.github.welvorix.ui.customer.CheckLabelActivity;
import com.github.welvorix.utils.ApkVersionCodeUtils;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.CalendarReminderUtils;
import com.github.welvorix.utils.CheckConfigUtils;
import com.github.welvorix.utils.DeviceInfoUtils;
import com.github.welvorix.utils.DialerHelper;
import com.github.welvorix.utils.FloatWindow;
import com.github.welvorix.utils.IPTools;
import com.github.welvorix.utils.LiveBus;
import com.github.welvorix.utils.PermissionUtils;
import com.github.welvorix.utils.PopCall3s;
import com.github.welvorix.utils.Pop_Tf_Utils;
import com.github.welvorix.utils.PutMessageUtils;
import com.github.welvorix.utils.RecordHintUtil;
import com.github.welvorix.utils.RecordPath;
import com.github.welvorix.utils.RequestBodyUtil;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.SystemUtil;
import com.github.welvorix.utils.TimeUtils;
import com.github.welvorix.utils.ToastUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.dalnovel.phone.R;
import com.dalnovel.phone.presentation.presenter.PhoneRecordPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import khangtran.preferenceshelper.PrefHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the calendar's select and year listener, as the click listener of the header views and
 * as the CallRecordView given to the presenter built in initView. mPresenter, inherited from
 * BaseActivity22, sends the findCallBack and deleteCallBack requests. The beans it returns are
 * handled in onSuccess, which sorts them by type.
 */
public class ReturnVisit_Avtivity extends BaseActivity22 implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, View.OnClickListener, CallRecordView {

    /**
     * Gives a 10 ms buzz when a list entry is tapped to dial.
     */
    Vibrator vibrator;
    /**
     * Registered for call-state changes in initView and again before each local dial in
     * makePhoneCall; switched to LISTEN_NONE in onDestroy.
     */
    PhoneCallListener phoneListener;
    TelephonyManager telephonyManager;
    @Inject
    PhoneRepository phoneRepository;
    List<PhoneEntity> phoneEntities;

    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.day_text)
    TextView day_text;
    @BindView(R.id.year_text)
    TextView year_text;
    @BindView(R.id.mon_text)
    TextView mon_text;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.nong_text)
    TextView nong_text;
    @BindView(R.id.ll_slect_mon)
    LinearLayout ll_slect_mon;
    @BindView(R.id.jin_ima)
    ImageView jinIma;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private TextView tv_duration;
    private EditText tv_name;
    private Spinner spinner;
    private EditText et_remark;
    private Dialog updateDialog;
    /**
     * Held in milliseconds. onCallClick resets it to 3599000 (3599 s), and ini_dial_code and
     * ini_Btn_Confirm treat that exact value as meaning no real duration has been read yet. A
     * call-log match or the SIP duration event replaces it.
     */
    private int durationTime = 3599000;              //默认时长

    /**
     * Date of the call-log row matched to phonetext, sent as callDate for routes other than XsAxb
     * and Sip. The _else twin keeps the first row's date for when none of the first three rows
     * match.
     */
    private long system_call_date = 0;              //系统通话日期
    private long system_call_date_else = 0;         //系统通话日期
    /**
     * First call-log row's duration in milliseconds, copied into durationTime when none of the
     * first three rows carry phonetext.
     */
    private int durationTime_else;                  //默认时长，默认为0
    /**
     * phoneNumber is the number tapped in the list and is what the verify, filtration and
     * blacklist-add requests send. phoneName is set only for a delete, as phone and name joined by
     * a space, and is later passed on to remove the matching calendar event.
     */
    private String phoneNumber, phoneName;          //通话获取的号码
    /**
     * Set to the current time when the placeholder upload succeeds; the call-log polls declare a
     * local of the same name and do not read this field.
     */
    private long callDate;                          //拨打时间
    /**
     * Record id returned by the placeholder upload in makePhoneCall; the final uploads and the
     * risk upload of the SIP release path put it in an "id" header.
     */
    private String id_;
    /**
     * Cleared when a dial is refused. PhoneCallListener declares its own field of this name, and
     * its idle check reads that one, not this.
     */
    private boolean isPhoneCalling = false;
    private long audioFileVoiceTime = 0;
    /**
     * Route picked by onCallClick from the filtration answer: "CallBack", "XsAxb", "Sip" or the
     * value set in the first branch. Later steps branch on it, for example to skip the local dial,
     * the recording lookup or the call-log read.
     */
    private String isCallType = "";                 //判断是 回拨 还是 四小卡
    private boolean isVideo = false;
    /**
     * True only between a Sip dial in onCallClick and the next linphone_CallReleased event, so
     * release events that arrive while no Sip dial is pending are ignored.
     */
    private boolean linphone_CallReleased_Type = false;
    /**
     * Session id from the filtration answer, sent as sessionId in the placeholder and confirm
     * uploads of a CallBack route.
     */
    private String callBackSessionId;
    /**
     * Bind id for the XsAxb route, sent as bindId in the same uploads.
     */
    private String xsAxbBindId;
    private int duration = 0;
    /**
     * Set only when a dial from a list item is placed and cleared after the IDLE that ends it.
     */
    boolean is_myself_dail = false;
    private RecyclerView recyclerview_label;
    private TextView hint_text;
    private Button btn_call_next;
    private long time;

    /**
     * Main-looper handler used to post the delayed isAppTriggerCallAction flag and the fallback
     * upload of ini_direct_date onto the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message message) {

        }
    };
    /**
     * Set 60 or 100 ms after a dial is started. PhoneCallListener then sets
     * isSystemReleaseCallAction on OFFHOOK, and onResume clears both once both are set.
     */
    boolean isAppTriggerCallAction = false;
    boolean isSystemReleaseCallAction = false;
    private ContentResolver resolver;
    /**
     * Recording found for the last call. It decides whether a recording is uploaded and whether
     * the record's url names it.
     */
    private File file;

    /**
     * Hidden when a record dialog opens, a risk number is reported or a tracked call ends; each
     * use checks for null first.
     */
    FloatWindow floatWindow;

    /**
     * Selected date parts, joined with '-' for the findCallBack list query. mon never has a
     * leading zero; day has one after initView for days below ten, but not after a calendar pick.
     */
    String year = "";
    String mon = "";
    String day = "";

    /**
     * Holds the 10 s poll timers so onDestroy can cancel them; addDisposable adds to it only once
     * initView has created it.
     */
    private CompositeDisposable compositeDisposableLong;

    private String dayListStr;
    Dialog dialog_black_number;         //黑名单

    /**
     * Layout resource id handed to the base class for this screen.
     */
    @Override
    protected int Layout() {
        return R.layout.activity_return_visit_avtivity;
    }

    /**
     * Wires the calendar and header listeners, starts call-state listening and fills the header
     * with today's date. It then sends two requests, the list for today and, with no date, the
     * days to mark; both answers land in onSuccess.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnYearChangeListener(this);

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        compositeDisposableLong = new CompositeDisposable();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        phoneListener = new PhoneCallListener();
        // Registering also reports the current state at once, normally IDLE. PhoneCallListener
        // ignores that report because no OFFHOOK has been seen yet.
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        // Kept in a field; its onGetAllEntities and onGetAllError callbacks do nothing here.
        callRecordPresenter = new CallRecordPresenter(phoneRepository, this);
        phoneEntities = new ArrayList<>();
        gather_back.setOnClickListener(this);
        ll_slect_mon.setOnClickListener(this);
        mon_text.setOnClickListener(this);
        jinIma.setOnClickListener(this);

        // Strips the leading zero, so "03" becomes "3" while "11" stays. The same unpadded form
        // goes into the first list query.
        if (new SimpleDateFormat("MM").format(new Date().getTime()).startsWith("0")) {
            mon = new SimpleDateFormat("MM").format(new Date().getTime()).substring(1, 2);
            mon_text.setText(mon);
        } else {
            mon = new SimpleDateFormat("MM").format(new Date().getTime());
            mon_text.setText(mon);
        }
        // The day keeps its two-digit form, so for day five the first query carries "05", while
        // onCalendarSelect would send "5".
        day = new SimpleDateFormat("dd").format(new Date().getTime());
        day_text.setText(day);

        year = new SimpleDateFormat("yyyy").format(new Date().getTime());
        year_text.setText(year);

        // First list query, for today; onSuccess fills the RecyclerView from the CalenDateListBean
        // answer.
        init_calen_Day_List(year + "-" + mon + "-" + day);

        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        // Same endpoint with only userId, parsed as CalenDateBean; onSuccess turns each entry's
        // year, month and day into a calendar marker.
        mPresenter.startgetInfoHavaToken("/api/customer/findCallBack", CalenDateBean.class, map, "");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        // The adapter itself is set in onSuccess, each time a day's list arrives.
        recyclerView.setLayoutManager(manager);
        resolver = this.getContentResolver();

    }

    /**
     * Subscribes to two LiveBus events used by the Sip route: one reports the dial duration, the
     * other that the call was released.
     */
    @Override
    protected void startCoding() {
        LiveBus.get().subscribe("linphone_DialingDuration", String.class).observeSticky(this, iValue -> {
            String isTime = iValue;
            // The value is split at ':' and read as ((first * 60) + second) * 1000, so it needs at
            // least one ':'. For example "2:05" gives (120 + 5) * 1000 = 125000 in durationTime,
            // which ini_dial_code then shows for a Sip call.
            Integer hours = Integer.valueOf(isTime.split(":")[0]);
            Integer minutes = Integer.valueOf(isTime.split(":")[1]);
            this.durationTime = ((hours * 60) + minutes) * 1000;
        });

        LiveBus.get().subscribe("linphone_CallReleased", Boolean.class).observeSticky(this, isCallReleased -> {
            // Acts only for a pending Sip dial. A non-empty call_phone_error preference is cleared
            // and the number is reported as risky with the placeholder's id_. Otherwise
            // crm_user_window_dialog chooses between the direct upload and the record dialog.
            if (linphone_CallReleased_Type) {
                if (!TextUtils.isEmpty(SPUtils.getStringFromSP("call_phone_error"))) {
                    SPUtils.putString2SP("call_phone_error", "");
                    updateRiskNumber(true);
                } else {
                    if (SPUtils.getStringFromSP("crm_user_window_dialog").equals("true")) {
                        ini_direct_date();
                    } else {
                        ini_dial_code();
                    }
                }
            }
            // Cleared on every event, so one release is handled at most once per Sip dial.
            this.linphone_CallReleased_Type = false;
        });
    }

    /**
     * dataDTOList is replaced by each list answer. dataDTOList_copy is the snapshot taken when a
     * dial starts, so ini_dial_code can still index the tapped entry after the list has been
     * reloaded.
     */
    List<CalenDateListBean.DataDTO> dataDTOList;
    List<CalenDateListBean.DataDTO> dataDTOList_copy;

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gather_back:
                finish();
                break;
            case R.id.ll_slect_mon:
                // The first tap only expands a collapsed calendar and returns. A tap while it is
                // expanded opens year selection for the year string, which must parse as an int.
                if (!calendarLayout.isExpand()) {
                    calendarLayout.expand();
                    return;
                }
                calendarView.showYearSelectLayout(Integer.parseInt(year));
                mon_text.setVisibility(View.VISIBLE);
                break;
            // Jumps to today and reloads today's list. Unlike the callers of init_calen_Day_List,
            // this date is built with "yyyy-MM-dd", so month and day keep leading zeros, for
            // example month 3 as "03".
            case R.id.jin_ima:
                calendarView.scrollToCurrent();
                Map<String, Object> map = new HashMap<>();
                map.put("userId", SPUtils.getStringFromSP("userid"));
                map.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date().getTime()));
                mPresenter.startgetInfoHavaToken("/api/customer/findCallBack", CalenDateListBean.class, map, "");
                break;
        }
    }

    /**
     * No progress indicator is shown for the presenter's requests.
     */
    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showProgressDialog(Context context) {

    }

    /**
     * 请求接口返回
     */
    @Override
    public void onSuccess(Object o) {
        // Answers are told apart by bean type, so each response matches at most one branch.
        if (o instanceof CalenDateListBean) {
            dataDTOList = ((CalenDateListBean) o).getData();
            // A new adapter for each answer. Its callbacks read the entry by position from the
            // answer o captured here, so they see the list they were built with.
            Calen_Adapter adapter = new Calen_Adapter(dataDTOList, this);
            recyclerView.setAdapter(adapter);
            adapter.setCalenCallBack(new Calen_Adapter.CalenCallBack() {
                @Override
                public void onClick(int position) {
                    // phoneNumber is what the checks send. phonetext keeps the listed number for
                    // uploads, call-log matching and the dialog title, even when a route dials
                    // another number.
                    phoneNumber = ((CalenDateListBean) o).getData().get(position).getPhone();
                    phonetext = phoneNumber;
                    // An empty number stops here with a toast; no request is sent.
                    if (phoneNumber.toString().isEmpty()) {
                        Toast.makeText(ReturnVisit_Avtivity.this, "手机号不可以为空", Toast.LENGTH_SHORT).show();
                    } else {
                        vibrator.vibrate(10L);
                        duration = 0;   //拨打电话的时间
                        // dialtime is the reference that the call-log polls compare row dates
                        // with. current_position picks the entry whose name and remark fill the
                        // record dialog.
                        dialtime = new Date().getTime();        //获取拨打电话的时间
                        current_position = position;
                        onCallClick();
                    }
                }

                @Override
                public void onLongClick(int position) {
                    Log.d("aaa", "changan");
                    Pop_Tf_Utils pop_tf_utils = new Pop_Tf_Utils();
                    // Deletion happens only through the popup's onSure.
                    pop_tf_utils.popuwindow(ReturnVisit_Avtivity.this, "是否要删除回访记录");
                    pop_tf_utils.setPopCallBack(new Pop_Tf_Utils.PopCallBack() {
                        @Override
                        public void onSure() {
                            // Stored in the field because the delete answer arrives later in
                            // onSuccess, which passes this value on for the calendar-event
                            // removal.
                            phoneName = ((CalenDateListBean) o).getData().get(position).getPhone() + " " + ((CalenDateListBean) o).getData().get(position).getName();
                            Map<String, Object> map = new HashMap<>();
                            map.put("id", ((CalenDateListBean) o).getData().get(position).getId());
                            mPresenter.startdeleteInfoHava("/api/customer/deleteCallBack", Return_deleteBean.class, map, "");
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });
        }
        if (o instanceof CalenDateBean) {
            Map<String, Calendar> map = new HashMap<>();
            CalenDateBean calenDateBean = (CalenDateBean) o;
            if (calenDateBean.getData() != null && calenDateBean.getData().size() > 0) {
                for (int text = 0; text < calenDateBean.getData().size(); text++) {
                    // The map is keyed by the marker's toString, with a second calendar of the
                    // same year, month, day, colour and text as the value.
                    map.put(getSchemeCalendar(calenDateBean.getData().get(text).getYear()
                                    , calenDateBean.getData().get(text).getMonth()
                                    , calenDateBean.getData().get(text).getDay()
                                    , 0xFF40DB25
                                    , "访").toString()
                            , getSchemeCalendar(calenDateBean.getData().get(text).getYear()
                                    , calenDateBean.getData().get(text).getMonth()
                                    , calenDateBean.getData().get(text).getDay()
                                    , 0xFF40DB25
                                    , "访"));
                }
            }
            // Called even when the answer has no data, in which case the map is empty.
            calendarView.setSchemeDate(map);
        }
        if (o instanceof Return_deleteBean) {
            Return_deleteBean return_deleteBean = (Return_deleteBean) o;
            // On code 200 the current day's list is requested again, which rebuilds the adapter,
            // and phoneName goes to CalendarReminderUtils for event deletion; other codes do
            // nothing.
            if (return_deleteBean.getCode() == 200) {
                Toast.makeText(ReturnVisit_Avtivity.this, return_deleteBean.getMessage(), Toast.LENGTH_SHORT).show();
                init_calen_Day_List(year + "-" + mon + "-" + day);
                CalendarReminderUtils.deleteCalendarEvent(ReturnVisit_Avtivity.this, phoneName);
            }
        }
    }

    @Override
    public void onError(String error) {
        AppAnomalyLoginUtil.errorTips(this, error);
    }

    /**
     * 月日接口
     */
    private void init_calen_Day_List(String dayListStr) {
        // Requests the entries of one date string, which callers build as year-mon-day; the answer
        // arrives in onSuccess as a CalenDateListBean.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        map.put("date", dayListStr);
        mPresenter.startgetInfoHavaToken("/api/customer/findCallBack", CalenDateListBean.class, map, "");
    }

    /**
     * 黑名单校验
     */
    void onCallClick() {
        // Resets the duration sentinel before any request, so a duration left from an earlier call
        // is not shown or sent for this one.
        durationTime = 3599000;

        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SPUtils.getStringFromSP("companyId"));
        map.put("userPhone", SPUtils.getStringFromSP("user"));
        map.put("phoneNumber", this.phoneNumber);
        Log.i("bitcat", "校验号码:" + phoneNumber);

        // First check. isData 0 lets the number through. Any other value refuses it and uploads a
        // zero-length record, with a toast for -1, -2 and -3. Code 500 only shows the server
        // message, and other codes do nothing.
        NetUtil22.getInstance().postInfoHava("/api/blackList/verify3", Black_VerifyBean.class, map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof Black_VerifyBean) {
                    Black_VerifyBean black_verifyBean = (Black_VerifyBean) o;
                    if (black_verifyBean.getCode() == 200) {
                        if (black_verifyBean.isData() == 0) {
                            /**
                             * 黑名单校验通过，进行号码过滤
                             */
                            Map<String, Object> map = new HashMap<>();
                            map.put("userPhone", SPUtils.getStringFromSP("user"));
                            map.put("phoneNumber", phoneNumber);
                            // The stored filtration setting goes with the number. The answer's
                            // data flag and its five route switches decide below how, or whether,
                            // the call is placed.
                            map.put("filtration", SPUtils.getStringFromSP("filtration"));

                            NetUtil22.getInstance().postInfoHava("/api/app/sjtxFiltration", SjtxFiltrationBean.class, map, new NetUtil22.NetCallBack() {
                                @Override
                                public void onSuccess(Object o) {
                                    if (o instanceof SjtxFiltrationBean) {
                                        SjtxFiltrationBean filtrationBean = (SjtxFiltrationBean) o;
                                        if (filtrationBean.getCode() == 200) {
                                            SjtxFiltrationBean.CustomDataDTO customData = filtrationBean.getCustomData();
                                            // Branches are tried in order. All five switches off
                                            // gives the plain route, only callBack on gives
                                            // CallBack, and only xsAxb on gives XsAxb, which dials
                                            // the bound call number instead. sip on gives Sip
                                            // whatever the others are, and data false reports a
                                            // risk number. Other mixes, such as only zySip on,
                                            // match no branch and nothing is dialed.
                                            if (filtrationBean.isData() && !customData.getCallBack().isBon() && !customData.getSip().isBon() && !customData.getXsAxb().isBon() && !customData.getZySip().isBon() && !customData.getTfSip().isBon()) {
                                                isCallType = "默认";
                                                makePhoneCall(phoneNumber);
                                            } else if (filtrationBean.isData() && !customData.getSip().isBon() && customData.getCallBack().isBon() && !customData.getXsAxb().isBon() && !customData.getZySip().isBon() && !customData.getTfSip().isBon()) {
                                                isCallType = "CallBack";
                                                callBackSessionId = customData.getCallBack().getSessionId();
                                                makePhoneCall(phoneNumber);
                                                // makePhoneCall places no local call for CallBack;
                                                // this popup is shown instead.
                                                new PopCall3s().popuwindow(ReturnVisit_Avtivity.this);
                                            } else if (filtrationBean.isData() && !customData.getCallBack().isBon() && customData.getXsAxb().isBon() && !customData.getZySip().isBon() && !customData.getSip().isBon() && !customData.getTfSip().isBon()) {
                                                isCallType = "XsAxb";
                                                xsAxbBindId = customData.getXsAxb().getBindId();
                                                makePhoneCall(customData.getXsAxb().getCallnumber());
                                            } else if (filtrationBean.isData() && customData.getSip().isBon()) {
                                                isCallType = "Sip";
                                                // Arms the linphone_CallReleased handler. The dialed
                                                // number is the route's call number with the bind id
                                                // appended, and the real number and the model
                                                // address go out on LiveBus.
                                                linphone_CallReleased_Type = true;
                                                sipBindId = customData.getSip().getBindId();
                                                sipNumber = customData.getSip().getCallnumber() + sipBindId;
                                                Log.i("bitcat", "SIP号码：" + sipNumber);
                                                makePhoneCall(sipNumber);
                                                LiveBus.get().postEvent("currentNumber", phoneNumber);
                                                LiveBus.get().postEvent("modelAddress", customData.getSip().getModel());
                                            } else if (!filtrationBean.isData()) {
                                                // This is the activity's own flag. The risk upload
                                                // goes without the id header, since no placeholder
                                                // was made for this number.
                                                isPhoneCalling = false;
                                                //风险号码上传
                                                updateRiskNumber(false);
                                            }
                                        } else if (filtrationBean.getCode() == 500)
                                            ToastUtils.showToast(filtrationBean.getMessage());
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    AppAnomalyLoginUtil.errorTips(ReturnVisit_Avtivity.this, error);
                                }
                            });
                        } else {
                            // The toast depends on the refusal code. Any other non-zero code still
                            // produces the upload below, without an intention.
                            if (black_verifyBean.isData() == -1)
                                ToastUtils.showToast("号码已被拉入黑名单,不可拨打");
                            else if (black_verifyBean.isData() == -2)
                                ToastUtils.showToast(phoneNumber + " ，此号码为“风险号码”，禁止拨打！");
                            else if (black_verifyBean.isData() == -3) {
                                ToastUtils.showToast(phoneNumber + "您企业今日已拨打过该号码，请勿重复拨打!");
                            }

                            isPhoneCalling = false;
                            // Same shape as the other uploads: the current time, callDuration 0,
                            // an empty url and the refusal as intention, with dashes stripped from
                            // the number.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("callDate", new Date().getTime());
                                jsonObject.put("callDuration", 0);
                                jsonObject.put("callType", "1");
                                if (((Black_VerifyBean) o).isData() == -1)
                                    jsonObject.put("intention", "命中黑名单");
                                else if (((Black_VerifyBean) o).isData() == -2)
                                    jsonObject.put("intention", "风险号码");
                                else if (((Black_VerifyBean) o).isData() == -3)
                                    jsonObject.put("intention", "风险号码");
                                jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
                                jsonObject.put("remark", "");
                                jsonObject.put("url", "");
                                jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                                jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(ReturnVisit_Avtivity.this));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Headers sent with the JSON body: user id, app version name and the
                            // device's local IP.
                            Map<String, Object> hitxaMap = new HashMap<>();
                            hitxaMap.put("x-user-id", SPUtils.getStringFromSP("userid"));
                            hitxaMap.put("app-version", ApkVersionCodeUtils.getVerName(ReturnVisit_Avtivity.this));
                            hitxaMap.put("x-forwarded-for", new IPTools().getLocalIpAddress(ReturnVisit_Avtivity.this));

                            NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), hitxaMap, new NetUtil22.NetCallBack() {
                                @Override
                                public void onSuccess(Object o) {
                                    audioFileVoiceTime = 0;       //上传成功后赋值
                                }

                                @Override
                                public void onError(String error) {
                                    AppAnomalyLoginUtil.errorTips(ReturnVisit_Avtivity.this, error);
                                }
                            });
                        }
                    } else if (black_verifyBean.getCode() == 500) {
                        ToastUtils.showToast(black_verifyBean.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                AppAnomalyLoginUtil.errorTips(ReturnVisit_Avtivity.this, error);
            }
        });
    }

    //风险号码上传
    private void updateRiskNumber(boolean isSendId) {
        // Reports phoneNumber as risky. It closes the record dialog and the float window, shows a
        // toast and uploads a zero-length record. With isSendId true, the earlier placeholder's
        // id_ goes into the headers; onCallClick passes false and the SIP release handler passes
        // true.
        if (updateDialog != null)
            updateDialog.dismiss();
        if (floatWindow != null) floatWindow.hideFloatWindow();

        ToastUtils.showToast(phoneNumber + " ，此号码为“风险号码”，禁止拨打！");

        isPhoneCalling = false;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("callDate", new Date().getTime());
            jsonObject.put("callDuration", 0);
            jsonObject.put("callType", "1");
            jsonObject.put("intention", "风险号码");
            jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
            jsonObject.put("remark", "");
            jsonObject.put("url", "");
            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> hitxaMap = new HashMap<>();
        if (isSendId) hitxaMap.put("id", id_);
        hitxaMap.put("x-user-id", SPUtils.getStringFromSP("userid"));
        hitxaMap.put("app-version", ApkVersionCodeUtils.getVerName(this));
        hitxaMap.put("x-forwarded-for", new IPTools().getLocalIpAddress(this));

        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), hitxaMap, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                audioFileVoiceTime = 0;       //上传成功后赋值
            }

            @Override
            public void onError(String error) {
                AppAnomalyLoginUtil.errorTips(ReturnVisit_Avtivity.this, error);
            }
        });
    }

    private String phonetext;
    private String sipBindId;
    private String sipNumber;


    /**
     * Uploads a placeholder record for phonetext, keeps the id_ it returns, then dials the given
     * number, which differs from phonetext for XsAxb and Sip. Dialing waits for the upload's
     * success, so a failed upload means no call. dataDTOList must be set; only a list tap leads
     * here, and that needs a loaded list.
     */
    private void makePhoneCall(String phoneNumber) {
        // Snapshot for ini_dial_code, which reads dataDTOList_copy at current_position after the
        // call ends.
        dataDTOList_copy = new ArrayList<>(dataDTOList);
        Log.i("bitcat", "复制集合副本：" + dataDTOList_copy.size());

        JSONObject jsonObject = new JSONObject();
        try {
            // callDate is left empty in the placeholder; the final uploads fill it from the call
            // log or the clock.
            jsonObject.put("callDate", "");
            jsonObject.put("callDuration", 0);
            jsonObject.put("callType", "1");
            jsonObject.put("intention", "C: 无意向");
            // The listed number is recorded rather than the dialed parameter, so a Sip dial to the
            // call number plus the bind id is still stored under the customer's number.
            jsonObject.put("phoneNumber", phonetext.replace("-", ""));
            jsonObject.put("remark", "");
            jsonObject.put("url", "");
            // Route ids: bindId for Sip and XsAxb, sessionId for CallBack; the plain route sends
            // neither.
            if (isCallType.equals("Sip")) {
                jsonObject.put("bindId", sipBindId);
            }
            if (isCallType.equals("CallBack")) {
                jsonObject.put("sessionId", callBackSessionId);
            }
            if (isCallType.equals("XsAxb")) {
                jsonObject.put("bindId", xsAxbBindId);
            }
            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> hitxaMap = new HashMap<>();
        hitxaMap.put("x-user-id", SPUtils.getStringFromSP("userid"));

        Log.i("bitcat", "app-version:" + ApkVersionCodeUtils.getVerName(this));

        hitxaMap.put("app-version", ApkVersionCodeUtils.getVerName(ReturnVisit_Avtivity.this));
        hitxaMap.put("x-forwarded-for", new IPTools().getLocalIpAddress(ReturnVisit_Avtivity.this));

        Log.i("bitcat", "上报当前用户信息");

        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), hitxaMap, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                Log.i("bitcat", "上报成功");
                if (o instanceof Phone_MessageBean) {
                    System.out.println(((Phone_MessageBean) o).getData());
                    System.out.println(((Phone_MessageBean) o).getSuccess());
                    // If getSuccess is false, a failure toast is shown and nothing is dialed.
                    if (((Phone_MessageBean) o).getSuccess()) {

                        System.out.println(((Phone_MessageBean) o).getData());

                        // Kept for the follow-up uploads, which send it as the id header.
                        id_ = ((Phone_MessageBean) o).getData().get_id();
                        System.out.println("get_id:" + id_);
                        // Labels and the customer-added flag start fresh for each new call; the
                        // dialog's label picker and the add-customer result fill them.
                        label = "";
                        crm = "false";

                        callDate = System.currentTimeMillis();
                        // Marks this call as started here, so the next OFFHOOK-then-IDLE pass in
                        // PhoneCallListener handles it.
                        is_myself_dail = true;
                        handler.sendEmptyMessage(0);
                        // The dialed number, which may be a SIP or XsAxb number, is saved in
                        // preferences under PHONE_NUMBER_TO_RECORD.
                        PrefHelper.setVal("PHONE_NUMBER_TO_RECORD", phoneNumber);
                        Log.e("aaa", "isCallType当前的值:" + isCallType);
                        if (!isCallType.equals("CallBack")) {
                            // Listening is registered again with the same listener before the
                            // dial.
                            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

                            if (Build.VERSION.SDK_INT >= 23) {
                                // -1 means no SIM was chosen, so the system call intent is used;
                                // otherwise DialerHelper dials on the stored SIM choice. Below API
                                // 23 the intent is always used.
                                if (PrefHelper.getIntVal("choose_default_sim_card_to_call", -1) == -1) {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + phoneNumber));
                                    startActivity(intent);
                                } else {
                                    new DialerHelper().dialWithSimCard(
                                            ReturnVisit_Avtivity.this, phoneNumber, PrefHelper.getIntVal("choose_default_sim_card_to_call", -1));
                                }
                            } else {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + phoneNumber));
                                startActivity(intent);
                            }
                        }

                        // isAppTriggerCallAction turns on after 60 ms when needDelayLess is true,
                        // otherwise after 100 ms. An OFFHOOK reported sooner sets the listener's
                        // call flag but not isSystemReleaseCallAction.
                        handler.postDelayed(() -> isAppTriggerCallAction = true, needDelayLess() ? 60 : 100);
                    } else
                        ToastUtils.showToast("请求失败!");
                }
            }

            @Override
            public void onError(String error) {
                AppAnomalyLoginUtil.errorTips(ReturnVisit_Avtivity.this, error);
            }
        });
    }

    /**
     * Compares Build.BRAND in upper case, so the check ignores case; true shortens the delay in
     * makePhoneCall.
     */
    private boolean needDelayLess() {
        return "OPPO".equals(Build.BRAND.toUpperCase());
    }

    /**
     * 不弹窗，直接读取通话记录并上传
     */
    private void ini_direct_date() {
        // Upload path with no dialog. For routes other than CallBack and Sip, it polls the call
        // log on an io thread until a fresh row appears, then uploads through
        // ini_Btn_Confirm_Direct1 on the main thread. The recording is looked up in this same
        // call, after the poll has been started.
        time = new Date().getTime();
        if (updateDialog != null)
            updateDialog.dismiss();
        // For CallBack and Sip nothing is polled, looked up or uploaded here, and file keeps its
        // earlier value.
        if (isCallType.equals("CallBack") || isCallType.equals("Sip")) {

        } else {
            Observable.create(new ObservableOnSubscribe<Cursor>() {
                @Override
                public void subscribe(ObservableEmitter<Cursor> emitter) throws Exception {
                    // A one-element array lets the timer callback and the polling loop share the
                    // stop flag, because a captured local must be effectively final. The loop ends
                    // when the 10 s timer fires, when a matching log entry is emitted, or when the
                    // timer is disposed.
                    final boolean[] timeOut = {false};
                    // The 10 s timer bounds the poll. At 50 ms per pass that is at most about 200
                    // queries. The timer is added to the composite so onDestroy cancels it, and
                    // with it the poll.
                    Disposable disposableLong = Observable.timer(10000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            timeOut[0] = true;
                            emitter.onComplete();
                        }
                    });
                    addDisposable(disposableLong);
                    int times = 0;
                    boolean matched = false;
                    while (!timeOut[0] && !disposableLong.isDisposed()) {
                        Thread.sleep(50);
                        // Rows come newest first under the default sort order, and each pass
                        // checks only the first row.
                        Cursor cur = resolver.query(CallLog.Calls.CONTENT_URI,
                                new String[]{
                                        CallLog.Calls.CACHED_NAME,
                                        CallLog.Calls.NUMBER,
                                        CallLog.Calls.DATE,
                                        CallLog.Calls.DURATION,
                                        CallLog.Calls.TYPE
                                },
                                null,
                                null,
                                CallLog.Calls.DEFAULT_SORT_ORDER);
                        times++;
                        Log.d("aaa", "未查询到cursor" + times);
                        // A row counts as this call's when its date is less than 3000 ms before
                        // dialtime, or after it. With dialtime 10000, a row at 8000 (2000 ms
                        // before) matches, while a row at 6000 (4000 ms before) is older and the
                        // poll goes on.
                        if (cur != null && cur.getCount() != 0 && cur.moveToNext()) {
                            long callDate = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                            if (dialtime - callDate < 3000) {
                                Log.d("aaa", "查询到cursor");
                                timeOut[0] = true;
                                matched = true;
                                // The matching cursor is handed on while still open, and onNext
                                // closes it. The loop closes every other cursor itself.
                                emitter.onNext(cur);
                                disposableLong.dispose();
                                continue;
                            }
                        }
                        if (cur != null) {
                            cur.close();
                        }
                    }
                    // Reached only after the loop ends. More than 100 passes means at least about
                    // 5 s of 50 ms sleeps went by; if no row matched, a record with zero duration
                    // and no recording is uploaded, on the main thread.
                    if (times > 100 && !matched) {
                        emitter.onComplete();
                        handler.post(() -> {
                            durationTime = 0;
                            if (NetUtil22.getInstance().getNetWork(ReturnVisit_Avtivity.this)) {
                                ini_Btn_Confirm_Direct1(0);
                            } else
                                ToastUtils.showToast("暂无网络,请等待网络连接");
                        });
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Cursor>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Cursor cur) {
                            // Runs on the main thread. It scans at most the first three rows for
                            // one whose number equals phonetext exactly and uploads that row's
                            // duration, keeping the first row's values as a fallback.
                            if (cur != null && cur.getCount() > 0) {
                                if (cur.moveToFirst()) {
                                    String callerNumber = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                                    // The Date wrapper returns the same long, so this is the
                                    // DURATION column in seconds times 1000: a 45 s call gives
                                    // 45000 ms. The product goes through a String into parseInt,
                                    // so it has to fit in an int.
                                    Date date1 = new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION)));
                                    durationTime_else = Integer.parseInt(String.valueOf(date1.getTime() * 1000L));
                                    Log.e("aaa123", "获取默认0时间:" + durationTime);
                                    system_call_date_else = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                    if (phonetext.equals(callerNumber)) {      //第一个
                                        Date date = new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION)));
                                        durationTime = Integer.parseInt(String.valueOf(date.getTime() * 1000L));
                                        Log.e("aaa123", "获取的第一个时间1:" + durationTime);
                                        system_call_date = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                        if (NetUtil22.getInstance().getNetWork(ReturnVisit_Avtivity.this)) {
                                            ini_Btn_Confirm_Direct1(durationTime);
                                        } else {
                                            ToastUtils.showToast("暂无网络,请等待网络连接");
                                        }

                                    } else if (cur.moveToNext()) {
                                        // Reached when the first row has another number; the
                                        // second row, then the third, is tried. With fewer rows
                                        // and no match, nothing is uploaded.
                                        String callerNumber1 = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                                        if (phonetext.equals(callerNumber1)) {
                                            Date date = new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION)));
                                            durationTime = Integer.parseInt(String.valueOf(date.getTime() * 1000L));
                                            Log.e("aaa123", "获取的第二个时间2:" + durationTime);
                                            system_call_date = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                            if (NetUtil22.getInstance().getNetWork(ReturnVisit_Avtivity.this)) {
                                                ini_Btn_Confirm_Direct1(durationTime);
                                            } else
                                                ToastUtils.showToast("暂无网络,请等待网络连接");
                                        } else if (cur.moveToNext()) {
                                            String callerNumber2 = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                                            if (phonetext.equals(callerNumber2)) {
                                                Date date = new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION)));
                                                durationTime = Integer.parseInt(String.valueOf(date.getTime() * 1000L));
                                                Log.e("aaa123", "获取的第三个时间3:" + durationTime);
                                                system_call_date = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                                if (NetUtil22.getInstance().getNetWork(ReturnVisit_Avtivity.this)) {
                                                    ini_Btn_Confirm_Direct1(durationTime);
                                                } else
                                                    ToastUtils.showToast("暂无网络,请等待网络连接");
                                            } else {
                                                // The third row also differs, so the first row's
                                                // duration and date are uploaded.
                                                durationTime = durationTime_else;
                                                system_call_date = system_call_date_else;
                                                if (NetUtil22.getInstance().getNetWork(ReturnVisit_Avtivity.this)) {
                                                    ini_Btn_Confirm_Direct1(durationTime);
                                                } else
                                                    ToastUtils.showToast("暂无网络,请等待网络连接");
                                            }
                                        }
                                    }
                                } else {
                                    Log.d("aaa", "未查询到");
                                }
                            }
                            cur.close();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                            Log.e("aaa", "直接打印");
                        }
                    });

            //统计录音文件数量
            if (SystemUtil.filterUploadRecord1() != null) {
                // SystemUtil's first search is tried, then its second; file ends null when both
                // return null. With more than 2000 recordings, a hint naming the found file is
                // shown.
                file = SystemUtil.filterUploadRecord1();        //从手机代码获取的录音地址
                Log.e("aaa", "新文件检索111:" + file);

                int CallRecordFiles_size = SystemUtil.getCallRecordFiles1().size();
                Log.e("aaa", "当前录音文件个数:" + CallRecordFiles_size);
                if (CallRecordFiles_size > 2000) {
                    if (file != null) new RecordHintUtil().RecordHint(this, file.getPath());
                }

            } else if (SystemUtil.filterUploadRecord2() != null) {
                file = SystemUtil.filterUploadRecord2();        //从手机代码获取的录音地址
                Log.e("aaa", "新文件检索222:" + file);

                int CallRecordFiles_size = SystemUtil.getCallRecordFiles2().size();
                Log.e("aaa", "当前录音文件个数:" + CallRecordFiles_size);
                if (CallRecordFiles_size > 2000) {
                    if (file != null) new RecordHintUtil().RecordHint(this, file.getPath());
                }

            } else {
                file = null;
                Log.e("aaa", "新文件检索333:" + file);

            }

            Log.e("aaa", "从路径里面获取文件file:" + file);

        }
    }


    /**
     * 获取拨打电话的时间
     */
    private long dialtime;

    /**
     * Labels of the current record, rebuilt from the comma list each time the label picker
     * returns.
     */
    List<String> list_label = new ArrayList<>();

    /**
     * 通话结束后弹出记录对话框
     */
    private void ini_dial_code() {
        // Builds and shows the record dialog for the call that just ended. It fills name and
        // remark from the tapped entry, takes the duration from LiveBus (Sip) or a call-log poll,
        // and finds the recording. It wires the message, label, blacklist, add-customer and
        // confirm buttons; confirm uploads through ini_Btn_Confirm.
        time = new Date().getTime();
        Log.i("bitcat", "调用ini_dial_code");
        if (updateDialog != null) updateDialog.dismiss();
        if (floatWindow != null) floatWindow.hideFloatWindow();
        updateDialog = new Dialog(this);
        updateDialog = new Dialog(this, R.style.custom_dialog);

        updateDialog.setOwnerActivity(this);
        // All views are looked up in view1, a separate inflation of the same layout. view1 becomes
        // the content through setContentView(view1) near the end, so that call must stay after the
        // wiring or the wired views would not be the ones shown.
        updateDialog.setContentView(R.layout.dialog_dial_finish4_1);
        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_dial_finish4_1, null);
        Window dialogWindow = updateDialog.getWindow();
        dialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        TextView tv_title = view1.findViewById(R.id.tv_title);
        tv_name = view1.findViewById(R.id.tv_name);
        tv_duration = view1.findViewById(R.id.tv_duration);
        spinner = view1.findViewById(R.id.spinner);
        et_remark = view1.findViewById(R.id.et_remark);
        btn_call_next = view1.findViewById(R.id.btn_call_next);
        LinearLayout ll_auto_call = view1.findViewById(R.id.ll_auto_call);
        Button cancel_auto_call = view1.findViewById(R.id.cancel_auto_call);
        TextView progress = view1.findViewById(R.id.progress);
        Button btn_confirm = view1.findViewById(R.id.btn_confirm);
        //黑名单按钮
        Button btn_black_number = view1.findViewById(R.id.black_number);
        //新增客户
        Button btn_add_customer = view1.findViewById(R.id.add_customer);
        //标签
        hint_text = view1.findViewById(R.id.hint_text);
        recyclerview_label = view1.findViewById(R.id.recyclerview_label);
        ImageView putMessage = view1.findViewById(R.id.putMessage); // 通讯录发消息
        TextView tv_phone_model = view1.findViewById(R.id.tv_phone_model);
        putMessage.setOnClickListener(v -> {
            new PutMessageUtils().message(ReturnVisit_Avtivity.this, phonetext);
        });
        Log.i("bitcat", "current_position:" + current_position);
        // is_Get_ListFirstDate selects the single-entry fill. Otherwise the entry at
        // current_position in the snapshot from makePhoneCall fills the fields.
        if (is_Get_ListFirstDate) {
            Log.i("bitcat", "方式一");
            if (dataDTOList != null && dataDTOList.size() == 1) {
                CalenDateListBean.DataDTO dataDTO = dataDTOList.get(0);
                // Concatenation turns a null value into the text null, which replaceAll removes,
                // so a missing value shows as empty.
                tv_name.setText((dataDTO.getName() + "").replaceAll("null", ""));
                et_remark.setText(("" + dataDTO.getRemark()).replaceAll("null", ""));
                tv_phone_model.setText(dataDTO.getName() + "");
            }
            is_Get_ListFirstDate = false;
        } else {
            // current_position is -1 unless a list tap set it for this call.
            if (dataDTOList_copy != null && current_position >= 0) {
                Log.i("bitcat", "方式二");
                CalenDateListBean.DataDTO dataDTO = dataDTOList_copy.get(current_position);
                Log.i("bitcat", "姓名：" + dataDTO.getName());
                String name = "" + dataDTO.getName();
                if (TextUtils.isEmpty(name)) name = "未知";
                tv_name.setText(name.replaceAll("null", ""));
                et_remark.setText(("" + dataDTO.getRemark()).replaceAll("null", ""));
                tv_phone_model.setText(dataDTO.getName() + "");
            }
        }
        // Reset so that a later dialog without a fresh tap does not reuse this entry.
        current_position = -1;

        // Request 12 returns the chosen labels to onActivityResult, which fills label and the chip
        // list.
        hint_text.setOnClickListener(v -> {
            Intent intent = new Intent(ReturnVisit_Avtivity.this, CheckLabelActivity.class);
            startActivityForResult(intent, 12);
        });
        tv_title.setText(phonetext);
        // Sip shows the LiveBus duration, or 0 while durationTime still holds the 3599000
        // sentinel. Other routes start a poll that fills tv_duration later.
        if (isCallType.equals("Sip")) {
            if (durationTime == 3599000) {
                tv_duration.setText(TimeUtils.minutesSeconds(0));
            } else {
                tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
            }
        } else {
            // Same poll as in ini_direct_date, but a match only updates durationTime,
            // system_call_date and tv_duration; the upload waits for confirm.
            Observable.create(new ObservableOnSubscribe<Cursor>() {
                @Override
                public void subscribe(ObservableEmitter<Cursor> emitter) throws Exception {
                    final boolean[] timeOut = {false};
                    Disposable disposableLong = Observable.timer(10000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            timeOut[0] = true;
                            emitter.onComplete();
                        }
                    });
                    addDisposable(disposableLong);
                    while (!timeOut[0] && !disposableLong.isDisposed()) {
                        Thread.sleep(50);
                        Cursor cur = resolver.query(CallLog.Calls.CONTENT_URI,
                                new String[]{
                                        CallLog.Calls.CACHED_NAME,
                                        CallLog.Calls.NUMBER,
                                        CallLog.Calls.DATE,
                                        CallLog.Calls.DURATION,
                                        CallLog.Calls.TYPE
                                },
                                null,
                                null,
                                CallLog.Calls.DEFAULT_SORT_ORDER);
                        Log.d("aaa", "未查询到cursor");
                        if (cur != null && cur.getCount() != 0 && cur.moveToNext()) {
                            long callDate = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                            if (dialtime - callDate < 3000) {
                                Log.d("aaa", "查询到cursor");
                                timeOut[0] = true;
                                emitter.onNext(cur);
                                disposableLong.dispose();
                                continue;
                            }
                        }
                        if (cur != null) {
                            cur.close();
                        }
                    }

                    // Ends the stream after a match, the timeout or disposal. A second onComplete
                    // after the timer's own has no effect on an RxJava emitter.
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Cursor>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Cursor cur) {
                            if (cur != null && cur.getCount() > 0) {
                                if (cur.moveToFirst()) {
                                    String callerNumber = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                                    Date date1 = new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION)));
                                    durationTime_else = Integer.parseInt(String.valueOf(date1.getTime() * 1000L));
                                    Log.e("aaa123", "获取默认0时间:" + durationTime);
                                    system_call_date_else = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                    // Same three-row search as in ini_direct_date, and a match is
                                    // shown at once. With no match in three rows the first row's
                                    // values are used, and tv_duration keeps its text.
                                    if (phonetext.equals(callerNumber)) {
                                        Date date = new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION)));
                                        durationTime = Integer.parseInt(String.valueOf(date.getTime() * 1000L));
                                        tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                        Log.e("aaa123", "获取的第一个时间1:" + durationTime);
                                        system_call_date = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                    } else if (cur.moveToNext()) {
                                        String callerNumber1 = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                                        if (phonetext.equals(callerNumber1)) {
                                            Date date2 = new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION)));
                                            durationTime = Integer.parseInt(String.valueOf(date2.getTime() * 1000L));
                                            tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                            Log.e("aaa123", "获取的第二个时间2:" + durationTime);
                                            system_call_date = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                        } else if (cur.moveToNext()) {
                                            String callerNumber2 = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                                            if (phonetext.equals(callerNumber2)) {
                                                Date date3 = new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION)));
                                                durationTime = Integer.parseInt(String.valueOf(date3.getTime() * 1000L));
                                                tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                                Log.e("aaa123", "获取的第三个时间3:" + durationTime);
                                                system_call_date = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                            } else {
                                                durationTime = durationTime_else;
                                                system_call_date = system_call_date_else;
                                            }
                                        }
                                    }
                                } else {
                                    Log.d("aaa", "未查询到");
                                }
                            }
                            cur.close();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        // The recording lookup runs only for the plain route; CallBack, XsAxb and Sip keep file as
        // it was. ini_Btn_Confirm searches again before uploading.
        if (isCallType.equals("CallBack") || isCallType.equals("XsAxb") || isCallType.equals("Sip")) {

        } else {

            //统计录音文件数量
            if (SystemUtil.filterUploadRecord1() != null) {
                file = SystemUtil.filterUploadRecord1();        //从手机代码获取的录音地址
                Log.e("aaa", "新文件检索111:" + file);

                int CallRecordFiles_size = SystemUtil.getCallRecordFiles1().size();
                Log.e("aaa", "当前录音文件:" + CallRecordFiles_size);
                if (CallRecordFiles_size > 2000) {
                    if (file != null) new RecordHintUtil().RecordHint(this, file.getPath());
                }

            } else if (SystemUtil.filterUploadRecord2() != null) {
                file = SystemUtil.filterUploadRecord2();        //从手机代码获取的录音地址
                Log.e("aaa", "新文件检索222:" + file);
                int CallRecordFiles_size = SystemUtil.getCallRecordFiles2().size();
                Log.e("aaa", "当前录音文件:" + CallRecordFiles_size);
                if (CallRecordFiles_size > 2000) {
                    if (file != null) new RecordHintUtil().RecordHint(this, file.getPath());
                }
            } else {
                file = null;
                Log.e("aaa", "新文件检索333:" + file);

            }


        }
        //意向下拉框样式
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Styles the selected item's text. The loop then resets the other visible items to
                // black; getChildAt returns null for rows that are not laid out, and the check
                // skips them.
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextColor(Color.parseColor("#3E3E3E"));
                tv.setTypeface(null, Typeface.NORMAL);
                tv.setTextSize(14f);

                for (int n = 0; n < parent.getCount(); n++) {
                    View item = parent.getChildAt(n);
                    if (item != null && n != position) {

                        TextView tv1 = item.findViewById(android.R.id.text1);
                        tv1.setTextColor(Color.BLACK);
                        tv.setTextColor(Color.parseColor("#3E3E3E"));
                        tv.setTextSize(14f);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //默认是无意向
        spinner.setSelection(2);

        //控制自动回归的隐藏
        ll_auto_call.setVisibility(View.GONE);

        // Works only when online. It opens a reason dialog, and add sends phoneNumber with the
        // chosen reason. On code 200 both this dialog and the record dialog are closed.
        btn_black_number.setOnClickListener(v -> {
            if (NetUtil22.getInstance().getNetWork(this)) {
                dialog_black_number = new Dialog(this);
                dialog_black_number = new Dialog(this, R.style.custom_dialog);

                dialog_black_number.setOwnerActivity(this);
                // As with the record dialog, the layout set here is replaced by the separately
                // inflated view at setContentView(view) below, whose buttons are the ones wired.
                dialog_black_number.setContentView(R.layout.item_black_number);
                View view = LayoutInflater.from(this).inflate(R.layout.item_black_number, null);

                RadioButton radioButton1 = view.findViewById(R.id.radioButton1);
                RadioButton radioButton2 = view.findViewById(R.id.radioButton2);
                RadioButton radioButton3 = view.findViewById(R.id.radioButton3);
                RadioButton radioButton4 = view.findViewById(R.id.radioButton4);

                Button btn_add = view.findViewById(R.id.black_add_btn);
                Button black_add_cancle = view.findViewById(R.id.black_add_cancle);
                black_add_cancle.setOnClickListener(v1 -> {
                    dialog_black_number.dismiss();
                });
                //添加黑名单
                btn_add.setOnClickListener(v1 -> {
                    // At least one reason must be checked; the first checked button, in order,
                    // picks the remark.
                    if (radioButton1.isChecked() || radioButton2.isChecked() || radioButton3.isChecked() || radioButton4.isChecked()) {
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("userId", SPUtils.getStringFromSP("userid"));
                        map1.put("phoneNumber", phoneNumber);
                        if (radioButton1.isChecked()) {
                            map1.put("remark", "明确表示不允许在打电话");
                        } else if (radioButton2.isChecked()) {
                            map1.put("remark", "有明显投诉倾向");
                        } else if (radioButton3.isChecked()) {
                            map1.put("remark", "已确认非目标客户");
                        } else if (radioButton4.isChecked()) {
                            map1.put("remark", "其他");
                        }

                        NetUtil22.getInstance().postInfoHava("/api/blackList/add", Black_AddBean.class, map1, new NetUtil22.NetCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                if (o instanceof Black_AddBean) {
                                    Black_AddBean black_addBean = (Black_AddBean) o;
                                    if (black_addBean.getCode() == 200) {
                                        ToastUtils.showToast("黑名单添加成功！");
                                        dialog_black_number.dismiss();
                                        if (updateDialog != null)
                                            updateDialog.dismiss();
                                    }
                                }
                            }

                            @Override
                            public void onError(String error) {
                                AppAnomalyLoginUtil.errorTips(ReturnVisit_Avtivity.this, error);
                            }
                        });
                    } else {
                        ToastUtils.showToast("请选择原因");
                    }
                });
                dialog_black_number.setContentView(view);
                dialog_black_number.setCanceledOnTouchOutside(false);
                dialog_black_number.show();
            } else
                ToastUtils.showToast("暂无网络,请等待网络连接");
        });


        // Opens the add-customer screen with the dialog's name, title (the listed number) and
        // remark. Request 3 brings back the crm value read in onActivityResult.
        btn_add_customer.setOnClickListener(v -> {
            if (NetUtil22.getInstance().getNetWork(this)) {
                tvname = tv_name.getText().toString();
                tvtitle = tv_title.getText().toString();
                erRemak = et_remark.getText().toString();

                Intent intent = new Intent(this, Client_Admin_Add_Activity.class);
                intent.putExtra("name", tvname);
                intent.putExtra("phonenumber", tvtitle);
                intent.putExtra("remark", erRemak);
                intent.putExtra("crm_type", "APP拨打");
                startActivityForResult(intent, 3);
            } else {
                ToastUtils.showToast("暂无网络,请等待网络连接");
            }
        });

        // Works only when online. ini_Btn_Confirm may instead start a call-log read and leave the
        // dialog open when no duration is known yet.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtil22.getInstance().getNetWork(ReturnVisit_Avtivity.this)) {
                    ini_Btn_Confirm();
                } else
                    ToastUtils.showToast("暂无网络,请等待网络连接");
            }
        });
        updateDialog.setContentView(view1);
        // Not cancelable, so the dialog closes only through its buttons or the code paths that
        // dismiss it.
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);

        updateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        // show can throw when the activity can no longer host a window; the exception is only
        // logged.
        try {
            updateDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 不弹窗直接上传通话记录
     */
    private void ini_Btn_Confirm_Direct1(int dirent_dura) {
        // Used when no dialog is wanted. It checks the recording against the number, uploads it
        // for the plain route, then uploads the record with the given duration, a fixed intention,
        // an empty remark and the placeholder's id_ in the headers.
        if (updateDialog != null) updateDialog.dismiss();
        long dtime = new Date().getTime();
        if (durationTime > 0 && file != null) {
            String substring = "";
            // The last four digits of phonetext are expected in the recording's name: "5550123"
            // gives "0123". With four or fewer characters the substring stays empty, contains("")
            // is true, and no hint is shown.
            if (phonetext.length() > 4) {
                substring = phonetext.substring(phonetext.length() - 4, phonetext.length());
                Log.e("aaa", "substring:" + substring);
            }
            if (!file.getName().contains(substring) && !isCallType.equals("CallBack") && !isCallType.equals("XsAxb") && !isCallType.equals("Sip")) {
                new RecordHintUtil().Recorderror(this, "1");
            }
        } else if (durationTime > 0 && file == null) {
            if (!isCallType.equals("CallBack") && !isCallType.equals("XsAxb") && !isCallType.equals("Sip"))
                new RecordHintUtil().Recorderror(this, "2");
        }

        // A recording is uploaded only for the plain route with a positive duration and a found
        // file.
        if (durationTime > 0 && file != null && !isCallType.equals("CallBack") && !isCallType.equals("XsAxb") && !isCallType.equals("Sip")) {
            Log.e("aaa", "从手机获取的录音地址" + file.getPath());
            Log.e("aaa", "上传的文件大小:" + file.length());

            Map mappar = new HashMap<>();
            mappar.put("filename", RequestBodyUtil.toRequestBody(file.getName()));
            mappar.put("name", RequestBodyUtil.toRequestBody("file"));

            Map mapheader = new HashMap<>();
            mapheader.put("x-user-id", SPUtils.getStringFromSP("userid"));
            // A one-element array, so the task can cancel its own timer. The task first runs 1.5 s
            // after scheduling and repeats every 1.5 s on the timer's thread; a missing file
            // cancels it without an upload.
            final Timer[] timer = new Timer[1];
            timer[0] = new Timer();

            timer[0].schedule(new TimerTask() {
                @Override
                public void run() {
                    if (file == null || !file.exists()) {
                        timer[0].cancel();
                    } else {
                        // Renaming the file to its own name is used as a probe: the upload starts
                        // only once it succeeds. Then the timer is cancelled and the loop is left
                        // with break, so the file is sent once. Until the probe succeeds or the
                        // file is gone, the task repeats every 1.5 s.
                        while (file.renameTo(file)) {
                            timer[0].cancel();
                            Log.e("aaa", "文件上传filename:" + file.getName());
                            Log.e("aaa", "文件上传x-user-id:" + SPUtils.getStringFromSP("userid"));
                            Log.e("aaa", "文件上传file:" + file.getPath());
                            Log.e("aaa", "文件上传file:" + file.length());

                            String audioPath = file.getPath();
                            // Sent from the timer thread. Success only logs, and failure shows the
                            // error tips.
                            NetUtil22.getInstance().postInfoParMapHeaderMap_S4("/files", Record_FileBean.class, file, mappar, mapheader, new NetUtil22.NetCallBack() {
                                @Override
                                public void onSuccess(Object o) {
                                    if (o instanceof Record_FileBean) {
                                        Log.e("aaa", "请求成功后从网络路径拿到的时长222:" + audioFileVoiceTime);
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    Log.e("aaa", "上传的文件失败,录音上传失败,需要在这里记录录音文件地址,存储起来:");
                                    Log.e("aaa", "上传的文件失败的录地址:" + file.getPath());
                                    AppAnomalyLoginUtil.errorTips(ReturnVisit_Avtivity.this, error);
                                }
                            });
                            try {
                                // Duration goes in whole seconds. 45999 / 1000 is 45 in integer
                                // division, so Math.round only receives a whole number.
                                RecordPath.ini_Record_Path(phonetext, dtime, Math.round(durationTime / 1000), audioPath);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            break;
                        }
                    }
                }
            }, 1500, 1500);
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // XsAxb records the current time. Other routes send system_call_date, the last matched
            // row's date, or 0 if no row has been matched yet.
            if (isCallType.equals("XsAxb")) {
                jsonObject.put("callDate", new Date().getTime());
            } else {
                jsonObject.put("callDate", system_call_date);
            }

            // Whole seconds again; the fallback path in ini_direct_date passes 0.
            if (dirent_dura == 0) {
                jsonObject.put("callDuration", 0);
            } else jsonObject.put("callDuration", Math.round(dirent_dura / 1000));
            jsonObject.put("callType", "1");
            jsonObject.put("intention", "C: 无意向");
            jsonObject.put("phoneNumber", phonetext.replace("-", ""));
            jsonObject.put("remark", "");
            jsonObject.put("label", label);
            // url names the recording only when durationTime is non-zero and a file was found.
            if (durationTime != 0 && file != null) {
                jsonObject.put("url", file.getName());
            } else
                jsonObject.put("url", "");
            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> hitxaMap = new HashMap<>();
        hitxaMap.put("id", id_);
        hitxaMap.put("x-user-id", SPUtils.getStringFromSP("userid"));
        hitxaMap.put("app-version", ApkVersionCodeUtils.getVerName(this));
        hitxaMap.put("x-forwarded-for", new IPTools().getLocalIpAddress(this));
        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), hitxaMap, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                audioFileVoiceTime = 0;       //上传成功后赋值
            }

            @Override
            public void onError(String error) {
                AppAnomalyLoginUtil.errorTips(ReturnVisit_Avtivity.this, error);
            }
        });

    }

    /**
     * 上传通话记录
     */
    private void ini_Btn_Confirm() {
        // CallBack, XsAxb and Sip report 0 here. That keeps them out of the sentinel branch and
        // out of the recording checks below.
        if (isCallType.equals("CallBack") || isCallType.equals("XsAxb") || isCallType.equals("Sip")) {
            durationTime = 0;
        }

        // The recording is searched again, so a file written since the dialog opened can be found.
        if (SystemUtil.filterUploadRecord1() != null) {
            file = SystemUtil.filterUploadRecord1();        //从手机代码获取的录音地址
            Log.e("aaa", "新文件检索111:" + file);
            Log.e("aaa", "当前录音文件:" + SystemUtil.getCallRecordFiles1().size());

        } else if (SystemUtil.filterUploadRecord2() != null) {
            file = SystemUtil.filterUploadRecord2();        //从手机代码获取的录音地址
            Log.e("aaa", "新文件检索222:" + file);
            Log.e("aaa", "当前录音文件:" + SystemUtil.getCallRecordFiles1().size());
        } else {
            file = null;
            Log.e("aaa", "新文件检索333:" + file);

        }


        // The sentinel is still present, so no call-log row has been matched. The dialog stays
        // open, a toast asks the user to retry, and ini_GetSystem_CallDate starts another 10 s
        // poll. Pressing confirm again after it matches takes the upload path.
        if (durationTime == 3599000) {
            if (isCallType.equals("CallBack") || isCallType.equals("XsAxb") || isCallType.equals("Sip")) {

            } else {
                Toast.makeText(this, "暂未获取到通话时长,请检查是否开启 '读取通话记录' 权限,如果开启权限请等待几秒再尝试上传记录", Toast.LENGTH_LONG).show();
                ini_GetSystem_CallDate();
            }
        } else {
            // From here the flow mirrors ini_Btn_Confirm_Direct1, but intention, remark, customer
            // name and the crm flag come from the dialog.
            if (updateDialog != null) updateDialog.dismiss();
            long dtime = new Date().getTime();
            if (durationTime > 0 && file != null) {
                // True when the path holds an ideograph in the range U+4E00 to U+9FA5. Such paths
                // skip the name-mismatch hint, as does an empty last-four substring.
                boolean matches = file.getPath().matches(".*[\\u4E00-\\u9FA5]+.*");
                String substring = "";
                if (phonetext.length() > 4) {
                    substring = phonetext.substring(phonetext.length() - 4, phonetext.length());
                    Log.e("aaa", "substring:" + substring);
                }
                if (!file.getName().contains(substring) && !matches && !isCallType.equals("CallBack") && !isCallType.equals("XsAxb") && !isCallType.equals("Sip"))
                    new RecordHintUtil().Recorderror(this, "1");
            } else if (durationTime > 0 && file == null) {
                if (!isCallType.equals("CallBack") && !isCallType.equals("XsAxb") && !isCallType.equals("Sip"))
                    new RecordHintUtil().Recorderror(this, "2");
            }


            if (durationTime > 0 && file != null && !isCallType.equals("CallBack") && !isCallType.equals("XsAxb") && !isCallType.equals("Sip")) {
                Log.e("aaa", "从手机获取的录音地址" + file.getPath());
                Log.e("aaa", "上传的文件大小:" + file.length());

                Map mappar = new HashMap<>();
                mappar.put("filename", RequestBodyUtil.toRequestBody(file.getName()));
                mappar.put("name", RequestBodyUtil.toRequestBody("file"));

                Map mapheader = new HashMap<>();
                mapheader.put("x-user-id", SPUtils.getStringFromSP("userid"));
                final Timer[] timer = new Timer[1];
                timer[0] = new Timer();
                timer[0].schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (file == null || !file.exists()) {
                            timer[0].cancel();
                        } else {
                            // Same self-rename probe as in ini_Btn_Confirm_Direct1: the file is
                            // uploaded once, after the first rename that succeeds.
                            while (file.renameTo(file)) {
                                timer[0].cancel();
                                Log.e("aaa", "文件上传filename:" + file.getName());
                                Log.e("aaa", "文件上传x-user-id:" + SPUtils.getStringFromSP("userid"));
                                Log.e("aaa", "文件上传file:" + file.getPath());
                                Log.e("aaa", "文件上传file:" + file.length());

                                String audioPath = file.getPath();
                                NetUtil22.getInstance().postInfoParMapHeaderMap_S4("/files", Record_FileBean.class, file, mappar, mapheader, new NetUtil22.NetCallBack() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        if (o instanceof Record_FileBean) {
                                            Log.e("aaa", "请求成功后从网络路径拿到的时长222:" + audioFileVoiceTime);
                                        }
                                    }

                                    @Override
                                    public void onError(String error) {
                                        Log.e("aaa", "上传的文件失败,录音上传失败,需要在这里记录录音文件地址,存储起来:");
                                        Log.e("aaa", "上传的文件失败的录地址:" + file.getPath());
                                        AppAnomalyLoginUtil.errorTips(ReturnVisit_Avtivity.this, error);
                                    }
                                });
                                try {
                                    RecordPath.ini_Record_Path(phonetext, dtime, Math.round(durationTime / 1000), audioPath);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                break;
                            }
                        }
                    }
                }, 1500, 1500);
            }

            JSONObject jsonObject = new JSONObject();
            try {
                Log.e("aaa", "system_call_date:" + system_call_date);
                Log.e("aaa", "durationTime:" + durationTime);
                jsonObject.put("customerName", tv_name.getText().toString());
                // Sip sends callDuration 0 plus tfSip true. The other routes send whole seconds,
                // for example 125000 ms as 125.
                if (isCallType.equals("Sip")) {
                    jsonObject.put("callDuration", 0);
                    jsonObject.put("tfSip", true);
                } else
                    jsonObject.put("callDuration", Math.round(durationTime / 1000));
                jsonObject.put("callType", "1");
                // The spinner's current text, which is item 2 unless the user changed it.
                jsonObject.put("intention", spinner.getSelectedItem().toString());
                jsonObject.put("phoneNumber", phonetext.replace("-", ""));
                jsonObject.put("remark", et_remark.getText().toString());
                jsonObject.put("label", label);
                // Boolean.valueOf is true only for "true" in any case. crm is "false" after
                // makePhoneCall and changes only if the add-customer screen returns a value.
                jsonObject.put("crm", Boolean.valueOf(crm));
                if (isCallType.equals("Sip")) {
                    jsonObject.put("bindId", sipBindId);
                }
                if (isCallType.equals("CallBack")) {
                    jsonObject.put("sessionId", callBackSessionId);
                }
                if (isCallType.equals("XsAxb")) {
                    jsonObject.put("bindId", xsAxbBindId);
                }

                // XsAxb and Sip use the current time as callDate; the other routes use the matched
                // call-log date.
                if (!isCallType.equals("XsAxb") && !isCallType.equals("Sip")) {
                    jsonObject.put("callDate", system_call_date);
                } else {
                    jsonObject.put("callDate", new Date().getTime());
                }

                if (durationTime != 0 && file != null) {
                    jsonObject.put("url", file.getName());
                } else
                    jsonObject.put("url", "");
                jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Map<String, Object> hitxaMap = new HashMap<>();
            hitxaMap.put("id", id_);
            hitxaMap.put("x-user-id", SPUtils.getStringFromSP("userid"));
            hitxaMap.put("app-version", ApkVersionCodeUtils.getVerName(this));
            hitxaMap.put("x-forwarded-for", new IPTools().getLocalIpAddress(this));
            NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), hitxaMap, new NetUtil22.NetCallBack() {
                @Override
                public void onSuccess(Object o) {
                    audioFileVoiceTime = 0;       //上传成功后赋值
                }

                @Override
                public void onError(String error) {
                    AppAnomalyLoginUtil.errorTips(ReturnVisit_Avtivity.this, error);
                }
            });
        }

    }

    /**
     * 获取具体的通话记录
     */
    private void ini_GetSystem_CallDate() {
        // Retry read started from ini_Btn_Confirm while the sentinel is still set. It polls the
        // call log for up to 10 s and, on a match, updates durationTime, system_call_date and
        // tv_duration without uploading.
        Observable.create(new ObservableOnSubscribe<Cursor>() {
            @Override
            public void subscribe(ObservableEmitter<Cursor> emitter) throws Exception {
                final boolean[] timeOut = {false};
                Disposable disposableLong = Observable.timer(10000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        timeOut[0] = true;
                        emitter.onComplete();
                    }
                });
                addDisposable(disposableLong);
                while (!timeOut[0] && !disposableLong.isDisposed()) {
                    Thread.sleep(50);
                    Cursor cur = resolver.query(CallLog.Calls.CONTENT_URI,
                            new String[]{
                                    CallLog.Calls.CACHED_NAME,
                                    CallLog.Calls.NUMBER,
                                    CallLog.Calls.DATE,
                                    CallLog.Calls.DURATION,
                                    CallLog.Calls.TYPE
                            },
                            null,
                            null,
                            CallLog.Calls.DEFAULT_SORT_ORDER);
                    Log.i("bitcat", "获取通话记录：" + cur.getCount());
                    Log.d("aaa", "未查询到cursor");
                    if (cur != null && cur.getCount() != 0 && cur.moveToNext()) {
                        long callDate = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                        if (dialtime - callDate < 3000) {
                            Log.d("aaa", "查询到cursor");
                            timeOut[0] = true;
                            emitter.onNext(cur);
                            disposableLong.dispose();
                            continue;
                        }
                    }
                    if (cur != null) {
                        cur.close();
                    }
                }

                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Cursor>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Cursor cur) {
                        // Same three-row search and first-row fallback as in the dialog's own
                        // poll.
                        if (cur != null && cur.getCount() > 0) {
                            if (cur.moveToFirst()) {
                                String callerNumber = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                                Date date1 = new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION)));
                                durationTime_else = Integer.parseInt(String.valueOf(date1.getTime() * 1000L));
                                Log.e("aaa123", "获取默认0时间:" + durationTime);
                                system_call_date_else = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                if (phonetext.equals(callerNumber)) {
                                    Date date = new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION)));
                                    durationTime = Integer.parseInt(String.valueOf(date.getTime() * 1000L));
                                    tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                    Log.e("aaa123", "获取的第一个时间1:" + durationTime);
                                    system_call_date = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                } else if (cur.moveToNext()) {
                                    String callerNumber1 = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                                    if (phonetext.equals(callerNumber1)) {
                                        Date date2 = new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION)));
                                        durationTime = Integer.parseInt(String.valueOf(date2.getTime() * 1000L));
                                        tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                        Log.e("aaa123", "获取的第二个时间2:" + durationTime);
                                        system_call_date = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                    } else if (cur.moveToNext()) {
                                        String callerNumber2 = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                                        if (phonetext.equals(callerNumber2)) {
                                            Date date3 = new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION)));
                                            durationTime = Integer.parseInt(String.valueOf(date3.getTime() * 1000L));
                                            tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                            Log.e("aaa123", "获取的第三个时间3:" + durationTime);
                                            system_call_date = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                        } else {
                                            durationTime = durationTime_else;
                                            system_call_date = system_call_date_else;
                                        }
                                    }
                                }
                            } else {
                                Log.d("aaa", "未查询到");
                            }
                        }
                        cur.close();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 监听电话的附属类
     */
    private class PhoneCallListener extends PhoneStateListener {
        String LOG_TAG = "LOGGING_123";
        /**
         * This listener's own call flag, separate from the activity field of the same name. It is
         * set on OFFHOOK and cleared after every IDLE.
         */
        private boolean isPhoneCalling = false;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            Log.i(LOG_TAG, "Status: " + state);

            if (TelephonyManager.CALL_STATE_RINGING == state) {
                // phone ringing
                Log.i(LOG_TAG, "RINGING, number: " + incomingNumber);
            }
            if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
                // active
                Log.i(LOG_TAG, "listener的 OFFHOOK");
                // isSystemReleaseCallAction is set only once the post-dial delay in makePhoneCall
                // has passed; onResume then clears both flags.
                if (isAppTriggerCallAction) {
                    Log.d("CallRecordFragment", LOG_TAG + ": " + "电话已拨出");
                    isSystemReleaseCallAction = true;

                    Log.e("aaa", "开始拨打电话!!!!!!!!!!");


                }

                isPhoneCalling = true;
            }

            if (TelephonyManager.CALL_STATE_IDLE == state) {
                // run when class initial and phone call ended, need detect flag
                // from CALL_STATE_OFFHOOK
                Log.i(LOG_TAG, "linphone通话，无任何状态");
                Log.e("bitcat", "isPhoneCalling:" + isPhoneCalling + is_myself_dail);
                // An end of call is handled only when an OFFHOOK came before this IDLE and
                // makePhoneCall set is_myself_dail. The IDLE reported at registration is ignored.
                // For CallBack no call is placed here, so the first call to go off hook and end
                // after the placeholder upload is the one handled.
                if (isPhoneCalling && is_myself_dail) {
                    Log.i("bitcat", "获取缓存>> pop_btn_type:" + SPUtils.getStringFromSP("pop_btn_type"));
                    // pop_btn_type "true" uploads straight from the call log; any other value
                    // opens the record dialog. The SIP release handler reads
                    // crm_user_window_dialog for the same choice.
                    if (SPUtils.getStringFromSP("pop_btn_type").equals("true")) {
                        ini_direct_date();
                    } else
                        ini_dial_code();
                    // Cleared so the dialog or the upload runs once per dial.
                    is_myself_dail = false;
                    if (floatWindow != null) {
                        if (PermissionUtils.getAppOps(ReturnVisit_Avtivity.this.getApplication()))
                            floatWindow.hideFloatWindow();
                    }
                }
                isPhoneCalling = false;
            }
        }
    }

    /**
     * 添加到订阅组
     */
    protected void addDisposable(Disposable disposable) {
        // Before initView creates the composite, disposables passed here are not tracked.
        if (this.compositeDisposableLong != null) {
            this.compositeDisposableLong.add(disposable);
        }
    }

    /**
     * Disposing the composite cancels the 10 s poll timers, which ends their polls. Removing the
     * listener stops call state callbacks to a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.compositeDisposableLong != null && !this.compositeDisposableLong.isDisposed()) {
            this.compositeDisposableLong.dispose();
        }
        if (phoneListener != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        new CheckConfigUtils().showOpening(this);

        // Once a dial has gone off hook, both flags reset when this screen resumes, so the next
        // dial starts from false again.
        if (isAppTriggerCallAction && isSystemReleaseCallAction) {
            isAppTriggerCallAction = false;
            isSystemReleaseCallAction = false;
        }
    }

    CallRecordPresenter callRecordPresenter;
    PhoneRecordPresenter phoneRecordPresenter;

    @Override
    public void onGetAllEntities(List<PhoneEntity> phoneEntities) {

    }

    @Override
    public void onGetAllError(Throwable throwable) {

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Updates the header texts and the year, mon and day fields from the picked day, then
        // reloads that day's list. The values come from ints, so month 3 and day 5 go into the
        // query as "3" and "5".
        year_text.setText("" + calendar.getYear());
        mon_text.setText("" + calendar.getMonth());
        day_text.setText("" + calendar.getDay());
        nong_text.setText("" + calendar.getLunar());

        year = "" + calendar.getYear();
        mon = "" + calendar.getMonth();
        day = "" + calendar.getDay();

        init_calen_Day_List(year + "-" + mon + "-" + day);
    }

    @Override
    public void onYearChange(int year) {
    }

    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        // Builds one marker for setSchemeDate from the given colour and text, then adds one empty
        // Scheme and two more with a fixed colour and a blank text.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, " ");
        calendar.addScheme(0xFF008800, " ");
        return calendar;
    }

    /**
     * Index of the tapped entry in the snapshot, or -1 when there is none; ini_dial_code reads it
     * and resets it.
     */
    private int current_position = -1;
    /**
     * Selects the single-entry fill in ini_dial_code and is cleared there.
     */
    private boolean is_Get_ListFirstDate = false;

    /**
     * Dialog values copied when the add-customer screen is opened.
     */
    private String tvname = "", tvtitle = "", erRemak = "";
    /**
     * Comma-separated labels from the label picker, sent with every final upload; makePhoneCall
     * resets it to empty.
     */
    private String label = "";
    /**
     * "false" after each dial, or the value returned by the add-customer screen; ini_Btn_Confirm
     * sends it as a boolean.
     */
    private String crm = "";
    /**
     * Request code 101, like 11, is accepted in onActivityResult but does nothing.
     */
    private final int MODIFY_PHONEENTITY_REQUESTCODE = 101;

    /**
     * 标签选择与新增客户的返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles request 12 (labels) for any result code and request 3 (add customer) only on
        // RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("aaa", "fragment中的onActivityResult回调" + requestCode);
        if (requestCode == MODIFY_PHONEENTITY_REQUESTCODE) {
        } else if (requestCode == 11) {
        } else if (requestCode == 12) {
            label = data.getStringExtra("label");
            Log.e("aaa", "获取到的标签:" + label);
            list_label.clear();
            if (label.trim().isEmpty()) {

            } else {
                // "a,b" gives two chips. A blank label leaves the list empty, which brings back
                // the hint text.
                String[] split = label.split(",");
                for (int i = 0; i < split.length; i++) {
                    list_label.add(split[i]);
                }
            }
            if (list_label.size() > 0) {
                hint_text.setVisibility(View.GONE);
                recyclerview_label.setVisibility(View.VISIBLE);
                CallLabelAdapter labelAdapter = new CallLabelAdapter(list_label, this);
                recyclerview_label.setLayoutManager(new FlexboxLayoutManager(this));
                recyclerview_label.setAdapter(labelAdapter);
                // Tapping the chips reopens the picker with the same request code, so the list is
                // rebuilt from the new answer.
                labelAdapter.setCallCallBack(() -> {
                    Intent intent1 = new Intent(ReturnVisit_Avtivity.this, CheckLabelActivity.class);
                    startActivityForResult(intent1, 12);
                });
            } else {
                hint_text.setVisibility(View.VISIBLE);
                recyclerview_label.setVisibility(View.GONE);
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            // crm is read from the "crm" extra, and ini_Btn_Confirm sends it as a boolean.
            if (requestCode == 3) crm = data.getStringExtra("crm");
        }

    }

}
