/*
 * Lets the user put one phone number on the blacklist with one of four fixed reasons. A click on
 * the confirm button checks that a number was typed and a reason chosen, builds a request map and
 * posts it through the presenter. The reply comes back in onSuccess, which shows the server's
 * message and closes the screen only on code 200. The back icon just closes the screen.
 */
package com.github.welvorix.ui.blacklist;

import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.welvorix.bean.Black_AddBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 黑名单添加
 */
public class BlackAddActivity extends BaseActivity22 {
    @BindView(R.id.black_add_btn)
    Button black_add_btn;//确定按钮
    /**
     * Four reason choices. onClick reads their checked states only when confirming, and each one
     * maps to one fixed remark text.
     */
    @BindView(R.id.radioButton1)
    RadioButton radioButton1;
    @BindView(R.id.radioButton2)
    RadioButton radioButton2;
    @BindView(R.id.radioButton3)
    RadioButton radioButton3;
    @BindView(R.id.radioButton4)
    RadioButton radioButton4;
    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;
    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.phone_number_edit)
    EditText phone_number_edit;
    @Override
    protected int Layout() {
        return R.layout.activity_black_add;
    }

    @Override
    protected void initView(Bundle bundle) {
        //只能输入数字和 -
        DigitsKeyListener digitsKeyListener = DigitsKeyListener.getInstance("0123456789-");
        // The key listener rejects any key other than digits and '-', so a number typed in this
        // field can't contain spaces or letters.
        phone_number_edit.setKeyListener(digitsKeyListener);
    }

    @Override
    protected void startCoding() {

    }

    @OnClick({R.id.gather_back,R.id.black_add_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gather_back:
                finish();
                break;
            case R.id.black_add_btn:
                // The empty check runs first, so no request goes out without a number. Whitespace
                // alone can't be typed here because the key listener rejects it.
                if (phone_number_edit.getText().toString().isEmpty()){
                    ToastUtils.showToast("黑名单号码不可以为空");
                }else {
                    // A reason is required. If several buttons were checked at once, the if-chain
                    // below takes the first one in order 1 to 4.
                    if (radioButton1.isChecked() || radioButton2.isChecked() || radioButton3.isChecked() || radioButton4.isChecked()){
                        Map<String, Object> paramsMap = new HashMap<>();
                        // userId is the value stored under "userid" in shared preferences. The
                        // phone number is sent exactly as typed, dashes included.
                        paramsMap.put("userId", SPUtils.getStringFromSP("userid"));
                        paramsMap.put("phoneNumber", phone_number_edit.getText().toString());
                        if (radioButton1.isChecked()){
                            paramsMap.put("remark","明确表示不允许在打电话");
                        }else if (radioButton2.isChecked()){
                            paramsMap.put("remark","有明显投诉倾向");
                        }else if (radioButton3.isChecked()){
                            paramsMap.put("remark","已确认非目标客户");
                        }else if (radioButton4.isChecked()){
                            paramsMap.put("remark","其他");
                        }
                        // The response is parsed into Black_AddBean and delivered to onSuccess.
                        mPresenter.startpostInfoHava("/api/blackList/add", Black_AddBean.class,paramsMap);
                    }else {
                        ToastUtils.showToast("请选择原因");
                    }
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj instanceof Black_AddBean){
            Black_AddBean black_addBean = (Black_AddBean) obj;
            // Only code 200 closes the screen, and BlackListActivity, which opened this screen
            // with request code 11, then reloads. Any other code shows the server's message and
            // keeps the form open for another try.
            if (black_addBean.getCode() == 200){
                ToastUtils.showToast(black_addBean.getMessage());
                finish();
            }else {
                ToastUtils.showToast(black_addBean.getMessage());
            }

        }
    }

    @Override
    public void onError(String msg) {

    }
}
