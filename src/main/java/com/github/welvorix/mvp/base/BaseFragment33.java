/*
 * Sets up a fragment the same way as the other base fragment, but subclasses receive the
 * saved-state Bundle in initView instead of the root view, so they reach views through ButterKnife
 * fields. The loading dialog is created on each onCreateView and is dismissed only in onDestroy,
 * together with the presenter's onEnd.
 */
package com.github.welvorix.mvp.base;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.welvorix.mvp.contract.Contract;
import com.github.welvorix.mvp.presenter.PresenterImpl;

public abstract class BaseFragment33<P extends BasePresenter22> extends Fragment implements Contract.IView {

    protected abstract int Layout();
    private LoadingDialog loadingDialog;
    private Unbinder bind;
    public BasePresenter22 mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        }
        loadingDialog = new LoadingDialog(getActivity());
        View view = inflater.inflate(Layout(), container, false);
        bind = ButterKnife.bind(this, view);
        mPresenter = new PresenterImpl();
        if (mPresenter != null) {
            mPresenter.Attch(this);
        }
        // savedInstanceState is null on first creation, so initView must cope with a null Bundle.
        initView(savedInstanceState);
        startCoding();
        return view;
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null)
            loadingDialog.show();

    }

    @Override
    public void hideShowing() {
        if (loadingDialog != null)
            loadingDialog.hide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissal happens only here, not when the view is destroyed, and the field keeps its
        // reference afterwards.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (mPresenter != null) {
            mPresenter.onEnd();
        }
    }

    protected abstract void initView(Bundle bundle);

    protected abstract void startCoding();
}
