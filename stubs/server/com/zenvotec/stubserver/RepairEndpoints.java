// Stand-in for the backend's car-repair endpoints: shops and their reviews, service orders at a shop, my shop,
// and the repair union's work orders.
package com.zenvotec.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.zenvotec.stubserver.HomeEndpoints.num;
import static com.zenvotec.stubserver.HomeEndpoints.page;
import static com.zenvotec.stubserver.StubServer.str;

/*
 * Rules:
 * - Shops (list "shops"): the seed "repairShops" (ShopBean's names plus provinceId/cityId/areaId), then the shops
 *   users open. A shop as the app reads it adds: distance (km, 2 decimals, from the request's lat/lon),
 *   orderNum (its orders past payment), evaluateNum and score (mean star of its reviews, 1 decimal, "0" for none),
 *   serviceType (first and second types joined with ",").
 * - getServiceRepairList{uid,firstServiceType,secondServiceType,distance,provinceId,cityId,areaId,shopName,start,
 *   length,lon,lat}: shops whose name holds shopName, whose first (or second) types hold the type sent (empty =
 *   any), within "distance" km when it is sent, else in the region ids that are not 0; nearest first, paged.
 * - getServiceShopDetail{shopId,lon,lat}: the shop, or "店铺不存在". getServiceEvaluate{shopId,start,length}: its
 *   reviews, newest first (ShopEvaluateBean: userNick, headUrl, content, star, time, img = photo urls joined ",").
 * - Service orders (list "serviceOrders"; ServiceOrderBean's names): state 1 待支付, 2 待完成, 3 待评价, 4 已评价,
 *   5 已取消: an order left unpaid 48 hours after its time is cancelled when it is next read.
 *   createServiceOrder{uid,shopId,total,content [{name,money}]}: a new order in state 1 whose total is the sum
 *   of its rows ("请添加维修费" without rows). modifyServiceOrder{uid,serviceId,shopId,content}: replaces the rows
 *   of the user's order while it is unpaid. Payment goes through WeChat (a billing host): nothing here moves an
 *   order from 1 to 2.
 * - getMyServiceOrderList{uid,state,start,length}: the user's orders in that state (0 = all), newest first.
 *   getMyServiceOrderDetail{serviceId}: the order with its shop's name, address and first photo.
 * - completeServiceOrder{uid,serviceId}: the user's paid order (state 2) goes to 3, else "订单当前状态不能完成".
 *   evaluateServiceOrder{uid,serviceId,content,img (photo ids ","),star}: a state 3 order gets the shop a review
 *   and goes to 4, else "订单当前状态不能评价".
 * - My shop: createShop{uid,shopName,phone,startTime,endTime,firstServiceType,secondServiceType,city,shopAddress,
 *   lat,lon,shopImg (urls ","),provinceId,cityId,areaId} opens the user's shop: only for role 100009 (else
 *   "请先认证汽修联盟"), one per user ("您已开通店铺"). modifyShop{same + shopId}: rewrites the user's shop (region
 *   kept when no ids are sent). getMyShopDetail{uid}: the user's shop, or no data.
 * - Repair-union work orders (list "repairOrders"), opened by a merchant: status 1 待支付, 2 已支付, 4 申诉.
 *   getServiceTypeList{} = seed "repairServiceTypes". newServiceOrder{uid,carName,carNo,total,content (JSON text
 *   [{id,name,detail,money}])}: a new order in status 1, total = the sum of its money (whole yuan); no rows fail
 *   "请添加维修内容". getServiceOrderList{uid,status,start,length}: the user's orders in that status, newest first.
 *   getServiceOrderDetail{id}: RepairOrderDetailBean's names (bussname = the merchant's shop name, or nickname).
 *   offlinePayServiceOrder{id}: an unpaid order is paid offline (status 2, tradeWay 线下支付, payTime now).
 *   publishEvaluateService{uid,id,content,level,imageList "id;id"}: a paid order's one review.
 *   publishApply{uid,id,content,phone,imageList}: an appeal on a paid order (status 4). queryApplyInfo{id}: the
 *   appeal (ApplyInfoBean: phone, content, time, imageUrlList [{url}]), or "暂无申诉".
 *   deleteServiceOrder{uid,id}: removes the user's unpaid order, else "已支付的服务单不能删除".
 */
public final class RepairEndpoints {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A repair shop: seeded or opened by a user (ownerUid). */
    public static class Shop {
        public int shopId;
        public int ownerUid;
        public String shopName;
        public String shopAddress;
        public String shopImg = "";
        public String city;
        public String phone;
        public double lat;
        public double lon;
        public String startTime;
        public String endTime;
        public String firstServiceType = "";
        public String secondServiceType = "";
        public int provinceId;
        public int cityId;
        public int areaId;
    }

