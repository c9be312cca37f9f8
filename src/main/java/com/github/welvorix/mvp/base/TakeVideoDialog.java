/*
 * Dialog with take-video, get-video and cancel rows. A choice goes to the DealVideo callback as
 * code 11 or 22 when a callback is set, or else becomes a broadcast, and the dialog then closes.
 * Unlike the photo dialog it takes no mode, so all rows keep the visibility set in its layout.
 */
package com.github.welvorix.mvp.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.dalnovel.phone.R;

public class TakeVideoDialog extends BaseDialog implements View.OnClickListener{
    @BindView(R.id.take_video_tv)
    TextView take_video_tv;
    @BindView(R.id.get_video_tv)
    TextView get_video_tv;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;
    /**
     * These action strings are the same ones TakePhotoDialog broadcasts, so a receiver registered
     * for them hears both dialogs.
     */
    private Intent intent=new Intent("TAKE_PHOTO");
    private Intent intentGetPhoto=new Intent("Get_PHOTO");
    private Context context;
    private DealVideo dealVideo;
    /**
     * Private, so callers always get the loadingDialogStyle theme through the public constructor.
     */
    private TakeVideoDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context=context;
    }
    public TakeVideoDialog(@NonNull Context context) {
        this(context, R.style.loadingDialogStyle);
    }
    @Override
    protected int setLayoutResource() {
        return R.layout.dialog_take_video;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        take_video_tv.setOnClickListener(this);
        get_video_tv.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.take_video_tv:
                if (dealVideo != null) {
                    // Codes 11 and 22 do not overlap the photo dialog's 1 and 2, so one handler
                    // can tell the two dialogs apart.
                    dealVideo.dealVideo(11);
                } else {
                    context.sendBroadcast(intent);
                }
                dismiss();
                break;
            case R.id.get_video_tv:
                if (dealVideo != null) {
                    dealVideo.dealVideo(22);
                } else {
                    context.sendBroadcast(intentGetPhoto);
                }
                dismiss();
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Without a callback, taps fall back to broadcasts through the context given at construction.
     */
    public void setDealVideo(DealVideo dealVideo) {
        this.dealVideo = dealVideo;
    }

    public interface DealVideo {
        void dealVideo(int statue);
    }
}
