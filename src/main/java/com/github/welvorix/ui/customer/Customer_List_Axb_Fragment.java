package com.github.welvorix.ui.customer;

import android.app.Dialog;
import android.app.Instrumentation;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import soup.neumorphism.NeumorphCardView;

public class Customer_List_Axb_Fragment extends BaseFragment22 implements View.OnClickListener {
    private Button btn_call_next;
    @BindView(R.id.all_Check)
    CheckBox all_Check;
    private TextView all_text;
    private Button all_btn;
    @BindView(R.id.recyc)
    RecyclerView recyc;
    private String tvtitle = "";
    private String tvname = "";
    private String label = "";
    List<String> list_label = new ArrayList<>();
    //自己拨打电话
    boolean is_myself_dail = false;

    public static final int TAKE_PHOTO = 1;
    private Dialog Dialog_Delete_TwoFile;
    @BindView(R.id.back_Check)
    CheckBox back_Check;
    private int btn_call_next_for;
    private int btn_call_next_num;
    private long callDate;
    private String crm;
    private List<Phone_statusBean.DataDTO> data;
    private Phone_statusBean.DataDTO dataDTO_long;
    @BindView(R.id.derive_date)
    LinearLayout derive_date;
    private Dialog dia;
    private Dialog dia_null_file;
    private Dialog dialog_black_number;
    private long dialtime;
    private Disposable disposable;
    private EditText et_remark;
    private File file;
    private File_Two_Adapter file_two_adapter;
    private String filename;
    private String filepath;
    private int filesize;
    private FloatWindow floatWindow;
    private String floatWindow_str;
    private TextView hint_text;
    private String id_;
    private int intervaltime;
    private boolean is_addself;
    private boolean is_automatic;
    private boolean is_dialog_more;
    @BindView(R.id.iv_auto)
    MoveScaleRotateView iv_auto;
    @BindView(R.id.iv_excel)
    MoveScaleRotateView iv_excel;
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
    LinearLayout ll_screen;
    private LoadUtil loadUtil;
    private LoadUtil2 loadUtil2;
    private ProgressDialog mProgressDialog;
    private Map<String, String> map111;
    @BindView(R.id.mennu_ima)
    MoveScaleRotateView mennu_ima;
    private String newFilePath;
    @BindView(R.id.no_ima)
    ImageView no_ima;
    private PhoneCallListener phoneListener;
    private PhoneRecordPresenterImpl phoneRecordPresenter;
    private Phone_Adapter phone_adapter;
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
    private String status = "0";
    private String editstr = "";
    List<File> list = new ArrayList<>();
    List<File> list_search = new ArrayList<>();
    String normalFileId = "";
    private String phoneNumber = "";
    boolean isAppTriggerCallAction = false;
    boolean isSystemReleaseCallAction = false;
    int phonei = 0;
    boolean is_candial = false;
    private int duration = 0;
    private boolean is_next_num = false;
    private String longPhoneText = "";
    private String phonestatusstr2 = "";
    private String intentionstr2 = "";
    private String timelengthstr2 = "";
    private String remarkstr2 = "";
    private long outnum = 0L;
    int indexSize = 1;
    int pageSize = 40;
    private String dial_progress = "";
    private boolean is_dialog_permission = false;
    private int isSystemDialogCanle = 0;
    private double newtime = 0.0;
    private int is_scope = 0;
    CompositeDisposable compositeDisposableLong = new CompositeDisposable();
    private int durationTime = 0;
    List<String> list_phone = new ArrayList<>();
    private boolean is_leave_details = true;
    int pageIndex = 1;
    private boolean crm_type = false;
    private String erRemark = "";
    private long system_call_date = 0L;
    private String customerName = "";
    private int REQUEST_CODE = 0;
    List<String> liststr = new ArrayList<>();
    Integer get_pool_num = 0;
    private boolean isPhoneCalling_list = false;

