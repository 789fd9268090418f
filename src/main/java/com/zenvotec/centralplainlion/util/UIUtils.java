package com.zenvotec.centralplainlion.util;

import android.content.res.Resources;

/**
 * Sizes for laying out views by hand.
 */
public class UIUtils {

    public static int dip2Px(int dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** Display width in pixels. */
    public static int getDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
