/*
 * Plays one recorded audio file in a dialog with a MediaPlayer, a play/pause toggle and a seek
 * bar, and shows the file's name, modification time and size. onCreateDialog inflates the layout
 * and calls init. init wires the controls, starts a one-second timer, then reads the path from the
 * fragment arguments to build the player and fill the labels. Two flags are shared between the
 * handlers: needUpdate lets the timer refresh the elapsed time and the seek bar, and needPlaying
 * remembers that playback should resume after a seek drag. onDismiss stops the timer and releases
 * the player.
 */
package com.github.welvorix.ui.call_records;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.dalnovel.phone.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

public class PlayRecordDialog extends DialogFragment {
    public interface Listener{
        void onStart();
    }
    /**
     * The fragment framework re-creates the dialog through this empty constructor and restores the
     * arguments bundle, which is where the path is kept.
     */
    public PlayRecordDialog() {
    }
    /**
     * The path is kept in the arguments, so the dialog plays the same file when it is re-created.
     */
    public PlayRecordDialog(String filePath) {
        Bundle arguments = new Bundle();
        arguments.putString("recordFilePath", filePath);
        setArguments(arguments);
    }
    /**
     * Needs init to have found the label views first, since it writes to them; the new player
     * prepares in the background.
     */
    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
        initMediaPlayer();
        File recordFile=new File(recordFilePath);
        // Keeps the text before the first underscore, so "12345_x.mp3" shows "12345"; a name with
        // no underscore is shown whole, extension included.
        mFileName.setText(recordFile.getName().split("_")[0]);//获取文件名称
        // File.lastModified gives 0 for a missing file, which formats as the epoch in the device's
        // time zone.
        tvtime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(recordFile.lastModified()));
        // Divides by 1000 with integer truncation, so 1999 bytes shows "1KB" and anything under
        // 1000 bytes shows "0KB".
        tvsize.setText(recordFile.length()/1000+"KB");
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private TextView mTvAppliedTime;
    private SeekBar bar;
    private TextView mTvTotalTime;
    private TextView mFileName;
    private TextView tvtime;
    private TextView tvsize;
    private MediaPlayer player;
    /**
     * True only while playback started by startPlay runs; the timer skips its tick otherwise.
     */
    private boolean needUpdate =false;
    /**
     * The user's wish to play, which survives a seek drag; cleared by the pause toggle and on
     * completion.
     */
    private boolean needPlaying=false;
    private String recordFilePath;
    private Disposable subscribe;
    private Listener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        @SuppressLint("InflateParams")
        View view = requireActivity().getLayoutInflater().inflate(R.layout.play_record_dialog, null);
        // The empty negative handler is enough, since an AlertDialog button dismisses the dialog,
        // which reaches onDismiss.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("通话录音")
                .setView(view)
                .setNegativeButton("取消",(dialog, which) -> {});

        init(view);
        return builder.create();
    }

    private void init(View view) {
        mTvAppliedTime = view.findViewById(R.id.tvApplied);
        bar= view.findViewById(R.id.seekBar);
        mTvTotalTime = view.findViewById(R.id.tvTotal);
        mFileName = view.findViewById(R.id.tvName);
        tvtime = view.findViewById(R.id.tvtime);
        tvsize = view.findViewById(R.id.tvsize);
        view.findViewById(com.melsanor.live.R.id.start).setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
            if (v.isSelected()) {
                startPlay();
            } else {
                // Cleared before pausing so that releasing a later seek drag does not restart
                // playback.
                needPlaying=false;
                stopPlay();
            }

        });

        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The timer's setProgress also fires this callback with fromUser false; skipping
                // it keeps the timer from seeking the player to where it already is.
                if (fromUser) {
                    player.seekTo(progress);
                    updateAppliedTime();
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pausing clears needUpdate, so the timer stops moving the thumb under the finger,
                // while needPlaying keeps its value.
                stopPlay();
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                needUpdate =false;
                // Resumes only if the user was playing before the drag; startPlay then sets
                // needUpdate again.
                if (needPlaying) {
                    startPlay();
                }
            }
        });
        timestampUpdate();
        // requireArguments throws if the dialog was built without the path constructor and no
        // arguments were set.
        setRecordFilePath(requireArguments().getString("recordFilePath"));
    }

    private void startPlay(){
        if (!player.isPlaying()&&!player.isPlaying()) {
            player.start();
            needPlaying=true;
            needUpdate =true;
        }
    }
    private void stopPlay(){
        // pause keeps the position, so the next startPlay resumes from the same place.
        if (player!=null&&player.isPlaying()) {
            player.pause();
            needUpdate =false;
        }
    }
    private void initMediaPlayer() {
        player = new MediaPlayer();
        try {
            player.setDataSource(recordFilePath);
            // The duration is only known once the prepared listener below fires.
            player.prepareAsync();
            player.setLooping(false);
            player.setOnPreparedListener(mp -> {
                int duration = mp.getDuration();
                updateAppliedTime();
                mTvTotalTime.setText(formatDuration(duration));
                // The seek bar range is in milliseconds, so progress values pass straight to
                // seekTo and come straight from getCurrentPosition.
                bar.setMax(duration);
            });
            player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    Log.d("TestPlayMusicAct", "缓冲进度: " + percent);
                }
            });

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.d("TestPlayMusicAct", "播放完成");
                    needPlaying=false;
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Toast.makeText(getContext(), "播放错误", Toast.LENGTH_SHORT).show();
                    // Returning true marks the error handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
        } catch (IOException e) {
            // A bad path is only logged; the player then never becomes prepared.
            e.printStackTrace();
            Log.d("PlayRecordDialog", e.getMessage());
        }
    }

    private String formatDuration(int duration) {
        // Milliseconds become truncated seconds, then zero-padded minutes and seconds: 125900
        // gives 125 s and "02:05", and 3725000 gives "62:05" since minutes are not wrapped into
        // hours.
        duration=duration/1000;
        String mm = duration/60 < 10 ? "0" + duration/60 : (duration/60)+"";
        String ss = duration%60 < 10 ? "0" + duration%60 : (duration%60)+"";
        return mm + ":" + ss;
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The timer is disposed first so that no later tick reads the player after release.
        if (subscribe!=null&&!subscribe.isDisposed()) {
            subscribe.dispose();
        }
        stopPlay();
        player.release();
        player=null;
    }

    @SuppressLint("CheckResult")
    public void timestampUpdate() {
          // Emits 0, 1, 2, … at once and then each second on a background scheduler; observeOn
          // moves each tick to the main thread so it can touch views and the player.
          subscribe= Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (needUpdate) {
                            if (player!=null) {
                                updateAppliedTime();
                            }
                            if (bar!=null) {
                                bar.setProgress(player.getCurrentPosition());
                            }
                        }
                    }
                });
    }


    private void updateAppliedTime() {
        if (mTvAppliedTime!=null) {
            mTvAppliedTime.setText(formatDuration( player.getCurrentPosition()));
        }
    }

}
