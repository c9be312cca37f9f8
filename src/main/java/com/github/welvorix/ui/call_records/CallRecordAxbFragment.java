/*
 * Runs a dial-pad screen that lists the user's manual-dial records from the server and places
 * calls through a middle number returned by /api/axb/call. A call runs in a fixed order:
 * onCallClick checks the number against the server blacklist and, for most users, a risk service;
 * makePhoneCall fetches telX, pre-uploads a zero-duration record to get id_, registers
 * PhoneCallListener and dials telX. When the call ends, the call log is polled for the matching
 * row and the record is uploaded again with id_. Keypad digits live in phoneNumList and are
 * redrawn into phoneNo. Admin roles also get per-staff totals, and the screen offers photo number
 * recognition and an .xls export.
 */
package com.github.welvorix.ui.call_records;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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

import androidx.annotation.NonNull;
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
import com.github.welvorix.LoginActivity;
import com.github.welvorix.adapter.CallLabelAdapter;
import com.github.welvorix.adapter.CompanyCallDate_Adapter;
import com.github.welvorix.adapter.Hand_Adapter;
import com.github.welvorix.adapter.Recognition_Phone_Adapter;
import com.github.welvorix.adapter.SearchAdapater;
import com.github.welvorix.adapter.Vip_Customer_Adapter;
import com.github.welvorix.bean.AddRecognitionPhoneBean;
import com.github.welvorix.bean.AppCompanyCallData_Bena;
import com.github.welvorix.bean.AppExportConditionBean;
import com.github.welvorix.bean.AxbCallBean;
import com.github.welvorix.bean.Black_AddBean;
import com.github.welvorix.bean.Black_VerifyBean;
import com.github.welvorix.bean.CrmListBean;
import com.github.welvorix.bean.Delete_NumberBean;
import com.github.welvorix.bean.GetDepartmentId_Bean;
import com.github.welvorix.bean.HandNumberBean;
import com.github.welvorix.bean.OcrPhoneBean;
import com.github.welvorix.bean.Phone_MessageBean;
import com.github.welvorix.bean.Risk_NumberBean;
import com.github.welvorix.bean.Staff_Bean;
import com.github.welvorix.bean.TypeBean;
import com.github.welvorix.bean.VipExperienceBean;
import com.github.welvorix.bean.VipTypeBean;
import com.github.welvorix.models.database.entitiy.PhoneEntity;
import com.github.welvorix.models.database.repository.CallDetailRepository;
import com.github.welvorix.models.database.repository.PhoneRepository;
import com.github.welvorix.mvp.Constant22;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.intercept.TokenAuthenticator;
import com.github.welvorix.ui.BaseFragment;
import com.github.welvorix.ui.autophoto.TakePhoto;
import com.github.welvorix.ui.client_admin.Client_Admin_Add_Activity;
import com.github.welvorix.ui.customer.CheckLabelActivity;
import com.github.welvorix.ui.customer.Customer_Details;
import com.github.welvorix.ui.vip.RenewIndexActivity;
import com.github.welvorix.utils.ApkVersionCodeUtils;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.CheckCallRecordUtil;
import com.github.welvorix.utils.ColorUtil;
import com.github.welvorix.utils.DeviceInfoUtils;
import com.github.welvorix.utils.DialerHelper;
import com.github.welvorix.utils.FileUtil;
import com.github.welvorix.utils.FileUtils;
import com.github.welvorix.utils.FloatWindow;
import com.github.welvorix.utils.IPTools;
import com.github.welvorix.utils.LoadUtil2;
import com.github.welvorix.utils.PermissionUtils;
import com.github.welvorix.utils.PhotoUtils;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.PutMessageUtils;
import com.github.welvorix.utils.RequestBodyUtil;
import com.github.welvorix.utils.ResourceUtils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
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
import com.dalnovel.phone.domain.params.RecordUploadParam;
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
import com.github.welvorix.bean.DeriveDateBean;
import com.github.welvorix.utils.ExcelExporter;
import com.github.welvorix.utils.TFUtils;
import com.github.welvorix.utils.TimeUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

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
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import khangtran.preferenceshelper.PrefHelper;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CallRecordAxbFragment extends BaseFragment implements CallRecordView, PhoneValidatePresenter.View, PhoneRecordPresenter.View, PhoneListPresenter.View, View.OnClickListener {
    /**
     * Log tag used by onResume and getDialDetails; most other logging here uses the fixed tags
     * "aaa", "aaa123" and "calltrace" instead.
     */
    String TAG = "CallRecordFragment";
    String notice = "%s";
    @BindView(R.id.list)
    RecyclerView recyclerView;
    /**
     * The number entry at the top. The keypad never types into it directly: show334PhoneNum
     * rebuilds its text from phoneNumList, and two text watchers react to every change, one
     * filtering local records and one scheduling a debounced ini_list, which sends this text as
     * findQuery.
     */
    @BindView(R.id.phone_no)
    EditText phoneNo;//显示在最上方上那个
    @BindView(R.id.header)
    RelativeLayout header;
    /**
     * Line under the number that shows the server message from ini_list; it starts invisible and
     * becomes visible only for queries longer than ten characters.
     */
    @BindView(R.id.phone_mnodel)
    TextView phone_mnodel;
    /**
     * Pull-to-refresh wrapper around the record list. Refresh resets pageSize to 10, load-more
     * grows it by 40, and both end by calling ini_list.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Injected in onAttach; saveCallRecord writes the intention and remark into it, keyed by the
     * call date.
     */
    @Inject
    CallDetailRepository callDetailRepository;
    /**
     * Injected in onAttach and passed to CallRecordPresenter and PhoneRecordPresenterImpl in
     * onCreate, so injection has to run before onCreate.
     */
    @Inject
    PhoneRepository phoneRepository;
    /**
     * Local record list that saveCallRecord searches by number and reorders so the updated entry
     * comes first; onCreate starts it empty.
     */
    List<PhoneEntity> phoneEntities;
    /**
     * Adapter that saveCallRecord notifies after it reorders phoneEntities.
     */
    CallRecordAdapter mAdapter;
    /**
     * The six counters in this group show the first report row of the selected staff member;
     * ini_company_History fills them, or blanks all six when the response holds no report rows.
     */
    @BindView(R.id.totalCall)
    TextView totalCall;//今日拨打
    @BindView(R.id.totalPickUp)
    TextView totalPickUp;//今日接通
    @BindView(R.id.totalDuration)
    TextView totalDuration;//今日时长
    @BindView(R.id.totalIntention)
    TextView totalIntention;//今日意向
    @BindView(R.id.intercept)
    TextView intercept_num;//拦截电话
    @BindView(R.id.intentionP)
    TextView intentionP;//接通比率

    /**
     * Presenters built in onCreate, some from the injected local repository and some from the
     * shared network repository manager; this fragment is the view callback for several of them.
     */
    UploadCallPresenter uploadCallPresenter;
    UploadRecordPresenter uploadRecordPresenter;
    CallRecordPresenter callRecordPresenter;
    PhoneRecordPresenter phoneRecordPresenter;
    PhoneValidatePresenter phoneValidatePresenter;
    PhoneListPresenter phoneListPresenter;

    /**
     * Obtained in onCreate; makePhoneCall registers phoneListener on it just before dialing, and
     * onDestroyView unregisters it.
     */
    TelephonyManager telephonyManager;
    /**
     * Read from PrefHelper in onCreate. userPhone is the caller number in saveCallRecord's upload,
     * while the server requests elsewhere read their ids from SPUtils.
     */
    String userId, userPhone;
    /**
     * Content resolver used by the call-log polling loops; set in onCreateView, so those loops
     * need the view to have been created.
     */
    private ContentResolver resolver;
    private SimpleDateFormat simpleDateFormat;
    private Disposable disposable;
    private Boolean success;
    /**
     * Views of the post-call dialog. ini_dial_code looks them up again each time it builds the
     * dialog, and ini_Btn_Confirm reads name, remark and the selected intention from them.
     */
    private EditText tv_name;
    private TextView tv_duration, hint_text;
    private EditText et_remark;
    private Spinner spinner;
    /**
     * Numbers found by the OCR request in ini_CompressUtils. The response list replaces it, and it
     * is cleared whenever the recognition popup closes, is reset or imports.
     */
    List<String> list;
    /**
     * The post-call dialog. Every upload path dismisses it before sending, so a dialog left from
     * an earlier call does not stay open over the next one.
     */
    private Dialog updateDialog;
    private Dialog willDialog;
    private Dialog willDialog2;
    /**
     * One entry per keypad press, in display order, and the source of phoneNo's text. Example:
     * pressing 1, 3 and 8 gives ["1","3","8"] and the text "138". PhoneCallListener clears it on
     * every IDLE state.
     */
    private List<String> phoneNumList = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    /**
     * Main-thread handler that receives the what = 1 ticks from the network polling thread and
     * shows or hides the offline banner.
     */
    public Handler mHandler;
    private TelephonyManager mTelephOnyManager;
    private ObjectAnimator keyboardtranslatey1;
    /**
     * Call-state listener created in onCreate and registered by makePhoneCall only after the
     * pre-upload succeeds.
     */
    private PhoneCallListener phoneListener;
    /**
     * Response data of /api/axb/call for the current call. Its telX is both the number the device
     * dials and the number the call-log lookups compare rows against; its bindId goes into the
     * pre-upload.
     */
    private  AxbCallBean.DataDTO axbCalldata;
    /**
     * Source of the recording name in the final uploads; when it is null, or the duration is zero,
     * the uploaded url is an empty string.
     */
    private  File file;
    /**
     * Cursor mode read by the watcher in initInputNumberEvent: 1 moves the cursor to the end, 2
     * restores it to editindext after a tap inside the text, 3 places it after a digit inserted
     * mid-text, and 4, set when clearing, leaves it where it is.
     */
    int iseditindext = 1;
    private PopupWindow popupWindow_Recognition_style;
    PopupWindow popupWindow_staff_text;
    PopupWindow popupWindow_filtration;
    private Button btn_call_next;
    PopupWindow popupWindow_department_text;
    private PopupWindow popupWindow_get_three_vip;
    /**
     * Reset to 0 before each dial, from both the dial button and the long-press menu.
     */
    private int duration = 0;
    /**
     * Time in ms when a dial was requested. The call-log loops accept the newest row only when
     * dialtime minus that row's date is under 3000, so calls that started more than 3 s before the
     * tap are ignored.
     */
    private long dialtime;
    private Dialog dialog_black_number;
    /**
     * The number being called, spaces removed. It goes to /api/axb/call as telB and into every
     * upload as phoneNumber, with hyphens stripped at that point.
     */
    private String phonetext;
    /**
     * Set to the same value as phonetext on both dial paths; used for the blacklist add, the float
     * window text and searchLastCallEnd.
     */
    String phoneNumber;
    /**
     * Server id of the record pre-uploaded by makePhoneCall; every final upload for that call
     * sends it as id next to the header values.
     */
    private String id_;
    Map<String, Object> map = new HashMap<>();
    private PopupWindow popupWindow_search, popupWindow_delete_long;
    /**
     * List of all report rows for the chosen staff member, replaced by ini_company_History on each
     * load.
     */
    @BindView(R.id.recyc_companycalldata)
    RecyclerView recyc_companycalldata;
    /**
     * Shows the current department label. While its text is "部门选择" or "全部", the staff picker
     * refuses to open.
     */
    @BindView(R.id.department_text)
    TextView department_text;
    @BindView(R.id.staff_text)
    TextView staff_text;
    @BindView(R.id.staff_name)
    TextView staff_name;
    /**
     * Offline banner that Mhandler shows or hides on each 3 s tick.
     */
    @BindView(R.id.network_type)
    LinearLayout network_type;
    /**
     * Export button; its listener in onCreateView requests up to 10000 rows and hands them to
     * SpeedDialExportCallback.
     */
    @BindView(R.id.derive_date)
    LinearLayout derive_date;
    /**
     * Confirm and reset buttons of the filter panel ll_all_search.
     */
    @BindView(R.id.popuwindow_btn_true)
    Button popuwindow_btn_true;
    @BindView(R.id.popuwindow_btn_false)
    Button popuwindow_btn_false;
    /**
     * newtime throttles taps: the dial button needs 3000 ms since it, the department and staff
     * pickers 1000 ms. All three share the one stamp, so a department tap at 5000 ms followed by a
     * staff tap at 5600 ms ignores the staff tap.
     */
    private long newtime = 0, oldtime = 0;
    private Dialog Recognition_Dialog;
    /**
     * value_str holds the current department value, sent as departmentId; staffId holds the value
     * of the chosen staff member, sent as normalId.
     */
    String value_str = "", staffId = "";
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    /**
     * The on-screen keypad. It is hidden for admin roles, while the filter field has focus and on
     * any list scroll.
     */
    @BindView(R.id.gl_keyboard)
    View keyboard;
    /**
     * Set on OFFHOOK and cleared on IDLE; an IDLE uploads only when it was set, which skips the
     * IDLE callback delivered at registration.
     */
    private boolean isPhoneCalling = false;//是否开始通话
    /**
     * tvname, tvtitle and erRemak are copied from the dialog when the customer form opens; label
     * holds the comma-separated labels from CheckLabelActivity, goes into every final upload and
     * is reset to empty by makePhoneCall.
     */
    private String tvname = "", tvtitle = "", erRemak = "", label = "";
    private RecyclerView recyclerview_label;
    /**
     * Labels split from label on commas, shown as chips in the post-call dialog.
     */
    List<String> list_label = new ArrayList<>();
    @BindView(R.id.today_time)
    TextView today_time;
    /**
     * Filter condition list inside ll_all_search, backed by searchAdapater.
     */
    @BindView(R.id.recyc_Search)
    RecyclerView recycyclerview_Search;
    private SearchAdapater searchAdapater;
    @BindView(R.id.staff_userima)
    ImageView staff_userima;
    /**
     * Camera button that starts number recognition from a photo.
     */
    @BindView(R.id.recognition)
    ImageView recognition;
    /**
     * Filter panel; ll_screen opens it, while the confirm button and the close icon hide it.
     */
    @BindView(R.id.ll_all_search)
    LinearLayout ll_all_search;
    /**
     * rl_admin is shown for the department, company, agent and admin roles, rl_staff for normal.
     */
    @BindView(R.id.rl_admin)
    RelativeLayout rl_admin;
    @BindView(R.id.rl_staff)
    RelativeLayout rl_staff;
    @BindView(R.id.ll_screen)
    LinearLayout ll_screen;
    /**
     * Collapse, previous and next controls for the staff card card2.
     */
    @BindView(R.id.ll_packup)
    LinearLayout ll_packup;
    @BindView(R.id.ll_lase_date)
    LinearLayout ll_lase_date;
    @BindView(R.id.ll_next_date)
    LinearLayout ll_next_date;
    @BindView(R.id.card2)
    CardView card2;
    @BindView(R.id.delete_all_search)
    ImageView delete_all_search;
    /**
     * Loop flag of the network polling thread; onDestroyView clears it, and the thread leaves its
     * loop after the current 3 s sleep.
     */
    boolean is_wifi_speed = true;
    /**
     * Request code of the camera capture; onActivityResult starts recognition when it comes back
     * with RESULT_OK.
     */
    public static final int TAKE_PHOTO = 1;
    /**
     * Path the camera writes to. It is set before the capture intent starts because
     * onActivityResult reads it for TAKE_PHOTO.
     */
    private String photoPath;
    /**
     * Progress dialog shown while recognized numbers are being imported.
     */
    LoadUtil2 loadUtil;
    private PopupWindow popupWindow_Recognition;
    private BroadcastReceiver receiver;
    private String mobileNetworkSignal;

    /**
     * Set when the pre-upload succeeds; searchLastCallEnd uses it as the lower bound of call
     * dates.
     */
    private long callDate;
    private int callDuration;
    /**
     * isAppTriggerCallAction turns on 60 or 100 ms after the dial intent starts;
     * isSystemReleaseCallAction turns on when OFFHOOK arrives while the first is set. onResume
     * clears both, and only when both are set.
     */
    boolean isAppTriggerCallAction = false;
    boolean isSystemReleaseCallAction = false;
    private int REQUEST_CODE = 0;
    int page = 1;
    /**
     * Main-looper handler with an empty handleMessage; it runs work on the main thread and delays
     * setting isAppTriggerCallAction.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
        }

    };
    private int pagesize;
    private int audioFileVoice;
    int editindext = 0;
    private int intuiOptions;
    private boolean isappendindex = true;
    private MediaMetadataRetriever retriever;
    private int audioFileVoiceTime123;
    private long audioFileVoiceTime = 0L;
    private String filename = "";
    private int is_scope = 0;
    /**
     * Call length in ms. onCallClick(String) sets it to 3599000 (3599 s) before each call, and a
     * matched call-log row overwrites it, so the 3599000 value reaches the final upload only when
     * no row matched.
     */
    private int durationTime = 3599000;
    /**
     * Duration and date of the newest call-log row, kept as the fallback when none of the first
     * three rows matches telX.
     */
    private int durationTime_else;
    /**
     * True from a successful pre-upload until the IDLE after OFFHOOK; only while it is true does
     * IDLE start the post-call upload.
     */
    boolean is_myself_dail = false;
    /**
     * Time when a post-call upload path started.
     */
    private long time;
    private long system_call_date;
    private long system_call_date_else;
    /**
     * Name and remark of the row last deleted from the long-press menu.
     */
    private Object customerName_long = "", remark_long = "";
    /**
     * ini_list always asks for page 1 and grows pageSize instead of paging: refresh sets 10 and
     * each load-more adds 40, so after two load-mores the request asks for the first 90 rows.
     */
    int pageIndex = 1, pageSize = 10;
    /**
     * One entry per filter condition: index is the position in the condition list and date the
     * chosen text, empty when unset. ini_list and the export send each as a JSON key equal to the
     * index, for example {"0":"","1":"A"}.
     */
    List<CrmListBean> list_search = new ArrayList<>();
    /**
     * Rows from the last ini_list response. When it holds exactly one row, the post-call dialog
     * prefills name and remark from it.
     */
    private List<HandNumberBean.DataDTO> dataDTOList;
    /**
     * Set by the dial button and consumed once by ini_dial_code, so a dial from the long-press
     * menu never prefills the dialog.
     */
    private boolean is_Get_ListFirstDate = false;
    /**
     * Filled from /api/app/appExportCondition when that request returns code 200; null before
     * then.
     */
    private List<AppExportConditionBean.DataDTO> appExportConditionBean;//动态标签
    /**
     * Debounces list reloads: each text change cancels the pending runnable and schedules it again
     * 500 ms later.
     */
    Handler handlersearch = new Handler();
    /**
     * Scroll listener added by ini_list; each load removes the previous one before adding its own,
     * so only one is attached.
     */
    private RecyclerView.OnScrollListener listScrollListener;
    @BindView(R.id.et_filter)
    EditText et_filter;
    @BindView(R.id.et_filter_dlete_ima)
    ImageView et_filter_dlete_ima;
    @BindView(R.id.listSize)
    TextView listSize;

    /**
     * Posted by handlersearch; reloads the server list with the current phoneNo text and filters.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //执行搜索动作
            ini_list();
        }
    };
    /**
     * Overlay showing the dialed number during a call; created in onCreateView, shown on OFFHOOK,
     * and hidden on IDLE and in onDestroy.
     */
    FloatWindow floatWindow;
    private boolean timeOut;
    /**
     * Gives a 10 ms buzz on keypad and button taps; obtained through
     * ReflectionUtils.getApplication() when the fragment object is constructed.
     */
    Vibrator vibrator = (Vibrator) ReflectionUtils.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
    private final int MODIFY_PHONEENTITY_REQUESTCODE = 102;

    /**
     * Creates the fragment without arguments; all state is read later from preferences and the
     * server.
     */
    public static CallRecordAxbFragment newInstance() {
        return new CallRecordAxbFragment();
    }

    /**
     * Injects the repositories before onCreate, which needs phoneRepository for two presenters.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getComponent().inject(this);
    }

    /**
     * Reads the user ids, builds the presenters and creates the call listener. No views exist yet,
     * so no view work happens here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        phoneListener = new PhoneCallListener();
    }

    /**
     * Binds the views, then wires the keypad, search, filters, export, recognition and refresh
     * controls, starts network polling, loads the records and picks the admin or staff layout from
     * the role.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 记录列表+表盘页面
        View v = inflater.inflate(R.layout.fragment_call_recoder_axb_list, container, false);
        // Binding must come first, since every later step touches bound views.
        ButterKnife.bind(this, v);
        new ColorUtil().UIrl(header, getActivity());
        phone_mnodel.setVisibility(View.INVISIBLE);
        // Created before the polling thread starts, because that thread sends its ticks to it.
        mHandler = new Mhandler();
        list = new ArrayList<>();
        resolver = getActivity().getContentResolver();
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        loadUtil = new LoadUtil2();
        phoneNo.setOnClickListener(this);
        phoneNo.setCursorVisible(true);
        // The hint is drawn at 20 dip; the span's second argument true makes the size
        // density-independent.
        SpannableString span = new SpannableString("请输入电话号码");
        //设置字号
        span.setSpan(new AbsoluteSizeSpan(20, true), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneNo.setHint(span);
        //底部记录内容
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Loads local records; the results arrive in onGetAllEntities.
        callRecordPresenter.getAllNorCall();   //显示记录列表
        // Adds the cursor watcher and clears the field, which fires the watchers once.
        initInputNumberEvent(phoneNo);
        test();
        // Keeps the system keyboard from opening on focus; digits come only from the on-screen
        // keypad.
        phoneNo.setShowSoftInputOnFocus(false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mTelephOnyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);//取得相关系统服务
        //实时监测网络状态
        is_wifi_speed = true;
        // Polls connectivity every 3 s off the main thread and hands each tick to mHandler, which
        // changes the banner on the main thread. The loop runs until is_wifi_speed is false.
        new Thread() {
            @Override
            public void run() {
                while (is_wifi_speed) {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message message = Message.obtain();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            }
        }.start();
        et_filter_dlete_ima.setVisibility(View.GONE);
        // Second watcher on phoneNo, for the server list. Example: pressing 1, 3 and 8 within 500
        // ms cancels the first two runnables, so ini_list runs once, 500 ms after the 8.
        phoneNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et_filter_dlete_ima.setVisibility(View.VISIBLE);
                //移除上一次对使用对象以及对象内的消息(保留最后一次)
                handlersearch.removeCallbacks(runnable);
                //重新给runnable设置时间
                handlersearch.postDelayed(runnable, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the clear icon once the field is empty.
                if (phoneNo.getText().toString().equals("")) {
                    et_filter_dlete_ima.setVisibility(View.GONE);
                }
            }
        });
        // Clear icon: empties the digits and the text and reloads the list at once; the text
        // change also schedules one more reload 500 ms later.
        et_filter_dlete_ima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneNumList.clear();
                phoneNo.setText("");
                ini_list();
            }
        });
        // The filter field and the keypad take turns: focus hides the keypad, and losing focus
        // shows it again and closes the soft keyboard.
        et_filter.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    keyboard.setVisibility(View.GONE);
                } else {

                    keyboard.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    //隐藏键盘
                    imm.hideSoftInputFromWindow(et_filter.getWindowToken(), 0);
                }

            }
        });
        ini_list();//加载数据
        //识别图片
        recognition.setOnClickListener(v1 -> {
            // Recognition needs the camera permission; without it the tap only requests it.
            // text_vip must hold a number, since Long.valueOf throws on anything else; 0 offers
            // the trial popup, and any other value opens the recognition choice.
            SPUtils.putString2SP("style", "hand");
            if (PermissionUtils.checkPermission(getActivity(), Manifest.permission.CAMERA)) {
                if (Long.valueOf(SPUtils.getStringFromSP("text_vip")) == 0) {
                    ScreenUtils.backgroundAlpha(0.5f, getActivity());
                    LayoutInflater inflater2 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View popupView = inflater2.inflate(R.layout.item_get_three_vip, null, false);
                    // 设置好参数之后再show
                    popupWindow_get_three_vip = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow_get_three_vip.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow_get_three_vip.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    TextView btn_getvip = popupView.findViewById(R.id.btn_getvip);
                    TextView btn_cancle = popupView.findViewById(R.id.btn_cancle);
                    btn_cancle.setOnClickListener(view1 -> {
                        popupWindow_get_three_vip.dismiss();
                    });
                    // Requests a trial of type recognition_30 and stores the returned data in
                    // text_vip, so the next tap takes the other branch whenever that data is not
                    // 0.
                    btn_getvip.setOnClickListener(view12 -> {
                        Map<String, Object> map = new HashMap<>();
                        map.put("userId", SPUtils.getStringFromSP("userid"));
                        map.put("shippingType", "recognition_30");
                        NetUtil22.getInstance().postInfoHava1("/api/orders/experienceMember", VipExperienceBean.class, map, "", new NetUtil22.NetCallBack() {
                            @Override
                            public void onSuccess(Object suc) {
                                popupWindow_get_three_vip.dismiss();
                                if (suc instanceof VipExperienceBean){
                                    SPUtils.putString2SP("text_vip",""+((VipExperienceBean) suc).getData());
                                    Toast.makeText(getActivity(),"会员开通成功,首次使用赠送三天会员,后续如需使用请开通文字识别会员",Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(String s) {

                            }
                        });

                    });
                    //其他地方消失
                    Pop_Utils pop = new Pop_Utils();
                    pop.poplisten(popupWindow_get_three_vip, getActivity());
                    pop.setPopupDis(popupWindow_get_three_vip, popupView, getActivity());
                    // 设置好参数之后再show
                    View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.item_recognition_style, null);
                    popupWindow_get_three_vip.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
                    popupWindow_get_three_vip.setTouchable(true);
                } else {
                    ScreenUtils.backgroundAlpha(0.5f, getActivity());
                    LayoutInflater inflater2 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View popupView = inflater2.inflate(R.layout.item_recognition_style, null, false);
                    // 设置好参数之后再show
                    popupWindow_Recognition_style = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow_Recognition_style.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow_Recognition_style.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                    TextView hand_recognition = popupView.findViewById(R.id.hand_recognition);
                    TextView auto_recognition = popupView.findViewById(R.id.auto_recognition);
                    LinearLayout ll1 = popupView.findViewById(R.id.ll1);
                    LinearLayout ll2 = popupView.findViewById(R.id.ll2);
                    Button leave_vip_btn = popupView.findViewById(R.id.leave_vip_btn);

                    //弹窗一号
                    ll1.setVisibility(View.GONE);//手动识别
                    //弹窗二号
                    ll2.setVisibility(View.GONE);//自动识别

                    //判断是否是识别会员
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", SPUtils.getStringFromSP("userid"));
                    // Both option rows stay hidden until /api/orders/getAuthority answers. Type
                    // recognition shows ll1, recognition_30 shows ll2; any other type, or an
                    // error, leaves only leave_vip_btn to tap.
                    NetUtil22.getInstance().getInfoHava("/api/orders/getAuthority", VipTypeBean.class, map, new NetUtil22.NetCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            if (o instanceof VipTypeBean) {
                                // singletonList always holds one element, so the loop checks the
                                // single returned type once.
                                List<String> datalist = Collections.singletonList(((VipTypeBean) o).getData().getType());
                                if (datalist.size() > 0) {
                                    for (int i = 0; i < datalist.size(); i++) {
                                        if (datalist.get(i).equals("recognition")) {
                                            ll1.setVisibility(View.VISIBLE);//手动识别
                                            ll2.setVisibility(View.GONE);//自动识别
                                            break;
                                        } else if (datalist.get(i).equals("recognition_30")) {
                                            ll1.setVisibility(View.GONE);//手动识别
                                            ll2.setVisibility(View.VISIBLE);//自动识别
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(String pt) {
                        }
                    });
                    // Manual capture: creates the photo folder when missing, names the file after
                    // the current ms and asks the camera app to write there. photoPath is set
                    // first because onActivityResult reads it for TAKE_PHOTO.
                    hand_recognition.setOnClickListener(view1 -> {
                        File path = new File(Constant22.photo_path);
                        if (!path.exists()) {
                            path.mkdirs();
                        }
                        String imgPath = System.currentTimeMillis() + ".jpg";
                        photoPath = Constant22.photo_path + "/" + imgPath;
                        File fileCopy = new File(Constant22.photo_path, imgPath);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        Uri uri = FileUtils.getUriForFile(fileCopy);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent, TAKE_PHOTO);
                        popupWindow_Recognition_style.dismiss();
                    });

                    // Opens TakePhoto with request code 11; onActivityResult reloads the list for
                    // that code.
                    auto_recognition.setOnClickListener(view1 -> {
                        Intent intent = new Intent(getActivity(), TakePhoto.class);
                        intent.putExtra("style", "hand");
                        startActivityForResult(intent, 11);
                        popupWindow_Recognition_style.dismiss();
                    });
                    // Closes the popup and opens the renewal screen with paytype recognition.
                    leave_vip_btn.setOnClickListener(view1 -> {
                        popupWindow_Recognition_style.dismiss();
                        Intent intent = new Intent(ReflectionUtils.getApplication(), RenewIndexActivity.class);
                        intent.putExtra("paytype","recognition");
                        startActivity(intent);
                    });
                    //其他地方消失
                    Pop_Utils pop = new Pop_Utils();
                    pop.poplisten(popupWindow_Recognition_style, getActivity());
                    pop.setPopupDis(popupWindow_Recognition_style, popupView, getActivity());
                    // 设置好参数之后再show
                    View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.item_recognition_style, null);
                    popupWindow_Recognition_style.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
                    popupWindow_Recognition_style.setTouchable(true);
                }
            } else {
                PermissionUtils.requestCameraPermission(getActivity());
            }
        });

        //导出日志
        derive_date.setOnClickListener(view -> {
            // Without storage permission the tap only requests it; the export runs on a later tap
            // once permission is granted.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
            } else {
                // Same body as ini_list except pageSize 10000, so the file holds up to 10000 rows
                // matching the current text and filters.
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
                NetUtil22.getInstance().postInfoJson("/api/customer/speedDial2", HandNumberBean.class, jsonObject.toString(), new SpeedDialExportCallback(CallRecordAxbFragment.this));
            }
        });

        //搜索调取接口
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycyclerview_Search.setLayoutManager(linearLayoutManager);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        // Loads the filter conditions once per view. On code 200 list_search gets one empty entry
        // per condition, matching the positions the adapter reports back.
        NetUtil22.getInstance().getInfoHavaToken("/api/app/appExportCondition", AppExportConditionBean.class, map, "", new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof AppExportConditionBean) {
                    AppExportConditionBean appExportConditionBean1 = (AppExportConditionBean) o;
                    if (appExportConditionBean1.getCode() == 200) {
                        appExportConditionBean = appExportConditionBean1.getData();
                        list_search.clear();
                        for (int i = 0; i < appExportConditionBean.size(); i++) {
                            list_search.add(new CrmListBean(i, ""));
                        }
                        searchAdapater = new SearchAdapater(appExportConditionBean1.getData(), getActivity());
                        recycyclerview_Search.setAdapter(searchAdapater);
                        // Replaces the entry for the reported index and re-sorts by index.
                        // Example: entries 0 to 3, choosing "A" at index 2 removes (2,""), appends
                        // (2,"A"), and sorting restores the order 0, 1, 2, 3.
                        searchAdapater.setListCrmCallBack(new SearchAdapater.ListCrmCallBack() {
                            @Override
                            public void onsetClick(int index, String text) {
                                Log.e("aaa", index + "," + text);
                                for (int i = 0; i < list_search.size(); i++) {
                                    if (list_search.get(i).getIndex() == index) {
                                        list_search.remove(i);
                                    }
                                }
                                list_search.add(new CrmListBean(index, text));
                                //排序
                                Collections.sort(list_search, new Comparator<CrmListBean>() {
                                    @Override
                                    public int compare(CrmListBean crmListBean, CrmListBean t1) {
                                        return Integer.compare(crmListBean.getIndex(), t1.getIndex());
                                    }
                                });
                                Log.e("aaa", "--------------------------------------------------");
                                for (int i = 0; i < list_search.size(); i++) {
                                    Log.e("aaa", "下标:" + list_search.get(i).getIndex() + ",数据:" + list_search.get(i).getDate());
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(String s) {

            }
        });
        //重置搜索条件
        popuwindow_btn_false.setOnClickListener(v1 ->
        {
            // Setting the same adapter again redraws its rows; list_search is then refilled with
            // one empty entry per condition.
            recycyclerview_Search.setAdapter(searchAdapater);
            list_search.clear();
            for (int i = 0; i < appExportConditionBean.size(); i++) {
                list_search.add(new CrmListBean(i, ""));
            }
        });
        //搜索确认
        popuwindow_btn_true.setOnClickListener(v1 ->
        {
            // Reloads with the chosen filters and closes the panel.
            ini_list();
            ll_all_search.setVisibility(View.GONE);
        });
        delete_all_search.setOnClickListener(v1 -> {
            ll_all_search.setVisibility(View.GONE);
        });
        ll_screen.setOnClickListener(v1 -> {
            ll_all_search.setVisibility(View.VISIBLE);
        });
        //判断角色
        floatWindow = new FloatWindow(getActivity(), "", "");
        // Admin-type roles get the company panel: the keypad is hidden, today's date is shown and
        // ini_Company loads departments and staff. normal gets the staff panel; any other role
        // changes neither panel.
        if (SPUtils.getStringFromSP("role").equals("department") || SPUtils.getStringFromSP("role").equals("company") || SPUtils.getStringFromSP("role").equals("agent") || SPUtils.getStringFromSP("role").equals("admin")) {
            keyboard.setVisibility(View.GONE);
            rl_admin.setVisibility(View.VISIBLE);
            rl_staff.setVisibility(View.GONE);
            today_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date().getTime()));
            ini_Company();
        } else if (SPUtils.getStringFromSP("role").equals("normal")) {
            rl_admin.setVisibility(View.GONE);
            rl_staff.setVisibility(View.VISIBLE);
        }
        // Header height 0 keeps autoRefresh from showing a header on the first load; the first
        // pull sets it to 66.
        refreshLayout.setHeaderHeight(0);
        refreshLayout.autoRefresh();
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Each refresh resets pageSize to 10; finishRefresh(500) ends the animation after 500 ms
        // whether or not ini_list has answered.
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter()).setOnRefreshListener(refreshlayout -> {
            refreshLayout.setHeaderHeight(66);
            pageSize = 10;
            ini_list();
            refreshlayout.finishRefresh(500);

        });
        // Load-more widens the single page by 40 rows rather than requesting page 2, so the whole
        // list is fetched again each time.
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            pageSize = pageSize + 40;
            ini_list();//加载新数据

            refreshlayout.finishLoadmore(500);
        });
        return v;
    }

    /**
     * Adds a watcher that keeps the cursor where the keypad edit happened and filters local
     * records by the text, then clears the field. Cursor placement follows iseditindext; the
     * filter strips spaces, then loads all records for empty text and a like-query otherwise.
     */
    private void initInputNumberEvent(TextView tvNumber) {
        //点击的位置不同，手动添加或者删除号码
        tvNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//监听
                tvNumber.requestFocus();
                if (iseditindext == 1) {
                    //光标移到末尾
                    Selection.setSelection((Spannable) tvNumber.getText(), tvNumber.getText().toString().length());
                    // In end mode editindext follows the length, so a later tap inside the text or
                    // a delete starts from the right position.
                    editindext = tvNumber.length();
                } else if (iseditindext == 2) {
                    //设置光标位置
                    if (editindext > 0) {
                        // Mode 2 restores the tapped position; it does nothing at position 0 or
                        // for empty text.
                        if (tvNumber.getText().length() != 0) {
                            Selection.setSelection((Spannable) tvNumber.getText(), editindext);
                        }

                    }

                } else if (iseditindext == 3) {//新添加电话号码
                    // Mode 3: onDialNumber has already advanced editindext past the inserted
                    // digit, so the cursor lands right after it.
                    Log.e("aaa", "打完后的光标位置" + editindext);
                    if (tvNumber.getText().length() != 0) {
                        Selection.setSelection((Spannable) tvNumber.getText(), editindext);
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {


                // Spaces are removed before querying, so "138 0" searches as "1380".
                String endTel = s.toString().trim().replace(" ", "");//替换所有空格
                if (s == null || endTel.length() == 0) {
                    callRecordPresenter.getAllNorCall();//查询全部
                } else {
                    callRecordPresenter.getAllNorCallLikeNumber(endTel);//模糊查询
                }


            }

        });

        // Clearing here fires both watchers once: all local records load and a debounced ini_list
        // is queued.
        phoneNumList.clear();
        phoneNo.setText("");
    }

    /**
     * Removes one digit at the cursor. If the text is more than one character longer than
     * phoneNumList, the two are out of step and both are cleared. Example: text "13800" with an
     * empty list gives 4 > 0, so the field is emptied.
     */
    @OnClick(R.id.delete_current)//删除当前选中电话号码
    void onDelete() {
        if (phoneNo.getText().length() - 1 > phoneNumList.size()) {
            phoneNo.setText("");
            phoneNumList.clear();
        } else {
            vibrator.vibrate(10);
            if (phoneNumList == null || phoneNumList.size() == 0) {
                return;
            }
            phoneNo.requestFocus();
            Log.e("aaa", "光标的位置:" + phoneNo.getSelectionStart());
            phoneNo.setSelection(phoneNo.length());
            Log.e("aaa", "集合长度" + phoneNumList.size());
            Log.e("aaa", "删除的位置" + (phoneNo.length() - 1));
            //判断删除位置
            if (phoneNo.length() == editindext) {
                // At the end the last digit goes; otherwise the digit before editindext. Example:
                // ["1","3","8"] with editindext 1 removes "1", leaves ["3","8"] and editindext
                // becomes 0. At editindext 0 inside the text nothing is removed.
                phoneNumList.remove(phoneNo.length() - 1);//删除最后一个
            } else {
                if (editindext > 0) {
                    phoneNumList.remove(editindext - 1);//删除对应位置
                }
            }
            //删除后光标减
            if (editindext > 0) {
                editindext--;
            }

            // Redraws the text from the list, which fires both watchers.
            show334PhoneNum(phoneNumList);
        }

    }

    /**
     * 点击获取EditText的当前光标位置
     */
    @Override
    public void onClick(View v) {
        // Records where the user tapped in phoneNo: at the end sets mode 1, inside the text sets
        // mode 2 and saves the position in editindext. It also shows the keypad and closes any
        // soft keyboard.
        vibrator.vibrate(10);
        keyboard.setVisibility(View.VISIBLE);
        if (phoneNo.getText().toString().length() == phoneNo.getSelectionStart()) {//表示尾部
            iseditindext = 1;
        } else if (phoneNo.getText().toString().length() > phoneNo.getSelectionStart()) {//表示其他位置
            iseditindext = 2;
            editindext = phoneNo.getSelectionStart();
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        //隐藏键盘
        imm.hideSoftInputFromWindow(phoneNo.getWindowToken(), 0);
        Log.e("aaa", "光标的位置:" + phoneNo.getSelectionStart());
        Log.e("aaa", "edit长度:" + phoneNo.length());
    }

    /**
     * Adds the pressed key's text. At the end it appends; otherwise it advances editindext and
     * inserts there. Example: ["1","3","8"] after a tap between 1 and 3 (editindext 1), pressing 5
     * gives editindext 2 and ["1","5","3","8"], and mode 3 puts the cursor after the 5.
     */
    @OnClick({R.id.btn_female, R.id.btn_male1, R.id.btn_male2, R.id.btn_male3, R.id.btn_male4, R.id.btn_male5, R.id.btn_male6, R.id.btn_male7,
            R.id.btn_male9, R.id.btn_back, R.id.home_dial_no, R.id.home_dial_jing})
    void onDialNumber(TextView cv) {
        if (phoneNo.length() == phoneNo.getSelectionStart()) {//表示尾部
            iseditindext = 1;
            phoneNumList.add(cv.getText().toString());
        } else {
            iseditindext = 3;
            editindext++;
            Log.e("aaa", "新增号码的光标位置" + editindext);
            // If editindext passes the list size, the text is emptied and the digit goes in at
            // position 0; the list keeps its other digits, so the redraw shows them again behind
            // it.
            if (editindext > phoneNumList.size()) {
                phoneNo.setText("");
                editindext = 1;
            }
            phoneNumList.add(editindext - 1, cv.getText().toString());//其他位置则插入
        }

        show334PhoneNum(phoneNumList);
        vibrator.vibrate(10);
        // Both scales stay at 1.0, so the visible effect is the key text switching to background5
        // and back to black over two 10 ms steps.
        cv.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(10)
                .withStartAction(new Runnable() {
                    @Override
                    public void run() {
                        cv.setTextColor(ResourceUtils.getColor(R.color.background5));
                    }
                })
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        cv.animate()
                                .scaleX(1.0f)
                                .scaleY(1.0f)
                                .setDuration(10)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        cv.setTextColor(ResourceUtils.getColor(R.color.black));
                                    }
                                });
                    }
                });

    }

    /**
     * Long press on delete clears everything; mode 4 keeps the watcher from moving the cursor.
     */
    @OnLongClick(R.id.delete_current)
    void clearAll() {
        iseditindext = 4;
        phoneNumList.clear();
        phoneNo.setText("");
    }

    //企业版本获取数据
    private void ini_Company() {
        //部门选择器
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // Sets up the admin panel: loads the first department and its staff, then wires the
        // department and staff pickers and the previous and next arrows that walk data_staff.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyc_companycalldata.setLayoutManager(manager);
        ini_Department();

        department_text.setOnClickListener(v -> {

            // A department tap fetches the departments again and takes the first one; no list is
            // offered to choose from.
            if (new Date().getTime() - newtime > 1000) {
                Map<String, Object> map = new HashMap<>();
                map.put("userId", SPUtils.getStringFromSP("userid"));
                NetUtil22.getInstance().postInfoHava1("/api/sum/appGetDepartmentId", GetDepartmentId_Bean.class, map, "", new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        if (o instanceof GetDepartmentId_Bean) {
                            GetDepartmentId_Bean bean = (GetDepartmentId_Bean) o;
                            department_text.setText(bean.getData().get(0).getLabel());
                            value_str = bean.getData().get(0).getValue();
                        }
                    }

                    @Override
                    public void onError(String s) {
                    }
                });
                newtime = new Date().getTime();
            }
        });
        staff_text.setOnClickListener(v -> {
            // The staff list opens only once a department other than the placeholder texts is
            // shown. The picked entry's value becomes staffId, and ini_company_History loads that
            // person's totals.
            if (new Date().getTime() - newtime > 1000) {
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
                        public void onSuccess(Object o) {
                            if (o instanceof Staff_Bean) {
                                Staff_Bean bean = (Staff_Bean) o;
                                //使用pop窗口
                                if (bean.getData().size() != 0) {
                                    ScreenUtils.backgroundAlpha(0.5f, getActivity());
                                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 利用layoutInflater获得View
                                    View view = inflater.inflate(R.layout.item_vip_customer, null, false);
                                    // 设置好参数之后再show
                                    popupWindow_staff_text = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                    popupWindow_staff_text.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                                    popupWindow_staff_text.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                                    RecyclerView recyc_vip_customer = view.findViewById(R.id.recyc_vip_customer);
                                    //其他地方消失
                                    Pop_Utils pop = new Pop_Utils();
                                    pop.poplisten(popupWindow_staff_text, getActivity());
                                    pop.setPopupDis(popupWindow_staff_text, view, getActivity());
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    recyc_vip_customer.setLayoutManager(linearLayoutManager);
                                    Vip_Customer_Adapter vip_customer_adapter = new Vip_Customer_Adapter(bean.getData(), getActivity());
                                    recyc_vip_customer.setAdapter(vip_customer_adapter);
                                    vip_customer_adapter.onClick(new Vip_Customer_Adapter.VipCustomerCallback() {
                                        @Override
                                        public void onclick(int index, String text) {
                                            // index_staff takes the picked position so the arrows
                                            // continue from it; name is read from data_staff, the
                                            // list ini_Department stored.
                                            staffId = text;
                                            staff_text.setText(bean.getData().get(index).getLabel());
                                            staff_name.setText(bean.getData().get(index).getLabel());
                                            name = data_staff.get(index).getLabel();
                                            index_staff = index;
                                            popupWindow_staff_text.dismiss();
                                            ini_company_History(staffId);
                                        }
                                    });
                                    // 设置好参数之后再show
                                    View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.item_vip_customer, null);
                                    popupWindow_staff_text.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
                                    popupWindow_staff_text.setTouchable(true);
                                } else {
                                    ToastUtils.showToast("该部门没有员工");
                                }
                            }
                        }

                        @Override
                        public void onError(String s) {
                        }
                    });
                }
                // The throttle stamp is updated even when the department check fails and only a
                // toast is shown.
                newtime = new Date().getTime();
            }
        });

        ll_packup.setOnClickListener(v -> {
            card2.setVisibility(View.GONE);
        });
        // Previous arrow: steps back while index_staff > 0; at 0 a toast says this is already the
        // first entry.
        ll_lase_date.setOnClickListener(v -> {
            if (index_staff > 0) {
                index_staff--;
                name = data_staff.get(index_staff).getLabel();
                ini_company_History(data_staff.get(index_staff).getValue());
            } else {
                ToastUtils.showToast("这已经是第一个数据了");
            }

        });
        // Next arrow: steps forward while index_staff < size - 1. Example: with 3 staff and
        // index_staff 2, the tap only shows a toast.
        ll_next_date.setOnClickListener(v -> {
            if (index_staff < (data_staff.size() - 1)) {
                index_staff++;
                name = data_staff.get(index_staff).getLabel();
                ini_company_History(data_staff.get(index_staff).getValue());
            } else {
                ToastUtils.showToast("没有更多数据了");
            }

        });

    }

    //获取部门
    List<Staff_Bean.DataDTO> data_staff;
    /**
     * data_staff is the staff list of the first department, set by ini_Department; index_staff is
     * the position shown in card2, and name its label, which ini_company_History writes into both
     * staff views.
     */
    int index_staff;
    String name;

    /**
     * Chains two requests: the first department from /api/sum/appGetDepartmentId, then that
     * department's staff. The first staff member becomes current, card2 is shown and their totals
     * load; an empty staff list only shows a toast.
     */
    private void ini_Department() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        NetUtil22.getInstance().postInfoHava1("/api/sum/appGetDepartmentId", GetDepartmentId_Bean.class, map, "", new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof GetDepartmentId_Bean) {
                    GetDepartmentId_Bean bean = (GetDepartmentId_Bean) o;
                    department_text.setText(bean.getData().get(0).getLabel());
                    value_str = bean.getData().get(0).getValue();
                    Map<String, Object> map = new HashMap<>();
                    map.put("departmentId", value_str);
                    map.put("userId", SPUtils.getStringFromSP("userid"));
                    NetUtil22.getInstance().postInfoHava1("/api/sum/getByUserDepartmentId", Staff_Bean.class, map, "", new NetUtil22.NetCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            if (o instanceof Staff_Bean) {
                                Staff_Bean bean = (Staff_Bean) o;
                                //设置第一个职员和头像
                                if (bean.getData().size() != 0) {
                                    card2.setVisibility(View.VISIBLE);
                                    data_staff = bean.getData();
                                    index_staff = 0;
                                    staffId = bean.getData().get(0).getValue();
                                    staff_text.setText(bean.getData().get(0).getLabel());
                                    staff_name.setText(bean.getData().get(0).getLabel());
                                    name = data_staff.get(index_staff).getLabel();
                                    ini_company_History(staffId);
                                } else {
                                    ToastUtils.showToast("该部门没有员工");
                                }
                            }
                        }

                        @Override
                        public void onError(String s) {
                        }
                    });
                }
            }

            @Override
            public void onError(String s) {
            }
        });
    }

    //企业获取拨打记录
    final void ini_company_History(String staffId) {
        // Loads one staff member's call report for the admin panel: the avatar, the six counters
        // from the first report row, and every row into recyc_companycalldata.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        map.put("normalId", staffId);
        NetUtil22.getInstance().postInfoHava1("/api/sum/appCompanyCallData", AppCompanyCallData_Bena.class, map, "", new NetUtil22.NetCallBack() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Object o) {
                // The answer can arrive after the fragment has left its activity, and Glide and
                // the views need the activity.
                if (getActivity() == null) {
                    return;
                }
                if (o instanceof AppCompanyCallData_Bena) {
                    AppCompanyCallData_Bena bena = (AppCompanyCallData_Bena) o;
                    Log.e("aaa", "图片:" + bena.getData().getAvatar());
                    // The avatar is drawn with 10-pixel rounded corners.
                    Glide.with(getActivity()).load(bena.getData().getAvatar()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(staff_userima);
                    staff_text.setText(name);
                    staff_name.setText(name);
                    if (bena.getData().getReportVOS().size() > 0) {
                        AppCompanyCallData_Bena.DataDTO.ReportVOSDTO reportVOSDTO = bena.getData().getReportVOS().get(0);
                        totalCall.setText("" + reportVOSDTO.getTotalCall());//拨打数量
                        totalPickUp.setText("" + reportVOSDTO.getTotalPickUp());
                        intercept_num.setText("" + reportVOSDTO.getIntercept());
                        intentionP.setText("" + reportVOSDTO.getConnectionRate() + "%");//接通率
                        // The total duration is shown divided by 60.
                        totalDuration.setText("" + reportVOSDTO.getTotalDuration() / 60);
                        totalIntention.setText("" + reportVOSDTO.getTotalIntention());
                    } else {
                        totalCall.setText("");
                        totalPickUp.setText("");
                        intercept_num.setText("");
                        intentionP.setText("");
                        totalDuration.setText("");
                        totalIntention.setText("");
                    }
                    CompanyCallDate_Adapter moreFragmentAdapter = new CompanyCallDate_Adapter(bena.getData().getReportVOS(), getActivity());
                    recyc_companycalldata.setAdapter(moreFragmentAdapter);
                }

            }

            @Override
            public void onError(String s) {
            }
        });
    }

    /**
     * Fetches the manual-dial list for the current text and filters and rebuilds the list. The
     * body carries userId, page 1, pageSize, findQuery and one key per filter; the response
     * message may also be shown under the number.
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
            public void onSuccess(Object o) {
                if (o instanceof HandNumberBean) {
                    if (((HandNumberBean) o).getMessage() != null && !((HandNumberBean) o).getMessage().equals("查询失败")) {
                        // The message appears only for queries longer than 10 characters, such as
                        // an 11-digit number, and only when it is not null and not "查询失败".
                        if (phoneNo.getText().toString().length() > 10) {
                            phone_mnodel.setVisibility(View.VISIBLE);
                            phone_mnodel.setText(((HandNumberBean) o).getMessage());
                        } else {
                            phone_mnodel.setVisibility(View.INVISIBLE);
                        }

                    }
                    if (((HandNumberBean) o).getData() != null) {
                        dataDTOList = ((HandNumberBean) o).getData();
                        listSize.setText("已加载" + dataDTOList.size() + "条数据");
                        // A new adapter is set on every load, so each reload redraws the list from
                        // the top.
                        Hand_Adapter hand_adapter = new Hand_Adapter(((HandNumberBean) o).getData(), getActivity());
                        recyclerView.setAdapter(hand_adapter);
                        // Drops the listener of the previous load before adding a new one; on the
                        // first load the field is still null.
                        recyclerView.removeOnScrollListener(listScrollListener);
                        listScrollListener = new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                // Any scroll state change hides the keypad while the fragment is
                                // visible.
                                if (isVisible()) {
                                    keyboard.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                            }
                        };
                        recyclerView.addOnScrollListener(listScrollListener);
                        //拨打
                        hand_adapter.setPhoneCallBack(new Hand_Adapter.PhoneCallBack() {
                            @Override
                            public void onclick(int index) {
                                // A tap opens the customer details with request code 11; returning
                                // from it reloads the list.
                                Intent intent = new Intent(getActivity(), Customer_Details.class);//客户详情
                                intent.putExtra("phone", ((HandNumberBean) o).getData().get(index).getPhoneNumber());
                                intent.putExtra("id", ((HandNumberBean) o).getData().get(index).getId());
                                intent.putExtra("phoneStatus", ((HandNumberBean) o).getData().get(index).getCallStatus());
                                intent.putExtra("type", "1");
                                intent.putExtra("frequency", "" + ((HandNumberBean) o).getData().get(index).getFrequency());
                                intent.putExtra("calltype", "1");
                                startActivityForResult(intent, 11);
                            }

                            @Override
                            public void onLongClick(int index) {
                                // A long press offers delete or dial for the row, in a bottom
                                // popup over a dimmed background.
                                ScreenUtils.backgroundAlpha(0.5f, getActivity());
                                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 利用layoutInflater获得View
                                View view = inflater.inflate(R.layout.item_delete_long, null, false);
                                // 设置好参数之后再show
                                popupWindow_delete_long = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                popupWindow_delete_long.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                                popupWindow_delete_long.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                                TextView delete_number = view.findViewById(R.id.delete_number);
                                TextView dail_number = view.findViewById(R.id.dail_number);

                                delete_number.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupWindow_delete_long.dismiss();
                                        // The row's name and remark are kept first; then
                                        // /api/customer/deleteByPhoneNumber is called with type 1,
                                        // and the list reloads on code 200.
                                        customerName_long = ((HandNumberBean) o).getData().get(index).getCustomerName();
                                        remark_long = ((HandNumberBean) o).getData().get(index).getRemark();
                                        //删除号码接口
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("normalFileId", SPUtils.getStringFromSP("normalFileId"));
                                        map.put("userId", SPUtils.getStringFromSP("userid"));
                                        map.put("phoneNumber", ((HandNumberBean) o).getData().get(index).getPhoneNumber());
                                        map.put("type", "1");
                                        NetUtil22.getInstance().getInfoHavaToken("/api/customer/deleteByPhoneNumber", Delete_NumberBean.class, map, "", new NetUtil22.NetCallBack() {
                                            @Override
                                            public void onSuccess(Object o) {
                                                if (o instanceof Delete_NumberBean) {
                                                    if (((Delete_NumberBean) o).getCode() == 200) {
                                                        ToastUtils.showToast("删除成功");
                                                        ini_list();//刷新列表
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(String s) {
                                            }
                                        });
                                    }
                                });
                                dail_number.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Dial from the menu: takes phonetext and phoneNumber from
                                        // the row and starts verification. dialtime is stamped
                                        // right after, while verification is still in flight. This
                                        // path skips the 3 s throttle and does not set
                                        // is_Get_ListFirstDate.
                                        duration = 0;
                                        popupWindow_delete_long.dismiss();
                                        phonetext = ((HandNumberBean) o).getData().get(index).getPhoneNumber();
                                        phoneNumber = ((HandNumberBean) o).getData().get(index).getPhoneNumber();
                                        onCallClick(((HandNumberBean) o).getData().get(index).getPhoneNumber());
                                        dialtime = new Date().getTime();
                                    }
                                });
                                //其他地方消失
                                Pop_Utils pop = new Pop_Utils();
                                pop.poplisten(popupWindow_delete_long, getActivity());
                                pop.setPopupDis(popupWindow_delete_long, view, getActivity());
                                // 设置好参数之后再show
                                View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.item_delete_long, null);
                                popupWindow_delete_long.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

                                popupWindow_delete_long.setTouchable(true);
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    /**
     * Runs the login and call-record checks, reloads the list on every return, and clears the two
     * call flags once both have been set.
     */
    @Override
    public void onResume() {
        super.onResume();
        new TokenAuthenticator().showLogoutPop(getActivity());//重复登录
        new CheckCallRecordUtil().showUpDateDialog(getActivity());
        ini_list();
        Log.d(TAG, "onresume");
        Log.d(TAG, "isAppTriggerCallAction: " + isAppTriggerCallAction + ", isSystemReleaseCallAction: " + isSystemReleaseCallAction);
        // Both flags are set only after an app-started dial reached OFFHOOK, so coming back from
        // that call clears them for the next dial.
        if (isAppTriggerCallAction && isSystemReleaseCallAction) {
            isAppTriggerCallAction = false;
            isSystemReleaseCallAction = false;
        }
    }

    /**
     * Asks DialRecordUtils for call rows of phoneNumber dated after callDate, the moment the
     * pre-upload succeeded.
     */
    private Cursor searchLastCallEnd() {
        DialRecordUtils dialRecordUtils = DialRecordUtils.getInstance();
        return dialRecordUtils.searchDailRecordCurByCondition(dialRecordUtils.createSearchColumnsArr(true, true, true, true, true, true),
                "number = ? AND date > ?", new String[]{phoneNumber, "" + callDate});
    }

    private void showUpDateDialogOnceCall(PhoneEntity phoneEntity) {
    }

    private void test() {
    }

    @Override
    public void onGetAllEntities(List<PhoneEntity> phoneEntities) {
    }

    /**
     * Shows the error text from the local record query as a toast.
     */
    @Override
    public void onGetAllError(Throwable throwable) {
        showToast(getContext(), throwable.getMessage());
    }

    /**
     * Dial button. Empty text only shows a toast. Otherwise a dial needs 3000 ms since newtime: a
     * tap at 10000 ms after one at 8000 ms only shows a wait toast. The number is the text with
     * spaces removed, and dialtime is stamped before verification starts.
     */
    @OnClick(R.id.btn_call)
    void onCallClick() {
        // Set before the empty check, so the next post-call dialog may prefill name and remark.
        is_Get_ListFirstDate = true;

        if (phoneNo.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), "手机号不可以为空", Toast.LENGTH_SHORT).show();
        } else {
            //收拾键盘
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            //隐藏键盘
            imm.hideSoftInputFromWindow(phoneNo.getWindowToken(), 0);
            vibrator.vibrate(10);
            Log.i("calltrace", "点击拨打电话，newtime：" + newtime);
            if (new Date().getTime() - newtime > 3000) {
                phoneNumber = phoneNo.getText().toString().trim().replace(" ", "");
                phonetext = phoneNo.getText().toString().trim().replace(" ", "");
                newtime = new Date().getTime();
                duration = 0;
                dialtime = new Date().getTime();
                onCallClick(phoneNumber);

            } else {
                Toast.makeText(getActivity(), "正在拨号，请稍等！", Toast.LENGTH_SHORT).show();
            }

        }


    }

    /**
     * Sends the local IP to /api/warning/getLastLoginIp; a false data value opens LoginActivity
     * and shows a toast.
     */
    private void ini_user_type() {
        Map<String, Object> map = new HashMap<>();
        map.put("ip", new IPTools().getLocalIpAddress(getActivity()));
        map.put("userId", SPUtils.getStringFromSP("userid"));
        NetUtil22.getInstance().getInfoHava("/api/warning/getLastLoginIp", TypeBean.class, map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof TypeBean) {
                    if (!((TypeBean) o).getData()) {
                        //重新登录
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        Toast.makeText(getActivity(), "账号已在其他地方登录,请重新登录", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(String s) {
            }
        });
    }

    /**
     * Verifies the number before dialing. verify3 code 200 with data 0 continues; -1, -2 and -3
     * each show their toast, and any non-zero data uploads a zero-duration record dated now and
     * reloads the list instead of dialing. Code 500 shows the server message; errors do nothing.
     */
    void onCallClick(String phoneNumber) {
        // Resets the duration placeholder for this call.
        durationTime = 3599000;
        //校验号码
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SPUtils.getStringFromSP("companyId"));
        map.put("userPhone", SPUtils.getStringFromSP("user"));
        map.put("phoneNumber", phoneNumber);
        Log.i("calltrace", "校验号码：" + phoneNumber);
        NetUtil22.getInstance().postInfoHava("/api/blackList/verify3", Black_VerifyBean.class, map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof Black_VerifyBean) {
                    Black_VerifyBean bean = (Black_VerifyBean) o;
                    Log.i("calltrace", "校验结果：" + bean.getMessage());
                    Log.i("calltrace", "校验数据结果：" + bean.getCustomData());
                    if (bean.getCode() == 200) {
                        if (bean.isData() != 0) {
                            if (bean.isData() == -1) {//命中了黑名单
                                ToastUtils.showToast("号码已被拉入黑名单,不可拨打");
                            } else if (bean.isData() == -2) {
                                ToastUtils.showToast(phoneNumber + " ，此号码为“风险号码”，禁止拨打！");
                            } else if (bean.isData() == -3) {
                                ToastUtils.showToast(phoneNumber + "您企业今日已拨打过该号码，请勿重复拨打!");
                            }
                            // No call will start, so no OFFHOOK or IDLE handling should follow.
                            isPhoneCalling = false;
                            //不可拨打,直接保存记录
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("callDate", new Date().getTime());
                                jsonObject.put("callDuration", 0); /***通话时长，单位s*/
                                jsonObject.put("callType", "1");
                                // -3 is stored with the same intention text as -2; any other
                                // non-zero value is uploaded without an intention.
                                if (bean.isData() == -1) {
                                    jsonObject.put("intention", "命中黑名单");
                                } else if (bean.isData() == -2) {
                                    jsonObject.put("intention", "风险号码");
                                } else if (bean.isData() == -3) {
                                    jsonObject.put("intention", "风险号码");
                                }
                                jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
                                jsonObject.put("remark", "");
                                jsonObject.put("url", "");
                                jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                                jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Map<String, Object> map = new HashMap<>();
                            map.put("x-user-id", SPUtils.getStringFromSP("userid"));
                            map.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
                            map.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));
                            // The upload carries x-user-id, app-version and x-forwarded-for values
                            // alongside the JSON body.
                            NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map, new NetUtil22.NetCallBack() {
                                @Override
                                public void onSuccess(Object o) {

                                    ini_list();//刷新列表
                                    audioFileVoiceTime = 0;
                                }

                                @Override
                                public void onError(String s) {

                                }
                            });
                        } else {   //调用风控，判断号码是否是风险号码
                            // Users whose lever is "500" skip the risk check and dial at once.
                            if (SPUtils.getStringFromSP("lever").equals("500")) {
                                makePhoneCall(phoneNumber);
                            } else {
                                // The eleven listed five-digit numbers also skip the risk check.
                                if (!phoneNumber.equals("10021") && !phoneNumber.equals("10037") &&
                                        !phoneNumber.equals("10036") && !phoneNumber.equals("10040") &&
                                        !phoneNumber.equals("10026") && !phoneNumber.equals("10044") &&
                                        !phoneNumber.equals("10032") && !phoneNumber.equals("10039") &&
                                        !phoneNumber.equals("10035") && !phoneNumber.equals("10029") &&
                                        !phoneNumber.equals("10020")) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("mch_id", "YOUR_MCH_ID");
                                    map.put("hash_type", 1);
                                    map.put("called_number", phoneNumber);
                                    map.put("business_type", PrefHelper.getIntVal("company_protect_level", 0));
                                    // The sign is the upper-case hex MD5 of the parameters joined
                                    // as key=value pairs with & in alphabetical key order, with
                                    // apikey appended last; business_type comes from
                                    // company_protect_level, 0 when unset.
                                    String tempSign = "business_type=" + PrefHelper.getIntVal("company_protect_level", 0) + "&called_number=" + phoneNumber + "&hash_type=1&mch_id=YOUR_MCH_ID&apikey=YOUR_API_KEY";
                                    map.put("sign", MD5(tempSign));
                                    NetUtil22.getInstance().postInfoHava1_S5("/v3/risktel/base.php", Risk_NumberBean.class, map, "", new NetUtil22.NetCallBack() {
                                        @Override
                                        public void onSuccess(Object o) {
                                            Risk_NumberBean bean = (Risk_NumberBean) o;
                                            // Only status 0 is acted on: is_risk blocks the call,
                                            // uploads it with intention "风险号码" and clears the
                                            // keypad; otherwise makePhoneCall dials. Any other
                                            // status shows the service's msg.
                                            if (bean.getStatus() == 0) {
                                                if (bean.getData().getIs_risk()) {
                                                    ToastUtils.showToast(phoneNumber + " ，此号码为“风险号码”，禁止拨打！");
                                                    new RiseNumBerUtil(phonetext);
                                                    isPhoneCalling = false;
                                                    //命中了风控风险号码,直接保存记录
                                                    JSONObject jsonObject = new JSONObject();
                                                    try {
                                                        jsonObject.put("callDate", new Date().getTime());
                                                        jsonObject.put("callDuration", 0); /***通话时长，单位s*/
                                                        jsonObject.put("callType", "1");
                                                        jsonObject.put("intention", "风险号码");
                                                        jsonObject.put("phoneNumber", phonetext.replace("-", ""));
                                                        jsonObject.put("remark", "");
                                                        jsonObject.put("url", "");
                                                        jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                                                        jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    Map<String, Object> map = new HashMap<>();
                                                    map.put("x-user-id", SPUtils.getStringFromSP("userid"));
                                                    map.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
                                                    map.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));
                                                    NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map, new NetUtil22.NetCallBack() {
                                                        @Override
                                                        public void onSuccess(Object o) {

                                                            ini_list();//刷新列表
                                                            audioFileVoiceTime = 0;
                                                        }

                                                        @Override
                                                        public void onError(String s) {

                                                        }
                                                    });

                                                    // Clears the keypad the same way as a long press on
                                                    // delete.
                                                    iseditindext = 4;
                                                    phoneNumList.clear();
                                                    phoneNo.setText("");


                                                } else {
                                                    makePhoneCall(phoneNumber);
                                                }

                                            } else {
                                                Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onError(String s) {

                                        }
                                    });

                                } else {
                                    makePhoneCall(phoneNumber);
                                }
                            }
                        }

                    } else if (bean.getCode() == 500) {
                        // Code 500 shows the server message; any other code does nothing.
                        ToastUtils.showToast(bean.getMessage());
                    }
                }
            }

            @Override
            public void onError(String s) {
            }
        });

    }

    /**
     * Writes the digits into phoneNo. Appending "" at positions 3 and 7 adds nothing, so both
     * branches give the plain concatenation: ["1","3","8","0"] becomes "1380". A null or empty
     * list empties the field. setText fires both watchers.
     */
    private void show334PhoneNum(List<String> phoneNumList) {
        if (phoneNumList == null || phoneNumList.size() == 0) {
            phoneNo.setText("");
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            if (phoneNumList.size() <= 11) {
                for (int i = 0; i < phoneNumList.size(); i++) {
                    if (i == 3 || i == 7) {
                        stringBuilder.append("");
                    }
                    stringBuilder.append(phoneNumList.get(i));
                }
            } else {
                for (int i = 0; i < phoneNumList.size(); i++) {
                    stringBuilder.append(phoneNumList.get(i));
                }
            }

            phoneNo.setText(stringBuilder.toString());
        }
    }

    /**
     * Shows the keypad.
     */
    @OnClick(R.id.keyboard_show)//键盘打开
    void onKeyboardShow() {
        vibrator.vibrate(10);
        keyboard.setVisibility(View.VISIBLE);

    }

    /**
     * Uses INVISIBLE, so the keypad keeps its space, unlike the GONE used elsewhere.
     */
    @OnClick(R.id.keyboard_hide)//键盘关闭
    void onKeyboardHide() {
        vibrator.vibrate(10);
        keyboard.setVisibility(View.INVISIBLE);

    }


    /**
     * Gets the middle number, pre-uploads the call, then dials. /api/axb/call gets the user's
     * number as telX and phonetext as telB; on code 200 a zero-duration record with bindId is
     * uploaded, and only when that upload succeeds is telX dialed. The number argument only goes
     * into PHONE_NUMBER_TO_RECORD.
     */
    private void makePhoneCall(String number) {
        //这里是获得AXB

        Map<String, Object> map = new HashMap<>();
        map.put("telX", SPUtils.getStringFromSP("user"));
        map.put("telB", phonetext);
        NetUtil22.getInstance().postInfoHava("/api/axb/call", AxbCallBean.class, map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof AxbCallBean) {
                    AxbCallBean bean = (AxbCallBean) o;
                    if (bean.getCode() == 200) {
                        axbCalldata = bean.getData();
                        /***先上传记录，再拨打电话**/
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // callDate stays empty in the pre-upload; the final upload sends the
                            // call-log date.
                            jsonObject.put("callDate", "");
                            jsonObject.put("callDuration", 0); /***通话时长，单位s*/
                            jsonObject.put("callType", "1");
                            jsonObject.put("intention", "C: 无意向");
                            jsonObject.put("phoneNumber", phonetext.replace("-", ""));
                            jsonObject.put("remark", "");
                            jsonObject.put("url", "");
                            jsonObject.put("bindId", ((AxbCallBean) o).getData().getBindId());
                            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("x-user-id", SPUtils.getStringFromSP("userid"));
                        map.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
                        map.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));
                        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map, new NetUtil22.NetCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                if (o instanceof Phone_MessageBean) {
                                    Phone_MessageBean data = (Phone_MessageBean) o;
                                    if (data.getSuccess()) {

                                        // This state must be in place before dialing: id_ for the
                                        // final upload, is_myself_dail to let IDLE upload,
                                        // callDate for searchLastCallEnd, and an empty label for
                                        // the new call.
                                        id_ = data.getData().get_id();
                                        label = "";
                                        callDate = System.currentTimeMillis();
                                        is_myself_dail = true;
                                        handler.sendEmptyMessage(0);
                                        // Registering delivers the current state at once, usually
                                        // IDLE; isPhoneCalling is still false then, so that
                                        // callback uploads nothing.
                                        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
                                        PrefHelper.setVal("PHONE_NUMBER_TO_RECORD", number);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            // A stored SIM slot other than -1 dials through
                                            // DialerHelper on that slot; -1, and devices below
                                            // Android 6.0, use a plain ACTION_CALL intent.
                                            int nSlotIndex = PrefHelper.getIntVal("choose_default_sim_card_to_call", -1);
                                            if (nSlotIndex == -1) {
                                                Intent intent = new Intent(Intent.ACTION_CALL);
                                                intent.setData(Uri.parse("tel:" + axbCalldata.getTelX()));
                                                startActivity(intent);
                                            } else {//选择默认sim卡
                                                new DialerHelper().dialWithSimCard(getActivity(), axbCalldata.getTelX(), nSlotIndex);
                                            }
                                        } else {
                                            Intent intent = new Intent(Intent.ACTION_CALL);
                                            intent.setData(Uri.parse("tel:" + axbCalldata.getTelX()));
                                            startActivity(intent);
                                        }

                                        // The flag turns on 60 ms later where needDelayLess is
                                        // true and 100 ms later elsewhere; an OFFHOOK that arrives
                                        // before it skips the float window.
                                        handler.postDelayed(() -> isAppTriggerCallAction = true, needDelayLess() ? 60 : 100);
                                    } else {
                                        ToastUtils.showToast("请求失败!");
                                    }
                                }
                            }

                            @Override
                            public void onError(String s) {
                                // A failed pre-upload goes to the shared error handler and no call
                                // is placed.
                                AppAnomalyLoginUtil.errorTips(getActivity(), s);
                            }
                        });
                    } else if (bean.getCode() == 500) {
                        ToastUtils.showToast(bean.getMessage());
                    }
                }
            }

            @Override
            public void onError(String s) {

            }
        });


    }

    /**
     * True for one device brand, compared in upper case.
     */
    private boolean needDelayLess() {
        return "OPPO".equals(Build.BRAND.toUpperCase());
    }

    @Override
    public void onGetPhoneListSuccess(List<PhoneEntity> phoneEntities) {

    }

    /**
     * Reported when the server number sync fails.
     */
    @Override
    public void onGetPhoneListFailed(int failCode, String errorMsg) {
        showMessage("服务端号码同步失败");
    }

    @Override
    public void onValidateSuccess(PhoneValidateModel model) {

    }

    @Override
    public void onValidateFailed(int failCode, String errorMsg) {

    }

    @Override
    public void onGetPhoneRecordSuccess(PhoneEntity phoneEntity) {

    }

    @Override
    public void onGetPhoneRecordFailed(int failCode, String errorMsg) {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showProgressDialog(Context context) {

    }

    /**
     * Turns call state changes into the post-call step. OFFHOOK marks a call in progress and,
     * after an app-started dial, may show the float window; IDLE after OFFHOOK for an app-started
     * dial uploads directly or opens the result dialog, depending on pop_btn_type.
     */
    private class PhoneCallListener extends PhoneStateListener {
        String LOG_TAG = "LOGGING_123";

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            Log.i(LOG_TAG, "Status: " + state);
            // Ringing is only logged.
            if (TelephonyManager.CALL_STATE_RINGING == state) {
                // phone ringing
                Log.i(LOG_TAG, "RINGING, number: " + incomingNumber);
            }

            if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
                // active
                Log.i(LOG_TAG, "listener的 OFFHOOK");

                // Only a dial this fragment triggered, once the short delay has passed, gets the
                // float window and sets isSystemReleaseCallAction.
                if (isAppTriggerCallAction) {
                    Log.d("aaa", LOG_TAG + ": 电话已拨出");
                    if (floatWindow != null) {
                        // The float window needs overlay permission, is skipped on one device
                        // model, and appears only when floatiwndow_type is "true".
                        if (PermissionUtils.getAppOps(ReflectionUtils.getApplication()) && !Build.MODEL.toUpperCase().equals("VIVO Y66")) {
                            if ((SPUtils.getStringFromSP("floatiwndow_type")).equals("true")) {
                                floatWindow.hideFloatWindow();
                                //初始悬浮窗
                                floatWindow.initFloatWindow("", "号码:" + phoneNumber);
                                //显示悬浮窗
                                floatWindow.showFloatWindow();
                            }

                        }
                    }

                    isSystemReleaseCallAction = true;
                }
                isPhoneCalling = true;

            }

            // Every IDLE clears the keypad digits, including the one delivered at registration.
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                // run when class initial and phone call ended, need detect flag from CALL_STATE_OFFHOOK
                phoneNumList.clear();
                Log.i(LOG_TAG, "IDLE");


                // Example: dial, OFFHOOK, IDLE gives one upload; a later IDLE without a new dial
                // gives none, since is_myself_dail is cleared here and isPhoneCalling below.
                if (isPhoneCalling && is_myself_dail) {


                    // pop_btn_type "true" uploads straight away; any other value opens the result
                    // dialog. Both paths clear phoneNo.
                    if (SPUtils.getStringFromSP("pop_btn_type").equals("true")) {
                        ini_direct_date();//直接上传
                        phoneNo.setText("");

                    } else {
                        ini_dial_code();//拨打后dialog
                        phoneNo.setText("");
                    }
                    is_myself_dail = false;
                    if (floatWindow != null) {
                        //判断该手机是否有悬浮窗授权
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
     * Handles the 3 s network ticks on the main thread. An exception while checking leaves isNet
     * true, so the banner is hidden.
     */
    class Mhandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                boolean isNet = true;
                try {
                    isNet = NetUtil22.getInstance().getNetWork(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isNet == true) {
                    //网络正常，隐藏提示
                    network_type.setVisibility(View.GONE);

                } else {
                    network_type.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * 直接上传拨打记录
     **/
    private void ini_direct_date() {
        // Uploads the finished call without a dialog. An io-thread loop polls the call log every
        // 50 ms for up to 10 s; a row dated less than 3 s before dialtime, or later, is handed to
        // the main thread, which picks the telX row among the newest three and uploads its
        // duration.
        time = new Date().getTime();

        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        Observable.create(new ObservableOnSubscribe<Cursor>() {
            @Override
            public void subscribe(final ObservableEmitter<Cursor> emitter) throws Exception {
                final boolean[] timeOut = {false};
                // The timer flips timeOut after 10 s and completes the stream, which ends the loop
                // below; a match disposes the timer instead.
                final Disposable disposable = Observable.timer(10000, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                timeOut[0] = true;
                                emitter.onComplete(); //10s后时间到，直接关闭Observable,
                            }
                        });
                addDisposable(disposable);

                // a counts polls and found records a match; both decide the fallback upload after
                // the loop.
                int a = 0;
                boolean found = false;
                while (!timeOut[0]) {
                    Thread.sleep(50);
                    // DEFAULT_SORT_ORDER is newest first, so moveToNext lands on the latest call.
                    Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI,
                            new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE},//查询记录
                            null,
                            null,
                            CallLog.Calls.DEFAULT_SORT_ORDER);
                    a++;
                    Log.d("aaa", "未查询到cursor" + a);
                    // A missing, empty or unreadable cursor is closed and the loop polls again.
                    if ((cursor == null || cursor.getCount() == 0) || !cursor.moveToNext()) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        continue;
                    }
                    long cacheDate = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                    // Example: dialtime 100000 and row date 98500 give 1500 < 3000, a match; a row
                    // dated 90000 gives 10000, so it is closed and the loop polls again.
                    if (dialtime - cacheDate < 3000) {
                        Log.d("aaa", "查询到cursor");
                        timeOut[0] = true;
                        found = true;
                        // The matched cursor is not closed here; onNext closes it after reading.
                        emitter.onNext(cursor);
                        disposable.dispose(); //取消计时
                        continue;
                    }
                    cursor.close();
                }
                // After a timeout with more than 100 polls and no match, a zero-duration record is
                // uploaded on the main thread, or a toast shows when offline.
                if (a > 100 && !found) {
                    emitter.onComplete();
                    if (NetUtil22.getInstance().getNetWork(getActivity()) == true) {
                        handler.post(() -> ini_Btn_Confirm_Direct1(0));
                    } else {
                        ToastUtils.showToast("暂无网络,请等待网络连接");
                    }

                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Cursor>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Cursor cursor) {

                        if (cursor == null || cursor.getCount() <= 0) {
                            return;
                        }
                        if (cursor.moveToFirst()) {

                            String nameTemp = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                            // DURATION is in seconds; new Date(x).getTime() returns x, and
                            // multiplying by 1000 gives ms. Example: 75 s becomes 75000.
                            durationTime_else = Integer.parseInt(String.valueOf(new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                            Log.e("aaa123", "获取默认0时间:" + durationTime);
                            system_call_date_else = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                            // Checks up to the three newest rows; the first whose number equals
                            // telX supplies duration and date, and if a third row exists and still
                            // differs, the newest row's values are used. With fewer rows and no
                            // match nothing is uploaded.
                            if (axbCalldata.getTelX().equals(nameTemp)) {
                                durationTime = Integer.parseInt(String.valueOf(new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                Log.e("aaa123", "获取的第一个时间1:" + durationTime);
                                system_call_date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                                if (NetUtil22.getInstance().getNetWork(getActivity()) == true) {
                                    ini_Btn_Confirm_Direct1(durationTime);
                                } else {
                                    ToastUtils.showToast("暂无网络,请等待网络连接");
                                }
                            } else {
                                if (cursor.moveToNext()) {
                                    String nameTemp1 = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                                    if (axbCalldata.getTelX().equals(nameTemp1)) {
                                        durationTime = Integer.parseInt(String.valueOf(new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                        Log.e("aaa123", "获取的第二个时间2:" + durationTime);
                                        system_call_date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                                        if (NetUtil22.getInstance().getNetWork(getActivity()) == true) {
                                            ini_Btn_Confirm_Direct1(durationTime);
                                        } else {
                                            ToastUtils.showToast("暂无网络,请等待网络连接");
                                        }
                                    } else {
                                        if (cursor.moveToNext()) {
                                            String nameTemp2 = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                                            if (axbCalldata.getTelX().equals(nameTemp2)) {
                                                durationTime = Integer.parseInt(String.valueOf(new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                                Log.e("aaa123", "获取的第三个时间3:" + durationTime);
                                                system_call_date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                                                if (NetUtil22.getInstance().getNetWork(getActivity()) == true) {
                                                    ini_Btn_Confirm_Direct1(durationTime);
                                                } else {
                                                    ToastUtils.showToast("暂无网络,请等待网络连接");
                                                }
                                            } else {
                                                durationTime = durationTime_else;
                                                system_call_date = system_call_date_else;
                                                if (NetUtil22.getInstance().getNetWork(getActivity()) == true) {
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
                        // Closes the cursor handed over by the polling loop.
                        cursor.close();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        Log.e("aaa", "直接打印");
                    }
                });
    }

    //拨打号码弹窗
    private void ini_dial_code() {
        // Builds the post-call dialog for intention, name, remark, labels, blacklisting and adding
        // a customer, and fills its duration from the call log the same way ini_direct_date finds
        // it. Confirm uploads through ini_Btn_Confirm.
        time = new Date().getTime();
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        updateDialog = new Dialog(getActivity());
        // The dialog uses custom_dialog; the content set next is replaced by dialogView at the
        // end, which holds the views these listeners are bound to.
        updateDialog = new Dialog(getContext(), R.style.custom_dialog);
        updateDialog.setOwnerActivity(getActivity());
        updateDialog.setContentView(R.layout.dialog_dial_finish4);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_dial_finish4, null);
        Window window = updateDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        tv_name = dialogView.findViewById(R.id.tv_name);
        tv_duration = dialogView.findViewById(R.id.tv_duration);
        spinner = dialogView.findViewById(R.id.spinner);
        et_remark = dialogView.findViewById(R.id.et_remark);
        LinearLayout ll_auto_call = dialogView.findViewById(R.id.ll_auto_call);
        btn_call_next = dialogView.findViewById(R.id.btn_call_next);
        Button cancel_auto_call = dialogView.findViewById(R.id.cancel_auto_call);
        TextView progress = dialogView.findViewById(R.id.progress);
        Button btn_confirm = dialogView.findViewById(R.id.btn_confirm);
        Button btn_cancel = dialogView.findViewById(R.id.black_number);
        Button add_customer = dialogView.findViewById(R.id.add_customer);
        hint_text = dialogView.findViewById(R.id.hint_text);
        recyclerview_label = dialogView.findViewById(R.id.recyclerview_label);
        ImageView putMessage = dialogView.findViewById(R.id.putMessage);
        putMessage.setOnClickListener(v1 -> {
            new PutMessageUtils().message(getActivity(), phonetext);
        });
        // Prefill happens only after the dial button and only when the last list had exactly one
        // row; any "null" text is removed from the name.
        if (is_Get_ListFirstDate) {
            if (dataDTOList != null) {
                if (dataDTOList.size() == 1) {
                    tv_name.setText((dataDTOList.get(0).getCustomerName() + "").replaceAll("null", ""));
                    et_remark.setText(dataDTOList.get(0).getRemark() + "");
                }
            }
            is_Get_ListFirstDate = false;
        }
        // Label picking returns through onActivityResult with request code 12.
        hint_text.setOnClickListener(v1 -> {
            Intent intent = new Intent(getActivity(), CheckLabelActivity.class);
            startActivityForResult(intent, 12);
        });
        tv_title.setText(phonetext);
        //获取通话时长
        Observable.create(new ObservableOnSubscribe<Cursor>() {
            @Override
            public void subscribe(final ObservableEmitter<Cursor> emitter) throws Exception {
                // Same poll as ini_direct_date, except that a timeout just completes, leaving
                // durationTime at its reset value and tv_duration unset.
                final boolean[] timeOut = {false};
                final Disposable disposable = Observable.timer(10000, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                timeOut[0] = true;
                                emitter.onComplete(); //10s后时间到，直接关闭Observable,
                            }
                        });
                addDisposable(disposable);

                while (!timeOut[0]) {
                    Thread.sleep(50);
                    Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI,
                            new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE},//查询记录
                            null,
                            null,
                            CallLog.Calls.DEFAULT_SORT_ORDER);
                    Log.d("aaa", "未查询到cursor");
                    if ((cursor == null || cursor.getCount() == 0) || !cursor.moveToNext()) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        continue;
                    }
                    long cacheDate = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                    if (dialtime - cacheDate < 3000) {
                        Log.d("aaa", "查询到cursor");
                        timeOut[0] = true;
                        emitter.onNext(cursor);
                        disposable.dispose(); //取消计时
                        continue;
                    }
                    cursor.close();
                }

                // When the timer has already completed the stream, this second completion has no
                // effect.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Cursor>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Cursor cursor) {

                        if (cursor == null || cursor.getCount() <= 0) {
                            return;
                        }
                        if (cursor.moveToFirst()) {

                            String nameTemp = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                            durationTime_else = Integer.parseInt(String.valueOf(new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                            Log.e("aaa123", "获取默认0时间:" + durationTime);
                            system_call_date_else = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                            if (axbCalldata.getTelX().equals(nameTemp)) {
                                durationTime = Integer.parseInt(String.valueOf(new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                Log.e("aaa123", "获取的第一个时间1:" + durationTime);
                                system_call_date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                            } else {
                                if (cursor.moveToNext()) {
                                    String nameTemp1 = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                                    if (axbCalldata.getTelX().equals(nameTemp1)) {
                                        durationTime = Integer.parseInt(String.valueOf(new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                        tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                        Log.e("aaa123", "获取的第二个时间2:" + durationTime);
                                        system_call_date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                                    } else {
                                        if (cursor.moveToNext()) {
                                            String nameTemp2 = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                                            if (axbCalldata.getTelX().equals(nameTemp2)) {
                                                durationTime = Integer.parseInt(String.valueOf(new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                                tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                                Log.e("aaa123", "获取的第三个时间3:" + durationTime);
                                                system_call_date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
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

        //默认选项
        spinner.setSelection(2);
        // The intention spinner starts at position 2, and the auto-call row stays hidden.
        ll_auto_call.setVisibility(View.GONE);
        //黑名单加入
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtil22.getInstance().getNetWork(getActivity()) == true) {
                    // Blacklisting needs network and one of four reasons; the chosen reason text
                    // is sent as remark with phoneNumber, and the dialog closes whatever code
                    // comes back.
                    dialog_black_number = new Dialog(getActivity());
                    dialog_black_number = new Dialog(getActivity(), R.style.custom_dialog);
                    dialog_black_number.setOwnerActivity(getActivity());
                    dialog_black_number.setContentView(R.layout.item_black_number);
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_black_number, null);
                    RadioButton radioButton1 = view.findViewById(R.id.radioButton1);
                    RadioButton radioButton2 = view.findViewById(R.id.radioButton2);
                    RadioButton radioButton3 = view.findViewById(R.id.radioButton3);
                    RadioButton radioButton4 = view.findViewById(R.id.radioButton4);
                    Button black_add_btn = view.findViewById(R.id.black_add_btn);
                    Button black_add_cancle = view.findViewById(R.id.black_add_cancle);
                    black_add_cancle.setOnClickListener(v1 -> {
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
                                public void onError(String s) {

                                }
                            });


                        } else {
                            ToastUtils.showToast("请选择原因");
                        }

                    });
                    // 设置好参数之后再show
                    dialog_black_number.setContentView(view);
                    dialog_black_number.setCanceledOnTouchOutside(false);
                    dialog_black_number.show();
                } else {
                    ToastUtils.showToast("暂无网络,请等待网络连接");
                }
            }
        });
        //添加客户
        add_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add customer passes name, number and remark to the form with request code 11,
                // which reloads the list on return.
                if (NetUtil22.getInstance().getNetWork(getActivity()) == true) {
                    //传值
                    tvname = tv_name.getText().toString();
                    tvtitle = tv_title.getText().toString();
                    erRemak = et_remark.getText().toString();
                    Intent intent = new Intent(getActivity(), Client_Admin_Add_Activity.class);
                    intent.putExtra("name", tvname);
                    intent.putExtra("phonenumber", tvtitle);
                    intent.putExtra("remark", erRemak);
                    intent.putExtra("crm_type", "APP拨打");
                    startActivityForResult(intent, 11);
                } else {
                    ToastUtils.showToast("暂无网络,请等待网络连接");
                }
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without network the record stays unsent and the dialog stays open.
                if (NetUtil22.getInstance().getNetWork(getActivity()) == true) {
                    ini_Btn_Confirm();
                } else {
                    ToastUtils.showToast("暂无网络,请等待网络连接");
                }

            }
        });
        updateDialog.setContentView(dialogView);
        // The dialog closes only through its buttons or an upload path.
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

            }
        });
        // A failure to show the dialog is only logged.
        try {
            updateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the final record for the call with id_: call-log date, duration in seconds, intention,
     * name, remark and labels. Example: durationTime 75000 gives callDuration 75; with no matched
     * row the reset 3599000 gives 3599.
     */
    private void ini_Btn_Confirm() {
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        long time1 = new Date().getTime();
        JSONObject jsonObject = new JSONObject();
        try {
            Log.e("aaa", "system_call_date:" + system_call_date);
            Log.e("aaa", "durationTime:" + durationTime);

            // The call-log date of the matched row; without a match the field keeps its earlier
            // value, 0 before any match.
            jsonObject.put("callDate", system_call_date);
            jsonObject.put("customerName", tv_name.getText().toString());
            // durationTime / 1000 is integer division, so the value is already whole before
            // Math.round.
            jsonObject.put("callDuration", Math.round(durationTime / 1000)); /***通话时长，单位s*/
            jsonObject.put("callType", "1");
            jsonObject.put("intention", spinner.getSelectedItem().toString());
            jsonObject.put("phoneNumber", phonetext.replace("-", ""));
            jsonObject.put("remark", et_remark.getText().toString());
            jsonObject.put("label", label);
            // A recording name goes out only with a non-zero duration and a file.
            if (durationTime == 0 || file == null) {
                jsonObject.put("url", "");
            } else {
                jsonObject.put("url", file.getName());
            }

            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        Log.e("aaa", "id_:" + id_);
        // Sends id_, the id returned for the pre-upload, next to the header values.
        map.put("id", id_);
        map.put("x-user-id", SPUtils.getStringFromSP("userid"));
        map.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
        map.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));
        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {

                // Any success callback reloads the list; the response body is not checked.
                ini_list();//刷新列表
                audioFileVoiceTime = 0;
            }

            @Override
            public void onError(String s) {
                AppAnomalyLoginUtil.errorTips(getActivity(), s);
            }
        });


    }

    /**
     * Runs the same 10 s call-log poll as ini_dial_code and writes the matched duration into
     * tv_duration, so the dialog views must already exist.
     */
    private void ini_GetSystem_CallDate() {
        Observable.create(new ObservableOnSubscribe<Cursor>() {
            @Override
            public void subscribe(final ObservableEmitter<Cursor> emitter) throws Exception {
                final boolean[] timeOut = {false};
                final Disposable disposable = Observable.timer(10000, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                timeOut[0] = true;
                                emitter.onComplete(); //10s后时间到，直接关闭Observable,
                            }
                        });
                addDisposable(disposable);

                while (!timeOut[0]) {
                    Thread.sleep(50);
                    Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI,
                            new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE},//查询记录
                            null,
                            null,
                            CallLog.Calls.DEFAULT_SORT_ORDER);
                    Log.d("aaa", "未查询到cursor");
                    if ((cursor == null || cursor.getCount() == 0) || !cursor.moveToNext()) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        continue;
                    }
                    long cacheDate = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                    if (dialtime - cacheDate < 3000) {
                        Log.d("aaa", "查询到cursor");
                        timeOut[0] = true;
                        emitter.onNext(cursor);
                        disposable.dispose(); //取消计时
                        continue;
                    }
                    cursor.close();
                }

                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Cursor>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Cursor cursor) {

                        if (cursor == null || cursor.getCount() <= 0) {
                            return;
                        }
                        if (cursor.moveToFirst()) {

                            String nameTemp = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                            durationTime_else = Integer.parseInt(String.valueOf(new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                            Log.e("aaa123", "获取默认0时间:" + durationTime);
                            system_call_date_else = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                            if (axbCalldata.getTelX().equals(nameTemp)) {
                                durationTime = Integer.parseInt(String.valueOf(new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                Log.e("aaa123", "获取的第一个时间1:" + durationTime);
                                system_call_date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                            } else {
                                if (cursor.moveToNext()) {
                                    String nameTemp1 = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                                    if (axbCalldata.getTelX().equals(nameTemp1)) {
                                        durationTime = Integer.parseInt(String.valueOf(new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                        tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                        Log.e("aaa123", "获取的第二个时间2:" + durationTime);
                                        system_call_date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                                    } else {
                                        if (cursor.moveToNext()) {
                                            String nameTemp2 = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                                            if (axbCalldata.getTelX().equals(nameTemp2)) {
                                                durationTime = Integer.parseInt(String.valueOf(new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                                tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                                Log.e("aaa123", "获取的第三个时间3:" + durationTime);
                                                system_call_date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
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

    /**
     * Like ini_Btn_Confirm but without customerName; it dismisses updateDialog without a null
     * check, so the dialog must have been built.
     */
    private void ini_Btn_Confirm2() {
        updateDialog.dismiss();

        new Date().getTime();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("callDate", system_call_date);
            jsonObject.put("callDuration", Math.round(durationTime / 1000)); /***通话时长，单位s*/
            jsonObject.put("callType", "1");
            jsonObject.put("intention", spinner.getSelectedItem().toString());
            jsonObject.put("phoneNumber", phonetext.replace("-", ""));
            jsonObject.put("remark", et_remark.getText().toString());
            jsonObject.put("label", label);
            if (durationTime == 0 || file == null) {
                jsonObject.put("url", "");
            } else {
                jsonObject.put("url", file.getName());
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
            public void onSuccess(Object o) {

                ini_list();//刷新列表
                audioFileVoiceTime = 0;
            }

            @Override
            public void onError(String s) {
                AppAnomalyLoginUtil.errorTips(getActivity(), s);
            }
        });


    }

    /**
     * Final upload for the no-dialog path: fixed intention and empty remark, with the duration
     * taken from the argument, which shadows the field; the url choice still reads the field
     * this.durationTime.
     */
    private void ini_Btn_Confirm_Direct1(int durationTime) {
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        new Date().getTime();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("callDate", system_call_date);
            // Zero is sent as 0; otherwise ms become whole seconds, 75000 giving 75.
            if (durationTime == 0) {
                jsonObject.put("callDuration", 0);
            } else {
                jsonObject.put("callDuration", Math.round(durationTime / 1000)); /***通话时长，单位s*/
            }
            jsonObject.put("callType", "1");
            jsonObject.put("intention", "C: 无意向");
            jsonObject.put("phoneNumber", phonetext.replace("-", ""));
            jsonObject.put("remark", "");
            jsonObject.put("label", label);
            if (this.durationTime == 0 || file == null) {
                jsonObject.put("url", "");
            } else {
                jsonObject.put("url", file.getName());
            }
            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        Log.e("aaa", "id_:" + id_);
        map.put("id", id_);
        map.put("x-user-id", SPUtils.getStringFromSP("userid"));
        map.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
        map.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));
        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {

                ini_list();//刷新列表
                audioFileVoiceTime = 0;
            }

            @Override
            public void onError(String s) {
                AppAnomalyLoginUtil.errorTips(getActivity(), s);
            }
        });


    }

    /**
     * Removes the float window so it does not outlive the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (floatWindow != null) {
            floatWindow.hideFloatWindow();
        }
    }

    /**
     * Reads the newest call-log row, querying all rows newest first when no cursor is given. If
     * its number equals phonetext, its DURATION in seconds goes into audioFileVoiceTime.
     */
    public void getDialDetails(Cursor cur) {
        if (cur == null) {
            Log.d(TAG, "cur为空");
            cur = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, CallLog.Calls.DATE + " DESC ");
        }
        int number = cur.getColumnIndex(CallLog.Calls.NUMBER);
        int type = cur.getColumnIndex(CallLog.Calls.TYPE);
        int date = cur.getColumnIndex(CallLog.Calls.DATE);
        int duration = cur.getColumnIndex(CallLog.Calls.DURATION);//时长
        if (cur.moveToNext()) {//存在数据移动到下一个
            String nameTemp = String.valueOf(cur.getString(number));
            // Only a row whose number equals phonetext counts; any other row leaves
            // audioFileVoiceTime unchanged.
            if (nameTemp.equals(phonetext)) {
                String name = cur.getString(number);
                Log.d(TAG, "已查询到");
                String typess = cur.getString(type);
                //这个是时间数
                String dateReal = cur.getString(date);
                String dateTime = new Date(Long.parseLong(dateReal)).toString();

                String introuble = cur.getString(duration);//时长s
                audioFileVoiceTime = Integer.parseInt(introuble);
                Log.e("aaa123", "audioFileVoiceTime老版本获取时间:" + audioFileVoiceTime);
                // Set to null after closing so the final check does not close it a second time.
                cur.close();
                cur = null;
            }

        } else {
            Log.d(TAG, "未查询到");
        }
        if (cur != null) {
            cur.close();
        }
    }

    /**
     * Same lookup as getDialDetails: stores the newest row's duration in audioFileVoiceTime and
     * closes the cursor in each branch.
     */
    private PhoneEntity getDialRecord(Cursor cur) {
        if (cur == null) {
            Log.d("aaa", "cur为空");
            cur = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, CallLog.Calls.DATE + " DESC ");
        }
        int number = cur.getColumnIndex(CallLog.Calls.NUMBER);
        int type = cur.getColumnIndex(CallLog.Calls.TYPE);
        int date = cur.getColumnIndex(CallLog.Calls.DATE);
        int duration = cur.getColumnIndex(CallLog.Calls.DURATION);//时长
        Log.e("aaa", "3s持续查询的duration:" + duration);
        if (cur.moveToNext()) {//存在数据移动到下一个
            if (TextUtils.equals(phoneNumber, phoneNumber)) {
                String name = cur.getString(number);
                Log.d("aaa", "已查询到");
                String typess = cur.getString(type);
                //这个是时间数
                String dateReal = cur.getString(date);
                String dateTime = new Date(Long.parseLong(dateReal)).toString();
                String introuble = cur.getString(duration);//时长s
                audioFileVoiceTime = Integer.parseInt(introuble);
                Log.e("aaa123", "audioFileVoiceTime老版本获取时间:" + audioFileVoiceTime);
                cur.close();
            } else {
                cur.close();
            }

        } else {
            Log.d("aaa", "未查询到");
            cur.close();
        }
        return null;
    }


    /**
     * On the main thread: uploads the record, applies intention and remark to phoneEntity, copies
     * it into the listed entry with the same number or into a new entity, saves it, updates the
     * call detail by call date and moves the entry to the top.
     */
    private void saveCallRecord(final String intention, final PhoneEntity phoneEntity, final String remark, final String fileId) {
        handler.post(() -> {
            RecordUploadParam param = new RecordUploadParam(userPhone, phoneEntity.getPhoneNumber(),
                    phoneEntity.getCallType(), phoneEntity.getCallDate(), phoneEntity.getCallDuration(),
                    intention, remark, fileId);

            uploadRecordPresenter.upload(param);

            PhoneEntity phoneTempEntity = null;
            //查找列表中相同号码的记录
            for (PhoneEntity entity : phoneEntities) {
                // The first listed entry with the same number is the one replaced.
                if (entity.getPhoneNumber().equals(phoneEntity.getPhoneNumber())) {
                    phoneTempEntity = entity;
                    break;
                }
            }
            if (phoneTempEntity == null) {
                phoneTempEntity = new PhoneEntity();
            }
            //只修改意向与备注
            phoneEntity.setIntention(intention);
            phoneEntity.setRemark(remark);
            PhoneEntity entityCurrent = phoneTempEntity;
            // Intention and remark were set just before, so syncField copies them too.
            entityCurrent = syncField(entityCurrent, phoneEntity);
            phoneRepository.update(phoneEntity);

            Long callDate = 0L;
            try {
                callDate = Long.parseLong(phoneEntity.getCallDate());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // An unparseable or zero call date falls back to the current time.
            if (callDate == 0)
                callDate = System.currentTimeMillis();
            callDetailRepository.updateEntity(callDate, phoneEntity.getIntention(), phoneEntity.getRemark());
            //移到列表顶部
            phoneEntities.remove(phoneTempEntity);
            // Removing a new entity changes nothing, so the list grows by one; a found entity is
            // removed and re-added at index 0.
            phoneEntities.add(0, entityCurrent);
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Copies the nine listed fields from requestEntity onto entityCurrent and returns
     * entityCurrent itself.
     */
    private PhoneEntity syncField(PhoneEntity entityCurrent, PhoneEntity requestEntity) {

        entityCurrent.setCallDate(requestEntity.getCallDate());
        entityCurrent.setCallDuration(requestEntity.getCallDuration());
        entityCurrent.setCallType(requestEntity.getCallType());
        entityCurrent.setContactName(requestEntity.getContactName());
        entityCurrent.setIntention(requestEntity.getIntention());
        entityCurrent.setPhoneNumber(requestEntity.getPhoneNumber());
        entityCurrent.setRecordPath(requestEntity.getRecordPath());
        entityCurrent.setRemark(requestEntity.getRemark());
        entityCurrent.setRisk(requestEntity.getRisk());
        return entityCurrent;
    }

    /**
     * Formats seconds as mm:ss with zero padding: 125 gives "02:05" and 600 gives "10:00". Minutes
     * are not capped, so 6000 gives "100:00".
     */
    private String formatSeconds(int seconds) {
        int minute = seconds / 60;
        int second = seconds - minute * 60;
        String formatTime = "";
        if (minute < 10)
            formatTime += "0";
        formatTime += minute + ":";
        if (second < 10)
            formatTime += "0";
        formatTime += second;
        return formatTime;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Stops call-state callbacks, ends the polling loop and drops queued ticks, since the views
     * they touch are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (phoneListener != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }


        is_wifi_speed = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Code 11 reloads the list, 12 receives labels, and TAKE_PHOTO with RESULT_OK starts
     * recognition. Code 12 is handled before the result code is checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("aaa", "fragment中的onActivityResult回调" + requestCode);

        // Code 11 covers the customer details, the capture screen and the add-customer form; each
        // return reloads the list.
        if (requestCode == 11) {
            ini_list();
        } else if (requestCode == 12) {
            // Labels arrive comma-separated: "a,b" shows two chips, and an empty or blank string
            // shows the hint again.
            label = data.getStringExtra("label");
            Log.e("aaa", "获取到的标签:" + label);
            list_label.clear();
            if (!label.trim().isEmpty()) {
                //存储标签
                String[] split = label.split(",");
                for (int i = 0; i < split.length; i++) {
                    list_label.add(split[i]);
                }
            }
            //展示
            if (list_label.size() > 0) {
                hint_text.setVisibility(View.GONE);
                recyclerview_label.setVisibility(View.VISIBLE);
                CallLabelAdapter callLabelAdapter = new CallLabelAdapter(list_label, getActivity());
                recyclerview_label.setLayoutManager(new FlexboxLayoutManager(getActivity()));
                recyclerview_label.setAdapter(callLabelAdapter);
                // Tapping a chip reopens the label picker with code 12.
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
        // Only TAKE_PHOTO needs RESULT_OK; other codes are ignored here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO: /**拍照**/
                    if (photoPath != null) {
                        File file = new File(photoPath);
                        Log.e("aaa", "选择照片路径" + file.getPath());
                        Log.e("aaa", "拍照" + file.length());
                        ini_CompressUtils(getActivity(), file);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the recognition popup for a captured photo: compresses it, uploads it to
     * /api/app/imagesOCR, lists the numbers found in list, and lets the user import them or take a
     * new photo.
     */
    private void ini_CompressUtils(Context context, File takePhotoFile) {
        list.clear();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 利用layoutInflater获得View
        View view = inflater.inflate(R.layout.item_recognition_phone, null, false);
        // 设置好参数之后再show
        popupWindow_Recognition = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow_Recognition.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_Recognition.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        CardView recognition_card = view.findViewById(R.id.recognition_card);
        ImageView recognition_ima_delete = view.findViewById(R.id.recognition_ima_delete);
        ImageView recognition_ima_preview_ima = view.findViewById(R.id.recognition_ima_preview_ima);
        TextView recognition_ima_preview_text = view.findViewById(R.id.recognition_ima_preview_text);
        RecyclerView recognition_ima_recyc = view.findViewById(R.id.recognition_ima_recyc);
        Button recognition_ima_reset = view.findViewById(R.id.recognition_ima_reset);
        Button recognition_ima_btn = view.findViewById(R.id.recognition_ima_btn);

        // An empty listener so taps on the card are taken by the card itself.
        recognition_card.setOnClickListener(view1 -> {

        });
        // Retake: clears results, closes the popup and starts a new capture into a fresh
        // timestamped file.
        recognition_ima_reset.setOnClickListener(v -> {
            list.clear();
            popupWindow_Recognition.dismiss();
            File path = new File(Constant22.photo_path);
            if (!path.exists()) {
                path.mkdirs();
            }
            String imgPath = System.currentTimeMillis() + ".jpg";
            photoPath = Constant22.photo_path + "/" + imgPath;
            File fileCopy = new File(Constant22.photo_path, imgPath);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = FileUtils.getUriForFile(fileCopy);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, TAKE_PHOTO);
        });
        recognition_ima_btn.setOnClickListener(v -> {
            // Import needs at least one recognized number.
            if (list.size() == 0) {
                Toast.makeText(context, "没有识别到数据,不可导入", Toast.LENGTH_SHORT).show();
            } else {
                loadUtil.Dialog_show(getActivity());
                Map<String, Object> map = new HashMap<>();
                // phones is a copy because list is cleared right after the request is sent, before
                // the answer arrives.
                List<String> phones = new ArrayList<>(list);
                map.put("phones", phones);
                map.put("userId", SPUtils.getStringFromSP("userid"));
                NetUtil22.getInstance().postInfoHava("/api/customer/addRecognitionPhone", AddRecognitionPhoneBean.class, map, new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        loadUtil.Dialog_dismiss();
                        if (o instanceof AddRecognitionPhoneBean) {
                            //展示导入的号码
                            if (((AddRecognitionPhoneBean) o).getCode() == 200) {
                                if (phones.size() != 0) {
                                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 利用layoutInflater获得View
                                    View view = inflater.inflate(R.layout.item_recognition_phone_final, null, false);
                                    // 设置好参数之后再show
                                    PopupWindow popupWindow_final = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                    popupWindow_final.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                                    popupWindow_final.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                                    ImageView recognition_ima_delete = view.findViewById(R.id.recognition_ima_delete);

                                    TextView recognition_ima_preview_text = view.findViewById(R.id.recognition_ima_preview_text);

                                    Button determine = view.findViewById(R.id.determine);
                                    CallLabelAdapter callLabelAdapter = new CallLabelAdapter(phones, context);
                                    RecyclerView recycleview = view.findViewById(R.id.recycle_phones);
                                    recycleview.setLayoutManager(new FlexboxLayoutManager(context));
                                    recycleview.setAdapter(callLabelAdapter);
                                    recognition_ima_delete.setOnClickListener(view1 -> {
                                        list.clear();
                                        popupWindow_final.dismiss();
                                    });
                                    determine.setOnClickListener(view1 -> {
                                        list.clear();
                                        popupWindow_final.dismiss();
                                    });
                                    recognition_ima_preview_text.setText("已识别" + phones.size() + "个电话号码");

                                    popupWindow_final.setOnDismissListener(() -> {
                                        popupWindow_final.dismiss();
                                    });

                                    //其他地方消失
                                    Pop_Utils pop = new Pop_Utils();
                                    pop.setPopupDis(popupWindow_final, view, getActivity());
                                    // 设置好参数之后再show
                                    View rootview = LayoutInflater.from(context).inflate(R.layout.item_recognition_phone_final, null);
                                    popupWindow_final.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
                                    popupWindow_final.setTouchable(true);
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(String s) {
                        loadUtil.Dialog_dismiss();
                        AppAnomalyLoginUtil.errorTips(getActivity(), s);
                    }
                });


                popupWindow_Recognition.dismiss();
                list.clear();
            }

        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recognition_ima_recyc.setLayoutManager(linearLayoutManager);
        File compressFile = new File(takePhotoFile.getPath());
        try {
            // Compressed with a limit of 1200; if compression throws, the original photo is
            // uploaded instead.
            compressFile = PhotoUtils.compressImage(compressFile.getPath(), 1200);//压缩
        } catch (Exception e) {
            Log.e("calltrace", "压缩图片出错：" + e.getMessage());
        }
        final File file = compressFile;
        Log.i("calltrace", "takePhotoFile.getName() = " + file.getName());
        Map<String, RequestBody> params = new HashMap<>();
        params.put("filename", RequestBodyUtil.toRequestBody(file.getName()));
        params.put("name", RequestBodyUtil.toRequestBody("file"));
        Map<String, Object> params2 = new HashMap<>();
        params2.put("x-user-id", SPUtils.getStringFromSP("userid"));
        NetUtil22.getInstance().postInfoParMapHeaderMap("/api/app/imagesOCR", OcrPhoneBean.class, file, params, params2, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof OcrPhoneBean) {
                    if (((OcrPhoneBean) o).getCode() == 200) {
                        list = ((OcrPhoneBean) o).getData();
                        if (list.size() == 0) {
                            recognition_ima_preview_text.setText("没有识别到内容,请重新识别");
                        } else {
                            recognition_ima_preview_text.setText("共识别出" + list.size() + "个电话号码");
                            Recognition_Phone_Adapter recognition_phone_adapter = new Recognition_Phone_Adapter(list, getActivity());
                            recognition_ima_recyc.setAdapter(recognition_phone_adapter);
                        }
                    }
                }

                // Whichever file was uploaded is deleted once a success callback arrives; an error
                // callback leaves it in place.
                FileUtil.deleteFile(file);
            }

            @Override
            public void onError(String s) {
                AppAnomalyLoginUtil.errorTips(getActivity(), s);
            }
        });
        recognition_ima_delete.setOnClickListener(view1 -> {
            list.clear();
            popupWindow_Recognition.dismiss();
        });

        if (takePhotoFile != null) {
            Glide.with(context).
                    load(takePhotoFile.getPath()).into(recognition_ima_preview_ima);
        }
        //其他地方消失
        Pop_Utils pop = new Pop_Utils();
        // Any dismissal clears the recognized numbers.
        popupWindow_Recognition.setOnDismissListener(() -> {
            list.clear();
            popupWindow_Recognition.dismiss();
        });
        pop.setPopupDis(popupWindow_Recognition, view, getActivity());
        // 设置好参数之后再show
        View rootview = LayoutInflater.from(context).inflate(R.layout.item_recognition_phone, null);
        popupWindow_Recognition.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        popupWindow_Recognition.setTouchable(true);
    }

    /*
    MD5
     */
    public final static String MD5(String s) {
        // Returns the upper-case hex MD5 of s's UTF-8 bytes, 32 characters for the 16-byte digest,
        // or "" if hashing throws. Each byte gives two digits: 0x3C gives "3C"; for -1 the shifted
        // int keeps high bits, but & 0xf leaves 15, so it gives "FF".
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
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
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Exports manual-dial records to an .xls file and offers to share it. Code 200 with data exports,
     * null data shows a no-data toast, and code 500 shows the server message. Other codes and errors
     * do nothing.
     */
    static class SpeedDialExportCallback implements NetUtil22.NetCallBack {
        /**
         * Fragment whose activity hosts the toasts and the share prompt.
         */
        final CallRecordAxbFragment fragment;

        SpeedDialExportCallback(final CallRecordAxbFragment fragment) {
            this.fragment = fragment;
        }


        @Override
        public void onSuccess(Object o) {
            if (o instanceof HandNumberBean) {
                HandNumberBean handNumberBean = (HandNumberBean) o;
                if (handNumberBean.getCode() == 200) {
                    // Each row becomes one DeriveDateBean, in response order.
                    List<HandNumberBean.DataDTO> l = handNumberBean.getData();
                    if (l != null) {
                        File sd = new File(Environment.getExternalStorageDirectory() + "/2131820579数据导出文件夹");
                        if (!sd.exists()) {
                            // mkdir creates only the last directory level, and its result is ignored;
                            // a failed create shows up as a failed export.
                            sd.mkdir();
                        }
                        // One formatter serves both the file name and the call dates. Its pattern has
                        // no slashes or colons, so the output can be used as a file name.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
                        Date date = new Date();
                        String fileName = format.format(date.getTime());
                        List<DeriveDateBean> list = new ArrayList<>();
                        for (int i = 0; i < l.size(); i++) {
                            String callDate;
                            // A null or empty date becomes an empty cell. Any other value must parse
                            // as a long, or Long.valueOf throws NumberFormatException.
                            if (l.get(i).getCallDate() == null || l.get(i).getCallDate().isEmpty()) {
                                callDate = "";
                            } else {
                                // the call date arrives as epoch milliseconds in a string
                                callDate = format.format(Long.valueOf(l.get(i).getCallDate()));
                            }
                            String b = "";
                            // Joins label strings with commas and no trailing comma: ["a","b","c"]
                            // gives "a,b,c", one label gives "a", and none gives "".
                            for (int y = 0; y < l.get(i).getExternalLabel().size(); y++) {
                                if (y == l.get(i).getExternalLabel().size() - 1) {
                                    b = b + l.get(i).getExternalLabel().get(y).getStr();
                                } else {
                                    b = b + l.get(i).getExternalLabel().get(y).getStr() + ",";
                                }

                            }
                            // Appending "" turns each field into a String; a null field becomes the
                            // text "null".
                            DeriveDateBean deriveDateBean = new DeriveDateBean(l.get(i).getCustomerName() + "", l.get(i).getPhoneNumber() + "", b + "", l.get(i).getIntention() + "", callDate + "", l.get(i).getCallStatus() + "",
                                    l.get(i).getCallType() + "", l.get(i).getCallDuration() + "", l.get(i).getFrequency() + "", l.get(i).getRemark() + "");
                            list.add(deriveDateBean);
                        }
                        // Must match the directory created above.
                        String format1 = "/2131820579数据导出文件夹/手动拨号" + fileName + ".xls";
                        String fileName1 = Environment.getExternalStorageDirectory() + format1;
                        // ExcelExporter reports the result as a boolean; only success offers
                        // sharing.
                        boolean success = ExcelExporter.exportData(list, fileName1);
                        Log.e("aaa", "fileName:" + fileName1);
                        if (success) {
                            Toast.makeText(fragment.getActivity(), "导出成功 " + fileName1, Toast.LENGTH_SHORT).show();
                            // TFUtils shows a two-button prompt, and its callback receives onOk or
                            // onCancle.
                            TFUtils tfUtils = new TFUtils();
                            tfUtils.Popdia(fragment.getActivity(), "通过微信分享\n" + fileName1, "取消", "分享");
                            // Passes the file path and the timestamp text so the share title can
                            // repeat the file name.
                            tfUtils.setCallBack(new SpeedDialExportShareCallback(this, fileName1, fileName));
                        } else {
                            Toast.makeText(fragment.getActivity(), "Export failed", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        ToastUtils.showToast("暂无数据");
                    }
                } else if (handNumberBean.getCode() == 500) {
                    Toast.makeText(fragment.getActivity(), handNumberBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(String error) {

        }
    }

    /**
     * The share step offered after an export finishes. onCancle does nothing.
     */
    static class SpeedDialExportShareCallback implements TFUtils.CallBack {
        /**
         * Full path of the exported file, the timestamp text from its name, and the export
         * callback through which the fragment is reached.
         */
        final String filePath;
        final String timestamp;
        final SpeedDialExportCallback callback;

        SpeedDialExportShareCallback(final SpeedDialExportCallback callback, final String filePath, final String timestamp) {
            this.callback = callback;
            this.filePath = filePath;
            this.timestamp = timestamp;
        }

        @Override
        public void onOk() {
            // Share the exported Excel file to a WeChat chat
            WXFileObject file = new WXFileObject();
            file.setFilePath(filePath);
            final WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = file;
            // The title repeats the exported file's name, built from the same timestamp as the path in
            // the export callback, so both must change together.
            msg.title = "2131820579数据导出文件夹手动拨号" + timestamp + ".xls";
            msg.description = "这是一个Excel文件";
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds gives each request its own transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // WXSceneSession sends the file to a chat.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            // The API is created from the fragment's activity with the app id constant, and true
            // turns on signature checking.
            IWXAPI api = WXAPIFactory.createWXAPI(this.callback.fragment.getActivity(), "YOUR_WECHAT_APP_ID", true);
            api.sendReq(req);
        }

        @Override
        public void onCancle() {

        }
    }
}
