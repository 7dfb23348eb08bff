/*
 * Shared test helper. start builds an AppActivity through its lifecycle, onGLThread runs code on
 * the engine's GL thread and blocks until the result is ready, settle drains work that passes
 * between that thread and the main looper, and log and lua read the messages Robolectric captured
 * under a tag.
 */
package org.norvanex.lua;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.norvanex.lib.NorvanexEngine;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Plays Lua's part in tests: calls the bridge on the GL thread and reads what reached Lua or an SDK. */
final class LuaHost {
    private LuaHost() {
    }

    static AppActivity start(Intent intent) {
        // setup drives the activity through creation until it is resumed and visible, ready for
        // bridge calls.
        return Robolectric.buildActivity(AppActivity.class, intent).setup().get();
    }

    /** Runs a call on the GL thread, as Lua does, and returns its result. */
    static <T> T onGLThread(Callable<T> call) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        NorvanexEngine.runOnGLThread(() -> {
            try {
                result.complete(call.call());
            } catch (Throwable e) {
                // Catching Throwable means assertion errors and runtime failures inside the call
                // reach the test through get instead of ending on the GL thread.
                result.completeExceptionally(e);
            }
        });
        // The ten-second bound makes a call that never runs fail the test instead of hanging it.
        return result.get(10, TimeUnit.SECONDS);
    }

    static void onGLThread(Runnable call) throws Exception {
        onGLThread(() -> {
            call.run();
            return null;
        });
    }

    /** Lets the main thread and the GL thread hand work to each other until both are idle. */
    static void settle() throws Exception {
        // Ten rounds cover chains in which the main thread posts to the GL thread and back again;
        // the empty GL call blocks until the GL thread reaches it.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            onGLThread(() -> { });
        }
    }

    /** What was logged under the tag, one message each. */
    static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** What reached Lua: "call ID: VALUE" and "release ID". */
    static List<String> lua() {
        return log("LuaBridge");
    }
}
