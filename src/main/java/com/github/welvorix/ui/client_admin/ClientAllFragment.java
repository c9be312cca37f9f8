/*
 * Shows a paged list of public-pool customers, lets the user filter it by schedule tab, search
 * text and date range, and lets them claim customers. initView requests the schedule tabs, the
 * release list and the customer list, and the replies are handled by type in onSuccess, which
 * rebuilds the tab strip or the list adapter. inilist is the one place that builds the list query,
 * and it reads shared state: status (the selected tab), pageSize (grown by load-more), the search
 * box and its type label, and the two date fields. Claims go to the getPublicData endpoint in
 * three ways: by checked ids, by a single row, or by a count picked in a bottom popup.
 * Pull-to-refresh, EventBus messages and the return from the add-customer screen all reload the
 * list.
 */
package com.github.welvorix.ui.client_admin;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.welvorix.adapter.CustomerPublicAdapter;
import com.github.welvorix.adapter.GetPoolAdapter;
import com.github.welvorix.adapter.UserTypeAdapter;
import com.github.welvorix.bean.CRM_Customer_PublicBean;
import com.github.welvorix.bean.Customer_Delete_Bean;
import com.github.welvorix.bean.GetCustomerReleaseBean;
import com.github.welvorix.bean.GetCustomerScheduleBean;
import com.github.welvorix.bean.MoRenBean;
import com.github.welvorix.bean.UserTypeBean;
import com.github.welvorix.bean.page.PageStatusEvent;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseFragment22;
import com.github.welvorix.mvp.base.FunnelChart_Bean;
import com.github.welvorix.mvp.intercept.TokenAuthenticator;
import com.github.welvorix.utils.ColorUtil;
import com.github.welvorix.utils.Dp_Px_Util;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.Text_Search_Utils;
import com.github.welvorix.utils.TimePickUtils;
import com.github.welvorix.utils.TimeUtils;
import com.github.welvorix.utils.ToastUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.dalnovel.phone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import soup.neumorphism.NeumorphCardView;

