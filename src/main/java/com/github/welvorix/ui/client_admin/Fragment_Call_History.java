/*
 * Loads one customer's call records, lists them, and plays one recording at a time through a
 * single shared MediaPlayer. initView sends the request and wires pull-to-refresh to send it
 * again. onSuccess swaps between the list and a placeholder image and gives the adapter a row
 * callback. A row tap either builds a fresh player with initMediaPlayer and starts a one-second
 * Timer, or pauses the clip that is playing. The timer, the seek bar listener and the teardown in
 * onClickmore and onDestroy share mediaPlayer, timer, isSeekBarChanging and num, and each teardown
 * releases the player before dropping it.
 */
package com.github.welvorix.ui.client_admin;

import android.app.Activity;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.welvorix.adapter.CRM_Call_HostoryAdapter;
import com.github.welvorix.bean.CRM_Customer_Call_History_Bean;
import com.github.welvorix.mvp.base.BaseFragment22;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.dalnovel.phone.R;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

public class Fragment_Call_History extends BaseFragment22 {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String id;

    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayout;

    /**
     * The one player shared by all rows. It is null when nothing is loaded, after a failed load,
     * and after onClickmore or onDestroy.
     */
    MediaPlayer mediaPlayer;
    /**
     * Runs the one-second progress task for the current player; it is cancelled and replaced
     * whenever a new player is built.
     */
    private Timer timer;
    /**
     * While true, timer ticks skip both the seek bar update and the time label. It is true during
     * a drag, after onClickmore and after onDestroy, and each row tap clears it.
     */
    private boolean isSeekBarChanging;

    @BindView(R.id.no_ima)
    ImageView no_ima;

    /**
     * Holds the playback position in milliseconds seen on the last tick, or -1 before the
     * first tick. Because playback loops, the position drops when the clip restarts, and the
     * timer uses that drop to stop. Example: 37000 ms, then after the loop 1000 ms, and
     * 37000 > 1000 stops playback.
     */
    int num=-1;
    boolean isplay=true;
    String music_message="";