    /** A row of a shop's service order or a work order. */
    public static class Row {
        public int id;
        public String name;
        public String detail;
        public double money;
    }

    /** An order at a shop (list "serviceOrders"). */
    public static class ServiceOrder {
        public int serviceId;
        public String serviceNo;
        public int uid;
        public int shopId;
        /** 1 unpaid, 2 paid, 3 done, 4 rated, 5 cancelled. */
        public int state = 1;
        public double total;
        public String time;
        public List<Row> content = new ArrayList<>();
    }

    /** A shop's review (list "shopReviews"), newest last. */
    public static class Review {
        public int shopId;
        public int uid;
        public String content;
        public float star;
        public String time;
        public List<String> photos = new ArrayList<>();
    }

    /** A repair-union work order (list "repairOrders"). */
    public static class RepairOrder {
        public int id;
        public String orderNo;
        public int uid;
        public String orderTime;
        /** 1 unpaid, 2 paid, 4 appealed. */
        public int status = 1;
        public String carName;
        public String carNo;
        public int total;
        public List<Row> content = new ArrayList<>();
        public String payTime;
        public String tradeWay;
        public String evaluation;
        public float level;
        public List<String> evaluationPhotos;
        public String applyContent;
        public String applyPhone;
        public String applyTime;
        public List<String> applyPhotos = new ArrayList<>();
    }

    private RepairEndpoints() {
    }

    public static void register(StubServer server) {
        Store store = server.store();

        server.on("getServiceRepairList", b -> {
            server.user(b);
            String name = str(b, "shopName").trim();
            String first = str(b, "firstServiceType");
            String second = str(b, "secondServiceType");
            boolean byDistance = b.has("distance");
            List<Shop> found = new ArrayList<>();
            for (Shop s : shops(store)) {
                if (!s.shopName.contains(name) || !types(s.firstServiceType).containsAll(types(first))
                        || !types(s.secondServiceType).containsAll(types(second))) continue;
                if (byDistance ? km(s, b) > num(b, "distance") : !inRegion(s, b)) continue;
                found.add(s);
            }
            found.sort(Comparator.comparingDouble(s -> km(s, b)));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Shop s : page(found, num(b, "start"), num(b, "length"))) out.add(shop(store, s, b));
            return out;
        });
        server.on("getServiceShopDetail", b -> shop(store, shopById(store, num(b, "shopId")), b));
        server.on("getServiceEvaluate", b -> {
            List<Map<String, Object>> out = new ArrayList<>();
            List<Review> reviews = reviews(store, num(b, "shopId"));
            Collections.reverse(reviews);
            for (Review r : page(reviews, num(b, "start"), num(b, "length"))) {
                Store.User u = store.user(r.uid);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userNick", u.nickname);
                m.put("headUrl", u.headPic);
                m.put("content", r.content);
                m.put("star", r.star);
                m.put("time", r.time);
                m.put("img", String.join(",", r.photos));
                out.add(m);
            }
            return out;
        });

        server.on("createServiceOrder", b -> {
            Store.User u = server.user(b);
            ServiceOrder o = new ServiceOrder();
            o.shopId = shopById(store, num(b, "shopId")).shopId;
            setRows(o, b);
            o.serviceId = store.nextId();
            o.serviceNo = "FW" + o.serviceId;
            o.uid = u.uid;
            o.time = LocalDateTime.now().format(TIME);
            store.<ServiceOrder>list("serviceOrders").add(o);
            return serviceOrder(store, o);
        });
        server.on("modifyServiceOrder", b -> {
            ServiceOrder o = myServiceOrder(server, b);
            if (o.state != 1) throw new StubServer.Fail("订单已支付，不能修改");
            setRows(o, b);
            return serviceOrder(store, o);
        });
        server.on("getMyServiceOrderList", b -> {
            Store.User u = server.user(b);
            int state = num(b, "state");
            List<Map<String, Object>> out = new ArrayList<>();
            List<ServiceOrder> mine = new ArrayList<>();
            for (ServiceOrder o : store.<ServiceOrder>list("serviceOrders")) {
                expire(o);
                if (o.uid == u.uid && (state == 0 || o.state == state)) mine.add(0, o);
            }
            for (ServiceOrder o : page(mine, num(b, "start"), num(b, "length"))) out.add(serviceOrder(store, o));
            return out;
        });
        server.on("getMyServiceOrderDetail", b -> serviceOrder(store, serviceOrder(store, num(b, "serviceId"))));
        server.on("completeServiceOrder", b -> {
            ServiceOrder o = myServiceOrder(server, b);
            if (o.state != 2) throw new StubServer.Fail("订单当前状态不能完成");
            o.state = 3;
            return null;
        });
        server.on("evaluateServiceOrder", b -> {
            ServiceOrder o = myServiceOrder(server, b);
            if (o.state != 3) throw new StubServer.Fail("订单当前状态不能评价");
            Review r = new Review();
            r.shopId = o.shopId;
            r.uid = o.uid;
            r.content = str(b, "content");
            r.star = num(b, "star");
            r.time = LocalDateTime.now().format(TIME);
            r.photos = photoUrls(store, str(b, "img"), ",");
            store.<Review>list("shopReviews").add(r);
            o.state = 4;
            return null;
        });

