/*
 * A thin gate over android.util.Log: every method writes only when AppUtil.isDebug() is true, and
 * the forms without a tag use the app tag.
 */
package com.zenvotec.centralplainlion.util;

import android.util.Log;

/**
 * Logs under one tag unless a tag is given; quiet in release builds.
 */
public class LogUtil {
    private static final String TAG = "centralplainlion";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", since Log does not accept a
        // null message.
        if (AppUtil.isDebug()) Log.d(tag, String.valueOf(msg));
    }

    public static void d(Exception e) {
        d(TAG, Log.getStackTraceString(e));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (AppUtil.isDebug()) Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (AppUtil.isDebug()) Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String msg, boolean show) {
        // Lets a caller switch single info lines off with a flag; false drops the line even in
        // debug builds.
        if (show) i(msg);
    }

    public static void w(String tag, String msg) {
        if (AppUtil.isDebug()) Log.w(tag, String.valueOf(msg));
    }
}
