package com.github.welvorix.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.github.welvorix.callrecorder.CallRecordObserver;
import com.github.welvorix.callrecorder.SystemSettingsNavigator;

/**
 * Run when a dialling screen comes to the front: if recording is switched on in the app
 * ("is_sound_record") but the phone's own automatic call recording reads as off, the user is asked,
 * once per app start, to turn it on in the system settings.
 */
public class CallRecordingCheckUtil {

    private static boolean asked;

    public void checkData(Activity activity) {
        if (asked || activity == null || activity.isFinishing()
                || !SPUtils.getStringFromSP("is_sound_record").equals("true")
                || CallRecordObserver.checkFromSystemSettings(activity)) {
            return;
        }
        asked = true;
        new AlertDialog.Builder(activity)
                .setTitle("系统提示")
                .setMessage("未检测到手机开启通话自动录音，通话录音将无法上传。是否前往设置开启？")
                .setPositiveButton("去设置", (dialog, which) -> SystemSettingsNavigator.navigateToCallRecordSettings(activity))
                .setNegativeButton("取消", null)
                .show();
    }
}
