package com.github.welvorix.mvp.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * A dialog built from a layout: the subclass names the layout, its @BindView fields are bound, then
 * initView sets it up.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutResource());
        ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    protected abstract int setLayoutResource();

    protected abstract void initView(Bundle savedInstanceState);
}
