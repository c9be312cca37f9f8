/*
 * Shows the current user's list of numbers and places masked calls to them. A call tap first
 * checks the number with the server's blacklist endpoint, then, unless the stored lever is "500",
 * with a signed external risk lookup, and only then asks /api/axb/call for a binding and dials the
 * returned telX. A provisional call record is uploaded as soon as the binding arrives, and the id_
 * it returns is sent as the "id" header on the end-of-call upload. A PhoneStateListener registered
 * at dial time watches for OFFHOOK followed by IDLE and then opens a result dialog, which polls
 * the system call log for this call's row to read the duration. Responses from mPresenter all
 * arrive in onSuccess, which branches on the bean type, so the list load and the risk lookup share
 * one entry point.
 */
package com.github.welvorix.ui.call_records;

import android.app.Dialog;
import android.app.Service;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.CallLog;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.welvorix.adapter.CallLabelAdapter;
import com.github.welvorix.adapter.REcognition_List_Adapter;
import com.github.welvorix.bean.AxbCallBean;
import com.github.welvorix.bean.Black_AddBean;
import com.github.welvorix.bean.Black_VerifyBean;
import com.github.welvorix.bean.FindRecognitionPhone_Bean;
import com.github.welvorix.bean.Phone_MessageBean;
import com.github.welvorix.bean.Record_FileBean;
import com.github.welvorix.bean.Risk_NumberBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.ui.client_admin.Client_Admin_Add_Activity;
import com.github.welvorix.ui.customer.CheckLabelActivity;
import com.github.welvorix.utils.ApkVersionCodeUtils;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.CopyUtils;
import com.github.welvorix.utils.DialerHelper;
import com.github.welvorix.utils.IPTools;
import com.github.welvorix.utils.RecordPath;
import com.github.welvorix.utils.RequestBodyUtil;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.SoftwareUtils;
import com.github.welvorix.utils.StartOtherAppUtils;
import com.github.welvorix.utils.TimeUtils;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import khangtran.preferenceshelper.PrefHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-call state sits in fields rather than being passed between callbacks, so a new tap
 * overwrites phoneNumber, axbCalldata, dialtime and the rest. Only one dial flow is tracked at a
 * time.
 */
public class CallRecord_Recognition_Axb_Activity extends BaseActivity22 {
    @BindView(R.id.recognition_result_recyc)
    RecyclerView recognition_result_recyc;
    /**
     * Rows from the last non-empty list response, indexed by the adapter position that
     * onClickPhone receives.
     */
    private List<FindRecognitionPhone_Bean.DataDTO> data;
    /**
     * Set on every call or copy tap and read later by the risk branch of onSuccess,
     * makePhoneCall's upload, the result dialog and the blacklist request, so the latest tap
     * decides the number all of them use.
     */
    private String phoneNumber;
    private REcognition_List_Adapter recognition_list_adapter;
    /**
     * Created once in initView, registered with telephonyManager only after a binding is returned,
     * and unregistered in onDestroy.
     */
    private PhoneCallListener phoneListener;
    TelephonyManager telephonyManager;
    /**
     * Bound to the main looper, so the delayed isAppTriggerCallAction update posted in
     * makePhoneCall runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    private long callDate;//通话开始时间
    private Dialog updateDialog;
    private Spinner spinner;
    private EditText et_remark;
    /**
     * Record id returned by the provisional upload in makePhoneCall and sent as the "id" header by
     * both end-of-call uploads. If that upload fails or has not answered yet, it keeps its
     * previous value, which is null before the first success.
     */
    private String id_;
    /**
     * When null, both end-of-call uploads send an empty url and ini_Btn_Confirm2 skips the
     * recording upload.
     */
    private File file;
    private Dialog dialog_black_number;
    private Dialog willDialog;
    private PopupWindow popupWindow_black_number;
    /**
     * Set true just before the relay number is dialled and cleared when the listener opens the
     * result dialog, so calls not started from this screen never open it.
     */
    private boolean is_myself_dail = false;
    /**
     * Binding from /api/axb/call. Its telX is the number handed to the dialler and the value the
     * call-log rows are matched against.
     */
    private AxbCallBean.DataDTO axbCalldata;
    /**
     * isAppTriggerCallAction is raised a short delay after the dial intent is sent.
     * isSystemReleaseCallAction is raised when the listener sees OFFHOOK while the first flag is
     * already true.
     */
    boolean isAppTriggerCallAction = false;
    boolean isSystemReleaseCallAction = false;
    ContentResolver resolver;
    /**
     * Wall-clock milliseconds taken before the risk lookup or the dial. The call-log poll in
     * ini_dial_code compares row dates against it.
     */
    private long dialtime;
    /**
     * Collects the 10-second poll timers from ini_dial_code so that onDestroy can dispose any that
     * are still pending.
     */
    CompositeDisposable compositeDisposableLong = new CompositeDisposable();
    /**
     * Call duration in milliseconds, read from the call log. It is reset to 0 each time the dialog
     * opens, and both uploads treat 0 as "no recording".
     */
    private int durationTime;
    private long time;
    @BindView(R.id.gather_back)
    ImageView gather_back;
    private RecyclerView recyclerview_label;
    private TextView hint_text;
    /**
     * Comma-separated labels returned by CheckLabelActivity. It is cleared on each call tap so
     * labels from one number are not sent with the next. Only ini_Btn_Confirm includes it in the
     * upload.
     */
    private String label = "";
    List<String> list_label = new ArrayList<>();
    /**
     * tvname, tvtitle and erRemak are snapshots of the dialog's texts taken on the add-customer
     * tap. They are read later, inside the upload callback, to fill the add-customer intent.
     */
    private String tvname;
    private String tvtitle;
    private String erRemak;
    private Button btn_call_next;

