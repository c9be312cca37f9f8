package com.github.welvorix.ui.customer;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.github.welvorix.adapter.CallLabelAdapter;
import com.github.welvorix.mvp.base.BaseFragment22;
import com.github.welvorix.utils.FileChooseUtil;
import com.github.welvorix.utils.LoadUtil2;
import com.github.welvorix.utils.PhotoUtils;
import com.github.welvorix.utils.SPUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalnovel.phone.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

public class Customer_List_Axb_Fragment extends BaseFragment22 implements View.OnClickListener {
    private String crm;
    /**
     * Compared in milliseconds against the call log's DATE column.
     */
    private long dialtime;
    private LoadUtil2 loadUtil2;
    String photoPath;
    ContentResolver resolver;
    private String phoneNumber = "";
    List<String> list_label = new ArrayList<>();
    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayout;
    CompositeDisposable compositeDisposableLong = new CompositeDisposable();
    private int durationTime = 0;
    private Disposable disposable;
 
    private String label = "";
    private File file;
    /**
     * Set to the DATE of the call row whose duration was shown.
     */
    private long system_call_date = 0;
    private Timer timer;

    private void ini_GetSystem_CallDate() {

        // Sleeping and querying run on the io scheduler. Results are delivered on the main thread
        // because onNext writes to tv_duration.
        Observable.create(new ObservableOnSubscribe<Cursor>() {
            @Override
            public void subscribe(final ObservableEmitter<Cursor> emitter) throws Exception {

                // Single-element array so the timer callback, an inner class, can set a flag this
                // loop reads; a plain local would have to be final.
                final boolean[] isComplete = {false};

                // The timer caps the polling at 10 seconds. When it fires it sets the flag and
                // completes the stream even if no call row matched.
                Disposable disposable = Observable
                        .timer(10000, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                isComplete[0] = true;
                                emitter.onComplete();
                            }
                        });
                // Held in the shared container so it can be disposed with the fragment's other
                // long-running subscriptions.
                if (compositeDisposableLong != null) {
                    compositeDisposableLong.add(disposable);
                }

                // Polls the call log every 50 ms until a row qualifies or the timer fires, so at
                // most about 200 queries run in the 10 seconds.
                while (!isComplete[0]) {
                    Thread.sleep(50);
                    final String[] columns = {CallLog.Calls.CACHED_NAME// 通话记录的联系人
                            , CallLog.Calls.NUMBER// 通话记录的电话号码
                            , CallLog.Calls.DATE// 通话记录的日期
                            , CallLog.Calls.DURATION// 通话时长
                            , CallLog.Calls.TYPE};// 通话类型

                    Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI, // 查询通话记录的URI
                            columns
                            , null
                            , null
                            , CallLog.Calls.DEFAULT_SORT_ORDER// 按照时间逆序排列，最近打的最先
                    );
                    Log.e("aaa", "未查询到cursor");
                    // With the default newest-first sort, only the most recent call is examined on
                    // each pass.
                    if (cursor != null && cursor.getCount() != 0 && cursor.moveToNext()) {
                        long calldate = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                        String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                        Log.e("aaa", "NUMBER1:" + number);
                        // Accepts the newest call if it began less than 3 s before dialtime, or at
                        // any time after it, where the difference is negative. With dialtime
                        // 1,000,000, a date of 998,500 gives 1500 and passes; 996,000 gives 4000
                        // and waits for the next poll.
                        if(dialtime-calldate<3*1000){
                            Log.e("aaa", "查询到cursor");
                            isComplete[0] = true;
                            //如果返回结果不为空，就取第一行数据
                            emitter.onNext(cursor);
                            disposable.dispose();
                        }

                    }
                }
                emitter.onComplete();


            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Cursor>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Cursor cur) {
                        if (cur != null && cur.getCount() > 0) {
                            if (cur.moveToFirst()) {
                                // DURATION is stored in seconds; Date.getTime returns the same
                                // value, so this multiplies by 1000. For 75 s this gives 75000,
                                // shown as 01:15. Durations of an hour or more lose the hours:
                                // 3725 s shows 02:05. Values past Integer.MAX_VALUE make parseInt
                                // throw.
                                durationTime = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                // 时长以秒保存，转换为毫秒
                                SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                                tv_duration.setText(formatter.format(durationTime));
                                Log.e("aaa123", "durationTime11版本获取时间:" + durationTime);

                                system_call_date = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                String number = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                                Log.e("aaa", "NUMBER2:" + number);
                            } else {
                                Log.e("aaa", "未查询到");
                            }

                            // Overrides the values set above with the first of the three newest
                            // rows whose number equals phoneNumber. If none of them match, the
                            // values from the newest row stay.
                            if (cur.moveToFirst()) {
                                String number = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER)) ;
                                if(phoneNumber.equals(number)){
                                    durationTime = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                    // 时长以秒保存，转换为毫秒
                                    SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                                    tv_duration.setText(formatter.format(durationTime));
                                    Log.e("aaa123", "获取的第一个时间1:" + durationTime);
                                    system_call_date = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                }else {
                                    if (cur.moveToNext()) {
                                        String number2 = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER)) ;
                                        if(phoneNumber.equals(number2)){
                                            durationTime = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                            // 时长以秒保存，转换为毫秒
                                            SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                                            tv_duration.setText(formatter.format(durationTime));
                                            Log.e("aaa123", "获取的第二个时间2:" + durationTime);
                                            system_call_date = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                        }else {
                                            if (cur.moveToNext()) {
                                                String number3 = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER)) ;
                                                if(phoneNumber.equals(number3)){
                                                    durationTime = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                                    // 时长以秒保存，转换为毫秒
                                                    SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                                                    tv_duration.setText(formatter.format(durationTime));
                                                    Log.e("aaa123", "获取的第三个时间3:" + durationTime);
                                                    system_call_date = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                                }
                                            }
                                        }
                                    }
                                }


                            } else {
                                Log.d("aaa", "未查询到");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Returns the length in milliseconds, or 0 for a null or empty path or when the source cannot
     * be prepared. The player is released on both paths.
     */
    public long getAudioFileVoiceTime(String filePath) {
        long time=0;
        if (filePath == null || filePath.isEmpty()){
            return  time;
        }else {
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(filePath);
                mediaPlayer.prepare();
                //获取多媒体时间,返回millseconds
                time = mediaPlayer.getDuration();
            } catch (IOException e) {
                Log.e("aaa", e.getMessage());
            }
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            //释放资源
            return time;
        }
    }
    private String filepath;
    private String newFilePath;
    private RecyclerView recyclerview_label;
    private TextView hint_text;
    private TextView tv_duration;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Dismisses the loading dialog before any result is handled. Failures here are only
            // logged so that processing continues.
            loadUtil2.setDialog_dismiss(getActivity());
        }catch (Exception e){
            e.printStackTrace();
        }
        // -1 is Activity.RESULT_OK. Request 3 returns a crm value in its extras.
        if (resultCode == -1) {
            if (requestCode == 3) {
                crm = data.getStringExtra("crm");
            }
        }
        // Any result carrying a data Uri is treated as a picked file, whatever its request code.
        if (data != null && data.getData() != null) {
            newFilePath = "";

            Uri uri = data.getData();
            // A file scheme Uri already holds the path. The early return skips the refresh, label
            // and photo handling below.
            if ("file".equalsIgnoreCase(uri.getScheme())) {

                filepath = uri.getPath();
                Log.e("aaa", "返回结果1: " + filepath);
                return;

            }
            if (Build.VERSION.SDK_INT > 19) {
                if (Build.VERSION.SDK_INT > 29) {
                    filepath = FileChooseUtil.getPath(getActivity(), uri);
                    if (filepath != null) {
                        // Drops the last segment to get the parent folder. For
                        // "/storage/emulated/0/Download/a.xls", the empty first segment keeps the
                        // leading slash, giving "/storage/emulated/0/Download".
                        String[] split = filepath.split("/");
                        for (int a = 0; a < split.length; a++) {
                            if (a < split.length - 1) {
                                if (a == 0) {
                                    newFilePath = newFilePath + split[a];
                                } else {
                                    newFilePath = newFilePath + "/" + split[a];
                                }
                            }
                        }
                        Log.e("aaa", "返回结果2: " + filepath);
                        Log.e("aaa", "newFilePath: " + newFilePath);
                        // Every occurrence of the text "null" is removed from the folder path,
                        // including any inside a folder name.
                        file_Path(newFilePath.replace("null",""),"");
                        // The import source and folder are saved to preferences under fixed keys.
                        SPUtils.putString2SP("import_name","文件");
                        SPUtils.putString2SP("import_path",newFilePath.replace("null",""));
                    }else {
                        ini_dialog_null_file(getActivity());
                    }
                    loadUtil2.setDialog_dismiss(getActivity());
                }else {
                    filepath = FileChooseUtil.getPath(getActivity(), uri);
                    Log.e("aaa", "file回调长度:" + filepath);
                    if (filepath != null) {
                        String[] split = filepath.split("/");
                        for (int a = 0; a < split.length; a++) {
                            if (a < split.length - 1) {
                                if (a == 0) {
                                    newFilePath = newFilePath + split[a];
                                } else {
                                    newFilePath = newFilePath + "/" + split[a];
                                }
                            }
                        }
                        Log.e("aaa", "返回结果2: " + filepath);
                        Log.e("aaa", "newFilePath: " + newFilePath);
                        file_Path(newFilePath.replace("null",""),"");
                        SPUtils.putString2SP("import_name","文件");
                        SPUtils.putString2SP("import_path",newFilePath.replace("null",""));
                    } else{
                        ini_dialog_null_file(getActivity());
                    }
                    loadUtil2.setDialog_dismiss(getActivity());
                }
            } else {
                // On SDK 19 and below only filepath is set. newFilePath stays empty and file_Path
                // is not called.
                filepath = FileChooseUtil.getRealPathFromURI(uri);
                Log.e("aaa", "返回结果3: " + filepath);
            }
        }
        // Request 11 refreshes the list whatever the result code is.
        if (requestCode == 11){
            refreshLayout.autoRefresh();
        }else  if (requestCode == 12 && data != null){
            label = data.getStringExtra("label");
            Log.e("aaa","获取到的标签:"+label);
            list_label.clear();
            // Entries are split on commas and not trimmed. "a, b" gives "a" and " b", and
            // String.split drops trailing empty entries.
            if(!label.trim().isEmpty()){
                String[] split = label.split(",");
                for (int i = 0; i< split.length;i++){
                    list_label.add(split[i]);
                }
            }
            if(list_label.size()>0){
                hint_text.setVisibility(View.GONE);
                recyclerview_label.setVisibility(View.VISIBLE);
                CallLabelAdapter callLabelAdapter = new CallLabelAdapter(list_label, getActivity());
                recyclerview_label.setLayoutManager(new FlexboxLayoutManager(getActivity()));
                recyclerview_label.setAdapter(callLabelAdapter);
                // Tapping a label reopens the label picker with request 12, so its result comes
                // back to this branch.
                callLabelAdapter.setCallCallBack(new CallLabelAdapter.CallCallBack() {
                    @Override
                    public void onClick() {
                        Intent mainIntent = new Intent(getActivity(), CheckLabelActivity.class);
                        startActivityForResult(mainIntent, 12);
                    }
                });
            }else {
                hint_text.setVisibility(View.VISIBLE);
                recyclerview_label.setVisibility(View.GONE);
            }
        }
        if (resultCode == -1) {
            switch (requestCode) {
                case 1://拍照
                    File photoFile = null;
                    try {
                        photoFile = new File(photoPath); // 将路径转换为file对象
                        // The compressed image comes from file, not from photoPath. If compression
                        // throws, photoFile keeps the File built from photoPath, or stays null if
                        // that also failed.
                        photoFile = PhotoUtils.compressImage(file.getPath(), 1200);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ini_CompressUtils(getActivity(), photoFile);
                    break;

            }

        }
    }

   
}
