/*
 * Stand-in for the Facebook app-events logger. It sends nothing anywhere (its maker's servers are not reachable
 * here): it logs, tag "FacebookLogger", what the code hands it.
 */
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    private static final String TAG = "FacebookLogger";

    /** Activates app-event logging for the application. */
    public static void activateApp(Application application) {
        Log.i(TAG, "activated " + application.getPackageName());
    }

    /** A logger for the context. */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /** Logs an event. */
    public void logEvent(String eventName, Bundle parameters) {
        Log.i(TAG, "event " + eventName + " " + parameters);
    }

    /** Logs a purchase. */
    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.i(TAG, "purchase " + purchaseAmount + " " + currency.getCurrencyCode() + " " + parameters);
    }
}
