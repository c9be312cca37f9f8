/*
 * Lets the user change their name. Pressing btn_user rejects empty input with a toast; otherwise
 * it posts userId and newName to /api/user/updateName. On a response with code 200, it shows a
 * success toast and stores the name in SPUtils2 under "KEY_NAME". Any other code shows the
 * server's message. Request failures reach onError, which does nothing.
 */
package com.github.welvorix.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.welvorix.bean.Name_Bean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.SPUtils2;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.util.HashMap;
import java.util.Map;

public class NameActivity extends BaseActivity22 {

    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.btn_user)
    Button btn_user;


    @Override
    protected int Layout() {
        return R.layout.activity_name;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void startCoding() {

    }

    /**
     * Butter Knife routes clicks on both ids to this one method.
     */
    @OnClick({R.id.btn_user, R.id.gather_back})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.gather_back:        //返回操作
                finish();
                break;
            case R.id.btn_user:
                // Only a zero-length string is rejected here. A name made only of spaces passes
                // and is sent as is.
                if (name.getText().toString().isEmpty()) {
                    ToastUtils.showToast("坐席名称不可以为空");
                } else {
                    Map<String, Object> map = new HashMap<>();
                    // The user id comes from SPUtils key "userid", but the saved name goes to
                    // SPUtils2.
                    map.put("userId", SPUtils.getStringFromSP("userid"));
                    map.put("newName", name.getText().toString());
                    mPresenter.startpostInfoHava("/api/user/updateName", Name_Bean.class, map);
                }

                break;
        }
    }


    @Override
    public void onSuccess(Object bean) {
        if (bean instanceof Name_Bean) {
            Name_Bean bean1 = (Name_Bean) bean;
            if (bean1.getCode() == 200) {
                ToastUtils.showToast("修改成功");
                // The name is read again from the EditText when the response arrives. If the field
                // was edited while the request was in flight, the edited text is what gets stored.
                SPUtils2.putString2SP("KEY_NAME", name.getText().toString());
            } else {
                ToastUtils.showToast(bean1.getMessage());
            }
        }
    }

    @Override
    public void onError(String msg) {

    }
}
