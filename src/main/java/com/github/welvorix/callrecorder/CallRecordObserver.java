/*
 * Reports whether automatic call recording appears enabled by probing fixed integer keys in the
 * system settings table, then one key in the global table. A missing key is skipped, and a read
 * failure yields false.
 */
package com.github.welvorix.callrecorder;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class CallRecordObserver {

    public static boolean checkFromSystemSettings(Context context) {
        try {
            String[] possibleSettings = {
                    "call_auto_record",
                    "auto_call_record",
                    "huawei_call_record",
                    "harmony_call_auto_record",
                    "phone_auto_record",
                    "telephony_auto_record"
            };

            // Keys are read in array order, so if auto_call_record holds 1 the loop returns after
            // two reads and later keys are never touched; a value such as 0 or 2 just moves on to
            // the next key.
            for (String settingKey : possibleSettings) {
                try {
                    int value = Settings.System.getInt(context.getContentResolver(), settingKey);
                    if (value == 1) {
                        Log.d("AutoRecord", "Found enabled setting: " + settingKey);
                        return true;
                    }
                } catch (Settings.SettingNotFoundException ignored) {
                }
            }

            // Thử kiểm tra Settings.Global
            try {
                int globalValue = Settings.Global.getInt(context.getContentResolver(), "call_auto_record");
                if (globalValue == 1) {
                    return true;
                }
            } catch (Settings.SettingNotFoundException ignored) {
            }

        } catch (SecurityException e) {
            Log.e("AutoRecord", "No permission to read settings", e);
        } catch (Exception e) {
            Log.e("AutoRecord", "Error reading settings", e);
        }

        // Reached when no probed key equals 1, including after a logged exception.
        return false;
    }

}
