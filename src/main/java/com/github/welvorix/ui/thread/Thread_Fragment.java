/*
 * Lists records from a data pool chosen in a popup and saved through SPUtils, lets the user claim
 * records, and runs a screened outbound call to a contact of a record. When a contact is tapped,
 * onCallClick runs two server checks. makePhoneCall then creates a call record on the server and
 * dials. PhoneCallListener opens the post-call dialog from ini_dial_code when a call it saw go off
 * hook returns to idle. That dialog reads the call log on a background thread for the call's
 * duration and date, and ini_Btn_Confirm uploads the recording file and the final record. Fields
 * such as phoneNumber, id, index, id_, durationTime and file carry state between these steps, so
 * the steps must run in that order.
 */
package com.github.welvorix.ui.thread;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.CallLog;
import android.provider.CallLog.Calls;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseFragment22;
import com.github.welvorix.mvp.intercept.TokenAuthenticator;
import com.github.welvorix.ui.client_admin.Client_Admin_Add_Activity;
import com.github.welvorix.ui.customer.CheckLabelActivity;
import com.github.welvorix.utils.ApkVersionCodeUtils;
import com.github.welvorix.utils.ColorUtil;
import com.github.welvorix.utils.DeviceInfoUtils;
import com.github.welvorix.utils.DialerHelper;
import com.github.welvorix.utils.FaceVerifyPop;
import com.github.welvorix.utils.FloatWindow;
import com.github.welvorix.utils.IPTools;
import com.github.welvorix.utils.PermissionUtils;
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

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class Thread_Fragment extends BaseFragment22 {

    /**
     * Set to true at OFFHOOK, but only while isAppTriggerCallAction is already true. onResume acts
     * only when both flags are true, then clears both.
     */
    boolean isSystemReleaseCallAction = false;
    /**
     * Set to true only after makePhoneCall's first upload succeeds, and cleared after the IDLE
     * handling. It keeps the post-call dialog from opening for calls this screen did not start.
     */
    boolean is_myself_dail =false;
    /**
     * Created in initView but not registered there. makePhoneCall registers it before each dial,
     * and onDestroyView unregisters it.
     */
    private PhoneCallListener phoneListener;//通话监听
    private ContentResolver resolver;//系统数据查询
    TelephonyManager telephonyManager;//通话管理
    /**
     * Set to true at every OFFHOOK state and reset at every IDLE. The listener needs this flag and
     * is_myself_dail both true at IDLE to open the post-call dialog.
     */
    private boolean isPhoneCalling = false;
    /**
     * Set to true 60 or 100 ms after the dial intent is sent, and cleared in onResume. While it is
     * false, an OFFHOOK neither shows the float window nor sets isSystemReleaseCallAction.
     */
    boolean isAppTriggerCallAction = false;

    /**
     * Picked in ini_dial_code from SystemUtil. It is read by ini_Btn_Confirm and by that method's
     * Timer thread. It stays null when neither lookup finds a file, and then no recording is
     * uploaded.
     */
    private File file;//最终上传的文件


    /**
     * type holds "leads" or "shop". inilist loads it from SPUtils, and row clicks overwrite it.
     * companyName is set only by the leads call button, so after a shop call it still holds the
     * last leads company shown in the float window.
     */
    private String companyName, type;

    /**
     * Filled by onActivityResult from the comma-separated label string, and shown in
     * recyclerview_label of the current post-call dialog.
     */
    List<String> list_label = new ArrayList<>();
    private RecyclerView recyclerview_label;
    FloatWindow floatWindow;
    /**
     * Rebuilt from an empty string at each qualifying OFFHOOK, so text from an earlier call does
     * not carry over.
     */
    private String floatWindow_str;

    /**
     * Bound to the main looper with an empty handleMessage. It is used only to post the delayed
     * isAppTriggerCallAction flip.
     */
    Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
        }
    };



    @BindView(R.id.recyc_thread)
    RecyclerView recyc_thread;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The page size sent with pageIndex 1. Each load-more asks for everything again rather than
     * the next page. Two load-mores give 20 + 20 + 20 = 60 rows in one request, and a refresh or
     * tab switch resets it to 20.
     */
    private int limit = 20;
    @BindView(R.id.text_schedule_list)
    TextView text_schedule_list;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.sync_thread)
    ImageView sync_thread;
    /**
     * Created in iniSync_Thread_File. It is dismissed when a pool row is chosen in onSuccess.
     */
    private PopupWindow popupWindow_sync_thread;
    /**
     * Must be assigned before the poolsList request is sent. onSuccess sets the adapter on it when
     * the PoolsListBean arrives.
     */
    private RecyclerView recyc_sync_file;
    @BindView(R.id.filename)
    TextView filename;
    /**
     * The record id of the row whose call button was tapped last. makePhoneCall sends it as the
     * public-data-id header, and iniUpdateThreadCallStatus sends it as id.
     */
    private String id;
    @BindView(R.id.ll_no)
    View ll_no;
    @BindView(R.id.call_yes)
    TextView call_yes;
    @BindView(R.id.call_no)
    TextView call_no;
    @BindView(R.id.xian_call_no)
    View xian_call_no;
    @BindView(R.id.xian_call_yes)
    View xian_call_yes;
    @BindView(R.id.nodate)
    ImageView nodate;
    /**
     * The called filter sent with each list request. It starts false, so the not-called tab's data
     * loads first.
     */
    private boolean iscall;
    @BindView(R.id.ima_status)
    ImageView ima_status;
    @BindView(R.id.pool_search_edit)
    EditText pool_search_edit;
    @BindView(R.id.pool_search_ima)
    ImageView pool_search_ima;
    @BindView(R.id.ll_yes)
    View ll_yes;

    /**
     * Contacts of the row whose call button was tapped last. It is cleared and refilled on each
     * tap and shared by reference with ThreadLeadsCallAdapter, so setCalled changes show after
     * notifyDataSetChanged.
     */
    List<ContactsBean> listcall = new ArrayList<>();
    /**
     * Preset claim amounts as strings. They are parsed with Integer.valueOf when tapped.
     */
    List<String> liststr = new ArrayList<>();
    /**
     * The preset amount picked in the claim popup. It is null until a preset is tapped, and typing
     * a single character resets it to 0 so that the typed number takes over.
     */
    private Integer get_pool_num;
    private PopupWindow popupWindow_get_pool;
    private PopupWindow popupWindow_call_list;
    private ThreadLeadsCallAdapter threadLeadsCallAdapter;
    private String phoneNumber;
    private String contactPerson;
    /**
     * Position in listcall of the contact being dialled. iniUpdateThreadCallStatus marks that
     * entry as called.
     */
    private int index;


    @Override
    protected int Layout() {
        return R.layout.activity_thread_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flags are true only after this screen's own dial reached OFFHOOK. The check clears
        // them before showLogoutPop so that later resumes do not repeat it.
        if (isAppTriggerCallAction && isSystemReleaseCallAction) {
            isAppTriggerCallAction = false;
            isSystemReleaseCallAction = false;
            new TokenAuthenticator().showLogoutPop(getActivity());
        }
    }

    /**
     * Sets up the list, the phone listener, the float window, the refresh handlers and search. It
     * then loads the first page and asks for the company status, which comes back as
     * PoolsCompanyStatusBean in onSuccess.
     */
    @Override
    protected void initView(View view) {

        new ColorUtil().UIThread(rl_back,getActivity());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyc_thread.setLayoutManager(linearLayoutManager);

        // 初始化通话监听
        telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // Only constructed here. Listening starts in makePhoneCall, so no call states arrive
        // before the first dial from this screen.
        phoneListener = new PhoneCallListener();
        floatWindow = new FloatWindow(getActivity(), "", "");
        resolver = getActivity().getContentResolver();
        // Runs once right away, so saved pool settings fill the list before any user action.
        inilist();
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // A pull-to-refresh resets the page size to 20 and fetches again. finishRefresh(500) ends
        // the animation after a fixed delay, whether or not the response has arrived.
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter()).setOnRefreshListener(refreshlayout -> {
            refreshLayout.setHeaderHeight(66);
            limit = 20;
            inilist();
            refreshlayout.finishRefresh(500);

        });
        // A load-more makes the page size 20 larger and fetches again. Because pageIndex stays 1,
        // the response replaces the list with a longer one.
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            limit += 20;
            inilist();
            refreshlayout.finishLoadmore(500);
        });

        Text_Search_Utils.textChangedListener(pool_search_edit,pool_search_ima);
        pool_search_ima.setOnClickListener(view1 -> pool_search_edit.setText(""));
        // Any editor action, not just search, runs inilist with the current text as the name
        // filter. Returning false leaves the event for default handling.
        pool_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                inilist();
                return false;
            }
        });


        // Sends companyId from SPUtils. The boolean result decides in onSuccess whether ima_status
        // is shown.
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SPUtils.getStringFromSP("companyId"));
        mPresenter.startgetInfoHavaToken("/api/appPools/companyStatus", PoolsCompanyStatusBean.class,map,"");

    }

    /**
     * Each tab switch resets limit to 20, sets iscall, fetches again and recolours the two tab
     * labels and underlines.
     */
    @Override
    protected void startCoding() {
        ll_no.setOnClickListener(view -> {
            limit = 20;
            iscall = false;
            inilist();
            call_yes.setTextColor(Color.rgb(153, 153, 153));
            call_no.setTextColor(Color.rgb(0, 0, 0));
            xian_call_yes.setBackgroundResource(R.drawable.bc_xian1);
            xian_call_no.setBackgroundResource(R.drawable.bc_xian2);
        });
        ll_yes.setOnClickListener(view -> {
            limit = 20;
            iscall = true;
            inilist();
            call_yes.setTextColor(Color.rgb(0, 0, 0));
            call_no.setTextColor(Color.rgb(153, 153, 153));
            xian_call_no.setBackgroundResource(R.drawable.bc_xian1);
            xian_call_yes.setBackgroundResource(R.drawable.bc_xian2);
        });
    }


    /**
     * Reads the chosen pool from SPUtils. With no saved companyPublicDataId it only shows the
     * empty state. Otherwise it posts the same request for both types; only the bean class that
     * parses the reply differs, and that class picks the onSuccess branch. A saved type other than
     * "leads" or "shop" sends nothing.
     */
    private void inilist() {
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
                // Sends the called filter and the search text from pool_search_edit. An empty box
                // sends an empty name.
                map.put("called", iscall);
                map.put("name",pool_search_edit.getText().toString());
                mPresenter.startpostInfoHava1("/api/appPools/dataList", PoolsDataListBean.class, map,"");
            } else if (type.equals("shop")) {
                Map<String, Object> map = new HashMap<>();
                map.put("companyPublicDataId", SPUtils.getStringFromSP("companyPublicDataId"));
                map.put("userId", SPUtils.getStringFromSP("userid"));
                map.put("pageIndex", 1);
                map.put("pageSize", limit);
                map.put("called", iscall);
                map.put("name",pool_search_edit.getText().toString());
                mPresenter.startpostInfoHava1("/api/appPools/dataList", PoolsShopDataListBean.class, map,"");
            }
        }
    }


    /**
     * Only sync_thread is bound here, and it opens the pool chooser popup.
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
     * The checks are separate ifs, not else-ifs. Each bean type is matched on its own, and
     * presenter replies for types not named here, such as UpdateThreadCallStatusBean, are ignored.
     */
    @Override
    public void onSuccess(Object bean) {

        if (bean instanceof PoolsCompanyStatusBean){
            // getData() is read as a boolean. When it is false, ima_status is shown with a remote
            // image loaded through Glide.
            if (((PoolsCompanyStatusBean) bean).getData()){
                //表示当前未过期
                ima_status.setVisibility(View.GONE);
            }else {
                //表示当前已过期
                ima_status.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load("https://images.example/one.jpg").centerCrop().into(ima_status);
            }
        }

        if (bean instanceof PoolsListBean) {
            // A new adapter is built for each poolsList reply, including the refresh after a
            // claim. The callbacks below read the bean this adapter was built from.
            Sync_Thread_File_Adapter thread_fileAdapter = new Sync_Thread_File_Adapter(((PoolsListBean) bean).getData(), getActivity());
            recyc_sync_file.setAdapter(thread_fileAdapter);
            thread_fileAdapter.setThread_fileCallBack(new Sync_Thread_File_Adapter.Thread_FileCallBack() {
                @Override
                public void onclick(int position) {
                    popupWindow_sync_thread.dismiss();
                    String id = ((PoolsListBean) bean).getData().get(position).getId();
                    type = ((PoolsListBean) bean).getData().get(position).getType();
                    SPUtils.putString2SP("companyPublicDataId", id);
                    SPUtils.putString2SP("companyPublicDatatype", type);
                    String name = ((PoolsListBean) bean).getData().get(position).getName();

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
                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = inflater.inflate(R.layout.item_get_pool, null, false);
                    popupWindow_get_pool = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow_get_pool.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow_get_pool.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    RelativeLayout rl = view.findViewById(R.id.rl);
                    RecyclerView recyc_num = view.findViewById(R.id.recyc_num);
                    LinearLayout out = view.findViewById(R.id.out);
                    EditText getnum = view.findViewById(R.id.getnum);
                    Button getbtn = view.findViewById(R.id.getbtn);

                    FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
                    recyc_num.setLayoutManager(flexboxLayoutManager);
                    // Cleared first because the list is a field shared across popups; without this
                    // each popup would add the nine presets again.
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

                    GetPoolAdapter getPoolAdapter = new GetPoolAdapter(liststr, getActivity());
                    recyc_num.setAdapter(getPoolAdapter);
                    // A tap clears the typed text and stores the preset. If the preset is larger
                    // than getUnclaimed, only a toast is shown here and get_pool_num keeps the
                    // value.
                    getPoolAdapter.setStrCallBack(new GetPoolAdapter.StrCallBack() {
                        @Override
                        public void click(int position1) {
                            getnum.setText("");
                            get_pool_num = Integer.valueOf(liststr.get(position1));
                            Integer value = Integer.valueOf(liststr.get(position1));
                            if (value > ((PoolsListBean) bean).getData().get(position).getUnclaimed()) {
                                ToastUtils.showToast("你的可用额度不足,当前未领取数据为:" + ((PoolsListBean) bean).getData().get(position).getUnclaimed() + "条");
                            }
                        }
                    });

                    getnum.setInputType(InputType.TYPE_CLASS_NUMBER);
                    getnum.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // count is 1 when one character is typed. A fresh adapter then
                            // replaces the preset list and get_pool_num becomes 0, so getbtn uses
                            // the typed number. A paste of several characters leaves any earlier
                            // preset in place.
                            if (count == 1) {
                                GetPoolAdapter getPoolAdapter = new GetPoolAdapter(liststr, getActivity());
                                recyc_num.setAdapter(getPoolAdapter);
                                getPoolAdapter.setStrCallBack(new GetPoolAdapter.StrCallBack() {
                                    @Override
                                    public void click(int position1) {
                                        getnum.setText("");
                                        get_pool_num = Integer.valueOf(liststr.get(position1));
                                        Integer value = Integer.valueOf(liststr.get(position1));
                                        if (value > ((PoolsListBean) bean).getData().get(position).getUnclaimed()) {
                                            ToastUtils.showToast("你的可用额度不足,当前未领取数据为:" + ((PoolsListBean) bean).getData().get(position).getUnclaimed() + "条");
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

                    rl.setOnClickListener(v -> {

                    });
                    out.setOnClickListener(v -> {
                        popupWindow_get_pool.dismiss();
                    });

                    // An empty box with no preset shows a toast. A typed number is used first:
                    // with 120 unclaimed, typing 200 shows a toast and sends nothing, while typing
                    // 80 sends collect=80. With the box empty and preset 100, collect=100 is sent.
                    getbtn.setOnClickListener(v -> {
                        if (getnum.getText().toString().isEmpty() && (get_pool_num == null || get_pool_num == 0)) {
                            ToastUtils.showToast("领取条数不可以为空");
                        } else {
                            if (!getnum.getText().toString().isEmpty()) {
                                String value = getnum.getText().toString();
                                // TYPE_CLASS_NUMBER limits input to digits, so Integer.valueOf
                                // gets a digit string here.
                                Integer getnum_num = Integer.valueOf(value);
                                if (getnum_num > ((PoolsListBean) bean).getData().get(position).getUnclaimed()) {
                                    ToastUtils.showToast("你的可用额度不足,当前未领取数据为:" + ((PoolsListBean) bean).getData().get(position).getUnclaimed() + "条");
                                }
                                else {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("companyPublicDataId", ((PoolsListBean) bean).getData().get(position).getId());
                                    map.put("collect", Integer.valueOf(getnum.getText().toString()));
                                    map.put("userId", SPUtils.getStringFromSP("userid"));
                                    mPresenter.startpostInfoHava1("/api/appPools/collectData", GetPoolBean.class, map,"");
                                }
                            } else {
                                // In this branch the box is empty. The outer condition has already
                                // ruled out a null or 0 preset, so this check passes when reached.
                                if (get_pool_num != 0) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("companyPublicDataId", ((PoolsListBean) bean).getData().get(position).getId());
                                    map.put("collect", get_pool_num);
                                    map.put("userId", SPUtils.getStringFromSP("userid"));
                                    mPresenter.startpostInfoHava1("/api/appPools/collectData", GetPoolBean.class, map,"");
                                }
                            }

                        }

                    });


                    // A newly inflated view is passed only as the anchor argument of
                    // showAtLocation.
                    View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_utils, null);
                    popupWindow_get_pool.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    popupWindow_get_pool.setTouchable(true);
                }
            });
        }


        // A leads page. When total is 0 the empty image is shown, and then the list adapter is
        // replaced with the rows of this reply.
        if (bean instanceof PoolsDataListBean) {
            PoolsDataListBean poolsDataListBean = (PoolsDataListBean) bean;
            if (poolsDataListBean.getCode() == 200) {
                if (poolsDataListBean.getData().getTotal() == 0) {
                    nodate.setVisibility(View.VISIBLE);
                }

                if (poolsDataListBean.getData() != null && poolsDataListBean.getData().getList() != null) {

                    // The progress text caps the loaded count at the total. pageSize 40 with total
                    // 25 gives 25/25, and pageSize 40 with total 100 gives 40/100.
                    if (poolsDataListBean.getData().getPageSize() >= poolsDataListBean.getData().getTotal()) {
                        text_schedule_list.setText("当前加载数据:" + poolsDataListBean.getData().getTotal() + "/总数据:" + poolsDataListBean.getData().getTotal());
                    } else {
                        text_schedule_list.setText("当前加载数据:" + poolsDataListBean.getData().getPageSize() + "/总数据:" + poolsDataListBean.getData().getTotal());
                    }
                    PoolsleadsDataListAdapter poolsleadsDataListAdapter = new PoolsleadsDataListAdapter(poolsDataListBean.getData().getList(), getActivity());
                    recyc_thread.setAdapter(poolsleadsDataListAdapter);
                    poolsleadsDataListAdapter.setLeadsCallBack(new PoolsleadsDataListAdapter.LeadsCallBack() {
                        @Override
                        public void click(int position) {
                            Intent intent = new Intent(getActivity(), ThreadDetailActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("id", poolsDataListBean.getData().getList().get(position).getId());
                            startActivityForResult(intent, 11);
                        }

                        @Override
                        public void callclick(int position) {
                            type = "leads";
                            listcall.clear();
                            companyName = poolsDataListBean.getData().getList().get(position).getCompanyName() + "";
                            id = poolsDataListBean.getData().getList().get(position).getId();
                            List<PoolsDataListBean.DataDTO.ListDTO.ContactsDTO> contacts = poolsDataListBean.getData().getList().get(position).getContacts();
                            if (contacts == null || contacts.size() <= 0) {
                                ToastUtils.showToast("暂无联系方式");
                                return;
                            } else {
                                for (int i = 0; i < contacts.size(); i++) {
                                    listcall.add(new ContactsBean(
                                            contacts.get(i).getContactInfo(),
                                            contacts.get(i).getContactType(),
                                            contacts.get(i).getContactPerson() + "",
                                            contacts.get(i).getContactPosition(),
                                            contacts.get(i).isCalled(),
                                            contacts.get(i).isRecommend()));
                                }
                                ini_Pop_Call_List(poolsDataListBean.getData().getList().get(position).getCompanyName() + "");
                            }
                        }
                    });
                }
            }
        }
        // A shop page. It follows the leads branch, but the progress text is not updated and the
        // recommend flag of each contact is always false.
        if (bean instanceof PoolsShopDataListBean) {
            PoolsShopDataListBean poolsDataListBean = (PoolsShopDataListBean) bean;

            if (poolsDataListBean.getCode() == 200) {
                if (poolsDataListBean.getData().getTotal() == 0) {
                    nodate.setVisibility(View.VISIBLE);
                }

                if (poolsDataListBean.getData() != null && poolsDataListBean.getData().getList() != null) {
                    PoolsShopDataListAdapter poolsShopDataListAdapter = new PoolsShopDataListAdapter(poolsDataListBean.getData().getList(), getActivity());
                    recyc_thread.setAdapter(poolsShopDataListAdapter);
                    poolsShopDataListAdapter.setShopCallBack(new PoolsShopDataListAdapter.ShopCallBack() {
                        @Override
                        public void click(int position) {
                            Intent intent = new Intent(getActivity(), ThreadDetailActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("id", poolsDataListBean.getData().getList().get(position).getId());
                            startActivityForResult(intent, 11);
                        }

                        @Override
                        public void callima(int position) {
                            type = "shop";
                            id = poolsDataListBean.getData().getList().get(position).getId();
                            listcall.clear();
                            List<PoolsShopDataListBean.DataDTO.ListDTO.ContactsDTO> contacts = poolsDataListBean.getData().getList().get(position).getContacts();
                            if (contacts == null || contacts.size() <= 0) {
                                ToastUtils.showToast("暂无联系方式");
                                return;
                            } else {
                                for (int i = 0; i < contacts.size(); i++) {
                                    listcall.add(new ContactsBean(
                                            contacts.get(i).getContactInfo(),
                                            contacts.get(i).getContactType(),
                                            contacts.get(i).getContactPerson() + "",
                                            contacts.get(i).getContactPosition(),
                                            contacts.get(i).isCalled(),
                                            false));
                                }
                                ini_Pop_Call_List(poolsDataListBean.getData().getList().get(position).getShopName());
                            }
                        }
                    });
                }
            }
        }

        // On code 200 the pool list is fetched again without a type key and the claim popup
        // closes. The server message is shown as a toast for every code.
        if (bean instanceof GetPoolBean) {
            GetPoolBean getPoolBean = (GetPoolBean) bean;
            if (getPoolBean.getCode() == 200) {
                Map<String, Object> map = new HashMap<>();
                map.put("userId", SPUtils.getStringFromSP("userid"));
                mPresenter.startpostInfoHava1("/api/appPools/poolsList", PoolsListBean.class, map,"");
                popupWindow_get_pool.dismiss();
            }
            ToastUtils.showToast(getPoolBean.getMessage());
        }
    }


    /**
     * Dims the screen to 0.5 and shows the contacts of the tapped row. Dismissing restores full
     * alpha and calls inilist, so called markers sent to the server show up in the list.
     */
    private void ini_Pop_Call_List(String tit) {
        ScreenUtils.backgroundAlpha(0.5f, getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popuwindow_thread_call_list, null, false);
        popupWindow_call_list = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow_call_list.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_call_list.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_call_list.setAnimationStyle(R.style.PopupAnimation);
        RecyclerView popuwindow_recyc = view.findViewById(R.id.popuwindow_recyc);
        TextView title = view.findViewById(R.id.title);
        RelativeLayout rl = view.findViewById(R.id.rl_wai);
        LinearLayout delete_ima = view.findViewById(R.id.delete_ima);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        popuwindow_recyc.setLayoutManager(linearLayoutManager);


        title.setText(tit + "的联系方式");

        delete_ima.setOnClickListener(view1 -> {
            popupWindow_call_list.dismiss();
        });

        ThreadLeadsCallAdapter leadsCallAdapter = new ThreadLeadsCallAdapter(listcall, getActivity());
        // Kept in a field so iniUpdateThreadCallStatus can refresh this adapter after it marks a
        // contact as called.
        threadLeadsCallAdapter = leadsCallAdapter;
        popuwindow_recyc.setAdapter(leadsCallAdapter);
        leadsCallAdapter.setLeadCallBack(new ThreadLeadsCallAdapter.LeadCallBack() {
            // Saves index, phoneNumber and contactPerson before onCallClick. The listener, dialog
            // and uploads read these fields later rather than taking parameters.
            @Override
            public void click(int position) {

                index = position;

                phoneNumber = listcall.get(position).getContactInfo();
                contactPerson = listcall.get(position).getContactPerson() + "";

                onCallClick(phoneNumber);

            }
        });


        Pop_Utils popUtils = new Pop_Utils();
        popupWindow_call_list.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils.backgroundAlpha(1f, getActivity());
                popupWindow_call_list.dismiss();
                inilist();
            }
        });

        popUtils.setPopupDis(popupWindow_call_list, view, getActivity());

        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_utils, null);
        popupWindow_call_list.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        popupWindow_call_list.setTouchable(true);
    }

    /**
     * The sentinel for "duration not read yet". onCallClick resets it before each call, and
     * ini_Btn_Confirm will not finish while it still holds this value.
     */
    private int durationTime = 3599000;

    /**
     * Epoch milliseconds when the call was tapped. The call-log polling accepts a log entry only
     * if it started no more than 3000 ms before this time.
     */
    private long dialtime;



    /**
     * Screens the number in two steps before dialling. verify3 must return data 0, and then
     * sjtxFiltration must return data true with all four customData flags off; only then does
     * makePhoneCall run. A rejected number is marked as called and recorded on the server with
     * zero duration.
     */
    void onCallClick(String phoneNumber) {

        dialtime = new Date().getTime();
        durationTime = 3599000;

        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SPUtils.getStringFromSP("companyId"));
        map.put("userPhone", SPUtils.getStringFromSP("user"));
        map.put("phoneNumber", phoneNumber);
        NetUtil22.getInstance().postInfoHava("/api/blackList/verify3", Black_VerifyBean.class, map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof Black_VerifyBean) {
                    Black_VerifyBean verifyBean = (Black_VerifyBean) bean;
                    int code = verifyBean.getCode();
                    if (code == 200) {
                        // 0 is the only verify3 result that leads to the second check. Negative
                        // values go to the else branch below.
                        if (verifyBean.isData() == 0) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("userPhone", SPUtils.getStringFromSP("user"));
                            map.put("phoneNumber", phoneNumber);
                            map.put("filtration", SPUtils.getStringFromSP("filtration"));

                            NetUtil22.getInstance().postInfoHava("/api/app/sjtxFiltration",
                                    SjtxFiltrationBean.class, map, new NetUtil22.NetCallBack() {
                                        @Override
                                        public void onSuccess(Object bean) {
                                            if (bean instanceof SjtxFiltrationBean) {
                                                SjtxFiltrationBean sjtxFiltrationBean = (SjtxFiltrationBean) bean;
                                                if (sjtxFiltrationBean.getCode() == 200) {
                                                    SjtxFiltrationBean.CustomDataDTO customData = sjtxFiltrationBean.getCustomData();
                                                    // customData is read only when the code is 200. If
                                                    // data is true but any one of the four flags is on,
                                                    // neither branch runs: nothing is dialled, shown or
                                                    // uploaded.
                                                    if (sjtxFiltrationBean.isData() && (!customData.getCallBack().isBon()) && (!customData.getXsAxb().isBon()) && (!customData.getZySip().isBon()) && (!customData.getTfSip().isBon())) {
                                                        makePhoneCall(phoneNumber);
                                                    }else if (!sjtxFiltrationBean.isData()) {
                                                        ToastUtils.showToast(phoneNumber + " ，此号码为“风险号码”，禁止拨打！");
                                                        // Marks the contact as called even though no call
                                                        // was made, so the list shows it as handled.
                                                        iniUpdateThreadCallStatus();

                                                        isPhoneCalling = false;

                                                        JSONObject crm = new JSONObject();
                                                        try {
                                                            crm.put("callDate", new Date().getTime());
                                                            crm.put("callDuration", 0);
                                                            crm.put("callType", "6");
                                                            crm.put("intention", "风险号码");
                                                            crm.put("phoneNumber", phoneNumber.replace("-", ""));
                                                            crm.put("remark", "");
                                                            crm.put("url", "");
                                                            crm.put("userPhone", SPUtils.getStringFromSP("user"));
                                                            crm.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));

                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        String compayid1 = SPUtils.getStringFromSP("userid");
                                                        String appvn1 = ApkVersionCodeUtils.getVerName(getActivity());
                                                        String ip1 = new IPTools().getLocalIpAddress(getActivity());
                                                        Map<String, Object> map1 = new HashMap<>();
                                                        map1.put("x-user-id", compayid1);
                                                        map1.put("app-version", appvn1);
                                                        map1.put("x-forwarded-for", ip1);
                                                        // This record sends no public-data-id or id header,
                                                        // so it is a separate record, not linked to a
                                                        // pre-created one.
                                                        NetUtil22.getInstance().postInfoJsonMapToken_S4("/api/app/upload", Phone_MessageBean.class, crm.toString(), map1, new NetUtil22.NetCallBack() {
                                                            @Override
                                                            public void onSuccess(Object bean) {

                                                            }

                                                            @Override
                                                            public void onError(String error) {

                                                            }
                                                        });
                                                    }
                                                } else  if (sjtxFiltrationBean.getCode()==500){
                                                    if (sjtxFiltrationBean.getMessage().equals("请人脸验证")){
                                                        FaceVerifyPop faceVerifyPop = new FaceVerifyPop();
                                                        faceVerifyPop.popuwindow(getActivity());
                                                    }
                                                    ToastUtils.showToast(sjtxFiltrationBean.getMessage());
                                                }

                                            }
                                        }

                                        @Override
                                        public void onError(String error) {

                                        }
                                    });

                        } else {
                            // -1, -2 and -3 each show their own toast. Any other non-zero value
                            // shows no toast but is still marked as called and uploaded.
                            if (verifyBean.isData() == -1) {
                                ToastUtils.showToast("号码已被拉入黑名单,不可拨打");
                            } else if (verifyBean.isData() == -2) {
                                ToastUtils.showToast(phoneNumber + " ，此号码为“风险号码”，禁止拨打！");
                            } else if (verifyBean.isData() == -3) {
                                ToastUtils.showToast(phoneNumber + "您企业今日已拨打过该号码，请勿重复拨打!");
                            }
                            iniUpdateThreadCallStatus();


                            isPhoneCalling = false;

                            JSONObject crm = new JSONObject();
                            try {
                                crm.put("callDate", new Date().getTime());
                                crm.put("callDuration", 0);
                                crm.put("callType", "6");
                                // -2 and -3 both record the same intention text. For any value
                                // outside -1 to -3 no intention key is written.
                                if (verifyBean.isData() == -1) {
                                    crm.put("intention", "命中黑名单");
                                } else if (verifyBean.isData() == -2) {
                                    crm.put("intention", "风险号码");
                                } else if (verifyBean.isData() == -3) {
                                    crm.put("intention", "风险号码");
                                }
                                crm.put("phoneNumber", phoneNumber.replace("-", ""));
                                crm.put("remark", "");
                                crm.put("url", "");
                                crm.put("userPhone", SPUtils.getStringFromSP("user"));
                                crm.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String compayid1 = SPUtils.getStringFromSP("userid");
                            String appvn1 = ApkVersionCodeUtils.getVerName(getActivity());
                            String ip1 = new IPTools().getLocalIpAddress(getActivity());
                            Map<String, Object> map1 = new HashMap<>();
                            map1.put("x-user-id", compayid1);
                            map1.put("app-version", appvn1);
                            map1.put("x-forwarded-for", ip1);
                            NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, crm.toString(), map1, new NetUtil22.NetCallBack() {
                                @Override
                                public void onSuccess(Object bean) {

                                }

                                @Override
                                public void onError(String error) {

                                }
                            });

                        }


                    } else if (code == 500) {
                        ToastUtils.showToast(verifyBean.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });


    }


    private long time;
    Dialog dialog_black_number;

    /**
     * First uploads a placeholder record with an empty callDate and the default intention. Only
     * when that succeeds does it store the returned _id in id_, start listening to call state and
     * dial. ini_Btn_Confirm later sends id_ as the id header so the final record is tied to this
     * one.
     */
    private void makePhoneCall(String phoneNumber) {
        JSONObject crm = new JSONObject();
        try {
            crm.put("callDate", "");
            crm.put("callDuration", 0);
            crm.put("callType", "6");
            crm.put("intention", "C: 无意向");

            crm.put("phoneNumber", phoneNumber.replace("-", ""));
            crm.put("remark", "");
            crm.put("url", "");
            crm.put("userPhone", SPUtils.getStringFromSP("user"));
            crm.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));


        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> map2 = new HashMap<>();
        // id is the row set by the last call button tap, so the placeholder is linked to that
        // record.
        map2.put("public-data-id", id);
        map2.put("x-user-id", SPUtils.getStringFromSP("userid"));
        map2.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
        map2.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));
        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, crm.toString(), map2, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof Phone_MessageBean) {
                    Phone_MessageBean messageBean = (Phone_MessageBean) bean;
                    if (messageBean.getSuccess()) {
                        id_ = messageBean.getData().get_id();
                        label = "";
                        callDate = System.currentTimeMillis();
                        // Set to true only on this success path, so a failed placeholder upload
                        // never leads to the post-call dialog.
                        is_myself_dail = true;
                        //注册监听通话状态
                        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
                        // Stores the dialled number under a shared preference key, so other code
                        // can read it.
                        PrefHelper.setVal("PHONE_NUMBER_TO_RECORD", phoneNumber);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // A stored SIM choice of -1 means none was picked, and a plain
                            // ACTION_CALL is used. Any other value is passed to DialerHelper as
                            // the SIM to dial with. Below API 23 the plain intent is always used.
                            if (PrefHelper.getIntVal("choose_default_sim_card_to_call", -1) == -1) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + phoneNumber));
                                startActivity(intent);
                            } else {
                                new DialerHelper().dialWithSimCard(getActivity(), phoneNumber, PrefHelper.getIntVal("choose_default_sim_card_to_call", -1));
                            }
                        } else {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + phoneNumber));
                            startActivity(intent);
                        }

                        // Delays the flag so the OFFHOOK handling sees it set. An OFFHOOK that
                        // arrives before the delay ends is treated as a call this screen did not
                        // start.
                        handler.postDelayed(()->{
                            isAppTriggerCallAction = true;
                        },needDelayLess()? 60 : 100);

                    } else {
                        ToastUtils.showToast("请求失败!");
                    }
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(error);
            }
        });

    }

    /**
     * Compares the upper-cased device brand with one fixed brand string. A match picks the 60 ms
     * delay over 100 ms.
     */
    private boolean needDelayLess() {
        return  "OPPO".equals(Build.BRAND.toUpperCase());
    }

    /**
     * Dialog views shared with the call-log observer and ini_Btn_Confirm. They refer to the dialog
     * built by the latest ini_dial_code call.
     */
    private Dialog updateDialog;//提示更新上传窗
    private TextView et_remark;
    private Spinner spinner;
    private TextView tv_duration;



    //通话监听
    private class PhoneCallListener extends PhoneStateListener {
        String LOG_TAG = "LOGGING_123";

        /**
         * Follows one outgoing call. OFFHOOK marks the call active. IDLE after an active call that
         * this screen dialled opens the post-call dialog. The listener stays registered, so later
         * calls also arrive here. They open the dialog only if makePhoneCall has set is_myself_dail
         * again.
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
           Log.i(LOG_TAG, "Status: " + state);

            if (TelephonyManager.CALL_STATE_RINGING == state) {
               Log.i(LOG_TAG, "RINGING, number: " + incomingNumber);
            }
            // The float window needs all of these: isAppTriggerCallAction, a non-null floatWindow,
            // the permission reported by getAppOps, a device model other than one excluded model,
            // and the SP flag "floatiwndow_type" equal to "true".
            if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
                if (isAppTriggerCallAction) {
                    Log.d("aaa", LOG_TAG + ": 电话已拨出");

                    if (floatWindow != null && PermissionUtils.getAppOps(getActivity())) {
                        if (Build.MODEL.toUpperCase().equals("VIVO Y66")) {

                        } else {

                            if (SPUtils.getStringFromSP("floatiwndow_type").equals("true")) {
                                floatWindow_str = "";
                                // With number 12345 and company Acme, the text is "号码:12345"
                                // followed by a new line and "公司名称:Acme". An empty or null company
                                // leaves out the second line.
                                if (!phoneNumber.isEmpty()) {
                                    floatWindow_str += "号码:" + phoneNumber;
                                }
                                if (companyName != null && !companyName.isEmpty()) {
                                    floatWindow_str += "\n公司名称:" + companyName;
                                }

                                // Hides any window left from an earlier call before building and
                                // showing the new one.
                                floatWindow.hideFloatWindow();
                                floatWindow.initFloatWindow(contactPerson + "", floatWindow_str);
                                floatWindow.showFloatWindow();
                            }

                        }

                    }
                    isSystemReleaseCallAction = true;
                }


                isPhoneCalling = true;
            }

            if (state == TelephonyManager.CALL_STATE_IDLE) {
                //当电话挂断以及未拨通时会回调该方法
               Log.i(LOG_TAG, "IDLE");
                // A missed or failed dial reaches IDLE without OFFHOOK, so isPhoneCalling stays
                // false and no dialog opens; is_myself_dail then stays true for the next OFFHOOK
                // to IDLE cycle.
                if (isPhoneCalling && is_myself_dail) {

                    ini_dial_code();
                    is_myself_dail = false;
                    if (floatWindow != null && PermissionUtils.getAppOps(getActivity())) {
                        floatWindow.hideFloatWindow();
                    }
                }

                isPhoneCalling = false;
            }

        }
    }


    /**
     * id_ is the server id returned by the placeholder upload in makePhoneCall. label is the
     * comma-separated text returned by CheckLabelActivity; it is reset to empty for each new call.
     */
    private long callDate;
    private String id_, label;

    private String tvname, tvtitle, erRemak;

    /**
     * The _else pair keeps the newest call-log entry's duration and date as a fallback.
     * system_call_date is sent as callDate and keeps its last value until a new match overwrites
     * it.
     */
    private int durationTime_else = 0;
    private long system_call_date_else = 0;
    private long system_call_date = 0;


    private boolean dateShowUpdate;
    private TextView hint_text;
    /**
     * Holds the 10-second timeout timers of both call-log polls.
     */
    CompositeDisposable compositeDisposableLong = new CompositeDisposable();


    /**
     * Builds the post-call dialog, starts polling the call log for this call's duration, picks the
     * recording file and connects the buttons. It is called only from the IDLE branch of
     * PhoneCallListener.
     */
    private void ini_dial_code() {

        time = new Date().getTime();

        updateDialog = new Dialog(getActivity());
        updateDialog = new Dialog(getActivity(), R.style.custom_dialog);
        updateDialog.setOwnerActivity(getActivity());
        // This content is replaced later by setContentView(inflate), so every view below is looked
        // up on inflate, the view that ends up on screen.
        updateDialog.setContentView(R.layout.dialog_dial_finish3);

        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_dial_finish3, null);
        Window dialogWindow = updateDialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        TextView tv_title = inflate.findViewById(R.id.tv_title);//号码
        TextView tv_name = inflate.findViewById(R.id.tv_name);//名称
        tv_duration = inflate.findViewById(R.id.tv_duration);//通话时长
        spinner = inflate.findViewById(R.id.spinner);//意向等级
        et_remark = inflate.findViewById(R.id.et_remark);//通话备注
        LinearLayout ll_auto_call = inflate.findViewById(R.id.ll_auto_call);//是否开启自动拨号
        Button btn_confirm = inflate.findViewById(R.id.btn_confirm);
        Button black_number = inflate.findViewById(R.id.black_number);//加入黑名单
        Button add_customer = inflate.findViewById(R.id.add_customer);//新增客户
        hint_text = inflate.findViewById(R.id.hint_text);//若已存在标签提示
        recyclerview_label = inflate.findViewById(R.id.recyclerview_label);

        ImageView putMessage = inflate.findViewById(R.id.putMessage);
        putMessage.setOnClickListener(v -> {
            new PutMessageUtils().message(getActivity(), phoneNumber);
        });
        hint_text.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), CheckLabelActivity.class);
            startActivityForResult(intent, 12);
        });

        tv_title.setText(phoneNumber);
        tv_name.setText(contactPerson);

        // On an io thread this polls the call log every 50 ms. Once the newest entry started no
        // more than 3000 ms before dialtime, it sends the cursor to the main thread and stops. A
        // 10-second timer ends the polling if no such entry appears, and then durationTime stays
        // at its sentinel.
        Observable.create(new ObservableOnSubscribe<Cursor>() {
            @Override
            public void subscribe(ObservableEmitter<Cursor> emitter) throws Exception {
                // A one-element array so the timer callback and the loop can share the flag.
                final boolean[] timeOut = {false}; // 超时标记
                // 启动一个计时器，在指定时间后触发超时事件
                Disposable disposable = Observable.timer(10000, TimeUnit.MILLISECONDS)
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
                while (timeOut[0] == false) {
                    // 暂停一段时间
                    Thread.sleep(50);

                    // DEFAULT_SORT_ORDER sorts by date, newest first, so the first row is the
                    // latest call. The debug log line runs on every pass, whether or not a row is
                    // found.
                    Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI, new String[]{Calls.CACHED_NAME, Calls.NUMBER, Calls.DATE, Calls.DURATION, CallLog.Calls.TYPE,}, null, null, Calls.DEFAULT_SORT_ORDER);
                   Log.d("aaa", "未查询到cursor");
                    // An empty or null result is closed, and the loop tries again 50 ms later.
                    if (cursor == null || cursor.getCount() == 0) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        continue;
                    }
                    if (cursor.moveToNext()) {

                        @SuppressLint("Range") long callDate = cursor.getLong(cursor.getColumnIndex(Calls.DATE));//通话开始时间
                        // With dialtime 1,000,000 an entry dated 999,000 gives 1,000, which is
                        // below 3,000, so it is taken. An entry dated 900,000 gives 100,000 and is
                        // skipped. Entries dated after dialtime give negative values and are also
                        // taken.
                        long callTime = dialtime - callDate;
                        boolean isRecentlyDialed = callTime < 3000; // 最新一条记录是否在拨号前3秒之后
                        if (isRecentlyDialed) {
                           Log.d("aaa", "查询到cursor");
                            timeOut[0] = true;

                            // The cursor itself is handed to the main thread, where onNext rewinds
                            // it with moveToFirst and then closes it.
                            emitter.onNext(cursor);
                            // 关闭计时器
                            disposable.dispose();
                            // The cursor is not closed here because onNext owns it. With timeOut
                            // set the loop ends and completes the emitter.
                            continue;
                        }

                    }
                    // A cursor whose newest row is too old is closed before the next pass.
                    cursor.close();
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // 线程变换到主线程
                .subscribe(new Observer<Cursor>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @SuppressLint("Range")
                    @Override
                    public void onNext(Cursor cur) {
                        if (cur == null || cur.getCount() <= 0) {
                            // 游标无效或空
                        } else if (cur.moveToFirst()) {

                            String phonenumber = cur.getString(cur.getColumnIndex("number"));
                            // new Date(x).getTime() returns x unchanged, so the value is duration
                            // in seconds times 1000, parsed back into an int.
                            durationTime_else = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex("duration"))).getTime() * 1000));
                           Log.e("aaa123", "获取默认0时间:" + durationTime);
                            system_call_date_else = cur.getLong(cur.getColumnIndex(Calls.DATE));

                            // String equality is exact, so a log entry written with other
                            // formatting, such as spaces or a prefix, does not count as a match.
                            if (phoneNumber.equals(phonenumber)) {
                                durationTime = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex("duration"))).getTime() * 1000));
                                tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                               Log.e("aaa123", "获取的第一个时间1:" + durationTime);
                                system_call_date = cur.getLong(cur.getColumnIndex(Calls.DATE));

                            } else {
                                if (cur.moveToNext()) {
                                    String phonenumber1 = cur.getString(cur.getColumnIndex("number"));
                                    if (phoneNumber.equals(phonenumber1)) {

                                        durationTime = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex("duration"))).getTime() * 1000));
                                        tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                       Log.e("aaa123", "获取的第二个时间2:" + durationTime);
                                        system_call_date = cur.getLong(cur.getColumnIndex(Calls.DATE));

                                    } else {
                                        if (cur.moveToNext()) {
                                            String phonenumber2 = cur.getString(cur.getColumnIndex("number"));
                                            if (phoneNumber.equals(phonenumber2)) {

                                                durationTime = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex("duration"))).getTime() * 1000));
                                                tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                               Log.e("aaa123", "获取的第三个时间3:" + durationTime);
                                                system_call_date = cur.getLong(cur.getColumnIndex(Calls.DATE));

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
                        cur.close();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 处理错误
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // Each lookup runs twice, once to test for null and once to assign. The first source wins
        // over the second. When that source's file count is over 2000, RecordHintUtil is shown
        // with the file's path.
        if (SystemUtil.filterUploadRecord1() != null) {
            file = SystemUtil.filterUploadRecord1();
           Log.e("aaa", "新文件检索111:" + file);
            int fileSize = SystemUtil.getCallRecordFiles1().size();
           Log.e("aaa", "当前录音文件:" + fileSize);
            if (fileSize > 2000 && file != null)
                new RecordHintUtil().RecordHint(getActivity(), file.getPath());
        } else if (SystemUtil.filterUploadRecord2() != null) {
            file = SystemUtil.filterUploadRecord2();
           Log.e("aaa", "新文件检索222:" + file);
            int fileSize = SystemUtil.getCallRecordFiles2().size();
           Log.e("aaa", "当前录音文件:" + fileSize);
            if (fileSize > 2000 && file != null)
                new RecordHintUtil().RecordHint(getActivity(), file.getPath());
        } else {
            file = null;
           Log.e("aaa", "新文件检索333:" + file);
        }

        // Preselects the third entry of the intention spinner. Its selected text becomes the
        // intention in the final upload.
        spinner.setSelection(2);
        ll_auto_call.setVisibility(View.GONE);

        // Needs a network. Opens a reason dialog whose four radio buttons each map to a fixed
        // remark, and posts the number to the blacklist. The post-call dialog stays open.
        black_number.setOnClickListener(v -> {

            if (NetUtil22.getInstance().getNetWork(getActivity())) {

                dialog_black_number = new Dialog(getActivity());
                // The first Dialog object is replaced at once, and the layout set here is replaced
                // by blackContentView before show, so the buttons found on blackContentView are
                // the live ones.
                dialog_black_number = new Dialog(getActivity(), R.style.custom_dialog);
                dialog_black_number.setOwnerActivity(getActivity());
                dialog_black_number.setContentView(R.layout.item_black_number);
                View blackContentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_black_number, null);
                RadioButton radioButton1 = blackContentView.findViewById(R.id.radioButton1);
                RadioButton radioButton2 = blackContentView.findViewById(R.id.radioButton2);
                RadioButton radioButton3 = blackContentView.findViewById(R.id.radioButton3);
                RadioButton radioButton4 = blackContentView.findViewById(R.id.radioButton4);
                Button black_add_btn = blackContentView.findViewById(R.id.black_add_btn);
                Button black_add_cancle = blackContentView.findViewById(R.id.black_add_cancle);

                black_add_cancle.setOnClickListener(v1 -> {
                    dialog_black_number.dismiss();
                });
                black_add_btn.setOnClickListener(v1 -> {
                    // At least one reason must be checked. The if-else chain sends the first
                    // checked one.
                    if (!(radioButton1.isChecked() || radioButton2.isChecked() || radioButton3.isChecked() || radioButton4.isChecked())) {
                        ToastUtils.showToast("请选择原因");
                    } else {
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
                            public void onSuccess(Object bean) {
                                if (bean instanceof Black_AddBean) {
                                    Black_AddBean black_addBean = (Black_AddBean) bean;
                                    if (black_addBean.getCode() == 200) {
                                        dialog_black_number.dismiss();
                                        ToastUtils.showToast("添加成功");
                                    } else if (black_addBean.getCode() == 500) {
                                        ToastUtils.showToast(black_addBean.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onError(String error) {

                            }
                        });

                    }
                });


                dialog_black_number.setContentView(blackContentView);
                dialog_black_number.setCanceledOnTouchOutside(false);
                dialog_black_number.show();
            } else {
                ToastUtils.showToast("暂无网络,请等待网络连接");

            }

        });
        // Opens the customer form filled with the number, the name and the current remark. Request
        // code 11 makes onActivityResult fetch the list again when the form closes.
        add_customer.setOnClickListener(v -> {
            if (NetUtil22.getInstance().getNetWork(getActivity())) {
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

        });

        // The network check runs on each tap. Without a network only a toast is shown and the
        // dialog stays.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtil22.getInstance().getNetWork(getActivity())) {
                    ini_Btn_Confirm();
                } else {
                    ToastUtils.showToast("暂无网络,请等待网络连接");
                }
            }
        });
        updateDialog.setContentView(inflate);
        // The dialog cannot be cancelled by back or by an outside tap. In this code only
        // ini_Btn_Confirm dismisses it, once a duration has been read.
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);

        updateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {


            }
        });
        // An exception from show is printed and swallowed, leaving no dialog. The upload then
        // depends on that dialog's confirm button.
        try {
            updateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * While durationTime holds its sentinel, it shows a toast and starts another call-log poll,
     * and the dialog stays open for a retry. Otherwise it marks the contact as called, closes the
     * dialog, uploads the recording when there is one, and sends the final record tied to id_.
     */
    private void ini_Btn_Confirm() {
        if (durationTime == 3599000) {
            Toast.makeText(getActivity(), "暂未获取到通话时长,请检查是否开启 '读取通话记录' 权限,如果开启权限请等待几秒再尝试上传记录", Toast.LENGTH_LONG).show();
            ini_GetSystem_CallDate();
        } else {
            iniUpdateThreadCallStatus();
            if (updateDialog != null) {
                updateDialog.dismiss();
            }

            // The confirm time, in epoch milliseconds, is passed to RecordPath with the recording
            // path.
            long time1 = new Date().getTime();

            // A 0 ms call or a missing file skips the recording upload, and the record below then
            // gets an empty url.
            if (durationTime > 0 && file != null) {
               Log.e("aaa", "从手机获取的录音地址" + file.getPath());
               Log.e("aaa", "上传的文件大小:" + file.length());
                Map<String, RequestBody> mapPar1 = new HashMap<>();
                mapPar1.put("filename", RequestBodyUtil.toRequestBody(file.getName()));
                mapPar1.put("name", RequestBodyUtil.toRequestBody("file"));
                Map<String, Object> map_ = new HashMap<>();
                map_.put("x-user-id", SPUtils.getStringFromSP("userid"));
                Timer timer = new Timer();
                // First try 1500 ms after confirm, then every 1500 ms, until renameTo on the file
                // returns true. The timer is then cancelled and the file is uploaded once; it is
                // also cancelled once the file is gone. This runs on the Timer's own thread.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (file == null || !file.exists()) {
                            timer.cancel();
                        } else {
                            boolean success = file.renameTo(file);
                            if (success) {
                                timer.cancel();
                               Log.e("aaa", "文件上传filename:" + file.getName());
                               Log.e("aaa", "文件上传x-user-id:" + SPUtils.getStringFromSP("userid"));
                               Log.e("aaa", "文件上传file:" + file.getPath());
                               Log.e("aaa", "文件上传file:" + file.length());
                                // The path is read before the upload starts. The error callback
                                // reads file again, and by then the field may point to another
                                // call's file.
                                String path = file.getPath();
                                NetUtil22.getInstance().postInfoParMapHeaderMap_S4("/files",
                                        Record_FileBean.class, file, mapPar1, map_,
                                        new NetUtil22.NetCallBack() {
                                            @Override
                                            public void onSuccess(Object bean) {

                                            }

                                            @Override
                                            public void onError(String error) {
                                               Log.e("aaa", "上传的文件失败,录音上传失败,需要在这里记录录音文件地址,存储起来:");
                                               Log.e("aaa", "上传的文件失败的录地址:" + file.getPath());
                                            }
                                        });

                                try {

                                    // Integer division runs before Math.round, so 65999 ms is
                                    // stored as 65 seconds.
                                    RecordPath.ini_Record_Path(phoneNumber, time1, Math.round(durationTime / 1000), path);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                }, 1500, 1500);
            }
            JSONObject crm = new JSONObject();

            try {
               Log.e("aaa", "system_call_date:" + system_call_date);
               Log.e("aaa", "durationTime:" + durationTime);
                // The call-log date picked in onNext. It stays 0 until a match has ever been
                // found.
                crm.put("callDate", system_call_date);
                // Whole seconds after integer division: 65000 ms gives 65.
                crm.put("callDuration", Math.round(durationTime / 1000));
                crm.put("callType", "6");
                crm.put("intention", spinner.getSelectedItem().toString());

                crm.put("phoneNumber", phoneNumber.replace("-", ""));
                // Matches the "null" text made when a null contact name was joined with "" in the
                // row click handlers.
                if (contactPerson.equals("null")) {
                    crm.put("customerName", "未知");
                } else {
                    crm.put("customerName", contactPerson);
                }
                crm.put("remark", et_remark.getText().toString());
                crm.put("label", label);
                // The url is the file's own name, the same name sent as the filename part, so the
                // record can be matched to the upload.
                if (durationTime == 0 || file == null) {
                    crm.put("url", "");
                } else {
                    crm.put("url", file.getName());
                }
                crm.put("userPhone", SPUtils.getStringFromSP("user"));
                crm.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));

            } catch (JSONException e) {
                e.printStackTrace();
            }


            Map<String, Object> map1 = new HashMap<>();
           Log.e("aaa", "id_:" + id_);
            // id_ comes from the placeholder upload in makePhoneCall and ties this record to it.
            map1.put("id", id_);
            map1.put("x-user-id", SPUtils.getStringFromSP("userid"));
            map1.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
            map1.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));
            NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, crm.toString(), map1, new NetUtil22.NetCallBack() {
                @Override
                public void onSuccess(Object bean) {

                }

                @Override
                public void onError(String error) {
                    ToastUtils.showToast("通话记录上传失败");
                }
            });
        }


    }

    /**
     * Posts the record id and number through the presenter, then marks listcall[index] as called
     * and refreshes the adapter at once, without waiting for the reply. It needs ini_Pop_Call_List
     * to have set threadLeadsCallAdapter and index first.
     */
    private void iniUpdateThreadCallStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("phoneNumber", phoneNumber);

        mPresenter.startpostInfoHava1("/api/appPools/updateCallStatus", UpdateThreadCallStatusBean.class,map,"");
        listcall.get(index).setCalled(true);
        threadLeadsCallAdapter.notifyDataSetChanged();
    }


    /**
     * Runs the same call-log poll as ini_dial_code, with the same dialtime and the same 10-second
     * limit. It fills durationTime and tv_duration of the open dialog so a second confirm can go
     * ahead.
     */
    private void ini_GetSystem_CallDate() {
        Observable.create(new ObservableOnSubscribe<Cursor>() {
            @Override
            public void subscribe(ObservableEmitter<Cursor> emitter) throws Exception {
                final boolean[] timeOut = {false}; // 超时标记
                // 启动一个计时器，在指定时间后触发超时事件
                Disposable disposable = Observable.timer(10000, TimeUnit.MILLISECONDS)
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
                while (timeOut[0] == false) {
                    // 暂停一段时间
                    Thread.sleep(50);

                    Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI, new String[]{Calls.CACHED_NAME, Calls.NUMBER, Calls.DATE, Calls.DURATION, CallLog.Calls.TYPE,}, null, null, Calls.DEFAULT_SORT_ORDER);
                   Log.d("aaa", "未查询到cursor");
                    if (cursor == null || cursor.getCount() == 0) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        continue;
                    }
                    if (cursor.moveToNext()) {


                        @SuppressLint("Range") long callDate = cursor.getLong(cursor.getColumnIndex(Calls.DATE));//通话开始时间
                        long callTime = dialtime - callDate;
                        boolean isRecentlyDialed = callTime < 3000; // 最新一条记录是否在拨号前3秒之后
                        if (isRecentlyDialed) {
                           Log.d("aaa", "查询到cursor");
                            timeOut[0] = true;

                            // This cursor is closed in onNext below, after it has been read on the
                            // main thread.
                            emitter.onNext(cursor);
                            // 关闭计时器
                            disposable.dispose();
                            continue;
                        }

                    }
                    cursor.close();
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // 线程变换到主线程
                .subscribe(new Observer<Cursor>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @SuppressLint("Range")
                    @Override
                    public void onNext(Cursor cur) {
                        if (cur == null || cur.getCount() <= 0) {
                            // 游标无效或空
                        } else if (cur.moveToFirst()) {

                            String phonenumber = cur.getString(cur.getColumnIndex("number"));
                            durationTime_else = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex("duration"))).getTime() * 1000));
                           Log.e("aaa123", "获取默认0时间:" + durationTime);
                            system_call_date_else = cur.getLong(cur.getColumnIndex(Calls.DATE));

                            // Checks the first three rows for the dialled number. If three rows
                            // exist and none match, the newest row's duration and date are used.
                            if (phoneNumber.equals(phonenumber)) {
                                durationTime = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex("duration"))).getTime() * 1000));
                                tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                               Log.e("aaa123", "获取的第一个时间1:" + durationTime);
                                system_call_date = cur.getLong(cur.getColumnIndex(Calls.DATE));

                            } else {
                                if (cur.moveToNext()) {
                                    String phonenumber1 = cur.getString(cur.getColumnIndex("number"));
                                    if (phoneNumber.equals(phonenumber1)) {

                                        durationTime = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex("duration"))).getTime() * 1000));
                                        tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                       Log.e("aaa123", "获取的第二个时间2:" + durationTime);
                                        system_call_date = cur.getLong(cur.getColumnIndex(Calls.DATE));

                                    } else {
                                        if (cur.moveToNext()) {
                                            String phonenumber2 = cur.getString(cur.getColumnIndex("number"));
                                            if (phoneNumber.equals(phonenumber2)) {

                                                durationTime = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex("duration"))).getTime() * 1000));
                                                tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                               Log.e("aaa123", "获取的第三个时间3:" + durationTime);
                                                system_call_date = cur.getLong(cur.getColumnIndex(Calls.DATE));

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
                        cur.close();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 处理错误
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * Opens the pool chooser with the leads tab selected. Each tab posts poolsList with its type,
     * and the onSuccess PoolsListBean branch fills recyc_sync_file. That is why recyc_sync_file is
     * assigned before the first request.
     */
    private void iniSync_Thread_File() {


        ScreenUtils.backgroundAlpha(0.5f, getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_pop_sync_thread_file, null, false);
        popupWindow_sync_thread = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow_sync_thread.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_sync_thread.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        recyc_sync_file = view.findViewById(R.id.recyc_sync_file);

        ImageView out = view.findViewById(R.id.out);
        LinearLayout ll_leads = view.findViewById(R.id.ll_leads);
        LinearLayout ll_shop = view.findViewById(R.id.ll_shop);

        View xian_leads = view.findViewById(R.id.xian_leads);
        View xian_shop = view.findViewById(R.id.xian_shop);
        TextView leads = view.findViewById(R.id.leads);
        TextView shop = view.findViewById(R.id.shop);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyc_sync_file.setLayoutManager(linearLayoutManager);

        out.setOnClickListener(view1 -> {
            popupWindow_sync_thread.dismiss();
        });

        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        map.put("type", "leads");
        // Loads the leads pools right away, to match the tab shown as selected when the popup
        // opens.
        mPresenter.startpostInfoHava1("/api/appPools/poolsList", PoolsListBean.class, map,"");

        ll_leads.setOnClickListener(view1 -> {

            leads.setTextColor(Color.rgb(0,0,0));
            shop.setTextColor(Color.rgb(153,153,153));
            xian_leads.setBackgroundResource(R.drawable.bc_xian2);
            xian_shop.setBackgroundResource(R.drawable.bc_xian1);
            Map<String, Object> map1 = new HashMap<>();
            map1.put("userId", SPUtils.getStringFromSP("userid"));
            map1.put("type", "leads");
            mPresenter.startpostInfoHava1("/api/appPools/poolsList", PoolsListBean.class, map1,"");
        });
        ll_shop.setOnClickListener(view1 -> {
            leads.setTextColor(Color.rgb(153,153,153));
            shop.setTextColor(Color.rgb(0,0,0));
            xian_leads.setBackgroundResource(R.drawable.bc_xian1);
            xian_shop.setBackgroundResource(R.drawable.bc_xian2);
            Map<String, Object> map1 = new HashMap<>();
            map1.put("userId", SPUtils.getStringFromSP("userid"));
            map1.put("type", "shop");
            mPresenter.startpostInfoHava1("/api/appPools/poolsList", PoolsListBean.class, map1,"");
        });

        Pop_Utils pop_utils = new Pop_Utils();
        pop_utils.poplisten(popupWindow_sync_thread, getActivity());
        pop_utils.setPopupDis(popupWindow_sync_thread, view, getActivity());

        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_utils, null);
        popupWindow_sync_thread.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        popupWindow_sync_thread.setTouchable(true);
    }

    /**
     * Code 12 returns labels for the open post-call dialog. Code 11 comes back from the detail
     * screen or the customer form and fetches the list again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        Log.d("aaa", "fragment中的onActivityResult回调" + requestCode);
        if (requestCode == 12) {//标签回调
            label = data.getStringExtra(("label"));

            Log.e("aaa","获取到的标签:"+label);
            list_label.clear();

            // A blank or whitespace-only label adds nothing, so the hint stays visible. "A,B"
            // becomes the two chips A and B.
            if (!label.trim().isEmpty()) {
                String[] labels = label.split(",");
                for (int i = 0; i < labels.length; i++) {
                    list_label.add(labels[i]);
                }
            }
            CallLabelAdapter callLabelAdapter;
            if (list_label.size() > 0) {
                hint_text.setVisibility(View.GONE);
                recyclerview_label.setVisibility(View.VISIBLE);
                callLabelAdapter = new CallLabelAdapter(list_label, getActivity());
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity());
                recyclerview_label.setLayoutManager(layoutManager);
                recyclerview_label.setAdapter(callLabelAdapter);
                // Tapping the chip list opens CheckLabelActivity again with code 12, so a new
                // choice replaces the chips.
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
        }else if (requestCode==11){
            inilist();
        }

    }

    // 计算字符串的MD5值，返回大写十六进制
    public static final String MD5(String s) {
        // Maps each 4-bit value from 0 to 15 to its upper-case hex digit.
        char[] hexChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] input = s.getBytes("utf-8");
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(input);
            byte[] hash = digest.digest();
            int length = hash.length;
            char[] result = new char[length * 2];
            int pos = 0;
            for (int i = 0; i < length; i++) {
                byte value = hash[i];
                // The byte is promoted to an int with sign extension. Shifting and masking with
                // 0xf still gives the high nibble: the byte 0xAB (-85) gives 'A', then 'B'. A
                // 16-byte MD5 digest gives 32 characters.
                result[pos++] = hexChars[value >>> 4 & 0xf];
                result[pos++] = hexChars[value & 0xf];
            }
            return new String(result);
        } catch (Exception e) {
            // Any failure, such as an unsupported charset or a missing algorithm, returns an empty
            // string instead of throwing.
            return "";
        }
    }

    /**
     * Presenter request failures show nothing on this screen.
     */
    @Override
    public void onError(String error) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops call-state callbacks once the view is gone. Registration happens only in
        // makePhoneCall, so this also covers views that never dialled.
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
    }

}
