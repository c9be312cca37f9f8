/*
 * Lists customer follow-up visits, lets the user filter them and dial a customer, then records the
 * call result on the server. A tapped row runs the server checks in onCallClick. makePhoneCall
 * then uploads an opening record and dials. PhoneCallListener sees the call end and runs either
 * the direct upload (ini_direct_date) or the result dialog (ini_dial_code). Call duration and
 * start time come from polling the system call log on an io thread and are kept in shared fields
 * such as durationTime, system_call_date, file and id_, which the later upload methods read; a
 * found recording is uploaded separately on a Timer thread.
 */
package com.github.welvorix.ui.home;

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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.welvorix.adapter.VisitCalen_Adapter;
import com.github.welvorix.bean.Black_AddBean;
import com.github.welvorix.bean.Black_VerifyBean;
import com.github.welvorix.bean.CalenDateListBean;
import com.github.welvorix.bean.CalenVisitListBean;
import com.github.welvorix.bean.Phone_MessageBean;
import com.github.welvorix.bean.Record_FileBean;
import com.github.welvorix.bean.Return_deleteBean;
import com.github.welvorix.bean.SjtxFiltrationBean;
import com.github.welvorix.dialog.DraggableBottomSheetDialog;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.ui.client_admin.Client_Admin_Add_Activity;
import com.github.welvorix.ui.customer.CheckLabelActivity;
import com.github.welvorix.utils.ApkVersionCodeUtils;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.DateUtils;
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
import com.github.welvorix.utils.Text_Search_Utils;
import com.github.welvorix.utils.TimeUtils;
import com.github.welvorix.utils.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dalnovel.phone.R;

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
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import khangtran.preferenceshelper.PrefHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity22, which supplies mPresenter and the onSuccess and onError callbacks
 * overridden here; presenter requests made by initList and the delete action report back through
 * those two methods.
 */
public class ClientVisitActivity extends BaseActivity22 {
    /**
     * Session id returned by the route check for the CallBack route; added as sessionId to the
     * opening upload and to the confirm upload while isCallType is CallBack.
     */
    private String callBackSessionId;
    /**
     * Customer number copied from the tapped row. Call log rows are matched against it by exact
     * string equality, and it is the phoneNumber sent in uploads, even on the XsAxb route where a
     * different number is dialled.
     */
    private String phonetext;
    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    /**
     * phoneNumber is the number checked and dialled, set on each row tap; phoneName is set when a
     * delete is confirmed.
     */
    private String phoneNumber, phoneName;
    /**
     * Cleared when a number is blocked or flagged; the call state tracking in PhoneCallListener
     * uses that class's own field of the same name, not this one.
     */
    private boolean isPhoneCalling = false;
    /**
     * Route chosen by the route check: empty at first, then 默认, CallBack or XsAxb. Several file
     * and upload steps are skipped when it equals CallBack, XsAxb or Sip, and it keeps the last
     * chosen value until a new route check picks another.
     */
    private String isCallType = "";
    /**
     * Duration, in milliseconds, of the newest call log row, kept as the fallback when none of the
     * first three rows matches phonetext.
     */
    private int durationTime_else;
    /**
     * DATE of the newest call log row, paired with durationTime_else as the fallback.
     */
    private long system_call_date_else;
    TelephonyManager telephonyManager;
    private boolean isVideo = false;
    private String id_;
    /**
     * When true, ini_dial_code fills the dialog from the single row of current_data instead of the
     * copied tapped row; it is cleared after that one use.
     */
    private boolean is_Get_ListFirstDate = false;
    PhoneCallListener phoneListener;
    Vibrator vibrator;
    /**
     * Gate for the call-released bus event: the handler acts only while this is true, and the flag
     * is set back to false after every event.
     */
    private boolean linphone_CallReleased_Type = false;
    /**
     * Reset to 0 after each successful record upload and logged after a file upload.
     */
    private long audioFileVoiceTime = 0;
    private EditText et_remark;

    @BindView(R.id.et_customer_list_dlete_ima)
    ImageView et_customer_list_dlete_ima;
    @BindView(R.id.et_customer_list)
    EditText et_customer_list;
    @BindView(R.id.iv_visit_filter)
    ImageView iv_visit_filter;
    @BindView(R.id.no_ima)
    ImageView no_ima;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private TextView hint_text;
    private RecyclerView recyclerview_label;
    /**
     * Set once the opening upload succeeds, so the next IDLE after OFFHOOK is treated as the end
     * of a call this screen started; cleared when that end is handled.
     */
    boolean is_myself_dail = false;
    /**
     * Reset to 0 on each row tap.
     */
    private int  duration = 0;
    /**
     * Wall-clock milliseconds at the row tap. The call log polls accept the newest row when
     * dialtime minus its DATE is under 3000, so a row up to 3 s older than the tap counts, and so
     * does any row dated after it.
     */
    private long dialtime;
    private EditText tv_name;
    /**
     * Bind id from the route check for the XsAxb route, sent as bindId in uploads while that route
     * is active.
     */
    private String xsAxbBindId;
    /**
     * Reason dialog for blacklisting; recreated on each press of the black number button.
     */
    private Dialog dialog_black_number;

    private TextView tv_duration;
    private Spinner spinner;
    private Button btn_call_next;
    /**
     * Recording file found by SystemUtil after a call, or null when none is found. Whether it is
     * null, and its name, decide the url field of uploads and whether the upload timer is started.
     */
    private File file;
    /*现在录音无法判断控制,暂时自定时长3599000为没有录音*/
    private int durationTime = 3599000;
    /**
     * DATE of the matched call log row, sent as callDate on routes that do not use the current
     * time instead.
     */
    private long system_call_date = 0;
    private String sipNumber;
    /**
     * Bind id sent as bindId when isCallType is Sip.
     */
    private String sipBindId;
    /**
     * tvname, tvtitle and erRemak hold the dialog values copied when the add-customer screen is
     * opened.
     */
    private String tvname = "";
    private String tvtitle = "";
    private String erRemak = "";
    /**
     * Label sent in the uploads; reset to empty by each successful opening upload.
     */
    private String label = "";
    /**
     * Text form of the crm flag, set to "false" on each opening upload and turned into a boolean
     * with Boolean.valueOf, so any text other than "true" (any case) sends false.
     */
    private String crm = "";
    private long callDate;
    private long time;
    /**
     * Index of the tapped row in the list shown at tap time. -1 means none: ini_dial_code reads
     * dataDTOList_copy only when this is 0 or more, then resets it to -1.
     */
    private int current_position = -1;
    /**
     * Floating window hidden by the risk upload, the result dialog and the end-of-call handler
     * when it has been created.
     */
    FloatWindow floatWindow;

    /**
     * Post-call result dialog. The upload paths dismiss it first, and ini_dial_code dismisses any
     * previous one before building a new one.
     */
    private Dialog updateDialog;
    /**
     * Date and state filter sheet, created once in initView and reused on every filter button
     * press.
     */
    private DraggableBottomSheetDialog bottomSheetDialog;
    /**
     * Adapter for the visit list; bindAdapter replaces it on every refresh.
     */
    private VisitCalen_Adapter calen_adapter;
    /**
     * Rows currently shown. The adapter and the click callbacks index into this list by position.
     */
    List<CalenDateListBean.DataDTO> current_data;
    /**
     * Unfiltered copy of the last list loaded from the server. Every refreshData pass filters from
     * this list, so changing a filter never needs a new request.
     */
    List<CalenDateListBean.DataDTO> history_data;
    /**
     * Filter values from the bottom sheet. When all three are null, refreshData shows every loaded
     * row.
     */
    Date _startDate, _endDate;
    Integer _state;
    /**
     * Holds the 10 s timers of the call log polls. Once it is disposed in onDestroy, every polling
     * loop stops at its next pass, because each loop checks isDisposed.
     */
    private CompositeDisposable compositeDisposableLong;

    @Override
    protected int Layout() {
        return R.layout.activity_client_visit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The sheet's callbacks only store or clear the filter fields and refilter the data
        // already loaded; no request is sent.
        bottomSheetDialog = new DraggableBottomSheetDialog(this);
        bottomSheetDialog.setOnSelectionListener(new DraggableBottomSheetDialog.OnSelectionListener() {
            @Override
            public void onSelected(Date startDate, Date endDate, Integer state) {
                _startDate = startDate;
                _endDate = endDate;
                _state = state;
                refreshData();
            }

            @Override
            public void onClearData() {
                _startDate = null;
                _endDate = null;
                _state = null;
                refreshData();
            }
        });
        // A phone extra pre-fills the search box and shows the clear icon, so the initList call
        // below sends it as the phone filter.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            et_customer_list.setText(extras.getString("phone"));
            et_customer_list_dlete_ima.setVisibility(View.VISIBLE);
        }

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        /*创建一个订阅者容器*/
        compositeDisposableLong = new CompositeDisposable();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        phoneListener = new PhoneCallListener();
        // Call-state events arrive from this point on. The listener is removed in onDestroy.
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

