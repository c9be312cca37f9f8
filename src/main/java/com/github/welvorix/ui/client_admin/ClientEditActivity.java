/*
 * Lets a user edit one intention-customer record. The screen loads the customer-schedule list
 * first, then the record's details and the customer-source list, and fetches the details again on
 * each resume once the id is known. onSuccess routes each response by its bean type: it fills the
 * form, builds the custom-field adapter and stores the pick lists. Popups for sex, source, status
 * and staff write their choices back into the TextViews and fields. Custom-field edits gather in
 * list_crm through ListCrmAdd. submitDetail reads the form and list_crm into one JSON body, posts
 * it, and closes the screen on code 200.
 */
package com.github.welvorix.ui.client_admin;

import android.app.Dialog;
import android.content.ContentResolver;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.welvorix.adapter.All_Staff_Adapter;
import com.github.welvorix.adapter.Crm_From_Adapter;
import com.github.welvorix.adapter.FragmentDetailCRMLabelAddAdapter;
import com.github.welvorix.adapter.UserTypeAdapter;
import com.github.welvorix.bean.All_Staff_Bean;
import com.github.welvorix.bean.CRM_Customer_Details_Bean;
import com.github.welvorix.bean.CRM_Customer_Update_Bean;
import com.github.welvorix.bean.CrmListBean;
import com.github.welvorix.bean.GetCustomerScheduleBean;
import com.github.welvorix.bean.GetCustomerSourceBean;
import com.github.welvorix.bean.UserTypeBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.Dp_Px_Util;
import com.github.welvorix.utils.FloatWindow;
import com.github.welvorix.utils.MyCommonUtils;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.TimePickUtils;
import com.github.welvorix.utils.TimePickUtils2;
import com.github.welvorix.utils.ToastUtils;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.dalnovel.phone.R;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state: id identifies the record, status carries the schedule index that is sent as
 * scheduleIndex, and list_crm holds the custom-field values that submitDetail serializes.
 */
public class ClientEditActivity extends BaseActivity22 {
    /**
     * Set to true after an update succeeds and never reset here; it is static, so it outlives this
     * activity instance.
     */
    public static boolean isSave;
    private Button btn_call_next;
    private long callDate;
    private long dialtime;
    private int durationTime;
    private int filesize;
    FloatWindow floatWindow;
    private TextView hint_text;
    private String isCallType;
    private boolean isPhoneCalling;
    private PopupWindow popupWindow_all_staff;
    private PopupWindow popupWindow_customer_sex;
    private PopupWindow popupWindow_customer_status;
    private PopupWindow popupWindow_from;
    private RecyclerView recyclerview_label;
    private String sipBindId;
    private String sipNumber;
    private int thread_durationTime;
    private File thread_file;
    private String thread_phoneNumber;
    private Dialog updateDialog;
    /**
     * Staff id that matches the text in customer_staff; it is set from the details' userId or from
     * the label of a picked staff entry.
     */
    private String normalNameId = "";
    /**
     * Schedule index, seeded from the details and replaced when a status is picked; submitDetail
     * sends it, and a successful update bean posts it on EventBus as a string.
     */
    private int status = 0;
    boolean isSystemReleaseCallAction = false;
    private boolean is_myself_dail = false;
    /**
     * Filled in step with list_status from the schedule response; it holds only the display names.
     */
    List<String> spinner_rows = new ArrayList<>();
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    CompositeDisposable compositeDisposableLong = new CompositeDisposable();
    /**
     * Holds the schedule name as loaded, while newschedule holds the name picked in the status
     * popup.
     */
    private String oldschedule = "";
    private String newschedule = "";
    private String label = "";
    List<String> list_label = new ArrayList<>();
    private long system_call_date = 0L;
    /**
     * Source names from GetCustomerSourceBean; the source popup shows them and writes the picked
     * one into customer_form.
     */
    List<String> list_from = new ArrayList<>();
    private int scheduleIndex = 0;
    private boolean isVideo = false;
    private boolean linphone_CallReleased_Type = false;
    /**
     * Starts with the EditTexts found under sv_list in initView. The layout listener appends the
     * adapter's fields on every layout pass, so entries can repeat; its scroll loop stops at the
     * first focused one.
     */
    private List<EditText> editTextList = new ArrayList<>();
    /**
     * Kept in a field so the listener registered by an earlier details response can be removed
     * before a new one is added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    @BindView(R.id.customer_sex)
    TextView customer_sex;
    @BindView(R.id.customer_form)
    TextView customer_form;
    @BindView(R.id.customer_status)
    TextView customer_status;
    @BindView(R.id.customer_staff)
    TextView customer_staff;
    @BindView(R.id.customer_number)
    TextView customer_number;
    @BindView(R.id.customer_create_time)
    TextView customer_create_time;
    @BindView(R.id.customer_new_time)
    TextView customer_new_time;
    @BindView(R.id.customer_btn_true)
    Button customer_btn_true;

    @BindView(R.id.customer_company_name)
    EditText customer_company_name;
    @BindView(R.id.customer_name)
    EditText customer_name;
    @BindView(R.id.customer_email)
    EditText customer_email;
    @BindView(R.id.customer_identity)
    EditText customer_identity;
    @BindView(R.id.customer_remark)
    EditText customer_remark;


    @BindView(R.id.gather_back)
    ImageView gather_back;

    @BindView(R.id.ll_call)
    RelativeLayout ll_call;
    @BindView(R.id.ll_customer_staff)
    LinearLayout ll_customer_staff;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.sv_list)
    ScrollView sv_list;


    /**
     * id starts null, and TextUtils.isEmpty treats null as empty, so no details request is sent
     * until initView or a details response has set it. Each response that arrives rebuilds the
     * custom-field adapter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!(TextUtils.isEmpty(id))) {
            Map<String, Object> params1 = new HashMap<>();
            params1.put("id", id);
            mPresenter.startgetInfoHavaToken("/api/intentionCustomer/findDetails", CRM_Customer_Details_Bean.class, params1, "");

        }
    }

    /**
     * Two fixed entries with an empty type; only their names are used.
     */
    List<UserTypeBean> list_sex = new ArrayList<>();
    /**
     * Entries whose type holds the schedule index as a string; the status popup parses it into
     * status.
     */
    List<UserTypeBean> list_status = new ArrayList<>();
    TimePickUtils timePickUtils;
    TimePickUtils2 timePickUtils2;

