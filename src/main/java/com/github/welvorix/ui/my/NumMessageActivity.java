/*
 * Shows account details for the phone number stored under SPUtils key "user". startCoding wires
 * the back button, then requests /api/app/SnailPhoneInfo. When the response code is 200, onSuccess
 * copies eight values from its data object into the matching text views. Any other code shows the
 * server's message as a toast. Request failures reach onError, which leaves the screen unchanged.
 */
package com.github.welvorix.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.welvorix.bean.SnailPhoneInfoBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.util.HashMap;
import java.util.Map;

public class NumMessageActivity extends BaseActivity22 {

    @BindView(R.id.tvState)
    TextView tvState;//号码状态
    @BindView(R.id.tvPrdName)
    TextView tvPrdName;//套餐资费
    @BindView(R.id.tvIsCallerId)
    TextView tvIsCallerId;//是否带主叫
    @BindView(R.id.tvCustName)
    TextView tvCustName;//客户名称
    @BindView(R.id.tvIdNo)
    TextView tvIdNo;//用户身份证
    @BindView(R.id.tvTutuFee)
    TextView tvTutuFee;//当前余额
    @BindView(R.id.tvVoiceBalance)
    TextView tvVoiceBalance; //语音余额
    @BindView(R.id.tvDataBalance)
    TextView tvDataBalance; //剩余流量
    @BindView(R.id.gather_back)
    ImageView gather_back;

    @Override
    protected int Layout() {
        return R.layout.activity_num_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void startCoding() {
        // The back listener is attached in startCoding rather than in initView.
        gather_back.setOnClickListener(v -> {
            finish();
        });
        Map<String, Object> map = new HashMap<>();
        map.put("phone", SPUtils.getStringFromSP("user"));
        mPresenter.startgetInfoHavaToken("/api/app/SnailPhoneInfo", SnailPhoneInfoBean.class, map, "");
    }


    @Override
    public void onSuccess(Object bean) {
        if (bean instanceof SnailPhoneInfoBean) {
            SnailPhoneInfoBean phoneInfoBean = (SnailPhoneInfoBean) bean;
            if (phoneInfoBean.getCode() == 200) {
                // Only the code is checked, so a 200 response is expected to carry a data object.
                SnailPhoneInfoBean.DataDTO data = phoneInfoBean.getData();


                tvState.setText(data.getState());
                tvPrdName.setText(data.getPrdName());
                // Concatenating with "" turns the boolean into the text "true" or "false".
                tvIsCallerId.setText(data.isIsCallerId() + "");
                tvCustName.setText(data.getCustName());
                tvIdNo.setText(data.getIdNo());
                tvTutuFee.setText(data.getTutuFee());
                tvVoiceBalance.setText(data.getVoiceBalance());
                tvDataBalance.setText(data.getDataBalance());

            } else {
                ToastUtils.showToast(phoneInfoBean.getMessage());
            }
        }
    }

    @Override
    public void onError(String msg) {

    }
}
