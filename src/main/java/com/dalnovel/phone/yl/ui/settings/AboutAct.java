/*
 * Runs the About screen: it plays an entry animation, shows archival information and the app
 * version fetched from the server, and drives an in-app upgrade. A click on the update row reads
 * the comparison result that the version request stored in res. When the server version is higher,
 * the click asks for confirmation and opens a release-notes dialog. It then installs an APK
 * already saved under the version name, or downloads one with DownloadManager. A broadcast
 * receiver installs the file when the matching download completes, a worker thread polls progress
 * into a dialog, and onDestroy unregisters any receiver still waiting.
 */
package com.dalnovel.phone.yl.ui.settings;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.welvorix.adapter.Update_Adapter;
import com.github.welvorix.bean.GetArchivalInformationBean;
import com.github.welvorix.bean.GetVersionBean;
import com.github.welvorix.bean.UpdateBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.ui.computer_dail.Computer_Dail_Hint_Activity;
import com.github.welvorix.utils.ApkVersionCodeUtils;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.StatusBarUtil;
import com.github.welvorix.utils.TFUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;
import com.dalnovel.phone.yl.base.LongBaseActivity;
import com.dalnovel.phone.yl.ui.cusViews.CusToolbarView.CusToolbarView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AboutAct extends LongBaseActivity {

    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.soft_version)
    TextView softVersion;
    @BindView(R.id.textView6)
    TextView textView6;
    /**
     * Latest version name from the server; it also names the local APK file and is sent when
     * asking for release notes, so it stays null until the version request succeeds.
     */
    private String versionString;
    /**
     * Result of compareVersionNames(installed, latest), where a negative value means an update
     * exists. It stays 0 until the version response arrives, so a click on the update row before
     * that reports the app as up to date.
     */
    private int res;

    @BindView(R.id.cusToolbarView)
    CusToolbarView cusToolbarView;

    @BindView(R.id.ll_anima)
    LinearLayout ll_anima;

    @BindView(R.id.ll_logo)
    LinearLayout ll_logo;

    @BindView(R.id.update_app)
    RelativeLayout update_app;
    @BindView(R.id.update_ima)
    ImageView update_ima;

    @BindView(R.id.ll_beian)
    LinearLayout ll_beian;
    private String content;
    /**
     * Download URL from the version response, parsed by DownloadNewApk.
     */
    private String downloadLink;
    /**
     * Receiver registered for the current download, kept so it can be unregistered either when
     * that download finishes or in onDestroy, whichever comes first; it is null when no download
     * is pending.
     */
    private BroadcastReceiver downloadFinishReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }
    @Override
    protected void initEventAndData() {
        // The ll_beian row opens the link in a browser. If no activity matches, nothing starts; if
        // any handler outside the com.android.browser package exists, the user picks from a
        // chooser, otherwise the intent is started directly.
        ll_beian.setOnClickListener(v->{

            Intent intent  = new Intent("android.intent.action.VIEW");
            Uri uri = Uri.parse("https://beian.miit.gov.cn");
            intent.setData(uri);
            //获取一个管理intent的管理者,查找匹配满足intent的界面
            PackageManager pm = getPackageManager();
            //查找到所有满足intent的界面的信息
            List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
            boolean isSuc = infos.size() > 0;
            if(isSuc){
                boolean  isTrue = false;
                for (ResolveInfo info : infos) {
                    //只有存在系统自带浏览器以外的浏览器时才弹出选择框
                    if(!info.activityInfo.packageName.equals("com.android.browser")){
                        isTrue = true;
                        break;
                    }
                }
                if(isTrue){
                    Intent chooser = Intent.createChooser(intent,"选择浏览器");
                    startActivity(chooser);
                }else{
                    startActivity(intent);
                }
            }
        });

        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setLightMode(this);
        gather_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The stored agentId is sent so the server returns the archival information for that
        // agent.
        String agentId = SPUtils.getStringFromSP("agentId");

        Map<String, Object> param = new HashMap<>();
        param.put("agentId", agentId);
        NetUtil22.getInstance().getInfoHavaToken("/api/app/getArchivalInformation", GetArchivalInformationBean.class,

                param, "", new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        if (data instanceof GetArchivalInformationBean) {
                            String information = ((GetArchivalInformationBean) data).getData().getInformation();
                            // Pieces separated by & are each written followed by a newline, so
                            // "A&B" shows as A and B on two lines with a trailing newline.
                            String[] split = information.split("&");
                            String informationText = "";
                            for(int i = 0 ;i<split.length;i++){
                                informationText+=split[i]+'\n';

                            }
                            textView6.setText(informationText);
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
        // The callback sets versionString, downloadLink and res, which the update click and the
        // download steps read later.
        NetUtil22.getInstance().getInfoHava("/api/version/getVersionLatest", GetVersionBean.class,

                new HashMap<>(), new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        if (data instanceof GetVersionBean) {
                            GetVersionBean getVersionBean = (GetVersionBean) data;
                            versionString = getVersionBean.getData().getVersion();
                            downloadLink = getVersionBean.getData().getUrl();
                            String verName = ApkVersionCodeUtils.getVerName(AboutAct.this);
                             // Example: installed 1.2 against latest 1.2.1 gives -1, so the update
                             // icon appears and the label notes a new version.
                             res = compareVersionNames(verName, versionString);
                            if(res<0){
                                update_ima.setVisibility(View.VISIBLE);
                               softVersion.setText(ApkVersionCodeUtils.getVerName(mContext)+"-基础版"+"   "+"有新版本");
                            }else{
                                softVersion.setText(ApkVersionCodeUtils.getVerName(mContext)+"-基础版");
                            }
                            // Release-note lines are joined with a newline after each one.
                            content = "";
                            for (int i = 0; i < getVersionBean.getData().getContent().size(); i++) {
                                content = content+getVersionBean.getData().getContent().get(i).getStr()+"\n";
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }

                });

        // Only a negative res leads to the confirm popup, and choosing install there opens the
        // release-notes dialog.
        update_app.setOnClickListener(v -> {
                if(res<0){
                   TFUtils tfUtils = new TFUtils();
                    tfUtils.Popdia(this, "安装最新版本", "取消", "安装");
                    tfUtils.setCallBack(new TFUtils.CallBack() {
                        @Override
                        public void onOk() {
                            showUpDateDialog_Download();
                        }

                        @Override
                        public void onCancle() {

                        }
                    });

                }else{
                    ToastUtils.showToast("已经是最新版本");
                }
        });



    }
    /**
     * Builds a dialog that cannot be dismissed by back or outside taps. Release notes for
     * versionString are requested while the dialog is set up. The adapter is attached whenever the
     * response arrives, which may be after the dialog is already showing. A failed request goes to
     * AppAnomalyLoginUtil.errorTips.
     */
    final void showUpDateDialog_Download(){

        Dialog dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setOwnerActivity(this);

        View inflate = LayoutInflater.from(this).inflate(R.layout.app_upgrade_dialog, null);
        Button btn_confirm = inflate.findViewById(R.id.btn_confirm);
        TextView tvVersionName = inflate.findViewById(R.id.tv_version_name);
        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
        tvVersionName.setText("版本过低需要更新到最新版本:"+versionString);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        Map<String, Object> param = new HashMap<>();
      param.put("version",versionString);
        NetUtil22.getInstance().getInfoHava("/api/version/getVersionDescribe", UpdateBean.class,

                param, new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        if (data instanceof UpdateBean) {
                            UpdateBean updateBean = (UpdateBean) data;
                            if(updateBean.getData()!=null) {
                                Update_Adapter update_adapter = new Update_Adapter(updateBean.getData(), AboutAct.this);
                                recyclerView.setAdapter(update_adapter);
                            }
                        }
                    }
                    @Override
                    public void onError(String error) {
                        AppAnomalyLoginUtil.errorTips(AboutAct.this,error);
                    }

                });

        Log.e("aaa","版本号:"+ApkVersionCodeUtils.getVerName(this));
        // Confirm closes the dialog and reuses an APK already saved for this version name if one
        // exists, so a repeated upgrade skips the download.
        btn_confirm.setOnClickListener(v -> {
            dialog.dismiss();
            String filePath = getInstallFilePath();
            Log.e("aaa","filePath"+filePath);
            if (new File(filePath).exists()) {
                installApp(filePath);
            }else {
                //执行下载新版本的Apk操作
               DownloadNewApk();
            }

        });
        dialog.setContentView(inflate);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();


    }
    /**
     * Builds the path in the app's external Downloads directory from the last path segment of
     * versionString plus .apk, so 2.3.0 gives a path ending in /2.3.0.apk. The download
     * destination and both install calls use this method, so they agree on the file.
     */
    private String getInstallFilePath() {
        String storageDirectory = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/";
        return storageDirectory + new File(String.valueOf(versionString)).getName() + ".apk";
    }
    /**
     * From Android 7.0 a file URI given to another app raises FileUriExposedException. On those
     * versions the APK is shared through the FileProvider authority with a read grant. Earlier
     * versions pass a plain file URI typed as an APK and start it in a new task. Any exception
     * ends in a failure toast.
     */
    private void installApp(String apkPath) {
        //安装应用，7.0时处理一下FILE URI
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File file = new File(apkPath);
                Uri apk2url = FileProvider.getUriForFile(getApplicationContext(), "com.dalnovel.phone.fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                intent.setData(apk2url);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            } else {
                Log.e("aaa","apkPath:"+apkPath);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {
           e.printStackTrace();
           ToastUtils.showToast("安装失败，请稍后重试");
        }
    }
    /**
     * The id returned by enqueue ties both the completion receiver and the progress poll to this
     * one download.
     */
    private void DownloadNewApk() {
        //实例化使用DownloadManager来下载新版本的Apk
        File file = new File(getInstallFilePath());
      DownloadManager downloadManager = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);
        Uri downLoadUri = Uri.parse(downloadLink);
        DownloadManager.Request request = new DownloadManager.Request(downLoadUri);

        request.setDestinationUri(Uri.fromFile(file));
        long downloadId = downloadManager.enqueue(request);

        //然后创建一个BroadcastReceiver的一个实现类的实例对象，复写他的onReceive方法(这是一个广播接收器，对下载完成的广播进行过滤)
        registerDownLoadFinishReceiver(downloadId);

        //DownloadManager里面是异步下载的，所以这里弹出一个下载框
        showDownloadDialog(downloadId);
    }
    private void registerDownLoadFinishReceiver(long downloadId){
        /**
         * 注册BroadcastReceiver
         * 广播，监听下载完毕
         */
        IntentFilter downloadCompleteFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // ACTION_DOWNLOAD_COMPLETE can arrive for other downloads, so only the matching id
                // is handled. The receiver unregisters itself and clears the field, so onDestroy
                // does not unregister it a second time, and then installs from the same path.
                long ID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (downloadId == ID) { //校验对调过来的downloadId与先前的DownLoadId的对不对
                    context.unregisterReceiver(this);
                    downloadFinishReceiver = null;
                    installApp(getInstallFilePath());
                }
            }
        };
        registerReceiver(broadcastReceiver, downloadCompleteFilter);
        downloadFinishReceiver = broadcastReceiver;
    }
    /**
     * 因为DownloadManager下载是异步下载的，所以我们用一个对话框显示为了给用户一种交互的感觉
     * 让用户知道是正在下载Apk
     */
    private void showDownloadDialog(long downloadId){

        Dialog dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setOwnerActivity(this);

        View inflate = LayoutInflater.from(this).inflate(R.layout.app_download_dialog, null);
       ProgressBar progressBar  = inflate.findViewById(R.id.pb_download_progress);
        dialog.setContentView(inflate);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
        // The worker polls DownloadManager in a loop without sleeping, reading byte counts and
        // status for this id on each pass. A missing row closes the dialog and ends the loop at
        // once. Success, failure or a pause ends it after that pass's progress update, so a paused
        // download is not watched any further.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean downloading = true;
                while (downloading) {
                    DownloadManager.Query q = new DownloadManager.Query();
                    q.setFilterById(downloadId);
                    Cursor cursor = ((DownloadManager)getApplication().getSystemService(DOWNLOAD_SERVICE)).query(q);
                    if (!cursor.moveToFirst()) {
                        cursor.close();
                        dialog.dismiss();
                        break;
                    }
                    int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        downloading = false;
                        //下载完成在对话框消失
                        dialog.dismiss();
                    } else if (status == DownloadManager.STATUS_FAILED || status == DownloadManager.STATUS_PAUSED) {
                        downloading = false;
                        dialog.dismiss();
                    }
                    // Multiplying by 100L keeps the product in long before the division, so 512000
                    // of 2048000 bytes gives 25; the update is posted with runOnUiThread because
                    // the ProgressBar belongs to the main thread.
                    final int dl_progress = (int) ((bytes_downloaded * 100L) / bytes_total);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //下载进度传递给对话框
                            progressBar.setProgress(dl_progress);
                            Log.d("Download", "dl_progress = " + dl_progress);
                        }
                    });
                    cursor.close();
                }

            }
        }).start();

    }
    /**
     * Each of the five text links opens Computer_Dail_Hint_Activity with a title under tit, a
     * string resource id under title_key and a page address under url. The switch only fills these
     * extras, and startActivity runs for every bound view.
     */
    @OnClick({R.id.tv_zhaiyao,R.id.tv_geren, R.id.tv_sanfang, R.id.tv_service_argreement

            , R.id.tv_private_policy})
    public void onClick(View view) {
        Intent intent = new Intent(mContext, Computer_Dail_Hint_Activity.class);
        switch (view.getId()) {
            case R.id.tv_geren:
                intent.putExtra("tit", "收集个人信息清单");
                intent.putExtra("title_key",R.string.collectPersonalInformationList);
                intent.putExtra("url", "https://www.company.example/app/info.html");
                break;
            case R.id.tv_sanfang:
                intent.putExtra("tit", "第三方共享个人信息清单");
                intent.putExtra("title_key",R.string.Personalinformationlist);
                intent.putExtra("url", "https://www.company.example/app/privacy_sdk.html");
                break;
            case R.id.tv_service_argreement:
                intent.putExtra("tit", "服务协议");
                intent.putExtra("title_key",R.string.service_agreement);
                intent.putExtra("url", "https://www.company.example/app/fuwu.html");
                break;
            case R.id.tv_zhaiyao:
                intent.putExtra("tit", "隐私条款摘要");
                intent.putExtra("title_key",R.string.summaryOfPrivacyTerms);
                intent.putExtra("url", "https://www.company.example/app/default.html");
                break;
            case R.id.tv_private_policy:
                intent.putExtra("tit", "隐私条款");
                intent.putExtra("title_key",R.string.Privacy_policy);
                intent.putExtra("url", "https://www.company.example/app/yingshi.html");
                break;
        }
        startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come before the animation, because ll_anima is one of the bound fields and
        // is null until then.
        ButterKnife.bind(this);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimator1 = new ObjectAnimator();
           objectAnimator1 = ObjectAnimator.ofFloat(ll_anima, "translationY", 300, 0);
        ObjectAnimator objectAnimator2 = new ObjectAnimator();
           objectAnimator2 = ObjectAnimator.ofFloat(ll_anima, "alpha", 0f, 1f);
        ObjectAnimator objectAnimator = new ObjectAnimator();
           objectAnimator = ObjectAnimator.ofFloat(ll_anima, "scaleX", 0.8f, 1);
            // ll_anima rises from 300 pixels below its place, fades in and widens from 80 percent,
            // all at the same time over 600 ms.
            animatorSet.play(objectAnimator2).with(objectAnimator1).with(objectAnimator);
            animatorSet.setDuration(600).start();

    }
    @Override
    protected void onDestroy() {
        // Unregisters a receiver whose download never reported completion; the field is already
        // null when the receiver removed itself.
        if (downloadFinishReceiver != null) {
            unregisterReceiver(downloadFinishReceiver);
            downloadFinishReceiver = null;
        }
        super.onDestroy();
    }
    /**
     * Compares dot-separated numeric parts pairwise up to the shorter length, and the first
     * unequal part decides, so 1.10 against 1.9 gives 1. If the shared parts all match, 1.2
     * against 1.2.1 gives -1 and equal lengths give 0. A part that is not a number makes
     * Integer.parseInt throw NumberFormatException.
     */
    private int compareVersionNames(String oldVersionName, String newVersionName) {
        int res = 0;

        String[] oldNames = oldVersionName.split("\\.");
        String[] newNames = newVersionName.split("\\.");
        int maxIndex = Math.min(oldNames.length, newNames.length);
        Log.e("aaa"," maxIndexmaxIndex:"+maxIndex);
        for (int i=0; i<maxIndex; i++) {
            int oldVersionPart = Integer.parseInt(oldNames[i]);
            int newVersionPart = Integer.parseInt(newNames[i]);
            if (oldVersionPart < newVersionPart) {
                Log.e("aaa"," 版本号newVersionPart111:"+newVersionPart);
                Log.e("aaa"," 版本号res111:"+res);
                res = -1;
                break;
            } else if (oldVersionPart > newVersionPart) {
                Log.e("aaa"," 版本号res222:"+res);
                res = 1;
                break;
            }
        }
        Log.e("aaa"," 版本号res:"+res);

        // 若前面部分版本号都相同，则比较位数，位数多的版本号高
        if (res == 0) {
            if (oldNames.length == newNames.length) {
                res = 0;
            } else if (oldNames.length > newNames.length) {
                res = 1;
                Log.e("aaa","新版本号:"+newNames.length);
                Log.e("aaa","旧版本号:"+oldNames.length);

            } else {
                res = -1;
                Log.e("aaa","新版本号:"+newNames.length);
                Log.e("aaa","旧版本号:"+oldNames.length);
            }
        }

        return res;
    }
}
