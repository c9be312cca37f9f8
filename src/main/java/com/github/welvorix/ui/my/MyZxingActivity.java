/*
 * Reuses the library's CaptureActivity but replaces its layout with activtiy_myzxing after the
 * parent's onCreate, then makes the status bar transparent with light-mode styling.
 */
package com.github.welvorix.ui.my;

import android.os.Bundle;

import com.github.welvorix.utils.StatusBarUtil;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.dalnovel.phone.R;

public class MyZxingActivity extends CaptureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_myzxing);
        StatusBarUtil.setTransparentForWindow(MyZxingActivity.this);
        StatusBarUtil.setLightMode(MyZxingActivity.this);
    }
}
