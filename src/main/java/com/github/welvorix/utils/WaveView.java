/*
 * Draws a filled, endlessly scrolling wave that fills the view below its vertical middle. A Timer
 * fires every 10 ms and sends a message to a Handler, which advances the horizontal offset and
 * requests a redraw. onDraw then rebuilds the wave path from that offset and the sizes fixed in
 * onLayout. Every window focus change restarts the animation until cancel stops it permanently.
 */
package com.github.welvorix.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

import vn.nextlogix.welvorix.R;

public class WaveView extends View {

    public static final String TAG = "WaveView";
    private int width;
    private int height;
    private int baseLine = 0;
    private float offset = 1F;//起始点的偏移量
    public float SPEED;

    private int waveWidth;
    private int waveHeight;
    private Paint mPaint;
    private int colorRid ;
    private MyTimerTask mTask;
    private Timer timer;
    private boolean cancelled;

    public WaveView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        width = 0;
        height = 0;
        TypedArray typedArray =
                context.obtainStyledAttributes(attributeSet, R.styleable.WaveView);
        // Indexes 0 and 1 are the styleable's first two attributes, the fill color and the pixels
        // moved per tick, each with a default.
        colorRid = typedArray.getResourceId(0, com.dalnovel.phone.R.color.color1);
        SPEED = typedArray.getFloat(1, 1.0f);
        typedArray.recycle();
        initView();
    }

    //开始启动动画
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        start();
    }

    private void start() {
        if (cancelled) {
            return;
        }
        // Cancelling the earlier task first keeps a single task ticking, so repeated focus changes
        // don't speed the wave up.
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        mTask = new MyTimerTask(updateHandler);
        timer.schedule(mTask, 0, 10);
    }

    /**
     * Stops the animation for good; a later start() does nothing.
     */
    public void cancel(){
        cancelled = true;
        timer.cancel();
        mTask = null;
    }

    /**
     * Built without a Looper, so it runs on the thread that constructed the view, not the timer
     * thread. Wrapping at waveWidth is seamless because the path repeats every waveWidth pixels;
     * before the first layout waveWidth is 0, so offset resets on every tick.
     */
    Handler updateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            offset += SPEED;
            if (offset >= waveWidth) {
                offset = 0;
            }
            postInvalidate();
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path mPath = getPath();
        canvas.drawPath(mPath, mPaint);
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(colorRid));
        mPaint.setStyle(Paint.Style.FILL);
        timer = new Timer();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        waveWidth = width;
        baseLine = height/2;
        waveHeight = ConvertUtils.dp2px(36);
    }

    /**
     * Chains four half-wave curves from -waveWidth to +waveWidth, shifted right by offset, then
     * closes along the bottom edge. With waveWidth 400, half is 200 and the segments end at -200,
     * 0, 200 and 400 plus offset, so every offset from 0 to 400 covers 0..width.
     */
    private Path getPath() {
        int half = waveWidth / 2;
        Path mPath = new Path();
        mPath.moveTo(-2F * half + offset, baseLine);
        for (int i = -2; i < 2; i++) {
            mPath.quadTo(half / 2F + i * half + offset, getWaveHeigh(i), half + i * half + offset, baseLine);
        }
        mPath.lineTo(width, height);
        mPath.lineTo(0, height);
        mPath.close();
        return mPath;
    }

    /**
     * Even segments bend down, since y grows downward, and odd ones bend up, giving alternating
     * troughs and crests.
     */
    private float getWaveHeigh(int num) {
        if (num % 2 == 0) {
            return baseLine + waveHeight;
        } else {
            return baseLine - waveHeight;
        }
    }

    class MyTimerTask extends TimerTask {
        Handler handler;
        public MyTimerTask(Handler handler) {
            this.handler = handler;
        }
        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }

    }

}
