package com.github.welvorix.ui.client_admin;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.welvorix.adapter.FragmentDetailCRMLabelAddAdapter;
import com.github.welvorix.bean.CRM_Customer_Details_Bean;
import com.github.welvorix.mvp.base.BaseFragment22;
import com.github.welvorix.utils.CopyUtils;
import com.github.welvorix.utils.MyCommonUtils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The "联系人信息" tab of Client_Admin_Detail_Activity: the customer's details (arg "id") and custom
 * fields, read-only. The edit button and the editable rows open ClientEditActivity; the details are
 * fetched again whenever the tab comes back, so a saved edit shows at once.
 */
public class Fragment_Detail extends BaseFragment22 {
    @BindView(R.id.customer_name)
    EditText customer_name;
    @BindView(R.id.customer_number)
    TextView customer_number;
    @BindView(R.id.customer_sex)
    TextView customer_sex;
    @BindView(R.id.customer_company_name)
    EditText customer_company_name;
    @BindView(R.id.customer_identity)
    EditText customer_identity;
    @BindView(R.id.customer_email)
    EditText customer_email;
    @BindView(R.id.customer_staff)
    TextView customer_staff;
    @BindView(R.id.customer_status)
    TextView customer_status;
    @BindView(R.id.customer_create_time)
    TextView customer_create_time;
    @BindView(R.id.customer_new_time)
    TextView customer_new_time;
    @BindView(R.id.customer_remark)
    EditText customer_remark;
    @BindView(R.id.ll_customer_staff)
    LinearLayout ll_customer_staff;
    @BindView(R.id.customer_btn_true)
    Button customer_btn_true;
    @BindView(R.id.ll_call)
    RelativeLayout ll_call;
    @BindView(R.id.customer_form)
    TextView customer_form;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.sv_list)
    ScrollView sv_list;

    private String id;
    private String phoneNumber;

    @Override
    protected int Layout() {
        return R.layout.activity_fragment_detail;
    }

    @Override
    protected void initView(View view) {
        id = getArguments().getString("id");
        // Users with the role "normal" follow up their own customers only.
        if (SPUtils.getStringFromSP("role").equals("normal")) {
            ll_customer_staff.setVisibility(View.GONE);
        }
        for (EditText editText : new EditText[]{customer_name, customer_company_name, customer_identity, customer_email, customer_remark}) {
            editText.setEnabled(false);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setNestedScrollingEnabled(false);
    }

    @Override
    protected void startCoding() {

    }

    @Override
    public void onResume() {
        super.onResume();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        mPresenter.startgetInfoHavaToken("/api/intentionCustomer/findDetails", CRM_Customer_Details_Bean.class, params, "");
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof CRM_Customer_Details_Bean && ((CRM_Customer_Details_Bean) o).getData() != null) {
            CRM_Customer_Details_Bean.DataDTO data = ((CRM_Customer_Details_Bean) o).getData();
            customer_name.setText(TextUtils.isEmpty(data.getCustomerName()) ? "未知" : data.getCustomerName());
            customer_company_name.setText(data.getCustomerCompany());
            customer_identity.setText(data.getCustomerIdentity());
            phoneNumber = data.getPhoneNumber();
            customer_number.setText(MyCommonUtils.getSecretePhoneNumber("" + phoneNumber));
            customer_sex.setText(data.getGender());
            customer_staff.setText(data.getNormalName());
            customer_status.setText(data.getSchedule());
            customer_form.setText(data.getSource());
            customer_create_time.setText(data.getCreatedAt());
            customer_new_time.setText(data.getUpdatedAt());
            customer_remark.setText(data.getRemark());
            recyclerview.setAdapter(new FragmentDetailCRMLabelAddAdapter(data.getCustomizeVo(), getActivity(), false));
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(msg);
    }

    @OnClick({R.id.customer_number, R.id.customer_sex, R.id.customer_staff, R.id.customer_status, R.id.customer_btn_true, R.id.ll_call, R.id.customer_form})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customer_number:
                if (!TextUtils.isEmpty(phoneNumber)) {
                    CopyUtils.getInstance().copyStringToClip(phoneNumber);
                    ToastUtils.showToast("已复制" + phoneNumber + "到剪贴板");
                }
                break;
            case R.id.ll_call:
                // The dialer opens with the number filled in; the user places the call.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
                }
                break;
            case R.id.customer_sex:
            case R.id.customer_staff:
            case R.id.customer_status:
            case R.id.customer_form:
            case R.id.customer_btn_true:
                Intent intent = new Intent(getActivity(), ClientEditActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
        }
    }
}
