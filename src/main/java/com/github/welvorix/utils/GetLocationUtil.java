package com.github.welvorix.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * Takes one AMap location fix at start-up (welcome and login screens), so that AMap's location
 * cache holds a recent position when the punch-card and address screens ask for one.
 */
public class GetLocationUtil {

    private static final String TAG = "GetLocationUtil";

    /**
     * Starts a single network/GPS fix when a location permission is granted; the client is
     * released when the fix (or its error) arrives.
     */
    public void getData(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "no location permission");
            return;
        }
        final AMapLocationClient client = new AMapLocationClient(activity.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        option.setLocationCacheEnable(true);
        option.setHttpTimeOut(30000);
        client.setLocationOption(option);
        client.setLocationListener(location -> {
            if (location != null && location.getErrorCode() == 0) {
                Log.i(TAG, "location: " + location.getLatitude() + "," + location.getLongitude() + " " + location.getAddress());
            } else if (location != null) {
                Log.e(TAG, "location error " + location.getErrorCode() + ": " + location.getErrorInfo());
            }
            client.stopLocation();
            client.onDestroy();
        });
        client.startLocation();
    }
}
