/*
 * Hosts the Lua-driven engine screen and gives it static entry points for the clipboard, the
 * gallery, permissions, Google Play billing, install referrer, restart and several analytics SDKs.
 * Lua passes in integer callback ids. Results go back through callLuaWithString, which calls the
 * Lua function on the GL thread and then releases it, so each id is answered at most once. The
 * static fields carry state between calls: instance, the callback ids, billingClient and
 * pendingSku. instance must be set by onCreate before any static method runs. billingClient must
 * be created by queryPurchaseState before the other billing methods. A purchase runs
 * setPendingPurchase, then queryPurchases, then consumePurchase for items already owned, then
 * launchPurchaseFlow, and finally the froz purchase listener, which consumes the new item and
 * reports its token.
 */
package org.norvanex.lua;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.net.shoot.sharetracesdk.ShareTrace;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import iswk.agvf_2;
import iswk.ehug_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.norvanex.lib.NorvanexActivity;
import org.norvanex.lib.NorvanexEngine;
import org.norvanex.lib.LuaBridge;
import org.norvanex.lib.SharedLoader;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing ehug_2 lets the activity itself be the purchase-update listener. queryPurchaseState
 * registers it with setListener(instance), and its froz(BillingResult, List<Purchase>) method
 * receives every billing flow result.
 */
public class AppActivity extends NorvanexActivity implements ehug_2 {
    static {
        // Runs once when the class is first initialised, so it precedes onCreate and every static
        // bridge method.
        SharedLoader.load();
    }

    /**
     * Set only in onCreate, and only for an activity that is its task's root. Every static method
     * dereferences it, so none of them may be called before that point.
     */
    public static AppActivity instance = null;
    /**
     * Filled by pickImageFromGallery. On success the image result sends Base64 text to this id,
     * and on any failure it sends the string "null".
     */
    public static int successCallbackId;
    /**
     * On success this id receives the number of bytes read from the image file. On every failure
     * path it is released without being called.
     */
    public static int failureCallbackId;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whatever
     * thread the caller is on.
     */
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static AppEventsLogger facebookLogger;
    /**
     * Used only by requestPermission. onRequestPermissionsResult checks this code first so these
     * results never mix with the picker's codes 100 and 101.
     */
    public static int permissionRequestCode = 10086;
    public static int billingCallbackId;
    public static int iapCheckCallbackId;
    /**
     * -1 means no request is waiting. notifyPermissionResult resets it to -1 before replying, so a
     * second result for the same request is ignored.
     */
    public static int permissionCallbackId = -1;
    /**
     * A process-wide flag, so getClipboardText calls Looper.prepare at most once per process.
     */
    public static Boolean looperPrepared = false;
    /**
     * Holds the code set by setScreenOrientation: an argument of 1 stores 2, 2 stores 1 and 3
     * stores 3. It stays -1 until the first valid call.
     */
    public static int screenOrientation = -1;

    private FirebaseAnalytics mFirebaseAnalytics;
    public AlertDialog permissionDialog;
    public List<String> missingPermissions = new ArrayList<>();
    /**
     * onCreate replaces this array with READ_MEDIA_IMAGES on API 33 and above, and
     * launchImagePicker checks whichever array is current.
     */
    public String[] requiredPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Created once by queryPurchaseState. querySkuDetails and launchPurchaseFlow call methods on
     * it without a null check, so they depend on that first call.
     */
    private static BillingClient billingClient = null;
    /**
     * The product to buy once purchases already owned are consumed. consumePurchase and
     * queryPurchases relaunch it while it is non-null, and the purchase listener clears it.
     */
    public static String pendingSku = null;
    private static ActivityManager activityManager = null;

    /**
     * Read from the manifest meta-data entry AF_DEV_KEY in initAppsFlyer. It stays null if that
     * lookup fails.
     */
    private static String appsFlyerDevKey;

    /**
     * 获得剪贴板文本
     */

