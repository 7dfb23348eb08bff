/*
 * Reads the platform's per-device identifier string from the secure settings table through the
 * given Context's content resolver.
 */
package blqn;

import android.content.Context;
import android.provider.Settings;

public class DeviceInfo {
    /** The device id: Settings.Secure ANDROID_ID. */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
