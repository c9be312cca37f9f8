package com.github.welvorix.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own version, sent as "app-version" with the requests.
 */
public class ApkVersionCodeUtils {

    /**
     * The versionName of the installed app, e.g. "2.3.1"; "" if the package manager does not
     * know it.
     */
    public static String getVerName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
