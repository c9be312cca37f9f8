/*
 * Shows a list of phone numbers loaded from the server, and for each row lets the user dial it or
 * copy it and open WeChat. Dialing first asks a blacklist endpoint and then a filtration endpoint
 * that chooses the call route. It then uploads a first call record, keeps the id from the reply
 * and places the call. When the call ends, a call-state listener or a released-call event opens a
 * dialog that reads the duration from the system call log and looks for a recording. Confirming
 * that dialog uploads the final record, plus the recording when one exists. Fields such as
 * phoneNumber, isCallType, normalDTO, id_, durationTime and file carry state from one step to the
 * next.
 */
package com.github.welvorix.ui.call_records;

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
import android.provider.CallLog;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.welvorix.adapter.CallLabelAdapter;
import com.github.welvorix.adapter.REcognition_List_Adapter;
import com.github.welvorix.bean.Black_AddBean;
import com.github.welvorix.bean.Black_VerifyBean;
import com.github.welvorix.bean.FindRecognitionPhone_Bean;
import com.github.welvorix.bean.Phone_MessageBean;
import com.github.welvorix.bean.Record_FileBean;
import com.github.welvorix.bean.Risk_NumberBean;
import com.github.welvorix.bean.SjtxFiltrationBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.ui.client_admin.Client_Admin_Add_Activity;
import com.github.welvorix.ui.customer.CheckLabelActivity;
import com.github.welvorix.utils.ApkVersionCodeUtils;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.CopyUtils;
import com.github.welvorix.utils.DeviceInfoUtils;
import com.github.welvorix.utils.DialerHelper;
import com.github.welvorix.utils.FloatWindow;
import com.github.welvorix.utils.IPTools;
import com.github.welvorix.utils.LiveBus;
import com.github.welvorix.utils.PopCall3s;
import com.github.welvorix.utils.PutMessageUtils;
import com.github.welvorix.utils.RecordHintUtil;
import com.github.welvorix.utils.RecordPath;
import com.github.welvorix.utils.RequestBodyUtil;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.SoftwareUtils;
import com.github.welvorix.utils.StartOtherAppUtils;
import com.github.welvorix.utils.SystemUtil;
import com.github.welvorix.utils.TFUtils;
import com.github.welvorix.utils.ToastUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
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
import java.security.MessageDigest;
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
 * Layout, initView, startCoding, onSuccess and onError override hooks of BaseActivity22. The
 * mPresenter field used in the upload paths is inherited from that base class, because this class
 * does not declare it.
 */
public class CallRecord_Recognition_Activity extends BaseActivity22 {
    /**
     * Bound to the main looper, so the lambda that makePhoneCall posts with a delay runs on the UI
     * thread. That is the same thread that reads and clears the dial flags in onResume.
     * handleMessage has an empty body, so the empty message that makePhoneCall sends does nothing
     * when it is handled.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
        }
    };
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.gather_back)
    ImageView gather_back;
    /**
     * Set from three places: the "linphone_DialingDuration" event, the call-log lookup in
     * ini_dial_code, and the resets to 0 in ini_dial_code and the confirm methods. The confirm
     * methods upload a recording only when this is above 0.
     */
    private int durationTime;//通话时长(毫秒)
    TelephonyManager telephonyManager;
    /**
     * Created in initView but registered with the TelephonyManager only in makePhoneCall.
     * Call-state changes before the first dial from this screen are therefore not seen. onDestroy
     * unregisters it.
     */
    private PhoneCallListener phoneListener;
    /**
     * Set to the moment of dialing in makePhoneCall. dialtime gets the same value and is the one
     * that the call-log lookup compares against.
     */
    private long callDate;

    ContentResolver resolver;
    /**
     * Recording found by ini_dial_code for the last call, or null when none was found or when the
     * route skips the search. The confirm methods upload it and send its name as url, but only
     * when durationTime is also above 0.
     */
    private File file;
    /**
     * Number of the row currently being worked on. It is set on the WeChat and phone clicks and
     * again from the filtration reply. The dialog title, blacklist request, record uploads and
     * call-log match all read it, so a later click changes it for every step still pending.
     */
    private String phoneNumber;
    private REcognition_List_Adapter recognition_list_adapter;
    @BindView(R.id.recognition_result_recyc)
    RecyclerView recognition_result_recyc;
    /**
     * Set to true only just before this screen places a call. The listener's IDLE handling opens
     * the after-call dialog only while this is true, so calls that did not start here do not open
     * it.
     */
    private boolean is_myself_dail = false;
    /**
     * isAppTriggerCallAction is raised shortly after dialing. An OFFHOOK state that arrives while
     * it is true sets isSystemReleaseCallAction. onResume clears both once both are true.
     */
    boolean isAppTriggerCallAction = false;
    boolean isSystemReleaseCallAction = false;
    /**
     * After a non-empty load, both names refer to the same list object. current_position indexes
     * into it when the dialog fills in the customer details.
     */
    private List<FindRecognitionPhone_Bean.DataDTO> data, FindRecognitionPhone_Bean;
    /**
     * Normal-route data from the last filtration reply, or null. When it is present with isBon
     * true, every record upload adds its sessionId and bindId. Because JSONObject.put replaces
     * existing keys, this overwrites any bindId or sessionId put earlier into the same object.
     */
    SjtxFiltrationBean.CustomDataDTO.NormalDTO normalDTO;
    /**
     * Collects the 10-second timeout timers started by each call-log lookup, so onDestroy can
     * dispose any that are still pending.
     */
    CompositeDisposable compositeDisposableLong = new CompositeDisposable();

    /**
     * Supplies the content layout that holds the views bound with BindView below.
     */
    @Override
    protected int Layout() {
        return R.layout.activity_call_record_recognition;
    }

    /**
     * Resets both dial-tracking flags once a dial from this screen has reached OFFHOOK, so the
     * next dial starts with both false. When only one flag is true, both are left as they are.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isAppTriggerCallAction && isSystemReleaseCallAction) {
            isAppTriggerCallAction = false;
            isSystemReleaseCallAction = false;
        }

    }

    /**
     * Wires the back icon to the exit prompt, gets the telephony service and content resolver that
     * later steps need, and sets a vertical layout manager before ini_list attaches an adapter. It
     * then starts the first list load and subscribes to duration events.
     */
    @Override
    protected void initView(Bundle saveInstanceState) {
        gather_back.setOnClickListener(view -> ini_finish());
        String ssss = ApkVersionCodeUtils.getVerName(CallRecord_Recognition_Activity.this);
        Log.i("bitcat", "app版本:" + ssss);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneListener = new PhoneCallListener();
        resolver = getContentResolver();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recognition_result_recyc.setLayoutManager(layoutManager);
        ini_list();
        // The event text must be two integers separated by a colon, read as minutes and seconds.
        // Example: "02:05" gives 2*60+5 = 125 seconds, stored as 125000 ms. For CallBack and Sip
        // calls the dialog shows this value.
        LiveBus.get().subscribe("linphone_DialingDuration", String.class).observeSticky(CallRecord_Recognition_Activity.this, phoneNum -> {
            Integer minute = Integer.valueOf(phoneNum.split(":")[0]);
            Integer second = Integer.valueOf(phoneNum.split(":")[1]);
            Integer time = minute * 60 + second;
            durationTime = time * 1000;
        });
        // Created with empty texts here. The code in this class only hides it, in ini_dial_code
        // and in updateRiskNumber.
        floatWindow = new FloatWindow(CallRecord_Recognition_Activity.this, "", "");
    }

    /**
     * Gate for the call-released event: the observer acts only while this is true, and sets it
     * back to false after every event it receives, whether or not it acted.
     */
    private boolean linphone_CallReleased_Type = false;

