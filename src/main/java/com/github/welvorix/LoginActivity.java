/*
 * A login screen that checks the entered account, password and agreement box, posts the
 * credentials together with a stored device identifier, and saves the returned session values
 * through SPUtils. A successful first call leads either to an upgrade dialog that downloads and
 * installs an APK, or to a second stage. That stage checks membership expiry and paid-feature
 * flags, then opens MainActivity. Control runs login() → iniLoginCheck() → iniLoginDate() →
 * loginUser() → loginSuccess(), and each step re-reads the input fields. The fields axb, zx,
 * callBack, time and downloadReceiver carry state between callbacks. onDestroy must unregister any
 * download receiver that is still registered.
 */
package com.github.welvorix;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.github.welvorix.bean.ConputerVipLoginBean;
import com.github.welvorix.bean.IPBean;
import com.github.welvorix.bean.UserImaBean;
import com.github.welvorix.bean.User_TimeBean;
import com.github.welvorix.bean.token.GetUserTokenBean;
import com.github.welvorix.dialog.CustomDialog;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.intercept.TokenAuthenticator;
import com.github.welvorix.ui.BaseSupperActivity;
import com.github.welvorix.ui.computer_dail.Computer_Dail_Hint_Activity;
import com.github.welvorix.ui.main.MainActivity;
import com.github.welvorix.ui.main.OneKeyLoginActivity;
import com.github.welvorix.ui.my.Password_Activity;
import com.github.welvorix.utils.ApkVersionCodeUtils;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.ColorUtil;
import com.github.welvorix.utils.DateUtils;
import com.github.welvorix.utils.DeviceInfoUtils;
import com.github.welvorix.utils.Dialog_Utils;
import com.github.welvorix.utils.Dialog_Utils2;
import com.github.welvorix.utils.GetLocationUtil;
import com.github.welvorix.utils.IPTools;
import com.github.welvorix.utils.LoadUtil2;
import com.github.welvorix.utils.ReverseWaveView;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.StatusBarUtil;
import com.github.welvorix.utils.TimeUtils;
import com.github.welvorix.utils.ToastUtils;
import com.github.welvorix.utils.UserUtils;
import com.github.welvorix.utils.WaveView;
import com.dalnovel.phone.R;
import com.dalnovel.phone.domain.model.PhoneLoginModel;
import com.dalnovel.phone.presentation.view.event.MainEvent;
import com.dalnovel.phone.yl.net.RetrofitHelper;
import com.dalnovel.phone.yl.net.bean.CompanyLevelResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import khangtran.preferenceshelper.PrefHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every network callback below is delivered back into this activity and may touch its views, so
 * they assume the activity is still alive when a response arrives.
 */
public class LoginActivity extends BaseSupperActivity<MainEvent> {


