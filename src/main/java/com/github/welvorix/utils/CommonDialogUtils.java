package com.github.welvorix.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A message dialog with OK and Cancel that reports which one was tapped.
 */
public class CommonDialogUtils {

    public interface DialogService {

        interface DialogResult {
            void clickOk();

            void clickCancel();
        }

        void showDialog(Context context, String message, DialogResult result);
    }

    public static class SimpleDialogServiceImpl implements DialogService {

        @Override
        public void showDialog(Context context, String message, DialogResult result) {
            new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("确定", (dialog, which) -> result.clickOk())
                    .setNegativeButton("取消", (dialog, which) -> result.clickCancel())
                    .show();
        }
    }
}
