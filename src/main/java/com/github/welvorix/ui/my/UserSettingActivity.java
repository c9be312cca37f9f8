/*
 * Settings screen with rows for changing the password and name and for logging out. All four
 * clickable views route through the @OnClick method onclick, which switches on the view id.
 * Logging out clears the stored session and related preferences, stops HomeService, opens
 * LoginActivity and finishes this activity. The MVP callbacks and init hooks are left empty.
 */
package com.github.welvorix.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.welvorix.LoginActivity;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.ui.home.HomeService;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.SPUtils;
import com.dalnovel.phone.R;

import khangtran.preferenceshelper.PrefHelper;

//用户设置
public class UserSettingActivity extends BaseActivity22 {
    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.password)
    TextView password;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.rl_logout)
    RelativeLayout rl_logout;

    /**
     * Holds the intent used to stop HomeService and is only assigned during logout.
     */
    private Intent intentservice;

    @Override
    protected int Layout() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void onError(String e) {

    }

    @Override
    public void onSuccess(Object o) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void startCoding() {

    }

    @OnClick({R.id.gather_back, R.id.password, R.id.username, R.id.rl_logout})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.gather_back:
                finish();
                break;
            case R.id.password:
                startActivity(new Intent(UserSettingActivity.this, Password_Activity.class));
                break;

            case R.id.username:
                startActivity(new Intent(UserSettingActivity.this, NameActivity.class));
                break;
            // Sets the "issocket" flag to "false" before HomeService is stopped. Auth info and the
            // four PrefHelper keys are cleared before LoginActivity starts. normalFileId is then
            // reset to an empty string rather than removed, and only then does the activity
            // finish.
            case R.id.rl_logout:

                SPUtils.putString2SP("issocket", "false");
                intentservice = new Intent(UserSettingActivity.this, HomeService.class);
                stopService(intentservice);

                /**
                 * 清除数据
                 */
                new AppAnomalyLoginUtil().clearAuthorInfo();
                removeData();
                startActivity(new Intent(UserSettingActivity.this, LoginActivity.class));
                /**
                 * 清除文件缓存ID
                 */
                SPUtils.putString2SP("normalFileId", "");
                finish();
                break;
        }
    }


    /**
     * Removes the phone, user id, name and invalidation-date keys. With KEY_NAME gone,
     * UserImaActivity falls back to "未知" for the name.
     */
    private void removeData() {
        PrefHelper.removeKey("KEY_PHONE");
        PrefHelper.removeKey("KEY_USER_ID");
        PrefHelper.removeKey("KEY_NAME");
        PrefHelper.removeKey("KEY_INVALIDATE_DATE");
    }

}