    @Override
    protected void startCoding() {
        // When a call is released with the gate open, a non-empty "call_phone_error" preference
        // means the number was flagged. The preference is cleared first, so the next event does
        // not report again, and the risk report is sent with id_. Otherwise the after-call dialog
        // opens as it does after a normal call.
        LiveBus.get().subscribe("linphone_CallReleased", Boolean.class).observeSticky(CallRecord_Recognition_Activity.this, phoneNum -> {
            if (linphone_CallReleased_Type) {
                //判断是否是风险电话
                String call_phone_error = SPUtils.getStringFromSP("call_phone_error");
                if (!TextUtils.isEmpty(call_phone_error)) {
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
     * Requests the numbers for the stored user id. On a non-empty reply it builds a new adapter
     * and click callbacks over the new list. A null or empty reply keeps whatever adapter was
     * shown before. updateRiskNumber calls this again, which rebuilds every row from the server's
     * data.
     */
    private void ini_list() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        NetUtil22.getInstance().getInfoHavaToken("api/customer/findRecognitionPhone", FindRecognitionPhone_Bean.class,
                map, "",
                new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object data_) {
                            FindRecognitionPhone_Bean recognition = (FindRecognitionPhone_Bean) data_;
                            if (recognition.getData() != null && recognition.getData().size() > 0) {
                                data = recognition.getData();
                                FindRecognitionPhone_Bean = recognition.getData();
                                recognition_list_adapter = new REcognition_List_Adapter(recognition.getData(), CallRecord_Recognition_Activity.this);
                                recognition_result_recyc.setAdapter(recognition_list_adapter);
                                //列表项点击回调
                                recognition_list_adapter.setReCognitionCallBack(new REcognition_List_Adapter.ReCognitionCallBack() {
                                    // Needs both a launch intent from StartOtherAppUtils and an
                                    // installed WeChat. With both present, the row's number is
                                    // copied to the clipboard before WeChat starts, so the user
                                    // can paste it there. A null intent returns without any
                                    // message.
                                    @Override
                                    public void onClickWx(int current_position_) {
                                        Intent intent_ = StartOtherAppUtils.getInstance().startWeChat();
                                        if (intent_ == null) {
                                            return;
                                        } else {
                                            boolean wxAvilible = SoftwareUtils.isWeixinAvilible(CallRecord_Recognition_Activity.this);
                                            if (wxAvilible) {
                                                phoneNumber = recognition.getData().get(current_position_).getPhoneNumber();
                                                Toast.makeText(CallRecord_Recognition_Activity.this, "已复制" + phoneNumber + "到剪贴板", Toast.LENGTH_SHORT).show();
                                                CopyUtils.getInstance().copyStringToClip(phoneNumber);
                                                startActivity(intent_);
                                            } else {
                                                ToastUtils.showToast("您还未安装微信");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onClickPhone(int current_position_) {
                                        current_position = current_position_;
                                        data.get(current_position_).setCallStatus("已拨打");
                                        recognition_list_adapter.notifyItemChanged(current_position_);
                                        phoneNumber = recognition.getData().get(current_position_).getPhoneNumber();
                                        //重置拨号后上传的标签
                                        label = "";
                                        FindRecognitionPhone_Bean.DataDTO dataDTO = recognition.getData().get(current_position_);
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("companyId", SPUtils.getStringFromSP("companyId"));
                                        map.put("userPhone", SPUtils.getStringFromSP("user"));
                                        map.put("phoneNumber", dataDTO.getPhoneNumber());
                                        // Blacklist check for the clicked row's number. A data
                                        // value of 0 lets the flow continue to the filtration
                                        // request. Any other value skips dialing and uploads a
                                        // zero-length record instead.
                                        NetUtil22.getInstance().postInfoHava("/api/blackList/verify3", Black_VerifyBean.class,
                                                map, new NetUtil22.NetCallBack() {
                                                    @Override
                                                    public void onSuccess(Object data) {
                                                        if (data instanceof Black_VerifyBean) {
                                                            // Cleared before any branch runs, so a refused
                                                            // number does not carry session data left over from
                                                            // the previous call.
                                                            normalDTO = null;
                                                            Black_VerifyBean bean_black = (Black_VerifyBean) data;
                                                            if (bean_black.getCode() == 200) {
                                                                if (bean_black.isData() != 0) {
                                                                    if (bean_black.isData() == -1) {
                                                                        ToastUtils.showToast("号码已被拉入黑名单,不可拨打");
                                                                    } else if (bean_black.isData() == -2) {
                                                                        ToastUtils.showToast(phoneNumber + " ，此号码为“风险号码”，禁止拨打！");
                                                                    } else if (bean_black.isData() == -3) {
                                                                        ToastUtils.showToast(phoneNumber + "您企业今日已拨打过该号码，请勿重复拨打!");
                                                                    }

                                                                    // The refused attempt is recorded with the current
                                                                    // time, zero duration and an intention that matches
                                                                    // the code, where -2 and -3 share the same text. A
                                                                    // nonzero code other than -1, -2 or -3 shows no
                                                                    // toast and puts no intention key.
                                                                    JSONObject jsonObject6 = new JSONObject();
                                                                    try {
                                                                        jsonObject6.put("callDate", new Date().getTime());
                                                                        jsonObject6.put("callDuration", 0);
                                                                        jsonObject6.put("callType", "1");
                                                                        if (((Black_VerifyBean) data).isData() == -1) {
                                                                            jsonObject6.put("intention", "命中黑名单");
                                                                        } else if (((Black_VerifyBean) data).isData() == -2) {
                                                                            jsonObject6.put("intention", "风险号码");
                                                                        } else if (((Black_VerifyBean) data).isData() == -3) {
                                                                            jsonObject6.put("intention", "风险号码");
                                                                        }
                                                                        jsonObject6.put("phoneNumber", phoneNumber.replace("-", ""));
                                                                        jsonObject6.put("remark", "");
                                                                        jsonObject6.put("userPhone", SPUtils.getStringFromSP("user"));
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    Map<String, Object> map = new HashMap<>();
                                                                    map.put("x-user-id", SPUtils.getStringFromSP("userid"));
                                                                    map.put("app-version", ApkVersionCodeUtils.getVerName(CallRecord_Recognition_Activity.this));
                                                                    map.put("x-forwarded-for", new IPTools().getLocalIpAddress(CallRecord_Recognition_Activity.this));
                                                                    // This upload goes through mPresenter rather than a
                                                                    // NetUtil22 callback, so id_ is not updated from its
                                                                    // reply here.
                                                                    mPresenter.startpostInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject6.toString(), map);
                                                                } else {
                                                                    //通过号码认证接口分发sip代拨号码等
                                                                    Map<String, Object> map = new HashMap<>();
                                                                    map.put("userPhone", SPUtils.getStringFromSP("user"));
                                                                    map.put("phoneNumber", phoneNumber);
                                                                    map.put("filtration", SPUtils.getStringFromSP("filtration"));
                                                                    // Sends the stored "filtration" setting with the
                                                                    // user and the number. The reply decides whether the
                                                                    // number may be called and which route is used.
                                                                    NetUtil22.getInstance().postInfoHava("/api/app/sjtxFiltration", SjtxFiltrationBean.class,
                                                                            map, new NetUtil22.NetCallBack() {
                                                                                @Override
                                                                                public void onSuccess(Object data) {
                                                                                    if (data instanceof SjtxFiltrationBean) {
                                                                                        SjtxFiltrationBean bean_sjtx = (SjtxFiltrationBean) data;
                                                                                        if (bean_sjtx.getCode() == 200) {
                                                                                            // Cleared on any code 200 and set again only where a
                                                                                            // call is placed. It is what lets the IDLE state open
                                                                                            // the post-call dialog.
                                                                                            is_myself_dail = false;
                                                                                            phoneNumber = dataDTO.getPhoneNumber();
                                                                                            // The reply must carry customData whose callBack,
                                                                                            // sip, xsAxb, zySip and tfSip objects are all
                                                                                            // non-null, because the branch conditions call isBon
                                                                                            // on them in turn.
                                                                                            SjtxFiltrationBean.CustomDataDTO customDataDTO = bean_sjtx.getCustomData();
                                                                                            if (customDataDTO.getNormalDTO() != null) {
                                                                                                normalDTO = customDataDTO.getNormalDTO();
                                                                                            } else {
                                                                                                normalDTO = null;
                                                                                            }
                                                                                            // isData true allows the call. Only three patterns
                                                                                            // act: all five routes off, only callBack on, or
                                                                                            // only xsAxb on. Any other mix, for example sip on,
                                                                                            // places no call and leaves isCallType as it was.
                                                                                            if (bean_sjtx.isData()) {
                                                                                                if (!customDataDTO.getCallBack().isBon() && !customDataDTO.getSip().isBon()
                                                                                                        && !customDataDTO.getXsAxb().isBon() && !
                                                                                                        customDataDTO.getZySip().isBon() && !customDataDTO.getTfSip().isBon()) {
                                                                                                    //原号码
                                                                                                    isCallType = "默认";
                                                                                                    // First record for the direct route: empty callDate,
                                                                                                    // zero duration and the default intention. The
                                                                                                    // reply's _id is stored in id_, so the final upload
                                                                                                    // from the dialog can send it back as "id".
                                                                                                    JSONObject jsonObject1 = new JSONObject();
                                                                                                    try {
                                                                                                        jsonObject1.put("callDate", "");
                                                                                                        jsonObject1.put("callDuration", 0);
                                                                                                        jsonObject1.put("callType", "1");
                                                                                                        jsonObject1.put("intention", "C: 无意向");
                                                                                                        jsonObject1.put("phoneNumber", phoneNumber.replace("-", ""));
                                                                                                        jsonObject1.put("remark", "");
                                                                                                        jsonObject1.put("url", "");
                                                                                                        jsonObject1.put("userPhone", SPUtils.getStringFromSP("user"));
                                                                                                        if (normalDTO != null && normalDTO.isBon()) {
                                                                                                            jsonObject1.put("sessionId", normalDTO.getSessionId());
                                                                                                            jsonObject1.put("bindId", normalDTO.getBindId());
                                                                                                        }
                                                                                                    } catch (JSONException e) {
                                                                                                        e.printStackTrace();
                                                                                                    }
                                                                                                    Map<String, Object> map = new HashMap<>();
                                                                                                    map.put("x-user-id", SPUtils.getStringFromSP("userid"));
                                                                                                    map.put("app-version", ApkVersionCodeUtils.getVerName(CallRecord_Recognition_Activity.this));
                                                                                                    map.put("x-forwarded-for", new IPTools().getLocalIpAddress(CallRecord_Recognition_Activity.this));
                                                                                                    NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject1.toString(), map, new NetUtil22.NetCallBack() {
                                                                                                        @Override
                                                                                                        public void onSuccess(Object data) {
                                                                                                            if (data instanceof Phone_MessageBean) {
                                                                                                                Phone_MessageBean message = (Phone_MessageBean) data;
                                                                                                                id_ = message.getData().get_id();
                                                                                                            }
                                                                                                        }

                                                                                                        @Override
                                                                                                        public void onError(String error) {
                                                                                                            com.github.welvorix.utils.AppAnomalyLoginUtil.errorTips(CallRecord_Recognition_Activity.this, error);
                                                                                                        }
                                                                                                    });
                                                                                                    // The flag is set and the call is started right
                                                                                                    // after the upload is queued, without waiting for
                                                                                                    // its reply. id_ is filled in whenever that reply
                                                                                                    // arrives.
                                                                                                    is_myself_dail = true;
                                                                                                    makePhoneCall(phoneNumber);
                                                                                                } else if (!customDataDTO.getSip().isBon()
                                                                                                        && customDataDTO.getCallBack().isBon()
                                                                                                        && !customDataDTO.getXsAxb().isBon()
                                                                                                        && !customDataDTO.getZySip().isBon()
                                                                                                        && !customDataDTO.getTfSip().isBon()) {
                                                                                                    //回拨拨打逻辑
                                                                                                    isCallType = "CallBack";
                                                                                                    // Session id for the callback route. ini_Btn_Confirm
                                                                                                    // sends it as sessionId, unless normalDTO replaces
                                                                                                    // it.
                                                                                                    callBackSessionId = customDataDTO.getCallBack().getSessionId();
                                                                                                    JSONObject jsonObject = new JSONObject();
                                                                                                    try {
                                                                                                        jsonObject.put("callDate", "");
                                                                                                        jsonObject.put("callDuration", 0);
                                                                                                        jsonObject.put("callType", "1");
                                                                                                        jsonObject.put("intention", "C: 无意向");
                                                                                                        jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
                                                                                                        jsonObject.put("remark", "");
                                                                                                        jsonObject.put("url", "");
                                                                                                        if (normalDTO != null && normalDTO.isBon()) {
                                                                                                            jsonObject.put("sessionId", normalDTO.getSessionId());
                                                                                                            jsonObject.put("bindId", normalDTO.getBindId());
                                                                                                        }
                                                                                                        jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                                                                                                    } catch (JSONException e) {
                                                                                                        e.printStackTrace();
                                                                                                    }
                                                                                                    Map<String, Object> map_1 = new HashMap<>();
                                                                                                    map_1.put("x-user-id", SPUtils.getStringFromSP("userid"));
                                                                                                    map_1.put("app-version", ApkVersionCodeUtils.getVerName(CallRecord_Recognition_Activity.this));
                                                                                                    map_1.put("x-forwarded-for", new IPTools().getLocalIpAddress(CallRecord_Recognition_Activity.this));
                                                                                                    NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map_1, new NetUtil22.NetCallBack() {
                                                                                                        @Override
                                                                                                        public void onSuccess(Object data) {
                                                                                                            if (data instanceof Phone_MessageBean) {
                                                                                                                Phone_MessageBean message = (Phone_MessageBean) data;
                                                                                                                id_ = message.getData().get_id();
                                                                                                            }
                                                                                                        }

                                                                                                        @Override
                                                                                                        public void onError(String error) {
                                                                                                            com.github.welvorix.utils.AppAnomalyLoginUtil.errorTips(CallRecord_Recognition_Activity.this, error);
                                                                                                        }
                                                                                                    });
                                                                                                    // For the CallBack route, makePhoneCall only
                                                                                                    // registers the listener and starts no dial intent.
                                                                                                    // PopCall3s then shows its popup over this screen.
                                                                                                    is_myself_dail = true;
                                                                                                    makePhoneCall(phoneNumber);
                                                                                                    PopCall3s popCall3s = new PopCall3s();
                                                                                                    popCall3s.popuwindow(CallRecord_Recognition_Activity.this);
                                                                                                } else if (!customDataDTO.getSip().isBon()
                                                                                                        && !customDataDTO.getCallBack().isBon()
                                                                                                        && customDataDTO.getXsAxb().isBon()
                                                                                                        && !customDataDTO.getZySip().isBon()
                                                                                                        && !customDataDTO.getTfSip().isBon()
                                                                                                ) {
                                                                                                    //XsAxb拨打逻辑
                                                                                                    isCallType = "XsAxb";
                                                                                                    // Kept so that ini_Btn_Confirm and ini_Btn_Confirm2
                                                                                                    // can send it as bindId with the final record.
                                                                                                    xsAxbBindId = customDataDTO.getXsAxb().getBindId();
                                                                                                    //拨打并传递bindId
                                                                                                    JSONObject jsonObject2 = new JSONObject();
                                                                                                    try {
                                                                                                        jsonObject2.put("callDate", "");
                                                                                                        jsonObject2.put("callDuration", 0);
                                                                                                        jsonObject2.put("callType", "1");
                                                                                                        jsonObject2.put("intention", "C: 无意向");
                                                                                                        jsonObject2.put("phoneNumber", phoneNumber.replace("-", ""));
                                                                                                        jsonObject2.put("remark", "");
                                                                                                        jsonObject2.put("url", "");
                                                                                                        // True in this branch, since isCallType was just set
                                                                                                        // to "XsAxb". If normalDTO is on, the put just below
                                                                                                        // replaces this bindId with normalDTO's bindId.
                                                                                                        if (isCallType.equals("XsAxb")) {
                                                                                                            jsonObject2.put("bindId", xsAxbBindId);
                                                                                                        }
                                                                                                        if (normalDTO != null && normalDTO.isBon()) {
                                                                                                            jsonObject2.put("sessionId", normalDTO.getSessionId());
                                                                                                            jsonObject2.put("bindId", normalDTO.getBindId());
                                                                                                        }
                                                                                                        jsonObject2.put("userPhone", SPUtils.getStringFromSP("user"));
                                                                                                    } catch (JSONException e) {
                                                                                                        e.printStackTrace();
                                                                                                    }
                                                                                                    Map<String, Object> map_2 = new HashMap<>();
                                                                                                    map_2.put("x-user-id", SPUtils.getStringFromSP("userid"));
                                                                                                    map_2.put("app-version", ApkVersionCodeUtils.getVerName(CallRecord_Recognition_Activity.this));
                                                                                                    map_2.put("x-forwarded-for", new IPTools().getLocalIpAddress(CallRecord_Recognition_Activity.this));
                                                                                                    NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject2.toString(), map_2, new NetUtil22.NetCallBack() {
                                                                                                        @Override
                                                                                                        public void onSuccess(Object data) {
                                                                                                            if (data instanceof Phone_MessageBean) {
                                                                                                                Phone_MessageBean message = (Phone_MessageBean) data;
                                                                                                                id_ = message.getData().get_id();
                                                                                                            }
                                                                                                        }

                                                                                                        @Override
                                                                                                        public void onError(String error) {
                                                                                                            com.github.welvorix.utils.AppAnomalyLoginUtil.errorTips(CallRecord_Recognition_Activity.this, error);
                                                                                                        }
                                                                                                    });
                                                                                                    is_myself_dail = true;
                                                                                                    // This route dials the number supplied in the reply,
                                                                                                    // not the list number. phoneNumber still holds the
                                                                                                    // list number, which the dialog title and the
                                                                                                    // uploads use.
                                                                                                    makePhoneCall(customDataDTO.getXsAxb().getCallnumber());
                                                                                                }
                                                                                            } else {
                                                                                                // isData false: the number is refused as a risk
                                                                                                // number, and a zero-length record with the device
                                                                                                // brand is uploaded. Its reply is not read, so id_
                                                                                                // keeps whatever value it had before.
                                                                                                ToastUtils.showToast(phoneNumber + " ，此号码为“风险号码”，禁止拨打！");
                                                                                                JSONObject jsonObject5 = new JSONObject();
                                                                                                try {
                                                                                                    jsonObject5.put("callDate", new Date().getTime());
                                                                                                    jsonObject5.put("callDuration", 0);
                                                                                                    jsonObject5.put("callType", "1");
                                                                                                    jsonObject5.put("intention", "风险号码");
                                                                                                    jsonObject5.put("phoneNumber", phoneNumber.replace("-", ""));
                                                                                                    jsonObject5.put("remark", "");
                                                                                                    jsonObject5.put("url", "");
                                                                                                    jsonObject5.put("userPhone", SPUtils.getStringFromSP("user"));
                                                                                                    jsonObject5.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(CallRecord_Recognition_Activity.this));
                                                                                                    if (normalDTO != null && normalDTO.isBon()) {
                                                                                                        jsonObject5.put("sessionId", normalDTO.getSessionId());
                                                                                                        jsonObject5.put("bindId", normalDTO.getBindId());
                                                                                                    }
                                                                                                } catch (JSONException e) {
                                                                                                    e.printStackTrace();
                                                                                                }
                                                                                                Map<String, Object> map = new HashMap<>();
                                                                                                map.put("x-user-id", SPUtils.getStringFromSP("userid"));
                                                                                                map.put("app-version", ApkVersionCodeUtils.getVerName(CallRecord_Recognition_Activity.this));
                                                                                                map.put("x-forwarded-for", new IPTools().getLocalIpAddress(CallRecord_Recognition_Activity.this));
                                                                                                NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject5.toString(), map, new NetUtil22.NetCallBack() {
                                                                                                    @Override
                                                                                                    public void onSuccess(Object data) {

                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onError(String error) {
                                                                                                        com.github.welvorix.utils.AppAnomalyLoginUtil.errorTips(CallRecord_Recognition_Activity.this, error);
                                                                                                    }
                                                                                                });
                                                                                            }

                                                                                        } else if (bean_sjtx.getCode() == 500) {
                                                                                            // Code 500 shows the server's message. Codes other
                                                                                            // than 200 and 500 do nothing.
                                                                                            ToastUtils.showToast(bean_sjtx.getMessage());
                                                                                        }
                                                                                    }
                                                                                }

                                                                                @Override
                                                                                public void onError(String error) {
                                                                                    com.github.welvorix.utils.AppAnomalyLoginUtil.errorTips(CallRecord_Recognition_Activity.this, error);
                                                                                }
                                                                            });
                                                                }
                                                            } else if (bean_black.getCode() == 500) {
                                                                // As with filtration, a 500 reply only shows its
                                                                // message, and other non-200 codes are ignored
                                                                // without feedback.
                                                                ToastUtils.showToast(bean_black.getMessage());
                                                            }
                                                        }

                                                    }

                                                    @Override
                                                    public void onError(String error) {
                                                        com.github.welvorix.utils.AppAnomalyLoginUtil.errorTips(CallRecord_Recognition_Activity.this, error);
                                                    }
                                                });
                                    }
                                });
                            }

                    }

                    @Override
                    public void onError(String error) {
                        com.github.welvorix.utils.AppAnomalyLoginUtil.errorTips(CallRecord_Recognition_Activity.this, error);
                    }
                });
    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof Risk_NumberBean) {
            Risk_NumberBean bean_ = (Risk_NumberBean) data;
            boolean is_Risk = bean_.getData().getIs_risk();
            if (is_Risk) {
                RiseNumBerUtil util = new RiseNumBerUtil(phoneNumber);
                Toast.makeText(CallRecord_Recognition_Activity.this, "此号码为“风险号码”，禁止拨打！", Toast.LENGTH_SHORT).show();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("callDate", new Date().getTime());
                    jsonObject.put("callDuration", 0);
                    jsonObject.put("callType", "1");
                    jsonObject.put("intention", "风险号码");
                    jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
                    jsonObject.put("remark", "");
                    jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                    if (normalDTO != null && normalDTO.isBon()) {
                        jsonObject.put("sessionId", normalDTO.getSessionId());
                        jsonObject.put("bindId", normalDTO.getBindId());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Map<String, Object> map = new HashMap<>();
                map.put("x-user-id", SPUtils.getStringFromSP("userid"));
                map.put("app-version", ApkVersionCodeUtils.getVerName(CallRecord_Recognition_Activity.this));
                map.put("x-forwarded-for", new IPTools().getLocalIpAddress(CallRecord_Recognition_Activity.this));
                mPresenter.startpostInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map);
            } else {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("callDate", "");
                    jsonObject.put("callDuration", 0);
                    jsonObject.put("callType", "1");
                    jsonObject.put("intention", "C: 无意向");
                    jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
                    jsonObject.put("remark", "");
                    jsonObject.put("url", "");
                    if (normalDTO != null && normalDTO.isBon()) {
                        jsonObject.put("sessionId", normalDTO.getSessionId());
                        jsonObject.put("bindId", normalDTO.getBindId());
                    }
                    jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Map<String, Object> map = new HashMap<>();
                map.put("x-user-id", SPUtils.getStringFromSP("userid"));
                map.put("app-version", ApkVersionCodeUtils.getVerName(CallRecord_Recognition_Activity.this));
                map.put("x-forwarded-for", new IPTools().getLocalIpAddress(CallRecord_Recognition_Activity.this));
                NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map, new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        if (data instanceof Phone_MessageBean) {
                            Phone_MessageBean message = (Phone_MessageBean) data;
                            id_ = message.getData().get_id();
                            // Dialing waits for a successful upload here. If the upload fails, the
                            // user sees the error and no call is placed.
                            makePhoneCall(phoneNumber);
                        }

                    }

                    @Override
                    public void onError(String error) {
                        com.github.welvorix.utils.AppAnomalyLoginUtil.errorTips(CallRecord_Recognition_Activity.this, error);
                    }
                });
            }
        }
    }

    @Override
    public void onError(String error) {
        com.github.welvorix.utils.AppAnomalyLoginUtil.errorTips(CallRecord_Recognition_Activity.this, error);
    }

    /**
     * Tracks whether OFFHOOK was seen, so an IDLE that ends a call can be told apart from the IDLE
     * that PhoneStateListener reports when listening starts. When is_myself_dail is set, that IDLE
     * opens the after-call dialog once.
     */
    private class PhoneCallListener extends PhoneStateListener {

        private boolean isPhoneCalling = false;
        String LOG_TAG = "LOGGING_123";

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            // Logs every state value, including ringing, so the order of states can be followed in
            // the log.
            Log.i(LOG_TAG, "Status: " + state);

            if (TelephonyManager.CALL_STATE_RINGING == state) {
                // 来电响铃
                Log.i(LOG_TAG, "RINGING, number: " + incomingNumber);
            }

            if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
                // 电话摘机
                Log.i(LOG_TAG, "listener的 OFFHOOK");
                // Only an OFFHOOK that arrives after the post-dial delay in makePhoneCall counts
                // as the call this screen started.
                if (isAppTriggerCallAction) {
                    Log.d("CallRecordFragment", LOG_TAG + ": 电话已拨出");
                    isSystemReleaseCallAction = true;
                }
                isPhoneCalling = true;
            }

            if (TelephonyManager.CALL_STATE_IDLE == state) {
                // 电话空闲
                Log.i(LOG_TAG, "IDLE");
                // An IDLE without an earlier OFFHOOK, such as the one reported on registration, is
                // ignored here.
                if (isPhoneCalling) {
                    if (is_myself_dail) {
                        ini_dial_code();
                        // Cleared right after the dialog opens, so a later OFFHOOK and IDLE pair,
                        // for example an incoming call, does not open a second dialog.
                        is_myself_dail = false;
                    }
                }
                // Reset on every IDLE, so each call must pass through OFFHOOK again before its end
                // is noticed.
                isPhoneCalling = false;
            }

        }
    }


    /**
     * Records the dial time, stores the number under "PHONE_NUMBER_TO_RECORD" in the preferences,
     * starts listening for call states, and dials unless the route is CallBack. The number passed
     * in can differ from the phoneNumber field, as it does on the XsAxb route.
     */
    private void makePhoneCall(String phoneNumber) {
        callDate = System.currentTimeMillis();
        // The call-log lookup in ini_dial_code accepts a row only by comparing its date with this
        // value.
        dialtime = callDate;
        handler.sendEmptyMessage(0);
        PrefHelper.setVal("PHONE_NUMBER_TO_RECORD", phoneNumber);
        if (isCallType.equals("CallBack")) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        } else {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            // On Android M and later, a SIM stored under "choose_default_sim_card_to_call" sends
            // the dial through DialerHelper. The value -1 means no choice was stored, and a plain
            // ACTION_CALL intent is used. ACTION_CALL places the call without a confirmation
            // screen and needs the CALL_PHONE permission.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int simId = PrefHelper.getIntVal("choose_default_sim_card_to_call", -1);
                if (simId == -1) {
                    Intent intentOut = new Intent(Intent.ACTION_CALL);
                    intentOut.setData(Uri.parse("tel:" + phoneNumber));
                    startActivity(intentOut);
                } else {
                    DialerHelper helper = new DialerHelper();
                    helper.dialWithSimCard(CallRecord_Recognition_Activity.this, phoneNumber, PrefHelper.getIntVal("choose_default_sim_card_to_call", -1));
                }
            } else {
                Intent intentOut = new Intent(Intent.ACTION_CALL);
                intentOut.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(intentOut);
            }
        }
        // Raises the flag after a short delay, 60 ms on OPPO devices and 100 ms elsewhere. Only
        // OFFHOOK states that arrive after this point set isSystemReleaseCallAction.
        handler.postDelayed(() -> isAppTriggerCallAction = true, needDelayLess() ? 60 : 100);

    }

    /**
     * The brand is upper-cased before the comparison, so "oppo" and "Oppo" both match.
     */
    private boolean needDelayLess() {
        return "OPPO".equals(Build.BRAND.toUpperCase());
    }

    /**
     * 上报风险号码并刷新列表
     */
    private void updateRiskNumber(boolean isSendId) {
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        if (floatWindow != null) {
            floatWindow.hideFloatWindow();
        }
        ToastUtils.showToast(phoneNumber + " ，此号码为“风险号码”，禁止拨打！");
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
            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(CallRecord_Recognition_Activity.this));
            if (normalDTO != null && normalDTO.isBon()) {
                jsonObject.put("sessionId", normalDTO.getSessionId());
                jsonObject.put("bindId", normalDTO.getBindId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        if (isSendId) {
            map.put("id", id_);
        }
        map.put("x-user-id", SPUtils.getStringFromSP("userid"));
        map.put("app-version", ApkVersionCodeUtils.getVerName(CallRecord_Recognition_Activity.this));
        map.put("x-forwarded-for", new IPTools().getLocalIpAddress(CallRecord_Recognition_Activity.this));
        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object data) {
                ini_list();
            }

            @Override
            public void onError(String error) {
                com.github.welvorix.utils.AppAnomalyLoginUtil.errorTips(CallRecord_Recognition_Activity.this, error);
            }
        });
    }


    /**
     * The after-call dialog now showing, if any. ini_dial_code replaces it each time.
     * ini_Btn_Confirm, ini_Btn_Confirm2 and updateRiskNumber dismiss it.
     */
    private Dialog updateDialog;
    Dialog dialog_black_number;

    FloatWindow floatWindow;
    /**
     * Row of the last phone click, -1 until the first click. ini_dial_code reads that row's name,
     * remark and phone model.
     */
    private int current_position = -1;

    /**
     * Builds and shows the after-call dialog for phoneNumber. It fills the customer fields from
     * the clicked row, starts the call-log duration lookup on the direct route, searches for a
     * recording, and wires the spinner, blacklist, confirm and add-customer buttons. The dialog
     * cannot be cancelled, so only these button paths or updateRiskNumber close it.
     */
    private void ini_dial_code() {
        // Time the dialog opened, kept in a field separate from callDate and dialtime.
        time = new Date().getTime();
        if (floatWindow != null) {
            floatWindow.hideFloatWindow();
        }

        // All widgets are looked up in view_dialog, a separate inflation of the same layout. The
        // later setContentView(view_dialog) puts that view in place before show, so the views set
        // here are replaced before the dialog appears.
        updateDialog = new Dialog(this);
        updateDialog = new Dialog(this, R.style.custom_dialog);
        updateDialog.setOwnerActivity(this);
        updateDialog.setContentView(R.layout.dialog_dial_finish3_1);
        View view_dialog = LayoutInflater.from(this).inflate(R.layout.dialog_dial_finish3_1, null);
        Window dialogWindow = updateDialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        TextView tv_title = view_dialog.findViewById(R.id.tv_title);
        TextView tv_name = view_dialog.findViewById(R.id.tv_name);
        TextView tv_duration = view_dialog.findViewById(R.id.tv_duration);
        // These are fields because the confirm methods and onActivityResult read them after this
        // method returns. Each new dialog overwrites them.
        spinner = view_dialog.findViewById(R.id.spinner);
        et_remark = view_dialog.findViewById(R.id.et_remark);
        LinearLayout ll_auto_call = view_dialog.findViewById(R.id.ll_auto_call);
        btn_call_next = view_dialog.findViewById(R.id.btn_call_next);
        Button cancel_auto_call = view_dialog.findViewById(R.id.cancel_auto_call);
        TextView progress_text = view_dialog.findViewById(R.id.progress);
        Button btn_confirm = view_dialog.findViewById(R.id.btn_confirm);
        Button black_number = view_dialog.findViewById(R.id.black_number);
        Button btn_add_customer = view_dialog.findViewById(R.id.add_customer);
        hint_text = view_dialog.findViewById(R.id.hint_text);
        recyclerview_label = view_dialog.findViewById(R.id.recyclerview_label);
        ImageView putMessage = view_dialog.findViewById(R.id.putMessage);
        TextView tv_phone_model = view_dialog.findViewById(R.id.tv_phone_model);

        putMessage.setOnClickListener(v -> {
            new PutMessageUtils().message(CallRecord_Recognition_Activity.this, phoneNumber);
        });
        //选择标签
        hint_text.setOnClickListener(v -> {
            Intent intent = new Intent(CallRecord_Recognition_Activity.this, CheckLabelActivity.class);
            startActivityForResult(intent, 12);
        });
        // The customer details are filled only when a list has loaded and a row was clicked.
        // Otherwise the fields keep the layout's defaults.
        if (FindRecognitionPhone_Bean != null) {
            if (current_position >= 0) {
                FindRecognitionPhone_Bean.DataDTO dataDTO = FindRecognitionPhone_Bean.get(current_position);
                // A null or empty name shows as 未知. A null remark becomes "null", and replaceAll
                // removes every occurrence of "null", so it shows as empty.
                tv_name.setText((dataDTO.getCustomerName() == null || TextUtils.isEmpty(dataDTO.getCustomerName() + "") ? "未知" : dataDTO.getCustomerName() + "").replaceAll("null", ""));
                et_remark.setText(String.valueOf(dataDTO.getRemark()).replaceAll("null", ""));
                tv_phone_model.setText(dataDTO.getPhoneModel() + "");
            }
        }
        // The title shows phoneNumber. The add-customer button later passes this text on as the
        // customer's number.
        tv_title.setText(phoneNumber);
        //回拨和Sip拨号不查询通话记录
        if (isCallType.equals("CallBack") || isCallType.equals("Sip")) {
        } else {
         /*
           *从通话记录读取本次通话时长
         */
            durationTime = 0;
            // On an IO thread, polls the call log every 50 ms, newest row first, until a suitable
            // row is found or the 10-second timer fires. Only the first row of each query is
            // checked. The call-log read needs the READ_CALL_LOG permission.
            Observable.create(new ObservableOnSubscribe<Cursor>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<Cursor> emitter) throws Exception {
                    // A one-element array, so the timer's callback and the loop can share the stop
                    // flag. A local boolean could not be changed from the inner class.
                    boolean[] issuccess0 = {false};
                    //10秒后超时，结束查询
                    Disposable disposable3 = Observable.timer(10000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong_0) throws Exception {
                            issuccess0[0] = true;
                            emitter.onComplete();
                        }
                    });
                    // Adding the timer lets onDestroy dispose it if the screen closes before the
                    // timer fires.
                    if (compositeDisposableLong != null) {
                        compositeDisposableLong.add(disposable3);
                    }
                    while (!issuccess0[0]) {
                        //轮询通话记录直到查到或超时
                        Thread.sleep(50);
                        // Sorting by DATE DESC puts the most recent call in the first row.
                        Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI,
                                new String[]{
                                        CallLog.Calls.CACHED_NAME// 通话记录的联系人
                                        ,
                                        CallLog.Calls.NUMBER// 通话记录的电话号码
                                        ,
                                        CallLog.Calls.DATE// 通话记录的日期
                                        ,
                                        CallLog.Calls.DURATION// 通话时长
                                        ,
                                        CallLog.Calls.TYPE}// 通话类型
                                , null, null, CallLog.Calls.DATE + " DESC");
                        Log.d("aaa", "未查询到cursor");
                        boolean emitted = false;
                        if (cursor != null && cursor.getCount() != 0) {
                            if (cursor.moveToNext()) {
                                long millis = cursor.getLong(cursor.
                                        getColumnIndex(CallLog.Calls.DATE));
                                // Accepts the newest row when its date is less than 3000 ms before
                                // dialtime. Example: with dialtime 1,000,000, a row at 998,500
                                // gives 1500 and is accepted, while a row at 996,000 gives 4000
                                // and polling goes on. A row dated after dialtime gives a negative
                                // difference and is also accepted.
                                if ((dialtime - millis) < 3000) {
                                    Log.d("aaa", "查询到cursor");
                                    issuccess0[0] = true;
                                    emitter.onNext(cursor);
                                    emitted = true;
                                    //一旦有数据了，则取消定时器
                                    if (!disposable3.isDisposed()) {
                                        disposable3.dispose();
                                    }
                                }
                            }
                        }
                        // A cursor that was emitted stays open for onNext, which closes it. Every
                        // other cursor is closed here before the next poll.
                        if (cursor != null && !emitted) {
                            cursor.close();
                        }
                    }
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Cursor>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                }

                @Override
                public void onNext(@NonNull Cursor cursor) {
                    // Runs on the main thread. Checks at most the first three rows for an exact
                    // string match with phoneNumber and uses the first match. The call-log
                    // duration is in seconds and is multiplied by 1000 to get milliseconds. If no
                    // row matches, durationTime stays 0 and the duration text is not changed.
                    if (cursor != null && cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            String number = cursor.getString(cursor.getColumnIndex(android.provider.CallLog.Calls.NUMBER));
                            if (phoneNumber.equals(number)) {
                                Date date = new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION)));
                                durationTime = Integer.parseInt(String.valueOf(date.getTime() * 1000));
                                // Formatting in GMT keeps the local time-zone offset out of a
                                // value that is a length of time. Example: 75 seconds gives 75000
                                // ms and shows 01:15.
                                SimpleDateFormat dateFormatter = new SimpleDateFormat("mm:ss");
                                dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                                tv_duration.setText(dateFormatter.format(durationTime));
                                Log.e("aaa123", "获取的第一个时间1:" + durationTime);
                            } else {
                                if (cursor.moveToNext()) {
                                    String number1 = cursor.getString(cursor
                                            .getColumnIndex(android.provider.CallLog.Calls.NUMBER));
                                    if (phoneNumber.equals(number1)) {
                                        Date date = new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION)));
                                        durationTime = Integer.parseInt(String.valueOf(date.getTime() * 1000));
                                        SimpleDateFormat dateFormatter = new SimpleDateFormat("mm:ss");
                                        dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                                        tv_duration.setText(dateFormatter.format(durationTime));
                                        Log.e("aaa123", "获取的第二个时间2:" + durationTime);
                                    } else if (cursor.moveToNext()) {
                                        String number2 = cursor.getString(cursor
                                                .getColumnIndex(android.provider.CallLog.Calls.NUMBER));
                                        if (phoneNumber.equals(number2)) {
                                            Date date = new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION)));
                                            durationTime = Integer.parseInt(String.valueOf(date.getTime() * 1000));
                                            SimpleDateFormat dateFormatter = new SimpleDateFormat("mm:ss");
                                            dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                                            tv_duration.setText(dateFormatter.format(durationTime));
                                            Log.e("aaa123", "获取的第三个时间3:" + durationTime);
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
                public void onError(@NonNull Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {
                }
            });
        }
        // For CallBack and Sip, durationTime is whatever the sticky "linphone_DialingDuration"
        // event last set. The value 3599000 ms, which would format as 59:59, is shown as 00:00
        // instead. For the other call types, the call-log query above is still running at this
        // point, so durationTime is 0 until it finishes.
        if (isCallType.equals("CallBack") || isCallType.equals("Sip")) {
            if (durationTime == 3599000) {
                SimpleDateFormat dateFormatter = new SimpleDateFormat("mm:ss");
                dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                tv_duration.setText(dateFormatter.format(0));
            } else {
                SimpleDateFormat dateFormatter = new SimpleDateFormat("mm:ss");
                dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                tv_duration.setText(dateFormatter.format(durationTime));
            }
        }
        //查找本次通话的录音文件
        if (isCallType.equals("CallBack") || isCallType.equals("XsAxb") || isCallType.equals("Sip")) {
            //回拨、XsAxb和Sip不查找录音文件
        } else {
            // filterUploadRecord1 is tried first, and filterUploadRecord2 only when it returns
            // null. file ends up null when both return null. When the matching file list has more
            // than 2000 entries, RecordHintUtil is given the found file's path.
            if (SystemUtil.filterUploadRecord1() != null) {
                file = SystemUtil.filterUploadRecord1();
                Log.e("aaa", "新文件检索111:" + file);
                int fileNum = SystemUtil.getCallRecordFiles1().size();
                Log.e("aaa", "当前录音文件个数:" + fileNum);
                if (fileNum > 2000) {
                    if (file != null) {
                        RecordHintUtil recordHintUtil = new RecordHintUtil();
                        recordHintUtil.RecordHint(this, file.getPath());
                    }
                }
            } else if (SystemUtil.filterUploadRecord2() != null) {
                file = SystemUtil.filterUploadRecord2();
                Log.e("aaa", "新文件检索222:" + file);
                int fileNum = SystemUtil.getCallRecordFiles2().size();
                Log.e("aaa", "当前录音文件个数:" + fileNum);
                if (fileNum > 2000) {
                    if (file != null) {
                        RecordHintUtil recordHintUtil = new RecordHintUtil();
                        recordHintUtil.RecordHint(this, file.getPath());
                    }
                }
            } else {
                file = null;
                Log.e("aaa", "新文件检索333:" + file);
            }
            Log.e("aaa", "durationTime" + durationTime);
        }
        // On each selection, the chosen item's text becomes dark grey, normal weight, 14 sp, and
        // every other laid-out child's text becomes black.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView text1 = view.findViewById(android.R.id.text1);
                // 设置 Item 的 TextView 字体颜色
                text1.setTextColor(Color.parseColor("#3E3E3E"));
                // 设置 Item 的 TextView 字体样式和大小
                text1.setTypeface(null, Typeface.NORMAL);
                text1.setTextSize(14);

                // 遍历选项列表，处理未选中项
                for (int i = 0; i < parent.getCount(); i++) {
                    // getChildAt returns only rows that are laid out, so children that are not
                    // shown come back null and are skipped.
                    View otherView = parent.getChildAt(i);
                    if (otherView != null && i != position) {
                        // 重置未选中项的颜色、字体等样式
                        ((TextView) otherView.findViewById(android.R.id.text1)).setTextColor(Color.BLACK);
                        text1.setTextColor(Color.parseColor("#3E3E3E"));
                        text1.setTextSize(14);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Preselects index 2, the third entry, as the intention the confirm methods send unless
        // the user changes it.
        spinner.setSelection(2);
        // The auto-call row is hidden, so btn_call_next and the progress text stay out of sight in
        // this dialog.
        ll_auto_call.setVisibility(View.GONE);
        // Needs a network connection. Opens a reason dialog built the same way as the after-call
        // dialog: its widgets come from a separate inflation that is put in place before show.
        black_number.setOnClickListener(v -> {
            boolean netWork_blackNumber = NetUtil22.getInstance().getNetWork(CallRecord_Recognition_Activity.this);
            if (netWork_blackNumber) {
                //转入黑名单
                dialog_black_number = new Dialog(CallRecord_Recognition_Activity.this);
                dialog_black_number = new Dialog(CallRecord_Recognition_Activity.this, R.style.custom_dialog);
                dialog_black_number.setOwnerActivity(CallRecord_Recognition_Activity.this);
                dialog_black_number.setContentView(R.layout.item_black_number);
                View view_dialog_items_ = LayoutInflater.from(CallRecord_Recognition_Activity.this).inflate(R.layout.item_black_number, null);
                RadioButton radioButton1 = view_dialog_items_.findViewById(R.id.radioButton1);
                RadioButton radioButton2 = view_dialog_items_.findViewById(R.id.radioButton2);
                RadioButton radioButton3 = view_dialog_items_.findViewById(R.id.radioButton3);
                RadioButton radioButton4 = view_dialog_items_.findViewById(R.id.radioButton4);
                Button black_add_btn = view_dialog_items_.findViewById(R.id.black_add_btn);
                Button black_add_cancle = view_dialog_items_.findViewById(R.id.black_add_cancle);
                black_add_cancle.setOnClickListener(v_ -> dialog_black_number.dismiss());
                black_add_btn.setOnClickListener(v_ -> {
                    // One of the four reasons must be checked. Each maps to a fixed remark text,
                    // sent with the user id and phoneNumber.
                    if (radioButton1.isChecked() || radioButton2.isChecked() || radioButton3.isChecked() || radioButton4.isChecked()) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("userId", SPUtils.getStringFromSP("userid"));
                        map.put("phoneNumber", phoneNumber);
                        if (radioButton1.isChecked()) {
                            map.put("remark", "明确表示不允许在打电话");
                        } else if (radioButton2.isChecked()) {
                            map.put("remark", "有明显投诉倾向");
                        } else if (radioButton3.isChecked()) {
                            map.put("remark", "已确认非目标客户");
                        } else if (radioButton4.isChecked()) {
                            map.put("remark", "其他");
                        }
                        NetUtil22.getInstance().postInfoHava("/api/blackList/add", Black_AddBean.class, map, new NetUtil22.NetCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (data instanceof Black_AddBean) {
                                    Black_AddBean bean = (Black_AddBean) data;
                                    // On code 200 the call record is submitted as if the user had
                                    // confirmed, which also dismisses the after-call dialog. Any
                                    // other code only shows the message and closes the reason
                                    // dialog.
                                    if (bean.getCode() == 200) {
                                        ToastUtils.showToast(bean.getMessage());
                                        ini_Btn_Confirm();
                                        dialog_black_number.dismiss();
                                    } else {
                                        ToastUtils.showToast(bean.getMessage());
                                        dialog_black_number.dismiss();
                                    }
                                }

                            }

                            @Override
                            public void onError(String error) {
                                com.github.welvorix.utils.AppAnomalyLoginUtil.errorTips(CallRecord_Recognition_Activity.this, error);
                            }
                        });
                    } else {
                        ToastUtils.showToast("请选择原因");
                    }
                });
                dialog_black_number.setContentView(view_dialog_items_);
                dialog_black_number.setCanceledOnTouchOutside(false);
                dialog_black_number.show();
            } else {
                ToastUtils.showToast("暂无网络,请等待网络连接");
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean netWork = NetUtil22.getInstance().getNetWork(CallRecord_Recognition_Activity.this);
                // Confirming needs a network connection. Without one, the dialog stays open so the
                // user can try again.
                if (netWork) {
                    ini_Btn_Confirm();
                } else {
                    ToastUtils.showToast("暂无网络,请等待网络连接");
                }
            }
        });

        //添加到客户
        btn_add_customer.setOnClickListener(view -> {
            boolean netWork_auto = NetUtil22.getInstance().getNetWork(CallRecord_Recognition_Activity.this);
            if (netWork_auto) {
                // The texts are copied into fields before ini_Btn_Confirm2 dismisses the dialog,
                // because the intent for the add-customer screen is built later, in an upload
                // callback.
                tvname = tv_name.getText().toString();
                tvtitle = tv_title.getText().toString();
                erRemak = et_remark.getText().toString();
                ini_Btn_Confirm2();
            } else {
                ToastUtils.showToast("暂无网络,请等待网络连接");
            }
        });

        updateDialog.setContentView(view_dialog);
        // Back and outside touches cannot close the dialog, so it stays until one of the button
        // paths calls dismiss.
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface arg0) {
            }
        });
        updateDialog.show();
    }

    private EditText et_remark;

    private Spinner spinner;

    private long time;

    private Button btn_call_next;
    private long dialtime;

    /**
     * Route of the last call: "默认", "CallBack" or "XsAxb" as set from the filtration reply, or ""
     * before any call. The dialog and the confirm methods branch on it, and they also test for
     * "Sip".
     */
    private String isCallType = "";
    private String xsAxbBindId, sipBindId;
    private String sipNumber;

    /**
     * 上传记录返回的id
     */
    private String id_;

    private boolean isVideo = false;

    /**
     * 回拨上传的sessionId
     */
    private String callBackSessionId = "";


    /**
     * 提交本次通话记录
     */
    final void ini_Btn_Confirm() {
        updateDialog.dismiss();
        long time_ = new Date().getTime();
        //判断是否是回拨上传逻辑
        if (isCallType.equals("CallBack") || isCallType.equals("XsAxb") || isCallType.equals("Sip")) {
            durationTime = 0;
            file = null;
        } else {
            // Both conditions must hold. durationTime is 0 when the call-log lookup found no match
            // or has not finished yet, and file is null when no recording was found. Confirming
            // before the lookup returns therefore sends no recording.
            if (durationTime > 0 && file != null) {
                Log.e("aaa", "上传的文件大小:" + file.length());
                Map mappar = new HashMap<>();
                mappar.put("filename", RequestBodyUtil.toRequestBody(file.getName()));
                mappar.put("name", RequestBodyUtil.toRequestBody("file"));
                //添加请求头
                Map mapheader = new HashMap<>();
                mapheader.put("x-user-id", SPUtils.getStringFromSP("userid"));
                final Timer timer = new Timer();
                // Every 1500 ms, after a first delay of 1500 ms, the task tries renaming the file
                // to its own path. Success is taken as the recorder having released it, and only
                // then is the file uploaded and its path stored. The timer is cancelled on that
                // success or once the file is gone, so it keeps retrying otherwise.
                TimerTask task = new TimerTask() {
                    public void run() {
                        if (file == null || !file.exists()) {
                            timer.cancel();
                            return;
                        }
                        //等录音文件可重命名后再上传
                        if (file.renameTo(file)) {
                            timer.cancel();
                            String file_path = file.getPath();
                            NetUtil22.getInstance().postInfoParMapHeaderMap_S4("/files", Record_FileBean.class, file, mappar, mapheader, new NetUtil22.NetCallBack() {
                                @Override
                                public void onSuccess(Object data) {
                                    if (data instanceof Record_FileBean) {

                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    Log.e("aaa", "上传的文件失败:" + error);
                                    com.github.welvorix.utils.AppAnomalyLoginUtil.errorTips(CallRecord_Recognition_Activity.this, error);
                                }
                            });
                            try {
                                // Called with the number, the confirm time, whole seconds and the
                                // path. Exceptions are caught so they do not leave the timer
                                // thread. Example: 75900 ms is divided as an int first, giving 75,
                                // so Math.round has nothing left to round.
                                RecordPath.ini_Record_Path(phoneNumber, time_, Math.round(durationTime / 1000), file_path);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                timer.schedule(task, 1500, 1500);
            }
        }
        JSONObject jsonObject2 = new JSONObject();
        try {
            // callDate is the time of confirming on every route: the current time for XsAxb and
            // Sip, and time_ for the rest. Neither is the dial time stored in callDate.
            if (isCallType.equals("XsAxb") || isCallType.equals("Sip")) {
                jsonObject2.put("callDate", new Date().getTime());
            } else {
                jsonObject2.put("callDate", time_);
            }
            // callDuration is nonzero only for routes other than XsAxb, CallBack and Sip, and only
            // when there is both a duration and a recording. Example: 75400 ms with a file gives
            // 75.
            if (durationTime == 0 || file == null || isCallType.equals("XsAxb") || isCallType.equals("CallBack")) {
                jsonObject2.put("callDuration", 0);
            } else {
                if (isCallType.equals("Sip")) {
                    jsonObject2.put("callDuration", 0);
                    jsonObject2.put("tfSip", true);
                } else {
                    jsonObject2.put("callDuration", Math.round(durationTime / 1000));
                }
            }
            jsonObject2.put("callType", "1");
            jsonObject2.put("intention", spinner.getSelectedItem().toString());
            jsonObject2.put("phoneNumber", phoneNumber.replace("-", ""));
            jsonObject2.put("remark", et_remark.getText().toString());
            // Comma-separated labels from the label picker, or "" when none were picked for this
            // call.
            jsonObject2.put("label", label);
            if (isCallType.equals("XsAxb")) {
                jsonObject2.put("bindId", xsAxbBindId);
            }
            if (isCallType.equals("Sip")) {
                jsonObject2.put("bindId", sipBindId);
            }
            if (isCallType.equals("CallBack")) {
                // Callback session id. A normalDTO with isBon true replaces both sessionId and
                // bindId just below.
                jsonObject2.put("sessionId", callBackSessionId);
            }
            // url carries only the file name, the same name passed as "filename" in the multipart
            // upload above.
            if (durationTime == 0 || file == null || isCallType.equals("XsAxb") || isCallType.equals("Sip")) {
                jsonObject2.put("url", "");
            } else {
                jsonObject2.put("url", file.getName());
            }
            if (normalDTO != null && normalDTO.isBon()) {
                jsonObject2.put("sessionId", normalDTO.getSessionId());
                jsonObject2.put("bindId", normalDTO.getBindId());
            }
            jsonObject2.put("userPhone", SPUtils.getStringFromSP("user"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        // id_ holds the id from the latest first-upload reply that has arrived.
        map.put("id", id_);
        map.put("x-user-id", SPUtils.getStringFromSP("userid"));
        map.put("app-version", ApkVersionCodeUtils.getVerName(CallRecord_Recognition_Activity.this));
        map.put("x-forwarded-for", new IPTools().getLocalIpAddress(CallRecord_Recognition_Activity.this));
        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject2.toString(), map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String error) {
                com.github.welvorix.utils.AppAnomalyLoginUtil.errorTips(CallRecord_Recognition_Activity.this, error);
            }
        });
    }

    private String tvname;
    private String tvtitle;
    private String erRemak;

    /**
     * 手动添加到客户逻辑
     */
    private void ini_Btn_Confirm2() {
        updateDialog.dismiss();
        long time_ = new Date().getTime();
        //判断是否是回拨上传逻辑
        if (isCallType.equals("CallBack") || isCallType.equals("XsAxb") || isCallType.equals("Sip")) {
            durationTime = 0;
            file = null;
        } else {
            if (durationTime > 0 && file != null) {
                Log.e("aaa", "上传的文件大小:" + file.length());
                Map mappar = new HashMap<>();
                mappar.put("filename", RequestBodyUtil.toRequestBody(file.getName()));
                mappar.put("name", RequestBodyUtil.toRequestBody("file"));
                //添加请求头
                Map mapheader = new HashMap<>();
                mapheader.put("x-user-id", SPUtils.getStringFromSP("userid"));
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    public void run() {
                        if (file == null || !file.exists()) {
                            timer.cancel();
                            return;
                        }
                        //等录音文件可重命名后再上传
                        if (file.renameTo(file)) {
                            timer.cancel();
                            String file_path = file.getPath();
                            NetUtil22.getInstance().postInfoParMapHeaderMap_S4("/files", Record_FileBean.class, file, mappar, mapheader, new NetUtil22.NetCallBack() {
                                @Override
                                public void onSuccess(Object data) {
                                    if (data instanceof Record_FileBean) {
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    Log.e("aaa", "上传的文件失败:" + error);
                                    com.github.welvorix.utils.AppAnomalyLoginUtil.errorTips(CallRecord_Recognition_Activity.this, error);
                                }
                            });
                            try {
                                RecordPath.ini_Record_Path(phoneNumber, time_, Math.round(durationTime / 1000), file_path);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                timer.schedule(task, 1500, 1500);

            }
        }
        JSONObject jsonObject2 = new JSONObject();
        try {
            if (isCallType.equals("XsAxb") || isCallType.equals("Sip")) {
                jsonObject2.put("callDate", new Date().getTime());
            } else {
                jsonObject2.put("callDate", time_);
            }
            // Sip sends zero duration with tfSip set, and CallBack sends zero. Every other route
            // sends durationTime in whole seconds.
            if (isCallType.equals("Sip")) {
                jsonObject2.put("callDuration", 0);
                jsonObject2.put("tfSip", true);
            } else if (isCallType.equals("CallBack")) {
                jsonObject2.put("callDuration", 0);
            } else {
                jsonObject2.put("callDuration", Math.round(durationTime / 1000));
            }
            jsonObject2.put("callType", "1");
            jsonObject2.put("intention", spinner.getSelectedItem().toString());
            jsonObject2.put("phoneNumber", phoneNumber.replace("-", ""));
            jsonObject2.put("remark", et_remark.getText().toString());
            if (isCallType.equals("XsAxb")) {
                jsonObject2.put("bindId", xsAxbBindId);
            }
            if (isCallType.equals("Sip")) {
                jsonObject2.put("bindId", sipBindId);
            }
            if (durationTime == 0 || file == null || isCallType.equals("XsAxb") || isCallType.equals("Sip")) {
                jsonObject2.put("url", "");
            } else {
                jsonObject2.put("url", file.getName());
            }
            if (normalDTO != null && normalDTO.isBon()) {
                jsonObject2.put("sessionId", normalDTO.getSessionId());
                jsonObject2.put("bindId", normalDTO.getBindId());
            }
            jsonObject2.put("userPhone", SPUtils.getStringFromSP("user"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", id_);
        map.put("x-user-id", SPUtils.getStringFromSP("userid"));
        map.put("app-version", ApkVersionCodeUtils.getVerName(CallRecord_Recognition_Activity.this));
        map.put("x-forwarded-for", new IPTools().getLocalIpAddress(CallRecord_Recognition_Activity.this));
        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject2.toString(), map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Opened only after the record upload succeeds, with the texts copied when the
                // button was pressed. Request code 11 gets no handling in onActivityResult.
                Intent intent = new Intent(CallRecord_Recognition_Activity.this, Client_Admin_Add_Activity.class);
                intent.putExtra("name", tvname);
                intent.putExtra("phonenumber", tvtitle);
                intent.putExtra("remark", erRemak);
                intent.putExtra("crm_type", "APP拨打");
                startActivityForResult(intent, 11);
            }

            @Override
            public void onError(String error) {
                com.github.welvorix.utils.AppAnomalyLoginUtil.errorTips(CallRecord_Recognition_Activity.this, error);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("CustomerFragment", "fragment中的onActivityResult回调");
        if (requestCode == 11) {
        } else if (requestCode == 12) {
            label = data.getStringExtra("label");
            Log.e("aaa", "获取到的标签:" + label);
            // Cleared first, so picking labels again replaces the earlier ones instead of adding
            // to them.
            list_label.clear();
            if (!label.trim().isEmpty()) {
                String[] split = label.split(",");
                for (int i = 0; i < split.length; i++) {
                    list_label.add(split[i]);
                }
            }
            if (list_label.size() > 0) {
                hint_text.setVisibility(View.GONE);
                recyclerview_label.setVisibility(View.VISIBLE);
                // A new adapter and layout manager are set on every result. Tapping a chip opens
                // the label picker again with the same request code.
                CallLabelAdapter callLabelAdapter = new CallLabelAdapter(list_label, this);
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
                recyclerview_label.setLayoutManager(flexboxLayoutManager);
                recyclerview_label.setAdapter(callLabelAdapter);
                callLabelAdapter.setCallCallBack(new CallLabelAdapter.CallCallBack() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(CallRecord_Recognition_Activity.this, CheckLabelActivity.class);
                        startActivityForResult(intent, 12);
                    }
                });
            } else {
                hint_text.setVisibility(View.VISIBLE);
                recyclerview_label.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (phoneListener != null)
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);

        if (compositeDisposableLong != null && !compositeDisposableLong.isDisposed()) {
            compositeDisposableLong.dispose();
        }
    }

    /**
     * Returns the MD5 of the UTF-8 bytes of s as uppercase hex. Each of the 16 digest bytes
     * becomes two characters, high nibble first, giving 32 characters. Example: byte 0x3C gives
     * '3' then 'C'. Masking with 0xf after the shift keeps the index in 0 to 15 even for negative
     * bytes. Any exception returns an empty string.
     */
    public static final String MD5(String s) {
        char hexDigits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'
        };
        try {
            byte[] strTemp = s.getBytes("utf-8");
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * These views belong to the latest after-call dialog. onActivityResult switches between the
     * hint and the chip list.
     */
    private TextView hint_text;
    List<String> list_label = new ArrayList<>();
    /**
     * Labels picked for the current call. Cleared on each phone click and sent by ini_Btn_Confirm.
     */
    private String label = "";
    private RecyclerView recyclerview_label;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ini_finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a two-button prompt. The exit button finishes the activity, and cancel leaves it open
     * with its list as it was.
     */
    private void ini_finish() {
        TFUtils tfUtils = new TFUtils();
        tfUtils.Popdia(CallRecord_Recognition_Activity.this, "退出会导致扫描结果号码清空，是否退出？", "取消", "退出");
        tfUtils.setCallBack(new TFUtils.CallBack() {
            @Override
            public void onOk() {
                finish();
            }

            @Override
            public void onCancle() {

            }
        });
    }
}
