// Stand-in for AMap's location server behind the map's my-location (a host), a Robolectric shadow of AMap registered
// in robolectric.properties; the rest of the map is the SDK's own.
package com.zenvotec.shadows;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * While my-location is on (setMyLocationEnabled(true)) the map's my-location listener gets the location client's
 * fixes (ShadowAMapLocationClient.fix()) on the main looper at once and then every 2 s; none while the device's GPS
 * has no position.
 */
@Implements(AMap.class)
public class ShadowAMapMyLocation {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private AMap.OnMyLocationChangeListener listener;

    @Implementation
    protected void setOnMyLocationChangeListener(AMap.OnMyLocationChangeListener l) {
        listener = l;
    }

    @Implementation
    protected void setMyLocationEnabled(boolean on) {
        main.removeCallbacks(report);
        if (on) main.post(report);
    }

    private void report() {
        AMapLocation fix = ShadowAMapLocationClient.fix();
        if (fix != null && listener != null) listener.onMyLocationChange(fix);
        main.postDelayed(report, 2000);
    }
}
