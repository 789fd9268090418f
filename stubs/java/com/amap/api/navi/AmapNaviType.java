// Stand-in for AMap navi (not served in a fitting version): travel modes.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER, WALK, RIDE, MOTORCYCLE
}
