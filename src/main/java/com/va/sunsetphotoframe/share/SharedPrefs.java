/*
 * Reads and writes int values in the default preferences. save uses apply, which updates memory at
 * once and writes to disk later, so a getInt right after save already sees the new value.
 */
package com.va.sunsetphotoframe.share;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Int values kept in the app's default preferences; a key never saved reads 0.
 */
public class SharedPrefs {

    public static int getInt(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    public static void save(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
