package com.zenvotec.centralplainlion.util;

import android.content.res.Resources;

/**
 * Facts about the device's screen.
 */
public class HardWare {

    /** Width in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Dots per inch (160 is mdpi). */
    public static int getScreenDensity() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }
}
