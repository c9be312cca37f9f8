/*
 * Draws a circular progress indicator: a translucent full ring with an opaque arc on top, starting
 * at the top and sweeping in proportion to a 0–100 progress value, or a check mark in place of the
 * arc once completed. All state lives in progress and showCheckMark; every public setter updates
 * them and calls invalidate, and onDraw repaints from that state. The animated setters feed
 * animator values through setProgress, and the completion variant switches to the check mark via
 * setCompleted at the end. Paints, rect and path are built once in init and reused on every frame.
 */
package com.github.welvorix.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class WhiteCircleProgressView extends View {

    private Paint backgroundPaint; // 半透明底环
    private Paint progressPaint; // 白色进度环
    private Paint checkMarkPaint; // 对勾画笔
    private RectF arcRect; // 圆弧区域
    private Path checkMarkPath; // 对勾路径

    private float progress = 0f; // 进度值 0-100
    /**
     * Value in dp; it is turned into pixels by dp2px both for the stroke width and for the radius
     * inset in onDraw.
     */
    private int strokeWidth = 3; // 圆环宽度
    private int circleColor = Color.WHITE; // 白色

    private boolean showCheckMark = false; // 是否显示对勾

    public WhiteCircleProgressView(Context context) {
        super(context);
        init();
    }

    public WhiteCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 底环画笔（半透明白色）
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.parseColor("#66FFFFFF")); // 40% 不透明度的白色
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(dp2px(strokeWidth));
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        // 进度画笔（白色）
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(circleColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(dp2px(strokeWidth));
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // 对勾画笔（白色）
        checkMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        checkMarkPaint.setColor(circleColor);
        checkMarkPaint.setStyle(Paint.Style.STROKE);
        checkMarkPaint.setStrokeWidth(dp2px(2));
        checkMarkPaint.setStrokeCap(Paint.Cap.ROUND);

        arcRect = new RectF();
        checkMarkPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // Subtracting the stroke width keeps the stroke, which is centred on the circle line,
        // inside the view; for example a 100×80 px view at density 2 gives centerY 40, a 6 px
        // stroke and a radius of 34.
        int radius = Math.min(centerX, centerY) - dp2px(strokeWidth);

        // 设置圆弧区域
        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        // 绘制半透明底环
        canvas.drawCircle(centerX, centerY, radius, backgroundPaint);

        if (showCheckMark) {
            // 绘制对勾
            drawCheckMark(canvas, centerX, centerY, radius);
        } else {
            // 绘制白色进度环
            float sweepAngle = (progress * 360f) / 100f;
            // A start angle of -90 puts the arc's start at the top, and angles grow clockwise, so
            // progress 25 gives a 90° sweep to the right-hand side.
            canvas.drawArc(arcRect, -90, sweepAngle, false, progressPaint);
            if (progress == 0) {
                // At zero progress a 1 dp circle is stroked at the top of the ring, so the start
                // point still shows.
                canvas.drawCircle(centerX, centerY-radius, dp2px(1), progressPaint);
            }
        }
    }

    /**
     * All points scale with the radius; with radius 50, checkSize is 30 and the points are (cx-12,
     * cy), (cx-3, cy+9) and (cx+12, cy-9), with y growing downward.
     */
    private void drawCheckMark(Canvas canvas, int centerX, int centerY, int radius) {
        // The path is a shared field, so without the reset the segments from earlier frames would
        // pile up.
        checkMarkPath.reset();

        // 对勾的大小（相对于圆的半径）
        float checkSize = radius * 0.6f;
        float startX = centerX - checkSize * 0.4f;
        float startY = centerY;
        float midX = centerX - checkSize * 0.1f;
        float midY = centerY + checkSize * 0.3f;
        float endX = centerX + checkSize * 0.4f;
        float endY = centerY - checkSize * 0.3f;

        // 绘制对勾路径
        checkMarkPath.moveTo(startX, startY);
        checkMarkPath.lineTo(midX, midY);
        checkMarkPath.lineTo(endX, endY);

        canvas.drawPath(checkMarkPath, checkMarkPaint);
    }

    /**
     * 设置进度
     *
     * @param progress 进度值 0-100
     */
    public void setProgress(float progress) {
        // Clamps to 0–100, so 120 becomes 100 and -5 becomes 0; it also clears the check mark, so
        // any progress update leaves the completed state.
        this.progress = Math.max(0, Math.min(100, progress));
        this.showCheckMark = false;
        invalidate();
    }

    /**
     * 完成状态（显示对勾）
     */
    public void setCompleted() {
        this.progress = 100f;
        this.showCheckMark = true;
        invalidate();
    }

    /**
     * 失败状态（重置进度）
     */
    public void setFailed() {
        this.progress = 0f;
        this.showCheckMark = false;
        invalidate();
    }

    /**
     * 带动画的进度更新
     *
     * @param targetProgress 目标进度
     * @param duration       动画时长
     */
    public void setProgressWithAnimation(float targetProgress, long duration) {
        // Animates from the current value; each frame goes through setProgress, so frames are
        // clamped and the check mark is cleared.
        ValueAnimator animator = ValueAnimator.ofFloat(this.progress, targetProgress);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            setProgress(value);
        });
        animator.start();
    }

    /**
     * 带动画的完成状态
     */
    public void setCompletedWithAnimation() {
        // Below 100 the arc animates to full over 500 ms, then onAnimationEnd calls setCompleted
        // to swap the arc for the check mark.
        if (progress < 100f) {
            ValueAnimator animator = ValueAnimator.ofFloat(this.progress, 100f);
            animator.setDuration(500);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(animation -> setProgress((float) animation.getAnimatedValue()));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setCompleted();
                }
            });
            animator.start();
            return;
        }
        // This runs after 500ms when no animation was started, matching the animated delay.
        new Handler().postDelayed(() -> {
            setCompleted();
        }, 500);
    }

    /**
     * dp转px
     */
    private int dp2px(float dp) {
        // applyDimension returns pixels as a float and the cast truncates, e.g. 3 dp at density
        // 2.625 gives 7.875, then 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
