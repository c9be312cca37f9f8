/*
 * View contract for showing a progress dialog in a given context and hiding it again.
 */
package com.github.welvorix.ui;

import android.content.Context;

public interface BaseView {

    void showProgressDialog(Context context);

    void hideProgressDialog();

}
