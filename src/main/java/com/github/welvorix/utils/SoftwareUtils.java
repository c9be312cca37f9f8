package com.github.welvorix.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the messaging apps the customer screens open are installed.
 */
public class SoftwareUtils {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    /** QQ, and TIM, the office edition that opens the same chat links. */
    public static final String[] QQ_PACKAGES = {"com.tencent.mobileqq", "com.tencent.tim"};

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, WECHAT_PACKAGE);
    }

    public static boolean isQQClientAvailable(Context context) {
        for (String packageName : QQ_PACKAGES) {
            if (isInstalled(context, packageName)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
