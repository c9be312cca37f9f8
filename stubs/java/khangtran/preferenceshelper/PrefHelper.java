// Stand-in for PreferencesHelper (khangtran.preferenceshelper): static get/set over the app's default SharedPreferences.
package khangtran.preferenceshelper;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefHelper {

    private static SharedPreferences preferences;

    /** Must run once (in the Application) before any get or set. */
    public static void initHelper(Context context) {
        preferences = context.getApplicationContext()
                .getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static void setVal(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void setVal(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void setVal(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public static void setVal(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void setVal(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public static String getStringVal(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static int getIntVal(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public static long getLongVal(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public static void removeKey(String key) {
        preferences.edit().remove(key).apply();
    }
}
