/*
 * A custom View whose onDraw measures the screen, builds a gray-painted capture rectangle spanning
 * the full width and the top 17/25 of the height, and copies its bounds into frame.
 */
package com.github.welvorix.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自定义拍照区域view
 */
public class TakePhotoView extends View {

    private Paint mPaint;
    private Context mContext;

    public TakePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Multiplying before dividing keeps integer precision; for a 2500-pixel-high screen the
        // rectangle's bottom is 2500 * 17 / 25 = 1700.
        int width = DisplayUtil.getScreenWidth(mContext);
        int height = DisplayUtil.getScreenHeight(mContext);
        // 拍照区域矩形
        Rect rect = new Rect(0, 0, width, height * 17 / 25);
        mPaint.setColor(Color.GRAY);
        Rect frame = new Rect();
        frame.left = rect.left;
        frame.right = rect.right;
        frame.top = rect.top;
        frame.bottom = rect.bottom;
    }
}
