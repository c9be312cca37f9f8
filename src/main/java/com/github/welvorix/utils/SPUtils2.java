package com.github.welvorix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values shared with the PrefHelper store: the default SharedPreferences file of the app. PrefHelper
 * writes "KEY_INVALIDATE_DATE" (yyyy-MM-dd HH:mm:ss) and "choose_default_sim_card_to_call" (SIM slot,
 * -1 for the system choice) and reads "KEY_NAME"; this class reads and writes the same keys there.
 */
public class SPUtils2 {

    private static SharedPreferences sp;

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        sp = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static void putString2SP(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static String getStringFromSP(String key) {
        return sp.getString(key, "");
    }

    /**
     * A missing key gives -1, the "let the system choose the SIM card" value of
     * choose_default_sim_card_to_call.
     */
    public static int getIntFromSP(String key) {
        return sp.getInt(key, -1);
    }
}
