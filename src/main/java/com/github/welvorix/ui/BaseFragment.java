/*
 * Base fragment that applies the theme and a transparent, light status bar when attached. It keeps
 * one spinner ProgressDialog, created on first use, for loading messages, and gathers Rx
 * subscriptions in one CompositeDisposable. Subclasses call showProgress and hideProgress around
 * work and register subscriptions through addDisposable. onDestroyView hides the dialog and
 * cancels the tracked subscriptions.
 */
package com.github.welvorix.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.github.welvorix.MyApp;
import com.github.welvorix.di.AppComponent;
import com.github.welvorix.utils.ColorUtil;
import com.github.welvorix.utils.StatusBarUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseFragment extends Fragment {


    /**
     * Created on the first show and bound to the activity attached at that moment. It is then
     * reused for every later message.
     */
    private ProgressDialog mProgressDialog = null;

    private CompositeDisposable compositeDisposableLong = new CompositeDisposable();


    @Override
    public void onAttach(Context context) {
        // The theme style is set before super.onAttach, ahead of the fragment's view creation.
        new ColorUtil().setThemeStyle(getActivity());
        super.onAttach(context);
        StatusBarUtil.setTransparentForWindow(getActivity());
        StatusBarUtil.setLightMode(getActivity());
    }

    public AppComponent getComponent() {
        return MyApp.getInstance().getAppComponent();
    }

    /**
     * 显示加载框
     */
    public void showProgress() {
        showLoadingDialog("加载中");
    }

    /**
     * : 显示加载框
     *
     * @param str
     */
    public void showProgress(String str) {
        showLoadingDialog(str);
    }

    /**
     * : 显示消息
     *
     * @param msg
     */
    public void showMessage(String msg) {
        // Uses the host activity, so it needs the fragment to be attached. showToast below takes
        // its context from the caller instead.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }


    public void showToast(Context activity, String pMsg) {
        Toast.makeText(activity, pMsg, Toast.LENGTH_SHORT).show();
    }


    /**
     * : 请求隐藏
     */
    public void hideProgress() {
        hideLoadingDialog();
    }

    /**
     * : 显示加载窗口
     *
     */
    private void showLoadingDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        // Made cancelable on every show, so the back key can close the spinner.
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage(msg);
        // Calling this while the dialog is visible only changes its text. It doesn't open a second
        // dialog.
        mProgressDialog.show();
    }

    /**
     * : 隐藏加载窗口
     */
    private void hideLoadingDialog() {
        // Hiding before the first show does nothing.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * This composite is never replaced. onDestroyView clears it, so disposables added for a
     * recreated view are still tracked.
     */
    protected void addDisposable(Disposable disposable){
        if(compositeDisposableLong!=null){
            compositeDisposableLong.add(disposable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Loading dialog hidden together with the view.
        hideLoadingDialog();
        //取消订阅
        if (compositeDisposableLong!=null && !compositeDisposableLong.isDisposed()){
            // clear disposes every tracked subscription but leaves isDisposed false, so this check
            // passes each time the view is destroyed.
            compositeDisposableLong.clear();
        }
    }
}
