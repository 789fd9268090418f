/*
 * Reads facts about the running app from its ApplicationInfo.
 */
package com.zenvotec.centralplainlion.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.zenvotec.centralplainlion.App;

/**
 * Facts about the installed app.
 */
public class AppUtil {

    public static boolean isDebug() {
        App app = App.getApp();
        // With no App instance, for example before it is created, the app counts as debuggable and
        // this returns true. Otherwise the FLAG_DEBUGGABLE bit decides.
        return app == null || (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getAppName(Context context) {
        // Returns the label the package manager resolves for the application, which may be
        // localized.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
