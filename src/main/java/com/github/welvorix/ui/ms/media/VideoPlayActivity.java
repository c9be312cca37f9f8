/*
 * Plays the video at the URL passed in the "video_url" extra, full screen, with an ExoPlayer shown
 * in a PlayerView. onCreate builds the player, attaches it to the view, prepares the media item
 * and starts playback straight away. onPause only sets play-when-ready to false, and onDestroy
 * releases the player. The back button is connected to onRecoveryClick through ButterKnife's
 * binding class.
 */
package com.github.welvorix.ui.ms.media;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.dalnovel.phone.R;

/**
 * 视频播放界面
 */
public class VideoPlayActivity extends AppCompatActivity {

    private PlayerView playerView;
    private SimpleExoPlayer player;
    private String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        // ButterKnife finds VideoPlayActivity_ViewBinding by its class name; that class sets up
        // the back-button click handler.
        ButterKnife.bind(this);

        // 全屏设置
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // playerView has no @BindView, so it is looked up by hand.
        playerView = findViewById(R.id.player_view);
        videoUrl = getIntent().getStringExtra("video_url");

        initializePlayer();
    }

    /**
     * 初始化播放器
     */
    private void initializePlayer() {
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);

        MediaItem mediaItem = MediaItem.fromUri(videoUrl);
        player.setMediaItem(mediaItem);
        // prepare starts loading the media, and setting play-when-ready makes playback begin as
        // soon as enough is buffered.
        player.prepare();
        player.setPlayWhenReady(true); // 自动播放
    }

    @OnClick({R.id.gather_back})
    public   void  onRecoveryClick(View view){
        // gather_back is the only id bound to this method, so the switch has a single case.
        switch (view.getId()) {

            case R.id.gather_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            // This pauses playback but keeps the player and its position; the player is released
            // only in onDestroy.
            player.setPlayWhenReady(false);
        }
    }

    /**
     * 释放播放器资源
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            // Setting the field to null turns later calls to onPause and releasePlayer into
            // no-ops.
            player = null;
        }
    }


}
