package com.bririrex.sdk;

/**
 * Builds a Lua table constructor, such as {code=0,msg="初始化成功"}, that the game's Lua turns back
 * into a table with loadstring("return " .. s)(). Keys keep the order in which they were added.
 */
public class LuaTable {
    private final StringBuilder fields = new StringBuilder();

    public void add(String key, int value) {
        append(key, String.valueOf(value));
    }

    public void add(String key, String value) {
        String escaped = value.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
        append(key, "\"" + escaped + "\"");
    }

    private void append(String key, String luaValue) {
        if (fields.length() > 0) {
            fields.append(',');
        }
        fields.append(key).append('=').append(luaValue);
    }

    @Override
    public String toString() {
        return "{" + fields + "}";
    }
}
