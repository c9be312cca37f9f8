/*
 * Lets a user browse a server-side pool of lead or shop records, claim records from a pool, phone
 * the contacts of a record and log each call. The chosen pool's id, type and name are kept in
 * SPUtils: the sync popup writes them and inilist reads them to request the list. Dialing runs as
 * a chain. onCallClick checks a blacklist and a routing service, then makePhoneCall uploads a
 * placeholder call record and places the call. PhoneCallListener waits for off-hook and then idle,
 * ini_dial_code opens a wrap-up dialog that reads the system call log, and ini_Btn_Confirm uploads
 * the recording and overwrites the placeholder through its id_. All presenter replies arrive in
 * onSuccess, which branches on the reply's bean class.
 */
package com.github.welvorix.ui.thread;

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
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.welvorix.adapter.CallLabelAdapter;
import com.github.welvorix.adapter.GetPoolAdapter;
import com.github.welvorix.adapter.PoolsShopDataListAdapter;
import com.github.welvorix.adapter.PoolsleadsDataListAdapter;
import com.github.welvorix.adapter.Sync_Thread_File_Adapter;
import com.github.welvorix.adapter.ThreadLeadsCallAdapter;
import com.github.welvorix.bean.Black_AddBean;
import com.github.welvorix.bean.Black_VerifyBean;
import com.github.welvorix.bean.ContactsBean;
import com.github.welvorix.bean.GetPoolBean;
import com.github.welvorix.bean.Phone_MessageBean;
import com.github.welvorix.bean.PoolsCompanyStatusBean;
import com.github.welvorix.bean.PoolsDataListBean;
import com.github.welvorix.bean.PoolsListBean;
import com.github.welvorix.bean.PoolsShopDataListBean;
import com.github.welvorix.bean.Record_FileBean;
import com.github.welvorix.bean.SjtxFiltrationBean;
import com.github.welvorix.bean.UpdateThreadCallStatusBean;
import com.github.welvorix.dialog.CustomDialog;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.mvp.intercept.TokenAuthenticator;
import com.github.welvorix.ui.client_admin.Client_Admin_Add_Activity;
import com.github.welvorix.ui.customer.CheckLabelActivity;
import com.github.welvorix.utils.ApkVersionCodeUtils;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.ColorUtil;
import com.github.welvorix.utils.DeviceInfoUtils;
import com.github.welvorix.utils.DialerHelper;
import com.github.welvorix.utils.FloatWindow;
import com.github.welvorix.utils.IPTools;
import com.github.welvorix.utils.LiveBus;
import com.github.welvorix.utils.PermissionUtils;
import com.github.welvorix.utils.PopCall3s;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.PutMessageUtils;
import com.github.welvorix.utils.RecordHintUtil;
import com.github.welvorix.utils.RecordPath;
import com.github.welvorix.utils.RequestBodyUtil;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.SystemUtil;
import com.github.welvorix.utils.Text_Search_Utils;
import com.github.welvorix.utils.TimeUtils;
import com.github.welvorix.utils.ToastUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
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
 * Most fields are shared between UI handlers and network callbacks that run later, so a value such
 * as phoneNumber, id or id_ is whatever the latest tap or reply left there. Only the call-log
 * polling and the recording timer run off the main thread.
 */
public class ThreadActivity extends BaseActivity22 {