    /**
     * Both flags are set only while a call placed from this screen is in progress. When both hold,
     * the user has returned after such a call, so they are reset for the next dial.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //通过拨打电话按钮拨打的电话
        if (isAppTriggerCallAction && isSystemReleaseCallAction) {
            isAppTriggerCallAction = false;
            isSystemReleaseCallAction = false;
        }
    }

    @Override
    protected int Layout() {
        return R.layout.activity_call_record_recognition;
    }

    /**
     * Wires the back button, caches the telephony service, the listener and the content resolver
     * used later by the dial flow, then requests the number list.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        gather_back.setOnClickListener(v -> {
            finish();
        });
        telephonyManager = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
        phoneListener = new PhoneCallListener();
        resolver = getContentResolver();//拿到内容解析者的对象
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        recognition_result_recyc.setLayoutManager(linearLayoutManager);
        // The list arrives asynchronously in onSuccess as a FindRecognitionPhone_Bean.
        ini_list();
    }

    /**
     * Asks the server for the numbers belonging to the userid stored in SPUtils.
     */
    private void ini_list() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        mPresenter.startgetInfoHavaToken("api/customer/findRecognitionPhone"
                , FindRecognitionPhone_Bean.class, map, "");
    }

    /**
     * mPresenter delivers every response here. A FindRecognitionPhone_Bean fills the list and
     * wires its row callbacks. A Risk_NumberBean finishes the risk lookup started from
     * onClickPhone. Any other bean type, such as a Phone_MessageBean from an upload, matches
     * neither branch.
     */
    @Override
    public void onSuccess(Object o) {
        if (o instanceof FindRecognitionPhone_Bean) {
            // Null or empty data is ignored, so a previously set adapter stays in place.
            if (((FindRecognitionPhone_Bean) o).getData() != null &&
                    ((FindRecognitionPhone_Bean) o).getData().size() > 0) {
                data = ((FindRecognitionPhone_Bean) o).getData();
                recognition_list_adapter = new REcognition_List_Adapter(((FindRecognitionPhone_Bean) o).getData(), this);
                recognition_result_recyc.setAdapter(recognition_list_adapter);
                recognition_list_adapter.setReCognitionCallBack(new REcognition_List_Adapter.ReCognitionCallBack() {
                    @Override
                    public void onClickWx(int position) {
                        // Does nothing when startWeChat returns no intent. Otherwise, if
                        // isWeixinAvilible reports the app installed, it copies the row's number
                        // to the clipboard before launching, so the number can be pasted there.
                        Intent localIntent = StartOtherAppUtils.getInstance().startWeChat();
                        if (localIntent != null) {
                            if (SoftwareUtils.isWeixinAvilible(CallRecord_Recognition_Axb_Activity.this)) {
                                phoneNumber = ((FindRecognitionPhone_Bean) o).getData().get(position).getPhoneNumber();
                                Toast.makeText(CallRecord_Recognition_Axb_Activity.this, "已复制" + phoneNumber + "到剪贴板", Toast.LENGTH_SHORT).show();
                                CopyUtils.getInstance().copyStringToClip(phoneNumber);
                                startActivity(localIntent);
                            } else {
                                ToastUtils.showToast("您还未安装微信");
                            }
                        }
                    }

                    // The row is marked 已拨打 and redrawn before any check runs, so it shows as
                    // dialled even if the number is then refused.
                    @Override
                    public void onClickPhone(int position) {
                        //点击拨打之后列表更新内容
                        data.get(position).setCallStatus("已拨打");
                        recognition_list_adapter.notifyItemChanged(position);
                        phoneNumber = ((FindRecognitionPhone_Bean) o).getData().get(position).getPhoneNumber();
                        label = "";
                        // Captured so the nested verify callback reads this row's number directly
                        // when it continues the flow.
                        FindRecognitionPhone_Bean.DataDTO dataDTO = ((FindRecognitionPhone_Bean) o).getData().get(position);
                        Map<String, Object> paramMap = new HashMap<>();
                        paramMap.put("companyId", SPUtils.getStringFromSP("companyId"));
                        paramMap.put("userPhone", SPUtils.getStringFromSP("user"));
                        paramMap.put("phoneNumber", ((FindRecognitionPhone_Bean) o).getData().get(position).getPhoneNumber());
                        // Code 200 with data 0 means the number may proceed, and a non-zero data
                        // flag blocks it. Code 500 shows the server's message. Any other code
                        // shows nothing.
                        NetUtil22.getInstance().postInfoHava("/api/blackList/verify3", Black_VerifyBean.class,
                                paramMap, new NetUtil22.NetCallBack() {
                                    @Override
                                    public void onSuccess(Object callOut_o) {
                                        if (callOut_o instanceof Black_VerifyBean) {
                                            if (((Black_VerifyBean) callOut_o).getCode() == 200) {
                                                //号码被拦截
                                                if (((Black_VerifyBean) callOut_o).isData() != 0) {
                                                    if (((Black_VerifyBean) callOut_o).isData() == -1) {
                                                        ToastUtils.showToast("号码已被拉入黑名单,不可拨打");
                                                    } else if (((Black_VerifyBean) callOut_o).isData() == -2) {
                                                        ToastUtils.showToast(phoneNumber + " ，此号码为“风险号码”，禁止拨打！");
                                                    } else if (((Black_VerifyBean) callOut_o).isData() == -3) {
                                                        ToastUtils.showToast(phoneNumber + "您企业今日已拨打过该号码，请勿重复拨打!");
                                                    }
                                                    JSONObject blackObject = new JSONObject();
                                                    try {
                                                        // callDate is the current time here, while
                                                        // makePhoneCall's provisional record sends an empty
                                                        // callDate.
                                                        blackObject.put("callDate", new Date().getTime());
                                                        blackObject.put("callDuration", 0);
                                                        blackObject.put("callType", "1");
                                                        if (((Black_VerifyBean) callOut_o).isData() == -1) {
                                                            blackObject.put("intention", "命中黑名单");
                                                        } else if (((Black_VerifyBean) callOut_o).isData() == -2) {
                                                            blackObject.put("intention", "风险号码");
                                                        } else if (((Black_VerifyBean) callOut_o).isData() == -3) {
                                                            blackObject.put("intention", "风险号码");
                                                        }
                                                        // Dashes are stripped from the number in every
                                                        // upload record; the blacklist add request sends it
                                                        // unchanged.
                                                        blackObject.put("phoneNumber", phoneNumber.replace("-", ""));
                                                        blackObject.put("remark", "");
                                                        blackObject.put("userPhone", SPUtils.getStringFromSP("user"));
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    // Every /api/app/upload call in this class carries
                                                    // these three headers. The two end-of-call uploads
                                                    // also add the record id.
                                                    Map<String, Object> headerMap = new HashMap<>();
                                                    headerMap.put("x-user-id", SPUtils.getStringFromSP("userid"));
                                                    headerMap.put("app-version", ApkVersionCodeUtils.getVerName(CallRecord_Recognition_Axb_Activity.this));
                                                    headerMap.put("x-forwarded-for", new IPTools().getLocalIpAddress(CallRecord_Recognition_Axb_Activity.this));
                                                    // Sent through mPresenter, so its response also
                                                    // comes back to onSuccess, where neither branch
                                                    // handles it.
                                                    mPresenter.startpostInfoJsonMapToken_S1("/api/app/upload",  Phone_MessageBean.class,blackObject.toString(), headerMap);
                                                } else {
                                                    //号码未被拦截,继续查询风险号码
                                                    //lever为500时跳过风险号码查询
                                                    if (SPUtils.getStringFromSP("lever").equals("500")) {
                                                        dialtime = new Date().getTime();
                                                        phoneNumber = dataDTO.getPhoneNumber();
                                                        makePhoneCall(phoneNumber);
                                                    } else {
                                                        dialtime = new Date().getTime();
                                                        phoneNumber = dataDTO.getPhoneNumber();
                                                        // The parameters here and the tempSign string must
                                                        // agree. tempSign lists the same four keys in
                                                        // alphabetical order as key=value pairs joined by &,
                                                        // appends the apikey pair, and its upper-case hex
                                                        // MD5 is sent as sign.
                                                        Map<String, Object> map3 = new HashMap<>();
                                                        map3.put("mch_id", "YOUR_MCH_ID");
                                                        map3.put("hash_type", 1);
                                                        map3.put("called_number", dataDTO.getPhoneNumber());
                                                        map3.put("business_type", PrefHelper.getIntVal("company_protect_level", 0));
                                                        //MD5签名
                                                        String tempSign = "business_type=" + PrefHelper.getIntVal("company_protect_level", 0)
                                                                + "&called_number=" + dataDTO.getPhoneNumber() + "&hash_type=1&mch_id=YOUR_MCH_ID&apikey=YOUR_API_KEY";
                                                        map3.put("sign", MD5(tempSign));
                                                        // The answer reaches onSuccess as a Risk_NumberBean.
                                                        // That branch dials the phoneNumber field, which is
                                                        // set just above to this row's number.
                                                        mPresenter.startpostInfoHava1_S5("/v3/risktel/base.php", Risk_NumberBean.class,
                                                                map3, "");
                                                    }

                                                }

                                            } else if (((Black_VerifyBean) callOut_o).getCode() == 500) {
                                                ToastUtils.showToast(((Black_VerifyBean) callOut_o).getMessage());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        // A failed verify request ends the flow here, and nothing
                                        // is dialled.
                                        AppAnomalyLoginUtil.errorTips(CallRecord_Recognition_Axb_Activity.this, msg);
                                    }
                                });

                    }
                });
            }
        }
        /*
        查询黑名单验证风险号码成功，但接口没有返回风险号码，再验证风险号码
         */
        if (o instanceof Risk_NumberBean) {
            // A risky number gets the same zero-length record as the blacklist branch, with its
            // intention fixed to 风险号码. Otherwise the call goes ahead through makePhoneCall.
            if (((Risk_NumberBean) o).getData().getIs_risk()) {
                RiseNumBerUtil riseNumBerUtil = new RiseNumBerUtil(phoneNumber);
                Toast.makeText(CallRecord_Recognition_Axb_Activity.this, "此号码为“风险号码”，禁止拨打！", Toast.LENGTH_SHORT).show();
                JSONObject object = new JSONObject();
                try {
                    object.put("callDate", new Date().getTime());
                    object.put("callDuration", 0);
                    object.put("callType", "1");
                    object.put("intention", "风险号码");
                    object.put("phoneNumber", phoneNumber.replace("-", ""));
                    object.put("remark", "");
                    object.put("userPhone", SPUtils.getStringFromSP("user"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Map<String, Object> headerMap = new HashMap<>();
                headerMap.put("x-user-id", SPUtils.getStringFromSP("userid"));
                headerMap.put("app-version", ApkVersionCodeUtils.getVerName(CallRecord_Recognition_Axb_Activity.this));
                headerMap.put("x-forwarded-for", new IPTools().getLocalIpAddress(CallRecord_Recognition_Axb_Activity.this));
                mPresenter.startpostInfoJsonMapToken_S1("/api/app/upload",  Phone_MessageBean.class,object.toString(), headerMap);
            } else {
                makePhoneCall(phoneNumber);
            }
        }
    }

    /**
     * Asks the server to bind the user's own number (telX key) to the target (telB key). On code
     * 200 it uploads a provisional record, starts call-state listening and dials the returned telX
     * rather than the target. Every caller passes the phoneNumber field, so the parameter and the
     * field hold the same number.
     */
    private void makePhoneCall(String phoneNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("telX", SPUtils.getStringFromSP("user"));
        map.put("telB", phoneNumber);
        NetUtil22.getInstance().postInfoHava("/api/axb/call", AxbCallBean.class,
                map, new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object o591) {
                        if (o591 instanceof AxbCallBean) {
                            if (((AxbCallBean) o591).getCode() == 200) {
                                axbCalldata = ((AxbCallBean) o591).getData();
                                JSONObject object = new JSONObject();
                                try {
                                    // Empty callDate, zero duration and a default intention are
                                    // placeholders. The values the user picks are sent later from
                                    // the result dialog, together with the id this upload returns.
                                    object.put("callDate", "");
                                    object.put("callDuration", 0);
                                    object.put("callType", "1");
                                    object.put("intention", "C: 无意向");
                                    object.put("phoneNumber", phoneNumber.replace("-", ""));
                                    object.put("remark", "");
                                    object.put("url", "");
                                    object.put("bindId", ((AxbCallBean) o591).getData().getBindId());
                                    object.put("userPhone", SPUtils.getStringFromSP("user"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Map<String, Object> headerMap = new HashMap<>();
                                headerMap.put("x-user-id", SPUtils.getStringFromSP("userid"));
                                headerMap.put("app-version", ApkVersionCodeUtils.getVerName(CallRecord_Recognition_Axb_Activity.this));
                                headerMap.put("x-forwarded-for", new IPTools().getLocalIpAddress(CallRecord_Recognition_Axb_Activity.this));
                                NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload",
                                        Phone_MessageBean.class, object.toString(), headerMap, new NetUtil22.NetCallBack() {
                                            @Override
                                            public void onSuccess(Object o77) {
                                                // A failed upload is ignored, leaving id_ as it was.
                                                if (o77 instanceof Phone_MessageBean) {
                                                    id_ = ((Phone_MessageBean) o77).getData().get_id();
                                                }
                                            }

                                            @Override
                                            public void onError(String msg770) {

                                            }
                                        });
                                // is_myself_dail must be true before the listener sees the call's
                                // IDLE, or the result dialog will not open.
                                callDate = System.currentTimeMillis();
                                is_myself_dail = true;
                                handler.sendEmptyMessage(0);
                                // Listening starts only here. The IDLE state delivered when
                                // registration begins does not open the dialog, because
                                // isPhoneCalling is still false at that point.
                                telephonyManager.listen(phoneListener,
                                        PhoneStateListener.LISTEN_CALL_STATE);
                                PrefHelper.setVal("PHONE_NUMBER_TO_RECORD", phoneNumber);

                                // On API 23 and above, a stored SIM choice routes the call through
                                // DialerHelper. A stored value of -1 means no choice was made, so
                                // the plain CALL intent is used, the same as on older versions.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    //6.0以上
                                    if (PrefHelper.getIntVal("choose_default_sim_card_to_call",-1)==-1){//没有配置默认卡
                                        Intent intent = new Intent("android.intent.action.CALL");
                                        intent.setData(Uri.parse("tel:" + axbCalldata.getTelX()));
                                        startActivity(intent);
                                    }else {
                                        DialerHelper dialerHelper = new DialerHelper();
                                        dialerHelper.dialWithSimCard(CallRecord_Recognition_Axb_Activity.this,axbCalldata.getTelX(),PrefHelper.getIntVal("choose_default_sim_card_to_call",-1));
                                    }
                                } else {
                                    //6.0以下
                                    Intent intent = new Intent("android.intent.action.CALL");
                                    intent.setData(Uri.parse("tel:" + axbCalldata.getTelX()));
                                    startActivity(intent);
                                }

                                // The flag is raised 60 ms after the dial intent when
                                // needDelayLess is true, and 100 ms after otherwise. An OFFHOOK
                                // that arrives before then does not set isSystemReleaseCallAction.
                                handler.postDelayed(() -> {
                                    isAppTriggerCallAction = true;
                                }, needDelayLess() ? 60 : 100);
                            } else if (((AxbCallBean) o591).getCode() == 500) {
                                // Any code other than 200 or 500 leaves the call undialled without
                                // a message.
                                ToastUtils.showToast(((AxbCallBean) o591).getMessage());
                            }

                        }
                    }

                    @Override
                    public void onError(String msg33) {
                        AppAnomalyLoginUtil.errorTips(CallRecord_Recognition_Axb_Activity.this, msg33);
                    }
                });
    }

    /**
     * The upper-cased Build.BRAND is compared with one fixed brand name, so the match ignores the
     * case of the reported brand.
     */
    private boolean needDelayLess() {
        return "OPPO".equals(Build.BRAND.toUpperCase());
    }

    /**
     * Runs from the listener's IDLE callback. It builds and shows the post-call dialog, resets
     * durationTime, and starts a background poll of the call log that fills in the duration once
     * this call's row appears. The buttons lead to ini_Btn_Confirm (save), the blacklist reason
     * dialog, or ini_Btn_Confirm2 (save and add customer).
     */
    private void ini_dial_code() {
        time = new Date().getTime();
        durationTime = 0;

        updateDialog = new Dialog(CallRecord_Recognition_Axb_Activity.this);
        updateDialog = new Dialog(CallRecord_Recognition_Axb_Activity.this, R.style.custom_dialog);
        updateDialog.setOwnerActivity(CallRecord_Recognition_Axb_Activity.this);
        updateDialog.setContentView(R.layout.dialog_dial_finish3);

        // Views are looked up in this separately inflated copy. setContentView(view) near the end
        // installs it in place of the layout set above, so these are the views the user sees.
        View view = LayoutInflater.from(CallRecord_Recognition_Axb_Activity.this).inflate(R.layout.dialog_dial_finish3, null);

        //更改对话框的大小
        Window dialogWindow = updateDialog.getWindow();
        // FILL_PARENT width with wrapped height gives a full-width dialog centred vertically.
        dialogWindow.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); // 宽度
        dialogWindow.setGravity(Gravity.CENTER);

        //文本框
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_duration = view.findViewById(R.id.tv_duration);

        //意向标签
        spinner = view.findViewById(R.id.spinner);
        //备注内容
        et_remark = view.findViewById(R.id.et_remark);
        LinearLayout ll_auto_call = view.findViewById(R.id.ll_auto_call);
        btn_call_next = view.findViewById(R.id.btn_call_next);
        Button cancel_auto_call = view.findViewById(R.id.cancel_auto_call);
        TextView progress = view.findViewById(R.id.progress);
        //确定修改
        Button btn_confirm = view.findViewById(R.id.btn_confirm);
        //拉入黑名单
        Button black_number = view.findViewById(R.id.black_number);
        //添加为客户
        Button add_customer = view.findViewById(R.id.add_customer);
        hint_text = view.findViewById(R.id.hint_text);
        recyclerview_label = view.findViewById(R.id.recyclerview_label);
        hint_text.setOnClickListener(v -> {
            Intent intent = new Intent(CallRecord_Recognition_Axb_Activity.this, CheckLabelActivity.class);
            startActivityForResult(intent, 12);
        });

        // The title shows the target number, not the relay number telX that was actually dialled.
        tv_title.setText(phoneNumber);
        // 轮询通话记录，最多10秒，找到本次拨打的记录后发出
        Observable.create(new ObservableOnSubscribe<Cursor>() {
            @Override
            public void subscribe(ObservableEmitter<Cursor> emitter) throws Exception {
                // A one-element array lets the timer callback and the loop share a mutable flag
                // from inside anonymous classes. The timer ends the loop after 10 s if no row ever
                // matches.
                boolean[] isTimeOut = {false};
                Disposable disposable1 = Observable.timer(10 * 1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        isTimeOut[0] = true;
                        //超时后结束while循环
                        emitter.onComplete();
                    }
                });
                //保存定时器,在页面销毁时释放
                if (compositeDisposableLong != null) {
                    compositeDisposableLong.add(disposable1);
                }
                // Each pass sleeps 50 ms and then re-queries the whole log, newest first, so a row
                // written just after the call ends is caught within about one pass.
                while (!isTimeOut[0]) {
                    Thread.sleep(50);
                    // date DESC makes the first row the most recent call. DURATION and NUMBER are
                    // included for onNext.
                    Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE},
                            null,
                            null, "date DESC");
                    Log.d("aaa", "未查询到cursor");
                    // A null or empty cursor, or a newest row outside the window, simply waits for
                    // the next pass.
                    if (cursor != null && cursor.getCount() != 0) {
                        if (cursor.moveToNext()) {
                            long date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                            // Takes the newest call-log row once its DATE is no more than 3 s
                            // before dialtime, and accepts any later DATE too, since the
                            // difference is then negative. For example, dialtime 100000 and date
                            // 98500 gives 1500 < 3000, which matches. dialtime is set on both
                            // dial paths before the call is placed.
                            if (dialtime - date < 3 * 1000) {
                                Log.d("aaa", "查询到cursor");
                                isTimeOut[0] = true;
                                // The matched cursor is handed to onNext still open, and onNext
                                // closes it, so it must not be closed on this path.
                                emitter.onNext(cursor);
                                // Disposing the timer stops it from completing the emitter after a
                                // match has already been sent.
                                disposable1.dispose();
                                // The flag is now true, so continue makes the loop exit without
                                // closing the emitted cursor.
                                continue;
                            }
                        }
                    }
                    // Cursors that did not match are closed on each pass.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Reached after a match or a timeout. If the timer has already completed the
                // emitter, the RxJava create emitter ignores this second completion.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Cursor>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Cursor cur) {
                if (cur != null && cur.getCount() > 0) {
                    if (cur.moveToFirst()) {//移动到第一条记录
                        String number = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                        // Only the first three rows are checked, and against telX rather than
                        // phoneNumber, because telX is the number actually dialled. If none of
                        // them matches, durationTime stays 0.
                        if (axbCalldata.getTelX().equals(number)) {
                            // DURATION is in seconds, so multiplying by 1000 gives milliseconds.
                            // For example, 65 s becomes 65000, which minutesSeconds displays and
                            // the uploads divide back to 65.
                            durationTime = Integer.parseInt(String.valueOf(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION)) * 1000));
                            tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                            Log.e("aaa123", "获取的第一个时间1:" + durationTime);
                        } else if (cur.moveToNext()) {//移动下一条
                            String number2 = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                            if (axbCalldata.getTelX().equals(number2)) {
                                durationTime = Integer.parseInt(String.valueOf(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION)) * 1000));
                                tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                Log.e("aaa123", "获取的第二个时间2:" + durationTime);
                            } else if (cur.moveToNext()) {
                                String number3 = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                                if (axbCalldata.getTelX().equals(number3)) {
                                    durationTime = Integer.parseInt(String.valueOf(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION)) * 1000));
                                    tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                    Log.e("aaa123", "获取的第三个时间3:" + durationTime);
                                }
                            }
                        }
                    } else {
                        Log.d("aaa", "未查询到");
                    }

                }
                // Closed here whether or not a row matched.
                if (cur != null) {
                    cur.close();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });

        // Index 2 preselects the third intention option. Its text is what the uploads send unless
        // the user changes it.
        spinner.setSelection(2);

        ll_auto_call.setVisibility(View.GONE);
        //拉入黑名单
        black_number.setOnClickListener(v -> {
            if (NetUtil22.getInstance().getNetWork(CallRecord_Recognition_Axb_Activity.this)) {
                dialog_black_number = new Dialog(CallRecord_Recognition_Axb_Activity.this);
                dialog_black_number = new Dialog(CallRecord_Recognition_Axb_Activity.this, R.style.custom_dialog);
                dialog_black_number.setOwnerActivity(CallRecord_Recognition_Axb_Activity.this);
                dialog_black_number.setContentView(R.layout.item_black_number);
                View view1 = LayoutInflater.from(CallRecord_Recognition_Axb_Activity.this).inflate(R.layout.item_black_number, null);
                RadioButton rb_1 = view1.findViewById(R.id.radioButton1);
                RadioButton rb_2 = view1.findViewById(R.id.radioButton2);
                RadioButton rb_3 = view1.findViewById(R.id.radioButton3);
                RadioButton rb_4 = view1.findViewById(R.id.radioButton4);
                Button black_add_btn = view1.findViewById(R.id.black_add_btn);
                Button black_add_cancle = view1.findViewById(R.id.black_add_cancle);
                black_add_cancle.setOnClickListener(v900 -> {
                    dialog_black_number.dismiss();
                });
                black_add_btn.setOnClickListener(v90 -> {
                    // At least one reason must be checked. The first checked button, in order 1 to
                    // 4, decides the remark sent.
                    if (!rb_1.isChecked() && !rb_2.isChecked() && !rb_3.isChecked() && !rb_4.isChecked()) {
                        ToastUtils.showToast("请选择原因");
                    } else {
                        Map<String, Object> map88 = new HashMap<>();
                        map88.put("userId", SPUtils.getStringFromSP("userid"));
                        // The number is sent as stored, dashes included, unlike the upload
                        // records, which strip them.
                        map88.put("phoneNumber", phoneNumber);
                        if (rb_1.isChecked()) {
                            map88.put("remark", "明确表示不允许在打电话");
                        } else if (rb_2.isChecked()) {
                            map88.put("remark", "有明显投诉倾向");
                        } else if (rb_3.isChecked()) {
                            map88.put("remark", "已确认非目标客户");
                        } else if (rb_4.isChecked()) {
                            map88.put("remark", "其他");
                        }
                        NetUtil22.getInstance().postInfoHava("/api/blackList/add", Black_AddBean.class,
                                map88, new NetUtil22.NetCallBack() {
                                    @Override
                                    public void onSuccess(Object o88) {
                                        if (o88 instanceof Black_AddBean) {
                                            // Only code 200 saves the call record. Other codes
                                            // close the reason dialog but leave the result dialog
                                            // open.
                                            if (((Black_AddBean) o88).getCode() == 200) {
                                                ToastUtils.showToast(((Black_AddBean) o88).getMessage());
                                                ini_Btn_Confirm();
                                                dialog_black_number.dismiss();
                                            } else {
                                                ToastUtils.showToast(((Black_AddBean) o88).getMessage());
                                                dialog_black_number.dismiss();
                                            }

                                        }
                                    }

                                    @Override
                                    public void onError(String msg) {

                                    }
                                });
                    }
                });
                // Replaces the layout set earlier with view1, so the listeners attached to view1's
                // buttons are the ones that respond.
                dialog_black_number.setContentView(view1);
                dialog_black_number.setCanceledOnTouchOutside(false);
                dialog_black_number.show();

            } else {
                ToastUtils.showToast("暂无网络,请等待网络连接");
            }

        });
        //确认修改
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network connection the dialog stays open and nothing is sent, so the
                // user can retry.
                if (NetUtil22.getInstance().getNetWork(CallRecord_Recognition_Axb_Activity.this)) {
                    ini_Btn_Confirm();
                } else {
                    ToastUtils.showToast("暂无网络,请等待网络连接");
                }

            }
        });


        //添加为客户
        add_customer.setOnClickListener(v -> {
            // The texts are captured before ini_Btn_Confirm2 dismisses the dialog, because its
            // upload callback opens the add-customer screen with them.
            if (NetUtil22.getInstance().getNetWork(CallRecord_Recognition_Axb_Activity.this)) {
                tvname = tv_name.getText().toString();
                tvtitle = tv_title.getText().toString();
                erRemak = et_remark.getText().toString();
                ini_Btn_Confirm2();
            } else {
                ToastUtils.showToast("暂无网络,请等待网络连接");
            }
        });

        updateDialog.setContentView(view);
        // With back and outside touches disabled, the dialog closes only through a save or a
        // successful blacklist add.
        updateDialog.setCancelable(false);//不可取消弹窗
        updateDialog.setCanceledOnTouchOutside(false);

        updateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        updateDialog.show();
    }

    /**
     * Dismisses the dialog and uploads the final record with the chosen intention, remark and
     * labels. The "id" header carries the id_ from the provisional upload. Errors go to errorTips,
     * and success does nothing further.
     */
    private void ini_Btn_Confirm() {
        updateDialog.dismiss();
        long time = new Date().getTime();
        JSONObject object = new JSONObject();
        try {
            object.put("callDate", time);
            // Integer division truncates before Math.round, so 65999 ms is uploaded as 65 seconds.
            object.put("callDuration", Math.round((durationTime / 1000)));
            object.put("callType", "1");
            object.put("intention", spinner.getSelectedItem().toString());
            object.put("phoneNumber", phoneNumber.replace("-", ""));
            object.put("remark", et_remark.getText().toString());
            object.put("label", label);
            // url is sent empty unless there is both a non-zero duration and a file; otherwise
            // only the file's name, not its path, is sent.
            if (durationTime == 0 || file == null) {
                object.put("url", "");
            } else {
                object.put("url", file.getName());
            }
            object.put("userPhone", SPUtils.getStringFromSP("user"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> headerMap = new HashMap<>();
        headerMap.put("id", id_);
        headerMap.put("x-user-id", SPUtils.getStringFromSP("userid"));
        headerMap.put("app-version", ApkVersionCodeUtils.getVerName(CallRecord_Recognition_Axb_Activity.this));
        headerMap.put("x-forwarded-for", new IPTools().getLocalIpAddress(CallRecord_Recognition_Axb_Activity.this));
        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload",
                Phone_MessageBean.class, object.toString(), headerMap, new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object o70) {


                    }

                    @Override
                    public void onError(String msg) {
                        AppAnomalyLoginUtil.errorTips(CallRecord_Recognition_Axb_Activity.this, msg);
                    }
                });
    }

    /**
     * Like ini_Btn_Confirm but without the label field. It also uploads the recording when there
     * is a duration and a file, and on a successful record upload it opens the add-customer
     * screen.
     */
    private void ini_Btn_Confirm2() {
        updateDialog.dismiss();
        long time = new Date().getTime();
        if (durationTime > 0 && file != null) {
            Log.e("aaa", "上传的文件大小:" + file.length());
            Map paramMap = new HashMap<>();
            paramMap.put("filename", RequestBodyUtil.toRequestBody(file.getName()));
            paramMap.put("name", RequestBodyUtil.toRequestBody("file"));
            Map headerMap22 = new HashMap<>();
            headerMap22.put("x-user-id", SPUtils.getStringFromSP("userid"));
            // The recording upload runs on a Timer thread, starting after 1.5 s and repeating
            // every 1.5 s. Each run tries renameTo on the file's own path, takes success as the
            // file being free, cancels the timer and uploads. Until then the timer keeps retrying.
            Timer timer = new Timer();
            // 每1.5秒检查一次文件是否可用，可用后上传
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (file.renameTo(file)) {
                        timer.cancel();
                        String s = file.getPath();
                        NetUtil22.getInstance().postInfoParMapHeaderMap_S4("/files",
                                Record_FileBean.class, file, paramMap, headerMap22, new NetUtil22.NetCallBack() {
                                    @Override
                                    public void onSuccess(Object o22) {
                                        if (o22 instanceof Record_FileBean) {
                                        }
                                    }

                                    @Override
                                    public void onError(String msg23) {
                                        Log.e("aaa", "上传的文件失败:" + msg23);
                                    }
                                });
                        // Receives the target number, this save time, the duration in whole
                        // seconds and the file path.
                        try {
                            RecordPath.ini_Record_Path(phoneNumber, time, Math.round((durationTime / 1000)), s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, 1500, 1500);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("callDate", time);
            object.put("callDuration", Math.round((durationTime / 1000)));
            object.put("callType", "1");
            object.put("intention", spinner.getSelectedItem().toString());
            object.put("phoneNumber", phoneNumber.replace("-", ""));
            object.put("remark", et_remark.getText().toString());
            if (durationTime == 0 || file == null) {
                object.put("url", "");
            } else {
                object.put("url", file.getName());
            }
            object.put("userPhone", SPUtils.getStringFromSP("user"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> headerMap = new HashMap<>();
        headerMap.put("id", id_);
        headerMap.put("x-user-id", SPUtils.getStringFromSP("userid"));
        headerMap.put("app-version", ApkVersionCodeUtils.getVerName(CallRecord_Recognition_Axb_Activity.this));
        headerMap.put("x-forwarded-for", new IPTools().getLocalIpAddress(CallRecord_Recognition_Axb_Activity.this));
        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload",
                Phone_MessageBean.class, object.toString(), headerMap, new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object o62) {
                        // Opens the add-customer screen on any successful response, whatever code
                        // the bean holds. Request 11 is ignored in onActivityResult.
                        Intent intent = new Intent(CallRecord_Recognition_Axb_Activity.this, Client_Admin_Add_Activity.class);
                        intent.putExtra("name", tvname);
                        intent.putExtra("phonenumber", tvtitle);
                        intent.putExtra("remark", erRemak);
                        intent.putExtra("crm_type", "APP拨打");
                        startActivityForResult(intent, 11);

                    }

                    @Override
                    public void onError(String msg22) {
                        AppAnomalyLoginUtil.errorTips(CallRecord_Recognition_Axb_Activity.this, msg22);
                    }
                });

    }

    @Override
    public void onError(String msg) {

    }

    /**
     * Request 12 receives the chosen labels as one comma-separated string. For example, "A,B"
     * becomes chips A and B, while a blank string brings the hint text back. Request 11 needs no
     * handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("CustomerFragment", "fragment中的onActivityResult回调");
        switch (requestCode) {
            case 11://添加客户的回调方法
                break;
            case 12://增加标签的回调方法
                label = data.getStringExtra("label");
                Log.e("aaa", "获取到的标签:" + label);
                list_label.clear();
                // A blank string leaves list_label empty, which takes the else branch below.
                if (!label.trim().isEmpty()) {
                    String[] a = label.split(",");//以,为分隔符切割
                    for (int i = 0; i < a.length; i++) {

                        list_label.add(a[i]);//通话历史的标签
                    }
                }
                if (list_label.size() > 0) {
                    hint_text.setVisibility(View.GONE);
                    recyclerview_label.setVisibility(View.VISIBLE);
                    // Each label result rebuilds the adapter. Tapping a chip reopens
                    // CheckLabelActivity, whose answer replaces the whole label set.
                    CallLabelAdapter callLabelAdapter = new CallLabelAdapter(list_label, this);
                    recyclerview_label.setLayoutManager(new FlexboxLayoutManager(this));
                    recyclerview_label.setAdapter(callLabelAdapter);
                    callLabelAdapter.setCallCallBack(new CallLabelAdapter.CallCallBack() {
                        @Override
                        public void onClick() {
                            Intent intent = new Intent(CallRecord_Recognition_Axb_Activity.this, CheckLabelActivity.class);
                            startActivityForResult(intent, 12);
                        }
                    });
                } else {
                    hint_text.setVisibility(View.VISIBLE);
                    recyclerview_label.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * Stops call-state callbacks and disposes any poll timers still held in
     * compositeDisposableLong.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (phoneListener != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        if (compositeDisposableLong != null && !compositeDisposableLong.isDisposed()) {
            compositeDisposableLong.dispose();
        }
    }

    @Override
    protected void startCoding() {

    }

    /**
     * Follows one outgoing call through its state changes: OFFHOOK marks a call as active, and the
     * IDLE that follows opens the result dialog only when this screen placed the call.
     */
    private class PhoneCallListener extends PhoneStateListener {

        /**
         * Set by OFFHOOK and cleared on every IDLE, so an IDLE without an earlier OFFHOOK, such as
         * the one delivered when listening starts, is ignored.
         */
        private boolean isPhoneCalling = false;

        String LOG_TAG = "LOGGING_123";

        /*
        1.来电响铃 CALL_STATE_RINGING 2.接听CALL_STATE_OFFHOOK 3.无任何电话状态 CALL_STATE_IDLE
         */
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
                // isSystemReleaseCallAction is set only after the delayed isAppTriggerCallAction
                // flag, so an OFFHOOK seen within that delay leaves it false.
                if (isAppTriggerCallAction) {
                    Log.d("CallRecordFragment", LOG_TAG + ": 电话已拨出");
                    isSystemReleaseCallAction = true;
                }
                isPhoneCalling = true;
            }
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                // run when class initial and phone call ended, need detect flag from CALL_STATE_OFFHOOK
                Log.i(LOG_TAG, "IDLE");
                // is_myself_dail is cleared once the dialog opens, so later calls made outside
                // this screen while the listener is still registered do not open it again.
                if (isPhoneCalling && is_myself_dail) {
                    ini_dial_code();
                    is_myself_dail = false;
                }
                isPhoneCalling = false;
            }
        }
    }


    /**
     * Hashes the UTF-8 bytes and writes each digest byte as two upper-case hex digits, high nibble
     * first, giving 32 characters. For example, byte 0x3C becomes "3C". Any exception returns an
     * empty string.
     */
    public static final String MD5(String s) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] btInput = s.getBytes("utf-8");
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Shifting a byte promotes it to a sign-extended int, so & 0xf is needed. For byte
                // 0xF0 (-16), -16 >>> 4 gives 0x0FFFFFFF, and & 0xf leaves 15, which maps to 'F'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return "";
        }
    }

}
