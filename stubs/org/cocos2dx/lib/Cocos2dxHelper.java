// Stand-in for the Cocos2d-x engine's helper (not the engine; see README): keeps the bool settings
// the game's Lua reads back, and runs GL-thread work at once, as there is no GL thread here.
package org.cocos2dx.lib;

import java.util.HashMap;
import java.util.Map;

public class Cocos2dxHelper {
    private static final Map<String, Boolean> BOOLS = new HashMap<>();

    public static void setBoolForKey(String key, boolean value) {
        BOOLS.put(key, value);
    }

    public static boolean getBoolForKey(String key, boolean defaultValue) {
        Boolean value = BOOLS.get(key);
        return value == null ? defaultValue : value;
    }

    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
