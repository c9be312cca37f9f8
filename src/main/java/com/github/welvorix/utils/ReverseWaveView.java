package com.github.welvorix.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

import vn.nextlogix.welvorix.R;

/**
 * WaveView's counterpart: the same filled wave at half height, but in opposite phase (a crest
 * where WaveView has a trough) and scrolling the other way, so that the two overlaid give the
 * login screen's moving water. Colour and speed come from the WaveView attributes.
 */
public class ReverseWaveView extends View {

    private int width;
    private int height;
    private int baseLine;
    private float offset;
    private final float speed;
    private int waveWidth;
    private int waveHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Timer timer = new Timer();
    private TimerTask mTask;
    private boolean cancelled;

    private final Handler updateHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            offset -= speed;
            // one wavelength back is the same picture, so the offset wraps there
            if (offset <= -waveWidth) {
                offset = 0;
            }
            invalidate();
        }
    };

    public ReverseWaveView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.WaveView);
        int colorRid = typedArray.getResourceId(0, com.dalnovel.phone.R.color.color1);
        speed = typedArray.getFloat(1, 1.0f);
        typedArray.recycle();
        mPaint.setColor(getResources().getColor(colorRid));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        start();
    }

    private void start() {
        if (cancelled) {
            return;
        }
        if (mTask != null) {
            mTask.cancel();
        }
        mTask = new TimerTask() {
            @Override
            public void run() {
                updateHandler.sendEmptyMessage(0);
            }
        };
        timer.schedule(mTask, 0, 10);
    }

    /**
     * Stops the animation for good (the login screen calls it when it closes).
     */
    public void cancel() {
        cancelled = true;
        timer.cancel();
        mTask = null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        waveWidth = width;
        baseLine = height / 2;
        waveHeight = ConvertUtils.dp2px(36);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waveWidth <= 0) {
            return;
        }
        int half = waveWidth / 2;
        Path path = new Path();
        // from one wavelength left of the view to one right of it, shifted by the (negative)
        // offset, so 0..width is always covered
        path.moveTo(-2F * half + offset + waveWidth, baseLine);
        for (int i = -2; i < 2; i++) {
            float y = i % 2 == 0 ? baseLine - waveHeight : baseLine + waveHeight;
            path.quadTo(half / 2F + i * half + offset + waveWidth, y, half + i * half + offset + waveWidth, baseLine);
        }
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();
        canvas.drawPath(path, mPaint);
    }
}
