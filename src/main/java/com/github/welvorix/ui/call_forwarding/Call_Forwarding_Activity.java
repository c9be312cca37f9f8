/*
 * Runs a dial screen that looks up customers as the user types, checks each number against a
 * server block list and a risk service, and then places the call through carrier call forwarding.
 * A custom keypad edits phoneNumList, the text field is rebuilt from that list, and every text
 * change re-runs the speed-dial query. Before a forwarded call, the screen uploads a preliminary
 * call record, swaps the default-SIM preference, sends a forwarding MMI code and shows a dialog
 * from which the user dials the X number. PhoneCallListener tracks the forwarding indicator and
 * the call state. On hang-up, ini_dial_code reads the call log, shows a wrap-up dialog and uploads
 * the final record and recording, and leaving the screen restores the SIM preference.
 */
package com.github.welvorix.ui.call_forwarding;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.github.welvorix.adapter.CallLabelAdapter;
import com.github.welvorix.adapter.Hand_Adapter;
import com.github.welvorix.bean.Black_AddBean;
import com.github.welvorix.bean.Black_VerifyBean;
import com.github.welvorix.bean.Delete_NumberBean;
import com.github.welvorix.bean.FindRecognitionPhone_Bean;
import com.github.welvorix.bean.HandNumberBean;
import com.github.welvorix.bean.Phone_MessageBean;
import com.github.welvorix.bean.Record_FileBean;
import com.github.welvorix.bean.Risk_NumberBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.ui.call_records.CallRecordPresenter;
import com.github.welvorix.ui.call_records.RiseNumBerUtil;
import com.github.welvorix.ui.client_admin.Client_Admin_Add_Activity;
import com.github.welvorix.ui.customer.CheckLabelActivity;
import com.github.welvorix.ui.customer.Customer_Details;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.ApkVersionCodeUtils;
import com.github.welvorix.utils.DialerHelper;
import com.github.welvorix.utils.IPTools;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.RecordHintUtil;
import com.github.welvorix.utils.RecordPath;
import com.github.welvorix.utils.RequestBodyUtil;
import com.github.welvorix.utils.ResourceUtils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.SPUtils2;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.ShifyLoadUtil;
import com.github.welvorix.utils.SimCardUtils;
import com.github.welvorix.utils.SystemUtil;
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
 * Requests sent through the inherited mPresenter are answered in the overridden onSuccess and
 * onError below, which is where Risk_NumberBean results are handled. Direct NetUtil22 calls carry
 * their own callbacks instead.
 */
public class Call_Forwarding_Activity extends BaseActivity22 {
    /**
     * Custom dial pad. It is shown when the number field or keyword_show is tapped, and hidden by
     * the keyword button or by any scroll-state change of the result list.
     */
    @BindView(R.id.gl_keyboard)
    View keyboard;
    @BindView(R.id.phone_no)
    EditText phoneNo;
    CallRecordPresenter callRecordPresenter;//获取记录的presenter
    @BindView(R.id.call_forwarding_recyc)
    RecyclerView call_forwarding_recyc;
    @BindView(R.id.phone_mnodel)
    TextView phone_mnodel;
    @BindView(R.id.gather_back)
    ImageView gather_back;
    /**
     * Cursor mode read by the text watcher in initInputNumberEvent. 1 means the user is typing at
     * the end, 2 means the cursor was moved into the middle, 3 means a digit was just inserted in
     * the middle, and 4 means the field was just cleared by a long press. Each mode decides where
     * the watcher puts the cursor after a change.
     */
    private int iseditindext = 1;
    /**
     * The long-press popup of the result list. Both of its actions dismiss it before doing their
     * work.
     */
    private PopupWindow popupWindow_delete_long;
    /**
     * Id returned by the preliminary upload of a call record. The confirm handlers send it as "id"
     * together with the final record, so it must be set before the wrap-up dialog is used.
     */
    private String id_;
    /**
     * Recording picked by ini_dial_code from the two SystemUtil searches, or null when neither
     * search finds one. A null value skips the recording upload and sends an empty url.
     */
    private File file;
    /**
     * Number of the current call flow. btn_call sets it from the field, and the long-press dial
     * action sets it from the list item. Ini_Bound, the call-log match and every upload read it
     * later, so a new flow overwrites the number of the previous one.
     */
    private String phoneNumber;
    private TextView time_text;
    /**
     * Status line of the forwarding dialog. It stays null until the first dialog is built, and the
     * forwarding listener checks for null before writing to it.
     */
    private TextView shift_client_text;
    private Dialog shiftDialog;
    private Dialog updateDialog;
    private Dialog willDialog;
    private Spinner spinner;
    private long time;
    private long callDate;
    /**
     * Epoch milliseconds of the dial attempt. The call-log poll in ini_dial_code uses it as its
     * reference time, so it must be set before the call that is later looked up.
     */
    private long dialtime;
    private EditText et_remark;
    private Button btn_call_next;
    private String tvname;
    private String tvtitle;
    private String erRemak;
    private String sphone;
    private String xnumber;
    /**
     * One listener serves both the forwarding indicator and the call state. Which events it gets
     * depends on the mask of the latest telephonyManager.listen call.
     */
    private PhoneCallListener phoneListener;
    /**
     * Holds one entry per keypad press and is the source of the field text. show334PhoneNum
     * rebuilds phoneNo from it after each change, so the list and the text must stay the same
     * length for the cursor arithmetic to work.
     */
    private List<String> phoneNumList = new ArrayList<>();
    /**
     * Call length in milliseconds, taken from the call log. It is reset to 0 for each wrap-up
     * dialog and stays 0 when no matching log row is found.
     */
    private int durationTime;
    Dialog dialog_black_number;
    private TextView hint_text;
    /**
     * Comma-separated labels returned by CheckLabelActivity under request code 12. Only the main
     * confirm button sends them with the final record.
     */
    private String label = "";
    private RecyclerView recyclerview_label;
    List<String> list_label = new ArrayList<>();

    @Override
    protected int Layout() {
        return R.layout.activity_call_fforwarding;
    }

    @Override
    protected void startCoding() {
    }

    /**
     * When both flags are set, an app-started call has reached off-hook. Coming back to the screen
     * resets the pair, so the next call starts from false, false.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isAppTriggerCallAction == true && isSystemReleaseCallAction == true) {
            isAppTriggerCallAction = false;
            isSystemReleaseCallAction = false;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    TelephonyManager telephonyManager;

    /**
     * Main-looper handler. Its handleMessage does nothing; makePhoneCall uses it to post the
     * delayed setting of isAppTriggerCallAction.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
        }
    };
    ContentResolver resolver;
    /**
     * Gate for the wrap-up dialog. Only the two upload callbacks that build the forwarding dialog
     * set it to true, and the hang-up branch of the listener clears it after use.
     */
    private boolean is_myself_dail = false;//是否是客户自己拨打的电话
    /**
     * Set 60 or 100 ms after makePhoneCall starts the dial intent. The off-hook branch of the
     * listener then sets isSystemReleaseCallAction.
     */
    boolean isAppTriggerCallAction = false;
    boolean isSystemReleaseCallAction = false;
    /**
     * Collects the 10-second timeout timers of the call-log polls so that onDestroy can dispose of
     * them.
     */
    CompositeDisposable compositeDisposableLong = new CompositeDisposable();
    /**
     * Last value reported by onCallForwardingIndicatorChanged. onDestroy sends the cancel code
     * only when it is true.
     */
    private boolean cfi = false;

