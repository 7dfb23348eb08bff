/*
 * Checks both outcomes of fetchInstallReferrer as Lua sees them. With no referrer service on the
 * device, the answer is an unsupported state. When a Play Store package exposing the referrer
 * service is registered with Robolectric's package manager and bound to a binder, the service's
 * details come back as JSON. The second test parses the JSON that follows the call prefix in the
 * first message that reached Lua.
 */
package org.norvanex.lua;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** fetchInstallReferrer, with and without the Play Store's referrer service. */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = LuaHost.start(new Intent(Intent.ACTION_MAIN));
    }

    @Test
    public void unsupportedWithoutThePlayStore() throws Exception {
        LuaHost.onGLThread(() -> AppActivity.fetchInstallReferrer(71));
        // The answer arrives asynchronously, so settle lets the main looper and the GL thread
        // finish their work before the test reads what reached Lua.
        LuaHost.settle();

        // The callback receives exactly one call and is then released.
        assertEquals(List.of("call 71: {\"state\" : \"unsupported\"}", "release 71"), LuaHost.lua());
    }

    @Test
    public void successWithTheReferrerDetails() throws Exception {
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = service.getPackageName();
        playStore.setLongVersionCode(80837300);
        playStore.applicationInfo = new ApplicationInfo();
        playStore.applicationInfo.packageName = service.getPackageName();
        ServiceInfo serviceInfo = new ServiceInfo();
        serviceInfo.packageName = service.getPackageName();
        serviceInfo.name = service.getClassName();
        serviceInfo.applicationInfo = playStore.applicationInfo;
        shadowOf(activity.getPackageManager()).installPackage(playStore);
        shadowOf(activity.getPackageManager()).addOrUpdateService(serviceInfo);
        // The service is found by this action, and binding to this component returns the binder
        // registered below.
        shadowOf(activity.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(service,
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        // Answers every request with the same details; the test checks that they
                        // reach Lua under renamed keys.
                        Bundle details = new Bundle();
                        details.putString("install_referrer", "utm_source=friend");
                        details.putLong("referrer_click_timestamp_seconds", 1700000000L);
                        details.putLong("install_begin_timestamp_seconds", 1700000100L);
                        details.putBoolean("google_play_instant", true);
                        return details;
                    }
                });

        LuaHost.onGLThread(() -> AppActivity.fetchInstallReferrer(72));
        LuaHost.settle();

        String call = LuaHost.lua().get(0);
        // The JSON follows the fixed prefix and its key order is not asserted, so it is parsed
        // rather than compared as text.
        JSONObject answer = new JSONObject(call.substring("call 72: ".length()));
        assertEquals("success", answer.getString("state"));
        assertEquals("utm_source=friend", answer.getString("referrerUrl"));
        // The second counts from the service pass through unchanged as referrerClickTime and
        // appInstallTime.
        assertEquals(1700000000L, answer.getLong("referrerClickTime"));
        assertEquals(1700000100L, answer.getLong("appInstallTime"));
        assertEquals(true, answer.getBoolean("instantExperienceLaunched"));
    }
}
