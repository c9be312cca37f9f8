/*
 * Logs the user in, first with a saved phone number and otherwise through the phone-number auth
 * helper's one-tap page. initData creates the helper and its token listener in sdkInit, builds
 * mUIConfig from that helper, creates both presenters and then calls login. With a saved phone,
 * quickLoginPresenter is used. Without one, oneKeyLogin shows the auth page and requests a token,
 * and the listener hands that token to phoneLoginPresenter. Either success path stores the model
 * through UserUtils, opens MainActivity and finishes; a failed quick login clears stored data and
 * runs login again.
 */
package com.github.welvorix.ui.main;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.welvorix.LoginActivity;
import com.github.welvorix.ui.BaseSupperActivity;
import com.github.welvorix.ui.BaseUIConfig;
import com.github.welvorix.utils.ApkVersionCodeUtils;
import com.github.welvorix.utils.UserUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.dalnovel.phone.R;
import com.dalnovel.phone.data.net.api.impl.RepositoryNetManagerImpl;
import com.dalnovel.phone.domain.model.PhoneLoginModel;
import com.dalnovel.phone.domain.repository.RepositoryManager;
import com.dalnovel.phone.presentation.presenter.PhoneLoginPresenter;
import com.dalnovel.phone.presentation.presenter.QuickLoginPresenter;
import com.dalnovel.phone.presentation.presenter.impl.PhoneLoginPresenterImpl;
import com.dalnovel.phone.presentation.presenter.impl.QuickLoginPresenterImpl;
import com.dalnovel.phone.presentation.view.event.MainEvent;

import khangtran.preferenceshelper.PrefHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OneKeyLoginActivity extends BaseSupperActivity<MainEvent> implements QuickLoginPresenter.View,
        PhoneLoginPresenter.View {

    private final static String TAG = OneKeyLoginActivity.class.getSimpleName();
    /**
     * Never assigned in this class, so BaseUIConfig.init receives the int default 0.
     */
    private int mUIType;
    private BaseUIConfig mUIConfig;
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private TokenResultListener mTokenResultListener;
    private QuickLoginPresenter quickLoginPresenter;
    private PhoneLoginPresenter phoneLoginPresenter;

    @Override
    public void initData() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this, this);

        String secretInfo = "YOUR_AUTH_SDK_SECRET";
        sdkInit(secretInfo);
        // Must follow sdkInit because it takes mPhoneNumberAuthHelper; login and onResume both use
        // mUIConfig afterwards.
        mUIConfig = BaseUIConfig.init(mUIType, this, mPhoneNumberAuthHelper);

        RepositoryManager repositoryManager = RepositoryNetManagerImpl.getRepositoryManager();
        quickLoginPresenter = new QuickLoginPresenterImpl(repositoryManager.getUserRepository(), this);
        phoneLoginPresenter = new PhoneLoginPresenterImpl(repositoryManager.getUserRepository(), this);
        // Runs only after both presenters exist, since either route calls one of them.
        login();
        TextView version = findViewById(R.id.version);
        version.setText(ApkVersionCodeUtils.getVerName(this));
    }


    /**
     * 授权页面点击切换 其他登录方式
     */
    @OnClick({R.id.tv_change_login})
    public void changeLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * 退出当前页面
     */
    @OnClick({R.id.tv_exit})
    public void exit() {
        finish();
    }

    /**
     * sdk初始化
     *
     * @param secretInfo 自己应用服务器申请下来的密钥
     */
    public void sdkInit(String secretInfo) {
        //获取token回调监听
        mTokenResultListener = new TokenResultListener() {

            @Override
            public void onTokenSuccess(String s) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i("TAG", "唤起授权页成功：" + s);
                    }
                    // Only this code carries a token; it goes to phoneLoginPresenter, whose result
                    // arrives in onPhoneLoginSuccess or onPhoneLoginFailed.
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i("TAG", "获取token成功");
                        getResultWithToken(tokenRet.getToken());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                Log.e(TAG, "获取token失败：" + s);
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // One code closes the screen, and any other failure code shows a toast and
                    // leaves it open.
                    if ("700000".equals(tokenRet.getCode())) {
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "一键登录失败切换到其他登录方式", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after every failure, whether or not the result could be parsed.
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };

        //创建授权页实例
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        //开启SDK日志输出
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        //设置sdk的secret
        mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);

    }

    /**
     * 一键登录
     */
    private void oneKeyLogin() {
        //创建授权页实例
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);
        // Applies the auth page setup before the token request that shows that page.
        mUIConfig.configAuthPage();
        //设置请求超时
        int timeOut = 5000;
        // Passes the 5000 timeout to getLoginToken.
        getLoginToken(timeOut);
    }

    /**
     * 获取登录token
     *
     * @param time 超时时间
     */
    public void getLoginToken(int time) {
        mPhoneNumberAuthHelper.getLoginToken(this, time);
    }

    /**
     * 一键登录拿到token后，用token登录
     *
     * @param loginToken
     */
    public void getResultWithToken(final String loginToken) {
        phoneLoginPresenter.phoneLogin(loginToken);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1002, any result code other than 1 closes the screen.
        if (requestCode == 1002 && resultCode != 1) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on mUIConfig having been built in initData.
        mUIConfig.onResume();
    }

    private void login() {
        // An empty default means no saved phone, which routes to the one-tap flow.
        String phone = PrefHelper.getStringVal("KEY_PHONE", "");
        if (TextUtils.isEmpty(phone)) {
            oneKeyLogin();
        } else {
            quickLoginPresenter.phoneLogin(phone);
        }
    }

    private void loginSuccess(String phone) {
        // Finishing after the start keeps this login screen out of the back stack.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onPhoneLoginSuccess(PhoneLoginModel model) {
        showMessage("登陆成功");
        // Detaches the listener and closes the auth page before navigating away.
        mPhoneNumberAuthHelper.setAuthListener(null);
        mPhoneNumberAuthHelper.quitLoginPage();
        UserUtils.setData(model);
        loginSuccess(model.getPhone());

    }

    @Override
    public void onPhoneLoginFailed(int code, String msg) {
        UserUtils.removeData();
        showMessage("登陆失败，请检查电话卡");
        // Only hides the loading state; the auth page stays open.
        mPhoneNumberAuthHelper.hideLoginLoading();
    }

    @Override
    public void onQuickLoginSuccess(PhoneLoginModel model) {
        // Stores and navigates like the phone path, but does not call quitLoginPage.
        mPhoneNumberAuthHelper.setAuthListener(null);
        UserUtils.setData(model);
        loginSuccess(model.getPhone());
    }

    @Override
    public void onQuickLoginFailed(int code, String msg) {
        UserUtils.removeData();
        // Retries routing after clearing stored data; if KEY_PHONE is still stored, the quick path
        // runs again.
        login();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainEvent event) {
    }

}
