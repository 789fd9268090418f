// Stand-in for GSYVideoPlayer 6.x (not served in a fitting version): the proxy cache kind (a name only; playing is a device here).
package com.shuyu.gsyvideoplayer.cache;

public class ProxyCacheManager {
}
