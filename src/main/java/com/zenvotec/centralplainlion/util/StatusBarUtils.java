package com.zenvotec.centralplainlion.util;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of a screen.
 */
public class StatusBarUtils {

    /** @param colorResId a colour resource, e.g. R.color.base_color */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        setStatusBarColor(activity, ContextCompat.getColor(activity, colorResId));
    }

    /** @param color an ARGB colour value */
    static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
