package com.github.welvorix.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalnovel.phone.yl.ui.settings.AboutAct;
import com.dalnovel.phone.yl.ui.settings.FaqAct;
import com.dalnovel.phone.yl.ui.settings.SipSettingActivity;
import com.dalnovel.phone.yl.ui.settings.SystemSettingAct;
import com.github.welvorix.bean.Company_Bean;
import com.github.welvorix.bean.UserImaBean;
import com.github.welvorix.bean.User_TimeBean;
import com.github.welvorix.mvp.base.BaseFragment22;
import com.github.welvorix.ui.blacklist.BlackListActivity;
import com.github.welvorix.ui.call_forwarding.Call_Forwarding_Activity;
import com.github.welvorix.ui.vip.RenewIndexActivity;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.wxapi.WXPayEntryActivity;
import com.dalnovel.phone.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Tab 6 of MainActivity, "My": the user's avatar, name, account, company and membership date from
 * the server, and the entries to the settings, records, top-up and membership screens. The AXB
 * variant (MyCenterAxbFragment) swaps the top-up rows for the AXB ones.
 */
public class MyCenterFragment extends BaseFragment22 {
    ImageView iv_user_ima;
    TextView tv_user_name;
    TextView tv_user_phone;
    TextView tv_user_company;
    TextView tv_vip_time;

    /** Every entry row; a layout holds the ones of its variant. */
    static final int[] ENTRIES = {R.id.ll_user_info, R.id.my_user_setting, R.id.my_password, R.id.my_run_setting,
            R.id.my_call_setting, R.id.my_shift_setting, R.id.my_call_forwarding, R.id.my_record_setting,
            R.id.my_record_set, R.id.my_history, R.id.my_sip_setting, R.id.my_style,
            R.id.my_blacklist, R.id.my_renew, R.id.my_computer_vip, R.id.my_vip_record, R.id.my_pay_list,
            R.id.my_top_up, R.id.my_dj_top_up, R.id.my_user_query, R.id.my_num_message, R.id.my_expense,
            R.id.my_axb_bind, R.id.my_axb_top_up, R.id.my_axb_replace, R.id.my_call_buy_history, R.id.my_xnumber,
            R.id.my_faq, R.id.my_agreement, R.id.my_about};

    @Override
    protected int Layout() {
        return R.layout.fragment_my_center;
    }

    @Override
    protected void initView(View view) {
        iv_user_ima = view.findViewById(R.id.iv_user_ima);
        tv_user_name = view.findViewById(R.id.tv_user_name);
        tv_user_phone = view.findViewById(R.id.tv_user_phone);
        tv_user_company = view.findViewById(R.id.tv_user_company);
        tv_vip_time = view.findViewById(R.id.tv_vip_time);
        for (int id : ENTRIES) {
            View entry = view.findViewById(id);
            if (entry != null) {
                entry.setOnClickListener(this::onClick);
            }
        }
    }

    @Override
    protected void startCoding() {

    }

    /** Reloaded on every return, so a new name or avatar set in the profile screens shows at once. */
    @Override
    public void onResume() {
        super.onResume();
        tv_user_phone.setText(SPUtils.getStringFromSP("user"));
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        mPresenter.startgetInofHava("/api/user/getHeadPortrait", UserImaBean.class, map);
        mPresenter.startgetInofHava("/api/customer/findCompanyDepartment", Company_Bean.class, map);
        Map<String, Object> user = new HashMap<>();
        user.put("user", SPUtils.getStringFromSP("user"));
        mPresenter.startgetInofHava("/api/warning/findInvalidate", User_TimeBean.class, user);
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof UserImaBean) {
            SPUtils.putString2SP("userima", ((UserImaBean) o).getData());
            Glide.with(this).load(SPUtils.getStringFromSP("userima")).placeholder(R.drawable.audit_username1)
                    .apply(RequestOptions.circleCropTransform()).into(iv_user_ima);
        }
        if (o instanceof Company_Bean && ((Company_Bean) o).getData() != null) {
            Company_Bean.DataDTO data = ((Company_Bean) o).getData();
            tv_user_company.setText(data.getCompany() + "   " + data.getDepartment());
        }
        if (o instanceof User_TimeBean && ((User_TimeBean) o).getCustomData() != null) {
            User_TimeBean.CustomDataDTO data = ((User_TimeBean) o).getCustomData();
            tv_user_name.setText(data.getName());
            tv_vip_time.setText("会员到期：" + data.getInvalidateDate());
        }
    }

    @Override
    public void onError(String msg) {

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_user_info:
                open(UserImaActivity.class);
                break;
            case R.id.my_user_setting:
                open(UserSettingActivity.class);
                break;
            case R.id.my_password:
                open(Password_Activity.class);
                break;
            case R.id.my_run_setting:
                setting("运行设置");
                break;
            case R.id.my_call_setting:
                setting("外呼设置");
                break;
            case R.id.my_shift_setting:
                open(Shift_Setting.class);
                break;
            case R.id.my_call_forwarding:
                open(Call_Forwarding_Activity.class);
                break;
            case R.id.my_record_setting:
                setting("录音设置");
                break;
            case R.id.my_record_set:
                open(RecordSetActivity.class);
                break;
            case R.id.my_history:
                open(HistoryActivity.class);
                break;
            case R.id.my_sip_setting:
                open(SipSettingActivity.class);
                break;
            case R.id.my_style:
                open(StyleActivity.class);
                break;
            case R.id.my_blacklist:
                open(BlackListActivity.class);
                break;
            case R.id.my_renew:
                open(RenewIndexActivity.class);
                break;
            case R.id.my_computer_vip:
                Intent vip = new Intent(getActivity(), WXPayEntryActivity.class);
                vip.putExtra("paytype", "computer");
                startActivity(vip);
                break;
            case R.id.my_vip_record:
                open(Vip_Record_Activity.class);
                break;
            case R.id.my_pay_list:
                Intent pay = new Intent(getActivity(), Pay_ListActivity.class);
                pay.putExtra("type", "wn");
                startActivity(pay);
                break;
            case R.id.my_top_up:
                open(TopUpActivity.class);
                break;
            case R.id.my_dj_top_up:
                open(DjTopUpActivity.class);
                break;
            case R.id.my_user_query:
                open(USerQueryActivity.class);
                break;
            case R.id.my_num_message:
                open(NumMessageActivity.class);
                break;
            case R.id.my_expense:
                open(ExpenseListActivity.class);
                break;
            case R.id.my_faq:
                open(FaqAct.class);
                break;
            case R.id.my_agreement:
                Intent web = new Intent(getActivity(), WebViewActivity.class);
                web.putExtra("title", "会员服务协议");
                web.putExtra("url", "https://vip.example/dalnovel/huiyuan.html");
                startActivity(web);
                break;
            case R.id.my_about:
                open(AboutAct.class);
                break;
        }
    }

    /** SystemSettingAct shows the section its title names. */
    private void setting(String title) {
        Intent intent = new Intent(getActivity(), SystemSettingAct.class);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    void open(Class<?> screen) {
        startActivity(new Intent(getActivity(), screen));
    }
}
