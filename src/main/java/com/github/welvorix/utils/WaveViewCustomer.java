/*
 * Draws a scrolling wave inside a fixed 100 dp square whose fill level follows a percentage passed
 * to setData. A Timer ticking every 10 ms sends messages to a Handler that advances offset and
 * requests a redraw, and onDraw rebuilds the path from it. The animation begins only through
 * setData. Detaching from the window stops the timer and records whether it was running, so
 * reattaching can restart it.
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
import android.util.Log;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

import vn.nextlogix.welvorix.R;

public class WaveViewCustomer extends View {

    public static final String TAG = "WaveView";
    private int width;
    private int height;
    // 起始点的偏移量
    private float offset = 1F;
    public float SPEED;
    // 传入的数据
    Float schedule = 0f;
    Context context;
    // 波的宽度
    private int waveWidth;
    // 波高度
    private int waveHeight;
    // 画笔
    private Paint mPaint;
    // 颜色rid
    private int colorRid;
    // 计时器
    private MyTimerTask mTask;

    private Timer timer;
    // 脱离窗口时释放了计时器
    private boolean timerReleased;
    // 重新附加时是否恢复动画
    private boolean resumeOnAttach;
    // 波的基本高度
    private float baseLine;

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

    public WaveViewCustomer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // 宽高
        width = 0;
        height = 0;
        baseLine = 0;
        // 取出自定义属性
        TypedArray typedArray =
                context.obtainStyledAttributes(attributeSet, R.styleable.WaveView);
        // 颜色
        colorRid = typedArray.getResourceId(0, com.dalnovel.phone.R.color.paint_color6);
        // 速度
        SPEED = typedArray.getFloat(1, 1.0f);
        typedArray.recycle();

        // 初始化view
        initView();
    }

    /**
     * requestLayout is needed so that onLayout recomputes baseLine from the new schedule; start
     * replaces any running task.
     */
    public void setData(Context context , Float schedule){
        this.context = context;
        this.schedule = schedule;
        start();
        requestLayout();
        invalidate();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Focus changes do not start the animation here, unlike WaveView.
        super.onWindowFocusChanged(hasWindowFocus);
    }

    private void start() {
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        // A cancelled Timer cannot schedule again, so while the view is detached the request is
        // only recorded for onAttachedToWindow.
        if (timerReleased) {
            resumeOnAttach = true;
            return;
        }
        mTask = new MyTimerTask(updateHandler);
        timer.schedule(mTask, 0, 10);
    }

    public void cancel(){
        timer.cancel();
        mTask = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Builds a fresh Timer only after a detach released the old one, then resumes if a task
        // was running or start was called in the meantime.
        if (timerReleased) {
            timer = new Timer();
            timerReleased = false;
            if (resumeOnAttach) {
                start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // This must be read before the task is cleared below.
        resumeOnAttach = mTask != null;
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        timer.cancel();
        timerReleased = true;
        // Dropping queued messages stops late ticks from redrawing a detached view.
        updateHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }



    // 绘制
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
        // The size is fixed at 100 dp whatever the measured bounds.
        width = ConvertUtils.dp2px(100f);
        height = ConvertUtils.dp2px(100f);
        waveWidth = width;
        Log.e("aaa","绘制的参数"+schedule);
        // schedule acts as the percent filled from the bottom. With height 300 px and schedule 40,
        // baseLine = 3 × 60 = 180, leaving the lower 120 px, 40%, under the wave. A schedule of 0
        // puts the wave's middle on the bottom edge.
        baseLine = height/100f*(100f-schedule);

        waveHeight = ConvertUtils.dp2px(20f);
    }

    /**
     * Same shape as in WaveView: four half-wave curves from -waveWidth to +waveWidth shifted by
     * offset, closed along the bottom.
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

    // 获取当前波高
    private float getWaveHeigh(int num) {
        if (num % 2 == 0) {
            return baseLine + waveHeight;
        } else {
            return baseLine - waveHeight;
        }
    }

    // 定时器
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
