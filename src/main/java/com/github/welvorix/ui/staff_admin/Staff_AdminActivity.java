/*
 * Lets the signed-in user filter staff accounts by agent, company and department, search them by
 * account, open a staff record, and extend the validity of several records at once. The role read
 * from SPUtils decides how filters chain: "admin" must pick an agent, then a company, then
 * optionally a department, while "agent", "company" and "department" start at company. Every
 * request goes through mPresenter, and each reply comes back to onSuccess, which tells it apart by
 * bean type. Some popups are built before their request is sent and filled when the reply arrives,
 * so the order of click and reply matters.
 */
package com.github.welvorix.ui.staff_admin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.welvorix.adapter.CompanyLisetAdapter2QiYe;
import com.github.welvorix.adapter.DepartmentLisetAdapter;
import com.github.welvorix.adapter.Home_Enterprise_Adapter;
import com.github.welvorix.adapter.MonthAdapter;
import com.github.welvorix.adapter.StaffListAdapter;
import com.github.welvorix.bean.BatchUpdateBean;
import com.github.welvorix.bean.CompanyList_Bean;
import com.github.welvorix.bean.DepartmentListBean;
import com.github.welvorix.bean.FetchAgentBean;
import com.github.welvorix.bean.MonthBean;
import com.github.welvorix.bean.QNTokenBena;
import com.github.welvorix.bean.StaffListBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.Dp_Px_Util;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.QNUtil;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.Text_Search_Utils;
import com.github.welvorix.utils.ToastUtils;
import com.qiniu.android.storage.UploadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.dalnovel.phone.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import soup.neumorphism.NeumorphCardView;

/**
 * Each selector click either builds a popup and fires a list request, or fires the request and
 * lets onSuccess build the popup. A pick in a popup stores an id field and re-queries
 * "/api/appOrganization/user/list" with every id chosen so far.
 */
