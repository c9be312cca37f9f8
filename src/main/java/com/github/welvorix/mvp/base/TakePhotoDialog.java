/*
 * Dialog offering take-photo, get-photo and cancel rows, where the stu string from the constructor
 * decides which action rows are visible. A chosen action goes to the DealPhoto callback if one was
 * set, and is otherwise sent as a broadcast Intent through the stored context. Either way the
 * dialog then closes. initView attaches this class as the click listener of all three rows, and
 * onClick routes by view id.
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

public class TakePhotoDialog extends BaseDialog implements View.OnClickListener{
    @BindView(R.id.take_photo_tv)
    TextView take_photo_tv;
    @BindView(R.id.get_photo_tv)
    TextView get_photo_tv;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;
    /**
     * Receivers must register for exactly these action strings, case included: TAKE_PHOTO and
     * Get_PHOTO.
     */
    private Intent intent=new Intent("TAKE_PHOTO");
    private Intent intentGetPhoto=new Intent("Get_PHOTO");
    private Context context;
    private DealPhoto dealPhoto;
    /**
     * "1" shows only the take row, "2" only the get row, and "3" both. Any other value, including
     * null, leaves the visibility the layout defines.
     */
    String stu;
    public TakePhotoDialog(@NonNull Context context, int theme,String stu) {
        super(context, theme);
        this.context=context;
        this.stu=stu;
    }
    public TakePhotoDialog(@NonNull Context context,String stu) {
        // Uses the loadingDialogStyle theme.
        this(context, R.style.loadingDialogStyle,stu);
    }
    @Override
    protected int setLayoutResource() {
        return R.layout.dialog_take_photo;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        take_photo_tv.setOnClickListener(this);
        get_photo_tv.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
        // equals is called on the literal, so a null stu falls through without a
        // NullPointerException.
        if("1".equals(stu)){
            get_photo_tv.setVisibility(View.GONE);
            take_photo_tv.setVisibility(View.VISIBLE);
        }else if("2".equals(stu)){
            get_photo_tv.setVisibility(View.VISIBLE);
            take_photo_tv.setVisibility(View.GONE);
        }else if("3".equals(stu)){
            get_photo_tv.setVisibility(View.VISIBLE);
            take_photo_tv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.take_photo_tv:
                // With a callback set, no broadcast is sent. Code 1 means take and 2 means get.
                if (dealPhoto != null) {
                    dealPhoto.dealPhoto(1);
                } else {
                    context.sendBroadcast(intent);
                }
                // Dismissal comes after either path, so the callback runs while the dialog is
                // still showing.
                dismiss();
                break;
            case R.id.get_photo_tv:
                if (dealPhoto != null) {
                    dealPhoto.dealPhoto(2);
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
     * Must be set before the user taps; otherwise the broadcast path is used.
     */
    public void setDealPhoto(DealPhoto dealPhoto) {
        this.dealPhoto = dealPhoto;
    }

    public interface DealPhoto {
        void dealPhoto(int statue);
    }
}
