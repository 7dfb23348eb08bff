/*
 * Launches AppActivity under Robolectric and checks what its start-up leaves behind. The first
 * test starts it through LuaHost.start with a VIEW intent carrying a link, checks the window
 * flags, the permission list and what LuaHost.log returns for each stub's log tag, then checks
 * that the link reaches Lua. The second test shows that start-up stops before any SDK when the
 * activity is not the task root.
 */
package org.norvanex.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The start: AppActivity launched as the launcher starts it. Run alone, it prints what the app logs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void printLog() {
        // Sends the Log output Robolectric captures to standard output, so a run shows what the
        // app and the stubs log.
        ShadowLog.stream = System.out;
        // These statics outlive one test in the same JVM, so each test starts from null and -1;
        // the second test's assertNull depends on this.
        AppActivity.instance = null;
        blqn.LinkHandler.linkCallbackId = -1;
    }

    @Test
    public void startsTheSdksAndHandsTheLaunchLinkOn() throws Exception {
        // The imei=device-42 assertion below passes only if start-up hands this ANDROID_ID to
        // AppsFlyerLib.setImeiData.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-42");
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("norvanex://invite/7"));

        AppActivity activity = LuaHost.start(launch);

        assertSame(activity, AppActivity.instance);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, activity.requiredPermissions);
        assertTrue(LuaHost.log("FacebookLogger").contains("activated org.norvanex.lua"));
        assertTrue(LuaHost.log("AppsFlyerLib").contains("init devKey=YOUR_APPSFLYER_DEV_KEY"));
        assertTrue(LuaHost.log("AppsFlyerLib").contains("imei=device-42"));
        assertTrue(LuaHost.log("AppsFlyerLib").contains("start org.norvanex.lua"));
        assertTrue(LuaHost.log("ShareTrace").contains("init org.norvanex.lua"));

        // The stubbed GL thread has no Looper, as with native code. The expected line follows
        // LuaBridge's format, "call <id>: <value>", so id 3 receives the launch link.
        LuaHost.onGLThread(() -> AppActivity.notifyNativeCallback(3));
        LuaHost.settle();
        assertEquals(List.of("call 3: norvanex://invite/7"), LuaHost.lua());
    }

    @Test
    public void stopsBeforeTheSdksWhenNotTaskRoot() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        // Set before setup so that onCreate already sees false.
        shadowOf(controller.get()).setIsTaskRoot(false);

        controller.setup();

        assertNull(AppActivity.instance);
        assertTrue(LuaHost.log("AppsFlyerLib").isEmpty());
        assertTrue(LuaHost.log("FacebookLogger").isEmpty());
        // The flag is still set, so it comes before the task-root check that stops start-up.
        assertNotEquals(0, controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
