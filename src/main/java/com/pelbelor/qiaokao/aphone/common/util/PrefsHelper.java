/*
 * Reads and writes single long and string values in the app's default SharedPreferences. Each call
 * takes the Context it is given and looks the preferences up again, so no state is kept here.
 */
package com.pelbelor.qiaokao.aphone.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putLong(Context context, String key, long value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getLong right after this sees the new value.
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // Returns null when the key was never stored.
        return prefs(context).getString(key, null);
    }
}