    /**
     * Time of the last back-key press in milliseconds. onKeyDown exits only when a second press
     * comes within 1000 ms of this value.
     */
    private double mExitTime = 0;
    /**
     * ButterKnife fills these view fields in onCreate, after a layout has been chosen. They are
     * null before that, and because they are not marked optional, each id has to exist in
     * whichever layout was set.
     */
    @BindView(R.id.et_account)
    TextView etAccount;
    @BindView(R.id.et_password)
    TextView etPassword;
    /**
     * Read only in iniLoginDate, where its checked state is saved as remember_password.
     */
    @BindView(R.id.remenber_pwd)
    CheckBox remenber_pwd;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.clause)
    TextView clause;
    /**
     * The agreement checkbox; login() refuses to send anything unless isChecked() returns true.
     */
    @BindView(R.id.cb_check)
    CheckBox checkBox;
    @BindView(R.id.tv_read_law)
    TextView tvReadLaw;
    @BindView(R.id.ivPwd)
    ImageView ivPwd;
    @BindView(R.id.yqt_logo)
    ImageView yqtlogo;
    /**
     * The four wave views are cancelled in onDestroy.
     */
    @BindView(R.id.wa1)
    WaveView wa1;
    @BindView(R.id.wa2)
    WaveView wa2;
    @BindView(R.id.wa3)
    ReverseWaveView wa3;
    @BindView(R.id.wa4)
    ReverseWaveView wa4;

    /**
     * True while the password is shown as plain text. It starts false, matching the masked state
     * the toggle expects on its first click.
     */
    private boolean isHidePwd;//是否显示密码
    private LoadUtil2 loadUtil2;
    private String ip = "";
    /**
     * Filled from the paid-feature responses. axb is later passed to MainActivity as the string
     * "true" or "false".
     */
    private boolean axb,zx,callBack;
    /**
     * Time in milliseconds when iniLoginCheck last started its requests. Starting at 0 lets the
     * first attempt through the 3000 ms gate.
     */
    Long time=0l;//防卡顿
    /**
     * Request code sent with the phone-state permission request and matched again in
     * onRequestPermissionsResult.
     */
    final int REQUEST_PERMISSION_CODE = 101;//获取设备唯一标识
    /**
     * Holds at most one download-complete receiver. It is replaced on each new download and set
     * back to null when its download finishes or in onDestroy.
     */
    private BroadcastReceiver downloadReceiver;

    /**
     * Left empty; all setup for this screen happens in onCreate.
     */
    @Override
    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparentForWindow(this);//沉浸式状态栏  透明状态栏
        StatusBarUtil.setLightMode(this);// 状态栏（statusbar）  字体及图标颜色设置
        // Reset to false every time the screen is created, whatever value an earlier session left.
        SPUtils.putBoolean2SP("show_auth_status",false);//多处使用 记得同步更新
        // When no style is stored, "1" is written first so that the switch below finds a matching
        // layout.
        if (SPUtils.getStringFromSP("loginstyle").isEmpty()){
            SPUtils.putString2SP("loginstyle","1");
        }
        // The stored style chooses one of three layouts. A value other than "1", "2" or "3" sets
        // no content view at all.
        switch (SPUtils.getStringFromSP("loginstyle")){
            case "1":
                setContentView(R.layout.activity_account_login);
                break;
            case "2":
                setContentView(R.layout.activity_account_login2);
                // Only layout style 2 has a background image view, which ColorUtil fills.
                ImageView backview=findViewById(R.id.login_back_ima);
                new ColorUtil().UILoginIma(backview,this);
                break;
            case "3":
                setContentView(R.layout.activity_account_login3);
                break;
        }
        // Binding has to come after setContentView so the annotated fields resolve against the
        // layout that was just chosen.
        ButterKnife.bind(this, this);
        etAccount.requestFocus();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //隐藏下状态栏
        // Loads the logo with corners rounded at radius 30 through Glide's bitmap transformation.
        Glide.with(this)
                .load(R.drawable.new_logo)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                .into(yqtlogo);

        //首先去获取一下地理位置
        new GetLocationUtil().getData(this);

        // Fills the form only when both a saved user and a saved password are non-empty. In that
        // case the previous login's authorization data is also cleared through
        // AppAnomalyLoginUtil.
        if (!SPUtils.getStringFromSP("user").isEmpty() && !SPUtils.getStringFromSP("password").isEmpty()) {
            String user = SPUtils.getStringFromSP("user");
            String password = SPUtils.getStringFromSP("password");
            etAccount.setText(user);
            etPassword.setText(password);
            checkBox.setSelected(true);

            //上次登录的信息全部重置
            new AppAnomalyLoginUtil().clearAuthorInfo();
        }
        // Both link listeners share this one Intent. Each click overwrites the same three extras
        // before starting the page, so every launch carries the values of the link just tapped.
        Intent intent = new Intent(mContext, Computer_Dail_Hint_Activity.class);
        clause.setOnClickListener(v -> {
            intent.putExtra("tit", "隐私条款");
            intent.putExtra("title_key", R.string.service_agreement);
            intent.putExtra("url", "https://www.vendor.example/app/yingshi.html");
            startActivity(intent);
        });

        agreement.setOnClickListener(v -> {
            intent.putExtra("tit", "服务协议");
            intent.putExtra("title_key", R.string.service_agreement);
            intent.putExtra("url", "https://www.vendor.example/app/fuwu.html");
            startActivity(intent);
        });

        // Opens the one-key login screen on top of this one, without finishing it.
        findViewById(R.id.tv_one_key_login).setOnClickListener(v -> startActivity(new Intent(mContext, OneKeyLoginActivity.class)));

        new IPTools();
        loadUtil2 = new LoadUtil2();


        // Switches between the masked and plain transformation and swaps the eye icon. isHidePwd
        // records which state is now showing.
        ivPwd.setOnClickListener(v -> {


            if (isHidePwd) {

                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ivPwd.setImageResource(R.drawable.hide_ima);
                isHidePwd = false;
            } else {
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                ivPwd.setImageResource(R.drawable.show_ima);
                isHidePwd = true;


            }
        });

        new TokenAuthenticator().showLogoutPop(this,false);//检测从哪里注销的

        //请求设备的唯一标识信息
        requestDevicePermission();
    }

    /**
     * Subscribed for MainEvent on the main thread but has no body, so such events have no effect
     * here.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainEvent event) {

    }

    /**
     * Bound to the login button through ButterKnife. It checks the network and the input, then
     * sends the first login request.
     */
    @OnClick(R.id.tv_login)
    public void login() {
        // The true branch is empty: with a network present execution simply falls through, and
        // without one a toast is shown and the method returns.
        if (NetUtil22.getInstance().getNetWork(LoginActivity.this)){

        }else {
            Toast.makeText(mContext, "请连接网络!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Written before validation, so it is set to "true" even when the checks below stop the
        // login.
        SPUtils.putString2SP("isdia","true");

        // Every space is removed, not only those at the ends. For example, "ab c d" becomes
        // "abcd".
        String phone = etAccount.getText().toString().replace(" ", "");//直接去除空格
        String pass = etPassword.getText().toString().replace(" ", "");
        // The checks run in order: account, then password, then agreement. Only the first failing
        // one shows its message.
        if (phone.isEmpty()) {
            showMessage("账号不能为空");


        } else if (pass.isEmpty()) {
            showMessage("密码不能为空");

        } else if (!checkBox.isChecked()){

            showMessage("请先同意底部协议！");
        }
        else {

            // The login body sends the account, the password and the identifier that
            // initDeviceInfo stores. If permission was never granted, no identifier has been
            // written yet.
            Map<String, Object> map = new HashMap<>();
            map.put("account", phone);
            map.put("password", pass);

            map.put("code", SPUtils.getStringFromSP("driver_imei_guid"));

            //登陆接口
            NetUtil22.getInstance().postInfoHava("/api/login/customerLogin", GetUserTokenBean.class, map, new NetUtil22.NetCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Log.i("bitcat", "获取成功");
                    if (data instanceof GetUserTokenBean) {

                        GetUserTokenBean getUserTokenBean = (GetUserTokenBean) data;


                        if (getUserTokenBean.getCode()==200){

                            // When the server flags sip, the login stops here: nothing is saved,
                            // and the upgrade dialog is shown instead.
                            if (getUserTokenBean.getData()!=null && Boolean.TRUE.equals(getUserTokenBean.getData().getSip())){
                                showUpDateDialog_Download();

                                return;
                            }

                            //初始化参数，避免请求出问题导致逻辑错误
                            Boolean weakPwd=false,sip=false,automaticCall=true;
                            // Defaults for a response without data are empty strings and
                            // automaticCall true. An empty token is then stored as the header
                            // value "Bearer ".
                            String token="",role="",user="",agent="",company="",filtration="",onlineServer="";
                            if (getUserTokenBean.getData()!=null){

                                sip=Boolean.TRUE.equals(getUserTokenBean.getData().getSip());
                                weakPwd=getUserTokenBean.getData().getWeakPwd();



                                 token = getUserTokenBean.getData().getToken();
                                 role = getUserTokenBean.getData().getRole();
                                 user = getUserTokenBean.getData().getUser();
                                 agent = getUserTokenBean.getData().getAgent();
                                 company = getUserTokenBean.getData().getCompany();
                                 filtration = getUserTokenBean.getData().getFiltration();
                                 onlineServer = getUserTokenBean.getData().getOnlineServer();
                                // automaticCall keeps its default of true unless the server sends
                                // a value.
                                if (getUserTokenBean.getData().getAutomaticCall()!=null){
                                    //防止该字段出现空导致程序奔溃
                                     automaticCall = getUserTokenBean.getData().getAutomaticCall();
                                }

                                // Builds the user model handed to UserUtils from the same response
                                // data, converting the expiry date through DateUtils.
                                PhoneLoginModel model = new PhoneLoginModel();
                                model.setInvalidateDate(DateUtils.convertDateTime(getUserTokenBean.getData().getInvalidateDate()));
                                model.setName(getUserTokenBean.getData().getName());
                                model.setPhone(getUserTokenBean.getData().getAccount());

                                //获取角色
                                model.setRole(getUserTokenBean.getData().getRole());
                                UserUtils.setData(model);
                            }
                            // Stores the authorization header form of the token; for a token "abc"
                            // the stored value is "Bearer abc".
                            SPUtils.putString2SP("user_authorization", "Bearer "+token);
                            SPUtils.putString2SP("token", token);
                            SPUtils.putString2SP("role", role);
                            SPUtils.putString2SP("agentId", agent);
                            SPUtils.putString2SP("socket_user", user);
                              SPUtils.putString2SP("socket_onlineServer", onlineServer);
                            SPUtils.putString2SP("companyId", company);
                            SPUtils.putString2SP("filtration", filtration);//是否需要过滤COD
                            SPUtils.putBoolean2SP("automaticCall", automaticCall);//是否需要自动找录音
                            // The credentials are saved at this point whether or not the
                            // remember-password box is checked.
                            SPUtils.putString2SP("password", pass);
                            SPUtils.putString2SP("user", phone);
                            // Clears any earlier token-timeout message so an old one is not shown
                            // again.
                            SPUtils.putString2SP("user_token_timeout_message","");

                            //弱密码时提示修改密码
                            if (weakPwd){
                                // Because the sip case already returned above, sip is false here,
                                // so setCancelShow receives true and the "login directly" button
                                // is visible.
                                new CustomDialog.Builder(LoginActivity.this)
                                        .setTitle("系统提示")
                                        .setMessage("为了您的信息安全，请先修改密码后，再进行使用！")
                                        .setCancelShow(!sip)
                                        .setOkButton("设置新密码",  v -> {
                                            // Opens the password screen without finishing this
                                            // one, so the user can come back and log in again.
                                            Intent intent = new Intent(LoginActivity.this, Password_Activity.class);
                                            LoginActivity.this.startActivity(intent);
                                        }).setCancelButton("直接登录",  v -> {
                                            // Continuing without changing the password goes on to
                                            // the same second-stage check as the non-weak case.
                                            iniLoginCheck();
                                        }).show();
                            }else {
                                iniLoginCheck();
                            }


                        }else {
                            // A code other than 200 only shows the server's message; no stored
                            // value is changed.
                            ToastUtils.showToast(getUserTokenBean.getMessage());
                        }


                    } else {

                        // Data of any other type is only logged, and the user sees no message.
                        Log.i("bitcat", "返回结果不正确");
                    }


                }

                @Override
                public void onError(String exception) {
                    // Any transport failure is reported as a network problem, whatever the actual
                    // exception text says.
                    ToastUtils.showToast("请检查网络状态");
                }
            });
        }

    }


    //获取sip安装包的下载路径
    private String getInstallFilePath() {

        // Uses the app's own external Downloads directory, so writing the APK needs no storage
        // permission.
        String downloadPath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/";// 获取当前应用的私有外部存储目录
        String apkFileName = downloadPath + "yqtsip.apk";
        Log.i("bitcat", "路径：" + apkFileName);
        File apk = new File(apkFileName);
        // A cached APK is kept only if its last-modified day, formatted as yyyy-MM-dd, equals
        // today. For example, a file from yesterday is deleted while the same path is still
        // returned, so the caller finds no file and downloads again.
        if (apk.exists()){
            //不是当天下载的文件则删除
            String currentDate = DateUtils.formatCurrentDate("yyyy-MM-dd");
            String lastModifiedDate = DateUtils.formatDate(apk.lastModified(), "yyyy-MM-dd");

            Log.i("bitcat", "当前日期:" + currentDate);
            Log.i("bitcat", "文件日期:" + lastModifiedDate);

            if (!currentDate.equals(lastModifiedDate)){
                apk.delete();
            }

        }
        return apkFileName;
    }




    //sip升级提示弹框
    private void showUpDateDialog_Download() {
        // A non-cancelable dialog: back presses and outside touches are ignored, so the button is
        // the only way forward.
        final Dialog dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setOwnerActivity(this);
        View view = LayoutInflater.from(this).inflate(R.layout.app_upgrade_sip_dialog, null);
        Button mBtnOk = view.findViewById(R.id.btn_confirm);
        TextView mTvNewVersionTip = view.findViewById(R.id.tv_version_name);
        mTvNewVersionTip.setText("当前模块不匹配，将升级为sip版本");

        String versionName = "";
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The version name is read only to be logged; the dialog text does not use it.
        versionName = ApkVersionCodeUtils.getVerName(this);
        Log.e("aaa", "版本号:"+versionName);

        // getInstallFilePath runs first and may delete a stale file. An APK from today is then
        // installed directly, and anything else starts a fresh download.
        mBtnOk.setOnClickListener(v -> {

            dialog.dismiss();
            // 检查文件是否存在并安装
            String filePath = getInstallFilePath();  // 获取apk路径
            Log.e("aaa","filePath"+filePath);
            File apkFile = new File(filePath);
            Log.e("aaa","filePath"+apkFile.exists());
            if (apkFile.exists()) {
                installApp(filePath); // 文件存在直接安装
            }else {
                //开始下载
                DownloadNewApk();
            }

        });

        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void DownloadNewApk() {
        // The download target is the same path that getInstallFilePath checks, so a completed file
        // is found again on the next attempt the same day.
        String apkFileName = getInstallFilePath();  // 获取apk路径
        File apkFile = new File(apkFileName);


        //开始下载通知
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        String downloadLink =  "https://down.vendor.example/yqtsip.apk";
        Log.i("bitcat", "downloadLink:" + downloadLink);
        Uri uri = Uri.parse(downloadLink);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        request.setDestinationUri(Uri.fromFile(apkFile));

        // enqueue returns the id that both the completion receiver and the progress poller use to
        // find this download.
        long downloadId = downloadManager.enqueue(request);
        // The receiver is registered right after enqueueing and before the progress dialog, so it
        // is in place when the completion broadcast arrives.
        registerDownLoadFinishReceiver(downloadId);

        //展示下载进度
        showDownloadDialog(downloadId);

    }

    /**
     * Shows a non-cancelable progress dialog and starts a background thread that polls
     * DownloadManager for this one download.
     */
    private void showDownloadDialog(long downloadId) {
        final Dialog dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setOwnerActivity(this);
        View view = LayoutInflater.from(this).inflate(R.layout.app_download_dialog, null);
        ProgressBar pb = view.findViewById(R.id.pb_download_progress);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The loop has no pause between queries. It ends when the row disappears or the status
        // becomes successful, failed or paused.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int progress = 1;
                while (progress != 0) {
                    //获取进度
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    DownloadManager downloadManager = (DownloadManager) getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
                    Cursor cursor = downloadManager.query(query);
                    // An empty cursor means the download row no longer exists, so the dialog is
                    // closed and polling stops.
                    if (!cursor.moveToFirst()) {// 游标移到第一个位置
                        cursor.close();
                        dialog.dismiss();
                        break;
                    }
                    @SuppressLint("Range") int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));// 下载大小
                    @SuppressLint("Range") int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)); //下载文件总大小
                    @SuppressLint("Range") int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    // A terminal or paused status ends the loop after this pass; the progress bar
                    // still receives one last update.
                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED || status == DownloadManager.STATUS_PAUSED) {
                        progress = 0;
                        dialog.dismiss();

                    }
                    // Progress is computed as a percentage. For example, 2,500,000 of 10,000,000
                    // bytes gives 25. The 100L makes the multiplication use long, so byte counts
                    // above about 21 MB do not overflow int.
                    int dl_progress = (int) (bytes_downloaded * 100L / bytes_total);
                    // The progress bar is updated by posting to the UI thread rather than from the
                    // polling thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //设置下载进度
                            pb.setProgress(dl_progress);
                            Log.d("Download", "dl_progress = " + dl_progress);
                        }
                    });
                    // 关闭游标
                    cursor.close();


                }
            }
        }).start();
    }

    /**
     * DownloadManager's completion broadcast fires for every download. Any receiver left from an
     * earlier download is removed first, so only one is ever registered.
     */
    private void registerDownLoadFinishReceiver(long downloadId) {
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                // Only the id this receiver was created for is handled. Inside the if, it
                // unregisters itself and nulls the field so that onDestroy does not unregister it
                // a second time.
                if (downloadId == id) {
                    context.unregisterReceiver(this);
                    downloadReceiver = null;
                    String filePath = getInstallFilePath();
                    installApp(filePath);
                }
            }
        };
        registerReceiver(downloadReceiver, intentFilter);
    }

    private void installApp(String apkPath) {
        try {
            // From Android N on, the APK is shared through the FileProvider authority as a content
            // URI, because file URIs passed to another app are rejected there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                File apkFile = new File(apkPath);
                Log.e("aaa","已经安装的文件路径:"+apkFile.getPath());
                Uri uri = FileProvider.getUriForFile(this, "com.dalnovel.phone.fileprovider", apkFile);
                Intent install = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                install.setData(uri);
                // The read grant lets the package installer open the content URI.
                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(install);
            } else {
                Log.e("aaa","apkPath:"+apkPath);
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(Uri.fromFile(new File(apkPath)),
                        "application/vnd.android.package-archive");
                // Older versions pass a plain file URI with the APK MIME type through ACTION_VIEW.
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(install);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("安装失败，请稍后重试");
        }
    }


    //请求读取设备信息的权限
    private void requestDevicePermission() {
        // 检查是否已经有权限
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // 请求权限
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSION_CODE);
        } else {
            // 权限已经授予，执行获取 IMEI 的操作
            initDeviceInfo();
        }
    }
    /**
     * The device identifier is built only when the phone-state permission is granted; a denial
     * leaves any stored value as it is.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSION_CODE) {
            // 检查权限请求结果
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initDeviceInfo();
            }
        }
    }

    /**
     * The identifier has the form model_imei_uuid. A stored value is kept only if splitting it on
     * "_" gives exactly three parts. For example, a model name that itself contains one underscore
     * gives four parts, so a new identifier with a new random UUID is written on every call.
     */
    private void initDeviceInfo() {
        String uuid_full=SPUtils.getStringFromSP("driver_imei_guid");

        // TextUtils.isEmpty treats both null and "" as missing, and either case creates a new
        // identifier.
        if (!TextUtils.isEmpty(uuid_full)){
            String[] parts = uuid_full.split("_");
            if (parts.length != 3) {
                String deviceModel = android.os.Build.MODEL;
                String vodUUid = DeviceInfoUtils.getIMEI(this);
                String guidUUid = java.util.UUID.randomUUID().toString();

                String veryUUid=deviceModel+"_"+vodUUid+"_"+guidUUid;

                SPUtils.putString2SP("driver_imei_guid", veryUUid);
            }

        }else {
            //全部的唯一标识存起来
            //字段1用来存放设备型号
            String deviceModel = android.os.Build.MODEL;
            String vodUUid = DeviceInfoUtils.getIMEI(this);
            String guidUUid = java.util.UUID.randomUUID().toString();

            String veryUUid=deviceModel+"_"+vodUUid+"_"+guidUUid;

            SPUtils.putString2SP("driver_imei_guid", veryUUid);
        }

    }


    /**
     * 校验数据
     */
    private void iniLoginCheck() {
        // The fields are read again instead of being passed in, so the values used are whatever
        // the form holds when this runs.
        String phone = etAccount.getText().toString().replace(" ", "");//直接去除空格
        String pass = etPassword.getText().toString().replace(" ", "");
        // Allows one attempt per 3000 ms. For example, with time set at 10,000 ms, a retry at
        // 12,000 ms gives a difference of 2,000 and only shows the toast.
        if (new Date().getTime()-time>3000l){
            Map<String, Object> map = new HashMap<>();
            map.put("userName", phone);
            // This paid-feature request and the expiry request below are sent together; neither
            // waits for the other. Its flags may therefore be stored after the screen has already
            // moved on.
            NetUtil22.getInstance().getInfoHava("/api/warning/paidFeature", ConputerVipLoginBean.class, map, new NetUtil22.NetCallBack() {
                @Override
                public void onSuccess(Object data) {
                    if (data instanceof ConputerVipLoginBean) {
                        ConputerVipLoginBean conputerVipLoginBean = (ConputerVipLoginBean) data;

                        if (conputerVipLoginBean.getCode().intValue()==200){

                            SPUtils.putString2SP("role", conputerVipLoginBean.getData().getRole());
                            axb = conputerVipLoginBean.getData().isAxb();
                            SPUtils.putString2SP("axb",axb+"");
                            zx = conputerVipLoginBean.getData().isZx();
                            SPUtils.putString2SP("zx",zx+"");
                            SPUtils.putString2SP("gt",conputerVipLoginBean.getData().isGt()+"");
                            SPUtils.putString2SP("xsAxb",conputerVipLoginBean.getData().isXsAxb()+"");
                            SPUtils.putString2SP("zySip",conputerVipLoginBean.getData().isZySip()+"");
                            SPUtils.putString2SP("tfSip",conputerVipLoginBean.getData().isTfSip()+"");

                            boolean sip = conputerVipLoginBean.getData().isSip();
                            SPUtils.putString2SP("sip",""+sip);
                            Log.i("bitcat", "sip:"+sip);
                            callBack =conputerVipLoginBean.getData().isCallBack();
                            SPUtils.putString2SP("callBack",callBack+"");
                            SPUtils.putString2SP("serverFiltration",conputerVipLoginBean.getData().isServerFiltration()+"");


                        }
                    }
                }

                @Override
                public void onError(String exception) {
                    AppAnomalyLoginUtil.errorTips(LoginActivity.this,exception);
                }
            });



            // The loading dialog opens before the expiry request, and each branch below that ends
            // the login dismisses it.
            loadUtil2.Dialog_show(LoginActivity.this);
            Map<String, Object> map2 = new HashMap<>();
            map2.put("user", phone);
            map2.put("passWord", pass);

            NetUtil22.getInstance().getInfoHava("/api/warning/findInvalidate2", User_TimeBean.class, map2, new NetUtil22.NetCallBack() {
                @Override
                public void onSuccess(Object data) {


                    if (data instanceof User_TimeBean) {
                        User_TimeBean User_TimeBean = (User_TimeBean) data;
                        if (User_TimeBean.getCode().intValue() == 200) {

                            if (User_TimeBean.getData() != null) {
                                // A negative value means the membership has expired and shows a
                                // dialog, while a positive one continues to iniLoginDate. A value
                                // of zero only stores text_vip and leaves the loading dialog open.
                                if (User_TimeBean.getData() < 0) {
                                    loadUtil2.setDialog_dismiss(LoginActivity.this);
                                    new Dialog_Utils().ini_dialog(LoginActivity.this, "您的会员" + etAccount.getText().toString().replace(" ", "") + "已到期，如需继续使用，请联系管理员续费！");
                                } else if (User_TimeBean.getData() > 0) {
                                    iniLoginDate(User_TimeBean.getCustomData());
                                }
                                //存储信息
                                SPUtils.putString2SP("text_vip", User_TimeBean.getMessage());
                            } else {
                                // When there is no expiry data, the server message is shown in a
                                // dialog; codes other than 200 and 500 are ignored.
                                loadUtil2.setDialog_dismiss(LoginActivity.this);
                                new Dialog_Utils2().ini_dialog(LoginActivity.this, User_TimeBean.getMessage());
                            }

                        } else if (User_TimeBean.getCode().intValue() == 500) {
                            loadUtil2.setDialog_dismiss(LoginActivity.this);
                            new Dialog_Utils2().ini_dialog(LoginActivity.this, User_TimeBean.getMessage());
                        }
                    }

                }

                @Override
                public void onError(String exception) {
                    loadUtil2.setDialog_dismiss(LoginActivity.this);
                    AppAnomalyLoginUtil.errorTips(LoginActivity.this,exception);
                }
            });
            // The timestamp is updated only when the requests were actually sent, so rejected
            // clicks do not extend the waiting time.
            time=new Date().getTime();
        }else {
            ToastUtils.showToast("登陆太频繁,请稍后在尝试登录!");
        }

    }

    /**
     * Final stage: it stores the user's data, starts several requests without waiting for them,
     * and then navigates away.
     */
    private void iniLoginDate(User_TimeBean.CustomDataDTO customData) {
        loadUtil2.setDialog_dismiss(this);
        SPUtils.putString2SP("isrestart_socket", "true");
        showMessage("登陆成功");
        String phone = etAccount.getText().toString().replace(" ", "");//直接去除空格
        String pass = etPassword.getText().toString().replace(" ", "");

        SPUtils.putString2SP("user", phone);//储存用户名称
        SPUtils.putString2SP("password", pass);//储存密码
        // The only place the remember-password checkbox takes effect: its checked state is saved
        // alongside the credentials.
        SPUtils.putBoolean2SP("remember_password", remenber_pwd.isChecked());//储存记住密码
        SPUtils.putString2SP("userid", customData.getId());

        //传递手机号、用户id、名字到下一个页面 不然刚登陆的时候无法在目标页面获取到
        PrefHelper.setVal("KEY_PHONE", customData.getMobile());
        PrefHelper.setVal("KEY_USER_ID", customData.getId());
        PrefHelper.setVal("KEY_NAME", customData.getName());
        SimpleDateFormat dateFormat =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        PrefHelper.setVal("KEY_INVALIDATE_DATE", customData.getInvalidateDate());
        // The expiry is also stored as a timestamp string converted through TimeUtils.
        SPUtils.putString2SP("KEY_INVALIDATE_DATE", "" + TimeUtils.StringToTimestamp(customData.getInvalidateDate()));

        Log.d("UserUtils", "执行成功");

        // Runs after KEY_USER_ID is set above, since the level query sends that value.
        onLoginSuccess();

        Map<String, Object> map = new HashMap<>();

        Log.i("bitcat", "登录页面uid：" + SPUtils.getStringFromSP("userid"));

        map.put("userId", SPUtils.getStringFromSP("userid"));
        NetUtil22.getInstance().getInfoHava("/api/user/getHeadPortrait", UserImaBean.class, map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object data) {

                if (data instanceof UserImaBean) {
                    UserImaBean mUserImaBean = (UserImaBean) data;

                    SPUtils.putString2SP("userima", mUserImaBean.getData());//储存头像
                }

            }

            @Override
            public void onError(String exception) {
                AppAnomalyLoginUtil.errorTips(LoginActivity.this,exception);
            }
        });


        //上报最后登录的ip
        Map<String, Object> map3 = new HashMap<>();

        //判断是否拿到userId
        if (SPUtils.getStringFromSP("userid").isEmpty()) {
            map3.put("userId", "123");
        } else {
            map3.put("userId", SPUtils.getStringFromSP("userid"));
            map3.put("ip", new IPTools().getLocalIpAddress(this));
        }

        NetUtil22.getInstance().getInfoHava("/api/warning/lastLoginIp", IPBean.class, map3, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof IPBean) {
                    Log.e("aaa", "ip请求成功");
                }
            }

            @Override
            public void onError(String exception) {
                AppAnomalyLoginUtil.errorTips(LoginActivity.this,exception);
            }
        });

        Map<String, Object> map4 = new HashMap<>();
        map4.put("userName",SPUtils.getStringFromSP("user"));
        //查询付费功能开关
        NetUtil22.getInstance().getInfoHava("/api/warning/paidFeature", ConputerVipLoginBean.class, map4, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof ConputerVipLoginBean) {
                    ConputerVipLoginBean conputerVipLoginBean = (ConputerVipLoginBean) data;
                    SPUtils.putString2SP("computer_vip", "" + conputerVipLoginBean.getData().getComputerDial());
                    SPUtils.putString2SP("role", conputerVipLoginBean.getData().getRole());
                    axb = conputerVipLoginBean.getData().isAxb();
                    SPUtils.putString2SP("axb",axb+"");
                    SPUtils.putString2SP("zx",conputerVipLoginBean.getData().isZx()+"");
                    SPUtils.putString2SP("gt",conputerVipLoginBean.getData().isGt()+"");
                    SPUtils.putString2SP("xsAxb",conputerVipLoginBean.getData().isXsAxb()+"");
                    SPUtils.putString2SP("zySip",conputerVipLoginBean.getData().isZySip()+"");
                    SPUtils.putString2SP("tfSip",conputerVipLoginBean.getData().isTfSip()+"");
                    SPUtils.putString2SP("callBack",conputerVipLoginBean.getData().isCallBack()+"");
                    SPUtils.putString2SP("serverFiltration",conputerVipLoginBean.getData().isServerFiltration()+"");

                }
            }

            @Override
            public void onError(String exception) {
                AppAnomalyLoginUtil.errorTips(LoginActivity.this,exception);
            }
        });



        // Navigation happens right after the requests are sent, so their callbacks may run after
        // this activity has finished.
        loginUser(customData);
    }

    private void loginUser(User_TimeBean.CustomDataDTO bean) {

        loginSuccess(bean.getMobile());
    }


    /**
     * 获取用户保护等级 加密级别
     */
    public static void onLoginSuccess() {
        // Static and independent of this activity's views. It reads the user id from PrefHelper
        // and runs the query on the io scheduler, delivering the result on the main thread.
        RetrofitHelper.getServiceApi().queryCompanyLevel(PrefHelper.getStringVal("KEY_USER_ID", ""))    //提交用户id
                .subscribeOn(Schedulers.io())               //网络请求线程
                .observeOn(AndroidSchedulers.mainThread())  //回调线程
                .subscribe(new Consumer<CompanyLevelResponseBean>() {
                    @Override
                    public void accept(CompanyLevelResponseBean bean) throws Exception {
                        Log.e("aaa", "bean.getCode();" + bean.getCode());
                        if (bean.getCode() == 200) {
                            // The desensitization flag is written both to PrefHelper and to
                            // SPUtils, so readers of either store see the same value.
                            PrefHelper.setVal("NEED_CALL_NUM_HIDE_MIDDLE", bean.getData().getDesensitization());

                            SPUtils.putBoolean2SP("NEED_CALL_NUM_HIDE_MIDDLE", bean.getData().getDesensitization());

                            PrefHelper.setVal("company_protect_level", bean.getData().getLevel());//存储保护等级
                            Log.e("aaa", "bean.getLevel();" + bean.getData().getLevel());

                            // The level is stored as a string under the key "lever". Errors are
                            // only logged.
                            SPUtils.putString2SP("lever", "" + bean.getData().getLevel());
                            Log.e("aaa", "bean.getDesensitization();" + bean.getData().getDesensitization());
                            Log.e("aaa", "bean.getMessage();" + bean.getMessage());
                        }
                    }
                }, throwable -> Log.e("aaa", "queryCompanyLevel error", throwable));
    }

    //跳转到主页
    private void loginSuccess(String phone) {
        // axb is sent as its string form. finish() removes the login screen, so pressing back in
        // MainActivity does not return here.
        Intent intent2 = new Intent(LoginActivity.this, MainActivity.class);
        intent2.putExtra("axb", axb + "");
        startActivity(intent2);
        finish();
    }

    /**
     * 双击退出应用程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // For example, a first press at 5,000 ms stores that time; a second at 5,600 ms is within
        // 1000 ms and exits, while one at 6,200 ms shows the toast again and resets the time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 1000) {
                ToastUtils.showToast("快速再按一次退出云企通");
                mExitTime = System.currentTimeMillis();
            } else {
                // Moves the task to the background and then ends the whole process through
                // System.exit(0).
                moveTaskToBack(true);

                System.exit(0);
            }

            return true;

        }

        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Builds text with two anchors using the legacy HTML mode. The links only respond to taps if
     * the TextView is given a LinkMovementMethod.
     */
    public Spanned fromHtml() {
        String html = "请阅读并同意<a href=\"https://www.vendor.example/app/yingshi.html\">《隐私条款》</a>、<a href=\"https://www.vendor.example/app/fuwu.html\">《服务协议》</a>";
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    @Override
    protected void onDestroy() {

        // Stops the four wave animations before the views go away.
        wa1.cancel();
        wa2.cancel();
        wa3.cancel();
        wa4.cancel();
        // Unregisters a download receiver that is still waiting, so it does not outlive the
        // activity; the null check covers the case where it already removed itself.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
        super.onDestroy();
    }
}
