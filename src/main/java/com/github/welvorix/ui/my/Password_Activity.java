package com.github.welvorix.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.github.welvorix.mvp.Constant22;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen for changing the password of the logged-in account: from the My tab, and from LoginActivity
 * when the server flags the password as weak. The server finds the account from the token, checks the
 * old password and stores the new one; on success the stored password is replaced and the screen closes.
 */
public class Password_Activity extends BaseActivity22 {

    /** Reply of /api/user/appModifyPassword. */
    public static class Pwd_Bean {
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    ImageView gather_back;
    EditText old_password;
    EditText new_password;
    EditText new_password2;
    Button btn_password;

    @Override
    protected int Layout() {
        return R.layout.activity_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        gather_back = findViewById(R.id.gather_back);
        old_password = findViewById(R.id.old_password);
        new_password = findViewById(R.id.new_password);
        new_password2 = findViewById(R.id.new_password2);
        btn_password = findViewById(R.id.btn_password);
        gather_back.setOnClickListener(this::onclick);
        btn_password.setOnClickListener(this::onclick);
    }

    @Override
    protected void startCoding() {

    }

    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.gather_back:
                finish();
                break;
            case R.id.btn_password:
                String old = old_password.getText().toString().replace(" ", "");
                String pwd = new_password.getText().toString().replace(" ", "");
                if (old.isEmpty() || pwd.isEmpty()) {
                    ToastUtils.showToast("密码不可以为空");
                } else if (!pwd.equals(new_password2.getText().toString().replace(" ", ""))) {
                    ToastUtils.showToast("两次输入的新密码不一致");
                } else if (pwd.equals(old)) {
                    ToastUtils.showToast("新密码不能与原密码相同");
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("oldPassword", old);
                    map.put("newPassword", pwd);
                    mPresenter.startpostInfoHava(Constant22.BASE_Update_Pwd, Pwd_Bean.class, map);
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object bean) {
        if (bean instanceof Pwd_Bean) {
            Pwd_Bean bean1 = (Pwd_Bean) bean;
            if (bean1.getCode() == 200) {
                ToastUtils.showToast("修改成功");
                // LoginActivity fills its password field from here.
                SPUtils.putString2SP("password", new_password.getText().toString().replace(" ", ""));
                finish();
            } else {
                ToastUtils.showToast(bean1.getMessage());
            }
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast("请检查网络状态");
    }
}
