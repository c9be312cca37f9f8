package com.github.welvorix.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A floating button over the customer list: it shows the image given by setImage, can be
 * dragged anywhere inside its parent, and a tap (a touch that did not move) runs the listener
 * given by onFloatViewClick.
 */
public class MoveScaleRotateView extends AppCompatImageView {

    private final int touchSlop;
    private View.OnClickListener floatClickListener;
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    private boolean dragging;

    public MoveScaleRotateView(Context context) {
        this(context, null);
    }

    public MoveScaleRotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    /**
     * Places the button x dp left of its parent's right edge and y dp above its bottom edge
     * (its top-left corner), once the parent has been laid out: (70, 70) puts a 50dp button
     * 20dp from the bottom-right corner, and (70, 130) the next one above it.
     */
    public void init_xy(Context context, int x, int y) {
        final float density = context.getResources().getDisplayMetrics().density;
        post(() -> {
            if (!(getParent() instanceof View)) {
                return;
            }
            View parent = (View) getParent();
            setX(clamp(parent.getWidth() - x * density, parent.getWidth() - getWidth()));
            setY(clamp(parent.getHeight() - y * density, parent.getHeight() - getHeight()));
        });
    }

    public void setImage(int drawableRes) {
        setImageResource(drawableRes);
    }

    public void onFloatViewClick(View.OnClickListener listener) {
        this.floatClickListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging && getParent() instanceof View) {
                    View parent = (View) getParent();
                    setX(clamp(downX + dx, parent.getWidth() - getWidth()));
                    setY(clamp(downY + dy, parent.getHeight() - getHeight()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (floatClickListener != null) {
            floatClickListener.onClick(this);
            return true;
        }
        return handled;
    }

    /**
     * Keeps a position between 0 and max, so the button stays inside its parent.
     */
    private static float clamp(float value, float max) {
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }
}
