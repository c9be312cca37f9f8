/*
 * Shows a screen that checks a fixed set of runtime permissions and marks one status row per
 * permission, in green with 已授权 (granted) or in red with 未授权 (not granted). iniPermission runs
 * every check in turn. It is called from initView when the screen is built and again from
 * onRestart, so the labels are refreshed when the user comes back from another screen such as the
 * system settings. Tapping a permission row does not request anything in place; it opens the
 * system app-details settings page through iniSetting. Each check reads
 * ContextCompat.checkSelfPermission and writes its result into one bound TextView.
 */
package com.github.welvorix.ui.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.welvorix.mvp.base.BaseActivity22;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dalnovel.phone.R;
import com.dalnovel.phone.yl.net.bean.IllegalCallRequestBean;
import com.dalnovel.phone.yl.net.netHelper.NetHelper;

import java.util.List;

import io.reactivex.functions.Consumer;

public class PermissionsActivity extends BaseActivity22 {

    @BindView(R.id.gather_back)
    ImageView gather_back;


    @BindView(R.id.call_status)
    TextView call_status;
    @BindView(R.id.ll_call)
    LinearLayout ll_call;
    @BindView(R.id.getcall_record_status)
    TextView getcall_record_status;
    @BindView(R.id.ll_getcall_record)
    LinearLayout ll_getcall_record;
    @BindView(R.id.file_status)
    TextView file_status;
    @BindView(R.id.ll_file)
    LinearLayout ll_file;
    @BindView(R.id.ll_record)
    LinearLayout ll_record;
    @BindView(R.id.record_status)
    TextView record_status;
    @BindView(R.id.ll_READ_PHONE_STATE)
    LinearLayout ll_READ_PHONE_STATE;
    @BindView(R.id.ll_ANSWER_PHONE_CALLS)
    LinearLayout ll_ANSWER_PHONE_CALLS;
    /**
     * Written by startACCESS_FINE_LOCATION. From API 23 it shows the ACCESS_FINE_LOCATION result,
     * and below 23 it shows the ANSWER_PHONE_CALLS result.
     */
    @BindView(R.id.ll_ANSWER_PHONE_CALLS_text)
    TextView ll_ANSWER_PHONE_CALLS_text;
    /**
     * Created in initView after the first status pass. It is used only by iniPerssion, so that
     * method needs initView to have run first.
     */
    private RxPermissions rxPermissions;
    @BindView(R.id.READ_PHONE_STATE_status)
    TextView READ_PHONE_STATE_status;
    @BindView(R.id.ll_PROCESS_OUTGOING_CALLS)
    LinearLayout ll_PROCESS_OUTGOING_CALLS;
    @BindView(R.id.PROCESS_OUTGOING_CALLS_status)
    TextView PROCESS_OUTGOING_CALLS_status;
    @BindView(R.id.ll_CAMERA)
    LinearLayout ll_CAMERA;
    @BindView(R.id.CAMERA_status)
    TextView CAMERA_status;
    @BindView(R.id.ll_WRITE_CALENDAR)
    LinearLayout ll_WRITE_CALENDAR;
    /**
     * Shows the combined READ_CALENDAR and WRITE_CALENDAR result computed by startREAD_CALENDAR.
     */
    @BindView(R.id.WRITE_CALENDAR_status)
    TextView WRITE_CALENDAR_status;

