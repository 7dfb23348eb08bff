package blqn;

import android.content.Intent;

import org.norvanex.lib.LuaBridge;
import org.norvanex.lib.NorvanexEngine;

/** Hands the link that the app is opened with to Lua. */
public class agvf_2 {
    /** The id of the Lua function that takes links; -1 while there is none. */
    public static int agvf = -1;
    private static String pendingLink = null;

    /** Takes the intent's link: to Lua function agvf when there is one, else kept until there is. */
    public static void dlda(Intent intent) {
        String link = intent.getDataString();
        if (link == null) {
            return;
        }
        if (agvf == -1) {
            pendingLink = link;
        } else {
            sendLink(agvf, link);
        }
    }

    /** Makes callbackId the function that takes links, and hands it a kept link at once. */
    public static void gqpd(int callbackId) {
        agvf = callbackId;
        if (pendingLink != null) {
            sendLink(callbackId, pendingLink);
            pendingLink = null;
        }
    }

    /** Hands data, as a decimal string, to Lua function callbackId, then releases it. */
    public static void yful(final int callbackId, final int data) {
        NorvanexEngine.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                LuaBridge.callLuaFunctionWithString(callbackId, String.valueOf(data));
                LuaBridge.releaseLuaFunction(callbackId);
            }
        });
    }

    private static void sendLink(final int callbackId, final String link) {
        NorvanexEngine.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                LuaBridge.callLuaFunctionWithString(callbackId, link);
            }
        });
    }
}
