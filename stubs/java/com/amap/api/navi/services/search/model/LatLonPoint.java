// Stand-in for AMap navi's LatLonPoint (not served in a fitting version): a latitude/longitude pair.
package com.amap.api.navi.services.search.model;

public class LatLonPoint {
    private final double mLatitude;
    private final double mLongitude;

    public LatLonPoint(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
