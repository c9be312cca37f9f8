/*
 * Base activity without MVP. It applies a theme, sets the layout that subclasses supply, binds
 * ButterKnife views and then calls initEventAndData. In onDestroy it unbinds the views and
 * disposes every RxJava subscription registered through addDisposable.
 */
package com.dalnovel.phone.yl.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.welvorix.utils.ColorUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 无Mvp的长Activity基类
 */
public abstract  class LongBaseActivity extends AppCompatActivity {

    protected Context mContext;
    private Unbinder bind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that it affects the
        // inflated layout.
        new ColorUtil().setThemeStyle(this);
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        // Binding must follow setContentView so that the views exist. initEventAndData runs last,
        // once bound views and mContext are ready.
        bind = ButterKnife.bind(this);
        mContext = this;

        initEventAndData();
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) bind.unbind();
        // A CompositeDisposable that has been disposed disposes any disposable added to it
        // afterwards at once, so late subscriptions do not outlive the activity.
        if (compositeDisposableLong != null && !compositeDisposableLong.isDisposed())
            compositeDisposableLong.dispose();
    }

    //在onDestroy时统一释放的订阅
    private CompositeDisposable compositeDisposableLong = new CompositeDisposable();

    protected void addDisposable(Disposable disposable) {
        if (compositeDisposableLong != null)
            compositeDisposableLong.add(disposable);
    }
}
