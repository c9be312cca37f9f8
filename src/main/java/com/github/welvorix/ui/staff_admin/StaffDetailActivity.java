/*
 * Runs a form screen that creates or edits one staff account, choosing its mode from the
 * "intentype" intent extra and which rows can be seen or edited from the "role" value read through
 * SPUtils. Each picker (agent, company, department, card type) sends a request through mPresenter,
 * and onSuccess branches on the bean class of the reply to fill a popup list. Picking a row writes
 * its label into a TextView and its id into a field such as agentId, companyId or departmentId.
 * These ids form a chain: choosing an agent clears company and department, choosing a company
 * clears department, and the department list needs a companyId first. The confirm button checks
 * the visible texts and posts an add or an update request, and the screen closes when the reply
 * code is 200.
 */
package com.github.welvorix.ui.staff_admin;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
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

import com.bumptech.glide.Glide;
import com.github.welvorix.adapter.CardTypeAdapter;
import com.github.welvorix.adapter.CompanyLisetAdapter2QiYe;
import com.github.welvorix.adapter.DepartmentLisetAdapter;
import com.github.welvorix.adapter.Home_Enterprise_Adapter;
import com.github.welvorix.adapter.MonthAdapter;
import com.github.welvorix.adapter.UserTypeAdapter;
import com.github.welvorix.bean.CardType_Bean;
import com.github.welvorix.bean.CompanyList_Bean;
import com.github.welvorix.bean.DepartmentListBean;
import com.github.welvorix.bean.FetchAgentBean;
import com.github.welvorix.bean.MonthBean;
import com.github.welvorix.bean.StaffAddBean;
import com.github.welvorix.bean.StaffDetailBean;
import com.github.welvorix.bean.UserTypeBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.Dp_Px_Util;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.Text_Search_Utils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import soup.neumorphism.NeumorphTextView;

/**
 * All form state lives in this activity's fields. A popup's selection callback and the submit code
 * in onClick share it without passing it around, so a picker must set both the visible text and
 * the matching id field.
 */
public class StaffDetailActivity extends BaseActivity22 {

    /**
     * These views are injected by ButterKnife from the layout that Layout() returns; the
     * staff_name binding sits on the same line as gather_back and is bound the same way.
     */
    @BindView(R.id.gather_back)
    ImageView gather_back;  @BindView(R.id.staff_name)
    EditText staff_name;
    @BindView(R.id.staff_user)
    EditText staff_user;
    @BindView(R.id.staff_compancy)
    TextView staff_compancy;
    @BindView(R.id.staff_department)
    TextView staff_department;
    @BindView(R.id.staff_card_type)
    TextView staff_card_type;
    @BindView(R.id.staff_user_type)
    TextView staff_user_type;
    /**
     * Works as an on/off switch: the image shown (sw_true or sw_false) mirrors staffStatus, and
     * the detail reply and the staff_status click both change the two together.
     */
    @BindView(R.id.staff_status)
    ImageView staff_status;
    @BindView(R.id.ll_password)
    LinearLayout ll_password;
    @BindView(R.id.ll_month)
    LinearLayout ll_month;
    @BindView(R.id.ll_day)
    LinearLayout ll_day;
    /**
     * Holds a month count picked from the list_mon popup, such as "6". At submit it is parsed with
     * Integer.parseInt and sent as invalidateDateIncrease, but only when it is not empty.
     */
    @BindView(R.id.staff_montn_topup)
    TextView staff_montn_topup;
    /**
     * Holds a typed day count that InputFilterMinMax limits to the range 0 to 31. At submit it is
     * sent as invalidateDayIncrease when not empty.
     */
    @BindView(R.id.staff_day_topup)
    EditText staff_day_topup;
    /**
     * Filled from the detail reply and shown only in "详情" mode. The update request sends back
     * whatever text it holds under "password".
     */
    @BindView(R.id.staff_password)
    TextView staff_password;
    @BindView(R.id.staff_createtime)
    TextView staff_createtime;
    @BindView(R.id.staff_endtime)
    TextView staff_endtime;
    @BindView(R.id.staff_btn_true)
    Button staff_btn_true;
    @BindView(R.id.staff_btn_false)
    Button staff_btn_false;
    /**
     * Shows the label of the agent picked from the FetchAgentBean popup. Its text is checked for
     * emptiness only in the admin "新增" submit path.
     */
    @BindView(R.id.staff_agent)
    TextView staff_agent;
    /**
     * Either "新增" (add) or "详情" (detail/edit), read from the intent in initView. Every mode branch
     * compares against these two literals, so any other value matches no branch and leaves the
     * layout defaults in place.
     */
    private String intentype;
    /**
     * User id passed in by the caller, sent once as "userId" to fetch the existing record in "详情"
     * mode.
     */
    private String id;
    private String account;
    @BindView(R.id.ll_agent)
    LinearLayout ll_agent;
    @BindView(butterknife.R.id.title)
    NeumorphTextView title;