    public static String getClipboardText() { //获取剪贴板中的文字  
        // Prepares a looper on the calling thread the first time this runs, because Looper.prepare
        // throws when the thread already has one.
        if (!looperPrepared) {
            Looper.prepare();
            looperPrepared = true;
        }
        ClipboardManager clipboardManager = (ClipboardManager) instance.getSystemService(Context.CLIPBOARD_SERVICE);
        String resultString = null;
        // Only a plain-text primary clip is read, and only its first item. An empty clipboard, or
        // for example an image clip, falls through to the fixed placeholder text at the return.
        if (clipboardManager.hasPrimaryClip()) {
            ClipDescription clipDescription = clipboardManager.getPrimaryClipDescription();
            if ((clipDescription != null) && (clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {
                ClipData clipData = clipboardManager.getPrimaryClip();

                if (clipData != null) {
                    ClipData.Item item = clipData.getItemAt(0);
                    resultString = item.getText().toString();
                }
            }
        }
        return (resultString != null) ? resultString : "未复制内容";
    }

    /**
     * 获得SDK版本号码
     */

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Request code 100 only checks for and requests permissions and never opens the gallery. Code
     * 101 opens the gallery with result code 1, either here when already granted or later in
     * onRequestPermissionsResult after the user grants.
     */
    private void launchImagePicker(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0以上动态申请权限
            missingPermissions.clear();
            for (String permission : requiredPermissions) {
                if (ContextCompat.checkSelfPermission(instance, permission) !=
                        PackageManager.PERMISSION_GRANTED) {
                    missingPermissions.add(permission);
                }
            }
            // When any permission is missing, the whole requiredPermissions array is requested.
            // The answer arrives in onRequestPermissionsResult under the same code, 100 or 101.
            if (missingPermissions.size() > 0) {
                if (requestCode == 100) {
                    ActivityCompat.requestPermissions(instance, requiredPermissions, 100);
                    return;
                } else {
                    ActivityCompat.requestPermissions(instance, requiredPermissions, 101);
                    return;
                }

            } else {//已经同意授权
                if (requestCode == 100) {
                    return;
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    instance.startActivityForResult(intent, 1);
                }
            }
        } else {
            if (requestCode == 100) {
                return;
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                instance.startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Caches the service from the first context passed in, and later calls reuse it whatever
     * context they pass.
     */
    private static ActivityManager getActivityManager(Context context) {
        if (activityManager == null) {
            activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
        }
        return activityManager;
    }

    public static void registerFaceDetectLangText(String key, String text) {
        System.out.println("AppActivity:registerFaceDetectLangText not implemented on Android.");
    }

    /**
     * Always returns true. The actual outcome reaches Lua asynchronously through
     * notifyPermissionResult, which reads permissionCallbackId once the system dialog closes.
     */
    public static boolean requestPermission(String permission, int callbackId) {
        String[] permissions = {permission};
        ActivityCompat.requestPermissions(instance, permissions, permissionRequestCode);
        permissionCallbackId = callbackId;
        return true;
    }

    public static void foo() {
        // Calls each utility method once with placeholder arguments.
        getClipboardText();
        getSdkVersion();
        resetNativeState();
        copyToClipboard("");
        getAvailableMemoryMb();
        restartApp();
        pickImageFromGallery(0, 0);
        saveImageToGallery("", "", "");
        setScreenOrientation(0);
        requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 0);
        queryPurchaseState("", 0);
        querySkuDetails("", 0);
        launchPurchaseFlow("");
        getAppPackage();
        pushFacebookEvent("");
        openFaceDetect("", 0);
        notifyNativeCallback(0);
        setFaceDetectServer("");
        registerFaceDetectLangText("", "");
        pushAppsFlyerEvent("");
        logFirebaseEvent("", "");
        hasPermission("");
        getAndroidDeviceId();
        postNativeCallback(0, 0);
        fetchInstallReferrer(0);
        getDeviceModel();
        pushAppsFlyerCustomEvent("", "");
        setPendingPurchase("", 0);
        pushGoogleAnalyticsEvent("");
    }

    /**
     * Connects only once per process. If a client already exists, the new callback is released
     * without being called, so Lua receives no answer on repeat calls.
     */
    public static void queryPurchaseState(final String sku, final int callbackId) {
        iapCheckCallbackId = callbackId;
        if (billingClient != null) {
            releaseLuaCallback(callbackId);
            return;
        }
        // Registers the activity as purchase listener, so launchBillingFlow results come back
        // through froz at 720.
        billingClient = BillingClient.newBuilder(instance).setListener(instance).dpnf().build();
        billingClient.startConnection(new iswk.froz_2() {
            @Override
            public void dpnf(@NonNull BillingResult billingResult) {
                // A setup response code of 0 (OK) reports "true" and any other code reports
                // "false". A later disconnect reports "false" to the same stored id.
                if (billingResult.getResponseCode() == 0) {
                    callLuaWithString(iapCheckCallbackId, "true");
                } else {
                    callLuaWithString(iapCheckCallbackId, "false");
                }
            }

            @Override
            public void froz() {
                callLuaWithString(iapCheckCallbackId, "false");
            }
        });
    }

    /**
     * Any argument other than 1, 2 or 3 is ignored and changes neither the requested orientation
     * nor screenOrientation.
     */
    public static void setScreenOrientation(int orientation) {
        Log.i("setOrientation", "调用成功：------------>" + String.valueOf(orientation));
        if (orientation == 1) {
            instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            screenOrientation = 2;
        } else if (orientation == 2) {
            instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            screenOrientation = 1;
        } else if (orientation == 3) {
            instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            screenOrientation = 3;
        }
    }


    /**
     * Frees a Lua callback without calling it. It goes through runOnGLThread like every other
     * LuaBridge call in this class.
     */
    protected static void releaseLuaCallback(final int callbackId) {
        NorvanexEngine.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                LuaBridge.releaseLuaFunction(callbackId);
            }
        });
    }

