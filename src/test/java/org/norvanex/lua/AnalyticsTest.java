/*
 * Checks that the analytics methods Lua calls produce the expected SDK events, by reading what
 * Robolectric captured under each SDK's log tag. Each test starts a fresh activity, calls the
 * static bridge methods through LuaHost.onGLThread, and passes the log through events so that only
 * event and purchase lines are compared.
 */
package org.norvanex.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Analytics events handed to Firebase, Facebook and AppsFlyer. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = LuaHost.start(new Intent(Intent.ACTION_MAIN));
    }

    /**
     * Keeps only lines that start with event or purchase, so that other messages under the same
     * tag cannot shift the indexes the tests assert on.
     */
    private static List<String> events(String tag) {
        List<String> events = new ArrayList<>();
        for (String message : LuaHost.log(tag)) {
            if (message.startsWith("event ") || message.startsWith("purchase ")) {
                events.add(message);
            }
        }
        return events;
    }

    @Test
    public void firebaseEventTurnsJsonIntoABundle() throws Exception {
        // Covers each value type the conversion handles: a nested object, an int, a number too
        // large for int, a boolean, a double and a string.
        String json = "{\"shop\":{\"item\":\"sword\"},\"level\":7,\"coins\":12345678901,"
                + "\"first\":true,\"rate\":2.5,\"name\":\"gold\"}";

        assertTrue(LuaHost.onGLThread(() -> AppActivity.logFirebaseEvent("level_up", json)));
        // Malformed JSON makes the call return false and log nothing, which the single logged
        // event asserted below confirms.
        assertFalse(LuaHost.onGLThread(() -> AppActivity.logFirebaseEvent("broken", "{not json")));

        List<String> logged = events("FirebaseAnalytics");
        assertEquals(1, logged.size());
        assertTrue(logged.get(0).startsWith("event level_up Bundle["));
        // Converted again directly, because the logged line shows only the Bundle's text form and
        // not the types of its values.
        Bundle bundle = activity.jsonToBundle(new JSONObject(json));
        assertEquals("sword", bundle.getBundle("shop").getString("item"));
        assertEquals(7, bundle.get("level"));
        // 12345678901 is larger than Integer.MAX_VALUE (2147483647), so it must come out as a
        // Long, while 7 stays an Integer.
        assertEquals(12345678901L, bundle.get("coins"));
        assertEquals(true, bundle.get("first"));
        assertEquals(2.5, bundle.get("rate"));
        assertEquals("gold", bundle.get("name"));
    }

    @Test
    public void googleAnalyticsEvents() throws Exception {
        // The string codes pick the event: the assertions expect 1 to become a Google sign_up and
        // 2 a purchase.
        LuaHost.onGLThread(() -> AppActivity.pushGoogleAnalyticsEvent("1"));
        LuaHost.onGLThread(() -> AppActivity.pushGoogleAnalyticsEvent("2"));

        List<String> logged = events("FirebaseAnalytics");
        assertEquals("event sign_up Bundle[{method=Google}]", logged.get(0));
        assertTrue(logged.get(1).startsWith("event purchase "));
        assertTrue(logged.get(1).contains("currency=USD"));
        assertTrue(logged.get(1).contains("value=1.0"));
    }

    @Test
    public void facebookEvents() throws Exception {
        LuaHost.onGLThread(() -> AppActivity.pushFacebookEvent("1"));
        // Code 9 is expected to log through the logger's purchase line, with 1.0 USD and an empty
        // parameter Bundle, rather than as an event line.
        LuaHost.onGLThread(() -> AppActivity.pushFacebookEvent("9"));

        assertEquals(List.of("event fb_mobile_complete_registration Bundle[{fb_registration_method=Facebook}]",
                "purchase 1.0 USD Bundle[{}]"), events("FacebookLogger"));
    }

    @Test
    public void appsFlyerEvents() throws Exception {
        LuaHost.onGLThread(() -> AppActivity.pushAppsFlyerEvent("1"));
        LuaHost.onGLThread(() -> AppActivity.pushAppsFlyerEvent("2"));
        LuaHost.onGLThread(() -> AppActivity.pushAppsFlyerEvent("9"));
        // A custom event passes the fields of its JSON object through as the event's values.
        LuaHost.onGLThread(() -> AppActivity.pushAppsFlyerCustomEvent("level", "{\"score\":10,\"hero\":\"ann\"}"));

        List<String> logged = events("AppsFlyerLib");
        assertEquals("event af_complete_registration {af_registration_method=registration}", logged.get(0));
        assertEquals("event af_login {af_login=login}", logged.get(1));
        assertTrue(logged.get(2).startsWith("event af_purchase {"));
        assertTrue(logged.get(2).contains("af_revenue=1.0"));
        assertTrue(logged.get(2).contains("af_currency=USD"));
        assertTrue(logged.get(3).startsWith("event level {"));
        assertTrue(logged.get(3).contains("score=10"));
        assertTrue(logged.get(3).contains("hero=ann"));
        // Exactly four lines: each code and the custom event log one event and nothing more.
        assertEquals(4, logged.size());
    }
}
