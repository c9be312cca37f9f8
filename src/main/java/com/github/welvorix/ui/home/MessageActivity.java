/*
 * Screen that only supplies the activity_message layout to BaseActivity22. Its view setup,
 * start-up hook and result callbacks are empty, so success and error results are ignored.
 */
package com.github.welvorix.ui.home;

import android.os.Bundle;

import com.github.welvorix.mvp.base.BaseActivity22;
import com.dalnovel.phone.R;

public class MessageActivity extends BaseActivity22 {

    @Override
    protected int Layout() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void startCoding() {

    }

    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onError(String errorString) {

    }
}
