package com.bririrex.sdk;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * Hands result strings to the game's Lua. GameSDKProxy answers from the UI thread, and Lua may
 * only be entered on the engine's GL thread.
 */
public class LuaHelper {

    public static void callLuaGlobalFunctionWithString(final String value, final String functionName) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(functionName, value);
            }
        });
    }

    public static void callLuaFunctionWithString(final String value, final int functionId) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(functionId, value);
            }
        });
    }
}
