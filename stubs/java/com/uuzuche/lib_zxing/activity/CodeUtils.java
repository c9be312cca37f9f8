// Stand-in for zxing-library (com.uuzuche.lib_zxing): hands the capture screen's answer to the caller's callback.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

public class CodeUtils {

    /** Extra in the capture screen's result; the capture screen here reads no code, so it is always RESULT_FAILED. */
    public static final String RESULT_TYPE = "result_type";
    public static final int RESULT_FAILED = 2;

    /** Nothing to set up: there is no scanner here. */
    public static void init(Context context) {
    }

    /** Passes a result that came from the capture screen to the callback; other results are left alone. */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, AnalyzeCallback callback) {
        if (data != null && data.getIntExtra(RESULT_TYPE, 0) == RESULT_FAILED) {
            callback.onAnalyzeFailed();
        }
    }

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
