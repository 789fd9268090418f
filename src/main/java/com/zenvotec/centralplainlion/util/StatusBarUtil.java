package com.zenvotec.centralplainlion.util;

import android.app.Activity;

/**
 * Another name for StatusBarUtils, taking a colour value instead of a resource.
 */
public class StatusBarUtil {

    public static void setColor(Activity activity, int color) {
        StatusBarUtils.setStatusBarColor(activity, color);
    }
}
