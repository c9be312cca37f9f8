/*
 * Shows one customer file's rows in a paged, pull-to-refresh list and dials them through a number
 * pair that the server assigns. Each dial first asks the server whether the number may be called,
 * may run a risk lookup, then requests the pair and starts the phone call. PhoneCallListener sees
 * the call go off-hook and back to idle, and then ini_dial_code polls the system call log for the
 * call's length and opens the result dialog, whose buttons upload a record. onSuccess routes each
 * presenter reply by its bean type; in batch mode a successful upload advances phonei and calls
 * startDownload again, so data, phonei, phoneNumber, customerName and the mode flags are shared by
 * every step. Floating buttons open popups for choosing a file, importing spreadsheets from local
 * folders, photo number recognition and claiming rows from shared files, and EventBus events
 * change the filters and reload the list.
 */
package com.github.welvorix.ui.customer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.CallLog;
import android.provider.MediaStore;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.bumptech.glide.Glide;
import com.github.welvorix.adapter.File_Two_Adapter;
import com.github.welvorix.adapter.Phone_Adapter;
import com.github.welvorix.bean.Event_FileBean;
import com.github.welvorix.bean.Phone_statusBean;
import com.github.welvorix.mvp.base.BaseFragment22;
import com.github.welvorix.utils.FloatWindow;
import com.github.welvorix.utils.LoadUtil;
import com.github.welvorix.utils.LoadUtil2;
import com.github.welvorix.utils.MoveScaleRotateView;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.dalnovel.phone.R;
import com.dalnovel.phone.presentation.presenter.impl.PhoneRecordPresenterImpl;
import com.github.welvorix.adapter.CallLabelAdapter;
import com.github.welvorix.adapter.File_listAdapter;
import com.github.welvorix.adapter.GetPoolAdapter;
import com.github.welvorix.adapter.Receive_File_Adapter;
import com.github.welvorix.adapter.Recognition_Phone_Adapter;
import com.github.welvorix.adapter.Sync_Customer_File_Adapter;
import com.github.welvorix.adapter.Sync_File_Adapter;
import com.github.welvorix.bean.AppCustomerCollectionBean;
import com.github.welvorix.bean.AxbCallBean;
import com.github.welvorix.bean.Black_AddBean;
import com.github.welvorix.bean.Black_VerifyBean;
import com.github.welvorix.bean.CombinationBean;
import com.github.welvorix.bean.Delete_NumberBean;
import com.github.welvorix.bean.EditBean;
import com.github.welvorix.bean.FileTwoBean2;
import com.github.welvorix.bean.FileTwoBean;
import com.github.welvorix.bean.OcrPhoneBean;
import com.github.welvorix.bean.PhoneFileBean;
import com.github.welvorix.bean.Phone_MessageBean;
import com.github.welvorix.bean.Phone_RiskBean;
import com.github.welvorix.bean.ReceiveBean;
import com.github.welvorix.bean.ReceiveFileBean;
import com.github.welvorix.bean.RecognitionImportBean;
import com.github.welvorix.bean.RecycleFileBean;
import com.github.welvorix.bean.Risk_NumberBean;
import com.github.welvorix.bean.VipExperienceBean;
import com.github.welvorix.bean.VipTypeBean;
import com.github.welvorix.mvp.Constant22;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.ui.autophoto.TakePhoto;
import com.github.welvorix.ui.call_records.RiseNumBerUtil;
import com.github.welvorix.ui.client_admin.Client_Admin_Add_Activity;
import com.github.welvorix.ui.vip.RenewIndexActivity;
import com.github.welvorix.utils.ApkVersionCodeUtils;
import com.github.welvorix.utils.DeviceInfoUtils;
import com.github.welvorix.utils.DialerHelper;
import com.github.welvorix.utils.Dp_Px_Util;
import com.github.welvorix.utils.FileChooseUtil;
import com.github.welvorix.utils.FileUtil;
import com.github.welvorix.utils.FileUtils2;
import com.github.welvorix.utils.FileUtils;
import com.github.welvorix.utils.IPTools;
import com.github.welvorix.utils.PermissionUtils;
import com.github.welvorix.utils.PhotoUtils;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.PutMessageUtils;
import com.github.welvorix.utils.RequestBodyUtil;
import com.github.welvorix.utils.ResourceUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.TFUtils;
import com.github.welvorix.utils.Text_Search_Utils;
import com.github.welvorix.utils.TimeUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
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
import java.io.FilenameFilter;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import khangtran.preferenceshelper.PrefHelper;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import soup.neumorphism.NeumorphCardView;

/**
 * 客户列表
 *
 * Customer list for one file. onSuccess handles every reply type the presenter returns. The blocks
 * are separate ifs, so only the one matching the result type runs.
 *
 * Customer list page for auto-dialing. Floating buttons appear or hide per status filter,
 * spreadsheets are imported from a local folder, and filter changes arrive over EventBus.
 *
 * Fragment that drives dialing down the customer list and, after each call, shows a result dialog.
 * Batch mode shows the next customer and an automatic countdown; single-call mode shows only a
 * confirm button. Every closing path uploads one call record to /api/app/upload.
 *
 * Axb通话
 */
public class Customer_List_Axb_Fragment extends BaseFragment22 implements View.OnClickListener {
    /**
     * Next-call button of the result dialog. Its text also carries state: a tap only uploads when
     * the text is exactly 拨打下一个, and any other text (a running countdown) makes the tap stop the
     * countdown instead.
     */
    private Button btn_call_next;
    /**
     * Select-all box of the recovery bar. ini_Receive_File also reads it to decide whether the
     * whole current file is moved or only the checked rows.
     */
    @BindView(R.id.all_Check)
    CheckBox all_Check;
    private TextView all_text;
    private Button all_btn;
    @BindView(R.id.recyc)
    RecyclerView recyc;
    private String tvtitle = "";
    private String tvname = "";
    /**
     * Comma-joined labels returned by CheckLabelActivity under request 12; sent unchanged as the
     * label field of every record uploaded from the result dialog.
     */
    private String label = "";
    /**
     * Chips shown in the result dialog, rebuilt from label on each request-12 result; an empty
     * label leaves it empty and shows hint_text again.
     */
    List<String> list_label = new ArrayList<>();
    //自己拨打电话
    boolean is_myself_dail = false;//是否是自己点击拨打个人电话

    public static final int TAKE_PHOTO = 1;
    private Dialog Dialog_Delete_TwoFile;
    @BindView(R.id.back_Check)
    CheckBox back_Check;
    /**
     * Number of one-second ticks the countdown thread runs. It is set from intervaltime when the
     * dialog opens and set to 0 by any button that takes over; the thread re-reads it as its loop
     * bound on every pass, so 0 ends the countdown at the next check.
     */
    private int btn_call_next_for;
    /**
     * Seconds left in the countdown, decremented once per tick before the label is updated. With
     * intervaltime 5 the label shows 4, 3, 2, 1 a second apart, and on the fifth tick it reaches 0
     * and the thread uploads the record.
     */
    private int btn_call_next_num;
    /**
     * Wall-clock time taken when a bridged call is started in makePhoneCall.
     */
    private long callDate;
    /**
     * Text form of a boolean, read with Boolean.valueOf when a record is built, so null or
     * anything other than "true" (any case) is sent as false. Request 3's result sets it and every
     * upload reply resets it to "false".
     */
    private String crm;
    /**
     * Current page of customer rows from findCallRecord2. Each list reply replaces it; phonei, the
     * float window and the result dialog all index into it.
     */
    private List<Phone_statusBean.DataDTO> data;
    /**
     * Row picked through long-press dial. When the dialog is not in batch mode it supplies the
     * remark and intention the dialog preselects, and the risk-number record is built from it.
     */
    private Phone_statusBean.DataDTO dataDTO_long;
    @BindView(R.id.derive_date)
    LinearLayout derive_date;//导出
    private Dialog dia;
    private Dialog dia_null_file;
    private Dialog dialog_black_number;
    /**
     * Millisecond timestamp used to match call log rows. The newest row counts as this call when
     * its DATE is less than 3000 ms before this value.
     *
     * Compared in milliseconds against the call log's DATE column.
     */
    private long dialtime;
    /**
     * Subscription of the latest startDownload run. startDownload emits only when this is null or
     * not yet disposed.
     */
    private Disposable disposable;
    private EditText et_remark;
    /**
     * Last spreadsheet written by export. The upload code also reads it and sends its name as url
     * when durationTime is not zero.
     */
    private File file;
    private File_Two_Adapter file_two_adapter;
    /**
     * File entries collected across pages of getNormalFileId. A reply with pageIndex 1 clears it
     * first, so refresh and search replace the list while load-more appends.
     */
    private List<FileTwoBean.DataDTO> fileTwoList = new ArrayList<>();
    private String filename;
    private String filepath;
    private int filesize;
    //管理拨打列表的悬浮球
    private FloatWindow floatWindow;
    /**
     * Extra float-window text built for each call from the current row's non-null attribute pairs,
     * each as a new line of label:value.
     */
    private String floatWindow_str;
    private TextView hint_text;
    /**
     * Record id returned by the upload made right after a bridged call starts. Later uploads for
     * the same call send it in the header map as id; if that first upload fails, the previous
     * call's id remains.
     */
    private String id_;
    /**
     * Countdown length in seconds, read from preferences once in initView.
     */
    private int intervaltime;
    private boolean is_addself;
    /**
     * The countdown thread checks this once when it starts and counts only if it is true; buttons
     * that take over the dialog set it false.
     */
    private boolean is_automatic;//是否自动跳转拨打电话
    /**
     * True in batch mode (set by the auto button and by a list reply with is_next_num). It chooses
     * the batch layout of the result dialog and makes a successful upload move on to the next row.
     */
    private boolean is_dialog_more;
    /**
     * 自动
     */
    @BindView(R.id.iv_auto)
    MoveScaleRotateView iv_auto;
    @BindView(R.id.iv_excel)
    MoveScaleRotateView iv_excel;
    /**
     * 同步
     */
    @BindView(R.id.iv_sync)
    MoveScaleRotateView iv_sync;
    private List<Map<String, String>> list111;
    @BindView(R.id.listSize)
    TextView listSize;
    @BindView(R.id.ll_Recovery)
    NeumorphCardView ll_Recovery;
    private LinearLayout ll_all;
    @BindView(R.id.ll_dial_num)
    NeumorphCardView ll_dial_num;
    @BindView(R.id.ll_screen)
    LinearLayout ll_screen;//筛选
    private LoadUtil loadUtil;
    private LoadUtil2 loadUtil2;
    /**
     * Spinner shown by handler message 1; dismissed on every idle call state.
     */
    private ProgressDialog mProgressDialog;
    private Map<String, String> map111;
    @BindView(R.id.mennu_ima)
    MoveScaleRotateView mennu_ima;
    private String newFilePath;
    @BindView(R.id.no_ima)
    ImageView no_ima;
    /**
     * Created once in initView. It is registered for call-state events only when a bridged call
     * starts, and unregistered by edit events and onDestroyView.
     */
    private PhoneCallListener phoneListener;
    private PhoneRecordPresenterImpl phoneRecordPresenter;
    /**
     * Rebuilt for every non-empty page, so it is null until the first rows arrive; the refresh
     * listeners check for null before hiding its checkboxes.
     */
    private Phone_Adapter phone_adapter;
    /**
     * Target path of the camera capture. The camera result carries no path, so request 1 reads
     * this field back to compress the photo.
     */
    String photoPath;
    private PopupWindow popupWindow_Recognition;
    PopupWindow popupWindow_Recognition_style;
    private PopupWindow popupWindow_date;
    private Dialog popupWindow_delete_file;
    private PopupWindow popupWindow_delete_long;
    private PopupWindow popupWindow_department;
    private PopupWindow popupWindow_dialog;
    private PopupWindow popupWindow_filelist;
    private PopupWindow popupWindow_filtration;
    PopupWindow popupWindow_get_pool;
    PopupWindow popupWindow_get_three_vip;
    private PopupWindow popupWindow_manual_import;
    private PopupWindow popupWindow_menu;
    private PopupWindow popupWindow_recyc_receive;
    PopupWindow popupWindow_sync_thread;
    private Dialog popupWindow_tolead_twofile;
    @BindView(R.id.recog_ima)
    MoveScaleRotateView recog_ima;
    @BindView(R.id.recovery_Cancel)
    Button recovery_Cancel;
    @BindView(R.id.recovery_True)
    Button recovery_True;
    private RecyclerView recyc_receive_file;
    RecyclerView recyc_sync_file;
    RecyclerView recyclerView;
    private RecyclerView recyclerView_two_file;
    private RecyclerView recyclerview_label;
    private SmartRefreshLayout refreshLayou_file_two;
    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayout;
    /**
     * Used from io threads to query the system call log after each call.
     */
    ContentResolver resolver;
    private Spinner spinner;
    private TimerTask task;
    private TelephonyManager telephonyManager;
    private int thread_durationTime;
    private File thread_file;
    private String thread_phoneNumber;
    private long time;
    private Timer timer;
    private TextView tv_duration;
    private Dialog updateDialog;
    private View vPopupWindow;
    private Dialog willDialog;
    private Dialog willDialog2;
    /**
     * Status filter from the fragment arguments, sent with every list query. "0" shows the dial,
     * sync and menu buttons after a refresh; any other value hides them.
     */
    private String status = "0";
    /**
     * Free-text query from an EditBean event, sent as findQuery only when not empty. The auto
     * button clears it before batch dialing.
     */
    private String editstr = "";
    /**
     * Spreadsheet files found by file_Path, newest first. The search box filters it by name into
     * list_search.
     */
    List<File> list = new ArrayList<>();
    List<File> list_search = new ArrayList<>();
    /**
     * Only read in this class and still empty, so every list load falls back to the normalFileId
     * preference.
     */
    String normalFileId = "";
    /**
     * Number being dialed. It is compared with call-log NUMBER values to find this call's row, so
     * only an exact text match counts.
     */
    private String phoneNumber = "";
    /**
     * Becomes true 60 or 100 ms after the dial intent starts. Only after that does an off-hook
     * event count as this app's call and show the float window.
     */
    boolean isAppTriggerCallAction = false;
    /**
     * Set when an app-triggered call goes off-hook; onResume clears both flags once both are true.
     */
    boolean isSystemReleaseCallAction = false;
    /**
     * This is the index into data of the number that startDownload dials.
     *
     * Index in data of the number currently being dialed or checked.
     *
     * Zero-based index of the current customer in data. The progress label shows it one-based.
     */
    int phonei = 0;//序列为0
    /**
     * Set by the auto button before it refreshes. The refresh listener keeps is_next_num only when
     * this is true and then clears it, so only the refresh started by the auto button goes on to
     * dial.
     */
    boolean is_candial = false;
    private int duration = 0;
    /**
     * Read by the next list reply, which calls startDownload when it is true and then clears it,
     * so one reply starts one batch.
     */
    private boolean is_next_num = false;//打完一页，是否自动拨打下一页
    /**
     * Set to 刷新 by long-press dial. The next list reply then starts one more refresh and clears
     * it.
     */
    private String longPhoneText = "";
    /**
     * Combination filters from a CombinationBean event. Only this one reaches the queries, where
     * it is split on & into the numbered map.
     */
    private String phonestatusstr2 = "";
    private String intentionstr2 = "";
    private String timelengthstr2 = "";
    private String remarkstr2 = "";
    private long outnum = 0L;
    /**
     * indexSize stays 1 while pageSize grows by 40 per load-more, so each load fetches the whole
     * list from the start: after two load-mores the query asks for 120 rows, and a refresh returns
     * it to 40.
     */
    int indexSize = 1;
    int pageSize = 40;
    private String dial_progress = "";
    private boolean is_dialog_permission = false;
    private int isSystemDialogCanle = 0;
    /**
     * Time of the last accepted auto-button or next-call tap. Taps less than 2000 ms after it are
     * ignored, e.g. a second tap 1500 ms later does nothing.
     */
    private double newtime = 0.0;
    private int is_scope = 0;
    /**
     * Holds the subscriptions disposed in onDestroyView.
     *
     * Holds the 10-second call-log timeout timers so they can be disposed together.
     */
    CompositeDisposable compositeDisposableLong = new CompositeDisposable();
    /**
     * Call length in milliseconds, the call log's DURATION seconds times 1000; uploads send it as
     * whole seconds. It is only overwritten when the poll finds a row, so otherwise it keeps the
     * previous call's value.
     */
    private int durationTime = 0;
    List<String> list_phone = new ArrayList<>();
    /**
     * Gates opening Customer_Details from a row tap. The next-call button clears it and the other
     * dialog paths and each hang-up set it again.
     */
    private boolean is_leave_details = true;
    /**
     * Page of the file list in the sync popup, reset to 1 by refresh and search.
     */
    int pageIndex = 1;
    private boolean crm_type = false;
    /**
     * Remark passed to the add-customer screen, taken from the current row when the batch dialog
     * opens.
     */
    private String erRemark = "";
    /**
     * Call log DATE of the row matched for this call, sent as callDate.
     *
     * Set to the DATE of the call row whose duration was shown.
     */
    private long system_call_date = 0L;
    private String customerName = "";
    /**
     * Request code used when asking for storage permission before export.
     */
    private int REQUEST_CODE = 0;
    /**
     * Preset claim amounts, rebuilt each time the claim popup opens.
     */
    List<String> liststr = new ArrayList<>();
    /**
     * Preset amount last chosen in the claim popup; 0 means none. Typing a single character into
     * the amount box resets it to 0.
     */
    Integer get_pool_num = 0;
    /**
     * True between an off-hook event and the next idle event. The result dialog only opens on an
     * idle that follows off-hook.
     */
    private boolean isPhoneCalling_list = false;
    private ImageView all_delete;

    /**
     * Sets up the views and state the rest of the class needs: the spinner dialog, the call-state
     * listener, the floating buttons, the list layout, the countdown length and the content
     * resolver.
     */
    @Override
    protected void initView(View view) {

        //模拟点击屏幕原理是通过sendPointerSync方法来进行模拟的;新建一个线程用来模拟点击一个点（200, 200）
        new Thread(new Runnable()

        {
            @Override
            public void run() {
                try {
                    // Sends one synthetic press and release at pixel (200, 200).
                    // Instrumentation.sendPointerSync cannot be called from the main thread, so it
                    // runs on a new thread; any failure is only logged.
                    Instrumentation inst = new Instrumentation();
                    inst.sendPointerSync(MotionEvent.obtain(SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 200, 200, 0));
                    inst.sendPointerSync(MotionEvent.obtain(SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 200, 200, 0));
                    Log.i("模拟点击", 200 + ", " + 200 + "");
                } catch (Exception e) {
                    Log.e("aaa", e.toString() + "");
                }
            }
        }).

                start();

        // Registration is guarded because EventBus throws when the same subscriber registers
        // twice; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            // 设置ProgressDialog 为圆形进度条样式
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }



        // Listener and TelephonyManager are created together once; listen() is only called later,
        // when makePhoneCall starts a call.
        if (phoneListener == null) {
            phoneListener = new PhoneCallListener();
            telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        }

        // Places each floating button with init_xy; iv_excel and mennu_ima are given the same
        // values, (70, 190).
        iv_sync.init_xy(getActivity(), 70, 70);
        iv_sync.setImage(R.drawable.ic_sycn2);
        iv_auto.init_xy(getActivity(), 70, 130);
        iv_auto.setImage(R.drawable.ic_phone);

