// Stand-in for the carrier one-key sign-in SDK's ReflectionUtils: the running Application and the Activity in front, read from the framework's ActivityThread.
package com.mobile.auth.gatewayauth.utils;

import android.app.Activity;
import android.app.Application;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class ReflectionUtils {

    private static Object activityThread() throws Exception {
        Method current = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread");
        return current.invoke(null);
    }

    public static Application getApplication() {
        try {
            Method current = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            return (Application) current.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** The resumed Activity, or null when none is. */
    public static Activity getActivity() {
        try {
            Object thread = activityThread();
            Field activitiesField = thread.getClass().getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<?, ?> activities = (Map<?, ?>) activitiesField.get(thread);
            for (Object record : activities.values()) {
                Field pausedField = record.getClass().getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    Field activityField = record.getClass().getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(record);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
