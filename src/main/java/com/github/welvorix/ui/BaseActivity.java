/*
 * AppCompat base activity with shared helpers: access to the app-wide dependency component, short
 * toasts, starting an activity by class, and one reusable notice dialog whose OK button only
 * closes it. onDestroy dismisses any dialog still showing so it doesn't outlive the window.
 * finishWithoutAnim calls super.finish directly, which skips any override of finish in a subclass.
 */
package com.github.welvorix.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.github.welvorix.MyApp;
import com.github.welvorix.di.AppComponent;

public class BaseActivity extends AppCompatActivity {


    /**
     * Reaches the component through the MyApp singleton, so every activity shares one component.
     */
    public AppComponent getComponent() {
        return MyApp.getInstance().getAppComponent();
    }

    public void showToast(String pMsg) {
        Toast.makeText(this, pMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * pContext is used only to build the Intent. The launch itself goes through this activity.
     */
    public void startActivity(Context pContext, Class pTarget) {
        Intent intent = new Intent(pContext, pTarget);
        startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }


    public void finishWithoutAnim() {
        super.finish();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private Dialog commonNoticeDialog;

    AlertDialog alertDialog;
    public void showNoticeDialog(String message) {
        // The dialog is built only on the first call. Later calls reuse it with their own message.
        if(alertDialog == null){
            // Not cancelable, so back and outside taps leave it open. Only the button closes it,
            // since an AlertDialog button dismisses the dialog by default.
            alertDialog = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(message)
                    .setTitle("提示\n")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create();

        }
        // Applied even while the dialog is showing, so a second notice replaces the first one's
        // text instead of stacking another dialog.
        alertDialog.setMessage(message);
        if(alertDialog!=null && !alertDialog.isShowing()){
            alertDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commonNoticeDialog != null && commonNoticeDialog.isShowing()) {
            commonNoticeDialog.dismiss();
            commonNoticeDialog = null;
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
