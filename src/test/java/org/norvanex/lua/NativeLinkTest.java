/*
 * Checks how links and callback ids reach Lua from AppActivity through blqn.LinkHandler, and also
 * the device id and foo's permission request. Before each test, linkCallbackId, a static that
 * survives between tests, is reset to -1 so that links are held rather than sent; each link is
 * delivered by calling onNewIntent and then settling.
 */
package org.norvanex.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Links and native callbacks (blqn.LinkHandler), the device id, and foo(). */
@RunWith(RobolectricTestRunner.class)
public class NativeLinkTest {
    private AppActivity activity;

    @Before
    public void startWithoutALink() {
        blqn.LinkHandler.linkCallbackId = -1;
        activity = LuaHost.start(new Intent(Intent.ACTION_MAIN));
    }

    private void openLink(String link) throws Exception {
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        LuaHost.settle();
    }

    @Test
    public void linksReachTheLinkFunctionBeforeAndAfterItIsSet() throws Exception {
        openLink("norvanex://early");
        // No function is registered yet, so the link is held and nothing reaches Lua.
        assertTrue(LuaHost.lua().isEmpty());

        // Registering 8 delivers the held early link first, which is why the expected order is
        // early, then late.
        LuaHost.onGLThread(() -> AppActivity.notifyNativeCallback(8));
        LuaHost.settle();
        openLink("norvanex://late");
        // An intent without data adds no call, as the exact list below confirms.
        activity.onNewIntent(new Intent(Intent.ACTION_MAIN));
        LuaHost.settle();

        assertEquals(List.of("call 8: norvanex://early", "call 8: norvanex://late"), LuaHost.lua());
    }

    @Test
    public void noLinkReachesLuaAfterResetNativeState() throws Exception {
        LuaHost.onGLThread(() -> AppActivity.notifyNativeCallback(9));
        LuaHost.settle();
        // After the reset, a new link must not reach Lua even though 9 was registered before it.
        LuaHost.onGLThread(AppActivity::resetNativeState);

        openLink("norvanex://after-reset");

        assertTrue(LuaHost.lua().isEmpty());
    }

    @Test
    public void postNativeCallbackHandsTheNumberAndReleases() throws Exception {
        LuaHost.onGLThread(() -> AppActivity.postNativeCallback(12, 345));
        LuaHost.settle();

        // The number arrives as its decimal string, and the function is released after that one
        // call.
        assertEquals(List.of("call 12: 345", "release 12"), LuaHost.lua());
    }

    @Test
    public void deviceIdIsTheAndroidId() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3");

        assertEquals("a1b2c3", LuaHost.onGLThread(AppActivity::getAndroidDeviceId));
    }

    @Test
    public void fooCallsTheBridgeMethods() throws Exception {
        LuaHost.onGLThread(AppActivity::foo);
        LuaHost.settle();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(AppActivity.permissionRequestCode, request.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Besides asking for storage read permission, foo is expected to call function 0 with 1.
        assertTrue(LuaHost.lua().contains("call 0: 1"));
    }
}
