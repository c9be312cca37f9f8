/*
 * Runs the splash screen: it plays a one-second intro animation, then a background thread waits
 * the same second and sends the user either to automatic login or to the login screen, depending
 * on the saved "remember_password" flag. Automatic login posts the saved user id and, on a code
 * 200 reply, copies the token, role and related ids into shared preferences before toHome runs.
 * toHome starts async requests for feature flags and the head portrait, then opens MainActivity
 * and closes the splash. A network error during automatic login shows a dialog, and pressing OK
 * closes the activity.
 */
package com.github.welvorix.ui.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.welvorix.LoginActivity;
import com.github.welvorix.bean.ConputerVipLoginBean;
import com.github.welvorix.bean.UserImaBean;
import com.github.welvorix.bean.token.GetUserTokenBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.ui.BaseSupperActivity;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.ColorUtil;
import com.github.welvorix.utils.CommonDialogUtils;
import com.github.welvorix.utils.DateUtils;
import com.github.welvorix.utils.GetLocationUtil;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.UserUtils;
import com.dalnovel.phone.R;
import com.dalnovel.phone.domain.model.PhoneLoginModel;
import com.dalnovel.phone.presentation.view.event.MainEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelcomeActivity extends BaseSupperActivity<MainEvent> {
    /**
     * Set from the paidFeature reply in toHome and passed to MainActivity as the string extra
     * "axb"; it stays false until that reply arrives.
     */
    private boolean axbEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView, because a theme set after
        // the views are inflated does not restyle them.
        new ColorUtil().setThemeStyle(this);
        SPUtils.putBoolean2SP("show_auth_status",false);
        SPUtils.putString2SP("issocket","true");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        //定位工具类
        (new GetLocationUtil()).getData(this);
        //隐藏顶部任务栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SPUtils.putString2SP("isdia","true");
        //欢迎界面动画
        ImageView iv_spalch = findViewById(com.melsanor.live.R.id.image);
        TextView tv_splash =findViewById(R.id.wel_text);
        Glide.with(this).load(R.drawable.new_logo).into(iv_spalch);
        // The logo eases in from half opacity, 80% scale, a -15 degree tilt and 200 px lower, all
        // reaching their rest values together over 1000 ms.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alpha = new ObjectAnimator();
        alpha = ObjectAnimator.ofFloat(iv_spalch, "alpha", 0.5f, 1.0f);
        ObjectAnimator alpah2 = new ObjectAnimator();
        alpah2 = ObjectAnimator.ofFloat(tv_splash, "alpha", 0.0f, 1.0f);

        ObjectAnimator scalex = new ObjectAnimator();
        scalex = ObjectAnimator.ofFloat(iv_spalch, "scaleX", 0.8f, 1.0f);
        ObjectAnimator scaley = new ObjectAnimator();
        scaley = ObjectAnimator.ofFloat(iv_spalch, "scaleY", 0.8f, 1.0f);
        ObjectAnimator rotation = new ObjectAnimator();
        rotation = ObjectAnimator.ofFloat(iv_spalch, "rotation", -15f, 0f);

        ObjectAnimator translationY = new ObjectAnimator();
        translationY = ObjectAnimator.ofFloat(iv_spalch, "translationY", 200, 0f);
        animatorSet.setDuration(1000);
        animatorSet.play(alpha).with(scalex).with(scaley).with(rotation).with(translationY);
        animatorSet.start();
        // The caption fades in from fully transparent on its own animator, running in parallel
        // with the logo set for the same 1000 ms.
        alpah2.setDuration(1000).start();
        //创建线程睡眠1秒
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (SPUtils.getBooleanFromSP("remember_password")){//获取登录状态
                    automatic();
                }else {
                    toLogin();

                }

            }
        }.start();}
    /**
     * Posts {"userId": saved "userid"} to the automatic-login endpoint; a wrong reply type or a
     * non-200 code goes to the login screen, and a network error shows the error dialog.
     */
    public void automatic() {
         Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        NetUtil22.getInstance().postInfoHava("/api/login/automatic", GetUserTokenBean.class, map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                Log.i("bitcat", "获取成功");
              if (o instanceof GetUserTokenBean && ((GetUserTokenBean) o).getCode()==200){
                  // A reply whose data has sip set to TRUE is sent to the login screen, even
                  // though its code is 200.
                  if (((GetUserTokenBean) o).getData() != null && Boolean.TRUE.equals(((GetUserTokenBean) o).getData().getSip())){
                    toLogin();
                    return;
                  }
                  // Defaults to true and is replaced only when the server sends a non-null
                  // automaticCall.
                  Boolean automaticCall=true;
            // Every value starts as "" so the preference writes below still run when data is null;
            // in that case "user_authorization" becomes "Bearer ", which is not empty, so toHome's
            // check still passes.
            String token = "";
            String role = "";
            String user = "";
            String agent = "", company = "", filtration = "", onlineServer = "";
            GetUserTokenBean.DataDTO data = ((GetUserTokenBean) o).getData();
            if (data != null) {
                token = ((GetUserTokenBean) o).getData().getToken();
                role = ((GetUserTokenBean) o).getData().getRole();
                user = ((GetUserTokenBean) o).getData().getUser();
                agent = ((GetUserTokenBean) o).getData().getAgent();
                company = ((GetUserTokenBean) o).getData().getCompany();
                filtration = ((GetUserTokenBean) o).getData().getFiltration();
                onlineServer = ((GetUserTokenBean) o).getData().getOnlineServer();
                if (((GetUserTokenBean) o).getData().getAutomaticCall()!= null){
                     automaticCall=((GetUserTokenBean) o).getData().getAutomaticCall();
                }

            // The login model, with its invalidate date converted by DateUtils, is built and
            // stored only when the reply carries data.
            PhoneLoginModel loginModel = new PhoneLoginModel();
            loginModel.setInvalidateDate(DateUtils.convertDateTime(((GetUserTokenBean) o).getData().getInvalidateDate()));
            loginModel.setName(((GetUserTokenBean) o).getData().getName());
            loginModel.setPhone(((GetUserTokenBean) o).getData().getAccount());
            loginModel.setRole(((GetUserTokenBean) o).getData().getRole());
            UserUtils.setData(loginModel);
        }
        SPUtils.putString2SP("user_authorization",  "Bearer " + token);
        SPUtils.putString2SP("token",  token);
        SPUtils.putString2SP("role", role);
        SPUtils.putString2SP("socket_user", user);
        SPUtils.putString2SP("socket_onlineServer", onlineServer);
        SPUtils.putString2SP("agentId", agent);
                  SPUtils.putString2SP("companyId", company);
                  SPUtils.putString2SP("filtration", filtration);
                  SPUtils.putBoolean2SP("automaticCall", automaticCall);
        toHome();
    }
              else toLogin();
            }

            @Override
            public void onError(String err) {
                errorAction("网络出现异常，请稍后再试！！！");
            }
        });
    }

    /**
     * Starts the feature-flag request only if an authorization value is saved, and starts the
     * head-portrait request either way; neither request is awaited before MainActivity is started.
     */
    private void toHome() {
        if((!TextUtils.isEmpty(SPUtils.getStringFromSP("user_authorization")))) {
            Map<String, Object> map = new HashMap<>();
            // The feature-flag lookup uses the preference key "user", not the "socket_user" key
            // written by automatic.
            map.put("userName", SPUtils.getStringFromSP("user"));
            NetUtil22.getInstance().getInfoHava("/api/warning/paidFeature", ConputerVipLoginBean.class, map, new NetUtil22.NetCallBack() {
                @Override
                public void onSuccess(Object o) {
                    Log.i("bitcat","o = " + o);
                    if (o instanceof ConputerVipLoginBean) {
                        ConputerVipLoginBean conputerVipLoginBean = (ConputerVipLoginBean) o;
                        if (((ConputerVipLoginBean) o).getCode() == 200) {
                            // Replaces the role saved by automatic with the role from this reply.
                            SPUtils.putString2SP("role", conputerVipLoginBean.getData().getRole());
                            axbEnabled = conputerVipLoginBean.getData().isAxb();
                            // Each flag is saved as the string "true" or "false" through string
                            // concatenation, not as a boolean preference.
                            SPUtils.putString2SP("axb", axbEnabled+"");
                            SPUtils.putString2SP("zx", conputerVipLoginBean.getData().isZx()+"");
                            SPUtils.putString2SP("gt", conputerVipLoginBean.getData().isGt()+"");
                            SPUtils.putString2SP("xsAxb", conputerVipLoginBean.getData().isXsAxb()+"");
                            SPUtils.putString2SP("zySip", conputerVipLoginBean.getData().isZySip()+"");
                            SPUtils.putString2SP("tfSip", conputerVipLoginBean.getData().isTfSip()+"");
                            SPUtils.putString2SP("callBack", conputerVipLoginBean.getData().isCallBack()+"");
                            SPUtils.putString2SP("serverFiltration", conputerVipLoginBean.getData().isServerFiltration()+"");
                        }
                    }
                }

                // On failure the flags saved earlier are kept unchanged.
                @Override
                public void onError(String err) {

                }
            });
        }
        Intent intent = new Intent(this, MainActivity.class);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        NetUtil22.getInstance().getInfoHava("/api/user/getHeadPortrait", UserImaBean.class, map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof UserImaBean) {
                    SPUtils.putString2SP("userima", ((UserImaBean) o).getData());
                }
            }

            @Override
            public void onError(String err) {

            }
        });
        // The extra carries whatever value axbEnabled holds at the moment this line runs.
        intent.putExtra("axb",axbEnabled+"");
        startActivity(intent);
        // finish removes the splash from the back stack, so Back in MainActivity does not return
        // here.
        finish();
    }

    /**
     * Pressing OK closes the splash; cancel does nothing, so the splash stays on screen with no
     * further navigation.
     */
    private void errorAction(String dis) {
        (new CommonDialogUtils.SimpleDialogServiceImpl()).showDialog(this, dis, new CommonDialogUtils.DialogService.DialogResult() {
            @Override
            public void clickOk() {
                finish();
            }

            @Override
            public void clickCancel() {

            }
        });
    }

    /**
     * Required by the base class; this screen does all of its setup in onCreate.
     */
    @Override
    public void initData() {

    }
    /**
     * Clears the saved authorization details before opening LoginActivity, then finishes so the
     * splash cannot be reached with Back.
     */
    private void toLogin() {
        (new AppAnomalyLoginUtil()).clearAuthorInfo();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        this.finish();
}

    /**
     * Main-thread EventBus subscriber required by the base class; events of this type are ignored
     * here.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainEvent event) {

    }
}
