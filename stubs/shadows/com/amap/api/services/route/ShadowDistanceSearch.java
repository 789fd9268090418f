// Stand-in for AMap's distance search (a host service: AMap's servers), a Robolectric shadow registered in
// robolectric.properties for every run: a straight-line query (TYPE_DISTANCE) is measured on the device between the given points; other types
// answer as the SDK does offline (code 1804, no result).
package com.amap.api.services.route;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(DistanceSearch.class)
public class ShadowDistanceSearch {
    private DistanceSearch.OnDistanceSearchListener listener;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setDistanceSearchListener(DistanceSearch.OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void calculateRouteDistanceAsyn(DistanceSearch.DistanceQuery query) {
        if (query.getType() != DistanceSearch.TYPE_DISTANCE) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onDistanceSearched(null, 1804));
            return;
        }
        LatLonPoint to = query.getDestination();
        List<DistanceItem> items = new ArrayList<>();
        for (int i = 0; i < query.getOrigins().size(); i++) {
            LatLonPoint from = query.getOrigins().get(i);
            float[] metres = new float[1];
            Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(), metres);
            DistanceItem item = new DistanceItem();
            item.setOriginId(i + 1);
            item.setDestId(1);
            item.setDistance(metres[0]);
            items.add(item);
        }
        DistanceResult result = new DistanceResult();
        result.setDistanceQuery(query);
        result.setDistanceResults(items);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDistanceSearched(result, 1000));
    }
}
