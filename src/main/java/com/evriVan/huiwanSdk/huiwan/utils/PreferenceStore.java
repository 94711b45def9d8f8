/*
 * A thin wrapper over one named SharedPreferences file in private mode. Reads return the given
 * default when a key is absent, and each put stores one value with apply, which writes to disk in
 * the background. HuiWanMainSDK opens the "data" file for the install id and the real-name
 * details.
 */
package com.evriVan.huiwanSdk.huiwan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences of the given name.
 */
public class PreferenceStore {
    private SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void put(String key, String value) {
        // apply updates memory at once, so a read right after put sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