        // Links the search text to the clear icon shown beside it.
        Text_Search_Utils.textChangedListener(et_customer_list, et_customer_list_dlete_ima);
        // The keyboard search action reloads the list from the server with the current text; other
        // editor actions fall through to the default handling.
        et_customer_list.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.i("bitcat", "搜索");
                    initList();
                    return true;
                }
                return false;
            }
        });
        // Starts the list request. The rows arrive later in onSuccess, after the layout manager
        // below has been set.
        initList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The call log polls query through this resolver; they run only after a call, by which
        // time it has been set.
        resolver = getContentResolver();
    }

    @Override
    protected void startCoding() {
        // Parses the sticky duration event as minutes:seconds. For example "02:05" gives 2 * 60 +
        // 5 = 125 s, stored as 125000 ms in durationTime. Because the event is sticky, a value
        // posted before this screen subscribed is applied as well.
        LiveBus.get().subscribe("linphone_DialingDuration", String.class).observeSticky(this, it -> {
            Integer m = Integer.valueOf(it.split(":")[0]);
            Integer s = Integer.valueOf(it.split(":")[1]);
            int times = m * 60 + s;
            durationTime = times * 1000;
        });
        // Call-released handler: if call_phone_error holds any text, it is cleared and the number
        // is reported as risky together with the record id; otherwise the result dialog opens.
        // Both happen only while the gate flag is set.
        LiveBus.get().subscribe("linphone_CallReleased", Boolean.class).observeSticky(this, it -> {
            if (linphone_CallReleased_Type) {
                if (!TextUtils.isEmpty(SPUtils.getStringFromSP("call_phone_error"))) {
                    SPUtils.putString2SP("call_phone_error", "");
                    updateRiskNumber(true);
                } else {
                    ini_dial_code();
                }
            }
            linphone_CallReleased_Type = false;

        });
    }

    /**
     * Shows the no-data image and hides the list.
     */
    private void notData() {
        Glide.with(this).load(R.drawable.no_data2).into(no_ima);
        recyclerView.setVisibility(View.GONE);
        no_ima.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the list and hides the no-data image.
     */
    private void showData() {
        recyclerView.setVisibility(View.VISIBLE);
        no_ima.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Object o) {
        Log.i("bitcat", "获取成功");
        if (o instanceof CalenVisitListBean) {
            current_data = ((CalenVisitListBean) o).getCustomData();
            history_data = new ArrayList<>(current_data);
            refreshData();
        } else if (o instanceof Return_deleteBean) {
            Return_deleteBean bean = (Return_deleteBean) o;
            if (bean.getCode() == 200) {
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                initList();
            }
        }
    }

    @Override
    public void onError(String error) {
        AppAnomalyLoginUtil.errorTips(ClientVisitActivity.this, error);
    }

    @OnClick({R.id.gather_back, R.id.iv_visit_filter, R.id.et_customer_list_dlete_ima})
    public void onClick(View view) {
        // The clear icon only empties the search box; the list is reloaded on the next search
        // action.
        switch (view.getId()) {
            case R.id.et_customer_list_dlete_ima:
                et_customer_list.setText("");
                break;
            case R.id.gather_back:
                finish();
                break;
            case R.id.iv_visit_filter:
                showDraggableBottomSheet();
                break;
        }
    }

    //显示可移动BottomSheet
    private void showDraggableBottomSheet() {
        // init the bottom sheet dialog with background dim amount when visible
        bottomSheetDialog.getWindow().setDimAmount(0.2f);
        // resolve translucent navigation bars
        bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The expanded state is applied after show, and only when the dialog contains a
        // bottom_sheet view; otherwise the sheet keeps the behavior's own state.
        bottomSheetDialog.getBehavior().disableShapeAnimations();
        bottomSheetDialog.show();

        View bottomSheet = bottomSheetDialog.findViewById(R.id.bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * A new adapter is built on every refresh, and its callbacks read current_data by position, so
     * a position always refers to the filtered list on screen. An empty or null list shows the
     * no-data image.
     */
    private void bindAdapter() {
        if (current_data != null && current_data.size() != 0) {
            showData();
            calen_adapter = new VisitCalen_Adapter(current_data, this);
            recyclerView.setAdapter(calen_adapter);
            calen_adapter.notifyDataSetChanged();
            calen_adapter.setCalenCallBack(new VisitCalen_Adapter.CalenCallBack() {
                @Override
                public void onClick(int position) {
                    // Tap path: an empty number gives a toast and stops. Otherwise the device
                    // vibrates briefly, the tap time and position are stored for call log matching
                    // and for the dialog, and the server checks begin.
                    phoneNumber = current_data.get(position).getPhone();
                    phonetext = phoneNumber;
                    if (phoneNumber.toString().isEmpty()) {
                        Toast.makeText(ClientVisitActivity.this, "手机号不可以为空", Toast.LENGTH_SHORT).show();
                    } else {
                        vibrator.vibrate(10);
                        duration = 0;
                        dialtime = new Date().getTime();
                        current_position = position;
                        onCallClick();
                    }
                }

                @Override
                public void onLongClick(int position) {
                    Log.d("aaa", "changan");
                    Pop_Tf_Utils utils = new Pop_Tf_Utils();
                    utils.popuwindow(ClientVisitActivity.this, "是否要删除回访记录");
                    utils.setPopCallBack(new Pop_Tf_Utils.PopCallBack() {
                        @Override
                        public void onSure() {
                            phoneName = current_data.get(position).getPhone() + " " + current_data.get(position).getName();
                            Map<String, Object> params = new HashMap<>();
                            params.put("id", current_data.get(position).getId());
                            mPresenter.startdeleteInfoHava("/api/customer/deleteCallBack", Return_deleteBean.class, params, "");
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                }
            });

        } else {
            notData();
        }
    }

    /**
     * First server check, verify3. With code 200, data 0 lets the call go on to the route check,
     * while -1, -2 and -3 block it with a toast and upload a zero-duration record whose intention
     * names the reason. Code 500 only shows the server message. durationTime is reset to its
     * sentinel here, before the request is sent.
     */
    void onCallClick() {
        durationTime = 3599000;
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", SPUtils.getStringFromSP("companyId"));
        params.put("userPhone", SPUtils.getStringFromSP("user"));
        params.put("phoneNumber", phoneNumber);
        Log.i("bitcat", "校验号码:" + phoneNumber);
        NetUtil22.getInstance().postInfoHava("/api/blackList/verify3", Black_VerifyBean.class, params, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                // Cleared as soon as the check answers, so a normalDTO left from an earlier call
                // reaches this call's uploads only if the route check sets it again.
                normalDTO = null;
                if (o instanceof Black_VerifyBean) {
                    Black_VerifyBean bean = (Black_VerifyBean) o;
                    if (bean.getCode() == 200) {
                        if (bean.isData() != 0) {
                            // 黑名单或风险号码：不拨打，只上报
                            if (bean.isData() == -1) {
                                ToastUtils.showToast("号码已被拉入黑名单,不可拨打");
                            } else if (bean.isData() == -2) {
                                ToastUtils.showToast(phoneNumber + " ，此号码为“风险号码”，禁止拨打！");
                            } else if (bean.isData() == -3) {
                                ToastUtils.showToast(phoneNumber + "您企业今日已拨打过该号码，请勿重复拨打!");
                            }
                            // Blocked branch: nothing is dialled, and the record is uploaded
                            // without an id, so it does not update any earlier record.
                            isPhoneCalling = false;
                            JSONObject jsonObject = new JSONObject();
                            try {
                                // callDate is the current time here because no call took place.
                                jsonObject.put("callDate", new Date().getTime());
                                jsonObject.put("callDuration", 0);
                                jsonObject.put("callType", "1");
                                if (bean.isData() == -1) {
                                    jsonObject.put("intention", "命中黑名单");
                                } else if (bean.isData() == -2) {
                                    jsonObject.put("intention", "风险号码");
                                } else if (bean.isData() == -3) {
                                    jsonObject.put("intention", "风险号码");
                                }
                                // Dashes are removed from the uploaded number: "138-0000-1234" is
                                // sent as "13800001234".
                                jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
                                jsonObject.put("remark", "");
                                jsonObject.put("url", "");
                                jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                                jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(ClientVisitActivity.this));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // These values go to postInfoJsonMapToken_S1 as its map argument: user
                            // id, app version name and local IP address.
                            Map<String, Object> params = new HashMap<>();
                            params.put("x-user-id", SPUtils.getStringFromSP("userid"));
                            params.put("app-version", ApkVersionCodeUtils.getVerName(ClientVisitActivity.this));
                            params.put("x-forwarded-for", new IPTools().getLocalIpAddress(ClientVisitActivity.this));

                            NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), params, new NetUtil22.NetCallBack() {
                                @Override
                                public void onSuccess(Object o) {
                                    audioFileVoiceTime = 0;
                                }

                                @Override
                                public void onError(String error) {
                                    AppAnomalyLoginUtil.errorTips(ClientVisitActivity.this, error);
                                }
                            });
                        } else {
                            // Route check: sends the stored filtration setting with the user and
                            // customer numbers and picks how to dial from the five route flags in
                            // the answer.
                            Map<String, Object> params1 = new HashMap<>();
                            params1.put("userPhone", SPUtils.getStringFromSP("user"));
                            params1.put("phoneNumber", phoneNumber);
                            params1.put("filtration", SPUtils.getStringFromSP("filtration"));
                            NetUtil22.getInstance().postInfoHava("/api/app/sjtxFiltration", SjtxFiltrationBean.class, params1, new NetUtil22.NetCallBack() {
                                @Override
                                public void onSuccess(Object o) {
                                    if (o instanceof SjtxFiltrationBean) {
                                        SjtxFiltrationBean bean = (SjtxFiltrationBean) o;
                                        if (bean.getCode() == 200) {
                                            SjtxFiltrationBean.CustomDataDTO customData = bean.getCustomData();
                                            // A normalDTO from the answer is kept for the later
                                            // uploads, where it adds its sessionId and bindId
                                            // whenever its own flag is on.
                                            if (customData.getNormalDTO() != null) {
                                                normalDTO = customData.getNormalDTO();
                                            } else {
                                                normalDTO = null;
                                            }
                                            // With data true, all five flags off dials directly
                                            // (默认); only CallBack on stores the session id, goes
                                            // through makePhoneCall and shows PopCall3s; only
                                            // XsAxb on stores the bind id and dials the bound call
                                            // number. data false reports the number as risky
                                            // without dialling. Any other mix of flags with data
                                            // true takes no action.
                                            if (bean.isData() && !customData.getCallBack().isBon() && !customData.getSip().isBon() && !customData.getXsAxb().isBon() && !customData.getZySip().isBon() && !customData.getTfSip().isBon()) {
                                                isCallType = "默认";
                                                makePhoneCall(phoneNumber);
                                            } else if (bean.isData() && !customData.getSip().isBon() && customData.getCallBack().isBon() && !customData.getXsAxb().isBon() && !customData.getZySip().isBon() && !customData.getTfSip().isBon()) {
                                                isCallType = "CallBack";
                                                callBackSessionId = customData.getCallBack().getSessionId();
                                                makePhoneCall(phoneNumber);
                                                PopCall3s call3s = new PopCall3s();
                                                call3s.popuwindow(ClientVisitActivity.this);
                                            } else if (bean.isData() && !customData.getCallBack().isBon() && customData.getXsAxb().isBon() && !customData.getZySip().isBon() && !customData.getSip().isBon() && !customData.getTfSip().isBon()) {
                                                isCallType = "XsAxb";
                                                xsAxbBindId = customData.getXsAxb().getBindId();
                                                // Only the dialled number changes on this route;
                                                // phonetext stays the customer number, which is what
                                                // the uploads send and what call log rows are
                                                // compared with.
                                                makePhoneCall(customData.getXsAxb().getCallnumber());
                                            } else if (bean.isData() == false) {
                                                isPhoneCalling = false;
                                                updateRiskNumber(false);
                                            }
                                        } else if (bean.getCode() == 500) {
                                            ToastUtils.showToast(bean.getMessage());
                                        }
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    AppAnomalyLoginUtil.errorTips(ClientVisitActivity.this, error);
                                }
                            });
                        }
                    } else if (bean.getCode() == 500) {
                        ToastUtils.showToast(bean.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                AppAnomalyLoginUtil.errorTips(ClientVisitActivity.this, error);
            }
        });


    }

    SjtxFiltrationBean.CustomDataDTO.NormalDTO normalDTO;
    private List<CalenDateListBean.DataDTO> dataDTOList_copy;
    /**
     * Uploads an opening record, then dials. The server's _id is stored in id_ so that later
     * uploads carrying it refer to this record. The shown list is copied first, so the dialog
     * after the call can read the tapped row by position even if a filter change clears
     * current_data in the meantime.
     */
    private void makePhoneCall(String phoneNumber) {
        //复制保存数据
        dataDTOList_copy=new ArrayList<CalenDateListBean.DataDTO>(current_data);
        Log.i("bitcat","复制集合副本："+dataDTOList_copy.size());

        JSONObject jsonObject = new JSONObject();
        try {
            // The opening record has no call date and no duration yet; later uploads send the real
            // values.
            jsonObject.put("callDate", "");
            jsonObject.put("callDuration", 0);
            jsonObject.put("callType", "1");
            jsonObject.put("intention", "C: 无意向");
            jsonObject.put("phoneNumber", phonetext.replace("-", ""));
            jsonObject.put("remark", "");
            jsonObject.put("url", "");
            // Route-specific ids go in first. A normalDTO with its flag on then overwrites
            // sessionId and bindId, because JSONObject.put replaces an existing key.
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
            if (normalDTO != null && normalDTO.isBon()) {
                jsonObject.put("sessionId", normalDTO.getSessionId());
                jsonObject.put("bindId", normalDTO.getBindId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("x-user-id", SPUtils.getStringFromSP("userid"));
        Log.i("bitcat", "app-version:" + ApkVersionCodeUtils.getVerName(this));
        params.put("app-version", ApkVersionCodeUtils.getVerName(this));
        params.put("x-forwarded-for", new IPTools().getLocalIpAddress(this));
        Log.i("bitcat", "上报当前用户信息");
        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), params, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                Log.i("bitcat", "上报成功");
                if (o instanceof Phone_MessageBean) {
                    System.out.println("" + ((Phone_MessageBean) o).getData());
                    System.out.println("" + ((Phone_MessageBean) o).getSuccess());
                    // Only a success answer arms the call flow; a failure shows a toast and
                    // nothing is dialled.
                    if (((Phone_MessageBean) o).getSuccess()) {
                        System.out.println("" + ((Phone_MessageBean) o).getData());
                        id_ = ((Phone_MessageBean) o).getData().get_id();
                        System.out.println("get_id:" + id_);
                        label = "";
                        crm = "false";
                        callDate = System.currentTimeMillis();
                        // From here on, an IDLE state after OFFHOOK runs the post-call flow once.
                        is_myself_dail = true;
                        handler.sendEmptyMessage(0);
                        // 记录当前拨打的号码，供录音使用
                        PrefHelper.setVal("PHONE_NUMBER_TO_RECORD", phoneNumber);
                        Log.e("aaa", "isCallType当前的值:" + isCallType);
                        // On CallBack no dial intent is started; the listener registration is only
                        // repeated, and the flow waits for call state changes. Calling listen
                        // again with the same listener replaces its registration.
                        if (isCallType.equals("CallBack")) {
                            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
                        } else {
                            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // 获取默认拨号卡槽id
                                int default_call_phone = PrefHelper.getIntVal("choose_default_sim_card_to_call", -1);
                                if (default_call_phone == -1) {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + phoneNumber));
                                    startActivity(intent);
                                } else {
                                    // 使用固定的拨号卡
                                    DialerHelper dialerHelper = new DialerHelper();
                                    dialerHelper.dialWithSimCard(ClientVisitActivity.this, phoneNumber, default_call_phone);
                                }
                            } else {
                                // 使用系统拨号盘
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + phoneNumber));
                                startActivity(intent);
                            }
                        }

                        // isAppTriggerCallAction becomes true 60 ms after the dial on OPPO devices
                        // and 100 ms after it elsewhere; once true, each OFFHOOK sets
                        // isSystemReleaseCallAction. Neither flag is set back to false in this
                        // class.
                        if (needDelayLess()) {
                            handler.postDelayed(() -> isAppTriggerCallAction = true, 60);
                        } else {
                            handler.postDelayed(() -> isAppTriggerCallAction = true, 100);
                        }
                    } else {
                        ToastUtils.showToast("请求失败!");
                    }
                }
            }

            @Override
            public void onError(String error) {
                AppAnomalyLoginUtil.errorTips(ClientVisitActivity.this, error);
            }
        });
    }
    /**
     * Set on OFFHOOK once isAppTriggerCallAction is true; stays true afterwards.
     */
    boolean isSystemReleaseCallAction = false;
    /**
     * Set shortly after each successful opening upload; gates isSystemReleaseCallAction.
     */
    boolean isAppTriggerCallAction = false;

    /**
     * 是否需要提前执行操作
     *
     * @return true表示需要
     */
    private boolean needDelayLess() {
        // The brand is upper-cased first, so "oppo" and "Oppo" also match.
        String brand = Build.BRAND.toUpperCase();
        switch (brand) {
            case "OPPO":
                return true;
            default:
                return false;
        }
    }

    /**
     * Bound to the main looper, so runnables posted from the io thread run on the UI thread.
     * handleMessage does nothing, so sendEmptyMessage(0) only queues an empty message.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    /**
     * Reports the number as risky: closes any dialog or floating window, shows the ban toast and
     * uploads a zero-duration record with intention 风险号码. With isSendId, the map also carries id_,
     * pointing at the record opened by makePhoneCall; the route check passes false because no
     * record was opened on that path.
     */
    private void updateRiskNumber(boolean isSendId) {
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        if (floatWindow != null) {
            floatWindow.hideFloatWindow();
        }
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
            // A normalDTO with its flag on adds its session and bind ids to this report as well.
            if (normalDTO != null && normalDTO.isBon()) {
                jsonObject.put("sessionId", normalDTO.getSessionId());
                jsonObject.put("bindId", normalDTO.getBindId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<>();
        if (isSendId) {
            params.put("id", id_);
        }

        params.put("x-user-id", SPUtils.getStringFromSP("userid"));
        params.put("app-version", ApkVersionCodeUtils.getVerName(this));
        params.put("x-forwarded-for", new IPTools().getLocalIpAddress(this));
        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), params, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                audioFileVoiceTime = 0;
            }

            @Override
            public void onError(String error) {
                AppAnomalyLoginUtil.errorTips(ClientVisitActivity.this, error);
            }
        });
    }

    /**
     * Requests the visit list for the stored user id, adding the search text as phone only when it
     * is not empty. The answer comes back in onSuccess as a CalenVisitListBean.
     */
    private void initList() {
        //获取列表
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPUtils.getStringFromSP("userid"));
        if (!TextUtils.isEmpty(et_customer_list.getText())) {
            params.put("phone", et_customer_list.getText());
        }
        mPresenter.startgetInfoHavaToken("/api/customer/findCallBack", CalenVisitListBean.class, params, "");
    }

    /*筛选过滤数据*/
    private void refreshData() {
        // With nothing loaded, a toast is shown along with the empty image, and no filtering is
        // done.
        if (history_data == null || history_data.size() == 0) {
            ToastUtils.showToast("暂无更多数据");
            notData();
            return;
        }
        // current_data is emptied in place, which is why history_data has to be a separate list.
        if (current_data != null && current_data.size() > 0)
            current_data.clear();
        List<CalenDateListBean.DataDTO> historys = new ArrayList<>();
        Log.i("bitcat", "_state：" + _state);
        Log.i("bitcat", "_state != null：" + (_state != null));
        // _state is compared with the result of compareTo between each row's date and the date
        // from DateUtils.getDate(0); a row is kept only when the two are equal, so 0 keeps rows
        // whose date equals that date.
        if (_state != null) {
            Date curdate = DateUtils.getDate(0);
            for (CalenDateListBean.DataDTO item : history_data) {
                if (item.getDateText().compareTo(curdate) == _state) {
                    historys.add(item);
                }
            }
        } else {
            historys = new ArrayList<>(history_data);
        }
        // A start date alone keeps rows whose date equals it exactly. With both dates the range is
        // inclusive at both ends: rows dated on the start, on the end, or between them are kept.
        if (_startDate != null && _endDate == null) {
            for (CalenDateListBean.DataDTO item : historys) {
                if (item.getDateText().compareTo(_startDate) == 0) {
                    current_data.add(item);
                }
            }
        } else if (_startDate != null && _endDate != null) {
            for (CalenDateListBean.DataDTO item : historys) {
                if (item.getDateText().compareTo(_startDate) >= 0 && item.getDateText().compareTo(_endDate) <= 0) {
                    current_data.add(item);
                }
            }
        } else {
            Log.i("bitcat", "获取数量：" + historys.size());
            // With no date filter, current_data becomes a new list of the state-filtered rows
            // rather than the list just cleared.
            current_data = new ArrayList<>(historys);
        }
        bindAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        compositeDisposableLong.dispose();
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
            bottomSheetDialog = null;
        }
        history_data = null;
        current_data = null;
    }

    /**
     * Adds only while the container exists. RxJava's CompositeDisposable disposes an item at once
     * if it is added after the container itself has been disposed.
     */
    protected void addDisposable(Disposable disposable) {
        if (compositeDisposableLong != null) {
            compositeDisposableLong.add(disposable);
        }
    }

    private ContentResolver resolver;

    /**
     * Direct-upload path, used when pop_btn_type is "true", so no dialog is shown. On routes other
     * than CallBack and Sip it polls the call log on an io thread, uploads the record through
     * ini_Btn_Confirm_Direct1 on the main thread and looks up the recording file meanwhile. On
     * CallBack and Sip nothing is polled or uploaded here.
     */
    private void ini_direct_date() {
        time = new Date().getTime();
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        if (!isCallType.equals("CallBack") && !isCallType.equals("Sip")) {

            Observable.create(new ObservableOnSubscribe<Cursor>() {
                @Override
                public void subscribe(ObservableEmitter<Cursor> emitter) throws Exception {
                    // A one-element array lets the timer callback and the loop share the flag. The
                    // timer sets it after 10 s and completes the stream.
                    final boolean[] timeOut = {false};

                    Disposable disposable = Observable.timer(10000, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    timeOut[0] = true;
                                    emitter.onComplete();
                                }
                            });
                    addDisposable(disposable);
                    // count tracks the polling passes; matched records whether a row was handed
                    // on.
                    int count = 0;
                    boolean matched = false;

                    // This polls about every 50 ms until a matching row is emitted, the 10 s
                    // timer sets timeOut or the screen is destroyed. After onComplete, a late
                    // onNext from this loop is not delivered.
                    while (!timeOut[0] && !compositeDisposableLong.isDisposed()) {
                        Thread.sleep(50);
                        // DEFAULT_SORT_ORDER is newest first, so the first moveToNext lands on the
                        // latest call.
                        Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI,
                                new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE},
                                null, null, CallLog.Calls.DEFAULT_SORT_ORDER);//时间顺序为倒序
                        count = count + 1;
                        Log.d("aaa", "未查询到cursor" + count);
                        // With dialtime 1,000,000, a row dated 998,500 gives 1,500 and matches; a
                        // row dated 996,000 gives 4,000, so the cursor is closed and the query is
                        // retried 50 ms later.
                        if (cursor != null && cursor.getCount() != 0 && cursor.moveToNext()) {
                            long date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                            if ((dialtime - date) < 3000) {
                                Log.d("aaa", "查询到cursor");
                                timeOut[0] = true;
                                matched = true;
                                // The matched cursor is handed on still open; onNext reads and
                                // closes it. continue skips the close below, and the loop ends
                                // because timeOut is now set.
                                emitter.onNext(cursor);
                                disposable.dispose();
                                continue;
                            }
                        }
                        if (cursor != null) cursor.close();
                    }
                    // This runs after the loop ends, whether it ended on a match or on the timer.
                    // More than 100 passes means at least about 5 s of sleeping. If that happened
                    // without a match, the record is uploaded with a duration of 0, on the main thread.
                    if (count > 100 && !matched) {
                        emitter.onComplete();
                        // A zero duration also makes the upload send an empty url and skip the
                        // recording upload.
                        durationTime = 0;
                        handler.post(() -> {
                            if (NetUtil22.getInstance().getNetWork(ClientVisitActivity.this)) {
                                //直接把拨号时长设置为0往后台推
                                ini_Btn_Confirm_Direct1(0);
                            } else {
                                ToastUtils.showToast("暂无网络,请等待网络连接");
                            }
                        });
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Cursor>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Cursor cursor) {
                    // Looks for phonetext among the newest three rows, in order. The first row's
                    // duration and date are kept as a fallback, used only when a third row exists
                    // and none of the three match; with fewer rows and no match, nothing is
                    // uploaded here. A match or the fallback is uploaded at once if the network is
                    // available.
                    if (cursor != null && cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            // 读取第一条通话记录
                            String savedNumber = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                            // DURATION is read as a long in seconds, passed through Date
                            // unchanged, multiplied by 1000 and parsed back to int, so 42 becomes
                            // 42000 ms.
                            durationTime_else = Integer.parseInt(String.valueOf((new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION)))).getTime() * 1000));
                            Log.e("aaa123", "获取默认0时间:" + durationTime);
                            system_call_date_else = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                            // The number must equal phonetext exactly, so a stored number with
                            // another format, such as added dashes, does not match.
                            if (phonetext.equals(savedNumber)) {
                                durationTime = Integer.parseInt(String.valueOf((new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000)));
                                Log.e("aaa123", "获取的第一个时间1:" + durationTime);
                                system_call_date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                                if (NetUtil22.getInstance().getNetWork(ClientVisitActivity.this)) {
                                    ini_Btn_Confirm_Direct1(durationTime);
                                } else ToastUtils.showToast("暂无网络,请等待网络连接");
                            } else {
                                if (cursor.moveToNext()) {
                                    String savedNumber1 = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                                    if (phonetext.equals(savedNumber1)) {
                                        durationTime = Integer.parseInt(String.valueOf((new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000)));
                                        Log.e("aaa123", "获取的第二个时间2:" + durationTime);
                                        system_call_date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                                        if (NetUtil22.getInstance().getNetWork(ClientVisitActivity.this)) {
                                            ini_Btn_Confirm_Direct1(durationTime);
                                        } else ToastUtils.showToast("暂无网络,请等待网络连接");

                                    } else {//两个判断不相符
                                        if (cursor.moveToNext()) {
                                            String savedNumber2 = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                                            if (phonetext.equals(savedNumber2)) {
                                                durationTime = Integer.parseInt(String.valueOf((new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000)));
                                                Log.e("aaa123", "获取的第三个时间3:" + durationTime);
                                                system_call_date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                                                if (NetUtil22.getInstance().getNetWork(ClientVisitActivity.this)) {
                                                    ini_Btn_Confirm_Direct1(durationTime);
                                                } else ToastUtils.showToast("暂无网络,请等待网络连接");


                                            } else {//三个判断不相符合 直接获取默认值
                                                durationTime = durationTime_else;
                                                system_call_date = system_call_date_else;
                                                if (NetUtil22.getInstance().getNetWork(ClientVisitActivity.this)) {
                                                    ini_Btn_Confirm_Direct1(durationTime);
                                                } else ToastUtils.showToast("暂无网络,请等待网络连接");
                                            }

                                        }
                                    }
                                }
                            }
                        } else {
                            Log.d("aaa", "未查询到");
                        }

                    }
                    // The cursor opened by the polling loop is closed here once its rows have been
                    // read.
                    cursor.close();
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
            // The recording lookup runs right after the subscription, without waiting for the
            // poll. The first SystemUtil source that returns a file is used; when that source
            // holds more than 2000 files, RecordHintUtil is shown with the file's path. When
            // neither source returns a file, file becomes null.
            if (SystemUtil.filterUploadRecord1() != null) {
                file = SystemUtil.filterUploadRecord1();
                Log.e("aaa", "新文件检索111:" + file);
                int count = SystemUtil.getCallRecordFiles1().size();

                Log.e("aaa", "当前录音文件个数:" + count);
                if (count > 2000) {
                    if (file != null) {
                        new RecordHintUtil().RecordHint(this, file.getPath());
                    }
                }
            } else if (SystemUtil.filterUploadRecord2() != null) {
                file = SystemUtil.filterUploadRecord2();
                Log.e("aaa", "新文件检索222:" + file);
                int count = SystemUtil.getCallRecordFiles2().size();
                Log.e("aaa", "当前录音文件个数:" + count);
                if (count > 2000) {
                    if (file != null) {
                        new RecordHintUtil().RecordHint(this, file.getPath());
                    }
                }
            } else {
                file = null;
                Log.e("aaa", "新文件检索333:" + file);
            }
            Log.e("aaa", "从路径里面获取文件file:" + file);
        }

    }

    /**
     * Builds and shows the post-call result dialog: it fills the name, remark and number, shows
     * the duration (from the call log on ordinary routes), picks the recording file, and wires the
     * buttons for blacklisting, adding a customer and confirming. The durationTime and file set
     * here are what ini_Btn_Confirm reads later.
     */
    private void ini_dial_code() {
        time = new Date().getTime();
        Log.i("bitcat", "调用ini_dial_code");
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        if (floatWindow != null) {
            floatWindow.hideFloatWindow();
        }
        updateDialog = new Dialog(this);
        // The second Dialog, with the custom style, replaces the first and is the one shown.
        updateDialog = new Dialog(this, R.style.custom_dialog);
        updateDialog.setOwnerActivity(this);
        updateDialog.setContentView(R.layout.dialog_dial_finish4_1);
        // Every view below is looked up in updateView, which becomes the content at the end; the
        // layout set one line above is replaced then.
        View updateView = LayoutInflater.from(this).inflate(R.layout.dialog_dial_finish4_1, null);
        Window dialogWindow = updateDialog.getWindow();// 获取窗口对象
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置所在位置
        dialogWindow.setGravity(Gravity.CENTER);
        TextView tv_title = updateView.findViewById(R.id.tv_title);
        tv_name = updateView.findViewById(R.id.tv_name);
        tv_duration = updateView.findViewById(R.id.tv_duration);
        spinner = updateView.findViewById(R.id.spinner);
        et_remark = updateView.findViewById(R.id.et_remark);
        LinearLayout ll_auto_call = updateView.findViewById(R.id.ll_auto_call);
        btn_call_next = updateView.findViewById(R.id.btn_call_next);
        Button cancel_auto_call = updateView.findViewById(R.id.cancel_auto_call);
        TextView progress = updateView.findViewById(R.id.progress);
        Button btn_confirm = updateView.findViewById(R.id.btn_confirm);
        Button black_number = updateView.findViewById(R.id.black_number);
        Button add_customer = updateView.findViewById(R.id.add_customer);
        hint_text = updateView.findViewById(R.id.hint_text);
        recyclerview_label = updateView.findViewById(R.id.recyclerview_label);
        ImageView putMessage = updateView.findViewById(R.id.putMessage);
        TextView tv_phone_model = updateView.findViewById(R.id.tv_phone_model);
        // The message icon passes phonetext to PutMessageUtils.
        putMessage.setOnClickListener(v -> {
            new PutMessageUtils().message(this, phonetext);
        });
        Log.i("bitcat", "current_position:" + current_position);
        // With the flag set, the dialog uses current_data only when it holds exactly one row; with
        // any other size the fields stay empty.
        if (is_Get_ListFirstDate) {
            Log.i("bitcat", "方式一");
            if (current_data != null && current_data.size() == 1) {
                CalenDateListBean.DataDTO item = current_data.get(0);
                tv_name.setText((item.getName() + "").replaceAll("null", ""));
                et_remark.setText(("" + item.getRemark()).replaceAll("null", ""));
                tv_phone_model.setText(item.getName() + "");
            }
            is_Get_ListFirstDate = false;
        } else {
            // The row comes from the copy made in makePhoneCall, read at the tapped position. An
            // empty name shows 未知, and every "null" substring is removed, so a null remark turned
            // into "null" by concatenation becomes empty.
            if (dataDTOList_copy != null && current_position >= 0) {
                Log.i("bitcat", "方式二");
                CalenDateListBean.DataDTO item = dataDTOList_copy.get(current_position);
                Log.i("bitcat", "姓名：" + item.getName());
                String name = TextUtils.isEmpty(item.getName()) ? "未知" : item.getName() + "";
                tv_name.setText(name.replaceAll("null", ""));
                et_remark.setText(("" + item.getRemark()).replaceAll("null", ""));
                tv_phone_model.setText(item.getName() + "");
            }
        }
        // Reset so that a later dialog with no new tap does not show this row again.
        current_position = -1;
        hint_text.setOnClickListener(v -> {
            // Opens the label picker with request code 12.
            startActivityForResult(new Intent(this, CheckLabelActivity.class), 12);
        });
        tv_title.setText(phonetext);

        // CallBack and Sip get no call log lookup: the sentinel is shown as 0, and any other value
        // is formatted by TimeUtils.minutesSeconds.
        if (isCallType.equals("CallBack") || isCallType.equals("Sip")) {
            if (durationTime == 3599000) {
                tv_duration.setText(TimeUtils.minutesSeconds(Integer.valueOf(0)));
            } else {
                tv_duration.setText(TimeUtils.minutesSeconds(Integer.valueOf(durationTime)));
            }
        } else {
            // Same 10 s polling and same 3000 ms match rule as ini_direct_date, but a match here
            // only fills durationTime, system_call_date and the duration text; nothing is
            // uploaded.
            Observable.create(new ObservableOnSubscribe<Cursor>() {
                @Override
                public void subscribe(ObservableEmitter<Cursor> emitter) throws Exception {
                    final boolean[] timeOut = {false};

                    Disposable disposable = Observable.timer(10000, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    timeOut[0] = true;
                                    emitter.onComplete();
                                }
                            });
                    addDisposable(disposable);

                    while (!timeOut[0] && !compositeDisposableLong.isDisposed()) {
                        Thread.sleep(50);
                        Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI,
                                new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE},
                                null, null, CallLog.Calls.DEFAULT_SORT_ORDER);//时间顺序为倒序

                        Log.d("aaa", "未查询到cursor");
                        if (cursor != null && cursor.getCount() != 0 && cursor.moveToNext()) {
                            long date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                            if ((dialtime - date) < 3000) {
                                Log.d("aaa", "查询到cursor");
                                timeOut[0] = true;
                                emitter.onNext(cursor);
                                disposable.dispose();
                                continue;
                            }
                        }
                        if (cursor != null) cursor.close();
                    }
                    // Runs after the loop whether or not a row matched; if the timer has already
                    // completed the stream, this second completion is ignored.
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Cursor>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Cursor cursor) {
                    if (cursor != null && cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            // 读取第一条通话记录
                            String savedNumber = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));

                            Date d = new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION)));
                            // "mm:ss" in GMT formats a millisecond count as minutes and seconds
                            // without a time zone offset: 125000 shows 02:05. Counts of an hour or
                            // more show only the minutes past the hour, so 3,725,000 also shows
                            // 02:05.
                            SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
                            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                            durationTime_else = Integer.parseInt(String.valueOf(d.getTime() * 1000));
                            Log.e("aaa123", "获取默认0时间:" + durationTime);
                            system_call_date_else = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                            if (phonetext.equals(savedNumber)) {
                                durationTime = Integer.parseInt(String.valueOf(new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                tv_duration.setText(sdf.format(durationTime));
                                Log.e("aaa123", "获取的第一个时间1:" + durationTime);
                                system_call_date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                            } else {
                                if (cursor.moveToNext()) {
                                    String savedNumber1 = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                                    if (phonetext.equals(savedNumber1)) {
                                        durationTime = Integer.parseInt(String.valueOf(new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                        tv_duration.setText(sdf.format(durationTime));
                                        Log.e("aaa123", "获取的第二个时间2:" + durationTime);
                                        system_call_date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                                    } else {//两个判断不相符
                                        if (cursor.moveToNext()) {
                                            String savedNumber2 = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));

                                            if (phonetext.equals(savedNumber2)) {
                                                durationTime = Integer.parseInt(String.valueOf(new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                                tv_duration.setText(sdf.format(durationTime));
                                                Log.e("aaa123", "获取的第三个时间3:" + durationTime);
                                                system_call_date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                                            } else {//三个判断不相符合 直接获取默认值
                                                // The fallback updates durationTime and
                                                // system_call_date but leaves the duration text as
                                                // it was.
                                                durationTime = durationTime_else;
                                                system_call_date = system_call_date_else;
                                            }

                                        }
                                    }
                                }
                            }
                        } else {
                            Log.d("aaa", "未查询到");
                        }

                    }
                    cursor.close();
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
        // The file lookup is skipped on CallBack, XsAxb and Sip; file keeps its previous value
        // there until ini_Btn_Confirm sets it to null.
        if (isCallType.equals("CallBack") || isCallType.equals("XsAxb") || isCallType.equals("Sip")) {
        } else {
            if (SystemUtil.filterUploadRecord1() != null) {
                file = SystemUtil.filterUploadRecord1();
                Log.e("aaa", "新文件检索111:" + file);
                int count = SystemUtil.getCallRecordFiles1().size();
                Log.e("aaa", "当前录音文件:" + count);
                if (count > 2000) {
                    if (file != null) {
                        new RecordHintUtil().RecordHint(this, file.getPath());
                    }
                }
            } else if (SystemUtil.filterUploadRecord2() != null) {
                file = SystemUtil.filterUploadRecord2();
                Log.e("aaa", "新文件检索222:" + file);
                int count = SystemUtil.getCallRecordFiles2().size();
                Log.e("aaa", "当前录音文件:" + count);
                if (count > 2000) {
                    if (file != null) {
                        new RecordHintUtil().RecordHint(this, file.getPath());
                    }
                }
            } else {
                file = null;
                Log.e("aaa", "新文件检索333:" + file);
            }
        }
        // Styles the selected intention text; the other rows' text is set to black.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView textView = view.findViewById(android.R.id.text1);
                textView.setTextColor(Color.parseColor("#3E3E3E")); // 设置被选中项的文字颜色
                textView.setTypeface(null, Typeface.NORMAL); // 设置被选中项的字体样式
                textView.setTextSize(14); // 设置被选中项的字体大小
                for (int i = 0; i < parent.getCount(); i++) {
                    View child = parent.getChildAt(i);
                    if (child != null && i != position) {
                        TextView childText = child.findViewById(android.R.id.text1);
                        childText.setTextColor(Color.BLACK); // 设置未选中项的文字颜色
                        textView.setTextColor(Color.parseColor("#3E3E3E")); // 设置被选中项的文字颜色
                        textView.setTextSize(14); // 设置被选中项的字体大小
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Preselects the third intention entry; the entries come from the dialog layout.
        spinner.setSelection(2);
        ll_auto_call.setVisibility(View.GONE);

        // Needs a network connection. The reason dialog sends one of four fixed remarks, and
        // pressing confirm with no reason chosen only shows a toast. Both code 200 and other codes
        // show the server message and close the dialog, while a request error leaves it open.
        black_number.setOnClickListener(v -> {
            if (NetUtil22.getInstance().getNetWork(this)) {
                dialog_black_number = new Dialog(this);
                dialog_black_number = new Dialog(this, R.style.custom_dialog);
                dialog_black_number.setOwnerActivity(this);
                dialog_black_number.setContentView(R.layout.item_black_number);
                View updateView2 = LayoutInflater.from(this).inflate(R.layout.item_black_number, null);
                RadioButton radioButton1 = updateView2.findViewById(R.id.radioButton1);
                RadioButton radioButton2 = updateView2.findViewById(R.id.radioButton2);
                RadioButton radioButton3 = updateView2.findViewById(R.id.radioButton3);
                RadioButton radioButton4 = updateView2.findViewById(R.id.radioButton4);
                Button item_black_number_btn = updateView2.findViewById(R.id.black_add_btn);
                Button black_add_cancle = updateView2.findViewById(R.id.black_add_cancle);
                black_add_cancle.setOnClickListener(v1 -> {
                    dialog_black_number.dismiss();
                });
                item_black_number_btn.setOnClickListener(v1 -> {
                    if (radioButton1.isChecked() || radioButton2.isChecked() || radioButton3.isChecked() || radioButton4.isChecked()) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("userId", SPUtils.getStringFromSP("userid"));
                        params.put("phoneNumber", phoneNumber);
                        if (radioButton1.isChecked()) {
                            params.put("remark", "明确表示不允许在打电话");
                        } else if (radioButton2.isChecked()) {
                            params.put("remark", "有明显投诉倾向");
                        } else if (radioButton3.isChecked()) {
                            params.put("remark", "已确认非目标客户");
                        } else if (radioButton4.isChecked()) {
                            params.put("remark", "其他");
                        }
                        NetUtil22.getInstance().postInfoHava("/api/blackList/add", Black_AddBean.class, params, new NetUtil22.NetCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                if (o instanceof Black_AddBean) {
                                    Black_AddBean bean = (Black_AddBean) o;
                                    if (bean.getCode() == 200) {
                                        ToastUtils.showToast(bean.getMessage());
                                        dialog_black_number.dismiss();
                                    } else {
                                        ToastUtils.showToast(bean.getMessage());
                                        dialog_black_number.dismiss();
                                    }
                                }
                            }

                            @Override
                            public void onError(String error) {
                                AppAnomalyLoginUtil.errorTips(ClientVisitActivity.this, error);
                            }
                        });
                    } else {
                        ToastUtils.showToast("请选择原因");
                    }
                });
                dialog_black_number.setContentView(updateView2);
                dialog_black_number.setCanceledOnTouchOutside(false);
                dialog_black_number.show();
            } else {
                ToastUtils.showToast("暂无网络,请等待网络连接");
            }
        });
        // Opens the add-customer screen with request code 3, passing the dialog's current name,
        // number and remark and the source type "APP拨打".
        add_customer.setOnClickListener(v -> {
            if (NetUtil22.getInstance().getNetWork(this)) {
                tvname = tv_name.getText().toString();
                tvtitle = tv_title.getText().toString();
                erRemak = et_remark.getText().toString();

                Intent intent = new Intent(this, Client_Admin_Add_Activity.class);
                intent.putExtra("name", tvname);
                intent.putExtra("phonenumber", tvtitle);
                intent.putExtra("remark", erRemak);//新建客户
                intent.putExtra("crm_type", "APP拨打");
                startActivityForResult(intent, 3);
            } else {
                ToastUtils.showToast("暂无网络,请等待网络连接");
            }
        });
        // Confirm runs the full upload only when a network connection exists; otherwise it shows a
        // toast and the dialog stays open.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtil22.getInstance().getNetWork(ClientVisitActivity.this)) {
                    ini_Btn_Confirm();
                } else ToastUtils.showToast("暂无网络,请等待网络连接");

            }
        });
        updateDialog.setContentView(updateView);
        // The dialog cannot be closed with back or by touching outside, so it stays until an
        // upload path dismisses it.
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        // An exception thrown by show is printed instead of being passed on.
        try {
            updateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*直接上传或不延迟上传*/
    private void ini_Btn_Confirm_Direct1(int durationTimes) {
        // Upload without user input: the intention is fixed to the default, the remark is empty
        // and callDuration comes from the durationTimes argument.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        // Time the upload was prepared, saved with the recording path once the file has been
        // uploaded.
        long time1 = new Date().getTime();
        // The file checks here use the field durationTime, which every caller has set to the
        // durationTimes argument.
        if (durationTime > 0 && file != null) {
            String substring = "";
            String phone = phonetext;
            // Last four digits of the customer number, e.g. "13800001234" gives "1234". For a
            // number of four characters or fewer it stays empty, which every file name contains,
            // so hint "1" is never shown for such numbers.
            if (phone.length() > 4) {
                substring = phone.substring(phone.length() - 4, phone.length());
                Log.e("aaa", "substring:" + substring);
            }
            // Hint "1" is shown when the recording's name lacks the number's last four digits on
            // an ordinary route.
            if (!file.getName().contains(substring) && !isCallType.equals("CallBack") && !isCallType.equals("XsAxb") && !isCallType.equals("Sip")) {
                RecordHintUtil recordHintUtil = new RecordHintUtil();
                recordHintUtil.Recorderror(this, "1");
            }
        } else if (durationTime > 0 && file == null) {
            // Hint "2" is shown when a call has a duration but no recording was found, on ordinary
            // routes only.
            if (!isCallType.equals("CallBack") && !isCallType.equals("XsAxb") && !isCallType.equals("Sip")) {
                RecordHintUtil recordHintUtil = new RecordHintUtil();
                recordHintUtil.Recorderror(this, "2");
            }
        }
        // The recording is uploaded only on ordinary routes, with a positive duration and a file
        // found.
        if (durationTime > 0 && file != null && !isCallType.equals("CallBack") && !isCallType.equals("XsAxb") && !isCallType.equals("Sip")) {
            Log.e("aaa", "从手机获取的录音地址" + file.getPath());
            Log.e("aaa", "上传的文件大小:" + file.length());
            // The multipart fields carry the file name and the fixed part name "file"; the header
            // map carries the user id.
            Map mapPart = new HashMap<>();
            mapPart.put("filename", RequestBodyUtil.toRequestBody(file.getName()));
            mapPart.put("name", RequestBodyUtil.toRequestBody("file"));
            Map mapHeader = new HashMap<>();
            mapHeader.put("x-user-id", SPUtils.getStringFromSP("userid"));
            // The first check happens 1500 ms after scheduling, then every 1500 ms. The timer is
            // cancelled when the probe succeeds or the file is gone.
            Timer timer = new Timer();
            // 等待录音文件可访问后再上传
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Ends the timer when the file was cleared or deleted before it could be
                    // uploaded.
                    if (file == null || !file.exists()) {
                        timer.cancel();
                    } else {
                        // Renaming a file onto its own path is used as a probe that the recorder
                        // has released it. Until that succeeds or the file is gone, the task runs
                        // again every 1500 ms.
                        boolean b1 = file.renameTo(file);
                        if (b1) {
                            timer.cancel();
                            Log.e("aaa", "文件上传filename:" + file.getName());
                            Log.e("aaa", "文件上传x-user-id:" + SPUtils.getStringFromSP("userid"));
                            Log.e("aaa", "文件上传file:" + file.getPath());
                            Log.e("aaa", "文件上传file:" + file.length());
                            // The path is captured before the upload starts, for RecordPath below.
                            String audioFile = file.getPath();
                            NetUtil22.getInstance().postInfoParMapHeaderMap_S4("/files", Record_FileBean.class, file, mapPart, mapHeader, new NetUtil22.NetCallBack() {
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
                                    AppAnomalyLoginUtil.errorTips(ClientVisitActivity.this, error);
                                }
                            });
                            try {
                                // Saves number, time1, whole seconds and path through RecordPath.
                                // The division is done on ints before rounding, so 42999 ms gives
                                // 42.
                                RecordPath.ini_Record_Path(phonetext, time1, Math.round(durationTime / 1000), audioFile);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }, 1500, 1500);
        }

        JSONObject jsonObject = new JSONObject();
        try {

            // XsAxb sends the current time as callDate; every other route sends the matched call
            // log date.
            if (isCallType.equals("XsAxb")) {
                jsonObject.put("callDate", new Date().getTime());
            } else {
                jsonObject.put("callDate", system_call_date);
            }
            // Seconds are sent, found by int division: 42000 ms gives 42.
            if (durationTimes == 0) {
                jsonObject.put("callDuration", 0);
            } else {
                jsonObject.put("callDuration", Math.round(durationTimes / 1000));
            }
            jsonObject.put("callType", "1");
            jsonObject.put("intention", "C: 无意向");
            jsonObject.put("phoneNumber", phonetext.replace("-", ""));
            jsonObject.put("remark", "");
            jsonObject.put("label", label);

            // The url is the recording's file name only when a duration exists and a file was
            // found; otherwise it is empty.
            if (durationTime == 0 || file == null) {
                jsonObject.put("url", "");
            } else {
                jsonObject.put("url", file.getName());
            }
            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(this));
            if (normalDTO != null && normalDTO.isBon()) {
                jsonObject.put("sessionId", normalDTO.getSessionId());
                jsonObject.put("bindId", normalDTO.getBindId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<>();
        // id_ from the opening upload points this upload at the record created before the call.
        params.put("id", id_);
        params.put("x-user-id", SPUtils.getStringFromSP("userid"));
        params.put("app-version", ApkVersionCodeUtils.getVerName(this));
        params.put("x-forwarded-for", new IPTools().getLocalIpAddress(this));
        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), params, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                audioFileVoiceTime = 0;
            }

            @Override
            public void onError(String error) {
                AppAnomalyLoginUtil.errorTips(ClientVisitActivity.this, error);
            }
        });
    }

    /**
     * Confirm button handler. On CallBack, XsAxb and Sip, duration and file are set to zero and
     * null; otherwise the recording file is looked up again. If durationTime still holds the
     * sentinel, a toast asks the user to wait and ini_GetSystem_CallDate is started instead of an
     * upload, so confirm must be pressed again. Otherwise it runs the same recording checks and
     * upload as ini_Btn_Confirm_Direct1 and sends the dialog's name, intention, remark, label and
     * crm flag.
     */
    private void ini_Btn_Confirm() {
        if (isCallType.equals("CallBack") || isCallType.equals("XsAxb") || isCallType.equals("Sip")) {
            durationTime = 0;
            file = null;
        } else {
            if (SystemUtil.filterUploadRecord1() != null) {
                file = SystemUtil.filterUploadRecord1();
                Log.e("aaa", "新文件检索111:" + file);
                int count = SystemUtil.getCallRecordFiles1().size();
                Log.e("aaa", "当前录音文件:" + count);
            } else if (SystemUtil.filterUploadRecord2() != null) {
                file = SystemUtil.filterUploadRecord2();
                Log.e("aaa", "新文件检索222:" + file);
                // Both branches count files from getCallRecordFiles1; the count is only logged
                // here.
                int count = SystemUtil.getCallRecordFiles1().size();
                Log.e("aaa", "当前录音文件:" + count);
            } else {
                file = null;
                Log.e("aaa", "新文件检索333:" + file);
            }
        }
        // The sentinel can only remain on ordinary routes, because the other three routes set
        // durationTime to 0 just above.
        if (durationTime == 3599000) {
            if (!isCallType.equals("CallBack") && !isCallType.equals("XsAxb") && !isCallType.equals("Sip")) {
                Toast.makeText(this, "暂未获取到通话时长,请检查是否开启 '读取通话记录' 权限,如果开启权限请等待几秒再尝试上传记录", Toast.LENGTH_LONG).show();
                ini_GetSystem_CallDate();//查询通话时长

            }
        } else {
            if (updateDialog != null) {
                updateDialog.dismiss();
            }
            long time1 = new Date().getTime();
            if (durationTime > 0 && file != null) {
                String substring = "";
                String phone = phonetext;
                if (phone.length() > 4) {
                    substring = phone.substring(phone.length() - 4, phone.length());
                    Log.e("aaa", "substring:" + substring);
                }
                // A path containing any character from the CJK ideograph range in this regex skips
                // hint "1", whatever its file name.
                boolean containsChinese = file.getPath().matches(".*[\\u4E00-\\u9FA5]+.*");
                if (!file.getName().contains(substring) && !containsChinese && !isCallType.equals("CallBack") && !isCallType.equals("XsAxb") && !isCallType.equals("Sip")) {
                    RecordHintUtil recordHintUtil = new RecordHintUtil();
                    recordHintUtil.Recorderror(this, "1");
                }
            } else if (durationTime > 0 && file == null) {
                if (!isCallType.equals("CallBack") && !isCallType.equals("XsAxb") && !isCallType.equals("Sip")) {
                    RecordHintUtil recordHintUtil = new RecordHintUtil();
                    recordHintUtil.Recorderror(this, "2");
                }
            }
            if (durationTime > 0 && file != null && !isCallType.equals("CallBack") && !isCallType.equals("XsAxb") && !isCallType.equals("Sip")) {
                Log.e("aaa", "从手机获取的录音地址" + file.getPath());
                Log.e("aaa", "上传的文件大小:" + file.length());
                Map mapPart = new HashMap<>();
                mapPart.put("filename", RequestBodyUtil.toRequestBody(file.getName()));
                mapPart.put("name", RequestBodyUtil.toRequestBody("file"));
                Map mapHeader = new HashMap<>();
                mapHeader.put("x-user-id", SPUtils.getStringFromSP("userid"));
                // Same rename probe and 1500 ms schedule as in ini_Btn_Confirm_Direct1. The task
                // reads the field file when it runs, so a later assignment to file changes which
                // file this task uploads.
                Timer timer = new Timer();
                // 等待录音文件可访问后再上传
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (file == null || !file.exists()) {
                            timer.cancel();
                        } else {
                            boolean b1 = file.renameTo(file);
                            if (b1) {
                                timer.cancel();
                                Log.e("aaa", "文件上传filename:" + file.getName());
                                Log.e("aaa", "文件上传x-user-id:" + SPUtils.getStringFromSP("userid"));
                                Log.e("aaa", "文件上传file:" + file.getPath());
                                Log.e("aaa", "文件上传file:" + file.length());
                                String audioFile = file.getPath();
                                NetUtil22.getInstance().postInfoParMapHeaderMap_S4("/files", Record_FileBean.class, file, mapPart, mapHeader, new NetUtil22.NetCallBack() {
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
                                        AppAnomalyLoginUtil.errorTips(ClientVisitActivity.this, error);
                                    }
                                });
                                try {
                                    RecordPath.ini_Record_Path(phonetext, time1, Math.round(durationTime / 1000), audioFile);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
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
                // Sip sends a zero duration and marks tfSip; CallBack also sends zero; other
                // routes send whole seconds of durationTime.
                if (isCallType.equals("Sip")) {
                    jsonObject.put("callDuration", 0);
                    jsonObject.put("tfSip", true);
                } else if (isCallType.equals("CallBack")) {
                    jsonObject.put("callDuration", 0);
                } else {
                    jsonObject.put("callDuration", Math.round(durationTime / 1000));
                }

                jsonObject.put("callType", "1");
                // The intention is the text of the spinner item chosen in the dialog.
                jsonObject.put("intention", spinner.getSelectedItem().toString());
                jsonObject.put("phoneNumber", phonetext.replace("-", ""));
                jsonObject.put("remark", et_remark.getText().toString());
                jsonObject.put("label", label);

                // Sent as a JSON boolean parsed from the crm text.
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
                // XsAxb and Sip send the current time as callDate; other routes send the matched
                // call log date.
                if (isCallType.equals("XsAxb") || isCallType.equals("Sip")) {
                    jsonObject.put("callDate", new Date().getTime());
                } else {
                    jsonObject.put("callDate", system_call_date);
                }

                if (durationTime == 0 || file == null) {
                    jsonObject.put("url", "");
                } else {
                    jsonObject.put("url", file.getName());
                }
                jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(this));
                if (normalDTO != null && normalDTO.isBon()) {
                    jsonObject.put("sessionId", normalDTO.getSessionId());
                    jsonObject.put("bindId", normalDTO.getBindId());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Map<String, Object> params = new HashMap<>();
            params.put("id", id_);
            params.put("x-user-id", SPUtils.getStringFromSP("userid"));
            params.put("app-version", ApkVersionCodeUtils.getVerName(this));
            params.put("x-forwarded-for", new IPTools().getLocalIpAddress(this));
            NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), params, new NetUtil22.NetCallBack() {
                @Override
                public void onSuccess(Object o) {
                    audioFileVoiceTime = 0;
                }

                @Override
                public void onError(String error) {
                    AppAnomalyLoginUtil.errorTips(ClientVisitActivity.this, error);
                }
            });
        }

    }

    /**
     * Same 10 s call log poll and 3000 ms rule, but it only updates durationTime, system_call_date
     * and the dialog's duration text. After a match the next confirm passes the sentinel check and
     * uploads; if nothing matches within 10 s, durationTime keeps the sentinel and the next
     * confirm starts another query.
     */
    private void ini_GetSystem_CallDate() {
        Observable.create(new ObservableOnSubscribe<Cursor>() {
            @Override
            public void subscribe(ObservableEmitter<Cursor> emitter) throws Exception {
                final boolean[] timeOut = {false};

                Disposable disposable = Observable.timer(10000, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                timeOut[0] = true;
                                emitter.onComplete();
                            }
                        });
                addDisposable(disposable);

                while (!timeOut[0] && !compositeDisposableLong.isDisposed()) {
                    Thread.sleep(50);
                    Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI,
                            new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE},
                            null, null, CallLog.Calls.DEFAULT_SORT_ORDER);//时间顺序为倒序
                    // Logs the row count of each pass, 0 when the query returns no cursor.
                    Log.i("bitcat", "获取通话记录：" + (cursor != null ? cursor.getCount() : 0));
                    Log.d("aaa", "未查询到cursor");
                    if (cursor != null && cursor.getCount() != 0 && cursor.moveToNext()) {
                        long date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                        if ((dialtime - date) < 3000) {
                            Log.d("aaa", "查询到cursor");
                            timeOut[0] = true;
                            emitter.onNext(cursor);
                            disposable.dispose();
                            continue;
                        }
                    }
                    if (cursor != null) cursor.close();
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Cursor>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Cursor cursor) {
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        // 读取第一条通话记录
                        String savedNumber = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
                        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                        durationTime_else = Integer.parseInt(String.valueOf((new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION)))).getTime() * 1000));
                        Log.e("aaa123", "获取默认0时间:" + durationTime);
                        system_call_date_else = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                        if (phonetext.equals(savedNumber)) {
                            durationTime = Integer.parseInt(String.valueOf((new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION)))).getTime() * 1000));
                            tv_duration.setText(sdf.format(durationTime));
                            Log.e("aaa123", "获取的第一个时间1:" + durationTime);
                            system_call_date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                        } else {
                            if (cursor.moveToNext()) {
                                String savedNumber1 = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                                if (phonetext.equals(savedNumber1)) {
                                    durationTime = Integer.parseInt(String.valueOf((new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION)))).getTime() * 1000));
                                    tv_duration.setText(sdf.format(durationTime));
                                    Log.e("aaa123", "获取的第二个时间2:" + durationTime);
                                    system_call_date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                                } else {//两个判断不相符
                                    if (cursor.moveToNext()) {
                                        String savedNumber2 = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                                        if (phonetext.equals(savedNumber2)) {
                                            durationTime = Integer.parseInt(String.valueOf((new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION)))).getTime() * 1000));
                                            tv_duration.setText(sdf.format(durationTime));
                                            Log.e("aaa123", "获取的第三个时间3:" + durationTime);
                                            system_call_date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                                        } else {//三个判断不相符合 直接获取默认值
                                            durationTime = durationTime_else;
                                            system_call_date = system_call_date_else;
                                        }

                                    }
                                }
                            }
                        }
                    } else {
                        Log.d("aaa", "未查询到");
                    }

                }
                cursor.close();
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
     * Follows call state: OFFHOOK marks a call as active, and an IDLE that follows an active call
     * this screen started runs the post-call flow once.
     */
    private class PhoneCallListener extends PhoneStateListener {
        /**
         * The listener's own active-call flag, separate from the activity field of the same name.
         */
        private boolean isPhoneCalling = false;
        String LOG_TAG = "LOGGING_123";

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            Log.i(LOG_TAG, "Status: " + state);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.i("bitcat", "linphone通话，无任何状态");
                    Log.e("bitcat", "isPhoneCalling:" + isPhoneCalling + is_myself_dail);
                    // 如果从非空闲到空闲 即通话结束的时候处理,
                    if (isPhoneCalling && is_myself_dail) {
                        Log.i("bitcat", "获取缓存>> pop_btn_type:" + SPUtils.getStringFromSP("pop_btn_type"));
                        // pop_btn_type "true" selects the direct upload; any other value,
                        // including empty, opens the result dialog.
                        if (SPUtils.getStringFromSP("pop_btn_type").equals("true")) {
                            ini_direct_date();
                        }else {
                            ini_dial_code();
                        }
                        is_myself_dail = false;
                        // The floating window is hidden only when PermissionUtils.getAppOps
                        // returns true for the application.
                        if (floatWindow != null && PermissionUtils.getAppOps(getApplication())) {
                            floatWindow.hideFloatWindow();
                        }
                    }
                    // Every IDLE clears the flag, so only one IDLE after an OFFHOOK can trigger
                    // the flow.
                    isPhoneCalling = false;
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.i(LOG_TAG, "listener的 OFFHOOK");
                    // OFFHOOK always marks the call as active; it sets isSystemReleaseCallAction
                    // only after the short delay following a dial has passed.
                    if (isAppTriggerCallAction) {
                        Log.d("CallRecordFragment", LOG_TAG + ": 电话已拨出");
                        isSystemReleaseCallAction = true;
                        Log.e("aaa", "开始拨打电话!!!!!!!!!!");
                    }
                    isPhoneCalling = true;
                    break;
                // An incoming ring is only logged and changes no state.
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.i(LOG_TAG, "RINGING, number: " + incomingNumber);
                    break;
                default:
            }
        }

    }

}
