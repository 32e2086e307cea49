// Replacement for MMKV (served only with native Android libraries that can't load on the JVM):
// a key-value store kept in the SharedPreferences file of the same id, under the context given
// to initialize(). Like MMKV, it fails when used before initialize().
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static Context context;
    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    public static String initialize(Context context) {
        MMKV.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        return MMKV.context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV mmkvWithID(String id) {
        store(id);
        return new MMKV(id);
    }

    private static SharedPreferences store(String id) {
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return context.getSharedPreferences(id, Context.MODE_PRIVATE);
    }

    public boolean encode(String key, String value) {
        return store(id).edit().putString(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return store(id).edit().putLong(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return store(id).edit().putInt(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return store(id).edit().putBoolean(key, value).commit();
    }

    public String decodeString(String key, String defaultValue) {
        return store(id).getString(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return store(id).getLong(key, defaultValue);
    }

    public int decodeInt(String key) {
        return store(id).getInt(key, 0);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return store(id).getBoolean(key, defaultValue);
    }

    public void clearAll() {
        store(id).edit().clear().commit();
    }
}
