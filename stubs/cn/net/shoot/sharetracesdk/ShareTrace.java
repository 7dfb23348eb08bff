/*
 * Stand-in for the ShareTrace SDK (not served). It sends nothing anywhere: it logs, tag "ShareTrace", the
 * application it is started with.
 */
package cn.net.shoot.sharetracesdk;

import android.app.Application;
import android.util.Log;

public class ShareTrace {
    public static void init(Application application) {
        Log.i("ShareTrace", "init " + application.getPackageName());
    }
}
