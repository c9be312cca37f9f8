/*
 * Base fragment whose onCreateView adds a window flag to the host activity, creates a loading
 * dialog, inflates the subclass layout, binds views, and attaches a new presenter. It then calls
 * initView with the inflated root and startCoding. showLoading and hideShowing drive that dialog.
 * It is dismissed and dropped in onDestroyView, and a fresh one is made the next time the view is
 * created. The presenter gets onEnd in onDestroy.
 */
package com.github.welvorix.mvp.base;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.welvorix.mvp.contract.Contract;
import com.github.welvorix.mvp.presenter.PresenterImpl;

public abstract class BaseFragment22<P extends BasePresenter22> extends Fragment implements Contract.IView {

    protected abstract int Layout();
    private LoadingDialog loadingDialog;
    private Unbinder bind;
    public BasePresenter22 mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The flag is set on the host activity's window, so it stays after this fragment goes.
        // getActivity() must be non-null at this point.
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
        initView(view);
        startCoding();
        return view;
    }

    @Override
    public void showLoading() {
        // The null check matters once onDestroyView has cleared the dialog while the fragment
        // itself still exists.
        if (loadingDialog != null)
            loadingDialog.show();

    }

    @Override
    public void hideShowing() {
        // hide() keeps the dialog for the next show. Only onDestroyView dismisses it.
        if (loadingDialog != null)
            loadingDialog.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onEnd();
        }
    }

    protected abstract void initView(View view);
    protected abstract void startCoding();
}