    /**
     * The order matters here. The edit watcher goes on before initInputNumberEvent clears the
     * field, and the telephony listener is registered before any call can start. The vibrator is
     * fetched before the keypad handlers can fire, because each of them calls it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ini_Edit_Monitor();
        vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
        // Together with the window flag on the next line, this keeps the system keyboard away, so
        // digits arrive only through the custom pad.
        phoneNo.setShowSoftInputOnFocus(false);//输入框不弹出默认的软键盘
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initInputNumberEvent(phoneNo);
        telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        phoneListener = new PhoneCallListener();
        // At first the listener only hears forwarding-indicator changes. makePhoneCall later
        // switches it to call-state events.
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_FORWARDING_INDICATOR);
        resolver = this.getContentResolver();
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        call_forwarding_recyc.setLayoutManager(linearLayout);
        // Loads the speed-dial list once while the field is still empty.
        ini_list();
        Log.e("aaa", "card" + SPUtils2.getIntFromSP("choose_default_sim_card_to_call"));
        shifyLoadUtil = new ShifyLoadUtil();
    }

    /**
     * Every text change re-runs ini_list. That includes each keypad press and each programmatic
     * setText, so every digit sends one speed-dial request with the current field text.
     */
    private void ini_Edit_Monitor() {
        phoneNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ini_list();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /*
    获取数据
    * */
    private void ini_list() {
        // Builds the speed-dial query from the stored user id and the current field text as
        // findQuery. findQuery is left out only when phoneNo is null.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        if (phoneNo != null) {
            map.put("findQuery", phoneNo.getText().toString());
        }
        NetUtil22.getInstance().getInfoHava("/api/customer/speedDial",
                HandNumberBean.class, map,
                new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        if (o instanceof HandNumberBean) {
                            HandNumberBean handNumberBean = (HandNumberBean) o;
                            // The server message is shown above the list unless it equals the
                            // failure text "查询失败". In that case the label keeps its previous text.
                            if (!handNumberBean.getMessage().equals("查询失败")) {
                                phone_mnodel.setText(handNumberBean.getMessage());
                            }
                            if (handNumberBean.getData() != null) {
                                // Each response builds a new Hand_Adapter, so the list always
                                // shows the latest result. Click positions index into that same
                                // response's data.
                                Hand_Adapter hand_adapter = new Hand_Adapter(handNumberBean.getData(), Call_Forwarding_Activity.this);
                                call_forwarding_recyc.setAdapter(hand_adapter);
                                call_forwarding_recyc.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                    @Override
                                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                        super.onScrollStateChanged(recyclerView, newState);
                                        // Any scroll-state change hides the dial pad, which gives
                                        // the list more room.
                                        if (keyboard.isShown()) {
                                            keyboard.setVisibility(View.INVISIBLE);
                                        }

                                    }

                                    @Override
                                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                        super.onScrolled(recyclerView, dx, dy);
                                    }
                                });
                                hand_adapter.setPhoneCallBack(new Hand_Adapter.PhoneCallBack() {
                                    @Override
                                    public void onclick(int position) {
                                        // Opens the customer details with request code 11.
                                        // onActivityResult refreshes the list when that request
                                        // returns.
                                        Intent intent = new Intent(Call_Forwarding_Activity.this, Customer_Details.class);
                                        intent.putExtra("phone", handNumberBean.getData().get(position).getPhoneNumber());
                                        intent.putExtra("id", handNumberBean.getData().get(position).getId());
                                        intent.putExtra("phoneStatus", handNumberBean.getData().get(position).getCallStatus());
                                        intent.putExtra("type", "1");
                                        intent.putExtra("frequency", handNumberBean.getData().get(position).getFrequency() + "");
                                        startActivityForResult(intent, 11);
                                    }

                                    @Override
                                    public void onLongClick(int position) {
                                        // Dims the activity to half opacity behind the long-press
                                        // popup.
                                        ScreenUtils.backgroundAlpha(0.5f, Call_Forwarding_Activity.this);//0.0-1.0
                                        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        View view = layoutInflater.inflate(R.layout.item_delete_long, null, false);
                                        popupWindow_delete_long = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                        popupWindow_delete_long.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                                        popupWindow_delete_long.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                                        TextView delete_number = view.findViewById(R.id.delete_number);
                                        TextView dail_number = view.findViewById(R.id.dail_number);
                                        delete_number.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                popupWindow_delete_long.dismiss();
                                                // The delete request sends normalFileId, the user
                                                // id, the item's number and type "1". Only code 200
                                                // shows a toast and reloads the list; any other code
                                                // or an error passes silently.
                                                Map<String, Object> map = new HashMap<>();
                                                map.put("normalFileId", SPUtils.getStringFromSP("normalFileId"));
                                                map.put("userId", SPUtils.getStringFromSP("userid"));
                                                map.put("phoneNumber", handNumberBean.getData().get(position).getPhoneNumber());
                                                map.put("type", "1");
                                                NetUtil22.getInstance().getInfoHavaToken("/api/customer/deleteByPhoneNumber",
                                                        Delete_NumberBean.class, map, "",
                                                        new NetUtil22.NetCallBack() {
                                                            @Override
                                                            public void onSuccess(Object o) {
                                                                if (o instanceof Delete_NumberBean) {
                                                                    Delete_NumberBean delete_numberBean = (Delete_NumberBean) o;
                                                                    if (delete_numberBean.getCode() == 200) {
                                                                        ToastUtils.showToast("删除成功");
                                                                        ini_list();
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(String error) {
                                                            }
                                                        });
                                            }
                                        });
                                        dail_number.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                popupWindow_delete_long.dismiss();
                                                // The chosen item's number becomes phoneNumber
                                                // before the checks run, so it is already set even
                                                // when a check stops the flow.
                                                phoneNumber = handNumberBean.getData().get(position).getPhoneNumber();
                                                // Two preconditions come first: an X number must be
                                                // stored, and the transfer SIM preference must equal
                                                // 1. Either failure only shows a toast.
                                                if (SPUtils.getStringFromSP("xnumber").isEmpty()) {
                                                    Toast.makeText(Call_Forwarding_Activity.this, "你还未设置X号码,请先设置X号码", Toast.LENGTH_SHORT).show();
                                                } else if (SPUtils2.getIntFromSP("choose_default_sim_card_to_call") != 1) {
                                                    Toast.makeText(Call_Forwarding_Activity.this, "请在外呼设置中将转移卡设置为副卡", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    //验证三方是否可拨打
                                                    //验证黑名单接口
                                                    Map<String, Object> map = new HashMap<>();
                                                    // This verify3 call sends companyId and userPhone
                                                    // along with the number, while the btn_call path
                                                    // sends userId instead.
                                                    map.put("companyId", SPUtils.getStringFromSP("companyId"));
                                                    map.put("userPhone", SPUtils.getStringFromSP("user"));
                                                    map.put("phoneNumber", phoneNumber);
                                                    NetUtil22.getInstance().postInfoHava("/api/blackList/verify3",
                                                            Black_VerifyBean.class, map,
                                                            new NetUtil22.NetCallBack() {
                                                                @Override
                                                                public void onSuccess(Object o) {
                                                                    if (o instanceof Black_VerifyBean) {
                                                                        Black_VerifyBean black_verifyBean = (Black_VerifyBean) o;
                                                                        if (black_verifyBean.getCode() == 200) {
                                                                            // isData 0 means the number may be dialed. The
                                                                            // values -1, -2 and -3 are rejection reasons handled
                                                                            // in the else branch.
                                                                            if (black_verifyBean.isData() == 0) {
                                                                                // When lever is "500", this path skips the risk
                                                                                // service and uploads the preliminary record at
                                                                                // once.
                                                                                if (SPUtils.getStringFromSP("lever").equals("500")) {
                                                                                    // Preliminary record: empty callDate, zero duration,
                                                                                    // intention "C: 无意向", and the number with its dashes
                                                                                    // stripped, so "12-34" is sent as "1234".
                                                                                    JSONObject jsonObject = new JSONObject();
                                                                                    try {
                                                                                        jsonObject.put("callDate", "");
                                                                                        jsonObject.put("callDuration", 0);
                                                                                        jsonObject.put("callType", "1");
                                                                                        jsonObject.put("intention", "C: 无意向");
                                                                                        jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
                                                                                        jsonObject.put("remark", "");
                                                                                        jsonObject.put("url", "");
                                                                                        jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                                                                                    } catch (JSONException e) {
                                                                                        e.printStackTrace();
                                                                                    }
                                                                                    Map<String, Object> map2 = new HashMap<>();
                                                                                    // Headers sent with every call-record upload: the
                                                                                    // user id, the app version name and the device's
                                                                                    // local IP address.
                                                                                    map2.put("x-user-id", SPUtils.getStringFromSP("userid"));
                                                                                    map2.put("app-version", ApkVersionCodeUtils.getVerName(Call_Forwarding_Activity.this));
                                                                                    map2.put("x-forwarded-for", new IPTools().getLocalIpAddress(Call_Forwarding_Activity.this));
                                                                                    NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload",
                                                                                            Phone_MessageBean.class, jsonObject.toString(),
                                                                                            map2,
                                                                                            new NetUtil22.NetCallBack() {
                                                                                                @Override
                                                                                                public void onSuccess(Object o) {
                                                                                                    if (o instanceof Phone_MessageBean) {
                                                                                                        // Keeps the server id for the final upload and arms
                                                                                                        // the wrap-up dialog for the next hang-up.
                                                                                                        id_ = ((Phone_MessageBean) o).getData().get_id();
                                                                                                        Call_Forwarding_Activity.this.is_myself_dail = true;
                                                                                                        // Swaps the default-SIM preference between Card1()
                                                                                                        // and Card2(). For example, a stored Card1() becomes
                                                                                                        // Card2(), and any other stored value is left as it
                                                                                                        // is. The user's own choice stays under the
                                                                                                        // "...call2" key, which the cancel, confirm and
                                                                                                        // onDestroy paths copy back.
                                                                                                        if (SPUtils2.getIntFromSP("choose_default_sim_card_to_call") == new SimCardUtils().Card1()) {
                                                                                                            PrefHelper.setVal("choose_default_sim_card_to_call", new SimCardUtils().Card2());
                                                                                                        } else if (SPUtils2.getIntFromSP("choose_default_sim_card_to_call") == new SimCardUtils().Card2()) {
                                                                                                            PrefHelper.setVal("choose_default_sim_card_to_call", new SimCardUtils().Card1());
                                                                                                        }
                                                                                                        shiftDialog = new Dialog(Call_Forwarding_Activity.this);
                                                                                                        // Only this second Dialog is kept, and its layout is
                                                                                                        // later replaced by shiftDialogView.
                                                                                                        shiftDialog = new Dialog(Call_Forwarding_Activity.this, R.style.custom_dialog);
                                                                                                        shiftDialog.setOwnerActivity(Call_Forwarding_Activity.this);
                                                                                                        shiftDialog.setContentView(R.layout.item_detail_shift);
                                                                                                        View shiftDialogView = LayoutInflater.from(Call_Forwarding_Activity.this).inflate(R.layout.item_detail_shift, null);
                                                                                                        sum = 1;
                                                                                                        // The forwarding code is sent before the dialog
                                                                                                        // appears. shift_client_text is reassigned just
                                                                                                        // below, so the forwarding listener writes its
                                                                                                        // result into this dialog's view.
                                                                                                        Ini_Bound();//激活
                                                                                                        time_text = shiftDialogView.findViewById(R.id.time_text);
                                                                                                        shift_client_text = shiftDialogView.findViewById(R.id.shift_client_text);
                                                                                                        TextView client_text = shiftDialogView.findViewById(R.id.client_text);
                                                                                                        TextView shift_text = shiftDialogView.findViewById(R.id.shift_text);
                                                                                                        TextView shift_hint_text = shiftDialogView.findViewById(R.id.hint_text);
                                                                                                        TextView false_call = shiftDialogView.findViewById(R.id.false_call);
                                                                                                        TextView true_call = shiftDialogView.findViewById(R.id.true_call);
                                                                                                        // Reads intervaltime from preferences. Mhandler uses
                                                                                                        // it for the countdown text.
                                                                                                        intervaltime = SPUtils.getIntFromSP("intervaltime");
                                                                                                        time_text.setText("转接成功后可开始拨打");
                                                                                                        shift_text.setText("呼转号码:" + SPUtils.getStringFromSP("xnumber"));
                                                                                                        client_text.setText("客户号码:" + phoneNumber);
                                                                                                        // Cancel: the dialog closes, the forwarding-cancel
                                                                                                        // code is sent and the SIM preference is copied back
                                                                                                        // from the "...call2" key.
                                                                                                        false_call.setOnClickListener(v -> {
                                                                                                            shiftDialog.dismiss();
                                                                                                            sum = 1;
                                                                                                            Ini_UnBound();
                                                                                                            if (SPUtils2.getIntFromSP("choose_default_sim_card_to_call2") == new SimCardUtils().Card1()) {
                                                                                                                PrefHelper.setVal("choose_default_sim_card_to_call", new SimCardUtils().Card1());
                                                                                                            } else if (SPUtils2.getIntFromSP("choose_default_sim_card_to_call2") == new SimCardUtils().Card2()) {
                                                                                                                PrefHelper.setVal("choose_default_sim_card_to_call", new SimCardUtils().Card2());
                                                                                                            }
                                                                                                        });
                                                                                                        // Confirm: the dialog closes and the stored X number
                                                                                                        // is dialed. makePhoneCall switches the listener to
                                                                                                        // call-state events, which enables the hang-up
                                                                                                        // handling.
                                                                                                        true_call.setOnClickListener(v -> {
                                                                                                            shiftDialog.dismiss();
                                                                                                            makePhoneCall(SPUtils.getStringFromSP("xnumber"));//发号码初始化
                                                                                                        });
                                                                                                        // Replaces the layout set earlier with the view
                                                                                                        // whose widgets were wired above.
                                                                                                        shiftDialog.setContentView(shiftDialogView);
                                                                                                        // The dialog cannot be cancelled or closed by an
                                                                                                        // outside touch, so only its two buttons can close
                                                                                                        // it.
                                                                                                        shiftDialog.setCancelable(false);
                                                                                                        shiftDialog.setCanceledOnTouchOutside(false);
                                                                                                        shiftDialog.show();
                                                                                                    }
                                                                                                }

                                                                                                @Override
                                                                                                public void onError(String error) {
                                                                                                }
                                                                                            });
                                                                                } else {
                                                                                    // For any other lever, the number goes to the risk
                                                                                    // service, and its answer arrives in the activity's
                                                                                    // onSuccess as a Risk_NumberBean.
                                                                                    dialtime = new Date().getTime();
                                                                                    Map<String, Object> params = new HashMap<>();
                                                                                    params.put("mch_id", "YOUR_MCH_ID");
                                                                                    params.put("hash_type", 1);
                                                                                    params.put("called_number", phoneNumber);
                                                                                    params.put("business_type", PrefHelper.getIntVal("company_protect_level", 0));
                                                                                    // The signature string joins business_type,
                                                                                    // called_number, hash_type and mch_id in that order,
                                                                                    // appends apikey last, and is hashed by MD5 below
                                                                                    // into 32 uppercase hex characters.
                                                                                    String tempSign = "business_type=" + PrefHelper.getIntVal("company_protect_level", 0) + "&" + "called_number=" + phoneNumber + "&" + "hash_type=1&mch_id=YOUR_MCH_ID&apikey=YOUR_API_KEY";
                                                                                    String sign = MD5(tempSign);
                                                                                    params.put("sign", sign);
                                                                                    mPresenter.startpostInfoHava1_S5("/v3/risktel/base.php", Risk_NumberBean.class,
                                                                                            params, "");
                                                                                }
                                                                            } else {
                                                                                // A nonzero isData value blocks the call. -1, -2 and
                                                                                // -3 each show their own toast, and any other
                                                                                // nonzero value shows none but still goes through
                                                                                // the upload below.
                                                                                if (black_verifyBean.isData() == -1) {
                                                                                    ToastUtils.showToast("号码已被拉入黑名单,不可拨打");
                                                                                } else if (black_verifyBean.isData() == -2) {
                                                                                    ToastUtils.showToast(phoneNumber + " ，此号码为“风险号码”，禁止拨打！");
                                                                                } else if (black_verifyBean.isData() == -3) {
                                                                                    ToastUtils.showToast(phoneNumber + "您企业今日已拨打过该号码，请勿重复拨打!");
                                                                                }
                                                                                //上传手机拨打记录填写数据
                                                                                JSONObject jsonObject1 = new JSONObject();
                                                                                try {
                                                                                    jsonObject1.put("callDate", new Date().getTime());
                                                                                    jsonObject1.put("callDuration", 0);
                                                                                    jsonObject1.put("callType", "1");
                                                                                    if (black_verifyBean.isData() == -1) {
                                                                                        jsonObject1.put("intention", "命中黑名单");
                                                                                    } else if (black_verifyBean.isData() == -2) {
                                                                                        jsonObject1.put("intention", "风险号码");
                                                                                    } else if (black_verifyBean.isData() == -3) {
                                                                                        jsonObject1.put("intention", "风险号码");
                                                                                    }
                                                                                    jsonObject1.put("phoneNumber", phoneNumber.replace("-", ""));
                                                                                    jsonObject1.put("remark", "");
                                                                                    jsonObject1.put("userPhone", SPUtils.getStringFromSP("user"));
                                                                                } catch (JSONException e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                                Map<String, Object> map3 = new HashMap<>();
                                                                                map3.put("x-user-id", SPUtils.getStringFromSP("userid"));
                                                                                map3.put("app-version", ApkVersionCodeUtils.getVerName(Call_Forwarding_Activity.this));
                                                                                map3.put("x-forwarded-for", new IPTools().getLocalIpAddress(Call_Forwarding_Activity.this));
                                                                                // Sent through the presenter. Its Phone_MessageBean
                                                                                // result reaches the activity's onSuccess, which
                                                                                // only acts on FindRecognitionPhone_Bean and
                                                                                // Risk_NumberBean.
                                                                                mPresenter.startpostInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject1.toString(), map3);
                                                                            }
                                                                        } else if (black_verifyBean.getCode() == 500) {
                                                                            ToastUtils.showToast(black_verifyBean.getMessage());
                                                                        }
                                                                    }
                                                                }

                                                                @Override
                                                                public void onError(String error) {
                                                                }
                                                            });
                                                }
                                                // This line runs on every tap of the dial item,
                                                // whichever branch ran above, including branches
                                                // that only showed a toast.
                                                dialtime = new Date().getTime();
                                            }
                                        });
                                        // Pop_Utils sets the popup's dismiss handling and
                                        // placement, and then the popup is shown anchored to the
                                        // bottom of the screen.
                                        new Pop_Utils().poplisten(popupWindow_delete_long, Call_Forwarding_Activity.this);
                                        new Pop_Utils().setPopupDis(popupWindow_delete_long, view, Call_Forwarding_Activity.this);
                                        View view1 = LayoutInflater.from(Call_Forwarding_Activity.this).inflate(R.layout.item_delete_long, null);
                                        popupWindow_delete_long.showAtLocation(view1, Gravity.BOTTOM, 0, 0);
                                        popupWindow_delete_long.setTouchable(true);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
    }

    /**
     * One handler covers back, call, the two keypad toggles and taps on the number field.
     */
    @OnClick({R.id.btn_call, R.id.gather_back, R.id.keyword, R.id.keyword_show, R.id.phone_no})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gather_back:
                finish();
                break;
            case R.id.btn_call:    //呼叫,进行转接并进行拨打
                // btn_call always reads the number from the field, which overwrites whatever the
                // long-press path set.
                phoneNumber = phoneNo.getText().toString();
                if (SPUtils.getStringFromSP("xnumber").isEmpty()) {
                    Toast.makeText(Call_Forwarding_Activity.this, "你还未设置X号码,请先设置X号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The SIM check runs before the empty-number check, so with no X number stored or
                // the wrong SIM preference, an empty field shows that toast instead.
                if (SPUtils2.getIntFromSP("choose_default_sim_card_to_call") != 1) {
                    Toast.makeText(Call_Forwarding_Activity.this, "请在外呼设置中将转移卡设置为副卡", Toast.LENGTH_SHORT).show();
                    return;
                }
                //验证三方是否可拨打
                if (phoneNo.getText().toString().isEmpty()) {
                    Toast.makeText(Call_Forwarding_Activity.this, "电话号码不可以为空", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, Object> map = new HashMap<>();
                    // This verify3 request sends only the user id and the number.
                    map.put("userId", SPUtils.getStringFromSP("userid"));
                    map.put("phoneNumber", phoneNumber);
                    NetUtil22.getInstance().postInfoHava("/api/blackList/verify3", Black_VerifyBean.class, map,
                            new NetUtil22.NetCallBack() {
                                @Override
                                public void onSuccess(Object o) {
                                    if (o instanceof Black_VerifyBean) {
                                        Black_VerifyBean black_verifyBean = (Black_VerifyBean) o;
                                        if (black_verifyBean.getCode() == 200) {
                                            if (black_verifyBean.isData() == 0) {
                                                // With lever "500" the number is dialed directly,
                                                // with no forwarding, no preliminary upload and no
                                                // SIM swap. This branch does not set is_myself_dail.
                                                if (SPUtils.getStringFromSP("lever").equals("500")) {
                                                    makePhoneCall(phoneNumber);
                                                } else if (phoneNumber.equals("10021") || phoneNumber.equals("10037") || phoneNumber.equals("10036")
                                                        || phoneNumber.equals("10040") || phoneNumber.equals("10026") || phoneNumber.equals("10044")
                                                        || phoneNumber.equals("10032") || phoneNumber.equals("10039") || phoneNumber.equals("10035")
                                                        || phoneNumber.equals("10029") || phoneNumber.equals("10020")) {
                                                    makePhoneCall(phoneNumber);
                                                } else {
                                                    // dialtime is set here, before the risk query, so it
                                                    // comes earlier than any call that follows from this
                                                    // attempt.
                                                    dialtime = new Date().getTime();
                                                    Map<String, Object> params = new HashMap<>();
                                                    params.put("mch_id", "YOUR_MCH_ID");
                                                    params.put("hash_type", 1);
                                                    params.put("called_number", phoneNumber);
                                                    params.put("business_type", PrefHelper.getIntVal("company_protect_level", 0));
                                                    String tempSign = "business_type=" + PrefHelper.getIntVal("company_protect_level", 0) + "&" + "called_number=" + phoneNumber + "&" + "hash_type=1&mch_id=YOUR_MCH_ID&apikey=YOUR_API_KEY";
                                                    String sign = MD5(tempSign);
                                                    params.put("sign", sign);
                                                    mPresenter.startpostInfoHava1_S5("/v3/risktel/base.php", Risk_NumberBean.class,
                                                            params, "");
                                                }
                                            } else {
                                                // Same rejection handling as the long-press path.
                                                // Here the upload uses its own callback and reloads
                                                // the list when it succeeds.
                                                if (black_verifyBean.isData() == -1) {
                                                    ToastUtils.showToast("号码已被拉入黑名单,不可拨打");
                                                } else if (black_verifyBean.isData() == -2) {
                                                    ToastUtils.showToast(phoneNumber + " ，此号码为“风险号码”，禁止拨打！");
                                                } else if (black_verifyBean.isData() == -3) {
                                                    ToastUtils.showToast(phoneNumber + "您企业今日已拨打过该号码，请勿重复拨打!");
                                                }
                                                //上传手机拨打记录填写数据
                                                JSONObject jsonObject = new JSONObject();
                                                try {
                                                    jsonObject.put("callDate", new Date().getTime());
                                                    jsonObject.put("callDuration", 0);
                                                    jsonObject.put("callType", "1");
                                                    if (black_verifyBean.isData() == -1) {
                                                        jsonObject.put("intention", "命中黑名单");
                                                    } else if (black_verifyBean.isData() == -2) {
                                                        jsonObject.put("intention", "风险号码");
                                                    } else if (black_verifyBean.isData() == -3) {
                                                        jsonObject.put("intention", "风险号码");
                                                    }
                                                    jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
                                                    Log.e("aaa", "呼转phoneNumber" + phoneNumber);
                                                    jsonObject.put("remark", "");
                                                    jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                Map<String, Object> map1 = new HashMap<>();
                                                map1.put("x-user-id", SPUtils.getStringFromSP("userid"));
                                                map1.put("app-version", ApkVersionCodeUtils.getVerName(Call_Forwarding_Activity.this));
                                                map1.put("x-forwarded-for", new IPTools().getLocalIpAddress(Call_Forwarding_Activity.this));
                                                NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload",
                                                        Phone_MessageBean.class, jsonObject.toString(),
                                                        map1, new NetUtil22.NetCallBack() {
                                                            @Override
                                                            public void onSuccess(Object o) {
                                                                ini_list();
                                                            }

                                                            @Override
                                                            public void onError(String error) {
                                                            }
                                                        });
                                            }
                                        } else if (black_verifyBean.getCode() == 500) {
                                            Log.e("bitcat", "错误：" + black_verifyBean.getMessage());
                                            ToastUtils.showToast(black_verifyBean.getMessage());
                                        }
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                }
                            });
                }
                break;
            case R.id.keyword_show:
                vibrator.vibrate(10);
                // keyword_show and a tap on the field both show the pad, while keyword hides it.
                // Each press gives a 10 ms vibration.
                keyboard.setVisibility(View.VISIBLE);
                break;
            case R.id.keyword:
                vibrator.vibrate(10);
                keyboard.setVisibility(View.INVISIBLE);
                break;
            case R.id.phone_no:
                vibrator.vibrate(10);
                keyboard.setVisibility(View.VISIBLE);
                // Records where the user tapped. With the cursor at the end the mode is 1;
                // otherwise the mode is 2 and editindext takes the cursor position. For example,
                // in "12345" with the cursor after "12", the mode becomes 2 and editindext becomes
                // 2.
                if (phoneNo.getText().toString().length() == phoneNo.getSelectionStart()) {
                    iseditindext = 1;
                } else if (phoneNo.getText().toString().length() > phoneNo.getSelectionStart()) {
                    iseditindext = 2;
                    editindext = phoneNo.getSelectionStart();
                }

                //隐藏系统软键盘
                InputMethodManager imm2 = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Setting the field to show no soft input on focus is backed up here by hiding any
                // keyboard already shown for its window.
                imm2.hideSoftInputFromWindow(phoneNo.getWindowToken(), 0);

                Log.e("aaa", "光标的位置:" + phoneNo.getSelectionStart());
                Log.e("aaa", "edit长度:" + phoneNo.length());

                break;
        }
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof FindRecognitionPhone_Bean) {
            FindRecognitionPhone_Bean findRecognitionPhone_bean = (FindRecognitionPhone_Bean) o;
            if (findRecognitionPhone_bean.getData() != null) {
                int size = findRecognitionPhone_bean.getData().size();
            }
        }
        if (o instanceof Risk_NumberBean) {
            Risk_NumberBean risk_numberBean = (Risk_NumberBean) o;
            // A risky number is blocked with a toast, and a "风险号码" record is uploaded through the
            // presenter. No dial, no forwarding and no SIM swap follow.
            if (risk_numberBean.getData().getIs_risk() == true) {
                //风险号码处理
                //是的就弹出来不给拨打
                RiseNumBerUtil riseNumBerUtil = new RiseNumBerUtil(phoneNumber);
                Toast.makeText(Call_Forwarding_Activity.this, "此号码为“风险号码”，禁止拨打！", Toast.LENGTH_SHORT).show();
                //上传手机拨打记录填写数据
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("callDate", new Date().getTime());
                    jsonObject.put("callDuration", 0);
                    jsonObject.put("callType", "1");
                    jsonObject.put("intention", "风险号码");
                    jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
                    jsonObject.put("remark", "");
                    jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Map<String, Object> map = new HashMap<>();
                map.put("x-user-id", SPUtils.getStringFromSP("userid"));
                map.put("app-version", ApkVersionCodeUtils.getVerName(Call_Forwarding_Activity.this));
                map.put("x-forwarded-for", new IPTools().getLocalIpAddress(Call_Forwarding_Activity.this));
                mPresenter.startpostInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map);
            } else {
                //进行拨打
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("callDate", "");
                    jsonObject.put("callDuration", 0);
                    jsonObject.put("callType", "1");
                    jsonObject.put("intention", "C: 无意向");
                    jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
                    jsonObject.put("remark", "");
                    jsonObject.put("url", "");
                    jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Map<String, Object> map = new HashMap<>();
                map.put("x-user-id", SPUtils.getStringFromSP("userid"));
                map.put("app-version", ApkVersionCodeUtils.getVerName(Call_Forwarding_Activity.this));
                map.put("x-forwarded-for", new IPTools().getLocalIpAddress(Call_Forwarding_Activity.this));
                NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload",
                        Phone_MessageBean.class, jsonObject.toString(),
                        map, new NetUtil22.NetCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                if (o instanceof Phone_MessageBean) {
                                    // The id is kept for the final upload of the wrap-up dialog,
                                    // and is_myself_dail arms that dialog.
                                    id_ = ((Phone_MessageBean) o).getData().get_id();
                                    Call_Forwarding_Activity.this.is_myself_dail = true;
                                    if (SPUtils2.getIntFromSP("choose_default_sim_card_to_call") == new SimCardUtils().Card1()) {
                                        PrefHelper.setVal("choose_default_sim_card_to_call", new SimCardUtils().Card2());
                                    } else if (SPUtils2.getIntFromSP("choose_default_sim_card_to_call") == new SimCardUtils().Card2()) {
                                        PrefHelper.setVal("choose_default_sim_card_to_call", new SimCardUtils().Card1());
                                    }
                                    shiftDialog = new Dialog(Call_Forwarding_Activity.this);
                                    // Only this second Dialog is kept. Its content is later
                                    // replaced by shiftDialogView, so every widget wired below must
                                    // come from shiftDialogView, not from the layout set on the next
                                    // line.
                                    shiftDialog = new Dialog(Call_Forwarding_Activity.this, R.style.custom_dialog);
                                    shiftDialog.setOwnerActivity(Call_Forwarding_Activity.this);
                                    shiftDialog.setContentView(R.layout.item_detail_shift);
                                    View shiftDialogView = LayoutInflater.from(Call_Forwarding_Activity.this).inflate(R.layout.item_detail_shift, null);
                                    sum = 1;
                                    Ini_Bound();//激活
                                    time_text = shiftDialogView.findViewById(R.id.time_text);
                                    shift_client_text = shiftDialogView.findViewById(R.id.shift_client_text);
                                    TextView client_text = shiftDialogView.findViewById(R.id.client_text);
                                    TextView shift_text = shiftDialogView.findViewById(R.id.shift_text);
                                    TextView shift_hint_text = shiftDialogView.findViewById(R.id.hint_text);
                                    TextView false_call = shiftDialogView.findViewById(R.id.false_call);
                                    TextView true_call = shiftDialogView.findViewById(R.id.true_call);
                                    intervaltime = SPUtils.getIntFromSP("intervaltime");
                                    time_text.setText("转接成功后可开始拨打");
                                    shift_text.setText("呼转号码:" + SPUtils.getStringFromSP("xnumber"));
                                    client_text.setText("客户号码:" + phoneNumber);
                                    // Same cancel sequence as the long-press path: close the
                                    // dialog, send the cancel code and restore the SIM preference
                                    // from the "...call2" key.
                                    false_call.setOnClickListener(v -> {
                                        shiftDialog.dismiss();
                                        sum = 1;
                                        Ini_UnBound();
                                        if (SPUtils2.getIntFromSP("choose_default_sim_card_to_call2") == new SimCardUtils().Card1()) {
                                            PrefHelper.setVal("choose_default_sim_card_to_call", new SimCardUtils().Card1());
                                        } else if (SPUtils2.getIntFromSP("choose_default_sim_card_to_call2") == new SimCardUtils().Card2()) {
                                            PrefHelper.setVal("choose_default_sim_card_to_call", new SimCardUtils().Card2());
                                        }
                                    });
                                    // Dials the X number. Hang-up handling after this call depends
                                    // on the call-state listener that makePhoneCall registers.
                                    true_call.setOnClickListener(v -> {
                                        shiftDialog.dismiss();
                                        makePhoneCall(SPUtils.getStringFromSP("xnumber"));//发号码初始化
                                    });
                                    shiftDialog.setContentView(shiftDialogView);
                                    shiftDialog.setCancelable(false);
                                    shiftDialog.setCanceledOnTouchOutside(false);
                                    shiftDialog.show();
                                }
                            }

                            @Override
                            public void onError(String error) {
                            }
                        });
            }
        }
    }

    /*
    拨打
     */
    private void makePhoneCall(String phone) {
        // Records the dial time and switches the shared listener to call-state events.
        // telephonyManager.listen replaces this listener's event mask, so forwarding-indicator
        // updates stop until a final upload succeeds and registers them again.
        callDate = System.currentTimeMillis();
        handler.sendEmptyMessage(0);
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        // Stores the dialed number in preferences under PHONE_NUMBER_TO_RECORD before the dial
        // intent starts.
        PrefHelper.setVal("PHONE_NUMBER_TO_RECORD", phone);
        // On API 23 and above, a stored slot of -1 leaves the SIM choice to the system through a
        // plain ACTION_CALL. Any other value goes to DialerHelper with that slot. Below API 23, a
        // plain ACTION_CALL is always used.
        if (Build.VERSION.SDK_INT >= 23) {//6.0以上
            if (PrefHelper.getIntVal("choose_default_sim_card_to_call", -1) == -1) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            } else {
                new DialerHelper().dialWithSimCard(this, phone, PrefHelper.getIntVal("choose_default_sim_card_to_call", -1));
            }
        } else {//小于6.0
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        }
        // The flag is set after the dial intent has started, so an off-hook seen from then on
        // counts as the app's own call. The delay is 60 ms on one device brand and 100 ms on all
        // others.
        handler.postDelayed(() -> isAppTriggerCallAction = true, needDelayLess() ? 60 : 100);
    }


    /**
     * Returns true only when Build.BRAND, in upper case, equals the one brand string checked here.
     */
    private boolean needDelayLess() {
        if ("OPPO".equals(Build.BRAND.toUpperCase())) return true;
        else return false;
    }

    /**
     * The only PhoneStateListener of the screen. It reports whether forwarding is on and turns the
     * off-hook followed by idle of an app-started call into the wrap-up dialog.
     */
    private class PhoneCallListener extends PhoneStateListener {
        /**
         * Set on OFFHOOK and cleared on every IDLE. It ensures that an IDLE with no OFFHOOK before
         * it, seen by this listener, does not open the dialog.
         */
        private boolean isPhoneCalling = false;
        String LOG_TAG = "LOGGING_123";

        @Override
        public void onCallForwardingIndicatorChanged(boolean cfi) {
            Call_Forwarding_Activity.this.cfi = cfi;
            if (shift_client_text != null) {
                // 拨号后监听到转移开启成功
                if (cfi) {
                    shift_client_text.setText("呼叫转移功能已开启成功");
                    shift_client_text.setTextColor(getResources().getColor(R.color.radar_golden));
                }
                // 拨号后监听到转移开启失败
                else {
                    shift_client_text.setText("呼叫转移功能开启失败");
                    shift_client_text.setTextColor(getResources().getColor(R.color.red));
                }
            }
            Log.i("aaa", "用来监听呼转是否开启成功,失败和成功后都会执行 , 呼叫转移CFI =" + cfi);
            super.onCallForwardingIndicatorChanged(cfi);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            Log.i(LOG_TAG, "Status: " + state);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.i(LOG_TAG, "listener的 OFFHOOK");
                    if (isAppTriggerCallAction == true) {
                        Log.d("aaa", LOG_TAG + ": 电话已拨出");
                        isSystemReleaseCallAction = true;
                    }
                    isPhoneCalling = true;
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.i("aaa", "RINGING, number: " + incomingNumber);
                    break;
                default:
                    break;
            }
            // State 0 is CALL_STATE_IDLE, the hang-up. For example, when true_call dials the X
            // number, the OFFHOOK sets isPhoneCalling and the following IDLE with is_myself_dail
            // opens ini_dial_code once. Clearing is_myself_dail keeps later idle events from
            // opening the dialog again.
            if (state == 0) {
                //已出挂断逻辑,弹出通话二级弹窗
                Log.i("aaa", "挂断挂断挂断挂断挂断挂断");
                if (isPhoneCalling && is_myself_dail) {//isPhoneCalling判断表示之前有没有通过
                    ini_dial_code();//初始化记录
                    is_myself_dail = false;
                }
                isPhoneCalling = false;
            }
        }
    }

    /**
     * Support state for the forwarding dialog and keypad. intervaltime is loaded from preferences
     * when a dialog is built, and vibrator gives the 10 ms keypad feedback.
     */
    private ShifyLoadUtil shifyLoadUtil;
    private int intervaltime;
    private TimerTask task;
    private Timer timer;
    private Vibrator vibrator;

    /**
     * A long press on delete clears both the list and the text. Mode 4 makes the text watcher
     * leave the cursor alone. editindext is not reset here.
     */
    @OnLongClick({R.id.delete})
    void clearAll() {
        iseditindext = 4;
        phoneNumList.clear();
        phoneNo.setText("");
    }

    /**
     * Removes one digit from phoneNumList and rebuilds the text. If the text has more characters
     * than the list can explain, everything is cleared instead.
     */
    @OnClick({R.id.delete})
    void onDelete() {
        // This guards against text that did not come from the keypad. For example, 5 characters
        // against a 3-entry list gives 4 > 3, so the field and the list are both emptied.
        if (phoneNo.getText().length() - 1 > phoneNumList.size()) {
            phoneNo.setText("");
            phoneNumList.clear();
            return;
        }
        vibrator.vibrate(10);
        if (phoneNumList != null && phoneNumList.size() != 0) {
            phoneNo.requestFocus();
            Log.e("aaa", "光标的位置:" + phoneNo.getSelectionStart());
            // The cursor is forced to the end before the position test, and the test uses
            // editindext rather than the live cursor.
            phoneNo.setSelection(phoneNo.length());
            Log.e("aaa", "集合长度" + phoneNumList.size());
            Log.e("aaa", "删除的位置" + (phoneNo.length() - 1));
            // With list [1,2,3,4] and editindext 4, index 3 is removed, which leaves [1,2,3] and
            // editindext 3. With editindext 2, index 1 is removed, which leaves [1,3,4] and
            // editindext 1. When editindext is 0, nothing is removed and it stays at 0.
            if (phoneNo.length() == editindext) {
                phoneNumList.remove(phoneNo.length() - 1);
            } else {
                if (editindext > 0) {
                    phoneNumList.remove(editindext - 1);
                }
            }
            if (editindext > 0) {
                editindext--;
            }
            // The rebuilt text fires the watchers, which re-run the speed-dial query and move the
            // cursor according to the current mode.
            show334PhoneNum(phoneNumList);
        }
    }

    /**
     * Errors from presenter requests are dropped without any message.
     */
    @Override
    public void onError(String error) {

    }

    /**
     * Adds the cursor-placing watcher, then empties the list and the field so the keypad starts
     * from a blank state.
     */
    private void initInputNumberEvent(TextView tvPhoneNumber) {
        tvPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                tvPhoneNumber.requestFocus();
                // Mode 1 puts the cursor at the end and sets editindext to the text length. Modes
                // 2 and 3 put it at editindext when the text is not empty, and mode 2 also needs
                // editindext above 0. Mode 4 does nothing.
                if (iseditindext == 1) {
                    Spannable spanText = (Spannable) tvPhoneNumber.getText();
                    Selection.setSelection(spanText, tvPhoneNumber.getText().toString().length());
                    editindext = tvPhoneNumber.length();
                } else if (iseditindext == 2) {
                    if (editindext > 0 && tvPhoneNumber.getText().length() != 0) {
                        Spannable spanText = (Spannable) tvPhoneNumber.getText();
                        Selection.setSelection(spanText, editindext);
                    }
                } else if (iseditindext == 3) {
                    //将光标显示在新增的位置处
                    Log.e("aaa", "打完后的光标位置" + editindext);
                    if (tvPhoneNumber.getText().length() != 0) {
                        Spannable spanText = (Spannable) tvPhoneNumber.getText();
                        Selection.setSelection(spanText, editindext);
                    }
                } else if (iseditindext == 4) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        phoneNumList.clear();
        tvPhoneNumber.setText("");
    }

    //按号码列表重新显示输入框内容
    @SuppressLint("RestrictedApi")
    private void show334PhoneNum(List<String> phoneNumList) {
        // Empty input sets the field to "" and falls through, so the field is set again with the
        // same empty result.
        if (phoneNumList == null || phoneNumList.size() == 0) {
            phoneNo.setText("");
        }
        StringBuilder split3dot4PhoneNum = new StringBuilder();
        // Both branches join the digits in order with no separator. Positions 3 and 7 append an
        // empty string, so [1,3,8] becomes "138" whatever the list length.
        if (phoneNumList.size() <= 11) {
            for (int i = 0; i < phoneNumList.size(); i++) {
                if (i == 3 || i == 7) {
                    split3dot4PhoneNum.append("");
                }
                split3dot4PhoneNum.append(phoneNumList.get(i));
            }
        } else {
            for (int i = 0; i < phoneNumList.size(); i++) {
                split3dot4PhoneNum.append(phoneNumList.get(i));
            }
        }
        phoneNo.setText(split3dot4PhoneNum.toString());
    }

    /**
     * editindext is the cursor position counted in digits, shared by the keypad handlers and the
     * text watcher. sum is only ever set to 1.
     */
    int editindext = 0;
    int sum = 0;

    /**
     * Adds the pressed key's text, a digit, "*" or "#", at the end or at the tracked cursor. It
     * then rebuilds the field and plays a short color flash as press feedback.
     */
    @OnClick({R.id.sign1, R.id.sign2, R.id.sign3, R.id.sign4, R.id.sign5, R.id.sign6, R.id.sign7, R.id.sign8, R.id.sign9, R.id.sign0, R.id.simbol, R.id.pound})
    void onDialNumber(TextView textView) {
        // Typing at the end appends the key, and mode 1 makes the watcher move the cursor to the
        // new end.
        if (phoneNo.length() == phoneNo.getSelectionStart()) {//在最后位置输入
            iseditindext = 1;
            phoneNumList.add(textView.getText().toString());
        } else {//在中间位置输入号码,通过自动置零来避免误操作
            // A middle insert advances editindext and puts the key at editindext - 1. For example,
            // with [1,2,3] and the cursor after "1", editindext goes from 1 to 2, the list becomes
            // [1,X,2,3], and mode 3 puts the cursor after X.
            iseditindext = 3;
            editindext++;
            Log.e("aaa", "新增号码的光标位置" + editindext);
            // If editindext has passed the list size, the field is cleared, editindext becomes 1
            // and the key goes to index 0. For example, with a 2-entry list and editindext 2, the
            // value 3 exceeds 2, so the new key is placed first.
            if (editindext > phoneNumList.size()) {
                phoneNo.setText("");
                editindext = 1;
            }
            phoneNumList.add(editindext - 1, textView.getText().toString());
        }
        show334PhoneNum(phoneNumList);
        vibrator.vibrate(10);
        // Both animations keep the scale at 1.0 and last 10 ms, so only the color changes: it
        // switches at the start and returns to black after the second pass.
        textView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(10).withStartAction(new Runnable() {
            @Override
            public void run() {
                textView.setTextColor(ResourceUtils.getColor(R.color.background5));
            }
        }).withEndAction(new Runnable() {
            @Override
            public void run() {
                textView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(10).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        textView.setTextColor(ResourceUtils.getColor(R.color.black));
                    }
                });
            }
        });
    }

    /**
     * Message 1 writes the countdown "N秒后可开始拨打" into time_text while intervaltime is 0 or more.
     * All other message codes are ignored.
     */
    class Mhandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (intervaltime >= 0) {
                        time_text.setText(intervaltime + "秒后可开始拨打");
                    }
                    break;
            }
        }
    }

    private Mhandler mHandler;

    /**
     * Sends the cancel code chosen by the stored carrier value. Two of the values share one code
     * and the third uses another, while any other value sends nothing. dealWithSimCard marks the
     * intent with slot value 1.
     */
    private void Ini_UnBound() {
        if (SPUtils.getStringFromSP("locaiton").equals("移动")) {
            Intent dialIntent = dealWithSimCard(new Intent("android.intent.action.CALL"));
            dialIntent.setAction(Intent.ACTION_CALL);
            // %23 is the percent-encoded '#'. A raw '#' would end the tel: URI and start a
            // fragment.
            dialIntent.setData(Uri.parse("tel:%23%2321%23"));//画#代码
            startActivity(dialIntent);
        }else if (SPUtils.getStringFromSP("locaiton").equals("联通")){
            Intent dialIntent = dealWithSimCard(new Intent("android.intent.action.CALL"));
            dialIntent.setAction(Intent.ACTION_CALL);
            dialIntent.setData(Uri.parse("tel:%23%2321%23"));//画#代码
            startActivity(dialIntent);
        }else if (SPUtils.getStringFromSP("locaiton").equals("电信")){
            Intent dialIntent = dealWithSimCard(new Intent("android.intent.action.CALL"));
            dialIntent.setAction(Intent.ACTION_CALL);
            dialIntent.setData(Uri.parse("tel:%2321%23%23"));//画#代码
            startActivity(dialIntent);
        }

    }

    /**
     * Registers forwarding to phoneNumber. Two carrier values use the prefix "**21*" and the third
     * uses "*21*", followed by the number and an encoded '#'. For example, number 12345 gives
     * "tel:**21*12345%23". Below API 23 the number is dialed without the code, and any other
     * carrier value does nothing.
     */
    private void Ini_Bound() {
        if (SPUtils.getStringFromSP("locaiton").equals("移动")) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (PrefHelper.getIntVal("choose_default_sim_card_to_call", -1) == -1) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + "**21*" + phoneNumber + "%23");
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    new DialerHelper().dialWithSimCard(this, "**21*" + phoneNumber + "%23", PrefHelper.getIntVal("choose_default_sim_card_to_call", -1));
                }
            } else {//小于6.0
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phoneNumber);
                intent.setData(data);
                startActivity(intent);
            }
        } else if (SPUtils.getStringFromSP("locaiton").equals("联通")) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (PrefHelper.getIntVal("choose_default_sim_card_to_call", -1) == -1) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + "**21*" + phoneNumber.toString() + "%23");
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    new DialerHelper().dialWithSimCard(this, "**21*" + phoneNumber.toString() + "%23", PrefHelper.getIntVal("choose_default_sim_card_to_call", -1));
                }
            } else {//小于6.0
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phoneNumber);
                intent.setData(data);
                startActivity(intent);
            }
        } else if (SPUtils.getStringFromSP("locaiton").equals("电信")) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (PrefHelper.getIntVal("choose_default_sim_card_to_call", -1) == -1) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + "*21*" + phoneNumber.toString() + "%23");
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    new DialerHelper().dialWithSimCard(this, "*21*" + phoneNumber.toString() + "%23", PrefHelper.getIntVal("choose_default_sim_card_to_call", -1));
                }
            } else {//小于6.0
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phoneNumber);
                intent.setData(data);
                startActivity(intent);
            }
        }
    }


    /**
     * Puts the value 1 under every key of DUAL_SIM_TYPES on the given intent and returns the same
     * intent.
     */
    public static Intent dealWithSimCard(Intent callIntent) {
        for (String key : DUAL_SIM_TYPES) {
            callIntent.putExtra(key, 1);
        }
        return callIntent;
    }

    /**
     * Fifteen extra keys that dealWithSimCard sets on the cancel-code intent.
     */
    public static final String[] DUAL_SIM_TYPES = new String[]{"subscription", "Subscription", "com.android.phone.extra.slot", "phone", "com.android.phone.DialingMode", "simId", "simnum", "phone_type", "simSlot", "extra_asus_dial_use_dualsim", "slot", "sim_slot", "slot_id", "slotId", "slotIdx"};
    private int choose_default_sim_card_to_call;

    /**
     * Builds the wrap-up dialog after an app-started call. It starts an asynchronous call-log poll
     * for the duration, picks the newest recording, and wires the blacklist, add-customer and
     * confirm buttons. All three upload paths read durationTime, file and phoneNumber as they
     * stand when the button is tapped.
     */
    private void ini_dial_code() {
        time = new Date().getTime();
        durationTime = 0;
        updateDialog = new Dialog(Call_Forwarding_Activity.this);
        // Only this second Dialog is used; the view inflated below replaces the layout set next.
        updateDialog = new Dialog(Call_Forwarding_Activity.this, R.style.custom_dialog);
        updateDialog.setOwnerActivity(Call_Forwarding_Activity.this);
        updateDialog.setContentView(R.layout.dialog_dial_finish3);
        View view = LayoutInflater.from(Call_Forwarding_Activity.this).inflate(R.layout.dialog_dial_finish3, null);
        Window dialogWindow = updateDialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_duration = view.findViewById(R.id.tv_duration);
        spinner = view.findViewById(R.id.spinner);
        et_remark = view.findViewById(R.id.et_remark);
        LinearLayout ll_auto_call = view.findViewById(R.id.ll_auto_call);
        btn_call_next = view.findViewById(R.id.btn_call_next);
        Button cancel_auto_call = view.findViewById(R.id.cancel_auto_call);
        TextView progress = view.findViewById(R.id.progress);
        Button btn_confirm = view.findViewById(R.id.btn_confirm);
        Button black_number = view.findViewById(R.id.black_number);
        Button add_customer = view.findViewById(R.id.add_customer);
        //点击事件
        hint_text = view.findViewById(R.id.hint_text);
        recyclerview_label = view.findViewById(R.id.recyclerview_label);

        // Tapping the hint opens label selection with request code 12. The result fills label and
        // the chip list in onActivityResult.
        hint_text.setOnClickListener(v -> {
            Intent intent = new Intent(Call_Forwarding_Activity.this, CheckLabelActivity.class);
            startActivityForResult(intent, 12);
        });


        tv_title.setText(phoneNumber);
        // The poll runs on an io thread. It ends on the first call-log row dated no more than 3 s
        // before dialtime, or when the 10-second timer sets the flag, whichever comes first.
        Observable<Cursor> cursorObservable = Observable.create(new ObservableOnSubscribe<Cursor>() {
            @SuppressLint("CheckResult")
            @Override
            public void subscribe(ObservableEmitter<Cursor> e) throws Exception {
                // A one-element array lets the timer's Consumer and the loop share the stop flag.
                final boolean[] flag = {false};
                Disposable disposable = Observable.timer(10 * 1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        flag[0] = true;
                        e.onComplete();//停止回调
                    }
                });
                // Adding the timer here lets onDestroy dispose of it.
                if (compositeDisposableLong != null) {
                    compositeDisposableLong.add(disposable);
                }
                // The loop queries every 50 ms, which makes at most about 200 queries in 10 s,
                // plus the time the queries take.
                while (!flag[0]) {//flag[0]=false的时候执行
                    Thread.sleep(50);
                    // Only the newest-first order and the first row matter for the date test. The
                    // five columns requested include number, date and duration.
                    Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE}, null, null, CallLog.Calls.DATE + " DESC");
                    boolean emitted = false;
                    Log.d("aaa", "未查询到cursor");
                    if (cursor != null && cursor.getCount() != 0 && cursor.moveToNext()) {
                        long time = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                        // For example, with dialtime 10 000 a row dated 8 500 passes (1 500 < 3
                        // 000), a row dated 6 000 fails (4 000), and any row dated after dialtime
                        // passes because the difference is negative.
                        if (dialtime - time < 3000) {//dialtime拨打号码时的时间戳，3秒内的记录
                            Log.d("aaa", "查询到cursor");
                            flag[0] = true;//flag[0]变成了 true
                            emitted = true;
                            // The emitted cursor is handed to the observer, which closes it on the
                            // main thread. Cursors that were not emitted are closed below on the
                            // io thread.
                            e.onNext(cursor);
                            disposable.dispose();
                        }
                    }
                    if (!emitted && cursor != null) {
                        cursor.close();
                    }
                }
                // Ends the stream once the flag is set. A completion already sent by the timer
                // makes this one and any later onNext have no effect.
                e.onComplete();//flag[0]变成了 true 结束
            }
        });
        Observer<Cursor> observer = new Observer<Cursor>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onNext(Cursor cursor) {
                // Only the first three rows of the newest-first cursor are compared with
                // phoneNumber. The match must be exact, so a log entry stored in any other form
                // leaves durationTime at the 0 set in ini_dial_code.
                if (cursor != null && cursor.getCount() > 0) {
                    //moveToFirst指向第一个记录
                    if (cursor.moveToFirst()) {
                        String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));//获取拨打号码
                        if (phoneNumber.equals(number)) {
                            // The DURATION column is in seconds and is multiplied by 1000 into
                            // milliseconds. For example, 65 becomes 65 000 and the label shows
                            // TimeUtils.minutesSeconds(65000).
                            durationTime = Integer.parseInt(String.valueOf(new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                            tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                            Log.e("aaa123", "获取的第一个时间1:" + durationTime);
                        } else if (cursor.moveToNext()) {
                            number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));//获取拨打号码
                            if (phoneNumber.equals(number)) {
                                durationTime = Integer.parseInt(String.valueOf(new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                Log.e("aaa123", "获取的第二个时间2:" + durationTime);
                            } else if (cursor.moveToNext()) {
                                number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));//获取拨打号码
                                if (phoneNumber.equals(number)) {
                                    durationTime = Integer.parseInt(String.valueOf(new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                    tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                    Log.e("aaa123", "获取的第三个时间3:" + durationTime);
                                }
                            }
                        }
                    } else {
                        //查询不到的情况 权限
                        Log.d("aaa", "未查询到");
                    }
                }
                // Closes the cursor whether or not a number matched.
                if (cursor != null) {
                    cursor.close();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        };
        // The query runs on the io scheduler and onNext on the main thread. This method also runs
        // there, so durationTime cannot change before it returns, and the log line below always
        // prints 0.
        cursorObservable.subscribeOn(Schedulers.io())/*上游执行在*/
                .observeOn(AndroidSchedulers.mainThread())/*下游执行在*/
                .subscribe(observer);
        // The first search is tried before the second, and the first non-null file wins. When the
        // matching folder holds more than 2000 recordings, RecordHint is shown with the chosen
        // file's path.
        if (SystemUtil.filterUploadRecord1() != null) {
            file = SystemUtil.filterUploadRecord1();//新文件
            Log.e("aaa", "新文件检索111:" + file);
            int current_record_personal = SystemUtil.getCallRecordFiles1().size();//当前录音文件个数
            Log.e("aaa", "当前录音文件个数:" + current_record_personal);
            if (current_record_personal > 2000) {
                if (file != null) {
                    new RecordHintUtil().RecordHint(this, file.getPath());
                }
            }
        } else if (SystemUtil.filterUploadRecord2() != null) {
            file = SystemUtil.filterUploadRecord2();//新文件
            Log.e("aaa", "新文件检索222:" + file);
            int current_record_personal = SystemUtil.getCallRecordFiles2().size();//当前录音文件个数
            Log.e("aaa", "当前录音文件个数:" + current_record_personal);
            if (current_record_personal > 2000) {
                if (file != null) {
                    new RecordHintUtil().RecordHint(this, file.getPath());
                }
            }
        } else {
            file = null;
            Log.e("aaa", "新文件检索333:" + file);
        }
        Log.e("aaa", "durationTime" + durationTime);
        // The intention spinner starts at index 2, and the auto-call row is hidden.
        spinner.setSelection(2);
        ll_auto_call.setVisibility(View.GONE);
        // Without a network a toast is shown. Otherwise a reason dialog opens, and its layout is
        // replaced by the separately inflated dialog_view before it is shown.
        black_number.setOnClickListener(v -> {
            if (NetUtil22.getInstance().getNetWork(Call_Forwarding_Activity.this)) {
                dialog_black_number = new Dialog(Call_Forwarding_Activity.this);
                dialog_black_number = new Dialog(Call_Forwarding_Activity.this, R.style.custom_dialog);
                dialog_black_number.setOwnerActivity(Call_Forwarding_Activity.this);
                dialog_black_number.setContentView(R.layout.item_black_number);
                View dialog_view = LayoutInflater.from(Call_Forwarding_Activity.this).inflate(R.layout.item_black_number, null);
                RadioButton radioButton1 = dialog_view.findViewById(R.id.radioButton1);
                RadioButton radioButton2 = dialog_view.findViewById(R.id.radioButton2);
                RadioButton radioButton3 = dialog_view.findViewById(R.id.radioButton3);
                RadioButton radioButton4 = dialog_view.findViewById(R.id.radioButton4);
                Button black_add_btn = dialog_view.findViewById(R.id.black_add_btn);
                Button black_add_cancle = dialog_view.findViewById(R.id.black_add_cancle);
                black_add_cancle.setOnClickListener(v1 -> {
                    dialog_black_number.dismiss();
                });
                //点击加入黑名单
                black_add_btn.setOnClickListener(v1 -> {
                    // At least one reason must be checked. The first checked radio, in order 1 to
                    // 4, sets the remark text.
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
                        NetUtil22.getInstance().postInfoHava("/api/blackList/add",
                                Black_AddBean.class, map,
                                new NetUtil22.NetCallBack() {
                                    @SuppressLint("NewApi")
                                    @Override
                                    public void onSuccess(Object o) {
                                        if (o instanceof Black_AddBean) {
                                            Black_AddBean black_addBean = (Black_AddBean) o;
                                            // The dialog closes only when both code is 200 and
                                            // resultCode is 0. A nonzero resultCode shows the busy
                                            // toast, and any other code passes silently.
                                            if (black_addBean.getCode() == 200) {
                                                if (black_addBean.getData().getResultCode() == 0) {
                                                    ToastUtils.showToast("加入黑名单成功");
                                                    dialog_black_number.dismiss();
                                                } else {
                                                    ToastUtils.showToast("系统繁忙,请稍后");
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(String error) {
                                    }
                                });
                    } else {
                        ToastUtils.showToast("请选择原因");
                    }
                });
                dialog_black_number.setContentView(dialog_view);
                dialog_black_number.setCanceledOnTouchOutside(false);
                dialog_black_number.show();
            } else {
                ToastUtils.showToast("暂无网络,请等待网络连接");
            }
        });
        // Copies the name, the number and the remark shown in the dialog before ini_Btn_Confirm2
        // dismisses it. These values become extras for the add-customer screen.
        add_customer.setOnClickListener(v -> {
            if (NetUtil22.getInstance().getNetWork(Call_Forwarding_Activity.this)) {
                tvname = tv_name.getText().toString();
                tvtitle = tv_title.getText().toString();
                erRemak = et_remark.getText().toString();
                ini_Btn_Confirm2();
            } else {
                ToastUtils.showToast("暂无网络,请等待网络连接");
            }
        });
        // Confirm sends the cancel code, closes the dialog, starts the recording upload when there
        // is one, and sends the final record with the spinner intention, the remark and the
        // labels.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtil22.getInstance().getNetWork(Call_Forwarding_Activity.this)) {
                    // A local time shadows the field. It becomes callDate and the timestamp passed
                    // to RecordPath.
                    long time = new Date().getTime();
                    Ini_UnBound();
                    updateDialog.dismiss();
                    // The recording is uploaded only when a duration was found and a file was
                    // picked. If confirm is tapped before the poll finishes, durationTime is still
                    // 0 and no recording is sent.
                    if (durationTime > 0) {
                        if (file != null) {
                            //file保存到后台
                            Log.e("aaa", "上传的文件大小:" + file.length());
                            // Multipart fields for the recording: the file name and the form name
                            // "file". The user-id header goes in the separate header map.
                            Map mappar = new HashMap<>();
                            mappar.put("filename", RequestBodyUtil.toRequestBody(file.getName()));
                            mappar.put("name", RequestBodyUtil.toRequestBody("file"));
                            Map mapheader = new HashMap<>();
                            mapheader.put("x-user-id", SPUtils.getStringFromSP("userid"));
                            Timer timer = new Timer();
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    // A missing file stops the retries for good.
                                    if (!file.exists()) {
                                        timer.cancel();
                                        return;
                                    }
                                    //文件可重命名时再上传
                                    if (file.renameTo(file)) {
                                        // The first attempt runs 1.5 s after confirm, then every
                                        // 1.5 s until the check above passes or the file is
                                        // gone. The timer is
                                        // cancelled before the upload starts, so the file is sent
                                        // once.
                                        timer.cancel();
                                        String oldPath = file.getPath();//获取到旧的文件路径
                                        NetUtil22.getInstance().postInfoParMapHeaderMap_S4("/files",
                                                Record_FileBean.class, file,
                                                mappar, mapheader, new NetUtil22.NetCallBack() {
                                                    @Override
                                                    public void onSuccess(Object result) {
                                                        if (result instanceof Record_FileBean) {
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(String error) {
                                                        Log.e("aaa", "上传的文件失败:" + error);
                                                    }
                                                });
                                        try {
                                            // The local record is made after the upload request
                                            // has started, using the recording's path from before
                                            // the upload and the duration in whole seconds.
                                            RecordPath.ini_Record_Path(phoneNumber, time, Math.round(durationTime / 1000), oldPath);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            };
                            // The first check runs 1.5 s after confirm and then every 1.5 s on the
                            // Timer's own thread.
                            timer.schedule(task, 1500, 1500);
                        }
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("callDate", time);
                        // The integer division runs before Math.round, so 65 999 ms becomes 65 and
                        // any duration under 1000 ms becomes 0.
                        jsonObject.put("callDuration", Math.round(durationTime / 1000));
                        jsonObject.put("callType", "1");
                        jsonObject.put("intention", spinner.getSelectedItem().toString());
                        jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
                        jsonObject.put("remark", et_remark.getText().toString());
                        jsonObject.put("label", label);
                        // url carries the recording's file name only when both a duration and a
                        // file exist; otherwise it is empty.
                        if (durationTime != 0 && file != null) {
                            jsonObject.put("url", file.getName());
                        } else {
                            jsonObject.put("url", "");
                        }
                        jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Map<String, Object> map1 = new HashMap<>();
                    // The id from the preliminary upload goes in the header map next to the usual
                    // headers.
                    map1.put("id", id_);
                    map1.put("x-user-id", SPUtils.getStringFromSP("userid"));
                    map1.put("app-version", ApkVersionCodeUtils.getVerName(Call_Forwarding_Activity.this));
                    map1.put("x-forwarded-for", new IPTools().getLocalIpAddress(Call_Forwarding_Activity.this));
                    NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload",
                            Phone_MessageBean.class, jsonObject.toString(),
                            map1, new NetUtil22.NetCallBack() {
                                @Override
                                public void onSuccess(Object o) {
                                    // After a successful upload the SIM preference is copied back
                                    // from "...call2", and the listener returns to
                                    // forwarding-indicator events only. Call-state events
                                    // therefore stop until the next makePhoneCall.
                                    if (SPUtils2.getIntFromSP("choose_default_sim_card_to_call2") == new SimCardUtils().Card1()) {
                                        PrefHelper.setVal("choose_default_sim_card_to_call", new SimCardUtils().Card1());
                                    } else if (SPUtils2.getIntFromSP("choose_default_sim_card_to_call2") == new SimCardUtils().Card2()) {
                                        PrefHelper.setVal("choose_default_sim_card_to_call", new SimCardUtils().Card2());
                                    }
                                    telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_FORWARDING_INDICATOR);
                                    ini_list();
                                }

                                @Override
                                public void onError(String error) {
                                    // An upload error goes to AppAnomalyLoginUtil.errorTips. The
                                    // dialog has already been dismissed by then.
                                    AppAnomalyLoginUtil.errorTips(Call_Forwarding_Activity.this, error);
                                }
                            });
                } else {
                    ToastUtils.showToast("暂无网络,请等待网络连接");
                }
            }
        });
        // Replaces the layout set earlier, so the widgets wired above are the ones shown. The
        // dialog can then be closed only by its buttons.
        updateDialog.setContentView(view);
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        updateDialog.show();
    }

    //上传通话记录后跳转添加客户页面
    private void ini_Btn_Confirm2() {
        // Follows the same steps as the confirm button, except that label is not sent. Once the
        // upload succeeds, it opens the add-customer screen with request code 11, which reloads
        // the list on return.
        long time1 = new Date().getTime();
        Ini_UnBound();
        updateDialog.dismiss();
        if (durationTime > 0) {
            if (file != null) {
                //file保存到后台
                Log.e("aaa", "上传的文件大小:" + file.length());
                Map mappar = new HashMap<>();
                mappar.put("filename", RequestBodyUtil.toRequestBody(file.getName()));
                mappar.put("name", RequestBodyUtil.toRequestBody("file"));
                Map mapheader = new HashMap<>();
                mapheader.put("x-user-id", SPUtils.getStringFromSP("userid"));
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // The same retry as for confirm: a missing file stops the timer, and the
                        // upload starts once renameTo on the file itself succeeds.
                        if (!file.exists()) {
                            timer.cancel();
                            return;
                        }
                        //文件可重命名时再上传
                        if (file.renameTo(file)) {
                            timer.cancel();
                            String oldPath = file.getPath();//获取到旧的文件路径
                            NetUtil22.getInstance().postInfoParMapHeaderMap_S4("/files",
                                    Record_FileBean.class, file,
                                    mappar, mapheader, new NetUtil22.NetCallBack() {
                                        @Override
                                        public void onSuccess(Object result) {
                                            if (result instanceof Record_FileBean) {
                                            }
                                        }

                                        @Override
                                        public void onError(String error) {
                                            Log.e("aaa", "上传的文件失败:" + error);
                                        }
                                    });
                            try {
                                RecordPath.ini_Record_Path(phoneNumber, time1, Math.round(durationTime / 1000), oldPath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                // The first attempt comes 1.5 s after the tap, and a new attempt every 1.5 s after
                // that.
                timer.schedule(task, 1500, 1500);
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("callDate", time1);
            jsonObject.put("callDuration", Math.round(durationTime / 1000));
            jsonObject.put("callType", "1");
            jsonObject.put("intention", spinner.getSelectedItem().toString());
            jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
            jsonObject.put("remark", et_remark.getText().toString());
            if (durationTime != 0 && file != null) {
                jsonObject.put("url", file.getName());
            } else {
                jsonObject.put("url", "");
            }
            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map1 = new HashMap<>();
        map1.put("id", id_);
        map1.put("x-user-id", SPUtils.getStringFromSP("userid"));
        map1.put("app-version", ApkVersionCodeUtils.getVerName(Call_Forwarding_Activity.this));
        map1.put("x-forwarded-for", new IPTools().getLocalIpAddress(Call_Forwarding_Activity.this));
        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload",
                Phone_MessageBean.class, jsonObject.toString(),
                map1, new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        if (SPUtils2.getIntFromSP("choose_default_sim_card_to_call2") == new SimCardUtils().Card1()) {
                            PrefHelper.setVal("choose_default_sim_card_to_call", new SimCardUtils().Card1());
                        } else if (SPUtils2.getIntFromSP("choose_default_sim_card_to_call2") == new SimCardUtils().Card2()) {
                            PrefHelper.setVal("choose_default_sim_card_to_call", new SimCardUtils().Card2());
                        }
                        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_FORWARDING_INDICATOR);
                        // The extras come from the dialog's text fields captured before dismiss,
                        // and crm_type is fixed to "APP拨打".
                        Intent intent = new Intent(Call_Forwarding_Activity.this, Client_Admin_Add_Activity.class);
                        intent.putExtra("name", tvname);
                        intent.putExtra("phonenumber", tvtitle);
                        intent.putExtra("remark", erRemak);
                        intent.putExtra("crm_type", "APP拨打");
                        startActivityForResult(intent, 11);
                        ini_list();
                    }

                    @Override
                    public void onError(String error) {
                        AppAnomalyLoginUtil.errorTips(Call_Forwarding_Activity.this, error);
                    }
                });
    }

    /**
     * Hashes the UTF-8 bytes of s with MD5 and writes each of the 16 digest bytes as two uppercase
     * hex characters, giving 32 characters in all. Any exception makes it return "".
     */
    @SuppressLint("NewApi")
    public static final String MD5(final String s) {
        final char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] strTemp = s.getBytes("utf-8");
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int len = md.length;
            char[] str = new char[len * 2];
            int k = 0;
            for (int i = 0; i < len; i++) {
                byte byte0 = md[i];
                // The mask removes the sign bits. For example, byte 0xAB (-85) becomes int
                // 0xFFFFFFAB; >>> 4 with & 0xf gives 0xA ('A'), and & 0xf alone gives 0xB ('B').
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (phoneListener != null) {
            // Unregisters the listener so that no telephony callbacks reach the finished activity.
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        // Disposing the composite stops any pending 10-second timers and keeps it from taking
        // more.
        if (compositeDisposableLong != null) {
            if (!compositeDisposableLong.isDisposed()) {
                compositeDisposableLong.dispose();
            }
        }
        Log.e("aaa", "cfi:" + cfi);
        // When the last indicator value was true, the carrier cancel code is sent on the way out.
        if (cfi == true) {
            Ini_UnBound();
        }
        // The default-SIM preference is restored from "...call2" here too, which covers leaving
        // between the swap and a confirm or cancel.
        if (SPUtils2.getIntFromSP("choose_default_sim_card_to_call2") == new SimCardUtils().Card1()) {
            PrefHelper.setVal("choose_default_sim_card_to_call", new SimCardUtils().Card1());
        } else if (SPUtils2.getIntFromSP("choose_default_sim_card_to_call2") == new SimCardUtils().Card2()) {
            PrefHelper.setVal("choose_default_sim_card_to_call", new SimCardUtils().Card2());
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Code 11 reloads the list after the details or add-customer screen returns. Code 12 reads the
     * labels picked in CheckLabelActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("CustomerFragment", "fragment中的onActivityResult回调");
        if (requestCode == 11) {
            ini_list();
        } else if (requestCode == 12) {
            // The label string is split on commas into chips. For example, "a,b" gives two chips,
            // while a blank string clears the list and shows the hint again.
            label = data.getStringExtra("label");
            Log.e("aaa", "获取到的标签:" + label);
            list_label.clear();
            if (!label.trim().isEmpty()) {
                String[] nameArray = label.split(",");
                for (int i = 0; i < nameArray.length; i++) {
                    list_label.add(nameArray[i]);
                }
            }
            if (list_label.size() > 0) {
                hint_text.setVisibility(View.GONE);
                recyclerview_label.setVisibility(View.VISIBLE);
                CallLabelAdapter adapter = new CallLabelAdapter(list_label, this);
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);//流式布局
                recyclerview_label.setLayoutManager(flexboxLayoutManager);
                recyclerview_label.setAdapter(adapter);
                // Tapping any chip reopens label selection under code 12, so the whole chip list
                // is replaced by the next result.
                adapter.setCallCallBack(new CallLabelAdapter.CallCallBack() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(Call_Forwarding_Activity.this, CheckLabelActivity.class);
                        startActivityForResult(intent, 12);
                    }
                });
            } else {
                hint_text.setVisibility(View.VISIBLE);
                recyclerview_label.setVisibility(View.GONE);
            }
        }
    }
}