public class ClientAllFragment extends BaseFragment22 {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.customer_add)
    ImageView customer_add;
    @BindView(R.id.client_num)
    TextView  client_num;
    @BindView(R.id.no_ima)
    ImageView no_ima;
    @BindView(R.id.starttime_customer)
    TextView  starttime_customer;

    @BindView(R.id.endtime_customer)
    TextView  endtime_customer;

    @BindView(R.id.ll_more)
    LinearLayout ll_more;

    @BindView(R.id.et_customer_list_dlete_ima)
    ImageView et_customer_list_dlete_ima;

    @BindView(R.id.et_customer_list)
    EditText et_customer_list;

    @BindView(R.id.seach_type_text)
    TextView seach_type_text;

    @BindView(R.id.ll_Recovery)
    NeumorphCardView ll_Recovery;

    @BindView(R.id.all_Check)
    CheckBox all_Check;

    @BindView(R.id.back_Check)
    CheckBox back_Check;

    @BindView(R.id.recovery_Cancel)
    Button recovery_Cancel;

    @BindView(R.id.recovery_True)
    Button recovery_True;

    /**
     * Replaced by a new instance on every list reply that has data, including empty ones. The
     * checkbox and cancel handlers call it directly, so they depend on at least one such reply
     * having arrived.
     */
    private CustomerPublicAdapter            customerListAdapter;
    private PopupWindow                      popupWindow;
    private PopupWindow                      popupWindowPublicSelect;
    private TimePickUtils                    timePickUtils;
    /**
     * Rows of the latest list reply. recovery_True walks this list and reads each row's isCheck
     * flag to collect the ids to claim.
     */
    private List<CRM_Customer_PublicBean.DataDTO.ListDTO> data;
    /**
     * Schedule entries behind the tabs. Tab position i maps to entry i - 1, because position 0 is
     * the fixed all tab added before them.
     */
    private List<GetCustomerScheduleBean.DataDTO> data_schedule_top;
    /**
     * The three search-type options filled by iniList. Their names are compared as literal strings
     * in inilist and in the picker callback, so the same text must be used in all three places.
     */
    List<UserTypeBean> list_type = new ArrayList<>();

    /**
     * Unlike list_type, no shown code reads or fills this list.
     */
    List<String>       listSpecift = new ArrayList<>();
    /**
     * Index of the selected schedule tab, sent as the "schedule" query value. 0 means the all tab,
     * so clicking the third tab sends schedule 2.
     */
    int status=0;

    /**
     * The query always asks for page 1 and grows the page instead of moving to the next one.
     * Refresh resets it to 10 and each load-more adds 10, so after two load-mores a single request
     * asks for 30 rows.
     */
    private int pageSize =10;

    private String     scheduleName  = "全部";
    private View       view_more, view_more_all;
    /**
     * Tab views in the same order they were added to ll_more. This lets the child index from
     * ll_more.indexOfChild be used directly as an index into this list and into data_schedule_top.
     */
    private List<View> viewList      = new ArrayList<>();
    private       PopupWindow popupWindow_crm_seach_type;

    /**
     * Registers only when not already registered. EventBus throws if the same subscriber registers
     * twice, and the flag prevents that across repeated start/stop cycles.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!isEventBusRegistered) {
            EventBus.getDefault().register(this);
            isEventBusRegistered = true;
        }
    }

    /**
     * onStop normally runs first and has already unregistered, so the flag check keeps this second
     * unregister from running.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 取消订阅EventBus
        if (isEventBusRegistered) {
            EventBus.getDefault().unregister(this);
            isEventBusRegistered = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // 取消订阅EventBus
        if (isEventBusRegistered) {
            EventBus.getDefault().unregister(this);
            isEventBusRegistered = false;
        }
    }

    /**
     * Shared by onStart, onStop and onDestroyView to keep register and unregister calls paired.
     */
    private boolean isEventBusRegistered = false;
    @Override
    protected int Layout() {
        return R.layout.activity_client_all_fragment;
    }


    @Override
    protected void startCoding() {

    }

    /**
     * Sets up the view in this order: schedule tabs request, list layout, search box, refresh
     * header and footer with their listeners, search types, funnel chart request and release
     * request. The customer list itself is loaded through the refresh listener rather than by a
     * direct call here.
     */
    @Override
    protected void initView(View view) {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SPUtils.getStringFromSP("companyId"));
        mPresenter.startgetInofHava("/api/customize/getCustomerSchedule", GetCustomerScheduleBean.class, map);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        timePickUtils = new TimePickUtils(getActivity());
        Text_Search_Utils.textChangedListener(et_customer_list, et_customer_list_dlete_ima);
        // Any editor action from the search box reruns the query with the current text, type label
        // and dates. Returning false leaves the event unconsumed, so the default handling still
        // runs.
        et_customer_list.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                inilist();
                return false;
            }
        });

        refreshLayout.autoRefresh();//自动刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // A refresh goes back to the first 10 rows, reloads and hides the recovery bar.
        // finishRefresh(500) ends the header animation after 500 ms, whether or not the reply has
        // arrived.
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter()).setOnRefreshListener(refreshlayout -> {
            refreshLayout.setHeaderHeight(66);
            pageSize=10;
            inilist();
            refreshlayout.finishRefresh(500);
            ll_Recovery.setVisibility(View.GONE);
        });

        // Load-more refetches page 1 with 10 more rows. onSuccess then builds a new adapter, so
        // the whole list is replaced rather than appended to.
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            pageSize += 10;
            inilist();
            refreshlayout.finishLoadmore(500);
        });

        // iniList, with a capital L, fills the search-type options. It is a different method from
        // inilist, which sends the list query.
        iniList();
        Map<String, Object> map1 = new HashMap<>();
        map1.put("userId", SPUtils.getStringFromSP("userid"));
        // The success branch only checks the reply type and does nothing with it. Any error opens
        // the logout popup through TokenAuthenticator.
        NetUtil22.getInstance().postInfoHava1("/api/intentionCustomer/funnelChart", FunnelChart_Bean.class, map1, "", new NetUtil22.NetCallBack() {
            @Override
            public <T> void onSuccess(T results) {
                if (results instanceof FunnelChart_Bean) {
                }
            }


            @Override
            public void onError(String error) {
                new TokenAuthenticator().showLogoutPop(getActivity());
            }
        });


        Map<String, Object> map2 = new HashMap<>();
        map2.put("companyId", SPUtils.getStringFromSP("companyId"));
        // The reply fills list_release in onSuccess.
        mPresenter.startgetInofHava("/api/customize/getCustomerRelease", GetCustomerReleaseBean.class, map2);

    }

    /**
     * Clears the list first, so running initView again does not duplicate the three options.
     */
    private void iniList() {
        list_type.clear();
        list_type.add(new UserTypeBean("按号码搜索", ""));
        list_type.add(new UserTypeBean("按姓名搜索", ""));
        list_type.add(new UserTypeBean("按备注搜索", ""));

    }
    int get_pool_num=0;
    List<String> list_release=new ArrayList<>();
    /**
     * Builds the list query from the current state. Example: with search text "138" and the first
     * search-type label selected, the query gets type 1 and conditions "138". If the label matches
     * none of the three options, conditions is still sent but type is not.
     */
    private void inilist() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        map.put("companyId", SPUtils.getStringFromSP("companyId"));
        map.put("schedule", status);
        map.put("pageIndex", 1);
        map.put("pageSize", pageSize);

        if (!et_customer_list.getText().toString().isEmpty()) {
            if (seach_type_text.getText().toString().equals("按号码搜索")) {
                map.put("type", 1);
            } else if (seach_type_text.getText().toString().equals("按姓名搜索")) {
                map.put("type", 2);
            } else if (seach_type_text.getText().toString().equals("按备注搜索")) {
                map.put("type", 3);
            }
            map.put("conditions", et_customer_list.getText().toString());
        }
        // Both dates are needed. When only one is filled, neither is sent.
        if (!starttime_customer.getText().toString().isEmpty() && !endtime_customer.getText().toString().isEmpty()) {
            map.put("startTime", starttime_customer.getText().toString());
            map.put("endTime", endtime_customer.getText().toString());
        }
        mPresenter.startpostInfoHava1("/api/intentionCustomer/publicData", CRM_Customer_PublicBean.class, map, "");

    }

    /**
     * One handler covers all the bound controls, and dispatches on the clicked view's id.
     */
    @OnClick({R.id.starttime_customer, R.id.endtime_customer, R.id.customer_add, R.id.recovery_True, R.id.recovery_Cancel,R.id.all_Check,R.id.back_Check,R.id.et_customer_list_dlete_ima, R.id.seach_type_text})
    public void onClick(View view) {

        switch (view.getId()) {
            // The start date is validated against the end date only when an end date exists. It is
            // accepted if its timestamp is not after the end date's, and the list then reloads.
            // With no end date the value is stored without a reload, because inilist sends dates
            // only in pairs.
            case R.id.starttime_customer:
                timePickUtils.initTimePickerDialog("", true);
                timePickUtils.setTimeListener(new TimePickUtils.TimeListener() {
                    @Override
                    public void setTime(String time) {
                        if (!endtime_customer.getText().toString().isEmpty()) {
                            if (TimeUtils.StringToTimestamp2(time) <= TimeUtils.StringToTimestamp2(endtime_customer.getText().toString())) {
                                starttime_customer.setText(time);
                                inilist();
                            } else {
                                ToastUtils.showToast("开始时间不能大于结束时间");
                            }
                        } else {
                            starttime_customer.setText(time);
                        }


                    }
                });
                timePickUtils.showDialog();
                break;
            // Mirrors the start-date case. The end date is accepted only when the start date is
            // empty or not later than it, and it reloads the list only when both dates are set.
            case R.id.endtime_customer:
                timePickUtils.initTimePickerDialog("", true);
                timePickUtils.setTimeListener(new TimePickUtils.TimeListener() {
                    @Override
                    public void setTime(String time) {
                        if (!starttime_customer.getText().toString().isEmpty()) {

                            long st = TimeUtils.StringToTimestamp2(starttime_customer.getText().toString());
                            long et = TimeUtils.StringToTimestamp2(time);
                            Log.e("aaa", st + "     " + et);
                            if (st <= et) {
                                endtime_customer.setText(time);
                                inilist();
                            } else {
                                ToastUtils.showToast("结束时间不能小于结束时间");
                            }
                        } else {
                            endtime_customer.setText(time);
                        }

                    }
                });
                timePickUtils.showDialog();
                break;
            // Opens the add screen with empty fields. Request code 11 ties it to onActivityResult,
            // which reloads the list when the screen returns.
            case R.id.customer_add:
                Intent intent_more = new Intent(getActivity(), Client_Admin_Add_Activity.class);
                intent_more.putExtra("name", "");
                intent_more.putExtra("phonenumber", "");
                intent_more.putExtra("remark", "");
                intent_more.putExtra("intenttype", "新增");
                intent_more.putExtra("crm_type", "手动添加");
                startActivityForResult(intent_more,11);

                break;

            // Clears the search text without reloading. The next search or refresh then runs
            // without conditions.
            case R.id.et_customer_list_dlete_ima:
                et_customer_list.setText("");
                break;
            case R.id.all_Check:
                customerListAdapter.AllCheck(all_Check.isChecked());
                break;

            // After BackCheck changes the rows, the adapter's AllCheckStatus decides the state of
            // the all checkbox, so the two boxes stay consistent.
            case R.id.back_Check:
                customerListAdapter.BackCheck(back_Check.isChecked());
                all_Check.setChecked(customerListAdapter.AllCheckStatus());
                break;
            // Leaves selection mode: tells the adapter to hide its selection views, hides the
            // recovery bar and unticks both boxes.
            case R.id.recovery_Cancel:
                customerListAdapter.show_View(false);
                ll_Recovery.setVisibility(View.GONE);
                all_Check.setChecked(false);
                back_Check.setChecked(false);
                break;

            // Builds a comma-joined id string with a trailing comma; checked rows with ids 5 and 9
            // give "5,9,". If no row is checked, the toast and break skip the request. autoRefresh
            // is called right after the request is sent, without waiting for its reply.
            case R.id.recovery_True:
                String ids = "";
                if (data.size() != 0) {
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isCheck()) {
                            ids = ids + data.get(i).getId() + ",";
                        }
                    }
                    if (ids.isEmpty()) {
                        ToastUtils.showToast("请选择数据");
                        break;
                    }

                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", SPUtils.getStringFromSP("userid"));
                    map.put("ids",  ids);
                    mPresenter.startpostInfoHava("/api/intentionCustomer/getPublicData", MoRenBean.class, map);
                    refreshLayout.autoRefresh();
                } else {
                    ToastUtils.showToast("请选择数据");
                }
                break;
            // Opens a full-size popup with the three search types over a background dimmed to 0.5.
            // It is shown 20dp and 170dp from the top-left corner, since Gravity.NO_GRAVITY is
            // used.
            case R.id.seach_type_text:
                ScreenUtils.backgroundAlpha(0.5f,getActivity());
                LayoutInflater inflaterdl1 = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                View contexttext = inflaterdl1.inflate(R.layout.popuwindow_enterprise_list2, null, false);
                popupWindow_crm_seach_type = new PopupWindow(contexttext, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow_crm_seach_type.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow_crm_seach_type.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                RecyclerView recyclerView = contexttext.findViewById(R.id.recyc_home_enterprise);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                UserTypeAdapter companyListAdapter = new UserTypeAdapter(list_type, getActivity());
                recyclerView.setAdapter(companyListAdapter);
                // A pick sets the type label, clears the old text (a number is not a name) and
                // switches the hint to match. It does not reload; the next editor action runs the
                // query.
                companyListAdapter.setCompanyListCallBack(index -> {
                    seach_type_text.setText(list_type.get(index).getName());
                    et_customer_list.setText("");
                    popupWindow_crm_seach_type.dismiss();
                    if (list_type.get(index).getName().equals("按号码搜索")) {
                        et_customer_list.setHint("请输入手机号码");
                    } else if (list_type.get(index).getName().equals("按姓名搜索")) {
                        et_customer_list.setHint("请输入姓名");
                    }
                    else if (list_type.get(index).getName().equals("按备注搜索")) {
                        et_customer_list.setHint("请输入备注");
                    }
                });
                Pop_Utils popUtils = new Pop_Utils();
                popUtils.poplisten(popupWindow_crm_seach_type,getActivity());

                popUtils.setPopupDis(popupWindow_crm_seach_type, contexttext,getActivity());
                View rootview      = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_department, null);
                popupWindow_crm_seach_type.showAtLocation(rootview, Gravity.NO_GRAVITY,  new Dp_Px_Util().Dp2Px(getActivity(), 20),  new Dp_Px_Util().Dp2Px(getActivity(), 170));
                popupWindow_crm_seach_type.setTouchable(true);
                break;
        }

    }

    /**
     * Each reply type is handled by its own instanceof check. The checks are separate ifs rather
     * than an else-if chain.
     */
    @Override
    public void onSuccess(Object results) {
        // Rebuilds the tab strip from scratch: clear it, add the fixed all tab at position 0, then
        // add one tab per schedule entry. Listeners are attached afterwards and tab 0 is
        // highlighted.
        if (results instanceof GetCustomerScheduleBean) {
            viewList.clear();
            ll_more.removeAllViews();
            view_more_all = getLayoutInflater().inflate(R.layout.item_schedule_top, null);
            TextView textView_top  = view_more_all.findViewById(R.id.top_text);
            View     textView_view = view_more_all.findViewById(R.id.top_view);
            textView_top.setText("全部");
            ll_more.addView(view_more_all);
            viewList.add(view_more_all);
            data_schedule_top = ((GetCustomerScheduleBean) results).getData();
            if (data_schedule_top != null) {
                for (int i = 0; i < data_schedule_top.size(); i++) {
                    view_more = getLayoutInflater().inflate(R.layout.item_schedule_top, null);
                    textView_top = view_more.findViewById(R.id.top_text);
                    textView_view = view_more.findViewById(R.id.top_view);
                    textView_top.setText(data_schedule_top.get(i).getStr());
                    ll_more.addView(view_more);
                    viewList.add(view_more);
                }
            }
            // Must run after all tabs are in viewList, because it attaches one listener per entry
            // present at call time.
            ini_Index();
            View view = viewList.get(0);
            TextView vis =view.findViewById(R.id.top_text);
            vis.setTextColor(ContextCompat.getColorStateList(getActivity(), new ColorUtil().UIColor()));
            View  view1 = view.findViewById(R.id.top_view);
            view1.setBackgroundResource(R.drawable.back_xian);

        }
        // total is kept as a string and later parsed with Integer.valueOf by the count popup, so
        // it must hold the count from this reply.
        if (results instanceof CRM_Customer_PublicBean) {
            CRM_Customer_PublicBean crm_customer_bean = (CRM_Customer_PublicBean) results;
            if (crm_customer_bean.getData() != null) {
                total=""+crm_customer_bean.getData().getTotal();
                // fromHtml colours only the total inside the fixed text around it.
                Spanned html = Html.fromHtml("******  一共有 " + "<font color='" + "#03FF03" + "'>" + total + "</font>" + " 位公海客户  ******");
                client_num.setText(html);
                // For an empty result an adapter is still built from the empty list, so data and
                // customerListAdapter match the current reply. The no-data image is shown in place
                // of the list.
                if (crm_customer_bean.getData().getList().size() == 0) {
                    data = crm_customer_bean.getData().getList();
                    customerListAdapter = new CustomerPublicAdapter(data, getActivity());
                    recyclerview.setAdapter(customerListAdapter);
                    Glide.with(this).load(R.drawable.no_data2).into(no_ima);
                    recyclerview.setVisibility(View.GONE);
                    no_ima.setVisibility(View.VISIBLE);
                } else {
                    data = crm_customer_bean.getData().getList();
                    recyclerview.setVisibility(View.VISIBLE);
                    no_ima.setVisibility(View.GONE);
                    // Row callbacks are registered only here, so only non-empty results get the
                    // row popup.
                    customerListAdapter = new CustomerPublicAdapter(crm_customer_bean.getData().getList(), getActivity());
                    recyclerview.setAdapter(customerListAdapter);
                    customerListAdapter.setCustomerCallBack(new CustomerPublicAdapter.CustomerCallBack() {
                   @Override
                        public void onCheckClick(int position, boolean isCheck) {
                        }

                        // A row tap opens a bottom popup with two choices. select1 claims this one
                        // row and select2 opens the count picker.
                        @Override
                        public void onLlClick(int position) {
                            ScreenUtils.backgroundAlpha(0.5f,getActivity());
                            LayoutInflater inflah = (LayoutInflater)getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                            View conte = inflah.inflate(R.layout.item_crm_select, null, false);
                            popupWindowCrm = new PopupWindow(conte, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                            popupWindowCrm.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                            popupWindowCrm.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                            TextView select1 = conte.findViewById(R.id.select1);
                            TextView select2 = conte.findViewById(R.id.select2);
                            select1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindowCrm.dismiss();

                                    Map<String, Object> map = new HashMap<>();
                                    map.put("userId", SPUtils.getStringFromSP("userid"));
                                    // Sends the single row's id as is, with no trailing comma,
                                    // unlike the multi-select path.
                                    map.put("ids",crm_customer_bean.getData().getList().get(position).getId());
                                    mPresenter.startpostInfoHava("/api/intentionCustomer/getPublicData", MoRenBean.class, map);
                                    refreshLayout.autoRefresh();


                                }
                            });

                            select2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindowCrm.dismiss();
                                    ScreenUtils.backgroundAlpha(0.5f,getActivity());
                                    LayoutInflater inflaterdls = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                                    View contextdls = inflaterdls.inflate(R.layout.item_get_pool, null, false);
                                    popupWindow_get_pool = new PopupWindow(contextdls, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                    popupWindow_get_pool.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                                    popupWindow_get_pool.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                                    TextView tittop = contextdls.findViewById(R.id.tittop);
                                    RelativeLayout rl    = contextdls.findViewById(R.id.rl);
                                    RecyclerView   recyclerView = contextdls.findViewById(R.id.recyc_num);
                                    LinearLayout   out   = contextdls.findViewById(R.id.out);
                                    EditText       getnum   = contextdls.findViewById(R.id.getnum);
                                    Button         getbtn   = contextdls.findViewById(R.id.getbtn);
                                    tittop.setText("请选择客户数量");
                                    FlexboxLayoutManager mFlexboxLayoutManager = new FlexboxLayoutManager(getActivity());
                                    recyclerView.setLayoutManager(mFlexboxLayoutManager);
                                    // The options are rebuilt every time the popup opens. "全部" is
                                    // the take-all option and is never parsed as a number.
                                    liststr.clear();
                                    liststr.add("10");
                                    liststr.add("30");
                                    liststr.add("50");
                                    liststr.add("100");
                                    liststr.add("200");
                                    liststr.add("500");
                                    liststr.add("全部");


                                    GetPoolAdapter getPoolAdapter = new GetPoolAdapter(liststr, getActivity());
                                    recyclerView.setAdapter(getPoolAdapter);
                                    getPoolAdapter.setStrCallBack(new GetPoolAdapter.StrCallBack() {
                                        // "全部" is copied into the field as text. A number is
                                        // stored in get_pool_num and compared with total. Example:
                                        // with total 25, picking 30 still fills "30" but shows the
                                        // shortage toast, and the confirm button later refuses 30.
                                        @Override
                                        public void click(int index) {
                                            if(liststr.get(index).equals("全部")){
                                            getnum.setText(liststr.get(index));
                                            }else {
                                                get_pool_num=Integer.valueOf(liststr.get(index));
                                                if(Integer.valueOf(liststr.get(index))>Integer.valueOf(total)){
                                                    getnum.setText(""+liststr.get(index));
                                                    ToastUtils.showToast("客户数量不足");
                                                }else {
                                                    getnum.setText(liststr.get(index));
                                                }
                                            }
                                        }
                                    });
                                    // Limits the keyboard to digits. "全部" can still reach the
                                    // field, because it is set in code through setText.
                                    getnum.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    getnum.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                            // count == 1 means exactly one character was inserted,
                                            // as when a digit is typed. Programmatic fills such as
                                            // "30" or "全部" insert two characters and do not
                                            // trigger it. A typed key recreates the option adapter
                                            // and resets get_pool_num to 0.
                                            if(count==1){
                                                GetPoolAdapter getPoolAdapter = new GetPoolAdapter(liststr, getActivity());
                                                recyclerView.setAdapter(getPoolAdapter);
                                                getPoolAdapter.setStrCallBack(new GetPoolAdapter.StrCallBack() {
                                                    @Override
                                                    public void click(int index) {
                                                        if(liststr.get(index).equals("全部")){
                                                            getnum.setText(liststr.get(index));
                                                        }else {
                                                            get_pool_num=Integer.valueOf(liststr.get(index));
                                                            if(Integer.valueOf(liststr.get(index))>Integer.valueOf(total)){
                                                                getnum.setText(""+liststr.get(index));
                                                                ToastUtils.showToast("客户数量不足");
                                                            }else {
                                                                getnum.setText(liststr.get(index));
                                                            }
                                                        }
                                                    }
                                                });

                                                get_pool_num=0;
                                            }

                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {

                                        }
                                    });
                                    // Setting a listener makes rl clickable, so taps on it are
                                    // consumed there and the empty body does nothing else.
                                    rl.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {


                                        }
                                    });
                                    // Tapping the outer area restores full background alpha and
                                    // closes the picker.
                                    out.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            ScreenUtils.backgroundAlpha(1f,getActivity());
                                            popupWindow_get_pool.dismiss();
                                        }
                                    });
                                    // Closes the picker first, then checks the field. Empty gives
                                    // a toast. "全部" is sent unchanged as size with type 0. A
                                    // number is sent only if it does not exceed total; for
                                    // example, total 120 with "100" posts size "100". Its reply is
                                    // handled in the anonymous callback here, which toasts the
                                    // message and refreshes.
                                    getbtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ScreenUtils.backgroundAlpha(1f,getActivity());
                                            popupWindow_get_pool.dismiss();

                                            if(getnum.getText().toString().isEmpty()){
                                                ToastUtils.showToast("领取条数不可以为空");
                                            }else {
                                                if(!getnum.getText().toString().isEmpty()){
                                                    if(getnum.getText().toString().equals("全部")){
                                                        Map<String, Object> map = new HashMap<>();
                                                        map.put("type",0);
                                                        map.put("size",  getnum.getText().toString());
                                                        map.put("userId", SPUtils.getStringFromSP("userid"));
                                                        NetUtil22.getInstance().postInfoHava1("/api/intentionCustomer/getPublicData",MoRenBean.class,map,"",new NetUtil22.NetCallBack() {
                                                            @Override
                                                            public <T> void onSuccess(T results) {
                                                                if (results instanceof MoRenBean) {
                                                                    ToastUtils.showToast(((MoRenBean) results).getMessage());
                                                                    refreshLayout.autoRefresh();
                                                                }
                                                            }


                                                            @Override
                                                            public void onError(String error) {
                                                                ToastUtils.showToast(error);
                                                            }
                                                        });
                                                    }else {
                                                        if(Integer.valueOf(getnum.getText().toString())>Integer.valueOf(total)){
                                                            ToastUtils.showToast("客户数量不足");
                                                        }else {
                                                            Map<String, Object> map = new HashMap<>();
                                                            map.put("type",0);
                                                            map.put("size",  getnum.getText().toString());
                                                            map.put("userId", SPUtils.getStringFromSP("userid"));
                                                            NetUtil22.getInstance().postInfoHava1("/api/intentionCustomer/getPublicData",MoRenBean.class,map,"",new NetUtil22.NetCallBack() {
                                                                @Override
                                                                public <T> void onSuccess(T results) {
                                                                    if (results instanceof MoRenBean) {
                                                                        ToastUtils.showToast(((MoRenBean) results).getMessage());
                                                                        refreshLayout.autoRefresh();
                                                                    }
                                                                }


                                                                @Override
                                                                public void onError(String error) {
                                                                    ToastUtils.showToast(error);
                                                                }
                                                            });
                                                        }
                                                    }

                                                }
                                            }


                                        }
                                    });
                                   // Shown at the bottom of the screen and made touchable after
                                   // showing, just like the row popup below.
                                   new Pop_Utils().poplisten(popupWindow_get_pool,getActivity());

                                    new Pop_Utils().setPopupDis(popupWindow_get_pool, contextdls,getActivity());
                                    View rootview      = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_utils, null);
                                    popupWindow_get_pool.showAtLocation(rootview, Gravity.BOTTOM,  0,  0);
                                    popupWindow_get_pool.setTouchable(true);


                                }
                            });
                           new Pop_Utils().poplisten(popupWindowCrm,getActivity());

                            new Pop_Utils().setPopupDis(popupWindowCrm, conte,getActivity());
                            View rootview      = LayoutInflater.from(getActivity()).inflate(R.layout.item_delete_long, null);
                            popupWindowCrm.showAtLocation(rootview, Gravity.BOTTOM,  0,  0);
                            popupWindowCrm.setTouchable(true);
                        }

                        // A plain row click only shows a toast, because this list has no detail
                        // screen.
                        @Override
                        public void onClick(int position) {
                            ToastUtils.showToast("公海数据不支持查看详情");
                        }

                        @Override
                        public void onLongClick(int position) {
                        }
                    });
                }
            }

        }

        // Code 200 shows the message and refreshes. Any other code only shows the message.
        if (results instanceof Customer_Delete_Bean) {
            Customer_Delete_Bean customer_delete_bean = (Customer_Delete_Bean) results;
            if (customer_delete_bean.getCode() == 200) {
                ToastUtils.showToast(customer_delete_bean.getMessage());
                refreshLayout.autoRefresh();
            } else {
                ToastUtils.showToast(customer_delete_bean.getMessage());
            }
        }


        // Copies each release entry's str into list_release, replacing the previous contents.
        if (results instanceof GetCustomerReleaseBean) {
            list_release.clear();
            for (int i = 0; i < ((GetCustomerReleaseBean) results).getData().size(); i++) {
                list_release.add(((GetCustomerReleaseBean) results).getData().get(i).getStr());
            }
        }
        // Handles claim replies sent through mPresenter (select1 and recovery_True) by showing the
        // server message. Those paths already triggered their own refresh.
        if(results instanceof MoRenBean){

            ToastUtils.showToast(((MoRenBean) results).getMessage());
        }


    }
    /**
     * Failures passed to this method are ignored, so the current list and tabs stay as they were.
     */
    @Override
    public void onError(String error) {
    }
    /**
     * Attaches one click listener per tab. The clicked tab is found with ll_more.indexOfChild,
     * which matches its viewList index. The chosen tab is highlighted, the others are greyed with
     * rgb(128, 128, 128), and status is set to the index before the reload. Example: clicking the
     * third tab gives index 2, schedule entry 1 and schedule 2 in the query.
     */
    private void ini_Index() {

        for (int i = 0; i < viewList.size(); i++) {

            viewList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = ll_more.indexOfChild(v);
                    for (int m = 0; m < viewList.size(); m++) {
                        View vis = viewList.get(m);
                        if (m == index) {
                            TextView view =vis.findViewById(R.id.top_text);
                            view.setTextColor(ContextCompat.getColorStateList(getActivity(), new ColorUtil().UIColor()));
                            View  view1 = vis.findViewById(R.id.top_view);
                            view1.setBackgroundResource(R.drawable.back_xian);
                            if (index > 0) {
                                scheduleName = data_schedule_top.get(index - 1).getStr();
                            } else if (index == 0) {
                                scheduleName = "全部";
                            }
                            // inilist reads status, so it must be set before the reload call that
                            // follows.
                            status=index;
                            inilist();
                        } else {
                            //未选择
                            TextView textView = vis.findViewById(R.id.top_text);
                            View     view     = vis.findViewById(R.id.top_view);
                            textView.setTextColor(Color.rgb(128, 128, 128));
                            view.setBackgroundResource(R.drawable.back_xian2);
                        }
                    }
                }
            });

        }
    }
