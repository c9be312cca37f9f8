/*
 * Shows a phone number's call history in a vertical list and plays each call's recording in place.
 * initView reads phone, frequency and type from the intent and, for a usable phone, sends a
 * findDetails request through the presenter; onSuccess fills the list with a HostoryAdapter and
 * handles its row callbacks. One shared MediaPlayer and Timer serve whichever row is playing: a
 * row tap builds or toggles the player, a once-per-second tick moves that row's seek bar and
 * clock, and onClickmore or onDestroy tears both down. The isSeekBarChanging flag and the num
 * marker keep the timer in step with seek-bar drags and loop restarts.
 */
package com.github.welvorix.ui.customer;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.welvorix.adapter.HostoryAdapter;
import com.github.welvorix.bean.HostoryBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.SPUtils;
import com.dalnovel.phone.R;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class Hostory_Activity extends BaseActivity22 {
    @BindView(R.id.gather_back)
    ImageView imageView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Null whenever no recording is loaded; each path that discards it stops and releases it first
     * and then nulls it, so every use tests for null.
     */
    MediaPlayer mediaPlayer;
    private Timer timer;
    private String phone;
    private String frequency;
    private String type;

    @Override
    protected int Layout() {
        return R.layout.activity_hostory;
    }
    String music_message = "";
    /**
     * Position in milliseconds from the previous timer tick; -1 means no tick yet, and since
     * player positions are never negative the restart test cannot fire on the first tick.
     */
    int num = -1;
    /**
     * True while a seek bar is dragged or after playback is torn down; timer ticks and queued UI
     * updates do nothing while it is set.
     */
    private boolean isSeekBarChanging;
    Long starDate = 0L;
    boolean isplay = true;
    @Override
    protected void initView(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        frequency = getIntent().getStringExtra("frequency");
        type = getIntent().getStringExtra("type");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The extra may be missing, empty or the literal text null; in those cases no request is
        // sent and the list stays empty.
        if (phone != null && !phone.isEmpty() && !phone.equals("null")) {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", SPUtils.getStringFromSP("userid"));
            // type must be a decimal integer string; a missing or non-numeric extra makes parseInt
            // throw NumberFormatException here.
            map.put("type", Integer.parseInt(type));
            map.put("phone", phone);
            mPresenter.startgetInfoHavaToken("/api/customer/findDetails", HostoryBean.class, map, "");
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void startCoding() {

    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof HostoryBean) {
            HostoryBean hostoryBean = (HostoryBean) o;
            // A null or empty data list leaves the RecyclerView without an adapter, so nothing is
            // shown.
            if (hostoryBean.getData() != null && hostoryBean.getData().size() != 0) {
                HostoryAdapter adapter = new HostoryAdapter(hostoryBean.getData(), this);
                recyclerView.setAdapter(adapter);
                adapter.setHosCallBack(new HostoryAdapter.HosCallBack() {
                    @Override
                    public void onClick(int position, SeekBar seekBar, TextView music_length, TextView musicCur, ImageView ima) {
                        // A playing recording is this row's (opening a row releases the player), and
                        // a tap pauses it below. Otherwise the previous recording is released before
                        // this one starts, so only one player exists.
                        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                            if (mediaPlayer != null) {
                                mediaPlayer.stop();
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            // The duration label is filled from the row data before the file is
                            // opened, so it has a value even if the recording fails to load.
                            music_length.setText("" + formatTime(hostoryBean.getData().get(position).getCallDuration()));
                            //绑定拖动条
                            seekBar.setOnSeekBarChangeListener(new MySeekBar());
                            // On a failed load this leaves mediaPlayer null, and the block below
                            // then skips playback for this tap.
                            initMediaPlayer(hostoryBean.getData().get(position).getRecordPath(), seekBar,music_length,musicCur);
                        }
                        // Clearing the drag flag re-enables ticks after onClickmore set it, and
                        // resetting num keeps a position from an earlier recording from being read
                        // as a restart.
                        isSeekBarChanging = false;
                        num = -1;
                        if (mediaPlayer != null) {
                            if (!mediaPlayer.isPlaying()) {
                                mediaPlayer.start();
                                Glide.with(Hostory_Activity.this).load(R.drawable.stop_ima).into(ima);
                                // A new Timer is needed each time, because a cancelled Timer
                                // rejects new tasks and both pause paths cancel it.
                                timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (!isSeekBarChanging) {
                                            // The TimerTask runs on the Timer's background thread,
                                            // so all player and view access is posted to the UI
                                            // thread.
                                            runOnUiThread(updateUI);
                                        }

                                    }

                                    Runnable updateUI = new Runnable() {
                                        @Override
                                        public void run() {
                                            // Checked again on the UI thread because teardown may
                                            // happen between the tick and this runnable running.
                                            if (isSeekBarChanging || mediaPlayer == null) {
                                                return;
                                            }
                                            if (seekBar != null && mediaPlayer.getCurrentPosition() > 0) {
                                                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                                            }
                                            // num holds the position from the previous tick.
                                            // Because the player loops, a smaller value is taken
                                            // as a restart, and playback pauses.
                                            if (num > mediaPlayer.getCurrentPosition()) {
                                                Glide.with(Hostory_Activity.this).load(R.drawable.start_ima).into(ima);
                                                mediaPlayer.pause();
                                                seekBar.setProgress(0);
                                                timer.cancel();
                                                num = -1;
                                            } else {
                                                musicCur.setText("" + formatTime(mediaPlayer.getCurrentPosition()));
                                                num = mediaPlayer.getCurrentPosition();
                                            }
                                        }
                                    };
                                }, 0, 1000);
                            } else {
                                // Pause branch: the player keeps its position, but a later tap
                                // finds it not playing, releases it and opens a new player, so
                                // playback restarts from the beginning.
                                Glide.with(Hostory_Activity.this).load(R.drawable.start_ima).into(ima);
                                mediaPlayer.pause();
                                seekBar.setProgress(0);
                                timer.cancel();
                                num = -1;
                            }
                        }
                    }

                    @Override
                    public void onClickmore(int position, ImageView ima) {
                        // Resets the row's icon to the start image, sets the drag flag so pending
                        // updates return early, and releases the player and timer so the next tap
                        // opens a fresh player.
                        isplay = true;
                        Glide.with(Hostory_Activity.this).load(R.drawable.start_ima).into(ima);
                        isSeekBarChanging = true;
                        music_message = "";
                        num = -1;
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                    }

                });
            }
        }

    }

    @Override
    public void onError(String error) {

    }

    private void initMediaPlayer(String recordPath, SeekBar seekBar, TextView tv_length, TextView music_cur) {
        Log.d("aaa", "执行成功后的路径" + recordPath);
        mediaPlayer = new MediaPlayer();

        try {
            // prepare() loads the file synchronously; a bad path or unreadable format throws here
            // and lands in the catch block.
            mediaPlayer.setDataSource(recordPath);
            mediaPlayer.prepare();
            // Looping makes the position wrap to 0 at the end instead of completing, which the
            // restart test in the timer update depends on.
            mediaPlayer.setLooping(true);
            //设置准备监听
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    seekBar.setMax(mediaPlayer.getDuration());
                    tv_length.setText("" + formatTime(mediaPlayer.getDuration()));
                    music_cur.setText("00:00");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            Toast.makeText(this, "文件无法播放", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Treats the value as milliseconds since the epoch in UTC so no local offset shifts it: 83000
     * gives 01:23. Only minutes within the hour appear, so 3700000 gives 01:40. ms must be a
     * Number or Date, or format throws IllegalArgumentException.
     */
    private static String formatTime(Object ms) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(ms);
    }

    /**
     * The bar's progress uses the same milliseconds the timer writes from getCurrentPosition, so
     * it can be passed straight to seekTo.
     */
    public class MySeekBar implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int arg1, boolean arg2) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops timer ticks from overwriting the thumb while the user drags it.
            isSeekBarChanging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = false;
            if (mediaPlayer != null) {
                // Covers a drag after the player was released or failed to load.
                mediaPlayer.seekTo(seekBar.getProgress());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the flag makes any update already queued on the UI thread return before it
        // touches the released player.
        isSeekBarChanging = true;
        num = -1;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