    /**
     * Fixed choices for the staff role popup: each entry pairs a display name with the role code
     * ("normal" or "company") that ends up in user_type_Id and is sent as "role".
     */
    List<UserTypeBean> list = new ArrayList<>();
    private PopupWindow popupWindow_user_type;
    /**
     * Month choices for the top-up popup; the second value of each entry ("1", "2", "3", "6",
     * "12") is the text written into staff_montn_topup.
     */
    List<MonthBean> list_mon = new ArrayList<>();
    private PopupWindow popupWindow_mon_num;
    private ThreadPoolExecutor threadPoolExecutor;
    /**
     * Sent as "enable" on add and update. It starts false, so a new staff account is submitted as
     * disabled unless the switch is tapped first.
     */
    private boolean staffStatus = false;
    /**
     * Id of the chosen company. A null value means no company is chosen, and the department picker
     * refuses to open until it is set.
     */
    private String companyId;
    /**
     * Id of the chosen department. It is reset to null whenever the company or the agent changes,
     * because a department belongs to a company.
     */
    private String departmentId;
    /**
     * Card type id. It comes from the detail reply or from the card popup, where it is taken from
     * the item's label rather than its value.
     */
    private String card_type_Id;
    private String user_type_Id;
    /**
     * Login role from SPUtils: "admin", "agent" or "company". Each permission branch in this class
     * compares against these three literals, and any other value gets none of the branches.
     */
    private String role;
    /**
     * Server id of the record being edited, copied from the detail reply. The update request sends
     * it as "id"; it stays null in "新增" mode, where it is not sent.
     */
    private String user_id;
    private Integer daynum;
    private String sday;

