/*
 * Base for typed preference access; subclasses supply the SharedPreferences, which is fetched
 * again on every call.
 */
package com.mingle.global.utils;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class SharedPrefsUtil {
    /**
     * Each getter and setter calls this, so the choice of preferences file belongs entirely to the
     * subclass.
     */
    protected abstract SharedPreferences getPreferences(Context context);

    protected boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    protected int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    protected long getLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    protected String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    protected void putBoolean(Context context, String key, boolean value) {
        // apply updates memory at once and writes to disk in the background.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    protected void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    protected void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    protected void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    protected void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }

    protected void clear(Context context) {
        // Unlike the other writes, commit blocks until written; its boolean result is discarded.
        getPreferences(context).edit().clear().commit();
    }
}