/**
 * Kept as fields so the nested click listeners can dismiss the popup that opened them.
 */
PopupWindow popupWindowCrm,popupWindow_get_pool;

/**
 * Null until the first list reply with data. It is parsed by Integer.valueOf in the count picker.
 */
String total;
/**
 * The count options shared by the picker's initial adapter and the one recreated on typing.
 */
List<String> liststr=new ArrayList<>();
    /**
     * Receives every String posted on the default bus, and refreshes only on this exact text. No
     * threadMode is given, so EventBus uses its POSTING default and the handler runs on the
     * poster's thread.
     */
    @Subscribe
    public void getCombination(String msg) {
        if(msg.equals("公海客户")){
            refreshLayout.autoRefresh();//自动刷新
        }
    }
    /**
     * Delivered on the main thread. Only page index 4 reloads, through inilist, so the current
     * pageSize is kept; autoRefresh would instead reset it to 10.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageStatusEvent(PageStatusEvent event) {
        if (event != null&&event.getPageIndex()==4) {
            Log.i("bitcat", "公海客户页面，已收到信息：" + event.getPageIndex());
            inilist();
        }
    }

    /**
     * Request code 11 reloads whatever the resultCode, so backing out of the add screen also
     * reloads the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("aaa", "resultCode" + resultCode);
        switch (requestCode) {
            case 11:
                inilist();
                break;

        }


    }
}
