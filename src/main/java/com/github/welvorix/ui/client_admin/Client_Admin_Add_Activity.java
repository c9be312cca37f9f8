/*
 * Screen for adding a customer. It pre-fills a few fields from intent extras and asks the
 * presenter for the company's custom form fields and its customer sources. Every server reply
 * comes back through onSuccess and is handled by its bean class. Custom fields fill the
 * RecyclerView, and each answer typed or picked in a row is stored in list_crm under that row's
 * position. Sources fill list_from for the source popup. A staff lookup opens a picker that sets
 * normalNameId. On submit, iniPost posts the form and nested custom answers as JSON, and the add
 * reply sets the activity result "crm" to true or false.
 */
package com.github.welvorix.ui.client_admin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import com.github.welvorix.adapter.All_Staff_Adapter;
import com.github.welvorix.adapter.Crm_From_Adapter;
import com.github.welvorix.adapter.ListCRMLabelAddAdapter;
import com.github.welvorix.adapter.UserTypeAdapter;
import com.github.welvorix.bean.All_Staff_Bean;
import com.github.welvorix.bean.CRM_Customer_Add_Bean;
import com.github.welvorix.bean.CrmListBean;
import com.github.welvorix.bean.GetCustomerSourceBean;
import com.github.welvorix.bean.ListCustomizeBean;
import com.github.welvorix.bean.UserTypeBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.Dp_Px_Util;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.TimePickUtils;
import com.github.welvorix.utils.TimePickUtils2;
import com.github.welvorix.utils.ToastUtils;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.dalnovel.phone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Client_Admin_Add_Activity extends BaseActivity22 {

    @BindView(R.id.customer_name)
    EditText customer_name;
    @BindView(R.id.customer_sex)
    TextView customer_sex;
    @BindView(R.id.customer_number)
    EditText customer_number;
    @BindView(R.id.customer_company_name)
    EditText customer_company_name;
    @BindView(R.id.customer_identity)
    EditText customer_identity;
    @BindView(R.id.customer_email)
    EditText customer_email;
    @BindView(R.id.customer_staff)
    TextView customer_staff;
    @BindView(R.id.customer_form)
    TextView customer_form;
    @BindView(R.id.customer_remark)
    EditText customer_remark;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.customer_btn_false)
    Button customer_btn_false;
    @BindView(R.id.customer_btn_true)
    Button customer_btn_true;
    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.ll_customer_staff)
    LinearLayout ll_customer_staff;
    private String intenttype;
    /**
     * Created only when the custom field list arrives, so it stays null until then.
     */
    private ListCRMLabelAddAdapter listCRMLabelAddAdapter;
    /**
     * Kept as fields so the item callbacks inside each popup can dismiss the popup that holds
     * them.
     */
    private PopupWindow popupWindow_customer_sex, popupWindow_all_staff,popupWindow_from;
    /**
     * The two gender choices for the gender popup, added once in initView.
     */
    List<UserTypeBean> list_sex = new ArrayList<>();
    /**
     * Label of the chosen follow-up staff member, filled from the staff picker. While it is empty,
     * submit is refused for the company and department roles.
     */
    String normalNameId = "";
    /**
     * location holds the last region built by the city picker. crm_type is replaced by the intent
     * extra in startCoding.
     */
    private String str_text, location, crm_type = "";
    /**
     * Date picker helper for rows of the date type. The helper on the next line handles rows of
     * the time type.
     */
    TimePickUtils timePickUtils = new TimePickUtils(this);
    TimePickUtils2 timePickUtils2 = new TimePickUtils2(this);
    /**
     * Answers to the custom fields, each paired with its adapter position. Because ListCrmAdd
     * removes any earlier entry for a position before appending, the list holds at most one entry
     * per position.
     */
    List<CrmListBean> list_crm = new ArrayList<>();
    /**
     * Source options from the server. Each GetCustomerSourceBean reply appends to this list, and
     * the source popup reads it when opened.
     */
    List<String> list_from = new ArrayList<>();

    /**
     * 加载动态数据
     */
    private void ini_Get_Custome() {
        // The same map, holding only the company id, is sent with both requests.
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SPUtils.getStringFromSP("companyId"));
        // The two requests are independent. onSuccess tells their replies apart by bean class, so
        // the order in which they arrive does not matter.
        mPresenter.startpostInfoHava1("/api/customize/listCustomize", ListCustomizeBean.class, map, "");
        mPresenter.startgetInfoHavaToken("/api/customize/getCustomerSource", GetCustomerSourceBean.class, map, "");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        intenttype = getIntent().getStringExtra("intenttype");
        list_sex.add(new UserTypeBean("男", ""));
        list_sex.add(new UserTypeBean("女", ""));
        // Users with the normal role get no follow-up staff row. The submit check only requires a
        // staff member for the company and department roles.
        if (SPUtils.getStringFromSP("role").equals("normal")) {
            ll_customer_staff.setVisibility(View.GONE);
        }
        //用于调出数字键盘
        customer_number.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Each extra is optional. A field is filled only when its extra is present and non-empty,
        // so an empty extra leaves the layout's own text in place.
        String name = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phonenumber");
        String remark = getIntent().getStringExtra("remark");
        if (name != null && !name.isEmpty()) {
            customer_name.setText(name);
        }
        if (phone != null && !phone.isEmpty()) {
            customer_number.setText(phone);
        }
        if (remark != null && !remark.isEmpty()) {
            customer_remark.setText(remark);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.addItemDecoration(new ListCRMLabelAddAdapter.EditTextFocusClearDecoration());
        // Nested scrolling is turned off, so this list does not take part in a parent's nested
        // scroll handling.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops, every visible row's edit box loses focus. If the list is
                // empty, both positions are -1, the lookup returns null, and the instanceof check
                // skips it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 主动清除所有的 EditText 焦点
                    int first = manager.findFirstVisibleItemPosition();
                    int last = manager.findLastVisibleItemPosition();
                    for (int i = first; i <= last; i++) {
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                        if (holder instanceof ListCRMLabelAddAdapter.Holder) {
                            ((ListCRMLabelAddAdapter.Holder) holder).select_edit.clearFocus();
                        }
                    }
                }
            }
        });
        // Sent last, once the list already has its layout manager and scroll listener, so the
        // adapter set in onSuccess can display straight away.
        ini_Get_Custome();
    }

    @Override
    protected void startCoding() {
        crm_type = getIntent().getStringExtra("crm_type");
    }

    @Override
    protected int Layout() {
        return R.layout.activity_client_admin_add;
    }

    /**
     * One handler serves every clickable view listed here and branches on the id.
     */
    @OnClick({R.id.customer_sex, R.id.customer_staff, R.id.customer_form, R.id.customer_btn_true, R.id.customer_btn_false, R.id.gather_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // Submit. For the company and department roles, a follow-up staff member must be
            // picked first, or only a toast is shown. Every other role posts directly.
            case R.id.customer_btn_true:
                //公司或部门角色
                if (SPUtils.getStringFromSP("role").equals("company") ||
                        SPUtils.getStringFromSP("role").equals("department")
                ) {
                    //跟进员工没有选择 则弹出提示
                    if (normalNameId.isEmpty()) {
                        ToastUtils.showToast("跟进员工不能为空!");
                    } else {
                        iniPost();
                    }
                }
                //其他角色
                else {
                    iniPost();
                }
                break;
            case R.id.customer_btn_false:
                // Cancel closes the screen without setting any result.
                finish();
                break;
            case R.id.customer_sex:
                // Dims the window behind the popup to half opacity.
                ScreenUtils.backgroundAlpha(0.5f, this);
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View contentView = layoutInflater.inflate(R.layout.popuwindow_enterprise_list, null, false);
                // The popup is created focusable (the last argument is true). Width and height are
                // then both set to MATCH_PARENT, which overrides the WRAP_CONTENT height given
                // here.
                popupWindow_customer_sex = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow_customer_sex.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                popupWindow_customer_sex.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
                RecyclerView recyc_home_enterprise = contentView.findViewById(R.id.recyc_home_enterprise);
                //展示列表
                LinearLayoutManager manager1 = new LinearLayoutManager(this);
                manager1.setOrientation(RecyclerView.VERTICAL);
                recyc_home_enterprise.setLayoutManager(manager1);
                //点击事件adapter设置
                UserTypeAdapter item_adapter1 = new UserTypeAdapter(list_sex, this);
                recyc_home_enterprise.setAdapter(item_adapter1);
                // Picking a row copies that option's name into the gender field and closes the
                // popup. Gender is not checked at submit.
                item_adapter1.setCompanyListCallBack(position -> {
                    customer_sex.setText(list_sex.get(position).getName());
                    popupWindow_customer_sex.dismiss();
                });
                Pop_Utils pop_utils1 = new Pop_Utils();
                pop_utils1.poplisten(popupWindow_customer_sex, this);
                pop_utils1.setPopupDis(popupWindow_customer_sex, contentView, this);
                View view1 = LayoutInflater.from(this).inflate(R.layout.popuwindow_department, null);
                // Placed with no gravity at 20 dp from the left and 170 dp from the top, converted
                // to pixels by Dp2Px.
                popupWindow_customer_sex.showAtLocation(view1, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(this, 20), new Dp_Px_Util().Dp2Px(this, 170));
                popupWindow_customer_sex.setTouchable(true);
                break;
            case R.id.customer_form:
                ScreenUtils.backgroundAlpha(0.5f, this);
                LayoutInflater layoutInflater_from = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View contentView_from = layoutInflater_from.inflate(R.layout.popuwindow_enterprise_list, null, false);
                popupWindow_from = new PopupWindow(contentView_from, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow_from.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                popupWindow_from.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
                RecyclerView recyc_home_enterprise_from = contentView_from.findViewById(R.id.recyc_home_enterprise);
                LinearLayoutManager manager_from = new LinearLayoutManager(this);
                manager_from.setOrientation(RecyclerView.VERTICAL);
                recyc_home_enterprise_from.setLayoutManager(manager_from);
                // If the sources reply has not arrived yet, list_from is empty and the popup shows
                // no rows.
                Crm_From_Adapter item_adapter_from = new Crm_From_Adapter(list_from, this);
                recyc_home_enterprise_from.setAdapter(item_adapter_from);
                item_adapter_from.setDepartment_adapterCallBack(new Crm_From_Adapter.Department_AdapterCallBack() {
                    @Override
                    public void onclick(int position) {
                        customer_form.setText(list_from.get(position));
                        popupWindow_from.dismiss();
                    }
                });
                Pop_Utils pop_utils_from = new Pop_Utils();
                pop_utils_from.poplisten(popupWindow_from, this);
                pop_utils_from.setPopupDis(popupWindow_from, contentView_from, this);
                View view5_from = LayoutInflater.from(this).inflate(R.layout.popuwindow_department, null);
                popupWindow_from.showAtLocation(view5_from, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(this, 20), new Dp_Px_Util().Dp2Px(this, 170));
                popupWindow_from.setTouchable(true);
                break;
            case R.id.customer_staff:
                Map<String, Object> map = new HashMap<>();
                map.put("userId", SPUtils.getStringFromSP("userid"));
                // The staff list is fetched on every tap. The picker itself opens later in
                // onSuccess, and only if the reply has at least one entry.
                mPresenter.startpostInfoHava1("/api/appOrganization/user/findByUserId", All_Staff_Bean.class, map, "");
                break;
            case R.id.gather_back:
                Intent intent_back = new Intent();
                // Back reports "crm" as "false" with RESULT_OK, so the caller can tell that
                // nothing was added.
                intent_back.putExtra("crm", "false");
                setResult(RESULT_OK, intent_back);
                finish();
                break;
        }
    }

    private void iniPost() {
        JSONObject object_crm = new JSONObject();
        // Each custom answer becomes a key named after its row position. For example, the entry
        // (2, "abc") becomes "2":"abc". A JSONException here skips only that entry.
        for (int i = 0; i < list_crm.size(); i++) {
            try {
                object_crm.put("" + list_crm.get(i).getIndex(), list_crm.get(i).getDate());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject object = new JSONObject();
        try {
            // Text fields are sent exactly as shown, so an untouched field goes as an empty string
            // or as its layout text.
            object.put("customerName", customer_name.getText().toString());
            object.put("gender", customer_sex.getText().toString());
            object.put("phoneNumber", customer_number.getText().toString());
            object.put("remark", customer_remark.getText().toString());
            object.put("userId", SPUtils.getStringFromSP("userid"));
            // Sends the staff label chosen in the picker, or an empty string when none was picked.
            object.put("normalName", normalNameId);
            object.put("source",customer_form.getText().toString());
            // The nested JSONObject is put as an object, so customize is serialized as a JSON
            // object and not as a string.
            object.put("customize", object_crm);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("aaa", "json:::" + object.toString());
        // The reply arrives in onSuccess as a CRM_Customer_Add_Bean.
        mPresenter.startpostInfoJsonToken("/api/intentionCustomer/addIntentionCustomer", CRM_Customer_Add_Bean.class, object.toString(), "");
    }

    @Override
    public void onError(String errorMsg) {
    }

    @Override
    public void onSuccess(Object response) {
        //动态加载表单数据ListCustomizeBean
        if (response instanceof ListCustomizeBean) {
            ListCustomizeBean listCustomizeBean = (ListCustomizeBean) response;
            List<ListCustomizeBean.DataDTO> data = listCustomizeBean.getData();
            if (data != null) {
                //加载适配器
                listCRMLabelAddAdapter = new ListCRMLabelAddAdapter(listCustomizeBean.getData(), this);
                recyclerview.setAdapter(listCRMLabelAddAdapter);
                listCRMLabelAddAdapter.setListCrmCallBack(new ListCRMLabelAddAdapter.ListCrmCallBack() {
                    @Override
                    public void onTextClick(int position, TextView view) {
                        // The row's type label picks the input: the date label opens the date
                        // picker, the time label opens the time picker, and the region label opens
                        // the city picker. Any other type does nothing on a text click.
                        if (data.get(position).getChineseType().equals("日期")) {
                            timePickUtils.initTimePickerDialog("", true);
                            // The listener is replaced on each tap, so a picked value goes only to
                            // the row tapped last.
                            timePickUtils.setTimeListener(new TimePickUtils.TimeListener() {
                                @Override
                                public void setTime(String date) {
                                    view.setText(date);
                                    Log.e("aaa", "下标:" + position + "数据:" + date);
                                    ListCrmAdd(position, date);
                                }
                            });
                            timePickUtils.showDialog();
                        } else if (data.get(position).getChineseType().equals("时间")) {
                            timePickUtils2.initTimePickerDialog("", true);
                            timePickUtils2.setTimeListener(new TimePickUtils2.TimeListener() {
                                @Override
                                public void setTime(String date) {
                                    view.setText(date);
                                    ListCrmAdd(position, date);
                                    Log.e("aaa", "下标:" + position + "数据:" + date);
                                }
                            });
                            timePickUtils2.showDialog();
                        } else if (data.get(position).getChineseType().equals("地区")) {
                            // The region is chosen asynchronously. getAddress writes the text and
                            // the answer later from the picker's callback.
                            getAddress(position, view);
                            Log.e("aaa", str_text + "");
                        }
                    }

                    @Override
                    public void onEditClick(int position, String str) {
                        Log.e("aaa", "下标:" + position + "数据:" + str);
                        ListCrmAdd(position, str);
                    }

                    @Override
                    public void onsetClick(int position, String str) {
                        Log.e("aaa", "下标:" + position + "数据:" + str);
                        ListCrmAdd(position, str);
                    }
                });

            }
        }
        //客户来源数据加载
        if (response instanceof GetCustomerSourceBean){
            // Sources are appended, so each reply adds its entries to whatever the list already
            // holds.
            List<String> dataDTOList = ((GetCustomerSourceBean) response).getData();
                if (dataDTOList!=null){
                for (int i = 0; i < dataDTOList.size(); i++) {
                    list_from.add(dataDTOList.get(i));
                }
            }

        }
        if (response instanceof CRM_Customer_Add_Bean) {
            Intent intent_true = new Intent();
            CRM_Customer_Add_Bean cRM_Customer_Add_Bean = (CRM_Customer_Add_Bean) response;
            // Code 200 sets "crm" to "true" and closes the screen. Any other code sets "false",
            // shows the server message and keeps the screen open so the user can edit and submit
            // again.
            if (cRM_Customer_Add_Bean.getCode() == 200) {
                intent_true.putExtra("crm", "true");
                setResult(RESULT_OK, intent_true);
                ToastUtils.showToast("操作成功");
                finish();
            } else {
                intent_true.putExtra("crm", "false");
                setResult(RESULT_OK, intent_true);
                ToastUtils.showToast(cRM_Customer_Add_Bean.getMessage());
            }
        }
        if (response instanceof All_Staff_Bean) {
            All_Staff_Bean all_staff_bean = (All_Staff_Bean) response;
            // A null or empty staff list opens no popup, so the tap has no visible effect.
            if (all_staff_bean.getData() != null && all_staff_bean.getData().size() > 0) {
                ScreenUtils.backgroundAlpha(0.5f, this);
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View contentView = layoutInflater.inflate(R.layout.popuwindow_enterprise_list, null, false);
                popupWindow_all_staff = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow_all_staff.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                popupWindow_all_staff.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
                RecyclerView recyc_home_enterprise = contentView.findViewById(R.id.recyc_home_enterprise);
                //展示列表
                LinearLayoutManager manager = new LinearLayoutManager(this);
                manager.setOrientation(RecyclerView.VERTICAL);
                recyc_home_enterprise.setLayoutManager(manager);
                //点击事件adapter设置
                All_Staff_Adapter item_adapter = new All_Staff_Adapter(all_staff_bean.getData(), this);
                recyc_home_enterprise.setAdapter(item_adapter);
                item_adapter.setDepartment_adapterCallBack(new All_Staff_Adapter.Department_AdapterCallBack() {
                    @Override
                    public void onclick(int position) {
                        // The visible text comes from the entry's value, while normalNameId stores
                        // its label, which is what submit sends.
                        customer_staff.setText(all_staff_bean.getData().get(position).getValue());
                        normalNameId = all_staff_bean.getData().get(position).getLabel();
                        popupWindow_all_staff.dismiss();
                    }
                });
                Pop_Utils pop_utils = new Pop_Utils();
                pop_utils.poplisten(popupWindow_all_staff, this);
                pop_utils.setPopupDis(popupWindow_all_staff, contentView, this);
                View view5 = LayoutInflater.from(this).inflate(R.layout.popuwindow_department, null);
                popupWindow_all_staff.showAtLocation(view5, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(this, 20), new Dp_Px_Util().Dp2Px(this, 170));
                popupWindow_all_staff.setTouchable(true);
            }
        }
    }

    /**
     * Stores a custom field answer with replace semantics. For example, if list_crm holds (1,"a"),
     * then ListCrmAdd(1,"b") removes that entry and appends (1,"b"). Entries therefore end up
     * ordered by when each was last set.
     */
    public void ListCrmAdd(int position, String date) {
        //添加之前先删除对应的坐标数据,防止重复
        for (int i = 0; i < list_crm.size(); i++) {
            if (list_crm.get(i).getIndex() == position) {
                list_crm.remove(i);
            }
        }
        list_crm.add(new CrmListBean(position, date));
    }

    private void getAddress(int position, TextView view) {
        // The picker opens at a preset province, city and district, shows nine rows per column
        // without wrap-around, and offers all three levels.
        CityPicker cityPicker = new CityPicker.Builder(this).textSize(14)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#000000")
                .cancelTextColor("#000000")
                .province("北京市")
                .city("北京市")
                .district("东城区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(9)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();
        //监听方法，获取选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                String province = citySelected[0];
                //城市
                String city = citySelected[1];
                //区县
                String district = citySelected[2];
                //邮编
                String code = citySelected[3];
                // Each part is trimmed and joined with hyphens. For example, " A ", "B", "C"
                // becomes "A-B-C", which becomes both the row's text and its stored answer.
                location = province.trim() + "-" + city.trim() + "-" + district.trim();
                view.setText(location);
                Log.e("aaa", "下标:" + position + "数据:" + location);
                ListCrmAdd(position, location);

            }
        });
    }
}
