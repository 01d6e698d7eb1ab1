// Stand-in for the Cocos2d-x engine's Lua bridge (no Lua VM here; see README): each call is
// written to android.util.Log under the tag "Lua", so runs and tests see what the game's Lua gets.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    private static final String TAG = "Lua";

    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i(TAG, luaFunctionId + " " + value);
    }

    public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i(TAG, luaFunctionName + " " + value);
    }
}
