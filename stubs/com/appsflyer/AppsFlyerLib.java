/*
 * Stand-in for the AppsFlyer SDK. It sends nothing anywhere (its maker's servers are not reachable here, and the real
 * SDK does not run on this host): it logs, tag "AppsFlyerLib", what the code hands it.
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        // The listener is never called back, so no conversion or attribution data arrives, unlike
        // with the real SDK.
        Log.i(TAG, "init devKey=" + devKey);
        return this;
    }

    public void setCollectAndroidID(boolean isCollect) {
        Log.i(TAG, "collectAndroidID=" + isCollect);
    }

    public void setCollectOaid(boolean isCollect) {
        Log.i(TAG, "collectOaid=" + isCollect);
    }

    public void setDebugLog(boolean shouldEnable) {
        Log.i(TAG, "debugLog=" + shouldEnable);
    }

    public void setImeiData(String imei) {
        Log.i(TAG, "imei=" + imei);
    }

    public void start(Context context) {
        Log.i(TAG, "start " + context.getPackageName());
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i(TAG, "event " + eventName + " " + eventValues);
    }
}
