/*
 * Collects a name and ID-card number, checks that neither is empty, stores both in shared
 * preferences under "username" and "useridNo", then opens a FaceVerifyPop face check. The outcome
 * comes back through the static FaceVerifyResult, which onResume reads when the activity returns
 * to the foreground. The exact success text leads to a countdown dialog that closes the activity
 * after about five seconds, and any other non-empty text leads to a failure dialog. After either
 * dialog, onResume blanks both stored values and nulls FaceVerifyResult so the same outcome is not
 * shown twice, and onDestroy cancels a running countdown.
 */
package com.github.welvorix.ui.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.FaceVerifyPop;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

/***
 *
 *
 * 实名认证界面
 *
 * */
public class RealNameAuthenticationActivity extends BaseActivity22 {


    @BindView(R.id.gather_back)
    ImageView gather_back;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_identityCard)
    TextView tv_identityCard;
    @BindView(R.id.btn_save)
    Button btn_save;


    /**
     * Created on each save click; onResume hides its loading state only when it exists, and
     * onDestroy drops it.
     */
    private FaceVerifyPop faceVerifyPop = null;

    /**
     * Set only by showAuthSuccess, so that onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer = null;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int Layout() {
        return R.layout.activity_real_name_authentication;
    }

    @Override
    protected void startCoding() {

    }

    @OnClick({R.id.gather_back, R.id.btn_save})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.gather_back:
                finish();
                break;
            case R.id.btn_save:
                // Both fields are read as plain strings and only emptiness is checked, so
                // whitespace or any format passes.
                String username = tv_name.getText().toString();
                String userid = tv_identityCard.getText().toString();
                if (username.isEmpty()) {
                    ToastUtils.showToast("姓名不可以为空");
                    return;

                }

                if (userid.isEmpty()) {
                    ToastUtils.showToast("身份证号不可以为空");
                    return;
                }

                SPUtils.putString2SP("username", tv_name.getText().toString());
                SPUtils.putString2SP("useridNo", tv_identityCard.getText().toString());

                Log.i("bitcat", "身份证号已保存");

                // Verification starts only after both values are stored, and the popup gets this
                // activity as its host.
                faceVerifyPop = new FaceVerifyPop();
                faceVerifyPop.popuwindow(RealNameAuthenticationActivity.this);

                break;


        }
    }


    @Override
    public void onSuccess(Object o) {

    }

    @Override
    public void onError(String e) {

        AppAnomalyLoginUtil.errorTips(RealNameAuthenticationActivity.this, e);
    }


    /**
     * This field is static, so a value written here outlives this instance until an onResume
     * shows it and clears it.
     */
    public static String FaceVerifyResult;

    @Override
    protected void onResume() {
        super.onResume();
        if (faceVerifyPop != null) {
            faceVerifyPop.hideLoading();
        }
        // TextUtils.isEmpty covers both null and "", so an ordinary resume with no pending result
        // only hides the loading state.
        if (TextUtils.isEmpty(FaceVerifyResult)) return;
        // Only an exact match of this text counts as success; every other non-empty value goes to
        // the failure dialog.
        if (FaceVerifyResult.equals("识别成功")) {
            showAuthSuccess();
        } else {
            showAutoFaild();
        }

        // Runs after either dialog has already read the result text, so the dialogs keep their
        // messages while the stored name, ID and result are cleared.
        SPUtils.putString2SP("username", "");
        SPUtils.putString2SP("useridNo", "");
        FaceVerifyResult = null;

    }

    public void showAuthSuccess() {

        AlertDialog.Builder builder = new AlertDialog.Builder(RealNameAuthenticationActivity.this);
        builder.setTitle("人脸认证结果");
        builder.setMessage(FaceVerifyResult + "，5秒后回到上一页。");
        builder.setIcon(R.drawable.client_success);
        builder.setCancelable(false);

        final AlertDialog dialog = builder.create();
        // Copied into a local because onResume nulls FaceVerifyResult as soon as this method
        // returns; the timer callbacks run later and would otherwise print null.
        final String result = FaceVerifyResult;
        dialog.show();
        // Counts 5000 ms in 1000 ms steps; each tick rewrites the seconds in the message, and
        // onFinish closes the dialog and the activity.
        countDownTimer = new CountDownTimer(5000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so adding one rounds up: 3999 ms left gives 3, shown
                // as 4 seconds.
                int second = (int) (millisUntilFinished / 1000);
                dialog.setMessage(result + "，" + (second + 1) + "秒后回到上一页。");
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
                finish();
            }
        }.start();
    }

    //识别失败
    public void showAutoFaild() {
        AlertDialog.Builder builder = new AlertDialog.Builder(RealNameAuthenticationActivity.this);
        builder.setTitle("人脸认证结果");
        builder.setMessage(FaceVerifyResult);
        // The retry button only shows a toast; the dialog closes on the click and the activity
        // stays open for another save.
        builder.setPositiveButton("重新认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Toast.makeText(RealNameAuthenticationActivity.this, "点击确定", Toast.LENGTH_SHORT).show();

            }


        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending countdown so that its onFinish does not dismiss the dialog or call
        // finish after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        faceVerifyPop = null;
    }


}
