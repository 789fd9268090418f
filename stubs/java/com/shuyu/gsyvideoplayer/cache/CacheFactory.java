// Stand-in for GSYVideoPlayer 6.x (not served in a fitting version): the chosen cache manager.
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {
    private static Class<?> sCacheManager = ProxyCacheManager.class;

    public static void setCacheManager(Class<?> cacheManager) {
        sCacheManager = cacheManager;
    }
}
