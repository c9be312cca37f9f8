package com.github.welvorix.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import java.lang.reflect.Method;

/**
 * The application context, for code that has no context of its own (Constant22's paths, the
 * camera, the clipboard helpers).
 */
public class ContextUtils {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    /**
     * The running Application, taken from the process's ActivityThread on first use, so no
     * init call is needed.
     */
    @SuppressLint("PrivateApi")
    public static Context getContext() {
        if (context == null) {
            try {
                Method currentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
                Context application = (Context) currentApplication.invoke(null);
                if (application != null) {
                    context = application.getApplicationContext();
                }
            } catch (Exception e) {
                throw new IllegalStateException("no application context", e);
            }
        }
        return context;
    }
}
