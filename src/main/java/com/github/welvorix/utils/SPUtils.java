package com.github.welvorix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and session values (user, token, role, feature flags, device settings such
 * as record_path_check), kept in one SharedPreferences file. A key read before it is written gives
 * "", 0 or false, never null, because callers call equals() and isEmpty() on the strings.
 */
public class SPUtils {

    private static final String FILE_NAME = "config";

    private static SharedPreferences sp;

    /**
     * Called once from the Application's onCreate, before any other method here.
     */
    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString2SP(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static String getStringFromSP(String key) {
        return sp.getString(key, "");
    }

    public static void putInt2SP(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static int getIntFromSP(String key) {
        return sp.getInt(key, 0);
    }

    public static void putBoolean2SP(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanFromSP(String key) {
        return sp.getBoolean(key, false);
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
