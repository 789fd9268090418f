// Stand-in for AMap's location server (a host), a Robolectric shadow of the location client registered in
// robolectric.properties: the client's fixes are the device's GPS position with the place AMap's server would add.
package com.zenvotec.shadows;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * startLocation() hands the listener a fix on the main looper at once and then every interval of the client's
 * option until stopLocation() or onDestroy(), while the device's GPS has a position (the location manager's last GPS
 * fix, which the start and the tests feed from the device.location setting); without one no fix is handed on. A fix
 * (fix()) is that position shifted to map coordinates as AMap's SDK shifts a GPS fix, of type GPS, with the
 * province, city and district of the nearest centre in the app's city data (assets/china_city_data.json; a district
 * that only repeats its city's centre is passed over, a city without districts counts with district "") and the
 * address made of them (the province left out where it is the city).
 */
@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {
    private static JsonArray places;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private AMapLocationListener listener;
    private long interval = 2000;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
        interval = option.getInterval();
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener l) {
        listener = l;
    }

    @Implementation
    protected void startLocation() {
        main.removeCallbacks(report);
        main.post(report);
    }

    @Implementation
    protected void stopLocation() {
        main.removeCallbacks(report);
    }

    @Implementation
    protected void onDestroy() {
        stopLocation();
    }

    private void report() {
        AMapLocation fix = fix();
        if (fix != null && listener != null) listener.onLocationChanged(fix);
        main.postDelayed(report, interval);
    }

    /** AMap's fix of the device's GPS position, or null while the GPS has none. */
    static AMapLocation fix() {
        Context app = RuntimeEnvironment.getApplication();
        Location gps = ((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (gps == null) return null;
        AMapLocation fix = new AMapLocation(gps);
        try {
            DPoint map = new CoordinateConverter(app).from(CoordinateConverter.CoordType.GPS)
                    .coord(new DPoint(gps.getLatitude(), gps.getLongitude())).convert();
            fix.setLatitude(map.getLatitude());
            fix.setLongitude(map.getLongitude());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        fix.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
        String[] place = nearest(fix.getLatitude(), fix.getLongitude());
        fix.setProvince(place[0]);
        fix.setCity(place[1]);
        fix.setDistrict(place[2]);
        fix.setAddress((place[0].equals(place[1]) ? "" : place[0]) + place[1] + place[2]);
        return fix;
    }

    /** Province, city and district of the centre nearest to the point. */
    private static String[] nearest(double lat, double lon) {
        String[] best = {"", "", ""};
        float closest = Float.MAX_VALUE;
        float[] metres = new float[1];
        for (JsonElement p : places()) {
            for (JsonElement c : children(p)) {
                JsonArray districts = children(c);
                for (int i = districts.size() == 0 ? -1 : 0; i < districts.size(); i++) {
                    JsonObject spot = (i < 0 ? c : districts.get(i)).getAsJsonObject();
                    if (i >= 0 && spot.get("center").equals(c.getAsJsonObject().get("center"))) continue;
                    JsonObject centre = spot.getAsJsonObject("center");
                    Location.distanceBetween(lat, lon, centre.get("lat").getAsDouble(), centre.get("lon").getAsDouble(), metres);
                    if (metres[0] < closest) {
                        closest = metres[0];
                        best = new String[]{name(p), name(c), i < 0 ? "" : name(spot)};
                    }
                }
            }
        }
        return best;
    }

    private static synchronized JsonArray places() {
        if (places == null) {
            try (Reader in = new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open("china_city_data.json"),
                    StandardCharsets.UTF_8)) {
                places = JsonParser.parseReader(in).getAsJsonArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return places;
    }

    private static JsonArray children(JsonElement place) {
        JsonElement list = place.getAsJsonObject().get("cityList");
        return list == null || list.isJsonNull() ? new JsonArray() : list.getAsJsonArray();
    }

    private static String name(JsonElement place) {
        return place.getAsJsonObject().get("name").getAsString();
    }
}
