/*
 * Static wrapper over one private SharedPreferences file; init must run before get, put or remove.
 */
package com.zenvitec.buzzscreen.bridge;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The string values behind DataProvider, in one preferences file named at init.
 */
class PreferenceStore {

    /**
     * Null until init runs, so the other methods throw NullPointerException if called before it.
     */
    private static SharedPreferences preferences;

    static void init(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static String get(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    static void put(String key, String value) {
        // apply writes to disk in the background, while get sees the new value at once.
        preferences.edit().putString(key, value).apply();
    }

    static void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
