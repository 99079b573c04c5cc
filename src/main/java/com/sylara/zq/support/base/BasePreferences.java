package com.sylara.zq.support.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences file of the given name, opened with the application context.
 */
public class BasePreferences {
    private final SharedPreferences preferences;

    public BasePreferences(String name) {
        // Uses the application context, so the object can outlive any activity. MODE_PRIVATE keeps
        // the file to this app.
        preferences = BaseApplacition.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    protected void putString(String key, String value) {
        // apply writes to disk in the background, but a get right after it already sees the new
        // value.
        preferences.edit().putString(key, value).apply();
    }

    protected String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    protected void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    protected long getLong(String key, long def) {
        return preferences.getLong(key, def);
    }

    protected void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    protected boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }
}
