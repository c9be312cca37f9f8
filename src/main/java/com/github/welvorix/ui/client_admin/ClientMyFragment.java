package com.github.welvorix.ui.client_admin;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.welvorix.adapter.All_Staff_Adapter;
import com.github.welvorix.adapter.CustomerListAdapter;
import com.github.welvorix.adapter.UserTypeAdapter;
import com.github.welvorix.bean.All_Staff_Bean;
import com.github.welvorix.bean.CustomerListBean;
import com.github.welvorix.bean.Customer_Delete_Bean;
import com.github.welvorix.bean.GetCustomerReleaseBean;
import com.github.welvorix.bean.GetCustomerScheduleBean;
import com.github.welvorix.bean.UserTypeBean;
import com.github.welvorix.bean.page.PageStatusEvent;
import com.github.welvorix.dialog.CRMBottomSheetDialog;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseFragment22;
import com.github.welvorix.utils.ColorUtil;
import com.github.welvorix.utils.Dp_Px_Util;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.PopupWindowUtils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.Text_Search_Utils;
import com.github.welvorix.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.dalnovel.phone.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user's intention customers (the company's or the department's for those roles): stage tabs,
 * search by number, name, remark or follow-up staff, a date filter sheet, paging by pull. A row opens
 * the customer's detail screen; its release button sends the customer to the public pool.
 */
