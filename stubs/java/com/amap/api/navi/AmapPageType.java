// Stand-in for AMap navi (not served in a fitting version): which page the navigation opens on.
package com.amap.api.navi;

public enum AmapPageType {
    ROUTE, NAVI
}
