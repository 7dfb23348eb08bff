/*
 * Checks the permission and image-picker bridge methods from Lua's side. The test answers
 * permission requests by calling onRequestPermissionsResult itself, and answers picks by calling
 * onActivityResult with request code 1, each followed by settle so the callbacks reach Lua. A pick
 * takes two callback ids: the first receives the Base64 image or null, the second the byte length,
 * and both are released whether or not the pick succeeds.
 */
package org.norvanex.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

/** Permissions asked for by Lua, and the image picker. */
@RunWith(RobolectricTestRunner.class)
public class PermissionPickerTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String IMAGES = Manifest.permission.READ_MEDIA_IMAGES;

    private AppActivity activity;

    @Before
    public void start() {
        activity = LuaHost.start(new Intent(Intent.ACTION_MAIN));
    }

    @Test
    public void requestPermissionAnswersSuccessOrFailed() throws Exception {
        assertFalse(LuaHost.onGLThread(() -> AppActivity.hasPermission(CAMERA)));

        LuaHost.onGLThread(() -> AppActivity.requestPermission(CAMERA, 41));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(AppActivity.permissionRequestCode, request.requestCode);
        // The later hasPermission assertion depends on this shadow grant; the result call below
        // delivers the answer to pending callback 41.
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        LuaHost.settle();
        assertTrue(LuaHost.onGLThread(() -> AppActivity.hasPermission(CAMERA)));

        LuaHost.onGLThread(() -> AppActivity.requestPermission(Manifest.permission.RECORD_AUDIO, 42));
        // The same request code also answers the second request, and a denied result becomes
        // failed.
        activity.onRequestPermissionsResult(AppActivity.permissionRequestCode,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        LuaHost.settle();

        // Each request gets exactly one answer followed by one release, in the order the requests
        // were made.
        assertEquals(List.of("call 41: success", "release 41", "call 42: failed", "release 42"), LuaHost.lua());
    }

    @Test
    public void pickedImageReachesLuaAsBase64AndLength() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(IMAGES);
        // The bytes need not form a real image; the assertion expects them back unchanged as
        // Base64.
        byte[] image = "not really a png".getBytes(StandardCharsets.UTF_8);
        File file = new File(activity.getCacheDir(), "picked.png");
        Files.write(file.toPath(), image);

        LuaHost.onGLThread(() -> AppActivity.pickImageFromGallery(51, 52));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        assertEquals("image/*", pick.getType());
        // The result is delivered under request code 1, with a file Uri pointing at the bytes
        // written above.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        LuaHost.settle();

        // Base64.DEFAULT breaks lines and ends with a newline, so the expected text is built with
        // the same flag rather than written out.
        assertEquals(List.of("call 51: " + Base64.encodeToString(image, Base64.DEFAULT), "release 51",
                "call 52: " + image.length, "release 52"), LuaHost.lua());
    }

    @Test
    public void pickWithNoRowOrNoDataColumnAnswersNull() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(IMAGES);
        // A content Uri under the media authority makes the pick go through a query, and the
        // providers registered below answer that query.
        Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        MatrixCursor noRow = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        MatrixCursor noColumn = new MatrixCursor(new String[]{"other"});
        noColumn.addRow(new Object[]{"x"});

        // An empty cursor and a cursor without the DATA column must both answer null to the first
        // callback and still close the cursor.
        for (MatrixCursor cursor : List.of(noRow, noColumn)) {
            // Each round registers a provider whose query returns that round's cursor.
            ShadowContentResolver.registerProviderInternal(picked.getAuthority(), new ContentProvider() {
                public boolean onCreate() { return true; }
                public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return cursor; }
                public String getType(Uri u) { return null; }
                public Uri insert(Uri u, ContentValues v) { return null; }
                public int delete(Uri u, String s, String[] a) { return 0; }
                public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
            });
            LuaHost.onGLThread(() -> AppActivity.pickImageFromGallery(57, 58));
            activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
            LuaHost.settle();
            assertTrue(cursor.isClosed());
        }

        // Two rounds of null answers, in which the length function gets no call, only a release.
        assertEquals(List.of("call 57: null", "release 57", "release 58",
                "call 57: null", "release 57", "release 58"), LuaHost.lua());
    }

    @Test
    public void cancelledPickAnswersNull() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(IMAGES);

        LuaHost.onGLThread(() -> AppActivity.pickImageFromGallery(53, 54));
        // A cancel with null data must not throw, and must answer null.
        activity.onActivityResult(1, Activity.RESULT_CANCELED, null);
        LuaHost.settle();

        assertEquals(List.of("call 53: null", "release 53", "release 54"), LuaHost.lua());
    }

    @Test
    public void deniedPickShowsTheDialogAndNoAnswersNull() throws Exception {
        LuaHost.onGLThread(() -> AppActivity.pickImageFromGallery(55, 56));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Without the images permission, the pick asks for it itself under request code 101.
        assertEquals(101, request.requestCode);

        activity.onRequestPermissionsResult(101, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial shows a dialog; after its negative button is pressed, the dialog is gone and
        // the null answer and the releases are expected.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        LuaHost.settle();

        assertFalse(dialog.isShowing());
        assertEquals(List.of("call 55: null", "release 55", "release 56"), LuaHost.lua());
    }
}
