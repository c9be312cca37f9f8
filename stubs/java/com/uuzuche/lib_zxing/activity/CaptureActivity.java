// Stand-in for zxing-library (com.uuzuche.lib_zxing): the capture screen. No camera scanner is built here, so the
// screen reads no code: it answers RESULT_CANCELED with a failed analysis when it closes.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED));
    }
}
