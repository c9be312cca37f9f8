/*
 * Runs the customer tab of the app: a pager of four call-status lists, a filter drawer, an
 * advanced-condition panel, a spreadsheet import flow, per-file progress counters and, for company
 * and department roles, a server-side customer list. Filters reach the child list fragments only
 * through EventBus, as `CombinationBean` or `EditBean` events. The server list is loaded by
 * `inilist`, which builds the query from the shared `status`, `pageSize`, search-type label and
 * date fields and hands it to `iniPostCustomer`. A call goes `onCallClick` → number validation →
 * `makePhoneCall`. After the call, `onResume` sees both call flags set and requests the record;
 * `onGetPhoneRecordSuccess` then polls the call log, and `getDialRecord` stores the result. A
 * dialog then collects intention and remark, and `saveCallRecord` uploads them and reorders the
 * cached `phoneEntities`.
 */
package com.github.welvorix.ui.customer;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.CallLog;
import android.provider.MediaStore;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.welvorix.LoginActivity;
import com.github.welvorix.adapter.All_Staff_Adapter;
import com.github.welvorix.adapter.File_Two_Adapter;
import com.github.welvorix.adapter.File_listAdapter;
import com.github.welvorix.adapter.FragmentAdapter;
import com.github.welvorix.adapter.SearchAdapater;
import com.github.welvorix.adapter.UserTypeAdapter;
import com.github.welvorix.bean.All_Staff_Bean;
import com.github.welvorix.bean.AppExportConditionBean;
import com.github.welvorix.bean.CombinationBean;
import com.github.welvorix.bean.CrmListBean;
import com.github.welvorix.bean.CustomerListBean;
import com.github.welvorix.bean.EditBean;
import com.github.welvorix.bean.Event_FileBean;
import com.github.welvorix.bean.FileTwoBean;
import com.github.welvorix.bean.GetCustomerReleaseBean;
import com.github.welvorix.bean.GetCustomerScheduleBean;
import com.github.welvorix.bean.PhoneFileBean;
import com.github.welvorix.bean.TopNumBean;
import com.github.welvorix.bean.TypeBean;
import com.github.welvorix.bean.UserTypeBean;
import com.github.welvorix.bean.page.PageStatusEvent;
import com.github.welvorix.models.database.entitiy.CallDetailEntity;
import com.github.welvorix.models.database.entitiy.PhoneEntity;
import com.github.welvorix.models.database.repository.CallDetailRepository;
import com.github.welvorix.models.database.repository.PhoneRepository;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.ui.BaseFragment;
import com.github.welvorix.ui.call_records.CallRecordAdapter;
import com.github.welvorix.ui.call_records.CallRecordView;
import com.github.welvorix.ui.client_admin.Client_Admin_Add_Activity;
import com.github.welvorix.ui.my.RealNameAuthenticationActivity;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.CallRecordingCheckUtil;
import com.github.welvorix.utils.CircularProgressView;
import com.github.welvorix.utils.ColorUtil;
import com.github.welvorix.utils.DialerHelper;
import com.github.welvorix.utils.Dp_Px_Util;
import com.github.welvorix.utils.FileChooseUtil;
import com.github.welvorix.utils.IPTools;
import com.github.welvorix.utils.LoadUtil;
import com.github.welvorix.utils.LoadUtil2;
import com.github.welvorix.utils.MyCommonUtils;
import com.github.welvorix.utils.MyViewPager;
import com.github.welvorix.utils.Pop_Tf_Utils;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.RecordHintUtil;
import com.github.welvorix.utils.ResourceUtils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.SystemUtil;
import com.github.welvorix.utils.Text_Search_Utils;
import com.github.welvorix.utils.TimePickUtils;
import com.github.welvorix.utils.TimeUtils;
import com.github.welvorix.utils.ToastUtils;
import com.github.welvorix.utils.WaveViewCustomer;
import com.google.android.material.tabs.TabLayout;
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
import com.dalnovel.phone.presentation.presenter.impl.PhoneRecordPresenterImpl;
import com.dalnovel.phone.presentation.presenter.impl.UploadCallPresenterImpl;
import com.dalnovel.phone.presentation.presenter.impl.UploadRecordPresenterImpl;
import com.dalnovel.phone.yl.Helper.DialRecordHelper.DialRecordUtils;
import com.dalnovel.phone.yl.net.netHelper.NetHelper;
import com.github.welvorix.adapter.CustomerListAdapter;
import com.github.welvorix.bean.Customer_Delete_Bean;
import com.github.welvorix.ui.client_admin.Client_Admin_Detail_Activity;
import com.github.welvorix.utils.PopupWindowUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import khangtran.preferenceshelper.PrefHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class CustomerFragment extends BaseFragment implements CustomerView, CustomerFilterView, CallRecordView, PhoneValidatePresenter.View, PhoneRecordPresenter.View, PhoneListPresenter.View, View.OnClickListener {

    /**
     * Log tag for the call summary that `getDialRecord` writes after reading a call-log row.
     */
    String TAG = "CustomerFragment";
    /**
     * Queried with a label or condition tag string by `onTvClick`, `onLabelClick` and
     * `reLoadList`.
     */
    CustomerPresenter customerPresenter;
    /**
     * Runs the free-text filter typed in `etFilter` when the search button is pressed
     * (`onSearch`).
     */
    CustomerFilterPresenter customerFilterPresenter;
    PhoneValidatePresenter phoneValidatePresenter;
    PhoneListPresenter phoneListPresenter;
    /**
     * `onResume` asks it for the record of `phoneNumber` once a call placed by the app has ended;
     * the answer arrives in `onGetPhoneRecordSuccess`.
     */
    PhoneRecordPresenter phoneRecordPresenter;
    /**
     * Uploads the recording file that `SystemUtil.checkFile` accepted in either post-call dialog.
     */
    UploadCallPresenter uploadCallPresenter;
    /**
     * Uploads the intention, remark and recording name for a call in `saveCallRecord`.
     */
    UploadRecordPresenter uploadRecordPresenter;

    /**
     * Injected in `onAttach`, before `onCreate` passes it to three presenters. Injecting any later
     * would hand them a null repository.
     */
    @Inject
    PhoneRepository phoneRepository;
    /**
     * Holds one detail row per finished call: inserted by `getDialRecord` and updated with
     * intention and remark by `saveCallRecord`.
     */
    @Inject
    CallDetailRepository callDetailRepository;

    /**
     * The thirteen condition labels. `onTvClick` deselects all of them, and the four `labels`,
     * before selecting the tapped one, so at most one label across both groups is selected.
     */
    @BindViews({R.id.tv_cond_1, R.id.tv_cond_2, R.id.tv_cond_3, R.id.tv_cond_4, R.id.tv_cond_5, R.id.tv_cond_6, R.id.tv_cond_, R.id.tv_cond_7, R.id.tv_cond_8, R.id.tv_cond_9, R.id.tv_cond_10, R.id.tv_cond_21, R.id.tv_cond_22})
    List<TextView> views;

    @BindView(R.id.et_filter)
    EditText etFilter;
    @BindView(R.id.et_filter_dlete_ima)
    ImageView et_filter_dlete_ima;

    /**
     * The order is `tv_13`, `tv_12`, `tv_10`, `tv_11`, so `labels.get(0)` is `tv_13`, the label
     * `updateOpenSearchState(false)` selects. `recyc_refresh` and `autoCall` query with the tag of
     * the first selected label in this order.
     */
    @BindViews({R.id.tv_13, R.id.tv_12, R.id.tv_10, R.id.tv_11})
    List<TextView> labels;

    /**
     * Function row, which `onLabelClick` shows for `tv_10`, `tv_12` and `tv_13` and hides for the
     * remaining label.
     */
    @BindView(R.id.ll_func)
    LinearLayout llFunc;
    /**
     * Besides being shown or hidden with the function row, it shows the auto-call progress as
     * "current/total" from `showUpDateDialogAutoCall`.
     */
    @BindView(R.id.iv_progress)
    TextView ivProgress;
    /**
     * Clear button; only the `tv_13` branch of `onLabelClick` makes it visible.
     */
    @BindView(R.id.iv_clear)
    TextView ivClear;

    /**
     * Progress panel, opened and closed by the arrow image and by vertical swipes on `topC`;
     * `isllpro` tracks which state it is in.
     */
    @BindView(R.id.ll_pro)
    LinearLayout llPro;
    /**
     * Rows `ll1` to `ll4` of the filter drawer. The tab listener decides which are visible, so
     * each call-status tab offers only its own filter groups.
     */
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.ll4)
    LinearLayout ll4;
    /**
     * Arrow image whose drawable is swapped between the open and closed icons together with
     * `llPro`'s visibility.
     */
    @BindView(R.id.ll_pro_ima)
    ImageView llProIma;
    /**
     * Both circular bars are reset to 0 whenever the file counters are cleared. In the code shown,
     * `ini_top_num` feeds the wave views instead.
     */
    @BindView(R.id.progress1)
    CircularProgressView progress1;
    @BindView(R.id.progress2)
    CircularProgressView progress2;
    /**
     * Text pairs filled by `ini_top_num`: total count with progression percent, and
     * intention-customer count with intention percent.
     */
    @BindView(R.id.progress_text)
    TextView progressText;
    @BindView(R.id.progress_num)
    TextView progressNum;
    @BindView(R.id.letter_num)
    TextView letterNum;
    @BindView(R.id.letter_text)
    TextView letterText;
    /**
     * Name of the currently chosen import file; set to empty whenever the counters are reset.
     */
    @BindView(R.id.file_top_name)
    TextView fileTopName;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.rl2)
    RelativeLayout rl2;

    /**
     * Stage tabs of the company list. Each click in `onClick2` sets `status` and
     * `selectedSchedule` and restyles all five tabs before reloading.
     */
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.all_text)
    TextView all_text;
    @BindView(R.id.all_view)
    View all_view;

    @BindView(R.id.ll_firstvisit)
    LinearLayout ll_firstvisit;
    @BindView(R.id.firstvisit_text)
    TextView firstvisit_text;
    @BindView(R.id.firstvisit_view)
    View firstvisit_view;

    @BindView(R.id.ll_quotedprice)
    LinearLayout ll_quotedprice;
    @BindView(R.id.quotedprice_text)
    TextView quotedprice_text;
    @BindView(R.id.quotedprice_view)
    View quotedprice_view;

    @BindView(R.id.ll_intention)
    LinearLayout ll_intention;
    @BindView(R.id.intention_text)
    TextView intention_text;
    @BindView(R.id.intention_view)
    View intention_view;

    @BindView(R.id.ll_clinch)
    LinearLayout ll_clinch;
    @BindView(R.id.clinch_text)
    TextView clinch_text;
    @BindView(R.id.clinch_view)
    View clinch_view;

    //通话界面筛选器
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    /**
     * File-list popup for spreadsheet import; a new one is built on every `onImportExcel` call.
     */
    private PopupWindow popupWindow_filelist;
    /**
     * Hint dialog, replaced by a new instance on each `ini_dialog` call; the click listener
     * dismisses the instance it was built with.
     */
    private Dialog dia;
    /**
     * Shown when a file picked through the system chooser cannot be turned into a folder path.
     */
    private Dialog dia_null_file;

    /**
     * Loading dialog shown while a file upload or the system chooser is in progress.
     * `onActivityResult` and the upload callbacks dismiss it.
     */
    private LoadUtil2 loadUtil2;

    /**
     * Wave views fed by `ini_top_num`: `wacu1` and `wacu3` get the progression percent, `wacu2`
     * and `wacu4` the intention percent.
     */
    @BindView(R.id.wacu1)
    WaveViewCustomer wacu1;
    @BindView(R.id.wacu2)
    WaveViewCustomer wacu2;
    @BindView(R.id.wacu3)
    WaveViewCustomer wacu3;
    @BindView(R.id.wacu4)
    WaveViewCustomer wacu4;

    /**
     * Last path resolved from the system chooser in `onActivityResult`.
     */
    private String filepath;
    /**
     * Recording file found after a call. Both post-call dialog methods overwrite it, so it only
     * holds the latest call's file.
     */
    private File file;
    /**
     * Parent folder of `filepath`, rebuilt from empty on every chooser result before `file_Path`
     * lists it.
     */
    private String newFilePath;
    /**
     * Stage label inserted into the customer-count banner. It starts with the same value that the
     * `ll_firstvisit` tab sets, and changes with every stage tab click.
     */
    String selectedSchedule = "\u521d\u8bbf";

    //下拉刷新
    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayout;

    /**
     * Popup listing the uploaded files. It is created once in `onCreateView` and reshown by
     * `ini_list`, and its dismiss listener refreshes the counters of the saved file.
     */
    private PopupWindow popupWindow_date;
    /**
     * Content view of `popupWindow_date`; `ini_list` looks its children up here each time it fills
     * the popup.
     */
    private View vPopupWindow;

    //时间选择器
    private TimePickUtils timePickUtils;
    /**
     * List inside the file-list popup, assigned in `onImportExcel`. `file_Path` and the chooser
     * result both render into it.
     */
    private RecyclerView recyclerView;
    /**
     * Overlay shown while `ini_list` fetches the file ids; dismissed in the success callback.
     */
    private LoadUtil loadUtil;
    /**
     * Header row of schedule stages built by `ini_Company`. `ini_Index` uses a child's position
     * here as the stage index.
     */
    @BindView(R.id.ll_more)
    LinearLayout ll_more;

    /**
     * Holds the chosen search-type label. `inilist` compares its text with the four labels of
     * `iniList` to decide the `type` parameter.
     */
    @BindView(R.id.seach_type_text)
    TextView seach_type_text;
    /**
     * Server customer list filled by `CustomerListCallBack`; hidden when the response has no rows.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Date-range card; hidden for roles other than company, department and normal.
     */
    @BindView(R.id.ll_card_time)
    LinearLayout ll_card_time;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.pager)
    MyViewPager pager;
    /**
     * Tab titles. The tab listener compares tab text with these exact strings, so a title changed
     * here must be changed there too.
     */
    List<String> list_tap = new ArrayList<>();
    /**
     * One `Customer_List_Fragment` per title, in the same order, for the pager adapter.
     */
    List<Fragment> list_vp = new ArrayList<>();
    /**
     * Only keeps the last child created by the loop in `onCreateView`.
     */
    private Customer_List_Fragment fragment;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;

    /**
     * Advanced-condition panel; opened by `openSearch` or a matching string event, closed by the
     * delete icon or the confirm button.
     */
    @BindView(R.id.ll_all_search)
    LinearLayout ll_all_search;

    /**
     * Search text for the company list. When the search type is staff, it is made non-focusable
     * and tapping it opens the staff picker.
     */
    @BindView(R.id.et_customer_list)
    EditText et_customer_list;
    @BindView(R.id.et_customer_list_dlete_ima)
    ImageView et_customer_list_dlete_ima;
    /**
     * Drawer confirm and cancel buttons, routed to `onClick(View)`.
     */
    @BindView(R.id.combination_true)
    Button combination_true;
    @BindView(R.id.combination_false)
    Button combination_false;
    /**
     * Advanced panel reset and confirm buttons, handled in `onClick2`.
     */
    @BindView(R.id.popuwindow_btn_false)
    Button popuwindow_btn_false;
    @BindView(R.id.popuwindow_btn_true)
    Button popuwindow_btn_true;

    /**
     * Each filter group keeps two strings. The first is the option tapped last and is used to
     * detect a second tap on the same option; the `...2` string is the value actually posted, and
     * is empty when the option is toggled off.
     */
    String phonestatusstr = "";
    String phonestatusstr2 = "";
    String intentionstr = "";
    String intentionstr2 = "";
    String timelengthstr = "";
    String timelengthstr2 = "";
    String remarkstr = "";
    String remarkstr2 = "";
    /**
     * `true` means the next tap in that group selects an option; `false` means the last tap
     * selected one, so tapping the same option again clears it.
     */
    boolean phonestatus_permission = true;
    boolean intention_permission = true;
    boolean timelength_permission = true;
    boolean remark_permission = true;

    /**
     * Date range texts. `inilist` sends them only when both are non-empty.
     */
    @BindView(R.id.endtime_customer)
    TextView endtime_customer;
    @BindView(R.id.starttime_customer)
    TextView starttime_customer;

    /**
     * Search-type options for the popup, filled by `iniList`; their names are matched by text in
     * `inilist` and `onClick2`.
     */
    List<UserTypeBean> list_type = new ArrayList<>();
    /**
     * Search-type popup, rebuilt on each tap of `seach_type_text`.
     */
    private PopupWindow popupWindow_crm_seach_type;

    /**
     * Stage index sent as `schedule`. The stage tabs set -1 to 4, and the dynamic header sets the
     * child position.
     */
    int status = 0;
    int page = 1;
    /**
     * Rows requested per load. Requests always use `pageIndex` 1, so "load more" re-fetches a
     * larger first page instead of a next page: 10, then 20 after one load-more, then back to 10
     * on pull-to-refresh.
     */
    private int pageSize = 10;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;

    /**
     * Staff picker popup, created when the staff list request returns at least one entry.
     */
    private PopupWindow popupWindow_all_staff;
    /**
     * Id of the staff member picked for staff search, sent as `normalId` by `inilist`. It stays
     * set until another staff member is picked.
     */
    private String normalNameId = "";
    /**
     * The "all" entry at index 0 of the stage header; the stage views from the server follow it.
     */
    private View view_more_all;
    /**
     * Loop flag of the network polling thread; `onDestroyView` clears it so the thread ends after
     * its current sleep.
     */
    private boolean is_wifi_speed = true;
    /**
     * Position in `phoneEntities` of the current auto call. `nextIndex` increments it before
     * returning, and the dialog shows it plus one.
     */
    int autoIndex = 0;
    /**
     * Call-duration options: these four form one single-choice group in `onClick(View)`.
     */
    @BindView(R.id.dy10)
    TextView dy10;
    @BindView(R.id.xy10)
    TextView tv_xy10;
    @BindView(R.id.tv_dy30)
    TextView tv_dy30;
    @BindView(R.id.tv_dy60)
    TextView tv_dy60;
    @BindView(R.id.tv_s)
    TextView tv_s;
    @BindView(R.id.tv_f)
    TextView tv_f;
    /**
     * Call-status options: connected and not connected form one single-choice group.
     */
    @BindView(R.id.tv_yjt)
    TextView tv_yjt;
    @BindView(R.id.tv_wjt)
    TextView tv_wjt;
    /**
     * Intention options: these five form one single-choice group.
     */
    @BindView(R.id.tv_yxq)
    TextView tv_yxq;
    @BindView(R.id.tv_yxyb)
    TextView tv_yxyb;
    @BindView(R.id.tv_wyx)
    TextView tv_wyx;
    @BindView(R.id.tv_xzgj)
    TextView tv_xzgj;
    @BindView(R.id.tv_wxgj)
    TextView tv_wxgj;
    /**
     * Placeholder image shown instead of the customer list when a response has no rows.
     */
    @BindView(R.id.no_ima)
    ImageView no_ima;

    /**
     * Local call list backed by `phoneEntities` through `mAdapter`.
     */
    @BindView(R.id.list)
    RecyclerView recyclerViewphone;

    /**
     * Rows of the advanced-condition panel; the adapter reports each row's value back as a
     * position and a string.
     */
    @BindView(R.id.recyc_Search)
    RecyclerView recyc_Search;
    /**
     * Condition definitions from the server. Their count fixes how many slots `listAllSearch`
     * holds after a reset.
     */
    private List<AppExportConditionBean.DataDTO> appExportConditionBean;
    private SearchAdapater searchAdapater;

    @BindView(R.id.superSearch)
    ConstraintLayout superSearch;
    @BindView(R.id.norSearch)
    ConstraintLayout norSearch;
    @BindView(R.id.client_num)
    TextView client_num;

    @BindView(R.id.delete_all_search)
    ImageView delete_all_search;
    @BindView(R.id.customer_add)
    ImageView customer_add;
    /**
     * Offline banner, shown or hidden by `handler` every 3 seconds.
     */
    @BindView(R.id.network_type)
    LinearLayout network_type;
    /**
     * Top area whose vertical swipes open and close the progress panel (see `ini_Coor`).
     */
    @BindView(R.id.topC)
    ConstraintLayout topC;

    /**
     * Shares the `phoneEntities` list instance, so in-place changes followed by a notify call are
     * enough to refresh it.
     */
    CallRecordAdapter mAdapter;
    /**
     * Cached local call entries. `saveCallRecord` moves an updated entry to the front, and
     * `onGetPhoneListSuccess` appends fetched entries.
     */
    List<PhoneEntity> phoneEntities;
    List<CallDetailEntity> callDetailEntities;
    private PhoneEntity phoneDatabase;
    /**
     * Release-reason popup built by the long-click handler of `CustomerListCallBack`.
     */
    PopupWindow popupWindow;

    /**
     * Bound to the main looper so the polling thread's messages update views on the UI thread.
     * Only `what` 3 is handled; any other value falls through the switch with no effect.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 3:
                    // periodic check: show the banner while the network is unavailable
                    boolean netWork = true;
                    try {
                        // If the check throws, `netWork` keeps its default `true`, so the banner
                        // is hidden rather than shown on an error.
                        netWork = NetUtil22.getInstance().getNetWork(getActivity());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (!netWork) {
                        network_type.setVisibility(View.VISIBLE);
                    } else {
                        network_type.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * `true` means the panel is collapsed, so the next arrow click expands it.
     */
    boolean isllpro = false;

    /**
     * Time in ms just before dialling. `searchLastCallEnd` accepts only call-log rows dated after
     * it, so older calls to the same number are not picked up.
     */
    private long callDate;
    /**
     * Start and latest Y of a touch on `topC`; their difference on finger-up decides the swipe
     * direction.
     */
    private float posY;
    private float curPosY;
    /**
     * Registered for call-state changes in `makePhoneCall`, unregistered in `onDestroyView`.
     */
    private PhoneCallListener phoneListener;
    /**
     * `userPhone` is the caller's own number and is sent in every `RecordUploadParam`. Both values
     * are read from preferences once in `onCreate`, with empty defaults.
     */
    TelephonyManager telephonyManager;
    String phoneNumber, userId, userPhone;

    /**
     * Set shortly after the app starts a call.
     */
    boolean isAppTriggerCallAction = false;
    /**
     * Set when the system reports the call as off-hook while the app triggered it.
     */
    boolean isSystemReleaseCallAction = false;

    /**
     * Request code that `onActivityResult` checks to reload one edited phone entry.
     */
    private final int MODIFY_PHONEENTITY_REQUESTCODE = 101;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance; a later login change is not seen until the fragment is
        // recreated.
        userId = PrefHelper.getStringVal("KEY_USER_ID", "");
        userPhone = PrefHelper.getStringVal("KEY_PHONE", "");
        phoneEntities = new ArrayList<>();
        // Supplies the network phone repository shared by both upload presenters.
        RepositoryManager repositoryManager = RepositoryNetManagerImpl.getRepositoryManager();
        customerPresenter = new CustomerPresenter(phoneRepository, this);
        customerFilterPresenter = new CustomerFilterPresenter(phoneRepository, this);
        phoneRecordPresenter = new PhoneRecordPresenterImpl(phoneRepository, this);
        uploadCallPresenter = new UploadCallPresenterImpl(repositoryManager.getPhoneNetRepository());
        uploadRecordPresenter = new UploadRecordPresenterImpl(repositoryManager.getPhoneNetRepository());
        // Needed by `makePhoneCall` to listen for call states and by `onDestroyView` to stop
        // listening.
        telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        phoneListener = new PhoneCallListener();
        // Gives `drawerLayout` a value before the view exists. `ButterKnife.bind` in
        // `onCreateView` then replaces it with the layout's drawer, which is locked again there.
        drawerLayout = new DrawerLayout(getActivity());
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_customer, container, false);
        // Must run before any bound view below is touched, or those fields are still null.
        ButterKnife.bind(this, view);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The adapter is created on every view creation but keeps using the same `phoneEntities`
        // list.
        mAdapter = new CallRecordAdapter(phoneEntities, getActivity());
        recyclerViewphone.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewphone.setAdapter(mAdapter);

        new ColorUtil().UIrl(rl_top, getActivity());
        LinearLayout ll_pro = view.findViewById(R.id.ll_pro);
        new ColorUtil().UIrl(ll_pro, getActivity());
        new ColorUtil().UIrl(ll_title, getActivity());

        // Initial drawer rows match the branch the tab listener uses for the first title, which is
        // the tab shown first.
        ll1.setVisibility(View.GONE);
        ll2.setVisibility(View.GONE);
        ll3.setVisibility(View.GONE);
        ll4.setVisibility(View.VISIBLE);

        // The drawer options are routed to `onClick(View)`, not to the ButterKnife handlers.
        tv_yjt.setOnClickListener(this);
        tv_wjt.setOnClickListener(this);

        tv_yxq.setOnClickListener(this);
        tv_yxyb.setOnClickListener(this);
        tv_wyx.setOnClickListener(this);
        tv_xzgj.setOnClickListener(this);
        tv_wxgj.setOnClickListener(this);
        dy10.setOnClickListener(this);
        tv_dy30.setOnClickListener(this);
        tv_dy60.setOnClickListener(this);
        tv_xy10.setOnClickListener(this);
        tv_s.setOnClickListener(this);
        tv_f.setOnClickListener(this);

        combination_false.setOnClickListener(this);
        combination_true.setOnClickListener(this);

        // Set before the thread starts so its loop runs. Each pass sleeps 3000 ms first, so the
        // first banner update comes about 3 s after the view is created.
        is_wifi_speed = true;
        // poll the network state every 3 seconds until the view is destroyed
        new Thread() {
            @Override
            public void run() {
                while (is_wifi_speed) {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Message 3 tells `handler` to re-check the network on the main thread.
                    Message message = Message.obtain();
                    message.what = 3;
                    handler.sendMessage(message);
                }
            }
        }.start();

        // Keeps the clear icon in step with the filter text.
        Text_Search_Utils.textChangedListener(etFilter, et_filter_dlete_ima);
        et_filter_dlete_ima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts an empty filter first so subscribed lists drop the old text, then clears
                // the field.
                EventBus.getDefault().post(new EditBean(""));
                etFilter.setText("");
            }
        });
        etFilter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String strdetitle = etFilter.getText().toString();
                // Sends the typed text to the list fragments and hides the keyboard. Returning
                // `false` lets the default editor action still run.
                EventBus.getDefault().post(new EditBean(strdetitle));
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etFilter.getWindowToken(), 0);
                return false;
            }
        });
        // `onCreateView` can run again for the same fragment, whose lists survive. Without
        // clearing, titles and pages would be added twice.
        list_tap.clear();
        list_vp.clear();
        list_tap.add("\u672a\u62e8\u6253");
        list_tap.add("\u672a\u63a5\u901a");
        list_tap.add("\u5df2\u63a5\u901a");
        list_tap.add("\u5168  \u90e8");
        // Each child gets its tab index as a string argument: "0" for the first title up to "3"
        // for the last.
        for (int a = 0; a < list_tap.size(); a++) {
            fragment = new Customer_List_Fragment();
            Bundle bundle = new Bundle();
            bundle.putString("status", "" + a);
            fragment.setArguments(bundle);
            list_vp.add(fragment);
        }
        // Uses the child fragment manager so the pages belong to this fragment's lifecycle.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), list_tap, list_vp);
        tab.setupWithViewPager(pager);
        pager.setAdapter(fragmentAdapter);

        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab text must equal the titles exactly, including the double space in the last
                // title, or no branch matches and the rows stay as they were.
                String type = tab.getText().toString();
                Log.i("devtag", "\u4f20\u503c\u5904\uff0c\u9009\u62e9\uff1a" + type);
                // Visible rows per title: first tab only `ll4`; second `ll2` and `ll4`; third
                // `ll2` to `ll4`; fourth all four.
                if (type.equals("\u672a\u62e8\u6253")) {
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.GONE);
                    ll3.setVisibility(View.GONE);
                    ll4.setVisibility(View.VISIBLE);
                } else if (type.equals("\u672a\u63a5\u901a")) {
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                    ll3.setVisibility(View.GONE);
                    ll4.setVisibility(View.VISIBLE);
                } else if (type.equals("\u5df2\u63a5\u901a")) {
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                    ll3.setVisibility(View.VISIBLE);
                    ll4.setVisibility(View.VISIBLE);
                } else if (type.equals("\u5168  \u90e8")) {
                    ll1.setVisibility(View.VISIBLE);
                    ll2.setVisibility(View.VISIBLE);
                    ll3.setVisibility(View.VISIBLE);
                    ll4.setVisibility(View.VISIBLE);
                }
                // Switching tabs drops every filter. An empty `CombinationBean` is posted so the
                // lists stop filtering, and all groups are re-armed so the next tap selects.
                phonestatusstr = "";
                phonestatusstr2 = "";
                intentionstr = "";
                intentionstr2 = "";
                timelengthstr = "";
                timelengthstr2 = "";
                remarkstr = "";
                remarkstr2 = "";
                EventBus.getDefault().post(new CombinationBean(phonestatusstr2, intentionstr2, timelengthstr2, remarkstr2));
                phonestatus_permission = true;
                intention_permission = true;
                timelength_permission = true;
                remark_permission = true;

                // Resets every option to the unselected drawable so the view matches the cleared
                // strings.
                tv_yjt.setBackgroundResource(R.drawable.radiofalse);
                tv_wjt.setBackgroundResource(R.drawable.radiofalse);

                tv_yxq.setBackgroundResource(R.drawable.radiofalse);
                tv_yxyb.setBackgroundResource(R.drawable.radiofalse);
                tv_wyx.setBackgroundResource(R.drawable.radiofalse);
                tv_xzgj.setBackgroundResource(R.drawable.radiofalse);
                tv_wxgj.setBackgroundResource(R.drawable.radiofalse);
                dy10.setBackgroundResource(R.drawable.radiofalse);
                tv_dy30.setBackgroundResource(R.drawable.radiofalse);
                tv_dy60.setBackgroundResource(R.drawable.radiofalse);
                tv_xy10.setBackgroundResource(R.drawable.radiofalse);
                tv_s.setBackgroundResource(R.drawable.radiofalse);
                tv_f.setBackgroundResource(R.drawable.radiofalse);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Loaders are created here, so `onActivityResult`, which dismisses `loadUtil2`, assumes
        // the view was created first.
        loadUtil2 = new LoadUtil2();
        loadUtil = new LoadUtil();
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The file-list popup content is inflated once; `ini_list` fills and reshows this same
        // popup each time.
        vPopupWindow = layoutInflater.inflate(R.layout.item_pop_sync, null, false);
        popupWindow_date = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ini_Coor();

        // Toggles the panel. Expanding also scales `rl1` and `rl2` from half size to full over 500
        // ms; collapsing just hides it and swaps the icon.
        llProIma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isllpro) {
                    llPro.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(R.drawable.sima2).into(llProIma);

                    ObjectAnimator rl1ScaleX = ObjectAnimator.ofFloat(rl1, "scaleX", 0.5f, 1f);
                    ObjectAnimator rl1ScaleY = ObjectAnimator.ofFloat(rl1, "scaleY", 0.5f, 1f);

                    ObjectAnimator rl2scalex = ObjectAnimator.ofFloat(rl2, "scaleX", 0.5f, 1f);
                    ObjectAnimator rl2scaley = ObjectAnimator.ofFloat(rl2, "scaleY", 0.5f, 1f);

                    AnimatorSet animatorSet1 = new AnimatorSet();
                    animatorSet1.play(rl1ScaleX).with(rl1ScaleY).with(rl2scalex).with(rl2scaley);
                    animatorSet1.setDuration(500).start();

                    isllpro = false;
                } else {
                    llPro.setVisibility(View.GONE);
                    Glide.with(getActivity()).load(R.drawable.sima1).into(llProIma);
                    isllpro = true;
                }
            }
        });

        // Counters are loaded only if an earlier import or pick saved a file id.
        if (!SPUtils.getStringFromSP("normalFileId").isEmpty()) {
            ini_top_num(SPUtils.getStringFromSP("normalFileId"));
        }
        // Runs on every dismissal, whether by picking a file, the close icon or a touch outside,
        // so the counters always follow the saved file id.
        popupWindow_date.setOnDismissListener(() -> {
            popupWindow_date.dismiss();
            if (!SPUtils.getStringFromSP("normalFileId").isEmpty()) {
                ini_top_num(SPUtils.getStringFromSP("normalFileId"));
            }
        });

        timePickUtils = new TimePickUtils(getActivity());
        // The role decides the layout. Company and department see `ll_type3` and load the server
        // list through `ini_Company`. Normal sees `ll_type1` and `ll_type2`. Any other role sees
        // `ll_type3` without tabs, date card or add button, and `ini_Company` is not called, so
        // its list is never loaded.
        if (SPUtils.getStringFromSP("role").equals("company") ||
                SPUtils.getStringFromSP("role").equals("department")
        ) {
            ll_type1.setVisibility(View.GONE);
            ll_type2.setVisibility(View.GONE);
            ll_type3.setVisibility(View.VISIBLE);
            ini_Company();
        } else if (SPUtils.getStringFromSP("role").equals("normal")) {
            ll_type1.setVisibility(View.VISIBLE);
            ll_type2.setVisibility(View.VISIBLE);
            ll_type3.setVisibility(View.GONE);
        } else {
            ll_type1.setVisibility(View.GONE);
            ll_type2.setVisibility(View.GONE);
            ll_type3.setVisibility(View.VISIBLE);
            ll_tab.setVisibility(View.GONE);
            ll_card_time.setVisibility(View.GONE);
            customer_add.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager_2 = new LinearLayoutManager(getActivity());
        layoutManager_2.setOrientation(LinearLayoutManager.VERTICAL);
        recyc_Search.setLayoutManager(layoutManager_2);
        // Fetches the advanced search conditions for this user to build the condition panel.
        Map<String, Object> params_info = new HashMap<>();
        params_info.put("userId", SPUtils.getStringFromSP("userid"));
        NetUtil22.getInstance().getInfoHavaToken("/api/app/appExportCondition", AppExportConditionBean.class, params_info, "", new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o_info) {
                if (o_info instanceof AppExportConditionBean) {
                    AppExportConditionBean appExportConditionBean = (AppExportConditionBean) o_info;
                    // Only code 200 builds the panel; any other code leaves it without rows or
                    // slots.
                    if (appExportConditionBean.getCode() == 200) {
                        CustomerFragment.this.appExportConditionBean = appExportConditionBean.getData();
                        // One empty slot per condition, indexed by position. For example, 3
                        // conditions give slots 0, 1 and 2, all "".
                        listAllSearch.clear();
                        for (int i = 0; i < CustomerFragment.this.appExportConditionBean.size(); i++) {
                            listAllSearch.add(new CrmListBean(i, ""));
                        }
                        searchAdapater = new SearchAdapater(appExportConditionBean.getData(), getActivity());
                        recyc_Search.setAdapter(searchAdapater);
                        searchAdapater.setListCrmCallBack(new SearchAdapater.ListCrmCallBack() {
                            @Override
                            public void onsetClick(int position, String date) {
                                Log.e("aaa", position + "," + date);
                                // Removes the old slot for this position, appends the new one and
                                // sorts by index. The list therefore keeps one entry per
                                // condition, in row order.
                                for (int i = 0; i < listAllSearch.size(); i++) {
                                    if (listAllSearch.get(i).getIndex() == position) {
                                        listAllSearch.remove(i);
                                    }
                                }
                                listAllSearch.add(new CrmListBean(position, date));
                                Collections.sort(listAllSearch, new Comparator<CrmListBean>() {
                                    @Override
                                    public int compare(CrmListBean o1, CrmListBean o2) {
                                        return Integer.compare(o1.getIndex(), o2.getIndex());
                                    }
                                });

                                Log.e("aaa", "--------------------------------------------------");
                                for (int i = 0; i < listAllSearch.size(); i++) {
                                    Log.e("aaa", "\u4e0b\u6807:" + listAllSearch.get(i).getIndex() + ",\u6570\u636e:" + listAllSearch.get(i).getDate());
                                }
                            }
                        });
                        // Builds `size - 1` separators: 3 conditions give "& & ". This is the same
                        // shape the confirm button posts when every slot is empty, so the lists
                        // start with no condition.
                        String conditions_str = "";
                        for (int i = 0; i < listAllSearch.size() - 1; i++) {
                            conditions_str += "& ";
                        }
                        EventBus.getDefault().post(new CombinationBean(conditions_str, "", "", ""));
                    }
                }
            }

            @Override
            public void onError(String error) {
                AppAnomalyLoginUtil.errorTips(getActivity(), error);
            }
        });
        return view;
    }

    /**
     * Guards register and unregister so EventBus never sees this subscriber twice. Both `onStop`
     * and `onDestroyView` unregister.
     */
    private boolean isEventBusRegistered = false;

    @Override
    public void onStart() {
        super.onStart();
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
     * Delivered on the main thread because `inilist` reads views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageStatusEvent(PageStatusEvent event){
        if(event == null){
            return;
        }
        // Page index 2 reloads the server customer list; other indexes are ignored.
        if(event.getPageIndex() == 2){//现在处于线索页
            Log.i("devtag","线索页面，已收到信息："+event.getPageIndex());
            inilist();
        }
    }

    /**
     * Sets up the server customer list: release reasons, search field, refresh layout, search
     * types and the stage header loaded from the server. Only the company and department branch of
     * `onCreateView` calls it.
     */
    private void ini_Company() {
        Map<String, Object> params_company = new HashMap<>();
        params_company.put("companyId", SPUtils.getStringFromSP("companyId"));
        // Loads the release reasons offered in the long-click popup of the customer list.
        NetUtil22.getInstance().getInfoHava("/api/customize/getCustomerRelease", GetCustomerReleaseBean.class, params_company, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o_company) {
                if (o_company instanceof GetCustomerReleaseBean) {
                    GetCustomerReleaseBean getRecordBean = (GetCustomerReleaseBean) o_company;
                    // A response without data keeps the previous reasons.
                    if (getRecordBean.getData() != null) {
                        list_release.clear();
                        for (int i = 0; i < getRecordBean.getData().size(); i++) {
                            // The list is cleared above, so each call of this method keeps one
                            // copy of the labels.
                            list_release.add(getRecordBean.getData().get(i).getStr());
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                AppAnomalyLoginUtil.errorTips(getActivity(), error);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);

        Text_Search_Utils.textChangedListener(et_customer_list,et_customer_list_dlete_ima);
        // Enter in the search field reloads only for the company role; the department role has to
        // use the other triggers.
        et_customer_list.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (SPUtils.getStringFromSP("role").equals("company")) {
                    inilist();
                }
                return false;
            }
        });

        // A zero header hides the header while the automatic refresh runs. The refresh listener
        // sets 66 for later pulls, and `iniPostCustomer` sets it back to 0 after each list
        // response.
        refreshLayout.setHeaderHeight(0f);
        refreshLayout.autoRefresh();
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter()).setOnRefreshListener(refreshlayout -> {
            refreshLayout.setHeaderHeight(66f);
            // Pull-to-refresh goes back to the first 10 rows.
            pageSize = 10;
            inilist();
            // The animation ends 500 ms after the pull, whether or not the request has answered.
            refreshlayout.finishRefresh(500);
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            // Load-more widens the single page by 10. The response replaces the whole list, for
            // example 20 rows after the first load-more.
            pageSize += 10;
            inilist();
            refreshlayout.finishLoadmore(500);
        });

        // Fills the search-type options used by the popup.
        iniList();

        Map<String, Object> params_schedule = new HashMap<>();
        params_schedule.put("companyId", SPUtils.getStringFromSP("companyId"));
        // Builds the stage header from the company's configured schedule stages.
        NetUtil22.getInstance().getInfoHava("/api/customize/getCustomerSchedule", GetCustomerScheduleBean.class, params_schedule, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o_schedule) {
                if (o_schedule instanceof GetCustomerScheduleBean) {
                    // The response can arrive after the fragment has left its activity; inflating
                    // then would fail, so it stops here.
                    if (getActivity() == null) {
                        return;
                    }
                    LayoutInflater layoutInflater = getLayoutInflater();
                    view_more_all = layoutInflater.inflate(R.layout.item_schedule_top, null);
                    TextView top_text_all = view_more_all.findViewById(R.id.top_text);
                    View top_view_all = view_more_all.findViewById(R.id.top_view);
                    top_text_all.setText("\u5168\u90e8");
                    // `viewList` restarts with the "all" view at index 0, matching its position
                    // among `ll_more`'s children, which `ini_Index` relies on.
                    viewList.clear();
                    ll_more.addView(view_more_all);
                    viewList.add(view_more_all);
                    // Re-attaches a click listener to every view collected so far, so the last
                    // call leaves each view with a listener.
                    ini_Index();

                    data_schedule_top = ((GetCustomerScheduleBean) o_schedule).getData();
                    if (data_schedule_top != null) {
                        // Stage view n sits at index n+1 in both `viewList` and `ll_more`, which
                        // is how a click finds its stage.
                        for (int i = 0; i < data_schedule_top.size(); i++) {
                            LayoutInflater layoutInflater1 = getLayoutInflater();
                            view_more = layoutInflater1.inflate(R.layout.item_schedule_top, null);
                            TextView top_text = view_more.findViewById(R.id.top_text);
                            View top_view = view_more.findViewById(R.id.top_view);
                            top_text.setText(data_schedule_top.get(i).getStr());
                            ll_more.addView(view_more);
                            viewList.add(view_more);
                            ini_Index();
                        }
                    }
                    // Highlights "all" as the default selection; `status` keeps its current value
                    // until a stage is clicked.
                    View view = viewList.get(0);
                    TextView top_text = view.findViewById(R.id.top_text);
                    View top_view = view.findViewById(R.id.top_view);
                    top_text.setTextColor(Color.rgb(1, 123, 255));
                    top_view.setBackgroundResource(R.drawable.back_xian);
                }
            }

            @Override
            public void onError(String error) {
                AppAnomalyLoginUtil.errorTips(getActivity(), error);
            }
        });
    }

    /**
     * The clicked child's position in `ll_more` is the stage index. Index 0 means "all"; index n ≥
     * 1 takes its label from `data_schedule_top[n - 1]`. For example, clicking the third child
     * sets `status` to 2 and uses stage 1's label, then reloads. This relies on `ll_more` holding
     * only these views, in this order.
     */
    private void ini_Index() {
        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = ll_more.indexOfChild(v);
                    for (int j = 0; j < viewList.size(); j++) {
                        View view = viewList.get(j);
                        TextView top_text = view.findViewById(R.id.top_text);
                        View top_view = view.findViewById(R.id.top_view);
                        if (j == index) {
                            top_text.setTextColor(Color.rgb(1, 123, 255));
                            top_view.setBackgroundResource(R.drawable.back_xian);
                            if (index >= 1) {
                                selectedSchedule = data_schedule_top.get(index - 1).getStr();
                            } else if (index == 0) {
                                selectedSchedule = "\u5168\u90e8";
                            }
                            status = index;
                            inilist();
                        } else {
                            top_text.setTextColor(Color.rgb(128, 128, 128));
                            top_view.setBackgroundResource(R.drawable.back_xian2);
                        }
                    }
                }
            });
        }
    }

    /**
     * Stage definitions from the server; `ini_Index` reads a stage's label from it by position.
     */
    private List<GetCustomerScheduleBean.DataDTO> data_schedule_top;
    private View view_more;
    private List<View> viewList = new ArrayList<>();
    @BindView(R.id.ll_type1)
    LinearLayout ll_type1;
    @BindView(R.id.ll_type2)
    LinearLayout ll_type2;
    @BindView(R.id.ll_type3)
    RelativeLayout ll_type3;
    /**
     * Release reasons shown when a customer is released; refilled by each `ini_Company` call.
     */
    List<String> list_release = new ArrayList<>();
    /**
     * One entry per advanced condition, kept in index order, each holding that row's current
     * value.
     */
    List<CrmListBean> listAllSearch = new ArrayList<>();

    /**
     * Options of the search-type popup, in the order inilist maps to types 1 to 4. The list is
     * cleared first, so each ini_Company call leaves one copy of the four entries.
     */
    private void iniList() {
        list_type.clear();
        list_type.add(new UserTypeBean("\u6309\u53f7\u7801\u641c\u7d22", ""));
        list_type.add(new UserTypeBean("\u6309\u59d3\u540d\u641c\u7d22", ""));
        list_type.add(new UserTypeBean("\u6309\u5907\u6ce8\u641c\u7d22", ""));
        list_type.add(new UserTypeBean("\u6309\u8ddf\u8fdb\u5458\u5de5\u641c\u7d22", ""));
    }

    /**
     * Builds the list query. It always requests page 1 with `pageSize` rows, plus the current
     * `status`. Non-empty search text maps the search type to 1, 2 or 3 with the text as
     * `conditions`. The staff type sends only `normalId`, and only once a staff member has been
     * picked. The date range is sent only when both ends are set.
     */
    final void inilist() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPUtils.getStringFromSP("userid"));
        params.put("companyId", SPUtils.getStringFromSP("companyId"));
        params.put("schedule", status);
        params.put("pageIndex", 1);
        params.put("pageSize", pageSize);
        // With an empty search field no search parameters are sent, whatever type is chosen.
        if (!et_customer_list.getText().toString().isEmpty()) {
            if (seach_type_text.getText().toString().equals("\u6309\u53f7\u7801\u641c\u7d22")) {
                params.put("type", 1);
                params.put("conditions", et_customer_list.getText().toString());
            } else if (seach_type_text.getText().toString().equals("\u6309\u59d3\u540d\u641c\u7d22")) {
                params.put("type", 2);
                params.put("conditions", et_customer_list.getText().toString());
            } else if (seach_type_text.getText().toString().equals("\u6309\u5907\u6ce8\u641c\u7d22")) {
                params.put("type", 3);
                params.put("conditions", et_customer_list.getText().toString());
            } else if (seach_type_text.getText().toString().equals("\u6309\u8ddf\u8fdb\u5458\u5de5\u641c\u7d22")) {
                if (!normalNameId.isEmpty()) {
                    params.put("normalId", normalNameId);
                }
            }
        }
        // One date alone is ignored; both must be set for the range to apply.
        if (!starttime_customer.getText().toString().isEmpty() && !endtime_customer.getText().toString().isEmpty()) {
            params.put("startTime", starttime_customer.getText().toString());
            params.put("endTime", endtime_customer.getText().toString());
        }
        iniPostCustomer(params);
    }

    /**
     * A CustomerListBean result fills the count banner and the list (CustomerListCallBack),
     * then resets the header and reloads the local list through recyc_refresh.
     */
    private void iniPostCustomer(Map params) {
        // The same callback class fills the list. The header is then collapsed and the local list
        // reloaded, but only for a `CustomerListBean` response.
        NetUtil22.getInstance().postInfoHava1("/api/intentionCustomer/list", CustomerListBean.class, params, "", new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                new CustomerListCallBack(CustomerFragment.this).onSuccess(o);
                if (o instanceof CustomerListBean) {
                    hideProgressDialog();
                    refreshLayout.setHeaderHeight(0f);
                    recyc_refresh();
                }
            }

            @Override
            public void onError(String error) {
                AppAnomalyLoginUtil.errorTips(getActivity(), error);
            }
        });
    }

    @OnClick({R.id.popuwindow_btn_true, R.id.popuwindow_btn_false, R.id.delete_all_search, R.id.seach_type_text, R.id.et_customer_list, R.id.ll_all, R.id.ll_firstvisit, R.id.ll_intention, R.id.ll_quotedprice, R.id.ll_clinch, R.id.et_customer_list_dlete_ima, R.id.customer_add, R.id.starttime_customer, R.id.endtime_customer})
    public void onClick2(View view) {
        switch (view.getId()) {
            // Builds the search-type popup on every tap, dimming the screen to half alpha until
            // the popup closes.
            case R.id.seach_type_text:
                ScreenUtils.backgroundAlpha(0.5f, getActivity());
                LayoutInflater layoutInflater_1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v_1 = layoutInflater_1.inflate(R.layout.popuwindow_enterprise_list2, null, false);
                popupWindow_crm_seach_type = new PopupWindow(v_1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow_crm_seach_type.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow_crm_seach_type.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                RecyclerView recyc_home_enterprise = v_1.findViewById(R.id.recyc_home_enterprise);
                LinearLayoutManager layoutManager_1 = new LinearLayoutManager(getActivity());
                layoutManager_1.setOrientation(LinearLayoutManager.VERTICAL);
                recyc_home_enterprise.setLayoutManager(layoutManager_1);
                UserTypeAdapter adapter_1 = new UserTypeAdapter(list_type, getActivity());
                recyc_home_enterprise.setAdapter(adapter_1);
                // Picking a type clears the search text and changes the hint. The staff type makes
                // the field non-focusable, so a tap opens the staff picker instead of the
                // keyboard.
                adapter_1.setCompanyListCallBack(position -> {
                    seach_type_text.setText(list_type.get(position).getName());
                    et_customer_list.setText("");
                    popupWindow_crm_seach_type.dismiss();

                    if (list_type.get(position).getName().equals("\u6309\u53f7\u7801\u641c\u7d22")) {
                        et_customer_list.setHint("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
                        et_customer_list.setFocusableInTouchMode(true);
                        et_customer_list.setFocusable(true);
                        et_customer_list.requestFocus();
                    } else if (list_type.get(position).getName().equals("\u6309\u59d3\u540d\u641c\u7d22")) {
                        et_customer_list.setHint("\u8bf7\u8f93\u5165\u5ba2\u6237\u59d3\u540d");
                        et_customer_list.setFocusableInTouchMode(true);
                        et_customer_list.setFocusable(true);
                        et_customer_list.requestFocus();
                    } else if (list_type.get(position).getName().equals("\u6309\u5907\u6ce8\u641c\u7d22")) {
                        et_customer_list.setHint("\u8bf7\u8f93\u5165\u5907\u6ce8");
                        et_customer_list.setFocusableInTouchMode(true);
                        et_customer_list.setFocusable(true);
                        et_customer_list.requestFocus();
                    } else if (list_type.get(position).getName().equals("\u6309\u8ddf\u8fdb\u5458\u5de5\u641c\u7d22")) {
                        et_customer_list.setHint("\u8bf7\u9009\u62e9\u6309\u8ddf\u8fdb\u5458\u5de5\u641c\u7d22");
                        et_customer_list.setFocusable(false);
                        et_customer_list.setFocusableInTouchMode(false);
                    }
                });
                Pop_Utils pop_utils_1 = new Pop_Utils();
                pop_utils_1.poplisten(popupWindow_crm_seach_type, getActivity());
                pop_utils_1.setPopupDis(popupWindow_crm_seach_type, v_1, getActivity());
                View viewbottom_crm_seach_type = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_department, null);
                // Shown at 20 dp, 170 dp from the top left, converted to pixels.
                popupWindow_crm_seach_type.showAtLocation(viewbottom_crm_seach_type, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(getActivity(), 20f), new Dp_Px_Util().Dp2Px(getActivity(), 170f));
                popupWindow_crm_seach_type.setTouchable(true);
                break;
            case R.id.delete_all_search:
                // Only hides the panel; the conditions already posted stay in effect.
                ll_all_search.setVisibility(View.GONE);
                break;
            // Each stage tab sets its own `status` (all -1, then 1, 2, 3, 4 for the four stages).
            // It colours its own text blue (1,123,255) and the others grey (150), sets the banner
            // label, then reloads.
            case R.id.ll_all:
                status = -1;
                all_text.setTextColor(Color.rgb(1, 123, 255));
                all_view.setBackgroundResource(R.drawable.back_xian);

                firstvisit_text.setTextColor(Color.rgb(150, 150, 150));
                firstvisit_view.setBackgroundResource(R.drawable.back_xian2);

                intention_text.setTextColor(Color.rgb(150, 150, 150));
                intention_view.setBackgroundResource(R.drawable.back_xian2);

                quotedprice_text.setTextColor(Color.rgb(150, 150, 150));
                quotedprice_view.setBackgroundResource(R.drawable.back_xian2);

                clinch_text.setTextColor(Color.rgb(150, 150, 150));
                clinch_view.setBackgroundResource(R.drawable.back_xian2);

                selectedSchedule = "\u5168\u90e8";
                inilist();
                break;
            case R.id.ll_firstvisit:
                status = 1;
                all_text.setTextColor(Color.rgb(150, 150, 150));
                all_view.setBackgroundResource(R.drawable.back_xian2);

                firstvisit_text.setTextColor(Color.rgb(1, 123, 255));
                firstvisit_view.setBackgroundResource(R.drawable.back_xian);

                intention_text.setTextColor(Color.rgb(150, 150, 150));
                intention_view.setBackgroundResource(R.drawable.back_xian2);

                quotedprice_text.setTextColor(Color.rgb(150, 150, 150));
                quotedprice_view.setBackgroundResource(R.drawable.back_xian2);

                clinch_text.setTextColor(Color.rgb(150, 150, 150));
                clinch_view.setBackgroundResource(R.drawable.back_xian2);
                selectedSchedule = "\u521d\u8bbf";
                inilist();
                break;
            case R.id.ll_quotedprice:
                status = 3;
                all_text.setTextColor(Color.rgb(150, 150, 150));
                all_view.setBackgroundResource(R.drawable.back_xian2);

                firstvisit_text.setTextColor(Color.rgb(150, 150, 150));
                firstvisit_view.setBackgroundResource(R.drawable.back_xian2);

                intention_text.setTextColor(Color.rgb(150, 150, 150));
                intention_view.setBackgroundResource(R.drawable.back_xian2);

                quotedprice_text.setTextColor(Color.rgb(1, 123, 255));
                quotedprice_view.setBackgroundResource(R.drawable.back_xian);

                clinch_text.setTextColor(Color.rgb(150, 150, 150));
                clinch_view.setBackgroundResource(R.drawable.back_xian2);
                selectedSchedule = "\u62a5\u4ef7";
                inilist();
                break;
            case R.id.ll_intention:
                status = 2;
                all_text.setTextColor(Color.rgb(150, 150, 150));
                all_view.setBackgroundResource(R.drawable.back_xian2);

                firstvisit_text.setTextColor(Color.rgb(150, 150, 150));
                firstvisit_view.setBackgroundResource(R.drawable.back_xian2);

                intention_text.setTextColor(Color.rgb(1, 123, 255));
                intention_view.setBackgroundResource(R.drawable.back_xian);

                quotedprice_text.setTextColor(Color.rgb(150, 150, 150));
                quotedprice_view.setBackgroundResource(R.drawable.back_xian2);

                clinch_text.setTextColor(Color.rgb(150, 150, 150));
                clinch_view.setBackgroundResource(R.drawable.back_xian2);
                selectedSchedule = "\u610f\u5411";
                inilist();
                break;
            case R.id.ll_clinch:
                status = 4;
                all_text.setTextColor(Color.rgb(150, 150, 150));
                all_view.setBackgroundResource(R.drawable.back_xian2);

                firstvisit_text.setTextColor(Color.rgb(150, 150, 150));
                firstvisit_view.setBackgroundResource(R.drawable.back_xian2);

                intention_text.setTextColor(Color.rgb(150, 150, 150));
                intention_view.setBackgroundResource(R.drawable.back_xian2);

                quotedprice_text.setTextColor(Color.rgb(150, 150, 150));
                quotedprice_view.setBackgroundResource(R.drawable.back_xian2);

                clinch_text.setTextColor(Color.rgb(1, 123, 255));
                clinch_view.setBackgroundResource(R.drawable.back_xian);
                selectedSchedule = "\u6210\u4ea4";
                inilist();
                break;
            // Only for the staff search type: fetches the user's staff list and, when it is not
            // empty, shows a picker.
            case R.id.et_customer_list:
                if (seach_type_text.getText().toString().equals("\u6309\u8ddf\u8fdb\u5458\u5de5\u641c\u7d22")) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("userId", SPUtils.getStringFromSP("userid"));
                    NetUtil22.getInstance().postInfoHava1("/api/appOrganization/user/findByUserId", All_Staff_Bean.class, params, "", new NetUtil22.NetCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            All_Staff_Bean allStaffBean = (All_Staff_Bean) o;
                            // An empty staff list shows nothing, so the tap has no visible effect.
                            if (allStaffBean.getData().size() > 0) {
                                ScreenUtils.backgroundAlpha(0.5f, getActivity());
                                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View v = layoutInflater.inflate(R.layout.popuwindow_enterprise_list, null, false);
                                popupWindow_all_staff = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                popupWindow_all_staff.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                                popupWindow_all_staff.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                                RecyclerView recyc_home_enterprise = v.findViewById(R.id.recyc_home_enterprise);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyc_home_enterprise.setLayoutManager(layoutManager);
                                All_Staff_Adapter adapter = new All_Staff_Adapter(allStaffBean.getData(), getActivity());
                                recyc_home_enterprise.setAdapter(adapter);
                                adapter.setDepartment_adapterCallBack(new All_Staff_Adapter.Department_AdapterCallBack() {
                                    @Override
                                    public void onclick(int position) {
                                        // The displayed name comes from the entry's value; the id
                                        // sent as `normalId` comes from its label.
                                        et_customer_list.setText(allStaffBean.getData().get(position).getValue());
                                        normalNameId = allStaffBean.getData().get(position).getLabel();

                                        inilist();
                                        popupWindow_all_staff.dismiss();
                                    }
                                });
                                Pop_Utils pop_utils = new Pop_Utils();
                                pop_utils.poplisten(popupWindow_all_staff, getActivity());
                                pop_utils.setPopupDis(popupWindow_all_staff, v, getActivity());
                                View viewbottom = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_department, null);
                                popupWindow_all_staff.showAtLocation(viewbottom, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(getActivity(), 20f), new Dp_Px_Util().Dp2Px(getActivity(), 170f));
                                popupWindow_all_staff.setTouchable(true);
                            }
                        }

                        @Override
                        public void onError(String error) {
                            AppAnomalyLoginUtil.errorTips(getActivity(), error);
                        }
                    });
                }

                break;
            case R.id.et_customer_list_dlete_ima:
                et_customer_list.setText("");
                break;
            case R.id.starttime_customer:
                // A chosen start time is kept only if it is not later than the end time, when an
                // end is set; equal times are allowed. Without an end it is stored without
                // reloading, because `inilist` needs both dates.
                timePickUtils.initTimePickerDialog("", true);
                timePickUtils.setTimeListener(new TimePickUtils.TimeListener() {
                    @Override
                    public void setTime(String timeStr) {
                        if (!endtime_customer.getText().toString().isEmpty()) {
                            if (TimeUtils.StringToTimestamp2(timeStr) <= TimeUtils.StringToTimestamp2(endtime_customer.getText().toString())) {
                                starttime_customer.setText(timeStr);
                                inilist();
                            } else {
                                ToastUtils.showToast("\u5f00\u59cb\u65f6\u95f4\u4e0d\u80fd\u5927\u4e8e\u7ed3\u675f\u65f6\u95f4");
                            }
                        } else {
                            starttime_customer.setText(timeStr);
                        }
                    }
                });
                timePickUtils.showDialog();
                break;
            case R.id.endtime_customer:
                // Same rule for the end time: it must not be earlier than the start. It reloads
                // only when a start exists.
                timePickUtils.initTimePickerDialog("", true);
                timePickUtils.setTimeListener(new TimePickUtils.TimeListener() {
                    @Override
                    public void setTime(String timeStr) {
                        if (!starttime_customer.getText().toString().isEmpty()) {
                            long start_time = TimeUtils.StringToTimestamp2(starttime_customer.getText().toString());
                            long end_time = TimeUtils.StringToTimestamp2(timeStr);
                            Log.e("aaa", start_time + "     " + end_time);
                            if (start_time <= end_time) {
                                endtime_customer.setText(timeStr);
                                inilist();
                            } else {
                                ToastUtils.showToast("\u7ed3\u675f\u65f6\u95f4\u4e0d\u80fd\u5c0f\u4e8e\u5f00\u59cb\u65f6\u95f4");
                            }
                        } else {
                            endtime_customer.setText(timeStr);
                        }
                    }
                });
                timePickUtils.showDialog();
                break;
            case R.id.customer_add:
                // Opens the add-customer screen with empty fields. Request code 11 makes
                // `onActivityResult` reload the list afterwards.
                Intent intent_add = new Intent(getActivity(), Client_Admin_Add_Activity.class);
                intent_add.putExtra("name", "");
                intent_add.putExtra("phonenumber", "");
                intent_add.putExtra("remark", "");
                intent_add.putExtra("intenttype", "\u65b0\u589e");
                intent_add.putExtra("crm_type", "APP\u62e8\u6253");
                startActivityForResult(intent_add, 11);
                break;
            case R.id.popuwindow_btn_false:
                // Resets the panel: the same adapter is set again to rebind its rows, and every
                // condition goes back to an empty slot. Without a conditions response no slot is
                // added.
                recyc_Search.setAdapter(searchAdapater);
                listAllSearch.clear();
                if (appExportConditionBean != null) {
                    for (int i = 0; i < appExportConditionBean.size(); i++) {
                        listAllSearch.add(new CrmListBean(i, ""));
                    }
                }
                break;
            // Joins every slot's value with "& " between them. For example, slots "A", "" and "B"
            // give "A& & B", posted as the first field of the bean.
            case R.id.popuwindow_btn_true:
                ll_all_search.setVisibility(View.GONE);
                String conditions_str = "";
                for (int i = 0; i < listAllSearch.size(); i++) {
                    if (i == (listAllSearch.size() - 1)) {
                        conditions_str += listAllSearch.get(i).getDate();
                    } else {
                        conditions_str += listAllSearch.get(i).getDate() + "& ";
                    }
                }
                EventBus.getDefault().post(new CombinationBean(conditions_str, "", "", ""));
                break;
            default:
                break;
        }
    }

    /**
     * Drawer handlers. Each filter group behaves as a single choice that a second tap on the same
     * option clears; the chosen values are sent only when the confirm button posts them.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.combination_false:
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.combination_true:
                // Posts the `...2` values, which are empty for groups with nothing selected.
                EventBus.getDefault().post(new CombinationBean(phonestatusstr2, intentionstr2, timelengthstr2, remarkstr2));
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_yjt:
                // If this option is not the one stored from the previous tap, the group is
                // re-armed. Trace: first tap selects (stored "" differs). A second tap on the same
                // option finds the stored value equal and the group disarmed, so it clears. A tap
                // on the other option re-arms and selects it. This relies on the view's text
                // equalling the literal stored below.
                if (!phonestatusstr.equals(tv_yjt.getText().toString())) {
                    phonestatus_permission = true;
                }
                phonestatusstr = "\u5df2\u63a5\u901a";
                phonestatusstr2 = "\u5df2\u63a5\u901a";

                if (phonestatus_permission) {
                    tv_yjt.setBackgroundResource(R.drawable.radiotrue);
                    tv_wjt.setBackgroundResource(R.drawable.radiofalse);
                    phonestatus_permission = false;
                } else {
                    tv_yjt.setBackgroundResource(R.drawable.radiofalse);
                    tv_wjt.setBackgroundResource(R.drawable.radiofalse);
                    phonestatus_permission = true;
                    phonestatusstr2 = "";
                }
                break;
            case R.id.tv_wjt:
                if (!phonestatusstr.equals(tv_wjt.getText().toString())) {
                    phonestatus_permission = true;
                }
                phonestatusstr = "\u672a\u63a5\u901a";
                phonestatusstr2 = "\u672a\u63a5\u901a";

                if (phonestatus_permission) {
                    tv_yjt.setBackgroundResource(R.drawable.radiofalse);
                    tv_wjt.setBackgroundResource(R.drawable.radiotrue);
                    phonestatus_permission = false;
                } else {
                    tv_yjt.setBackgroundResource(R.drawable.radiofalse);
                    tv_wjt.setBackgroundResource(R.drawable.radiofalse);
                    phonestatus_permission = true;
                    phonestatusstr2 = "";
                }
                break;
            case R.id.tv_yxq:
                // Same toggle rule as the status group, spread over five options; selecting one
                // resets the other four drawables.
                if (!intentionstr.equals(tv_yxq.getText().toString())) {
                    intention_permission = true;
                }
                intentionstr = "A: \u610f\u5411\u5f3a";
                intentionstr2 = "A: \u610f\u5411\u5f3a";

                if (intention_permission) {
                    tv_yxq.setBackgroundResource(R.drawable.radiotrue);
                    tv_yxyb.setBackgroundResource(R.drawable.radiofalse);
                    tv_wyx.setBackgroundResource(R.drawable.radiofalse);
                    tv_xzgj.setBackgroundResource(R.drawable.radiofalse);
                    tv_wxgj.setBackgroundResource(R.drawable.radiofalse);
                    intention_permission = false;
                } else {
                    tv_yxq.setBackgroundResource(R.drawable.radiofalse);
                    tv_yxyb.setBackgroundResource(R.drawable.radiofalse);
                    tv_wyx.setBackgroundResource(R.drawable.radiofalse);
                    tv_xzgj.setBackgroundResource(R.drawable.radiofalse);
                    tv_wxgj.setBackgroundResource(R.drawable.radiofalse);
                    intention_permission = true;
                    intentionstr2 = "";
                }
                break;
            case R.id.tv_yxyb:
                if (!intentionstr.equals(tv_yxyb.getText().toString())) {
                    intention_permission = true;
                }
                intentionstr = "B: \u610f\u5411\u4e00\u822c";
                intentionstr2 = "B: \u610f\u5411\u4e00\u822c";

                if (intention_permission) {
                    tv_yxq.setBackgroundResource(R.drawable.radiofalse);
                    tv_yxyb.setBackgroundResource(R.drawable.radiotrue);
                    tv_wyx.setBackgroundResource(R.drawable.radiofalse);
                    tv_xzgj.setBackgroundResource(R.drawable.radiofalse);
                    tv_wxgj.setBackgroundResource(R.drawable.radiofalse);
                    intention_permission = false;
                } else {
                    tv_yxq.setBackgroundResource(R.drawable.radiofalse);
                    tv_yxyb.setBackgroundResource(R.drawable.radiofalse);
                    tv_wyx.setBackgroundResource(R.drawable.radiofalse);
                    tv_xzgj.setBackgroundResource(R.drawable.radiofalse);
                    tv_wxgj.setBackgroundResource(R.drawable.radiofalse);
                    intention_permission = true;
                    intentionstr2 = "";
                }
                break;
            case R.id.tv_wyx:
                if (!intentionstr.equals(tv_wyx.getText().toString())) {
                    intention_permission = true;
                }
                intentionstr = "C: \u65e0\u610f\u5411";
                intentionstr2 = "C: \u65e0\u610f\u5411";

                if (intention_permission) {
                    tv_yxq.setBackgroundResource(R.drawable.radiofalse);
                    tv_yxyb.setBackgroundResource(R.drawable.radiofalse);
                    tv_wyx.setBackgroundResource(R.drawable.radiotrue);
                    tv_xzgj.setBackgroundResource(R.drawable.radiofalse);
                    tv_wxgj.setBackgroundResource(R.drawable.radiofalse);
                    intention_permission = false;
                } else {
                    tv_yxq.setBackgroundResource(R.drawable.radiofalse);
                    tv_yxyb.setBackgroundResource(R.drawable.radiofalse);
                    tv_wyx.setBackgroundResource(R.drawable.radiofalse);
                    tv_xzgj.setBackgroundResource(R.drawable.radiofalse);
                    tv_wxgj.setBackgroundResource(R.drawable.radiofalse);
                    intention_permission = true;
                    intentionstr2 = "";
                }
                break;
            case R.id.tv_xzgj:
                if (!intentionstr.equals(tv_xzgj.getText().toString())) {
                    intention_permission = true;
                }
                intentionstr = "D: \u9700\u518d\u8ddf\u8fdb";
                intentionstr2 = "D: \u9700\u518d\u8ddf\u8fdb";

                if (intention_permission) {
                    tv_yxq.setBackgroundResource(R.drawable.radiofalse);
                    tv_yxyb.setBackgroundResource(R.drawable.radiofalse);
                    tv_wyx.setBackgroundResource(R.drawable.radiofalse);
                    tv_xzgj.setBackgroundResource(R.drawable.radiotrue);
                    tv_wxgj.setBackgroundResource(R.drawable.radiofalse);
                    intention_permission = false;
                } else {
                    tv_yxq.setBackgroundResource(R.drawable.radiofalse);
                    tv_yxyb.setBackgroundResource(R.drawable.radiofalse);
                    tv_wyx.setBackgroundResource(R.drawable.radiofalse);
                    tv_xzgj.setBackgroundResource(R.drawable.radiofalse);
                    tv_wxgj.setBackgroundResource(R.drawable.radiofalse);
                    intention_permission = true;
                    intentionstr2 = "";
                }
                break;
            case R.id.tv_wxgj:
                if (!intentionstr.equals(tv_wxgj.getText().toString())) {
                    intention_permission = true;
                }
                intentionstr = "E: \u65e0\u9700\u8ddf\u8fdb";
                intentionstr2 = "E: \u65e0\u9700\u8ddf\u8fdb";

                if (intention_permission) {
                    tv_yxq.setBackgroundResource(R.drawable.radiofalse);
                    tv_yxyb.setBackgroundResource(R.drawable.radiofalse);
                    tv_wyx.setBackgroundResource(R.drawable.radiofalse);
                    tv_xzgj.setBackgroundResource(R.drawable.radiofalse);
                    tv_wxgj.setBackgroundResource(R.drawable.radiotrue);
                    intention_permission = false;
                } else {
                    tv_yxq.setBackgroundResource(R.drawable.radiofalse);
                    tv_yxyb.setBackgroundResource(R.drawable.radiofalse);
                    tv_wyx.setBackgroundResource(R.drawable.radiofalse);
                    tv_xzgj.setBackgroundResource(R.drawable.radiofalse);
                    tv_wxgj.setBackgroundResource(R.drawable.radiofalse);
                    intention_permission = true;
                    intentionstr2 = "";
                }
                break;
            case R.id.dy10:
                // Same toggle rule for the four duration options.
                if (!timelengthstr.equals(dy10.getText().toString())) {
                    timelength_permission = true;
                }
                timelengthstr = "\u5927\u4e8e10s";
                timelengthstr2 = "\u5927\u4e8e10s";

                if (timelength_permission) {
                    dy10.setBackgroundResource(R.drawable.radiotrue);
                    tv_dy30.setBackgroundResource(R.drawable.radiofalse);
                    tv_dy60.setBackgroundResource(R.drawable.radiofalse);
                    tv_xy10.setBackgroundResource(R.drawable.radiofalse);
                    timelength_permission = false;
                } else {
                    dy10.setBackgroundResource(R.drawable.radiofalse);
                    tv_dy30.setBackgroundResource(R.drawable.radiofalse);
                    tv_dy60.setBackgroundResource(R.drawable.radiofalse);
                    tv_xy10.setBackgroundResource(R.drawable.radiofalse);
                    timelength_permission = true;
                    timelengthstr2 = "";
                }
                break;
            case R.id.tv_dy30:
                if (!timelengthstr.equals(tv_dy30.getText().toString())) {
                    timelength_permission = true;
                }
                timelengthstr = "\u5927\u4e8e30s";
                timelengthstr2 = "\u5927\u4e8e30s";

                if (timelength_permission) {
                    dy10.setBackgroundResource(R.drawable.radiofalse);
                    tv_dy30.setBackgroundResource(R.drawable.radiotrue);
                    tv_dy60.setBackgroundResource(R.drawable.radiofalse);
                    tv_xy10.setBackgroundResource(R.drawable.radiofalse);
                    timelength_permission = false;
                } else {
                    dy10.setBackgroundResource(R.drawable.radiofalse);
                    tv_dy30.setBackgroundResource(R.drawable.radiofalse);
                    tv_dy60.setBackgroundResource(R.drawable.radiofalse);
                    tv_xy10.setBackgroundResource(R.drawable.radiofalse);
                    timelength_permission = true;
                    timelengthstr2 = "";
                }
                break;
            case R.id.tv_dy60:
                if (!timelengthstr.equals(tv_dy60.getText().toString())) {
                    timelength_permission = true;
                }
                timelengthstr = "\u5927\u4e8e60s";
                timelengthstr2 = "\u5927\u4e8e60s";

                if (timelength_permission) {
                    dy10.setBackgroundResource(R.drawable.radiofalse);
                    tv_dy30.setBackgroundResource(R.drawable.radiofalse);
                    tv_dy60.setBackgroundResource(R.drawable.radiotrue);
                    tv_xy10.setBackgroundResource(R.drawable.radiofalse);
                    timelength_permission = false;
                } else {
                    dy10.setBackgroundResource(R.drawable.radiofalse);
                    tv_dy30.setBackgroundResource(R.drawable.radiofalse);
                    tv_dy60.setBackgroundResource(R.drawable.radiofalse);
                    tv_xy10.setBackgroundResource(R.drawable.radiofalse);
                    timelength_permission = true;
                    timelengthstr2 = "";
                }
                break;
            case R.id.xy10:
                if (!timelengthstr.equals(tv_xy10.getText().toString())) {
                    timelength_permission = true;
                }
                timelengthstr = "\u5c0f\u4e8e10s";
                timelengthstr2 = "\u5c0f\u4e8e10s";

                if (timelength_permission) {
                    dy10.setBackgroundResource(R.drawable.radiofalse);
                    tv_dy30.setBackgroundResource(R.drawable.radiofalse);
                    tv_dy60.setBackgroundResource(R.drawable.radiofalse);
                    tv_xy10.setBackgroundResource(R.drawable.radiotrue);
                    timelength_permission = false;
                } else {
                    dy10.setBackgroundResource(R.drawable.radiofalse);
                    tv_dy30.setBackgroundResource(R.drawable.radiofalse);
                    tv_dy60.setBackgroundResource(R.drawable.radiofalse);
                    tv_xy10.setBackgroundResource(R.drawable.radiofalse);
                    timelength_permission = true;
                    timelengthstr2 = "";
                }
                break;
            case R.id.tv_s:
                // Same toggle rule for the two remark options.
                if (!remarkstr.equals(tv_s.getText().toString())) {
                    remark_permission = true;
                }
                remarkstr = "\u662f";
                remarkstr2 = "\u662f";
                if (remark_permission) {
                    tv_s.setBackgroundResource(R.drawable.radiotrue);
                    tv_f.setBackgroundResource(R.drawable.radiofalse);
                    remark_permission = false;
                } else {
                    tv_s.setBackgroundResource(R.drawable.radiofalse);
                    tv_f.setBackgroundResource(R.drawable.radiofalse);
                    remark_permission = true;
                    remarkstr2 = "";
                }
                break;
            case R.id.tv_f:
                if (!remarkstr.equals(tv_f.getText().toString())) {
                    remark_permission = true;
                }
                remarkstr = "\u5426";
                remarkstr2 = "\u5426";
                if (remark_permission) {
                    tv_s.setBackgroundResource(R.drawable.radiofalse);
                    tv_f.setBackgroundResource(R.drawable.radiotrue);
                    remark_permission = false;
                } else {
                    tv_s.setBackgroundResource(R.drawable.radiofalse);
                    tv_f.setBackgroundResource(R.drawable.radiofalse);
                    remark_permission = true;
                    remarkstr2 = "";
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tracks vertical swipes on `topC`: a downward move of more than 25 px expands the panel, an
     * upward one collapses it. For example, down at y 100 and up after moving to 140 gives +40, so
     * it expands. Returning `true` consumes the events so `topC` keeps receiving the move and up
     * events.
     */
    private void ini_Coor() {
        topC.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        posY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        curPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // swipe down: expand the progress panel
                        if (curPosY - posY > 0 && (Math.abs(curPosY - posY) > 25)) {
                            llPro.setVisibility(View.VISIBLE);
                            Glide.with(getActivity()).load(R.drawable.sima2).into(llProIma);

                            ObjectAnimator rl1ScaleX = ObjectAnimator.ofFloat(rl1, "scaleX", 0.5f, 1f);
                            ObjectAnimator rl1ScaleY = ObjectAnimator.ofFloat(rl1, "scaleY", 0.5f, 1f);

                            ObjectAnimator rl2scalex = ObjectAnimator.ofFloat(rl2, "scaleX", 0.5f, 1f);
                            ObjectAnimator rl2scaley = ObjectAnimator.ofFloat(rl2, "scaleY", 0.5f, 1f);

                            AnimatorSet animatorSet1 = new AnimatorSet();
                            animatorSet1.play(rl1ScaleX).with(rl1ScaleY).with(rl2scalex).with(rl2scaley);
                            animatorSet1.setDuration(500).start();
                            isllpro = false;
                        }
                        // swipe up: collapse the progress panel
                        else if (curPosY - posY < 0 && (Math.abs(curPosY - posY) > 25)) {
                            llPro.setVisibility(View.GONE);
                            Glide.with(getActivity()).load(R.drawable.sima1).into(llProIma);

                            isllpro = true;
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Default thread mode runs it on the posting thread. An empty file id clears the counters; any
     * other id reloads them.
     */
    @Subscribe
    public void getEdit(Event_FileBean event_fileBean) {
        if (event_fileBean.getFile_id().isEmpty()) {
            progressNum.setText("\u53f7\u7801\u603b\u6570:");
            progressText.setText("");
            letterNum.setText("\u610f\u5411\u5ba2\u6237:");
            letterText.setText("");
            fileTopName.setText("");
            progress1.setProgress(0);
            progress2.setProgress(0);
        } else {
            ini_top_num(event_fileBean.getFile_id());
        }
    }

    /**
     * Opens the advanced panel only for one exact string; any other posted string is ignored here.
     */
    @Subscribe
    public void getEdit(String str) {
        if (str.equals("\u7b5b\u9009")) {
            ll_all_search.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty number only shows a message. Otherwise the number is checked remotely first, and
     * the subscription is passed to `addDisposable`.
     */
    void onCallClick(final String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            showMessage("\u53f7\u7801\u683c\u5f0f\u4e0d\u6b63\u786e");
            return;
        }
        addDisposable(NetHelper.getInstance().checkRiskCallNumber(phoneNumber, new NetHelper.RiskNumberListener() {
            @Override
            public void onSuccess(PhoneValidateModel validateModel) {
                onValidateSuccess(validateModel);
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                onValidateFailed(code, errorMessage);
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the recording check on every resume, whether or not a call just ended.
        new CallRecordingCheckUtil().checkData(getActivity());
        Log.d("LOGGING_123", "resume " + isAppTriggerCallAction);
        // Both flags must be set: the app started the call and the system then reported it
        // off-hook. Both are reset before the record request, so one call triggers at most one
        // lookup.
        if (isAppTriggerCallAction && isSystemReleaseCallAction) {
            isAppTriggerCallAction = false;
            isSystemReleaseCallAction = false;
            phoneRecordPresenter.getPhoneRecord(phoneNumber);

            // The face-check result is a static field shown once and then cleared.
            if (!TextUtils.isEmpty(RealNameAuthenticationActivity.FaceVerifyResult)) {
                if (RealNameAuthenticationActivity.FaceVerifyResult.equals("\u8bc6\u522b\u6210\u529f")) {
                    Toast.makeText(getActivity(), "\u8bc6\u522b\u6210\u529f", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "\u5237\u8138\u5931\u8d25!" + RealNameAuthenticationActivity.FaceVerifyResult, Toast.LENGTH_LONG).show();
                }
                RealNameAuthenticationActivity.FaceVerifyResult = null;
            }
        }
    }

    CountDownTimer countDownTimer;

    /**
     * Reads the countdown length from preferences (default 8 s) and ticks once per second. The
     * button shows the remaining whole seconds as two digits. When it finishes, the callback saves
     * and dismisses, the next call starts, and the field is cleared so `cancelTimer` sees no
     * timer.
     */
    private void startTimer(final TextView textTimer, final OnTimerFinish onTimerFinish) {
        int durationSeconds = PrefHelper.getIntVal("auto_call_duration_time", 8);
        countDownTimer = new CountDownTimer(1000 * durationSeconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long curTime = millisUntilFinished / 1000;
                textTimer.setText(String.format(Locale.CHINESE, "\u62e8\u6253\u4e0b\u4e00\u4e2a(%02d)", curTime));
            }

            @Override
            public void onFinish() {
                onTimerFinish.onFinish();
                onCall(nextIndex());
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }

    /**
     * A case-insensitive brand check; true shortens the delay in `makePhoneCall` from 100 to 60
     * ms.
     */
    private boolean needDelayLess() {
        return "OPPO".equals(Build.BRAND.toUpperCase());
    }

    @OnClick({R.id.tv_cond_1, R.id.tv_cond_2, R.id.tv_cond_3, R.id.tv_cond_4, R.id.tv_cond_5, R.id.tv_cond_6, R.id.tv_cond_, R.id.tv_cond_7, R.id.tv_cond_8, R.id.tv_cond_9, R.id.tv_cond_10, R.id.tv_cond_21, R.id.tv_cond_22})
    void onTvClick(TextView textView) {
        // Both groups are deselected first, so afterwards the tapped label is the only selected
        // one; its tag becomes the presenter condition.
        for (TextView view : views) {
            view.setSelected(false);
        }
        for (TextView view : labels) {
            view.setSelected(false);
        }
        if (textView.isSelected()) {
            textView.setSelected(false);
        } else {
            textView.setSelected(true);
        }
        String prefix = (String) textView.getTag();
        customerPresenter.getAllByCond(prefix);
    }

    /**
     * Loads counters for one uploaded file. Code 200 with a non-empty name fills texts and wave
     * views; an empty name or code 500 resets them; any other code leaves them unchanged.
     */
    public void ini_top_num(String file_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPUtils.getStringFromSP("userid"));
        params.put("normalFileId", file_id);
        NetUtil22.getInstance().getInfoHava("/api/customer/findByNormalFileId", TopNumBean.class, params, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof TopNumBean) {
                    TopNumBean topNumBean = (TopNumBean) o;
                    if (topNumBean.getCode() == 200) {
                        if (!topNumBean.getData().getName().isEmpty()) {
                            progressNum.setText("\u53f7\u7801\u603b\u6570:" + topNumBean.getData().getCustomerSize());
                            progressText.setText(topNumBean.getData().getNormalProgression() + "%");
                            letterNum.setText("\u610f\u5411\u5ba2\u6237:" + topNumBean.getData().getIntentionCustomer());
                            letterText.setText(topNumBean.getData().getIntention() + "%");
                            fileTopName.setText("" + topNumBean.getData().getName());
                            Log.d("aaa", "\u9876\u90e8\u6587\u5b57" + topNumBean.getData().getName());
                            // `intValue` drops any fraction before the percent goes to the wave
                            // view.
                            wacu1.setData(getActivity(), (float) topNumBean.getData().getNormalProgression().intValue());
                            wacu2.setData(getActivity(), (float) topNumBean.getData().getIntention().intValue());
                            wacu3.setData(getActivity(), (float) topNumBean.getData().getNormalProgression().intValue());
                            wacu4.setData(getActivity(), (float) topNumBean.getData().getIntention().intValue());
                        } else {
                            progressNum.setText("\u53f7\u7801\u603b\u6570:");
                            progressText.setText("");
                            letterNum.setText("\u610f\u5411\u5ba2\u6237:");
                            letterText.setText("");
                            fileTopName.setText("");
                            progress1.setProgress(0);
                            progress2.setProgress(0);
                        }
                    } else if (topNumBean.getCode() == 500) {
                        progressNum.setText("\u53f7\u7801\u603b\u6570:");
                        progressText.setText("");
                        letterNum.setText("\u610f\u5411\u5ba2\u6237:");
                        letterText.setText("");
                        fileTopName.setText("");
                        progress1.setProgress(0);
                        progress2.setProgress(0);
                    }
                }
            }

            @Override
            public void onError(String error) {
                AppAnomalyLoginUtil.errorTips(getActivity(), error);
            }
        });
    }

    /**
     * `tv_10` queries the fixed condition "1"; the others use their tags. Only `tv_13` shows the
     * clear button; the default case (`tv_11`) hides the function row and progress.
     */
    @OnClick({R.id.tv_11, R.id.tv_12, R.id.tv_10, R.id.tv_13})
    void onLabelClick(TextView textView) {
        for (TextView view : views) {
            view.setSelected(false);
        }
        for (TextView view : labels) {
            view.setSelected(false);
        }
        if (textView.isSelected()) {
            textView.setSelected(false);
        } else {
            textView.setSelected(true);
        }
        switch (textView.getId()) {
            case R.id.tv_10:
                llFunc.setVisibility(View.VISIBLE);
                ivProgress.setVisibility(View.VISIBLE);
                ivClear.setVisibility(View.GONE);
                customerPresenter.getAllByCond("1");
                break;
            case R.id.tv_12:
                String prefix = (String) textView.getTag();
                customerPresenter.getAllByCond(prefix);
                llFunc.setVisibility(View.VISIBLE);
                ivProgress.setVisibility(View.VISIBLE);
                ivClear.setVisibility(View.GONE);
                break;
            case R.id.tv_13:
                String prefix2 = (String) textView.getTag();
                customerPresenter.getAllByCond(prefix2);
                llFunc.setVisibility(View.VISIBLE);
                ivProgress.setVisibility(View.VISIBLE);
                ivClear.setVisibility(View.VISIBLE);
                break;
            default:
                String prefix3 = (String) textView.getTag();
                customerPresenter.getAllByCond(prefix3);
                llFunc.setVisibility(View.GONE);
                ivProgress.setVisibility(View.GONE);
                break;
        }
    }


    @OnClick(R.id.tvSearch)
    void onSearch() {
        String cond = etFilter.getText().toString();
        // Sends the raw text; an empty field is passed on as an empty condition.
        customerFilterPresenter.getAllByCond(cond);
    }

    @OnClick(R.id.closeSearch)
    void onCloseSearch() {
        updateOpenSearchState(false);
    }

    @OnClick(R.id.openSearch)
    void onOpenSearch() {
        ll_all_search.setVisibility(View.VISIBLE);
    }

    /**
     * `true` selects the first condition label; `false` selects `labels.get(0)` (`tv_13`), shows
     * the function row and clears the filter text.
     */
    private void updateOpenSearchState(boolean isExpand) {
        if (isExpand) {
            onTvClick(views.get(0));
            llFunc.setVisibility(View.GONE);
            ivProgress.setVisibility(View.GONE);
        } else {
            onLabelClick(labels.get(0));
            llFunc.setVisibility(View.VISIBLE);
            ivProgress.setVisibility(View.VISIBLE);
            etFilter.setText("");
        }
    }

    /**
     * Builds the import popup on every call. It first lists one messaging app's download folder
     * under Android/data; the two buttons switch between two such folders, and the third opens the
     * system chooser with request code 13. The hint dialog is shown on every open.
     */
    @OnClick(R.id.iv_excel)
    void onImportExcel() {
        ScreenUtils.backgroundAlpha(0.5f, getActivity());
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(R.layout.item_pop_path_list, null, false);
        popupWindow_filelist = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow_filelist.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow_filelist.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView gather_back = v.findViewById(R.id.gather_back);
        TextView name = v.findViewById(R.id.name);
        recyclerView = v.findViewById(R.id.recyclerView);
        ImageView hintima = v.findViewById(R.id.hintima);
        EditText file_list_search_edit = v.findViewById(R.id.file_list_search_edit);
        ImageView file_list_delete_ima = v.findViewById(R.id.file_list_delete_ima);

        LinearLayout ll_qq = v.findViewById(R.id.ll_qq);
        LinearLayout ll_wx = v.findViewById(R.id.ll_wx);
        LinearLayout ll_file = v.findViewById(R.id.ll_file);
        Text_Search_Utils.textChangedListener(file_list_search_edit, file_list_delete_ima);

        Glide.with(getActivity()).load(R.drawable.dengpao2).into(hintima);
        file_Path(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator +
                "com.tencent.mm" + File.separator + "MicroMsg" + File.separator + "Download" + File.separator, "");
        name.setText("\u4ece\u5fae\u4fe1\u5bfc\u5165");

        ll_qq.setOnClickListener(v1 -> {
            file_Path(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator +
                    "com.tencent.mobileqq" + File.separator + "Tencent" + File.separator + "QQfile_recv" + File.separator, "");
            name.setText("\u4eceqq\u5bfc\u5165");
        });

        ll_wx.setOnClickListener(v12 -> {
            file_Path(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator +
                    "com.tencent.mm" + File.separator + "MicroMsg" + File.separator + "Download" + File.separator, "");
            name.setText("\u4ece\u5fae\u4fe1\u5bfc\u5165");
        });

        ll_file.setOnClickListener(v13 -> {
            loadUtil2.Dialog_show(getActivity());
            name.setText("\u4ece\u6587\u4ef6\u5bfc\u5165");
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "*/*");
            startActivityForResult(intent, 13);
        });

        gather_back.setOnClickListener(v14 -> {
            popupWindow_filelist.dismiss();
        });
        hintima.setOnClickListener(v15 -> {
            ini_dialog(getActivity());
        });

        file_list_delete_ima.setOnClickListener(view -> file_list_search_edit.setText(""));
        file_list_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Filters the current listing by file-name substring; an empty search shows the
                // full list again.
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

        LinearLayoutManager layoutManager_file = new LinearLayoutManager(getActivity());
        layoutManager_file.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager_file);
        // Shows whatever `list` holds now, which the initial `file_Path` call above has just
        // filled.
        ini_recyc_file_list(recyclerView, list);
        Pop_Utils utils = new Pop_Utils();
        utils.poplisten(popupWindow_filelist, getActivity());

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_path_list, null);
        popupWindow_filelist.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow_filelist.setTouchable(true);

        ini_dialog(getActivity());
    }

    private List<File> list = new ArrayList<>();
    private List<File> list_search = new ArrayList<>();

    /**
     * Replaces `list` with the spreadsheet files of one folder, newest first. A missing folder is
     * created first, so an absent folder ends in the "no file" toast rather than the else branch.
     */
    public void file_Path(String path, String name) {
        list.clear();
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (dir.exists()) {
            File[] files = dir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.endsWith(".xls") || name.endsWith(".xlsx");
                }
            });
            List<File> list_t = new ArrayList<>();
            // `listFiles` gives null when the folder cannot be read; that case and an empty folder
            // both leave the list empty.
            if (files == null || 0 == files.length) {
                Toast.makeText(getActivity(), path + "\u4e0b\u672a\u53d1\u73b0xls\u683c\u5f0f\u6587\u4ef6", Toast.LENGTH_SHORT).show();
            } else {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].getName().endsWith(".xls") || files[i].getName().endsWith(".xlsx")) {
                        list_t.add(files[i]);
                    }
                }
            }
            // order the files by last modification time, newest first
            List<Long> time_list = new ArrayList<>();
            for (int i = 0; i < list_t.size(); i++) {
                time_list.add(list_t.get(i).lastModified());
            }
            Collections.sort(time_list);
            Collections.reverse(time_list);
            for (int i = 0; i < time_list.size(); i++) {
                for (int a = 0; a < list_t.size(); a++) {
                    // Two files with the same time make that time appear twice; the `contains`
                    // check stops either file from being added twice.
                    if (time_list.get(i) == list_t.get(a).lastModified() && !list.contains(list_t.get(a))) {
                        list.add(list_t.get(a));
                    }
                }
            }
            ini_recyc_file_list(recyclerView, list);
        } else {
            Toast.makeText(getActivity(), path + "\u4e0b\u672a\u53d1\u73b0xls\u683c\u5f0f\u6587\u4ef6", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An empty list clears the adapter, whose rows would read the cleared list.
     */
    private void ini_recyc_file_list(RecyclerView recyclerView, List<File> list) {
        // Builds a new adapter over the given list. A tap uploads that file with the user id; code
        // 200 saves the returned id as `normalFileId`, which the counter refreshes read later.
        // Code 500 reshows the hint dialog.
        if (list.size() != 0) {
            File_listAdapter file_listAdapter = new File_listAdapter(list, getActivity());
            recyclerView.setAdapter(file_listAdapter);
            file_listAdapter.setFileCallBack(new File_listAdapter.FileCallBack() {
                @Override
                public void onClick(int position) {
                    loadUtil2.Dialog_show(getActivity());
                    NetUtil22.getInstance().postInfoFile("/api/customer/phonesImport2", PhoneFileBean.class, list.get(position), SPUtils.getStringFromSP("userid"), new NetUtil22.NetCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            if (o instanceof PhoneFileBean) {
                                PhoneFileBean phoneFileBean = (PhoneFileBean) o;
                                if (phoneFileBean.getCode() == 200) {
                                    Toast.makeText(getActivity(), "" + phoneFileBean.getMessage(), Toast.LENGTH_SHORT).show();
                                    SPUtils.putString2SP("normalFileId", "" + phoneFileBean.getData());
                                } else if (phoneFileBean.getCode() == 500) {
                                    ini_dialog(getActivity());
                                    Toast.makeText(getActivity(), "" + phoneFileBean.getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), "" + phoneFileBean.getMessage(), Toast.LENGTH_SHORT).show();
                                    loadUtil2.setDialog_dismiss(getActivity());
                                }
                                // Dismisses the loader after every response type; the else branch
                                // has already dismissed it once.
                                loadUtil2.setDialog_dismiss(getActivity());
                            }
                        }

                        @Override
                        public void onError(String error) {
                            loadUtil2.setDialog_dismiss(getActivity());
                            AppAnomalyLoginUtil.errorTips(getActivity(), error);
                        }
                    });
                }
            });
        } else {
            recyclerView.setAdapter(null);
        }
    }

    /**
     * Creates a new hint dialog on each call; tapping the image or outside closes it.
     */
    private void ini_dialog(Context context) {
        dia = new Dialog(context, R.style.edit_AlertDialog_style);
        dia.setContentView(R.layout.item_dialog_load_2);
        ImageView hint_ima = dia.findViewById(R.id.hint_ima);
        Glide.with(context).load(R.drawable.tishikuang).into(hint_ima);
        dia.setCanceledOnTouchOutside(true);
        hint_ima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });
        dia.show();
    }

    private void ini_dialog_null_file(Context context) {
        dia_null_file = new Dialog(context, R.style.edit_AlertDialog_style);
        dia_null_file.setContentView(R.layout.item_dialog_null_file);
        ImageView hint_ima = dia_null_file.findViewById(R.id.hint_ima);
        Glide.with(context).load(R.drawable.null_file_ima).into(hint_ima);
        dia_null_file.setCanceledOnTouchOutside(true);
        hint_ima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_null_file.dismiss();
            }
        });
        dia_null_file.show();
    }

    /**
     * Unlike `recyc_refresh`, this queries for every selected label rather than stopping at the
     * first.
     */
    private void reLoadList() {
        for (int i = 0; i < labels.size(); i++) {
            TextView textView = labels.get(i);
            if (textView.isSelected()) {
                customerPresenter.getAllByCond((String) textView.getTag());
            }
        }
    }

    /**
     * Fetches the user's uploaded files and shows them in the reused `popupWindow_date`. A search,
     * a pick and a delete all work through the same endpoint, distinguished by the `name` or
     * `delete` parameter.
     */
    private void ini_list() {
        loadUtil.popuwindow(getActivity());
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPUtils.getStringFromSP("userid"));
        NetUtil22.getInstance().getInfoHava("/api/customer/getNormalFileId", FileTwoBean.class, params, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof FileTwoBean) {
                    FileTwoBean fileTwoBean = (FileTwoBean) o;
                    loadUtil.popuwindow_dismiss(getActivity());
                    popupWindow_date.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow_date.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    RecyclerView recyc_file_two = vPopupWindow.findViewById(R.id.recyc_file_two);
                    ImageView delete_pop = vPopupWindow.findViewById(R.id.delete_pop);
                    EditText file_search_edit = vPopupWindow.findViewById(R.id.file_search_edit);
                    ImageView file_delete_ima = vPopupWindow.findViewById(R.id.file_delete_ima);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyc_file_two.setLayoutManager(layoutManager);
                    File_Two_Adapter adapter = new File_Two_Adapter(fileTwoBean.getData(), getActivity(), 1);
                    recyc_file_two.setAdapter(adapter);
                    Text_Search_Utils.textChangedListener(file_search_edit, file_delete_ima);
                    file_delete_ima.setOnClickListener(v -> file_search_edit.setText(""));
                    file_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                Map<String, Object> params_search = new HashMap<>();
                                params_search.put("userId", SPUtils.getStringFromSP("userid"));
                                params_search.put("name", file_search_edit.getText().toString());
                                NetUtil22.getInstance().getInfoHava("/api/customer/getNormalFileId", FileTwoBean.class, params_search, new NetUtil22.NetCallBack() {
                                    @Override
                                    public void onSuccess(Object searchResult) {
                                        if (searchResult instanceof FileTwoBean) {
                                            // the matches go into the listed adapter, whose pick and delete callbacks read this list
                                            fileTwoBean.getData().clear();
                                            fileTwoBean.getData().addAll(((FileTwoBean) searchResult).getData());
                                            adapter.notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void onError(String error) {
                                        AppAnomalyLoginUtil.errorTips(getActivity(), error);
                                    }
                                });
                            }
                            return false;
                        }
                    });
                    adapter.setFile_twoCallBack(new File_Two_Adapter.File_twoCallBack() {
                        @Override
                        public void onClick(int position) {
                            // Saves and loads the picked file. Dismissing then fires the popup's
                            // dismiss listener, which loads the counters a second time.
                            SPUtils.putString2SP("normalFileId", fileTwoBean.getData().get(position).getNormalFileId());
                            ini_top_num(fileTwoBean.getData().get(position).getNormalFileId());
                            popupWindow_date.dismiss();
                        }

                        @Override
                        public void onLongClick222(int position) {
                            Pop_Tf_Utils utils = new Pop_Tf_Utils();
                            utils.popuwindow(getActivity(), "\u662f\u5426\u5220\u9664?");
                            utils.setPopCallBack(new Pop_Tf_Utils.PopCallBack() {
                                @Override
                                public void onSure() {
                                    Map<String, Object> params_delete = new HashMap<>();
                                    params_delete.put("userId", SPUtils.getStringFromSP("userid"));
                                    // Sends the file id as the `delete` parameter to the same
                                    // endpoint used for listing.
                                    params_delete.put("delete", fileTwoBean.getData().get(position).getNormalFileId());
                                    NetUtil22.getInstance().getInfoHava("/api/customer/getNormalFileId", FileTwoBean.class, params_delete, new NetUtil22.NetCallBack() {
                                        @Override
                                        public void onSuccess(Object deleteResult) {
                                            // Closes the popup and reloads it, so the list no
                                            // longer shows the deleted file.
                                            popupWindow_date.dismiss();
                                            ini_list();
                                        }

                                        @Override
                                        public void onError(String error) {
                                            AppAnomalyLoginUtil.errorTips(getActivity(), error);
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    });
                    // Closes the popup and refreshes the counters of the saved file, if there is
                    // one.
                    delete_pop.setOnClickListener(v -> {
                        popupWindow_date.dismiss();
                        if (!SPUtils.getStringFromSP("normalFileId").isEmpty()) {
                            ini_top_num(SPUtils.getStringFromSP("normalFileId"));
                        }
                    });
                    View viewbottom = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_sync, null);
                    popupWindow_date.showAtLocation(viewbottom, Gravity.BOTTOM, 0, 0);
                    popupWindow_date.setTouchable(true);
                }
            }

            @Override
            public void onError(String error) {
                AppAnomalyLoginUtil.errorTips(getActivity(), error);
            }
        });
    }

    @Override
    public void onValidateSuccess(PhoneValidateModel phoneValidateModel) {
        // Validation passed: the call is placed to the `phoneNumber` field.
        makePhoneCall(phoneNumber);
    }

    @Override
    public void onValidateFailed(int code, String errorMessage) {
    }

    private void makePhoneCall(String phoneNumber) {
        // The start time is taken before dialling, so the call-log row of this call is newer than
        // `callDate` and `searchLastCallEnd` finds it.
        callDate = System.currentTimeMillis();
        handler.sendEmptyMessage(0);
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        // Stores the number for the recording side to pick up.
        PrefHelper.setVal("PHONE_NUMBER_TO_RECORD", phoneNumber);
        // On API 23 and later, a saved SIM index dials through `DialerHelper`; -1 means no SIM was
        // chosen, and the plain call intent is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PrefHelper.getIntVal("choose_default_sim_card_to_call", -1) == -1) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                this.startActivity(intent);
            } else {
                new DialerHelper().dialWithSimCard(getActivity(), phoneNumber, PrefHelper.getIntVal("choose_default_sim_card_to_call", -1));
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            this.startActivity(intent);
        }
        // mark the call as app-triggered after a short, brand-dependent delay
        handler.postDelayed(() -> isAppTriggerCallAction = true, needDelayLess() ? 60 : 100);
    }

    @OnClick(R.id.iv_clear)
    void onClearNotCall() {
        // ignore repeated clicks within 3 seconds
        long nowTime = new Date().getTime();
        if (nowTime - time > 3000) {
            Toast.makeText(getActivity(), "\u6b63\u5728\u6e05\u9664\u6570\u636e,\u8bf7\u7a0d\u7b49!", Toast.LENGTH_SHORT).show();
            ini_clear();
            progressNum.setText("\u53f7\u7801\u603b\u6570:");
            progressText.setText("");
            letterNum.setText("\u610f\u5411\u5ba2\u6237:");
            letterText.setText("");
            fileTopName.setText("");
            progress1.setProgress(0);
            progress2.setProgress(0);
            SPUtils.putString2SP("normalFileId", "");
            time = nowTime;
        } else {
            Toast.makeText(getActivity(), "\u8bf7\u6c42\u901f\u5ea6\u592a\u5feb\u4e86,\u8bf7\u7a0d\u540e\u518d\u6b21\u5c1d\u8bd5!", Toast.LENGTH_SHORT).show();
        }
    }

    private void ini_clear() {
    }

    Long time = 0L;

    /**
     * Reads the first row of the cursor, or of the full call log sorted newest first when none is
     * given. It copies type, date, duration and number into the saved entity, or into a new one
     * with a placeholder name, then stores a matching detail row. Each path closes the cursor; no
     * row returns null.
     */
    private PhoneEntity getDialRecord(PhoneEntity savedPhone, Cursor cur) {
        StringBuilder sb = new StringBuilder();
        if (cur == null) {
            Log.d("CallRecordFragment", "cur\u4e3a\u7a7a");
            String strOrder = android.provider.CallLog.Calls.DATE + " DESC ";
            cur = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, strOrder);
        }
        int number = cur.getColumnIndex(CallLog.Calls.NUMBER);
        int type = cur.getColumnIndex(CallLog.Calls.TYPE);
        int date = cur.getColumnIndex(CallLog.Calls.DATE);
        int duration = cur.getColumnIndex(CallLog.Calls.DURATION);

        if (cur.moveToNext()) {
            if (TextUtils.equals(phoneNumber, phoneNumber)) {
                String phNum = cur.getString(number);
                Log.d("CallRecordFragment", "\u5df2\u67e5\u8be2\u5230");

                String callType = cur.getString(type);

                String callDate = cur.getString(date);

                String callDayTime = new Date(Long.parseLong(callDate)).toString();
                // Duration is parsed as whole seconds; a non-numeric value would throw here.
                int callDuration = Integer.parseInt(cur.getString(duration));

                String dir = null;
                int dircode = Integer.parseInt(callType);
                // The direction is only used in the log text; the stored call type stays the raw
                // column value.
                switch (dircode) {
                    case CallLog.Calls.OUTGOING_TYPE:
                        dir = "OUTGOING";
                        break;

                    case CallLog.Calls.INCOMING_TYPE:
                        dir = "INCOMING";
                        break;

                    case CallLog.Calls.MISSED_TYPE:
                        dir = "MISSED";
                        break;
                }


                sb.append("\nPhone Number:--- " + phoneNumber + " \nCall Type:--- " + dir
                        + " \nCall Date:--- " + callDayTime + " \nCall duration in sec :--- " + callDuration);
                sb.append("\n----------------------------------");
                Log.d(TAG, sb.toString());
                // An existing entry is updated in place; otherwise a new one is inserted. Both are
                // marked as auto-call entries.
                if (savedPhone != null) {
                    savedPhone.setCallType(callType);
                    savedPhone.setCallDate(callDate);
                    savedPhone.setCallDuration(callDuration);
                    savedPhone.setPhoneNumber(phNum);
                    savedPhone.setAutoCallType(true);
                    phoneRepository.update(savedPhone);
                } else {
                    savedPhone = new PhoneEntity("\u672a\u77e5", phoneNumber);
                    savedPhone.setCallType(callType);
                    savedPhone.setCallDate(callDate);
                    savedPhone.setCallDuration(callDuration);
                    savedPhone.setPhoneNumber(phNum);
                    savedPhone.setAutoCallType(true);
                    phoneRepository.insert(savedPhone);
                }
                // The detail row copies the saved entity's values, including its current
                // intention, at insert time.
                CallDetailEntity detail = new CallDetailEntity(
                        savedPhone.getPhoneNumber(),
                        savedPhone.getCallType(),
                        savedPhone.getCallDate(),
                        savedPhone.getCallDuration(),
                        savedPhone.getIntention());
                callDetailRepository.insert(detail);
                cur.close();
                return savedPhone;
            }
        } else {
            Log.d("CallRecordFragment", "\u672a\u67e5\u8be2\u5230");
        }
        cur.close();
        return null;
    }

    /**
     * Post-call dialog for auto mode. It takes the first recording source that returns a file,
     * warns when that folder holds over 2000 recordings, and uploads the file only if `checkFile`
     * accepts it against the current time. The dialog shows progress, a preview of the next entry
     * and a countdown that saves and moves on by itself.
     */
    private void showUpDateDialogAutoCall(PhoneEntity phoneEntity) {
        if (SystemUtil.filterUploadRecord1() != null) {
            file = SystemUtil.filterUploadRecord1();
            Log.e("aaa", "\u65b0\u6587\u4ef6\u68c0\u7d22111:" + file);
            int allRecordFilesSize = SystemUtil.getCallRecordFiles1().size();
            Log.e("aaa", "\u5f53\u524d\u5f55\u97f3\u6587\u4ef6\u4e2a\u6570:" + allRecordFilesSize);
            if (allRecordFilesSize > 2000) {
                if (file != null) {
                    new RecordHintUtil().RecordHint(getActivity(), file.getPath());
                }
            }
        } else if (SystemUtil.filterUploadRecord2() != null) {
            file = SystemUtil.filterUploadRecord2();
            Log.e("aaa", "\u65b0\u6587\u4ef6\u68c0\u7d22222:" + file);
            int allRecordFilesSize = SystemUtil.getCallRecordFiles2().size();
            Log.e("aaa", "\u5f53\u524d\u5f55\u97f3\u6587\u4ef6\u4e2a\u6570:" + allRecordFilesSize);
            if (allRecordFilesSize > 2000) {
                if (file != null) {
                    new RecordHintUtil().RecordHint(getActivity(), file.getPath());
                }
            }
        } else {
            file = null;
            Log.e("aaa", "\u65b0\u6587\u4ef6\u68c0\u7d22333:" + file);
        }
        boolean b = false;
        String recordFileNameToSend = "";

        // The recording name is sent only for an uploaded file; otherwise an empty name is saved
        // with the record.
        if (file != null) {
            long callEndTime = System.currentTimeMillis();
            b = SystemUtil.checkFile(file, callEndTime);
            Log.d("checkFile",""+b);
            if (b) {
                uploadCallPresenter.upload(file);
                recordFileNameToSend = file.getName();
            }
        }

        String finalRecordFileNameToSend = recordFileNameToSend;

        final Dialog dialog = new Dialog(getContext(), R.style.custom_dialog);
        dialog.setOwnerActivity(getActivity());
        View payView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_dial_finish, null);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        View llAutoCall = payView.findViewById(R.id.ll_auto_call);
        View llSave = payView.findViewById(R.id.ll_save);
        Button btnConfirm = payView.findViewById(R.id.btn_confirm);
        Button btnCallNext = payView.findViewById(R.id.btn_call_next);
        Button cancelAutoCall = payView.findViewById(R.id.cancel_auto_call);
        TextView tvProgress = payView.findViewById(R.id.progress);
        TextView tvTitle = payView.findViewById(R.id.tv_title);
        TextView tvName = payView.findViewById(R.id.tv_name);
        TextView tvDuration = payView.findViewById(R.id.tv_duration);
        View llNextInfo = payView.findViewById(R.id.nextInfo);
        Spinner spinner = payView.findViewById(R.id.spinner);

        // Preselects the entry's intention from the resource array, or index 2 when it is not in
        // the array.
        String[] arrays = ResourceUtils.getStringArray(R.array.intention);
        int preSelectIndex = 2;
        for (int i = 0; i < arrays.length; i++) {
            if (arrays[i].equals(phoneEntity.getIntention())) {
                preSelectIndex = i;
                break;
            }
        }
        spinner.setSelection(preSelectIndex);
        EditText etRemark = payView.findViewById(R.id.et_remark);

        String contactName = phoneEntity.getContactName();
        if (TextUtils.isEmpty(contactName)) {
            contactName = "\u672a\u77e5";
        }
        tvName.setText(contactName);
        String phoneNumber = phoneEntity.getPhoneNumber();
        // The title shows a masked number; the once-call dialog shows the full number.
        String phoneNumberSecrete = MyCommonUtils.getSecretePhoneNumber(phoneNumber);
        tvTitle.setText(phoneNumberSecrete);
        Integer callDuration = phoneEntity.getCallDuration();
        if (callDuration == null) {
            callDuration = 0;
        }
        String duration = formatSeconds(callDuration);
        tvDuration.setText(duration);
        llSave.setVisibility(View.GONE);
        llAutoCall.setVisibility(View.VISIBLE);
        // For example, `autoIndex` 0 with 5 entries shows "1/5" in the dialog and in `ivProgress`.
        tvProgress.setText("\u5df2\u62e8\u6253: " + (autoIndex + 1) + "/" + phoneEntities.size());
        ivProgress.setText((autoIndex + 1) + "/" + phoneEntities.size());
        if (autoIndex + 1 < phoneEntities.size()) {
            PhoneEntity nextEntity = phoneEntities.get(autoIndex + 1);
            if (nextEntity != null) {
                TextView nextName = payView.findViewById(R.id.nextName);
                nextName.setText("\u59d3\u540d:  " + nextEntity.getContactName());
                TextView nextPhone = payView.findViewById(R.id.nextPhone);
                nextPhone.setText("\u7535\u8bdd: " + MyCommonUtils.getSecretePhoneNumber(nextEntity.getPhoneNumber()));
            }
        }
        // The next-entry preview is hidden on the last entry.
        llNextInfo.setVisibility(autoIndex + 1 == phoneEntities.size() ? View.GONE : View.VISIBLE);

        // Cancel ends auto mode: it stops the countdown, saves this call, closes the dialog and
        // refreshes the list. A fixed string event is posted 1 s later from a plain thread.
        cancelAutoCall.setOnClickListener(v -> {
            isNextCall = false;
            llSave.setVisibility(View.VISIBLE);
            llAutoCall.setVisibility(View.GONE);
            if (countDownTimer != null) {
                cancelTimer();
            }
            saveCallRecord((String) spinner.getSelectedItem(), phoneEntity, etRemark.getText().toString(), finalRecordFileNameToSend);
            dialog.dismiss();
            isAutoCall = false;
            recyc_refresh();
            new Thread() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    EventBus.getDefault().post("?????????????????????");
                }
            }.start();
        });
        Button finalBtnCallNext = btnCallNext;
        // While the countdown runs, the first click only stops it and relabels the button. The
        // next click, with no timer left, saves, starts the next call and closes the dialog.
        btnCallNext.setOnClickListener(v -> {
            isNextCall = true;
            finalBtnCallNext.setText("\u62e8\u6253\u4e0b\u4e00\u4e2a");
            if (countDownTimer != null) {
                cancelTimer();
            } else {
                saveCallRecord((String) spinner.getSelectedItem(), phoneEntity, etRemark.getText().toString(), finalRecordFileNameToSend);
                onCall(nextIndex());
                dialog.dismiss();
            }
        });
        dialog.setContentView(payView);
        // The dialog cannot be dismissed by back or outside touches, so one of its buttons or the
        // countdown must end it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Observable.timer(100, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                            }
                        });
            }
        });
        dialog.show();
        // Started after showing, so the countdown text is written into the visible button.
        startTimer(finalBtnCallNext, () -> {
            saveCallRecord((String) spinner.getSelectedItem(), phoneEntity, etRemark.getText().toString(), finalRecordFileNameToSend);
            dialog.dismiss();
        });
    }

    boolean isNextCall = false;

    /**
     * Runs on the main thread through `handler`. It uploads the record, copies the new values into
     * the cached entry with the same number, updates the database and the detail row, and moves
     * that entry to the front. For example, saving C in [A, B, C] gives [C, A, B].
     */
    private void saveCallRecord(String intentionValue, final PhoneEntity phoneEntity, final String remark, final String callRecordName) {
        handler.post(() -> {
            RecordUploadParam recordUploadParam = new RecordUploadParam(userPhone,
                    phoneEntity.getPhoneNumber(),
                    phoneEntity.getCallType(),
                    phoneEntity.getCallDate(),
                    phoneEntity.getCallDuration(),
                    intentionValue,
                    remark,
                    callRecordName
            );
            uploadRecordPresenter.upload(recordUploadParam);
            // find the cached entry with the same phone number
            PhoneEntity oldEntity = null;
            Iterator<PhoneEntity> iterator = phoneEntities.iterator();
            while (iterator.hasNext()) {
                PhoneEntity entity = iterator.next();
                if (entity.getPhoneNumber().equals(phoneEntity.getPhoneNumber())) {
                    oldEntity = entity;
                    break;
                }
            }
            // With no cached entry for the number, a blank entity gets the fields and is added at
            // the front as a new entry.
            if (oldEntity == null) {
                oldEntity = new PhoneEntity();
            }
            phoneEntity.setIntention(intentionValue);
            phoneEntity.setRemark(remark);
            syncField(oldEntity, phoneEntity);
            phoneRepository.update(phoneEntity);
            Long time = 0L;
            // The call date is stored as a ms string; if it is missing or unparsable, the current
            // time is used as the detail key.
            try {
                time = Long.parseLong(phoneEntity.getCallDate());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (time == 0L) {
                time = System.currentTimeMillis();
            }
            callDetailRepository.updateEntity(time, phoneEntity.getIntention(), phoneEntity.getRemark());
            // Removing and re-adding the same object puts it at index 0, so the latest call is
            // listed first.
            phoneEntities.remove(oldEntity);
            phoneEntities.add(0, oldEntity);
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Copies nine displayed fields from the saved entity onto the cached one and returns the
     * cached one.
     */
    private PhoneEntity syncField(PhoneEntity oldEntity, PhoneEntity phoneEntity) {
        oldEntity.setCallDate(phoneEntity.getCallDate());
        oldEntity.setCallDuration(phoneEntity.getCallDuration());
        oldEntity.setCallType(phoneEntity.getCallType());
        oldEntity.setContactName(phoneEntity.getContactName());
        oldEntity.setIntention(phoneEntity.getIntention());
        oldEntity.setPhoneNumber(phoneEntity.getPhoneNumber());
        oldEntity.setRecordPath(phoneEntity.getRecordPath());
        oldEntity.setRemark(phoneEntity.getRemark());
        oldEntity.setRisk(phoneEntity.getRisk());
        return oldEntity;
    }

    /**
     * Formats a duration in seconds as mm:ss.
     */
    private String formatSeconds(int seconds) {
        // For example, 125 s gives "02:05". Minutes are not capped, so 3725 s gives "62:05".
        int unit = 60;
        int minute = seconds / unit;
        seconds = seconds - minute * unit;
        String minuteStr = (minute < 10 ? "0" : "") + minute;
        String secondStr = (seconds < 10 ? "0" : "") + seconds;
        return minuteStr + ":" + secondStr;
    }

    /**
     * Polls the call log on an io thread until this call's row appears or 10 s pass, then reads it
     * on the main thread. The dialog shown depends on `isAutoCall`.
     */
    @Override
    public void onGetPhoneRecordSuccess(final PhoneEntity phoneEntity) {
        addDisposable(Observable.create(new ObservableOnSubscribe<Cursor>() {
            @Override
            public void subscribe(ObservableEmitter<Cursor> emitter) throws Exception {
                // A one-element array lets the timer callback stop the loop from inside the
                // anonymous class.
                boolean[] iskiss = {false};
                // stop polling the call log after 10 seconds
                Disposable disposable = Observable.timer(10 * 1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        iskiss[0] = true;
                        emitter.onComplete();
                    }
                });
                addDisposable(disposable);
                // Queries repeatedly with no pause between attempts until a cursor is found or the
                // timer ends the loop.
                while (!iskiss[0]) {
                    Cursor cursor = searchLastCallEnd();
                    Log.d("CallRecordFragment","\u672a\u67e5\u8be2\u5230cursor");
                    if (cursor != null) {
                        Log.d("CallRecordFragment","\u67e5\u8be2\u5230cursor");
                        iskiss[0] = true;
                        disposable.dispose();
                        emitter.onNext(cursor);
                    }
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Cursor>() {
                    @Override
                    public void accept(Cursor cursor) throws Exception {
                        if (cursor != null) {
                            PhoneEntity phoneEntity2 = getDialRecord(phoneEntity, cursor);
                            if (phoneEntity2 == null) {
                                return;
                            }
                            if (isAutoCall) {
                                showUpDateDialogAutoCall(phoneEntity2);
                            } else {
                                showUpDateDialogOnceCall(phoneEntity2);
                            }
                        }
                    }
                }));

    }

    /**
     * Turns on auto mode from the first entry; `autoIndex` is reset so progress counts from 1.
     */
    void realToAutoCall() {
        Log.d("CustomerFragment", "\u6267\u884crealToAutoCall()");
        isAutoCall = true;
        autoIndex = 0;
        onCall(0);
    }

    void onCall(int index) {

    }

    int nextIndex() {
        // Pre-increment: with `autoIndex` 0 it returns 1 and leaves `autoIndex` at 1.
        return ++autoIndex;
    }

    /**
     * Post-call dialog for a single call. It picks and uploads the recording the same way as the
     * auto dialog, shows only the save row with the stored remark and full number, and saves on
     * confirm.
     */
    private void showUpDateDialogOnceCall(PhoneEntity phoneEntity) {
        if (SystemUtil.filterUploadRecord1() != null) {
            file = SystemUtil.filterUploadRecord1();
            Log.e("aaa", "\u65b0\u6587\u4ef6\u68c0\u7d22111:" + file);
            int allRecordFilesSize = SystemUtil.getCallRecordFiles1().size();
            Log.e("aaa", "\u5f53\u524d\u5f55\u97f3\u6587\u4ef6\u4e2a\u6570:" + allRecordFilesSize);
            if (allRecordFilesSize > 2000) {
                if (file != null) {
                    new RecordHintUtil().RecordHint(getActivity(), file.getPath());
                }
            }
        } else if (SystemUtil.filterUploadRecord2() != null) {
            file = SystemUtil.filterUploadRecord2();
            Log.e("aaa", "\u65b0\u6587\u4ef6\u68c0\u7d22222:" + file);
            int allRecordFilesSize = SystemUtil.getCallRecordFiles2().size();
            Log.e("aaa", "\u5f53\u524d\u5f55\u97f3\u6587\u4ef6\u4e2a\u6570:" + allRecordFilesSize);
            if (allRecordFilesSize > 2000) {
                if (file != null) {
                    new RecordHintUtil().RecordHint(getActivity(), file.getPath());
                }
            }
        } else {
            file = null;
            Log.e("aaa", "\u65b0\u6587\u4ef6\u68c0\u7d22333:" + file);
        }
        boolean b = false;
        String recordFileNameToSend = "";

        if (file != null) {
            long callEndTime = System.currentTimeMillis();
            b = SystemUtil.checkFile(file, callEndTime);
            Log.d("checkFile",""+b);
            if (b) {
                uploadCallPresenter.upload(file);
                recordFileNameToSend = file.getName();
            }
        }

        final Dialog dialog = new Dialog(getContext(), R.style.custom_dialog);
        dialog.setOwnerActivity(getActivity());
        View payView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_dial_finish, null);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        View llAutoCall = payView.findViewById(R.id.ll_auto_call);
        View progressView = payView.findViewById(R.id.progress);
        View llSave = payView.findViewById(R.id.ll_save);
        Button btnConfirm = payView.findViewById(R.id.btn_confirm);
        TextView tvTitle = payView.findViewById(R.id.tv_title);
        TextView tvName = payView.findViewById(R.id.tv_name);
        TextView tvDuration = payView.findViewById(R.id.tv_duration);
        Spinner spinner = payView.findViewById(R.id.spinner);


        String[] arrays = ResourceUtils.getStringArray(R.array.intention);
        int preSelectIndex = 2;
        for (int i = 0; i < arrays.length; i++) {
            if (arrays[i].equals(phoneEntity.getIntention())) {
                preSelectIndex = i;
                break;
            }
        }
        // Styles the selected item's text as dark grey at 14 sp and sets the other visible rows to
        // black.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView selectedTextView = view.findViewById(android.R.id.text1);
                selectedTextView.setTextColor(Color.parseColor("#3E3E3E"));
                selectedTextView.setTypeface(null, 0);
                selectedTextView.setTextSize(14);

                for (int i = 0; i < parent.getCount(); i++) {
                    View child = parent.getChildAt(i);
                    if (child != null && i != position) {
                        TextView otherTextView = child.findViewById(android.R.id.text1);
                        otherTextView.setTextColor(Color.BLACK);
                        selectedTextView.setTextColor(Color.parseColor("#3E3E3E"));
                        selectedTextView.setTextSize(14);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Set after the listener, so the initial selection is styled too.
        spinner.setSelection(preSelectIndex);
        EditText etRemark = payView.findViewById(R.id.et_remark);
        etRemark.setText(phoneEntity.getRemark());

        String contactName = phoneEntity.getContactName();
        if (TextUtils.isEmpty(contactName)) {
            contactName = "\u672a\u77e5";
        }
        tvName.setText(contactName);

        tvTitle.setText(phoneEntity.getPhoneNumber());
        Integer callDuration = phoneEntity.getCallDuration();
        if (callDuration == null) {
            callDuration = 0;
        }
        String duration = formatSeconds(callDuration);
        tvDuration.setText(duration);
        llSave.setVisibility(View.VISIBLE);
        llAutoCall.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);

        String finalRecordFileNameToSend1 = recordFileNameToSend;
        // Saves, closes, refreshes the local list and posts the same delayed string event as the
        // auto dialog's cancel button.
        btnConfirm.setOnClickListener(v -> {
            saveCallRecord((String) spinner.getSelectedItem(), phoneEntity, etRemark.getText().toString(), finalRecordFileNameToSend1);
            dialog.dismiss();
            recyc_refresh();
            new Thread() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    EventBus.getDefault().post("?????????????????????");
                }
            }.start();
        });
        dialog.setContentView(payView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Observable.timer(100, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                            }
                        });
            }
        });
        dialog.show();
    }

    /**
     * Whether calls are currently placed one after another automatically.
     */
    private boolean isAutoCall;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters here too, because the view can be destroyed without a matching `onStop`
        // having done it.
        if (isEventBusRegistered) {
            EventBus.getDefault().unregister(this);
            isEventBusRegistered = false;
        }
        if (phoneListener != null) {
            // Stops call-state callbacks so they no longer touch this fragment's flags.
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        // Ends the polling thread after its current sleep.
        is_wifi_speed = false;
        // Also drops the delayed flag setter from `makePhoneCall` and any pending `saveCallRecord`
        // runnables.
        handler.removeCallbacksAndMessages(null);
    }

    void cancelTimer() {
        // Safe to call when no countdown is running; clearing the field tells the next-call button
        // that the countdown is over.
        if (countDownTimer == null) {
            return;
        }
        countDownTimer.cancel();
        countDownTimer = null;
    }

    /**
     * Looks up the call-log entry of the last call to {@link #phoneNumber} made after {@link #callDate}.
     */
    private Cursor searchLastCallEnd() {
        // Requests all six columns and matches rows by the `phoneNumber` field and a date after
        // `callDate`. The caller treats a null result as "not yet logged".
        DialRecordUtils searchHelper = DialRecordUtils.getInstance();
        boolean cachedNumber = true;
        boolean cachedName = true;
        boolean cachedDate = true;
        boolean cachedCallType = true;
        boolean cachedPhoneAccountId = true;
        boolean cachedDuration = true;
        String[] columns = searchHelper.createSearchColumnsArr(cachedNumber, cachedName, cachedDate, cachedCallType, cachedPhoneAccountId, cachedDuration);
        return searchHelper.searchDailRecordCurByCondition(columns, "number = ? AND date > ?", new String[]{phoneNumber, "" + callDate});
    }

    private static void setPopupDis(PopupWindow popupWindow, View view, Context context) {
        // Touching the popup content dismisses it and restores full screen alpha.
        view.setOnTouchListener((v, event) -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                ScreenUtils.backgroundAlpha(1f, (Activity) context);
            }
            return false;
        });
    }

    /**
     * Sends the device's local IP with the user id; a `false` result opens the login screen and
     * shows a notice.
     */
    private void ini_user_type() {
        Map<String, Object> params = new HashMap<>();
        params.put("ip", new IPTools().getLocalIpAddress(getActivity()));
        params.put("userId", SPUtils.getStringFromSP("userid"));
        NetUtil22.getInstance().getInfoHava("/api/warning/getLastLoginIp", TypeBean.class, params, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof TypeBean && !((TypeBean) o).getData()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    Toast.makeText(getActivity(), "\u8d26\u53f7\u5df2\u5728\u5176\u4ed6\u5730\u65b9\u767b\u5f55,\u8bf7\u91cd\u65b0\u767b\u5f55", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String error) {
                AppAnomalyLoginUtil.errorTips(getActivity(), error);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dismisses the loader for every result, including the chooser result from `ll_file`.
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("CustomerFragment", "fragment\u4e2d\u7684onActivityResult\u56de\u8c03");
        loadUtil2.setDialog_dismiss(getActivity());
        Log.e("aaa", "resultCode" + resultCode);
        // Request 101 with OK, or result 11 with data, reloads the edited entry by number and
        // replaces it in place, if it is cached.
        if (requestCode == MODIFY_PHONEENTITY_REQUESTCODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String modifiedPhone = data.getStringExtra("phone_number");
                    if (modifiedPhone != null) {
                        phoneRepository.getByPhone(modifiedPhone).subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new Action1<PhoneEntity>() {
                                    @Override
                                    public void call(PhoneEntity phoneEntity) {
                                        int index = -1;
                                        for (int i = 0; i < phoneEntities.size(); i++) {
                                            if (phoneEntities.get(i).getPhoneNumber().equals(phoneEntity.getPhoneNumber())) {
                                                index = i;
                                                break;
                                            }
                                        }
                                        if (index != -1) {
                                            phoneEntities.set(index, phoneEntity);
                                            mAdapter.notifyItemChanged(index);
                                        }
                                    }
                                });
                    }
                }
            } else if (resultCode == 11 && data != null) {
                String modifiedPhone = data.getStringExtra("phone_number");
                if (modifiedPhone != null) {
                    phoneRepository.getByPhone(modifiedPhone).subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new Action1<PhoneEntity>() {
                                @Override
                                public void call(PhoneEntity phoneEntity) {
                                    int index = -1;
                                    for (int i = 0; i < phoneEntities.size(); i++) {
                                        if (phoneEntities.get(i).getPhoneNumber().equals(phoneEntity.getPhoneNumber())) {
                                            index = i;
                                            break;
                                        }
                                    }
                                    if (index != -1) {
                                        phoneEntities.set(index, phoneEntity);
                                        mAdapter.notifyItemChanged(index);
                                    }
                                }
                            });
                }
            }
        }
        // Any result carrying a URI is treated as a picked spreadsheet, and the folder containing
        // it is listed.
        if (data != null && data.getData() != null) {
            newFilePath = "";
            Uri uri = data.getData();
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                filepath = uri.getPath();
                Log.d("aaa", "\u8fd4\u56de\u7ed3\u679c1: " + filepath);
                // A file URI stores its path and returns at once, which also skips the request-11
                // reload below.
                return;
            }
            if (Build.VERSION.SDK_INT > 19) {
                // Above API 29, document URIs and paths containing "data" cannot be listed, so the
                // no-file dialog is shown.
                if (Build.VERSION.SDK_INT > 29) {
                    if (!uri.getLastPathSegment().contains("document")) {
                        if (!uri.getPath().contains("data")) {
                            filepath = FileChooseUtil.getPath(getActivity(), uri);
                            // keep the parent directory of the chosen file
                            String[] segments = filepath.split("/");
                            for (int i = 0; i < segments.length; i++) {
                                if (i < segments.length - 1) {
                                    if (i == 0) {
                                        newFilePath = newFilePath + segments[i];
                                    } else {
                                        newFilePath = newFilePath + "/" + segments[i];
                                    }
                                }
                            }
                            Log.d("aaa", "\u8fd4\u56de\u7ed3\u679c2: " + filepath);
                            Log.d("aaa", "newFilePath: " + newFilePath);
                            // Any literal "null" text is removed from the path before listing.
                            file_Path(newFilePath.replace("null", ""), "");
                            loadUtil2.setDialog_dismiss(getActivity());
                        } else {
                            ini_dialog_null_file(getActivity());
                        }
                    } else {
                        ini_dialog_null_file(getActivity());
                    }
                } else if (!uri.getLastPathSegment().contains("document")) {
                    // APIs 20 to 29 take the same path, minus the "data" check.
                    filepath = FileChooseUtil.getPath(getActivity(), uri);
                    // keep the parent directory of the chosen file
                    String[] segments = filepath.split("/");
                    for (int i = 0; i < segments.length; i++) {
                        if (i < segments.length - 1) {
                            if (i == 0) {
                                newFilePath = newFilePath + segments[i];
                            } else {
                                newFilePath = newFilePath + "/" + segments[i];
                            }
                        }
                    }
                    Log.d("aaa", "\u8fd4\u56de\u7ed3\u679c2: " + filepath);
                    Log.d("aaa", "newFilePath: " + newFilePath);
                    file_Path(newFilePath.replace("null", ""), "");
                    loadUtil2.setDialog_dismiss(getActivity());
                } else {
                    ini_dialog_null_file(getActivity());
                }
            } else {
                // API 19 and below only resolve the path and do not list a folder.
                filepath = FileChooseUtil.getRealPathFromURI(uri);
                Log.d("aaa", "\u8fd4\u56de\u7ed3\u679c3: " + filepath);
            }
        }
        // Request 11 (add screen or customer detail) reloads the server list after any result.
        if (requestCode == 11) {
            inilist();
        }
    }

    /**
     * Callback the countdown runs before starting the next auto call.
     */
    interface OnTimerFinish {
        void onFinish();
    }

    /**
     * Tracks call state for the app's own calls. Off-hook sets `isSystemReleaseCallAction` only if
     * `isAppTriggerCallAction` is already set, so calls the app did not start are ignored.
     * `isPhoneCalling` marks an off-hook until the next idle.
     */
    private class PhoneCallListener extends PhoneStateListener {

        private boolean isPhoneCalling = false;

        String LOG_TAG = "LOGGING_123";

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            Log.i(LOG_TAG, "Status: " + state);
            if (TelephonyManager.CALL_STATE_RINGING == state) {
                // phone ringing
                Log.i(LOG_TAG, "RINGING, number: " + incomingNumber);
            }

            if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
                // active
                Log.i(LOG_TAG, "OFFHOOK");

                if (isAppTriggerCallAction) {
                    Log.d("CallRecordFragment", LOG_TAG + ": \u7535\u8bdd\u5df2\u62e8\u51fa");
                    isSystemReleaseCallAction = true;
                }
                isPhoneCalling = true;
            }

            if (state == TelephonyManager.CALL_STATE_IDLE) {
                // run when class initial and phone call ended, need detect flag from CALL_STATE_OFFHOOK
                Log.i(LOG_TAG, "IDLE");

                if (isPhoneCalling) {
                    Log.i(LOG_TAG, "restart app");
                    isPhoneCalling = false;
                }

            }
        }
    }

    @Override
    public void showProgressDialog(Context context) {
    }

    @Override
    public void hideProgressDialog() {
    }

    public void recyc_refresh() {
        // Only the first selected label is queried. The result goes to `onGetAllEntities`, and the
        // subscription is disposed after its first emission.
        for (int i = 0; i < labels.size(); i++) {
            if (labels.get(i).isSelected()) {
                dis = phoneRepository.getAllByCond((String) labels.get(i).getTag())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<PhoneEntity>>() {
                            @Override
                            public void accept(List<PhoneEntity> entities) throws Exception {
                                onGetAllEntities(entities);
                                Log.d("CustomerFragment", "\u6267\u884caccept()");
                                if (dis != null && !dis.isDisposed()) {
                                    dis.dispose();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });
                break;
            }
        }
    }

    Disposable dis = null;
    /**
     * Loads the entries of the first selected label, then starts auto mode from index 0 on them.
     */
    @OnClick(R.id.iv_auto)
    void autoCall() {
        for (int i = 0; i < labels.size(); i++) {
            if (labels.get(i).isSelected()) {
                dis = phoneRepository.getAllByCond((String) labels.get(i).getTag())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<PhoneEntity>>() {
                            @Override
                            public void accept(List<PhoneEntity> entities) throws Exception {
                                onGetAllEntities(entities);
                                Log.d("CustomerFragment", "\u6267\u884caccept()");
                                realToAutoCall();
                                if (dis != null && !dis.isDisposed()) {
                                    dis.dispose();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
                break;
            }
        }
    }

    @Override
    public void onGetAllEntities(List<PhoneEntity> phoneEntities) {
    }

    @Override
    public void onGetAllError(Throwable throwable) {

    }

    @Override
    public void onFilterAllEntities(List<PhoneEntity> phoneEntities) {

    }

    @Override
    public void onFilterAllError(Throwable throwable) {

    }

    @Override
    public void onGetPhoneRecordFailed(int code, String errorMessage) {

    }

    @Override
    public void onGetPhoneListSuccess(List<PhoneEntity> phoneEntities) {
        // An empty result changes nothing. Otherwise each entry is marked as an auto call, stored,
        // appended to the cache, and the file list is opened.
        if (phoneEntities.isEmpty()) {
            return;
        }
        for (PhoneEntity entity : phoneEntities) {
            entity.setAutoCallType(true);
            phoneRepository.insert(entity);
        }
        Log.d("CustomerFragment", "phoneEntities.size():" + phoneEntities.size());
        this.phoneEntities.addAll(phoneEntities);
        mAdapter.notifyDataSetChanged();
        syncPhone();
    }

    @OnClick(R.id.iv_sync)
    void syncPhone() {
        ini_list();
    }

    @Override
    public void onGetPhoneListFailed(int code, String errorMessage) {
        showMessage("\u670d\u52a1\u7aef\u53f7\u7801\u540c\u6b65\u5931\u8d25");
    }

    /**
     * Static nested callback holding the fragment explicitly. It writes the count banner, then
     * either the empty image or a new adapter. A click opens the detail screen with request code
     * 11, and a long click opens the release popup.
     */
    static class CustomerListCallBack implements NetUtil22.NetCallBack {
        final CustomerFragment customerFragment;

        CustomerListCallBack(final CustomerFragment customerFragment) {
            this.customerFragment = customerFragment;
        }


        @Override
        public void onSuccess(Object o) {
            if (o instanceof CustomerListBean) {
                if (((CustomerListBean) o).getData() != null) {
                    String txt = ((CustomerListBean) o).getData().getTotal() + "";
                    // The total is wrapped in a font tag so Html.fromHtml colours only the number.
                    // customerFragment.selectedSchedule (the chosen stage tab) is inserted just before
                    // the word for customers.
                    Spanned string = Html.fromHtml("******  一共有 <font color='#03FF03'>" + txt + "</font> 位" + customerFragment.selectedSchedule + "客户  ******");
                    customerFragment.client_num.setText(string);
                    // No rows: shows the placeholder image and hides the list.
                    if (((CustomerListBean) o).getData().getList().size() == 0) {
                        Glide.with(customerFragment.getActivity()).load(R.drawable.no_data2).into(customerFragment.no_ima);
                        customerFragment.recyclerview.setVisibility(View.GONE);
                        customerFragment.no_ima.setVisibility(View.VISIBLE);
                    } else {
                        customerFragment.recyclerview.setVisibility(View.VISIBLE);
                        customerFragment.no_ima.setVisibility(View.GONE);
                        CustomerListAdapter customerListAdapter = new CustomerListAdapter(((CustomerListBean) o).getData().getList(), customerFragment.getActivity());
                        customerFragment.recyclerview.setAdapter(customerListAdapter);
                        customerListAdapter.setCustomerCallBack(new CustomerListAdapter.CustomerCallBack() {
                            @Override
                            public void onCallClick(int position) {
                            }

                            @Override
                            public void onClick(int position) {
                                Intent intent = new Intent(customerFragment.getActivity(), Client_Admin_Detail_Activity.class);
                                intent.putExtra("customerName", "" + ((CustomerListBean) o).getData().getList().get(position).getCustomerName());
                                intent.putExtra("customerCompany", "" + ((CustomerListBean) o).getData().getList().get(position).getCustomerCompany());
                                intent.putExtra("customerIdentity", "" + ((CustomerListBean) o).getData().getList().get(position).getCustomerIdentity());

                                intent.putExtra("id", "" + ((CustomerListBean) o).getData().getList().get(position).getId());
                                intent.putExtra("sex", "" + ((CustomerListBean) o).getData().getList().get(position).getGender());
                                intent.putExtra("schedule", "" + ((CustomerListBean) o).getData().getList().get(position).getSchedule());
                                intent.putExtra("getScheduleIndex", "" + ((CustomerListBean) o).getData().getList().get(position).getScheduleIndex());
                                // Request code 11 makes `onActivityResult` reload the list when
                                // the detail screen returns.
                                customerFragment.startActivityForResult(intent, 11);

                            }

                            @Override
                            public void onLongClick(int position) {
                                //变暗
                                ScreenUtils.backgroundAlpha(0.5f, customerFragment.getActivity());
                                // Release popup for one customer: a reason must be chosen before
                                // the customer is released on the server.
                                View view = ((LayoutInflater) customerFragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_delete_release, null, false);
                                //创建PopupWindow实例
                                customerFragment.popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
                                customerFragment.popupWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
                                customerFragment.popupWindow.setHeight(ActionBar.LayoutParams.MATCH_PARENT);

                                TextView text = view.findViewById(R.id.text);
                                TextView btn_cancle = view.findViewById(R.id.btn_cancle);
                                TextView btn_getvip = view.findViewById(R.id.btn_getvip);
                                text.setOnClickListener(v -> {
                                    PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
                                    popupWindowUtils.popuwindow(customerFragment.getActivity(), customerFragment.list_release, "请选择释放原因", text);
                                    //点击监听
                                    popupWindowUtils.setPopCallBack(new PopupWindowUtils.PopCallBack() {
                                        @Override
                                        public void onClick(int position) {
                                            text.setText(customerFragment.list_release.get(position));
                                        }
                                    });

                                });
                                btn_cancle.setOnClickListener(v -> {
                                    customerFragment.popupWindow.dismiss();
                                });
                                btn_getvip.setOnClickListener(v -> {
                                    // An empty reason only shows a toast and keeps the popup open.
                                    if (text.getText().toString().isEmpty()) {
                                        ToastUtils.showToast("请先选择释放原因");
                                    } else {
                                        customerFragment.popupWindow.dismiss();
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("id", ((CustomerListBean) o).getData().getList().get(position).getId());
                                        map.put("cause", text.getText().toString());
                                        map.put("userId", SPUtils.getStringFromSP("userid"));
                                        // Releases the customer by id with the chosen reason, then
                                        // reloads the list on success.
                                        NetUtil22.getInstance().postInfoHava1("/api/intentionCustomer/" + "deleteIntentionCustomer", Customer_Delete_Bean.class, map, "", new NetUtil22.NetCallBack() {
                                            @Override
                                            public void onSuccess(Object o) {
                                                customerFragment.inilist();
                                            }

                                            @Override
                                            public void onError(String error) {
                                                AppAnomalyLoginUtil.errorTips(customerFragment.getActivity(), error);
                                            }
                                        });
                                    }
                                });

                                Pop_Utils pop_utils = new Pop_Utils();
                                //设置Pop按钮监听
                                pop_utils.poplisten(customerFragment.popupWindow, customerFragment.getActivity());

                                //设置Pop弹出窗口
                                pop_utils.setPopupDis(customerFragment.popupWindow, view, customerFragment.getActivity());

                                //加载弹窗的布局
                                View rootview = LayoutInflater.from(customerFragment.getActivity()).inflate(R.layout.item_true_false, null);

                                customerFragment.popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
                                customerFragment.popupWindow.setTouchable(true);

                                // Opens the reason picker straight away; tapping the reason text
                                // opens it again.
                                PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
                                popupWindowUtils.popuwindow(customerFragment.getActivity(), customerFragment.list_release, "请选择释放原因", text);
                                //点击监听
                                popupWindowUtils.setPopCallBack(new PopupWindowUtils.PopCallBack() {
                                    @Override
                                    public void onClick(int position) {
                                        text.setText(customerFragment.list_release.get(position));
                                    }
                                });
                            }
                        });
                    }
                }
            }
        }

        @Override
        public void onError(String error) {
            AppAnomalyLoginUtil.errorTips(customerFragment.getActivity(), error);
        }
    }
}
