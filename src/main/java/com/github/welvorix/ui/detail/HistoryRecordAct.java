/*
 * Shows the past calls for the phone number passed in the "phone_number" extra and plays the
 * recording that matches a tapped call. initEventAndData injects the DAO, then fills rlv with
 * HistoryRecordAdapter from an asynchronous query and fills recyclerView with History_Adapter from
 * a blocking run of the same query. A tap sent through the adapter callback looks for a recording
 * file whose modified time falls less than 30 seconds after the call ended. The file is played
 * with a looping MediaPlayer, and a Timer moves the seek bar once a second on the UI thread. The
 * fields mediaPlayer, timer, num, isSeekBarChanging and music_message are shared by the tap
 * handlers, the timer and onDestroy.
 */
package com.github.welvorix.ui.detail;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.welvorix.MyApp;
import com.github.welvorix.adapter.History_Adapter;
import com.github.welvorix.bean.History_List;
import com.github.welvorix.models.database.dao.CallDetailDAO;
import com.github.welvorix.models.database.entitiy.CallDetailEntity;
import com.github.welvorix.utils.MyCommonUtils;
import com.github.welvorix.utils.StatusBarUtil;
import com.github.welvorix.utils.SystemUtil;
import com.github.welvorix.utils.TimeUtils;
import com.dalnovel.phone.R;
import com.dalnovel.phone.yl.base.LongBaseActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class HistoryRecordAct extends LongBaseActivity {


    @BindView(R.id.cusBar)
    TextView cusBar;
    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Inject
    CallDetailDAO detailDAO;
    /**
     * Null when no recording is loaded; initMediaPlayer, onClickll and onDestroy each release it.
     */
    MediaPlayer mediaPlayer;
    /**
     * Path of the last matched recording. Only a match sets it and only onClickll clears it, so an
     * empty value means no match since the last reset.
     */
    String music_message="";
    /**
     * Holds the last playback position, in milliseconds, that the timer saw. -1 means nothing has
     * been seen yet.
     */
    int num=-1;
    private Timer timer;
    Long starDate=0L;
    boolean isplay=true;
    private long new_time;
    /**
     * onClickll and onDestroy set it to true, and each play tap sets it back to false.
     */
    private boolean isSeekBarChanging;//为true时定时器不再更新进度条
    @Override
    protected void initEventAndData() {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setTransparentForImageView(this,null);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setLightMode(this);
        // Must run before detailDAO is used below.
        MyApp.getInstance().getAppComponent().inject(this);
        String stringExtra = getIntent().getStringExtra("phone_number");
        // The title shows the number after getSecretePhoneNumber has processed it, not the raw
        // extra.
        cusBar.setText(MyCommonUtils.getSecretePhoneNumber(stringExtra)+"的历史其他外呼");
        rlv.setLayoutManager(new LinearLayoutManager(mContext));
        rlv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // The query runs on the IO thread and its result arrives on the main thread, where each
        // emitted list replaces the adapter on rlv.
        addDisposable(detailDAO.searchAllByPhone(stringExtra)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beans -> {
                     rlv.setAdapter(new com.github.welvorix.ui.detail.HistoryRecordAdapter(beans, rlv));
                }));
        gather_back.setOnClickListener(view -> {
            finish();
        });

        // Each blockingFirst() call subscribes and blocks the calling thread until the first list
        // is emitted, and it is called again for the loop test and for every getter.
        Flowable<List<CallDetailEntity>> listFlowable = detailDAO.searchAllByPhone(stringExtra);
        List<History_List> list=new ArrayList<>();
        for (int i = 0; i < listFlowable.blockingFirst().size(); i++) {
            list.add(new History_List(
                    listFlowable.blockingFirst().get(i).getUid(),
                    listFlowable.blockingFirst().get(i).getPhoneNumber(),
                    listFlowable.blockingFirst().get(i).getCallType(),
                    listFlowable.blockingFirst().get(i).getCallDate(),
                    listFlowable.blockingFirst().get(i).getCallDuration(),
                    listFlowable.blockingFirst().get(i).getIntention(),
                    listFlowable.blockingFirst().get(i).getRemark()
            ));
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Row positions index into list, and the tap callbacks below use the same position to read
        // it.
        History_Adapter history_adapter = new History_Adapter(list, this);
        recyclerView.setAdapter(history_adapter);
        history_adapter.setHistoryCallBack(new History_Adapter.HistoryCallBack() {
            @Override
            public void onClick(int position, SeekBar seekBar, TextView music_length, TextView music_cur, ImageView imageView) {
                // A tap while a recording plays pauses it below; otherwise any earlier player and
                // timer are stopped first, so only one recording plays at a time.
                boolean playing = mediaPlayer != null && mediaPlayer.isPlaying();
                if (mediaPlayer != null && !playing) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer=null;
                }
                if (timer!=null && !playing){
                    timer.cancel();
                    timer=null;
                }
                // Resets the timer state so the timer started below begins updating from the
                // start.
                num=-1;
                isSeekBarChanging=false;
                // Scans the recording files only when nothing is playing, because the loop
                // condition also tests playing.
                List<File> folderFiles = SystemUtil.getCallRecordFiles();
                for (int j = 0; !playing && j < folderFiles.size(); j++) {
                    // Spaces are stripped from the file name before looking for the phone number,
                    // so a name like "138 0000 1111" still matches.
                    if (folderFiles.get(j).getName().replaceAll(" ", "").contains(list.get(position).getPhoneNumber())) {
                        // The match window is (0, 30) seconds after the call ended. Example:
                        // callDate 100,000 ms gives 100 s, duration 40, file modified at 150,000
                        // ms gives 150 s; 150 - 100 - 40 = 10, so the file matches. Long.valueOf
                        // throws if callDate is not numeric.
                        if (folderFiles.get(j).lastModified()/1000-Long.valueOf(list.get(position).getCallDate())/1000-list.get(position).getCallDuration()>0){
                            if (folderFiles.get(j).lastModified()/1000-Long.valueOf(list.get(position).getCallDate())/1000-list.get(position).getCallDuration()<30){
                                Log.e("aaa","符合条件:"+folderFiles.get(j).getName());
                                Date date=new Date(folderFiles.get(j).lastModified());
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String filename = simpleDateFormat.format(date);
                                Log.e("aaa","符合条件:"+filename);
                                // Every match calls initMediaPlayer, which releases the player
                                // before it, so the last match in the list is the one played.
                                music_message=folderFiles.get(j).getPath();
                                    initMediaPlayer(music_message,seekBar,music_length,music_cur);

                            }
                        }
                    }
                }
                if (!music_message.isEmpty()){
                    // Stays null if initMediaPlayer failed; in that case the tap does nothing
                    // more.
                    if (mediaPlayer!=null){
                        if (!mediaPlayer.isPlaying()){
                            mediaPlayer.start();//播放音频
                            Glide.with(mContext).load(R.drawable.stop_ima).into(imageView);
                            // A new Timer is started on each play. It fires at once and then every
                            // 1000 ms on its own thread, and posts updateUI to the main thread.
                            timer=new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    if (!isSeekBarChanging) {
                                        runOnUiThread(updateUI);//在主线程更新 UI
                                    }
                                }
                                Runnable updateUI = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checked again on the main thread, because onClickll or
                                        // onDestroy may have run after the post.
                                        if (mediaPlayer == null || isSeekBarChanging) {
                                            return;
                                        }
                                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                                        // The player loops, so the position falling below the
                                        // last seen value means the position jumped back.
                                        // Example: num is 58,000 and the position now reads
                                        // 2,000, so playback is paused and reset.
                                        if (num>mediaPlayer.getCurrentPosition()){
                                            Glide.with(mContext).load(R.drawable.start_ima).into(imageView);
                                            mediaPlayer.pause();//暂停播放
                                            seekBar.setProgress(0);
                                            timer.cancel();
                                            num=-1;
                                        }else {
                                            music_cur.setText(""+TimeUtils.minutesSeconds(mediaPlayer.getCurrentPosition()));//秒数格式
                                            num=mediaPlayer.getCurrentPosition();
                                        }
                                    }
                                };
                            }, 0, 1000);

                        }else {
                            // Pauses playback and stops the timer. The next tap finds the player
                            // not playing, so it releases it and loads the file again from the
                            // start.
                            Glide.with(mContext).load(R.drawable.start_ima).into(imageView);
                            mediaPlayer.pause();//暂停播放
                            timer.cancel();
                            num=-1;
                        }
                    }
                }else {
                    // Shown when no recording has matched since the last reset.
                    Toast.makeText(mContext,"无文件",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onClickll(int position,ImageView imageView) {
                // Stops playback completely. Setting isSeekBarChanging to true makes any updateUI
                // still queued return early.
                isplay=true;
                Glide.with(HistoryRecordAct.this).load(R.drawable.start_ima).into(imageView);
                isSeekBarChanging=true;
                music_message="";
                num=-1;
                if (mediaPlayer!=null){
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer=null;
                }
                if (timer!=null){
                    timer.cancel();
                    timer=null;
                }
            }
        });
    }

    /**
     * prepare() is synchronous here. If setDataSource or prepare throws, the error is printed, a
     * message is shown and mediaPlayer is released and set to null.
     */
    private void initMediaPlayer(String uri, SeekBar seekBar, TextView music_length, TextView music_cur) {
        Log.d("aaa","执行成功后的路径"+uri);
        // Releases the earlier player so that several matches in one tap don't leave players open.
        if (mediaPlayer!=null){
            mediaPlayer.release();
        }
        mediaPlayer=new MediaPlayer();
        try {
            mediaPlayer.setDataSource(uri);
            mediaPlayer.prepare();
            // Looping makes the position wrap to the start at the end, which is how the timer
            // detects that the recording finished.
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    //进度条的最大值，歌曲的总时长
                    seekBar.setMax(mediaPlayer.getDuration());
                    music_length.setText(""+TimeUtils.minutesSeconds(mediaPlayer.getDuration()));//秒数格式
                    music_cur.setText("00:00");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer=null;
            Toast.makeText(mContext,"文件无法播放",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Together with the null player, this flag makes a queued updateUI return without touching
        // the released player.
        isSeekBarChanging=true;
        num=-1;
        if (mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
        }
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout.
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_record;
    }
}