    /**
     * The schedule request goes out before id is read from the extras, because it needs only the
     * companyId stored in SPUtils.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        gather_back.setOnClickListener(v -> {
            finish();
        });

        timePickUtils = new TimePickUtils(ClientEditActivity.this);
        timePickUtils2 = new TimePickUtils2(ClientEditActivity.this);
        //获取客户状态列表
        Map<String, Object> maps = new HashMap<>();
        maps.put("companyId", SPUtils.getStringFromSP("companyId"));
        mPresenter.startgetInofHava("/api/customize/getCustomerSchedule", GetCustomerScheduleBean.class, maps);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
        }

        // For the "normal" role the staff row is hidden, so only other roles can see the current
        // staff value.
        if (SPUtils.getStringFromSP("role").equals("normal")) {
            ll_customer_staff.setVisibility(View.GONE);
        }
        // Clearing first keeps a repeated initView from adding the two entries twice.
        list_sex.clear();
        list_sex.add(new UserTypeBean("男", ""));
        list_sex.add(new UserTypeBean("女", ""));
        resolver = getContentResolver();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.addItemDecoration(new FragmentDetailCRMLabelAddAdapter.EditTextFocusClearDecoration());
        // The list sits inside sv_list, so nested scrolling is turned off and the ScrollView moves
        // the rows.
        recyclerview.setNestedScrollingEnabled(false);
// 在RecyclerView的OnScrollListener中处理焦点变化
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Once scrolling stops, each visible row of type
                // FragmentDetailCRMLabelAddAdapter.Holder loses focus on select_edit. A field
                // scrolled into a new place then is not left focused for the keyboard scroll logic
                // to chase.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动结束，可以在这里处理焦点逻辑
                    int firstVisibleItem = manager.findFirstVisibleItemPosition();
                    int lastVisibleItem = manager.findLastVisibleItemPosition();
                    for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                        if (holder instanceof FragmentDetailCRMLabelAddAdapter.Holder) {
                            ((FragmentDetailCRMLabelAddAdapter.Holder) holder).select_edit.clearFocus();
                        }
                    }
                }
            }
        });
        floatWindow = new FloatWindow(ClientEditActivity.this, "", "");
        // Only views already inflated under sv_list are found here; the adapter's rows are added
        // later by the layout listener.
        findAllEditTexts(sv_list);
    }

    /**
     * Walks the tree depth-first and adds every EditText to editTextList without clearing it, so a
     * second call on the same tree would add duplicates.
     */
    private void findAllEditTexts(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof EditText) {
                editTextList.add((EditText) child);
            } else if (child instanceof ViewGroup) {
                findAllEditTexts((ViewGroup) child);
            }
        }
    }

    private Dialog dialog_black_number;
    ContentResolver resolver;
    private EditText et_remark;
    private Spinner spinner;
    private TextView tv_duration;

    @Override
    protected int Layout() {

        return R.layout.activity_client_edit;
    }

    /**
     * Sends the id as read by this point, without the emptiness check onResume applies, and also
     * asks for the company's source list.
     */
    @Override
    protected void startCoding() {
        Map<String, Object> params1 = new HashMap<>();
        params1.put("id", id);
        mPresenter.startgetInfoHavaToken("/api/intentionCustomer/findDetails", CRM_Customer_Details_Bean.class, params1, "");

        Map<String, Object> params2 = new HashMap<>();
        params2.put("companyId", SPUtils.getStringFromSP("companyId"));
        mPresenter.startgetInfoHavaToken("/api/customize/getCustomerSource", GetCustomerSourceBean.class, params2, "");
    }


    private Fragment lastFragment;
    CRM_Customer_Details_Bean.DataDTO data_info;
    private String detailId;
    private String id;
    private String id_;

    /**
     * Each branch tests a different bean type, so one response runs at most one branch.
     */
    @Override
    public void onSuccess(Object o) {
        // Builds a full-screen staff chooser. A tap shows the entry's value in customer_staff and
        // keeps its label in normalNameId.
        if (o instanceof All_Staff_Bean) {
            ScreenUtils.backgroundAlpha(0.5f, this);
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            //加载布局
            View view = inflater.inflate(R.layout.popuwindow_enterprise_list, null, false);
            //创建窗口
            popupWindow_all_staff = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // These calls replace the WRAP_CONTENT height passed to the constructor, so the popup
            // fills the screen in both directions.
            popupWindow_all_staff.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow_all_staff.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            RecyclerView recyclerView = view.findViewById(R.id.recyc_home_enterprise);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            All_Staff_Adapter adapter = new All_Staff_Adapter(((All_Staff_Bean) o).getData(), this);
            recyclerView.setAdapter(adapter);


            adapter.setDepartment_adapterCallBack(new All_Staff_Adapter.Department_AdapterCallBack() {
                @Override
                public void onclick(int pos) {
                    customer_staff.setText(((All_Staff_Bean) o).getData().get(pos).getValue());
                    normalNameId = ((All_Staff_Bean) o).getData().get(pos).getLabel();
                    popupWindow_all_staff.dismiss();
                }
            });
            //监听窗口
            Pop_Utils utils = new Pop_Utils();
            utils.poplisten(popupWindow_all_staff, this);
            utils.setPopupDis(popupWindow_all_staff, view, this);
            // The popup is placed 20 dp from the left and 170 dp from the top, with both values
            // converted to pixels by Dp_Px_Util.
            View rootview = LayoutInflater.from(this).inflate(R.layout.popuwindow_department, null);
            //设置窗口
            popupWindow_all_staff.showAtLocation(rootview,
                    Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(this, 20), new Dp_Px_Util().Dp2Px(this, 170));
            popupWindow_all_staff.setTouchable(true);


        }
        if (o instanceof CRM_Customer_Details_Bean) {
            data_info = ((CRM_Customer_Details_Bean) o).getData();
            detailId = data_info.getId();
            scheduleIndex = data_info.getScheduleIndex();
            String name = data_info.getCustomerName();
            customer_name.setText(TextUtils.isEmpty(name) ? "未知" : name);
            // The "" + prefix turns a null phone number into the text "null" before it is masked.
            customer_number.setText(MyCommonUtils.getSecretePhoneNumber("" + data_info.getPhoneNumber()));
            customer_sex.setText(data_info.getGender());
            customer_staff.setText("" + data_info.getNormalName());
            normalNameId = data_info.getUserId();
            customer_create_time.setText(data_info.getCreatedAt());
            customer_new_time.setText(data_info.getUpdatedAt());
            customer_remark.setText(data_info.getRemark());
            // id is replaced by the id the server returns, and later requests and the update use
            // that value.
            id = data_info.getId();
            // Seeding status here means a save with no status pick sends the loaded schedule index
            // unchanged.
            status = data_info.getScheduleIndex();

            customer_form.setText(data_info.getSource());
            customer_status.setText(data_info.getSchedule());
            oldschedule = data_info.getSchedule();
            phoneNumber = data_info.getPhoneNumber();

            // For each custom field i and each of its values j: a checkbox-type field ("多选框")
            // first drops any list_crm entry whose index equals option j's index, then adds that
            // option index paired with value 0's childrenIndex. Other types add value j's index
            // and str. Options must have at least as many entries as values. Example: two values
            // with option indexes 5 and 6 give (5, c) and (6, c), where c is the first value's
            // childrenIndex.
            List<CRM_Customer_Details_Bean.DataDTO.CustomizeVoDTO> customizeVo = ((CRM_Customer_Details_Bean) o).getData().getCustomizeVo();
            // list_crm is not cleared before this loop, so a repeated details response appends
            // non-checkbox entries again. submitDetail keeps only the last value for each key.
            for (int i = 0; i < customizeVo.size(); i++) {
                for (int j = 0; j < customizeVo.get(i).getValue().size(); j++) {
                    if (customizeVo.get(i).getChineseType().equals("多选框")) {
                        for (int k = 0; k < list_crm.size(); k++) {
                            if (list_crm.get(k).getIndex() == ((CRM_Customer_Details_Bean) o).getData().getCustomizeVo().get(i).getOptions().get(j).getIndex()) {
                                list_crm.remove(k);
                            }
                        }
                        list_crm.add(new CrmListBean(((CRM_Customer_Details_Bean) o).getData().getCustomizeVo().get(i).getOptions().get(j).getIndex(), ((CRM_Customer_Details_Bean) o).getData().getCustomizeVo().get(i).getValue().get(0).getChildrenIndex()));

                    } else {
                        list_crm.add(new CrmListBean(((CRM_Customer_Details_Bean) o).getData().getCustomizeVo().get(i).getValue().get(j).getIndex(), ((CRM_Customer_Details_Bean) o).getData().getCustomizeVo().get(i).getValue().get(j).getStr()));
                    }
                }

            }

            for (int k = 0; k < list_crm.size(); k++) {
                Log.e("aaa", "直接请求的后端数据" + ",下标:" + list_crm.get(k).getIndex() + ",数据:" + list_crm.get(k).getDate());
            }
            List<CRM_Customer_Details_Bean.DataDTO.CustomizeVoDTO> data = ((CRM_Customer_Details_Bean) o).getData().getCustomizeVo();
            // The adapter is built from the same customizeVo list as data, so a callback's
            // position indexes both.
            FragmentDetailCRMLabelAddAdapter addAdapter = new FragmentDetailCRMLabelAddAdapter(((CRM_Customer_Details_Bean) o).getData().getCustomizeVo(), this, true);
            recyclerview.setAdapter(addAdapter);
            // ListCrmAdd is keyed by adapter position, while the entries seeded above use the
            // server's index. An edit replaces a seeded entry only where the two numbers match.
            addAdapter.setListCrmCallBack(new FragmentDetailCRMLabelAddAdapter.ListCrmCallBack() {
                @Override
                public void onTextClick(int position, TextView text_view) {
                    // The tapped field's type picks the input: "日期" opens TimePickUtils, "时间"
                    // opens TimePickUtils2 and "地区" opens the city picker. Any other type ignores
                    // the tap.
                    if (data.get(position).getChineseType().equals("日期")) {
                        // The shared picker is set up again and its listener replaced on every
                        // tap, so a picked time goes only to the row tapped last.
                        timePickUtils.initTimePickerDialog("", true);
                        timePickUtils.setTimeListener(new TimePickUtils.TimeListener() {
                            @Override
                            public void setTime(String time) {
                                text_view.setText(time);
                                Log.e("aaa", "下标:" + position + "数据:" + time);
                                ListCrmAdd(position, time);
                            }
                        });
                        timePickUtils.showDialog();
                    } else if (data.get(position).getChineseType().equals("时间")) {
                        timePickUtils2.initTimePickerDialog("", true);
                        timePickUtils2.setTimeListener(new TimePickUtils2.TimeListener() {
                            @Override
                            public void setTime(String time) {
                                text_view.setText(time);
                                ListCrmAdd(position, time);
                                Log.e("aaa", "下标:" + position + "数据:" + time);
                            }
                        });
                        timePickUtils2.showDialog();
                    } else if (data.get(position).getChineseType().equals("地区")) {
                        getAddress(position, text_view);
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

            // Registered on every details response, replacing the previous listener. If the
            // visible frame's bottom is more than 100 px above the root view's height, the soft
            // keyboard is taken as open. Example: root 2000 px and visible bottom 1200 px give
            // 800, so the ScrollView scrolls to the focused field's bottom plus 800.
            if (layoutListener != null) {
                recyclerview.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
            layoutListener = () -> {
                Rect r = new Rect();
                sv_list.getWindowVisibleDisplayFrame(r);
                int screenHeight = sv_list.getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                // Reads from the adapter built for this response, which the lambda captures, not
                // from a later one.
                List<EditText> allEditTexts = addAdapter.getAllEditTexts();
                editTextList.addAll(allEditTexts);
                if (heightDifference > 100) {
                    // 键盘弹出时
                    for (EditText editText : editTextList) {
                        if (editText.hasFocus()) {
                            sv_list.smoothScrollTo(0, editText.getBottom() + heightDifference);
                            break; // 滚动到第一个找到的 EditText 后就停止循环
                        }
                    }
                }
            };
            recyclerview.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
        // Code 200 posts status on EventBus as a String. The sex popup posts its strings on the
        // same bus, so String subscribers get both.
        if (o instanceof CRM_Customer_Update_Bean) {
            if (((CRM_Customer_Update_Bean) o).getCode() == 200) {
                ToastUtils.showToast(((CRM_Customer_Update_Bean) o).getMessage());
                // Example: a schedule index of 3 is posted as the string "3".
                EventBus.getDefault().post("" + status);

            } else {
                ToastUtils.showToast(((CRM_Customer_Update_Bean) o).getMessage());
            }

        }
        // A null data list leaves list_from empty, and the source popup then shows no rows.
        if (o instanceof GetCustomerSourceBean) {
            list_from.clear();
            List<String> data = ((GetCustomerSourceBean) o).getData();
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    list_from.add(data.get(i));
                }
            }
        }
        // data is iterated directly, so a null data list would throw here.
        if (o instanceof GetCustomerScheduleBean) {
            spinner_rows.clear();
            list_status.clear();
            List<GetCustomerScheduleBean.DataDTO> data = ((GetCustomerScheduleBean) o).getData();
            for (int i = 0; i < data.size(); i++) {
                // The schedule index is stored as the bean's type; the status popup parses it
                // back, so "2" becomes status 2.
                list_status.add(new UserTypeBean(data.get(i).getStr(), data.get(i).getIndex()));
                spinner_rows.add(data.get(i).getStr());
            }
        }

    }

    /**
     * Both the presenter's errors and those from the update call in submitDetail go to the same
     * error-tips helper.
     */
    @Override
    public void onError(String str) {
        AppAnomalyLoginUtil.errorTips(ClientEditActivity.this, str);

    }

    /**
     * Pairs of custom-field index and value string. Filled from the details response and by
     * ListCrmAdd, then written by submitDetail as a JSON object keyed by index.
     */
    List<CrmListBean> list_crm = new ArrayList<>();

    /**
     * Removes a stored entry with the same index, then appends the new pair, so the latest value
     * ends last. Example: [(0,"a"),(2,"b")] with ListCrmAdd(0,"c") removes (0,"a") and becomes
     * [(2,"b"),(0,"c")].
     */
    public void ListCrmAdd(int listPos, String listData) {

        for (int i = 0; i < list_crm.size(); i++) {
            if (list_crm.get(i).getIndex() == listPos) {
                list_crm.remove(i);
            }
        }

        list_crm.add(new CrmListBean(listPos, listData));
        Log.e("aaa", "--------------------------------------------------");
        for (int j = 0; j < list_crm.size(); j++) {
            Log.e("aaa", "下标:" + list_crm.get(j).getIndex() + ",数据:" + list_crm.get(j).getDate());
        }
    }

    private String location;

    /**
     * The picker opens on the preset province, city and district; the chosen region is written
     * both to the row's TextView and to list_crm under position.
     */
    private void getAddress(int position, TextView text_view) {
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(14)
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
        //监听选择点击事件及返回结果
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
                // Each part is trimmed and joined with hyphens: "P ", " C", "D" give "P-C-D". The
                // handler reads four entries from citySelected.
                location = province.trim() + "-" + city.trim() + "-" + district.trim();
                text_view.setText(location);
                Log.e("aaa", "下标:" + position + "数据:" + location);
                ListCrmAdd(position, location);

            }
        });
    }


    /**
     * Sends the form as it reads at call time, not as it was loaded. On code 200 it sets isSave
     * and closes the screen; on any other code it shows the server message and stays open.
     */
    private void submitDetail() {
        JSONObject json_customize = new JSONObject();
        for (int i = 0; i < list_crm.size(); i++) {
            Log.e("aaa", "上传的自定义数据" + list_crm.get(i).getIndex() + ",上传的数据:" + list_crm.get(i).getDate());
            try {
                // The index is turned into a string key, and JSONObject.put overwrites an existing
                // key, so when indexes repeat the last entry in list_crm wins.
                json_customize.put("" + list_crm.get(i).getIndex(), list_crm.get(i).getDate());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Gender, schedule and source are sent as the display text of their TextViews; the
        // schedule also goes as its number through status.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("companyId", SPUtils.getStringFromSP("companyId"));
            jsonObject.put("customerName", customer_name.getText().toString());
            jsonObject.put("gender", customer_sex.getText().toString());
            jsonObject.put("remark", customer_remark.getText().toString());
            jsonObject.put("schedule", customer_status.getText().toString());
            jsonObject.put("scheduleIndex", status);


            jsonObject.put("source", customer_form.getText().toString());
            jsonObject.put("customize", json_customize);

        } catch (JSONException e) {
            e.printStackTrace();

        }
        Log.e("aaa", "上传的json:" + jsonObject.toString());

        NetUtil22.getInstance().postInfoJson("/api/intentionCustomer/updateIntentionCustomer", CRM_Customer_Update_Bean.class, jsonObject.toString(), new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                CRM_Customer_Update_Bean bean = (CRM_Customer_Update_Bean) o;
                if (bean.getCode() == 200) {
                    ToastUtils.showToast(bean.getMessage());
                    isSave = true;
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", id);
                    finish();

                } else {
                    ToastUtils.showToast(bean.getMessage());
                }
            }

            @Override
            public void onError(String str) {
                AppAnomalyLoginUtil.errorTips(ClientEditActivity.this, str);

            }
        });


    }


    private TelephonyManager telephonyManager;
    private String phoneNumber;
    private String xsAxbBindId;
    boolean isAppTriggerCallAction = false;
    private String callBackSessionId;

    private File file;
    private long time;


    /**
     * customer_staff and ll_call are bound here but fall to default, so tapping them does nothing
     * in this method.
     */
    @OnClick({R.id.customer_sex, R.id.customer_staff, R.id.customer_status, R.id.customer_form, R.id.customer_btn_true, R.id.ll_call})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.customer_btn_true: {
                submitDetail();
                break;
            }
            // Same full-screen popup pattern as the staff chooser, but fed by list_from. An empty
            // list gives an empty popup, and a tap copies the chosen name into customer_form.
            case R.id.customer_form:
                ScreenUtils.backgroundAlpha(0.5f, this);
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                //加载布局
                View view1 = inflater.inflate(R.layout.popuwindow_enterprise_list, null, false);
                //创建窗口
                popupWindow_from = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow_from.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow_from.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                RecyclerView recyclerView_from = view1.findViewById(R.id.recyc_home_enterprise);
                LinearLayoutManager layoutManager_from = new LinearLayoutManager(this);
                layoutManager_from.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView_from.setLayoutManager(layoutManager_from);
                Crm_From_Adapter from_adapter = new Crm_From_Adapter(list_from, this);
                recyclerView_from.setAdapter(from_adapter);


                from_adapter.setDepartment_adapterCallBack(new Crm_From_Adapter.Department_AdapterCallBack() {
                    @Override
                    public void onclick(int pos) {
                        customer_form.setText(list_from.get(pos));
                        popupWindow_from.dismiss();
                    }
                });
                //监听窗口
                Pop_Utils utils1 = new Pop_Utils();
                utils1.poplisten(popupWindow_from, this);
                utils1.setPopupDis(popupWindow_from, view1, this);
                View rootview1 = LayoutInflater.from(this).inflate(R.layout.popuwindow_department, null);
                //设置窗口
                popupWindow_from.showAtLocation(rootview1,
                        Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(this, 20), new Dp_Px_Util().Dp2Px(this, 170));
                popupWindow_from.setTouchable(true);

                break;
            // Shows the two fixed entries. Besides setting the text, a pick posts "男" or "女" on
            // EventBus.
            case R.id.customer_sex:
                ScreenUtils.backgroundAlpha(0.5f, this);
                LayoutInflater inflater2 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                //加载布局
                View view2 = inflater2.inflate(R.layout.popuwindow_enterprise_list, null, false);
                //创建窗口
                popupWindow_customer_sex = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow_customer_sex.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow_customer_sex.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                RecyclerView recyclerView_key = view2.findViewById(R.id.recyc_home_enterprise);
                LinearLayoutManager layoutManager_key = new LinearLayoutManager(this);
                layoutManager_key.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView_key.setLayoutManager(layoutManager_key);
                UserTypeAdapter key_adapter = new UserTypeAdapter(list_sex, this);
                recyclerView_key.setAdapter(key_adapter);


                key_adapter.setCompanyListCallBack((pos) -> {
                    customer_sex.setText(list_sex.get(pos).getName());
                    if (list_sex.get(pos).getName().equals("男")) {
                        EventBus.getDefault().post("男");
                    } else if (list_sex.get(pos).getName().equals("女")) {
                        EventBus.getDefault().post("女");
                    }
                    popupWindow_customer_sex.dismiss();
                });
                //监听窗口
                Pop_Utils sex_utils = new Pop_Utils();
                sex_utils.poplisten(popupWindow_customer_sex, this);
                sex_utils.setPopupDis(popupWindow_customer_sex, view2, this);

                View rootview2 = LayoutInflater.from(this).inflate(R.layout.popuwindow_department, null);
                //设置窗口
                popupWindow_customer_sex.showAtLocation(rootview2,
                        Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(this, 20), new Dp_Px_Util().Dp2Px(this, 170));
                popupWindow_customer_sex.setTouchable(true);
                break;
            // Shows the schedule entries loaded in onSuccess. A pick sets newschedule, the
            // displayed text and status.
            case R.id.customer_status:
                ScreenUtils.backgroundAlpha(0.5f, this);
                LayoutInflater inflater3 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                //加载布局
                View view3 = inflater3.inflate(R.layout.popuwindow_enterprise_list, null, false);
                //创建窗口
                popupWindow_customer_status = new PopupWindow(view3, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow_customer_status.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow_customer_status.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                RecyclerView recyclerView_status = view3.findViewById(R.id.recyc_home_enterprise);
                LinearLayoutManager layoutManager_status = new LinearLayoutManager(this);
                layoutManager_status.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView_status.setLayoutManager(layoutManager_status);
                UserTypeAdapter status_adapter = new UserTypeAdapter(list_status, this);
                recyclerView_status.setAdapter(status_adapter);


                status_adapter.setCompanyListCallBack((pos) -> {
                    newschedule = list_status.get(pos).getName();
                    customer_status.setText(list_status.get(pos).getName());
                    // Integer.valueOf parses the stored index. A type that is not a number throws
                    // NumberFormatException when tapped.
                    status = Integer.valueOf(list_status.get(pos).getType());
                    popupWindow_customer_status.dismiss();
                });
                //监听窗口
                Pop_Utils utils = new Pop_Utils();
                utils.poplisten(popupWindow_customer_status, this);
                utils.setPopupDis(popupWindow_customer_status, view3, this);
                View rootview3 = LayoutInflater.from(this).inflate(R.layout.popuwindow_department, null);
                //设置窗口
                popupWindow_customer_status.showAtLocation(rootview3,
                        Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(this, 20), new Dp_Px_Util().Dp2Px(this, 170));
                popupWindow_customer_status.setTouchable(true);
                break;
            default:
                break;
        }
    }

}
