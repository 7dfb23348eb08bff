package blqn;

import android.content.Context;
import android.provider.Settings;

public class froz_2 {
    /** The device id: Settings.Secure ANDROID_ID. */
    public static String jhfj(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
