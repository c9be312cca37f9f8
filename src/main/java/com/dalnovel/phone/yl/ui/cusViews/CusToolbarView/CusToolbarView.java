/*
 * A compound toolbar that inflates its own layout into itself, shows a title and an optional back
 * icon set from XML attributes, and forwards back-icon taps to a Listener the host registers with
 * setListener.
 */
package com.dalnovel.phone.yl.ui.cusViews.CusToolbarView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import vn.nextlogix.welvorix.R;

public class CusToolbarView extends ConstraintLayout {

    public interface Listener {
        void onBackIconClick();
    }

    private TextView mTitle;
    private View mBackKey;
    private Listener mListener;

    public CusToolbarView(Context context) {
        this(context, null);
    }

    public CusToolbarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation and initView must run before the attributes are applied, because they fill
     * mBackKey and mTitle, which the visibility and text calls below dereference; the TypedArray
     * is recycled only after both values are read.
     */
    public CusToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CusToolbarView);

        LayoutInflater lif = LayoutInflater.from(context);
        View root = lif.inflate(com.dalnovel.phone.R.layout.cus_boolbar_view, this, true);

        initView(root);

        // index 0: whether the back icon is shown, index 1: title text
        boolean showBack = ta.getBoolean(0, true);
        String title = ta.getString(1);
        ta.recycle();

        mBackKey.setVisibility(showBack ? VISIBLE : GONE);
        mTitle.setText(title);
    }

    private void initView(View root) {
        mBackKey = root.findViewById(com.dalnovel.phone.R.id.iv_back);
        // Taps do nothing until setListener supplies a listener, and setListener(null) silences
        // them again.
        mBackKey.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onBackIconClick();
                }
            }
        });

        mTitle = root.findViewById(com.dalnovel.phone.R.id.title);
    }

    public void setTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    public void setTitle(int resId) {
        if (mTitle != null) {
            mTitle.setText(resId);
        }
    }

    /**
     * TextView.setTextSize(float) reads the value as scaled pixels, so 16 means 16sp.
     */
    public void setTitleSize(int size) {
        if (mTitle != null) {
            mTitle.setTextSize(size);
        }
    }

    public void setListener(Listener mListener) {
        this.mListener = mListener;
    }


}
