/*
 * Plays the audio whose path comes in the "path" intent extra, with a seek bar and current and
 * total time labels. startCoding sets up the mm:ss formatter and the seek listener and starts
 * async preparation. The play button toggles start and pause; while playing, a Timer pushes the
 * position to the seek bar every 50 ms. currentPosition holds the resume point, set by pause, by
 * seek-bar drags and by completion. The timer and onDestroy both lock on the activity, so the
 * timer never reads a released player.
 */
package com.dalnovel.phone.yl.ui.settings;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.dalnovel.phone.R;

import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

public class Recoard_PlayActivity extends BaseActivity22 implements View.OnClickListener{
    MediaPlayer mediaPlayer = new MediaPlayer();
    @BindView(R.id.webview)
    WebView webview;
    private WebSettings settings;
    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.music_cur)
    TextView music_cur;
    @BindView(R.id.music_length)
    TextView music_length;
    @BindView(R.id.music_file)
    ImageView music_file;
    private String frequency;
    private String type;
    /**
     * Position in milliseconds used by seekTo on the next start; 0 after playback completes.
     */
    private int currentPosition;
    private Timer timer;
    private SimpleDateFormat format;
    private int media_index=0;
    /**
     * While true the timer stops writing progress; onDestroy sets it too, as the player is torn
     * down.
     */
    private boolean isSeekBarChanging;
    private String path;
    private AudioManager audioManager;

    @Override
    protected int Layout() {
        return R.layout.activity_recoard_play;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        gather_back.setOnClickListener(this);
        music_file.setOnClickListener(this);
    }
    @Override
    protected void startCoding() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // GMT keeps a millisecond count from being shifted by the local zone: 75000 ms shows as
        // "01:15". Only minutes and seconds are shown, so 3,600,000 ms shows as "00:00".
        format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        seekBar.setOnSeekBarChangeListener(new MySeekBar());
        path = getIntent().getStringExtra("path");
        // The title comes from the "title" intent extra.
        String title = getIntent().getStringExtra("title");
        text_title.setText(title);
        text_title.setSelected(true);
        initMediaPlayer(path);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webview.onPause();
        webview.destroy();
        // Taking the same lock as the timer task means a tick already running finishes before the
        // player is released, and later ticks see null.
        synchronized (this) {
            isSeekBarChanging = true;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gather_back:
                finish();
                break;
            case R.id.music_file:
                // Starting before the player is prepared is not guarded here; the error listener
                // below handles failures.
                if (!mediaPlayer.isPlaying()) {
                    Glide.with(this).load(R.drawable.stop_ima).into(music_file);//更改影像
                    mediaPlayer.start();
                    mediaPlayer.setLooping(false);
                    // Seeking after start resumes from the paused or dragged point, or from 0
                    // after completion.
                    mediaPlayer.seekTo(currentPosition);
                    // Cancelling first leaves one timer running even after repeated play taps.
                    if (timer != null) timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        Runnable updateUI = new Runnable() {
                            @Override
                            public void run() {
                                // Rechecked on the UI thread because onDestroy may have nulled the
                                // player after the post.
                                if (mediaPlayer != null) {
                                    music_cur.setText(format.format(mediaPlayer.getCurrentPosition()) + "");
                                    media_index = mediaPlayer.getCurrentPosition();
                                }
                            }
                        };
                        @Override
                        public void run() {
                            synchronized (Recoard_PlayActivity.this) {
                                // Skips the tick while the user drags, so the thumb is not pulled
                                // back, or once the player is gone.
                                if (isSeekBarChanging || mediaPlayer == null) {
                                } else {
                                    // Set on the timer thread; the text label is posted to the UI
                                    // thread through updateUI.
                                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                                    runOnUiThread(updateUI);
                                }
                            }
                        }
                    }, 0, 50);
                } else {
                    Glide.with(this).load(R.drawable.start_ima).into(music_file);//更改影像
                    mediaPlayer.pause();
                    // Saved so the next start seeks back to the paused point.
                    currentPosition = mediaPlayer.getCurrentPosition();
                }
                break;
        }
    }

    private void initMediaPlayer(String path) {
        try {
            mediaPlayer.setDataSource(path);
            // Preparation is async; duration and seek bar range are set only in onPrepared.
            mediaPlayer.prepareAsync();
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The seek bar max is the duration in milliseconds, so progress values can go
                    // straight to seekTo.
                    seekBar.setMax(mediaPlayer.getDuration());
                    music_length.setText(format.format(mediaPlayer.getDuration())+"");
                    music_cur.setText("00:00");
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.d("TestPlayMusicAct", "播放完成");
                    // The next play starts from the beginning.
                    currentPosition = 0;
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Toast.makeText(Recoard_PlayActivity.this, "播放错误", Toast.LENGTH_SHORT).show();
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
        } catch (Exception e) {
            // If setting the source fails, the player stays unprepared and the screen keeps its
            // empty labels.
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object o) {

    }

    @Override
    public void onError(String string) {

    }

    public class MySeekBar implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Pauses timer updates while the thumb is dragged.
            isSeekBarChanging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = false;
            // Stored as well as sought, so a paused player resumes from the dragged point.
            currentPosition = seekBar.getProgress();
            mediaPlayer.seekTo(seekBar.getProgress());
        }
    }
}
