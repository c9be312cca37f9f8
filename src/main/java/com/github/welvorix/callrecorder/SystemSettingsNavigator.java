/*
 * Opens a settings screen from any Context. navigateToCallRecordSettings tries a vendor
 * phone-manager screen, then the phone app's details page, then sound settings, and falls back to
 * the main settings screen if launching throws. navigateToAppRecordPermission opens this app's
 * details page and only logs failures.
 */
package com.github.welvorix.callrecorder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class SystemSettingsNavigator {

    public static void navigateToCallRecordSettings(Context context) {
        try {
            // Thử mở trực tiếp settings của ứng dụng phone
            Intent intent = new Intent();

            // Trong HarmonyOS/EMUI
            intent.setAction("com.huawei.systemmanager.phonemanager.view.PhoneManagerActivity");
            intent.putExtra("selectedMenuItem", "call_record");

            // resolveActivity returns null when no installed activity handles the intent; the
            // extra, and later the package data, stay on the intent as the action is swapped.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                // Fallback: mở application settings
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:com.android.phone"));
            }

            if (intent.resolveActivity(context.getPackageManager()) == null) {
                // Final fallback: mở sound settings
                intent.setAction(android.provider.Settings.ACTION_SOUND_SETTINGS);
            }

            // NEW_TASK is needed because the context may not be an activity, and starting an
            // activity from a non-activity context requires it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (Exception e) {
            // Fallback cuối cùng
            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            Log.e("SettingsNav", "Failed to navigate to call record settings", e);
        }
    }

    public static void navigateToAppRecordPermission(Context context) {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("SettingsNav", "Failed to navigate to app settings", e);
        }
    }
}