    @Override
    protected void initView(View view) {

        //模拟点击屏幕原理是通过sendPointerSync方法来进行模拟的;新建一个线程用来模拟点击一个点（200, 200）
        new Thread(new Runnable()

        {
            @Override
            public void run() {
                try {
                    // sendPointerSync throws if called on the main thread and blocks until the app
                    // is idle, so the simulated tap runs on its own short-lived thread.
                    Instrumentation inst = new Instrumentation();
                    // The DOWN and UP at the same point (200, 200, in pixels) make one tap. With
                    // no delay between them, it lands on whatever view is there when the thread
                    // runs.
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

        // EventBus throws if the same subscriber registers twice, so initView may run again
        // without the check failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The dialog is built once and reused by handler case 1. The null check keeps an existing
        // instance when the view is recreated.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            // 设置ProgressDialog 为圆形进度条样式
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }



        // The listener and TelephonyManager are created together, so a non-null phoneListener
        // means telephonyManager is set too.
        if (phoneListener == null) {
            phoneListener = new PhoneCallListener();
            telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        }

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
        // The arguments must carry "status". The refresh listener calls status.equals, so a
        // missing value fails on the first refresh.
        status = getArguments().getString("status");


        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyc.setLayoutManager(manager);

        // The interval is read once here. Changes saved later take effect only when the view is
        // created again.
        intervaltime = SPUtils.getIntFromSP("intervaltime");
        Log.e("aaa", "intervaltime" + intervaltime);
        resolver = getActivity().getContentResolver();//通过Activity获取到resolver
    }

    @Override
    protected void startCoding() {

        refreshLayout.autoRefresh();
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter()).setOnRefreshListener(refreshlayout -> {
            // The header closes after 500 ms whether or not inilist has returned data.
            refreshlayout.finishRefresh(500);
            if (phone_adapter != null) {
                phone_adapter.show_View(false);
            }
            ll_Recovery.setVisibility(View.GONE);
            // Only status "0" shows the floating buttons. iv_excel and recog_ima are hidden for
            // other statuses but never re-shown here.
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
            // A pull-to-refresh restarts dialing from the first row and clears the in-progress
            // call flags.
            phonei = 0;
            isAppTriggerCallAction = false;
            isSystemReleaseCallAction = false;
            is_dialog_more = false;
            btn_call_next_for = 0;
            duration = 0;
            // is_next_num survives only a refresh that happens while is_candial is set. is_candial
            // is then cleared, so the next refresh resets both.
            if (!is_candial) {
                is_next_num = false;
            }
            is_candial = false;
            // Paging keeps indexSize at 1 and grows pageSize instead. Each load fetches the whole
            // list again from page 1.
            indexSize = 1;
            pageSize = 40;

            // The in-memory file id takes precedence over the saved one. If both are empty,
            // nothing is loaded and the list keeps its old rows.
            if (!normalFileId.isEmpty()) {
                inilist(normalFileId, indexSize);
            } else {
                if (!SPUtils.getStringFromSP("normalFileId").isEmpty()) {
                    inilist(SPUtils.getStringFromSP("normalFileId"), indexSize);
                }

            }
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            refreshlayout.finishLoadmore(500);

            if (phone_adapter != null) {
                phone_adapter.show_View(false);
            }
            ll_Recovery.setVisibility(View.GONE);

            // Loading more widens the single page: 40, then 80, then 120 rows, and the whole page
            // is fetched again each time.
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
     * Bound to the main looper, so every case may touch views even when the message is sent from a
     * background thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Cancelable so the user can dismiss the sync spinner if the sync never
                    // reports back.
                    mProgressDialog.setMessage("正在同步服务器数据");
                    mProgressDialog.setCancelable(true);
                    mProgressDialog.show();
                    break;
                case 2:

                    break;
                case 3:


                    // Zero means the countdown before the next automatic call has ended, so the
                    // number is dropped from the label.
                    if (btn_call_next_num == 0) {
                        btn_call_next.setText("拨打下一个");
                    } else {
                        btn_call_next.setText("拨打下一个" + btn_call_next_num);
                    }


                    if (btn_call_next_num == 0) {

                        if (updateDialog != null) {
                            updateDialog.dismiss();
                        }

                        // Reaching the last index of the current page ends that page. The event
                        // carries the saved file id, not the normalFileId field, and the list
                        // refreshes. data must be non-null here. With an empty list, size() - 1 is
                        // -1, which phonei never equals.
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
}
