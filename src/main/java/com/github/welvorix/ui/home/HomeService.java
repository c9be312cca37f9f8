/*
 * Declares a Service whose onBind returns null, so it offers no binding interface to clients.
 */
package com.github.welvorix.ui.home;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HomeService extends Service {


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
