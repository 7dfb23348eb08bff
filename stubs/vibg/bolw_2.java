/*
 * Stand-in for the Facebook app-events logger, under the name the code uses. It sends nothing anywhere (its maker's
 * servers are not reachable here): it logs, tag "FacebookLogger", what the code hands it.
 */
package vibg;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class bolw_2 {
    private static final String TAG = "FacebookLogger";

    /** Activates app-event logging for the application. */
    public static void froz(Application application) {
        Log.i(TAG, "activated " + application.getPackageName());
    }

    /** A logger for the context. */
    public static bolw_2 thhv(Context context) {
        return new bolw_2();
    }

    /** Logs an event. */
    public void yful(String eventName, Bundle parameters) {
        Log.i(TAG, "event " + eventName + " " + parameters);
    }

    /** Logs a purchase. */
    public void dlda(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.i(TAG, "purchase " + purchaseAmount + " " + currency.getCurrencyCode() + " " + parameters);
    }
}
