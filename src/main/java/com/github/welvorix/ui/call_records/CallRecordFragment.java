package com.github.welvorix.ui.call_records;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.provider.MediaStore;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.github.welvorix.adapter.CallLabelAdapter;
import com.github.welvorix.adapter.CompanyCallDate_Adapter;
import com.github.welvorix.adapter.Hand_Adapter;
import com.github.welvorix.adapter.Recognition_Phone_Adapter;
import com.github.welvorix.adapter.SearchAdapater;
import com.github.welvorix.bean.AddRecognitionPhoneBean;
import com.github.welvorix.bean.AppCompanyCallData_Bena;
import com.github.welvorix.bean.AppExportConditionBean;
import com.github.welvorix.bean.Black_AddBean;
import com.github.welvorix.bean.Black_VerifyBean;
import com.github.welvorix.bean.CrmListBean;
import com.github.welvorix.bean.Delete_NumberBean;
import com.github.welvorix.bean.GetDepartmentId_Bean;
import com.github.welvorix.bean.HandNumberBean;
import com.github.welvorix.bean.OcrPhoneBean;
import com.github.welvorix.bean.Phone_MessageBean;
import com.github.welvorix.bean.Record_FileBean;
import com.github.welvorix.bean.SjtxFiltrationBean;
import com.github.welvorix.bean.Staff_Bean;
import com.github.welvorix.bean.VipExperienceBean;
import com.github.welvorix.bean.VipTypeBean;
import com.github.welvorix.bean.page.PageStatusEvent;
import com.github.welvorix.bean.task.TaskInfoBean;
import com.github.welvorix.models.database.entitiy.PhoneEntity;
import com.github.welvorix.models.database.repository.CallDetailRepository;
import com.github.welvorix.models.database.repository.PhoneRepository;
import com.github.welvorix.mvp.Constant22;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.ui.BaseFragment;
import com.github.welvorix.ui.autophoto.TakePhoto;
import com.github.welvorix.ui.client_admin.Client_Admin_Add_Activity;
import com.github.welvorix.ui.customer.CheckLabelActivity;
import com.github.welvorix.ui.customer.Customer_Details;
import com.github.welvorix.ui.my.RealNameAuthenticationActivity;
import com.github.welvorix.ui.vip.RenewIndexActivity;
import com.github.welvorix.utils.ApkVersionCodeUtils;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.CallRecordingCheckUtil;
import com.github.welvorix.utils.ColorUtil;
import com.github.welvorix.utils.DeviceInfoUtils;
import com.github.welvorix.utils.DialerHelper;
import com.github.welvorix.utils.FileUtil;
import com.github.welvorix.utils.FileUtils;
import com.github.welvorix.utils.FloatWindow;
import com.github.welvorix.utils.IPTools;
import com.github.welvorix.utils.LiveBus;
import com.github.welvorix.utils.LoadUtil2;
import com.github.welvorix.utils.PermissionUtils;
import com.github.welvorix.utils.PhotoUtils;
import com.github.welvorix.utils.PopCall3s;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.PutMessageUtils;
import com.github.welvorix.utils.RecordHintUtil;
import com.github.welvorix.utils.RecordPath;
import com.github.welvorix.utils.RequestBodyUtil;
import com.github.welvorix.utils.ResourceUtils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.SystemUtil;
import com.github.welvorix.utils.TimeUtils;
import com.github.welvorix.utils.ToastUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.dalnovel.phone.R;
import com.dalnovel.phone.data.net.api.impl.RepositoryNetManagerImpl;
import com.dalnovel.phone.domain.model.PhoneValidateModel;
import com.dalnovel.phone.domain.repository.RepositoryManager;
import com.dalnovel.phone.presentation.presenter.PhoneListPresenter;
import com.dalnovel.phone.presentation.presenter.PhoneRecordPresenter;
import com.dalnovel.phone.presentation.presenter.PhoneValidatePresenter;
import com.dalnovel.phone.presentation.presenter.UploadCallPresenter;
import com.dalnovel.phone.presentation.presenter.UploadRecordPresenter;
import com.dalnovel.phone.presentation.presenter.impl.PhoneListPresenterImpl;
import com.dalnovel.phone.presentation.presenter.impl.PhoneRecordPresenterImpl;
import com.dalnovel.phone.presentation.presenter.impl.PhoneValidatePresenterImpl;
import com.dalnovel.phone.presentation.presenter.impl.UploadCallPresenterImpl;
import com.dalnovel.phone.presentation.presenter.impl.UploadRecordPresenterImpl;
import com.dalnovel.phone.yl.Helper.DialRecordHelper.DialRecordUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import khangtran.preferenceshelper.PrefHelper;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for the local call-record presenter and the phone presenters built in onCreate,
 * and as the click listener of the number field. The fields below hold both the widgets bound by
 * ButterKnife and the state of the call in progress, which the dial, listener and upload methods
 * read and overwrite in turn.
 */