    /**
     * Sets up the screen in a fixed order: the role choices, then the mode-specific layout
     * (starting the detail fetch in "详情" mode), then the day-field filter and month choices, and
     * last the role-based visibility. The detail reply arrives asynchronously in onSuccess and can
     * overwrite fields after this method returns.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        list.add(new UserTypeBean("员工", "normal"));
        list.add(new UserTypeBean("企业管理员", "company"));
        // The extra must be present, since equals is called on it directly.
        intentype = getIntent().getStringExtra("intentype");
        // A new account has no stored password yet, so the password row is hidden when adding.
        if (intentype.equals("新增")) {
            title.setText("员工新增");
            ll_password.setVisibility(View.GONE);
        } else if (intentype.equals("详情")) {
            // The company text is greyed because the company pickers and the company search both
            // refuse changes in "详情" mode.
            staff_compancy.setTextColor(Color.rgb(150,150,150));
            ll_agent.setVisibility(View.GONE);
            ll_password.setVisibility(View.VISIBLE);
            id = getIntent().getStringExtra("id");
            account = getIntent().getStringExtra("account");
            Map<String, Object> params = new HashMap<>();
            params.put("userId", id);
            // Starts the load of the existing record. Its StaffDetailBean reply fills the form
            // fields and the id fields that the later update request sends back.
            mPresenter.startgetInfoHavaToken("/api/appOrganization/user/fetchUserById", StaffDetailBean.class, params, "");

        }
        // A number-only keyboard, combined with the filter below, keeps this field to plain digits
        // within the range.
        staff_day_topup.setInputType(InputType.TYPE_CLASS_NUMBER);
        staff_day_topup.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Bounds the day count inclusively. For example, with "3" already typed, typing "1" forms
        // "31" and is kept, while typing "5" forms "35", is over 31, and is dropped, leaving "3".
        staff_day_topup.setFilters(new InputFilter[]{new InputFilterMinMax(0, 31)});

        list_mon.add(new MonthBean("一个月", "1"));
        list_mon.add(new MonthBean("两个月", "2"));
        list_mon.add(new MonthBean("三个月", "3"));
        list_mon.add(new MonthBean("六个月", "6"));
        list_mon.add(new MonthBean("十二个月", "12"));
        // Read from shared preferences on each screen start, so a change of login takes effect the
        // next time the screen opens.
        role = SPUtils.getStringFromSP("role");
        // Only an admin adding a new account sees the agent row. An admin editing an account keeps
        // the agent id that the detail reply supplies.
        if (role.equals("admin")) {
            if (intentype.equals("详情")) {
                ll_agent.setVisibility(View.GONE);
            } else if (intentype.equals("新增")) {
                ll_agent.setVisibility(View.VISIBLE);
            }
        } else if (role.equals("agent")) {
            ll_agent.setVisibility(View.GONE);
        } else if (role.equals("company")) {
            ll_agent.setVisibility(View.GONE);
            if (intentype.equals("详情")) {
                ll_day.setVisibility(View.GONE);
                ll_month.setVisibility(View.GONE);
                staff_user.setFocusable(false);
                staff_user.setFocusableInTouchMode(false);
                staff_user.setTextColor(Color.rgb(150,150,150));
                staff_user_type.setTextColor(Color.rgb(150,150,150));
                staff_card_type.setTextColor(Color.rgb(150,150,150));
            }
        }

    }

    @Override
    protected int Layout() {
        return R.layout.activity_staff_detail;
    }

    @Override
    protected void startCoding() {
    }

    /**
     * Receives replies of several bean types and picks the handling with instanceof checks. These
     * are separate if blocks rather than else-if, but each reply object has one class, so it
     * enters at most one block.
     */
    @Override
    public void onSuccess(Object data) {
        // An agent-list reply builds a new popup each time. Selecting a row fills staff_agent and
        // agentId, which the admin company lookup and the admin department lookup then need.
        if (data instanceof FetchAgentBean) {
            // Dims the screen behind the popup to half opacity, as every picker on this screen
            // does before showing.
            ScreenUtils.backgroundAlpha(0.5f, this);

            View showView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popuwindow_enterprise_list, null, false);
            // The last constructor argument makes the popup focusable, so it takes key and touch
            // focus while open; width and height are then both set to fill the parent.
            popupWindow_agent = new PopupWindow(showView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow_agent.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow_agent.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            RecyclerView recyc_home_enterprise = showView.findViewById(R.id.recyc_home_enterprise);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyc_home_enterprise.setLayoutManager(linearLayoutManager);

            // The adapter is given the reply's list directly, and the click callback indexes into
            // that same list, so positions line up with the rows shown.
            Home_Enterprise_Adapter home_enterprise_adapter = new Home_Enterprise_Adapter(((FetchAgentBean) data).getData(), this);
            recyc_home_enterprise.setAdapter(home_enterprise_adapter);

            home_enterprise_adapter.setDepartment_adapterCallBack(new Home_Enterprise_Adapter.Department_AdapterCallBack() {
                @Override
                public void onclick(int position) {
                    // Agent items use getLabel for the shown name and getValue for the id stored
                    // in agentId.
                    staff_agent.setText(((FetchAgentBean) data).getData().get(position).getLabel());
                    agentId = ((FetchAgentBean) data).getData().get(position).getValue();
                    popupWindow_agent.dismiss();
                }
            });
            // The same Pop_Utils pair of calls is applied to every popup on this screen, with the
            // popup and its content view passed in.
            Pop_Utils pop_utils = new Pop_Utils();
            pop_utils.poplisten(popupWindow_agent, this);
            pop_utils.setPopupDis(popupWindow_agent, showView, this);
            View rootview = LayoutInflater.from(this).inflate(R.layout.popuwindow_department, null);
            // The popup is placed with no gravity at offsets of 20 dp from the left and 170 dp
            // from the top, each converted through Dp2Px. Every picker uses these same offsets.
            popupWindow_agent.showAtLocation(rootview, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(this, 20), new Dp_Px_Util().Dp2Px(this, 170));
            popupWindow_agent.setTouchable(true);


        }
        // A company-list reply fills a popup that onClick already opened. It relies on the company
        // click having set popupWindow_compancy, recyc_recyc_home_enterprise, department_et_filter
        // and department_et_filter_dlete_ima, because this block only fills the list and wires the
        // search box.
        if (data instanceof CompanyList_Bean) {

            CompanyList_Bean companyList_bean = (CompanyList_Bean) data;
            // With null data the list keeps its current adapter, which is empty on first open, but
            // the search wiring below still runs.
            if (companyList_bean.getData() !=null) {
                CompanyLisetAdapter2QiYe companyAdapter = new CompanyLisetAdapter2QiYe(companyList_bean.getData().getList(), this);
                recyc_recyc_home_enterprise.setAdapter(companyAdapter);
                companyAdapter.setCompanyListCallBack(new CompanyLisetAdapter2QiYe.CompanyListCallBack() {
                    @Override
                    public void onClick(int position) {
                        // Choosing a company stores its name and id and closes the popup; the
                        // department was already cleared when the popup opened.
                        staff_compancy.setText(((CompanyList_Bean) data).getData().getList().get(position).getName());
                        popupWindow_compancy.dismiss();
                        companyId = ((CompanyList_Bean) data).getData().getList().get(position).getId();

                    }
                });

            }
            // Text_Search_Utils.textChangedListener is attached once per filter EditText. A search
            // reply reuses the same popup and EditText, so this check stops a second listener from
            // being added to it. A newly opened popup has a new EditText and gets its own
            // listener.
            if (filterListenedField != department_et_filter) {
                Text_Search_Utils.textChangedListener(department_et_filter,department_et_filter_dlete_ima);
                filterListenedField = department_et_filter;
            }
            // setOnEditorActionListener replaces any earlier listener, so resetting it on every
            // reply leaves exactly one. The IME action repeats the company-list request with the
            // typed text as "companyName", and the reply lands in this same block and swaps the
            // adapter.
            department_et_filter.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override

                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Mirrors the company click rules: no changes in "详情" mode, the department is
                    // cleared before a new search, and an admin must have picked an agent because
                    // agentId is sent.
                    if (role.equals("admin")) {
                        if (intentype.equals("详情")) {
                            ToastUtils.showToast("不可以修改企业");
                        } else {
                            staff_department.setText("");
                            staff_department.setHint("请选择部门");
                            staff_department.setTextColor(Color.rgb(0, 0, 0));
                            departmentId = null;
                            if (agentId != null) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("userId", SPUtils.getStringFromSP("userid"));
                                params.put("agentId", agentId);
                                params.put("companyName",department_et_filter.getText().toString());

                                mPresenter.startpostInfoHava1("/api/appOrganization/company/list", CompanyList_Bean.class, params, "");

                            } else {
                                ToastUtils.showToast("请选择代理");
                            }
                        }
                    } else if (role.equals("agent") || role.equals("company")) {
                        if (intentype.equals("详情")) {
                            ToastUtils.showToast("不可以修改企业");
                        } else {
                            staff_department.setText("");
                            staff_department.setHint("请选择部门");
                            staff_department.setTextColor(Color.rgb(0, 0, 0));
                            departmentId = null;
                            Map<String, Object> params = new HashMap<>();
                            params.put("userId", SPUtils.getStringFromSP("userid"));
                            params.put("companyName",department_et_filter.getText().toString());
                            // Agent and company roles search without an agentId, sending only
                            // their own userid and the filter text.
                            mPresenter.startpostInfoHava1("/api/appOrganization/company/list", CompanyList_Bean.class, params, "");

                        }
                    }

                    // Returning false leaves the keyboard's default handling of the action in
                    // place.
                    return false;

                }

            });

        }
        // A department-list reply builds and shows a fresh popup. The department click sends this
        // request only after checking that companyId is set.
        if (data instanceof DepartmentListBean) {
            ScreenUtils.backgroundAlpha(0.5f, this);

            View showView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popuwindow_enterprise_list, null, false);
            popupWindow_department = new PopupWindow(showView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow_department.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow_department.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            RecyclerView recyc_home_enterprise = showView.findViewById(R.id.recyc_home_enterprise);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyc_home_enterprise.setLayoutManager(linearLayoutManager);
            // With null data no adapter is set, and the popup still opens with an empty list.
            if (((DepartmentListBean) data).getData() != null) {
                DepartmentLisetAdapter companyAdapter = new DepartmentLisetAdapter(((DepartmentListBean) data).getData().getList(), this);
                recyc_home_enterprise.setAdapter(companyAdapter);
                companyAdapter.setCompanyListCallBack(new DepartmentLisetAdapter.CompanyListCallBack() {
                    @Override
                    public void onClick(int position) {
                        // The department name goes to the screen and its id to departmentId, which
                        // add and update send.
                        staff_department.setText(((DepartmentListBean) data).getData().getList().get(position).getName());
                        departmentId = ((DepartmentListBean) data).getData().getList().get(position).getId();
                        popupWindow_department.dismiss();
                    }
                });

            }


            Pop_Utils pop_utils = new Pop_Utils();
            pop_utils.poplisten(popupWindow_department, this);
            pop_utils.setPopupDis(popupWindow_department, showView, this);
            View rootview = LayoutInflater.from(this).inflate(R.layout.popuwindow_department, null);
            popupWindow_department.showAtLocation(rootview, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(this, 20), new Dp_Px_Util().Dp2Px(this, 170));
            popupWindow_department.setTouchable(true);
        }

        // The card list is requested for every role, but a company administrator gets a refusal
        // toast here and no popup, which keeps the card type fixed for that role.
        if (data instanceof CardType_Bean) {
            if (role.equals("company")) {
                ToastUtils.showToast("企业管理员不可以修改卡的品牌");
            } else {
                ScreenUtils.backgroundAlpha(0.5f, this);

                View showView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popuwindow_enterprise_list, null, false);
                popupWindow_card_check = new PopupWindow(showView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow_card_check.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow_card_check.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                RecyclerView recyc_home_enterprise = showView.findViewById(R.id.recyc_home_enterprise);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyc_home_enterprise.setLayoutManager(linearLayoutManager);

                if (((CardType_Bean) data).getData() != null) {
                    CardTypeAdapter companyAdapter = new CardTypeAdapter(((CardType_Bean) data).getData(), this);
                    recyc_home_enterprise.setAdapter(companyAdapter);
                    companyAdapter.setCompanyListCallBack(new CardTypeAdapter.CompanyListCallBack() {
                        @Override
                        public void onClick(int position) {
                            // Card items are the reverse of agent items: getValue supplies the
                            // shown name and getLabel supplies the id stored in card_type_Id.
                            staff_card_type.setText(((CardType_Bean) data).getData().get(position).getValue());
                            card_type_Id = ((CardType_Bean) data).getData().get(position).getLabel();
                            popupWindow_card_check.dismiss();
                        }
                    });

                }


                Pop_Utils pop_utils = new Pop_Utils();
                pop_utils.poplisten(popupWindow_card_check, this);
                pop_utils.setPopupDis(popupWindow_card_check, showView, this);
                View rootview = LayoutInflater.from(this).inflate(R.layout.popuwindow_department, null);
                popupWindow_card_check.showAtLocation(rootview, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(this, 20), new Dp_Px_Util().Dp2Px(this, 170));
                popupWindow_card_check.setTouchable(true);
            }
        }
        // Both the add and the update requests expect this bean. A code of 200 shows a success
        // toast and closes the screen; any other code shows the server's message and keeps the
        // form so it can be corrected and sent again.
        if (data instanceof StaffAddBean) {
            StaffAddBean staffAddBean = (StaffAddBean) data;
            if (staffAddBean.getCode() == 200) {
                ToastUtils.showToast("操作成功");
                finish();
            } else {
                ToastUtils.showToast(staffAddBean.getMessage());
            }
        }
        // Copies the loaded record into both the visible fields and the id fields. An update then
        // resends unchanged values under the same ids even when the user edits nothing.
        if (data instanceof StaffDetailBean) {
            StaffDetailBean staffDetailBean = (StaffDetailBean) data;

            if (staffDetailBean.getData() != null) {
                StaffDetailBean.DataDTO dataDTO = staffDetailBean.getData();
                user_id = dataDTO.getId();
                staff_name.setText(dataDTO.getName());
                staff_user.setText(dataDTO.getAccount());
                staff_compancy.setText(dataDTO.getCompanyName());
                agentId = dataDTO.getAgentId();
                companyId = dataDTO.getCompanyId();
                staff_department.setText(dataDTO.getDepartmentName());
                departmentId = dataDTO.getDepartmentId();
                staff_card_type.setText(dataDTO.getCardName());
                card_type_Id = dataDTO.getCardsId();
                // Only the roles "normal" and "company" get a display name from the two user-type
                // choices. user_type_Id is set from the raw role either way, so an unknown role
                // leaves the text empty, and submit then stops at the empty-role check.
                if (dataDTO.getRole().equals("normal")) {
                    staff_user_type.setText("员工");
                } else if (dataDTO.getRole().equals("company")) {
                    staff_user_type.setText("企业管理员");
                }
                user_type_Id = dataDTO.getRole();

                // The enable flag sets both the switch image and staffStatus, so the next tap on
                // staff_status flips from the loaded state.
                if (dataDTO.getEnable()) {
                    Glide.with(this)
                            .load(R.drawable.sw_true)
                            .into(staff_status);
                    staffStatus = true;
                } else {
                    Glide.with(this)
                            .load(R.drawable.sw_false)
                            .into(staff_status);
                    staffStatus = false;
                }
                staff_password.setText(dataDTO.getPassword());
                if (dataDTO.getCreateDate() != null) {
                    // The create date is turned into a string by concatenation, and the first ten
                    // characters are kept. For text shaped like yyyy-MM-dd HH:mm:ss this leaves
                    // only the yyyy-MM-dd part.
                    staff_createtime.setText((dataDTO.getCreateDate() + "").substring(0, 10));
                }
                if (dataDTO.getInvalidateDate() != null) {
                    staff_endtime.setText(dataDTO.getInvalidateDate().substring(0, 10));

                }

            }
        }
    }

    private PopupWindow popupWindow_card_check;

    @Override
    public void onError(String msg) {
        // Failed requests show only the message. No popup or field is changed, so a picker whose
        // request failed simply does not open.
        ToastUtils.showToast(msg);

    }

    /**
     * Created in the company click branch and read by the CompanyList_Bean reply, which fills it
     * and dismisses it on selection.
     */
    private PopupWindow popupWindow_compancy;
    /**
     * The list view inside the current company popup. It is replaced each time that popup opens,
     * and the company reply attaches its adapter here.
     */
    private RecyclerView recyc_recyc_home_enterprise;

    private PopupWindow popupWindow_department;

    // 限制输入的数字在 min 与 max 之间
    public class InputFilterMinMax implements InputFilter {
        /**
         * Inclusive bounds. Their order does not matter because isInRange accepts either order.
         */
        private float min, max;

        public InputFilterMinMax(float min, float max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Parses the bounds with Float.valueOf, so text that is not a number throws
         * NumberFormatException from the constructor.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Float.valueOf(min);
            this.max = Float.valueOf(max);
        }

        // source 即将添加的字符, 可为 String 或 SpannableStringBuilder
        // start及end 代表source的范围, 刚输入时为(0,1)
        // dest 以存在字符
        // dstart, dend 代表source在dest中的位置
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning null keeps the edit as typed; returning "" replaces the inserted text with
            // nothing. For a deletion the source is already empty, so "" still lets it through.
            // For example, deleting the only digit forms "", which fails to parse and falls to the
            // final return "", and the field ends up empty.
            try {
                // 1. 当第一个字符为小数点时, 直接输入0与小数点
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }

                // 2. 限制小数点最多输入两位
                if (dest.toString().contains(".")) {   // 该判断很重要!!!! 判断小数点后的数字
                    // The kept substring includes the dot, so a length of 3 means two digits
                    // already follow it. For example, with "1.25" the index is 1 and the substring
                    // is ".25", so any further insertion is refused wherever the cursor is.
                    int index = dest.toString().indexOf(".");
                    String decimal = dest.toString().substring(index);
                    if (decimal.length() == 3) {
                        return "";
                    }
                }

                // 3. 进行大小判断
                float input = Float.valueOf(dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()).toString());
                if (isInRange(min, max, input))
                    return null;
            } catch (Exception nfe) {}
            return "";
        }

        /**
         * Checks c against the closed interval between a and b in either order; with a = 0 and b =
         * 31, the values 0 and 31 pass and 31.5 fails.
         */
        private boolean isInRange(float a, float b, float c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * Time of the last accepted confirm tap in milliseconds. Starting at 0 lets the first tap
     * through.
     */
    private long time = 0;

    @OnClick({R.id.gather_back, R.id.staff_department, R.id.staff_montn_topup, R.id.staff_status, R.id.staff_user_type,
            R.id.staff_btn_true, R.id.staff_btn_false, R.id.staff_card_type, R.id.staff_compancy,R.id.staff_agent})

    public void onClick(View view) {
        // Dispatches every bound click. Most pickers only send a request here and build their
        // popup in onSuccess; the company picker opens its popup first and lets the reply fill it.
        switch (view.getId()) {
            // A new agent makes the current company and department invalid, so both texts and ids
            // are cleared before the agent list is requested. Dismissing the agent popup without a
            // choice leaves them empty.
            case R.id.staff_agent: {
                staff_compancy.setText("");
                staff_department.setText("");
                staff_compancy.setHint("请选择企业");
                staff_department.setHint("请选择部门");
                staff_compancy.setTextColor(Color.rgb(0,0,0));
                staff_department.setTextColor(Color.rgb(0,0,0));
                companyId = null;
                    departmentId = null;
                    Map<String, Object> params = new HashMap<>();
                    params.put("userId", SPUtils.getStringFromSP("userid"));
                    mPresenter.startgetInfoHavaToken("/api/appOrganization/agent/fetchAgent", FetchAgentBean.class, params, "");

                break;
            }
            // Opens the company popup at once with an empty list, keeps references to its list
            // view and search box for the reply, and only then requests the companies.
            case R.id.staff_compancy:
                if (role.equals("admin")) {
                    if (intentype.equals("详情")) {
                        ToastUtils.showToast("不可以修改企业");
                    } else {
                        staff_department.setText("");
                        staff_department.setHint("请选择部门");
                        staff_department.setTextColor(Color.rgb(0, 0, 0));
                        departmentId = null;
                        // An admin's company lookup is scoped by agentId, so without a chosen
                        // agent the popup is not opened and a prompt is shown.
                        if (agentId != null) {
                            ScreenUtils.backgroundAlpha(0.5f, this);

                            View showView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popuwindow_department_list, null, false);
                            popupWindow_compancy = new PopupWindow(showView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                            popupWindow_compancy.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                            popupWindow_compancy.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                            recyc_recyc_home_enterprise = showView.findViewById(R.id.recyc_home_enterprise);
                            department_et_filter=showView.findViewById(R.id.et_filter);
                            department_et_filter_dlete_ima=showView.findViewById(R.id.et_filter_dlete_ima);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyc_recyc_home_enterprise.setLayoutManager(linearLayoutManager);


                            Pop_Utils pop_utils = new Pop_Utils();
                            pop_utils.poplisten(popupWindow_compancy, this);
                            pop_utils.setPopupDis(popupWindow_compancy, showView, this);
                            View rootview = LayoutInflater.from(this).inflate(R.layout.popuwindow_department, null);
                            popupWindow_compancy.showAtLocation(rootview, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(this, 20), new Dp_Px_Util().Dp2Px(this, 170));
                            popupWindow_compancy.setTouchable(true);
                            Map<String, Object> params2 = new HashMap<>();
                            params2.put("userId", SPUtils.getStringFromSP("userid"));
                            params2.put("agentId", agentId);
                            // Sent after the popup is shown, so the CompanyList_Bean reply finds
                            // popupWindow_compancy and recyc_recyc_home_enterprise already set.
                            mPresenter.startpostInfoHava1("/api/appOrganization/company/list", CompanyList_Bean.class, params2, "");
                        } else {
                            ToastUtils.showToast("请选择代理");
                        }

                    }
                } else if (role.equals("agent") || role.equals("company")) {
                    // For agent and company roles the company is locked in "详情" mode, and no
                    // agentId is needed to list companies.
                    if (intentype.equals("详情")) {
                        ToastUtils.showToast("不可以修改企业");
                    } else {
                        ScreenUtils.backgroundAlpha(0.5f, this);

                        View showView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popuwindow_department_list, null, false);
                        popupWindow_compancy = new PopupWindow(showView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        popupWindow_compancy.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        popupWindow_compancy.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                        recyc_recyc_home_enterprise = showView.findViewById(R.id.recyc_home_enterprise);
                        department_et_filter=showView.findViewById(R.id.et_filter);
                        department_et_filter_dlete_ima=showView.findViewById(R.id.et_filter_dlete_ima);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyc_recyc_home_enterprise.setLayoutManager(linearLayoutManager);


                        Pop_Utils pop_utils = new Pop_Utils();
                        pop_utils.poplisten(popupWindow_compancy, this);
                        pop_utils.setPopupDis(popupWindow_compancy, showView, this);
                        View rootview = LayoutInflater.from(this).inflate(R.layout.popuwindow_department, null);
                        popupWindow_compancy.showAtLocation(rootview, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(this, 20), new Dp_Px_Util().Dp2Px(this, 170));
                        popupWindow_compancy.setTouchable(true);
                        // The department is cleared here after the popup is shown; in the admin
                        // branch it is cleared before. Either way departmentId is null before a
                        // new company can be chosen.
                        staff_department.setText("");
                        staff_department.setHint("请选择部门");
                        staff_department.setTextColor(Color.rgb(0, 0, 0));
                        departmentId = null;
                        Map<String, Object> params2 = new HashMap<>();
                        params2.put("userId", SPUtils.getStringFromSP("userid"));
                        mPresenter.startpostInfoHava1("/api/appOrganization/company/list", CompanyList_Bean.class, params2, "");
                    }
                }
                break;

            case R.id.staff_card_type:
                // Requests the card list with empty parameters; the role check for a company
                // administrator happens when the reply arrives.
                mPresenter.startgetInfoHavaToken("/api/appOrganization/cards", CardType_Bean.class, new HashMap<>(), "");
                break;

            case R.id.staff_btn_false:
                finish();
                break;
            // Debounces submission: time is updated before validation, so any tap within 3000 ms
            // of the last accepted one is refused. For example, taps at t, t + 2000 and t + 3500
            // give a submit, a "do not click again" toast, and a submit.
            case R.id.staff_btn_true:
                // 3 秒内防止重复提交
                if ((new Date().getTime()) - time > 3000) {
                    time = (new Date().getTime());
                    // Validation checks the displayed texts, not the id fields, and stops at the
                    // first empty one with its own toast; only when every check passes is a
                    // request sent.
                    if (role.equals("admin")) {
                        if (intentype.equals("详情")) {
                            if (staff_name.getText().toString().isEmpty()) {
                                ToastUtils.showToast("姓名不可以为空");
                            } else if (staff_user.getText().toString().isEmpty()) {
                                ToastUtils.showToast("账号不可以为空");
                            } else if (staff_compancy.getText().toString().isEmpty()) {
                                ToastUtils.showToast("企业不可以为空");
                            } else if (staff_department.getText().toString().isEmpty()) {
                                ToastUtils.showToast("部门不可以为空");
                            } else if (staff_card_type.getText().toString().isEmpty()) {
                                ToastUtils.showToast("卡种不可以为空");
                            } else if (staff_user_type.getText().toString().isEmpty()) {
                                ToastUtils.showToast("员工角色不可以为空");
                            } else {
                                Map<String, Object> params = new HashMap<>();
                                params.put("userId", SPUtils.getStringFromSP("userid"));
                                // The update names the record by user_id from the detail reply and
                                // also sends the shown password and the current enable state.
                                params.put("id", user_id);
                                params.put("name", staff_name.getText().toString());
                                params.put("account", staff_user.getText().toString());
                                params.put("companyId", companyId);
                                params.put("departmentId", departmentId);
                                params.put("cardsId", card_type_Id);
                                params.put("role", user_type_Id);
                                params.put("password", staff_password.getText().toString());
                                params.put("enable", staffStatus);
                                if(!staff_montn_topup.getText().toString().isEmpty()){
                                    // The month text is only ever set from list_mon, so it holds
                                    // one of "1", "2", "3", "6" or "12" and parses as an int.
                                    params.put("invalidateDateIncrease",Integer.parseInt(staff_montn_topup.getText().toString()));

                                }
                                if(!staff_day_topup.getText().toString().isEmpty()){
                                    // The day text is limited to 0 to 31 by InputFilterMinMax, so
                                    // the parsed value stays within that range.
                                    params.put("invalidateDayIncrease",Integer.parseInt(staff_day_topup.getText().toString()));

                                }

                                mPresenter.startpostInfoHava1("/api/appOrganization/user/update", StaffAddBean.class, params, "");

                            }
                        } else if (intentype.equals("新增")) {
                            if (staff_name.getText().toString().isEmpty()) {
                                ToastUtils.showToast("姓名不可以为空");
                            } else if (staff_user.getText().toString().isEmpty()) {
                                ToastUtils.showToast("账号不可以为空");
                            } else if (staff_agent.getText().toString().isEmpty()) {
                                ToastUtils.showToast("代理商不可以为空");
                            }else if (staff_compancy.getText().toString().isEmpty()) {
                                ToastUtils.showToast("企业不可以为空");
                            } else if (staff_department.getText().toString().isEmpty()) {
                                ToastUtils.showToast("部门不可以为空");
                            } else if (staff_card_type.getText().toString().isEmpty()) {
                                ToastUtils.showToast("卡种不可以为空");
                            } else if (staff_user_type.getText().toString().isEmpty()) {
                                ToastUtils.showToast("员工角色不可以为空");
                            } else {
                                Map<String, Object> params = new HashMap<>();
                                params.put("userId", SPUtils.getStringFromSP("userid"));
                                params.put("name", staff_name.getText().toString());
                                params.put("account", staff_user.getText().toString());
                                params.put("companyId", companyId);
                                params.put("departmentId", departmentId);
                                params.put("cardsId", card_type_Id);
                                params.put("role", user_type_Id);
                                params.put("enable", staffStatus);
                                if(!staff_montn_topup.getText().toString().isEmpty()){
                                    params.put("invalidateDateIncrease",Integer.parseInt(staff_montn_topup.getText().toString()));

                                }
                                if(!staff_day_topup.getText().toString().isEmpty()){
                                    params.put("invalidateDayIncrease",Integer.parseInt(staff_day_topup.getText().toString()));

                                }

                                mPresenter.startpostInfoHava1("/api/appOrganization/user/add", StaffAddBean.class, params, "");

                            }
                        }

                    }
                    else if (role.equals("agent") || role.equals("company")) {
                        if (intentype.equals("详情")) {
                            if (staff_name.getText().toString().isEmpty()) {
                                ToastUtils.showToast("姓名不可以为空");
                            } else if (staff_user.getText().toString().isEmpty()) {
                                ToastUtils.showToast("账号不可以为空");
                            } else if (staff_compancy.getText().toString().isEmpty()) {
                                ToastUtils.showToast("企业不可以为空");
                            } else if (staff_department.getText().toString().isEmpty()) {
                                ToastUtils.showToast("部门不可以为空");
                            } else if (staff_card_type.getText().toString().isEmpty()) {
                                ToastUtils.showToast("卡种不可以为空");
                            } else if (staff_user_type.getText().toString().isEmpty()) {
                                ToastUtils.showToast("员工角色不可以为空");
                            } else {
                                Map<String, Object> params = new HashMap<>();
                                params.put("userId", SPUtils.getStringFromSP("userid"));
                                params.put("id", user_id);
                                params.put("name", staff_name.getText().toString());
                                params.put("account", staff_user.getText().toString());
                                params.put("companyId", companyId);
                                params.put("departmentId", departmentId);
                                params.put("cardsId", card_type_Id);
                                params.put("role", user_type_Id);
                                params.put("password", staff_password.getText().toString());
                                params.put("enable", staffStatus);
                                if(!staff_montn_topup.getText().toString().isEmpty()){
                                    params.put("invalidateDateIncrease",Integer.parseInt(staff_montn_topup.getText().toString()));

                                }
                                if(!staff_day_topup.getText().toString().isEmpty()){
                                    params.put("invalidateDayIncrease",Integer.parseInt(staff_day_topup.getText().toString()));

                                }

                                mPresenter.startpostInfoHava1("/api/appOrganization/user/update", StaffAddBean.class, params, "");

                            }
                        } else if (intentype.equals("新增")) {
                            if (staff_name.getText().toString().isEmpty()) {
                                ToastUtils.showToast("姓名不可以为空");
                            } else if (staff_user.getText().toString().isEmpty()) {
                                ToastUtils.showToast("账号不可以为空");
                            } else if (staff_compancy.getText().toString().isEmpty()) {
                                ToastUtils.showToast("企业不可以为空");
                            } else if (staff_department.getText().toString().isEmpty()) {
                                ToastUtils.showToast("部门不可以为空");
                            } else if (staff_card_type.getText().toString().isEmpty()) {
                                ToastUtils.showToast("卡种不可以为空");
                            } else if (staff_user_type.getText().toString().isEmpty()) {
                                ToastUtils.showToast("员工角色不可以为空");
                            } else {
                                Map<String, Object> params = new HashMap<>();
                                params.put("userId", SPUtils.getStringFromSP("userid"));
                                params.put("name", staff_name.getText().toString());
                                params.put("account", staff_user.getText().toString());
                                params.put("companyId", companyId);
                                params.put("departmentId", departmentId);
                                params.put("cardsId", card_type_Id);
                                params.put("role", user_type_Id);
                                params.put("enable", staffStatus);
                                if(!staff_montn_topup.getText().toString().isEmpty()){
                                    params.put("invalidateDateIncrease",Integer.parseInt(staff_montn_topup.getText().toString()));

                                }
                                if(!staff_day_topup.getText().toString().isEmpty()){
                                    params.put("invalidateDayIncrease",Integer.parseInt(staff_day_topup.getText().toString()));

                                }

                                mPresenter.startpostInfoHava1("/api/appOrganization/user/add", StaffAddBean.class, params, "");

                            }
                        }

                    }
                }
                else {
                    ToastUtils.showToast("正在执行,请不要重复点击");
                }

                break;
            // A company administrator cannot change a staff role: a toast is shown and the text is
            // greyed, and no popup opens.
            case R.id.staff_user_type:
                if (role.equals("company")) {
                    ToastUtils.showToast("企业管理员不能修改员工角色");
                    staff_user_type.setTextColor(Color.rgb(150, 150, 150));
                } else {
                    ScreenUtils.backgroundAlpha(0.5f, this);
                    View showView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popuwindow_enterprise_list, null, false);
                    popupWindow_user_type = new PopupWindow(showView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow_user_type.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow_user_type.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                    RecyclerView recyc_home_enterprise = showView.findViewById(R.id.recyc_home_enterprise);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyc_home_enterprise.setLayoutManager(linearLayoutManager);

                    UserTypeAdapter userTypeAdapter = new UserTypeAdapter(list, this);
                    recyc_home_enterprise.setAdapter(userTypeAdapter);

                    // A pick sets both the display name and the role code from the same list
                    // entry, so the text and user_type_Id stay paired.
                    userTypeAdapter.setCompanyListCallBack(new UserTypeAdapter.CompanyListCallBack() {
                        @Override
                        public void onClick(int position) {
                            staff_user_type.setText(list.get(position).getName());
                            user_type_Id = list.get(position).getType();
                            popupWindow_user_type.dismiss();
                        }
                    });
                    Pop_Utils pop_utils = new Pop_Utils();
                    pop_utils.poplisten(popupWindow_user_type, this);
                    pop_utils.setPopupDis(popupWindow_user_type, showView, this);
                    View rootview = LayoutInflater.from(this).inflate(R.layout.popuwindow_department, null);
                    popupWindow_user_type.showAtLocation(rootview, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(this, 20), new Dp_Px_Util().Dp2Px(this, 170));
                    popupWindow_user_type.setTouchable(true);
                }
                break;
            // Tapping flips staffStatus and swaps the switch image to match; a company
            // administrator gets a toast and the state stays as it is.
            case R.id.staff_status:
                if (role.equals("company")) {
                    ToastUtils.showToast("企业管理员不能修改");
                } else {
                    if (staffStatus) {
                        Glide.with(this)
                                .load(R.drawable.sw_false)
                                .into(staff_status);
                        staffStatus = false;
                    } else {
                        Glide.with(this)
                                .load(R.drawable.sw_true)
                                .into(staff_status);
                        staffStatus = true;
                    }
                }
                break;
            // Opens the month popup built from list_mon. A pick writes the entry's number text,
            // such as "6", into staff_montn_topup, which submit later parses to 6.
            case R.id.staff_montn_topup:
                ScreenUtils.backgroundAlpha(0.5f, this);

                View showView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popuwindow_enterprise_list, null, false);
                popupWindow_mon_num = new PopupWindow(showView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow_mon_num.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow_mon_num.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                RecyclerView recyc_home_enterprise = showView.findViewById(R.id.recyc_home_enterprise);
                LinearLayoutManager linearLayoutManager_mon = new LinearLayoutManager(this);
                linearLayoutManager_mon.setOrientation(LinearLayoutManager.VERTICAL);
                recyc_home_enterprise.setLayoutManager(linearLayoutManager_mon);

                MonthAdapter monthAdapter = new MonthAdapter(list_mon, this);
                recyc_home_enterprise.setAdapter(monthAdapter);

                monthAdapter.setCompanyListCallBack(new MonthAdapter.CompanyListCallBack() {
                    @Override
                    public void onClick(int position) {

                        staff_montn_topup.setText(list_mon.get(position).getNum());
                        popupWindow_mon_num.dismiss();

                    }
                });
                Pop_Utils pop_utils = new Pop_Utils();
                pop_utils.poplisten(popupWindow_mon_num, this);
                pop_utils.setPopupDis(popupWindow_mon_num, showView, this);
                View rootview = LayoutInflater.from(this).inflate(R.layout.popuwindow_department, null);
                popupWindow_mon_num.showAtLocation(rootview, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(this, 20), new Dp_Px_Util().Dp2Px(this, 170));

                popupWindow_mon_num.setTouchable(true);


                break;
            // The department list needs a chosen company. An admin sends the chosen agentId, while
            // agent and company roles send their own userid under "agentId".
            case R.id.staff_department:
                if(role.equals("admin")){
                    if(companyId==null){
                        ToastUtils.showToast("请选择企业");
                    }
                    else {
                        Map<String, Object> params2 = new HashMap<>();
                        params2.put("companyId", companyId);
                        params2.put("agentId", agentId);
                        mPresenter.startpostInfoHava1("/api/appOrganization/department/list", DepartmentListBean.class, params2, "");}

                }
                else if(role.equals("agent") || role.equals("company")){
                    if(companyId==null){
                        ToastUtils.showToast("请选择企业");
                    }
                    else {
                        Map<String, Object> params2 = new HashMap<>();
                        params2.put("companyId", companyId);
                        params2.put("agentId", SPUtils.getStringFromSP("userid"));
                        mPresenter.startpostInfoHava1("/api/appOrganization/department/list", DepartmentListBean.class, params2, "");}

                }

                break;
            // Closes the screen without saving, the same as the cancel button.
            case R.id.gather_back:
                finish();
                break;
        }
    }
    /**
     * The search box inside the current company popup, set each time that popup opens and read by
     * the company-list reply and its editor-action listener.
     */
    private EditText department_et_filter;
    private ImageView department_et_filter_dlete_ima;
    /**
     * Remembers which filter EditText already has the Text_Search_Utils listener, so repeated
     * company replies do not attach it twice.
     */
    private EditText filterListenedField;

    /**
     * Chosen or loaded agent id. The admin company lookup and the admin department lookup send it,
     * and picking a new agent replaces it.
     */
    private String agentId;
    /**
     * Created anew on each agent-list reply, and dismissed by its row callback once an agent is
     * picked.
     */
    private PopupWindow popupWindow_agent;

}
