/*
 * Exercises the device-facing bridge methods Lua calls, each run through LuaHost.onGLThread
 * against a Robolectric activity, and checks their effects through shadows: the clipboard,
 * ActivityManager memory info, broadcast intents, requested orientation, scheduled alarms and
 * killed processes. Where AppActivity caches a system service, a test resets the cache by
 * reflection, and the face-detection calls are judged by what they print to standard output.
 */
package org.norvanex.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Process;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowProcess;

/** Clipboard, device facts, gallery saving, screen orientation and restart. */
@RunWith(RobolectricTestRunner.class)
public class DeviceBridgeTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = LuaHost.start(new Intent(Intent.ACTION_MAIN));
    }

    @Test
    public void clipboardGivesBackWhatWasCopied() throws Exception {
        // With nothing copied yet, the method returns this fixed text rather than null or an empty
        // string.
        assertEquals("未复制内容", LuaHost.onGLThread(AppActivity::getClipboardText));

        LuaHost.onGLThread(() -> AppActivity.copyToClipboard("room 4711"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy may reach the clipboard only after the call returns, so the test polls up to
        // 100 times at 20 ms, about two seconds, before it reads.
        for (int i = 0; i < 100 && !clipboard.hasPrimaryClip(); i++) {
            Thread.sleep(20);
        }

        assertEquals("room 4711", LuaHost.onGLThread(AppActivity::getClipboardText));
    }

    @Test
    public void deviceFacts() throws Exception {
        // AppActivity keeps the first ActivityManager it gets; start from this test's one.
        Field cached = AppActivity.class.getDeclaredField("activityManager");
        cached.setAccessible(true);
        // A null receiver works because the field is static; clearing it makes the next call fetch
        // the ActivityManager that the shadow below sets up.
        cached.set(null, null);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // 300 MiB is 314572800 bytes, and the bridge must report 300, which means dividing by 1024
        // twice.
        memoryInfo.availMem = 300L * 1024 * 1024;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);

        assertEquals(Build.VERSION.SDK_INT, (int) LuaHost.onGLThread(AppActivity::getSdkVersion));
        assertEquals(Build.MODEL, LuaHost.onGLThread(AppActivity::getDeviceModel));
        assertEquals("org.norvanex.lua", LuaHost.onGLThread(AppActivity::getAppPackage));
        assertEquals(300, (int) LuaHost.onGLThread(AppActivity::getAvailableMemoryMb));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveImageToGallery() throws Exception {
        File image = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // The NATIVE graphics mode selected above lets Bitmap.compress write a real PNG file
            // that the save can then read.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertEquals("success", LuaHost.onGLThread(
                () -> AppActivity.saveImageToGallery(image.getPath(), "shot", "a shot")));
        // A successful save is expected to broadcast a media-scan intent for the Uri of the source
        // file, and to make it the first broadcast.
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(image), scan.getData());

        // A path with no file behind it must make the call answer fail instead of throwing.
        assertEquals("fail", LuaHost.onGLThread(
                () -> AppActivity.saveImageToGallery(image.getPath() + ".missing", "shot", "a shot")));
    }

    @Test
    public void screenOrientation() throws Exception {
        // The codes map as the assertions require: 1 to landscape, 2 to portrait, 3 to the user's
        // choice.
        LuaHost.onGLThread(() -> AppActivity.setScreenOrientation(1));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        LuaHost.onGLThread(() -> AppActivity.setScreenOrientation(2));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        LuaHost.onGLThread(() -> AppActivity.setScreenOrientation(3));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, activity.getRequestedOrientation());
    }

    @Test
    public void restartSchedulesTheLaunchIntentAndEndsTheProcess() throws Exception {
        // Clears kill records left by earlier tests, so that wasKilled below reflects only
        // restartApp.
        ShadowProcess.clearKilledProcesses();

        LuaHost.onGLThread(AppActivity::restartApp);

        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // restartApp must schedule an RTC alarm whose PendingIntent starts AppActivity with the
        // REBOOT extra set to reboot, and then kill its own process.
        assertEquals(AlarmManager.RTC, alarm.getType());
        ShadowPendingIntent restart = shadowOf(alarm.operation);
        assertTrue(restart.isActivityIntent());
        assertEquals(AppActivity.class.getName(), restart.getSavedIntent().getComponent().getClassName());
        assertEquals("reboot", restart.getSavedIntent().getStringExtra("REBOOT"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void faceDetectionSaysItIsNotImplemented() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured because these calls only print; the finally block restores
        // it even when a call throws.
        System.setOut(new PrintStream(printed, true));
        try {
            LuaHost.onGLThread(() -> AppActivity.registerFaceDetectLangText("smile", "Smile!"));
            LuaHost.onGLThread(() -> AppActivity.openFaceDetect("{}", 81));
            LuaHost.onGLThread(() -> AppActivity.setFaceDetectServer("face.example"));
        } finally {
            System.setOut(out);
        }

        // With a limit of -1, split keeps trailing empty parts, so the number of parts is one more
        // than the number of matches: three calls, three messages.
        assertEquals(3, printed.toString().split("not implemented on Android", -1).length - 1);
        assertTrue(LuaHost.lua().isEmpty());
    }
}