    /**
     * Page size sent to dataList. The page index is always 1, so load-more raises this by 20 and
     * fetches the whole list again (20, then 40, then 60). Refresh, a tab switch and a pool change
     * reset it to 20.
     */
    private int limit = 20;
    @BindView(R.id.recyc_thread)
    RecyclerView recyc_thread;
    @BindView(R.id.filename)
    TextView filename;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.sync_thread)
    ImageView sync_thread;

    private RecyclerView recyc_sync_file;
    /**
     * Contacts of the record whose call icon was last tapped. Each tap rebuilds it, and it backs
     * the contact popup's adapter, so iniUpdateThreadCallStatus can mark one entry as called by
     * its index.
     */
    List<ContactsBean> listcall = new ArrayList<>();
    @BindView(R.id.nodate)
    ImageView nodate;
    /**
     * Company name of the lead being called, shown in the floating window while the call is
     * off-hook. Only the leads call handler sets it.
     */
    private String companyName;
    private PopupWindow popupWindow_sync_thread, popupWindow_call_list;
    private ThreadLeadsCallAdapter threadLeadsCallAdapter;
    /**
     * Number picked in the contact popup. The blacklist check, the call-log match, the wrap-up
     * title, the black-list request and every upload use it, even when the number actually dialed
     * is a relay or SIP number.
     */
    private String phoneNumber;
    /**
     * Built as "" + value, so a missing contact name arrives as the text "null". ini_Btn_Confirm
     * looks for that text and sends a placeholder name instead.
     */
    private String contactPerson;
    TelephonyManager telephonyManager;
    FloatWindow floatWindow;
    private PhoneCallListener phoneListener;
    private ContentResolver resolver;
    /**
     * Call length in milliseconds. 3599 * 1000 = 3,599,000 (59 min 59 s) serves as the "not read
     * yet" marker: onCallClick resets it, the call-log readers replace it, and ini_Btn_Confirm
     * refuses to upload while it still holds that value.
     */
    private int durationTime = 3599 * 1000;
    /**
     * Set at off-hook of a call this screen placed. Together with isAppTriggerCallAction it makes
     * onResume show the logout popup once and then clear both flags.
     */
    boolean isSystemReleaseCallAction = false;
    /**
     * True from a placed dial until the first IDLE after an off-hook, so only calls started here
     * open the wrap-up dialog.
     */
    boolean is_myself_dail = false;
    /**
     * Moment the wrap-up dialog was built, taken in ini_dial_code.
     */
    private long time;
    /**
     * Reset to 0 after a risk-number record has been uploaded.
     */
    private long audioFileVoiceTime = 0;
    /**
     * True after an off-hook state is seen and cleared on idle. Blocked and risk paths also clear
     * it. The idle handler opens the wrap-up dialog only when this is true, so an idle that
     * follows no off-hook does nothing.
     */
    private boolean isPhoneCalling = false;
    /**
     * Raised 60 or 100 ms after the dial intent is started. Only while it is set does an off-hook
     * show the floating window and arm isSystemReleaseCallAction.
     */
    boolean isAppTriggerCallAction = false;
    /**
     * Wall-clock milliseconds when a contact was tapped. The call-log readers accept the newest
     * log row only if its DATE is less than 3000 ms before this moment.
     */
    private long dialtime;
    /**
     * The single wrap-up dialog. Any previous one is dismissed before a new one is built, and the
     * confirm and risk paths dismiss it too.
     */
    private Dialog updateDialog;
    Dialog dialog_black_number;
    private TextView tv_duration;
    private Spinner spinner;
    private Button btn_call_next;
    private TextView et_remark;
    private EditText tv_name;
    /**
     * Recording picked in ini_dial_code. ini_Btn_Confirm uploads it and sends its name as the
     * record's url.
     */
    private File file;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.text_schedule_list)
    TextView text_schedule_list;

    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.call_no)
    TextView call_no;
    @BindView(R.id.call_yes)
    TextView call_yes;
    @BindView(R.id.xian_call_no)
    View xian_call_no;
    @BindView(R.id.xian_call_yes)
    View xian_call_yes;
    @BindView(R.id.ll_no)
    View ll_no;
    @BindView(R.id.ll_yes)
    View ll_yes;
    /**
     * Comma-separated tags returned by CheckLabelActivity. Cleared when a placeholder record is
     * accepted, and sent with the final upload.
     */
    private String label;
    @BindView(R.id.pool_search_edit)
    EditText pool_search_edit;
    @BindView(R.id.pool_search_ima)
    ImageView pool_search_ima;
    @BindView(R.id.ima_status)
    ImageView ima_status;
    private PopupWindow popupWindow_get_pool;
    /**
     * Tags split out of label, shown as chips in the wrap-up dialog.
     */
    List<String> list_label = new ArrayList<>();

    /**
     * Main-looper handler used only for postDelayed in makePhoneCall. handleMessage ignores
     * messages.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * Both flags are true only after this screen placed a call and the call went off-hook. Coming
     * back to the foreground in that state shows TokenAuthenticator's logout popup and clears the
     * flags, so the popup appears once per call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isAppTriggerCallAction && isSystemReleaseCallAction) {
            isAppTriggerCallAction = false;
            isSystemReleaseCallAction = false;
            new TokenAuthenticator().showLogoutPop(this);
        }
    }

    /**
     * Stops call-state callbacks. The listener is registered in makePhoneCall, and
     * telephonyManager is set in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    protected int Layout() {
        return R.layout.activity_thread;
    }

    /**
     * Sets up the list, the telephony service, the floating window and the content resolver, then
     * loads the list a first time. It also wires pull-to-refresh, load-more and search, and asks
     * the server for the company status whose reply shows or hides ima_status.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        new ColorUtil().UIThread(rl_back, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyc_thread.setLayoutManager(linearLayoutManager);

        // Kept for the whole activity. makePhoneCall registers phoneListener on it and onDestroy
        // unregisters it.
        telephonyManager = (TelephonyManager) getSystemService(this.TELEPHONY_SERVICE);
        phoneListener = new PhoneCallListener();
        // One floating window, reused for every call. PhoneCallListener fills its text at
        // off-hook.
        floatWindow = new FloatWindow(this, "", "");
        // Content resolver used by both call-log readers to query CallLog.Calls.
        resolver = this.getContentResolver();
        // First load. With no pool stored in SPUtils this only shows the empty image.
        inilist();

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Refresh returns to the first 20 rows. The header animation is closed after a fixed 500
        // ms rather than when the reply arrives.
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter()).setOnRefreshListener(refreshlayout -> {
            refreshLayout.setHeaderHeight(66);
            limit = 20;
            inilist();
            refreshlayout.finishRefresh(500);
        });
        // Load-more asks again for page 1 with 20 more rows. For example, a page of 40 becomes a
        // request for 60.
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            limit = limit + 20;
            inilist();
            refreshlayout.finishLoadmore(500);
        });

        Text_Search_Utils.textChangedListener(pool_search_edit, pool_search_ima);
        // Clearing the box does not reload by itself. The reload happens on the next editor
        // action, which sends the empty name filter.
        pool_search_ima.setOnClickListener(v -> {
            pool_search_edit.setText("");
        });
        // Any editor action reloads with the box text as the name filter. Returning false lets the
        // keyboard's default handling go on.
        pool_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                inilist();
                return false;
            }
        });
        // The PoolsCompanyStatusBean reply in onSuccess decides whether the service banner
        // ima_status is shown.
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SPUtils.getStringFromSP("companyId"));
        mPresenter.startgetInfoHavaToken("/api/appPools/companyStatus", PoolsCompanyStatusBean.class, map, "");

    }

    /**
     * Binds back, the called/uncalled tabs and the banner tap. Each tab resets the page size,
     * flips iscall, reloads and swaps text colours and underline drawables.
     */
    @Override
    protected void startCoding() {
        gather_back.setOnClickListener(v -> finish());
        // Uncalled tab: requests rows with called = false. The chosen tab turns black and the
        // other grey.
        ll_no.setOnClickListener(v -> {
            limit = 20;
            iscall = false;
            inilist();
            call_yes.setTextColor(Color.rgb(153, 153, 153));
            call_no.setTextColor(Color.rgb(0, 0, 0));
            xian_call_yes.setBackgroundResource(R.drawable.bc_xian1);
            xian_call_no.setBackgroundResource(R.drawable.bc_xian2);
        });
        // Called tab: requests rows with called = true. The colours are the mirror of the uncalled
        // tab.
        ll_yes.setOnClickListener(v -> {
            limit = 20;
            iscall = true;
            inilist();
            call_yes.setTextColor(Color.rgb(0, 0, 0));
            call_no.setTextColor(Color.rgb(153, 153, 153));
            xian_call_no.setBackgroundResource(R.drawable.bc_xian1);
            xian_call_yes.setBackgroundResource(R.drawable.bc_xian2);
        });
        // The banner only opens a notice dialog with a single OK button that does nothing else.
        ima_status.setOnClickListener(v -> {
            new CustomDialog.Builder(this)
                    .setTitle("系统提示")
                    .setMessage("请联系管理员开通寻迹通服务。")
                    .setCancelShow(false)
                    .setOkButton("确定", v1 -> {
                    }).show();
        });
    }

    /**
     * type is the pool type, "leads" or "shop", which picks the reply bean class. id is the record
     * being called; it is sent as the public-data-id header and to updateCallStatus. index is the
     * contact's position in listcall.
     */
    private String type, id;
    private int index;

    /**
     * Reads the pool id, name and type from SPUtils. An empty id shows the empty image and sends
     * nothing. Otherwise the same dataList body is posted for both types, and only the bean class
     * that parses the reply differs. A stored type other than "leads" or "shop" sends no request.
     */
    private void inilist() {
        // Empty string is the "no pool chosen yet" state. The sync popup's pool tap is the only
        // code here that fills it.
        if (SPUtils.getStringFromSP("companyPublicDataId").isEmpty()) {
            nodate.setVisibility(View.VISIBLE);
            recyc_thread.setVisibility(View.GONE);
        } else {
            nodate.setVisibility(View.GONE);
            recyc_thread.setVisibility(View.VISIBLE);
            filename.setText(SPUtils.getStringFromSP("companyPublicDataname"));
            type = SPUtils.getStringFromSP("companyPublicDatatype");
            if (type.equals("leads")) {
                Map<String, Object> map = new HashMap<>();
                map.put("companyPublicDataId", SPUtils.getStringFromSP("companyPublicDataId"));
                map.put("userId", SPUtils.getStringFromSP("userid"));
                map.put("pageIndex", 1);
                map.put("pageSize", limit);
                map.put("called", iscall);
                map.put("name", pool_search_edit.getText().toString());
                mPresenter.startpostInfoHava1("/api/appPools/dataList", PoolsDataListBean.class, map, "");
            } else if (type.equals("shop")) {
                Map<String, Object> map = new HashMap<>();
                map.put("companyPublicDataId", SPUtils.getStringFromSP("companyPublicDataId"));
                map.put("userId", SPUtils.getStringFromSP("userid"));
                map.put("pageIndex", 1);
                map.put("pageSize", limit);
                map.put("called", iscall);
                map.put("name", pool_search_edit.getText().toString());
                mPresenter.startpostInfoHava1("/api/appPools/dataList", PoolsShopDataListBean.class, map, "");
            }
        }
    }

    /**
     * Only the sync icon is bound. It opens the pool picker.
     */
    @OnClick({R.id.sync_thread})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.sync_thread:
                iniSync_Thread_File();
                break;
        }
    }

    /**
     * Presenter failures are not handled on this screen. The direct NetUtil22 calls use their own
     * error callbacks.
     */
    @Override
    public void onError(String error) {

    }

    /**
     * Preset amount tapped in the claim popup. It is null before any tap, and typing in the box
     * resets it to 0 so the typed value wins.
     */
    private Integer get_pool_num;
    /**
     * dataDTOList holds the rows of the last leads reply. makePhoneCall snapshots it into
     * dataDTOList_copy.
     */
    private List<PoolsDataListBean.DataDTO.ListDTO> dataDTOList, dataDTOList_copy;
    private String erRemak;
    private String callBackSessionId;

    /**
     * Dispatches presenter replies by bean class through independent instanceof checks. Each reply
     * type rebuilds its own adapter and callbacks, and the callbacks capture the reply object o
     * for later taps.
     */
    @Override
    public void onSuccess(Object o) {
        if (o instanceof PoolsCompanyStatusBean) {
            // True hides the banner. False shows it and loads a remote image into it with centre
            // crop.
            if (((PoolsCompanyStatusBean) o).getData()) {
                ima_status.setVisibility(View.GONE);

            } else {
                ima_status.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load("https://cdn.example/one.jpg")
                        .centerCrop()
                        .into(ima_status);
            }
        }
        if (o instanceof PoolsListBean) {
            // Fills the sync popup's list. recyc_sync_file exists only after iniSync_Thread_File
            // has run, and that method is what sends this request.
            Sync_Thread_File_Adapter sync_thread_file_adapter = new Sync_Thread_File_Adapter(((PoolsListBean) o).getData(), this);
            recyc_sync_file.setAdapter(sync_thread_file_adapter);
            sync_thread_file_adapter.setThread_fileCallBack(new Sync_Thread_File_Adapter.Thread_FileCallBack() {
                @Override
                public void onclick(int position) {
                    // Choosing a pool persists its id, type and name, so inilist and later
                    // launches use it. The list then restarts at 20 rows.
                    popupWindow_sync_thread.dismiss();
                    //首先存储新的文件夹   id
                    String id = ((PoolsListBean) o).getData().get(position).getId();
                    type = ((PoolsListBean) o).getData().get(position).getType();

                    SPUtils.putString2SP("companyPublicDataId", id);
                    SPUtils.putString2SP("companyPublicDatatype", type);
                    String name = ((PoolsListBean) o).getData().get(position).getName();
                    SPUtils.putString2SP("companyPublicDataname", name);
                    filename.setText(name);

                    nodate.setVisibility(View.GONE);
                    recyc_thread.setVisibility(View.VISIBLE);

                    dateShowUpdate = false;
                    limit = 20;
                    inilist();
                }

                @Override
                public void ongetclcik(int position) {
                    View popuView = ((LayoutInflater)
                            getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_get_pool, null, false);
                    popupWindow_get_pool = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow_get_pool.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                    popupWindow_get_pool.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
                    //点击外面的控件也可以使得PopUpWindow dimiss
                    RelativeLayout rl = popuView.findViewById(R.id.rl);
                    RecyclerView recyc_num = popuView.findViewById(R.id.recyc_num);
                    LinearLayout out = popuView.findViewById(R.id.out);
                    EditText getnum = popuView.findViewById(R.id.getnum);
                    Button getbtn = popuView.findViewById(R.id.getbtn);
                    FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(ThreadActivity.this);
                    recyc_num.setLayoutManager(flexboxLayoutManager);
                    // Preset claim amounts. They are cleared first because liststr is a field and
                    // the popup can open many times.
                    liststr.clear();
                    liststr.add("50");
                    liststr.add("100");
                    liststr.add("200");
                    liststr.add("300");
                    liststr.add("500");
                    liststr.add("1000");
                    liststr.add("2000");
                    liststr.add("3000");
                    liststr.add("5000");
                    GetPoolAdapter adapter = new GetPoolAdapter(liststr, ThreadActivity.this);
                    recyc_num.setAdapter(adapter);
                    adapter.setStrCallBack(new GetPoolAdapter.StrCallBack() {
                        @Override
                        public void click(int index) {
                            getnum.setText("");
                            get_pool_num = Integer.valueOf(liststr.get(index));
                            if (Integer.valueOf(liststr.get(index)) > ((PoolsListBean) o).getData().get(position).getUnclaimed()) {
                                ToastUtils.showToast("你的可用额度不足,当前未领取数据为:" + ((PoolsListBean) o).getData().get(position).getUnclaimed() + "条");
                            }
                        }
                    });
                    getnum.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // count == 1 means one character was just inserted. The chip adapter is then
                    // rebuilt so no preset stays highlighted, and get_pool_num goes to 0, so the
                    // typed value is the one sent.
                    getnum.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (count == 1) {
                                GetPoolAdapter adapter2 = new GetPoolAdapter(liststr, ThreadActivity.this);
                                recyc_num.setAdapter(adapter2);
                                adapter2.setStrCallBack(new GetPoolAdapter.StrCallBack() {
                                    @Override
                                    public void click(int index) {
                                        getnum.setText("");
                                        get_pool_num = Integer.valueOf(liststr.get(index));
                                        if (Integer.valueOf(liststr.get(index)) > ((PoolsListBean) o).getData().get(position).getUnclaimed()) {
                                            ToastUtils.showToast("你的可用额度不足,当前未领取数据为:" + ((PoolsListBean) o).getData().get(position).getUnclaimed() + "条");
                                        }
                                    }
                                });
                                get_pool_num = 0;
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    rl.setOnClickListener(v -> {//无反馈
                    });
                    out.setOnClickListener(view -> popupWindow_get_pool.dismiss());
                    // Needs a typed value or a non-zero preset. A typed value takes precedence and
                    // is checked against the unclaimed count before posting. For example, typing
                    // 300 with 250 unclaimed shows the limit toast and sends nothing.
                    getbtn.setOnClickListener(view -> {
                        if (TextUtils.isEmpty(getnum.getText()) && (get_pool_num == null || get_pool_num == 0)) {
                            ToastUtils.showToast("领取条数不可以为空");
                        } else {
                            if (!TextUtils.isEmpty(getnum.getText())) {
                                if (Integer.valueOf(getnum.getText().toString()) > ((PoolsListBean) o).getData().get(position).getUnclaimed()) {
                                    ToastUtils.showToast("你的可用额度不足,当前未领取数据为:" + ((PoolsListBean) o).getData().get(position).getUnclaimed() + "条");
                                } else {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("companyPublicDataId", ((PoolsListBean) o).getData().get(position).getId());
                                    map.put("collect", Integer.valueOf(getnum.getText().toString()));
                                    map.put("userId", SPUtils.getStringFromSP("userid"));
                                    mPresenter.startpostInfoHava1("/api/appPools/collectData", GetPoolBean.class, map, "");
                                }
                            } else {
                                if (get_pool_num != 0) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("companyPublicDataId", ((PoolsListBean) o).getData().get(position).getId());
                                    map.put("collect", get_pool_num);
                                    map.put("userId", SPUtils.getStringFromSP("userid"));
                                    mPresenter.startpostInfoHava1("/api/appPools/collectData", GetPoolBean.class, map, "");
                                }
                            }
                        }
                    });
                    // A freshly inflated view serves only as the anchor for showAtLocation; the
                    // popup is placed at the bottom of the window.
                    View view1 = LayoutInflater.from(ThreadActivity.this).inflate(R.layout.popuwindow_utils, null);
                    popupWindow_get_pool.showAtLocation(view1, Gravity.BOTTOM, 0, 0);
                    popupWindow_get_pool.setTouchable(true);
                }
            });
        }
        // Leads list reply. The progress text caps the loaded count at the total: pageSize 40 with
        // total 25 shows 25/25, and pageSize 40 with total 100 shows 40/100.
        if (o instanceof PoolsDataListBean) {
            if (((PoolsDataListBean) o).getCode() == 200) {
                if (((PoolsDataListBean) o).getData().getTotal() == 0) {
                    nodate.setVisibility(View.VISIBLE);
                }
                if (((PoolsDataListBean) o).getData() != null && ((PoolsDataListBean) o).getData().getList() != null) {
                    dataDTOList = ((PoolsDataListBean) o).getData().getList();
                    //限制总数
                    if (((PoolsDataListBean) o).getData().getPageSize() >= ((PoolsDataListBean) o).getData().getTotal()) {
                        text_schedule_list.setText("当前加载数据:" + ((PoolsDataListBean) o).getData().getTotal() + "/总数据:" + ((PoolsDataListBean) o).getData().getTotal());
                    } else {
                        text_schedule_list.setText("当前加载数据:" + ((PoolsDataListBean) o).getData().getPageSize() + "/总数据:" + ((PoolsDataListBean) o).getData().getTotal());
                    }
                    // A new adapter on every reply. Load-more therefore redraws the full list from
                    // the top.
                    PoolsleadsDataListAdapter poolsleadsDataListAdapter = new PoolsleadsDataListAdapter(((PoolsDataListBean) o).getData().getList(), this);
                    recyc_thread.setAdapter(poolsleadsDataListAdapter);
                    poolsleadsDataListAdapter.setLeadsCallBack(new PoolsleadsDataListAdapter.LeadsCallBack() {
                        @Override
                        public void click(int position) {
                            Intent intent = new Intent(ThreadActivity.this, ThreadDetailActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("id", ((PoolsDataListBean) o).getData().getList().get(position).getId());
                            startActivityForResult(intent, 11);
                        }

                        @Override
                        public void callclick(int position) {
                            type = "leads";
                            listcall.clear();
                            companyName = ((PoolsDataListBean) o).getData().getList().get(position).getCompanyName() + "";
                            id = ((PoolsDataListBean) o).getData().getList().get(position).getId();
                            List<PoolsDataListBean.DataDTO.ListDTO.ContactsDTO> contacts = ((PoolsDataListBean) o).getData().getList().get(position).getContacts();
                            if (contacts != null && contacts.size() > 0) {
                                for (int i = 0; i < contacts.size(); i++) {
                                    listcall.add(new ContactsBean(contacts.get(i).getContactInfo(), contacts.get(i).getContactType(), contacts.get(i).getContactPerson() + "",
                                            contacts.get(i).getContactPosition(), contacts.get(i).isCalled(), contacts.get(i).isRecommend()));
                                }
                                ini_Pop_Call_List(((PoolsDataListBean) o).getData().getList().get(position).getCompanyName() + "");
                            } else {
                                ToastUtils.showToast("暂无联系方式");
                            }
                        }
                    });
                }
            }
        }
        // Shop list reply. It follows the same steps as leads, but without the progress text or a
        // saved row list.
        if (o instanceof PoolsShopDataListBean) {
            if (((PoolsShopDataListBean) o).getCode() == 200) {

                if (((PoolsShopDataListBean) o).getData().getTotal() == 0) {
                    nodate.setVisibility(View.VISIBLE);
                }
                if (((PoolsShopDataListBean) o).getData() != null && ((PoolsShopDataListBean) o).getData().getList() != null) {
                    PoolsShopDataListAdapter poolsShopDataListAdapter = new PoolsShopDataListAdapter(((PoolsShopDataListBean) o).getData().getList(), this);
                    recyc_thread.setAdapter(poolsShopDataListAdapter);
                    poolsShopDataListAdapter.setShopCallBack(new PoolsShopDataListAdapter.ShopCallBack() {
                        @Override
                        public void click(int position) {
                            Intent intent = new Intent(ThreadActivity.this, ThreadDetailActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("id", ((PoolsShopDataListBean) o).getData().getList().get(position).getId());
                            startActivityForResult(intent, 11);
                        }

                        @Override
                        public void callima(int position) {
                            type = "shop";
                            id = ((PoolsShopDataListBean) o).getData().getList().get(position).getId();
                            listcall.clear();
                            List<PoolsShopDataListBean.DataDTO.ListDTO.ContactsDTO> contacts = ((PoolsShopDataListBean) o).getData().getList().get(position).getContacts();
                            if (contacts != null && contacts.size() > 0) {
                                for (int i = 0; i < contacts.size(); i++) {
                                    listcall.add(new ContactsBean(contacts.get(i).getContactInfo(), contacts.get(i).getContactType(), contacts.get(i).getContactPerson() + "",
                                            contacts.get(i).getContactPosition(), contacts.get(i).isCalled(), false));
                                }
                                ini_Pop_Call_List(((PoolsShopDataListBean) o).getData().getList().get(position).getShopName());
                            } else {
                                ToastUtils.showToast("暂无联系方式");
                            }
                        }
                    });
                }
            }
        }
        // After a successful claim the pool list is fetched again with only the user id, and the
        // claim popup closes. The server's message is shown whether or not the claim succeeded.
        if (o instanceof GetPoolBean) {
            if (((GetPoolBean) o).getCode() == 200) {
                Map<String, Object> map = new HashMap<>();
                map.put("userId", SPUtils.getStringFromSP("userid"));
                mPresenter.startpostInfoHava1("/api/appPools/poolsList", PoolsListBean.class, map, "");
                popupWindow_get_pool.dismiss();
            }
            ToastUtils.showToast(((GetPoolBean) o).getMessage());
        }
    }

    private int current_position = -1;

    /**
     * Bottom popup listing listcall for one record. It dims the window while open. Tapping a
     * contact stores its index, number and name, then runs the dial chain.
     */
    private void ini_Pop_Call_List(String tit) {
        ScreenUtils.backgroundAlpha(0.5f, this);
        View popuView = ((LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popuwindow_thread_call_list, null, false);
        popupWindow_call_list = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置PopUpWindow的宽和高
        popupWindow_call_list.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow_call_list.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow_call_list.setAnimationStyle(R.style.PopupAnimation);
        RecyclerView popuwindow_recyc = popuView.findViewById(R.id.popuwindow_recyc);
        TextView title = popuView.findViewById(R.id.title);
        RelativeLayout rl_wai = popuView.findViewById(R.id.rl_wai);
        LinearLayout delete_ima = popuView.findViewById(R.id.delete_ima);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ThreadActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        popuwindow_recyc.setLayoutManager(linearLayoutManager);
        // Title is the record name followed by a fixed suffix.
        title.setText(tit + "的联系方式");
        delete_ima.setOnClickListener(v -> {
            popupWindow_call_list.dismiss();
        });
        // The adapter is kept in a field so iniUpdateThreadCallStatus can refresh the called marks
        // while the popup is open.
        popuwindow_recyc.setAdapter(threadLeadsCallAdapter = new ThreadLeadsCallAdapter(listcall, this));
        threadLeadsCallAdapter.setLeadCallBack(new ThreadLeadsCallAdapter.LeadCallBack() {
            @Override
            public void click(int position) {
                index = position;
                phoneNumber = listcall.get(position).getContactInfo();
                contactPerson = "" + listcall.get(position).getContactPerson();
                onCallClick(phoneNumber);
            }
        });
        Pop_Utils pop_utils = new Pop_Utils();
        // Closing undims the window and reloads the list, so newly called contacts move between
        // the called and uncalled tabs.
        popupWindow_call_list.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils.backgroundAlpha(1.0f, ThreadActivity.this);
                popupWindow_call_list.dismiss();
                inilist();
            }
        });
        pop_utils.setPopupDis(popupWindow_call_list, popuView, this);
        // 在底部显示
        View view = LayoutInflater.from(this).inflate(R.layout.popuwindow_utils, null);
        popupWindow_call_list.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow_call_list.setTouchable(true);
    }

    /**
     * Dial gate. It stamps dialtime, resets durationTime to the 3599 * 1000 marker and asks
     * verify3 about the number. A zero verdict goes on to the routing check. Negative verdicts
     * block the call, mark the contact called and upload a zero-length record.
     */
    void onCallClick(String phoneNumber) {
        dialtime = new Date().getTime();
        durationTime = 3599 * 1000;
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SPUtils.getStringFromSP("companyId"));
        map.put("userPhone", SPUtils.getStringFromSP("user"));
        map.put("phoneNumber", phoneNumber);
        NetUtil22.getInstance().postInfoHava("/api/blackList/verify3", Black_VerifyBean.class, map, new NetUtil22.NetCallBack() {

            @Override
            public void onSuccess(Object o) {
                // Cleared before each check, so updateRiskNumber adds routing ids only from this
                // call's filtration reply.
                normalDTO = null;
                if (o instanceof Black_VerifyBean) {
                    if (((Black_VerifyBean) o).getCode() == 200) {
                        // 0 means the number may be dialed. The sjtxFiltration reply then chooses
                        // the route or reports a risk number.
                        if (((Black_VerifyBean) o).isData() == 0) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("userPhone", SPUtils.getStringFromSP("user"));
                            map.put("phoneNumber", phoneNumber);
                            map.put("filtration", SPUtils.getStringFromSP("filtration"));
                            NetUtil22.getInstance().postInfoHava("/api/app/sjtxFiltration", SjtxFiltrationBean.class, map, new NetUtil22.NetCallBack() {
                                @Override
                                public void onSuccess(Object o) {
                                    if (o instanceof SjtxFiltrationBean) {
                                        if (((SjtxFiltrationBean) o).getCode() == 200) {
                                            SjtxFiltrationBean.CustomDataDTO customData = ((SjtxFiltrationBean) o).getCustomData();
                                            //普通模式
                                            if (customData.getNormalDTO() != null) {
                                                normalDTO = customData.getNormalDTO();
                                            } else {
                                                normalDTO = null;
                                            }
                                            //通未开启,做默认拨打
                                            if (((SjtxFiltrationBean) o).isData() &&
                                                    !customData.getCallBack().isBon() &&
                                                    !customData.getSip().isBon() &&
                                                    !customData.getXsAxb().isBon() &&
                                                    !customData.getZySip().isBon() &&
                                                    !customData.getTfSip().isBon()) {
                                                // Route "默认" (direct): dials the number itself with
                                                // the system dialer. It needs every routed service
                                                // switched off.
                                                isCallType = "默认";
                                                makePhoneCall(phoneNumber);
                                            }
                                            // CallBack和小号回拨 - 如果其他的都是false
                                            else if (((SjtxFiltrationBean) o).isData() &&
                                                    !customData.getSip().isBon() &&
                                                    customData.getCallBack().isBon() &&
                                                    !customData.getXsAxb().isBon() &&
                                                    !customData.getZySip().isBon() &&
                                                    !customData.getTfSip().isBon()) {
                                                // Callback route: only callBack is on. The real
                                                // number is dialed, the session id is kept and a
                                                // three-second popup is shown.
                                                isCallType = "CallBack";
                                                callBackSessionId = customData.getCallBack().getSessionId();
                                                makePhoneCall(phoneNumber);
                                                new PopCall3s().popuwindow(ThreadActivity.this);
                                            }
                                            // 小号为true,他的都是false
                                            else if (((SjtxFiltrationBean) o).isData() &&
                                                    !customData.getCallBack().isBon() &&
                                                    customData.getXsAxb().isBon() &&
                                                    !customData.getZySip().isBon() &&
                                                    !customData.getSip().isBon() &&
                                                    !customData.getTfSip().isBon()) {
                                                // Relay route: only xsAxb is on. The relay's
                                                // callnumber is dialed instead of the contact, so
                                                // the call-log match against phoneNumber does not
                                                // apply to it.
                                                isCallType = "XsAxb";
                                                xsAxbBindId = customData.getXsAxb().getBindId();
                                                makePhoneCall(customData.getXsAxb().getCallnumber());
                                            }
                                            //sip通拨打:
                                            else if (((SjtxFiltrationBean) o).isData() && customData.getSip().isBon()) {
                                                // SIP route: taken whenever sip is on, because the
                                                // two earlier branches need sip to be off. It dials
                                                // callnumber with bindId appended and publishes the
                                                // real number and model on LiveBus.
                                                isCallType = "Sip";
                                                linphone_CallReleased_Type = true;
                                                sipBindId = customData.getSip().getBindId();
                                                sipNumber = customData.getSip().getCallnumber() + sipBindId;
                                                Log.i("bitcat", "SIP号码：" + sipNumber);
                                                makePhoneCall(sipNumber);
                                                LiveBus.get().postEvent("currentNumber", phoneNumber);
                                                LiveBus.get().postEvent("modelAddress", customData.getSip().getModel());
                                            } else if (!((SjtxFiltrationBean) o).isData()) {
                                                //呼叫风险号码
                                                isPhoneCalling = false;
                                                // A false data flag marks a risk number. The record
                                                // is uploaded without an id, so the server makes a
                                                // new entry. When data is true but only zySip or
                                                // tfSip is on, no branch matches and nothing is
                                                // dialed.
                                                updateRiskNumber(false);
                                            }
                                        } else if (((SjtxFiltrationBean) o).getCode() == 500) {
                                            // Code 500 carries a server message, shown as a toast.
                                            String message = ((SjtxFiltrationBean) o).getMessage();
                                            Log.i("bitcat", "实名和人脸认证，message：" + message);
                                            ToastUtils.showToast(message);
                                        }
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    new AppAnomalyLoginUtil();
                                    AppAnomalyLoginUtil.errorTips(ThreadActivity.this, error);
                                }
                            });
                        } else {
                            if (((Black_VerifyBean) o).isData() == -1) {
                                ToastUtils.showToast("号码已被拉入黑名单,不可拨打");
                            } else if (((Black_VerifyBean) o).isData() == -2) {
                                ToastUtils.showToast(phoneNumber + " ，此号码为“风险号码”，禁止拨打！");
                            } else if (((Black_VerifyBean) o).isData() == -3) {
                                ToastUtils.showToast(phoneNumber + "您企业今日已拨打过该号码，请勿重复拨打!");
                            }
                            // Blocked numbers still count as called: the contact is marked and a
                            // zero-second record with callType 6 is uploaded. -1 is labelled as a
                            // blacklist hit, and both -2 and -3 as risk numbers.
                            iniUpdateThreadCallStatus();
                            isPhoneCalling = false;
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("callDate", new Date().getTime());
                                jsonObject.put("callDuration", 0);
                                jsonObject.put("callType", "6");
                                if (((Black_VerifyBean) o).isData() == -1) {
                                    jsonObject.put("intention", "命中黑名单");
                                } else if (((Black_VerifyBean) o).isData() == -2) {
                                    jsonObject.put("intention", "风险号码");
                                } else if (((Black_VerifyBean) o).isData() == -3) {
                                    jsonObject.put("intention", "风险号码");
                                }
                                // Dashes are removed, so "138-0000" is sent as "1380000". The same
                                // is done in every upload.
                                jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
                                jsonObject.put("remark", "");
                                jsonObject.put("url", "");
                                jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                                jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(ThreadActivity.this));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Upload metadata goes in as headers: user id, app version and local
                            // IP. No id is sent, so this creates a record instead of updating one.
                            Map<String, Object> map1 = new HashMap<>();
                            map1.put("x-user-id", SPUtils.getStringFromSP("userid"));
                            map1.put("app-version", ApkVersionCodeUtils.getVerName(ThreadActivity.this));
                            map1.put("x-forwarded-for", new IPTools().getLocalIpAddress(ThreadActivity.this));
                            NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map1,
                                    new NetUtil22.NetCallBack() {
                                        @Override
                                        public void onSuccess(Object o) {
                                        }

                                        @Override
                                        public void onError(String error) {
                                        }
                                    });
                        }
                    } else if (((Black_VerifyBean) o).getCode() == 500) {
                        ToastUtils.showToast(((Black_VerifyBean) o).getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                new AppAnomalyLoginUtil();
                AppAnomalyLoginUtil.errorTips(ThreadActivity.this, error);
            }
        });
    }

    //风险号码提示
    private void updateRiskNumber(boolean isSendId) {
        // Risk-number path. It closes any wrap-up dialog and the floating window, toasts, and
        // uploads a zero-second record. When the normal route is on, the record also carries its
        // sessionId and bindId. isSendId true would update the placeholder id_; the shown caller
        // passes false. A successful upload reloads the list.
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
            jsonObject.put("callType", "6");
            jsonObject.put("intention", "风险号码");
            jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
            jsonObject.put("remark", "");
            jsonObject.put("url", "");
            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(this));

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
        map.put("app-version", ApkVersionCodeUtils.getVerName(this));
        map.put("x-forwarded-for", new IPTools().getLocalIpAddress(this));
        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                inilist();
                audioFileVoiceTime = 0;

            }

            @Override
            public void onError(String error) {
                new AppAnomalyLoginUtil();
                AppAnomalyLoginUtil.errorTips(ThreadActivity.this, error);
            }
        });
    }

    private void makePhoneCall(String number) {
        //记住该处不可以直接等于dataDTOList ,不然会产生关联
        dataDTOList_copy = dataDTOList != null ? new ArrayList<>(dataDTOList) : new ArrayList<>();
        // Placeholder record with an empty date, 0 seconds and a default intention, uploaded
        // before dialing. The server's id for it is reused by ini_Btn_Confirm to write the real
        // result into the same record.
        JSONObject jsonObject = new JSONObject();
        try {
            String callDate = "";
            jsonObject.put("callDate", callDate);
            jsonObject.put("callDuration", 0);
            jsonObject.put("callType", "6");
            jsonObject.put("intention", "C: 无意向");
            jsonObject.put("phoneNumber", number.replace("-", ""));
            jsonObject.put("remark", "");
            jsonObject.put("url", "");
            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> stringObjectMap = new HashMap<>();
        // Ties the placeholder to the record being called. id was set by the tap in the list.
        stringObjectMap.put("public-data-id", id);
        stringObjectMap.put("x-user-id", SPUtils.getStringFromSP("userid"));
        stringObjectMap.put("app-version", ApkVersionCodeUtils.getVerName(ThreadActivity.this));
        stringObjectMap.put("x-forwarded-for", new IPTools().getLocalIpAddress(ThreadActivity.this));

        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), stringObjectMap, new NetUtil22.NetCallBack() {

            @Override
            public void onSuccess(Object o) {
                if (o instanceof Phone_MessageBean) {
                    if (((Phone_MessageBean) o).getSuccess()) {
                        // The call is placed only after the placeholder is accepted; a failed
                        // upload means no call. id_ is the key of the later update, label starts
                        // empty, and is_myself_dail lets the next idle open the wrap-up dialog.
                        id_ = ((Phone_MessageBean) o).getData().get_id();
                        label = "";
                        callDate = System.currentTimeMillis();
                        is_myself_dail = true;
                        // Registered for every dial. The listener object is the same each time, so
                        // registering it again does not add a second copy.
                        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
                        // Stores the dialed number under PHONE_NUMBER_TO_RECORD in PrefHelper.
                        PrefHelper.setVal("PHONE_NUMBER_TO_RECORD", number);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // -1 means no SIM preference: a plain ACTION_CALL intent lets the
                            // system pick. Any other value is passed to DialerHelper as the SIM to
                            // dial with. Before API 23 only the plain intent is used.
                            if (PrefHelper.getIntVal("choose_default_sim_card_to_call", -1) == -1) {
                                Intent intent2 = new Intent(Intent.ACTION_CALL);
                                intent2.setData(Uri.parse("tel:" + number));
                                startActivity(intent2);
                            } else {
                                new DialerHelper().dialWithSimCard(ThreadActivity.this, number,
                                        PrefHelper.getIntVal("choose_default_sim_card_to_call", -1));
                            }
                        } else {
                            Intent intent2 = new Intent(Intent.ACTION_CALL);
                            intent2.setData(Uri.parse("tel:" + number));
                            startActivity(intent2);
                        }
                        // 延迟一段时间后再标记为本应用发起的呼叫
                        handler.postDelayed(() -> isAppTriggerCallAction = true,
                                needDelayLess() ? 60 : 100);
                    } else ToastUtils.showToast("请求失败!");
                }
            }

            @Override
            public void onError(String error) {
                AppAnomalyLoginUtil.errorTips(ThreadActivity.this, error);
            }
        });

    }

    /**
     * 是否需要延迟少一点
     */
    private boolean needDelayLess() {
        // True only for one device brand, which gets the 60 ms delay instead of 100 ms before
        // isAppTriggerCallAction is raised.
        return "OPPO".equals(Build.BRAND.toUpperCase());
    }

    //拨打后
    private void ini_dial_code() {
        // Runs on the first idle after an off-hook of a call placed here. It closes any earlier
        // dialog and the floating window, builds the wrap-up dialog, fills the duration and finds
        // the recording file.
        time = new Date().getTime();
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        if (floatWindow != null) {
            floatWindow.hideFloatWindow();
        }
        // The second assignment replaces the first dialog with one using the custom style.
        updateDialog = new Dialog(this);
        updateDialog = new Dialog(this, R.style.custom_dialog);
        updateDialog.setOwnerActivity(this);
        updateDialog.setContentView(R.layout.dialog_dial_finish3_1);
        // All widgets are looked up on this separately inflated view. The setContentView near the
        // end makes this view the dialog's content, so the listeners bound here are the live ones.
        View dialogContentView = LayoutInflater.from(this).inflate(R.layout.dialog_dial_finish3_1, null);
        Window dialogWindow = updateDialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        TextView title = dialogContentView.findViewById(R.id.tv_title);
        TextView name = dialogContentView.findViewById(R.id.tv_name);
        tv_duration = dialogContentView.findViewById(R.id.tv_duration);
        spinner = dialogContentView.findViewById(R.id.spinner);
        et_remark = dialogContentView.findViewById(R.id.et_remark);
        LinearLayout ll_auto_call = dialogContentView.findViewById(R.id.ll_auto_call);
        Button btn_confirm = dialogContentView.findViewById(R.id.btn_confirm);
        Button black_number = dialogContentView.findViewById(R.id.black_number);
        Button add_customer = dialogContentView.findViewById(R.id.add_customer);
        hint_text = dialogContentView.findViewById(R.id.hint_text);
        recyclerview_label = dialogContentView.findViewById(R.id.recyclerview_label);
        ImageView putMessage = dialogContentView.findViewById(R.id.putMessage);
        putMessage.setOnClickListener(v -> {
            new PutMessageUtils().message(this, phoneNumber);
        });
        hint_text.setOnClickListener(v -> {
            startActivityForResult(new Intent(this, CheckLabelActivity.class), 12);
        });
        title.setText(phoneNumber);
        name.setText(contactPerson);
        // Routed calls do not come from the call log. The marker displays as 0, and anything else
        // is shown as it stands.
        if (isCallType.equals("CallBack") || isCallType.equals("Sip")) {
            //小号回拨或 Sip
            if (durationTime == 3599 * 1000) {
                tv_duration.setText(TimeUtils.minutesSeconds(0));
            } else tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
        } else {
            //开启子线程,读取通话记录时间
            Observable.create((ObservableOnSubscribe<Cursor>) emitter -> {
                // Polls the newest call-log row every 50 ms on an io thread until that row is at
                // most about 3 s older than dialtime, or until a 10-second timer ends the stream.
                // The open cursor is passed to the main thread, which reads it and closes it.
                boolean[] isEmmit = {false};
                // Cut-off after 10 s. It raises the flag that stops the loop and completes the
                // stream. A match disposes it first.
                Disposable subscribe = Observable.timer(10000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        isEmmit[0] = true;
                        emitter.onComplete();
                    }
                });
                if (compositeDisposableLong != null) {
                    compositeDisposableLong.add(subscribe);
                }
                // Each pass makes a new query sorted by date descending, because the system may
                // write the log row some time after the call goes idle.
                while (!isEmmit[0]) {
                    Thread.sleep(50);
                    String select = "date DESC";
                    Cursor cur = resolver.query(CallLog.Calls.CONTENT_URI,
                            new String[]{
                                    CallLog.Calls.CACHED_NAME,
                                    CallLog.Calls.NUMBER,
                                    CallLog.Calls.DATE,
                                    CallLog.Calls.DURATION,
                                    CallLog.Calls.TYPE},
                            null,
                            null,
                            select // 排序
                    );
                    Log.d("aaa", "未查询到cursor");
                    // No rows yet, or no readable first row: close and try again on the next pass.
                    if (cur == null || cur.getCount() == 0 || !cur.moveToNext()) {
                        if (cur != null) {
                            cur.close();
                        }
                        continue;
                    }
                    long dialstime = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));

                    // Example: dialtime 1,000,000 and row DATE 998,500 give 1,500, which is
                    // accepted. A row from an older call at 900,000 gives 100,000, which is
                    // rejected. A row dated after dialtime gives a negative value and is also
                    // accepted.
                    long dial_time = dialtime - dialstime;
                    if (dial_time < 3000) {
                        Log.d("aaa", "查询到cursor");
                        isEmmit[0] = true;
                        // The cursor is handed over open. Only mismatched cursors are closed
                        // inside the loop.
                        emitter.onNext(cur);
                        subscribe.dispose();
                        break;
                    }
                    cur.close();
                }
                emitter.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Cursor>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Cursor cur) {
                            // Looks for phoneNumber in the three newest rows. The first row's
                            // duration and date are always saved as a fallback and are used when
                            // the third row also fails to match. With fewer rows than needed,
                            // nothing is set and durationTime keeps the marker.
                            if (cur != null && cur.getCount() > 0) {
                                if (cur.moveToFirst()) {
                                    String realphoneNumber = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                                    Date date1 = new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION)));
                                    // DURATION is in seconds. The Date round trip returns the same
                                    // long, and × 1000 gives milliseconds: 75 s becomes 75,000.
                                    // parseInt would throw beyond Integer.MAX_VALUE, about
                                    // 2,147,483 s.
                                    durationTime_else = Integer.parseInt(String.valueOf(date1.getTime() * 1000));
                                    Log.e("aaa123", "获取默认0时间:" + durationTime);
                                    system_call_date_else = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                    if (phoneNumber.equals(realphoneNumber)) {
                                        Date date5 = new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION)));
                                        durationTime = Integer.parseInt(String.valueOf(date5.getTime() * 1000));
                                        tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                        Log.e("aaa123", "获取的第一个时间1:" + durationTime);
                                        system_call_date = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                    } else if (cur.moveToNext()) {
                                        realphoneNumber = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                                        if (phoneNumber.equals(realphoneNumber)) {
                                            Date date2 = new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION)));
                                            durationTime = Integer.parseInt(String.valueOf(date2.getTime() * 1000));
                                            tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                            Log.e("aaa123", "获取的第二个时间2:" + durationTime);
                                            system_call_date = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                        } else {
                                            if (cur.moveToNext()) {
                                                realphoneNumber = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                                                if (phoneNumber.equals(realphoneNumber)) {
                                                    Date date3 = new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION)));
                                                    durationTime = Integer.parseInt(String.valueOf(date3.getTime() * 1000));
                                                    tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                                    Log.e("aaa123", "获取的第三个时间3:" + durationTime);
                                                    system_call_date = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                                } else {
                                                    // None of the three rows matched, so the newest
                                                    // row's values are used as they stand.
                                                    durationTime = durationTime_else;//取系统默认的
                                                    system_call_date = system_call_date_else;
                                                }
                                            }
                                        }
                                    }
                                } else Log.d("aaa", "未查询到");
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
        // Only the direct route ("默认", or an empty isCallType) looks for a local recording.
        // filterUploadRecord1 is tried before filterUploadRecord2.
        if (!isCallType.equals("CallBack") && !isCallType.equals("XsAxb") && !isCallType.equals("Sip")) {
            //查找本次通话的录音文件
            if (SystemUtil.filterUploadRecord1() != null) {
                file = SystemUtil.filterUploadRecord1();
                Log.e("aaa", "新文件检索111:" + file);
                int size = SystemUtil.getCallRecordFiles1().size();
                Log.e("aaa", "当前录音文件:" + size);
                // More than 2000 files in the recording folder triggers RecordHintUtil with the
                // chosen file's path.
                if (size > 2000 && file != null) {
                    new RecordHintUtil().RecordHint(this, file.getPath());
                }
            } else if (SystemUtil.filterUploadRecord2() != null) {
                file = SystemUtil.filterUploadRecord2();
                Log.e("aaa", "新文件检索222:" + file);
                int size = SystemUtil.getCallRecordFiles2().size();
                Log.e("aaa", "当前录音文件:" + size);
                if (size > 2000 && file != null) {
                    new RecordHintUtil().RecordHint(this, file.getPath());
                }
            } else {
                file = null;
                Log.e("aaa", "新文件检索333:" + file);
            }
        }

        // Styles the chosen intention and recolours any other row that currently has a view.
        // getChildAt returns null for rows without one, hence the null check.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView selectedTextView = view.findViewById(android.R.id.text1); // 获取选定项的TextView
                // 在这里处理选定项的样式，例如更改文本颜色、字体等
                selectedTextView.setTextColor(Color.parseColor("#3E3E3E"));
                selectedTextView.setTypeface(null, Typeface.NORMAL); // 更改字体样式
                selectedTextView.setTextSize(14); // 更改字体大小
                // 遍历所有可见的下拉项
                for (int i = 0; i < parent.getCount(); i++) {
                    View itemView = parent.getChildAt(i);
                    if (itemView != null && i != position) {
                        // 修改其他项的样式，例如将文本颜色设置为黑色
                        TextView itemTextView = itemView.findViewById(android.R.id.text1);
                        itemTextView.setTextColor(Color.BLACK);
                        selectedTextView.setTextColor(Color.parseColor("#3E3E3E"));
                        selectedTextView.setTextSize(14);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Preselects the third intention as the default.
        spinner.setSelection(2);
        ll_auto_call.setVisibility(View.GONE);
        // Blacklist dialog. It needs network and one of four fixed reasons, which becomes the
        // remark, and posts blackList/add. Any Black_AddBean reply closes the dialog.
        black_number.setOnClickListener(v -> {
            if (NetUtil22.getInstance().getNetWork(this)) {
                dialog_black_number = new Dialog(this);
                dialog_black_number = new Dialog(this, R.style.custom_dialog);
                dialog_black_number.setOwnerActivity(this);
                dialog_black_number.setContentView(R.layout.item_black_number);
                View blackContentView = LayoutInflater.from(this).inflate(R.layout.item_black_number, null);
                RadioButton radioButton1 = blackContentView.findViewById(R.id.radioButton1);
                RadioButton radioButton2 = blackContentView.findViewById(R.id.radioButton2);
                RadioButton radioButton3 = blackContentView.findViewById(R.id.radioButton3);
                RadioButton radioButton4 = blackContentView.findViewById(R.id.radioButton4);
                Button black_add_btn = blackContentView.findViewById(R.id.black_add_btn);
                Button black_add_cancle = blackContentView.findViewById(R.id.black_add_cancle);
                black_add_cancle.setOnClickListener(v1 -> dialog_black_number.dismiss());
                black_add_btn.setOnClickListener(v1 -> {
                    if (radioButton1.isChecked() || radioButton2.isChecked() ||
                            radioButton3.isChecked() || radioButton4.isChecked()) {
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
                            public void onSuccess(Object o) {
                                if (o instanceof Black_AddBean) {
                                    dialog_black_number.dismiss();
                                }
                            }

                            @Override
                            public void onError(String error) {
                                new AppAnomalyLoginUtil();
                                AppAnomalyLoginUtil.errorTips(ThreadActivity.this, error);
                            }
                        });
                    } else {
                        ToastUtils.showToast("请选择原因");
                    }
                });
                dialog_black_number.setContentView(blackContentView);
                dialog_black_number.setCanceledOnTouchOutside(false);
                dialog_black_number.show();
            } else {
                ToastUtils.showToast("暂无网络,请等待网络连接");
            }
        });
        // Opens the customer form prefilled with the dialog's name, number and remark, using
        // request code 3. onActivityResult has no branch for 3, so nothing follows when it
        // returns.
        add_customer.setOnClickListener(view -> {
            if (NetUtil22.getInstance().getNetWork(ThreadActivity.this)) {
                tvname = name.getText().toString();
                tvtitle = title.getText().toString();
                erRemak = et_remark.getText().toString();
                Intent intent = new Intent(ThreadActivity.this, Client_Admin_Add_Activity.class);
                intent.putExtra("name", tvname);
                intent.putExtra("phonenumber", tvtitle);
                intent.putExtra("remark", erRemak);
                intent.putExtra("crm_type", "APP拨打");
                startActivityForResult(intent, 3);
            } else {
                ToastUtils.showToast("暂无网络,请等待网络连接");
            }
        });
        // Confirm does nothing offline except show a toast, so the dialog stays open until a
        // retry.
        btn_confirm.setOnClickListener(v -> {
            if (NetUtil22.getInstance().getNetWork(ThreadActivity.this)) {
                ini_Btn_Confirm();
            } else {
                ToastUtils.showToast("暂无网络,请等待网络连接");
            }

        });
        updateDialog.setContentView(dialogContentView);
        // The dialog can only be closed by confirming, or by the risk path that dismisses it.
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        // show can throw if the activity window is gone by the time the call ends. The exception
        // is caught and logged.
        try {
            updateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Final step of a call. While durationTime holds the marker it warns and reads the call log
     * again instead of uploading, so the user confirms once more. Otherwise it marks the contact
     * called, closes the dialog, schedules the recording upload if there is audio, and sends the
     * full record over the placeholder id_.
     */
    private void ini_Btn_Confirm() {
        //如果通话时长没获取到,不允许上传
        if (durationTime == 3599 * 1000) {
            Toast.makeText(this, "暂未获取到通话时长,请检查是否开启 '读取通话记录' 权限,如果开启权限请等待几秒再尝试上传记录", Toast.LENGTH_LONG).show();
            // Re-reads the log into durationTime and the dialog's duration text, so a second tap
            // can pass this check.
            ini_GetSystem_CallDate();
        } else {
            iniUpdateThreadCallStatus();
            if (updateDialog != null) {
                updateDialog.dismiss();
            }
            // Taken before the timer starts, so the path recorded by RecordPath carries the
            // confirm time rather than the time the upload finally ran.
            long time_copy = new Date().getTime();
            // A zero-second call or a missing file uploads no audio. The record then goes out with
            // an empty url.
            if (durationTime > 0 && file != null) {
                Log.e("aaa", "从手机获取的录音地址" + file.getPath());
                Log.e("aaa", "上传的文件大小:" + file.length());
                // Multipart fields that go with the file: its name and the form field name "file".
                // The user id travels as a header.
                Map<String, okhttp3.RequestBody> params = new HashMap<>();
                params.put("filename", RequestBodyUtil.toRequestBody(file.getName()));
                params.put("name", RequestBodyUtil.toRequestBody("file"));
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("x-user-id", SPUtils.getStringFromSP("userid"));
                Timer timer;
                timer = new Timer();
                // Polls every 1500 ms, starting after 1500 ms, until renaming the file to its own
                // path succeeds. That success is taken as the file being ready: the timer is
                // cancelled and the upload runs exactly once. A failed tick returns and tries
                // again, unless the file is gone, which cancels the timer.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (file != null && file.renameTo(file)) {
                            timer.cancel();
                        } else {
                            if (file == null || !file.exists()) timer.cancel();
                            return;
                        }
                        Log.e("aaa", "文件上传filename:" + file.getName());
                        Log.e("aaa", "文件上传x-user-id:" + SPUtils.getStringFromSP("userid"));
                        Log.e("aaa", "文件上传file:" + file.getPath());
                        Log.e("aaa", "文件上传file:" + file.length());
                        String recordPath1 = file.getPath();
                        NetUtil22.getInstance().postInfoParMapHeaderMap_S4("/files", Record_FileBean.class, file, params, headerMap,
                                new NetUtil22.NetCallBack() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        if (o instanceof Record_FileBean) {
                                        }
                                    }

                                    @Override
                                    public void onError(String error) {
                                        Log.e("aaa", "上传的文件失败,录音上传失败,需要在这里记录录音文件地址,存储起来:");
                                        Log.e("aaa", "上传的文件失败的录地址:" + file.getPath());
                                    }
                                });

                        try {
                            // Stores number, time, whole seconds and file path through RecordPath.
                            // durationTime / 1000 is integer division, so 75,400 ms becomes 75
                            // before Math.round.
                            RecordPath.ini_Record_Path(phoneNumber, time_copy, Math.round(durationTime / 1000), recordPath1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1500, 1500);
            }
            JSONObject jsonObject = new JSONObject();
            try {
                Log.e("aaa", "system_call_date:" + system_call_date);
                Log.e("aaa", "durationTime:" + durationTime);
                // Date of the matched call-log row, not of the confirm tap. It is 0 if no row has
                // matched since the activity started.
                jsonObject.put("callDate", system_call_date);
                // Whole seconds: 75,000 ms is sent as 75.
                jsonObject.put("callDuration", Math.round(durationTime / 1000));
                jsonObject.put("callType", "6");
                jsonObject.put("intention", spinner.getSelectedItem().toString());
                jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
                // Text "null" comes from string concatenation of a missing name, see
                // contactPerson.
                if (contactPerson.equals("null")) {
                    jsonObject.put("customerName", "未知");
                } else
                    jsonObject.put("customerName", contactPerson);
                jsonObject.put("remark", et_remark.getText().toString());
                jsonObject.put("label", label);
                // The url is only the file name. The audio itself goes through the separate /files
                // upload.
                if (durationTime == 0 || file == null) {
                    jsonObject.put("url", "");
                } else {
                    jsonObject.put("url", file.getName());
                }
                jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Map<String, Object> map = new HashMap<>();
            Log.e("aaa", "id_:" + id_);
            // Sending the placeholder's id makes the server update the record created in
            // makePhoneCall instead of creating another.
            map.put("id", id_);
            map.put("x-user-id", SPUtils.getStringFromSP("userid"));
            map.put("app-version", ApkVersionCodeUtils.getVerName(this));
            map.put("x-forwarded-for", new IPTools().getLocalIpAddress(this));
            NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map, new NetUtil22.NetCallBack() {
                @Override
                public void onSuccess(Object o) {
                }

                @Override
                public void onError(String error) {
                    AppAnomalyLoginUtil.errorTips(ThreadActivity.this, error);
                }
            });
        }

    }

    /**
     * Tells the server this record's number was called and flips the matching contact in the open
     * popup. It relies on index and threadLeadsCallAdapter from the last contact tap.
     */
    private void iniUpdateThreadCallStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("phoneNumber", phoneNumber);
        mPresenter.startpostInfoHava1("/api/appPools/updateCallStatus", UpdateThreadCallStatusBean.class, map, "");
        listcall.get(index).setCalled(true);
        threadLeadsCallAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the 10-second cut-off timers of both call-log readers.
     */
    CompositeDisposable compositeDisposableLong = new CompositeDisposable();

    /**
     * Same call-log polling and three-row match as in ini_dial_code, run again when confirm finds
     * no duration yet. The dialog's duration text is updated in place, and dialtime is still that
     * of the original tap.
     */
    private void ini_GetSystem_CallDate() {
        Observable.create((ObservableOnSubscribe<Cursor>) emitter -> {
            boolean[] isEmmit = {false};
            Disposable subscribe = Observable.timer(10000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    isEmmit[0] = true;
                    emitter.onComplete();
                }
            });
            if (compositeDisposableLong != null) {
                compositeDisposableLong.add(subscribe);
            }
            while (!isEmmit[0]) {
                Thread.sleep(50);
                String select = "date DESC";
                Cursor cur = resolver.query(CallLog.Calls.CONTENT_URI,
                        new String[]{
                                CallLog.Calls.CACHED_NAME,
                                CallLog.Calls.NUMBER,
                                CallLog.Calls.DATE,
                                CallLog.Calls.DURATION,
                                CallLog.Calls.TYPE},
                        null,
                        null,
                        select // 排序条件
                );
                Log.d("aaa", "未查询到cursor");
                if (cur == null || cur.getCount() == 0 || !cur.moveToNext()) {
                    if (cur != null) {
                        cur.close();
                    }
                    continue;
                }
                long dialstime = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));

                long dial_time = dialtime - dialstime;
                if (dial_time < 3000) {
                    Log.d("aaa", "查询到cursor");
                    isEmmit[0] = true;
                    emitter.onNext(cur);
                    subscribe.dispose();
                    break;
                }
                cur.close();
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Cursor>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Cursor cur) {
                        // Identical matching rules to the first reader: the three newest rows,
                        // with the first row as the fallback.
                        if (cur != null && cur.getCount() > 0) {
                            if (cur.moveToFirst()) {
                                String realphoneNumber = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                                Date date1 = new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION)));
                                durationTime_else = Integer.parseInt(String.valueOf(date1.getTime() * 1000));
                                Log.e("aaa123", "获取默认0时间:" + durationTime);
                                system_call_date_else = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                if (phoneNumber.equals(realphoneNumber)) {
                                    Date date5 = new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION)));
                                    durationTime = Integer.parseInt(String.valueOf(date5.getTime() * 1000));
                                    tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                    Log.e("aaa123", "获取的第一个时间1:" + durationTime);
                                    system_call_date = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                } else if (cur.moveToNext()) {
                                    realphoneNumber = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                                    if (phoneNumber.equals(realphoneNumber)) {
                                        Date date2 = new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION)));
                                        durationTime = Integer.parseInt(String.valueOf(date2.getTime() * 1000));
                                        tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                        Log.e("aaa123", "获取的第二个时间2:" + durationTime);
                                        system_call_date = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                    } else {
                                        if (cur.moveToNext()) {
                                            realphoneNumber = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                                            if (phoneNumber.equals(realphoneNumber)) {
                                                Date date3 = new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION)));
                                                durationTime = Integer.parseInt(String.valueOf(date3.getTime() * 1000));
                                                tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                                Log.e("aaa123", "获取的第三个时间3:" + durationTime);
                                                system_call_date = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                            } else {
                                                durationTime = durationTime_else;//取系统默认的
                                                system_call_date = system_call_date_else;
                                            }
                                        }
                                    }
                                }
                            } else Log.d("aaa", "未查询到");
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
     * Preset amounts for the claim popup, refilled each time it opens.
     */
    List<String> liststr = new ArrayList<>();
    /**
     * Value of the called filter sent by inilist. The tabs set it.
     */
    private boolean iscall = false;

    /**
     * Route data from the filtration reply. sipNumber is callnumber with bindId appended, and only
     * the SIP branch sets it.
     */
    private String sipBindId;
    private String sipNumber;
    private String xsAxbBindId;
    /**
     * Normal-route data from the last filtration reply. updateRiskNumber reads its sessionId and
     * bindId when it is on.
     */
    SjtxFiltrationBean.CustomDataDTO.NormalDTO normalDTO;
    /**
     * Route of the current call: "", "默认", "CallBack", "XsAxb" or "Sip". It decides how
     * ini_dial_code gets the duration and whether a recording is searched for.
     */
    private String isCallType = "";
    private String floatWindow_str;
    private boolean dateShowUpdate;
    /**
     * Newest call-log row's duration and date, used when none of the three newest rows matches
     * phoneNumber.
     */
    private int durationTime_else = 0;
    private long system_call_date_else = 0L;
    /**
     * Call date taken from the matched log row and sent as callDate in the final upload.
     */
    private long system_call_date = 0L;

    //兼容LingPhone  CallReleased状态机 误判CallReleased（通话结束者）
    private boolean linphone_CallReleased_Type = false;

    /**
     * Follows the phone's call state after a dial. Off-hook of an app-placed call shows the
     * floating window and sets the flags onResume checks. The following idle, if this screen
     * placed the call, opens the wrap-up dialog once.
     */
    private class PhoneCallListener extends PhoneStateListener {

        String LOG_TAG = "LOGGING_123";

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            Log.i(LOG_TAG, "Status: " + state);  // 状态
            //      常量值	    描述
            // TelephonyManager.CALL_STATE_IDLE	    0	在手机状态为 空闲 的情况下回调的状态值
            //  TelephonyManager.CALL_STATE_RINGING	1   响铃状态
            //  TelephonyManager.CALL_STATE_OFFHOOK	2	在手机状态为 摘机 的情况下回调的状态值
            if (TelephonyManager.CALL_STATE_RINGING == state) {
                Log.i(LOG_TAG, "RINGING, number: " + incomingNumber);
            }
            // isPhoneCalling is set on any off-hook. The window and the onResume flag need
            // isAppTriggerCallAction, which is raised shortly after the dial intent.
            if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
                if (isAppTriggerCallAction) {
                    Log.d("aaa", LOG_TAG + ": 电话已拨出");
                    //兼容vivo y66 悬浮窗, 判断floatiwndow_type
                    if (floatWindow != null && PermissionUtils.getAppOps(ThreadActivity.this)
                            && !Build.MODEL.toUpperCase().equals("VIVO Y66")
                            && SPUtils.getStringFromSP("floatiwndow_type").equals("true")) {
                        // Example text: a number line, then a company line when a lead's company
                        // is known. A shop call has no company line unless a previous leads call
                        // left one.
                        floatWindow_str = "";
                        if (!phoneNumber.isEmpty()) {
                            floatWindow_str = floatWindow_str + "号码:" + phoneNumber;
                        }
                        if (companyName != null && !companyName.isEmpty()) {
                            floatWindow_str = floatWindow_str + "\n公司名称:" + companyName;
                        }
                        floatWindow.hideFloatWindow();
                        floatWindow.initFloatWindow("" + contactPerson, floatWindow_str);
                        floatWindow.showFloatWindow();
                    }
                    //激活
                    isSystemReleaseCallAction = true;
                }
                isPhoneCalling = true;
            }
            // The wrap-up dialog needs both a seen off-hook and a call placed here. is_myself_dail
            // is cleared right after, so later idles do nothing until the next dial.
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                Log.i(LOG_TAG, "IDLE");

                if (isPhoneCalling && is_myself_dail) {
                    ini_dial_code();
                    is_myself_dail = false;
                    //隐藏悬浮窗
                    if (floatWindow != null && PermissionUtils.getAppOps(ThreadActivity.this)) {
                        floatWindow.hideFloatWindow();
                    }
                }
                // Reset on every idle, so the next call starts from no off-hook.
                isPhoneCalling = false;
            }
        }
    }

    /**
     * Bottom popup for choosing and claiming pools. It first loads the leads pools, and two tabs
     * reload the list by type. The PoolsListBean reply in onSuccess fills recyc_sync_file and
     * handles both the select and the claim taps.
     */
    private void iniSync_Thread_File() {
        ScreenUtils.backgroundAlpha(0.5f, this);
        View popuView = ((LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_pop_sync_thread_file, null, false);
        popupWindow_sync_thread = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置PopUpWindow的宽和高
        popupWindow_sync_thread.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow_sync_thread.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        //点击外面的控件也可以使得PopUpWindow dimiss
        recyc_sync_file = popuView.findViewById(R.id.recyc_sync_file);
        ImageView out = popuView.findViewById(R.id.out);
        LinearLayout ll_leads = popuView.findViewById(R.id.ll_leads);
        LinearLayout ll_shop = popuView.findViewById(R.id.ll_shop);
        View xian_leads = popuView.findViewById(R.id.xian_leads);
        View xian_shop = popuView.findViewById(R.id.xian_shop);
        TextView leads = popuView.findViewById(R.id.leads);
        TextView shop = popuView.findViewById(R.id.shop);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyc_sync_file.setLayoutManager(linearLayoutManager);

        // The close icon only dismisses. The list, type and name are untouched unless a pool is
        // chosen.
        out.setOnClickListener(view -> popupWindow_sync_thread.dismiss());
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        map.put("type", "leads");
        mPresenter.startpostInfoHava1("/api/appPools/poolsList", PoolsListBean.class, map, "");
        ll_leads.setOnClickListener(view -> {
            leads.setTextColor(Color.rgb(0, 0, 0));
            shop.setTextColor(Color.rgb(153, 153, 153));
            xian_leads.setBackgroundResource(R.drawable.bc_xian2);
            xian_shop.setBackgroundResource(R.drawable.bc_xian1);
            Map<String, Object> map1 = new HashMap<>();
            map1.put("userId", SPUtils.getStringFromSP("userid"));
            map1.put("type", "leads");
            mPresenter.startpostInfoHava1("/api/appPools/poolsList", PoolsListBean.class, map1, "");
        });
        ll_shop.setOnClickListener(view -> {
            leads.setTextColor(Color.rgb(153, 153, 153));
            shop.setTextColor(Color.rgb(0, 0, 0));
            xian_leads.setBackgroundResource(R.drawable.bc_xian1);
            xian_shop.setBackgroundResource(R.drawable.bc_xian2);
            Map<String, Object> map1 = new HashMap<>();
            map1.put("userId", SPUtils.getStringFromSP("userid"));
            map1.put("type", "shop");
            mPresenter.startpostInfoHava1("/api/appPools/poolsList", PoolsListBean.class, map1, "");
        });
        Pop_Utils pop_utils = new Pop_Utils();
        // Pop_Utils attaches its dismiss and outside-touch behaviour to the popup. The window
        // dimming set above depends on it being undone there.
        pop_utils.poplisten(popupWindow_sync_thread, this);
        pop_utils.setPopupDis(popupWindow_sync_thread, popuView, this);
        View view = LayoutInflater.from(this).inflate(R.layout.popuwindow_utils, null);
        popupWindow_sync_thread.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow_sync_thread.setTouchable(true);
    }

    private RecyclerView recyclerview_label;
    private TextView hint_text;

    /**
     * Code 12 returns tags from CheckLabelActivity and redraws the chips in the open wrap-up
     * dialog. Code 11 returns from the detail screen and reloads the list. A null data intent for
     * 12 keeps the old label.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("aaa", "fragment中的onActivityResult回调" + requestCode);
        if (requestCode == 12) {
            if (data == null) {
                return;
            }
            label = data.getStringExtra("label");
            Log.e("aaa", "获取到的标签:" + label);
            list_label.clear();
            // Example: "A,B" gives two chips, while "" or "  " gives none and brings back the
            // hint. The stored label keeps its original text in every case.
            if (!label.trim().isEmpty()) {
                String[] split = label.split(",");
                for (int i = 0; i < split.length; i++) {
                    list_label.add(split[i]);
                }
            }
            if (list_label.size() > 0) {
                hint_text.setVisibility(View.GONE);
                recyclerview_label.setVisibility(View.VISIBLE);
                CallLabelAdapter callLabelAdapter = new CallLabelAdapter(list_label, this);
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
                recyclerview_label.setLayoutManager(flexboxLayoutManager);
                recyclerview_label.setAdapter(callLabelAdapter);
                // Tapping a chip opens the label picker again with the same request code.
                callLabelAdapter.setCallCallBack(new CallLabelAdapter.CallCallBack() {
                    @Override
                    public void onClick() {
                        Intent intent1 = new Intent(ThreadActivity.this, CheckLabelActivity.class);
                        startActivityForResult(intent1, 12);
                    }
                });
            } else {
                hint_text.setVisibility(View.VISIBLE);
                recyclerview_label.setVisibility(View.GONE);
            }
        } else if (requestCode == 11) {
            inilist();
        }

    }

    /**
     * Name and number read from the wrap-up dialog when the customer form is opened.
     */
    private String tvname;
    private String tvtitle;

    /**
     * Set to the current time when the placeholder is accepted.
     */
    private long callDate;
    private String id_;

    /**
     * Returns the MD5 of the UTF-8 bytes as 32 uppercase hex characters, or "" on any exception.
     * For each byte, >>> 4 & 0xf gives the high nibble despite sign extension: byte 0xAB becomes
     * int 0xFFFFFFAB, shifting gives 0x0FFFFFFA, masking gives 0xA, then & 0xf on the byte gives
     * 0xB, so the output is "AB".
     */
    public static final String MD5(String s) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] btInput = s.getBytes("utf-8");

            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();

            int j = md.length;
            char[] str = new char[j * 2];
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
}
