// Stand-in for AMap navi (not served in a fitting version): a position during navigation (used as a type only).
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
