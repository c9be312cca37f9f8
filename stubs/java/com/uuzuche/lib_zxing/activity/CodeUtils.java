// Stand-in for zxing-library (com.uuzuche.lib_zxing): hands the capture screen's answer to the caller's callback.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

public class CodeUtils {

    /** Extras in the capture screen's result: RESULT_SUCCESS with the code's text in RESULT_STRING, or RESULT_FAILED. */
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;

    /** Nothing to set up: there is no camera here. */
    public static void init(Context context) {
    }

    /**
     * Passes a result that came from the capture screen to the callback (a read code's text, with no bitmap: the
     * frame is not handed back); other results are left alone.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, AnalyzeCallback callback) {
        if (data != null && data.getIntExtra(RESULT_TYPE, 0) == RESULT_SUCCESS) {
            callback.onAnalyzeSuccess(null, data.getStringExtra(RESULT_STRING));
        } else if (data != null && data.getIntExtra(RESULT_TYPE, 0) == RESULT_FAILED) {
            callback.onAnalyzeFailed();
        }
    }

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
