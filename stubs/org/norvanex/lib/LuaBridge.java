/*
 * Stand-in for the engine's Lua bridge (the Lua VM is native and not part of this project). It logs, tag "LuaBridge",
 * each value handed to a Lua function id and each release, so that tests and runs can read what Lua would get.
 */
package org.norvanex.lib;

import android.util.Log;

public class LuaBridge {
    private static final String TAG = "LuaBridge";

    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i(TAG, "call " + luaFunctionId + ": " + value);
    }

    public static void releaseLuaFunction(int luaFunctionId) {
        Log.i(TAG, "release " + luaFunctionId);
    }
}
