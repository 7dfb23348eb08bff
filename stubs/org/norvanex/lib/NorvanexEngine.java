/*
 * Stand-in for the native engine's Java face (the renderer and Lua VM are a native library that is not part of this
 * project and is not rebuilt). runOnGLThread runs work in order on one thread of its own, with no Looper, as the
 * renderer's GL thread does.
 */
package org.norvanex.lib;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NorvanexEngine {
    private static final ExecutorService glThread = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "GLThread");
        thread.setDaemon(true);
        return thread;
    });

    public static void runOnGLThread(Runnable runnable) {
        glThread.execute(runnable);
    }
}
