/*
 * Abstract base FragmentActivity with a type parameter T for events. onCreate sets the theme
 * before super.onCreate, registers with the default EventBus, makes the status bar transparent and
 * light, and then calls afterViews. afterViews runs the subclass's initData. Subclasses handle
 * events of type T in onEventMainThread, and registration lasts until onDestroy unregisters. The
 * progress methods in this class do nothing.
 */
package com.github.welvorix.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.github.welvorix.MyApp;
import com.github.welvorix.di.AppComponent;
import com.github.welvorix.utils.ColorUtil;
import com.github.welvorix.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public abstract   class BaseSupperActivity<T> extends FragmentActivity {


    protected Context mContext;
    private ProgressDialog mProgressDialog = null;

    public AppComponent getComponent() {
        return MyApp.getInstance().getAppComponent();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate for it to apply to the window.
        new ColorUtil().setThemeStyle(this);
        super.onCreate(savedInstanceState);
        mContext = this;
        EventBus.getDefault().register(this);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setLightMode(this);
        // initData therefore runs inside onCreate, after EventBus registration and the status-bar
        // setup.
        afterViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public abstract void onEventMainThread(T baseEvent);




    public void afterViews() {
        initData();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent pEvent) {
        // 非输入框获得焦点时屏蔽回车键
        if (66 == pEvent.getKeyCode()) {
            if (!(getCurrentFocus() instanceof EditText))
                return true;
        }
        return super.dispatchKeyEvent(pEvent);
    }

    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    public abstract void initData();



    public void showProgress(String msg) {
    }

    public void showProgress() {
    }


    public void hideProgress() {
    }

    private void showLoadingDialog(String msg) {
    }

    /**
     * : 隐藏加载窗口
     */
    private void hideLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

}
