/*
 * Runs a department form in two modes: in 新增 it creates a department under a picked company, and
 * in 详情 it loads one department by id and updates its name. initView reads the mode from the
 * intent and the role from SPUtils. Taps on the agent and enterprise rows send list requests
 * through mPresenter. Every response comes back to onSuccess, which tells them apart by bean type.
 * An agent pick fills agency_value, which an admin must have before the company list can be
 * fetched, and a company pick fills compancy_id. Submitting posts an add or an update, and a
 * code-200 reply closes the screen.
 */
package com.github.welvorix.ui.department;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.github.welvorix.adapter.Home_Enterprise_Adapter;
import com.github.welvorix.bean.CompanyList_Bean;
import com.github.welvorix.bean.DepartmentAddBean;
import com.github.welvorix.bean.DepartmentDetail_Bean;
import com.github.welvorix.bean.FetchAgentBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.Dp_Px_Util;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.Text_Search_Utils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DepartmentDetailActivity extends BaseActivity22 {

    @BindView(R.id.agent_tv)
    TextView agent_tv;
    /**
     * Company name passed in the 详情 intent. It is shown in enterprise_name_tv when the department
     * detail arrives.
     */
    private String compancyname;

    @BindView(R.id.department_btn_false)
    Button department_btn_false;

    @BindView(R.id.department_btn_true)
    Button department_btn_true;
    private EditText department_et_filter;
    private ImageView department_et_filter_dlete_ima;

    @BindView(R.id.department_name_et)
    EditText department_name_et;

    @BindView(R.id.enterprise_name_tv)
    TextView enterprise_name_tv;

    @BindView(R.id.gather_back)
    ImageView gather_back;

    @BindView(R.id.ll_agent)
    LinearLayout ll_agent;
    /**
     * Company picker popup. It is rebuilt on each accepted enterprise tap and dismissed by the
     * company list callback.
     */
    private PopupWindow popupWindow_compancy;
    private PopupWindow popupWindow_department_agent;
    /**
     * List inside the company popup. It is assigned when that popup is built, and onSuccess later
     * gives it the adapter from the company list response.
     */
    private RecyclerView recyc_recyc_home_enterprise;

    @BindView(R.id.title_tv)
    TextView title_tv;
    /**
     * Time in milliseconds of the last accepted submit tap. Starting at 0 lets the first tap
     * through.
     */
    private long time = 0;
    /**
     * Read in initView from SPUtils. Every branch of onClick and of the filter listener compares
     * against it.
     */
    private String role;
    private String intentype;
    /**
     * Value of the agent chosen in the agent popup. It stays null until a pick, which blocks
     * admins from opening or filtering the company list.
     */
    private String agency_value;
    /**
     * Id of the company chosen in the company popup. It is sent as companyId when a department is
     * added.
     */
    private String compancy_id;
    /**
     * Department id from the 详情 intent. It is used both to fetch the department and to update it.
     */
    private String id;

    @Override
    protected void startCoding() {
    }

    @Override
    protected int Layout() {
        return R.layout.activity_department_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only 新增 and 详情 set a title or load data; any other value does neither.
        this.intentype = getIntent().getStringExtra("intentype");
        if (this.intentype.equals("新增")) {
            this.title_tv.setText("部门管理新增");
        } else if (this.intentype.equals("详情")) {
            // In this mode a tap on the enterprise field only shows the 不可修改 toast.
            this.enterprise_name_tv.setTextColor(Color.rgb(150, 150, 150));
            // In 详情 mode the agent row is hidden and the existing department is loaded by id.
            this.ll_agent.setVisibility(View.GONE);
            this.id = getIntent().getStringExtra("id");
            this.compancyname = getIntent().getStringExtra("compancyname");
            Map<String, Object> departmentParams = new HashMap<>();
            departmentParams.put("departmentId", this.id);
            // The reply reaches onSuccess as DepartmentDetail_Bean and fills the name field there.
            this.mPresenter.startgetInfoHavaToken("/api/appOrganization/department/fetchDepartmentById", DepartmentDetail_Bean.class, departmentParams, "");
        }
        // This runs after the intent branch. For admin it shows the agent row again, even in 详情
        // mode.
        this.role = SPUtils.getStringFromSP("role");
        // Any role other than admin, agent or company, such as department, leaves ll_agent as the
        // intent branch set it.
        if (this.role.equals("admin")) {
            this.ll_agent.setVisibility(View.VISIBLE);
        } else if (this.role.equals("agent") || this.role.equals("company")) {
            this.ll_agent.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.gather_back, R.id.department_btn_false, R.id.department_btn_true, R.id.enterprise_name_tv, R.id.agent_tv})
    public void onClick(View view) {
        // One handler serves all five bound views. The submit case checks role first, then mode,
        // then each field.
        switch (view.getId()) {
            case R.id.agent_tv:
                // Asks for the agent list of the logged-in user. The agent popup opens in
                // onSuccess once the list arrives, not here.
                Map<String, Object> agentParams = new HashMap<>();
                agentParams.put("userId", SPUtils.getStringFromSP("userid"));
                this.mPresenter.startgetInfoHavaToken("/api/appOrganization/agent/fetchAgent", FetchAgentBean.class, agentParams, "");
                break;
            case R.id.department_btn_false:
                finish();
                break;
            case R.id.department_btn_true:
                // Ignore repeated taps within three seconds
                if (new Date().getTime() - this.time > 3000) {
                    // The stamp is taken before validation, so a tap stopped by an empty-field
                    // toast still starts a new window. Example: after a tap accepted at 10000 ms,
                    // a tap at 11500 is refused (1500 ≤ 3000) and leaves time at 10000, while a
                    // tap at 13001 passes.
                    this.time = new Date().getTime();
                    if (this.role.equals("admin")) {
                        // Admin add checks agent, enterprise and name in that order, and only the
                        // first empty field gets a toast.
                        if (this.intentype.equals("新增")) {
                            if (this.agent_tv.getText().toString().isEmpty()) {
                                ToastUtils.showToast("代理商不可以为空");
                                break;
                            } else if (this.enterprise_name_tv.getText().toString().isEmpty()) {
                                ToastUtils.showToast("企业不可以为空");
                                return;
                            } else if (this.department_name_et.getText().toString().isEmpty()) {
                                ToastUtils.showToast("部门名称不可以为空");
                                return;
                            } else {
                                Map<String, Object> addParams = new HashMap<>();
                                // compancy_id and agency_value are set only by the popup picks,
                                // which also fill the two texts checked above.
                                addParams.put("companyId", this.compancy_id);
                                addParams.put("agentId", this.agency_value);
                                addParams.put("name", this.department_name_et.getText().toString());
                                // A DepartmentAddBean with code 200 later shows a toast and closes
                                // the screen in onSuccess.
                                this.mPresenter.startpostInfoHava1("/api/appOrganization/department/add", DepartmentAddBean.class, addParams, "");
                                break;
                            }
                        } else if (this.intentype.equals("详情")) {
                            if (this.department_name_et.getText().toString().isEmpty()) {
                                ToastUtils.showToast("部门名称不可以为空");
                                return;
                            }
                            // Update sends only the new name and the department id from the
                            // intent; company and agent are not sent.
                            Map<String, Object> updateParams = new HashMap<>();
                            updateParams.put("name", this.department_name_et.getText().toString());
                            updateParams.put("id", this.id);
                            this.mPresenter.startpostInfoHava1("/api/appOrganization/department/update", DepartmentAddBean.class, updateParams, "");
                            break;
                        }
                    } else if (this.role.equals("agent") || this.role.equals("company") || this.role.equals("department")) {
                        if (this.intentype.equals("新增")) {
                            if (this.enterprise_name_tv.getText().toString().isEmpty()) {
                                ToastUtils.showToast("企业不可以为空");
                                break;
                            } else if (this.department_name_et.getText().toString().isEmpty()) {
                                ToastUtils.showToast("部门名称不可以为空");
                                return;
                            } else {
                                Map<String, Object> addParams = new HashMap<>();
                                addParams.put("companyId", this.compancy_id);
                                // Non-admin users send their own stored user id as agentId instead
                                // of a picked agent.
                                addParams.put("agentId", SPUtils.getStringFromSP("userid"));
                                addParams.put("name", this.department_name_et.getText().toString());
                                this.mPresenter.startpostInfoHava1("/api/appOrganization/department/add", DepartmentAddBean.class, addParams, "");
                                break;
                            }
                        } else if (this.intentype.equals("详情")) {
                            if (this.department_name_et.getText().toString().isEmpty()) {
                                ToastUtils.showToast("部门名称不可以为空");
                                return;
                            }
                            Map<String, Object> updateParams = new HashMap<>();
                            updateParams.put("name", this.department_name_et.getText().toString());
                            updateParams.put("id", this.id);
                            this.mPresenter.startpostInfoHava1("/api/appOrganization/department/update", DepartmentAddBean.class, updateParams, "");
                            break;
                        }
                    }
                } else {
                    // Shown for any tap within three seconds of the last accepted one; time is not
                    // updated here.
                    ToastUtils.showToast("正在执行,请不要重复点击");
                    break;
                }
                break;
            case R.id.enterprise_name_tv:
                // The company popup opens only in 新增 mode. An admin must also have picked an
                // agent, because agency_value filters the company list.
                if (this.role.equals("admin")) {
                    if (this.intentype.equals("新增")) {
                        if (this.agency_value != null) {
                            ScreenUtils.backgroundAlpha(0.5f, this);
                            View popupView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popuwindow_department_list, null, false);
                            // The popup is created focusable so the filter field can take key
                            // input. The MATCH_PARENT size set next makes it fill the screen,
                            // overriding the wrap height given here.
                            this.popupWindow_compancy = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                            this.popupWindow_compancy.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                            this.popupWindow_compancy.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                            // These views are kept in fields because onSuccess fills the list and
                            // hooks the filter field when the company list arrives.
                            this.recyc_recyc_home_enterprise = popupView.findViewById(R.id.recyc_home_enterprise);
                            this.department_et_filter = popupView.findViewById(R.id.et_filter);
                            this.department_et_filter_dlete_ima = popupView.findViewById(R.id.et_filter_dlete_ima);
                            Text_Search_Utils.textChangedListener(this.department_et_filter, this.department_et_filter_dlete_ima);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            this.recyc_recyc_home_enterprise.setLayoutManager(linearLayoutManager);
                            Pop_Utils pop_Utils = new Pop_Utils();
                            pop_Utils.poplisten(this.popupWindow_compancy, this);
                            pop_Utils.setPopupDis(this.popupWindow_compancy, popupView, this);
                            View anchorView = LayoutInflater.from(this).inflate(R.layout.popuwindow_department, null);
                            // With no gravity the popup is placed by the pixel offsets converted
                            // from 20 dp and 170 dp.
                            this.popupWindow_compancy.showAtLocation(anchorView, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(this, 20.0f), new Dp_Px_Util().Dp2Px(this, 170.0f));
                            this.popupWindow_compancy.setTouchable(true);
                            // The list is requested after the popup is shown, so the popup stays
                            // empty until onSuccess sets the adapter.
                            Map<String, Object> companyListParams = new HashMap<>();
                            companyListParams.put("userId", SPUtils.getStringFromSP("userid"));
                            companyListParams.put("agentId", this.agency_value);
                            this.mPresenter.startpostInfoHava1("/api/appOrganization/company/list", CompanyList_Bean.class, companyListParams, "");
                            break;
                        } else {
                            ToastUtils.showToast("请选择代理");
                            return;
                        }
                    } else {
                        ToastUtils.showToast("不可修改");
                        return;
                    }
                } else if (this.role.equals("agent") || this.role.equals("company")) {
                    // Agent and company users get the same popup, but their company request
                    // carries no agentId.
                    if (this.intentype.equals("新增")) {
                        ScreenUtils.backgroundAlpha(0.5f, this);
                        View popupView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popuwindow_department_list, null, false);
                        this.popupWindow_compancy = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        this.popupWindow_compancy.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        this.popupWindow_compancy.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                        this.recyc_recyc_home_enterprise = popupView.findViewById(R.id.recyc_home_enterprise);
                        this.department_et_filter = popupView.findViewById(R.id.et_filter);
                        this.department_et_filter_dlete_ima = popupView.findViewById(R.id.et_filter_dlete_ima);
                        Text_Search_Utils.textChangedListener(this.department_et_filter, this.department_et_filter_dlete_ima);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        this.recyc_recyc_home_enterprise.setLayoutManager(linearLayoutManager);
                        Pop_Utils pop_Utils = new Pop_Utils();
                        pop_Utils.poplisten(this.popupWindow_compancy, this);
                        pop_Utils.setPopupDis(this.popupWindow_compancy, popupView, this);
                        View anchorView = LayoutInflater.from(this).inflate(R.layout.popuwindow_department, null);
                        this.popupWindow_compancy.showAtLocation(anchorView, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(this, 20.0f), new Dp_Px_Util().Dp2Px(this, 170.0f));
                        this.popupWindow_compancy.setTouchable(true);
                        Map<String, Object> companyListParams = new HashMap<>();
                        companyListParams.put("userId", SPUtils.getStringFromSP("userid"));
                        this.mPresenter.startpostInfoHava1("/api/appOrganization/company/list", CompanyList_Bean.class, companyListParams, "");
                        break;
                    } else {
                        ToastUtils.showToast("不可修改");
                        return;
                    }
                }
                break;
            case R.id.gather_back:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(final Object o) {
        // Each bean type is checked in turn, and each branch handles the reply to one kind of
        // request sent from this screen.
        if (o instanceof FetchAgentBean) {
            ScreenUtils.backgroundAlpha(0.5f, this);
            View popupView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popuwindow_enterprise_list, null, false);
            // The agent popup is built from the reply, so it appears only after the agent list has
            // arrived.
            this.popupWindow_department_agent = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            this.popupWindow_department_agent.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.popupWindow_department_agent.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            RecyclerView recyclerView = popupView.findViewById(R.id.recyc_home_enterprise);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            Home_Enterprise_Adapter home_Enterprise_Adapter = new Home_Enterprise_Adapter(((FetchAgentBean) o).getData(), this);
            recyclerView.setAdapter(home_Enterprise_Adapter);
            home_Enterprise_Adapter.setDepartment_adapterCallBack(new Home_Enterprise_Adapter.Department_AdapterCallBack() {
                @Override
                public void onclick(int i) {
                    // i indexes the same data list the adapter was given, so the label shown and
                    // the value stored come from one agent entry.
                    DepartmentDetailActivity.this.agent_tv.setText(((FetchAgentBean) o).getData().get(i).getLabel());
                    DepartmentDetailActivity.this.agency_value = ((FetchAgentBean) o).getData().get(i).getValue();
                    DepartmentDetailActivity.this.popupWindow_department_agent.dismiss();
                }
            });
            Pop_Utils pop_Utils = new Pop_Utils();
            pop_Utils.poplisten(this.popupWindow_department_agent, this);
            pop_Utils.setPopupDis(this.popupWindow_department_agent, popupView, this);
            View anchorView = LayoutInflater.from(this).inflate(R.layout.popuwindow_department, null);
            this.popupWindow_department_agent.showAtLocation(anchorView, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(this, 20.0f), new Dp_Px_Util().Dp2Px(this, 170.0f));
            this.popupWindow_department_agent.setTouchable(true);
        }
        if (o instanceof CompanyList_Bean) {
            CompanyList_Bean companyList_Bean = (CompanyList_Bean) o;
            // With null data no adapter is set and the popup keeps its earlier list. The filter
            // listener below is still attached.
            if (companyList_Bean.getData() != null) {
                CompanyLisetAdapter2QiYe companyLisetAdapter2QiYe = new CompanyLisetAdapter2QiYe(companyList_Bean.getData().getList(), this);
                this.recyc_recyc_home_enterprise.setAdapter(companyLisetAdapter2QiYe);
                companyLisetAdapter2QiYe.setCompanyListCallBack(new CompanyLisetAdapter2QiYe.CompanyListCallBack() {
                    @Override
                    public void onClick(int i) {
                        DepartmentDetailActivity.this.enterprise_name_tv.setText(((CompanyList_Bean) o).getData().getList().get(i).getName());
                        DepartmentDetailActivity.this.compancy_id = ((CompanyList_Bean) o).getData().getList().get(i).getId();
                        // The shown company name and compancy_id always change together, and the
                        // pick closes the popup.
                        DepartmentDetailActivity.this.popupWindow_compancy.dismiss();
                    }
                });
            }
            // The listener is set again on every list reply and replaces the earlier one on the
            // same field. It needs department_et_filter, which is assigned only when the company
            // popup is built.
            this.department_et_filter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // An editor action sends the company list request again with the filter text
                    // as companyName, under the same role and mode rules as the enterprise tap.
                    if (DepartmentDetailActivity.this.role.equals("admin")) {
                        if (DepartmentDetailActivity.this.intentype.equals("新增")) {
                            if (DepartmentDetailActivity.this.agency_value != null) {
                                Map<String, Object> companyListParams = new HashMap<>();
                                companyListParams.put("userId", SPUtils.getStringFromSP("userid"));
                                companyListParams.put("agentId", DepartmentDetailActivity.this.agency_value);
                                companyListParams.put("companyName", DepartmentDetailActivity.this.department_et_filter.getText().toString());
                                DepartmentDetailActivity.this.mPresenter.startpostInfoHava1("/api/appOrganization/company/list", CompanyList_Bean.class, companyListParams, "");
                            } else {
                                ToastUtils.showToast("请选择代理");
                            }
                        } else {
                            ToastUtils.showToast("不可修改");
                        }
                    } else if (DepartmentDetailActivity.this.role.equals("agent") || DepartmentDetailActivity.this.role.equals("company")) {
                        if (DepartmentDetailActivity.this.intentype.equals("新增")) {
                            Map<String, Object> companyListParams = new HashMap<>();
                            companyListParams.put("userId", SPUtils.getStringFromSP("userid"));
                            companyListParams.put("companyName", DepartmentDetailActivity.this.department_et_filter.getText().toString());
                            DepartmentDetailActivity.this.mPresenter.startpostInfoHava1("/api/appOrganization/company/list", CompanyList_Bean.class, companyListParams, "");
                        } else {
                            ToastUtils.showToast("不可修改");
                        }
                    }
                    // Returning false also leaves the action to the editor's default handling.
                    return false;
                }
            });
        }
        if (o instanceof DepartmentAddBean) {
            DepartmentAddBean departmentAddBean = (DepartmentAddBean) o;
            // Only code 200 counts as success; any other code leaves the screen open with no
            // message.
            if (departmentAddBean.getCode().intValue() == 200) {
                ToastUtils.showToast("操作成功");
                finish();
            }
        }
        if (o instanceof DepartmentDetail_Bean) {
            DepartmentDetail_Bean.DataDTO data = ((DepartmentDetail_Bean) o).getData();
            // The company name comes from the intent extra, and only the department name is read
            // from the reply.
            this.enterprise_name_tv.setText(this.compancyname);
            this.department_name_et.setText(data.getName());
        }
    }

    @Override
    public void onError(String str) {
    }
}
