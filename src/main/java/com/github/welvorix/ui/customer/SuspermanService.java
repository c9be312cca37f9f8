package com.github.welvorix.ui.customer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import khangtran.preferenceshelper.PrefHelper;

/**
 * Started (extra "key") when a call's record work is finished. "1": a repaired recording and its call
 * record are uploaded, so the call is closed: the number kept for pairing the next recording
 * ("PHONE_NUMBER_TO_RECORD") is dropped, so no later recording is paired with that call again.
 * The service then stops itself.
 */
public class SuspermanService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String key = intent == null ? null : intent.getStringExtra("key");
        Log.i("SuspermanService", "key " + key);
        if ("1".equals(key)) {
            PrefHelper.removeKey("PHONE_NUMBER_TO_RECORD");
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }
}
