// Stand-in for GSYVideoPlayer 6.x (not served in a fitting version): the ijk player kind (a name only; playing is a device here).
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
}