public class CallRecordFragment extends BaseFragment implements CallRecordView, PhoneValidatePresenter.View, PhoneRecordPresenter.View, PhoneListPresenter.View, View.OnClickListener {
    @BindView(R.id.card2)
    CardView card2;
    /**
     * Server id of the record created by makePhoneCall's placeholder upload. The result uploads
     * send it as "id" next to x-user-id so they refer to that same call, and updateRiskNumber adds
     * it only when its argument asks for it.
     */
    private String id_;
    @BindView(R.id.phone_mnodel)
    TextView phone_mnodel;
    @BindView(R.id.phone_no)
    EditText phoneNo;
    @BindView(R.id.totalCall)
    TextView totalCall;
    @BindView(R.id.totalPickUp)
    TextView totalPickUp;
    @BindView(R.id.intercept)
    TextView intercept_num;
    @BindView(R.id.totalIntention)
    TextView totalIntention;
    @BindView(R.id.totalDuration)
    TextView totalDuration;
    @BindView(R.id.intentionP)
    TextView intentionP;
    @BindView(R.id.et_filter_dlete_ima)
    ImageView et_filter_dlete_ima;
    @BindView(R.id.et_filter)
    EditText et_filter;
    @BindView(R.id.ll_packup)
    LinearLayout ll_packup;
    @BindView(R.id.derive_date)
    LinearLayout derive_date;
    @BindView(R.id.staff_userima)
    ImageView staff_userima;
    /**
     * Filter definitions returned by appExportCondition. Its size decides how many empty slots
     * list_search gets, and the reset button of the filter panel loops over it, so that button
     * expects the definitions to have loaded.
     */
    private List<AppExportConditionBean.DataDTO> appExportConditionBean;
    /**
     * Id of the department chosen in the company panel, sent as departmentId whenever the staff of
     * a department are requested.
     */
    String value_str = "";
    @BindView(R.id.staff_text)
    TextView staff_text;
    @BindView(R.id.ll_lase_date)
    LinearLayout ll_lase_date;
    @BindView(R.id.staff_name)
    TextView staff_name;
    @BindView(R.id.ll_next_date)
    LinearLayout ll_next_date;
    @BindView(R.id.department_text)
    TextView department_text;
    /**
     * Staff of the current department; index_staff points into it so the previous and next buttons
     * can step through the list without another request.
     */
    List<Staff_Bean.DataDTO> data_staff;
    @BindView(R.id.recyc_companycalldata)
    RecyclerView recyc_companycalldata;
    @BindView(R.id.gl_keyboard)
    View keyboard;
    @BindView(R.id.listSize)
    TextView listSize;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    String staffId = "";
    public static final int TAKE_PHOTO = 1;
    @Inject
    CallDetailRepository callDetailRepository;
    /**
     * Request code passed when asking for the storage permission before an export.
     */
    private int REQUEST_CODE = 0;
    public static CallRecordFragment newInstance() {
        return new CallRecordFragment();
    }
    CallRecordPresenter callRecordPresenter;
    PopupWindow popupWindow_get_three_vip;
    PopupWindow popupWindow_department_text;
    PopupWindow popupWindow_staff_text;
    /**
     * One CrmListBean per export condition, kept sorted by index. ini_list and the export write
     * each one into the query as key "<index>" with its value, so with three conditions the JSON
     * gets the keys "0", "1" and "2", with "" for conditions the user left empty.
     */
    List<CrmListBean> list_search=new ArrayList<>();
    /**
     * Set to a Mhandler in onCreateView before the network-check thread starts, so that thread
     * never posts to a null handler.
     */
    public Handler mHandler;
    PopupWindow popupWindow_filtration;
    private Object customerName_long="";
    private Object remark_long="";
    @BindView(R.id.ll_screen)
    LinearLayout ll_screen;
    FloatWindow floatWindow;
    @BindView(R.id.ll_all_search)
    LinearLayout ll_all_search;
    @BindView(R.id.popuwindow_btn_true)
    Button popuwindow_btn_true;
    @BindView(R.id.popuwindow_btn_false)
    Button popuwindow_btn_false;
    @BindView(R.id.delete_all_search)
    ImageView delete_all_search;
    @BindView(R.id.tv_cross)
    LinearLayout tv_cross;
    @BindView(R.id.tv_start)
    LinearLayout tv_start;
    @BindView(R.id.recognition)
    ImageView recognition;
    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.network_type)
    LinearLayout network_type;
    @BindView(R.id.rl_admin)
    RelativeLayout rl_admin;
    @BindView(R.id.rl_staff)
    RelativeLayout rl_staff;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.today_time)
    TextView today_time;
    @BindView(R.id.recyc_Search)
    RecyclerView recycyclerview_Search;
    private EditText tv_name;               //用户名
    private EditText et_remark;             //备注
    private TextView tv_duration;           //通话时长
    /**
     * Date column of the call-log row matched to the last call; the result uploads send it as
     * callDate for calls that are not XsAxb or Sip.
     */
    private long system_call_date = 0l;
    private Spinner spinner;                //意向
    private TextView hint_text;
    private Button btn_call_next;
    /**
     * Holds the dialled digits, one string each, in the order shown. show334PhoneNum rebuilds the
     * field from it, so every edit must keep this list and the field text in step.
     */
    private List<String> phoneNumList = new ArrayList<>();
    /**
     * Obtained from the application context when the fragment object is created, before onAttach,
     * so it does not depend on an attached activity.
     */
    Vibrator vibrator = (Vibrator) ReflectionUtils.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
    private ContentResolver resolver;      //获取通话记录
    /**
     * Set once the placeholder upload succeeds; searchLastCallEnd looks for log rows dated after
     * it.
     */
    private long callDate;
    /**
     * Duration in milliseconds of the newest call-log row, used as the fallback when none of the
     * first three rows carries the dialled number.
     */
    private int durationTime_else;
    private RecyclerView recyclerview_label;
    /**
     * Kept so ini_list can remove the previous scroll listener before adding a new one; without
     * the removal every reload would add one more listener to the same RecyclerView.
     */
    private RecyclerView.OnScrollListener listScrollListener;
    private SimpleDateFormat simpleDateFormat;
    private SearchAdapater searchAdapater;
    Dialog dialog_black_number;
    /**
     * Set 60 or 100 ms after the dial starts and read by PhoneCallListener on OFFHOOK; onResume
     * clears it together with isSystemReleaseCallAction once both are true.
     */
    boolean isAppTriggerCallAction = false;
    boolean isSystemReleaseCallAction = false;
    @Inject
    PhoneRepository phoneRepository;
    private String phonetext;
    private Dialog updateDialog;
    /**
     * Main-thread handler. makePhoneCall schedules the delayed isAppTriggerCallAction flag on it,
     * and ini_direct_date uses it to get back to the main thread from its polling thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    private TelephonyManager mTelephOnyManager;
    int index_staff;
    /**
     * Cursor index used by the keypad. iseditindext tells the text watcher what to do with it: 1
     * puts the cursor at the end, 2 restores it after a tap inside the number, 3 places it after a
     * digit inserted inside, and 4 leaves it alone after a clear.
     */
    int editindext = 0;
    int iseditindext = 1;
    private Disposable disposable;
    private int duration = 0;
    List<String> list;
    Map<String, Object> map = new HashMap<>();
    LoadUtil2 loadUtil;
    /**
     * Duration in seconds read from the call log by getDialDetails and getDialRecord; every
     * successful result upload sets it back to 0.
     */
    private long audioFileVoiceTime = 0;
    /**
     * Duration of the last call in milliseconds. 3599000 equals 59 min 59 s and marks "not read
     * yet": onCallClick resets to it, the log polls overwrite it, and ini_Btn_Confirm refuses to
     * upload while it still holds that value.
     */
    private int durationTime = 3599000;
    TelephonyManager telephonyManager;                        //通话监听服务
    private PhoneCallListener phoneListener;
    /**
     * Set only after makePhoneCall's placeholder upload succeeds. PhoneCallListener opens the
     * result flow on idle only when this and isPhoneCalling are both true, then clears it, so one
     * dial yields at most one result.
     */
    boolean is_myself_dail = false;
    String phoneNumber;
    /**
     * Time of the last accepted tap, shared by the 1 s throttle of the department and staff
     * buttons and the 3 s throttle of the dial button, so a tap accepted by one also restarts the
     * window of the others.
     */
    private long newtime = 0;
    String name;
    UploadRecordPresenter uploadRecordPresenter;
    String userPhone;
    String userId;
    private File file;
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    /**
     * True from OFFHOOK until the next idle state; it is cleared early when a number is refused so
     * no result flow follows.
     */
    private boolean isPhoneCalling = false;
    private String tvname = "";
    private String tvtitle = "";
    private String erRemak = "";
    PhoneListPresenter phoneListPresenter;
    /**
     * Set from each sjtxFiltration answer and cleared at the start of every verify3 answer. When
     * its isBon() is true, its sessionId and bindId are written into the uploads after the
     * call-type ones, so they replace them.
     */
    SjtxFiltrationBean.CustomDataDTO.NormalDTO normalDTO;
    List<PhoneEntity> phoneEntities;
    /**
     * Comma-separated labels returned by CheckLabelActivity; makePhoneCall resets it to empty for
     * each new call.
     */
    private String label = "";
    /**
     * Text returned by Client_Admin_Add_Activity; makePhoneCall resets it to "false", which
     * Boolean.valueOf turns into false in the result upload.
     */
    private String crm = "";
    List<String> list_label = new ArrayList<>();
    private PopupWindow popupWindow_Recognition;
    private PopupWindow popupWindow_Recognition_style;
    private PopupWindow popupWindow_delete_long;
    boolean is_wifi_speed = true;
    private String photoPath;
    private long system_call_date_else;
    private String xsAxbBindId;
    /**
     * Moment the dial was requested. A call-log row counts as this call when dialtime minus its
     * date is under 3000 ms, so with dialtime 100000 a row dated 98500 (difference 1500) is taken
     * and one dated 90000 (difference 10000) is not.
     */
    private long dialtime;
    private String callBackSessionId;
    private String sipBindId;
    private long time;
    private String sipNumber;
    /**
     * Set only when the Sip branch dials; the linphone_CallReleased observer acts only while it is
     * true and clears it afterwards, so later release events do nothing.
     */
    private boolean linphone_CallReleased_Type = false;
    /**
     * How the last call was placed: "默认", "CallBack", "XsAxb" or "Sip", or empty before the first
     * call. The dialog, the polls and every upload branch on it.
     */
    private String isCallType = "";
    /**
     * Row of the list dialled through its long-press menu, or -1 when the number came from the
     * keypad; ini_dial_code resets it after reading it.
     */
    private int current_position = -1;
    private boolean isEventBusRegistered = false;
    private List<HandNumberBean.DataDTO> dataDTOList;
    /**
     * Snapshot of dataDTOList taken in makePhoneCall. ini_list swaps dataDTOList for a new list on
     * each reload, so the dialog reads names through this copy and current_position still points
     * at the row that was dialled.
     */
    private List<HandNumberBean.DataDTO> dataDTOList_copy;
    /**
     * Debounce for the list reload: each text change removes the pending runnable and posts it
     * again 500 ms later, so only the last change of a burst reaches ini_list.
     */
    Handler handlersearch = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ini_list();
        }
    };

    PhoneRecordPresenter phoneRecordPresenter;
    PhoneValidatePresenter phoneValidatePresenter;
    /**
     * onActivityResult skips its request-code 11 and 12 handling when the code equals this value.
     */
    private final int MODIFY_PHONEENTITY_REQUESTCODE = 102;
    UploadCallPresenter uploadCallPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection has to happen here, before onCreate, which hands the injected phoneRepository
        // to two presenters.
        getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read through PrefHelper, while the requests in this class take the user id and phone
        // from SPUtils keys instead.
        userId = PrefHelper.getStringVal("KEY_USER_ID", "");
        userPhone = PrefHelper.getStringVal("KEY_PHONE", "");

        phoneEntities = new ArrayList<>();

        callRecordPresenter = new CallRecordPresenter(phoneRepository, this);
        RepositoryManager repositoryManager = RepositoryNetManagerImpl.getRepositoryManager();
        phoneValidatePresenter = new PhoneValidatePresenterImpl(repositoryManager.getUserRepository(), this);
        uploadCallPresenter = new UploadCallPresenterImpl(repositoryManager.getPhoneNetRepository());
        phoneRecordPresenter = new PhoneRecordPresenterImpl(phoneRepository, this);
        phoneListPresenter = new PhoneListPresenterImpl(repositoryManager.getPhoneNetRepository(), this);
        uploadRecordPresenter = new UploadRecordPresenterImpl(repositoryManager.getPhoneNetRepository());
        // The listener is created here but only registered in makePhoneCall after the placeholder
        // upload succeeds, and unregistered in onDestroyView.
        telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        phoneListener = new PhoneCallListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_call_recoder_list, container, false);
        ButterKnife.bind(this, view);
        ColorUtil colorUtil=new ColorUtil();
        colorUtil.UIrl(header,getActivity());
        // Stays hidden until ini_list receives a message while the typed number has more than 10
        // characters.
        phone_mnodel.setVisibility(View.INVISIBLE);
        // Created before the polling thread below starts, because that thread sends its ticks to
        // mHandler.
        mHandler = new Mhandler();
        list = new ArrayList<String>();
        resolver =getActivity().getContentResolver();

        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        loadUtil = new LoadUtil2();
        phoneNo.setOnClickListener(this);
        phoneNo.setCursorVisible(true);

        SpannableString s = new SpannableString("请输入电话号码");
        //设置输入框提示文字字体大小
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(20, true);
        // The span covers the whole hint text; the true argument makes 20 a size in dip rather
        // than pixels.
        s.setSpan(ass, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneNo.setHint(s);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Loads the local call list once; the watcher added next reloads it on each change of the
        // number.
        callRecordPresenter.getAllNorCall();
        // Adds the cursor and local-filter watcher first; the list-reload watcher is added further
        // down, so both run on every change of the field.
        initInputNumberEvent(phoneNo);
        //禁止系统键盘弹出
        phoneNo.setShowSoftInputOnFocus(false);
        //隐藏输入法
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mTelephOnyManager = (TelephonyManager) getActivity().getSystemService(getActivity().TELEPHONY_SERVICE);
        is_wifi_speed = true;
        // Checks the network every 3 s until onDestroyView sets is_wifi_speed to false. The thread
        // is never interrupted, so it ends after its current sleep, and each pass asks Mhandler on
        // the main thread to show or hide the offline banner.
        new Thread() {
            @Override
            public void run() {
                while (is_wifi_speed) {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //向主线程发信号
                    Message message = Message.obtain();
                    message.what = 1;
                    mHandler.sendMessage(message);

                }
            }
        }.start();


        et_filter_dlete_ima.setVisibility(View.GONE);

        // Second watcher on the same field: it shows the clear icon and restarts the 500 ms
        // debounce, so typing 11 digits 100 ms apart triggers a single ini_list 500 ms after the
        // last digit.
        phoneNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et_filter_dlete_ima.setVisibility(View.VISIBLE);
                handlersearch.removeCallbacks(runnable);
                handlersearch.postDelayed(runnable, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the clear icon again once the field is empty, after onTextChanged has just
                // shown it.
                if (phoneNo.getText().toString().equals("")) {
                    et_filter_dlete_ima.setVisibility(View.GONE);

                }

            }
        });
        et_filter_dlete_ima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing both keeps the digit list and the field in step. ini_list runs at once,
                // and the text change schedules one more reload 500 ms later.
                phoneNumList.clear();
                phoneNo.setText("");
                //重新加载数据
                ini_list();
            }
        });

        tv_cross.setOnClickListener(v -> {
            // Mode 4 tells the cursor watcher not to move the cursor for this clear.
            iseditindext = 4;
            phoneNumList.clear();
            //清除当前号码
            phoneNo.setText("");
        });
        // Pastes the clipboard only when its text is digits only; text such as "138 0013" is
        // refused because the space fails ^[0-9]*$.
        tv_start.setOnClickListener(v -> {
            //得到ClipboardManager
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            //如果系统剪贴板不为空,且有纯文本类型数据
            if (cm != null && cm.hasPrimaryClip()) {
                //获取文本类型剪辑数据源
                ClipData clipData = cm.getPrimaryClip();
                // Reads only the first clip item. A clip without text gives null, which skips the
                // refusal, and setting null empties the field without touching the digit list.
                CharSequence charSequence = clipData.getItemAt(0).getText();
                //如果不为空,且不为空字符,且不是数字
                if (charSequence != null && charSequence.length() > 0 && !charSequence.toString().matches("^[0-9]*$")) {
                    ToastUtils.showToast("粘贴内容仅能为数字");
                } else {
                    //显示到viewid
                    phoneNo.setText(charSequence);
                    //将控件上的号码添加到集合
                    if (!TextUtils.isEmpty(charSequence)) {
                        // Rebuilds the digit list from the field so later keypad edits start from
                        // the pasted number.
                        phoneNumList.clear();
                        for (char cc : phoneNo.getText().toString().toCharArray()) {
                            phoneNumList.add(cc + "");
                        }
                    }
                }

            }

        });
        //设置输入框输入游标显示
        et_filter.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The keypad sits where the system keyboard would, so it is hidden while the
                // filter field has focus and shown again, with the system keyboard closed, when
                // focus leaves.
                if (hasFocus) {
                    //获得焦点处理
                    keyboard.setVisibility(View.GONE);
                } else {
                    //失去焦点处理
                    keyboard.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_filter.getWindowToken(), 0);

                }
            }
        });
        // First load of the remote list for the current number and filters.
        ini_list();

        recognition.setOnClickListener(v -> {
            // Stores the style before the permission check, so it is set even when the permission
            // request runs instead of the popups.
            SPUtils.putString2SP("style", "hand");
            boolean b1 = PermissionUtils.checkPermission(getActivity(), Manifest.permission.CAMERA);
            if (b1) {
                // A text_vip of 0 offers the free-trial popup; any other whole number goes to the
                // recognition choice popup. The stored string has to parse as a long.
                if (Long.valueOf(SPUtils.getStringFromSP("text_vip")) == 0) {
                    ScreenUtils.backgroundAlpha(0.5f, getActivity());
                    LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View popupView = inflater1.inflate(R.layout.item_get_three_vip, null, false);
                    popupWindow_get_three_vip = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow_get_three_vip.setWidth(WindowManager.LayoutParams.MATCH_PARENT); // 全屏
                    popupWindow_get_three_vip.setHeight(WindowManager.LayoutParams.MATCH_PARENT); // 全屏
                    TextView btn_cancle = popupView.findViewById(R.id.btn_cancle);
                    TextView btn_getvip = popupView.findViewById(R.id.btn_getvip);
                    btn_cancle.setOnClickListener(vb -> {
                        popupWindow_get_three_vip.dismiss();
                    });
                    // On code 200 the trial is recorded locally by setting text_vip to "19", so
                    // the next tap on the recognition button skips this popup; any other code only
                    // shows a toast.
                    btn_getvip.setOnClickListener(vb -> {
                        Map<String, Object> map = new HashMap<>();
                        map.put("userId", SPUtils.getStringFromSP("userid"));
                        map.put("shippingType", "recognition_30");
                        NetUtil22.getInstance().postInfoHava1("/api/orders/experienceMember", VipExperienceBean.class, map, "", new NetUtil22.NetCallBack() {
                            @Override
                            public void onSuccess(Object t) {
                                if (t instanceof VipExperienceBean) {
                                    VipExperienceBean vipBean = (VipExperienceBean) t;
                                    if (vipBean.getCode() == 200) {
                                        SPUtils.putString2SP("pay_successful", "true");
                                        SPUtils.putString2SP("text_vip", "19");
                                        ToastUtils.showToast("恭喜您成功领取了三天新人会员");
                                        popupWindow_get_three_vip.dismiss();
                                        LiveBus.get().postEvent("get_three_day_vip", "", true);
                                    } else {
                                        ToastUtils.showToast("会员已领完");
                                    }
                                }
                            }

                            @Override
                            public void onError(String message) {
                                AppAnomalyLoginUtil.errorTips(getActivity(), message);
                            }
                        });
                    });
                    Pop_Utils pop_utils = new Pop_Utils();
                    pop_utils.poplisten(popupWindow_get_three_vip, getActivity());
                    pop_utils.setPopupDis(popupWindow_get_three_vip, popupView, getActivity());
                    inflater1 = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                    View anchor = inflater1.inflate(R.layout.item_recognition_style, null);
                    popupWindow_get_three_vip.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
                    // 使其聚集 ，要想监听按钮事件，必须要获得焦点
                    popupWindow_get_three_vip.setTouchable(true);
                } else {
                    // Both recognition rows start hidden; the getAuthority answer reveals ll1 for
                    // recognition_30 and ll2 for recognition_90.
                    ScreenUtils.backgroundAlpha(0.5f, getActivity());
                    LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View popupView = inflater1.inflate(R.layout.item_recognition_style, null, false);
                    popupWindow_Recognition_style = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow_Recognition_style.setWidth(WindowManager.LayoutParams.MATCH_PARENT); // 全屏
                    popupWindow_Recognition_style.setHeight(WindowManager.LayoutParams.MATCH_PARENT); // 全屏

                    TextView hand_recognition = popupView.findViewById(R.id.hand_recognition);
                    TextView auto_recognition = popupView.findViewById(R.id.auto_recognition);
                    LinearLayout ll1 = popupView.findViewById(R.id.ll1);
                    LinearLayout ll2 = popupView.findViewById(R.id.ll2);
                    Button leave_vip_btn = popupView.findViewById(R.id.leave_vip_btn);
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.GONE);
                    {
                        Map<String, Object> map = new HashMap<>();
                        map.put("userId", SPUtils.getStringFromSP("userid"));
                        NetUtil22.getInstance().getInfoHava("/api/orders/getAuthority", VipTypeBean.class, map, new NetUtil22.NetCallBack() {
                            @Override
                            public void onSuccess(Object t) {
                                if (t instanceof VipTypeBean) {
                                    VipTypeBean loginBean = (VipTypeBean) t;
                                    if (loginBean.getCode() == 200) {
                                        // The answer carries a single data object, so the
                                        // singletonList makes the loop run exactly once.
                                        List<VipTypeBean.DataDTO> list = Collections.singletonList(loginBean.getData());
                                        for (int ii = 0; ii < list.size(); ii++) {
                                            if (list.get(ii).getType().equals("recognition_30")) {
                                                ll1.setVisibility(View.VISIBLE);
                                            }
                                            if (list.get(ii).getType().equals("recognition_90")) {
                                                ll2.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(String message) {
                                AppAnomalyLoginUtil.errorTips(getActivity(), message);
                            }
                        });
                    }
                    // Photos go to Constant22.photo_path as <current millis>.jpg, and the
                    // directory is created if missing. photoPath is kept so onActivityResult can
                    // find the picture when TAKE_PHOTO returns.
                    hand_recognition.setOnClickListener(v1 -> {
                        // 调用系统相机启动相机功能
                        Log.i("callrec", "拍照识别文字");
                        File path = new File(Constant22.photo_path);
                        if (!path.exists()) {
                            path.mkdirs();  // 若此目录不存在，则创建之
                        }
                        File photoFile;
                        String filename = System.currentTimeMillis() + ".jpg";
                        photoPath = Constant22.photo_path + "/" + filename; // 保存的完整文件路径
                        photoFile = new File(Constant22.photo_path, filename); // 构建一个文件
                        // 启动相机拍照功能（通过Intent）
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(photoFile));
                        startActivityForResult(intent, TAKE_PHOTO);
                        popupWindow_Recognition_style.dismiss();
                    });
                    auto_recognition.setOnClickListener(v1 -> {
                        // Uses request code 11, which onActivityResult answers by reloading the
                        // list.
                        Intent intent = new Intent(getActivity(), TakePhoto.class);
                        intent.putExtra("style", "hand");
                        startActivityForResult(intent, 11);
                        popupWindow_Recognition_style.dismiss();
                    });
                    leave_vip_btn.setOnClickListener(v1 -> {
                        popupWindow_Recognition_style.dismiss();
                        Intent intent = new Intent(ReflectionUtils.getApplication(), RenewIndexActivity.class);
                        intent.putExtra("paytype", "recognition");
                        startActivity(intent);

                    });
                    Pop_Utils pop_utils = new Pop_Utils();
                    pop_utils.poplisten(popupWindow_Recognition_style, getActivity());
                    pop_utils.setPopupDis(popupWindow_Recognition_style, popupView, getActivity());
                    View anchor = LayoutInflater.from(getActivity()).inflate(R.layout.item_recognition_style, null);
                    popupWindow_Recognition_style.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
                    // 使其聚集 ，要想监听按钮事件，必须要获得焦点
                    popupWindow_Recognition_style.setTouchable(true);
                }
            } else {
                //申请权限
                PermissionUtils.requestCameraPermission(getActivity());//申请照相机权限
            }

        });
        derive_date.setOnClickListener(v -> {
            // Export needs WRITE_EXTERNAL_STORAGE; without it the permission is requested and the
            // user has to tap again after granting it.
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 如果没有写的权限，就去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_CODE);
            } else {
                // Builds the same query as ini_list, with the current number and filters, but with
                // pageSize 10000 so one request covers the whole list; the success answer is not
                // read.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("userId", SPUtils.getStringFromSP("userid"));
                    jsonObject.put("pageIndex", pageIndex);
                    jsonObject.put("pageSize", 10000);
                    if (phoneNo != null) {
                        jsonObject.put("findQuery", phoneNo.getText().toString());
                    }
                    for (int i = 0; i < list_search.size(); i++) {
                        jsonObject.put("" + list_search.get(i).getIndex(), list_search.get(i).getDate());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("aaa", "jsonObject.toString():" + jsonObject.toString());
                NetUtil22.getInstance().postInfoJson("/api/customer/exportSpeedDialRecords", TaskInfoBean.class, jsonObject.toString(), new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object t) {
                    }

                    @Override
                    public void onError(String message) {
                        AppAnomalyLoginUtil.errorTips(getActivity(), message);
                    }
                });
            }
        });
        // List inside the filter panel; its adapter is set once the export conditions arrive.
        LinearLayoutManager linearLayoutManager_developing_list = new LinearLayoutManager(getActivity());
        linearLayoutManager_developing_list.setOrientation(RecyclerView.VERTICAL);
        recycyclerview_Search.setLayoutManager(linearLayoutManager_developing_list);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        // Loads the filter definitions once per view, and each definition gets an empty slot in
        // list_search at its position.
        NetUtil22.getInstance().getInfoHavaToken("/api/app/appExportCondition", AppExportConditionBean.class, map, "", new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object t) {
                if (t instanceof AppExportConditionBean) {
                    AppExportConditionBean developing_List_Bena = (AppExportConditionBean) t;
                    if (developing_List_Bena.getCode() == 200) {
                        appExportConditionBean = developing_List_Bena.getData();
                        list_search.clear();
                        for (int i = 0; i < appExportConditionBean.size(); i++) {
                            list_search.add(new CrmListBean(i, ""));
                        }
                        searchAdapater = new SearchAdapater(developing_List_Bena.getData(), getActivity());
                        recycyclerview_Search.setAdapter(searchAdapater);
                        // Replaces the slot that has the same index and re-sorts by index. With
                        // three conditions and position 1 set to "abc", the slots go from [0,1,2]
                        // to [0,2] after the removal, to [0,2,1:"abc"] after the add, and back to
                        // [0,1:"abc",2] after the sort.
                        searchAdapater.setListCrmCallBack((position, date) -> {
                            Log.e("aaa", "" + position + "," + date);
                            for (int i = 0; i < list_search.size(); i++) {
                                if (list_search.get(i).getIndex() == position) {
                                    list_search.remove(i);
                                }
                            }
                            list_search.add(new CrmListBean(position, date));
                            Collections.sort(list_search, new Comparator<CrmListBean>() {
                                @Override
                                public int compare(CrmListBean o1, CrmListBean o2) {
                                    return Integer.compare(o1.getIndex(), o2.getIndex());
                                }
                            });
                            Log.e("aaa", "--------------------------------------------------");
                            for (int i = 0; i < list_search.size(); i++) {
                                Log.e("aaa", "下标:" + list_search.get(i).getIndex() + ",数据:" + list_search.get(i).getDate());
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(String message) {
                AppAnomalyLoginUtil.errorTips(getActivity(), message);
            }
        });
        // Setting the same adapter again redraws the inputs empty, and the slots are reset to one
        // empty value per condition.
        popuwindow_btn_false.setOnClickListener(v -> {
            recycyclerview_Search.setAdapter(searchAdapater);

            list_search.clear();
            for (int i = 0; i < appExportConditionBean.size(); i++) {
                list_search.add(new CrmListBean(i, ""));
            }
        });
        // Applies the chosen filters by reloading the list, then closes the panel.
        popuwindow_btn_true.setOnClickListener(v -> {
            ini_list();
            ll_all_search.setVisibility(View.GONE);
        });
        delete_all_search.setOnClickListener(v -> {
            ll_all_search.setVisibility(View.GONE);
        });
        ll_screen.setOnClickListener(v -> {
            ll_all_search.setVisibility(View.VISIBLE);
        });
        // Created empty here; PhoneCallListener fills it with the customer's name and remark when
        // an app-placed call goes off-hook.
        floatWindow = new FloatWindow(getActivity(), "", "");
        // Management roles get the statistics panel with today's date and no keypad, "normal" gets
        // the staff layout, and any other role leaves both as the layout defines them.
        if (SPUtils.getStringFromSP("role").equals("department") || SPUtils.getStringFromSP("role").equals("company") || SPUtils.getStringFromSP("role").equals("agent")
                || SPUtils.getStringFromSP("role").equals("admin")) {
            keyboard.setVisibility(View.GONE);
            rl_admin.setVisibility(View.VISIBLE);
            rl_staff.setVisibility(View.GONE);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(new Date(new Date().getTime()));
            today_time.setText(date);
            ini_Company();
        } else if (SPUtils.getStringFromSP("role").equals("normal")) {
            rl_admin.setVisibility(View.GONE);
            rl_staff.setVisibility(View.VISIBLE);
        }
        // The header starts with no height and gets 66 once a pull-to-refresh fires.
        refreshLayout.setHeaderHeight(0);
        refreshLayout.autoRefresh();
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter()).setOnRefreshListener(refreshlayout -> {
            // 触发下拉刷新
            refreshLayout.setHeaderHeight(66);
            // Pull-to-refresh goes back to the first 10 rows.
            pageSize = 10;
            ini_list();
            refreshlayout.finishRefresh(500); // 延时500ms收回刷新头

        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            // 触发上拉加载更多
            pageSize += 4 * 10;
            ini_list();
            refreshlayout.finishLoadmore(500); // 延时500ms收回刷新头

        });
        LiveBus.get().subscribe("linphone_DialingDuration", String.class).observeSticky(this, data -> {
            // The event carries "mm:ss": "02:05" gives (2 × 60 + 5) × 1000 = 125000 ms, which
            // ini_dial_code shows for CallBack and Sip calls instead of a call-log duration.
            Integer minute = Integer.valueOf(data.split(":")[0]);
            Integer second = Integer.valueOf(data.split(":")[1]);
            durationTime = (minute * 60 + second) * 1000;
        });
        LiveBus.get().subscribe("linphone_CallReleased", Boolean.class).observeSticky(this, data -> {
            // Only a Sip dial from this fragment sets the flag. A non-empty call_phone_error is
            // cleared and reported as a risk number with id_; otherwise pop_btn_type "true"
            // uploads at once and any other value opens the result dialog. The number field is
            // emptied either way.
            if (linphone_CallReleased_Type) {
                if (!TextUtils.isEmpty(SPUtils.getStringFromSP("call_phone_error"))) {
                    SPUtils.putString2SP("call_phone_error", "");
                    updateRiskNumber(true);
                } else {
                    if (SPUtils.getStringFromSP("pop_btn_type").equals("true")) {
                        ini_direct_date();
                    } else {
                        ini_dial_code();
                    }
                }
                phoneNo.setText("");
                phoneNumList.clear();
            }
            // Cleared whatever happened, so one Sip dial leads to at most one result flow.
            linphone_CallReleased_Type = false;
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag keeps register and unregister paired across onStart, onStop and onDestroyView,
        // since EventBus throws when the same subscriber registers twice.
        if (!isEventBusRegistered) {
            EventBus.getDefault().register(this);
            isEventBusRegistered = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isEventBusRegistered) {
            EventBus.getDefault().unregister(this);
            isEventBusRegistered = false;
        }
    }

    /**
     * Adds the watcher that keeps the cursor where the keypad mode expects it and filters the
     * local call list by the typed number, then clears the field, which fires the watcher once
     * with empty text and loads all calls.
     */
    private void initInputNumberEvent(TextView tv) {
        tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Focus is requested so the cursor stays visible in the field while the keypad
                // types into it.
                tv.requestFocus();
                // Mode 1 keeps the cursor at the end and records its index; after typing "138",
                // editindext is 3.
                if (iseditindext == 1) {
                    Selection.setSelection((Spannable) tv.getText(), tv.getText().toString().length());
                    editindext = tv.length();
                } else if (iseditindext == 2) {
                    //光标往中间移动
                    if (editindext > 0 && tv.getText().length() != 0) {
                        Selection.setSelection((Spannable) tv.getText(), editindext);
                    }
                } else if (iseditindext == 3) {
                    //光标往中间移动
                    Log.e("aaa", "打完后的光标位置" + editindext);
                    // Mode 3 puts the cursor right after the digit onDialNumber inserted.
                    if (tv.getText().length() != 0) {
                        Selection.setSelection((Spannable) tv.getText(), editindext);
                    }
                } else if (iseditindext == 4) {
                    //点击了关闭图标
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are dropped before filtering, so " 138 0 " searches "1380"; an empty
                // result lists every local call.
                String filterText = s.toString().trim();
                filterText = filterText.replace(" ", "");
                if (s == null || filterText.length() == 0) {
                    callRecordPresenter.getAllNorCall();
                } else {
                    callRecordPresenter.getAllNorCallLikeNumber(filterText);
                }

            }
        });
        phoneNumList.clear();
        phoneNo.setText("");
    }
    /**
     * Deletes the digit before the cursor, or the last one when the cursor is at the end. The
     * digit list is rebuilt from the field first, so it matches whatever reached the field by
     * paste or typing. With "13800" and the cursor at 2, index 1 is removed, leaving "1800" with
     * editindext 1.
     */
    @OnClick(R.id.del_dial)
    void onDelete() {
        Log.i("callrec", "phoneNo:" + phoneNo.getText());
        Log.i("callrec", "phoneNumList:" + phoneNumList);
        if (!TextUtils.isEmpty(phoneNo.getText())) {
            phoneNumList.clear();
            for (char cc : phoneNo.getText().toString().toCharArray()) {
                phoneNumList.add(cc + "");
            }
        }
        // An empty field resets both the list and the field and returns without vibrating.
        if (TextUtils.isEmpty(phoneNo.getText()) || phoneNo.getText().length() - 1 > phoneNumList.size()) {
            phoneNo.setText("");
            phoneNumList.clear();
            return;
        }
        vibrator.vibrate(10);
        if (phoneNumList == null || phoneNumList.size() == 0) {
            return;
        }
        phoneNo.requestFocus();
        Log.e("aaa", "光标的位置:" + phoneNo.getSelectionStart());
        // Moves the on-screen cursor to the end; the removal below then goes by editindext, not by
        // the on-screen cursor.
        phoneNo.setSelection(phoneNo.length());  //定位光标到最后
        Log.e("aaa", "集合长度" + phoneNumList.size());
        Log.e("aaa", "删除的位置" + (phoneNo.length()-1));
        // editindext equal to the length means the cursor was at the end, so the last digit goes;
        // otherwise the digit just left of editindext is removed. The index then moves back by one
        // but never below 0.
        if (phoneNo.length() == editindext) {
            phoneNumList.remove(phoneNo.length() - 1);
        } else if (editindext > 0) {
            phoneNumList.remove(editindext - 1);
        }
        if (editindext > 0) {
            editindext--;
        }
        // Writing the rebuilt text fires both watchers, which place the cursor by the current mode
        // and reload the lists.
        show334PhoneNum(phoneNumList);

    }
    /**
     * Tapping the number field shows the keypad and records where the cursor is: at the end it
     * selects mode 1, inside the number it selects mode 2 and saves the index for the next insert
     * or delete.
     */
    @Override
    public void onClick(View v) {
        vibrator.vibrate(10);
        keyboard.setVisibility(View.VISIBLE);
        if (phoneNo.getText().toString().length() == phoneNo.getSelectionStart()) {
            // 光标为最后一位
            iseditindext = 1;
        } else if (phoneNo.getText().toString().length() > phoneNo.getSelectionStart()) {
            iseditindext = 2;
            editindext = phoneNo.getSelectionStart();
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field never opens the system keyboard by itself; this hides one that may already be
        // showing.
        inputMethodManager.hideSoftInputFromWindow(phoneNo.getWindowToken(), 0);
        Log.e("aaa", "光标的位置:" + phoneNo.getSelectionStart());
        Log.e("aaa", "edit长度:" + phoneNo.length());
    }
    /**
     * Appends a digit when the cursor is at the end; otherwise inserts it at the saved cursor and
     * moves the index past it. With "1380" and the cursor at 2, pressing 5 makes editindext 3 and
     * inserts at index 2, giving "13580" with the cursor after the 5.
     */
    @OnClick({R.id.dial_0, R.id.dial_1, R.id.dial_2, R.id.dial_3, R.id.dial_4,
            R.id.dial_5, R.id.dial_6, R.id.dial_7, R.id.dial_8, R.id.dial_9})
    void onDialNumber(TextView v) {
        if (phoneNo.length() == phoneNo.getSelectionStart()) {
            //光标为最后一位
            iseditindext = 1;
            phoneNumList.add(v.getText().toString());
        } else {
            iseditindext = 3;
            editindext = editindext + 1;
            Log.e("aaa", "新增号码的光标位置" + editindext);
            // An index past the end of the digit list empties the field and inserts at the front
            // instead.
            if (editindext > phoneNumList.size()) {
                phoneNo.setText("");
                editindext = 1;
            }
            phoneNumList.add(editindext - 1, v.getText().toString());
        }
        show334PhoneNum(phoneNumList);
        vibrator.vibrate(10);
        // Both steps scale to 1.0, so the size never changes; the two 10 ms animations only time a
        // colour flash, to background5 at the start and back to black at the end.
        v.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(10)
                .withStartAction(new Runnable() {
                    @Override
                    public void run() {
                        v.setTextColor(ResourceUtils.getColor(R.color.background5));
                    }
                })
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        v.animate()
                                .scaleX(1.0f)
                                .scaleY(1.0f)
                                .setDuration(10)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        v.setTextColor(ResourceUtils.getColor(R.color.black));
                                    }
                                });
                    }
                });
    }
    /**
     * A long press on delete clears everything; mode 4 keeps the cursor watcher from moving the
     * cursor.
     */
    @OnLongClick(R.id.del_dial)
    void clearAll() {
        iseditindext = 4;
        phoneNumList.clear();
        phoneNo.setText("");
    }
    /**
     * Sets up the company panel: loads the first department and its first staff member straight
     * away, then wires the department and staff pickers and the buttons that step through the
     * staff list.
     */
    private void ini_Company() {
        LinearLayoutManager linearLayoutManager_developing_list = new LinearLayoutManager(getActivity());
        linearLayoutManager_developing_list.setOrientation(RecyclerView.VERTICAL);
        recyc_companycalldata.setLayoutManager(linearLayoutManager_developing_list);
        ini_Department();
        department_text.setOnClickListener(v -> {
            // Ignores taps within 1 s of the last accepted one, using the newtime field shared
            // with the dial button.
            if (new Date().getTime() - newtime > 1000) {
                Map<String, Object> map = new HashMap<>();
                map.put("userId", SPUtils.getStringFromSP("userid"));
                NetUtil22.getInstance().postInfoHava1("/api/sum/appGetDepartmentId", GetDepartmentId_Bean.class, map, "", new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object t) {
                        if (t instanceof GetDepartmentId_Bean) {
                            GetDepartmentId_Bean getDepartmentId_bean = (GetDepartmentId_Bean) t;
                            Pop_Utils utils = new Pop_Utils();
                            utils.popup_department_text(getActivity(), getDepartmentId_bean.getData(), department_text, new Pop_Utils.listen_department_text() {
                                @Override
                                public void department_text_item_click(String label, String value) {
                                    department_text.setText(label);
                                    // A new department invalidates the chosen staff member, so the
                                    // staff picker text goes back to its prompt and a person must
                                    // be chosen again.
                                    value_str = value;
                                    staff_text.setText("选择员工");
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(String message) {
                        AppAnomalyLoginUtil.errorTips(getActivity(), message);
                    }
                });

                newtime = new Date().getTime();
            }
        });
        //员工筛选
        staff_text.setOnClickListener(v -> {
            if (new Date().getTime() - newtime > 1000) {
                // Staff can only be listed for a real department: the prompt "部门选择" and the "全部"
                // choice are refused with a toast.
                if (department_text.getText().toString().equals("部门选择") || department_text.getText().toString().equals("全部")) {
                    Log.e("aaa", "iid111" + SPUtils.getStringFromSP("userid"));
                    ToastUtils.showToast("请先选择部门");
                } else {
                    Log.e("aaa", "iid222" + SPUtils.getStringFromSP("userid"));
                    Map<String, Object> map = new HashMap<>();
                    map.put("departmentId", value_str);
                    map.put("userId", SPUtils.getStringFromSP("userid"));
                    NetUtil22.getInstance().postInfoHava1("/api/sum/getByUserDepartmentId", Staff_Bean.class, map, "", new NetUtil22.NetCallBack() {
                        @Override
                        public void onSuccess(Object t) {
                            if (t instanceof Staff_Bean) {
                                Staff_Bean UserInfoBean = (Staff_Bean) t;
                                if (UserInfoBean.getData().size() != 0) {
                                    List<String> list = new ArrayList<>();
                                    for (int i = 0; i < UserInfoBean.getData().size(); i++) {
                                        list.add(UserInfoBean.getData().get(i).getLabel());
                                    }
                                    Pop_Utils pop_utils = new Pop_Utils();
                                    pop_utils.popup(getActivity(), list, staff_text, new Pop_Utils.listen() {
                                        @Override
                                        public void item_click(int index_staff, String name) {

                                            // Stores the whole staff list and the chosen index so
                                            // the previous and next buttons can move on from this
                                            // person.
                                            card2.setVisibility(View.VISIBLE);
                                            data_staff = UserInfoBean.getData();
                                            CallRecordFragment.this.index_staff = index_staff;
                                            staffId = UserInfoBean.getData().get(index_staff).getValue();
                                            staff_text.setText(name);
                                            staff_name.setText(name);
                                            CallRecordFragment.this.name = name;
                                            ini_company_History(UserInfoBean.getData().get(index_staff).getValue());
                                        }
                                    });


                                } else {
                                    ToastUtils.showToast("该部门没有员工");
                                }

                            }
                        }

                        @Override
                        public void onError(String message) {
                            AppAnomalyLoginUtil.errorTips(getActivity(), message);
                        }
                    });

                }
                newtime = new Date().getTime();
            }
        });
        ll_packup.setOnClickListener(v -> {
            card2.setVisibility(View.GONE);
        });
        ll_lase_date.setOnClickListener(v -> {
            // Steps back one staff member and reloads the statistics; at index 0 only a toast
            // appears. It needs data_staff to have been filled by the picker or by ini_Department.
            if (index_staff > 0) {
                index_staff--;
                name = data_staff.get(index_staff).getLabel();
                ini_company_History(data_staff.get(index_staff).getValue());
            } else {
                ToastUtils.showToast("这已经是第一个数据了");
            }
        });
        ll_next_date.setOnClickListener(v -> {
            // Steps forward one staff member, stopping at the last index of data_staff with a
            // toast.
            if (index_staff < data_staff.size() - 1) {
                index_staff++;
                name = data_staff.get(index_staff).getLabel();
                ini_company_History(data_staff.get(index_staff).getValue());
            } else {
                ToastUtils.showToast("没有更多数据了");
            }
        });
    }
    /**
     * Takes the first department in the answer, so the answer needs at least one, then loads that
     * department's staff and shows the statistics of the first person.
     */
    private void ini_Department() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        NetUtil22.getInstance().postInfoHava1("/api/sum/appGetDepartmentId", GetDepartmentId_Bean.class, map, "", new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object t) {
                if (t instanceof GetDepartmentId_Bean) {
                    GetDepartmentId_Bean getDepartmentId_bean = (GetDepartmentId_Bean) t;
                    department_text.setText(getDepartmentId_bean.getData().get(0).getLabel());
                    value_str = getDepartmentId_bean.getData().get(0).getValue();
                    Map<String, Object> map = new HashMap<>();
                    map.put("departmentId", value_str);
                    map.put("userId", SPUtils.getStringFromSP("userid"));
                    NetUtil22.getInstance().postInfoHava1("/api/sum/getByUserDepartmentId", Staff_Bean.class, map, "", new NetUtil22.NetCallBack() {
                        @Override
                        public void onSuccess(Object t) {
                            if (t instanceof Staff_Bean) {
                                Staff_Bean UserInfoBean = (Staff_Bean) t;
                                // An empty department only shows a toast, leaving the previous
                                // statistics on screen.
                                if (UserInfoBean.getData().size() != 0) {
                                    card2.setVisibility(View.VISIBLE);
                                    data_staff = UserInfoBean.getData();
                                    index_staff = 0;
                                    staffId = UserInfoBean.getData().get(0).getValue();
                                    staff_text.setText(UserInfoBean.getData().get(0).getLabel());
                                    staff_name.setText(UserInfoBean.getData().get(0).getLabel());
                                    name = data_staff.get(index_staff).getLabel();
                                    ini_company_History(staffId);
                                } else {
                                    ToastUtils.showToast("该部门没有员工");
                                }
                            }
                        }

                        @Override
                        public void onError(String message) {
                            AppAnomalyLoginUtil.errorTips(getActivity(), message);
                        }
                    });
                }
            }

            @Override
            public void onError(String message) {
                AppAnomalyLoginUtil.errorTips(getActivity(), message);
            }
        });
    }
    /**
     * Loads one staff member's call statistics; the first report fills the summary fields and all
     * reports fill the list below.
     */
    final void ini_company_History(String normalId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        map.put("normalId", normalId);
        NetUtil22.getInstance().postInfoHava1("/api/sum/appCompanyCallData", AppCompanyCallData_Bena.class, map, "", new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object t) {
                if (t instanceof AppCompanyCallData_Bena) {
                    // A response that arrives after the fragment has left its activity is dropped,
                    // since Glide and the views need that activity.
                    if (getActivity() != null) {
                        AppCompanyCallData_Bena developing_List_Bena = (AppCompanyCallData_Bena) t;
                        Log.e("aaa", "图片:" + developing_List_Bena.getData().getAvatar());
                        Glide.with(getActivity()).load(developing_List_Bena.getData().getAvatar()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(staff_userima);
                        staff_text.setText(name);
                        staff_name.setText(name);
                        if (developing_List_Bena.getData().getReportVOS().size() > 0) {
                            AppCompanyCallData_Bena.DataDTO.ReportVOSDTO report = developing_List_Bena.getData().getReportVOS().get(0);
                            totalCall.setText("" + report.getTotalCall());
                            totalPickUp.setText("" + report.getTotalPickUp());
                            intercept_num.setText("" + report.getIntercept());
                            intentionP.setText(report.getConnectionRate() + "%");
                            // The total duration is shown divided by 60.
                            totalDuration.setText("" + report.getTotalDuration() / 60);
                            totalIntention.setText("" + report.getTotalIntention());
                        } else {
                            totalCall.setText("");
                            totalPickUp.setText("");
                            intercept_num.setText("");
                            intentionP.setText("");
                            totalDuration.setText("");
                            totalIntention.setText("");
                        }

                        CompanyCallDate_Adapter companyCallDate_adapter = new CompanyCallDate_Adapter(developing_List_Bena.getData().getReportVOS(), getActivity());
                        recyc_companycalldata.setAdapter(companyCallDate_adapter);
                    }
                }
            }

            @Override
            public void onError(String message) {
                AppAnomalyLoginUtil.errorTips(getActivity(), message);
            }
        });
    }

    // 接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageStatusEvent(PageStatusEvent pageStatusEvent) {
        // Reloads the list when another screen posts the status of page 1; any other page index is
        // ignored.
        if (pageStatusEvent == null) return;
        if (pageStatusEvent.getPageIndex() == 1) {
            Log.i("callrec", "快拨页面，已收到信息：" + pageStatusEvent.getPageIndex());
            //重新刷新页面
            ini_list();
        }
    }
    /**
     * pageIndex never changes in this class; paging works by growing pageSize.
     */
    int pageIndex = 1;
    int pageSize = 10;

    /**
     * Requests the list for the current number and filters and rebuilds the adapter each time.
     * findQuery is the field text as typed, and each filter goes under its index as key. When the
     * field holds more than 10 characters, a message other than "查询失败" is shown above the keypad;
     * with 10 or fewer it is hidden.
     */
    private void ini_list() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", SPUtils.getStringFromSP("userid"));
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
            if (phoneNo != null) {
                jsonObject.put("findQuery", phoneNo.getText().toString());
            }
            for (int i = 0; i < list_search.size(); i++) {
                jsonObject.put("" + list_search.get(i).getIndex(), list_search.get(i).getDate());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("aaa", "jsonObject.toString():" + jsonObject.toString());


        NetUtil22.getInstance().postInfoJson("/api/customer/speedDial2", HandNumberBean.class, jsonObject.toString(), new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object t) {
                if (t instanceof HandNumberBean) {
                    HandNumberBean handNumberBean = (HandNumberBean) t;
                    if (handNumberBean.getMessage() != null && !handNumberBean.getMessage().equals("查询失败")) {
                        if (phoneNo.getText().toString().length() > 10) {
                            phone_mnodel.setVisibility(View.VISIBLE);
                            phone_mnodel.setText(handNumberBean.getMessage());
                        } else {
                            phone_mnodel.setVisibility(View.INVISIBLE);
                        }
                    }
                    if (handNumberBean.getData() != null) {
                        Log.i("callrec", "已重新加载数据");
                        // Kept for ini_dial_code and PhoneCallListener, which read customer name
                        // and remark from it.
                        dataDTOList=handNumberBean.getData();
                        listSize.setText("已加载"+dataDTOList.size()+"条数据");
                        Hand_Adapter hand_adapter = new Hand_Adapter(handNumberBean.getData(), getActivity());
                        recyclerView.setAdapter(hand_adapter);
                        // Replaces, rather than adds, the scroll listener that hides the keypad.
                        if (listScrollListener != null) {
                            recyclerView.removeOnScrollListener(listScrollListener);
                        }
                        listScrollListener = new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                // Only hides the keypad while the fragment is visible.
                                if (isVisible()) {
                                    keyboard.setVisibility(View.GONE);

                                }
                            }

                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                            }
                        };
                        recyclerView.addOnScrollListener(listScrollListener);
                        hand_adapter.setPhoneCallBack(new Hand_Adapter.PhoneCallBack() {
                            @Override
                            public void onclick(int index) {
                                // Opens the customer details with request code 11, so the list
                                // reloads when that screen returns.
                                Intent intent = new Intent(getActivity(), Customer_Details.class);
                                intent.putExtra("phone", handNumberBean.getData().get(index).getPhoneNumber());
                                intent.putExtra("id", handNumberBean.getData().get(index).getId());
                                intent.putExtra("phoneStatus", handNumberBean.getData().get(index).getCallStatus());
                                intent.putExtra("type", "1");
                                intent.putExtra("frequency", handNumberBean.getData().get(index).getFrequency() + "");
                                intent.putExtra("calltype", "1");
                                startActivityForResult(intent, 11);
                            }

                            @Override
                            public void onLongClick(int index) {
                                // A long press offers delete or dial for that row.
                                ScreenUtils.backgroundAlpha(0.5f, getActivity());
                                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View view = inflater.inflate(R.layout.item_delete_long, null, false);
                                popupWindow_delete_long = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                popupWindow_delete_long.setWidth(WindowManager.LayoutParams.MATCH_PARENT); // 全屏
                                popupWindow_delete_long.setHeight(WindowManager.LayoutParams.MATCH_PARENT); // 全屏
                                TextView btn_red = view.findViewById(R.id.delete_number);
                                TextView btn_blue = view.findViewById(R.id.dail_number);
                                TextView recovery_Number = view.findViewById(R.id.recovery_Number);
                                recovery_Number.setVisibility(View.GONE);
                                //删除号码
                                btn_red.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupWindow_delete_long.dismiss();
                                        customerName_long = handNumberBean.getData().get(index).getCustomerName();
                                        remark_long = handNumberBean.getData().get(index).getRemark();
                                        Map<String, Object> map = new HashMap<>();
                                        // Deletes by number, with the normalFileId stored in
                                        // SPUtils and type "1"; code 200 reloads the list, other
                                        // codes do nothing.
                                        map.put("normalFileId", SPUtils.getStringFromSP("normalFileId"));
                                        map.put("userId", SPUtils.getStringFromSP("userid"));
                                        map.put("phoneNumber", handNumberBean.getData().get(index).getPhoneNumber());
                                        map.put("type", "1");
                                        NetUtil22.getInstance().getInfoHavaToken("/api/customer/deleteByPhoneNumber", Delete_NumberBean.class, map, "", new NetUtil22.NetCallBack() {
                                            @Override
                                            public void onSuccess(Object t) {
                                                if (t instanceof Delete_NumberBean) {
                                                    Delete_NumberBean delete_numberBean = (Delete_NumberBean) t;
                                                    if (delete_numberBean.getCode() == 200) {
                                                        ToastUtils.showToast("删除成功");
                                                        ini_list();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(String message) {
                                                AppAnomalyLoginUtil.errorTips(getActivity(), message);
                                            }
                                        });
                                    }
                                });
                                // 拨打电话
                                btn_blue.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Resets the duration, stores the row's number in both
                                        // phonetext and phoneNumber, and remembers the row in
                                        // current_position for the dialog and float window.
                                        // dialtime is taken as soon as the check request is sent;
                                        // the call itself starts later, so log rows are compared
                                        // against this moment.
                                        duration = 0;
                                        popupWindow_delete_long.dismiss();
                                        phonetext = handNumberBean.getData().get(index).getPhoneNumber();
                                        phoneNumber = handNumberBean.getData().get(index).getPhoneNumber();
                                        current_position = index;
                                        onCallClick(handNumberBean.getData().get(index).getPhoneNumber());
                                        dialtime = new Date().getTime();
                                    }
                                });
                                new Pop_Utils().poplisten(popupWindow_delete_long, getActivity());
                                new Pop_Utils().setPopupDis(popupWindow_delete_long, view, getActivity());
                                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_delete_long, null);
                                popupWindow_delete_long.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                                // 使其聚集 ，要想监听按钮事件，必须要获得焦点
                                popupWindow_delete_long.setTouchable(true);
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(String message) {
                AppAnomalyLoginUtil.errorTips(getActivity(), message);

            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        new CallRecordingCheckUtil().checkData(getActivity());

        // FaceVerifyResult is a static set by RealNameAuthenticationActivity; "识别成功" gives a
        // success toast and any other non-empty text a failure toast with that text, and clearing
        // it shows each result once.
        if (!TextUtils.isEmpty(RealNameAuthenticationActivity.FaceVerifyResult)) {
            if (RealNameAuthenticationActivity.FaceVerifyResult.equals("识别成功")) {
                Toast.makeText(getActivity(), "识别成功", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), "刷脸失败!" + RealNameAuthenticationActivity.FaceVerifyResult, Toast.LENGTH_LONG).show();
            }
            RealNameAuthenticationActivity.FaceVerifyResult = null;
        }
        // The list reloads on every resume, which includes coming back from the dialler after a
        // call.
        ini_list();

        Log.d("CallRecordFragment", "onresume");

        Log.d("CallRecordFragment", "isAppTriggerCallAction: " + isAppTriggerCallAction + ", isSystemReleaseCallAction: " + isSystemReleaseCallAction);
        // Both flags set means an app-placed call went off-hook; they are cleared so the next call
        // starts fresh.
        if (isAppTriggerCallAction && isSystemReleaseCallAction) {
            isAppTriggerCallAction = false;
            isSystemReleaseCallAction = false;
        }

    }

    /**
     * Returns call-log rows for phoneNumber dated after callDate, with the columns chosen by
     * DialRecordUtils.
     */
    private Cursor searchLastCallEnd() {
        DialRecordUtils dialRecordUtils = DialRecordUtils.getInstance();
        return dialRecordUtils.searchDailRecordCurByCondition(dialRecordUtils.createSearchColumnsArr(true, true, true, true, true, true),
                "number = ? AND date > ?", new String[]{phoneNumber, "" + callDate});
    }

    /**
     * Runs the server checks before a call. verify3 answers 0 to allow the number; -1, -2 and -3
     * mean blacklisted, risky and already dialled by the company today, and any non-zero answer is
     * uploaded as a zero-length call. Allowed numbers go to sjtxFiltration, whose flags choose how
     * to dial.
     */
    void onCallClick(String phonenumber) {
        // Resets the duration to its "not read yet" value for the new call.
        durationTime = 3599000;
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SPUtils.getStringFromSP("companyId"));
        map.put("userPhone", SPUtils.getStringFromSP("user"));
        map.put("phoneNumber", phonenumber);
        Log.i("callrec", "校验号码:" + phonenumber);
        NetUtil22.getInstance().postInfoHava("/api/blackList/verify3", Black_VerifyBean.class, map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object t) {
                // Cleared first so an earlier call's normalDTO never reaches this call's uploads.
                normalDTO = null;
                if (t instanceof Black_VerifyBean) {
                    Black_VerifyBean black_verifyBean = (Black_VerifyBean) t;
                    if (black_verifyBean.getCode() == 200) {
                        if (black_verifyBean.isData() == 0) {
                            // 获取拨号授权
                            Map<String, Object> map = new HashMap<>();
                            map.put("userPhone", SPUtils.getStringFromSP("user"));
                            map.put("phoneNumber", phonenumber);
                            map.put("filtration", SPUtils.getStringFromSP("filtration"));
                            NetUtil22.getInstance().postInfoHava("/api/app/sjtxFiltration", SjtxFiltrationBean.class, map, new NetUtil22.NetCallBack() {
                                @Override
                                public void onSuccess(Object t) {
                                    if (t instanceof SjtxFiltrationBean) {
                                        SjtxFiltrationBean sjtxFiltrationBean = (SjtxFiltrationBean) t;
                                        if (sjtxFiltrationBean.getCode() == 200) {
                                            SjtxFiltrationBean.CustomDataDTO customData = sjtxFiltrationBean.getCustomData();
                                            if (customData.getNormalDTO() != null) {
                                                normalDTO = customData.getNormalDTO();
                                            } else {
                                                normalDTO = null;
                                            }
                                            // Branches on the isBon() flags: all five off dials
                                            // directly, only callBack on dials and shows the
                                            // PopCall3s popup, only xsAxb on dials the xsAxb
                                            // number, sip on dials the Sip number whatever the
                                            // others say, and data false reports a risk number.
                                            // Any other mix with data true places no call.
                                            if (sjtxFiltrationBean.isData() && !customData.getCallBack().isBon() && !customData.getSip().isBon() && !customData.getXsAxb().isBon() && !customData.getZySip().isBon() && !customData.getTfSip().isBon()) {
                                                //默认
                                                isCallType = "默认";
                                                Log.i("callrec", "默认拨号");
                                                makePhoneCall(phonenumber);
                                            } else if (sjtxFiltrationBean.isData() && !customData.getSip().isBon() && customData.getCallBack().isBon() && !customData.getXsAxb().isBon() && !customData.getZySip().isBon() && !customData.getTfSip().isBon()) {
                                                //CallBack
                                                isCallType = "CallBack";
                                                callBackSessionId = customData.getCallBack().getSessionId();
                                                makePhoneCall(phonenumber);
                                                new PopCall3s().popuwindow(getActivity());
                                            } else if (sjtxFiltrationBean.isData() && !customData.getCallBack().isBon() && customData.getXsAxb().isBon() && !customData.getZySip().isBon() && !customData.getSip().isBon() && !customData.getTfSip().isBon()) {
                                                //XsAxb
                                                isCallType = "XsAxb";
                                                xsAxbBindId = customData.getXsAxb().getBindId();
                                                makePhoneCall(customData.getXsAxb().getCallnumber());
                                            } else if (sjtxFiltrationBean.isData() && customData.getSip().isBon()) {
                                                isCallType = "Sip";
                                                linphone_CallReleased_Type = true;
                                                sipBindId = customData.getSip().getBindId();
                                                // The Sip number is the callnumber followed by the
                                                // bind id, so "9000" and "77" give "900077"; the
                                                // customer's number goes out on LiveBus as
                                                // currentNumber.
                                                sipNumber = customData.getSip().getCallnumber() + sipBindId;
                                                Log.i("callrec", "SIP号码：" + sipNumber);
                                                makePhoneCall(sipNumber);
                                                LiveBus.get().postEvent("currentNumber", phonenumber);
                                                LiveBus.get().postEvent("modelAddress", customData.getSip().getModel());
                                            } else if (!sjtxFiltrationBean.isData()) {
                                                // isData false means the number may not be dialled;
                                                // it is reported as a risk number without an id
                                                // because no placeholder record exists yet.
                                                isPhoneCalling = false;
                                                updateRiskNumber(false);
                                            }
                                        } else if (sjtxFiltrationBean.getCode() == 500) {
                                            String message = sjtxFiltrationBean.getMessage();
                                            Log.i("callrec", "实名和人脸认证，message：" + message);
                                            ToastUtils.showToast(message);
                                            // Every 500 message is shown as a toast; only these
                                            // two messages also open the verification dialog.
                                            if ("待实名认证".equals(message) || "请人脸验证".equals(message)) {
                                                new AppAnomalyLoginUtil().showAuthDialog(getActivity(), message);
                                            }
                                        }
                                    }

                                }

                                @Override
                                public void onError(String message) {
                                    new AppAnomalyLoginUtil();
                                    AppAnomalyLoginUtil.errorTips(getActivity(), message);

                                }
                            });
                        } else {
                            if (black_verifyBean.isData() == -1) {
                                ToastUtils.showToast("号码已被拉入黑名单,不可拨打");
                            } else if (black_verifyBean.isData() == -2) {
                                ToastUtils.showToast(phonenumber + " ，此号码为“风险号码”，禁止拨打！");
                            } else if (black_verifyBean.isData() == -3) {
                                ToastUtils.showToast(phonenumber + "您企业今日已拨打过该号码，请勿重复拨打!");
                            }
                            // A refused number is still uploaded as a call with 0 duration and an
                            // intention naming the reason; a non-zero answer other than -1, -2 or
                            // -3 gets no intention.
                            isPhoneCalling = false;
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
                                jsonObject.put("phoneNumber", phonenumber.replace("-", ""));
                                jsonObject.put("remark", "");
                                jsonObject.put("url", "");
                                jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                                jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Map<String, Object> map = new HashMap<>();
                            // The same three values, user id, app version and local IP, go with
                            // every /api/app/upload call in this class.
                            map.put("x-user-id", SPUtils.getStringFromSP("userid"));
                            map.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
                            map.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));
                            NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map, new NetUtil22.NetCallBack() {
                                @Override
                                public void onSuccess(Object t) {
                                    ini_list();
                                    audioFileVoiceTime = 0;
                                }

                                @Override
                                public void onError(String message) {
                                    AppAnomalyLoginUtil.errorTips(getActivity(), message);
                                }
                            });
                        }
                    } else if (black_verifyBean.getCode() == 500) {
                        ToastUtils.showToast(black_verifyBean.getMessage());
                    }
                }
            }

            @Override
            public void onError(String message) {
                new AppAnomalyLoginUtil();
                AppAnomalyLoginUtil.errorTips(getActivity(), message);

            }
        });
    }
    /**
     * Reports the current number as risky: closes the result dialog and float window, uploads a
     * zero-length call tagged "风险号码", and reloads the list on success. With isSendId the upload
     * carries id_, so it refers to the call created by makePhoneCall.
     */
    private void updateRiskNumber(boolean isSendId) {
        if (null != updateDialog) {
            updateDialog.dismiss();
        }
        if (null != floatWindow) {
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
            // Uses phoneNumber, which for a Sip call stays the customer's number, not the Sip
            // number that was dialled.
            jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
            jsonObject.put("remark", "");
            jsonObject.put("url", "");
            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));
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
        map.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
        map.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));
        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object t) {
                ini_list();
                audioFileVoiceTime = 0;
            }

            @Override
            public void onError(String message) {
                new AppAnomalyLoginUtil();
                AppAnomalyLoginUtil.errorTips(getActivity(), message);

            }
        });
    }
    /**
     * Rebuilds the field from the digit list. Positions 3 and 7 receive an empty string, so the
     * digits are joined with no separator and [1,3,8,0] becomes "1380"; both branches give the
     * same text. An empty list also clears the field and list before that.
     */
    private void show334PhoneNum(List<String> numList) {
        if (numList == null || numList.size() == 0) {
            phoneNo.setText("");
            phoneNumList.clear();
        }
        StringBuilder sb = new StringBuilder();
        if (numList.size() <= 11) {
            for (int i = 0; i < numList.size(); i++) {
                if (i == 3) {
                    sb.append("");
                } else if (i == 7) {
                    sb.append("");
                }
                sb.append(numList.get(i));
            }
        } else {
            for (int i = 0; i < numList.size(); i++) {
                sb.append(numList.get(i));
            }
        }
        phoneNo.setText(sb.toString());
    }
    @OnClick(R.id.gl_keyboard_show)
    void onKeyboardShow() {
        vibrator.vibrate(10);
        keyboard.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.gl_keyboard_hide)
    void onKeyboardHide() {
        vibrator.vibrate(10);
        // INVISIBLE keeps the keypad's space in the layout, unlike the GONE used when scrolling or
        // for management roles.
        keyboard.setVisibility(View.INVISIBLE);
    }

    /**
     * Dial button: refuses an empty field, allows one dial per 3 s, and flags that the dialog
     * should take the name from the list, which the typed number filters. Taps at 0 s and 2 s give
     * one call and a toast; a tap at 3.1 s dials again.
     */
    @OnClick(R.id.yt_dialpad_dial_tv)
    void onCallClick() {
        is_Get_ListFirstDate = true;
        if (phoneNo.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), "手机号不可以为空", Toast.LENGTH_SHORT).show();
        } else {
            //拨打电话前关闭输入法
            InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);// 获取输入方法管理对象
            mInputMethodManager.hideSoftInputFromWindow(phoneNo.getWindowToken(), 0);
            vibrator.vibrate(10);
            if (new Date().getTime() - newtime > 3000) {
                // Spaces are removed so the number checked, matched against the call log and
                // uploaded carries none.
                phoneNumber = phoneNo.getText().toString().trim().replace(" ", "");
                phonetext = phoneNo.getText().toString().trim().replace(" ", "");
                newtime = new Date().getTime();
                duration = 0;
                dialtime = new Date().getTime();
                onCallClick(phoneNumber);
            } else {
                Log.i("callrec", "正在拨号，请稍等！");
                Toast.makeText(getActivity(), "正在拨号，请稍等！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uploads a placeholder call with no date and the intention "C: 无意向", and starts the call only
     * when that succeeds. The parameter is the number to dial, which for XsAxb and Sip differs
     * from phonetext, the number reported.
     */
    private void makePhoneCall(String phoneNumber) {
        // Snapshot taken before dialling so reloads during the call do not change what
        // current_position refers to; it needs dataDTOList to have been loaded by ini_list.
        dataDTOList_copy = new ArrayList<>(dataDTOList);
        Log.i("callrec", "复制集合副本：" + dataDTOList_copy.size());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("callDate", "");
            jsonObject.put("callDuration", 0);
            jsonObject.put("callType", "1");
            jsonObject.put("intention", "C: 无意向");
            jsonObject.put("phoneNumber", phonetext.replace("-", ""));
            jsonObject.put("remark", "");
            jsonObject.put("url", "");
            if (isCallType.equals("Sip")) {
                jsonObject.put("bindId", sipBindId);
            }
            if (isCallType.equals("CallBack")) {
                jsonObject.put("sessionId", callBackSessionId);
            }
            if (isCallType.equals("XsAxb")) {
                jsonObject.put("bindId", xsAxbBindId);
            }
            // Written after the call-type keys, so normalDTO's sessionId and bindId win when both
            // exist.
            if (null != normalDTO && normalDTO.isBon()) {
                jsonObject.put("sessionId", normalDTO.getSessionId());
                jsonObject.put("bindId", normalDTO.getBindId());
            }
            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("x-user-id", SPUtils.getStringFromSP("userid"));
        Log.i("callrec", "app-version:" + ApkVersionCodeUtils.getVerName(getActivity()));
        map.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
        map.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));
        Log.i("callrec", "上报当前用户信息");
        // Until this upload succeeds nothing is dialled and the call-state listener is not
        // registered; a failure shows the error and leaves the call flags as they were.
        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object t) {
                Log.i("callrec", "上报成功");
                if (t instanceof Phone_MessageBean) {
                    Phone_MessageBean phone_messageBean = (Phone_MessageBean) t;
                    if (phone_messageBean.getSuccess()) {
                        System.out.println("" + phone_messageBean.getData());
                        // Every later upload for this call sends this id.
                        id_ = phone_messageBean.getData().get_id();
                        label = "";
                        crm = "false";
                        callDate = System.currentTimeMillis();
                        // Marks the call as placed by this fragment so the next idle state leads
                        // to the result flow.
                        is_myself_dail = true;
                        handler.sendEmptyMessage(0);
                        PrefHelper.setVal("PHONE_NUMBER_TO_RECORD", phoneNumber);
                        Log.e("callrec", "isCallType当前的值:" + isCallType);
                        // Both branches register for call-state changes; only the non-CallBack
                        // branch starts a dial.
                        if (isCallType.equals("CallBack")) {
                            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
                        } else {
                            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                Log.i("callrec", "dd:" + PrefHelper.getIntVal("choose_default_sim_card_to_call", -1));
                                // -1 means no SIM has been chosen, so ACTION_CALL lets the system
                                // pick one; otherwise DialerHelper dials on the saved SIM slot.
                                if (PrefHelper.getIntVal("choose_default_sim_card_to_call", -1) == -1) {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + phoneNumber));
                                    startActivity(intent);
                                } else {
                                    new DialerHelper().dialWithSimCard(getActivity(), phoneNumber,
                                            PrefHelper.getIntVal("choose_default_sim_card_to_call", -1));
                                }
                            } else {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + phoneNumber));
                                startActivity(intent);
                            }
                        }
                        //延时标记为本应用发起的拨号
                        handler.postDelayed(() -> isAppTriggerCallAction = true, needDelayLess() ? 60 : 100);
                    } else {
                        ToastUtils.showToast("请求失败!");
                    }
                }
            }

            @Override
            public void onError(String message) {
                new AppAnomalyLoginUtil();
                AppAnomalyLoginUtil.errorTips(getActivity(), message);
            }
        });
    }

    /**
     * True when the upper-cased Build.BRAND equals one fixed brand name.
     */
    private boolean needDelayLess() {
        return "OPPO".equals(Build.BRAND.toUpperCase());
    }

    /**
     * Set by the keypad dial; ini_dial_code then fills the dialog from the list only when it holds
     * exactly one row, and clears the flag.
     */
    private boolean is_Get_ListFirstDate = false;    //快拨列表刷新后的拨号方式

    /**
     * Builds and shows the result dialog after a call: title, name, remark and location from the
     * list, a duration from the call log or the Sip timer, a recording search, and buttons for
     * blacklist, new customer and confirm.
     */
    private void ini_dial_code() {
        time = new Date().getTime();
        if (null != updateDialog) {
            updateDialog.dismiss();
        }
        if (null != floatWindow) {
            floatWindow.hideFloatWindow();
        }
        // The second Dialog replaces the first, so only the custom_dialog one is shown.
        updateDialog = new Dialog(getActivity());
        updateDialog = new Dialog(getContext(), R.style.custom_dialog);
        updateDialog.setOwnerActivity(getActivity());
        updateDialog.setContentView(R.layout.dialog_dial_finish4_1);
        // Widgets are looked up in this separately inflated view, which becomes the content at the
        // end and replaces the layout set just above.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_dial_finish4_1, null);

        Window window = updateDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_name = view.findViewById(R.id.tv_name);
        tv_duration = view.findViewById(R.id.tv_duration);
        spinner = view.findViewById(R.id.spinner);
        et_remark = view.findViewById(R.id.et_remark);
        LinearLayout ll_auto_call = view.findViewById(R.id.ll_auto_call);
        btn_call_next = view.findViewById(R.id.btn_call_next);
        Button cancel_auto_call = view.findViewById(R.id.cancel_auto_call);
        TextView progress = view.findViewById(R.id.progress);
        Button btn_confirm = view.findViewById(R.id.btn_confirm);
        Button black_number = view.findViewById(R.id.black_number);
        Button add_customer = view.findViewById(R.id.add_customer);
        hint_text = view.findViewById(R.id.hint_text);
        recyclerview_label = view.findViewById(R.id.recyclerview_label);
        ImageView putMessage = view.findViewById(R.id.putMessage);
        TextView tv_phone_model = view.findViewById(R.id.tv_phone_model);
        putMessage.setOnClickListener(v -> {
            PutMessageUtils putMessageUtils = new PutMessageUtils();
            putMessageUtils.message(getActivity(), phonetext);
        });

        Log.i("callrec", "current_position:" + current_position);
        // Keypad dial: exactly one row means the typed number matched one entry, so that row names
        // the call. Text "null", as produced by a null name plus "", is stripped.
        if (is_Get_ListFirstDate) {
            Log.i("callrec", "方式一");
            if (null != dataDTOList && dataDTOList.size() == 1) {
                HandNumberBean.DataDTO dataDTO = dataDTOList.get(0);
                tv_name.setText((dataDTO.getCustomerName() + "").replaceAll("null", ""));
                et_remark.setText((dataDTO.getRemark() + "").replaceAll("null", ""));
                tv_phone_model.setText(dataDTO.getPhoneModel() + "");
            }
            is_Get_ListFirstDate = false;
        } else {
            // List dial: the row comes from the copy taken at dial time; an empty name shows "未知".
            if (null != dataDTOList_copy && current_position >= 0) {
                Log.i("callrec", "方式二");
                HandNumberBean.DataDTO dataDTO = dataDTOList_copy.get(current_position);
                Log.i("callrec", "姓名：" + dataDTO.getCustomerName() + "，归属地：" + dataDTO.getPhoneModel());
                String customerName = TextUtils.isEmpty(dataDTO.getCustomerName()) ? "未知" : dataDTO.getCustomerName() + "";
                tv_name.setText(customerName.replaceAll("null", ""));
                et_remark.setText((dataDTO.getRemark() + "").replaceAll("null", ""));
                tv_phone_model.setText(dataDTO.getPhoneModel() + "");
            }
        }
        // Reset so the next keypad dial is not taken for a list dial.
        current_position = -1;

        // The label picker returns with request code 12, handled in onActivityResult.
        hint_text.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), CheckLabelActivity.class);
            startActivityForResult(intent, 12);
        });


        tv_title.setText(phonetext);

        // For CallBack and Sip the call log is not polled: the dialog shows the mm:ss from
        // linphone_DialingDuration, or 0 while durationTime still holds 3599000.
        if (isCallType.equals("CallBack") || isCallType.equals("Sip")) {
            if (durationTime == 3599000) {
                tv_duration.setText(TimeUtils.minutesSeconds(Integer.valueOf(0)));
            } else {
                tv_duration.setText(TimeUtils.minutesSeconds(Integer.valueOf(durationTime)));
            }
        } else {
            // Polls the call log every 50 ms on an IO thread for up to 10 s. Only the newest row
            // is tested, and it belongs to this call when dialtime minus its date is under 3000
            // ms. The matching cursor is emitted still open and closed by the observer; every
            // other cursor is closed here.
            Observable.create(new ObservableOnSubscribe<Cursor>() {
                @Override
                public void subscribe(ObservableEmitter<Cursor> emitter) throws Exception {
                    final boolean[] timeOut = {false};
                    Disposable disposable = Observable.timer(10000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            timeOut[0] = true;
                            // The 10 s timer completes the stream even while the loop is asleep;
                            // the loop then ends on its next check.
                            emitter.onComplete();
                        }
                    });
                    addDisposable(disposable);
                    while (!timeOut[0]) {
                        Thread.sleep(50);
                        Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI,
                                new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER,
                                        CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE},
                                null, null, "date DESC");
                        Log.d("aaa", "未查询到cursor");
                        if (cursor != null && cursor.getCount() != 0 && cursor.moveToNext()) {
                            long date1 = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                            if (dialtime - date1 < 3000) {
                                Log.d("aaa", "查询到cursor");
                                timeOut[0] = true;
                                emitter.onNext(cursor);
                                // The timer is no longer needed once a row is found; the loop ends
                                // because timeOut is set and completes the stream itself.
                                disposable.dispose();
                                continue;
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    emitter.onComplete();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Cursor>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Cursor cur) {
                            if (cur != null && cur.getCount() > 0) {
                                if (cur.moveToFirst()) {
                                    String number1 = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                                    // The DURATION column is in seconds; wrapping it in a Date and
                                    // calling getTime returns the same number, and × 1000 gives
                                    // milliseconds, so 65 s becomes 65000.
                                    int callDuration1 = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex("duration"))).getTime() * 1000));
                                    durationTime_else = callDuration1;
                                    Log.e("aaa123", "获取默认0时间:" + durationTime);
                                    system_call_date_else = cur.getLong(cur.getColumnIndex("date"));
                                    // Looks for phonetext in the first three rows, newest first,
                                    // and takes the first match's duration and date. If none of
                                    // the three matches, the newest row's values are used without
                                    // updating the shown duration. With fewer rows, durationTime
                                    // and the date keep their earlier values.
                                    if (phonetext.equals(number1)) {
                                        int callDuration = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex("duration"))).getTime() * 1000));
                                        durationTime = callDuration;
                                        tv_duration.setText(TimeUtils.minutesSeconds(Integer.valueOf(durationTime)));
                                        Log.e("aaa123", "获取的第一个时间1:" + durationTime);
                                        system_call_date = cur.getLong(cur.getColumnIndex("date"));
                                    } else {
                                        if (cur.moveToNext()) {
                                            String number2 = cur.getString(cur.getColumnIndex("number"));
                                            if (phonetext.equals(number2)) {
                                                int callDuration = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex("duration"))).getTime() * 1000));
                                                durationTime = callDuration;
                                                tv_duration.setText(TimeUtils.minutesSeconds(Integer.valueOf(durationTime)));
                                                Log.e("aaa123", "获取的第二个时间2:" + durationTime);
                                                system_call_date = cur.getLong(cur.getColumnIndex("date"));
                                            } else {
                                                if (cur.moveToNext()) {
                                                    String number3 = cur.getString(cur.getColumnIndex("number"));
                                                    if (phonetext.equals(number3)) {
                                                        int callDuration = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex("duration"))).getTime() * 1000));
                                                        durationTime = callDuration;
                                                        tv_duration.setText(TimeUtils.minutesSeconds(Integer.valueOf(durationTime)));
                                                        Log.e("aaa123", "获取的第三个时间3:" + durationTime);
                                                        system_call_date = cur.getLong(cur.getColumnIndex("date"));
                                                    } else {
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
        }
        // Only directly dialled calls search for a recording: SystemUtil's first location is
        // tried, then the second, else file is null. More than 2000 files in the chosen location
        // triggers RecordHintUtil's hint for that file.
        if (isCallType.equals("CallBack") || isCallType.equals("XsAxb") || isCallType.equals("Sip")) {
        } else {
            if (SystemUtil.filterUploadRecord1() != null) {
                file = SystemUtil.filterUploadRecord1();
                Log.e("aaa", "新文件检索111:" + file);
                int count = SystemUtil.getCallRecordFiles1().size();
                Log.e("aaa", "当前录音文件:" + count);
                if (count > 2000) {
                    if (file != null) {

                        RecordHintUtil recordHintUtil = new RecordHintUtil();
                        recordHintUtil.RecordHint(getActivity(), file.getPath());
                    }
                }
            } else if (SystemUtil.filterUploadRecord2() != null) {
                file = SystemUtil.filterUploadRecord2();
                Log.e("aaa", "新文件检索222:" + file);
                int count = SystemUtil.getCallRecordFiles2().size();
                Log.e("aaa", "当前录音文件:" + count);
                if (count > 2000) {
                    if (file != null) {
                        RecordHintUtil recordHintUtil = new RecordHintUtil();
                        recordHintUtil.RecordHint(getActivity(), file.getPath());
                    }
                }
            } else {
                file = null;
                Log.e("aaa", "新文件检索333:" + file);
            }
        }

        // Restyles the selected entry and recolours the other visible entries black; entries with
        // no child view are skipped.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 选中某个选项时的回调方法
                TextView selectedText = view.findViewById(android.R.id.text1);
                selectedText.setTextColor(Color.parseColor("#3E3E3E")); // 设置选中项的文本颜色
                selectedText.setTypeface(null, Typeface.NORMAL); // 设置选中项的文本样式为常规
                selectedText.setTextSize(14); // 设置选中项的文本大小为14sp

                // 恢复其他选项的文本颜色
                for (int i = 0; i < parent.getCount(); i++) {
                    View childView = parent.getChildAt(i);
                    if (childView != null && i != position) {
                        TextView childText = childView.findViewById(android.R.id.text1);
                        childText.setTextColor(Color.BLACK); // 恢复其他选项的文本颜色为黑色
                        selectedText.setTextColor(Color.parseColor("#3E3E3E")); // 设置选中项的文本颜色
                        selectedText.setTextSize(14); // 设置选中项的文本大小为14sp
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // 没有选中任何选项时的回调方法
            }
        });
        // The third intention entry is the default choice.
        spinner.setSelection(2); // 设置默认选中第三项

        //隐藏自动拨号
        ll_auto_call.setVisibility(View.GONE);
        // The blacklist dialog needs a network connection and one of four reasons; code 200 closes
        // it, other codes leave it open.
        black_number.setOnClickListener(v -> {
            if (NetUtil22.getInstance().getNetWork(getActivity())) {
                dialog_black_number = new Dialog(getActivity());
                dialog_black_number = new Dialog(getActivity(), R.style.custom_dialog);
                dialog_black_number.setOwnerActivity(getActivity());
                dialog_black_number.setContentView(R.layout.item_black_number);
                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.item_black_number, null);
                RadioButton radioButton1 = view1.findViewById(R.id.radioButton1);
                RadioButton radioButton2 = view1.findViewById(R.id.radioButton2);
                RadioButton radioButton3 = view1.findViewById(R.id.radioButton3);
                RadioButton radioButton4 = view1.findViewById(R.id.radioButton4);
                Button black_add_btn = view1.findViewById(R.id.black_add_btn);
                Button black_add_cancle = view1.findViewById(R.id.black_add_cancle);
                black_add_cancle.setOnClickListener(v12 -> {
                    dialog_black_number.dismiss();
                });
                black_add_btn.setOnClickListener(v12 -> {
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
                            public void onSuccess(Object t) {
                                if (t instanceof Black_AddBean) {
                                    Black_AddBean black_addBean = (Black_AddBean) t;
                                    if (black_addBean.getCode() == 200) {
                                        ToastUtils.showToast("已加入黑名单");
                                        dialog_black_number.dismiss();
                                    }
                                }
                            }

                            @Override
                            public void onError(String message) {
                                AppAnomalyLoginUtil.errorTips(getActivity(), message);
                            }
                        });
                    } else {
                        ToastUtils.showToast("请选择原因");
                    }
                });
                // The inflated view replaces the layout set earlier, since the listeners were
                // attached to its widgets.
                dialog_black_number.setContentView(view1);
                dialog_black_number.setCanceledOnTouchOutside(false);
                dialog_black_number.show();
            } else {
                ToastUtils.showToast("暂无网络,请等待网络连接");
            }
        });
        add_customer.setOnClickListener(v -> {
            if (NetUtil22.getInstance().getNetWork(getActivity())) {
                // Passes the dialog's name, number and remark; request code 3 brings back the crm
                // value.
                tvname = tv_name.getText().toString();
                tvtitle = tv_title.getText().toString();
                erRemak = et_remark.getText().toString();
                Intent intent = new Intent(getActivity(), Client_Admin_Add_Activity.class);
                intent.putExtra("name", tvname);
                intent.putExtra("phonenumber", tvtitle);
                intent.putExtra("remark", erRemak);
                intent.putExtra("crm_type", "APP拨打");
                startActivityForResult(intent, 3);
            } else {
                ToastUtils.showToast("暂无网络,请等待网络连接");
            }
        });

        btn_confirm.setOnClickListener(v -> {
            if (NetUtil22.getInstance().getNetWork(getActivity())) {
                // Confirm works only online; ini_Btn_Confirm then decides whether to upload or to
                // keep waiting for a duration.
                ini_Btn_Confirm();
            } else {
                ToastUtils.showToast("暂无网络,请等待网络连接");
            }
        });
        // Makes the view whose widgets were set up above the shown content; without it the dialog
        // would show the plain layout with none of these listeners.
        updateDialog.setContentView(view);
        // Neither back nor an outside tap closes the dialog; ini_Btn_Confirm or the next
        // ini_dial_code dismisses it.
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        // An exception from show, such as when the activity window is gone, is printed and the
        // dialog is simply not displayed.
        try {
            updateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Handles the confirm button. CallBack, XsAxb and Sip get duration 0 and no recording; other
     * calls search the recording again. While the duration still holds 3599000 nothing is sent and
     * the log is polled again; otherwise the dialog closes, the recording is checked and queued,
     * and the result is posted with id_.
     */
    private void ini_Btn_Confirm() {
        if (isCallType.equals("CallBack") || isCallType.equals("XsAxb") || isCallType.equals("Sip")) {
            durationTime = 0;
            file = null;
        } else {
            if (SystemUtil.filterUploadRecord1() != null) {
                file = SystemUtil.filterUploadRecord1();
                Log.e("aaa", "新文件检索111:" + file);
                Log.e("aaa", "当前录音文件:" + SystemUtil.getCallRecordFiles1().size());
            } else if (SystemUtil.filterUploadRecord2() != null) {
                file = SystemUtil.filterUploadRecord2();
                Log.e("aaa", "新文件检索222:" + file);
                Log.e("aaa", "当前录音文件:" + SystemUtil.getCallRecordFiles1().size());
            } else {
                file = null;
                Log.e("aaa", "新文件检索333:" + file);
            }
        }
        //时长仍为初始值,说明还未取到通话记录
        if (durationTime == 3599000) {
            // Network calls never reach this branch with the sentinel, since their duration was
            // set to 0 above.
            if (isCallType.equals("CallBack") || isCallType.equals("XsAxb") || isCallType.equals("Sip")) {
            } else {
                Toast.makeText(getActivity(), "暂未获取到通话时长,请检查是否开启 '读取通话记录' 权限,如果开启权限请等待几秒再尝试上传记录", Toast.LENGTH_LONG).show();
                // A fresh poll can fill durationTime, so the next confirm tap can upload.
                ini_GetSystem_CallDate();
            }
        } else {
            if (null != updateDialog) {
                updateDialog.dismiss();
            }
            long time = new Date().getTime();
            if (durationTime > 0 && file != null) {
                // A recording counts as this call's when its name contains the last four
                // characters of phonetext or its path contains CJK characters; "13800138000" gives
                // "8000". A number of four or fewer characters gives "", which every name
                // contains.
                boolean matches = file.getPath().matches(".*[\\u4E00-\\u9FA5]+.*");
                String substring = "";
                if (phonetext.length() > 4) {
                    substring = phonetext.substring(phonetext.length() - 4, phonetext.length());
                    Log.e("aaa", "substring:" + substring);
                }
                // A mismatched name warns with code "1" and a missing recording with code "2",
                // only for directly dialled calls.
                if (file.getName().contains(substring) || matches) {
                } else {
                    if (isCallType.equals("CallBack") || isCallType.equals("XsAxb") || isCallType.equals("Sip")) {
                    } else {
                        new RecordHintUtil().Recorderror(getActivity(), "1");
                    }
                }
            } else if (durationTime > 0 && file == null) {
                if (isCallType.equals("CallBack") || isCallType.equals("XsAxb") || isCallType.equals("Sip")) {
                } else {
                    new RecordHintUtil().Recorderror(getActivity(), "2");
                }
            }
            if (durationTime > 0 && file != null) {
                if (isCallType.equals("CallBack") || isCallType.equals("XsAxb") || isCallType.equals("Sip")) {
                } else {
                    Log.e("aaa", "从手机获取的录音地址" + file.getPath());
                    Log.e("aaa", "上传的文件大小:" + file.length());
                    Map mappar = new HashMap();
                    mappar.put("filename", RequestBodyUtil.toRequestBody(file.getName()));
                    mappar.put("name", RequestBodyUtil.toRequestBody("file"));
                    Map mapheader = new HashMap();
                    mapheader.put("x-user-id", SPUtils.getStringFromSP("userid"));
                    // The upload waits until renameTo on the file's own path succeeds. The first
                    // try is after 1.5 s, then every 1.5 s for as long as it returns false. The
                    // task runs on the Timer's thread and uses the file chosen here, so a later
                    // call that replaces the field does not change what is uploaded. The timer
                    // stops once the file no longer exists.
                    final File file = this.file;
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (null == file || !file.exists()) {
                                timer.cancel();
                                return;
                            }
                            if (file.renameTo(file)) {
                                timer.cancel();
                                Log.e("aaa", "文件上传filename:" + file.getName());
                                Log.e("aaa", "文件上传x-user-id:" + SPUtils.getStringFromSP("userid"));
                                Log.e("aaa", "文件上传file:" + file.getPath());
                                Log.e("aaa", "文件上传file:" + file.length());
                                String recordpath = file.getPath();
                                NetUtil22.getInstance().postInfoParMapHeaderMap_S4("/files", Record_FileBean.class, file, mappar, mapheader, new NetUtil22.NetCallBack() {
                                    @Override
                                    public void onSuccess(Object t) {
                                        if (t instanceof Record_FileBean) {
                                            Log.e("aaa", "请求成功后从网络路径拿到的时长222:" + audioFileVoiceTime);
                                        }
                                    }

                                    @Override
                                    public void onError(String message) {
                                        Log.e("aaa", "上传的文件失败,录音上传失败,需要在这里记录录音文件地址,存储起来:");
                                        Log.e("aaa", "上传的文件失败的录地址:" + file.getPath());
                                        AppAnomalyLoginUtil.errorTips(getActivity(), message);

                                    }
                                });

                                try {
                                    // Stores the number, the confirm time, the duration in whole
                                    // seconds and the path; integer division turns 65500 ms into
                                    // 65 before Math.round sees it.
                                    RecordPath.ini_Record_Path(phonetext, time, Math.round(durationTime / 1000), recordpath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, 1500, 1500);
                }
            }
            //把通话结果放服务器
            JSONObject jsonObject = new JSONObject();
            try {
                Log.e("aaa", "system_call_date:" + system_call_date);
                Log.e("aaa", "durationTime:" + durationTime);
                jsonObject.put("customerName", tv_name.getText().toString());
                // Sip reports 0 duration with tfSip true and CallBack reports 0; other calls
                // report whole seconds.
                if (isCallType.equals("Sip")) {
                    jsonObject.put("callDuration", 0);  //通话时长
                    jsonObject.put("tfSip", true);
                } else if (isCallType.equals("CallBack")) {
                    jsonObject.put("callDuration", 0);  //通话时长
                } else {
                    jsonObject.put("callDuration", Math.round(durationTime / 1000));  //通话时长
                }
                jsonObject.put("callType", "1");
                jsonObject.put("intention", spinner.getSelectedItem().toString());   //意向
                jsonObject.put("phoneNumber", phonetext.replace("-", ""));
                jsonObject.put("remark", et_remark.getText().toString());
                jsonObject.put("label", label);
                // crm is "false" unless a new customer was saved; Boolean.valueOf gives true only
                // for "true" in any case and false for null.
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
                // XsAxb and Sip send the upload time, other calls the log date of the matched
                // call.
                if (isCallType.equals("XsAxb") || isCallType.equals("Sip")) {
                    jsonObject.put("callDate", new Date().getTime());
                } else {
                    jsonObject.put("callDate", system_call_date);
                }
                // The url is the recording's file name, empty when there is no duration or no
                // file.
                if (durationTime == 0 || file == null) {
                    jsonObject.put("url", "");
                } else {
                    jsonObject.put("url", file.getName()); //录音文件名
                }
                if (null != normalDTO && normalDTO.isBon()) {
                    jsonObject.put("sessionId", normalDTO.getSessionId());
                    jsonObject.put("bindId", normalDTO.getBindId());
                }
                jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Map<String, Object> map = new HashMap<>();
            // Ties the result to the placeholder record from makePhoneCall.
            map.put("id", id_);
            map.put("x-user-id", SPUtils.getStringFromSP("userid"));
            map.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
            map.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));
            NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map, new NetUtil22.NetCallBack() {
                @Override
                public void onSuccess(Object t) {
                    // On success the list reloads and the stored voice time resets.
                    ini_list();
                    audioFileVoiceTime = 0;
                }

                @Override
                public void onError(String message) {
                    AppAnomalyLoginUtil.errorTips(getActivity(), message);
                }
            });
        }
    }
    /**
     * Repeats the dialog's 10 s call-log poll after a confirm found no duration, updating
     * durationTime, system_call_date and the dialog's duration text when phonetext is among the
     * first three rows.
     */
    private void ini_GetSystem_CallDate() {
        Observable.create(new ObservableOnSubscribe<Cursor>() {
            @Override
            public void subscribe(ObservableEmitter<Cursor> emitter) throws Exception {

                final boolean[] timeOut = {false};
                Disposable disposable = Observable.timer(10000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        timeOut[0] = true;
                        emitter.onComplete();
                    }
                });
                addDisposable(disposable);

                while (!timeOut[0]) {
                    Thread.sleep(50);
                    Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI,
                            new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER,
                                    CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE},
                            null, null, "date DESC");
                    Log.i("callrec", "获取通话记录：" + cursor.getCount());
                    Log.d("aaa", "未查询到cursor");
                    if (cursor != null && cursor.getCount() != 0 && cursor.moveToNext()) {
                        long date1 = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                        if (dialtime - date1 < 3000) {
                            Log.d("aaa", "查询到cursor");
                            timeOut[0] = true;
                            emitter.onNext(cursor);
                            disposable.dispose();
                            continue;
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }

                }
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Cursor>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Cursor cur) {
                        if (cur != null && cur.getCount() > 0) {
                            if (cur.moveToFirst()) {
                                String number1 = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                                int callDuration1 = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex("duration"))).getTime() * 1000));
                                durationTime_else = callDuration1;
                                Log.e("aaa123", "获取默认0时间:" + durationTime);
                                system_call_date_else = cur.getLong(cur.getColumnIndex("date"));
                                if (phonetext.equals(number1)) {
                                    int callDuration = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex("duration"))).getTime() * 1000));
                                    durationTime = callDuration;
                                    tv_duration.setText(TimeUtils.minutesSeconds(Integer.valueOf(durationTime)));
                                    Log.e("aaa123", "获取的第一个时间1:" + durationTime);
                                    system_call_date = cur.getLong(cur.getColumnIndex("date"));
                                } else {
                                    if (cur.moveToNext()) {
                                        String number2 = cur.getString(cur.getColumnIndex("number"));
                                        if (phonetext.equals(number2)) {
                                            int callDuration = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex("duration"))).getTime() * 1000));
                                            durationTime = callDuration;
                                            tv_duration.setText(TimeUtils.minutesSeconds(Integer.valueOf(durationTime)));
                                            Log.e("aaa123", "获取的第二个时间2:" + durationTime);
                                            system_call_date = cur.getLong(cur.getColumnIndex("date"));
                                        } else {
                                            if (cur.moveToNext()) {
                                                String number3 = cur.getString(cur.getColumnIndex("number"));
                                                if (phonetext.equals(number3)) {
                                                    int callDuration = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex("duration"))).getTime() * 1000));
                                                    durationTime = callDuration;
                                                    tv_duration.setText(TimeUtils.minutesSeconds(Integer.valueOf(durationTime)));
                                                    Log.e("aaa123", "获取的第三个时间3:" + durationTime);
                                                    system_call_date = cur.getLong(cur.getColumnIndex("date"));
                                                } else {
                                                    // No match among the first three rows falls back to
                                                    // the newest row, without changing the shown
                                                    // duration.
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
    }
    /**
     * Variant of the upload step: it always closes the dialog, checks only the last four digits,
     * queues the recording whatever the call type, always sends the log date, and sends no crm or
     * call-type ids.
     */
    private void ini_Btn_Confirm2() {
        updateDialog.dismiss();
        long time = new Date().getTime();
        if (durationTime > 0 && file != null) {
            String substring = "";
            if (phonetext.length() > 4) {
                substring = phonetext.substring(phonetext.length() - 4, phonetext.length());
                Log.e("aaa", "substring:" + substring);
            }
            if (file.getName().contains(substring)) {
            } else {
                if (isCallType.equals("CallBack") || isCallType.equals("XsAxb") || isCallType.equals("Sip")) {
                } else {
                    new RecordHintUtil().Recorderror(getActivity(), "1");
                }
            }
        } else if (durationTime > 0 && file == null) {
            if (isCallType.equals("CallBack") || isCallType.equals("XsAxb") || isCallType.equals("Sip")) {
            } else {
                new RecordHintUtil().Recorderror(getActivity(), "2");
            }
        }
        if (durationTime > 0 && file != null) {
            Log.e("aaa", "从手机获取的录音地址" + file.getPath());
            Log.e("aaa", "上传的文件大小:" + file.length());
            Map mappar = new HashMap();
            mappar.put("filename", RequestBodyUtil.toRequestBody(file.getName()));
            mappar.put("name", RequestBodyUtil.toRequestBody("file"));
            Map mapheader = new HashMap();
            mapheader.put("x-user-id", SPUtils.getStringFromSP("userid"));
            Timer timer = new Timer();
            // This task reads the file field on each run, every 1.5 s, and uploads whatever it
            // holds when renameTo first succeeds.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (file.renameTo(file)) {
                        timer.cancel();
                        Log.e("aaa", "文件上传filename:" + file.getName());
                        Log.e("aaa", "文件上传x-user-id:" + SPUtils.getStringFromSP("userid"));
                        Log.e("aaa", "文件上传file:" + file.getPath());
                        Log.e("aaa", "文件上传file:" + file.length());
                        String recordpath = file.getPath();
                        NetUtil22.getInstance().postInfoParMapHeaderMap_S4("/files", Record_FileBean.class, file, mappar, mapheader, new NetUtil22.NetCallBack() {
                            @Override
                            public void onSuccess(Object t) {
                                if (t instanceof Record_FileBean) {
                                    Log.e("aaa", "请求成功后从网络路径拿到的时长222:" + audioFileVoiceTime);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                Log.e("aaa", "上传的文件失败的error:" + message);
                                AppAnomalyLoginUtil.errorTips(getActivity(), message);
                            }
                        });
                        try {
                            RecordPath.ini_Record_Path(phonetext, time, Math.round(durationTime / 1000), recordpath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, 1500, 1500);
        }
        //把通话结果放服务器
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("callDate", system_call_date);  //通话的时间
            jsonObject.put("callDuration", Math.round(durationTime / 1000));  //通话时长
            jsonObject.put("callType", "1");
            jsonObject.put("intention", spinner.getSelectedItem().toString());   //意向
            jsonObject.put("phoneNumber", phonetext.replace("-", ""));
            jsonObject.put("remark", et_remark.getText().toString());


            jsonObject.put("label", label);
            if (durationTime == 0 || file == null) {
                jsonObject.put("url", "");
            } else {
                jsonObject.put("url", file.getName()); //录音文件名
            }
            if (null != normalDTO && normalDTO.isBon()) {
                jsonObject.put("sessionId", normalDTO.getSessionId());
                jsonObject.put("bindId", normalDTO.getBindId());
            }
            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", id_);
        map.put("x-user-id", SPUtils.getStringFromSP("userid"));
        map.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
        map.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));
        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object t) {
                ini_list();
                audioFileVoiceTime = 0;
            }

            @Override
            public void onError(String message) {
                AppAnomalyLoginUtil.errorTips(getActivity(), message);

            }
        });
    }

    /**
     * Uploads a call without the dialog, with intention "C: 无意向" and an empty remark. The reported
     * duration comes from durationTime2, so 65000 ms gives 65; the recording checks and the url
     * still go by the durationTime field. ini_direct_date passes 0 when the log never showed the
     * call.
     */
    private void ini_Btn_Confirm_Direct1(int durationTime2) {
        if (null != updateDialog) {
            updateDialog.dismiss();
        }
        long time = new Date().getTime();
        if (durationTime > 0 && file != null) {
            String substring = "";
            if (phonetext.length() > 4) {
                substring = phonetext.substring(phonetext.length() - 4, phonetext.length());
                Log.e("aaa", "substring:" + substring);
            }
            if (file.getName().contains(substring)) {
            } else {
                if (isCallType.equals("CallBack") || isCallType.equals("XsAxb") || isCallType.equals("Sip")) {
                } else {
                    new RecordHintUtil().Recorderror(getActivity(), "1");
                }
            }
        } else if (durationTime > 0 && file == null) {
            if (isCallType.equals("CallBack") || isCallType.equals("XsAxb") || isCallType.equals("Sip")) {
            } else {
                new RecordHintUtil().Recorderror(getActivity(), "2");
            }
        }
        if (durationTime > 0 && file != null) {
            if (isCallType.equals("CallBack") || isCallType.equals("XsAxb") || isCallType.equals("Sip")) {
            } else {
                Log.e("aaa", "从手机获取的录音地址" + file.getPath());
                Log.e("aaa", "上传的文件大小:" + file.length());
                Map mappar = new HashMap();
                mappar.put("filename", RequestBodyUtil.toRequestBody(file.getName()));
                mappar.put("name", RequestBodyUtil.toRequestBody("file"));
                Map mapheader = new HashMap();
                mapheader.put("x-user-id", SPUtils.getStringFromSP("userid"));
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Reads the file field on each 1.5 s run; a null or deleted file stops the
                        // timer.
                        if (null == file || !file.exists()) {
                            timer.cancel();
                            return;
                        }
                        if (file.renameTo(file)) {
                            timer.cancel();
                            Log.e("aaa", "文件上传filename:" + file.getName());
                            Log.e("aaa", "文件上传x-user-id:" + SPUtils.getStringFromSP("userid"));
                            Log.e("aaa", "文件上传file:" + file.getPath());
                            Log.e("aaa", "文件上传file:" + file.length());
                            String recordpath = file.getPath();
                            NetUtil22.getInstance().postInfoParMapHeaderMap_S4("/files", Record_FileBean.class, file, mappar, mapheader, new NetUtil22.NetCallBack() {
                                @Override
                                public void onSuccess(Object t) {
                                    if (t instanceof Record_FileBean) {
                                        Log.e("aaa", "请求成功后从网络路径拿到的时长222:" + audioFileVoiceTime);
                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    Log.e("aaa", "上传的文件失败,录音上传失败,需要在这里记录录音文件地址,存储起来:");
                                    Log.e("aaa", "上传的文件失败的录地址:" + file.getPath());
                                    AppAnomalyLoginUtil.errorTips(getActivity(), message);

                                }
                            });

                            try {
                                RecordPath.ini_Record_Path(phonetext, time, Math.round(durationTime / 1000), recordpath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, 1500, 1500);
            }
        }
        //把通话结果放服务器
        JSONObject jsonObject = new JSONObject();
        try {
            // XsAxb reports the upload time, other calls the matched log date.
            if (isCallType.equals("XsAxb")) {
                jsonObject.put("callDate", new Date().getTime());
            } else {
                jsonObject.put("callDate", system_call_date);  //通话的时间
            }
            // 0 stays 0; anything else is sent in whole seconds.
            if (durationTime2 == 0) {
                jsonObject.put("callDuration", 0);  //当时长为0秒时,上传0秒
            } else {
                jsonObject.put("callDuration", Math.round(durationTime2 / 1000));  //通话时长
            }
            jsonObject.put("callType", "1");
            jsonObject.put("intention", "C: 无意向");   //意向
            jsonObject.put("phoneNumber", phonetext.replace("-", ""));
            jsonObject.put("remark", "");
            jsonObject.put("label", label);
            if (durationTime == 0 || file == null) {
                jsonObject.put("url", "");
            } else {
                jsonObject.put("url", file.getName()); //录音文件名
            }
            if (null != normalDTO && normalDTO.isBon()) {
                jsonObject.put("sessionId", normalDTO.getSessionId());
                jsonObject.put("bindId", normalDTO.getBindId());
            }
            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", id_);
        map.put("x-user-id", SPUtils.getStringFromSP("userid"));
        map.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
        map.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));
        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object t) {
                ini_list();
                audioFileVoiceTime = 0;
            }

            @Override
            public void onError(String message) {
                AppAnomalyLoginUtil.errorTips(getActivity(), message);

            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the float window so it does not outlive the fragment.
        if (null != floatWindow) {
            floatWindow.hideFloatWindow();
        }
    }
    /**
     * Takes the given cursor or, when null, the whole call log newest first; when the newest row's
     * number equals phonetext, its duration in seconds goes into audioFileVoiceTime. The cursor is
     * closed in both cases.
     */
    public void getDialDetails(Cursor cur) {
        //获取查询结果
        if (cur == null) {
            Log.d("CallRecordFragment", "cur为空");
            cur = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, android.provider.CallLog.Calls.DATE + " DESC ");
        }
        int number_index = cur.getColumnIndex(CallLog.Calls.NUMBER);
        int type_index = cur.getColumnIndex(CallLog.Calls.TYPE);
        int date_index = cur.getColumnIndex(CallLog.Calls.DATE);
        int duration_index = cur.getColumnIndex(CallLog.Calls.DURATION);
        if (cur.moveToNext()) {
            if (String.valueOf(cur.getString(number_index)).equals(phonetext)) {
                //取号码
                cur.getString(number_index);
                Log.d("CallRecordFragment", "已查询到");
                cur.getString(type_index);
                //取通话日期
                new Date(Long.parseLong(cur.getString(date_index))).toString();

                //取出通话时长
                audioFileVoiceTime = Integer.parseInt(cur.getString(duration_index));
                Log.e("aaa123", "audioFileVoiceTime老版本获取时间:" + audioFileVoiceTime);
                cur.close();
                // Nulling after the close keeps the final check from closing it a second time.
                cur = null;
            }
        } else {
            Log.d("CallRecordFragment", "未查询到");
        }
        if (cur != null) {
            cur.close();
        }
    }
    /**
     * Automatic path after a call. For CallBack and Sip it only closes the dialog and uploads
     * nothing. Other calls poll the log as the dialog does, and a match hands the duration to
     * ini_Btn_Confirm_Direct1 when online; the recording search runs right after subscribing, on
     * the calling thread.
     */
    private void ini_direct_date() {
        time = new Date().getTime();
        if (null != updateDialog) {
            updateDialog.dismiss();
        }
        if (isCallType.equals("CallBack") || isCallType.equals("Sip")) {

        } else {
            Observable.create(new ObservableOnSubscribe<Cursor>() {
                @Override
                public void subscribe(ObservableEmitter<Cursor> emitter) throws Exception {
                    final boolean[] timeOut = {false};
                    Disposable disposable = Observable.timer(10000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            timeOut[0] = true;
                            emitter.onComplete();
                        }
                    });
                    addDisposable(disposable);
                    // Counts the 50 ms polls. After more than 100 of them, which is at least 5 s
                    // of sleeping, a zero-duration upload is posted to the main thread once the
                    // loop ends without a matching row.
                    int i = 0;
                    boolean found = false;
                    while (!timeOut[0]) {
                        Thread.sleep(50);
                        Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI,
                                new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER,
                                        CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE},
                                null, null, "date DESC");
                        i++;
                        Log.d("aaa", "未查询到cursor" + i);
                        if (cursor != null && cursor.getCount() != 0 && cursor.moveToNext()) {
                            long date1 = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                            if (dialtime - date1 < 3000) {
                                Log.d("aaa", "查询到cursor");
                                timeOut[0] = true;
                                emitter.onNext(cursor);
                                disposable.dispose();
                                found = true;
                                continue;
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }

                    }
                    if (i > 100 && !found) {
                        emitter.onComplete();
                        // Posted to the main thread because this code runs on the IO thread and
                        // the upload closes the dialog and touches views.
                        handler.post(() -> {
                            if (NetUtil22.getInstance().getNetWork(getActivity())) {
                                ini_Btn_Confirm_Direct1(0);
                            } else {
                                ToastUtils.showToast("暂无网络,请等待网络连接");
                            }
                        });
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Cursor>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Cursor cur) {
                            if (cur != null && cur.getCount() > 0) {
                                if (cur.moveToFirst()) {
                                    String number1 = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                                    int callDuration1 = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex("duration"))).getTime() * 1000));
                                    durationTime_else = callDuration1;
                                    Log.e("aaa123", "获取默认0时间:" + durationTime);
                                    system_call_date_else = cur.getLong(cur.getColumnIndex("date"));
                                    if (phonetext.equals(number1)) {
                                        int callDuration = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex("duration"))).getTime() * 1000));
                                        durationTime = callDuration;
                                        Log.e("aaa123", "获取的第一个时间1:" + durationTime);
                                        system_call_date = cur.getLong(cur.getColumnIndex("date"));
                                        if (NetUtil22.getInstance().getNetWork(getActivity())) {
                                            ini_Btn_Confirm_Direct1(durationTime);
                                        } else {
                                            ToastUtils.showToast("暂无网络,请等待网络连接");
                                        }
                                    } else {
                                        if (cur.moveToNext()) {
                                            String number2 = cur.getString(cur.getColumnIndex("number"));
                                            if (phonetext.equals(number2)) {
                                                int callDuration = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex("duration"))).getTime() * 1000));
                                                durationTime = callDuration;
                                                Log.e("aaa123", "获取的第二个时间2:" + durationTime);
                                                system_call_date = cur.getLong(cur.getColumnIndex("date"));
                                                if (NetUtil22.getInstance().getNetWork(getActivity())) {
                                                    ini_Btn_Confirm_Direct1(durationTime);
                                                } else {
                                                    ToastUtils.showToast("暂无网络,请等待网络连接");
                                                }
                                            } else {
                                                if (cur.moveToNext()) {
                                                    String number3 = cur.getString(cur.getColumnIndex("number"));
                                                    if (phonetext.equals(number3)) {
                                                        int callDuration = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex("duration"))).getTime() * 1000));
                                                        durationTime = callDuration;
                                                        Log.e("aaa123", "获取的第三个时间3:" + durationTime);
                                                        system_call_date = cur.getLong(cur.getColumnIndex("date"));
                                                        if (NetUtil22.getInstance().getNetWork(getActivity())) {
                                                            ini_Btn_Confirm_Direct1(durationTime);
                                                        } else {
                                                            ToastUtils.showToast("暂无网络,请等待网络连接");
                                                        }
                                                    } else {
                                                        // No match among the first three rows uploads the
                                                        // newest row's duration and date instead.
                                                        durationTime = durationTime_else;
                                                        system_call_date = system_call_date_else;
                                                        if (NetUtil22.getInstance().getNetWork(getActivity())) {
                                                            ini_Btn_Confirm_Direct1(durationTime);
                                                        } else {
                                                            ToastUtils.showToast("暂无网络,请等待网络连接");
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    Log.d("aaa", "未查询到");
                                }
                            }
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
                            Log.e("aaa", "直接打印");
                        }
                    });

            // Same two-location recording search as ini_dial_code, with the 2000-file hint.
            if (SystemUtil.filterUploadRecord1() != null) {
                file = SystemUtil.filterUploadRecord1();
                Log.e("aaa", "新文件检索111:" + file);
                int count = SystemUtil.getCallRecordFiles1().size();
                Log.e("aaa", "当前录音文件个数:" + count);
                if (count > 2000) {
                    if (file != null) {
                        RecordHintUtil recordHintUtil = new RecordHintUtil();
                        recordHintUtil.RecordHint(getActivity(), file.getPath());
                    }
                }
            } else if (SystemUtil.filterUploadRecord2() != null) {
                file = SystemUtil.filterUploadRecord2();
                Log.e("aaa", "新文件检索222:" + file);
                int count = SystemUtil.getCallRecordFiles2().size();
                Log.e("aaa", "当前录音文件个数:" + count);
                if (count > 2000) {
                    if (file != null) {
                        RecordHintUtil recordHintUtil = new RecordHintUtil();
                        recordHintUtil.RecordHint(getActivity(), file.getPath());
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
     * Reads the newest row of the given cursor, or of the whole call log when null, and stores its
     * duration in seconds in audioFileVoiceTime; it closes the cursor and returns null.
     */
    private PhoneEntity getDialRecord(Cursor cur1) {
        Cursor cur;
        if (cur1 == null) {
            Log.d("aaa", "cur为空");
            cur = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, android.provider.CallLog.Calls.DATE + " DESC ");
        } else {
            cur = cur1;
        }
        int number_index = cur.getColumnIndex(CallLog.Calls.NUMBER);
        int type_index = cur.getColumnIndex(CallLog.Calls.TYPE);
        int date_index = cur.getColumnIndex(CallLog.Calls.DATE);
        int duration_index = cur.getColumnIndex(CallLog.Calls.DURATION);
        Log.e("aaa", "3s持续查询的duration:" + duration_index);

        if (cur.moveToNext()) {
            if (TextUtils.equals(phoneNumber, phoneNumber)) {
                //取号码
                cur.getString(number_index);
                Log.d("aaa", "已查询到");
                cur.getString(type_index);
                //取通话日期
                new Date(Long.parseLong(cur.getString(date_index))).toString();

                //取出通话时长
                audioFileVoiceTime = Integer.parseInt(cur.getString(duration_index));
                Log.e("aaa123", "audioFileVoiceTime老版本获取时间:" + audioFileVoiceTime);
            }
        } else {
            Log.d("aaa", "未查询到");
        }

        cur.close();
        return null;
    }
    /**
     * Copies call date, duration, type, contact name, intention, number, recording path, remark
     * and risk from input onto phoneEntity and returns phoneEntity itself; its other fields are
     * left alone.
     */
    private PhoneEntity syncField(PhoneEntity phoneEntity, PhoneEntity input) {
        phoneEntity.setCallDate(input.getCallDate());
        phoneEntity.setCallDuration(input.getCallDuration());
        phoneEntity.setCallType(input.getCallType());
        phoneEntity.setContactName(input.getContactName());

        phoneEntity.setIntention(input.getIntention());
        phoneEntity.setPhoneNumber(input.getPhoneNumber());

        phoneEntity.setRecordPath(input.getRecordPath());
        phoneEntity.setRemark(input.getRemark());

        phoneEntity.setRisk(input.getRisk());
        return phoneEntity;

    }

    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * Stops call-state updates, ends the network thread's loop, drops ticks it already queued, and
     * unregisters EventBus if onStop has not.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (phoneListener != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        is_wifi_speed = false;
        mHandler.removeCallbacksAndMessages(null);
        if (isEventBusRegistered) {
            EventBus.getDefault().unregister(this);
            isEventBusRegistered = false;
        }

    }

    /**
     * Listens for call states once makePhoneCall registers it. OFFHOOK marks a call in progress
     * and, for a call the app placed, shows the float window; IDLE after such a call starts the
     * result flow. TelephonyManager reports the current state as soon as listen is called, which
     * is why the idle branch also requires isPhoneCalling.
     */
    private class PhoneCallListener extends PhoneStateListener {
        String LOG_TAG = "LOGGING_123";

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            Log.i(LOG_TAG, "Status: " + state);
            if (TelephonyManager.CALL_STATE_RINGING == state) {
                // phone ringing
                Log.i(LOG_TAG, "RINGING, number: " + incomingNumber);
            }
            if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
                Log.i(LOG_TAG, "listener的 OFFHOOK");
                // active
                Log.i("callrec", "listener的 OFFHOOK，floatWindow：" + (floatWindow != null));

                Log.i("callrec", "状态为OFFHOOK, floatiwndow_type：" + SPUtils.getStringFromSP("floatiwndow_type"));
                // Only a call whose trigger flag was set after the dial shows the window, and only
                // when PermissionUtils.getAppOps allows it, outside one excluded device model, and
                // while floatiwndow_type is "true".
                if (isAppTriggerCallAction) {
                    Log.d("callrec", LOG_TAG + ": 电话已拨出");
                    if (floatWindow != null) {
                        if (PermissionUtils.getAppOps(ReflectionUtils.getApplication())) {
                            if (!Build.MODEL.toUpperCase().equals("VIVO Y66")) {
                                if (SPUtils.getStringFromSP("floatiwndow_type").equals("true")) {
                                    floatWindow.hideFloatWindow();
                                    String customerName = "未知";
                                    String remark = "";
                                    // A list dial shows that row's name and remark from the live
                                    // list; if the lookup throws, such as when a reload shortened
                                    // the list, both fall back to "".
                                    if (current_position > -1) {
                                        String dtoName = "";
                                        try {
                                            Log.i("callrec", "current_position：" + current_position);
                                            HandNumberBean.DataDTO dataDTO = dataDTOList.get(current_position);
                                            dtoName = dataDTO.getCustomerName() != null && !TextUtils.isEmpty(dataDTO.getCustomerName().toString()) ? dataDTO.getCustomerName().toString() : "未知";
                                            customerName = dtoName;
                                            remark = dataDTO.getRemark();
                                        } catch (Exception e) {
                                            customerName = dtoName;
                                            remark = "";
                                            Log.i("callrec", e.getMessage());
                                        }
                                    }
                                    floatWindow.initFloatWindow(customerName, remark);
                                    floatWindow.showFloatWindow();
                                }
                            }

                        }

                    }
                    // Recorded so onResume can clear both flags once the app-placed call has been
                    // seen off-hook.
                    isSystemReleaseCallAction = true;
                }
                isPhoneCalling = true;
            }
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                // run when class initial and phone call ended, need detect flag
                // from CALL_STATE_OFFHOOK
                CallRecordFragment.this.phoneNumList.clear();
                Log.e("callrec", "isPhoneCalling:" + isPhoneCalling + is_myself_dail);

                // Only a call that went off-hook after this fragment placed it gets a result:
                // pop_btn_type "true" uploads at once, any other value opens the dialog.
                if (isPhoneCalling && is_myself_dail) {
                    Log.i("callrec", "获取缓存>> pop_btn_type:" + SPUtils.getStringFromSP("pop_btn_type"));
                    if (SPUtils.getStringFromSP("pop_btn_type").equals("true")) {
                        ini_direct_date();
                    } else {
                        ini_dial_code();
                    }
                    phoneNo.setText("");
                    phoneNumList.clear();
                    is_myself_dail = false;
                    if (floatWindow != null) {
                        if (PermissionUtils.getAppOps(ReflectionUtils.getApplication())) {
                            floatWindow.hideFloatWindow();
                        }
                    }
                }
                isPhoneCalling = false;
            }
        }
    }


    /**
     * Request code 11 reloads the list, 12 takes labels from CheckLabelActivity, 3 with RESULT_OK
     * stores crm, and TAKE_PHOTO with RESULT_OK compresses the photo and starts recognition.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("aaa", "fragment中的onActivityResult回调" + requestCode);

        if (requestCode != MODIFY_PHONEENTITY_REQUESTCODE) {
            if (requestCode == 11) {
                ini_list();
            } else if (requestCode == 12) {
                label = data.getStringExtra("label");
                Log.e("aaa", "获取到的标签:" + label);
                list_label.clear();
                // An all-blank label string adds no chips; "A,B" adds two, which hide the hint and
                // show the labels, and a tap on them reopens the picker.
                if (label.trim().isEmpty()) {
                } else {
                    String[] split = label.split(",");
                    for (int i = 0; i < split.length; i++) {
                        list_label.add(split[i]);
                    }
                }

                if (list_label.size() > 0) {
                    hint_text.setVisibility(View.GONE);
                    recyclerview_label.setVisibility(View.VISIBLE);
                    CallLabelAdapter callLabelAdapter = new CallLabelAdapter(list_label, getActivity());
                    FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity());
                    recyclerview_label.setLayoutManager(layoutManager);
                    recyclerview_label.setAdapter(callLabelAdapter);
                    callLabelAdapter.setCallCallBack(new CallLabelAdapter.CallCallBack() {
                        @Override
                        public void onClick() {
                            Intent intent = new Intent(getActivity(), CheckLabelActivity.class);
                            startActivityForResult(intent, 12);
                        }
                    });
                } else {
                    hint_text.setVisibility(View.VISIBLE);
                    recyclerview_label.setVisibility(View.GONE);
                }
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            crm = data.getStringExtra("crm");
        }
        // The photo is compressed with the limit 1200 and the original removed; if compression
        // throws before that, the original file is used as is.
        if (resultCode == Activity.RESULT_OK && requestCode == TAKE_PHOTO && null != photoPath) {
            File takePhotoFile = new File(photoPath);
            try {
                takePhotoFile = PhotoUtils.compressImage(takePhotoFile.getPath(), 1200);
                FileUtil.deleteFile(new File(photoPath));
            } catch (Exception e) {
                Log.e("callrec", "压缩图片出错：" + e.getMessage());
            }
            //接将拍照结果显示到界面上
            ini_CompressUtils(getActivity(), takePhotoFile);
        }

    }
    /**
     * Shows the recognition popup for a photo: uploads it to imagesOCR, lists the numbers found,
     * and lets the user import them to addRecognitionPhone, retake, or close. list holds the
     * recognised numbers, and every way of closing the popup clears it.
     */
    private void ini_CompressUtils(Context context, File takePhotoFile) {
        list.clear();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 引入窗口配置文件
        View view = inflater.inflate(R.layout.item_recognition_phone, null, false);
        popupWindow_Recognition = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow_Recognition.setWidth(WindowManager.LayoutParams.MATCH_PARENT); // 全屏
        popupWindow_Recognition.setHeight(WindowManager.LayoutParams.MATCH_PARENT); // 全屏
        CardView recognition_card = view.findViewById(R.id.recognition_card);
        ImageView recognition_ima_delete = view.findViewById(R.id.recognition_ima_delete);
        ImageView recognition_ima_preview_ima = view.findViewById(R.id.recognition_ima_preview_ima);
        TextView recognition_ima_preview_text = view.findViewById(R.id.recognition_ima_preview_text);
        RecyclerView recognition_ima_recyc = view.findViewById(R.id.recognition_ima_recyc);
        Button recognition_ima_reset = view.findViewById(R.id.recognition_ima_reset);
        Button recognition_ima_btn = view.findViewById(R.id.recognition_ima_btn);
        recognition_card.setOnClickListener(v -> {

        });
        // Retake starts a new photo under a new timestamped name; its result comes back through
        // TAKE_PHOTO and opens a new popup.
        recognition_ima_reset.setOnClickListener(v -> {
            list.clear();
            popupWindow_Recognition.dismiss();
            File path = new File(Constant22.photo_path);
            if (!path.exists()) {
                path.mkdirs();  // 若此目录不存在，则创建之
            }
            File photoFile;
            String filename = System.currentTimeMillis() + ".jpg";
            photoPath = Constant22.photo_path + "/" + filename; // 保存的完整文件路径
            photoFile = new File(Constant22.photo_path, filename); // 构建一个文件
            // 启动相机拍照功能（通过Intent）
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(photoFile));
            startActivityForResult(intent, TAKE_PHOTO);
        });
        recognition_ima_btn.setOnClickListener(v -> {
            // Import needs at least one recognised number.
            if (list.size() == 0) {
                Toast.makeText(context, "没有识别到数据,不可导入", Toast.LENGTH_SHORT).show();
            } else {
                loadUtil.Dialog_show(getActivity());
                // list is cleared below, before the answer: the request and the summary take this copy
                List<String> recognised = new ArrayList<>(list);
                Map<String, Object> map = new HashMap<>();
                map.put("phones", recognised);
                map.put("userId", SPUtils.getStringFromSP("userid"));
                NetUtil22.getInstance().postInfoHava("/api/customer/addRecognitionPhone", AddRecognitionPhoneBean.class, map, new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object t) {
                        if (t instanceof AddRecognitionPhoneBean) {
                            AddRecognitionPhoneBean addRecognitionPhoneBean = (AddRecognitionPhoneBean) t;
                            if (addRecognitionPhoneBean.getCode() == 200) {
                                Pop_Utils pop_utils = new Pop_Utils();
                                pop_utils.recognition_phone(context, recognised, "");
                                LiveBus.get().postEvent("get_three_day_vip", "", true);
                            } else {
                                ToastUtils.showToast("添加出现了一点问题");
                            }
                        }
                        loadUtil.Dialog_close();
                    }

                    @Override
                    public void onError(String message) {
                        loadUtil.Dialog_close();
                        AppAnomalyLoginUtil.errorTips(getActivity(), message);
                    }
                });
                // The popup closes and list is cleared right after the request is sent; the
                // loading dialog closes in either callback.
                popupWindow_Recognition.dismiss();
                list.clear();
            }
        });
        LinearLayoutManager linearLayoutManager_developing_list = new LinearLayoutManager(context);
        linearLayoutManager_developing_list.setOrientation(RecyclerView.VERTICAL);
        recognition_ima_recyc.setLayoutManager(linearLayoutManager_developing_list);
        recognition_ima_preview_text.setText("识别中，请稍等...");
        Log.i("callrec", "takePhotoFile.getName() = " + takePhotoFile.getName());
        //上传文件，识别结果
        Map<String, RequestBody> mappar = new HashMap<>();
        mappar.put("filename", RequestBodyUtil.toRequestBody(takePhotoFile.getName()));
        mappar.put("name", RequestBodyUtil.toRequestBody("file"));
        Map<String, Object> mapheader = new HashMap<>();
        mapheader.put("x-user-id", SPUtils.getStringFromSP("userid"));
        NetUtil22.getInstance().postInfoParMapHeaderMap("/api/app/imagesOCR", OcrPhoneBean.class, takePhotoFile, mappar, mapheader, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object t) {
                if (t instanceof OcrPhoneBean) {
                    OcrPhoneBean ocrPhoneBean = (OcrPhoneBean) t;
                    if (ocrPhoneBean.getCode() == 200) {
                        // list now refers to the server's list, which the later clears act on.
                        list = ocrPhoneBean.getData();
                        if (list.size() == 0) {
                            recognition_ima_preview_text.setText("没有识别到内容,请重新识别");
                        } else {
                            recognition_ima_preview_text.setText("共识别出" + list.size() + "个电话号码");
                            Recognition_Phone_Adapter recognition_phone_adapter = new Recognition_Phone_Adapter(list, context);
                            recognition_ima_recyc.setAdapter(recognition_phone_adapter);
                        }
                    }
                }
                //识别完成后删除照片
                FileUtil.deleteFile(takePhotoFile);
            }

            @Override
            public void onError(String message) {
                AppAnomalyLoginUtil.errorTips(getActivity(), message);
            }
        });
        recognition_ima_delete.setOnClickListener(v -> {
            list.clear();
            popupWindow_Recognition.dismiss();
        });
        if (takePhotoFile != null) {
            Glide.with(context).load(takePhotoFile.getPath()).into(recognition_ima_preview_ima);
        }
        Pop_Utils pop_utils = new Pop_Utils();
        // Any dismissal empties the recognised list, so a later import cannot reuse old numbers.
        popupWindow_Recognition.setOnDismissListener(() -> {
            list.clear();
            popupWindow_Recognition.dismiss();
        });
        pop_utils.setPopupDis(popupWindow_Recognition, view, getActivity());
        view = LayoutInflater.from(context).inflate(R.layout.item_recognition_phone, null);
        popupWindow_Recognition.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // 使其聚集 ，要想监听按钮事件，必须要获得焦点
        popupWindow_Recognition.setTouchable(true);
    }

    /**
     * Returns the MD5 of the UTF-8 bytes of s as 32 upper-case hex characters, two per byte, or ""
     * if hashing fails.
     */
    public static final String MD5(final String s) {
        final char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] btInput = s.getBytes("utf-8");
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The high nibble is masked after the shift because bytes are signed: byte -1
                // becomes int -1, >>> 4 leaves 0x0FFFFFFF, and & 0xf gives 15, so both characters
                // are 'F'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return "";
        }
    }
    @Override
    public void onValidateSuccess(PhoneValidateModel validateModel) {
    }
    @Override
    public void onValidateFailed(int failedResId, String errorMessage) {
    }
    @Override
    public void onGetPhoneListSuccess(List<PhoneEntity> addedPhoneEntity) {
    }
    @Override
    public void onGetPhoneListFailed(int errorCode, String message) {
        showMessage("服务端号码同步失败");
    }
    @Override
    public void onGetPhoneRecordSuccess(PhoneEntity targetPhoneEntity) {
    }
    @Override
    public void onGetPhoneRecordFailed(int failedResId, String errorMessage) {
    }
    @Override
    public void showProgressDialog(Context context) {
    }
    @Override
    public void hideProgressDialog() {
    }
    @Override
    public void onGetAllEntities(List<PhoneEntity> phoneEntities) {
    }
    @Override
    public void onGetAllError(Throwable throwable) {
        showToast(getContext(), throwable.getMessage());
    }

    /**
     * Receives the what = 1 ticks from the thread in onCreateView on the main thread. A failing
     * check counts as connected, so the offline banner only shows when getNetWork returns false.
     */
    class Mhandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                //定时检查网络状态
                boolean isConnected = true;
                try {
                    isConnected = NetUtil22.getInstance().getNetWork(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isConnected) {
                    network_type.setVisibility(View.GONE);
                } else {
                    network_type.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
