/*
 * showUpDateDialog only stores the given context and shows nothing.
 */
package com.github.welvorix.utils;

import android.content.Context;
import android.widget.Button;

public class CheckCallRecordUtil {

    Context context;
    private int keyreno6;
    private boolean flag=true;
    private Button handConfirmBtn;



    public void showUpDateDialog(Context context) {
        this.context = context;
    }
}