public class ClientMyFragment extends BaseFragment22 {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.customer_add)
    ImageView customer_add;
    @BindView(R.id.client_num)
    TextView client_num;
    @BindView(R.id.no_ima)
    ImageView no_ima;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    @BindView(R.id.et_customer_list_dlete_ima)
    ImageView et_customer_list_dlete_ima;
    @BindView(R.id.et_customer_list)
    EditText et_customer_list;
    @BindView(R.id.seach_type_text)
    TextView seach_type_text;
    @BindView(R.id.iv_search_filter)
    ImageView iv_search_filter;

    private List<GetCustomerScheduleBean.DataDTO> data_schedule_top;
    List<UserTypeBean> list_type = new ArrayList<>();
    List<String> list_release = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();
    private PopupWindow popupWindow, popupWindow_crm_seach_type, popupWindow_all_staff;
    private CRMBottomSheetDialog crmBottomSheetDialog;
    /** Stage index sent as "schedule"; 0 is the "全部" tab. */
    int status = 0;
    private int pageSize = 10;
    private String scheduleName = "";
    private String normalNameId = "";
    private String startTime = "";
    private String endTime = "";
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

    @Override
    protected int Layout() {
        return R.layout.fragment_client_my;
    }

    @Override
    protected void startCoding() {

    }

    @Override
    protected void initView(View view) {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SPUtils.getStringFromSP("companyId"));
        mPresenter.startgetInofHava("/api/customize/getCustomerSchedule", GetCustomerScheduleBean.class, map);
        mPresenter.startgetInofHava("/api/customize/getCustomerRelease", GetCustomerReleaseBean.class, map);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        Text_Search_Utils.textChangedListener(et_customer_list, et_customer_list_dlete_ima);
        et_customer_list.setOnEditorActionListener((v, actionId, event) -> {
            inilist();
            return false;
        });
        // In the staff search the field is not typed in: a tap opens the staff list.
        et_customer_list.setOnClickListener(v -> {
            if (seach_type_text.getText().toString().equals("按跟进员工搜索")) {
                iniStaff();
            }
        });
        iniList();

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter()).setOnRefreshListener(refreshlayout -> {
            pageSize = 10;
            inilist();
            refreshlayout.finishRefresh(500);
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            pageSize += 10;
            inilist();
            refreshlayout.finishLoadmore(500);
        });
        inilist();
    }

    /** Search types; staff search only for the roles that see other people's customers. */
    private void iniList() {
        list_type.clear();
        list_type.add(new UserTypeBean("按号码搜索", ""));
        list_type.add(new UserTypeBean("按姓名搜索", ""));
        list_type.add(new UserTypeBean("按备注搜索", ""));
        if (SPUtils.getStringFromSP("role").equals("company") || SPUtils.getStringFromSP("role").equals("department")) {
            list_type.add(new UserTypeBean("按跟进员工搜索", ""));
        }
    }

    /**
     * Page 1 with the current pageSize; the search is sent only with text in the field, the date
     * range only once the filter sheet has set it.
     */
    void inilist() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        map.put("companyId", SPUtils.getStringFromSP("companyId"));
        map.put("schedule", status);
        map.put("pageIndex", 1);
        map.put("pageSize", pageSize);
        if (!et_customer_list.getText().toString().isEmpty()) {
            if (seach_type_text.getText().toString().equals("按号码搜索")) {
                map.put("type", 1);
                map.put("conditions", et_customer_list.getText().toString());
            } else if (seach_type_text.getText().toString().equals("按姓名搜索")) {
                map.put("type", 2);
                map.put("conditions", et_customer_list.getText().toString());
            } else if (seach_type_text.getText().toString().equals("按备注搜索")) {
                map.put("type", 3);
                map.put("conditions", et_customer_list.getText().toString());
            } else if (seach_type_text.getText().toString().equals("按跟进员工搜索") && !normalNameId.isEmpty()) {
                map.put("normalId", normalNameId);
            }
        }
        if (!startTime.isEmpty()) {
            map.put("startTime", startTime);
            map.put("endTime", endTime);
        }
        mPresenter.startpostInfoHava1("/api/intentionCustomer/list", CustomerListBean.class, map, "");
    }

    @OnClick({R.id.seach_type_text, R.id.iv_search_filter, R.id.et_customer_list_dlete_ima, R.id.customer_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.customer_add:
                Intent intent_add = new Intent(getActivity(), Client_Admin_Add_Activity.class);
                intent_add.putExtra("name", "");
                intent_add.putExtra("phonenumber", "");
                intent_add.putExtra("remark", "");
                intent_add.putExtra("intenttype", "新增");
                intent_add.putExtra("crm_type", "手动添加");
                startActivityForResult(intent_add, 11);
                break;
            case R.id.et_customer_list_dlete_ima:
                et_customer_list.setText("");
                normalNameId = "";
                inilist();
                break;
            case R.id.iv_search_filter:
                if (crmBottomSheetDialog == null) {
                    crmBottomSheetDialog = new CRMBottomSheetDialog(getActivity());
                    // The list filters by date only; the remind state belongs to return visits.
                    crmBottomSheetDialog.hideFollowState();
                    crmBottomSheetDialog.setOnSelectionListener(new CRMBottomSheetDialog.OnSelectionListener() {
                        @Override
                        public void onSelected(Date created_time_start, Date created_time_end, Integer remindTag) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            if (created_time_start == null) {
                                startTime = "";
                                endTime = "";
                            } else {
                                // A single-day choice has no end: that day is the whole range.
                                startTime = sdf.format(created_time_start);
                                endTime = sdf.format(created_time_end == null ? created_time_start : created_time_end);
                            }
                            inilist();
                        }

                        @Override
                        public void onClearData() {
                            startTime = "";
                            endTime = "";
                            inilist();
                        }
                    });
                }
                crmBottomSheetDialog.show();
                break;
            case R.id.seach_type_text:
                ScreenUtils.backgroundAlpha(0.5f, getActivity());
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                View contexttext = inflater.inflate(R.layout.popuwindow_enterprise_list2, null, false);
                popupWindow_crm_seach_type = new PopupWindow(contexttext, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow_crm_seach_type.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow_crm_seach_type.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                RecyclerView recyclerView = contexttext.findViewById(R.id.recyc_home_enterprise);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                UserTypeAdapter typeAdapter = new UserTypeAdapter(list_type, getActivity());
                recyclerView.setAdapter(typeAdapter);
                typeAdapter.setCompanyListCallBack(index -> {
                    String name = list_type.get(index).getName();
                    seach_type_text.setText(name);
                    et_customer_list.setText("");
                    normalNameId = "";
                    popupWindow_crm_seach_type.dismiss();
                    boolean typing = !name.equals("按跟进员工搜索");
                    et_customer_list.setFocusable(typing);
                    et_customer_list.setFocusableInTouchMode(typing);
                    if (name.equals("按号码搜索")) {
                        et_customer_list.setHint("请输入手机号码");
                    } else if (name.equals("按姓名搜索")) {
                        et_customer_list.setHint("请输入客户姓名");
                    } else if (name.equals("按备注搜索")) {
                        et_customer_list.setHint("请输入备注");
                    } else {
                        et_customer_list.setHint("请选择跟进员工");
                    }
                });
                Pop_Utils popUtils = new Pop_Utils();
                popUtils.poplisten(popupWindow_crm_seach_type, getActivity());
                popUtils.setPopupDis(popupWindow_crm_seach_type, contexttext, getActivity());
                View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_department, null);
                popupWindow_crm_seach_type.showAtLocation(rootview, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(getActivity(), 20), new Dp_Px_Util().Dp2Px(getActivity(), 170));
                popupWindow_crm_seach_type.setTouchable(true);
                break;
        }
    }

    /** The staff the user may filter by; the pick is sent as normalId. */
    private void iniStaff() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPUtils.getStringFromSP("userid"));
        NetUtil22.getInstance().postInfoHava1("/api/appOrganization/user/findByUserId", All_Staff_Bean.class, params, "", new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                All_Staff_Bean allStaffBean = (All_Staff_Bean) o;
                if (allStaffBean.getData() == null || allStaffBean.getData().size() == 0) {
                    return;
                }
                ScreenUtils.backgroundAlpha(0.5f, getActivity());
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_enterprise_list, null, false);
                popupWindow_all_staff = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                RecyclerView recyc = v.findViewById(R.id.recyc_home_enterprise);
                recyc.setLayoutManager(new LinearLayoutManager(getActivity()));
                All_Staff_Adapter adapter = new All_Staff_Adapter(allStaffBean.getData(), getActivity());
                recyc.setAdapter(adapter);
                adapter.setDepartment_adapterCallBack(position -> {
                    et_customer_list.setText(allStaffBean.getData().get(position).getValue());
                    normalNameId = allStaffBean.getData().get(position).getLabel();
                    popupWindow_all_staff.dismiss();
                    inilist();
                });
                Pop_Utils pop_utils = new Pop_Utils();
                pop_utils.poplisten(popupWindow_all_staff, getActivity());
                pop_utils.setPopupDis(popupWindow_all_staff, v, getActivity());
                View viewbottom = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_department, null);
                popupWindow_all_staff.showAtLocation(viewbottom, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(getActivity(), 20f), new Dp_Px_Util().Dp2Px(getActivity(), 170f));
                popupWindow_all_staff.setTouchable(true);
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    @Override
    public void onSuccess(Object results) {
        if (results instanceof GetCustomerScheduleBean) {
            viewList.clear();
            ll_more.removeAllViews();
            View view_more_all = getLayoutInflater().inflate(R.layout.item_schedule_top, null);
            TextView textView_top = view_more_all.findViewById(R.id.top_text);
            textView_top.setText("全部");
            ll_more.addView(view_more_all);
            viewList.add(view_more_all);
            data_schedule_top = ((GetCustomerScheduleBean) results).getData();
            if (data_schedule_top != null) {
                for (int i = 0; i < data_schedule_top.size(); i++) {
                    View view_more = getLayoutInflater().inflate(R.layout.item_schedule_top, null);
                    textView_top = view_more.findViewById(R.id.top_text);
                    textView_top.setText(data_schedule_top.get(i).getStr());
                    ll_more.addView(view_more);
                    viewList.add(view_more);
                }
            }
            ini_Index();
            paintTab(0);
        }
        if (results instanceof GetCustomerReleaseBean) {
            list_release.clear();
            if (((GetCustomerReleaseBean) results).getData() != null) {
                for (GetCustomerReleaseBean.DataDTO dto : ((GetCustomerReleaseBean) results).getData()) {
                    list_release.add(dto.getStr());
                }
            }
        }
        if (results instanceof CustomerListBean) {
            CustomerListBean bean = (CustomerListBean) results;
            if (bean.getData() == null) {
                return;
            }
            Spanned html = Html.fromHtml("******  一共有 <font color='#03FF03'>" + bean.getData().getTotal() + "</font> 位" + scheduleName + "客户  ******");
            client_num.setText(html);
            List<CustomerListBean.DataDTO.ListDTO> list = bean.getData().getList();
            if (list.size() == 0) {
                Glide.with(this).load(R.drawable.no_data2).into(no_ima);
                recyclerview.setVisibility(View.GONE);
                no_ima.setVisibility(View.VISIBLE);
            } else {
                recyclerview.setVisibility(View.VISIBLE);
                no_ima.setVisibility(View.GONE);
                CustomerListAdapter customerListAdapter = new CustomerListAdapter(list, getActivity());
                recyclerview.setAdapter(customerListAdapter);
                customerListAdapter.setCustomerCallBack(new CustomerListAdapter.CustomerCallBack() {
                    @Override
                    public void onClick(int position) {
                        CustomerListBean.DataDTO.ListDTO row = list.get(position);
                        Intent intent = new Intent(getActivity(), Client_Admin_Detail_Activity.class);
                        intent.putExtra("customerName", "" + row.getCustomerName());
                        intent.putExtra("customerCompany", "" + row.getCustomerCompany());
                        intent.putExtra("customerIdentity", "" + row.getCustomerIdentity());
                        intent.putExtra("phoneNumber", "" + row.getPhoneNumber());
                        intent.putExtra("id", "" + row.getId());
                        intent.putExtra("sex", "" + row.getGender());
                        intent.putExtra("schedule", "" + row.getSchedule());
                        intent.putExtra("getScheduleIndex", "" + row.getScheduleIndex());
                        startActivityForResult(intent, 11);
                    }

                    @Override
                    public void onCallClick(int position) {
                    }

                    @Override
                    public void onLongClick(int position) {
                        release(list.get(position));
                    }
                });
            }
        }
    }

    /** The release dialog: a reason from the company's list, then the customer goes to the public pool. */
    private void release(CustomerListBean.DataDTO.ListDTO row) {
        ScreenUtils.backgroundAlpha(0.5f, getActivity());
        View linkmanView = LayoutInflater.from(getActivity()).inflate(R.layout.item_delete_release, null, false);
        popupWindow = new PopupWindow(linkmanView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView text = linkmanView.findViewById(R.id.text);
        TextView cancle = linkmanView.findViewById(R.id.btn_cancle);
        TextView getvip = linkmanView.findViewById(R.id.btn_getvip);
        PopupWindowUtils.PopCallBack pick = position -> text.setText(list_release.get(position));
        text.setOnClickListener(v -> {
            PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
            popupWindowUtils.popuwindow(getActivity(), list_release, "请选择释放原因", text);
            popupWindowUtils.setPopCallBack(pick);
        });
        cancle.setOnClickListener(v -> popupWindow.dismiss());
        getvip.setOnClickListener(v -> {
            if (text.getText().toString().isEmpty()) {
                ToastUtils.showToast("请先选择释放原因");
                return;
            }
            popupWindow.dismiss();
            Map<String, Object> map = new HashMap<>();
            map.put("id", row.getId());
            map.put("cause", text.getText().toString());
            map.put("userId", SPUtils.getStringFromSP("userid"));
            NetUtil22.getInstance().postInfoHava1("/api/intentionCustomer/deleteIntentionCustomer", Customer_Delete_Bean.class, map, "", new NetUtil22.NetCallBack() {
                @Override
                public void onSuccess(Object o) {
                    Customer_Delete_Bean bean = (Customer_Delete_Bean) o;
                    ToastUtils.showToast(bean.getMessage());
                    if (bean.getCode() == 200) {
                        inilist();
                        // The public-pool page reloads on this.
                        EventBus.getDefault().post("公海客户");
                    }
                }

                @Override
                public void onError(String error) {
                    ToastUtils.showToast(error);
                }
            });
        });
        Pop_Utils pop_utils = new Pop_Utils();
        pop_utils.poplisten(popupWindow, getActivity());
        pop_utils.setPopupDis(popupWindow, linkmanView, getActivity());
        View parent = LayoutInflater.from(getActivity()).inflate(R.layout.item_true_false, null);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow.setTouchable(true);
    }

    /** Stage tab taps: the tapped view's position in ll_more picks the stage (0 = all). */
    private void ini_Index() {
        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).setOnClickListener(v -> {
                int index = ll_more.indexOfChild(v);
                scheduleName = index > 0 ? data_schedule_top.get(index - 1).getStr() : "";
                status = index > 0 ? Integer.parseInt(data_schedule_top.get(index - 1).getIndex()) : 0;
                paintTab(index);
                inilist();
            });
        }
    }

    private void paintTab(int index) {
        for (int m = 0; m < viewList.size(); m++) {
            TextView text = viewList.get(m).findViewById(R.id.top_text);
            View line = viewList.get(m).findViewById(R.id.top_view);
            if (m == index) {
                text.setTextColor(ContextCompat.getColorStateList(getActivity(), new ColorUtil().UIColor()));
                line.setBackgroundResource(R.drawable.back_xian);
            } else {
                text.setTextColor(Color.rgb(128, 128, 128));
                line.setBackgroundResource(R.drawable.back_xian2);
            }
        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageStatusEvent(PageStatusEvent event) {
        if (event != null && event.getPageIndex() == 4) {
            inilist();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11) {
            inilist();
        }
    }
}
