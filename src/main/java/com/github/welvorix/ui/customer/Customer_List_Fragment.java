package com.github.welvorix.ui.customer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.CallLog;
import android.provider.MediaStore;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.dalnovel.phone.R;
import com.github.welvorix.adapter.CallLabelAdapter;
import com.github.welvorix.adapter.File_Two_Adapter;
import com.github.welvorix.adapter.File_listAdapter;
import com.github.welvorix.adapter.GetPoolAdapter;
import com.github.welvorix.adapter.Phone_Adapter;
import com.github.welvorix.adapter.Receive_File_Adapter;
import com.github.welvorix.adapter.Recognition_Phone_Adapter;
import com.github.welvorix.adapter.Sync_Customer_File_Adapter;
import com.github.welvorix.adapter.Sync_File_Adapter;
import com.github.welvorix.bean.AppCustomerCollectionBean;
import com.github.welvorix.bean.Black_AddBean;
import com.github.welvorix.bean.Black_VerifyBean;
import com.github.welvorix.bean.CombinationBean;
import com.github.welvorix.bean.Delete_NumberBean;
import com.github.welvorix.bean.EditBean;
import com.github.welvorix.bean.Event_FileBean;
import com.github.welvorix.bean.FileTwoBean;
import com.github.welvorix.bean.FileTwoBean2;
import com.github.welvorix.bean.OcrPhoneBean;
import com.github.welvorix.bean.PhoneFileBean;
import com.github.welvorix.bean.Phone_MessageBean;
import com.github.welvorix.bean.Phone_statusBean;
import com.github.welvorix.bean.ReceiveBean;
import com.github.welvorix.bean.ReceiveFileBean;
import com.github.welvorix.bean.RecognitionImportBean;
import com.github.welvorix.bean.RecycleFileBean;
import com.github.welvorix.bean.Record_FileBean;
import com.github.welvorix.bean.SjtxFiltrationBean;
import com.github.welvorix.bean.VipTypeBean;
import com.github.welvorix.mvp.Constant22;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseFragment22;
import com.github.welvorix.ui.autophoto.TakePhoto;
import com.github.welvorix.ui.client_admin.Client_Admin_Add_Activity;
import com.github.welvorix.ui.vip.RenewIndexActivity;
import com.github.welvorix.utils.ApkVersionCodeUtils;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.DeviceInfoUtils;
import com.github.welvorix.utils.DialerHelper;
import com.github.welvorix.utils.Dp_Px_Util;
import com.github.welvorix.utils.FileChooseUtil;
import com.github.welvorix.utils.FileUtil;
import com.github.welvorix.utils.FileUtils;
import com.github.welvorix.utils.FileUtils2;
import com.github.welvorix.utils.FloatWindow;
import com.github.welvorix.utils.IPTools;
import com.github.welvorix.utils.LoadUtil;
import com.github.welvorix.utils.LoadUtil2;
import com.github.welvorix.utils.MoveScaleRotateView;
import com.github.welvorix.utils.PermissionUtils;
import com.github.welvorix.utils.PhotoUtils;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.PutMessageUtils;
import com.github.welvorix.utils.RecordHintUtil;
import com.github.welvorix.utils.RecordPath;
import com.github.welvorix.utils.RequestBodyUtil;
import com.github.welvorix.utils.ResourceUtils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.SystemUtil;
import com.github.welvorix.utils.TFUtils;
import com.github.welvorix.utils.Text_Search_Utils;
import com.github.welvorix.utils.TimeUtils;
import com.github.welvorix.utils.ToastUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
 * One call-state page of CustomerFragment (argument "status": "0" not called, "1" not connected,
 * "2" connected, "3" all) listing the numbers of the chosen number file (SPUtils normalFileId).
 * It is the non-AXB twin of Customer_List_Axb_Fragment: every dial passes the pre-dial gate
 * (/api/blackList/verify3, then /api/app/sjtxFiltration) and goes out through the phone's own
 * dialer; after the call a result dialog uploads the record (/api/app/upload) and the newest
 * local recording (/files). Batch mode dials down the page with a countdown between numbers.
 */
