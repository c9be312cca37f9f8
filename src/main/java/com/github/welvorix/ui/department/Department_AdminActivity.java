/*
 * Shows the departments of a chosen company, scoped by the role string stored in shared
 * preferences. An admin first picks an agent from a popup built from the fetchAgent reply and then
 * picks a company. The agent, company and department roles go straight to the company popup. Every
 * request goes through mPresenter, and every reply comes back to onSuccess, which branches on the
 * reply's class: a token is stored, an agent or company list fills a popup, and a department list
 * fills the main RecyclerView. The fields role, agentidvalue and companyId gate inilist, which
 * refresh, load-more and the return from the detail screen all reuse.
 */
package com.github.welvorix.ui.department;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.github.welvorix.adapter.DepartmentListAdapter;
import com.github.welvorix.adapter.Home_Enterprise_Adapter;
import com.github.welvorix.bean.CompanyList_Bean;
import com.github.welvorix.bean.DepartmentListBean;
import com.github.welvorix.bean.FetchAgentBean;
import com.github.welvorix.bean.QNTokenBena;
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
import java.util.HashMap;
import java.util.Map;

import soup.neumorphism.NeumorphCardView;

public class Department_AdminActivity extends BaseActivity22 {

    @BindView(R.id.et_filter)
    EditText et_department;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.black_add)
    ImageView black_add;
    @BindView(R.id.card1_agency)
    NeumorphCardView card1_agency;
    @BindView(R.id.card2_department)
    NeumorphCardView card2_department;
    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.no_ima)
    ImageView no_ima;
    @BindView(R.id.et_filter_dlete_ima)
    ImageView et_department_dlete_ima;
    @BindView(R.id.check_agency)
    TextView check_agency;
    @BindView(R.id.check_department)
    TextView check_department;
    /**
     * Set from the QNTokenBena reply in onSuccess. It stays null until that reply arrives.
     */
    private String token;
    private UploadManager uploadManager;
    private String keyima = "";
    private File data;
    /**
     * Id of the agent picked in the agent popup, or null until one is picked. While it is null, an
     * admin can neither open the company popup nor load departments.
     */
    private String agentidvalue;
    /**
     * Read once in initView. Every role branch compares it with admin, agent, company or
     * department, so any other value makes those branches do nothing.
     */
    private String role;
    /**
     * Reset to 10 on each refresh and raised by 10 on each load-more.
     */
    private int limit;
    /**
     * Id of the company picked in the company popup. inilist sends nothing while it is null.
     */
    private String companyId;
    /**
     * One field serves whichever popup was opened last, agent list or company list. Each open
     * replaces it, and the item callbacks dismiss whatever it holds when the item is tapped.
     */
    private PopupWindow popupWindow_home_enterprise;
    /**
     * These three popup views are reassigned every time the company popup opens. The
     * CompanyList_Bean branch of onSuccess fills them and listens on them, so a company reply is
     * only handled after that popup has been opened at least once.
     */
    private RecyclerView recyc_recyc_home_enterprise;
    private EditText department_et_filter;
    private ImageView department_et_filter_dlete_ima;

    @Override
    protected void startCoding() {
    }

    /**
     * Sets up the department list, the search field, the upload manager and the refresh behaviour.
     * It also requests an upload token and uses the role to decide whether the agent picker is
     * shown.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Department_AdminActivity.this);
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);

        Text_Search_Utils.textChangedListener(et_department, et_department_dlete_ima);
        QNUtil qnUtil = new QNUtil();
        uploadManager = qnUtil.setUploadManager();
        Map<String, Object> maptoken = new HashMap<>();
        // The reply comes back to onSuccess as QNTokenBena and only sets token.
        mPresenter.startgetInfoHavaToken("/api/appOrganization/image/uploadToken", QNTokenBena.class, maptoken, "");
        // The header height starts at 0, so the automatic refresh shows no header. The refresh
        // listener raises it to 66 once a refresh runs.
        refreshLayout.setHeaderHeight(0);
        refreshLayout.autoRefresh();
        refreshLayout.setRefreshHeader(new ClassicsHeader(Department_AdminActivity.this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(Department_AdminActivity.this));
        // A refresh resets limit to 10 and calls inilist. finishRefresh(500) closes the header
        // after 500 ms whether or not the reply has arrived.
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter()).setOnRefreshListener(refreshlayout -> {
            refreshLayout.setHeaderHeight(66);
            limit = 10;
            inilist();
            refreshlayout.finishRefresh(500);
        });
        // Each load-more raises limit by 10 and reloads, for example 10 after a refresh, then 20
        // and 30 after two pulls. finishLoadmore(500) closes the footer on the same fixed delay.
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            limit = limit + 10;
            inilist();
            refreshlayout.finishLoadmore(500);
        });
        role = SPUtils.getStringFromSP("role");//超级管理员，代理，企业，部门
        //根据身份增加代理选项
        if (role.equals("admin")) {
            // Only admin sees the agent card, because only admin must choose an agent before
            // choosing a company.
            card1_agency.setVisibility(View.VISIBLE);
        } else if (role.equals("agent") || role.equals("company") || role.equals("department")) {
            card1_agency.setVisibility(View.GONE);
        }

    }

    //请求部门列表
    private void inilist() {
        // An admin request needs both a company id and an agent id. The other three roles send the
        // company id with their stored user id instead. If a required id is missing, nothing is
        // sent, so a refresh before any company is picked leaves the list as it was.
        if (role.equals("admin")) {
            if (companyId != null && agentidvalue != null) {
                Map<String, Object> mapdepart = new HashMap<>();
                mapdepart.put("companyId", companyId);
                mapdepart.put("agentId", agentidvalue);
                // The DepartmentListBean reply is handled in onSuccess, which replaces the main
                // list's adapter.
                mPresenter.startpostInfoHava1("/api/appOrganization/department/list", DepartmentListBean.class, mapdepart, "");
            }
        } else if (role.equals("agent") || role.equals("company") || role.equals("department")) {
            if (companyId != null) {
                Map<String, Object> mapdepart = new HashMap<>();
                mapdepart.put("companyId", companyId);
                mapdepart.put("userId", SPUtils.getStringFromSP("userid"));
                mPresenter.startpostInfoHava1("/api/appOrganization/department/list", DepartmentListBean.class, mapdepart, "");
            }
        }
    }

    @Override
    protected int Layout() {
        return R.layout.activity_department_admin;
    }

    /**
     * Called through ButterKnife's OnClick for these five ids, and each case below handles one of
     * them.
     */
    @OnClick({R.id.gather_back, R.id.check_department, R.id.check_agency, R.id.et_filter_dlete_ima, R.id.black_add})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.gather_back:
                finish();
                break;
            case R.id.et_filter_dlete_ima:
                // Clears the filter field of the main screen. The popup's filter has its own clear
                // icon.
                et_department.setText("");
                break;
            case R.id.black_add:
                Intent intent = new Intent(Department_AdminActivity.this, DepartmentDetailActivity.class);
                // Opens the detail screen marked with intentype "新增". A row tap sends "详情" plus an
                // id instead. Request code 11 makes onActivityResult reload the list on return.
                intent.putExtra("intentype", "新增");
                startActivityForResult(intent, 11);
                break;
            case R.id.check_agency:
                // Asks for the agents tied to the stored user id. The FetchAgentBean reply in
                // onSuccess builds and shows the agent popup.
                Map<String, Object> map = new HashMap<>();
                map.put("userId", SPUtils.getStringFromSP("userid"));
                mPresenter.startgetInfoHavaToken("/api/appOrganization/agent/fetchAgent", FetchAgentBean.class, map, "");
                break;
            case R.id.check_department:
                //根据身份决定是否请求代理，将代理id回参数，否则直接查询企业列表
                if (role.equals("admin")) {
                    // An admin must pick an agent first. Otherwise a toast asks for one, and no
                    // popup or request is made.
                    if (agentidvalue != null) {
                        //请求企业列表
                        ScreenUtils.backgroundAlpha(0.5f, Department_AdminActivity.this);
                        LayoutInflater inflater1 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        View contentView1 = inflater1.inflate(R.layout.popuwindow_department_list, null, false);
                        // The last argument makes the popup focusable, so its filter field can
                        // take typing. Width and height are then both set to match parent.
                        popupWindow_home_enterprise = new PopupWindow(contentView1,
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        popupWindow_home_enterprise.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                        popupWindow_home_enterprise.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
                        // Stored in fields rather than locals because the later company reply
                        // fills this list and wires this filter field.
                        recyc_recyc_home_enterprise = contentView1.findViewById(R.id.recyc_home_enterprise);
                        department_et_filter = contentView1.findViewById(R.id.et_filter);
                        department_et_filter_dlete_ima = contentView1.findViewById(R.id.et_filter_dlete_ima);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Department_AdminActivity.this);
                        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
                        recyc_recyc_home_enterprise.setLayoutManager(linearLayoutManager);
                        Pop_Utils pop_utils = new Pop_Utils();
                        pop_utils.poplisten(popupWindow_home_enterprise, Department_AdminActivity.this);
                        pop_utils.setPopupDis(popupWindow_home_enterprise, contentView1, Department_AdminActivity.this);
                        View rootview = LayoutInflater.from(Department_AdminActivity.this).inflate(R.layout.popuwindow_department, null);
                        //1.pop对齐方式和显示在哪个view附近
                        popupWindow_home_enterprise.showAtLocation(rootview, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(Department_AdminActivity.this, 20), new Dp_Px_Util().Dp2Px(Department_AdminActivity.this, 170));
                        popupWindow_home_enterprise.setTouchable(true);
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("userId", SPUtils.getStringFromSP("userid"));
                        map1.put("agentId", agentidvalue);
                        // For an admin the company list is scoped by both user id and agent id.
                        // The reply fills recyc_recyc_home_enterprise in onSuccess.
                        mPresenter.startpostInfoHava1("/api/appOrganization/company/list", CompanyList_Bean.class, map1, "");
                    } else {
                        ToastUtils.showToast("请选择代理");
                    }
                    //请求企业
                } else if (role.equals("agent") || role.equals("company") || role.equals("department")) {
                    // The other three roles open the same company popup without any agent check,
                    // and their request carries only the user id.
                    ScreenUtils.backgroundAlpha(0.5f, Department_AdminActivity.this);
                    LayoutInflater inflater1 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View contentView1 = inflater1.inflate(R.layout.popuwindow_department_list, null, false);
                    popupWindow_home_enterprise = new PopupWindow(contentView1,
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow_home_enterprise.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                    popupWindow_home_enterprise.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
                    recyc_recyc_home_enterprise = contentView1.findViewById(R.id.recyc_home_enterprise);
                    department_et_filter = contentView1.findViewById(R.id.et_filter);
                    department_et_filter_dlete_ima = contentView1.findViewById(R.id.et_filter_dlete_ima);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Department_AdminActivity.this);
                    linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
                    recyc_recyc_home_enterprise.setLayoutManager(linearLayoutManager);
                    Pop_Utils pop_utils = new Pop_Utils();
                    pop_utils.poplisten(popupWindow_home_enterprise, Department_AdminActivity.this);
                    pop_utils.setPopupDis(popupWindow_home_enterprise, contentView1, Department_AdminActivity.this);
                    View rootview = LayoutInflater.from(Department_AdminActivity.this).inflate(R.layout.popuwindow_department, null);
                    //1.pop对齐方式和显示在哪个view附近
                    popupWindow_home_enterprise.showAtLocation(rootview, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(Department_AdminActivity.this, 20), new Dp_Px_Util().Dp2Px(Department_AdminActivity.this, 170));
                    popupWindow_home_enterprise.setTouchable(true);
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("userId", SPUtils.getStringFromSP("userid"));
                    // No agentId is sent here, matching the non-admin branches of inilist and of
                    // the company pick.
                    mPresenter.startpostInfoHava1("/api/appOrganization/company/list", CompanyList_Bean.class, map1, "");
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Each branch tests the reply's class, so the request that produced the reply decides
        // which branch runs.
        if (result instanceof QNTokenBena) {
            token = (((QNTokenBena) result).getData());
        }
        if (result instanceof FetchAgentBean) {
            // The agent reply opens its popup from popuwindow_enterprise_list, with a local
            // RecyclerView, because nothing later needs to reach that list.
            ScreenUtils.backgroundAlpha(0.5f, Department_AdminActivity.this);
            LayoutInflater inflater1 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View contentView1 = inflater1.inflate(R.layout.popuwindow_enterprise_list, null, false);
            popupWindow_home_enterprise = new PopupWindow(contentView1,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow_home_enterprise.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            popupWindow_home_enterprise.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            RecyclerView recyclerView = contentView1.findViewById(R.id.recyc_home_enterprise);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Department_AdminActivity.this);
            linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            Home_Enterprise_Adapter home_enterprise_adapter = new Home_Enterprise_Adapter(((FetchAgentBean) result).getData(), Department_AdminActivity.this);
            recyclerView.setAdapter(home_enterprise_adapter);
            // Picking an agent shows its label on check_agency, stores its value as agentidvalue
            // and closes the popup. The captured reply is indexed by the tapped position at click
            // time.
            home_enterprise_adapter.setDepartment_adapterCallBack(new Home_Enterprise_Adapter.Department_AdapterCallBack() {
                @Override
                public void onclick(int position) {
                    Department_AdminActivity.this.check_agency.setText(((FetchAgentBean) result).getData().get(position).getLabel());
                    agentidvalue = ((FetchAgentBean) result).getData().get(position).getValue();
                    // Rgb(1, 123, 255) is the same blue used for a picked company, marking the
                    // choice as made.
                    Department_AdminActivity.this.check_agency.setTextColor(Color.rgb(1, 123, 255));
                    popupWindow_home_enterprise.dismiss();
                }
            });
            Pop_Utils pop_utils = new Pop_Utils();
            pop_utils.poplisten(popupWindow_home_enterprise, Department_AdminActivity.this);
            pop_utils.setPopupDis(popupWindow_home_enterprise, contentView1, Department_AdminActivity.this);
            View rootview = LayoutInflater.from(Department_AdminActivity.this).inflate(R.layout.popuwindow_department, null);
            //1.pop对齐方式和显示在哪个view附近
            popupWindow_home_enterprise.showAtLocation(rootview, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(Department_AdminActivity.this, 20), new Dp_Px_Util().Dp2Px(Department_AdminActivity.this, 170));
            popupWindow_home_enterprise.setTouchable(true);
        }
        if (result instanceof CompanyList_Bean) {
            CompanyList_Bean companyList_bean = (CompanyList_Bean) result;
            // A reply with null data gets no new adapter, so the popup keeps its previous rows.
            // The filter wiring after this check still runs.
            if (companyList_bean.getData() != null) {
                CompanyLisetAdapter2QiYe companyLisetAdapter2QiYe = new CompanyLisetAdapter2QiYe(companyList_bean.getData().getList(), Department_AdminActivity.this);
                recyc_recyc_home_enterprise.setAdapter(companyLisetAdapter2QiYe);
                // Picking a company shows its name, closes the popup, stores its id in companyId
                // and at once requests that company's departments. The request adds agentId for an
                // admin and the stored user id for the other three roles.
                companyLisetAdapter2QiYe.setCompanyListCallBack(new CompanyLisetAdapter2QiYe.CompanyListCallBack() {
                    @Override
                    public void onClick(int position) {
                        Log.e("aaa", "部门的回参" + position);
                        Department_AdminActivity.this.check_department.setText(((CompanyList_Bean) result).getData().getList().get(position).getName());
                        check_department.setTextColor(Color.rgb(1, 123, 255));
                        popupWindow_home_enterprise.dismiss();
                        companyId = ((CompanyList_Bean) result).getData().getList().get(position).getId();
                        Map<String, Object> map = new HashMap<>();
                        map.put("companyId", companyId);
                        if (role.equals("admin")) {
                            map.put("agentId", agentidvalue);
                        } else if (role.equals("agent") || role.equals("company")) {
                            map.put("userId", SPUtils.getStringFromSP("userid"));
                        } else if (role.equals("department")) {
                            map.put("userId", SPUtils.getStringFromSP("userid"));
                        }
                        // Sent directly rather than through inilist, with the same role rules, so
                        // the list appears without waiting for a refresh.
                        mPresenter.startpostInfoHava1("/api/appOrganization/department/list", DepartmentListBean.class, map, "");

                    }
                });
            }
            // Runs on every company reply, including replies to searches.
            // setOnEditorActionListener replaces the previous listener instead of adding another
            // one.
            Text_Search_Utils.textChangedListener(department_et_filter, department_et_filter_dlete_ima);
            // Any editor action on the popup's filter re-requests companies with companyName set
            // to the typed text. An empty field sends an empty name. An admin with no agent gets
            // the toast instead.
            department_et_filter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (role.equals("admin")) {
                        if (agentidvalue != null) {
                            Map<String, Object> map1 = new HashMap<>();
                            map1.put("userId", SPUtils.getStringFromSP("userid"));
                            map1.put("agentId", agentidvalue);
                            map1.put("companyName", department_et_filter.getText().toString());
                            mPresenter.startpostInfoHava1("/api/appOrganization/company/list", CompanyList_Bean.class, map1, "");
                        } else {
                            ToastUtils.showToast("请选择代理");
                        }
                    } else if (role.equals("agent") || role.equals("company") || role.equals("department")) {
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("userId", SPUtils.getStringFromSP("userid"));
                        map1.put("companyName", department_et_filter.getText().toString());
                        mPresenter.startpostInfoHava1("/api/appOrganization/company/list", CompanyList_Bean.class, map1, "");
                    }
                    // Returning false reports the action as not consumed, so the default handling
                    // for it can still run.
                    return false;
                }
            });
        }
        // Each department reply builds a fresh adapter for the main list, whether it came from a
        // refresh, a load-more or a company pick.
        if (result instanceof DepartmentListBean) {
            DepartmentListBean departmentListBean = (DepartmentListBean) result;
            // getData() is null-checked here, like the company reply.
            if (departmentListBean.getData() != null && departmentListBean.getData().getList() != null) {
                DepartmentListAdapter departmentListAdapter = new DepartmentListAdapter(departmentListBean.getData().getList(), Department_AdminActivity.this);
                recyclerview.setAdapter(departmentListAdapter);
                departmentListAdapter.setCompanyListCallBack(new DepartmentListAdapter.CompanyListCallBack() {
                    @Override
                    public void onClick(int position) {
                        // A row tap opens the detail screen with intentype "详情", that row's id and
                        // its company name under the key "compancyname". Request code 11 makes the
                        // list reload on return.
                        Intent intent = new Intent(Department_AdminActivity.this, DepartmentDetailActivity.class);
                        intent.putExtra("intentype", "详情");
                        intent.putExtra("id", departmentListBean.getData().getList().get(position).getId());
                        intent.putExtra("compancyname", departmentListBean.getData().getList().get(position).getCompanyName());
                        startActivityForResult(intent, 11);
                    }
                });
            }
        }
    }

    /**
     * Does nothing on error, so a failed request leaves the lists, popups and fields as they were.
     */
    @Override
    public void onError(String errorString) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("aaa", "resultCode" + resultCode);
        // Reloads on any return with request code 11, whatever resultCode holds, including when
        // the detail screen was backed out of. inilist still sends nothing unless the needed ids
        // are set.
        if (requestCode == 11) {
            inilist();
        }
    }


}