    @Override
    protected void initView(View view) {
        // Requires an arguments bundle holding the customer id under "id"; without a bundle this
        // line throws before any view is set up.
        id=getArguments().getString("id");
        Map<String,Object>map=new HashMap<>();
        map.put("id",id);
        // The reply is handled in onSuccess, which matches it by the
        // CRM_Customer_Call_History_Bean class passed here.
        mPresenter.startgetInfoHavaToken("/api/intentionCustomer/findCallRecord",CRM_Customer_Call_History_Bean.class,map,"");

        //下拉刷新和上拉加载
        refreshLayout.autoRefresh();
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Pull-to-refresh sends the same request again with the same map, then closes the header
        // after 500 ms whether or not the reply has arrived.
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter())
                .setOnRefreshListener(refreshlayout -> {
                    refreshLayout.setHeaderHeight(66);
                    mPresenter.startgetInfoHavaToken("/api/intentionCustomer/findCallRecord",CRM_Customer_Call_History_Bean.class,map,"");
                    refreshlayout.finishRefresh(500);
                })
                .setOnLoadmoreListener(refreshlayout -> refreshlayout.finishLoadmore(500));


    }

    @Override
    protected void startCoding() {
        // A vertical list; the adapter is set later, once data arrives.
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }


    @Override
    public void onSuccess(Object o) {

        if(o instanceof CRM_Customer_Call_History_Bean){
            CRM_Customer_Call_History_Bean hos= (CRM_Customer_Call_History_Bean) o;
            // A null data list leaves the screen unchanged; an empty one shows the placeholder
            // image in place of the list.
            if(hos.getData()!=null){
                if(hos.getData().size()==0){
                    Glide.with(getActivity()).load(R.drawable.no_data2).into(no_ima);
                    recyclerView.setVisibility(View.GONE);
                    no_ima.setVisibility(View.VISIBLE);
                }else {
                    recyclerView.setVisibility(View.VISIBLE);
                    no_ima.setVisibility(View.GONE);

                    // Each reply gets a new adapter, and the callbacks below close over this
                    // reply's hos, so a row position indexes into the list that row was built
                    // from.
                    CRM_Call_HostoryAdapter adapter=new CRM_Call_HostoryAdapter(hos.getData(),getActivity());
                    recyclerView.setAdapter(adapter);
                    adapter.setHosCallBack(new CRM_Call_HostoryAdapter.HosCallBack() {
                        @Override
                        public void onClick(int position,SeekBar seekBar,TextView music_length,TextView musicCur,ImageView musicFile) {


                            // A tap on the recording that is playing skips to the pause branch below.
                            if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                                // A player that is not playing, including a paused one, is stopped
                                // and released here, so every start builds a new player and plays
                                // from 0 ms.
                                if (mediaPlayer!= null) {
                                    mediaPlayer.stop();
                                    mediaPlayer.release();
                                    mediaPlayer = null;
                                }
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }

                                // UTC makes the millisecond count format as elapsed time with no
                                // local offset; a callDuration of 75 seconds gives 75000 ms and
                                // shows 01:15.
                                SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                                String time = format.format(hos.getData().get(position).getCallDuration()*1000);
                                music_length.setText(time + "");

                                // MySeekBar reads the fragment's current mediaPlayer, so it
                                // follows whichever player is live.
                                seekBar.setOnSeekBarChangeListener(new MySeekBar());

                                initMediaPlayer(hos.getData().get(position).getRecordPath(),seekBar,music_length,musicCur);

                                // Clear the last tick's position so the first tick of the new clip
                                // is not compared with the old clip.
                                num=-1;
                            }
                            // Turns tick updates back on after onClickmore, onDestroy or a drag
                            // switched them off.
                            isSeekBarChanging = false;

                            // Still null when initMediaPlayer failed, and then the tap does
                            // nothing more.
                            if (mediaPlayer != null) {
                                if (mediaPlayer.isPlaying() == false) {
                                    mediaPlayer.start();
                                    Glide.with(getActivity()).load(R.drawable.stop_ima).into(musicFile);

                                    // The player is captured so that ticks from this timer stop
                                    // touching anything once mediaPlayer points to another player
                                    // or to null.
                                    timer = new Timer();
                                    final MediaPlayer player = mediaPlayer;
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            // 实时更新进度
                                            if (isSeekBarChanging == false) {
                                                try {
                                                    if (seekBar != null && mediaPlayer == player && player.getCurrentPosition() > 0) {
                                                        seekBar.setProgress(player.getCurrentPosition());
                                                    }
                                                } catch (IllegalStateException e) {
                                                    // The player was released on the UI thread.
                                                }
                                                // 还需要更新秒表
                                                Activity activity = getActivity();
                                                // getActivity is null once the fragment is detached,
                                                // and the tick then posts nothing.
                                                if (activity != null) {
                                                    activity.runOnUiThread(
                                                            updateUI);
                                                }
                                            }
                                        }

                                        // 通过Runable serUI
                                        private Runnable updateUI = new Runnable() {
                                            @Override
                                            public void run() {
                                                // A posted runnable can run after a new player was
                                                // built; this check keeps a stale one from pausing
                                                // or reading the new player.
                                                if (mediaPlayer != player) {
                                                    return;
                                                }
                                                //时间到了，停止播放，重置
                                                if(num>mediaPlayer.getCurrentPosition()){
                                                    // The position fell below the last tick's value, so
                                                    // the clip has looped: show the play icon, pause,
                                                    // zero the bar and stop this timer.
                                                    Glide.with(getActivity()).load(R.drawable.start_ima).into(musicFile);
                                                    mediaPlayer.pause();
                                                    seekBar.setProgress(0);
                                                    timer.cancel();
                                                    num=-1;
                                                }else {
                                                    // Shows the elapsed time, so a position of 2500 ms
                                                    // shows 00:02, and stores it as num for the next
                                                    // tick's loop check.
                                                    SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                                                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                                                    musicCur.setText(format.format(mediaPlayer.getCurrentPosition()) + "");

                                                    num=mediaPlayer.getCurrentPosition();
                                                }

                                            }
                                        };

                                    }, 0, 1 * 1000);
                                }else {

                                    // Pause branch, with the same reset as the loop stop; the next
                                    // tap takes the first branch and starts the clip again from 0
                                    // ms.
                                    Glide.with(getActivity()).load(R.drawable.start_ima).into(musicFile);
                                    mediaPlayer.pause();
                                    seekBar.setProgress(0);
                                    timer.cancel();
                                    num=-1;
                                }
                            }
                        }

                        @Override
                        public void onClickmore(int position,ImageView imageView) {
                            // Resets all playback state, halts any clip and puts the play icon on
                            // the given image, whichever row was playing.
                            isplay=true;
                            Glide.with(getActivity()).load(R.drawable.start_ima).into(imageView);

                            // True so that a timer tick running before the cancel below skips its
                            // updates.
                            isSeekBarChanging = true;
                            music_message="";
                            num=-1;

                            if (mediaPlayer!= null) {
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

    }

    /**
     * Builds a player for url, prepares it synchronously and stores it in mediaPlayer; the caller
     * starts it. prepare() blocks the calling thread until the source is ready.
     */
    private void initMediaPlayer(String url,SeekBar seekBar,TextView music_length,TextView musicCur) {
        Log.d("aaa","执行成功后的路径"+url);
        try {
            // 初始化一个音频播放
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            // With looping on, the clip never completes on its own. The end of playback is found
            // only by the position check in the timer.
            mediaPlayer.setLooping(true);
            // The listener sets the bar's range to the clip length in ms, which matches the
            // positions the timer writes. It also replaces the text set from callDuration with the
            // length measured from the file.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // 设置音频播放条的总时间
                    seekBar.setMax(mediaPlayer.getDuration());
                    SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String time = format.format(mediaPlayer.getDuration());
                    music_length.setText(time + "");

                    musicCur.setText("00:00");
                }
            });
        } catch (Exception e) {
            // setDataSource and prepare failures are printed, and the unprepared instance is
            // released so mediaPlayer stays null.
            e.printStackTrace();
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

    }


    //监听滑动条滑动
    public class MySeekBar implements SeekBar.OnSeekBarChangeListener {

        /**
         * Progress changes are ignored here; the timer moves the bar, and seeking happens when the
         * drag ends.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        /**
         * 拖动
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = true;
        }

        /**
         * 停止拖动
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = false;
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(seekBar.getProgress());
                // Clears the last position so a backward seek is not read as a loop. Without it, a
                // seek from 30000 ms to 5000 ms would make 30000 > 5000 and stop playback.
                num=-1;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops any tick still in flight from updating views before the timer is cancelled below.
        isSeekBarChanging = true;
        num=-1;

        if (mediaPlayer!= null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // 注意最后调用关闭
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    protected int Layout() {
        // The layout id for this fragment's screen.
        return R.layout.activity_fragment_call_history;
    }



    @Override
    public void onError(String e) {

    }

}
