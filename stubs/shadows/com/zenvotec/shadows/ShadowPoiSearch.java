// Stand-in for AMap's place search servers (a host): a Robolectric shadow of PoiSearch answering from seed places.
package com.zenvotec.shadows;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * searchPOIAsyn() answers on the main looper with rCode 1000 and a page of the places in the seed
 * data's "places" list (the stand-in server's seed.json, or the file named by stubserver.seed), each
 * {name, address, province, city, area, adCode, cityCode, lat, lon}. A place matches when the
 * query's keyword is empty or part of its name or address, and the query's city is empty or its
 * city, cityCode, adCode or its city's adCode (the adCode's first four digits and 00). With a search
 * bound (a centre and a radius in metres) only places within the radius match, nearest first, each
 * with its distance; otherwise in seed order. Pages count from 1 (Query.getPageNum) with
 * Query.getPageSize places. The query's category is not read.
 */
@Implements(PoiSearch.class)
public class ShadowPoiSearch {
    @RealObject
    private PoiSearch real;
    private PoiSearch.OnPoiSearchListener listener;

    @Implementation
    protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener l) {
        listener = l;
    }

    @Implementation
    protected void searchPOIAsyn() {
        PoiSearch.Query query = real.getQuery();
        PoiSearch.SearchBound bound = real.getBound();
        ArrayList<PoiItem> found = new ArrayList<>();
        for (JsonElement e : places()) {
            JsonObject p = e.getAsJsonObject();
            String keyword = text(query.getQueryString());
            String city = text(query.getCity());
            if (!keyword.isEmpty() && !(field(p, "name") + field(p, "address")).contains(keyword)) continue;
            String cityAdCode = field(p, "adCode").length() == 6 ? field(p, "adCode").substring(0, 4) + "00" : "";
            if (!city.isEmpty() && !city.equals(field(p, "city")) && !city.equals(field(p, "cityCode")) && !city.equals(field(p, "adCode"))
                    && !city.equals(cityAdCode)) continue;
            LatLonPoint point = new LatLonPoint(p.get("lat").getAsDouble(), p.get("lon").getAsDouble());
            PoiItem item = new PoiItem(String.valueOf(found.size() + 1), point, field(p, "name"), field(p, "address"));
            item.setProvinceName(field(p, "province"));
            item.setCityName(field(p, "city"));
            item.setAdName(field(p, "area"));
            item.setAdCode(field(p, "adCode"));
            item.setCityCode(field(p, "cityCode"));
            if (bound != null && bound.getCenter() != null) {
                item.setDistance((int) Math.round(metres(bound.getCenter(), point)));
                if (item.getDistance() > bound.getRange()) continue;
            }
            found.add(item);
        }
        if (bound != null && bound.getCenter() != null) {
            Collections.sort(found, Comparator.comparingInt(PoiItem::getDistance));
        }
        int size = Math.max(1, query.getPageSize());
        int from = Math.min(found.size(), Math.max(0, query.getPageNum() - 1) * size);
        ArrayList<PoiItem> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + size)));
        int pages = (found.size() + size - 1) / size;
        PoiResult result = PoiResult.createPagedResult(query, bound, null, null, size, pages, page);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(result, 1000);
        });
    }

    /** Great-circle distance in metres. */
    static double metres(LatLonPoint a, LatLonPoint b) {
        double la1 = Math.toRadians(a.getLatitude()), la2 = Math.toRadians(b.getLatitude());
        double dLat = la2 - la1, dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static Iterable<JsonElement> places() {
        Path file = Path.of(System.getProperty("stubserver.seed", "stubs/server/seed.json"));
        try {
            JsonElement places = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject().get("places");
            return places == null ? Collections.emptyList() : places.getAsJsonArray();
        } catch (IOException e) {
            return Collections.emptyList();
        }
    }

    private static String field(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsString() : "";
    }

    private static String text(String s) {
        return s == null ? "" : s.trim();
    }
}
