/*
 * Base activity that, before the subclass runs, calls ColorUtil before super.onCreate, sets the
 * status bar to transparent and light mode, inflates the subclass layout, attaches a new presenter
 * and binds views with ButterKnife. The order in onCreate is content view, presenter attach, view
 * binding, then initView and startCoding, so both subclass hooks can use the bound fields and
 * mPresenter. In onDestroy the presenter's onEnd is called.
 */
package com.github.welvorix.mvp.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.welvorix.mvp.contract.Contract;
import com.github.welvorix.mvp.presenter.PresenterImpl;
import com.github.welvorix.utils.ColorUtil;
import com.github.welvorix.utils.StatusBarUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class BaseActivity22<P extends BasePresenter22> extends AppCompatActivity implements Contract.IView {

    protected abstract int Layout();

    private Unbinder bind;
    public BasePresenter22 mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ColorUtil colorUtil = new ColorUtil();
        colorUtil.setThemeStyle(this);
        super.onCreate(savedInstanceState);

        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setLightMode(this);
        // A subclass that returns 0 gets no content view, presenter, binding or hooks at all.
        // Layout() is called twice, so it should return the same value each time.
        if (Layout() != 0) {
            setContentView(Layout());
            // The presenter is always a PresenterImpl, whatever type P is declared.
            mPresenter = new PresenterImpl();
            if (mPresenter != null) {
                mPresenter.Attch(this);
            }
            // Binding must come after setContentView, or ButterKnife could not find the views it
            // looks up.
            bind = ButterKnife.bind(this);
            initView(savedInstanceState);
            startCoding();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // In the base presenter, onEnd clears the weak view reference, so later getView calls
        // return null.
        if (mPresenter != null) {
            mPresenter.onEnd();

        }
    }


    /**
     * No loading indicator exists at the activity level; both view callbacks do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideShowing() {

    }


    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void startCoding();

    /**
     * Hex-encodes the MD5 of the string's UTF-8 bytes into 32 lowercase characters. It returns
     * null if MD5 or UTF-8 is unavailable.
     */
    private String md5(final String s) {
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            try {
                byte[] bytes = messageDigest.digest(s.getBytes("UTF-8"));
                final StringBuilder md5StrBuff = new StringBuilder(bytes.length * 2);
                for (int i = 0; i < bytes.length; i++) {
                    // Integer.toHexString drops leading zeros, so byte 0x0a alone would give "a".
                    // The added zero keeps it at two characters, "0a", and fixes the length at 32.
                    if ((bytes[i] & 0xFF) < 0x10) md5StrBuff.append("0");
                    md5StrBuff.append(Integer.toHexString(0xFF & bytes[i]));
                }
                return md5StrBuff.toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