    /**
     * gather_back closes the screen, and every other id leads to iniSetting, so the row tapped
     * does not change where the user lands. An id added to the annotation without a matching case
     * is ignored by the switch.
     */
    @OnClick({R.id.gather_back, R.id.ll_ANSWER_PHONE_CALLS, R.id.ll_CAMERA, R.id.ll_PROCESS_OUTGOING_CALLS, R.id.ll_READ_PHONE_STATE, R.id.ll_WRITE_CALENDAR, R.id.ll_call, R.id.ll_file, R.id.ll_getcall_record, R.id.ll_record})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.gather_back:
                finish();
                break;
            case R.id.ll_call:
                iniSetting();
                break;
            case R.id.ll_getcall_record:
                iniSetting();
                break;
            case R.id.ll_file:
                iniSetting();
                break;
            case R.id.ll_record:
                iniSetting();
                break;
            case R.id.ll_READ_PHONE_STATE:
                iniSetting();
                break;
            case R.id.ll_ANSWER_PHONE_CALLS:
                iniSetting();
                break;
            case R.id.ll_PROCESS_OUTGOING_CALLS:
                iniSetting();
                break;
            case R.id.ll_CAMERA:
                iniSetting();
                break;
            case R.id.ll_WRITE_CALENDAR:
                iniSetting();
                break;
        }
    }

    /**
     * Opens the system app-details page, where the user switches permissions by hand. The package
     * in the package: URI is the literal string given to Uri.fromParts, so the page shown follows
     * that string and not the running app's id. FLAG_ACTIVITY_NEW_TASK starts the settings screen
     * in a new task.
     */
    private void iniSetting() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", "com.dalnovel.phone", null));
        startActivity(intent);
    }

    /**
     * Supplies the layout resource id for this screen through the base-class override.
     */
    @Override
    protected int Layout() {
        return R.layout.activity_permissions;
    }

    /**
     * onRestart is not called on first launch, only when the stopped activity comes back to the
     * front, for example after the settings page. Re-reading every permission here lets the labels
     * reflect changes the user just made.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        iniPermission();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The status pass uses only the bound views, not rxPermissions, so creating rxPermissions
        // afterwards does not affect it.
        iniPermission();
        rxPermissions = new RxPermissions(this);
    }

    /**
     * The checks do not depend on each other and share no state, so their order only affects the
     * order of the log lines.
     */
    private void iniPermission() {
        startACCESS_FINE_LOCATION();
        startCallPhone();//拨打电话
        startREAD_CALL_LOG();//获取通话记录
        startREAD_EXTERNAL_STORAGE_WRITE_EXTERNAL_STORAGE();//写入存储
        startRECORD_AUDIO();//录音
        startREAD_PHONE_STATE();//读取电话状态
        startPROCESS_OUTGOING_CALLS();//监听去电
        startREAD_CALENDAR();
        startCAMERA();
    }

    private void startACCESS_FINE_LOCATION() {
        // Green Color.rgb(0, 255, 0) marks granted and red Color.rgb(255, 0, 0) marks not granted,
        // here and in every check below.
        if (Build.VERSION.SDK_INT >= 23) {
            int location = ContextCompat.checkSelfPermission(PermissionsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
            Log.e("aaa", "定位权限:" + location);
            if (location == PackageManager.PERMISSION_GRANTED) {//定位权限
                ll_ANSWER_PHONE_CALLS_text.setText("已授权");
                ll_ANSWER_PHONE_CALLS_text.setTextColor(Color.rgb(0, 255, 0));
            } else {
                ll_ANSWER_PHONE_CALLS_text.setText("未授权");
                ll_ANSWER_PHONE_CALLS_text.setTextColor(Color.rgb(255, 0, 0));
            }
        } else {
            // Below API 23 this branch tests ANSWER_PHONE_CALLS instead of the location
            // permission, yet it writes to the same label.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                ll_ANSWER_PHONE_CALLS_text.setText("未授权");
                ll_ANSWER_PHONE_CALLS_text.setTextColor(Color.rgb(255, 0, 0));
            } else {
                ll_ANSWER_PHONE_CALLS_text.setText("已授权");
                ll_ANSWER_PHONE_CALLS_text.setTextColor(Color.rgb(0, 255, 0));
            }
        }
    }

    /**
     * Asks for eight permissions in one RxPermissions request. With request(...), the Boolean is
     * true only when every listed permission ends up granted, and only then does checkIllegalCall
     * run. If any one is denied, false arrives and nothing happens. rxPermissions must already
     * exist, so this can only be called after initView.
     */
    private void iniPerssion() {
        rxPermissions
                .request(Manifest.permission.RECORD_AUDIO
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.READ_PHONE_STATE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.CALL_PHONE
                        , Manifest.permission.READ_CALL_LOG
                        , Manifest.permission.VIBRATE
                        , Manifest.permission.PROCESS_OUTGOING_CALLS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // aBoolean is a boxed Boolean unboxed here; RxPermissions emits true or
                        // false, not null.
                        if (aBoolean) {
                            checkIllegalCall();
                        }
                    }
                });
    }

    /**
     * 拨打电话权限
     */
    protected void startCallPhone() {
        // Both branches give the same label for the same grant state. Only the API 23+ branch logs
        // the raw value, which is 0 for PERMISSION_GRANTED and -1 for PERMISSION_DENIED.
        if (Build.VERSION.SDK_INT >= 23) {//6.0才用动态权限
            int permission = ContextCompat.checkSelfPermission(PermissionsActivity.this, Manifest.permission.CALL_PHONE);
            Log.e("aaa", "checkCallPhonePermission拨打电话权限:" + permission);
            if (permission == PackageManager.PERMISSION_GRANTED) {//拨打电话权限
                call_status.setText("已授权");
                call_status.setTextColor(Color.rgb(0, 255, 0));

            } else {
                call_status.setText("未授权");
                call_status.setTextColor(Color.rgb(255, 0, 0));

            }
        } else {//6.0以前
            // Below API 23, permissions are granted at install time, so this check reflects what
            // was granted on install.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                call_status.setText("未授权");
                call_status.setTextColor(Color.rgb(255, 0, 0));
            } else {
                call_status.setText("已授权");
                call_status.setTextColor(Color.rgb(0, 255, 0));

            }
        }
    }


    /**
     * 读取通话记录权限
     */
    protected void startREAD_CALL_LOG() {
        // The split point here is API 24, not 23. Both branches apply the same test and only their
        // log text differs, so the threshold does not change what the row shows.
        if (Build.VERSION.SDK_INT >= 24) {//7.0及以上
            int permission = ContextCompat.checkSelfPermission(PermissionsActivity.this, Manifest.permission.READ_CALL_LOG);
            Log.e("aaaa", "checkCallPhonePermission阅读电话状态111:" + permission);
            if (permission == PackageManager.PERMISSION_GRANTED) {//通话记录权限
                getcall_record_status.setText("已授权");
                getcall_record_status.setTextColor(Color.rgb(0, 255, 0));

            } else {
                getcall_record_status.setText("未授权");
                getcall_record_status.setTextColor(Color.rgb(255, 0, 0));

            }

        } else {//7.0以前
            // checkSelfPermission is called twice in this branch, once for the log and once for
            // the test, and both calls read the same permission.
            Log.e("aaaa", "checkCallPhonePermission阅读电话状态222:" + ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_CALL_LOG));
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                getcall_record_status.setText("未授权");
                getcall_record_status.setTextColor(Color.rgb(255, 0, 0));
            } else {
                getcall_record_status.setText("已授权");
                getcall_record_status.setTextColor(Color.rgb(0, 255, 0));


            }
        }
    }

    /**
     * 读取外部存储权限
     */
    protected void startREAD_EXTERNAL_STORAGE_WRITE_EXTERNAL_STORAGE() {
        if (Build.VERSION.SDK_INT >= 23) {//6.0才用动态权限
            int permission1 = ContextCompat.checkSelfPermission(PermissionsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int permission2 = ContextCompat.checkSelfPermission(PermissionsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Log.e("aaa", "checkCallPhonePermission读取外部存储:" + permission1);
            Log.e("aaa", "checkCallPhonePermission读取外部存储:" + permission2);
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // are granted. For example, 0 + 0 = 0 shows granted, while 0 + (-1) = -1 or (-1) +
            // (-1) = -2 shows not granted.
            if (permission1 + permission2 == PackageManager.PERMISSION_GRANTED) {//读取权限
                file_status.setText("已授权");
                file_status.setTextColor(Color.rgb(0, 255, 0));

            } else {

                file_status.setText("未授权");
                file_status.setTextColor(Color.rgb(255, 0, 0));

            }
        } else {//6.0以前
            // Below API 23 the two tests are joined with &&, so the row turns red only when both
            // READ and WRITE are missing. One of them granted is enough for green.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                file_status.setText("未授权");
                file_status.setTextColor(Color.rgb(255, 0, 0));

            } else {
                file_status.setText("已授权");
                file_status.setTextColor(Color.rgb(0, 255, 0));
            }
        }
    }

    /**
     * 录音权限
     */
    protected void startRECORD_AUDIO() {
        // Only the API 23+ branch logs the raw value; both branches set record_status the same
        // way.
        if (Build.VERSION.SDK_INT >= 23) {//23为Android 6.0
            int permission1 = ContextCompat.checkSelfPermission(PermissionsActivity.this, Manifest.permission.RECORD_AUDIO);
            Log.e("aaa", "checkCallPhonePermission读取外部存储:" + permission1);
            if (permission1 == PackageManager.PERMISSION_GRANTED) {//录音权限
                record_status.setText("已授权");
                record_status.setTextColor(Color.rgb(0, 255, 0));
            } else {

                record_status.setText("未授权");
                record_status.setTextColor(Color.rgb(255, 0, 0));
            }
        } else {//6.0以前
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                record_status.setText("未授权");
                record_status.setTextColor(Color.rgb(255, 0, 0));
            } else {
                record_status.setText("已授权");
                record_status.setTextColor(Color.rgb(0, 255, 0));
            }
        }

    }

    /**
     * 读取电话状态
     */
    protected void startREAD_PHONE_STATE() {
        // Same single-permission pattern as the checks above, applied to READ_PHONE_STATE and
        // shown in READ_PHONE_STATE_status.
        if (Build.VERSION.SDK_INT >= 23) {//23为Android 6.0
            int permission1 = ContextCompat.checkSelfPermission(PermissionsActivity.this, Manifest.permission.READ_PHONE_STATE);
            Log.e("aaa", "checkCallPhonePermission读取外部存储:" + permission1);
            if (permission1 == PackageManager.PERMISSION_GRANTED) {//读取电话状态权限
                READ_PHONE_STATE_status.setText("已授权");
                READ_PHONE_STATE_status.setTextColor(Color.rgb(0, 255, 0));
            } else {
                READ_PHONE_STATE_status.setText("未授权");
                READ_PHONE_STATE_status.setTextColor(Color.rgb(255, 0, 0));

            }
        } else {//6.0以前
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                READ_PHONE_STATE_status.setText("未授权");
                READ_PHONE_STATE_status.setTextColor(Color.rgb(255, 0, 0));
            } else {
                READ_PHONE_STATE_status.setText("已授权");
                READ_PHONE_STATE_status.setTextColor(Color.rgb(0, 255, 0));
            }
        }
    }

    /**
     * 监听去电权限
     */
    protected void startPROCESS_OUTGOING_CALLS() {
        // Same single-permission pattern, applied to PROCESS_OUTGOING_CALLS and shown in
        // PROCESS_OUTGOING_CALLS_status.
        if (Build.VERSION.SDK_INT >= 23) {//23为Android 6.0
            int permission1 = ContextCompat.checkSelfPermission(PermissionsActivity.this, Manifest.permission.PROCESS_OUTGOING_CALLS);
            Log.e("aaa", "checkCallPhonePermission读取外部存储:" + permission1);
            if (permission1 == PackageManager.PERMISSION_GRANTED) {//监听去电权限
                PROCESS_OUTGOING_CALLS_status.setText("已授权");
                PROCESS_OUTGOING_CALLS_status.setTextColor(Color.rgb(0, 255, 0));
            } else {
                PROCESS_OUTGOING_CALLS_status.setText("未授权");
                PROCESS_OUTGOING_CALLS_status.setTextColor(Color.rgb(255, 0, 0));
            }
        } else {//6.0以前
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.PROCESS_OUTGOING_CALLS) != PackageManager.PERMISSION_GRANTED) {
                PROCESS_OUTGOING_CALLS_status.setText("未授权");
                PROCESS_OUTGOING_CALLS_status.setTextColor(Color.rgb(255, 0, 0));
            } else {
                PROCESS_OUTGOING_CALLS_status.setText("已授权");
                PROCESS_OUTGOING_CALLS_status.setTextColor(Color.rgb(0, 255, 0));
            }
        }
    }

    /**
     * 相机权限
     */
    protected void startCAMERA() {
        // Same single-permission pattern, applied to CAMERA and shown in CAMERA_status.
        if (Build.VERSION.SDK_INT >= 23) {//23为Android 6.0
            int permission1 = ContextCompat.checkSelfPermission(PermissionsActivity.this, Manifest.permission.CAMERA);
            Log.e("aaa", "checkCallPhonePermission读取外部存储:" + permission1);
            if (permission1 == PackageManager.PERMISSION_GRANTED) {//相机权限
                CAMERA_status.setText("已授权");
                CAMERA_status.setTextColor(Color.rgb(0, 255, 0));
            } else {
                CAMERA_status.setText("未授权");
                CAMERA_status.setTextColor(Color.rgb(255, 0, 0));
            }
        } else {//6.0以前
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                CAMERA_status.setText("未授权");
                CAMERA_status.setTextColor(Color.rgb(255, 0, 0));
            } else {
                CAMERA_status.setText("已授权");
                CAMERA_status.setTextColor(Color.rgb(0, 255, 0));
            }
        }
    }


    /**
     * 日历权限
     */
    protected void startREAD_CALENDAR() {
        // Reads both calendar permissions and shows one combined result on WRITE_CALENDAR_status,
        // the only calendar label bound on this screen.
        if (Build.VERSION.SDK_INT >= 23) {//6.0才用动态权限
            int permission1 = ContextCompat.checkSelfPermission(PermissionsActivity.this, Manifest.permission.READ_CALENDAR);
            int permission2 = ContextCompat.checkSelfPermission(PermissionsActivity.this, Manifest.permission.WRITE_CALENDAR);
            Log.e("aaa", "checkCallPhonePermission读取外部存储:" + permission1);
            Log.e("aaa", "checkCallPhonePermission读取外部存储:" + permission2);
            // Uses the same sum rule as the storage check: 0 only when both are granted, and -1 or
            // -2 otherwise.
            if (permission1 + permission2 == PackageManager.PERMISSION_GRANTED) {//日历权限
                WRITE_CALENDAR_status.setText("已授权");
                WRITE_CALENDAR_status.setTextColor(Color.rgb(0, 255, 0));
            } else {
                WRITE_CALENDAR_status.setText("未授权");
                WRITE_CALENDAR_status.setTextColor(Color.rgb(255, 0, 0));
            }
        } else {//6.0以前
            // As with storage, && makes the row red only when both calendar permissions are
            // missing.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                WRITE_CALENDAR_status.setText("未授权");
                WRITE_CALENDAR_status.setTextColor(Color.rgb(255, 0, 0));
            } else {
                WRITE_CALENDAR_status.setText("已授权");
                WRITE_CALENDAR_status.setTextColor(Color.rgb(0, 255, 0));
            }
        }
    }

    /**
     * Empty override. This screen does all of its setup in initView.
     */
    @Override
    protected void startCoding() {

    }


    /**
     * Empty override. Nothing on this screen reacts to these success or error hooks.
     */
    @Override
    public void onSuccess(Object cb) {

    }

    @Override
    public void onError(String cb) {

    }


    /**
     * Reached only from iniPerssion after all eight permissions are granted. It sends the
     * NetHelper request, but onCallBack has an empty body, so the returned records change nothing
     * on this screen.
     */
    private void checkIllegalCall() {
        NetHelper.getInstance().checkIllegalCall(new NetHelper.Listener() {

            @Override
            public void onCallBack(List<IllegalCallRequestBean.CallRecordsDTO> callRecordsDTOS) {
            }

        });
    }

}
