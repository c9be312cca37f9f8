/*
 * Shows the stored call record for the number passed in the launching intent, saves edits to the
 * contact name, remark and intention, opens other apps for that number, and plays a matching call
 * recording. onCreate injects the repository and DAO and asks PhoneRecordPresenter for the record,
 * and the presenter answers through onGetPhoneRecordSuccess, which fills the views and sets
 * phoneEntity. Saving and the recording search both wait for phoneEntity. Playback spans several
 * members: the first click on music_file searches the recording files and prepares a looping
 * MediaPlayer, and later clicks toggle play and pause. While playing, a Timer ticks every second
 * and posts UI updates. The tick, the seek bar listener and onDestroy share isSeekBarChanging and
 * mediaPlayer, guarded by the activity's own monitor.
 */
package com.github.welvorix.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.welvorix.models.database.dao.CallDetailDAO;
import com.github.welvorix.models.database.entitiy.PhoneEntity;
import com.github.welvorix.models.database.repository.PhoneRepository;
import com.github.welvorix.ui.BaseSupperActivity;
import com.github.welvorix.ui.home.Return_Visit_Add;
import com.github.welvorix.utils.CopyUtils;
import com.github.welvorix.utils.Dp_Px_Util;
import com.github.welvorix.utils.MyCommonUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.StartOtherAppUtils;
import com.github.welvorix.utils.SystemUtil;
import com.dalnovel.phone.R;
import com.dalnovel.phone.data.net.api.impl.RepositoryNetManagerImpl;
import com.dalnovel.phone.domain.repository.RepositoryManager;
import com.dalnovel.phone.presentation.presenter.PhoneRecordPresenter;
import com.dalnovel.phone.presentation.presenter.UploadRecordPresenter;
import com.dalnovel.phone.presentation.presenter.impl.PhoneRecordPresenterImpl;
import com.dalnovel.phone.presentation.presenter.impl.UploadRecordPresenterImpl;
import com.dalnovel.phone.presentation.view.event.MainEvent;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordDetailActivity extends BaseSupperActivity<MainEvent> implements PhoneRecordPresenter.View {
    /**
     * Playback position in milliseconds from the previous tick. -1 means no tick yet.
     */
    int num = -1;
    /**
     * Path of the matched recording. It stays empty when nothing matched, and the music_file click
     * tests for that to choose between playback and a toast.
     */
    String music_message = "";
    /**
     * Formats the record's epoch-millisecond callDate for tvDate, in the device's default time
     * zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * True until the first recording search has run for a loaded record.
     */
    private boolean ismusic = true;
    private Integer callDuration;
    @Inject
    PhoneRepository phoneRepository;
    @Inject
    CallDetailDAO detailDAO;
    @BindView(R.id.gather_back)
    ImageView imageViewBack;
    PhoneEntity phoneEntity;
    @BindView(R.id.callStatus)
    TextView callStatus;
    @BindView(R.id.tv_title)
    TextView tvTitle;   // 电话号码
    @BindView(R.id.tv_date)
    TextView tvDate;   // 拨打时间
    @BindView(R.id.tv_name)
    EditText tvName;   // 备注名
    @BindView(R.id.et_remark)
    EditText etRemark;  // 备注
    @BindView(R.id.no_music_file_text)
    TextView no_music_file_text;
    @BindView(R.id.pop_more)
    TextView pop_more;
    private PopupWindow popupWindmore;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.music_cur)
    TextView music_cur;
    @BindView(R.id.music_length)
    TextView music_length;
    @BindView(R.id.spinner)
    Spinner spinner;    // 意向
    SimpleDateFormat format;
    @BindView(R.id.music_file)
    ImageView music_file;
    /**
     * Null until a recording matches; onDestroy releases it and sets it back to null.
     */
    MediaPlayer mediaPlayer;
    PhoneRecordPresenter phoneRecordPresenter;
    /**
     * Replaced on every start of playback and cancelled on pause, on loop wrap and in onDestroy.
     */
    private Timer timer;
    UploadRecordPresenter uploadRecordPresenter;
    private boolean isSeekBarChanging;//互斥变量，防止进度条与定时器冲突。
    private int currentPosition;//当前音乐播放的进度
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything below, since phoneRepository and detailDAO stay null until
        // injection.
        getComponent().inject(this);
        // Formatting in GMT makes a millisecond count read as elapsed time, e.g. 75000 gives
        // "01:15". A zone whose offset is not a whole hour would shift the minutes. Counts of an
        // hour or more wrap, e.g. 3661000 gives "01:01".
        format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));

        // The seek bar must already be bound here, so initData has to have run before this line.
        seekBar.setOnSeekBarChangeListener(new MySeekBar());
        spinner.setEnabled(true);
        Intent intent = getIntent();
        // May be null when the extra is missing. The history entry in the popup checks for null
        // and empty before using it.
        phone = intent.getStringExtra("phone_number");
        initHistoryFunc(phone);
        RepositoryManager repositoryManager = RepositoryNetManagerImpl.getRepositoryManager();
        uploadRecordPresenter = new UploadRecordPresenterImpl(repositoryManager.getPhoneNetRepository());
        // This activity is the presenter's View, so results come back through
        // onGetPhoneRecordSuccess or onGetPhoneRecordFailed.
        phoneRecordPresenter = new PhoneRecordPresenterImpl(phoneRepository, this);
        // phoneEntity stays null until onGetPhoneRecordSuccess, and for a number not stored. Saving
        // and the recording search wait for it; the other actions use the intent's number.
        phoneRecordPresenter.getPhoneRecord(phone);
    }

    private void initHistoryFunc(String phone) {
        detailDAO.searchCountByTel(phone)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                    }
                });

    }

    @Override
    public void initData() {
        // Every BindView field is null until bind runs.
        setContentView(R.layout.activity_record_detail);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_back, R.id.qq, R.id.wechat, R.id.message, R.id.btn_confirm, R.id.pop_more, R.id.gather_back, R.id.music_file})
    public void onClick(View v) {
        switch (v.getId()) {
            // Hands the intent's number back with RESULT_OK so the caller can refresh. gather_back
            // finishes without setting a result, so the caller gets RESULT_CANCELED.
            case R.id.tv_back:
                Intent intent = new Intent();
                intent.putExtra("phone_number", phone);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.gather_back:
                finish();
                break;
            case R.id.qq:
                // Each launcher helper may return null, and the click then does nothing.
                Intent intent_qq = StartOtherAppUtils.getInstance().startQQtoTalk(phone);
                if (intent_qq != null) {
                    startActivity(intent_qq);
                }
                break;
            case R.id.wechat:
                Intent intent_wechat = StartOtherAppUtils.getInstance().startWeChat();
                if (intent_wechat != null) {
                    String phoneNumber = phone;
                    // The number goes to the clipboard before WeChat opens, because the launched
                    // app is given no number to work with.
                    Toast.makeText(mContext, "已复制" + phoneNumber + "到剪贴板", Toast.LENGTH_SHORT).show();
                    CopyUtils.getInstance().copyStringToClip(phoneNumber);

                    startActivity(intent_wechat);
                }
                break;
            case R.id.message:
                Intent intent_message = StartOtherAppUtils.getInstance().doSendSMSTo(phone, "");
                if (intent_message != null) {
                    startActivity(intent_message);
                }
                break;
            case R.id.btn_confirm:
                // Nothing is saved until the record has loaded.
                if (phoneEntity == null) break;
                phoneEntity.setContactName(tvName.getText().toString());
                phoneEntity.setRemark(etRemark.getText().toString());
               // Requires the spinner to have a selected item.
               phoneEntity.setIntention(spinner.getSelectedItem().toString());
                phoneRepository.update(phoneEntity);
                showMessage("修改成功");
                Intent intent1 = new Intent();
                // The result carries the entity's stored number rather than the intent extra.
                intent1.putExtra("phone_number", phoneEntity.getPhoneNumber());
                setResult(RESULT_OK, intent1);
                finish();
                break;
            case R.id.music_file:
                if (ismusic && phoneEntity != null) {
                    List<File> recordFiles = SystemUtil.getCallRecordFiles();
                    Log.e("aaa", "录音文本长度:" + recordFiles.size());
                    for (int i = 0; i < recordFiles.size(); i++) {
                        Log.e("aaa", "录音文本1:" + recordFiles.get(i).getName());
                        Log.e("aaa", "录音文本2:" + MyCommonUtils.getSecretePhoneNumber(phoneEntity.getPhoneNumber()));
                        // A file matches when it was last modified between 0 and 30 seconds, both
                        // ends excluded, after the call ended. For example, callDate 1000000 ms
                        // and duration 60 s give an end at 1060 s, and a file modified at 1075000
                        // ms gives 1075 - 1000 - 60 = 15, which matches. Every match calls
                        // initMediaPlayer again, so the last match in list order wins. callDate
                        // must parse as a number here; nothing in this method catches a parse
                        // failure.
                        if (phoneEntity.getCallDuration() != null && recordFiles.get(i).lastModified() / 1000 - Long.valueOf(phoneEntity.getCallDate()) / 1000 - phoneEntity.getCallDuration() > 0
                                && recordFiles.get(i).lastModified() / 1000 - Long.valueOf(phoneEntity.getCallDate()) / 1000 - phoneEntity.getCallDuration() < 30) {
                            initMediaPlayer(recordFiles.get(i).getPath());
                            callDuration = phoneEntity.getCallDuration();
                            Log.e("aaa", "符合条件:" + callDuration);
                            Log.e("aaa", "符合条件:" + recordFiles.get(i).getName());
                            Log.e("aaa", "符合条件:" + MyCommonUtils.getSecretePhoneNumber(phoneEntity.getPhoneNumber()));
                            music_message = recordFiles.get(i).getPath();
                        }

                    }
                    // The search runs only on the first click once the record has loaded. Later
                    // clicks reuse its result, even when nothing matched.
                    ismusic = false;

                }

                // Stays empty when no file matched or when the record has not loaded yet.
                if (!music_message.isEmpty()) {

                    if (mediaPlayer.isPlaying()) {
                        Glide.with(mContext).load(R.drawable.start_ima).into(music_file);
                        mediaPlayer.pause();
                        // Resetting num makes the next tick take a fresh baseline instead of
                        // comparing against the position from before the pause.
                        timer.cancel();
                        num = -1;
                    } else {
                        mediaPlayer.start();
                        Glide.with(mContext).load(R.drawable.stop_ima).into(music_file);
                        //第一个参数是计划执行的TimerTask任务，第二个参数表示多少毫秒后开始执行任务，第三个参数表示每次执行完任务后等待多少毫秒再继续执行。
                        timer = new Timer();
                        // Runs on the Timer's background thread, starting at once and then every
                        // 1000 ms. Views are only touched through runOnUiThread.
                        timer.schedule(new TimerTask() {
                            // 在UI线程上更新进度，进度回绕时视为播放结束
                            Runnable updateUI = new Runnable() {

                                @Override
                                public void run() {
                                    // This runs later on the UI thread, outside the lock, so
                                    // onDestroy may already have cleared the player.
                                    if (mediaPlayer == null) return;

                                    // The player loops, so a restart shows up as the position
                                    // dropping below the last value seen.
                                    if (num > mediaPlayer.getCurrentPosition()) {
                                        Glide.with(mContext).load(R.drawable.start_ima).into(music_file);
                                        mediaPlayer.pause();
                                        seekBar.setProgress(0);
                                        timer.cancel();
                                        num = -1;
                                    } else {
                                        // While playing, music_length shows the current position,
                                        // although initMediaPlayer's prepared listener writes the
                                        // total length to it.
                                        music_length.setText("" + format.format(mediaPlayer.getCurrentPosition()));
                                        num = mediaPlayer.getCurrentPosition();
                                    }

                                }
                            };

                            @Override
                            public void run() {

                                // Uses the same monitor as onDestroy, so a tick never reads the
                                // player while it is being released.
                                synchronized (RecordDetailActivity.this) {
                                    if (!isSeekBarChanging && mediaPlayer != null) {
                                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                                        runOnUiThread(updateUI);
                                    }
                                }

                            }
                        }, 0, 1000);
                    }


                } else {
                    // Reached when no recording matched or the record has not loaded.
                    Toast.makeText(mContext, music_message, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.pop_more:
                // Dims the activity while the popup is open. Both the dismiss listener and the
                // touch handler from setPopupDis set it back to full opacity.
                ScreenUtils.backgroundAlpha(0.5f, this);
                //设置contentView
                LayoutInflater infla = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupWindow_view = infla.inflate(R.layout.item_more, null, false);

                popupWindmore = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // These calls override the MATCH_PARENT width passed to the constructor, so the
                // popup wraps its content in both directions.
                popupWindmore.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                popupWindmore.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                int width = outMetrics.widthPixels;
                LinearLayout history_text = popupWindow_view.findViewById(R.id.history_text);
                LinearLayout return_text = popupWindow_view.findViewById(R.id.return_text);

//                话单记录
                history_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The history screen needs a number, so it is not opened without one and
                        // the popup stays open.
                        if (phone == null || "".equals(phone)) {
                            return;
                        }
                        Intent intent = new Intent(mContext, HistoryRecordAct.class);
                        intent.putExtra("phone_number", phone);
                        startActivity(intent);
                        popupWindmore.dismiss();
                    }
                });

//                添加回访
                return_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RecordDetailActivity.this, Return_Visit_Add.class);
                        // Passes the values on screen, so the phone sent is the masked text from
                        // tvTitle, not the raw number.
                        intent.putExtra("phone", tvTitle.getText().toString());
                        intent.putExtra("name", tvName.getText().toString());
                        intent.putExtra("time", tvDate.getText().toString());
                        intent.putExtra("intention", spinner.getSelectedItem().toString());
                        startActivity(intent);
                        popupWindmore.dismiss();
                    }
                });

                popupWindmore.setOnDismissListener(() -> {
                    ScreenUtils.backgroundAlpha(1.0f, RecordDetailActivity.this);
                    popupWindmore.dismiss();

                });

                setPopupDis(popupWindmore, popupWindow_view, this);
                View parent = LayoutInflater.from(RecordDetailActivity.this).inflate(R.layout.item_more, null);
                // Places the popup 50 px left of the screen's right edge and 95 dp down, converted
                // to pixels.
                popupWindmore.showAtLocation(parent, Gravity.NO_GRAVITY, width - 50, new Dp_Px_Util().Dp2Px(RecordDetailActivity.this, 95));
                popupWindmore.setTouchable(true);

                break;

        }
    }

    /**
     * Prepares synchronously on the calling thread. A failure while setting the source or
     * preparing is caught and printed, and mediaPlayer still holds the new instance.
     */
    private void initMediaPlayer(String path) {
        Log.d("aaa", "执行成功后的路径" + path);
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            // Because of looping, playback never reaches completion. The timer detects the end by
            // the position jumping backwards.
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    seekBar.setMax(mediaPlayer.getDuration());//总进度
                    music_length.setText("" + format.format(mediaPlayer.getDuration()));
                    music_cur.setText("00:00");

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps timer ticks from moving the bar while the user drags it, then seeks to where the drag
     * ended.
     */
    public class MySeekBar implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            //  拖动进度条时暂停定时器对进度条的更新
            isSeekBarChanging = true;

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = false;
            // Resets num so that seeking backwards is not read as the loop wrapping round.
            num = -1;
            if (mediaPlayer != null)
                mediaPlayer.seekTo(seekBar.getProgress());

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (this) {
            // Setting the flag inside the lock makes any later tick skip its work.
            isSeekBarChanging = true;

            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        // Cancelling after the player is released is covered by the tick's flag and null checks.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        music_length.setText("");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(MainEvent event) {

    }

    @Override
    public void onGetPhoneRecordSuccess(PhoneEntity phoneEntity) {
        Log.d("RecordDetailActivity", "onGetPhoneRecordSuccess");
        this.phoneEntity = phoneEntity;
        // Shows the number in the masked form from MyCommonUtils, not the raw value.
        tvTitle.setText(MyCommonUtils.getSecretePhoneNumber(phoneEntity.getPhoneNumber()));
        tvName.setText(TextUtils.isEmpty(phoneEntity.getContactName()) ? "未知" : phoneEntity.getContactName());
        try {
            String callDate = phoneEntity.getCallDate();
            // callDate holds epoch milliseconds as text. If parsing fails, tvDate keeps its
            // previous text.
            long datetime = Long.parseLong(callDate);
            Date date = new Date(datetime);
            String dateStr = dateFormat.format(date);
            tvDate.setText(dateStr);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        //        拨打记录：未拨打、未接通、已接通
        Integer callDuration = phoneEntity.getCallDuration();
        // Null maps to not dialled, zero to not connected and a positive value to connected. A
        // negative duration leaves callStatus unchanged.
        if (callDuration == null) {
            callStatus.setText("未拨打");
            callStatus.setTextColor(0xFF795DD8);
            callStatus.setBackgroundResource(R.drawable.bg_picker_wbd);

        } else if (callDuration == 0) {
            callStatus.setText("未接通");
            callStatus.setTextColor(0xFFCB444B);
            callStatus.setBackgroundResource(R.drawable.bg_picker_wjt);

        } else if (callDuration > 0) {
            callStatus.setText("已接通");
            callStatus.setTextColor(0xFF18AA79);
            callStatus.setBackgroundResource(R.drawable.bg_picker_yjt);
        }

        String[] listtitle = getResources().getStringArray(R.array.intention);
        // Looks for an exact text match with the R.array.intention entries. With no match,
        // including a null intention, the spinner keeps its current selection.
        for (int i = 0; i < listtitle.length; i++) {
            if (listtitle[i].equals(phoneEntity.getIntention())) {
                spinner.setSelection(i);
                break;
            }
        }


        etRemark.setText(phoneEntity.getRemark());
    }

    @Override
    public void onGetPhoneRecordFailed(int failCode, String errorMsg) {
        Log.d("RecordDetailActivity", "onGetPhoneRecordFailed");
    }

    /**
     * Any touch on the popup's content view closes the popup and restores full opacity. Returning
     * false leaves the event unconsumed, so the view can still handle it.
     */
    private static void setPopupDis(PopupWindow popupWindow, View view, Context context) {
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                if (popupWindow.isShowing()) {

//                    由于手机设置的背景透明度只是针对Activity的布局的，所以在这设置背景透明度的时候，是针对Popupwindow的父view，即Activity来进行操作
                    popupWindow.dismiss();
//                    将背景透明度重新设置为1
                    ScreenUtils.backgroundAlpha(1.0f, (Activity) context);
                }

                return false;
            }
        });
    }

}