        server.on("createShop", b -> {
            Store.User u = server.user(b);
            if (u.roleId != 100009) throw new StubServer.Fail("请先认证汽修联盟");
            if (myShop(store, u) != null) throw new StubServer.Fail("您已开通店铺");
            Shop s = new Shop();
            s.shopId = store.nextId();
            s.ownerUid = u.uid;
            setShop(s, b);
            store.<Shop>list("shops").add(s);
            return shop(store, s, b);
        });
        server.on("modifyShop", b -> {
            Shop s = myShop(store, server.user(b));
            if (s == null || s.shopId != num(b, "shopId")) throw new StubServer.Fail("店铺不存在");
            setShop(s, b);
            return null;
        });
        server.on("getMyShopDetail", b -> {
            Shop s = myShop(store, server.user(b));
            return s == null ? null : shop(store, s, b);
        });

        server.on("getServiceTypeList", b -> store.seed("repairServiceTypes"));
        server.on("newServiceOrder", b -> {
            Store.User u = server.user(b);
            RepairOrder o = new RepairOrder();
            JsonArray rows = JsonParser.parseString(str(b, "content").isEmpty() ? "[]" : str(b, "content")).getAsJsonArray();
            if (rows.size() == 0) throw new StubServer.Fail("请添加维修内容");
            for (JsonElement e : rows) {
                JsonObject x = e.getAsJsonObject();
                Row r = new Row();
                r.id = num(x, "id");
                r.name = str(x, "name");
                r.detail = str(x, "detail");
                r.money = Integer.parseInt(str(x, "money").trim());
                o.content.add(r);
                o.total += (int) r.money;
            }
            o.id = store.nextId();
            o.orderNo = "WX" + o.id;
            o.uid = u.uid;
            o.orderTime = LocalDateTime.now().format(TIME);
            o.carName = str(b, "carName");
            o.carNo = str(b, "carNo");
            store.<RepairOrder>list("repairOrders").add(o);
            return repairOrder(o);
        });
        server.on("getServiceOrderList", b -> {
            Store.User u = server.user(b);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (RepairOrder o : store.<RepairOrder>list("repairOrders")) {
                if (o.uid == u.uid && o.status == num(b, "status")) mine.add(0, repairOrder(o));
            }
            return page(mine, num(b, "start"), num(b, "length"));
        });
        server.on("getServiceOrderDetail", b -> {
            RepairOrder o = repairOrder(store, num(b, "id"));
            Store.User merchant = store.user(o.uid);
            Shop shop = myShop(store, merchant);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderNo", o.orderNo);
            m.put("orderTime", o.orderTime);
            m.put("status", o.status);
            m.put("bussname", shop != null ? shop.shopName : merchant.nickname);
            m.put("linkname", merchant.nickname);
            m.put("address", shop != null ? shop.shopAddress : "");
            m.put("carName", o.carName);
            m.put("carNo", o.carNo);
            m.put("total", String.valueOf(o.total));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Row r : o.content) rows.add(map("name", r.name, "detail", r.detail, "money", String.valueOf((int) r.money)));
            m.put("content", rows);
            m.put("payTime", o.payTime);
            m.put("tradeWay", o.tradeWay);
            m.put("tradeMoney", o.payTime == null ? null : String.valueOf(o.total));
            m.put("complaintContent", o.applyContent);
            m.put("complaintTime", o.applyTime);
            m.put("complaintPhoto", o.applyPhotos);
            return m;
        });
        server.on("offlinePayServiceOrder", b -> {
            RepairOrder o = repairOrder(store, num(b, "id"));
            if (o.status != 1) throw new StubServer.Fail("服务单已支付");
            o.status = 2;
            o.tradeWay = "线下支付";
            o.payTime = LocalDateTime.now().format(TIME);
            return null;
        });
        server.on("publishEvaluateService", b -> {
            server.user(b);
            RepairOrder o = paidRepairOrder(store, b);
            if (o.evaluation != null) throw new StubServer.Fail("该服务单已评价");
            o.evaluation = str(b, "content");
            o.level = (float) b.get("level").getAsDouble();
            o.evaluationPhotos = photoUrls(store, str(b, "imageList"), ";");
            return null;
        });
        server.on("publishApply", b -> {
            server.user(b);
            RepairOrder o = paidRepairOrder(store, b);
            o.applyContent = str(b, "content");
            o.applyPhone = str(b, "phone");
            o.applyTime = LocalDateTime.now().format(TIME);
            o.applyPhotos = photoUrls(store, str(b, "imageList"), ";");
            o.status = 4;
            return null;
        });
        server.on("queryApplyInfo", b -> {
            RepairOrder o = repairOrder(store, num(b, "id"));
            if (o.applyContent == null) throw new StubServer.Fail("暂无申诉");
            List<Map<String, Object>> urls = new ArrayList<>();
            for (String url : o.applyPhotos) urls.add(map("url", url, null, null, null, null));
            Map<String, Object> m = map("phone", o.applyPhone, "content", o.applyContent, "time", o.applyTime);
            m.put("imageUrlList", urls);
            return m;
        });
        server.on("deleteServiceOrder", b -> {
            Store.User u = server.user(b);
            RepairOrder o = repairOrder(store, num(b, "id"));
            if (o.uid != u.uid) throw new StubServer.Fail("服务单不存在");
            if (o.status != 1) throw new StubServer.Fail("已支付的服务单不能删除");
            store.list("repairOrders").remove(o);
            return null;
        });
    }

    /** The shop list, seeded on first use. */
    private static List<Shop> shops(Store store) {
        List<Shop> shops = store.list("shops");
        if (shops.isEmpty() && store.seed("repairShops") != null) {
            for (JsonElement e : store.seed("repairShops").getAsJsonArray()) {
                Shop s = new Shop();
                JsonObject x = e.getAsJsonObject();
                s.shopId = num(x, "shopId");
                setShop(s, x);
                shops.add(s);
            }
        }
        return shops;
    }

    private static Shop shopById(Store store, int shopId) {
        for (Shop s : shops(store)) if (s.shopId == shopId) return s;
        throw new StubServer.Fail("店铺不存在");
    }

    private static Shop myShop(Store store, Store.User u) {
        for (Shop s : shops(store)) if (s.ownerUid == u.uid) return s;
        return null;
    }

    private static void setShop(Shop s, JsonObject b) {
        s.shopName = str(b, "shopName").trim();
        s.phone = str(b, "phone");
        s.startTime = str(b, "startTime");
        s.endTime = str(b, "endTime");
        s.firstServiceType = str(b, "firstServiceType");
        s.secondServiceType = str(b, "secondServiceType");
        s.city = str(b, "city");
        s.shopAddress = str(b, "shopAddress");
        s.lat = b.get("lat").getAsDouble();
        s.lon = b.get("lon").getAsDouble();
        s.shopImg = str(b, "shopImg");
        if (b.has("provinceId")) {
            s.provinceId = num(b, "provinceId");
            s.cityId = num(b, "cityId");
            s.areaId = num(b, "areaId");
        }
    }

    private static List<String> types(String joined) {
        List<String> out = new ArrayList<>();
        for (String t : joined.split(",")) if (!t.trim().isEmpty()) out.add(t.trim());
        return out;
    }

    private static boolean inRegion(Shop s, JsonObject b) {
        return (num(b, "provinceId") == 0 || num(b, "provinceId") == s.provinceId)
                && (num(b, "cityId") == 0 || num(b, "cityId") == s.cityId)
                && (num(b, "areaId") == 0 || num(b, "areaId") == s.areaId);
    }

    /** Great-circle distance in km from the request's lat/lon to the shop. */
    static double km(Shop s, JsonObject b) {
        double lat1 = Math.toRadians(b.get("lat").getAsDouble());
        double lat2 = Math.toRadians(s.lat);
        double dLon = Math.toRadians(s.lon - b.get("lon").getAsDouble());
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static List<Review> reviews(Store store, int shopId) {
        List<Review> out = new ArrayList<>();
        for (Review r : store.<Review>list("shopReviews")) if (r.shopId == shopId) out.add(r);
        return out;
    }

    private static Map<String, Object> shop(Store store, Shop s, JsonObject b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("shopId", s.shopId);
        m.put("shopName", s.shopName);
        m.put("shopAddress", s.shopAddress);
        m.put("shopImg", s.shopImg);
        m.put("city", s.city);
        m.put("phone", s.phone);
        m.put("lat", s.lat);
        m.put("lon", s.lon);
        m.put("distance", b.has("lat") && b.has("lon") ? String.format(Locale.ROOT, "%.2f", km(s, b)) : "");
        List<Review> reviews = reviews(store, s.shopId);
        double stars = 0;
        for (Review r : reviews) stars += r.star;
        m.put("score", reviews.isEmpty() ? "0" : String.format(Locale.ROOT, "%.1f", stars / reviews.size()));
        int orders = 0;
        for (ServiceOrder o : store.<ServiceOrder>list("serviceOrders")) if (o.shopId == s.shopId && o.state > 1) orders++;
        m.put("orderNum", orders);
        m.put("evaluateNum", reviews.size());
        m.put("startTime", s.startTime);
        m.put("endTime", s.endTime);
        List<String> all = types(s.firstServiceType);
        all.addAll(types(s.secondServiceType));
        m.put("serviceType", String.join(",", all));
        m.put("firstServiceType", s.firstServiceType);
        m.put("secondServiceType", s.secondServiceType);
        return m;
    }

    private static void setRows(ServiceOrder o, JsonObject b) {
        JsonElement rows = b.get("content");
        if (rows == null || !rows.isJsonArray() || rows.getAsJsonArray().size() == 0) throw new StubServer.Fail("请添加维修费");
        o.content.clear();
        o.total = 0;
        for (JsonElement e : rows.getAsJsonArray()) {
            Row r = new Row();
            r.name = str(e.getAsJsonObject(), "name");
            r.money = e.getAsJsonObject().get("money").getAsDouble();
            o.content.add(r);
            o.total += r.money;
        }
        o.total = Math.round(o.total * 100) / 100.0;
    }

    private static ServiceOrder serviceOrder(Store store, int serviceId) {
        for (ServiceOrder o : store.<ServiceOrder>list("serviceOrders")) if (o.serviceId == serviceId) return expire(o);
        throw new StubServer.Fail("订单不存在");
    }

    private static ServiceOrder expire(ServiceOrder o) {
        if (o.state == 1 && LocalDateTime.parse(o.time, TIME).plusHours(48).isBefore(LocalDateTime.now())) o.state = 5;
        return o;
    }

    private static ServiceOrder myServiceOrder(StubServer server, JsonObject b) {
        Store.User u = server.user(b);
        ServiceOrder o = serviceOrder(server.store(), num(b, "serviceId"));
        if (o.uid != u.uid) throw new StubServer.Fail("订单不存在");
        return o;
    }

    private static Map<String, Object> serviceOrder(Store store, ServiceOrder o) {
        Shop s = shopById(store, o.shopId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("serviceId", o.serviceId);
        m.put("serviceNo", o.serviceNo);
        m.put("state", o.state);
        m.put("shopId", o.shopId);
        m.put("shopName", s.shopName);
        m.put("shopAddress", s.shopAddress);
        m.put("shopImg", s.shopImg.split(",")[0]);
        m.put("total", o.total);
        m.put("time", o.time);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Row r : o.content) rows.add(map("name", r.name, "money", r.money, null, null));
        m.put("content", rows);
        return m;
    }

    private static RepairOrder repairOrder(Store store, int id) {
        for (RepairOrder o : store.<RepairOrder>list("repairOrders")) if (o.id == id) return o;
        throw new StubServer.Fail("服务单不存在");
    }

    private static RepairOrder paidRepairOrder(Store store, JsonObject b) {
        RepairOrder o = repairOrder(store, num(b, "id"));
        if (o.status != 2) throw new StubServer.Fail("服务单未支付");
        return o;
    }

    private static Map<String, Object> repairOrder(RepairOrder o) {
        Map<String, Object> m = map("id", o.id, "carName", o.carName, "carNo", o.carNo);
        m.put("total", String.valueOf(o.total));
        return m;
    }

    /** The urls of the uploads whose ids the text lists. */
    private static List<String> photoUrls(Store store, String ids, String sep) {
        List<String> out = new ArrayList<>();
        for (String id : ids.split(sep)) {
            if (id.trim().isEmpty()) continue;
            Store.Upload f = store.<Store.Upload>list("files").stream().filter(x -> String.valueOf(x.id).equals(id.trim()))
                    .findFirst().orElseThrow(() -> new StubServer.Fail("文件不存在"));
            out.add(f.url);
        }
        return out;
    }

    private static Map<String, Object> map(String k1, Object v1, String k2, Object v2, String k3, Object v3) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(k1, v1);
        if (k2 != null) m.put(k2, v2);
        if (k3 != null) m.put(k3, v3);
        return m;
    }
}
