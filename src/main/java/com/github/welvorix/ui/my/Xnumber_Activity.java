package com.github.welvorix.ui.my;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

/**
 * Sets the X number that calls are forwarded through and the carrier of the forwarding card. Both are
 * kept on the device: SPUtils "xnumber" and "locaiton" (移动, 联通 or 电信, the names Shift_Setting and
 * Call_Forwarding_Activity match to pick the forwarding codes). Saving ends the screen with RESULT_OK.
 */
public class Xnumber_Activity extends BaseActivity22 {

    ImageView gather_back;
    EditText et_xnumber;
    RadioButton rb_yd, rb_lt, rb_dx;
    Button btn_xnumber;

    @Override
    protected int Layout() {
        return R.layout.activity_xnumber;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        gather_back = findViewById(R.id.gather_back);
        et_xnumber = findViewById(R.id.et_xnumber);
        rb_yd = findViewById(R.id.rb_yd);
        rb_lt = findViewById(R.id.rb_lt);
        rb_dx = findViewById(R.id.rb_dx);
        btn_xnumber = findViewById(R.id.btn_xnumber);
        gather_back.setOnClickListener(v -> finish());
        et_xnumber.setText(SPUtils.getStringFromSP("xnumber"));
        String location = SPUtils.getStringFromSP("locaiton");
        rb_yd.setChecked(location.equals("移动"));
        rb_lt.setChecked(location.equals("联通"));
        rb_dx.setChecked(location.equals("电信"));
        btn_xnumber.setOnClickListener(v -> save());
    }

    @Override
    protected void startCoding() {

    }

    private void save() {
        String number = et_xnumber.getText().toString().replace(" ", "");
        String carrier = rb_yd.isChecked() ? "移动" : rb_lt.isChecked() ? "联通" : rb_dx.isChecked() ? "电信" : null;
        if (!number.matches("\\d{3,}")) {
            ToastUtils.showToast("请输入正确的X号码");
        } else if (carrier == null) {
            ToastUtils.showToast("请选择运营商");
        } else {
            SPUtils.putString2SP("xnumber", number);
            SPUtils.putString2SP("locaiton", carrier);
            ToastUtils.showToast("保存成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onSuccess(Object o) {

    }

    @Override
    public void onError(String msg) {

    }
}
