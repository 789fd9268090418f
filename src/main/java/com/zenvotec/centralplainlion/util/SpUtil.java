/*
 * Reads and writes single values in one private preferences file, fetched by name through the app
 * context on each call. Android caches that file's object, so the repeated lookup is cheap.
 */
package com.zenvotec.centralplainlion.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvotec.centralplainlion.App;

/**
 * The app's one SharedPreferences file; AppSpUtil names the keys.
 */
public class SpUtil {
    private static final String FILE_NAME = "centralplainlion";

    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key reads as "", the same as a stored empty string.
        return sp().getString(key, "");
    }

    public static void setString(String key, String value) {
        // apply() updates memory at once and writes the file in the background, so a read right
        // after already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void setInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