public class Customer_List_Fragment extends BaseFragment22 implements View.OnClickListener {
    @BindView(R.id.no_ima)
    ImageView no_ima;
    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyc)
    RecyclerView recyc;
    @BindView(R.id.iv_sync)
    MoveScaleRotateView iv_sync;//同步
    @BindView(R.id.iv_auto)
    MoveScaleRotateView iv_auto;//自动
    @BindView(R.id.iv_excel)
    MoveScaleRotateView iv_excel;//导入
    @BindView(R.id.recog_ima)
    MoveScaleRotateView recog_ima;//识别
    @BindView(R.id.mennu_ima)
    MoveScaleRotateView mennu_ima;//菜单
    @BindView(R.id.ll_dial_num)
    NeumorphCardView ll_dial_num;
    @BindView(R.id.listSize)
    TextView listSize;
    @BindView(R.id.derive_date)
    LinearLayout derive_date;//导出
    @BindView(R.id.ll_screen)
    LinearLayout ll_screen;//筛选
    @BindView(R.id.ll_Recovery)
    NeumorphCardView ll_Recovery;
    @BindView(R.id.all_Check)
    CheckBox all_Check;
    @BindView(R.id.back_Check)
    CheckBox back_Check;
    @BindView(R.id.recovery_True)
    Button recovery_True;
    @BindView(R.id.recovery_Cancel)
    Button recovery_Cancel;
    @BindView(R.id.main_button)
    View mainButton;
    @BindView(R.id.ll_menu_back)
    LinearLayout ll_menu_back;
    @BindView(R.id.menu_container)
    View menuContainer;
    @BindView(R.id.button_icon)
    ImageView buttonIcon;
    @BindView(R.id.menu_auto)
    LinearLayout menu_auto;
    @BindView(R.id.menu_allData)
    LinearLayout menu_allData;
    @BindView(R.id.menu_ima)
    LinearLayout menu_ima;

    private Button btn_call_next;
    private TextView all_text;
    private Button all_btn;
    private LinearLayout ll_all;
    private ImageView all_delete;
    private String tvname = "";
    private String label = "";
    List<String> list_label = new ArrayList<>();
    boolean is_myself_dail = false;//是否是自己点击拨打个人电话
    private Dialog Dialog_Delete_TwoFile;
    /**
     * Upper bound of the countdown loop; 0 stops it at its next check, which is how every manual
     * action cancels the automatic next call.
     */
    private int btn_call_next_for;
    /**
     * Remaining countdown ticks; the record is uploaded when this reaches exactly 0.
     */
    private int btn_call_next_num;
    private long callDate;
    private String crm;
    /**
     * The rows of the page, dialled in batch mode from phonei on.
     */
    private List<Phone_statusBean.DataDTO> data;
    /**
     * The row of a single dial (call icon or long-press menu).
     */
    private Phone_statusBean.DataDTO dataDTO_long;
    private Dialog dia;
    private Dialog dia_null_file;
    private Dialog dialog_black_number;
    /**
     * When the dial started (ms); the newest call-log row counts as this call when it is at most 3 s
     * older.
     */
    private long dialtime;
    private Disposable disposable;
    private EditText et_remark;
    /**
     * The recording found after the call (uploaded to /files), or the exported spreadsheet.
     */
    private File file;
    private File_Two_Adapter file_two_adapter;
    private List<FileTwoBean.DataDTO> fileTwoList = new ArrayList<>();
    private String filepath;
    private FloatWindow floatWindow;
    private String floatWindow_str;
    private TextView hint_text;
    /**
     * _id of the pre-call record; the record after the call updates it.
     */
    private String id_;
    private int intervaltime;
    private boolean is_addself;
    private boolean is_automatic;//是否自动跳转拨打电话
    /**
     * True while dialling down data (batch), false for a single call of dataDTO_long.
     */
    private boolean is_dialog_more;
    private LoadUtil loadUtil;
    private LoadUtil2 loadUtil2;
    private ProgressDialog mProgressDialog;
    private String newFilePath;
    private PhoneCallListener phoneListener;
    private Phone_Adapter phone_adapter;
    String photoPath;
    private PopupWindow popupWindow_Recognition;
    PopupWindow popupWindow_Recognition_style;
    private PopupWindow popupWindow_date;
    private PopupWindow popupWindow_delete_long;
    private PopupWindow popupWindow_department;
    private PopupWindow popupWindow_filelist;
    private PopupWindow popupWindow_filtration;
    PopupWindow popupWindow_get_three_vip;
    PopupWindow popupWindow_get_pool;
    PopupWindow popupWindow_sync_thread;
    private PopupWindow popupWindow_menu;
    private PopupWindow popupWindow_recyc_receive;
    private Dialog popupWindow_tolead_twofile;
    private RecyclerView recyc_receive_file;
    RecyclerView recyclerView;
    private RecyclerView recyclerView_two_file;
    private RecyclerView recyclerview_label;
    private SmartRefreshLayout refreshLayou_file_two;
    ContentResolver resolver;
    private Spinner spinner;
    private TelephonyManager telephonyManager;
    private long time;
    private TextView tv_duration;
    private Dialog updateDialog;
    private View vPopupWindow;
    private String status = "0";
    private String editstr = "";
    List<File> list = new ArrayList<>();
    List<File> list_search = new ArrayList<>();
    String normalFileId = "";
    private String phoneNumber = "";
    boolean isAppTriggerCallAction = false;
    boolean isSystemReleaseCallAction = false;
    /**
     * Index in data of the number being dialled or checked; shown one-based.
     */
    int phonei = 0;
    boolean is_candial = false;
    private int duration = 0;
    private boolean is_next_num = false;//打完一页，是否自动拨打下一页
    private String longPhoneText = "";
    private String phonestatusstr2 = "";
    private String intentionstr2 = "";
    private String timelengthstr2 = "";
    private String remarkstr2 = "";
    int indexSize = 1;
    int pageSize = 40;
    private String dial_progress = "";
    /**
     * Time of the last next-call press or label/customer action; a press within 2 s of it uploads
     * nothing.
     */
    private double newtime = 0.0;
    private int is_scope = 0;
    CompositeDisposable compositeDisposableLong = new CompositeDisposable();
    /**
     * Call duration in ms (the call log's seconds times 1000).
     */
    private int durationTime = 0;
    List<String> list_phone = new ArrayList<>();
    private boolean is_leave_details = true;
    int pageIndex = 1;
    private boolean crm_type = false;
    private String erRemark = "";
    /**
     * Call-log DATE of the row taken for this call, sent as callDate.
     */
    private long system_call_date = 0L;
    private String customerName = "";
    private int REQUEST_CODE = 0;
    private boolean isPhoneCalling_list = false;
    private boolean isMenuOpen = false;

    @Override
    protected void initView(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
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
        // CustomerFragment hands each page its position as "status".
        status = getArguments().getString("status");

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyc.setLayoutManager(manager);

        intervaltime = SPUtils.getIntFromSP("intervaltime");
        resolver = getActivity().getContentResolver();
    }

    @Override
    protected void startCoding() {
        refreshLayout.autoRefresh();
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter()).setOnRefreshListener(refreshlayout -> {
            refreshlayout.finishRefresh(500);
            if (phone_adapter != null) {
                phone_adapter.show_View(false);
            }
            ll_Recovery.setVisibility(View.GONE);
            showDialTools(status.equals("0"));
            phonei = 0;
            isAppTriggerCallAction = false;
            isSystemReleaseCallAction = false;
            is_dialog_more = false;
            btn_call_next_for = 0;
            duration = 0;
            if (!is_candial) {
                is_next_num = false;
            }
            is_candial = false;
            indexSize = 1;
            pageSize = 40;
            if (!normalFileId.isEmpty()) {
                inilist(normalFileId, indexSize);
            } else if (!SPUtils.getStringFromSP("normalFileId").isEmpty()) {
                inilist(SPUtils.getStringFromSP("normalFileId"), indexSize);
            }
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            refreshlayout.finishLoadmore(500);
            if (phone_adapter != null) {
                phone_adapter.show_View(false);
            }
            ll_Recovery.setVisibility(View.GONE);
            // Loading more widens the one page: 40, 80, 120 rows.
            pageSize += 40;
            if (!normalFileId.isEmpty()) {
                inilist(normalFileId, indexSize);
            } else if (!SPUtils.getStringFromSP("normalFileId").isEmpty()) {
                inilist(SPUtils.getStringFromSP("normalFileId"), indexSize);
            }
        });

        floatWindow = new FloatWindow(getActivity(), "", "");
    }

    /**
     * The floating tools (sync, auto dial, import, recognition, menu) belong to the not-called page.
     */
    private void showDialTools(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        iv_sync.setVisibility(visibility);
        iv_auto.setVisibility(visibility);
        mennu_ima.setVisibility(visibility);
        mainButton.setVisibility(visibility);
        if (!show) {
            iv_excel.setVisibility(View.GONE);
            recog_ima.setVisibility(View.GONE);
            showMenu(false);
        }
    }

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mProgressDialog.setMessage("正在同步服务器数据");
                    mProgressDialog.setCancelable(true);
                    mProgressDialog.show();
                    break;
                case 3:
                    if (btn_call_next_num == 0) {
                        btn_call_next.setText("拨打下一个");
                    } else {
                        btn_call_next.setText("拨打下一个" + btn_call_next_num);
                    }
                    if (btn_call_next_num == 0) {
                        if (updateDialog != null) {
                            updateDialog.dismiss();
                        }
                        if (phonei == data.size() - 1) {
                            ToastUtils.showToast("此页数据拨打完毕,可以继续拨打下一页");
                            EventBus.getDefault().post(new Event_FileBean(SPUtils.getStringFromSP("normalFileId")));
                            refreshLayout.autoRefresh();
                        }
                    }
                    break;
                case 4:
                    ToastUtils.showToast("暂无网络,请等待网络连接");
                    break;
                case 5:
                    btn_call_next.setText("拨打下一个");
                    break;
            }
        }
    };

    /*
     * 提供各种点击监听
     */
    private void initOnclik() {
        View.OnClickListener syncClick = v -> showFileList();
        View.OnClickListener autoClick = new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                ToastUtils.showToast("正在获取自动拨号数据...");
                if ((new Date().getTime() - newtime) > 2000) {
                    dialtime = new Date().getTime();
                    is_candial = true;
                    editstr = "";
                    is_automatic = true;
                    is_dialog_more = true;
                    if (data == null) {
                        Toast.makeText(getActivity(), "数据有误", Toast.LENGTH_SHORT).show();
                    } else if (data.size() == 0) {
                        Toast.makeText(getActivity(), "此页面暂无数据", Toast.LENGTH_SHORT).show();
                    } else if (phonei <= data.size() - 1) {
                        // The refresh reloads the page and its result starts dialling at row 0.
                        refreshLayout.autoRefresh();
                        is_next_num = true;
                    }
                    newtime = new Date().getTime();
                }
            }
        };
        View.OnClickListener menuClick = v -> showImportMenu();

        /*------------------------同步------------------------*/
        iv_sync.onFloatViewClick(syncClick);
        /*------------------------导入------------------------*/
        iv_excel.onFloatViewClick(v -> showImportFiles());
        /*------------------------自动拨号------------------------*/
        iv_auto.onFloatViewClick(autoClick);
        recog_ima.onFloatViewClick(v -> showRecognitionStyle());
        mennu_ima.onFloatViewClick(menuClick);
        /*------------------------筛选------------------------*/
        ll_screen.setOnClickListener(v -> EventBus.getDefault().post("筛选"));

        // the expandable menu: the main button opens it over a dimmed back, each entry closes it
        mainButton.setOnClickListener(v -> showMenu(!isMenuOpen));
        ll_menu_back.setOnClickListener(v -> showMenu(false));
        menu_auto.setOnClickListener(v -> {
            showMenu(false);
            autoClick.onClick(v);
        });
        menu_allData.setOnClickListener(v -> {
            showMenu(false);
            syncClick.onClick(v);
        });
        menu_ima.setOnClickListener(v -> {
            showMenu(false);
            menuClick.onClick(v);
        });

        /*------------------------导出------------------------*/
        derive_date.setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
            } else {
                JSONObject head2 = query(normalFileId.isEmpty() ? SPUtils.getStringFromSP("normalFileId") : normalFileId, indexSize, 10000);
                NetUtil22.getInstance().postInfoJson("/api/customer/findCallRecord2", Phone_statusBean.class, head2.toString(), new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        if (o instanceof Phone_statusBean) {
                            if (((Phone_statusBean) o).isSuccess()) {
                                List<Phone_statusBean.DataDTO> _data = ((Phone_statusBean) o).getData();
                                if (_data != null && !_data.isEmpty()) {
                                    final String f_head = "序号,国家,省,市,手机,客户,地址,备注,微信,Q号,行业,性别,年龄,称谓";
                                    FileUtils2.generateExcel(_data, f_head, new FileUtils2.SampleCallBack() {
                                        @Override
                                        public void onFinish(File result) {
                                            Toast.makeText(getActivity(), "导出文件的目录是" + result.toString(), Toast.LENGTH_LONG).show();
                                        }
                                    });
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

    private void showMenu(boolean open) {
        isMenuOpen = open;
        menuContainer.setVisibility(open ? View.VISIBLE : View.GONE);
        ll_menu_back.setVisibility(open ? View.VISIBLE : View.GONE);
        buttonIcon.setRotation(open ? 45f : 0f);
    }

    /**
     * The number files of the user (/api/customer/getNormalFileId); picking one shows its numbers.
     */
    private void showFileList() {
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
        refreshLayou_file_two.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayou_file_two.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayou_file_two.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter()).setOnRefreshListener(refreshlayout -> {
            pageIndex = 1;
            Map<String, Object> _map = new HashMap<>();
            _map.put("pageIndex", pageIndex);
            _map.put("userId", SPUtils.getStringFromSP("userid"));
            mPresenter.startgetInfoHavaToken("/api/customer/getNormalFileId", FileTwoBean.class, _map, "");
            refreshlayout.finishRefresh(500);
        });
        refreshLayou_file_two.setOnLoadmoreListener(refreshlayout -> {
            pageIndex++;
            Map<String, Object> map = new HashMap<>();
            map.put("userId", SPUtils.getStringFromSP("userid"));
            map.put("pageIndex", pageIndex);
            mPresenter.startgetInfoHavaToken("/api/customer/getNormalFileId", FileTwoBean.class, map, "");
            refreshLayou_file_two.finishLoadmore(500);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_two_file.setLayoutManager(layoutManager);
        Text_Search_Utils.textChangedListener(file_search_edit, file_delete_ima);
        file_delete_ima.setOnClickListener(view1 -> file_search_edit.setText(""));
        file_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", SPUtils.getStringFromSP("userid"));
                    map.put("name", file_search_edit.getText().toString());
                    pageIndex = 1;
                    mPresenter.startgetInfoHavaToken("/api/customer/getNormalFileId", FileTwoBean.class, map, "");
                }
                return false;
            }
        });
        delete_pop.setOnClickListener(view -> popupWindow_date.dismiss());
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_sync, null);
        popupWindow_date.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        popupWindow_date.setTouchable(true);
    }

    /**
     * Spreadsheets in the last used folder (WeChat, QQ or a picked one); a tap uploads the file
     * (/api/customer/phonesImport2) as a new number file.
     */
    private void showImportFiles() {
        ScreenUtils.backgroundAlpha(0.5f, getActivity());
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view1 = layoutInflater.inflate(R.layout.item_pop_path_list, null, false);
        popupWindow_filelist = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow_filelist.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_filelist.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView gather_back = view1.findViewById(R.id.gather_back);
        TextView name = view1.findViewById(R.id.name);
        recyclerView = view1.findViewById(R.id.recyclerView);
        ImageView hintima = view1.findViewById(R.id.hintima);
        EditText file_list_search_edit = view1.findViewById(R.id.file_list_search_edit);
        ImageView file_list_delete_ima = view1.findViewById(R.id.file_list_delete_ima);
        LinearLayout ll_qq = view1.findViewById(R.id.ll_qq);
        LinearLayout ll_wx = view1.findViewById(R.id.ll_wx);
        LinearLayout ll_file = view1.findViewById(R.id.ll_file);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        Text_Search_Utils.textChangedListener(file_list_search_edit, file_list_delete_ima);
        Glide.with(getActivity()).load(R.drawable.dengpao2).into(hintima);

        String wx = Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mm" + File.separator + "MicroMsg" + File.separator + "Download" + File.separator;
        String qq = Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mobileqq" + File.separator + "Tencent" + File.separator + "QQfile_recv" + File.separator;
        if (SPUtils.getStringFromSP("import_name").equals("qq")) {
            file_Path(qq, "");
            name.setText("从qq导入");
        } else if (SPUtils.getStringFromSP("import_name").equals("文件")) {
            file_Path(SPUtils.getStringFromSP("import_path"), "");
            name.setText("从文件导入");
        } else {
            file_Path(wx, "");
            name.setText("从微信导入");
        }
        ll_qq.setOnClickListener(v1 -> {
            file_Path(qq, "");
            name.setText("从qq导入");
            SPUtils.putString2SP("import_name", "qq");
            SPUtils.putString2SP("import_path", qq);
        });
        ll_wx.setOnClickListener(v1 -> {
            file_Path(wx, "");
            name.setText("从微信导入");
            SPUtils.putString2SP("import_name", "微信");
            SPUtils.putString2SP("import_path", wx);
        });
        ll_file.setOnClickListener(v1 -> {
            loadUtil2.Dialog_show(getActivity());
            name.setText("从文件导入");
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "*/*");
            startActivityForResult(intent, 13);
        });
        gather_back.setOnClickListener(v1 -> popupWindow_filelist.dismiss());
        hintima.setOnClickListener(v1 -> ini_dialog(getActivity()));
        file_list_delete_ima.setOnClickListener(view2 -> file_list_search_edit.setText(""));
        file_list_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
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
        Pop_Utils pop_utils = new Pop_Utils();
        pop_utils.poplisten(popupWindow_filelist, getActivity());
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_path_list, null);
        popupWindow_filelist.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        popupWindow_filelist.setTouchable(true);
        ini_dialog(getActivity());
    }

    /**
     * Number recognition: from a photo taken now (request 1, then /api/app/imagesOCR) or on the
     * live camera screen (TakePhoto); without the recognition service the renewal screen is offered.
     */
    private void showRecognitionStyle() {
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
        hand_recognition.setOnClickListener(v -> {
            takePhoto();
            popupWindow_Recognition_style.dismiss();
        });
        auto_recognition.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), TakePhoto.class);
            intent.putExtra("style", "auto");
            startActivity(intent);
            popupWindow_Recognition_style.dismiss();
        });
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

    /**
     * The system camera writes to photoPath; its result comes back with request code 1.
     */
    private void takePhoto() {
        File photoURI = new File(Constant22.photo_path);
        if (!photoURI.exists()) {
            photoURI.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        photoPath = Constant22.photo_path + "/" + fileName;
        File photo = new File(Constant22.photo_path, fileName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(photo));
        startActivityForResult(intent, 1);
    }

    /**
     * The import menu: photo recognition, spreadsheet, typed numbers, the high-seas pool.
     */
    private void showImportMenu() {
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
            if (SPUtils.getStringFromSP("text_vip").isEmpty() || Long.valueOf(SPUtils.getStringFromSP("text_vip")) == 0) {
                showRecognitionTrial();
            } else if (PermissionUtils.checkPermission(getActivity(), Manifest.permission.CAMERA)) {
                showRecognitionStyle();
            } else {
                PermissionUtils.requestCameraPermission(getActivity());
            }
        });
        ll_input.setOnClickListener(v1 -> {
            popupWindow_menu.dismiss();
            startActivity(new Intent(getActivity(), Manual_Import_Activity.class));
        });
        ll_file.setOnClickListener(v1 -> {
            popupWindow_menu.dismiss();
            showImportFiles();
        });
        Pop_Utils pop_utils_menu = new Pop_Utils();
        pop_utils_menu.poplisten(popupWindow_menu, getActivity());
        pop_utils_menu.setPopupDis(popupWindow_menu, view1, getActivity());
        View popupView_menu = LayoutInflater.from(getActivity()).inflate(R.layout.item_recognition_style, null);
        popupWindow_menu.showAtLocation(popupView_menu, Gravity.BOTTOM, 0, 0);
        popupWindow_menu.setTouchable(true);
    }

    /**
     * The company's high-seas files (/api/customer/recycleFile); picking one shows how many of its
     * numbers are left, and its claim button takes an amount of them (/api/customer/appCustomerCollection).
     */
    private void iniSync_Thread_File() {
        ScreenUtils.backgroundAlpha(0.5f, getActivity());
        View addView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_sync_customer_file, null, false);
        popupWindow_sync_thread = new PopupWindow(addView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow_sync_thread.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_sync_thread.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView recyc_sync_file = addView.findViewById(R.id.recyc_sync_file);
        ImageView out = addView.findViewById(R.id.out);
        recyc_sync_file.setLayoutManager(new LinearLayoutManager(getActivity()));
        out.setOnClickListener(view -> {
            popupWindow_sync_thread.dismiss();
            ScreenUtils.backgroundAlpha(1f, getActivity());
        });
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        NetUtil22.getInstance().postInfoHava1("/api/customer/recycleFile", RecycleFileBean.class, map, "", new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof RecycleFileBean) {
                    RecycleFileBean files = (RecycleFileBean) data;
                    Sync_File_Adapter adapter = new Sync_File_Adapter(files.getData(), getActivity());
                    recyc_sync_file.setAdapter(adapter);
                    adapter.setFile_twoCallBack(position -> {
                        Map<String, Object> one = new HashMap<>();
                        one.put("normalFileId", files.getData().get(position).getId());
                        one.put("userId", SPUtils.getStringFromSP("userid"));
                        NetUtil22.getInstance().postInfoHava1("/api/customer/recycleFile", RecycleFileBean.class, one, "", new NetUtil22.NetCallBack() {
                            @Override
                            public void onSuccess(Object rows) {
                                if (rows instanceof RecycleFileBean) {
                                    RecycleFileBean fileBean = (RecycleFileBean) rows;
                                    Sync_Customer_File_Adapter rowAdapter = new Sync_Customer_File_Adapter(fileBean.getData(), getActivity());
                                    recyc_sync_file.setAdapter(rowAdapter);
                                    rowAdapter.setThread_fileCallBack(new Sync_Customer_File_Adapter.Thread_FileCallBack() {
                                        @Override
                                        public void onclick(int position) {
                                        }

                                        @Override
                                        public void ongetclcik(int position) {
                                            showClaim(fileBean.getData().get(position));
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(String error) {
                                ToastUtils.showToast(error);
                            }
                        });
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
        popupWindow_sync_thread.setTouchable(true);
    }

    /**
     * The claim of one high-seas file: a preset or a typed amount, at most the numbers left.
     */
    private void showClaim(RecycleFileBean.DataDTO fileBean) {
        popupWindow_sync_thread.dismiss();
        ScreenUtils.backgroundAlpha(0.5f, getActivity());
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.item_get_pool, null, false);
        popupWindow_get_pool = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow_get_pool.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow_get_pool.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        RelativeLayout rl = layout.findViewById(R.id.rl);
        RecyclerView recyclerNum = layout.findViewById(R.id.recyc_num);
        LinearLayout out = layout.findViewById(R.id.out);
        EditText getNum = layout.findViewById(R.id.getnum);
        Button getbtn = layout.findViewById(R.id.getbtn);
        recyclerNum.setLayoutManager(new FlexboxLayoutManager(getActivity()));
        List<String> liststr = new ArrayList<>();
        Collections.addAll(liststr, "50", "100", "200", "300", "500", "1000", "2000", "3000", "5000");
        GetPoolAdapter getPoolAdapter = new GetPoolAdapter(liststr, getActivity());
        recyclerNum.setAdapter(getPoolAdapter);
        getPoolAdapter.setStrCallBack(pos -> {
            getNum.setText(liststr.get(pos));
            if (Integer.valueOf(liststr.get(pos)) > fileBean.getCount()) {
                ToastUtils.showToast("你的可用额度不足,当前未领取数据为:" + fileBean.getCount() + "条");
            }
        });
        getNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        rl.setOnClickListener(v -> {
        });
        out.setOnClickListener(v -> {
            ScreenUtils.backgroundAlpha(1.0f, getActivity());
            popupWindow_get_pool.dismiss();
        });
        getbtn.setOnClickListener(v -> {
            if (getNum.getText().toString().isEmpty()) {
                ToastUtils.showToast("领取条数不可以为空");
            } else if (Integer.valueOf(getNum.getText().toString()) > fileBean.getCount()) {
                ToastUtils.showToast("你的可用额度不足,当前未领取数据为:" + fileBean.getCount() + "条");
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("highSeasDataId", fileBean.getId());
                map.put("collect", Integer.valueOf(getNum.getText().toString()));
                map.put("userId", SPUtils.getStringFromSP("userid"));
                NetUtil22.getInstance().postInfoHava1("/api/customer/appCustomerCollection", AppCustomerCollectionBean.class, map, "", new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        if (data instanceof AppCustomerCollectionBean) {
                            ScreenUtils.backgroundAlpha(1.0f, getActivity());
                            ToastUtils.showToast(((AppCustomerCollectionBean) data).getMessage());
                            popupWindow_get_pool.dismiss();
                            if (((AppCustomerCollectionBean) data).getCode() == 200) {
                                TFUtils tfUtils = new TFUtils();
                                tfUtils.Popdia(getActivity(), "领取成功,请在所有数据查看", "取消", "知道了");
                                tfUtils.setCallBack(new TFUtils.CallBack() {
                                    @Override
                                    public void onCancle() {
                                    }

                                    @Override
                                    public void onOk() {
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(String data) {
                    }
                });
            }
        });
        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_utils, null);
        popupWindow_get_pool.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        popupWindow_get_pool.setTouchable(true);
    }

    /**
     * Without a recognition card the user may ask for the trial one (/api/orders/experienceMember).
     */
    private void showRecognitionTrial() {
        ScreenUtils.backgroundAlpha(0.5f, getActivity());
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view11 = layoutInflater.inflate(R.layout.item_get_three_vip, null, false);
        popupWindow_get_three_vip = new PopupWindow(view11, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow_get_three_vip.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_get_three_vip.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        TextView btn_cancle = view11.findViewById(R.id.btn_cancle);
        TextView btn_getvip = view11.findViewById(R.id.btn_getvip);
        btn_cancle.setOnClickListener(v2 -> popupWindow_get_three_vip.dismiss());
        btn_getvip.setOnClickListener(v2 -> {
            Map<String, Object> __map = new HashMap<>();
            __map.put("userId", SPUtils.getStringFromSP("userid"));
            __map.put("shippingType", "recognition_30");
            NetUtil22.getInstance().postInfoHava1("/api/orders/experienceMember", com.github.welvorix.bean.VipExperienceBean.class, __map, "", new NetUtil22.NetCallBack() {
                @Override
                public void onSuccess(Object o) {
                    if (o instanceof com.github.welvorix.bean.VipExperienceBean) {
                        com.github.welvorix.bean.VipExperienceBean bean = (com.github.welvorix.bean.VipExperienceBean) o;
                        if (bean.isSuccess()) {
                            ToastUtils.showToast(bean.getData().getExperienceTip());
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
    }

    /**
     * The selection mode of the list: select all, invert, cancel, and confirm (return the chosen
     * numbers to a high-seas file).
     */
    @OnClick({R.id.all_Check, R.id.back_Check, R.id.recovery_Cancel, R.id.recovery_True})
    public void onRecoveryClick(View view) {
        switch (view.getId()) {
            case R.id.all_Check:
                phone_adapter.AllCheck(all_Check.isChecked());
                break;
            case R.id.back_Check:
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
                if (data.size() != 0) {
                    ScreenUtils.backgroundAlpha(0.5f, getActivity());
                    LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View addView = layoutInflater.inflate(R.layout.item_receive_file, null, false);
                    popupWindow_recyc_receive = new PopupWindow(addView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow_recyc_receive.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow_recyc_receive.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    recyc_receive_file = addView.findViewById(R.id.recyc_receive_file);
                    ImageView out = addView.findViewById(R.id.out);
                    ImageView file_delete_ima = addView.findViewById(R.id.file_delete_ima);
                    EditText file_search_edit = addView.findViewById(R.id.file_search_edit);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyc_receive_file.setLayoutManager(layoutManager);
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
                    popupWindow_recyc_receive.setTouchable(true);
                } else {
                    ToastUtils.showToast("请选择数据");
                }
                break;
        }
    }

    private void ini_Receive_Customer(Map map) {
        NetUtil22.getInstance().postInfoHava1("/api/customer/recycle", ReceiveBean.class, map, "", new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof ReceiveBean) {
                    ToastUtils.showToast(((ReceiveBean) data).getMessage());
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

    private void ini_Receive_File(String edit) {
        Map<String, Object> map = new HashMap<>();
        if (!edit.isEmpty()) {
            map.put("fileName", edit);
        }
        map.put("userId", SPUtils.getStringFromSP("userid"));
        NetUtil22.getInstance().postInfoHava1("/api/customer/recycleFile", ReceiveFileBean.class, map, "", new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof ReceiveFileBean) {
                    ReceiveFileBean receiveFileBean = (ReceiveFileBean) o;
                    Receive_File_Adapter adapter = new Receive_File_Adapter(receiveFileBean.getData(), getActivity(), 1);
                    recyc_receive_file.setAdapter(adapter);
                    adapter.setFile_twoCallBack(position -> {
                        Map map = new HashMap();
                        // select-all returns the whole file, else the checked rows
                        if (all_Check.isChecked()) {
                            map.put("normalFileId", SPUtils.getStringFromSP("normalFileId"));
                        } else {
                            String ids = "";
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).isCheck())
                                    ids = ids + data.get(i).getId() + ",";
                            }
                            if (ids.isEmpty()) {
                                ToastUtils.showToast("请选择数据");
                                return;
                            }
                            map.put("ids", ids.substring(0, ids.length() - 1));
                        }
                        map.put("userId", SPUtils.getStringFromSP("userid"));
                        map.put("highSeasDataId", receiveFileBean.getData().get(position).getId());
                        ini_Receive_Customer(map);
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
    }

    /**
     * The pre-dial gate. verify3 first: a blacklisted, risk or already-dialled number is not called
     * and gets a zero-second record. Then sjtxFiltration chooses the route; the phone's own dialer is
     * used when every other route is off, and data false means a risk number.
     */
    void onCallClick(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast("号码格式不正确");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SPUtils.getStringFromSP("companyId"));
        map.put("userPhone", SPUtils.getStringFromSP("user"));
        map.put("phoneNumber", phoneNumber);
        NetUtil22.getInstance().postInfoHava("/api/blackList/verify3", Black_VerifyBean.class, map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof Black_VerifyBean) {
                    Black_VerifyBean bean = (Black_VerifyBean) o;
                    if (bean.getCode() == 200) {
                        // 如果 data –1命中黑名单，-2 风险号码，-3今日已拨打过的号码
                        if (bean.isData() == -1) {
                            ToastUtils.showToast("号码已被拉入黑名单,不可拨打");
                            uploadRefused("命中黑名单");
                        } else if (bean.isData() == -2) {
                            ToastUtils.showToast(phoneNumber + " ，此号码为“风险号码”，禁止拨打！");
                            uploadRefused("风险号码");
                        } else if (bean.isData() == -3) {
                            ToastUtils.showToast(phoneNumber + "您企业今日已拨打过该号码，请勿重复拨打!");
                            uploadRefused("风险号码");
                        } else {
                            filtration(phoneNumber);
                        }
                    } else if (bean.getCode() == 500) {
                        ToastUtils.showToast(bean.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    private void filtration(String phoneNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("userPhone", SPUtils.getStringFromSP("user"));
        map.put("phoneNumber", phoneNumber);
        map.put("filtration", SPUtils.getStringFromSP("filtration"));
        NetUtil22.getInstance().postInfoHava("/api/app/sjtxFiltration", SjtxFiltrationBean.class, map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof SjtxFiltrationBean) {
                    SjtxFiltrationBean bean = (SjtxFiltrationBean) o;
                    if (bean.getCode() == 200) {
                        SjtxFiltrationBean.CustomDataDTO customData = bean.getCustomData();
                        if (!bean.isData()) {
                            ToastUtils.showToast(phoneNumber + " ，此号码为“风险号码”，禁止拨打！");
                            uploadRefused("风险号码");
                        } else if (!customData.getCallBack().isBon() && !customData.getSip().isBon() && !customData.getXsAxb().isBon()
                                && !customData.getZySip().isBon() && !customData.getTfSip().isBon()) {
                            //默认
                            makePhoneCall(phoneNumber);
                        }
                    } else if (bean.getCode() == 500) {
                        ToastUtils.showToast(bean.getMessage());
                        if ("待实名认证".equals(bean.getMessage()) || "请人脸验证".equals(bean.getMessage())) {
                            new AppAnomalyLoginUtil().showAuthDialog(getActivity(), bean.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * A number that may not be called still gets a zero-second record with the reason as its
     * intention; its reply moves a batch on to the next number.
     */
    private void uploadRefused(String intention) {
        Phone_statusBean.DataDTO row = is_dialog_more && data != null && phonei < data.size() ? data.get(phonei) : dataDTO_long;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("callDate", new Date().getTime());
            jsonObject.put("callDuration", 0);
            jsonObject.put("callType", "2");
            jsonObject.put("intention", intention);
            jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
            jsonObject.put("customerName", customerName);
            jsonObject.put("remark", row == null || row.getRemark() == null ? "" : row.getRemark());
            jsonObject.put("crm", Boolean.valueOf(crm));
            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.startpostInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), headers(false));
    }

    /**
     * The upload headers; the record after a call names the pre-call record as "id".
     */
    private Map<String, Object> headers(boolean withId) {
        Map<String, Object> map = new HashMap<>();
        if (withId && id_ != null) {
            map.put("id", id_);
        }
        map.put("x-user-id", SPUtils.getStringFromSP("userid"));
        map.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
        map.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));
        return map;
    }

    /**
     * Uploads the pre-call record, then dials the number with the phone's dialer (the chosen SIM
     * card, if one is set) and listens to the call state.
     */
    private void makePhoneCall(String phoneNumber) {
        id_ = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("callDate", "");
            jsonObject.put("callDuration", 0);
            jsonObject.put("callType", "2");
            jsonObject.put("intention", "C: 无意向");
            jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
            jsonObject.put("customerName", customerName);
            jsonObject.put("crm", false);
            jsonObject.put("url", "");
            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), headers(false), new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof Phone_MessageBean && ((Phone_MessageBean) o).getData() != null) {
                    id_ = ((Phone_MessageBean) o).getData().get_id();
                }
            }

            @Override
            public void onError(String message) {
            }
        });

        callDate = System.currentTimeMillis();
        dialtime = callDate;
        durationTime = 0;
        system_call_date = 0L;
        is_myself_dail = true;
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        PrefHelper.setVal("PHONE_NUMBER_TO_RECORD", phoneNumber);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && PrefHelper.getIntVal("choose_default_sim_card_to_call", -1) != -1) {
            new DialerHelper().dialWithSimCard(getActivity(), phoneNumber, PrefHelper.getIntVal("choose_default_sim_card_to_call", -1));
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        }
        handler.postDelayed(() -> isAppTriggerCallAction = true, needDelayLess() ? 60 : 100);
    }

    private boolean needDelayLess() {
        return "OPPO".equals(Build.BRAND.toUpperCase());
    }

    /**
     * The findCallRecord2 body: file, page, call state, search text and the combined filter (call
     * state, intention, duration and remark), whose "&"-separated parts are sent as {"0": part0, "1": part1, ...}.
     */
    private JSONObject query(String i, int indexSize, int pageSize) {
        String[] split = (phonestatusstr2 + "&" + intentionstr2 + "&" + timelengthstr2 + "&" + remarkstr2).split("&");
        JSONObject hashMap = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i1 = 0; i1 < split.length; i1++) {
                hashMap.put("" + i1, split[i1].trim());
            }
            jsonObject.put("normalFileId", i);
            jsonObject.put("userId", SPUtils.getStringFromSP("userid"));
            jsonObject.put("indexSize", indexSize);
            jsonObject.put("status", status);
            jsonObject.put("pageSize", pageSize);
            if (!editstr.isEmpty()) {
                jsonObject.put("findQuery", editstr);
            }
            jsonObject.put("map", hashMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private void inilist(String i, int indexSize) {
        mPresenter.startpostInfoJson("/api/customer/findCallRecord2", Phone_statusBean.class, query(i, indexSize, pageSize).toString());
    }

    @Override
    public void onSuccess(Object result) {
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
                listSize.setText("共 " + "0" + "条" + ",已加载" + "0" + "条");
            } else {
                no_ima.setVisibility(View.GONE);
                recyc.setVisibility(View.VISIBLE);
                phone_adapter = new Phone_Adapter(mBean.getData(), getActivity());
                recyc.setAdapter(phone_adapter);
                // the message reads "<dialled>/<total>"
                if (mBean.getMessage() != null && mBean.getMessage().contains("/")) {
                    dial_progress = mBean.getMessage();
                    String fourSTR[] = mBean.getMessage().split("/");
                    listSize.setText("共 " + fourSTR[1] + "条" + ",已加载" + mBean.getData().size() + "条");
                }
                // a batch that moved to the next page starts dialling it at row 0
                if (is_next_num) {
                    is_automatic = true;
                    is_dialog_more = true;
                    startDownload();
                }
                if (longPhoneText.equals("刷新")) {
                    refreshLayout.autoRefresh();
                    longPhoneText = "";
                }
                is_next_num = false;
                phone_adapter.setPhoneCallBack(new Phone_Adapter.PhoneCallBack() {
                    @Override
                    public void onclick(int position) {
                        if (is_leave_details) {
                            Phone_statusBean.DataDTO row = mBean.getData().get(position);
                            Intent intent = new Intent(getActivity(), Customer_Details.class);
                            intent.putExtra("phone", row.getPhoneNumber());
                            intent.putExtra("id", row.getId());
                            intent.putExtra("phoneStatus", row.getCallStatus());
                            intent.putExtra("type", "2");
                            intent.putExtra("frequency", row.getFrequency() + "");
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
                        delete_number.setOnClickListener(view -> {
                            popupWindow_delete_long.dismiss();
                            Map<String, Object> dial = new HashMap<>();
                            dial.put("normalFileId", SPUtils.getStringFromSP("normalFileId"));
                            dial.put("userId", SPUtils.getStringFromSP("userid"));
                            dial.put("phoneNumber", mBean.getData().get(position).getPhoneNumber());
                            dial.put("type", "2");
                            mPresenter.startgetInfoHavaToken("/api/customer/deleteByPhoneNumber", Delete_NumberBean.class, dial, "");
                        });
                        recovery_Number.setOnClickListener(view -> {
                            popupWindow_delete_long.dismiss();
                            ll_Recovery.setVisibility(View.VISIBLE);
                            phone_adapter.show_View(true);
                        });
                        dail_number.setOnClickListener(view -> {
                            popupWindow_delete_long.dismiss();
                            dialRow(mBean.getData(), position);
                        });
                        new Pop_Utils().poplisten(popupWindow_delete_long, getActivity());
                        new Pop_Utils().setPopupDis(popupWindow_delete_long, contentView5, getActivity());
                        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.item_delete_long, null);
                        popupWindow_delete_long.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                        popupWindow_delete_long.setTouchable(true);
                    }

                    @Override
                    public void onCheckClick(int position, boolean is_long) {
                        all_Check.setChecked(is_long);
                    }

                    @Override
                    public void onCallNumberClick(int position) {
                        dialRow(mBean.getData(), position);
                    }
                });
            }
        }

        if (result instanceof Delete_NumberBean) {
            if (((Delete_NumberBean) result).getCode() == 200) {
                refreshLayout.autoRefresh();
                phonei = 0;
                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
            }
        }

        if (result instanceof FileTwoBean) {
            FileTwoBean fileTwoBean = (FileTwoBean) result;
            // an empty answer is shown for the first page or a search; an empty later page keeps the list
            if (fileTwoBean.getData() != null && (fileTwoBean.getData().size() > 0 || pageIndex == 1) && recyclerView_two_file != null) {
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

        if (result instanceof FileTwoBean2) {
            if (((FileTwoBean2) result).getCode() == 200) {
                refreshLayou_file_two.autoRefresh();
                Toast.makeText(getActivity(), "删除成功!", Toast.LENGTH_SHORT).show();
            }
        }

        // An uploaded record moves a batch on: the next row, or page 1 again after the last one.
        if (result instanceof Phone_MessageBean) {
            if (((Phone_MessageBean) result).getSuccess()) {
                if (is_dialog_more) {
                    duration = 0;
                    is_automatic = true;
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                    }
                    if (phonei == data.size() - 1) {
                        ToastUtils.showToast("此页数据拨打完毕,可以继续拨打下一页");
                        EventBus.getDefault().post(new Event_FileBean(SPUtils.getStringFromSP("normalFileId")));
                        indexSize = 1;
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

        if (result instanceof RecognitionImportBean) {
            RecognitionImportBean bean = (RecognitionImportBean) result;
            popupWindow_tolead_twofile.dismiss();
            if (bean.getCode() == 200) {
                Toast.makeText(getActivity(), "导入二级文件成功", Toast.LENGTH_SHORT).show();
                popupWindow_Recognition.dismiss();
                showImportCounts(bean.getMessage(), bean.getCustomData().getSuccess(), bean.getCustomData().getRepeats(),
                        bean.getCustomData().getFormat(), bean.getCustomData().getFilter());
            } else {
                Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A single dial of one row (its call icon, or "dial" in the long-press menu).
     */
    private void dialRow(List<Phone_statusBean.DataDTO> rows, int position) {
        phonei = position;
        longPhoneText = "刷新";
        dataDTO_long = rows.get(position);
        phoneNumber = dataDTO_long.getPhoneNumber();
        customerName = dataDTO_long.getCustomerName();
        is_dialog_more = false;
        onCallClick(dataDTO_long.getPhoneNumber());
    }

    /**
     * Dials data[phonei] in batch mode.
     */
    private void startDownload() {
        if (data == null || phonei > data.size() - 1) {
            return;
        }
        Observable.just(phonei)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Integer ph_n) {
                        try {
                            customerName = data.get(ph_n).getCustomerName() + "";
                            onCallClick("" + data.get(ph_n).getPhoneNumber());
                        } catch (Exception e) {
                            Log.e("aaa", "自动拨号出现问题" + e);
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
                });
    }

    /**
     * A file tap shows its numbers; a long press offers to delete it.
     */
    private void ini_FileTwo_Adapter_CallBack(File_Two_Adapter file_two_adapter2, List<FileTwoBean.DataDTO> data) {
        file_two_adapter2.setFile_twoCallBack(new File_Two_Adapter.File_twoCallBack() {
            @Override
            public void onClick(int position) {
                indexSize = 1;
                loadUtil2.Dialog_show(getActivity());
                EventBus.getDefault().post(new Event_FileBean(data.get(position).getNormalFileId()));
                SPUtils.putString2SP("normalFileId", data.get(position).getNormalFileId());
                normalFileId = data.get(position).getNormalFileId();
                inilist(normalFileId, indexSize);
                is_next_num = false;
                SPUtils.putInt2SP("file_count", Integer.parseInt(data.get(position).getCount()));
                popupWindow_date.dismiss();
            }

            @Override
            public void onLongClick222(int position) {
                Dialog_Delete_TwoFile = new Dialog(getContext(), R.style.custom_dialog);
                Dialog_Delete_TwoFile.setOwnerActivity(getActivity());
                View mView = LayoutInflater.from(getContext()).inflate(R.layout.item_phonedialog3, null);
                TextView will_hint = mView.findViewById(R.id.will_hint);
                TextView will_canle_btn = mView.findViewById(R.id.will_canle_btn);
                TextView will_sure_btn = mView.findViewById(R.id.will_sure_btn);
                will_hint.setText("是否删除该文件");
                will_canle_btn.setOnClickListener(view -> Dialog_Delete_TwoFile.dismiss());
                will_sure_btn.setOnClickListener(view -> {
                    Dialog_Delete_TwoFile.dismiss();
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", SPUtils.getStringFromSP("userid"));
                    map.put("delete", data.get(position).getNormalFileId());
                    // the page forgets a file that is being deleted
                    if (data.get(position).getNormalFileId().equals(SPUtils.getStringFromSP("normalFileId"))) {
                        SPUtils.putString2SP("normalFileId", "");
                        normalFileId = "";
                        EventBus.getDefault().post(new Event_FileBean(""));
                    }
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
        Log.e("aaa", "自动拨号页面的错误:" + err);
    }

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
        showDialTools(false);
        no_ima.setVisibility(View.GONE);
        if (editBean.getEdit().equals("未拨打") || editBean.getEdit().equals("未接通")
                || editBean.getEdit().equals("已接通") || editBean.getEdit().equals("全  部")) {
            if (editBean.getEdit().equals("未拨打")) {
                showDialTools(true);
            }
        } else {
            editstr = editBean.getEdit();
        }
        refreshLayout.autoRefresh();
        if (phoneListener != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        longPhoneText = "";
        phonei = 0;
        is_next_num = false;
        is_dialog_more = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        longPhoneText = "";
        is_next_num = false;
        is_dialog_more = false;
        handler.removeCallbacksAndMessages(null);
        if (phoneListener != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        if (!compositeDisposableLong.isDisposed()) {
            compositeDisposableLong.clear();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 文件列表: a tap uploads the spreadsheet and shows the import counts.
     */
    final void ini_recyc_file_list(RecyclerView recyclerView, List<File> list) {
        File_listAdapter file_listAdapter = new File_listAdapter(list, getActivity());
        recyclerView.setAdapter(file_listAdapter);
        file_listAdapter.setFileCallBack(new File_listAdapter.FileCallBack() {
            @Override
            public void onClick(int position) {
                loadUtil2.Dialog_show(getActivity());
                if (list.get(position).length() == 0) {
                    Toast.makeText(getActivity(), "找不到该文件,文件可能已经删除", Toast.LENGTH_SHORT).show();
                    loadUtil2.setDialog_dismiss(getActivity());
                    return;
                }
                NetUtil22.getInstance().postInfoFile("/api/customer/phonesImport2", PhoneFileBean.class, list.get(position), SPUtils.getStringFromSP("userid"), new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object res) {
                        if (res instanceof PhoneFileBean) {
                            PhoneFileBean localGetList = (PhoneFileBean) res;
                            if (localGetList.getCode() == 200) {
                                showImportCounts(localGetList.getMessage(), localGetList.getCustomData().getSuccess(), localGetList.getCustomData().getRepeats(),
                                        localGetList.getCustomData().getFormat(), localGetList.getCustomData().getFilter());
                                Toast.makeText(getActivity(), localGetList.getMessage() + "", Toast.LENGTH_SHORT).show();
                                SPUtils.putString2SP("normalFileId", localGetList.getData() + "");
                            } else if (localGetList.getCode() == 500) {
                                ini_dialog(getActivity());
                                Toast.makeText(getActivity(), localGetList.getMessage() + "", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), localGetList.getMessage() + "", Toast.LENGTH_SHORT).show();
                            }
                            loadUtil2.setDialog_dismiss(getActivity());
                        }
                    }

                    @Override
                    public void onError(String err) {
                        loadUtil2.setDialog_dismiss(getActivity());
                    }
                });
            }
        });
    }

    /**
     * The import result: imported, repeated, badly formed and filtered (blacklist, risk) numbers.
     */
    private void showImportCounts(String title, Integer success, Integer repeats, Integer format, Integer filter) {
        ScreenUtils.backgroundAlpha(0.5f, getActivity());
        View view2 = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_lead_pop, null, false);
        popupWindow_department = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow_department.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_department.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        Button btn_lead = view2.findViewById(R.id.btn_lead);
        TextView text_title = view2.findViewById(R.id.text_title);
        TextView text_success = view2.findViewById(R.id.text_success);
        TextView text_repeats = view2.findViewById(R.id.text_repeats);
        TextView text_format = view2.findViewById(R.id.text_format);
        TextView text_filter = view2.findViewById(R.id.text_filter);
        text_title.setText("" + title);
        text_success.setText(success + " 条");
        text_repeats.setText(repeats + " 条");
        text_format.setText(format + " 条");
        text_filter.setText(filter + " 条");
        btn_lead.setOnClickListener(view -> popupWindow_department.dismiss());
        Pop_Utils pop_utils = new Pop_Utils();
        pop_utils.poplisten(popupWindow_department, getActivity());
        pop_utils.setPopupDis(popupWindow_department, view2, getActivity());
        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_department, null);
        popupWindow_department.showAtLocation(rootview, Gravity.NO_GRAVITY,
                new Dp_Px_Util().Dp2Px(getActivity(), 20), new Dp_Px_Util().Dp2Px(getActivity(), 170));
        popupWindow_department.setTouchable(true);
    }

    /*扫描本地文件夹: the .xls/.xlsx files of the folder, newest first*/
    public void file_Path(String path, String typestr) {
        list.clear();
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        if (folder.exists()) {
            File[] files = folder.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String s) {
                    return s.endsWith(".xls") || s.endsWith(".xlsx");
                }
            });
            if (files == null || files.length == 0) {
                Toast.makeText(getActivity(), path + "下未发现xls格式文件", Toast.LENGTH_SHORT).show();
            } else {
                Collections.addAll(list, files);
                Collections.sort(list, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            }
        } else {
            Toast.makeText(getActivity(), path + "下未发现xls格式文件", Toast.LENGTH_SHORT).show();
        }
        ini_recyc_file_list(recyclerView, list);
    }

    private void ini_dialog(Context context) {
        dia = new Dialog(context, R.style.edit_AlertDialog_style);
        dia.setContentView(R.layout.item_dialog_load_2);
        ImageView imageView2 = dia.findViewById(R.id.hint_ima);
        Glide.with(context).load(R.drawable.tishikuang).into(imageView2);
        dia.setCanceledOnTouchOutside(true);
        imageView2.setOnClickListener(v -> dia.dismiss());
        dia.show();
    }

    private void ini_dialog_null_file(Context context) {
        dia_null_file = new Dialog(context, R.style.edit_AlertDialog_style);
        dia_null_file.setContentView(R.layout.item_dialog_null_file);
        ImageView imageView2 = dia_null_file.findViewById(R.id.hint_ima);
        Glide.with(context).load(R.drawable.null_file_ima).into(imageView2);
        dia_null_file.setCanceledOnTouchOutside(true);
        imageView2.setOnClickListener(v -> dia_null_file.dismiss());
        dia_null_file.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAppTriggerCallAction && isSystemReleaseCallAction) {
            //重置拨号状态
            isAppTriggerCallAction = false;
            isSystemReleaseCallAction = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (floatWindow != null) {
            floatWindow.hideFloatWindow();
        }
    }

    /**
     * 初始化拨号弹窗: the result dialog after a hang-up. It reads the call's duration and date from
     * the call log (polled up to 10 s), finds the newest local recording, and lets the user set the
     * intention, remark and labels, blacklist the number or add it as a customer. Batch mode shows
     * the next number and counts down intervaltime seconds before it uploads and dials on;
     * single-call mode uploads on confirm.
     */
    private void ini_dial_code() {
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        time = new Date().getTime();
        btn_call_next_for = btn_call_next_num = intervaltime;
        findRecording();

        updateDialog = new Dialog(getContext(), R.style.custom_dialog);
        updateDialog.setOwnerActivity(getActivity());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_dial_finish2, null);
        Window window = updateDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_name = view.findViewById(R.id.tv_name);
        tv_duration = view.findViewById(R.id.tv_duration);
        spinner = view.findViewById(R.id.spinner);
        et_remark = view.findViewById(R.id.et_remark);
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
            if (NetUtil22.getInstance().getNetWork(getActivity())) {
                crm_type = true;
                stopCountdown();
                startActivityForResult(new Intent(getActivity(), CheckLabelActivity.class), 12);
                newtime = new Date().getTime();
            } else {
                ToastUtils.showToast("暂无网络,请等待网络连接");
            }
        });
        progress.setText(phonei + 1 + "/" + (data == null ? 0 : data.size()));
        readCallLog();

        //拉黑号码
        black_number.setOnClickListener(v -> {
            if (NetUtil22.getInstance().getNetWork(getActivity())) {
                stopCountdown();
                showBlacklistDialog();
            } else {
                ToastUtils.showToast("暂无网络,请等待网络连接");
            }
        });
        add_customer.setOnClickListener(view1 -> {
            if (NetUtil22.getInstance().getNetWork(getActivity())) {
                crm_type = true;
                stopCountdown();
                Intent intent = new Intent(getActivity(), Client_Admin_Add_Activity.class);
                intent.putExtra("name", is_dialog_more ? customerName : tvname);
                intent.putExtra("phonenumber", phoneNumber);
                intent.putExtra("remark", erRemark);
                intent.putExtra("crm_type", "APP拨打");
                startActivityForResult(intent, 3);
                newtime = new Date().getTime();
            } else {
                ToastUtils.showToast("暂无网络,请等待网络连接");
            }
        });
        putMessage.setOnClickListener(v -> {
            stopCountdown();
            new PutMessageUtils().message(getActivity(), phoneNumber);
        });

        Phone_statusBean.DataDTO row = is_dialog_more && data != null && data.size() > 0 ? data.get(phonei) : dataDTO_long;
        tv_title.setText(phoneNumber);
        tv_name.setText(customerName);
        if (row != null) {
            if (row.getRemark() != null) {
                erRemark = "" + row.getRemark();
                et_remark.setText(erRemark);
            }
            String[] intention = ResourceUtils.getStringArray(R.array.intention);
            int i = 2;
            for (int va = 0; va < intention.length; va++) {
                if (intention[va].equals(row.getIntention())) {
                    i = va;
                    break;
                }
            }
            spinner.setSelection(i);
        }

        if (is_dialog_more && data != null && data.size() > 0) {
            nextInfo.setVisibility(View.VISIBLE);
            nextInfo2.setVisibility(View.VISIBLE);
            btn_call_next.setVisibility(View.VISIBLE);
            cancel_auto_call.setVisibility(View.VISIBLE);
            btn_confirm.setVisibility(View.GONE);
            if (phonei < data.size() - 1) {
                nextName.setText(data.get(phonei + 1).getCustomerName());
                nextPhone.setText(data.get(phonei + 1).getPhoneNumber());
            } else {
                nextName.setText("");
                nextPhone.setText("");
            }
            // the countdown: one tick a second, the record goes up when it reaches 0
            new Thread() {
                @Override
                public void run() {
                    try {
                        if (is_automatic) {
                            for (int i = 0; i < btn_call_next_for; i++) {
                                btn_call_next_num--;
                                is_addself = true;
                                if (btn_call_next_num == 0) {
                                    if (NetUtil22.getInstance().getNetWork(getActivity())) {
                                        handler.post(() -> uploadCallRecord());
                                    } else {
                                        handler.sendEmptyMessage(4);
                                    }
                                }
                                handler.sendEmptyMessage(3);
                                sleep(1000);
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();

            btn_call_next.setOnClickListener(v -> {
                is_leave_details = false;
                is_addself = false;
                // while the countdown shows, a press only stops it
                if (btn_call_next.getText().toString().equals("拨打下一个")) {
                    if (NetUtil22.getInstance().getNetWork(getActivity())) {
                        if (new Date().getTime() - newtime > 2000) {
                            uploadCallRecord();
                        }
                        newtime = new Date().getTime();
                    } else {
                        ToastUtils.showToast("暂无网络,请等待网络连接");
                    }
                } else {
                    stopCountdown();
                }
            });
            // leaves batch mode: uploads this call and reloads the page
            cancel_auto_call.setOnClickListener(v -> {
                if (NetUtil22.getInstance().getNetWork(getActivity())) {
                    is_leave_details = true;
                    is_candial = false;
                    is_dialog_more = false;
                    updateDialog.dismiss();
                    btn_call_next_for = 0;
                    newtime = new Date().getTime();
                    uploadCallRecord();
                    phonei = 0;
                    is_next_num = false;
                    EventBus.getDefault().post(new Event_FileBean(SPUtils.getStringFromSP("normalFileId")));
                } else {
                    ToastUtils.showToast("暂无网络,请等待网络连接");
                }
            });
        } else {
            nextInfo.setVisibility(View.GONE);
            nextInfo2.setVisibility(View.GONE);
            btn_call_next.setVisibility(View.GONE);
            cancel_auto_call.setVisibility(View.GONE);
            btn_confirm.setVisibility(View.VISIBLE);
            btn_confirm.setOnClickListener(v -> {
                if (NetUtil22.getInstance().getNetWork(getActivity())) {
                    is_leave_details = true;
                    is_candial = false;
                    updateDialog.dismiss();
                    uploadCallRecord();
                    EventBus.getDefault().post(new Event_FileBean(SPUtils.getStringFromSP("normalFileId")));
                } else {
                    ToastUtils.showToast("暂无网络,请等待网络连接");
                }
            });
        }
        black_number.setVisibility(View.VISIBLE);

        updateDialog.setContentView(view);
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        try {
            updateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the automatic next call (label, customer, blacklist and SMS actions, or a press on the
     * counting button).
     */
    private void stopCountdown() {
        is_automatic = false;
        btn_call_next_for = 0;
        is_addself = false;
        if (btn_call_next != null) {
            btn_call_next.setText("拨打下一个");
        }
    }

    /**
     * The record after the call: duration and date from the call log, the dialog's intention,
     * remark and labels, and the recording's file name (the recording itself goes to /files).
     */
    private void uploadCallRecord() {
        // a quick 确定, before the poll has read the call log: read it now
        if (system_call_date == 0L) {
            Cursor cur = thisCall();
            if (cur != null) {
                takeThisCall(cur);
            }
        }
        dialtime = new Date().getTime();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("callDate", system_call_date);
            jsonObject.put("callDuration", Math.floor(durationTime / 1000));
            jsonObject.put("callType", "2");
            jsonObject.put("intention", spinner.getSelectedItem().toString());
            jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
            jsonObject.put("customerName", customerName);
            jsonObject.put("remark", et_remark.getText().toString());
            jsonObject.put("label", label);
            jsonObject.put("crm", Boolean.valueOf(crm));
            jsonObject.put("url", durationTime != 0 && file != null ? file.getName() : "");
            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putFile(durationTime, file, time, phoneNumber);
        mPresenter.startpostInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), headers(true));
        duration = 0;
        is_scope = 0;
    }

    /**
     * The newest local recording of this call, if the recording folder holds one made after the dial.
     */
    private void findRecording() {
        file = SystemUtil.filterUploadRecord1() != null ? SystemUtil.filterUploadRecord1() : SystemUtil.filterUploadRecord2();
        if (file != null) {
            if (SystemUtil.getCallRecordFiles1().size() > 2000) {
                new RecordHintUtil().RecordHint(getActivity(), file.getPath());
            }
            if (!SystemUtil.checkFile(file, System.currentTimeMillis())) {
                file = null;
            }
        }
    }

    private void showBlacklistDialog() {
        dialog_black_number = new Dialog(getActivity(), R.style.custom_dialog);
        dialog_black_number.setOwnerActivity(getActivity());
        View view_black_number = LayoutInflater.from(getActivity()).inflate(R.layout.item_black_number, null);
        RadioButton radioButton1 = view_black_number.findViewById(R.id.radioButton1);
        RadioButton radioButton2 = view_black_number.findViewById(R.id.radioButton2);
        RadioButton radioButton3 = view_black_number.findViewById(R.id.radioButton3);
        RadioButton radioButton4 = view_black_number.findViewById(R.id.radioButton4);
        Button black_add_btn = view_black_number.findViewById(R.id.black_add_btn);
        Button black_add_cancle = view_black_number.findViewById(R.id.black_add_cancle);
        black_add_cancle.setOnClickListener(v1 -> dialog_black_number.dismiss());
        black_add_btn.setOnClickListener(v1 -> {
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
                } else {
                    body.put("remark", "其他");
                }
                NetUtil22.getInstance().postInfoHava("/api/blackList/add", Black_AddBean.class, body, new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        if (object instanceof Black_AddBean) {
                            ToastUtils.showToast(((Black_AddBean) object).getMessage());
                            dialog_black_number.dismiss();
                            btn_call_next.setText("拨打下一个");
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
    }

    /**
     * Polls the call log (every 50 ms, at most 10 s) for the call just ended, then takes its
     * duration and date, preferring among the three newest rows the one of phoneNumber.
     */
    private void readCallLog() {
        Observable.create(new ObservableOnSubscribe<Cursor>() {
            @Override
            public void subscribe(ObservableEmitter<Cursor> emitter) throws Exception {
                boolean[] timeOut = {false};
                Disposable timer = Observable.timer(10 * 1000, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                timeOut[0] = true;
                                emitter.onComplete();
                            }
                        });
                compositeDisposableLong.add(timer);
                while (!timeOut[0]) {
                    Thread.sleep(50);
                    Cursor cursor = thisCall();
                    if (cursor != null) {
                        timeOut[0] = true;
                        timer.dispose();
                        emitter.onNext(cursor);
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
                        takeThisCall(cur);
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
     * The call log, newest first, when its newest row is the call just made (within 3 s of the dial); else null.
     */
    private Cursor thisCall() {
        Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE},
                null, null, "date DESC");
        if (cursor != null && cursor.moveToNext() && dialtime - cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE)) < 3000) {
            return cursor;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * Takes the duration and date of the newest row, or of phoneNumber's among the three newest.
     */
    private void takeThisCall(Cursor cur) {
        if (cur.moveToFirst()) {
            takeCall(cur);
            for (int i = 0; i < 3; i++) {
                if (phoneNumber.equals(cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER)))) {
                    takeCall(cur);
                    break;
                }
                if (!cur.moveToNext()) {
                    break;
                }
            }
        }
        cur.close();
    }

    /**
     * DURATION is in seconds; the dialog shows it as mm:ss.
     */
    private void takeCall(Cursor cur) {
        durationTime = (int) (cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION)) * 1000);
        tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
        system_call_date = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadUtil2.setDialog_dismiss(getActivity());
        if (resultCode == Activity.RESULT_OK && requestCode == 3 && data != null) {
            crm = data.getStringExtra("crm");
        }
        // a picked spreadsheet: its folder becomes the import folder
        if (requestCode == 13 && data != null && data.getData() != null) {
            newFilePath = "";
            Uri uri = data.getData();
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                filepath = uri.getPath();
            } else {
                filepath = FileChooseUtil.getPath(getActivity(), uri);
            }
            if (filepath != null) {
                newFilePath = new File(filepath).getParent();
                file_Path(newFilePath.replace("null", ""), "");
                SPUtils.putString2SP("import_name", "文件");
                SPUtils.putString2SP("import_path", newFilePath.replace("null", ""));
            } else {
                ini_dialog_null_file(getActivity());
            }
        }
        if (requestCode == 11) {
            refreshLayout.autoRefresh();
        } else if (requestCode == 12 && data != null) {
            label = data.getStringExtra("label");
            list_label.clear();
            if (label != null && !label.trim().isEmpty()) {
                Collections.addAll(list_label, label.split(","));
            }
            if (list_label.size() > 0) {
                hint_text.setVisibility(View.GONE);
                recyclerview_label.setVisibility(View.VISIBLE);
                CallLabelAdapter callLabelAdapter = new CallLabelAdapter(list_label, getActivity());
                recyclerview_label.setLayoutManager(new FlexboxLayoutManager(getActivity()));
                recyclerview_label.setAdapter(callLabelAdapter);
                callLabelAdapter.setCallCallBack(() -> startActivityForResult(new Intent(getActivity(), CheckLabelActivity.class), 12));
            } else {
                hint_text.setVisibility(View.VISIBLE);
                recyclerview_label.setVisibility(View.GONE);
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {//拍照
            File photoFile = null;
            try {
                photoFile = PhotoUtils.compressImage(photoPath, 1200);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (photoFile != null) {
                ini_CompressUtils(getActivity(), photoFile);
            }
        }
    }

    /**
     * The numbers recognised on a photo (/api/app/imagesOCR), importable as a new number file
     * (api/customer/recognitionImport).
     */
    private void ini_CompressUtils(Context context, File bitmap) {
        list_phone.clear();
        View root = LayoutInflater.from(context).inflate(R.layout.item_recognition_phone, null, false);
        popupWindow_Recognition = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow_Recognition.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_Recognition.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        CardView card = root.findViewById(R.id.recognition_card);
        ImageView delete = root.findViewById(R.id.recognition_ima_delete);
        ImageView ima = root.findViewById(R.id.recognition_ima_preview_ima);
        TextView text = root.findViewById(R.id.recognition_ima_preview_text);
        RecyclerView recognized = root.findViewById(R.id.recognition_ima_recyc);
        Button chongshi = root.findViewById(R.id.recognition_ima_reset);
        Button toleadbtn = root.findViewById(R.id.recognition_ima_btn);
        card.setOnClickListener(v -> {
        });
        toleadbtn.setText("导入二级文件");
        chongshi.setOnClickListener(v -> {
            popupWindow_Recognition.dismiss();
            takePhoto();
        });
        toleadbtn.setOnClickListener(v -> {
            if (list_phone.size() == 0) {
                Toast.makeText(context, "没有识别到数据,不可导入", Toast.LENGTH_SHORT).show();
            } else {
                popupWindow_tolead_twofile = new Dialog(getContext(), R.style.custom_dialog);
                popupWindow_tolead_twofile.setOwnerActivity(getActivity());
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tolead_twofile, null);
                EditText edittext = view.findViewById(R.id.tolead_edit);
                TextView close = view.findViewById(R.id.tolead_canle_btn);
                TextView sure = view.findViewById(R.id.tolead_sure_btn);
                close.setOnClickListener(view1 -> popupWindow_tolead_twofile.dismiss());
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
        recognized.setLayoutManager(manager);
        Map<String, RequestBody> mapPar = new HashMap<>();
        mapPar.put("filename", RequestBodyUtil.toRequestBody(bitmap.getName()));
        mapPar.put("name", RequestBodyUtil.toRequestBody("file"));
        Map<String, Object> header = new HashMap<>();
        header.put("x-user-id", SPUtils.getStringFromSP("userid"));
        NetUtil22.getInstance().postInfoParMapHeaderMap("/api/app/imagesOCR", OcrPhoneBean.class, bitmap, mapPar, header, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof OcrPhoneBean) {
                    OcrPhoneBean bean = (OcrPhoneBean) object;
                    if (bean.getCode() == 200) {
                        list_phone = bean.getData();
                        if (list_phone.size() == 0) {
                            Toast.makeText(context, "没有识别到内容,请重新识别", Toast.LENGTH_SHORT).show();
                        } else {
                            text.setText("共识别出" + list_phone.size() + "个电话号码");
                            recognized.setAdapter(new Recognition_Phone_Adapter(list_phone, context));
                        }
                    }
                }
                FileUtil.deleteFile(bitmap);
            }

            @Override
            public void onError(String msg) {
            }
        });
        delete.setOnClickListener(v -> popupWindow_Recognition.dismiss());
        Glide.with(context).load(bitmap.getPath()).into(ima);
        new Pop_Utils().setPopupDis(popupWindow_Recognition, root, getActivity());
        View parent = LayoutInflater.from(context).inflate(R.layout.item_recognition_phone, null);
        popupWindow_Recognition.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow_Recognition.setTouchable(true);
    }

    @Override
    protected int Layout() {
        return R.layout.activity_customer_list_fragment;
    }

    /**
     * 拨号状态监听: OFFHOOK of a call this page placed shows the customer in the float window;
     * the IDLE after it opens the result dialog.
     */
    private class PhoneCallListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
                if (isAppTriggerCallAction) {
                    Phone_statusBean.DataDTO row = is_dialog_more && data != null && phonei < data.size() ? data.get(phonei) : dataDTO_long;
                    if (row != null && floatWindow != null && PermissionUtils.getAppOps(ReflectionUtils.getApplication())
                            && !Build.MODEL.toUpperCase().equals("VIVO Y66") && SPUtils.getStringFromSP("floatiwndow_type").equals("true")) {
                        floatWindow.hideFloatWindow();
                        floatWindow_str = "";
                        for (Phone_statusBean.DataDTO.AttributeDTO attribute : new Phone_statusBean.DataDTO.AttributeDTO[]{
                                row.getAttribute1(), row.getAttribute2(), row.getAttribute3(), row.getAttribute4(), row.getAttribute5()}) {
                            if (attribute != null) {
                                floatWindow_str = floatWindow_str + "\n" + attribute.getLabel() + ":" + attribute.getValue();
                            }
                        }
                        String name = row.getCustomerName() == null || row.getCustomerName().trim().isEmpty() ? "未知" : row.getCustomerName();
                        floatWindow.initFloatWindow(name, "备注:" + row.getRemark() + floatWindow_str);
                        floatWindow.showFloatWindow();
                    }
                    isSystemReleaseCallAction = true;
                }
                isPhoneCalling_list = true;
            }
            if (TelephonyManager.CALL_STATE_IDLE == state) {
                mProgressDialog.dismiss();
                //挂断
                if (isPhoneCalling_list && is_myself_dail) {
                    is_leave_details = true;
                    ini_dial_code();
                    is_myself_dail = false;
                    if (floatWindow != null) {
                        floatWindow.hideFloatWindow();
                    }
                }
                isPhoneCalling_list = false;
            }
        }
    }

    /**
     * Uploads the call's recording to the file host (/files) once the recorder has let go of the
     * file (renameTo on itself succeeds), trying every 1.5 s, and notes the path locally.
     */
    public void putFile(int durationTime, File recordFile, long time, String phoneNumber) {
        if (durationTime <= 0 || recordFile == null) {
            return;
        }
        Map<String, RequestBody> mappar = new HashMap<>();
        mappar.put("filename", RequestBodyUtil.toRequestBody(recordFile.getName()));
        mappar.put("name", RequestBodyUtil.toRequestBody("file"));
        Map<String, Object> mapheader = new HashMap<>();
        mapheader.put("x-user-id", SPUtils.getStringFromSP("userid"));
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!recordFile.exists()) {
                    timer.cancel();
                } else if (recordFile.renameTo(recordFile)) {
                    timer.cancel();
                    NetUtil22.getInstance().postInfoParMapHeaderMap_S4("/files", Record_FileBean.class, recordFile, mappar, mapheader, new NetUtil22.NetCallBack() {
                        @Override
                        public void onSuccess(Object t) {
                        }

                        @Override
                        public void onError(String message) {
                            Log.e("aaa", "录音上传失败:" + recordFile.getPath());
                        }
                    });
                    try {
                        RecordPath.ini_Record_Path(phoneNumber, time, Math.round(durationTime / 1000), recordFile.getPath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 1500, 1500);
    }
}