public class Staff_AdminActivity extends BaseActivity22 {

    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.et_filter)
    EditText et_filter;
    @BindView(R.id.et_filter_dlete_ima)
    ImageView et_filter_dlete_ima;
    @BindView(R.id.check_agency)
    TextView check_agency;
    @BindView(R.id.check_compancy)
    TextView check_compancy;
    @BindView(R.id.check_department)
    TextView check_department;
    @BindView(R.id.black_add)
    ImageView black_add;
    @BindView(R.id.no_ima)
    ImageView no_ima;
    @BindView(R.id.all_Check)
    CheckBox all_Check;
    @BindView(R.id.back_Check)
    CheckBox back_Check;
    @BindView(R.id.recovery_Cancel)
    Button recovery_Cancel;
    @BindView(R.id.recovery_True)
    Button recovery_True;
    @BindView(R.id.ll_Recovery)
    LinearLayout ll_Recovery;
    @BindView(R.id.card1_agency)
    NeumorphCardView card1_agency;
    @BindView(R.id.card1_compancy)
    NeumorphCardView card1_compancy;
    @BindView(R.id.card1_department)
    NeumorphCardView card1_department;


    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayout;
    /**
     * Selector windows for agent, company and department. Each is recreated on every open and is
     * dismissed from its own item callback.
     */
    private PopupWindow   popupWindow_agency;
    private PopupWindow   popupWindow_compancy;
    private PopupWindow   popupWindow_department;
    /**
     * Shared between the company click, which creates this list inside the company popup, and the
     * CompanyList_Bean reply, which attaches an adapter to it. The reply therefore expects the
     * company popup to have been opened first.
     */
    private RecyclerView  recyc_recyc_home_enterprise;
    private EditText      department_et_filter;
    private ImageView     department_et_filter_dlete_ima;  //搜索企业
    /**
     * Holds the staff list adapter. It is replaced on every StaffListBean reply and stays null
     * until the first reply arrives, which the select-all, invert and cancel buttons rely on.
     */
    private StaffListAdapter departmentListAdapter;
    private PopupWindow   popupWindowStaffAddTime;



    /**
     * Filter chain state. Choosing an agent clears companyId and departmentId, and choosing a
     * company clears departmentId. A null value leaves that key out of the list request.
     */
    private String         agentidvalue;
    private String         companyId;
    private String         departmentId;
    /**
     * The rows of the last staff reply. The batch-update callback reads each row's check flag from
     * here to build its id string.
     */
    private List<StaffListBean.DataDTO.ListDTO> listData; //保存员工列表数据
    /**
     * Read from SPUtils at the end of initView. Only "admin", "agent", "company" and "department"
     * are matched in the branches below; any other value sends no request.
     */
    private String role;

    /**
     * Set to 100 on pull-to-refresh, raised by 100 on each load-more, and set to 10 after a
     * StaffDetailActivity result.
     */
    private int limit;


   @Override
    protected int Layout() {
        // Layout resource that the base activity inflates and binds the @BindView fields against.
        return R.layout.activity_staff_admin;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        // Choices offered in the extend-validity popup. The second value ("1", "2", "3", "6",
        // "12") is what is sent as invalidateDateIncrease when the row at that position is tapped.
        list_mon.add(new MonthBean("一个月","1"));
        list_mon.add(new MonthBean("两个月","2"));
        list_mon.add(new MonthBean("三个月","3"));
        list_mon.add(new MonthBean("六个月","6"));
        list_mon.add(new MonthBean("十二个月","12"));
        // 搜索监听
        Text_Search_Utils.textChangedListener(et_filter,et_filter_dlete_ima);
        // Runs a staff search when the keyboard action fires on the main search box. Unlike
        // inilist, it does not require an agent or company to be chosen first; it sends whatever
        // filter ids are set.
        et_filter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the admin branch may add agentId. The other three roles are already scoped
                // by the server through userId, so they send only company and department.
                if (role.equals("admin")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", SPUtils.getStringFromSP("userid"));
                    if (agentidvalue!=null) {
                        map.put("agentId", agentidvalue);
                    }
                    if (companyId!=null) {
                        map.put("companyId", companyId);
                    }
                    // The typed text goes out as "account" even when it is empty. An empty account
                    // plus the current filters just re-lists the current scope.
                    map.put("account", et_filter.getText().toString());
                    if (departmentId!=null) {
                        map.put("departmentId", departmentId);
                    }
                    mPresenter.startpostInfoHava1("/api/appOrganization/user/list", StaffListBean.class, map, "");
                } else if (role.equals("agent")||role.equals("company")||role.equals("department")){
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", SPUtils.getStringFromSP("userid"));
                    if (  companyId!=null) {
                        map.put("companyId", companyId);
                    }
                    map.put("account", et_filter.getText().toString());
                    if (departmentId!=null) {
                        map.put("departmentId", departmentId);
                    }
                    mPresenter.startpostInfoHava1("/api/appOrganization/user/list", StaffListBean.class, map,"");
                }
                // Returning false lets the EditText's default handling of the editor action still
                // run after the request is sent.
                return false;
            }
        });
        //初始化七牛云
        uploadManager = new QNUtil().setUploadManager();
        Map<String, Object> map_QN = new HashMap<>();
        // Fetches the upload token. The QNTokenBena reply stores it in token, which is only kept
        // here.
        mPresenter.startgetInfoHavaToken("/api/appOrganization/image/uploadToken", QNTokenBena.class,map_QN,"");
        // 刷新上啦
        refreshLayout.setHeaderHeight(0);
        //自动刷新
        refreshLayout.autoRefresh();
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // A refresh resets limit to 100 and re-runs inilist. The spinner is closed after 500 ms
        // whether or not the reply has arrived yet.
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter()).setOnRefreshListener(refreshlayout ->
                {
                    refreshLayout.setHeaderHeight(66);
                    limit = 100;
                    inilist();
                    refreshlayout.finishRefresh(500);
                    //刷新加载时长
                }

        );
        //加载更多
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            limit  += 100;
            inilist();
            refreshlayout.finishLoadmore(500);
        });

        // role is assigned here, after the refresh and search listeners were registered. Those
        // listeners read role when they fire, not when they are registered.
        role = SPUtils.getStringFromSP("role");
        if (role.equals("admin")){
            // Only admins see the agent selector. The other roles are never asked for
            // agentidvalue.
            card1_agency.setVisibility(View.VISIBLE);
        }else if  (role.equals("agent")||role.equals("company")||role.equals("department")){
            card1_agency.setVisibility(View.GONE);
        }
    }

    /**
     * Re-runs the staff list query with the current filter ids, but only when the role's required
     * ids are set. Otherwise it sends nothing and the shown list stays as it was. StaffListBean
     * replies rebuild the list in onSuccess.
     */
    private void inilist() {
        // The add button is made visible here for admin and agent. inilist itself never hides it.
        if ( role.equals("admin")||role.equals("agent") ){//有添加员工的权限
            black_add.setVisibility(View.VISIBLE);
        }
        if (role.equals("admin")){
            // Admin needs both an agent and a company before any request. For example, agent set
            // and company null sends nothing.
            if (agentidvalue!=null&&companyId!=null) {
                Map<String, Object> map = new HashMap<>();
                map.put("userId", SPUtils.getStringFromSP("userid"));
                map.put("agentId", agentidvalue);
                map.put("companyId", companyId);
                if (departmentId!=null) {
                    map.put("departmentId", departmentId);
                }
                mPresenter.startpostInfoHava1("/api/appOrganization/user/list", StaffListBean.class, map, "");
            }
        } else if (role.equals("agent")||role.equals("company")||role.equals("department")){
            if ( companyId!=null) {
                Map<String, Object> map = new HashMap<>();
                map.put("userId", SPUtils.getStringFromSP("userid"));
                map.put("companyId", companyId);
                if (departmentId!=null) {
                    map.put("departmentId", departmentId);
                }
                mPresenter.startpostInfoHava1("/api/appOrganization/user/list", StaffListBean.class, map, "");
            }
        }
    }

    /**
     * One handler for every bound button. Selector cases reset the downstream filters before
     * loading a new list, so a stale department can never be sent with a new company.
     */
    @OnClick({R.id.gather_back,R.id.check_agency,R.id.check_compancy,R.id.check_department,R.id.black_add,
            R.id.et_filter_dlete_ima,R.id.all_Check,R.id.back_Check,R.id.recovery_Cancel,R.id.recovery_True})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.gather_back:
                finish();
                break;
            // Choosing the agent again clears the company and department labels and ids. The agent
            // list request follows, and its FetchAgentBean reply builds and shows the agent popup.
            case R.id.check_agency:
                check_compancy.setText("");
                check_department.setText("");
                check_compancy.setHint("请选择企业");
                check_department.setHint("请选择部门");
                check_compancy.setTextColor(Color.rgb(0, 0, 0));
                check_department.setTextColor(Color.rgb(0, 0, 0));
                companyId = null;
                departmentId = null;
                Map<String, Object> map = new HashMap<>();
                map.put("userId",SPUtils.getStringFromSP("userid") );
                mPresenter.startgetInfoHavaToken("/api/appOrganization/agent/fetchAgent", FetchAgentBean.class,map,"");
                break;
            // Reopening the company selector clears only the department, because the department
            // list depends on the company. agentidvalue is kept.
            case R.id.check_compancy:
                check_department.setText("");
                check_department.setHint("请选择部门");
                check_department.setTextColor(Color.rgb(0, 0, 0));
                departmentId = null;
                if (role.equals("admin")){
                    // Without a chosen agent the admin gets a toast and no popup, so
                    // recyc_recyc_home_enterprise keeps whatever it held before.
                    if (agentidvalue!=null){
                        ScreenUtils.backgroundAlpha(0.5f, this);
                        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        View popView = inflater.inflate(R.layout.popuwindow_department_list, null, false);
                        // The constructor's WRAP_CONTENT height is overridden to MATCH_PARENT on
                        // the next lines. Passing true makes the window focusable so its search
                        // box can take input.
                        popupWindow_compancy = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                        popupWindow_compancy.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        popupWindow_compancy.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                        recyc_recyc_home_enterprise = popView.findViewById(R.id.recyc_home_enterprise);
                        department_et_filter = popView.findViewById(R.id.et_filter);
                        department_et_filter_dlete_ima = popView.findViewById(R.id.et_filter_dlete_ima);
                        // The popup's own search box is wired like the main one. Its editor action
                        // is attached later, in the CompanyList_Bean branch of onSuccess.
                        Text_Search_Utils.textChangedListener(department_et_filter,department_et_filter_dlete_ima);

                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyc_recyc_home_enterprise.setLayoutManager(linearLayoutManager);
                        Pop_Utils utils = new Pop_Utils();
                        utils.poplisten(popupWindow_compancy, this);
                        utils.setPopupDis(popupWindow_compancy, popView, this);
                        View rootView = LayoutInflater.from(this).inflate(R.layout.popuwindow_department, null);
                        // Places the popup's top-left corner 20dp from the left and 170dp from the
                        // top, converted to pixels. The same offsets are used for the agent and
                        // department popups.
                        popupWindow_compancy.showAtLocation(rootView, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(this, 20), new Dp_Px_Util().Dp2Px(this, 170));//设置layout在PopupWindow中显示的位置
                        popupWindow_compancy.setTouchable(true);
                        Map<String, Object> map31 = new HashMap<>();
                        map31.put("userId", SPUtils.getStringFromSP("userid"));
                        map31.put("agentId", agentidvalue);
                        // The company list reply fills the popup already on screen, because the
                        // list view field was assigned above before this request was sent.
                        mPresenter.startpostInfoHava1("/api/appOrganization/company/list", CompanyList_Bean.class, map31, "");
                    }else {
                        ToastUtils.showToast("请选择代理");
                    }
                }else if  (role.equals("agent")||role.equals("company")||role.equals("department")){
                        ScreenUtils.backgroundAlpha(0.5f, this);
                        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        View popView = inflater.inflate(R.layout.popuwindow_department_list, null, false);
                        popupWindow_compancy = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                        popupWindow_compancy.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        popupWindow_compancy.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                        recyc_recyc_home_enterprise = popView.findViewById(R.id.recyc_home_enterprise);
                        department_et_filter = popView.findViewById(R.id.et_filter);
                    department_et_filter_dlete_ima = popView.findViewById(R.id.et_filter_dlete_ima);
                    Text_Search_Utils.textChangedListener(department_et_filter,department_et_filter_dlete_ima);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyc_recyc_home_enterprise.setLayoutManager(linearLayoutManager);
                        Pop_Utils utils = new Pop_Utils();
                        utils.poplisten(popupWindow_compancy, this);
                        utils.setPopupDis(popupWindow_compancy, popView, this);
                        View rootView = LayoutInflater.from(this).inflate(R.layout.popuwindow_department, null);
                        popupWindow_compancy.showAtLocation(rootView, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(this, 20), new Dp_Px_Util().Dp2Px(this, 170));//设置layout在PopupWindow中显示的位置
                        popupWindow_compancy.setTouchable(true);
                        Map<String, Object> map31 = new HashMap<>();
                        map31.put("userId", SPUtils.getStringFromSP("userid"));
                        mPresenter.startpostInfoHava1("/api/appOrganization/company/list", CompanyList_Bean.class, map31, "");
                }
                break;
            // Unlike the company case, the department popup is built in onSuccess when the
            // DepartmentListBean reply arrives.
            case R.id.check_department:
                if (role.equals("admin")){
                    if (agentidvalue==null) {
                        ToastUtils.showToast("请选择代理");
                    }else if (companyId==null) {
                        ToastUtils.showToast("请选择企业");
                    }else {
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("companyId", companyId);
                        map1.put("agentId", agentidvalue);
                        mPresenter.startpostInfoHava1("/api/appOrganization/department/list", DepartmentListBean.class, map1, "");
                    }
                }else if  (role.equals("agent")||role.equals("company")||role.equals("department")){
                    if (companyId==null) {
                        ToastUtils.showToast("请选择企业");
                    }else {
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("companyId", companyId);
                        map1.put("agentId", SPUtils.getStringFromSP("userid"));
                        mPresenter.startpostInfoHava1("/api/appOrganization/department/list", DepartmentListBean.class, map1, "");
                    }
                }
                break;
            // Both adding and opening a record use request code 11, so onActivityResult reloads
            // the list after either one.
            case R.id.black_add:
                Intent intent = new Intent(this, StaffDetailActivity.class);
                intent.putExtra("intentype","新增");
                startActivityForResult(intent,11);
                break;
            case R.id.et_filter_dlete_ima:
                et_filter.setText("");
                break;
            case R.id.all_Check:
                // Marks every row with the checkbox state. It needs a staff reply to have set
                // departmentListAdapter first.
                departmentListAdapter.AllCheck(all_Check.isChecked());
                break;
            case R.id.back_Check:
                // After the adapter inverts the selection, the select-all box is synced to
                // whatever AllCheckStatus reports, for example unchecked once any row is left
                // unmarked.
                departmentListAdapter.BackCheck(back_Check.isChecked());
                all_Check.setChecked(departmentListAdapter.AllCheckStatus());
                break;
            // Leaves multi-select mode: hides row checkboxes and the action bar and clears both
            // header boxes. The row check flags themselves are not reset here.
            case R.id.recovery_Cancel:
                departmentListAdapter.show_View(false);
                ll_Recovery.setVisibility(View.GONE);
                all_Check.setChecked(false);
                back_Check.setChecked(false);
                break;
            // Opens a bottom sheet of month options. Tapping one sends a batch update for every
            // checked row, and the BatchUpdateBean reply reloads and closes this sheet.
            case R.id.recovery_True:
                 ScreenUtils.backgroundAlpha(0.5f, this);
                LayoutInflater inflater_add_time = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View popView = inflater_add_time.inflate(R.layout.item_staff_add_time, null, false);
                popupWindowStaffAddTime = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                popupWindowStaffAddTime.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindowStaffAddTime.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                RecyclerView recyc_recyc_home_enterprise_time = popView.findViewById(R.id.recyc_home_enterprise);
                LinearLayoutManager linearLayoutManager_time = new LinearLayoutManager(this);
                linearLayoutManager_time.setOrientation(LinearLayoutManager.VERTICAL);
                recyc_recyc_home_enterprise_time.setLayoutManager(linearLayoutManager_time);
                MonthAdapter monthAdapter = new MonthAdapter(list_mon,this);
                recyc_recyc_home_enterprise_time.setAdapter(monthAdapter);
                monthAdapter.setCompanyListCallBack(new MonthAdapter.CompanyListCallBack() {
                    @Override
                    public void onClick(int position) {
                        // Joins the checked row ids, each followed by a comma. For example, rows
                        // with ids 5 and 9 checked give "5,9,". With nothing checked, ids is sent
                        // as the empty string.
                        String id = "";
                        for (int i = 0; i < listData.size(); i++) {
                            if (listData.get(i).isCheck()==true){
                                id = id + listData.get(i).getId()+",";
                            }
                        }
                        Map<String, Object> map2 = new HashMap<>();
                        // The position maps to list_mon, so tapping the fourth row sends "6".
                        map2.put("invalidateDateIncrease", list_mon.get(position).getNum());
                        map2.put("userId", SPUtils.getStringFromSP("userid"));
                        map2.put("ids", id);
                        mPresenter.startpostInfoHava1("/api/appOrganization/user/batchUpdate", BatchUpdateBean.class, map2, "");
                    }
                });
                Pop_Utils utils = new Pop_Utils();
                utils.poplisten(popupWindowStaffAddTime, this);
                utils.setPopupDis(popupWindowStaffAddTime, popView, this);
                View rootView_add_time = LayoutInflater.from(this).inflate(R.layout.popuwindow_utils, null);
                // Anchored to the bottom edge at offset 0,0, unlike the selector popups, which use
                // fixed dp offsets.
                popupWindowStaffAddTime.showAtLocation(rootView_add_time, Gravity.BOTTOM,0,0);//设置layout在PopupWindow中显示的位置
                popupWindowStaffAddTime.setTouchable(true);
                break;
        }
    }

    @Override
    protected void startCoding() {
    }

    /**
     * Filled once in initView with five month options; each call to initView adds the five again.
     */
    List<MonthBean> list_mon = new ArrayList<>();
    String token ;// 七牛云token
    private UploadManager uploadManager;
    String keyima = "测试图片文件名";
    File data;

    @Override
    public void onSuccess(Object o) {
        // Each branch checks a separate bean type, so one reply runs exactly one branch.
        if (o instanceof QNTokenBena) {
            token= ((QNTokenBena) o).getData();
        }
        // Agent list reply: builds the agent popup. A pick stores the item's value as agentidvalue
        // and shows its label in blue.
        if (o instanceof FetchAgentBean) {
            ScreenUtils.backgroundAlpha(0.5f, this);
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popView = inflater.inflate(R.layout.popuwindow_enterprise_list, null, false);
            popupWindow_agency = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow_agency.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow_agency.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            RecyclerView recyc_recyc_home_enterprise = popView.findViewById(R.id.recyc_home_enterprise);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyc_recyc_home_enterprise.setLayoutManager(linearLayoutManager);
            Home_Enterprise_Adapter home_enterprise_adapter = new Home_Enterprise_Adapter(((FetchAgentBean) o).getData(), this);
            recyc_recyc_home_enterprise.setAdapter(home_enterprise_adapter);
            home_enterprise_adapter.setDepartment_adapterCallBack(new Home_Enterprise_Adapter.Department_AdapterCallBack() {
                @Override
                public void onclick(int position) {
                    // The reply object is captured by the callback, so the position indexes the
                    // list from this reply even if later replies arrive.
                    check_agency.setText(((FetchAgentBean) o).getData().get(position).getLabel());
                    agentidvalue = ((FetchAgentBean) o).getData().get(position).getValue();
                    check_agency.setTextColor(Color.rgb(1, 123, 255));
                    popupWindow_agency.dismiss();
                }
            });
            Pop_Utils utils = new Pop_Utils();
            utils.poplisten(popupWindow_agency, this);
            utils.setPopupDis(popupWindow_agency, popView, this);
            View rootView = LayoutInflater.from(this).inflate(R.layout.popuwindow_department, null);
            popupWindow_agency.showAtLocation(rootView, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(this, 20), new Dp_Px_Util().Dp2Px(this, 170));//设置layout在PopupWindow中显示的位置
            popupWindow_agency.setTouchable(true);
        }
        // Company list reply, from either the selector click or a search in the popup. It rebinds
        // the adapter on the shared recyc_recyc_home_enterprise, so a search result replaces the
        // list already shown.
        if (o instanceof CompanyList_Bean) {
            CompanyList_Bean company_bena = (CompanyList_Bean) o;
            // With null data no adapter is set, but the search listener below is still attached so
            // the user can retry.
            if (company_bena.getData()!=null){
                CompanyLisetAdapter2QiYe companyLisetAdapter = new CompanyLisetAdapter2QiYe(company_bena.getData().getList(), this);
                recyc_recyc_home_enterprise.setAdapter(companyLisetAdapter);
                companyLisetAdapter.setCompanyListCallBack(new CompanyLisetAdapter2QiYe.CompanyListCallBack() {
                    @Override
                    public void onClick(int position) {
                        check_compancy.setText(company_bena.getData().getList().get(position).getName());
                        companyId = company_bena.getData().getList().get(position).getId();
                        check_compancy.setTextColor(Color.rgb(1, 123, 255));
                        popupWindow_compancy.dismiss();
                        // Picking a company re-queries staff without departmentId, which was
                        // cleared when the selector opened.
                        if (role.equals("admin")){
                            Map<String, Object> map = new HashMap<>();
                            map.put("userId", SPUtils.getStringFromSP("userid"));
                            map.put("agentId", agentidvalue);
                            map.put("companyId", companyId);
                            mPresenter.startpostInfoHava1("/api/appOrganization/user/list", StaffListBean.class, map, "");
                        }else if  (role.equals("agent")||role.equals("company")||role.equals("department")){
                            Map<String, Object> map = new HashMap<>();
                            map.put("userId", SPUtils.getStringFromSP("userid"));
                            map.put("companyId", companyId);
                            mPresenter.startpostInfoHava1("/api/appOrganization/user/list", StaffListBean.class, map, "");
                        }
                    }
                });
            }
            // Attached again on every company reply, replacing the previous listener on the same
            // EditText. A search clears the department and repeats the company request with
            // "companyName" added.
            department_et_filter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    check_department.setText("");
                    check_department.setHint("请选择部门");
                    check_department.setTextColor(Color.rgb(0, 0, 0));
                    departmentId = null;
                    // An admin search still needs an agent; without one it only shows a toast.
                    if (role.equals("admin")){
                        if (agentidvalue!=null){
                            Map<String, Object> map31 = new HashMap<>();
                            map31.put("userId", SPUtils.getStringFromSP("userid"));
                            map31.put("agentId", agentidvalue);
                            map31.put("companyName", department_et_filter.getText().toString());
                            mPresenter.startpostInfoHava1("/api/appOrganization/company/list", CompanyList_Bean.class, map31, "");
                        }else {
                            ToastUtils.showToast("请选择代理");
                        }
                    }else if  (role.equals("agent")||role.equals("company")||role.equals("department")){
                        Map<String, Object> map31 = new HashMap<>();
                        map31.put("userId", SPUtils.getStringFromSP("userid"));
                        map31.put("companyName", department_et_filter.getText().toString());
                        mPresenter.startpostInfoHava1("/api/appOrganization/company/list", CompanyList_Bean.class, map31, "");
                    }
                    return false;
                }
            });
        }
        // Department list reply: builds and shows the department popup. It is shown even when data
        // is null, in which case it has no adapter.
        if (o instanceof DepartmentListBean) {  //列表部门
            ScreenUtils.backgroundAlpha(0.5f, this);
            LayoutInflater inflater_depa = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popView_depa = inflater_depa.inflate(R.layout.popuwindow_enterprise_list, null, false);
            popupWindow_department = new PopupWindow(popView_depa, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow_department.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow_department.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            RecyclerView recyc_recyc_home_enterprise_depa = popView_depa.findViewById(R.id.recyc_home_enterprise);
            LinearLayoutManager linearLayoutManager_depa = new LinearLayoutManager(this);
            linearLayoutManager_depa.setOrientation(LinearLayoutManager.VERTICAL);
            recyc_recyc_home_enterprise_depa.setLayoutManager(linearLayoutManager_depa);
            DepartmentListBean department_bena = (DepartmentListBean) o;
            if (department_bena.getData()!=null) {
                DepartmentLisetAdapter departmentLisetAdapter = new DepartmentLisetAdapter(department_bena.getData().getList(), this);
                recyc_recyc_home_enterprise_depa.setAdapter(departmentLisetAdapter);
                departmentLisetAdapter.setCompanyListCallBack(new DepartmentLisetAdapter.CompanyListCallBack() {
                    @Override
                    public void onClick(int position) {
                        check_department.setText(department_bena.getData().getList().get(position).getName());
                        departmentId = department_bena.getData().getList().get(position).getId();
                        check_department.setTextColor(Color.rgb(1, 123, 255));
                        popupWindow_department.dismiss();
                        // A department pick re-queries staff with all three ids for admin, or
                        // company and department for the other roles.
                        if (role.equals("admin")) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("userId", SPUtils.getStringFromSP("userid"));
                            map.put("agentId", agentidvalue);
                            map.put("companyId", companyId);
                            map.put("departmentId", departmentId);
                            mPresenter.startpostInfoHava1("/api/appOrganization/user/list", StaffListBean.class, map, "");
                        } else if  (role.equals("agent")||role.equals("company")||role.equals("department")){
                            Map<String, Object> map = new HashMap<>();
                            map.put("userId", SPUtils.getStringFromSP("userid"));
                            map.put("companyId", companyId);
                            map.put("departmentId", departmentId);
                            mPresenter.startpostInfoHava1("/api/appOrganization/user/list", StaffListBean.class, map, "");
                        }
                    }
                });
            }
            Pop_Utils utils = new Pop_Utils();
            utils.poplisten(popupWindow_department, this);
            utils.setPopupDis(popupWindow_department, popView_depa, this);
            View rootView_dep = LayoutInflater.from(this).inflate(R.layout.popuwindow_department, null);
            popupWindow_department.showAtLocation(rootView_dep, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(this, 20), new Dp_Px_Util().Dp2Px(this, 170));//设置layout在PopupWindow中显示的位置
            popupWindow_department.setTouchable(true);
        }
        // Staff list reply: replaces listData and the adapter together, so batch selection always
        // reads the rows being shown.
        if (o instanceof StaffListBean) {   //员工列表
            StaffListBean staffListBean = (StaffListBean) o;
            // getData() is dereferenced without a check, so only a null list skips the update,
            // leaving the previous rows and adapter in place.
            if (staffListBean.getData().getList()!=null) {
                listData = staffListBean.getData().getList();
                departmentListAdapter = new StaffListAdapter(staffListBean.getData().getList(), this);
                recyclerview.setAdapter(departmentListAdapter);
                departmentListAdapter.setCompanyListCallBack(new StaffListAdapter.CompanyListCallBack() {
                    @Override
                    public void onClick(int position) {
                        Intent intent_item = new Intent(Staff_AdminActivity.this, StaffDetailActivity.class);
                        intent_item.putExtra("intentype", "详情");
                        // Reads account and id from the captured reply. This matches listData
                        // because both come from the same list object.
                        intent_item.putExtra("account", ((StaffListBean) o).getData().getList().get(position).getAccount());
                        intent_item.putExtra("id", ((StaffListBean) o).getData().getList().get(position).getId());
                        startActivityForResult(intent_item, 11);
                    }

                    @Override
                    public void onLongClick() {
                        ll_Recovery.setVisibility(View.VISIBLE);
                        departmentListAdapter.show_View(true);
                    }

                    @Override
                    public void onCheckClick(int position, boolean status) {
                        all_Check.setChecked(status);
                    }
                });
            }
        }
        // Batch update reply: refreshes the list with the current filters, shows the server
        // message, then closes the month sheet opened by recovery_True.
        if (o instanceof BatchUpdateBean) {
            inilist();
            ToastUtils.showToast(((BatchUpdateBean) o).getMessage());
            popupWindowStaffAddTime.dismiss();
        }
    }

    @Override
    public void onError(String s) {

    }

    /**
     * startActivityForResult 回调
     * @param requestCode 请求码
     * @param resultCode 返回码
     * @param data 返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is checked. The result code is logged, so a cancelled detail
        // screen also triggers a reload.
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("aaa","resultCode"+resultCode);
        if (requestCode==11){
            // Sets limit to 10 before reloading. inilist still needs the role's required filter
            // ids to send a request.
            limit=10;
            inilist();
        }
    }


}
