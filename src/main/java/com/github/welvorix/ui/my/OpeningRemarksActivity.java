/*
 * A screen that loads the user's recorded opening remarks from the server and lets the user play,
 * rename, delete and enable them, and also record a new remark from the microphone and upload it.
 * initView fetches the list. onSuccess dispatches server responses by type: a list response
 * rebuilds the adapter and wires the row callbacks, and delete, rename and enable responses
 * trigger a fresh list fetch. Row playback shares one player, progress bar and icon across rows,
 * with a Timer driving progress. A recording is previewed and named in a popup before upload, and
 * onDestroy releases every player, recorder and timer.
 */
package com.github.welvorix.ui.my;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.welvorix.adapter.OpenRemarkerAdapter;
import com.github.welvorix.bean.OpeningRemarksAddBean;
import com.github.welvorix.bean.OpeningRemarksListBean;
import com.github.welvorix.bean.OpeningRemarksSetBean;
import com.github.welvorix.bean.SJTXBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.CheckConfigUtils;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.RequestBodyUtil;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.TFUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import okhttp3.RequestBody;

public class OpeningRemarksActivity extends BaseActivity22 {
    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.rvOpeningRemarks)
    RecyclerView rvOpeningRemarks;
    @BindView(R.id.ivSoundRecording)
    Button ivSoundRecording;
    String music_message = "";
    PopupWindow popupWindow;
    Long starDate = 0L;
    MediaPlayer mediaPlayer;
    boolean isplay = true;
    // 本地音频
    private MediaPlayer currentMediaPlayer = null;
    // 文本进度条
    private SeekBar currentSeekBar = null;
    //播放暂停按钮
    private ImageView currentMusicFile = null;
    /**
     * Fires every 1000 ms while a list row plays. It is cancelled on pause, stop and destroy, and
     * a cancelled Timer cannot be rescheduled, so each start creates a new one.
     */
    private Timer timer;
    /**
     * Drives the preview progress bar in the post-recording popup every 50 ms. It is kept separate
     * from timer so row playback and preview never cancel each other.
     */
    private Timer putTimer;
    /**
     * Set to -1 before each row playback, after updateUI cancels the timer, and in onDestroy.
     */
    private int num = -1;
    /**
     * While true, both progress tickers skip their updates so they do not fight a user drag.
     * onDestroy forces it true so late ticks leave released players alone.
     */
    boolean isSeekBarChanging;
    /**
     * Raised by setNewKcb just before an enable request. The next list response passes the enabled
     * items to CheckConfigUtils and clears the flag, but only when the "sip" preference is "true".
     * Otherwise it stays raised for later list responses.
     */
    private boolean setFlag = false;
    private MediaRecorder mediaRecorder;// 录音文件
    /**
     * Path of the latest recording. The preview player and the upload both read it, so a new
     * recording replaces what the popup plays and sends.
     */
    private String filePath;
    private boolean isRecording = false;  // 标记录音状态
    private static final int REQUEST_CODE_PERMISSION = 200;  // 权限请求码
    /**
     * Preview player for the fresh recording. It is created once on the first tap and reused with
     * reset() on later taps.
     */
    MediaPlayer mediaPut;
    SeekBar skPlay;
    // 录音计时
    private long startTime = 0;
    /**
     * Created while the activity is constructed, so it is bound to the main looper and
     * updateTimerRunnable may touch the button directly.
     */
    private Handler handler = new Handler();
    // 定时任务，用于更新计时器
    private Runnable updateTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // elapsedRealtime is monotonic, so wall-clock changes do not disturb the count. For
            // example, 125,400 ms gives 125 s, then 2 min 5 s, shown as 02:05.
            long millis = SystemClock.elapsedRealtime() - startTime;
            int seconds = (int) (millis / 1000);
            int minutes = seconds / 60;
            seconds = seconds % 60;
            ivSoundRecording.setText("正在录音...      "+String.format("%02d:%02d", minutes, seconds));
            // Reschedules itself each second until stopRecording or onDestroy removes the
            // callback.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int Layout() {
        return R.layout.activity_opening_remarks;

    }

    @Override
    protected void startCoding() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        gather_back.setOnClickListener(view -> {
            finish();
        });
        // Both RECORD_AUDIO and WRITE_EXTERNAL_STORAGE must be granted. Otherwise they are
        // requested and the click returns, so the user has to tap again after granting.
        ivSoundRecording.setOnClickListener(view -> {
            // 请求权限
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
                return;
            }
            // The same button toggles between starting and stopping, keyed on isRecording.
            if (isRecording) {
                stopRecording();
            } else {
                startRecording();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOpeningRemarks.setLayoutManager(layoutManager);
        // Every list, enable, rename and delete request is keyed by the user id stored under
        // "userid".
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        mPresenter.startgetInfoHavaToken("/api/OpeningRemarks/list", OpeningRemarksListBean.class, map, "");
    }

    @Override
    public void onSuccess(Object result) {
        // One callback receives every presenter response, so each branch is chosen by the result's
        // class.
        if (result instanceof OpeningRemarksListBean) {
            OpeningRemarksListBean bean = (OpeningRemarksListBean) result;
            // A new adapter replaces the old one on every list response, so the row callback below
            // is re-attached each time.
            OpenRemarkerAdapter adapter = new OpenRemarkerAdapter(bean.getData(), this);
            rvOpeningRemarks.setAdapter(adapter);
            if (setFlag) {
                if (SPUtils.getStringFromSP("sip").equals("true")) {
                    // Keeps only the items whose enable flag is true before handing them to
                    // CheckConfigUtils.
                    List<OpeningRemarksListBean.DataDTO> dataDTOList = bean.getData().stream().filter(dataDTO -> dataDTO.isEnable() == true).collect(Collectors.toList());
                    CheckConfigUtils utils = new CheckConfigUtils();
                    utils.handlerOpening(dataDTOList);
                    setFlag = false;
                }
            }
            // The callbacks capture this response's bean, so every position indexes into the list
            // that built this adapter.
            adapter.setDepartment_adapterCallBack(new OpenRemarkerAdapter.OpenRemarkerAdapterCallBack() {
                @Override
                public void onclickRecord(int position, SeekBar seekBar, ImageView musicFile) {
                    String url = bean.getData().get(position).getUrl();
                    Log.i("bitcat", "当前播放录音，路径：" + url);
                    Integer startIcon = R.drawable.start_ima;

                    // Tapping the row that is playing pauses it and resets its bar. Any other tap,
                    // including on the same row while paused, releases the old player and starts
                    // the chosen item from the beginning.
                    if (currentMediaPlayer != null && currentMediaPlayer.isPlaying() && seekBar == currentSeekBar) {
                        pauseCurrentMediaPlayer();
                        Glide.with(OpeningRemarksActivity.this).load(startIcon).into(musicFile);
                        seekBar.setProgress(0);
                    } else {
                        if (currentMediaPlayer != null) {
                            // Resets the previous row's bar and icon so only one row shows the
                            // playing state.
                            stopCurrentMediaPlayer();
                            if (currentSeekBar != null) {
                                currentSeekBar.setProgress(0);
                            }
                            if (currentMusicFile != null) {
                                Glide.with(OpeningRemarksActivity.this).load(startIcon).into(currentMusicFile);
                                //更新图标
                            }
                        }
                        // Prepares synchronously. On failure currentMediaPlayer is left null, and
                        // the check below then skips starting.
                        initMediaPlayer(url, seekBar, musicFile);

                        num = -1;
                        isSeekBarChanging = false;
                        if (currentMediaPlayer != null && !currentMediaPlayer.isPlaying()) {
                            Log.i("bitcat", "开始播放音乐");
                            currentMediaPlayer.start();
                            Glide.with(OpeningRemarksActivity.this).load(R.drawable.stop_ima).into(musicFile);

                            // Any earlier timer was already cancelled by pauseCurrentMediaPlayer
                            // or stopCurrentMediaPlayer.
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                Runnable updateUI = new Runnable() {
                                    @Override
                                    public void run() {
                                        // The position in milliseconds is formatted as a date and
                                        // only its seconds field is kept, so the value wraps each
                                        // minute. For example, 75,000 ms gives "15", which parses
                                        // to 15.
                                        if (num > Integer.parseInt(new SimpleDateFormat("ss").format(currentMediaPlayer.getCurrentPosition()))) {
                                            Log.i("bitcat", "播放完成");
                                            timer.cancel();
                                            num = -1;
                                        }
                                    }
                                };

                                @Override
                                public void run() {
                                    // TimerTask runs on a background thread, so the player and
                                    // SeekBar are read and written on the UI thread.
                                    runOnUiThread(() -> {
                                        if (!isSeekBarChanging && currentMediaPlayer != null) {
                                            // Progress is in milliseconds, the same unit
                                            // getDuration uses for the bar's maximum.
                                            if (seekBar != null && currentMediaPlayer.getCurrentPosition() > 0) {
                                                Log.i("bitcat", "更新进度条，" + currentMediaPlayer.getCurrentPosition());
                                                seekBar.setProgress(currentMediaPlayer.getCurrentPosition());
                                            }
                                            updateUI.run();
                                        }
                                    });
                                }
                            }, 0, 1000);
                        }
                    }
                }

                @Override
                public void onclickSet(int position) {
                    // Only one remark is kept enabled. kcb ends as the last enabled item in list
                    // order. For example, with [A enabled, B disabled] a tap on B first sends A
                    // enable=false, and on success sends B enable=true. Tapping an enabled item
                    // just toggles it off.
                    List<OpeningRemarksListBean.DataDTO> data = bean.getData();
                    Log.i("bitcat", "当前数据，数据条数：" + data.size());
                    OpeningRemarksListBean.DataDTO dataDTO = bean.getData().get(position);
                    OpeningRemarksListBean.DataDTO kcb = null;
                    for (OpeningRemarksListBean.DataDTO dataDTO1 : data
                    ) {
                        if (dataDTO1.isEnable() == true) {
                            kcb = dataDTO1;
                        }
                    }
                    if (!dataDTO.isEnable() && kcb != null) {
                        OpeningRemarksListBean.DataDTO finalKcb = kcb;
                        Map<String, Object> maps = new HashMap<>();
                        maps.put("userId", SPUtils.getStringFromSP("userid"));
                        maps.put("id", finalKcb.getId());
                        // kcb was chosen because it is enabled, so this sends false.
                        maps.put("enable", !finalKcb.isEnable());
                        // This response goes to the anonymous callback, not the activity's
                        // onSuccess. The list reload comes from the follow-up request in
                        // setNewKcb.
                        NetUtil22.getInstance().postInfoHava("/api/OpeningRemarks/enable", OpeningRemarksSetBean.class, maps, new NetUtil22.NetCallBack() {
                            @Override
                            public void onSuccess(Object object) {
                                setNewKcb(dataDTO);
                            }

                            @Override
                            public void onError(String str) {
                                ToastUtils.showToast("出现错误，" + str);
                            }
                        });
                    } else {
                        setNewKcb(dataDTO);
                    }

                }

                @Override
                public void onclickDel(int position) {
                    // Deletes only after the user confirms in the dialog. The SJTXBean response
                    // then shows its message and reloads the list.
                    TFUtils utils = new TFUtils();
                    utils.Popdia(OpeningRemarksActivity.this, "是否删除该条开场白", "取消", "删除");
                    utils.setCallBack(new TFUtils.CallBack() {
                        @Override
                        public void onOk() {
                            Map<String, Object> map = new HashMap<>();
                            map.put("userId", SPUtils.getStringFromSP("userid"));
                            // The position is captured at tap time, but the id is read when the
                            // user confirms.
                            map.put("id", bean.getData().get(position).getId());
                            mPresenter.startpostInfoHava1("/api/OpeningRemarks/delete", SJTXBean.class, map, "");
                        }

                        @Override
                        public void onCancle() {

                        }
                    });
                }

                @Override
                public void onclickIma(int position) {
                    // Rename popup. The background is dimmed to half opacity while it shows.
                    ScreenUtils.backgroundAlpha(0.5f, OpeningRemarksActivity.this);
                    // 加载Popupwindow的布局文件
                    LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    @SuppressLint("InflateParams") final View contentView = layoutInflater.inflate(R.layout.item_openname_edit_pop, null, false);
                    // The popup is focusable so the EditText can take keyboard input. The size set
                    // in the constructor is overridden to fill the screen on the next two lines.
                    popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                    //设置popup弹窗的布局
                    EditText et_phone = contentView.findViewById(R.id.etRecord);
                    TextView btn_cancle = contentView.findViewById(R.id.btn_cancle);
                    TextView tv_getvip = contentView.findViewById(R.id.btn_getvip);

                    btn_cancle.setOnClickListener(view -> {
                        popupWindow.dismiss();
                    });

                    tv_getvip.setOnClickListener(view -> {
                        // An empty name keeps the popup open. isEmpty does not trim, so a name
                        // made only of spaces passes.
                        if (et_phone.getText().toString().isEmpty()) {
                            ToastUtils.showToast("名称不能为空");
                        } else {
                            popupWindow.dismiss();

                            Map<String, Object> map = new HashMap<>();
                            map.put("userId", SPUtils.getStringFromSP("userid"));
                            map.put("id", bean.getData().get(position).getId());
                            map.put("name", et_phone.getText().toString());
                            // The SJTXBean response reloads the list, which shows the new name.
                            mPresenter.startpostInfoHava1("/api/OpeningRemarks/update", SJTXBean.class, map, "");

                        }
                    });
                    Pop_Utils pop = new Pop_Utils();
                    pop.poplisten(popupWindow, OpeningRemarksActivity.this);
                    pop.setPopupDis(popupWindow, contentView, OpeningRemarksActivity.this);

                    // 显示PopupWindow
                    @SuppressLint("InflateParams") final View rootview = LayoutInflater.from(OpeningRemarksActivity.this).inflate(R.layout.item_open_pop, null);
                    // The popup is anchored at the bottom with no offset and made touchable after
                    // showing.
                    popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
                    popupWindow.setTouchable(true);
                }

            });
        }
        // Delete and rename both answer with SJTXBean. The message is shown and the list reloaded
        // without checking any code.
        if (result instanceof SJTXBean) {
            ToastUtils.showToast(((SJTXBean) result).getMessage());
            Map<String, Object> map = new HashMap<>();
            map.put("userId", SPUtils.getStringFromSP("userid"));
            mPresenter.startgetInfoHavaToken("/api/OpeningRemarks/list", OpeningRemarksListBean.class, map, "");
        }
        // Reloads only on code 200. That list response is where setFlag is consumed.
        if (result instanceof OpeningRemarksSetBean) {
            OpeningRemarksSetBean bean = (OpeningRemarksSetBean) result;
            if (bean.getCode() == 200) {
                Map<String, Object> map = new HashMap<>();
                map.put("userId", SPUtils.getStringFromSP("userid"));
                mPresenter.startgetInfoHavaToken("/api/OpeningRemarks/list", OpeningRemarksListBean.class, map, "");
            } else {
                ToastUtils.showToast(bean.getMessage());
            }
        }
    }

    /**
     * Sends the inverse of the item's current enable state. setFlag is raised before the request
     * so the resulting list reload runs the CheckConfigUtils step.
     */
    private void setNewKcb(OpeningRemarksListBean.DataDTO dataDTO) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("userId", SPUtils.getStringFromSP("userid"));
        maps.put("id", dataDTO.getId());
        maps.put("enable", !dataDTO.isEnable());
        setFlag = true;
        mPresenter.startpostInfoHava("/api/OpeningRemarks/enable", OpeningRemarksSetBean.class, maps);
    }

    /**
     * Presenter errors are ignored, so failed list, delete, rename and enable calls give no
     * feedback here.
     */
    @Override
    public void onError(String error) {

    }

    // 播放音频
    private void initMediaPlayer(String url, SeekBar seekBar, ImageView musicFile) {
        // prepare() is synchronous, so the UI thread waits until the source at url is ready.
        Log.d("aaa", "执行成功后的路径" + url);
        currentMediaPlayer = new MediaPlayer();
        try {
            currentMediaPlayer.setDataSource(url);
            Log.i("bitcat", "准备播放");
            currentMediaPlayer.prepare();
            currentMediaPlayer.setLooping(false);
            //设置监听
            Log.i("bitcat", "准备播放");
            // Restores the play icon and empties this row's bar when the track ends.
            currentMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    pauseCurrentMediaPlayer();
                    Glide.with(OpeningRemarksActivity.this).load(R.drawable.start_ima).into(musicFile);
                    seekBar.setProgress(0);
                }
            });
            currentMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    seekBar.setMax(currentMediaPlayer.getDuration());
                }
            });
        } catch (Exception e) {
            // Any setup failure releases the player and nulls it, so callers see no active player.
            currentMediaPlayer.release();
            currentMediaPlayer = null;
            ToastUtils.showToast("音频播放失败");
        }
        // Recorded even when setup failed, so the next tap on any row can reset this row's bar and
        // icon.
        currentSeekBar = seekBar;
        currentMusicFile = musicFile;
    }

    /**
     * Pausing keeps the player, so the same row can be handled again. The timer is cancelled and
     * replaced on the next start.
     */
    private void pauseCurrentMediaPlayer() {
        if (currentMediaPlayer != null && currentMediaPlayer.isPlaying()) {
            currentMediaPlayer.pause();
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /**
     * Releases the player but keeps currentSeekBar and currentMusicFile so the caller can reset
     * that row's views.
     */
    private void stopCurrentMediaPlayer() {
        if (currentMediaPlayer != null) {
            currentMediaPlayer.stop();
            currentMediaPlayer.release();
            currentMediaPlayer = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Each recording gets a new timestamped file in the app-specific external music directory,
     * with no storage permission needed for that path. The container is 3GPP with AMR-NB audio
     * whatever the file extension says.
     */
    private void startRecording() {
        // Set the output file path
        filePath = getExternalFilesDir(Environment.DIRECTORY_MUSIC) + "/recording_" + System.currentTimeMillis() + ".mkv";

        // Configure MediaRecorder
        mediaRecorder = new MediaRecorder();
        // MediaRecorder requires the source before the format, and the format before the encoder
        // and output file. A different order throws IllegalStateException.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setOutputFile(filePath);

        // On failure the recorder is released and isRecording stays false, so the next tap tries
        // again from scratch.
        try {
            // Prepare and start the recording
            mediaRecorder.prepare();
            mediaRecorder.start();
            isRecording = true;

            // 记录开始时间并启动定时器
            startTime = SystemClock.elapsedRealtime();
            // The first tick runs right away, so the button shows 00:00 without waiting a second.
            handler.post(updateTimerRunnable);

            Toast.makeText(this, "开始录音!", Toast.LENGTH_SHORT).show();
            Log.i("bitcat", "文件路径：" + filePath);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
            Toast.makeText(this, "Recording failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void stopRecording() {
        // Stop the recording and release the MediaRecorder
        if (mediaRecorder != null) {
            try {
                // stop() throws RuntimeException when no valid audio was captured, such as a stop
                // right after starting. release() in finally frees the recorder either way.
                mediaRecorder.stop();  // 尝试停止录音
                Toast.makeText(this, "结束录音!", Toast.LENGTH_SHORT).show();
            } catch (RuntimeException e) {
                // 捕获和处理录音失败的情况
                Log.e("Recording", "Stop recording failed: " + e.getMessage());
            } finally {
                mediaRecorder.release();  // 无论如何，释放录音资源
                mediaRecorder = null;
            }

            //恢复录音状态
            isRecording = false;

            // 停止计时器
            handler.removeCallbacks(updateTimerRunnable);

            //按钮文本记录
            ivSoundRecording.setText("点击开始录音");

            // 检查文件是否成功存在
            File file = new File(filePath);
            // 弹出提示
            iniPopRecord();

            // The preview popup above opens whether or not this check passes. The result is only
            // logged.
            if (file.exists() && file.length() > 0) {
                Log.e("Recording", "File saved successfully at: " + filePath);
            } else {
                Log.e("Recording", "Recording failed or file is empty.");
            }
        }

    }

    // 处理权限请求结果
    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // grantResults follows the order of the request, so index 0 is RECORD_AUDIO and only
            // it decides whether the screen closes. An empty array, as from a cancelled request,
            // leaves the activity open.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permissions denied", Toast.LENGTH_SHORT).show();
                finish();  // 如果权限被拒绝，退出当前Activity
            }
        }
    }

    /**
     * Popup shown after a recording stops. It lets the user preview the file at filePath, name it,
     * and upload it as a new remark.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void iniPopRecord() {
        ScreenUtils.backgroundAlpha(0.5f, this);
        // 加载Popupwindow的布局文件
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        @SuppressLint("InflateParams") final View contentView = layoutInflater.inflate(R.layout.item_open_pop, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置popup弹窗的布局
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        EditText et_phone = contentView.findViewById(R.id.etRecord);
        TextView btn_cancle = contentView.findViewById(R.id.btn_cancle);
        TextView tv_getvip = contentView.findViewById(R.id.btn_getvip);
        skPlay = contentView.findViewById(R.id.skPlay);
        ImageView ivPlay = contentView.findViewById(R.id.ivPlay);
        ivPlay.setOnClickListener(view -> {
            // Created lazily and kept, so repeated previews reuse one player.
            if (mediaPut == null) {
                // 创建 MediaPlayer 实例
                mediaPut = new MediaPlayer();
            }
            // Play and pause toggle on isPlaying. A paused preview goes through reset() again and
            // restarts from the beginning rather than resuming.
            if (!mediaPut.isPlaying()) {
                try {
                    // 重置 MediaPlayer
                    mediaPut.reset();

                    // 检查文件是否存在
                    File audioFile = new File(filePath);
                    // A missing file ends the click with a toast, before any data source is set.
                    if (!audioFile.exists()) {
                        Toast.makeText(this, "录音文件不存在！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // 设置数据源
                    mediaPut.setDataSource(audioFile.getAbsolutePath());

                    // 异步准备
                    mediaPut.prepareAsync();

                    // 设置不循环播放
                    mediaPut.setLooping(false);

                    // prepareAsync returns before the player is ready, so the bar maximum and
                    // start() wait for this callback.
                    mediaPut.setOnPreparedListener(mp -> {
                        skPlay.setMax(mediaPut.getDuration());
                        mediaPut.start();
                        Glide.with(this).load(R.drawable.stop_ima).into(ivPlay);
                    });

                    // 设置错误监听器，确保异常情况能被捕获
                    mediaPut.setOnErrorListener((mp, what, extra) -> {
                        // Returning true marks the error as handled, which stops MediaPlayer from
                        // also calling the completion listener.
                        Toast.makeText(this, "播放错误", Toast.LENGTH_SHORT).show();
                        return true;
                    });

                    // 设置完成监听器
                    mediaPut.setOnCompletionListener(mp -> {
                        // Completion only restores the play icon. The ticker keeps running but
                        // skips updates because isPlaying is false.
                        Glide.with(this).load(R.drawable.start_ima).into(ivPlay);
                    });

                    // 定时更新录音试听进度条
                    if (putTimer != null) {
                        putTimer.cancel();
                    }
                    // Any earlier ticker is cancelled first, so only one updates skPlay.
                    putTimer = new Timer();
                    putTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer thread. Only the SeekBar write is moved to the UI
                            // thread.
                            if (!isSeekBarChanging) {
                                if (mediaPut.isPlaying()) {
                                    runOnUiThread(() -> {
                                        skPlay.setProgress(mediaPut.getCurrentPosition());
                                    });
                                }
                            }
                        }
                    }, 0, 50);

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "播放失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                //播放暂停
                mediaPut.pause();
                // After a pause the icon goes back to play. The next tap takes the reset branch
                // above.
                Glide.with(this).load(R.drawable.start_ima).into(ivPlay);
            }
        });

        btn_cancle.setOnClickListener(view -> {
            popupWindow.dismiss();
        });

        //上传文件
        tv_getvip.setOnClickListener(view -> {
            // Upload requires a name. The request is multipart, with the recording file plus text
            // parts for name and userId and an empty header map.
            if (et_phone.getText().toString().isEmpty()) {
                ToastUtils.showToast("名称不能为空");
            } else {
                Map<String, RequestBody> requestBodyMap = new HashMap<>();
                RequestBody bodystr = RequestBodyUtil.toRequestBody(et_phone.getText().toString());
                // 使用 requestBodyMap
                requestBodyMap.put("name", bodystr);
                requestBodyMap.put("userId", RequestBodyUtil.toRequestBody(SPUtils.getStringFromSP("userid")));
                // The response is handled by this callback. Success closes the popup and reloads
                // the list, and an error leaves the popup open for another try.
                NetUtil22.getInstance().postInfoParMapHeaderMap("/api/OpeningRemarks/add", OpeningRemarksAddBean.class, new File(filePath), requestBodyMap, new HashMap<>(), new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        // Results of any other type are ignored.
                        if (object instanceof OpeningRemarksAddBean) {
                            ToastUtils.showToast(((OpeningRemarksAddBean) object).getMessage());
                            popupWindow.dismiss();
                            Map<String, Object> map = new HashMap<>();
                            map.put("userId", SPUtils.getStringFromSP("userid"));
                            mPresenter.startgetInfoHavaToken("/api/OpeningRemarks/list", OpeningRemarksListBean.class, map, "");
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showToast("出现错误，" + error);
                    }

                });

            }
        });
        Pop_Utils pop = new Pop_Utils();
        pop.poplisten(popupWindow, this);
        pop.setPopupDis(popupWindow, contentView, this);

        // 显示PopupWindow
        @SuppressLint("InflateParams") final View rootview = LayoutInflater.from(OpeningRemarksActivity.this).inflate(R.layout.item_open_pop, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        popupWindow.setTouchable(true);
    }

    /**
     * Drag listener for a progress bar. A drag holds off the tickers through isSeekBarChanging,
     * and releasing it seeks mediaPlayer to the bar's position in milliseconds.
     */
    public class MySeekBar implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = false;
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(seekBar.getProgress());
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before anything is released so that ticks already queued skip their updates.
        isSeekBarChanging = true;
        num = -1;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (currentMediaPlayer != null) {
            currentMediaPlayer.stop();
            currentMediaPlayer.release();
            currentMediaPlayer = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaRecorder != null) {
            // The recorder is released directly, without the stop() call that stopRecording makes.
            mediaRecorder.release();
            mediaRecorder = null;
        }
        // Stops the recording ticker so it no longer writes to the button after destroy.
        handler.removeCallbacks(updateTimerRunnable);
        if (mediaPut != null) {
            mediaPut.release();
            mediaPut = null;
        }
        if (putTimer != null) {

            // Cancelling the preview ticker stops any further reads of the released mediaPut.
            putTimer.cancel();
            putTimer = null;
        }

    }
}
