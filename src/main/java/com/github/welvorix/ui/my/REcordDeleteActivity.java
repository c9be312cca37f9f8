package com.github.welvorix.ui.my;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.welvorix.adapter.PathErrorAdapter2;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.CustomizedProgressBar;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.PopupWindowUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.dalnovel.phone.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lists the record folders found for this device brand and deletes files older than a chosen age
 * from one of them, with a progress popup.
 */
public  class REcordDeleteActivity extends BaseActivity22 {

    @Override
    protected int Layout() {
        return R.layout.activity_record_delete;
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(butterknife.R.id.text)
    TextView text;
    @BindView(R.id.gather_back)
    ImageView gather_back;

    @Override
    protected void initView(Bundle bundle) {


        // listtime is static, so it is cleared first to stop a recreated activity from listing the
        // options twice. Their order must match indexes 0 to 3 in onClick.
        listtime.clear();
        listtime.add("删除30天前");
        listtime.add("删除60天前");
        listtime.add("删除180天前");
        listtime.add("删除全部");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);

        gather_back.setOnClickListener(v -> finish());




    }

    @Override
    public void onSuccess(Object o) {

    }
    @Override
    public void onError(String error) {

    }

    @Override
    protected void startCoding() {
        iniDelte();



    }

    private PopupWindow popupWindow;
    private CustomizedProgressBar customizedProgressBar;
    private TextView text_schedule;
    /**
     * Scans again and attaches a new adapter on every call. It runs again when a deletion
     * finishes, so the list shows the folders as they are then.
     */
    private void iniDelte() {

        getRecordPathError();
        PathErrorAdapter2 pathErrorAdapter = new PathErrorAdapter2(list, REcordDeleteActivity.this);
        recyclerview.setAdapter(pathErrorAdapter);
        pathErrorAdapter.setPathErrorAdapter(new PathErrorAdapter2.PathErrorCallBack() {
            @Override
            public void delete(File file) {

                PopupWindowUtils popupWindowUtils =new PopupWindowUtils();
                popupWindowUtils.popuwindow(REcordDeleteActivity.this,listtime,"请选择数据",text);
                popupWindowUtils.setPopCallBack(new PopupWindowUtils.PopCallBack() {
                    @Override
                    public void onClick(int options) {

                        // Any other index keeps the previous time. -1 stands for all files: the
                        // cutoff becomes one day after now.
                        if (options==0){
                            //删除30天
                            time = 30;
                        }else if (options==1){
                            // 60天
                            time = 60;
                        } else if (options==2){
                            // 180天
                            time = 180;

                        }else if (options==3){
                            // 全部
                            time = -1;
                        }

                        String path = file.getPath();
                        Log.e("aaa","删除路径"+path);
                        File file = new File(path);
                        // Only an existing directory starts deletion. A plain file or a missing
                        // path does nothing and shows no popup.
                        if (file.exists()&&file.isDirectory()){
                            // Must run before subscribing, because onNext writes to the progress
                            // bar and label this creates.
                            iniPopProgress();

                            Observable.create(new ObservableOnSubscribe<String>() {
                                @Override
                                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                    new Thread(){
                                        @Override
                                        public void run(){
                                            super.run();

                                            // sum and schedule are fields shared by every run, so
                                            // they are reset before counting.
                                            sum = 0;
                                            schedule = 0;
                                            // time is a long, so the product is computed as a
                                            // long. For 30 days it is 30*24*60*60*1000 =
                                            // 2,592,000,000 ms before now. For -1 the cutoff is
                                            // 86,400,000 ms after now, so every file matches.
                                            Log.e("aaa","时间范围:"+(new Date().getTime() - time * 24 * 60 * 60 * 1000));
                                            // This first pass only counts, so the total is known
                                            // before any progress is sent.
                                            File[] listFiles = file.listFiles();
                                            if (listFiles == null) {
                                                listFiles = new File[0];
                                            }
                                            for (File listFile : listFiles) {
                                                if (listFile.lastModified() <new Date().getTime() -time * 24 * 60 * 60 * 1000){
                                                    sum++;
                                                }
                                            }
                                            // Messages have the form "done&total", e.g. "0&12",
                                            // then "1&12" up to "12&12".
                                            emitter.onNext("0&"+sum);
                                            for (File listFile : listFiles) {
                                                if (emitter.isDisposed()) {
                                                    return;
                                                }
                                                if (listFile.lastModified() <new Date().getTime() -time * 24 * 60 * 60 * 1000){
                                                    Log.e("aaa",""+listFile.lastModified());
                                                    Log.e("aaa",""+listFile.getName());
                                                    deleteRecursive(listFile);
                                                    // schedule goes up whatever delete returns, so the
                                                    // last message always has done equal to total.
                                                    schedule++;
                                                    emitter.onNext(schedule+"&"+sum);
                                                }
                                            }
                                        }
                                    }.start();
                                }
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<String>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            deleteDisposable = d;
                                            Log.e("aaa","开始");
                                        }

                                        @Override
                                        public void onNext(String s) {
                                            String[] split = s.split("&");
                                            if (split[0]!=null&&split[1]!=null){
                                                // For example, "3&12" gives 3/12*100 = 25 percent.
                                                int count = Double.valueOf(Double.valueOf(split[0])/Double.valueOf(split[1])*100).intValue();
                                                customizedProgressBar.setCurrentCount(count);
                                                text_schedule.setText(split[0] + "/" +split[1]);
                                                // The end is found by comparing the two strings.
                                                // With no matching files the only message is "0&0".
                                                // 0/0 is NaN, which intValue turns into 0, and the
                                                // strings match, so the popup closes at once.
                                                if (split[0].equals(split[1])){
                                                    iniDelte();
                                                    popupWindow.dismiss();
                                                }
                                            }
                                            Log.e("aaa"," "+s);
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });


                        }

                    }
                });





            }
        });
    }

    long time = 0;
    int sum = 0;
    int schedule = 0;
    private Disposable deleteDisposable;

    @Override
    protected void onDestroy() {
        if (deleteDisposable != null) {
            deleteDisposable.dispose();
        }
        super.onDestroy();
    }
    /**
     * Builds the progress popup and keeps its bar and label in fields that the deletion observer
     * updates.
     */
    private void iniPopProgress() {

        ScreenUtils.backgroundAlpha(0.5f, REcordDeleteActivity.this);
        View popupWindow_view = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popuwindow_delete_schedule, null, false);
        popupWindow = new PopupWindow(popupWindow_view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        // These calls replace the WRAP_CONTENT height given to the constructor, so the popup fills
        // the screen.
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        customizedProgressBar = popupWindow_view.findViewById(R.id.progress);
        text_schedule = popupWindow_view.findViewById(R.id.text_schedule);
        Pop_Utils pop_utils = new Pop_Utils();
        pop_utils.poplisten(popupWindow,REcordDeleteActivity.this);
        pop_utils.setPopupDis(popupWindow,popupWindow_view, REcordDeleteActivity.this);

        View rootview = LayoutInflater.from(REcordDeleteActivity.this).inflate(R.layout.popuwindow_utils, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        popupWindow.setTouchable(true);
    }

    /**
     * Children go first because File.delete removes a directory only when it is empty. The result
     * is ignored.
     */
    private void deleteRecursive(File fileOrDirectory) {
        File[] children = fileOrDirectory.isDirectory() ? fileOrDirectory.listFiles() : null;
        if (children != null)
            for (File child : children)
                deleteRecursive(child);

        boolean delete = fileOrDirectory.delete();
    }

    /**
     * Static, so all instances share one list. getRecordPathError replaces it on each scan.
     */
    private static List<File> list;
    private static List<String> listtime = new ArrayList<>();
    /**
     * 筛选出各个手机的路径
     */
    private void getRecordPathError() {
        File sd = Environment.getExternalStorageDirectory();
        list=new ArrayList<>();
        list.clear();

        // The brand is upper-cased so matching ignores case. A brand not listed below leaves the
        // list empty.
        String manufacturer = Build.BRAND.toUpperCase();
        Log.e("aaa","当前手机厂商"+manufacturer);

        // Every listed brand also adds this folder. Call order sets the row order in the adapter.
        File anlShipper = new File(sd, "/ANLShipper/");
        switch (manufacturer) {
            case "HUAWEI":
            case "HONOR":
                //华为
                addFilePath(new File(sd, "Sounds/CallRecord"));
                addFilePath(anlShipper);
                break;
            case "ZTEZTE":
                //中兴
                addFilePath(new File(sd, "/CallRecord"));
                addFilePath(anlShipper);

                break;
            case "XIAOMI":
            case "REDMI":
                //小米/红米
                addFilePath(new File(sd, "MIUI/sound_recorder/call_rec"));
                addFilePath(anlShipper);

                break;
            case "OPPO":
                //OPPO
                File file = new File(sd, "/Music/Recordings/Call Recordings");
                File file1 = new File(sd, "Recordings");
                addFilePath(file);
                addFilePath(file1);
                addFilePath(anlShipper);

                break;
            case "SAMSUNG":{
                //三星
                File file2 = new File(sd, "/Sounds");
                File file3 = new File(sd, "/Call");
                File file4 = new File(sd, "/Recordings/Call");
                addFilePath(file2);
                addFilePath(file3);
                addFilePath(file4);
                addFilePath(anlShipper);

                break;
            }

            case "VIVO":
            {
                //vivo
                File callFile = new File(sd, "Record/Call");
                File musicFile = new File(sd, "录音/通话录音");
                File callFile2 = new File(sd, "Recordings/Record/Call");
                addFilePath(callFile);
                addFilePath(musicFile);
                addFilePath(callFile2);
                addFilePath(anlShipper);

                break;
            }
            case "MEITU":
                //美图
                addFilePath(anlShipper);

                break;
            case  "LENOVO":
                //联想
                File file6 = new File(sd, "/Sound_recorder/Phone_recorder");
                addFilePath(file6);
                addFilePath(anlShipper);

                break;
            case "MEIZU":
                //魅族
                File file7 = new File(sd, "/Recorder/call");
                addFilePath(file7);
                addFilePath(anlShipper);

                break;
            case "ONEPLUS":
                //一加
                File file8 = new File(sd, "/Record/PhoneRecord");
                 File file9 = new File(sd, "Music/Recordings/Call Recordings");
                addFilePath(file8);
                addFilePath(anlShipper);
                addFilePath(file9);

                break;
            case "REALME":
                //真我
                File file10 = new File(sd, "/Music/Recordings/Call Recordings");
                addFilePath(file10);
                addFilePath(anlShipper);
                break;
        }

    }

    /**
     * Only paths that exist are added, so no row points to a missing folder.
     */
    private void addFilePath(File file) {
        if (file.exists()) {
            list.add(file);
        }
    }

}
