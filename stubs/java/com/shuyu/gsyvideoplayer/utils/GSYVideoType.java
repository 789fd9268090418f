// Stand-in for GSYVideoPlayer 6.x (not served in a fitting version): the chosen render type.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    private static int sRenderType;

    public static void setRenderType(int renderType) {
        sRenderType = renderType;
    }
}
