/*
 * Routes the data string of incoming intents to a Lua function on the engine's GL thread.
 * handleIntent and setLinkCallback share linkCallbackId and pendingLink, and whichever of them
 * runs second delivers a held link, so a link that arrives before Lua has registered its function
 * is still delivered.
 */
package blqn;

import android.content.Intent;

import org.norvanex.lib.LuaBridge;
import org.norvanex.lib.NorvanexEngine;

/** Hands the link that the app is opened with to Lua. */
public class LinkHandler {
    /** The id of the Lua function that takes links; -1 while there is none. */
    public static int linkCallbackId = -1;
    /**
     * Only the newest undelivered link is held; a second link arriving before registration
     * overwrites the first.
     */
    private static String pendingLink = null;

    /** Takes the intent's link: to Lua function linkCallbackId when there is one, else kept until there is. */
    public static void handleIntent(Intent intent) {
        String link = intent.getDataString();
        // Intents without data, such as a plain launch, carry no link and change nothing.
        if (link == null) {
            return;
        }
        if (linkCallbackId == -1) {
            pendingLink = link;
        } else {
            sendLink(linkCallbackId, link);
        }
    }

    /** Makes callbackId the function that takes links, and hands it a kept link at once. */
    public static void setLinkCallback(int callbackId) {
        linkCallbackId = callbackId;
        if (pendingLink != null) {
            sendLink(callbackId, pendingLink);
            // Cleared after dispatch so that a later registration does not deliver the same link
            // again.
            pendingLink = null;
        }
    }

    /** Hands data, as a decimal string, to Lua function callbackId, then releases it. */
    public static void callLuaWithInt(final int callbackId, final int data) {
        NorvanexEngine.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                LuaBridge.callLuaFunctionWithString(callbackId, String.valueOf(data));
                LuaBridge.releaseLuaFunction(callbackId);
            }
        });
    }

    /**
     * Unlike callLuaWithInt, this keeps the function registered, because every later link goes to
     * the same callbackId.
     */
    private static void sendLink(final int callbackId, final String link) {
        NorvanexEngine.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                LuaBridge.callLuaFunctionWithString(callbackId, link);
            }
        });
    }
}