        iv_excel.init_xy(getActivity(), 70, 190);
        iv_excel.setImage(R.drawable.ic_daoru);


        recog_ima.init_xy(getActivity(), 70, 251);
        recog_ima.setImage(R.drawable.recog_ima3);


        mennu_ima.init_xy(getActivity(), 70, 190);
        mennu_ima.setImage(R.drawable.caidan);

        initOnclik();

        loadUtil2 = new LoadUtil2();

        loadUtil = new LoadUtil();
        // status must be present in the arguments: the refresh listener and queries call methods
        // on it, so a missing value would throw there.
        status = getArguments().getString("status");


        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyc.setLayoutManager(manager);

        // Countdown length for the result dialog, in seconds.
        intervaltime = SPUtils.getIntFromSP("intervaltime");
        Log.e("aaa", "intervaltime" + intervaltime);
        resolver = getActivity().getContentResolver();//通过Activity获取到resolver
    }

    @Override
    protected void startCoding() {

        // Requests a refresh before the listener below is set; the load runs through the refresh
        // listener.
        refreshLayout.autoRefresh();
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Each refresh returns to first-page state: it hides the row checkboxes and the recovery
        // bar, shows the dial buttons only for status "0", resets phonei, the call flags and
        // pageSize to 40, and reloads from normalFileId or the saved preference. With neither set,
        // nothing is requested and the old rows stay.
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter()).setOnRefreshListener(refreshlayout -> {
            refreshlayout.finishRefresh(500);
            if (phone_adapter != null) {
                phone_adapter.show_View(false);
            }
            ll_Recovery.setVisibility(View.GONE);
            if (status.equals("0")) {
                iv_sync.setVisibility(View.VISIBLE);
                iv_auto.setVisibility(View.VISIBLE);
                mennu_ima.setVisibility(View.VISIBLE);
            } else {
                iv_sync.setVisibility(View.GONE);
                iv_excel.setVisibility(View.GONE);
                iv_auto.setVisibility(View.GONE);
                recog_ima.setVisibility(View.GONE);
                mennu_ima.setVisibility(View.GONE);
            }
            phonei = 0;
            isAppTriggerCallAction = false;
            isSystemReleaseCallAction = false;
            is_dialog_more = false;
            btn_call_next_for = 0;
            duration = 0;
            // Keeps a pending batch start only when the auto button began it. Trace: the auto
            // button sets is_candial and is_next_num and refreshes; here is_next_num survives and
            // is_candial is cleared, so a later manual refresh cancels any pending start.
            if (!is_candial) {
                is_next_num = false;
            }
            is_candial = false;
            indexSize = 1;
            pageSize = 40;

            if (!normalFileId.isEmpty()) {
                inilist(normalFileId, indexSize);
            } else {
                if (!SPUtils.getStringFromSP("normalFileId").isEmpty()) {
                    inilist(SPUtils.getStringFromSP("normalFileId"), indexSize);
                }

            }
        });
        // Load-more widens the single page instead of fetching the next one: pageSize goes 40, 80,
        // 120 and the list is rebuilt from the full reply.
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            refreshlayout.finishLoadmore(500);

            if (phone_adapter != null) {
                phone_adapter.show_View(false);
            }
            ll_Recovery.setVisibility(View.GONE);

            pageSize += 40;
            if (!normalFileId.isEmpty()) {
                inilist(normalFileId, indexSize);
            } else {
                if (!SPUtils.getStringFromSP("normalFileId").isEmpty()) {
                    inilist(SPUtils.getStringFromSP("normalFileId"), indexSize);
                }

            }
        });


        floatWindow = new FloatWindow(getActivity(), "", "");
    }





    /**
     * Runs on the main looper so the countdown thread can update the dialog through messages: 1
     * shows the sync spinner, 3 is one countdown tick, 4 reports no network, 5 resets the button
     * text; 2 and 6 do nothing.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mProgressDialog.setMessage("正在同步服务器数据");
                    mProgressDialog.setCancelable(true);
                    mProgressDialog.show();
                    break;
                case 2:

                    break;
                case 3:


                    // Tick label: 拨打下一个 plus the seconds left, or the bare text at zero. The bare
                    // text is what lets a later tap on the button upload.
                    if (btn_call_next_num == 0) {
                        btn_call_next.setText("拨打下一个");
                    } else {
                        btn_call_next.setText("拨打下一个" + btn_call_next_num);
                    }


                    // At zero the dialog closes. On the last row of the page it also posts the
                    // file event and refreshes; otherwise the upload reply handled in onSuccess
                    // moves on to the next row.
                    if (btn_call_next_num == 0) {

                        if (updateDialog != null) {
                            updateDialog.dismiss();
                        }

                        if (phonei == data.size() - 1) {
                            ToastUtils.showToast("此页数据拨打完毕,可以继续拨打下一页");
                            EventBus.getDefault().post(new Event_FileBean(SPUtils.getStringFromSP("normalFileId")));
                            refreshLayout.autoRefresh();
                            Log.e("aaa", "刷新111");
                        } else {
                            if (is_addself) {
                                if (btn_call_next_num == 0) {
                                    Log.e("aaa", "handler加一");
                                }
                            }
                        }
                    }

                    break;
                case 4:
                    ToastUtils.showToast("暂无网络,请等待网络连接");
                    break;
                case 5:
                    btn_call_next.setText("拨打下一个");
                    break;
                case 6:

                    break;
            }


        }
    };

    /*
     * 提供各种点击监听
     */
    private void initOnclik() {

        /**
         * 同步
         */
        iv_sync.onFloatViewClick(new View.OnClickListener() {
            // Builds a full-screen popup listing the user's files. Refresh, load-more and search
            // all call getNormalFileId, and the FileTwoBean reply in onSuccess fills
            // recyclerView_two_file; a file tap then loads its rows.
            @Override
            public void onClick(View v) {
                loadUtil.popuwindow_dismiss(getActivity());
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                vPopupWindow = layoutInflater.inflate(R.layout.item_pop_sync, null, false);
                popupWindow_date = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow_date.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow_date.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                refreshLayou_file_two = vPopupWindow.findViewById(R.id.refreshLayou_file_two);
                recyclerView_two_file = vPopupWindow.findViewById(R.id.recyc_file_two);
                ImageView delete_pop = vPopupWindow.findViewById(R.id.delete_pop);
                EditText file_search_edit = vPopupWindow.findViewById(R.id.file_search_edit);
                ImageView file_delete_ima = vPopupWindow.findViewById(R.id.file_delete_ima);
                all_delete = vPopupWindow.findViewById(R.id.all_delete);
                ll_all = vPopupWindow.findViewById(R.id.ll_all);
                all_text = vPopupWindow.findViewById(R.id.all_text);
                all_btn = vPopupWindow.findViewById(R.id.all_btn);
                refreshLayou_file_two.autoRefresh();
                refreshLayou_file_two.setRefreshHeader(new ClassicsHeader(getActivity()));//刷新头
                refreshLayou_file_two.setRefreshFooter(new ClassicsFooter(getActivity()));//刷新脚
                refreshLayou_file_two.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter()).setOnRefreshListener(refreshlayout -> {
                    // pageIndex 1 makes onSuccess clear fileTwoList, so a refresh replaces the
                    // list rather than appending.
                    pageIndex = 1;
                    Map<String, Object> _map = new HashMap<>();
                    _map.put("pageIndex", pageIndex);
                    _map.put("userId", SPUtils.getStringFromSP("userid"));
                    mPresenter.startgetInfoHavaToken("/api/customer/getNormalFileId", FileTwoBean.class, _map, "");
                    refreshlayout.finishRefresh(500);//动画的时间
                });//刷新

                refreshLayou_file_two.setOnLoadmoreListener(refreshlayout -> {
                    // Next page is appended to fileTwoList by onSuccess; an empty page leaves the
                    // list as it was.
                    pageIndex++;
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", SPUtils.getStringFromSP("userid"));
                    map.put("pageIndex", pageIndex);
                    mPresenter.startgetInfoHavaToken("/api/customer/getNormalFileId", FileTwoBean.class, map, "");
                    refreshLayou_file_two.finishLoadmore(500);//动画的时间
                });
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView_two_file.setLayoutManager(layoutManager);
                /*输入框变化*/
                Text_Search_Utils.textChangedListener(file_search_edit, file_delete_ima);
                /*清除输入框内容*/
                file_delete_ima.setOnClickListener(view1 -> {
                    file_search_edit.setText("");
                });
                /*搜索事件*/
                file_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {/*键盘变换监听事件*/
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Search sends the typed name and resets pageIndex to 1 so the results
                        // replace the list. Returning false lets the keyboard keep its default
                        // action.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH)//如果是搜索键，则搜索
                        {
                            Map<String, Object> map = new HashMap<>();
                            map.put("userId", SPUtils.getStringFromSP("userid"));
                            map.put("name", file_search_edit.getText().toString());
                            pageIndex = 1;
                            mPresenter.startgetInfoHavaToken("/api/customer/getNormalFileId", FileTwoBean.class, map, "");
                        }
                        return false;
                    }
                });
                delete_pop.setOnClickListener(view -> {
                    popupWindow_date.dismiss();
                });
                View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_sync, null);
                popupWindow_date.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                popupWindow_date.setTouchable(true);
            }
        });
        /*------------------------导入------------------------*/
        iv_excel.onFloatViewClick(new View.OnClickListener() {
            // Opens the spreadsheet picker popup. It scans one folder for .xls/.xlsx files through
            // file_Path, and tapping a file uploads it in ini_recyc_file_list.
            @Override
            public void onClick(View v) {
                loadUtil2.Dialog_show(getActivity());
                ScreenUtils.backgroundAlpha(0.5f, getActivity());
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view1 = layoutInflater.inflate(R.layout.item_pop_path_list, null, false);
                popupWindow_filelist = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow_filelist.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow_filelist.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                if (loadUtil2 != null) {
                    loadUtil2.setDialog_dismiss(getActivity());
                }

                ImageView gather_back = view1.findViewById(R.id.gather_back);
                TextView name = view1.findViewById(R.id.name);
                recyclerView = view1.findViewById(R.id.recyclerView);
                ImageView hintima = view1.findViewById(R.id.hintima);
                EditText file_list_search_edit = view1.findViewById(R.id.file_list_search_edit);
                ImageView file_list_delete_ima = view1.findViewById(R.id.file_list_delete_ima);
                LinearLayout ll_qq = view1.findViewById(R.id.ll_qq);
                LinearLayout ll_wx = view1.findViewById(R.id.ll_wx);
                LinearLayout ll_file = view1.findViewById(R.id.ll_file);

                /*输入框变化*/
                Text_Search_Utils.textChangedListener(file_list_search_edit, file_list_delete_ima);
                Glide.with(getActivity()).load(R.drawable.dengpao2).into(hintima);

                // import_name picks the folder: empty or the first stored name uses one fixed
                // download folder, "qq" another, "文件" the folder saved by the last file pick. Any
                // other value scans nothing and keeps the earlier list.
                if (SPUtils.getStringFromSP("import_name").isEmpty()) {
                    file_Path(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mm" + File.separator + "MicroMsg" + File.separator + "Download" + File.separator, "");
                    name.setText("从微信导入");
                } else {
                    if (SPUtils.getStringFromSP("import_name").equals("qq")) {
                        file_Path(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mobileqq" + File.separator + "Tencent" + File.separator + "QQfile_recv" + File.separator, "");
                        name.setText("从qq导入");
                    } else if (SPUtils.getStringFromSP("import_name").equals("微信")) {
                        file_Path(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mm" + File.separator + "MicroMsg" + File.separator + "Download" + File.separator, "");
                        name.setText("从微信导入");
                    } else if (SPUtils.getStringFromSP("import_name").equals("文件")) {
                        file_Path(SPUtils.getStringFromSP("import_path"), "");
                        name.setText("从文件导入");
                    }
                }
                // Choosing a source rescans at once and saves both name and path, so the next
                // opening starts in the same folder.
                ll_qq.setOnClickListener(v1 -> {
                    file_Path(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mobileqq" + File.separator + "Tencent" + File.separator + "QQfile_recv" + File.separator, "");
                    name.setText("从qq导入");
                    SPUtils.putString2SP("import_name", "qq");
                    SPUtils.putString2SP("import_path", Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mobileqq" + File.separator + "Tencent" + File.separator + "QQfile_recv" + File.separator);
                });
                ll_wx.setOnClickListener(v1 -> {
                    file_Path(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mm" + File.separator + "MicroMsg" + File.separator + "Download" + File.separator, "");
                    name.setText("从微信导入");
                    SPUtils.putString2SP("import_name", "微信");
                    SPUtils.putString2SP("import_path", Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mm" + File.separator + "MicroMsg" + File.separator + "Download" + File.separator);
                });
                // Opens the system content picker with request 13. onActivityResult turns the
                // chosen file into its parent folder and rescans that folder.
                ll_file.setOnClickListener(v1 -> {
                    loadUtil2.Dialog_show(getActivity());
                    name.setText("从文件导入");
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "*/*");
                    startActivityForResult(intent, 13);
                });

                /*返回*/
                gather_back.setOnClickListener(v1 -> {
                    popupWindow_filelist.dismiss();
                });
                hintima.setOnClickListener(v1 -> {
                    ini_dialog(getActivity());
                });
                /*清除输入框内容*/
                file_list_delete_ima.setOnClickListener(view2 -> {
                    file_list_search_edit.setText("");
                });
                /*搜索事件*/
                file_list_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {/*键盘变换监听事件*/
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Runs on any editor action, not only search. Keeps files whose names
                        // contain the typed text, e.g. "客户" keeps "客户名单.xlsx"; an empty box shows
                        // the full list again.
                        list_search.clear();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getName().contains(file_list_search_edit.getText().toString())) {
                                list_search.add(list.get(i));
                            }
                        }
                        if (file_list_search_edit.getText().toString().isEmpty()) {
                            ini_recyc_file_list(recyclerView, list);
                        } else {
                            ini_recyc_file_list(recyclerView, list_search);
                        }
                        return false;
                    }
                });
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                ini_recyc_file_list(recyclerView, list);
                Pop_Utils pop_utils = new Pop_Utils();
                pop_utils.poplisten(popupWindow_filelist, getActivity());

                View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_path_list, null);
                popupWindow_filelist.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                popupWindow_filelist.setTouchable(true);
                ini_dialog(getActivity());
            }
        });
        /*------------------------自动拨号------------------------*/
        iv_auto.onFloatViewClick(new View.OnClickListener() {
            // Starts batch dialing. Taps within 2000 ms of the previous start are ignored; with a
            // non-empty page it sets is_next_num and refreshes, and the list reply then calls
            // startDownload for row 0.
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                ToastUtils.showToast("正在获取自动拨号数据...");
                if ((new Date().getTime() - newtime) > 2000) {
                    dialtime = new Date().getTime();
                    is_candial = true;
                    if (is_candial) {
                        editstr = "";
                        is_automatic = true;
                        is_dialog_more = true;

                        if (data == null) {
                            Toast.makeText(getActivity(), "数据有误", Toast.LENGTH_SHORT).show();
                        } else if (data.size() == 0) {
                            Toast.makeText(getActivity(), "此页面暂无数据", Toast.LENGTH_SHORT).show();
                        } else if ((phonei) <= (data.size() - 1)) {
                            refreshLayout.autoRefresh();
                            is_next_num = true;
                        }
                    }
                    newtime = new Date().getTime();
                }
            }
        });
        recog_ima.onFloatViewClick(new View.OnClickListener() {
            // Shows the recognition choice popup. Both sections start hidden until getAuthority
            // replies: ll1 when getRecognition is true, ll2 otherwise. If the request fails, both
            // stay hidden.
            @Override
            public void onClick(View view) {
                ScreenUtils.backgroundAlpha(0.5f, getActivity());
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view1 = layoutInflater.inflate(R.layout.item_recognition_style, null, false);
                popupWindow_Recognition_style = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                popupWindow_Recognition_style.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow_Recognition_style.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                TextView hand_recognition = view1.findViewById(R.id.hand_recognition);
                TextView auto_recognition = view1.findViewById(R.id.auto_recognition);
                LinearLayout ll1 = view1.findViewById(R.id.ll1);
                LinearLayout ll2 = view1.findViewById(R.id.ll2);
                Button leave_vip_btn = view1.findViewById(R.id.leave_vip_btn);
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                Map<String, Object> _map = new HashMap<>();
                _map.put("userId", SPUtils.getStringFromSP("userid"));
                NetUtil22.getInstance().getInfoHava("/api/orders/getAuthority", VipTypeBean.class, _map, new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        if (o instanceof VipTypeBean) {
                            if (((VipTypeBean) o).getData().getRecognition()) {
                                ll1.setVisibility(View.VISIBLE);
                                ll2.setVisibility(View.GONE);
                            } else {
                                ll1.setVisibility(View.GONE);
                                ll2.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(String s) {

                    }
                });

                // Camera capture writes to a new timestamped .jpg under Constant22.photo_path,
                // creating the folder if needed. photoPath remembers the file for request 1, which
                // compresses it and sends it to OCR.
                hand_recognition.setOnClickListener(v -> {
                    //创建File对象，用于存储拍照后的图片
                    File photoURI = new File(Constant22.photo_path);
                    if (!photoURI.exists()) {
                        photoURI.mkdirs();
                    }
                    String fileName = System.currentTimeMillis() + ".jpg";
                    photoPath = Constant22.photo_path + "/" + fileName;
                    File photo = new File(Constant22.photo_path, fileName);
                    //跳转界面,使用隐式启动Intent
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(photo));
                    startActivityForResult(intent, 1);
                    popupWindow_Recognition_style.dismiss();
                });
                // Opens TakePhoto with style auto; its results are not handled here.
                auto_recognition.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), TakePhoto.class);
                    intent.putExtra("style", "auto");
                    startActivity(intent);
                    popupWindow_Recognition_style.dismiss();
                });
                // Opens RenewIndexActivity with paytype recognition.
                leave_vip_btn.setOnClickListener(v -> {
                    popupWindow_Recognition_style.dismiss();
                    Intent intent_vip = new Intent(ReflectionUtils.getApplication(), RenewIndexActivity.class);
                    intent_vip.putExtra("paytype", "recognition");
                    startActivity(intent_vip);
                });
                Pop_Utils pop_utils = new Pop_Utils();
                pop_utils.poplisten(popupWindow_Recognition_style, getActivity());
                pop_utils.setPopupDis(popupWindow_Recognition_style, view1, getActivity());
                View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.item_recognition_style, null);
                popupWindow_Recognition_style.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                popupWindow_Recognition_style.setTouchable(true);
            }
        });
        /*------------------------筛选------------------------*/
        ll_screen.setOnClickListener(v -> EventBus.getDefault().post("筛选"));
        // Menu popup with four import routes: shared files (iniSync_Thread_File), camera
        // recognition, manual entry and local spreadsheets.
        mennu_ima.onFloatViewClick(v -> {
            ScreenUtils.backgroundAlpha(0.5f, getActivity());
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view1 = layoutInflater.inflate(R.layout.item_menu, null, false);
            popupWindow_menu = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            popupWindow_menu.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow_menu.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout ll_camera = view1.findViewById(R.id.camera_import);
            LinearLayout ll_file = view1.findViewById(R.id.file_import);
            LinearLayout ll_input = view1.findViewById(R.id.input_import);
            LinearLayout ll_HighSeas = view1.findViewById(R.id.ll_HighSeas_Import);
            ll_HighSeas.setOnClickListener(v1 -> {
                popupWindow_menu.dismiss();
                iniSync_Thread_File();
            });
            ll_camera.setOnClickListener(v1 -> {
                popupWindow_menu.dismiss();
                SPUtils.putString2SP("style", "auto");
                // A text_vip of 0 offers the free trial popup instead of the camera. Long.valueOf
                // throws when the saved text is not a number.
                if (Long.valueOf(SPUtils.getStringFromSP("text_vip")) == 0) {
                    ScreenUtils.backgroundAlpha(0.5f, getActivity());
                    LayoutInflater layoutInflater11 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view11 = layoutInflater11.inflate(R.layout.item_get_three_vip, null, false);
                    popupWindow_get_three_vip = new PopupWindow(view11, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow_get_three_vip.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow_get_three_vip.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    TextView btn_cancle = view11.findViewById(R.id.btn_cancle);
                    TextView btn_getvip = view11.findViewById(R.id.btn_getvip);
                    btn_cancle.setOnClickListener(v2 -> {
                        popupWindow_get_three_vip.dismiss();
                    });
                    btn_getvip.setOnClickListener(v2 -> {
                        //领取
                        Map<String, Object> __map = new HashMap<>();
                        __map.put("userId", SPUtils.getStringFromSP("userid"));
                        // Requests the trial with shippingType recognition_30. On a failed reply
                        // it posts the string event 识别卡领取失败 for another subscriber and keeps the
                        // popup open.
                        __map.put("shippingType", "recognition_30");
                        NetUtil22.getInstance().postInfoHava1("/api/orders/experienceMember", VipExperienceBean.class, __map, "", new NetUtil22.NetCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                if (o instanceof VipExperienceBean) {
                                    if (((VipExperienceBean) o).isSuccess()) {
                                        ToastUtils.showToast(((VipExperienceBean) o).getData().getExperienceTip());
                                        popupWindow_get_three_vip.dismiss();
                                    } else {
                                        EventBus.getDefault().post("识别卡领取失败");
                                    }
                                }

                            }

                            @Override
                            public void onError(String s) {

                            }
                        });
                    });
                    Pop_Utils pop_utils2 = new Pop_Utils();
                    pop_utils2.poplisten(popupWindow_get_three_vip, getActivity());
                    pop_utils2.setPopupDis(popupWindow_get_three_vip, view11, getActivity());
                    View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.item_recognition_style, null);
                    popupWindow_get_three_vip.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                    popupWindow_get_three_vip.setTouchable(true);
                } else {
                    // Without camera permission it only asks for it, so the user must tap again
                    // after granting.
                    if (PermissionUtils.checkPermission(getActivity(), Manifest.permission.CAMERA)) {
                        ScreenUtils.backgroundAlpha(0.5f, getActivity());
                        LayoutInflater layoutInflater11 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View view11 = layoutInflater11.inflate(R.layout.item_recognition_style, null, false);
                        popupWindow_Recognition_style = new PopupWindow(view11, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                        popupWindow_Recognition_style.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        popupWindow_Recognition_style.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                        TextView hand_recognition = view11.findViewById(R.id.hand_recognition);
                        TextView auto_recognition = view11.findViewById(R.id.auto_recognition);
                        LinearLayout ll1 = view11.findViewById(R.id.ll1);
                        LinearLayout ll2 = view11.findViewById(R.id.ll2);
                        Button leave_vip_btn = view11.findViewById(R.id.leave_vip_btn);
                        ll1.setVisibility(View.GONE);
                        ll2.setVisibility(View.GONE);
                        Map<String, Object> _map = new HashMap<>();
                        _map.put("userId", SPUtils.getStringFromSP("userid"));
                        NetUtil22.getInstance().getInfoHava("/api/orders/getAuthority", VipTypeBean.class, _map, new NetUtil22.NetCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                if (o instanceof VipTypeBean) {
                                    if (((VipTypeBean) o).getData().getRecognition()) {
                                        ll1.setVisibility(View.VISIBLE);
                                        ll2.setVisibility(View.GONE);
                                    } else {
                                        ll1.setVisibility(View.GONE);
                                        ll2.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            @Override
                            public void onError(String s) {

                            }
                        });

                        hand_recognition.setOnClickListener(v2 -> {
                            //创建File对象，用于存储拍照后的图片
                            File photoURI = new File(Constant22.photo_path);
                            if (!photoURI.exists()) {
                                photoURI.mkdirs();
                            }
                            String fileName = System.currentTimeMillis() + ".jpg";
                            photoPath = Constant22.photo_path + "/" + fileName;
                            File photo = new File(Constant22.photo_path, fileName);
                            //跳转界面,使用隐式启动Intent
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(photo));
                            startActivityForResult(intent, 1);
                            popupWindow_Recognition_style.dismiss();
                        });
                        auto_recognition.setOnClickListener(v2 -> {
                            Intent intent = new Intent(getActivity(), TakePhoto.class);
                            intent.putExtra("style", "auto");
                            startActivity(intent);
                            popupWindow_Recognition_style.dismiss();
                        });
                        leave_vip_btn.setOnClickListener(v2 -> {
                            popupWindow_Recognition_style.dismiss();
                            Intent intent_vip = new Intent(ReflectionUtils.getApplication(), RenewIndexActivity.class);
                            intent_vip.putExtra("paytype", "recognition");
                            startActivity(intent_vip);
                        });
                        Pop_Utils pop_utils2 = new Pop_Utils();
                        pop_utils2.poplisten(popupWindow_Recognition_style, getActivity());
                        pop_utils2.setPopupDis(popupWindow_Recognition_style, view11, getActivity());
                        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.item_recognition_style, null);
                        popupWindow_Recognition_style.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                        popupWindow_Recognition_style.setTouchable(true);
                    } else {
                        PermissionUtils.requestCameraPermission(getActivity());
                    }
                }
            });

            // Manual entry happens in Manual_Import_Activity; nothing comes back here.
            ll_input.setOnClickListener(v1 -> {
                popupWindow_menu.dismiss();
                Intent q = new Intent(getActivity(), Manual_Import_Activity.class);
                startActivity(q);
            });
            // Same spreadsheet picker as the floating import button, opened from the menu.
            ll_file.setOnClickListener(v1 -> {
                popupWindow_menu.dismiss();
                loadUtil2.Dialog_show(getActivity());
                ScreenUtils.backgroundAlpha(0.5f, getActivity());
                LayoutInflater layoutInflater11 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view11 = layoutInflater11.inflate(R.layout.item_pop_path_list, null, false);
                popupWindow_filelist = new PopupWindow(view11, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow_filelist.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow_filelist.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                if (loadUtil2 != null) {
                    loadUtil2.setDialog_dismiss(getActivity());
                }

                ImageView gather_back = view11.findViewById(R.id.gather_back);
                TextView name = view11.findViewById(R.id.name);
                recyclerView = view11.findViewById(R.id.recyclerView);
                ImageView hintima = view11.findViewById(R.id.hintima);
                EditText file_list_search_edit = view11.findViewById(R.id.file_list_search_edit);
                ImageView file_list_delete_ima = view11.findViewById(R.id.file_list_delete_ima);
                LinearLayout ll_qq = view11.findViewById(R.id.ll_qq);
                LinearLayout ll_wx = view11.findViewById(R.id.ll_wx);
                LinearLayout ll_file2 = view11.findViewById(R.id.ll_file);

                /*输入框变化*/
                Text_Search_Utils.textChangedListener(file_list_search_edit, file_list_delete_ima);
                Glide.with(getActivity()).load(R.drawable.dengpao2).into(hintima);

                if (SPUtils.getStringFromSP("import_name").isEmpty()) {
                    file_Path(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mm" + File.separator + "MicroMsg" + File.separator + "Download" + File.separator, "");
                    name.setText("从微信导入");
                } else {
                    if (SPUtils.getStringFromSP("import_name").equals("qq")) {
                        file_Path(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mobileqq" + File.separator + "Tencent" + File.separator + "QQfile_recv" + File.separator, "");
                        name.setText("从qq导入");
                    } else if (SPUtils.getStringFromSP("import_name").equals("微信")) {
                        file_Path(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mm" + File.separator + "MicroMsg" + File.separator + "Download" + File.separator, "");
                        name.setText("从微信导入");
                    } else if (SPUtils.getStringFromSP("import_name").equals("文件")) {
                        file_Path(SPUtils.getStringFromSP("import_path"), "");
                        name.setText("从文件导入");
                    }
                }
                ll_qq.setOnClickListener(v2 -> {
                    file_Path(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mobileqq" + File.separator + "Tencent" + File.separator + "QQfile_recv" + File.separator, "");
                    name.setText("从qq导入");
                    SPUtils.putString2SP("import_name", "qq");
                    SPUtils.putString2SP("import_path", Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mobileqq" + File.separator + "Tencent" + File.separator + "QQfile_recv" + File.separator);
                });
                ll_wx.setOnClickListener(v2 -> {
                    file_Path(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mm" + File.separator + "MicroMsg" + File.separator + "Download" + File.separator, "");
                    name.setText("从微信导入");
                    SPUtils.putString2SP("import_name", "微信");
                    SPUtils.putString2SP("import_path", Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mm" + File.separator + "MicroMsg" + File.separator + "Download" + File.separator);
                });
                ll_file2.setOnClickListener(v2 -> {
                    loadUtil2.Dialog_show(getActivity());
                    name.setText("从文件导入");
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "*/*");
                    startActivityForResult(intent, 13);
                });

                /*返回*/
                gather_back.setOnClickListener(v2 -> {
                    popupWindow_filelist.dismiss();
                });
                hintima.setOnClickListener(v2 -> {
                    ini_dialog(getActivity());
                });
                /*清除输入框内容*/
                file_list_delete_ima.setOnClickListener(view2 -> {
                    file_list_search_edit.setText("");
                });
                /*搜索事件*/
                file_list_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {/*键盘变换监听事件*/
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        list_search.clear();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getName().contains(file_list_search_edit.getText().toString())) {
                                list_search.add(list.get(i));
                            }
                        }
                        if (file_list_search_edit.getText().toString().isEmpty()) {
                            ini_recyc_file_list(recyclerView, list);
                        } else {
                            ini_recyc_file_list(recyclerView, list_search);
                        }
                        return false;
                    }
                });
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                ini_recyc_file_list(recyclerView, list);
                Pop_Utils pop_utils = new Pop_Utils();
                pop_utils.poplisten(popupWindow_filelist, getActivity());

                View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_path_list, null);
                popupWindow_filelist.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                popupWindow_filelist.setTouchable(true);
                ini_dialog(getActivity());
            });
            Pop_Utils pop_utils_menu = new Pop_Utils();
            pop_utils_menu.poplisten(popupWindow_menu, getActivity());
            pop_utils_menu.setPopupDis(popupWindow_menu, view1, getActivity());
            View popupView_menu = LayoutInflater.from(getActivity()).inflate(R.layout.item_recognition_style, null);
            popupWindow_menu.showAtLocation(popupView_menu, Gravity.BOTTOM, 0, 0);
            popupWindow_menu.setTouchable(true);
        });

        /**
         * 导出
         */
        derive_date.setOnClickListener(v -> {
            // Exports the whole filtered list: the same query as inilist but with pageSize 10000.
            // FileUtils2.generateExcel writes the rows under a fixed header, and the result is
            // kept in file and shown in a toast. Without storage permission it only asks for it,
            // so the user must tap again.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
            } else {
                Log.e("aaa", "组合查询s:" + phonestatusstr2);
                // Each &-separated part becomes a numbered key, e.g. "A & B" gives
                // {"0":"A","1":"B"}. An empty filter still gives one part, {"0":""}.
                String[] split = phonestatusstr2.split("&");
                Log.e("aaa", "split.length:" + split.length);
                JSONObject mapjson = new JSONObject();
                for (int i = 0; i < split.length; i++) {
                    try {
                        mapjson.put(i + "", split[i].trim());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                JSONObject head2 = new JSONObject();
                try {
                    if (!normalFileId.isEmpty()) {
                        head2.put("normalFileId", normalFileId);
                    } else {
                        // With neither field nor preference set, normalFileId is left out of the
                        // query.
                        if (!SPUtils.getStringFromSP("normalFileId").isEmpty())
                            head2.put("normalFileId", SPUtils.getStringFromSP("normalFileId"));
                    }
                    head2.put("userId", SPUtils.getStringFromSP("userid"));
                    head2.put("indexSize", indexSize);
                    head2.put("status", status);
                    head2.put("pageSize", 10000);
                    if (!editstr.isEmpty())
                        head2.put("findQuery", editstr);
                    head2.put("map", mapjson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("aaa", "jsonObject" + head2.toString());
                NetUtil22.getInstance().postInfoJson("/api/customer/findCallRecord2", Phone_statusBean.class, head2.toString(), new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        if (o instanceof Phone_statusBean) {
                            if (((Phone_statusBean) o).isSuccess()) {
                                //判断权限
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
                                } else {
                                    List<Phone_statusBean.DataDTO> _data = ((Phone_statusBean) o).getData();
                                    // An empty result writes no file and shows nothing.
                                    if (_data != null && !_data.isEmpty()) {
                                        final String f_head = "序号,国家,省,市,手机,客户,地址,备注,微信,Q号,行业,性别,年龄,称谓";
                                        FileUtils2.generateExcel(_data, f_head, new FileUtils2.SampleCallBack() {
                                            @Override
                                            public void onFinish(File result) {
                                                Log.e("aaa", "文件的目录是" + result.toString());
                                                file = result;
                                                Toast.makeText(getActivity(), "导出文件的目录是" + result.toString(), Toast.LENGTH_LONG).show();
                                            }
                                        });

                                    }
                                }
                            } else {
                                ToastUtils.showToast(((Phone_statusBean) o).getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(String s) {

                    }
                });
            }
        });

    }

    /**
     * Lists shared files from recycleFile in a full-screen popup. Tapping one asks recycleFile
     * again with that file's normalFileId through ini_SyncFile_Customer, whose callback replaces
     * the adapter with the file's rows.
     */
    private void iniSync_Thread_File() {
        ScreenUtils.backgroundAlpha(0.5f, getActivity());
        LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View addView = layoutInflater.inflate(
                R.layout.item_pop_sync_customer_file, null, false);
        popupWindow_sync_thread = new PopupWindow(addView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow_sync_thread.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_sync_thread.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        recyc_sync_file = addView.findViewById(R.id.recyc_sync_file);
        ImageView out = addView.findViewById(R.id.out);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyc_sync_file.setLayoutManager(layoutManager);

        out.setOnClickListener(view -> {
            popupWindow_sync_thread.dismiss();
            ScreenUtils.backgroundAlpha(1f, getActivity());
        });
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        NetUtil22.getInstance().postInfoHava1("/api/customer/recycleFile", RecycleFileBean.class,
                map, "", new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        if (data instanceof RecycleFileBean) {
                            RecycleFileBean recycleFileBean = (RecycleFileBean) data;

                            Sync_File_Adapter adapter = new Sync_File_Adapter(recycleFileBean.getData(), getActivity());
                            recyc_sync_file.setAdapter(adapter);
                            adapter.setFile_twoCallBack(position -> {
                                Map map = new HashMap();
                                map.put("normalFileId", recycleFileBean.getData().get(position).getId());
                                map.put("userId", SPUtils.getStringFromSP("userid"));
                                ini_SyncFile_Customer(map, recycleFileBean.getData().get(position));

                            });
                        }

                    }

                    @Override
                    public void onError(String error) {

                        ToastUtils.showToast(error);
                    }
                });

        Pop_Utils pop_utils = new Pop_Utils();
        pop_utils.poplisten(popupWindow_sync_thread, getActivity());
        pop_utils.setPopupDis(popupWindow_sync_thread, addView, getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_utils, null);
        popupWindow_sync_thread.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow_sync_thread.setTouchable(true); // 设置popupwindow可点击
    }

    /**
     * Shows the chosen high-seas file (normalFileId in map) in the sync popup: its rows carry the
     * count still unclaimed, and their claim button opens the claim popup
     * (CustomerListSyncFileCallback).
     */
    private void ini_SyncFile_Customer(Map map, RecycleFileBean.DataDTO fileBean) {
        // CustomerListSyncFileCallback holds this fragment, so the nested claim callbacks reach
        // its popups and liststr through their parent chain.
        NetUtil22.getInstance().postInfoHava1("/api/customer/recycleFile", RecycleFileBean.class,
                map, "", new CustomerListSyncFileCallback(this));
    }

    /**
     * Dials data[phonei] once. The observable emits phonei on an io thread, and on the main thread
     * the observer calls onCallClick with that row's number and saves its customer name. The next
     * row is dialed by calling this again after onSuccess advances phonei.
     */
    private void startDownload() {

        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                // Emits unless a previous subscription is present and already disposed.
                if ((disposable != null && !disposable.isDisposed()) || disposable == null) {
                    e.onNext(phonei);

                }
                // Reads data on the io thread. If phonei is out of range here, the exception goes
                // to the empty onError.
                Log.e("aaa", "正在拨打的电话" + data.get(phonei).getPhoneNumber());

            }
        });
        Observer<Integer> observer = new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
                Customer_List_Axb_Fragment.this.disposable = disposable;

            }

            @Override
            public void onNext(Object o) {
                int ph_n = (int) o;

                Log.e("aaa", "正在拨号:");

                // Any exception, such as an index past the end of data, is logged and batch
                // dialing stops at this row.
                try {
                    onCallClick("" + data.get(ph_n).getPhoneNumber());
                    customerName = data.get(ph_n).getCustomerName() + "";

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("aaa", "自动拨号出现问题" + e.toString());
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();

                    disposable = null;

                }
            }

        };

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Recovery bar: the two checkboxes drive the adapter's selection, cancel hides the bar and
     * clears both boxes, and confirm opens the list of shared files that rows can be moved into.
     */
    @OnClick({R.id.all_Check, R.id.back_Check, R.id.recovery_Cancel, R.id.recovery_True})
    public void onRecoveryClick(View view) {
        switch (view.getId()) {
            case R.id.all_Check:
                phone_adapter.AllCheck(all_Check.isChecked());
                break;
            case R.id.back_Check:
                // After the adapter changes the selection, all_Check is synced from
                // AllCheckStatus.
                phone_adapter.BackCheck(back_Check.isChecked());
                all_Check.setChecked(phone_adapter.AllCheckStatus());
                break;
            case R.id.recovery_Cancel:
                phone_adapter.show_View(false);
                ll_Recovery.setVisibility(View.GONE);
                all_Check.setChecked(false);
                back_Check.setChecked(false);

                break;
            case R.id.recovery_True:
                // Checks only that the page has rows. Whether any row is checked is tested later,
                // when a target file is tapped.
                if (data.size() != 0) {
                    ScreenUtils.backgroundAlpha(0.5f, getActivity());
                    LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View addView = layoutInflater.inflate(
                            R.layout.item_receive_file, null, false);
                    popupWindow_recyc_receive = new PopupWindow(addView,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow_recyc_receive.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow_recyc_receive.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    recyc_receive_file = addView.findViewById(R.id.recyc_receive_file);
                    ImageView out = addView.findViewById(R.id.out);
                    ImageView file_delete_ima = addView.findViewById(R.id.file_delete_ima);
                    EditText file_search_edit = addView.findViewById(R.id.file_search_edit);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyc_receive_file.setLayoutManager(layoutManager);
                    // An empty filter lists every shared file.
                    ini_Receive_File("");
                    Text_Search_Utils.textChangedListener(file_search_edit, file_delete_ima);
                    file_delete_ima.setOnClickListener(view1 -> file_search_edit.setText(""));
                    file_search_edit.setOnEditorActionListener((textView, i, keyEvent) -> {
                        if (i == EditorInfo.IME_ACTION_SEARCH) {
                            ini_Receive_File(file_search_edit.getText().toString());
                        }
                        return false;
                    });

                    out.setOnClickListener(view1 -> {
                        popupWindow_recyc_receive.dismiss();
                        ScreenUtils.backgroundAlpha(1f, getActivity());
                    });

                    Pop_Utils pop_utils = new Pop_Utils();
                    pop_utils.poplisten(popupWindow_recyc_receive, getActivity());
                    pop_utils.setPopupDis(popupWindow_recyc_receive, addView, getActivity());
                    View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_utils, null);
                    popupWindow_recyc_receive.showAtLocation(view2, Gravity.BOTTOM, 0, 0);
                    popupWindow_recyc_receive.setTouchable(true); // 设置popupwindow可点击

                } else {
                    ToastUtils.showToast("请选择数据");
                }
                break;
        }
    }

    /**
     * Posts a move to /api/customer/recycle. On any ReceiveBean reply it toasts the server
     * message, posts the file event and, if the popup exists, closes it and refreshes the list.
     * Failures are dropped.
     */
    private void ini_Receive_Customer(Map map) {
        NetUtil22.getInstance().postInfoHava1("/api/customer/recycle", ReceiveBean.class,
                map, "", new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        if (data instanceof ReceiveBean) {
                            ReceiveBean receiveBean = (ReceiveBean) data;
                            ToastUtils.showToast(receiveBean.getMessage());
                            EventBus.getDefault().post(new Event_FileBean(SPUtils.getStringFromSP("normalFileId")));
                            if (popupWindow_recyc_receive != null) {
                                popupWindow_recyc_receive.dismiss();
                                refreshLayout.autoRefresh();

                            }

                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });

    }

    /**
     * Confirmation shown after a claim with code 200; neither button callback does anything
     * further here.
     */
    final void ini_Get_Success() {
        TFUtils tfUtils = new TFUtils();
        tfUtils.Popdia(getActivity(), "领取成功,请在所有数据查看", "取消","知道了");
        tfUtils.setCallBack(new TFUtils.CallBack() {
            @Override
            public void onCancle() {

            }

            @Override
            public void onOk() {

            }
        });

    }

    /**
     * Lists shared files, filtered by fileName when edit is not empty. Tapping one moves rows into
     * it: the whole current file when all_Check is on, otherwise only the checked rows of this
     * page.
     */
    private void ini_Receive_File(String edit) {
        Map<String, Object> map = new HashMap<>();
        if (!edit.isEmpty()) {
            map.put("fileName", edit);
        }
        map.put("userId", SPUtils.getStringFromSP("userid"));
        NetUtil22.getInstance().postInfoHava1("/api/customer/recycleFile", ReceiveFileBean.class,
                map, "", new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        if (o instanceof ReceiveFileBean) {
                            ReceiveFileBean receiveFileBean = (ReceiveFileBean) o;
                            Receive_File_Adapter adapter = new Receive_File_Adapter(receiveFileBean.getData(), getActivity(), 1);
                            recyc_receive_file.setAdapter(adapter);
                            adapter.setFile_twoCallBack(position -> {
                                if (all_Check.isChecked()) {
                                    Map map = new HashMap();
                                    map.put("normalFileId", SPUtils.getStringFromSP("normalFileId"));
                                    map.put("userId", SPUtils.getStringFromSP("userid"));

                                    map.put("highSeasDataId", receiveFileBean.getData().get(position).getId());
                                    ini_Receive_Customer(map);

                                } else {
                                    // Joins the ids of checked rows with commas and drops the
                                    // trailing one, e.g. rows 7 and 9 give "7,9". With nothing
                                    // checked it toasts and sends nothing.
                                    String ids = "";
                                    for (int i = 0; i < data.size(); i++) {
                                        if (data.get(i).isCheck())
                                            ids = ids + data.get(i).getId() + ",";
                                    }
                                    if (ids.isEmpty()) {
                                        ToastUtils.showToast("请选择数据");
                                        return;
                                    }
                                    Map map = new HashMap();
                                    map.put("ids", ids.substring(0, ids.length() - 1));
                                    map.put("userId", SPUtils.getStringFromSP("userid"));
                                    map.put("highSeasDataId", receiveFileBean.getData().get(position).getId());

                                    ini_Receive_Customer(map);

                                }

                            });
                        }

                    }

                    @Override
                    public void onError(String error) {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Entry point for every dial. verify3 returns data 0 to allow; -1 is blacklisted, -2 a risk
     * number, -3 already called by the company today. A blocked number is not called but is
     * uploaded as a zero-length record naming the reason, and that upload's reply moves batch
     * dialing on. An allowed number goes to makePhoneCall for level 500 users or a fixed set of
     * short numbers; otherwise the risk lookup decides in onSuccess.
     */
    void onCallClick(String phoneNumber){
        this.phoneNumber = phoneNumber;
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SPUtils.getStringFromSP("companyId"));
        map.put("userPhone", SPUtils.getStringFromSP("user"));
        map.put("phoneNumber",phoneNumber);
        NetUtil22.getInstance().postInfoHava("/api/blackList/verify3", Black_VerifyBean.class, map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                if(o instanceof Black_VerifyBean){
                    Black_VerifyBean bean=(Black_VerifyBean)(o);
                    if(bean.getCode()==200){
                        if(bean.isData()!=0){
                            // 如果 data –1命中黑名单，-2 风险号码，-3今日已拨打过的号码
                            if(bean.isData()==-1){
                                ToastUtils.showToast("号码已被拉入黑名单,不可拨打");
                            }else if(bean.isData()==-2){
                                ToastUtils.showToast(phoneNumber+" ，此号码为“风险号码”，禁止拨打！");
                            }else if(bean.isData()==-3){
                                ToastUtils.showToast(phoneNumber+"您企业今日已拨打过该号码，请勿重复拨打!");
                            }
                            // Blocked-call record: the time now, duration 0, callType "2" and an
                            // intention for the reason; -3 is also labelled 风险号码.
                            JSONObject jsonObject=new JSONObject();
                            try {
                                jsonObject.put("callDate",new Date().getTime());
                                jsonObject.put("callDuration",0);
                                jsonObject.put("callType","2");
                                //判断是哪一种情况
                                if(((Black_VerifyBean) o).isData()==-1){
                                    jsonObject.put("intention","命中黑名单");
                                }else if(((Black_VerifyBean) o).isData()==-2){
                                    jsonObject.put("intention","风险号码");
                                }else if(((Black_VerifyBean) o).isData()==-3){
                                    jsonObject.put("intention","风险号码");
                                }
                                try {
                                    // Hyphens are removed, e.g. "12-34-56" is sent as "123456".
                                    jsonObject.put("phoneNumber",phoneNumber.replace("-",""));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    jsonObject.put("customerName",customerName);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonObject.put("remark","");
                                jsonObject.put("crm",Boolean.valueOf(crm));
                                jsonObject.put("userPhone",SPUtils.getStringFromSP("user"));
                                jsonObject.put("deviceBrand",DeviceInfoUtils.getDeviceBrand(getActivity()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Map<String,Object> headMap=new HashMap();
                            headMap.put("x-user-id",SPUtils.getStringFromSP("userid"));
                            headMap.put("app-version",ApkVersionCodeUtils.getVerName(getActivity()));
                            headMap.put("x-forwarded-for",new IPTools().getLocalIpAddress(getActivity()));
                            // The Phone_MessageBean reply is handled in onSuccess; in batch mode
                            // it dials the next row, so a blocked number does not stop the batch.
                            mPresenter.startpostInfoJsonMapToken_S1("/api/app/upload",Phone_MessageBean.class,jsonObject.toString(),headMap);
                        }else{
                            if (SPUtils.getStringFromSP("lever").equals("500")){
                                //需要做的操作  直接先打电话进去
                                makePhoneCall(phoneNumber);
                            }else{
                                // Reached only for users whose level is not 500; an empty number
                                // stops here without a record.
                                if(TextUtils.isEmpty(phoneNumber)){
                                    ToastUtils.showToast("号码格式不正确");
                                    return;
                                }
                                // These exact short numbers skip the risk lookup and are called
                                // directly.
                                if(phoneNumber.equals("10021")||phoneNumber.equals("10037")||phoneNumber.equals("10036")||phoneNumber.equals("10040")||phoneNumber.equals("10026")||phoneNumber.equals("10044")||phoneNumber.equals("10032")||phoneNumber.equals("10039")||phoneNumber.equals("10035")||phoneNumber.equals("10029")||phoneNumber.equals("10020")){
                                    makePhoneCall(phoneNumber);
                                }
                                else{
                                    // Risk lookup request. The sign is MD5 over the parameters
                                    // joined as key=value with & in alphabetical key order, with
                                    // apikey appended last; a changed value or order gives a
                                    // different sign. The reply comes back to onSuccess as
                                    // Risk_NumberBean.
                                    Map<String, Object> postData = new HashMap<>();
                                    postData.put("mch_id", "YOUR_MCH_ID");
                                    postData.put("hash_type",1);
                                    postData.put("called_number",phoneNumber);
                                    // company_protect_level falls back to 0 when unset, and the
                                    // same value must appear in the body and in the signed text.
                                    postData.put("business_type",PrefHelper.getIntVal("company_protect_level",0));
                                    String tempSign="business_type="+PrefHelper.getIntVal("company_protect_level",0) +"&called_number="+phoneNumber+"&hash_type="+1+"&mch_id="+"YOUR_MCH_ID&apikey="+"YOUR_API_KEY" ;
                                    postData.put("sign",MD5(tempSign));
                                    mPresenter.startpostInfoHava1_S5("/v3/risktel/base.php",Risk_NumberBean.class,postData,"");
                                }

                            }
                        }
                    }else if(bean.getCode()==500){
                        ToastUtils.showToast(bean.getMessage());
                    }
                }
            }
            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Asks /api/axb/call to pair the user's number (telX) with the customer (telB). On code 200 it
     * uploads a zero-length starter record, starts listening to call state and dials the telX
     * returned in the reply rather than the customer number itself. Code 500 shows the message;
     * failures are dropped.
     */
    private void makePhoneCall(String phoneNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put("telX", SPUtils.getStringFromSP("user"));
        params.put("telB", phoneNumber);
        NetUtil22.getInstance().postInfoHava("/api/axb/call", AxbCallBean.class, params, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof AxbCallBean) {
                    AxbCallBean bean = (AxbCallBean) (o);
                    if (bean.getCode() == 200) {
                        AxbCallBean.DataDTO data = bean.getData();
                        //拨打电话，上传结果
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // Starter record: empty callDate, duration 0, default intention C:
                            // 无意向, crm false and the bindId of this pairing.
                            jsonObject.put("callDate", "");
                            jsonObject.put("callDuration", 0);
                            jsonObject.put("callType", "2");
                            jsonObject.put("intention", "C: 无意向");
                            jsonObject.put("phoneNumber",phoneNumber.replace("-",""));
                            jsonObject.put("crm",false);
                            jsonObject.put("url","");
                            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));
                            jsonObject.put("bindId",((AxbCallBean) o).getData().getBindId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Map<String, Object> headMap = new HashMap();
                        headMap.put("x-user-id", SPUtils.getStringFromSP("userid"));
                        headMap.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
                        headMap.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));

                        // Its reply sets id_, which later uploads for this call send in their
                        // header map.
                        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), headMap, new NetUtil22.NetCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                //上传成功后，保存返回的id
                                id_=((Phone_MessageBean) o).getData().get_id();
                            }

                            @Override
                            public void onError(String message) {
                            }
                        });

                        callDate = System.currentTimeMillis();
                        // Marks this as the app's own call; the idle handler opens the result
                        // dialog only while it is true and then clears it.
                        is_myself_dail = true;
                        // Listening starts only here, so call-state changes before the first
                        // bridged call are not seen.
                        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

                        PrefHelper.setVal("PHONE_NUMBER_TO_RECORD", phoneNumber);

                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            // -1 means no preferred SIM card, so a plain ACTION_CALL is used; any
                            // other value is passed to DialerHelper as the card to dial with.
                            // ACTION_CALL needs the CALL_PHONE permission.
                            if (PrefHelper.getIntVal("choose_default_sim_card_to_call", -1) == -1) {
                                Intent ii = new Intent(Intent.ACTION_CALL);
                                ii.setData(Uri.parse("tel:" + data.getTelX()));
                                startActivity(ii);
                            } else {
                                new DialerHelper().dialWithSimCard(getActivity(),
                                        data.getTelX(),
                                        PrefHelper.getIntVal("choose_default_sim_card_to_call", -1));
                            }
                        } else {
                            Intent ii = new Intent(Intent.ACTION_CALL);
                            ii.setData(Uri.parse("tel:" + data.getTelX()));
                            startActivity(ii);
                        }

                        // isAppTriggerCallAction turns true only after this delay (60 ms when
                        // needDelayLess is true, else 100), so an off-hook state reported earlier
                        // does not show the float window.
                        handler.postDelayed(() -> {
                            isAppTriggerCallAction = true;
                        }, needDelayLess() ? 60 : 100);
                    } else if (bean.getCode() == 500) {
                        ToastUtils.showToast(bean.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Compares the upper-cased Build.BRAND with one fixed brand name.
     */
    private boolean needDelayLess() {
        return "OPPO".equals(Build.BRAND.toUpperCase());
    }

    /**
     * Requests one list page from findCallRecord2 with a JSON body: file id, user, status,
     * indexSize, pageSize, optional findQuery and map, whose keys are the positions of the trimmed
     * &-separated parts of phonestatusstr2. The reply comes back to onSuccess as Phone_statusBean.
     */
    private void inilist(String i,int indexSize){
        Map map =new HashMap<>();
        map.put("userId",SPUtils.getStringFromSP("userid"));
        map.put("normalFileId",i);
        map.put("status",status);
        map.put("indexSize",indexSize) ;
        map.put("pageSize",pageSize);
        if(!editstr.isEmpty()){
            map.put("findQuery",editstr);
        }

        Log.e("aaa","组合查询s:"+phonestatusstr2);
                String[] split = phonestatusstr2.split("&");
        Log.e("aaa","split.length:"+split.length);

       JSONObject hashMap=new JSONObject();
        for (int i1 = 0; i1 <split.length ; i1++) {
            try {
                hashMap.put(""+i1,split[i1].trim());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("normalFileId",i);
            jsonObject.put("userId",SPUtils.getStringFromSP("userid"));
            jsonObject.put("indexSize",indexSize);
            jsonObject.put("status",status);
            jsonObject.put("pageSize",pageSize);
            if(!editstr.isEmpty()){
                jsonObject.put("findQuery",editstr);
            }
            jsonObject.put("map",hashMap);
        }catch (JSONException e){
            e.printStackTrace();
        }

        Log.e("aaa","jsonObject"+jsonObject.toString());

        mPresenter.startpostInfoJson("/api/customer/findCallRecord2", Phone_statusBean.class,jsonObject.toString());
    }

    @Override
    public void onSuccess(Object result) {
        // Each list reply replaces data and resets phonei to 0, so a reload in the middle of batch
        // dialing starts again from the first row of the new page.
        if (result instanceof Phone_statusBean) {
            Phone_statusBean mBean = (Phone_statusBean) result;
            data = mBean.getData();
            if (loadUtil2 != null) {
                loadUtil2.setDialog_dismiss(getActivity());
            }
            phonei = 0;
            if (mBean.getData() == null) {
                Toast.makeText(getActivity(), "数据有误", Toast.LENGTH_SHORT).show();
            } else if (mBean.getData().size() == 0) {

                no_ima.setVisibility(View.VISIBLE);
                recyc.setVisibility(View.GONE);
                Glide.with(getActivity()).load(R.drawable.no_data2).into(no_ima);
                // 操作成功 carries no count. Any other message is read as slash-separated counts whose
                // second part is the total; with no rows the label simply shows zeros.
                if (mBean.getMessage().equals("操作成功")) {
                } else {
                    String fourSTR[] = mBean.getMessage().split("/");
                    listSize.setText("共 " + "0" + "条" + ",已加载" + "0" + "条");
                }

            } else {
                no_ima.setVisibility(View.GONE);
                recyc.setVisibility(View.VISIBLE);
                phone_adapter = new Phone_Adapter(mBean.getData(), getActivity());
                recyc.setAdapter(phone_adapter);
                if (mBean.getMessage().equals("操作成功")) {
                } else {
                    dial_progress = mBean.getMessage();
                    // E.g. a message "3/120" with 40 rows loaded shows 共 120条,已加载40条. A message
                    // without a slash would throw here.
                    String fourSTR[] = mBean.getMessage().split("/");
                    listSize.setText("共 " + fourSTR[1] + "条" + ",已加载" + mBean.getData().size() + "条");

                }

                // A pending batch start from the auto button dials row 0 of this fresh page.
                if (is_next_num) {
                    is_automatic = true;
                    is_dialog_more = true;
                    if (data == null) {
                        Toast.makeText(getActivity(), "数据有误", Toast.LENGTH_SHORT).show();
                    } else if (data.size() == 0) {
                        Toast.makeText(getActivity(), "此页面暂无数据", Toast.LENGTH_SHORT).show();
                    } else if (phonei <= data.size() - 1) {
                        startDownload();
                    }
                }
                // After a long-press dial, one extra refresh runs on the next reply and the marker
                // is cleared.
                if (longPhoneText.equals("刷新")) {
                    refreshLayout.autoRefresh();
                    Log.e("aaa", "刷新222");
                    longPhoneText = "";
                }
                // Cleared so that only one reply starts a batch.
                is_next_num = false;
                // Row callbacks read the rows of this reply: a tap opens details (request 11
                // refreshes on return), a long press offers delete, select-rows or dial.
                phone_adapter.setPhoneCallBack(new Phone_Adapter.PhoneCallBack() {
                    @Override
                    public void onclick(int position) {
                        if (is_leave_details) {
                            Intent intent = new Intent(getActivity(), Customer_Details.class);
                            intent.putExtra("phone", ((Phone_statusBean) result).getData().get(position).getPhoneNumber());
                            intent.putExtra("id", ((Phone_statusBean) result).getData().get(position).getId());
                            intent.putExtra("phoneStatus", ((Phone_statusBean) result).getData().get(position).getCallStatus());
                            intent.putExtra("type", "2");
                            intent.putExtra("frequency", ((Phone_statusBean) result).getData().get(position).getFrequency() + "");
                            intent.putExtra("calltype", "2");
                            startActivityForResult(intent, 11);
                        }
                    }

                    @Override
                    public void onLongClick(int position) {
                        ScreenUtils.backgroundAlpha(0.5f, getActivity());
                        View contentView5 = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_delete_long, null, false);
                        popupWindow_delete_long = new PopupWindow(contentView5, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
                        popupWindow_delete_long.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
                        popupWindow_delete_long.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
                        TextView delete_number = contentView5.findViewById(R.id.delete_number);
                        TextView dail_number = contentView5.findViewById(R.id.dail_number);
                        TextView recovery_Number = contentView5.findViewById(R.id.recovery_Number);
                        // Deletes every row with this number from the current file; the
                        // Delete_NumberBean reply refreshes the list.
                        delete_number.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow_delete_long.dismiss();
                                Map<String, Object> dial = new HashMap<>();
                                dial.put("normalFileId", SPUtils.getStringFromSP("normalFileId"));
                                dial.put("userId", SPUtils.getStringFromSP("userid"));
                                dial.put("phoneNumber", ((Phone_statusBean) result).getData().get(position).getPhoneNumber());
                                dial.put("type", "2");
                                mPresenter.startgetInfoHavaToken("/api/customer/deleteByPhoneNumber", Delete_NumberBean.class, dial, "");
                            }
                        });
                        // Shows the row checkboxes and the recovery bar for moving rows into a
                        // shared file.
                        recovery_Number.setOnClickListener(view -> {
                            popupWindow_delete_long.dismiss();
                            ll_Recovery.setVisibility(View.VISIBLE);
                            phone_adapter.show_View(true);
                        });
                        // Single-call path: phonei points at the pressed row so the float window
                        // shows it, longPhoneText forces a refresh on the next list reply, and
                        // is_dialog_more false gives the confirm-only dialog.
                        dail_number.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                phonei = position;
                                longPhoneText = "刷新";
                                popupWindow_delete_long.dismiss();
                                dataDTO_long = ((Phone_statusBean) result).getData().get(position);
                                Log.e("aaa", "长按的电话号码:" + ((Phone_statusBean) result).getData().get(position).getPhoneNumber());
                                phoneNumber = ((Phone_statusBean) result).getData().get(position).getPhoneNumber();
                                customerName = ((Phone_statusBean) result).getData().get(position).getCustomerName();
                                onCallClick(((Phone_statusBean) result).getData().get(position).getPhoneNumber());
                                is_dialog_more = false;
                            }
                        });

                        new Pop_Utils().poplisten(popupWindow_delete_long, getActivity());
                        new Pop_Utils().setPopupDis(popupWindow_delete_long, contentView5, getActivity());
                        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.item_delete_long, null);
                        popupWindow_delete_long.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                        popupWindow_delete_long.setTouchable(true);
                    }

                    @Override
                    public void onCheckClick(int position, boolean is_long) {
                        // Mirrors the adapter's report of whether every row is now checked.
                        all_Check.setChecked(is_long);

                    }

                    @Override
                    public void onCallNumberClick(int position) {
                    }
                });

            }
        }

        if (result instanceof Delete_NumberBean) {
            if (((Delete_NumberBean) result).getCode() == 200) {
                refreshLayout.autoRefresh();
                Log.e("aaa", "刷新333");
                phonei = 0;
                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
            }
        }

        // Risk lookup reply. Status 0 with is_risk true blocks the call and uploads a risk record;
        // status 0 without risk calls makePhoneCall; any other status only shows msg.
        if (result instanceof Risk_NumberBean) {
            if (((Risk_NumberBean) result).getStatus() == 0) {
                if (((Risk_NumberBean) result).getData().getIs_risk()) {
                    ToastUtils.showToast(phoneNumber + " ，此号码为“风险号码”，禁止拨打！");
                    // The record's remark comes from data[phonei] in batch mode or from the
                    // long-pressed row otherwise; when neither applies nothing is uploaded.
                    if (is_dialog_more) {
                        RiseNumBerUtil riseNumBerUtil = new RiseNumBerUtil(phoneNumber);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("callDate", new Date().getTime());
                            jsonObject.put("callDuration", 0);
                            jsonObject.put("callType", "2");
                            jsonObject.put("intention", "风险号码");
                            try {
                                jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                jsonObject.put("customerName", customerName);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            jsonObject.put("remark", data.get(phonei).getRemark());
                            jsonObject.put("crm", Boolean.valueOf(crm));
                            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Map<String, Object> stringStringMap = new HashMap<>();
                        stringStringMap.put("x-user-id", SPUtils.getStringFromSP("userid"));
                        stringStringMap.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
                        stringStringMap.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));
                        mPresenter.startpostInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), stringStringMap);
                    } else if (dataDTO_long != null) {
                        RiseNumBerUtil riseNumBerUtil = new RiseNumBerUtil(phoneNumber);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("callDate", new Date().getTime());
                            jsonObject.put("callDuration", 0);
                            jsonObject.put("callType", "2");
                            jsonObject.put("intention", "风险号码");
                            try {
                                jsonObject.put("phoneNumber", dataDTO_long.getPhoneNumber().replace("-", ""));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                jsonObject.put("customerName", dataDTO_long.getCustomerName());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonObject.put("remark", dataDTO_long.getRemark());
                            jsonObject.put("crm", Boolean.valueOf(crm));
                            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Map<String, Object> stringStringMap = new HashMap<>();
                        stringStringMap.put("x-user-id", SPUtils.getStringFromSP("userid"));
                        stringStringMap.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
                        stringStringMap.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));
                        mPresenter.startpostInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), stringStringMap);
                    }
                } else {
                    makePhoneCall(phoneNumber);
                }
            } else {
                Toast.makeText(getActivity(), ((Risk_NumberBean) result).getMsg(), Toast.LENGTH_SHORT).show();
            }
        }

        // Any Phone_RiskBean reply triggers a refresh.
        if (result instanceof Phone_RiskBean) {
            refreshLayout.autoRefresh();
            Log.e("aaa", "刷新444");
        }

        // An empty page leaves the shown list as it was. The adapter gets a copy of fileTwoList so
        // later pages do not change a list it already shows; all_delete swaps in an adapter built
        // with mode 2 over the same copy and shows ll_all.
        if (result instanceof FileTwoBean) {
            FileTwoBean fileTwoBean = (FileTwoBean) result;
            if (fileTwoBean.getData() == null || fileTwoBean.getData().size() == 0 || fileTwoBean.getData().size() <= 0) {

            } else {
                if (pageIndex == 1) {
                    fileTwoList.clear();
                }
                fileTwoList.addAll(fileTwoBean.getData());
                List<FileTwoBean.DataDTO> data1 = new ArrayList<>(fileTwoList);
                file_two_adapter = new File_Two_Adapter(data1, getActivity(), 1);
                recyclerView_two_file.setAdapter(file_two_adapter);
                ll_all.setVisibility(View.GONE);
                all_delete.setOnClickListener(view -> {
                    ll_all.setVisibility(View.VISIBLE);
                    file_two_adapter = new File_Two_Adapter(data1, getActivity(), 2);
                    recyclerView_two_file.setAdapter(file_two_adapter);
                    ini_FileTwo_Adapter_CallBack(file_two_adapter, data1);
                });
                ini_FileTwo_Adapter_CallBack(file_two_adapter, data1);
            }
        }

        // A successful file deletion reloads the file list from its first page.
        if (result instanceof FileTwoBean2) {
            if (((FileTwoBean2) result).getCode() == 200) {
                refreshLayou_file_two.autoRefresh();
                Toast.makeText(getActivity(), "删除成功!", Toast.LENGTH_SHORT).show();

            }
        }

        // Upload reply. On success in batch mode it closes the dialog and either dials the next
        // row or, on the last row, reloads page one; e.g. with 40 rows, phonei 38 goes to 39 while
        // phonei 39 reloads. Outside batch mode it only refreshes. crm resets to "false" after
        // every upload reply, successful or not.
        if (result instanceof Phone_MessageBean) {
            if (((Phone_MessageBean) result).getSuccess()) {
                Log.e("aaa", "刷新555");
                if (is_dialog_more) {
                    duration = 0;
                    is_automatic = true;
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                    }
                    //加载下一页
                    if (phonei == data.size() - 1) {
                        ToastUtils.showToast("此页数据拨打完毕,可以继续拨打下一页");
                        EventBus.getDefault().post(new Event_FileBean(SPUtils.getStringFromSP("normalFileId")));
                        indexSize = 1;
                        inilist(SPUtils.getStringFromSP("normalFileId"), 1);
                        Log.e("aaa", "刷新888");
                        refreshLayout.autoRefresh();
                    } else {
                        phonei++;
                        startDownload();
                    }
                } else {
                    refreshLayout.autoRefresh();
                }
            }
            crm = "false";
        }

        // Import of recognized numbers: success closes the name dialog and the recognition popup,
        // then shows the success, duplicate, bad-format and filtered counts; failure shows the
        // message and closes only the name dialog.
        if (result instanceof RecognitionImportBean) {
            if (((RecognitionImportBean) result).getCode() == 200) {
                Toast.makeText(getActivity(), "导入二级文件成功", Toast.LENGTH_SHORT).show();
                popupWindow_tolead_twofile.dismiss();
                popupWindow_Recognition.dismiss();
                ScreenUtils.backgroundAlpha(0.5f, getActivity());
                View contentView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_lead_pop, null, false);
                popupWindow_filtration = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
                popupWindow_filtration.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
                popupWindow_filtration.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
                Button btn_lead = contentView.findViewById(R.id.btn_lead);
                TextView text_title = contentView.findViewById(R.id.text_title);
                TextView text_success = contentView.findViewById(R.id.text_success);
                TextView text_repeats = contentView.findViewById(R.id.text_repeats);
                TextView text_format = contentView.findViewById(R.id.text_format);
                TextView text_filter = contentView.findViewById(R.id.text_filter);
                text_title.setText(((RecognitionImportBean) result).getMessage());
                text_success.setText(((RecognitionImportBean) result).getCustomData().getSuccess() + " 条");
                text_repeats.setText(((RecognitionImportBean) result).getCustomData().getRepeats() + " 条");
                text_format.setText(((RecognitionImportBean) result).getCustomData().getFormat() + " 条");
                text_filter.setText(((RecognitionImportBean) result).getCustomData().getFilter() + " 条");
                btn_lead.setOnClickListener(lead -> {
                    popupWindow_filtration.dismiss();
                });
                Pop_Utils utils = new Pop_Utils();
                utils.poplisten(popupWindow_filtration, getActivity());
                utils.setPopupDis(popupWindow_filtration, contentView, getActivity());
                View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_department, null);
                // Shown with NO_GRAVITY at 20 dp and 170 dp from the top-left corner, converted to
                // pixels.
                popupWindow_filtration.showAtLocation(rootView, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(getActivity(), 20.0f), new Dp_Px_Util().Dp2Px(getActivity(), 170.0f));
                popupWindow_filtration.setTouchable(true);
            } else {
                Toast.makeText(getActivity(), ((RecognitionImportBean) result).getMessage(), Toast.LENGTH_SHORT).show();
                popupWindow_tolead_twofile.dismiss();
            }
        }

    }

    /**
     * Wires the file rows of the sync popup. A tap makes that file current: it saves normalFileId
     * and file_count, posts the file event, loads its rows and closes the popup. A long press asks
     * to delete the file.
     */
    private void ini_FileTwo_Adapter_CallBack(File_Two_Adapter file_two_adapter2, List<FileTwoBean.DataDTO> data) {
        file_two_adapter2.setFile_twoCallBack(new File_Two_Adapter.File_twoCallBack() {
            @Override
            public void onClick(int position) {
                indexSize = 1;
                loadUtil2.Dialog_show(getActivity());
                EventBus.getDefault().post(new Event_FileBean(data.get(position).getNormalFileId()));
                inilist(data.get(position).getNormalFileId(), indexSize);
                is_next_num = false;
                SPUtils.putString2SP("normalFileId", data.get(position).getNormalFileId());
                // Integer.parseInt throws when the file's count text is not a whole number,
                // leaving the popup open.
                SPUtils.putInt2SP("file_count", Integer.parseInt(data.get(position).getCount()));
                popupWindow_date.dismiss();
            }

            @Override
            public void onLongClick222(int position) {
                Dialog_Delete_TwoFile = new Dialog(getActivity());
                Dialog_Delete_TwoFile = new Dialog(getContext(), R.style.custom_dialog);
                Dialog_Delete_TwoFile.setOwnerActivity(getActivity());
                Dialog_Delete_TwoFile.setContentView(R.layout.item_phonedialog3);
                // The click listeners are set on mView, which replaces the layout set above once
                // setContentView(mView) runs, so only this inflated copy is shown.
                View mView = LayoutInflater.from(getContext()).inflate(R.layout.item_phonedialog3, null);

                TextView will_hint = mView.findViewById(R.id.will_hint);
                TextView will_canle_btn = mView.findViewById(R.id.will_canle_btn);
                TextView will_sure_btn = mView.findViewById(R.id.will_sure_btn);
                will_hint.setText("是否删除该文件");
                will_canle_btn.setOnClickListener(view -> {

                    Dialog_Delete_TwoFile.dismiss();
                });
                will_sure_btn.setOnClickListener(view -> {
                    Dialog_Delete_TwoFile.dismiss();
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", SPUtils.getStringFromSP("userid"));
                    map.put("delete", data.get(position).getNormalFileId());

                    // Deleting the current file clears the saved id, reloads with an empty id and
                    // tells other subscribers the current file is now empty.
                    if (data.get(position).getNormalFileId().equals(SPUtils.getStringFromSP("normalFileId"))) {
                        //删除的文件正好是之前选择的文件的情况
                        SPUtils.putString2SP("normalFileId", "");
                        inilist(SPUtils.getStringFromSP("normalFileId"), indexSize);
                        EventBus.getDefault().post(new Event_FileBean(""));
                    }
                    // Deletion goes through getNormalFileId with a delete parameter; the reply
                    // comes back as FileTwoBean2.
                    mPresenter.startgetInfoHavaToken("/api/customer/getNormalFileId", FileTwoBean2.class, map, "");
                });
                Dialog_Delete_TwoFile.setContentView(mView);
                Dialog_Delete_TwoFile.setCancelable(false);
                Dialog_Delete_TwoFile.setCanceledOnTouchOutside(false);
                Dialog_Delete_TwoFile.show();
            }
        });
    }

    @Override
    public void onError(String err) {
        // Presenter errors are only logged; dialing state is left as it was.
        Log.e("aaa", "自动拨号页面的错误:" + err);
    }

    /**
     * Stores the filter strings from the filter screen and refreshes; only phonestatusstr2 is sent
     * with the queries.
     */
    @Subscribe
    public void getCombination(CombinationBean combinationBean) {
        phonestatusstr2 = combinationBean.getPhonestatusstr2();
        intentionstr2 = combinationBean.getIntentionstr2();
        timelengthstr2 = combinationBean.getTimelengthstr2();
        remarkstr2 = combinationBean.getRemarkstr2();
        refreshLayout.autoRefresh();
    }

    //传输过来的编辑
    @Subscribe
    public void getEdit(EditBean editBean) {
        // Every floating button hides first. The four status labels refresh, and only 未拨打 shows
        // sync, auto and menu again; any other text becomes the findQuery. status itself does not
        // change here.
        iv_sync.setVisibility(View.GONE);
        iv_excel.setVisibility(View.GONE);
        iv_auto.setVisibility(View.GONE);
        recog_ima.setVisibility(View.GONE);
        mennu_ima.setVisibility(View.GONE);
        no_ima.setVisibility(View.GONE);

        Log.e("aaa", "传输来的数据:" + editBean.getEdit().toString());
        if (editBean.getEdit().equals("未拨打") ||
                editBean.getEdit().equals("未接通") ||
                editBean.getEdit().equals("已接通") ||
                editBean.getEdit().equals("全  部")) {
            if (editBean.getEdit().equals("未拨打")) {
                iv_sync.setVisibility(View.VISIBLE);
                iv_auto.setVisibility(View.VISIBLE);
                mennu_ima.setVisibility(View.VISIBLE);
            }
            refreshLayout.autoRefresh();
            Log.e("aaa", "刷新666");
            Log.e("aaa", "statusstatusstatusstatus:::" + status);
        } else {
            editstr = editBean.getEdit();
            refreshLayout.autoRefresh();
            Log.e("aaa", "刷新777");
        }

//        退出通话监听
        if (phoneListener != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        longPhoneText = "";
        phonei = 0;
        is_next_num = false;
        is_dialog_more = false;
        // Drops pending countdown messages and the delayed isAppTriggerCallAction update.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("aaa", "销毁");
        longPhoneText = "";
        is_next_num = false;
        is_dialog_more = false;
        // Removes every pending handler message and callback, including the delayed flag update
        // from makePhoneCall.
        handler.removeCallbacksAndMessages(null);
        //销毁通话监听器
        if (phoneListener != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }

        // Clearing disposes the current timers but keeps the composite usable for later ones.
        if (compositeDisposableLong != null && compositeDisposableLong.isDisposed() == false) {
            compositeDisposableLong.clear();
        }
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 文件列表
     * file
     */
    final void ini_recyc_file_list(RecyclerView recyclerView, List<File> list) {
        // Tapping a file uploads it to phonesImport2 with the user id. A length of 0 counts as a
        // deleted file (File.length also returns 0 when the file is missing). Code 200 shows the
        // import summary and makes the returned id the current file; 500 shows the hint dialog;
        // every reply closes the loading dialog.
        File_listAdapter file_listAdapter = new File_listAdapter(list, getActivity());
        recyclerView.setAdapter(file_listAdapter);
        file_listAdapter.setFileCallBack(new File_listAdapter.FileCallBack() {
            @Override
            public void onClick(int position) {
                loadUtil2.Dialog_show(getActivity());
                /**
                 * 检测文件是否已经被删除
                 */
                if (list.get(position).length() == 0) {
                    Toast.makeText(getActivity(), "找不到该文件,文件可能已经删除", Toast.LENGTH_SHORT).show();
                    loadUtil2.setDialog_dismiss(getActivity());
                    return;
                }

                Log.e("aaa", "文件路径:::" + list.get(position).getPath());
                NetUtil22.getInstance().postInfoFile("/api/customer/phonesImport2", PhoneFileBean.class, list.get(position), SPUtils.getStringFromSP("userid"), new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object res) {
                        if (res instanceof PhoneFileBean) {
                            PhoneFileBean localGetList = (PhoneFileBean) res;
                            if (localGetList.getCode() == 200) {
                                ScreenUtils.backgroundAlpha(0.5f, getActivity());
                                LayoutInflater inflater2 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View view2 = inflater2.inflate(R.layout.item_lead_pop, null, false);
                                popupWindow_department = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                // The popup fills the screen in both directions and overrides the
                                // WRAP_CONTENT height given to the constructor.
                                popupWindow_department.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                                popupWindow_department.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                                Button btn_lead = view2.findViewById(R.id.btn_lead);
                                TextView text_title = view2.findViewById(R.id.text_title);
                                TextView text_success = view2.findViewById(R.id.text_success);
                                TextView text_repeats = view2.findViewById(R.id.text_repeats);
                                TextView text_format = view2.findViewById(R.id.text_format);
                                TextView text_filter = view2.findViewById(R.id.text_filter);
                                text_title.setText("" + localGetList.getMessage());
                                text_success.setText(localGetList.getCustomData().getSuccess() + " 条");
                                text_repeats.setText(localGetList.getCustomData().getRepeats() + " 条");
                                text_format.setText(localGetList.getCustomData().getFormat() + " 条");
                                text_filter.setText(localGetList.getCustomData().getFilter() + " 条");

                                btn_lead.setOnClickListener(view -> {
                                    popupWindow_department.dismiss();
                                });
                                Pop_Utils pop_utils = new Pop_Utils();
                                pop_utils.poplisten(popupWindow_department, getActivity());
                                pop_utils.setPopupDis(popupWindow_department, view2, getActivity());
                                View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_department, null);
                                popupWindow_department.showAtLocation(rootview, Gravity.NO_GRAVITY,
                                        new Dp_Px_Util().Dp2Px(getActivity(), 20),
                                        new Dp_Px_Util().Dp2Px(getActivity(), 170));
                                popupWindow_department.setTouchable(true);
                                Toast.makeText(getActivity(), localGetList.getMessage() + "", Toast.LENGTH_SHORT).show();
                                // The reply's data becomes the current file id, so the next list
                                // load shows the imported file.
                                SPUtils.putString2SP("normalFileId", localGetList.getData() + "");

                            } else if (localGetList.getCode() == 500) {
                                ini_dialog(getActivity());
                                Toast.makeText(getActivity(), localGetList.getMessage() + "", Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(getActivity(), localGetList.getMessage() + "", Toast.LENGTH_SHORT).show();
                                loadUtil2.setDialog_dismiss(getActivity());
                            }

                            loadUtil2.setDialog_dismiss(getActivity());

                        }
                    }

                    @Override
                    public void onError(String err) {

                    }
                });
            }
        });
    }

    /*扫描本地文件夹*/
    public void file_Path(String path, String typestr) {
        // Refills list with the .xls/.xlsx files of one folder, newest first, creating the folder
        // when it is missing. It sorts the lastModified times in descending order, then for each
        // time appends the files that have it; the contains check keeps files with equal times
        // from being added twice. E.g. times 300, 100, 200 give files in the order 300, 200, 100.
        list.clear();
        File file = new File(path);
        if (!file.exists()) {
            //路径不存在 创建
            file.mkdirs();
        }

        if (file.exists()) {
            File[] files = file.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String s) {
                    //返回以.xls或.xlsx为结尾的文件
                    return s.endsWith(".xls") || s.endsWith(".xlsx");
                }
            });
            List<File> fileList = new ArrayList<>();
            // A missing or empty folder shows a toast and leaves an empty list.
            if (files == null || files.length == 0) {
                Toast.makeText(getActivity(), path + "下未发现xls格式文件", Toast.LENGTH_SHORT).show();
            } else {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].getName().endsWith(".xls") || files[i].getName().endsWith(".xlsx")) {
                        fileList.add(files[i]);
                    }
                }
            }
            /***********最新修改的文件要在最上面*******************/

            List<Long> indexList = new ArrayList<>();
            for (int i = 0; i < fileList.size(); i++) {
                indexList.add(fileList.get(i).lastModified());
            }
            /***********按修改时间排序*******************/
            Collections.sort(indexList);
            /***********逆向操作*******************/
            Collections.reverse(indexList);
            for (int i = 0; i < indexList.size(); i++) {
                for (int j = 0; j < fileList.size(); j++) {
                    /***********按照修改时间对当前文件进行查找*******************/
                    if (indexList.get(i) == fileList.get(j).lastModified() && !list.contains(fileList.get(j))) {
                        list.add(fileList.get(j));
                    }
                }
            }

            // Uses the shared recyclerView field, so a picker popup must have set it before this
            // runs.
            ini_recyc_file_list(recyclerView, list);
        } else {
            Toast.makeText(getActivity(), path + "下未发现xls格式文件", Toast.LENGTH_SHORT).show();
            list.clear();
            ini_recyc_file_list(recyclerView, list);
        }
    }

    /**
     * Hint picture dialog, closed by tapping the picture or outside it. Each call builds a new
     * Dialog and overwrites dia.
     */
    private void ini_dialog(Context context) {
        dia = new Dialog(context, R.style.edit_AlertDialog_style);
        dia.setContentView(R.layout.item_dialog_load_2);
        ImageView imageView2 = dia.findViewById(R.id.hint_ima);
        Glide.with(context).load(R.drawable.tishikuang).into(imageView2);
        dia.setCanceledOnTouchOutside(true);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });
        dia.show();
    }

    /**
     * Shown when the picked file's path cannot be resolved; closed by tapping the picture or
     * outside it.
     */
    private void ini_dialog_null_file(Context context) {
        dia_null_file = new Dialog(context, R.style.edit_AlertDialog_style);
        dia_null_file.setContentView(R.layout.item_dialog_null_file);
        ImageView imageView2 = dia_null_file.findViewById(R.id.hint_ima);
        Glide.with(context).load(R.drawable.null_file_ima).into(imageView2);
        dia_null_file.setCanceledOnTouchOutside(true);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_null_file.dismiss();
            }
        });
        dia_null_file.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once a call has been both started by the app and seen off-hook, returning to the screen
        // clears both flags for the next call.
        if (isAppTriggerCallAction && isSystemReleaseCallAction) {
            //重置拨号状态
            isAppTriggerCallAction = false;
            isSystemReleaseCallAction = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //清除拨打电话的悬浮窗
        if (floatWindow != null) {
            // Removes the customer float window so it does not outlive the fragment.
            floatWindow.hideFloatWindow(); //移除悬浮窗口
        }
    }

    /**
     * 初始化拨号弹窗
     */
    private void ini_dial_code(){
        // Builds the post-call dialog on hang-up. It closes any earlier dialog, starts a call-log
        // poll that fills in duration and call date, and wires the buttons. In batch mode
        // (is_dialog_more with rows) it shows the next customer, a countdown, and next and cancel
        // buttons; otherwise only confirm. Every uploading path builds the same record from the
        // dialog fields plus system_call_date and durationTime.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        // The field time marks when the dialog opened and is passed to putFile by each upload
        // path.
        time = new Date().getTime();
        long time=new Date().getTime();
        // Both countdown fields start from intervaltime: one as the loop bound, the other as the
        // seconds left.
        btn_call_next_for = btn_call_next_num = intervaltime;

        Log.e("aaa","监听挂断后的操作弹窗弹窗");
        updateDialog = new Dialog(getActivity());

        Window window;

        updateDialog = new Dialog(getContext(), R.style.custom_dialog);
        updateDialog.setOwnerActivity(getActivity());
        updateDialog.setContentView(R.layout.dialog_dial_finish2);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_dial_finish2, null);
        window = updateDialog.getWindow();//得到对话框窗口
        // Full width, height wrapped to content, centred.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);//设置宽度
        window.setGravity(Gravity.CENTER);//设置居中

        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_name = view.findViewById(R.id.tv_name);
        tv_duration = view.findViewById(R.id.tv_duration);
        spinner = view.findViewById(R.id.spinner);

        et_remark = view.findViewById(R.id.et_remark);
        LinearLayout ll_auto_call = view.findViewById(R.id.ll_auto_call);
        btn_call_next = view.findViewById(R.id.btn_call_next);
        Button cancel_auto_call = view.findViewById(R.id.cancel_auto_call);

        TextView progress = view.findViewById(R.id.progress);
        Button btn_confirm = view.findViewById(R.id.btn_confirm);
        hint_text = view.findViewById(R.id.hint_text);
        recyclerview_label = view.findViewById(R.id.recyclerview_label);

        LinearLayout nextInfo = view.findViewById(R.id.nextInfo);
        LinearLayout nextInfo2 = view.findViewById(R.id.nextInfo2);
        TextView nextName = view.findViewById(R.id.nextName);
        TextView nextPhone = view.findViewById(R.id.nextPhone);
        Button black_number = view.findViewById(R.id.black_number);
        Button add_customer = view.findViewById(R.id.add_customer);
        ImageView putMessage = view.findViewById(R.id.putMessage);

        //打开标签弹框
        hint_text.setOnClickListener(v -> {
            // Opens label choice (request 12). In batch mode it first stops the countdown so the
            // dialog waits; otherwise it resets call state and posts the file event.
            if (NetUtil22.getInstance().getNetWork(getActivity())) {
                crm_type = true;

                if (is_dialog_more && data.size() > 0) {
                    is_automatic = false;
                    btn_call_next_for = 0;
                    is_addself = false;
                    btn_call_next.setText("拨打下一个");

                    startActivityForResult(new Intent(getActivity(), CheckLabelActivity.class), 12);
                    newtime = new Date().getTime();
                } else {
                    is_leave_details = true;
                    is_candial = false;
                    dialtime = new Date().getTime();
                    duration = 0;
                    is_scope = 0;

                    startActivityForResult(new Intent(getActivity(), CheckLabelActivity.class), 12);
                    EventBus.getDefault().post(new Event_FileBean(SPUtils.getStringFromSP("normalFileId")));
                }

            } else {
                ToastUtils.showToast("暂无网络,请等待网络连接");
            }
        });

        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("aaa", "文本修改前");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("aaa", "文本修改后");
            }
        });

        SPUtils.getIntFromSP("file_count");
        // One-based progress, e.g. phonei 4 on a 40-row page shows 5/40.
        progress.setText(phonei + 1 + "/" + data.size());

        Log.e("aaa", "弹窗的下表是:" + phonei);

        //轮询通话记录，最多10秒
        Observable.create(new ObservableOnSubscribe<Cursor>() {
            // Polls the newest call-log row every 50 ms on an io thread for up to 10 s. A row
            // counts as this call when dialtime minus its DATE is under 3000, e.g. dialtime 10000
            // matches DATE 8000 and any later date but not 5000. The 10 s timer sits in
            // compositeDisposableLong so onDestroyView can stop it.
            @Override
            public void subscribe(ObservableEmitter<Cursor> emitter) throws Exception {
                boolean[] timeOut = {false};
                Disposable disposable = Observable.timer(10 * 1000, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                timeOut[0] = true;
                                emitter.onComplete();
                            }
                        });

                if (compositeDisposableLong != null) {

                    compositeDisposableLong.add(disposable);
                }
                while (!timeOut[0]) {
                    Thread.sleep(50);
                    Cursor cursor = resolver.query(
                            CallLog.Calls.CONTENT_URI,
                            new String[]{
                                    CallLog.Calls.CACHED_NAME,
                                    CallLog.Calls.NUMBER,
                                    CallLog.Calls.DATE,
                                    CallLog.Calls.DURATION,
                                    CallLog.Calls.TYPE,
                            },
                            null, null, "date DESC");

                    Log.e("aaa", "未查询到cursor");
                    // A null cursor, e.g. when the call log cannot be read, is retried after the
                    // next 50 ms sleep.
                    if (cursor == null) {
                        continue;
                    }
                    if (cursor.getCount() == 0) {
                        cursor.close();
                        continue;
                    }
                    if (cursor.moveToNext()) {
                        long type = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                        Log.e("aaa","NUMBER1:"+cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER)));
                        if (dialtime - type < 3000) {
                            Log.e("aaa", "查询到cursor");
                            timeOut[0] = true;
                            // The matching cursor is handed over open; onNext on the main thread
                            // closes it. Rows that do not match are closed below.
                            emitter.onNext(cursor);
                            disposable.dispose();
                            continue;
                        }
                    }
                    cursor.close();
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
                        // First takes duration and date from the newest row, then looks at up to
                        // three newest rows for one whose NUMBER equals phoneNumber and overrides
                        // them with it. E.g. rows [other, phoneNumber, ...] use the second row.
                        if (cur != null && cur.getCount() > 0) {

                            if (cur.moveToFirst()) {

                                // DURATION is in seconds; new Date(...).getTime() returns the same
                                // value, and multiplying by 1000 gives milliseconds, e.g. 65 s
                                // becomes 65000, which minutesSeconds formats.
                                durationTime = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                Log.e("aaa123","durationTime11版本获取时间:"+durationTime);

                                system_call_date=cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));

                                Log.e("aaa","NUMBER2:"+cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER)));
                            } else {
                                Log.e("aaa","未查询到");
                            }

                            if (cur.moveToFirst()) {

                                String string1 = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));

                                if (phoneNumber.equals(string1)) {

                                    durationTime = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                    tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                    Log.e("aaa123","获取的第一个时间1:"+durationTime);

                                    system_call_date=cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                } else {
                                    if (cur.moveToNext()) {

                                        String string2 = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));

                                        if (phoneNumber.equals(string2)) {

                                            durationTime = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                            tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                            Log.e("aaa123","获取的第二个时间2:"+durationTime);

                                            system_call_date=cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                        } else {
                                            if (cur.moveToNext()) {

                                                String string3 = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));

                                                if (phoneNumber.equals(string3)) {

                                                    durationTime = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                                    tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                                    Log.e("aaa123","获取的第三个时间3:"+durationTime);

                                                    system_call_date=cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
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

        //拉黑号码点击事件
        black_number.setOnClickListener(v -> {
            // Stops the countdown, then asks for a blacklist reason; each radio button maps to a
            // fixed remark. Either reply code closes the dialog and resets the button text;
            // failures leave it open.
            if (NetUtil22.getInstance().getNetWork(getActivity())) {
                is_automatic = false;
                btn_call_next_for = 0;
                is_addself = false;
                btn_call_next.setText("拨打下一个");
                dialog_black_number = new Dialog(getActivity());

                dialog_black_number = new Dialog(getActivity(), R.style.custom_dialog);
                dialog_black_number.setOwnerActivity(getActivity());
                dialog_black_number.setContentView(R.layout.item_black_number);
                View view_black_number = LayoutInflater.from(getActivity()).inflate(R.layout.item_black_number, null);

                RadioButton radioButton1 = view_black_number.findViewById(R.id.radioButton1);
                RadioButton radioButton2 = view_black_number.findViewById(R.id.radioButton2);
                RadioButton radioButton3 = view_black_number.findViewById(R.id.radioButton3);
                RadioButton radioButton4 = view_black_number.findViewById(R.id.radioButton4);
                Button black_add_btn = view_black_number.findViewById(R.id.black_add_btn);
                Button black_add_cancle = view_black_number.findViewById(R.id.black_add_cancle);
                black_add_cancle.setOnClickListener(v1 -> {
                    dialog_black_number.dismiss();
                });

                black_add_btn.setOnClickListener(v1 -> {
                    // At least one reason must be picked before anything is sent.
                    if (radioButton1.isChecked() || radioButton2.isChecked() || radioButton3.isChecked() || radioButton4.isChecked()) {
                        Map<String, Object> body = new HashMap<>();
                        body.put("userId", SPUtils.getStringFromSP("userid"));
                        body.put("phoneNumber", phoneNumber);

                        if (radioButton1.isChecked()) {
                            body.put("remark", "明确表示不允许在打电话");
                        } else if (radioButton2.isChecked()) {
                            body.put("remark", "有明显投诉倾向");
                        } else if (radioButton3.isChecked()) {
                            body.put("remark", "已确认非目标客户");
                        } else if (radioButton4.isChecked()) {
                            body.put("remark", "其他");
                        }
                        NetUtil22.getInstance().postInfoHava("/api/blackList/add", Black_AddBean.class, body, new NetUtil22.NetCallBack() {
                            @Override
                            public void onSuccess(Object object) {
                                if (object instanceof Black_AddBean) {
                                    Black_AddBean blackAddBean = (Black_AddBean) object;
                                    if (blackAddBean.getCode() == 200) {
                                        ToastUtils.showToast(blackAddBean.getMessage());
                                        dialog_black_number.dismiss();
                                        btn_call_next.setText("拨打下一个");
                                    } else {
                                        ToastUtils.showToast(blackAddBean.getMessage());
                                        dialog_black_number.dismiss();
                                        btn_call_next.setText("拨打下一个");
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

                dialog_black_number.setContentView(view_black_number);

                dialog_black_number.setCanceledOnTouchOutside(false);
                dialog_black_number.show();
            } else {
                ToastUtils.showToast("暂无网络,请等待网络连接");
            }
        });

        // Opens Client_Admin_Add_Activity with request 3, whose result sets crm for this call's
        // record. In batch mode it first stops the countdown; otherwise it resets call state and
        // posts the file event.
        add_customer.setOnClickListener(view1 -> {
            if (NetUtil22.getInstance().getNetWork(getActivity())) {
                crm_type = true;

                if (is_dialog_more && data.size() > 0) {
                    is_automatic = false;
                    btn_call_next_for = 0;
                    is_addself = false;
                    btn_call_next.setText("拨打下一个");
                    Intent intent = new Intent(getActivity(), Client_Admin_Add_Activity.class);
                    intent.putExtra("name", customerName);
                    intent.putExtra("phonenumber", phoneNumber);
                    intent.putExtra("remark", erRemark);
                    intent.putExtra("crm_type", "APP拨打");
                    startActivityForResult(intent, 3);
                    newtime = new Date().getTime();
                } else {
                    is_leave_details = true;
                    is_candial = false;
                    dialtime = new Date().getTime();
                    duration = 0;
                    is_scope = 0;

                    Intent intent = new Intent(getActivity(), Client_Admin_Add_Activity.class);
                    intent.putExtra("name", tvname);
                    intent.putExtra("phonenumber", phoneNumber);
                    intent.putExtra("remark", erRemark);
                    intent.putExtra("crm_type", "APP拨打");
                    startActivityForResult(intent, 3);
                    EventBus.getDefault().post(new Event_FileBean(SPUtils.getStringFromSP("normalFileId")));

                }

            } else {
                ToastUtils.showToast("暂无网络,请等待网络连接");
            }
        });

        // Batch layout: shows this and the next customer, the countdown button, cancel and
        // blacklist; confirm is hidden.
        if (is_dialog_more && data.size() > 0) {
            nextInfo.setVisibility(View.VISIBLE);
            nextInfo2.setVisibility(View.VISIBLE);
            btn_call_next.setVisibility(View.VISIBLE);
            cancel_auto_call.setVisibility(View.VISIBLE);
            btn_confirm.setVisibility(View.GONE);
            black_number.setVisibility(View.VISIBLE);

            tv_title.setText(phoneNumber);
            tv_name.setText(customerName);
            putMessage.setOnClickListener(v -> {
                is_automatic = false;
                btn_call_next_for = 0;
                is_addself = false;
                btn_call_next.setText("拨打下一个");
                new PutMessageUtils().message(getActivity(), phoneNumber);
            });
            // Prefills the remark from the current row when it has one; erRemark keeps the same
            // text for the add-customer screen.
            if (data.get(phonei).getRemark() != null) {
                erRemark = "" + data.get(phonei).getRemark();
                et_remark.setText("" + data.get(phonei).getRemark());
            }

            // Preselects the row's saved intention by matching it against the intention array;
            // with no match index 2 is used, e.g. an unknown intention shows the third entry.
            String[] intention = ResourceUtils.getStringArray(R.array.intention);
            int i = 2;
            for (int va = 0; va < intention.length; va++) {
                if (intention[va].equals(data.get(phonei).getIntention())) {
                    i = va;
                    break;
                }
            }
            spinner.setSelection(i);

            // On the last row of the page the next-customer preview is blank.
            if (phonei < data.size() - 1) {
                nextName.setText(data.get(phonei + 1).getCustomerName());
                nextPhone.setText(data.get(phonei + 1).getPhoneNumber());
            } else {
                nextName.setText("");
                nextPhone.setText("");
            }

            // Counts down once a second only if is_automatic was true when it started. Each tick
            // posts message 3; when the seconds reach 0 with network it uploads the record itself,
            // as the next button would, and without network it posts message 4 and uploads
            // nothing. Setting btn_call_next_for to 0 ends the loop at its next check.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        if (is_automatic) {
                            for (int i = 0; i < btn_call_next_for; i++) {
                                btn_call_next_num--;
                                is_addself = true;
                                if (is_addself && btn_call_next_num == 0) {
                                    if (NetUtil22.getInstance().getNetWork(getActivity())) {
                                        dialtime = new Date().getTime();
                                        JSONObject jsonObject = new JSONObject();

                                        try {
                                            jsonObject.put("callDate", system_call_date);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            // Integer division runs before floor, e.g. 65500 ms
                                            // gives 65 seconds.
                                            jsonObject.put("callDuration", Math.floor(durationTime / 1000));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            jsonObject.put("callType", "2");
                                            jsonObject.put("intention", spinner.getSelectedItem().toString());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            jsonObject.put("customerName", customerName);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            jsonObject.put("remark", et_remark.getText().toString());
                                            jsonObject.put("label", label);
                                            jsonObject.put("crm", Boolean.valueOf(crm));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            // A file name is sent as url only when both a duration
                                            // and file exist; otherwise url is empty.
                                            if (durationTime != 0 && file != null) {
                                                jsonObject.put("url", file.getName());
                                            } else {
                                                jsonObject.put("url", "");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        putFile(durationTime, file, time, phoneNumber);

                                        try {
                                            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        Map<String, Object> map = new HashMap<>();
                                        // The header map carries id_ from the starter upload
                                        // together with user, app version and local IP.
                                        map.put("id", id_);
                                        map.put("x-user-id", SPUtils.getStringFromSP("userid"));
                                        map.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
                                        map.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));

                                        mPresenter.startpostInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map);

                                        duration = 0;
                                        is_scope = 0;

                                    } else {
                                        Message message = new Message();
                                        message.what = 4;
                                        message.obj = "auto";

                                        handler.sendMessage(message);
                                    }

                                }

                                Message message = new Message();
                                message.what = 3;
                                message.obj = "auto";
                                handler.sendMessage(message);

                                sleep(1000);
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();

            // Next button. With the bare text it uploads this call's record, and the upload reply
            // dials the next row; with countdown text it only stops the countdown so the user can
            // edit before tapping again.
            btn_call_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    is_leave_details = false;
                    is_addself = false;
                    if (btn_call_next.getText().toString().equals("拨打下一个")) {
                        if (NetUtil22.getInstance().getNetWork(getActivity())) {
                            // Taps within 2000 ms of the last accepted tap send nothing; newtime
                            // is still updated, so rapid taps keep extending the wait.
                            if (new Date().getTime() - newtime > 2000) {

                                dialtime = new Date().getTime();
                                JSONObject jsonObject = new JSONObject();

                                try {
                                    jsonObject.put("callDate", system_call_date);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    jsonObject.put("callDuration", Math.floor(durationTime / 1000));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    jsonObject.put("callType", "2");
                                    jsonObject.put("intention", spinner.getSelectedItem().toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    jsonObject.put("customerName", customerName);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    jsonObject.put("remark", et_remark.getText().toString());
                                    jsonObject.put("label", label);
                                    jsonObject.put("crm", Boolean.valueOf(crm));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    if (durationTime != 0 && file != null) {
                                        jsonObject.put("url", file.getName());
                                    } else {
                                        jsonObject.put("url", "");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                putFile(durationTime, file, time, phoneNumber);

                                try {
                                    jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                Map<String, Object> map = new HashMap<>();
                                map.put("id", id_);
                                map.put("x-user-id", SPUtils.getStringFromSP("userid"));
                                map.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
                                map.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));
                                mPresenter.startpostInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map);

                                is_scope = 0;
                            }

                            newtime = new Date().getTime();
                        } else {
                            ToastUtils.showToast("暂无网络,请等待网络连接");
                        }
                    } else {
                        // 点击拨打下一个取消自动拨号跟计时
                        is_automatic = false;
                        btn_call_next_for = 0;
                        is_addself = false;
                        btn_call_next.setText("拨打下一个");
                    }

                }
            });
            // Ends batch mode: clears the flags and the countdown, closes the dialog, uploads this
            // call's record, resets phonei and refreshes. Since is_dialog_more is false by the
            // time the reply arrives, it only refreshes.
            cancel_auto_call.setOnClickListener(v -> {
                if (NetUtil22.getInstance().getNetWork(getActivity())) {
                    is_leave_details = true;
                    is_candial = false;
                    is_dialog_more = false;
                    updateDialog.dismiss();
                    btn_call_next_for = 0;
                    newtime = new Date().getTime();
                    dialtime = new Date().getTime();
                    JSONObject jsonObject = new JSONObject();

                    try {
                        jsonObject.put("callDate", system_call_date);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        jsonObject.put("callDuration", Math.floor(durationTime / 1000));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        jsonObject.put("callType", "2");
                        jsonObject.put("intention", spinner.getSelectedItem().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        jsonObject.put("customerName", customerName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        jsonObject.put("remark", et_remark.getText().toString());
                        jsonObject.put("label", label);
                        jsonObject.put("crm", Boolean.valueOf(crm));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        if (durationTime != 0 && file != null) {
                            jsonObject.put("url", file.getName());
                        } else {
                            jsonObject.put("url", "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    putFile(durationTime, file, time, phoneNumber);

                    try {
                        jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Map<String, Object> map = new HashMap<>();
                    map.put("id", id_);
                    map.put("x-user-id", SPUtils.getStringFromSP("userid"));
                    map.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
                    map.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));
                    mPresenter.startpostInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map);

                    is_scope = 0;
                    phonei = 0;
                    duration = 0;
                    is_next_num=false;
                    refreshLayout.autoRefresh();
                    Log.e("aaa","刷新99");
                    EventBus.getDefault().post(new Event_FileBean(SPUtils.getStringFromSP("normalFileId")));
                } else {
                    ToastUtils.showToast("暂无网络,请等待网络连接");
                }
            });

        } else {
            // Single-call layout: confirm and blacklist only.
            nextInfo.setVisibility(View.GONE);
            nextInfo2.setVisibility(View.GONE);
            btn_call_next.setVisibility(View.GONE);
            cancel_auto_call.setVisibility(View.GONE);
            btn_confirm.setVisibility(View.VISIBLE);
            black_number.setVisibility(View.VISIBLE);

            btn_confirm.setVisibility(View.VISIBLE);
            // Title, name and intention are filled only from a long-pressed row; without one they
            // keep the layout's defaults.
            if (dataDTO_long != null) {
                tv_title.setText(phoneNumber);
                tv_name.setText(customerName);
                putMessage.setOnClickListener(view1 -> {
                    new PutMessageUtils().message(getActivity(), phoneNumber);
                });

                // The saved remark is prefilled only while file is null.
                if (dataDTO_long.getRemark() != null && file == null) {
                    erRemark = "" + dataDTO_long.getRemark();
                    et_remark.setText("" + dataDTO_long.getRemark());
                }

                String[] intention = ResourceUtils.getStringArray(R.array.intention);
                int i = 2;
                for (int va = 0; va < intention.length; va++) {
                    if (intention[va].equals(dataDTO_long.getIntention())) {
                        i = va;
                        break;
                    }
                }
                spinner.setSelection(i);
            }
            // Uploads this call's record and closes the dialog. phonei is not touched, and the
            // reply refreshes the list because the dialog is not in batch mode.
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtil22.getInstance().getNetWork(getActivity())) {
                        Log.e("aaa", "执行长按挂点上传拨号记录");
                        is_leave_details = true;
                        is_candial = false;
                        updateDialog.dismiss();

                        dialtime = new Date().getTime();

                        JSONObject jsonObject = new JSONObject();

                        try {
                            jsonObject.put("callDate", system_call_date);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            jsonObject.put("callDuration", Math.floor(durationTime / 1000));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            jsonObject.put("callType", "2");
                            jsonObject.put("intention", spinner.getSelectedItem().toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            jsonObject.put("customerName", customerName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            jsonObject.put("remark", et_remark.getText().toString());
                            jsonObject.put("label", label);
                            jsonObject.put("crm", Boolean.valueOf(crm));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (durationTime != 0 && file != null) {
                            try {
                                jsonObject.put("url", file.getName());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                jsonObject.put("url", "");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        putFile(durationTime, file, time, phoneNumber);

                        try {
                            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Map<String, Object> map = new HashMap<>();
                        map.put("id", id_);
                        map.put("x-user-id", SPUtils.getStringFromSP("userid"));
                        map.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
                        map.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));
                        mPresenter.startpostInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map);

                        duration = 0;
                        is_scope = 0;
                        EventBus.getDefault().post(new Event_FileBean(SPUtils.getStringFromSP("normalFileId")));
                    } else {
                        ToastUtils.showToast("暂无网络,请等待网络连接");
                    }
                }
            });
        }

        // Shows the inflated view whose views were wired above, replacing the layout set when the
        // dialog was created.
        updateDialog.setContentView(view);
        // Not cancellable by back or outside taps, so the dialog closes only through its buttons
        // or the countdown.
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Observable.timer(100, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {}
                        });
            }
        });

        // show() can throw when the host window has gone; the exception is only logged.
        try {
            updateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ini_GetSystem_CallDate() {

        // Same call-log poll as in ini_dial_code, but ordered by DEFAULT_SORT_ORDER and showing
        // the length formatted as mm:ss in GMT, so the milliseconds are shown as a duration rather
        // than shifted by a time zone: 65000 shows 01:05.
        Observable.create(new ObservableOnSubscribe<Cursor>() {
            @Override
            public void subscribe(final ObservableEmitter<Cursor> emitter) throws Exception {

                final boolean[] isComplete = {false};

                Disposable disposable = Observable
                        .timer(10000, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                isComplete[0] = true;
                                emitter.onComplete();
                            }
                        });
                if (compositeDisposableLong != null) {
                    compositeDisposableLong.add(disposable);
                }

                while (!isComplete[0]) {
                    Thread.sleep(50);
                    final String[] columns = {CallLog.Calls.CACHED_NAME// 通话记录的联系人
                            , CallLog.Calls.NUMBER// 通话记录的电话号码
                            , CallLog.Calls.DATE// 通话记录的日期
                            , CallLog.Calls.DURATION// 通话时长
                            , CallLog.Calls.TYPE};// 通话类型

                    Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI, // 查询通话记录的URI
                            columns
                            , null
                            , null
                            , CallLog.Calls.DEFAULT_SORT_ORDER// 按照时间逆序排列，最近打的最先
                    );
                    Log.e("aaa", "未查询到cursor");
                    if (cursor != null && cursor.getCount() != 0 && cursor.moveToNext()) {
                        long calldate = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                        String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                        Log.e("aaa", "NUMBER1:" + number);
                        // Same 3000 ms window as in ini_dial_code: the newest row matches when its
                        // DATE is less than 3000 ms before dialtime.
                        if(dialtime-calldate<3*1000){
                            Log.e("aaa", "查询到cursor");
                            isComplete[0] = true;
                            //如果返回结果不为空，就取第一行数据
                            emitter.onNext(cursor);
                            disposable.dispose();
                        }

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
                                durationTime = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                // 时长以秒保存，转换为毫秒
                                SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                                formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                                tv_duration.setText(formatter.format(durationTime));
                                Log.e("aaa123", "durationTime11版本获取时间:" + durationTime);

                                system_call_date = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                String number = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                                Log.e("aaa", "NUMBER2:" + number);
                            } else {
                                Log.e("aaa", "未查询到");
                            }

                            if (cur.moveToFirst()) {
                                String number = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER)) ;
                                if(phoneNumber.equals(number)){
                                    durationTime = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                    // 时长以秒保存，转换为毫秒
                                    SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                                    formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    tv_duration.setText(formatter.format(durationTime));
                                    Log.e("aaa123", "获取的第一个时间1:" + durationTime);
                                    system_call_date = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                }else {
                                    if (cur.moveToNext()) {
                                        String number2 = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER)) ;
                                        if(phoneNumber.equals(number2)){
                                            durationTime = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                            // 时长以秒保存，转换为毫秒
                                            SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                                            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                                            tv_duration.setText(formatter.format(durationTime));
                                            Log.e("aaa123", "获取的第二个时间2:" + durationTime);
                                            system_call_date = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                        }else {
                                            if (cur.moveToNext()) {
                                                String number3 = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER)) ;
                                                if(phoneNumber.equals(number3)){
                                                    durationTime = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                                    // 时长以秒保存，转换为毫秒
                                                    SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                                                    formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                                                    tv_duration.setText(formatter.format(durationTime));
                                                    Log.e("aaa123", "获取的第三个时间3:" + durationTime);
                                                    system_call_date = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                                }
                                            }
                                        }
                                    }
                                }

                            } else {
                                Log.d("aaa", "未查询到");
                            }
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
    public long getAudioFileVoiceTime(String filePath) {
        // Returns the media length in milliseconds via MediaPlayer, or 0 for a null or empty path
        // or when loading throws IOException. The player is released before returning.
        long time=0;
        if (filePath == null || filePath.isEmpty()){
            return  time;
        }else {
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(filePath);
                mediaPlayer.prepare();
                //获取多媒体时间,返回millseconds
                time = mediaPlayer.getDuration();
            } catch (IOException e) {
                Log.e("aaa", e.getMessage());
            }
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            //释放资源
            return time;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The loading dialog may not exist yet, so any failure here is only logged.
            loadUtil2.setDialog_dismiss(getActivity());
        }catch (Exception e){
            e.printStackTrace();
        }
        // Request 3 returns a crm value in its extras.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3) {
                crm = data.getStringExtra("crm");
            }
        }
        // Any result carrying a data Uri, not only request 13, goes through the file-path branch.
        // A file: scheme only stores the path and returns, skipping the request 11, 12 and 1
        // handling below.
        if (data != null && data.getData() != null) {
            newFilePath = "";

            Uri uri = data.getData();
            if ("file".equalsIgnoreCase(uri.getScheme())) {

                filepath = uri.getPath();
                Log.e("aaa", "返回结果1: " + filepath);
                return;

            }
            // Both newer-SDK branches resolve the path and keep everything but its last segment,
            // e.g. "/storage/x/Download/a.xlsx" gives "/storage/x/Download". Literal "null" text
            // is removed, that folder is rescanned and saved as the 文件 import source; an
            // unresolved path shows the missing-file dialog.
            if (Build.VERSION.SDK_INT > 19) {
                if (Build.VERSION.SDK_INT > 29) {
                    filepath = FileChooseUtil.getPath(getActivity(), uri);
                    if (filepath != null) {
                        String[] split = filepath.split("/");
                        for (int a = 0; a < split.length; a++) {
                            if (a < split.length - 1) {
                                if (a == 0) {
                                    newFilePath = newFilePath + split[a];
                                } else {
                                    newFilePath = newFilePath + "/" + split[a];
                                }
                            }
                        }
                        Log.e("aaa", "返回结果2: " + filepath);
                        Log.e("aaa", "newFilePath: " + newFilePath);
                        file_Path(newFilePath.replace("null",""),"");
                        SPUtils.putString2SP("import_name","文件");
                        SPUtils.putString2SP("import_path",newFilePath.replace("null",""));
                    }else {
                        ini_dialog_null_file(getActivity());
                    }
                    loadUtil2.setDialog_dismiss(getActivity());
                }else {
                    filepath = FileChooseUtil.getPath(getActivity(), uri);
                    Log.e("aaa", "file回调长度:" + filepath);
                    if (filepath != null) {
                        String[] split = filepath.split("/");
                        for (int a = 0; a < split.length; a++) {
                            if (a < split.length - 1) {
                                if (a == 0) {
                                    newFilePath = newFilePath + split[a];
                                } else {
                                    newFilePath = newFilePath + "/" + split[a];
                                }
                            }
                        }
                        Log.e("aaa", "返回结果2: " + filepath);
                        Log.e("aaa", "newFilePath: " + newFilePath);
                        file_Path(newFilePath.replace("null",""),"");
                        SPUtils.putString2SP("import_name","文件");
                        SPUtils.putString2SP("import_path",newFilePath.replace("null",""));
                    } else{
                        ini_dialog_null_file(getActivity());
                    }
                    loadUtil2.setDialog_dismiss(getActivity());
                }
            } else {
                // On older SDKs the path is only stored and no folder is scanned.
                filepath = FileChooseUtil.getRealPathFromURI(uri);
                Log.e("aaa", "返回结果3: " + filepath);
            }
        }
        // Returning from Customer_Details refreshes the list.
        if (requestCode == 11){
            refreshLayout.autoRefresh();
        }else  if (requestCode == 12 && data != null){
            label = data.getStringExtra("label");
            Log.e("aaa","获取到的标签:"+label);
            list_label.clear();
            // Labels are split on commas, e.g. "A,B" gives two chips; a blank label shows
            // hint_text instead. Tapping a chip reopens CheckLabelActivity.
            if(!label.trim().isEmpty()){
                String[] split = label.split(",");
                for (int i = 0; i< split.length;i++){
                    list_label.add(split[i]);
                }
            }
            if(list_label.size()>0){
                hint_text.setVisibility(View.GONE);
                recyclerview_label.setVisibility(View.VISIBLE);
                CallLabelAdapter callLabelAdapter = new CallLabelAdapter(list_label, getActivity());
                recyclerview_label.setLayoutManager(new FlexboxLayoutManager(getActivity()));
                recyclerview_label.setAdapter(callLabelAdapter);
                callLabelAdapter.setCallCallBack(new CallLabelAdapter.CallCallBack() {
                    @Override
                    public void onClick() {
                        Intent mainIntent = new Intent(getActivity(), CheckLabelActivity.class);
                        startActivityForResult(mainIntent, 12);
                    }
                });
            }else {
                hint_text.setVisibility(View.VISIBLE);
                recyclerview_label.setVisibility(View.GONE);
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1://拍照
                    File photoFile = null;
                    try {
                        photoFile = new File(photoPath); // 将路径转换为file对象
                        // The compressed image comes from photoPath. If compression
                        // throws, photoFile keeps the File built from photoPath, or stays null if
                        // that also failed.
                        photoFile = PhotoUtils.compressImage(photoFile.getPath(), 1200);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // photoFile is null when both building and compressing failed.
                    ini_CompressUtils(getActivity(), photoFile);
                    break;

            }

        }
    }

    /**
     * Sends the photo to /api/app/imagesOCR and lists the phone numbers the reply returns. Retry
     * takes a new photo; import asks for a file name and posts the numbers to recognitionImport,
     * whose reply onSuccess handles. list_phone is cleared first, so import is refused until OCR
     * has returned numbers.
     */
    private void ini_CompressUtils(Context context, File bitmap) {
        list_phone.clear();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.item_recognition_phone, null, false);
        popupWindow_Recognition = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow_Recognition.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_Recognition.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        CardView card = root.findViewById(R.id.recognition_card);
        ImageView delete = root.findViewById(R.id.recognition_ima_delete);
        ImageView ima = root.findViewById(R.id.recognition_ima_preview_ima);
        TextView text = root.findViewById(R.id.recognition_ima_preview_text);
        RecyclerView recyc = root.findViewById(R.id.recognition_ima_recyc);
        Button chongshi = root.findViewById(R.id.recognition_ima_reset);
        Button toleadbtn = root.findViewById(R.id.recognition_ima_btn);
        card.setOnClickListener(v -> {
        });
        toleadbtn.setText("导入二级文件");
        chongshi.setOnClickListener(v -> {
            popupWindow_Recognition.dismiss();
            File takePhotoDir = new File(Constant22.photo_path);
            if (!takePhotoDir.exists()) {
                takePhotoDir.mkdirs();
            }
            String photoName = System.currentTimeMillis() + ".jpg";
            photoPath = Constant22.photo_path + "/" + photoName;
            File photoFile = new File(Constant22.photo_path, photoName);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(photoFile));
            startActivityForResult(intent, 1);
        });

        toleadbtn.setOnClickListener(v -> {
            if (list_phone.size() == 0) {
                Toast.makeText(context, "没有识别到数据,不可导入", Toast.LENGTH_SHORT).show();
            } else {
                popupWindow_tolead_twofile = new Dialog(this.getActivity());
                popupWindow_tolead_twofile = new Dialog(this.getContext(), R.style.custom_dialog);
                popupWindow_tolead_twofile.setOwnerActivity(this.getActivity());
                popupWindow_tolead_twofile.setContentView(R.layout.item_tolead_twofile);
                View view = LayoutInflater.from(this.getContext()).inflate(R.layout.item_tolead_twofile, null);
                EditText edittext = view.findViewById(R.id.tolead_edit);
                TextView close = view.findViewById(R.id.tolead_canle_btn);
                TextView sure = view.findViewById(R.id.tolead_sure_btn);
                close.setOnClickListener(view1 -> {
                    popupWindow_tolead_twofile.dismiss();
                });
                sure.setOnClickListener(view2 -> {
                    if (edittext.getText().toString().isEmpty()) {
                        Toast.makeText(getActivity(), "文件名称不可以为空", Toast.LENGTH_SHORT).show();
                    } else {
                        Map<String, Object> mapPar = new HashMap<>();
                        mapPar.put("phones", list_phone);
                        mapPar.put("fileName", edittext.getText().toString());
                        mapPar.put("userId", SPUtils.getStringFromSP("userid"));
                        mPresenter.startpostInfoHava("api/customer/recognitionImport", RecognitionImportBean.class, mapPar);
                    }
                });
                popupWindow_tolead_twofile.setContentView(view);
                popupWindow_tolead_twofile.setCancelable(false);
                popupWindow_tolead_twofile.setCanceledOnTouchOutside(false);
                popupWindow_tolead_twofile.show();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyc.setLayoutManager(manager);
        Map<String, RequestBody> mapPar = new HashMap<>();
        mapPar.put("filename", RequestBodyUtil.toRequestBody(bitmap.getName()));
        mapPar.put("name", RequestBodyUtil.toRequestBody("file"));
        Map<String, Object> header = new HashMap<>();
        header.put("x-user-id", SPUtils.getStringFromSP("userid"));
        NetUtil22 netUtil = NetUtil22.getInstance();
        NetUtil22.NetCallBack netCallBack = new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof OcrPhoneBean) {
                    OcrPhoneBean bean = (OcrPhoneBean) object;
                    if (bean.getCode() == 200) {
                        // list_phone is replaced by the server's list, which the import button
                        // sends as phones.
                        list_phone = bean.getData();
                        if (list_phone.size() == 0) {
                            Toast.makeText(context, "没有识别到内容,请重新识别", Toast.LENGTH_SHORT).show();
                        } else {
                            text.setText("共识别出" + list_phone.size() + "个电话号码");
                            Recognition_Phone_Adapter adapter = new Recognition_Phone_Adapter(list_phone, context);
                            recyc.setAdapter(adapter);
                        }
                    }
                }
                // The photo is deleted after any successful reply, whatever its code; on failure
                // it stays.
                FileUtil.deleteFile(bitmap);
            }

            @Override
            public void onError(String msg) {

            }
        };
        netUtil.postInfoParMapHeaderMap("/api/app/imagesOCR", OcrPhoneBean.class, bitmap, mapPar, header, netCallBack);
        delete.setOnClickListener(v -> popupWindow_Recognition.dismiss());
        Glide.with(context).load(bitmap.getPath()).into(ima);
        Pop_Utils pop_utils = new Pop_Utils();
        popupWindow_Recognition.setOnDismissListener(() -> popupWindow_Recognition.dismiss());
        pop_utils.setPopupDis(popupWindow_Recognition, root, this.getActivity());
        View parent = LayoutInflater.from(context).inflate(R.layout.item_recognition_phone, null);
        popupWindow_Recognition.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow_Recognition.setTouchable(true);
    }

    /**
     * Returns the 32-character uppercase hex MD5 of the UTF-8 bytes, or an empty string if hashing
     * throws. Each byte gives two digits, high nibble first; the & 0xf drops the sign bits that
     * >>> keeps from the int promotion, so byte 0xA3 becomes "A3".
     */
    public static final String MD5(String s) {
        char hexDigits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] btInput = s.getBytes("utf-8");
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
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

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected int Layout() {
        return R.layout.activity_customer_list_axb_fragment;
    }

    /**
     * 拨号状态监听
     */
    private class PhoneCallListener extends PhoneStateListener {
        /**
         * Turns call states into the post-call flow. OFFHOOK of an app-triggered call shows the
         * float window for data[phonei] and marks the call as seen; IDLE after any OFFHOOK, while
         * is_myself_dail is set, opens the result dialog. Incoming calls produce the same states,
         * and only these flags tell them apart.
         */
        String LOG_TAG = "LOGGING_123";

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
                //接通 or 主动拨出
                Log.i("aaa", "OFFHOOK:" + isAppTriggerCallAction);
                if (isAppTriggerCallAction) {
                    //悬浮框
                    if (phonei < data.size() && floatWindow != null) {
                        if (PermissionUtils.getAppOps(ReflectionUtils.getApplication())) {
                            if (floatWindow != null && !Build.MODEL.toUpperCase().equals("VIVO Y66") && SPUtils.getStringFromSP("floatiwndow_type").equals("true")) {
                                floatWindow.hideFloatWindow();
                                floatWindow_str = "";
                                if (data.get(phonei).getAttribute1() != null) {
                                    floatWindow_str = floatWindow_str + "\n" + data.get(phonei).getAttribute1().getLabel() + ":" + data.get(phonei).getAttribute1().getValue();
                                }
                                if (data.get(phonei).getAttribute2() != null) {
                                    floatWindow_str = floatWindow_str + "\n" + data.get(phonei).getAttribute2().getLabel() + ":" + data.get(phonei).getAttribute2().getValue();
                                }
                                if (data.get(phonei).getAttribute3() != null) {
                                    floatWindow_str = floatWindow_str + "\n" + data.get(phonei).getAttribute3().getLabel() + ":" + data.get(phonei).getAttribute3().getValue();
                                }
                                if (data.get(phonei).getAttribute4() != null) {
                                    floatWindow_str = floatWindow_str + "\n" + data.get(phonei).getAttribute4().getLabel() + ":" + data.get(phonei).getAttribute4().getValue();
                                }
                                if (data.get(phonei).getAttribute5() != null) {
                                    floatWindow_str = floatWindow_str + "\n" + data.get(phonei).getAttribute5().getLabel() + ":" + data.get(phonei).getAttribute5().getValue();
                                }
                                Log.e("aaa", "floatWindow_Str" + floatWindow_str);
                                // A blank customer name is shown as 未知.
                                if (data.get(phonei).getCustomerName().trim().isEmpty()) {
                                    floatWindow.initFloatWindow("未知", "备注:" + data.get(phonei).getRemark() + floatWindow_str);
                                } else {
                                    floatWindow.initFloatWindow(data.get(phonei).getCustomerName(), "备注:" + data.get(phonei).getRemark() + floatWindow_str);
                                }
                                floatWindow.showFloatWindow();
                            }
                        }

                    }

                    isSystemReleaseCallAction = true;
                }
                isPhoneCalling_list = true;
            }

            if (TelephonyManager.CALL_STATE_IDLE == state) {

                // Every idle state closes the sync spinner, even when no call was in progress.
                mProgressDialog.dismiss();
                //挂断
                Log.i("aaa", "isPhoneCalling_list:" + isAppTriggerCallAction + is_myself_dail);
                if (isPhoneCalling_list && is_myself_dail) {
                    is_leave_details = true;
                    ini_dial_code();
                    // Cleared so a later idle without a new bridged call does not open another
                    // dialog.
                    is_myself_dail = false;
                    if (floatWindow != null) {
                        if (PermissionUtils.getAppOps(ReflectionUtils.getApplication())) {
                            floatWindow.hideFloatWindow();
                        }

                    }
                }
                // Reset on every idle, so the next dialog needs a new OFFHOOK first.
                isPhoneCalling_list = false;
            }
        }
    }

    public void putFile(int durationTime, File recordFile, long time, String phoneNumber) {

    }

    /**
     * Shows the chosen shared file's rows in the sync popup. The callback classes below hold
     * explicit parent references in a chain, and each reaches the fragment through it, e.g.
     * parent.parent.fragment.
     */
    static class CustomerListSyncFileCallback implements NetUtil22.NetCallBack {
        CustomerListSyncFileCallback(final Customer_List_Axb_Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(Object data) {
            // Casts without a type check, so the reply must be a RecycleFileBean.
            Sync_Customer_File_Adapter sync_customer_file_adapter = new Sync_Customer_File_Adapter(((RecycleFileBean) data).getData(), fragment.getActivity());
            fragment.recyc_sync_file.setAdapter(sync_customer_file_adapter);
            sync_customer_file_adapter.setThread_fileCallBack(new CustomerListSyncFileRowCallback(this, data));
        }

        @Override
        public void onError(String data) {

        }

        final Customer_List_Axb_Fragment fragment;
    }

    static class CustomerListSyncFileRowCallback implements Sync_Customer_File_Adapter.Thread_FileCallBack {
        /**
         * fileBean is the RecycleFileBean reply and position picks the row whose id and count the
         * claim uses.
         */
        CustomerListSyncFileRowCallback(final CustomerListSyncFileCallback parent, final Object fileBean) {
            this.parent = parent;
            this.fileBean = fileBean;
        }

        @Override
        public void onclick(int position) {

        }

        @Override
        public void ongetclcik(int position) {
            //领取
            Customer_List_Axb_Fragment fragment = parent.fragment;
            fragment.popupWindow_sync_thread.dismiss();
            ScreenUtils.backgroundAlpha(0.5f, fragment.getActivity());//0.0-1.0
            LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.item_get_pool, null, false);
            fragment.popupWindow_get_pool = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            fragment.popupWindow_get_pool.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            fragment.popupWindow_get_pool.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            RelativeLayout rl = layout.findViewById(R.id.rl);
            RecyclerView recyclerNum = layout.findViewById(R.id.recyc_num);
            LinearLayout out = layout.findViewById(R.id.out);
            EditText getNum = layout.findViewById(R.id.getnum);
            Button getbtn = layout.findViewById(R.id.getbtn);
            recyclerNum.setLayoutManager(new FlexboxLayoutManager(fragment.getActivity()));
            fragment.liststr.clear();
            fragment.liststr.add("50");
            fragment.liststr.add("100");
            fragment.liststr.add("200");
            fragment.liststr.add("300");
            fragment.liststr.add("500");
            fragment.liststr.add("1000");
            fragment.liststr.add("2000");
            fragment.liststr.add("3000");
            fragment.liststr.add("5000");
            GetPoolAdapter getPoolAdapter = new GetPoolAdapter(fragment.liststr, fragment.getActivity());
            recyclerNum.setAdapter(getPoolAdapter);
            getPoolAdapter.setStrCallBack(new CustomerListSyncPresetCallback(this, position, getNum));
            getNum.setInputType(InputType.TYPE_CLASS_NUMBER);
            getNum.addTextChangedListener(new CustomerListSyncAmountWatcher(this, recyclerNum, getNum, position));
            rl.setOnClickListener(v -> {

            });
            out.setOnClickListener(v -> {
                ScreenUtils.backgroundAlpha(1.0f, fragment.getActivity());//0.0-1.0
                fragment.popupWindow_get_pool.dismiss();
            });
            getbtn.setOnClickListener(v -> {
                // A claim needs either text in the box or a chosen preset. With an empty box the
                // chosen preset is sent as collect.
                if (getNum.getText().toString().isEmpty() && fragment.get_pool_num == 0) {
                    ToastUtils.showToast("领取条数不可以为空");
                } else if (!getNum.getText().toString().isEmpty()) {
                    // A typed amount is checked against the row's unclaimed count, e.g. with count
                    // 150, typing 200 is refused and 100 is sent as collect. Integer.valueOf
                    // throws for numbers beyond int range.
                    int CS = Integer.valueOf(getNum.getText().toString());
                    if (CS > ((RecycleFileBean) fileBean).getData().get(position).getCount()) {
                        ToastUtils.showToast("你的可用额度不足,当前未领取数据为:" + ((RecycleFileBean) fileBean).getData().get(position).getCount() + "条");
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("highSeasDataId", ((RecycleFileBean) fileBean).getData().get(position).getId());
                        map.put("collect", Integer.valueOf(getNum.getText().toString()));
                        map.put("userId", SPUtils.getStringFromSP("userid"));
                        NetUtil22.getInstance().postInfoHava1("/api/customer/appCustomerCollection", AppCustomerCollectionBean.class,
                                map, "", new CustomerListSyncClaimCallback(this));
                    }
                } else if (getNum.getText().toString().isEmpty() && fragment.get_pool_num != 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("highSeasDataId", ((RecycleFileBean) fileBean).getData().get(position).getId());
                    map.put("collect", fragment.get_pool_num);
                    map.put("userId", SPUtils.getStringFromSP("userid"));
                    NetUtil22.getInstance().postInfoHava1("/api/customer/appCustomerCollection", AppCustomerCollectionBean.class,
                            map, "", new CustomerListSyncPresetClaimCallback(this));
                }
            });
            View rootview = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.popuwindow_utils, null);
            fragment.popupWindow_get_pool.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
            fragment.popupWindow_get_pool.setTouchable(true);
        }

        final Object fileBean;
        final CustomerListSyncFileCallback parent;
    }

    /**
     * Preset tap: stores the amount in get_pool_num and writes it into the box, warning when it
     * exceeds the row's count. setText reports at least two added characters, not one, so the
     * watcher does not reset get_pool_num, and the claim button then takes the typed-amount path
     * with its count check.
     */
    static class CustomerListSyncPresetCallback implements GetPoolAdapter.StrCallBack {
        final EditText getNum;
        final int position;

        CustomerListSyncPresetCallback(final CustomerListSyncFileRowCallback parent, final int position,
                                          final EditText getNum) {
            this.parent = parent;
            this.position = position;
            this.getNum = getNum;
        }

        @Override
        public void click(int pos) {
            Customer_List_Axb_Fragment fragment = parent.parent.fragment;
            fragment.get_pool_num = Integer.valueOf(fragment.liststr.get(pos));
            if (Integer.valueOf(fragment.liststr.get(pos)) > ((RecycleFileBean) parent.fileBean).getData().get(position).getCount()) {
                getNum.setText("" + fragment.liststr.get(pos));
                ToastUtils.showToast("你的可用额度不足,当前未领取数据为:" + ((RecycleFileBean) parent.fileBean).getData().get(position).getCount() + "条");
            } else {
                getNum.setText(fragment.liststr.get(pos));
            }
        }

        final CustomerListSyncFileRowCallback parent;
    }

    /**
     * Watches the amount box. When exactly one character is added, as when typing a digit, it
     * swaps in a fresh preset adapter wired to CustomerListSyncTypedPresetCallback and resets
     * get_pool_num to 0. Deleting or pasting several characters leaves both as they were.
     */
    static class CustomerListSyncAmountWatcher implements TextWatcher {
        final RecyclerView recyclerNum;
        final EditText getNum;
        final int position;

        CustomerListSyncAmountWatcher(final CustomerListSyncFileRowCallback parent,
                                          final RecyclerView recyclerNum, final EditText getNum,
                                          final int position) {
            this.parent = parent;
            this.recyclerNum = recyclerNum;
            this.getNum = getNum;
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (count == 1) {
                Customer_List_Axb_Fragment fragment = parent.parent.fragment;
                GetPoolAdapter adapter = new GetPoolAdapter(fragment.liststr, fragment.getActivity());
                recyclerNum.setAdapter(adapter);
                adapter.setStrCallBack(new CustomerListSyncTypedPresetCallback(this));
                fragment.get_pool_num = 0;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        final CustomerListSyncFileRowCallback parent;
    }

    /**
     * Preset tap after typing: empties the box first (which adds no characters, so the watcher
     * keeps the value), then stores the preset. With the box empty, the claim button sends
     * get_pool_num, and this method only warns when the preset exceeds the count.
     */
    static class CustomerListSyncTypedPresetCallback implements GetPoolAdapter.StrCallBack {
        CustomerListSyncTypedPresetCallback(final CustomerListSyncAmountWatcher parent) {
            this.parent = parent;
        }

        @Override
        public void click(int pos) {
            Customer_List_Axb_Fragment fragment = parent.parent.parent.fragment;
            parent.getNum.setText("");
            fragment.get_pool_num = Integer.valueOf(fragment.liststr.get(pos));
            if (Integer.valueOf(fragment.liststr.get(pos)) > ((RecycleFileBean) parent.parent.fileBean).getData().get(parent.position).getCount()) {
                ToastUtils.showToast("你的可用额度不足,当前未领取数据为:" + ((RecycleFileBean) parent.parent.fileBean).getData().get(parent.position).getCount() + "条");
            }
        }

        final CustomerListSyncAmountWatcher parent;
    }

    /**
     * Claim reply for a typed amount: restores the background, shows the server message and closes
     * the popup; code 200 also shows the success dialog. Failures leave the popup open.
     */
    static class CustomerListSyncClaimCallback implements NetUtil22.NetCallBack {
        CustomerListSyncClaimCallback(final CustomerListSyncFileRowCallback parent) {
            this.parent = parent;

        }

        @Override
        public void onSuccess(Object data) {
            if (data instanceof AppCustomerCollectionBean) {
                Customer_List_Axb_Fragment fragment = parent.parent.fragment;
                ScreenUtils.backgroundAlpha(1.0f, fragment.getActivity());//0.0-1.0
                AppCustomerCollectionBean dataBean = (AppCustomerCollectionBean) data;
                ToastUtils.showToast(dataBean.getMessage());
                fragment.popupWindow_get_pool.dismiss();
                if (dataBean.getCode() == 200) {
                    fragment.ini_Get_Success();
                }
            }
        }

        @Override
        public void onError(String data) {

        }

        final CustomerListSyncFileRowCallback parent;
    }

    /**
     * Claim reply for a preset amount; it handles the reply the same way as the typed-amount
     * callback.
     */
    static class CustomerListSyncPresetClaimCallback implements NetUtil22.NetCallBack {
        CustomerListSyncPresetClaimCallback(final CustomerListSyncFileRowCallback parent) {
            this.parent = parent;

        }

        @Override
        public void onSuccess(Object data) {
            if (data instanceof AppCustomerCollectionBean) {
                Customer_List_Axb_Fragment fragment = parent.parent.fragment;
                ScreenUtils.backgroundAlpha(1.0f, fragment.getActivity());//0.0-1.0
                AppCustomerCollectionBean dataBean = (AppCustomerCollectionBean) data;
                ToastUtils.showToast(dataBean.getMessage());
                fragment.popupWindow_get_pool.dismiss();
                if (dataBean.getCode() == 200) {
                    fragment.ini_Get_Success();
                }
            }
        }

        @Override
        public void onError(String data) {

        }

        final CustomerListSyncFileRowCallback parent;
    }
}