    /**
     * The sku argument is not used. The query always covers the two fixed product ids, and Lua
     * receives only whether the query succeeded, "true" or "false", never the details list.
     */
    public static void querySkuDetails(String sku, final int callbackId) {
        List<String> skuList = new ArrayList<>();
        skuList.add("premium_upgrade");
        skuList.add("gas");
        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();


        skuDetailsParamsBuilder.setSkusList(skuList)
                .setType("inapp");

        billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), new iswk.bolw_2() {
            @Override
            public void froz(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // A null client at callback time ends the call with no reply to Lua.
                if (billingClient == null) {
                    return;
                }

                if (billingResult == null) {
                    callLuaWithString(callbackId, "false");
                    return;
                }


                switch (billingResult.getResponseCode()) {
                    case 0:
                        callLuaWithString(callbackId, "true");
                        break;
                    default:
                        callLuaWithString(callbackId, "false");
                        break;
                }
            }
        });
    }


    /**
     * Queries details for the requested sku plus "gas", then starts the billing flow only for the
     * entry whose froz() equals sku. The outcome reaches billingCallbackId through the purchase
     * listener at 720.
     */
    public static void launchPurchaseFlow(final String sku) {
        List<String> skuList = new ArrayList<> ();
        skuList.add(sku);
        skuList.add("gas");


        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();

        skuDetailsParamsBuilder.setSkusList(skuList)
                .setType("inapp");


        billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(),
                new iswk.bolw_2() {
                    @Override
                    public void froz(@NonNull BillingResult billingResult,
                            List<SkuDetails> skuDetailsList) {
                        // A failed query or an empty list sends "2" to billingCallbackId. A
                        // successful list with no matching entry sends nothing.
                        if (billingResult.getResponseCode() == 0
                                && skuDetailsList != null &&
                                skuDetailsList.size() != 0) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                String data = skuDetails.froz();

                                if (sku.equals(data)) {
                                    BillingFlowParams
                                            billingFlowParams =
                                            BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetails)
                                            .build();
                                    billingClient.launchBillingFlow(instance, billingFlowParams);
                                }
                            }
                        } else {
                            callLuaWithString(billingCallbackId, "2");
                        }
                    }
                });
    }

    public static void resetNativeState() {
        blqn.LinkHandler.linkCallbackId = -1;
    }

    public static void openFaceDetect(String params, int callbackId) {
        System.out.println("AppActivity:openFaceDetect not implemented on Android.");
    }

    /**
     * Sets the clipboard from a short-lived worker thread that has its own looper, instead of on
     * the caller's thread.
     */
    public static void copyToClipboard(final String copyText) {
        Runnable runnable = new Runnable() {
            public void run() {
                try {
                    ClipboardManager cmb =
                            (ClipboardManager) NorvanexActivity.getContext().getSystemService(CLIPBOARD_SERVICE);
                    ClipData data = ClipData.newPlainText("Copied Text", copyText);
                    if (cmb != null) {
                        cmb.setPrimaryClip(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Thread thread = new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Handler handler = new Handler();
                handler.post(runnable);
                // quitSafely still runs messages that are already due, so the loop that starts
                // next executes the posted runnable, then returns and the thread ends.
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        };
        thread.start();
    }

    /**
     * Converts bytes to whole mebibytes by two divisions: 3221225472 bytes becomes 3072. Any
     * exception leaves 0, so the method returns 0 instead of failing.
     */
    public static int getAvailableMemoryMb() {
        long memAvailMb = 0;
        try {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager am = AppActivity.getActivityManager(AppActivity.instance);
            am.getMemoryInfo(mi);
            memAvailMb = mi.availMem;
        } catch (Exception e) {
        }

        return (int) (memAvailMb / 1024 / 1024);
    }

    /**
     * The function is called with the string and then released in the same GL-thread task, so each
     * callback id can deliver one value.
     */
    protected static void callLuaWithString(final int callbackId, final String value) {
        NorvanexEngine.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                LuaBridge.callLuaFunctionWithString(callbackId, value);
                LuaBridge.releaseLuaFunction(callbackId);
            }
        });
    }

    /**
     * Returns false if the JSON fails to parse or the log call throws, including before onCreate
     * has created mFirebaseAnalytics. For example, {"level":3} becomes a Bundle with the int 3
     * under "level".
     */
    public static boolean logFirebaseEvent(String eventName, String eventJSON) {
        System.out.println("firebase_eventJSON :" + eventName + "," + eventJSON);
        try {
            JSONObject jsonObject = new JSONObject(eventJSON);
            Bundle bundle = instance.jsonToBundle(jsonObject);
            instance.mFirebaseAnalytics.logEvent(eventName, bundle);
        } catch (Exception e) {
            Log.i("FireBase", e.toString());
            Log.i("FireBase", e.getMessage());
            Log.i("FireBase", "firebase_eventJSON: failed.");
            return false;
        }
        return true;
    }

    /**
     * Schedules the launch intent 500 ms ahead on the wall clock, then kills the current process,
     * so the alarm brings the app back. If the package has no launch intent, nothing happens.
     */
    public static void restartApp() {

        Intent intent = instance.getPackageManager().getLaunchIntentForPackage(instance.getPackageName());
        if (null != intent) {
            intent.putExtra("REBOOT", "reboot");
            // FLAG_ONE_SHOT lets the pending intent fire once, and the REBOOT extra marks the
            // relaunch for whatever reads the start intent.
            PendingIntent restartIntent = PendingIntent.getActivity(instance.getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            // 退出程序
            AlarmManager mgr = (AlarmManager) instance.getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, restartIntent); // 重启应用，得使用PendingIntent

            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Returns "fail" when the path does not exist or insertImage throws FileNotFoundException.
     * After inserting into MediaStore it also broadcasts a media scan for the original file.
     */
    public static String saveImageToGallery(String file, String name, String decription) {
        File photoFile = new File(file);
        if (!photoFile.exists()) {
            return "fail";
        }

        try {
            MediaStore.Images.Media.insertImage(
                    NorvanexActivity.getContext().getContentResolver(),
                    file,
                    name,
                    decription
            );

            Uri uri = Uri.fromFile(photoFile);
            NorvanexActivity.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return "success";
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "fail";

        }

    }

    public static String getAppPackage() {
        return instance.getPackageName();
    }

    // Not getDeviceId(): from API 34 on, that name is Context.getDeviceId(), which a static method cannot hide.
    public static String getAndroidDeviceId() {
        return blqn.DeviceInfo.getAndroidId(instance);
    }

    /**
     * The callback id and sku are stored before queryPurchases runs. If the client is missing or
     * not ready, queryPurchases does nothing and Lua gets no reply.
     */
    public static void setPendingPurchase(final String sku, final int callbackId) {
        billingCallbackId = callbackId;
        pendingSku = sku;
        queryPurchases();
    }

    /**
     * "1" logs a completed registration. Every other value, including an empty string, logs a
     * fixed purchase of 1.0 USD.
     */
    public static void pushFacebookEvent(String eventSign) {
        System.out.println("--------PushFacebookEvent---------");
        if (eventSign.equals("1")) {
            //创建角色
            System.out.println("--------PushFacebookEvent EVENT_NAME_COMPLETED_REGISTRATION---------");
            Bundle params = new Bundle();
            params.putString("fb_registration_method", "Facebook");
            facebookLogger.logEvent("fb_mobile_complete_registration", params);
        } else {
            Bundle params = new Bundle();
            System.out.println("--------PushFacebookEvent BigDecimal---------");
            facebookLogger.logPurchase(new BigDecimal("1.0"), Currency.getInstance("USD"), params);
        }

    }

    /**
     * The ids are stored after launchImagePicker returns. Both the permission dialog and the
     * gallery answer asynchronously, so they are in place before any result handler reads them.
     */
    public static void pickImageFromGallery(int successId, int failureId) {//相册调用
        instance.launchImagePicker(101);
        successCallbackId = successId;
        failureCallbackId = failureId;
    }

    /**
     * The dialog is built once and reused. Yes opens this app's settings page and finishes the
     * activity. No and Back both send "null" to the success id and release the failure id.
     */
    private void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new AlertDialog.Builder(instance)
                    .setMessage("Permission disabled, please grant manually")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissPermissionDialog();
                            Uri packageURI = Uri.parse("package:" + instance.getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            instance.startActivity(intent);
                            instance.finish();
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissPermissionDialog();
                            callLuaWithString(successCallbackId, "null");
                            releaseLuaCallback(failureCallbackId);

                        }
                    })
                    .setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                // Back produces both a key-down and a key-up event. The first
                                // dismisses the dialog, so the isShowing check stops the second
                                // from replying to Lua again.
                                if (permissionDialog.isShowing()) {
                                    permissionDialog.dismiss();
                                    callLuaWithString(successCallbackId, "null");
                                    releaseLuaCallback(failureCallbackId);
                                }
                            }
                            return false;
                        }
                    })
                    .create();
            // With outside taps disabled, only the two buttons or Back can close the dialog, and
            // each of them replies to Lua.
            permissionDialog.setCanceledOnTouchOutside(false);
        }
        permissionDialog.show();
    }

    private void dismissPermissionDialog() {
        permissionDialog.cancel();
    }

    /**
     * Hands the id to LinkHandler on the UI thread through mainHandler.
     */
    public static void notifyNativeCallback(int callbackId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                blqn.LinkHandler.setLinkCallback(callbackId);
            }
        });
    }

    public static void setFaceDetectServer(String server) {
        System.out.println("AppActivity:setFaceDetectServer not implemented on Android.");
    }

    /**
     * Works only when the client exists and is ready. A successful consume relaunches pendingSku
     * if one is set, so an already owned product is consumed and then bought again.
     */
    private static void consumePurchase(String token) {
        if (billingClient != null && billingClient.isReady()) {

            // Builds the consume parameters for this purchase token through the iswk.dpnf_2
            // builder chain.
            iswk.dpnf_2 consumeParams =
                    iswk.dpnf_2
                            .dpnf()
                            .dpnf(token)
                            .froz();

            agvf_2 listener = new agvf_2() {
                @Override
                public void froz(BillingResult billingResult, @NonNull String purchaseToken) {
                    if (billingResult.getResponseCode() == 0) {
                        if (pendingSku == null) return;
                        launchPurchaseFlow(pendingSku);
                    }
                }
            };


            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Replies with a JSON string whose "state" field is success, remote, json, unsupported,
     * unavailable or disconnected. Any other setup code ends the connection without a reply.
     */
    public static void fetchInstallReferrer(final int callbackId) {
        final InstallReferrerClient referrerClient = InstallReferrerClient
                .newBuilder(NorvanexActivity.getContext())
                .build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established.
                        ReferrerDetails response = null;
                        try {
                            response = referrerClient.getInstallReferrer();
                        } catch (RemoteException e) {
                            AppActivity.callLuaWithString(callbackId, "{\"state\" : \"remote\"}");
                            return;
                        }
                        String referrerUrl = response.getInstallReferrer();
                        long referrerClickTime = response.getReferrerClickTimestampSeconds();
                        long appInstallTime = response.getInstallBeginTimestampSeconds();
                        boolean instantExperienceLaunched = response.getGooglePlayInstantParam();
                        JSONObject retJSON = new JSONObject();
                        try {
                            retJSON.put("state", "success");
                            retJSON.put("referrerUrl", referrerUrl);
                            retJSON.put("referrerClickTime", referrerClickTime);
                            retJSON.put("appInstallTime", appInstallTime);
                            retJSON.put("instantExperienceLaunched", instantExperienceLaunched);
                            // toString(4) indents the JSON by four spaces. On success the Lua side
                            // gets the referrer URL, both timestamps in seconds and the
                            // instant-app flag.
                            AppActivity.callLuaWithString(callbackId,  retJSON.toString(4));
                        } catch (JSONException e) {
                            AppActivity.callLuaWithString(callbackId, "{\"state\" : \"json\"}");
                            return;
                        }

                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        AppActivity.callLuaWithString(callbackId, "{\"state\" : \"unsupported\"}");
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        AppActivity.callLuaWithString(callbackId, "{\"state\" : \"unavailable\"}");
                        break; // no connection established
                }
                referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                AppActivity.callLuaWithString(callbackId, "{\"state\" : \"disconnected\"}");
            }
        });
    }

    /**
     * "1" logs registration, "2" logs login, and any other value logs a fixed purchase of 1.0 USD.
     */
    public static void pushAppsFlyerEvent(String eventSign) {
        System.out.println("--------PushAppsFlyerEvent---------:" + eventSign);

        if (eventSign.equals("1")) {
            System.out.println("--------PushAppsFlyerEvent COMPLETE_REGISTRATION---------");
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("af_registration_method", "registration");
            AppsFlyerLib.getInstance().logEvent(instance, "af_complete_registration", eventValue);

        } else if (eventSign.equals("2")) {
            System.out.println("--------PushAppsFlyerEvent LOGIN---------");

            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("af_login", "login");
            AppsFlyerLib.getInstance().logEvent(instance, "af_login", eventValue);
        } else {
            System.out.println("--------PushAppsFlyerEvent PURCHASE---------");

            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("af_revenue", 1.0);
            eventValue.put("af_content_type", "Shirt");
            eventValue.put("af_content_id", "1");
            eventValue.put("af_currency", "USD");
            AppsFlyerLib.getInstance().logEvent(instance, "af_purchase", eventValue);
        }
    }

    /**
     * Runs LinkHandler.callLuaWithInt on the UI thread with both values.
     */
    public static void postNativeCallback(int callbackId, int data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                blqn.LinkHandler.callLuaWithInt(callbackId, data);
            }
        });
    }

    /**
     * Reads the dev key from application meta-data. If there is no meta-data bundle, the exception
     * is caught and init runs with a null key.
     */
    private void initAppsFlyer() {
        /*获取AppsFlyerDevKey*/
        try {
            ApplicationInfo app = instance.getPackageManager().getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            appsFlyerDevKey = bundle.getString("AF_DEV_KEY", null);
            System.out.println("AF_DEV_KEY: " + (appsFlyerDevKey != null ? "set" : "missing"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet())
                    System.out.println("attribute: " + attrName + " = " + conversionData.get(attrName));
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                System.out.println("error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                for (String attrName : conversionData.keySet())
                    System.out.println("attribute: " + attrName + " = " + conversionData.get(attrName));
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                System.out.println("error onAttributionFailure : " + errorMessage);
            }
        };
        // The SDK is initialised with the key and listener before start, and the Android ID
        // collection flags are set in between.
        AppsFlyerLib.getInstance().init(appsFlyerDevKey, conversionListener, instance.getApplicationContext());
        AppsFlyerLib.getInstance().setCollectAndroidID(false);
        AppsFlyerLib.getInstance().setCollectOaid(false);
        AppsFlyerLib.getInstance().setDebugLog(true);

        // The value from getAndroidDeviceId is logged and passed to setImeiData before start.
        String deviceId = getAndroidDeviceId();
        System.out.println("deviceId: " + deviceId);

        AppsFlyerLib.getInstance().setImeiData(deviceId);
        AppsFlyerLib.getInstance().start(instance);
    }

    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(NorvanexActivity.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Response code 0 sends each purchase token to billingCallbackId after starting its consume.
     * Code 1 sends "1", code 7 consumes owned items and relaunches, and every other code sends
     * "2".
     */
    @Override
    public void froz(@NonNull BillingResult billingResult,
                                   List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();


        switch (responseCode) {
            case 0: {// 成功
                if (purchases == null || purchases.size() == 0) {
                    callLuaWithString(billingCallbackId, "2");
                } else {
                    for (Purchase purchase : purchases) {
                        // Clearing pendingSku before the consume stops consumePurchase's success
                        // handler from starting the same purchase again.
                        pendingSku = null;
                        String token = purchase.dpnf();
                        consumePurchase(token);
                        callLuaWithString(billingCallbackId, token);
                    }

                }
                break;
            }
            case 1:// 用户取消
                callLuaWithString(billingCallbackId, "1");
                break;
            case 7:// 已拥有该商品，先消耗再购买
                // Returns early so pendingSku survives: queryPurchases consumes the owned item,
                // then consumePurchase relaunches the flow for that sku.
                queryPurchases();
                return;
            default:
                callLuaWithString(billingCallbackId, "2");
        }
        // Reached by codes 0, 1 and the default branch, so none of them leaves a pending relaunch
        // behind.
        pendingSku = null;

    }

    /**
     * Lists owned in-app purchases. With none owned, it launches pendingSku if set, otherwise it
     * sends "2". With some owned, it consumes each one, and any relaunch waits until a consume
     * succeeds.
     */
    private static void queryPurchases() {

        if (billingClient != null && billingClient.isReady()) {

            billingClient.queryPurchasesAsync("inapp", new iswk.jhfj_2() {
                @Override
                public void froz(@NonNull BillingResult billingResult,
                                                     @NonNull List<Purchase> purchases) {
                    if (billingResult.getResponseCode() == 0) {
                        if (purchases.size() == 0) {
                            if (pendingSku != null) {
                                launchPurchaseFlow(pendingSku);
                            } else {
                                callLuaWithString(billingCallbackId, "2");

                            }
                        } else {
                            for (int i = 0; i < purchases.size(); i ++) {
                                Purchase purchase = purchases.get(i);
                                String data =  purchase.dpnf();
                                consumePurchase(data);
                            }
                        }

                    }

                }
            });
        }
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Copies each top-level JSON value into the event map unchanged, so nested objects stay as
     * JSONObject values. Parse errors are logged and the event is not sent.
     */
    public static void pushAppsFlyerCustomEvent(String eventName, String eventJSON) {
        try {
            JSONObject jsonObject = new JSONObject(eventJSON);
            Iterator<String> keys = jsonObject.keys();
            Map<String, Object> eventValue = new HashMap<String, Object>();
            while (keys.hasNext()) {
                String currentKey = keys.next();
                eventValue.put(currentKey, jsonObject.get(currentKey));
            }
            AppsFlyerLib.getInstance().logEvent(instance, eventName, eventValue);
        } catch (Exception e) {
            Log.i("AppsFlyer", e.toString());
            Log.i("AppsFlyer", e.getMessage());
            Log.i("AppsFlyer", "PushAppsFlyerCustomEvent: failed.");
            return;
        }
    }

    /**
     * Maps values by their runtime class. Nested objects become nested Bundles, numbers and
     * booleans keep their type, and anything else is stored as its class name. For example,
     * {"a":1,"b":"x","c":[1]} gives int a=1, string b="x" and string c="JSONArray".
     */
    Bundle jsonToBundle(JSONObject jsonObject) {
        Bundle bundle = new Bundle();

        try {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object data = jsonObject.get(key);
                String value;
                switch (data.getClass().getSimpleName()) {
                    case "JSONObject":
                        JSONObject json = (JSONObject) data;
                        bundle.putBundle(key, jsonToBundle(json));
                        // continue skips the putString at 845, which only the String and default
                        // cases reach.
                        continue;
                    case "Integer":
                        bundle.putInt(key, (int) data);
                        continue;
                    case "Long":
                        bundle.putLong(key, (long) data);
                        continue;
                    case "Boolean":
                        bundle.putBoolean(key, (boolean) data);
                        continue;
                    case "Float":
                        bundle.putFloat(key, (float) data);
                        continue;
                    case "Double":
                        bundle.putDouble(key, (double) data);
                        continue;
                    case "String":
                        value = (String) data;
                        break;

                    default:
                        // 其他类型只记录类型名
                        value = data.getClass().getSimpleName();
                        break;
                }
                bundle.putString(key, value);

            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return bundle;
    }

    /**
     * Only "1" (sign-up) and "2" (a fixed 1.0 USD purchase) are logged, and any other value is
     * ignored.
     */
    public static void pushGoogleAnalyticsEvent(String eventSign) {
        System.out.println("PushGoogleAnalyticsEvent :" + eventSign);
        if (eventSign.equals("1")) {
            System.out.println("--------PushGoogleAnalyticsEvent SIGN_UP---------");
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.METHOD, "Google");
            instance.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, params);
        } else if (eventSign.equals("2")) {
            Bundle params = new Bundle();
            System.out.println("--------PushGoogleAnalyticsEvent PURCHASE---------");
            params.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
            params.putDouble(FirebaseAnalytics.Param.VALUE, 1.0);

            instance.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, params);
        }
    }

    /**
     * Handles only result code 1 from the gallery picker. Every failure sends "null" to the
     * success id and releases the failure id. Success sends Base64 text and a byte count.
     */
    @SuppressLint({"Range"})
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {//相册回调处理
            System.out.println("相册回调处理requestCode: " + requestCode);
            System.out.println("相册回调处理resultCode: " + resultCode);
            if (resultCode == RESULT_CANCELED || data == null) {
                //如果用户没有选择图片,则回调为空。
                callLuaWithString(successCallbackId, "null");
                releaseLuaCallback(failureCallbackId);
                return;
            }
            Uri uri = data.getData();
            if (uri != null) {
                System.out.println("相册回调处理uri != null");
                String img_path;
                // A URI with an authority is resolved through the content resolver's DATA column.
                // A URI without one is treated as a direct file path.
                if (!TextUtils.isEmpty(uri.getAuthority())) {
                    // 当文件来自Android多媒体库中
                    Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    if (cursor == null) {
                        System.out.println("相册回调处理cursor == null");
                        callLuaWithString(successCallbackId, "null");
                        releaseLuaCallback(failureCallbackId);
                        return;
                    }
                    // getColumnIndex returns -1 when the column is missing, and moveToFirst is
                    // false on an empty cursor. Either case gives a null path and the "null"
                    // reply.
                    int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // 从游标中获取真实文件路径
                    img_path = cursor.moveToFirst() && dataColumn >= 0 ? cursor.getString(dataColumn) : null;
                    // 释放游标
                    cursor.close();
                } else {
                    // 当文件直接来自系统相册
                    img_path = uri.getPath();
                }
                FileInputStream in = null;
                try {
                    if (img_path != null) {

                        //---转为字节数组。
                        File	imageFile	= new File(img_path);
                        in = new FileInputStream(imageFile);
                        // The buffer is sized from available(), and len is then replaced by the
                        // count read returns. For a 1000-byte file read in full, the failure id
                        // receives "1000".
                        int len = in.available();
                        byte[] data_image = new byte[len];
                        len = in.read(data_image);
                        //---回调。
                        String base64 = Base64.encodeToString(data_image, Base64.DEFAULT);
                        System.out.println("相册回调处理len:" + Integer.toString(len));
                        callLuaWithString(successCallbackId, base64);
                        callLuaWithString(failureCallbackId, Integer.toString(len));
                    } else {
                        System.out.println("相册回调处理img_path == null");
                        callLuaWithString(successCallbackId, "null");
                        releaseLuaCallback(failureCallbackId);
                    }
                } catch (FileNotFoundException e) {
                    System.out.println("相册回调处理in.read(data_image);catch (FileNotFoundException e)");
                    e.printStackTrace();
                    callLuaWithString(successCallbackId, "null");
                    releaseLuaCallback(failureCallbackId);
                } catch (IOException e) {
                    System.out.println("相册回调处理in.read(data_image); catch (IOException e");
                    e.printStackTrace();
                    callLuaWithString(successCallbackId, "null");
                    releaseLuaCallback(failureCallbackId);
                }finally {
                    if (in!= null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            System.out.println("相册回调处理in== null");
                            e.printStackTrace();
                        }
                    }
                    
                }
            } else {
                System.out.println("相册回调处理uri == null");
                callLuaWithString(successCallbackId, "null");
                releaseLuaCallback(failureCallbackId);
            }
        }

    }

    /**
     * setEnableVirtualButton is called before super.onCreate. The permission array swap runs for
     * every instance, and SDK setup runs only for the task root.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//防止休眠
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requiredPermissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }

        // 只有任务根实例才初始化各SDK
        if (!isTaskRoot()) {
            return;
        }

        instance = this;


        AppEventsLogger.activateApp(this.getApplication());
        facebookLogger = AppEventsLogger.newLogger(instance);
        initAppsFlyer();
        ShareTrace.init(this.getApplication());


        blqn.LinkHandler.handleIntent(this.getIntent());

        // Firebase is initialised last, so logFirebaseEvent and pushGoogleAnalyticsEvent fail if
        // called before this line.
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

    }

    /**
     * Later intents delivered to this running activity reach LinkHandler the same way as the first
     * one in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        blqn.LinkHandler.handleIntent(intent);
    }

    /**
     * Results for requestPermission's code go to notifyPermissionResult. Code 100 only logs. Code
     * 101 opens the gallery when everything is granted, or shows the settings dialog when anything
     * is denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == permissionRequestCode) {
            notifyPermissionResult(permissions, grantResults);
            return;
        }

        boolean hasPermissionDismiss = false;
        if (requestCode == 100) {
            System.out.println("==========onRequestPermissionsResult-100===============");
            //判断是否有权限被拒绝
            if (grantResults.length > 0) {
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        hasPermissionDismiss = true;
                    }
                }
            }
            System.out.println("==========hasPermissionDismiss===============" + hasPermissionDismiss);
            if (hasPermissionDismiss) {//如果有没有被允许的权限
                System.out.println("==========hasPermissionDismiss有权限没有通过===============");
            } else {
                //如果都允许了
                System.out.println("==========//全部权限通过，可以进行下一步操作。。。===============");
            }
        } else if (requestCode == 101) {
            System.out.println("==========onRequestPermissionsResult===============");
            //判断是否有权限被拒绝
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                }
            }
            if (hasPermissionDismiss) {//如果有没有被允许的权限

                System.out.println("相册回调处理hasPermissionDismiss有权限没有通过");
                //提醒用户去系统设置中打开权限
                showPermissionDialog();//显示权限设置对话框
            } else {
                //如果都允许了
                System.out.println("==========//全部权限通过，可以进行下一步操作。。。===============");
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                instance.startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Only the first permission's result decides between "success" and "failed". The id is cleared
     * before posting, so a repeated result cannot answer the same Lua callback twice.
     */
    public void notifyPermissionResult(@NonNull String[] permissions, @NonNull int[] results) {

        if (permissionCallbackId == -1) {
            return;
        }
        final int callbackId = permissionCallbackId;
        permissionCallbackId = -1;
        NorvanexEngine.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                    callLuaWithString(callbackId, "success");
                } else {
                    callLuaWithString(callbackId, "failed");

                }
            }
        });

    }

}
