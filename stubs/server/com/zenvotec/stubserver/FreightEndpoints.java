// Stand-in for the backend's freight endpoints: goods that shippers publish, drivers' orders and their states, shared by both sides.
package com.zenvotec.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.zenvotec.stubserver.HomeEndpoints.num;
import static com.zenvotec.stubserver.HomeEndpoints.page;

/*
 * Rules (every endpoint needs the session of "uid", except getAllGoodsType, getGoodsDetail, getAssessLabel, hotGoodsType, searchGoods and addNewGoods, which the app sends without):
 * - Goods: store list "goods", JsonObjects in DeliverBean's names plus shipperId (0 for none), oldest first, added by
 *   publish (deliverGoods).
 *   A goods answered to the app also carries the shipper's name/phone/imageUrl, linkNums (users who called),
 *   tradeNums (the shipper's orders), assessNums/badAssessNums/goodRate (assessments of the shipper; levels 3 好评, 2 中评,
 *   1 差评; rate = the share of level 3, "N%"), distance = km from the request's lon/lat to the first load point.
 * - getGoodsList{uid,start,length,start/end Province/City/AreaId,sort,weight,goodsType}: goods newest first; an id other
 *   than 0 must match the first "load" point (start) or any "unload" point (end); weight (ton, FilterPop's ranges joined
 *   with ",") keeps goods whose weight range meets one; goodsType names seed "goodsTypes" that goodsName must be of; sort 2 = by
 *   distance, nearest first. getAllGoodsType{} = seed "goodsTypes".
 * - getGoodsDetail{uid,goodsId,lon,lat}: the goods ("货源不存在" if unknown). uploadCheckGoodsDetail / uploadLinkShipper
 *   {uid,goodsId}: a view (type 0) / call (type 1) record of the user (list "freightRecords"); getCheckOrLinkList
 *   {uid,type,start,length,lon,lat}: the user's records of that type, newest first, as SearchFreightRecordBean
 *   (the goods, mobile = the shipper's phone, checkTime).
 * - getShipperInfo{uid,shipperId}: the shipper in ShipperBean's names, goodsList = the shipper's goods published today.
 * - getDriverAssessLabelNum{uid,personId,userType 2 shipper|1 driver}: assessments of that person: evaluateLevelList
 *   (seed "assessLevels" with counts), firstList (seed "assessLabels" of the other side with counts).
 *   getAssessList{uid,personId,userType,evaluateLevelId,secondId,start,length}: those assessments (0 or -1 = any), newest
 *   first.
 *   getAssessLabel{uid,evaluateType 1 driver rates shipper|2}: per level {evaluateLevel, firstList}.
 * - payDeposit{uid,goodsId,deposit,totalAmount}: a new order (state 1, unpaid deposit) of the user as driver; "请输入定金"
 *   unless deposit > 0; the goods must exist. Reply {orderId}.
 * - Order states: 1 待确认, 2 运输中, 3 已装货, 4 待评价, 5 取消, 6 完成. Signs: 0 none, 1 to sign, 2 signed.
 *   submitAgreement{applyRole 1|2, orderId, fields}: keeps the agreement; that side signs (2), the other is asked (1).
 *   signAgreement{orderId,applyRole}: that side signs ("协议未提交" before a submit). Both signed: state 1 -> 2.
 *   confirmLoaded{orderId} (driver, state 2) -> 3. confirmReceiving{orderId} (shipper, state 2|3) -> 4.
 *   assessShipper / assessDriver{orderId,evaluateLevel,evaluateInfo "first,second;...",suggestion,anonymous} (state 4,
 *   once per side) keep an assessment; both sides done -> 6. cancelOrder{orderId,cancelReason} (state 1) -> 5.
 *   A step in another state fails "订单状态已改变".
 * - getMyOrderList{uid,state,start,length,roleId}: the user's orders as shipper (roleId 100007) or driver, newest
 *   first; state 0 = all, 2 = 2 and 3, else equal. evaluateState 1 when the asking side has rated. getMyOrderDetail
 *   {orderId,applyRole}: [the order]. searchOrder{state 1 open|2 done (state 6),keyWord,startDate,endDate}: the user's
 *   orders of that kind whose goods name or order number holds the key word, made in the date range (yyyy-MM-dd).
 * - getAgreement{orderId}: the agreement (or the goods' terms before a submit) with both parties.
 * - getMyOrderPhotos{orderId}; uploadOrderPhoto{orderId,loadImageList,uploadImageList,receiptImageList "id;id"}: photo ids
 *   name uploads (list "files"), added to the order's lists (the app's add screen sends only new photos).
 * - complainGoods{goodsId,typeId "a,b,",content}, complainOrder{orderId,userType,typeId,content,imageList}: kept in
 *   list "complaints"; typeIds must be of seed "dataDictionary" goodsComplainType / orderComplainType.
 *   getDataDictionary{key}: seed "dataDictionary"[key] as [{nameId,name}].
 * - getOrderCancelProcess{orderId}: {reason, record [{state 1 发起申请, time}]}.
 * - Shipper: deliverGoods{uid, load, unLoad (point lists), goods fields in DeliverBean's names} publishes a goods
 *   (orderStatus 0 on offer, 1 taken, 2 deleted; getGoodsList shows goods on offer). editGoods{goodsId,...} rewrites
 *   the user's goods on offer. deliverGoodsList (getDeliverGoodsList){uid,pageNum (offset),limit}: the user's goods on offer, pinned
 *   (stickGoods{goodsId}) first, newest pin first, then newest. deleteGoods{goodsId}: orderStatus 2.
 *   queryDeliverGoodsHistoryList{uid,start,length,start/end ids,date "yyyy-MM-dd" or ""}: all the user's goods,
 *   newest first, with orderStatus and isSupply (1 when a frequent source). saveFrequentSource{id = goodsId} keeps a
 *   frequent source (list "frequentSources" {id,uid,goodsId}) once; frequentSource{uid,pageNum,limit}: the user's, as
 *   the goods with the source's id, newest first; deleteFrequentSource{id} ("常发货源不存在" if unknown).
 * - hotGoodsType (getHotGoodsType){}: the first 6 goods names (children of seed "goodsTypes", then those added by
 *   addNewGoods{name}), each {name, type = its parent, dataType 0, packList = seed "packTypes"}; searchGoods{name}: the
 *   names holding it, or [{name, type "添加", dataType 1}] (the app's row to add it) when none.
 * - queryDriverList{mobile,start,length}: users of the driver roles (100004-100006) whose phone holds mobile.
 *   designateDriver{goodsId,driverId,money}: an order of that driver for the user's goods on offer (deposit = money),
 *   the goods is taken. payDeposit takes the goods too. getDriverInfo{driverId}: the driver with counts of the
 *   ratings of drivers and tradeList = the driver's orders with their states, newest first (myTrade 1 for the asking
 *   shipper's).
 * - uploadDriverPosition{orderId,lon,lat} (the order's driver, state 2|3); getDriverPositionList{orderId}: its
 *   positions, oldest first.
 */
public final class FreightEndpoints {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** An order (list "freightOrders"): a driver takes a goods. */
    public static class Order {
        public int orderId;
        public String orderNo;
        public int goodsId;
        public int shipperId;
        public int driverId;
        public int state = 1;
        public float frontMoney;
        public float totalFreight;
        public int payState;
        public int paymentFreightState;
        public int shipperSign;
        public int driverSign;
        /** The submitted agreement (AgreementBean's names), or null. */
        public JsonObject agreement;
        public String orderTime;
        public String cancelTime;
        public String cancelReason;
        public List<String> loadImages = new ArrayList<>();
        public List<String> uploadImages = new ArrayList<>();
        public List<String> receiptImages = new ArrayList<>();
        public List<Map<String, Object>> positions = new ArrayList<>();
    }

    /** A view (type 0) or call (type 1) of a goods by a user (list "freightRecords"). */
    public static class Record {
        public int uid;
        public int goodsId;
        public int type;
        public String time;
    }

    /** A rating of one party of an order by the other (list "assessments"). */
    public static class Assess {
        public int orderId;
        public int fromUid;
        public int toUid;
        /** 2: a shipper rated (by the driver), 1: a driver rated. */
        public int userType;
        public int level;
        public List<int[]> labels = new ArrayList<>();
        public String suggestion;
        public int anonymous;
        public String time;
    }

    private FreightEndpoints() {
    }

    public static void register(StubServer server) {
        Store store = server.store();

        server.on("getGoodsList", b -> {
            server.user(b);
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> goods = store.list("goods");
            for (int i = goods.size() - 1; i >= 0; i--) {
                JsonObject g = goods.get(i);
                if (num(g, "orderStatus") == 0 && at(g, "load", b, "start", true) && at(g, "unload", b, "end", false) && weighs(g, StubServer.str(b, "weight"))
                        && ofType(store, g, StubServer.str(b, "goodsType"))) {
                    out.add(view(store, g, b));
                }
            }
            if (num(b, "sort") == 2) out.sort(Comparator.comparingDouble(g -> g.get("distance").getAsDouble()));
            return page(out, num(b, "start"), num(b, "length"));
        });
        server.on("getAllGoodsType", b -> store.seed("goodsTypes"));
        server.on("getGoodsDetail", b -> view(store, goods(store, num(b, "goodsId")), b));
        server.on("uploadCheckGoodsDetail", b -> record(store, server.user(b), num(b, "goodsId"), 0));
        server.on("uploadLinkShipper", b -> record(store, server.user(b), num(b, "goodsId"), 1));
        server.on("getCheckOrLinkList", b -> {
            Store.User u = server.user(b);
            int type = num(b, "type");
            List<Object> out = new ArrayList<>();
            List<Record> records = store.list("freightRecords");
            for (int i = records.size() - 1; i >= 0; i--) {
                Record r = records.get(i);
                if (r.uid != u.uid || r.type != type) continue;
                JsonObject g = view(store, goods(store, r.goodsId), b);
                g.add("mobile", g.get("phone"));
                g.addProperty("checkTime", r.time);
                out.add(g);
            }
            return page(out, num(b, "start"), num(b, "length"));
        });

        server.on("getShipperInfo", b -> {
            server.user(b);
            Store.User s = store.user(num(b, "shipperId"));
            if (s == null) throw new StubServer.Fail("货主不存在");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("phone", s.phone);
            m.put("shipperName", s.nickname);
            m.put("imageUrl", s.headPic);
            m.put("authentication", s.realNameAuthState);
            m.put("nameAuthentication", s.realNameAuthState);
            JsonObject stats = new JsonObject();
            stats(store, s.uid, stats);
            m.put("tradeNum", stats.get("tradeNums").getAsInt());
            m.put("assessNum", stats.get("assessNums").getAsInt());
            m.put("badAssessNum", stats.get("badAssessNums").getAsInt());
            m.put("goodRate", stats.get("goodRate").getAsString());
            String today = LocalDateTime.now().format(TIME).substring(0, 10);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : store.<JsonObject>list("goods")) {
                if (num(g, "shipperId") == s.uid && str(g, "time").startsWith(today)) list.add(view(store, g, b));
            }
            m.put("goodsList", list);
            return m;
        });

        server.on("getDriverAssessLabelNum", b -> {
            server.user(b);
            List<Assess> of = assessments(store, num(b, "personId"), num(b, "userType"), 0, 0);
            JsonArray levels = store.seed("assessLevels").deepCopy().getAsJsonArray();
            for (JsonElement e : levels) {
                int id = e.getAsJsonObject().get("evaluateLevelId").getAsInt();
                e.getAsJsonObject().addProperty("assessNum", of.stream().filter(a -> a.level == id).count());
            }
            JsonArray firsts = labels(store, num(b, "userType") == 2 ? 1 : 2);
            for (JsonElement f : firsts) {
                int first = f.getAsJsonObject().get("firstId").getAsInt();
                for (JsonElement s : f.getAsJsonObject().getAsJsonArray("secondList")) {
                    int second = s.getAsJsonObject().get("secondId").getAsInt();
                    s.getAsJsonObject().addProperty("assessNum",
                            of.stream().filter(a -> a.labels.stream().anyMatch(l -> l[0] == first && l[1] == second)).count());
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("goodRate", rate(of));
            m.put("evaluateLevelList", levels);
            m.put("firstList", firsts);
            return m;
        });
        server.on("getAssessList", b -> {
            server.user(b);
            List<Object> out = new ArrayList<>();
            List<Assess> of = assessments(store, num(b, "personId"), num(b, "userType"), num(b, "evaluateLevelId"), num(b, "secondId"));
            for (int i = of.size() - 1; i >= 0; i--) {
                Assess a = of.get(i);
                Store.User from = store.user(a.fromUid);
                JsonObject g = goods(store, order(store, a.orderId).goodsId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", a.anonymous == 1 ? "匿名用户" : from.nickname);
                m.put("imageUrl", a.anonymous == 1 ? null : from.headPic);
                m.put("time", a.time);
                m.put("evaluateLevelId", a.level);
                m.put("suggestion", a.suggestion);
                List<Map<String, Object>> seconds = new ArrayList<>();
                for (int[] l : a.labels) seconds.add(Map.of("secondId", l[1], "secondName", labelName(store, l)));
                m.put("secondList", seconds);
                m.put("load", g.get("load"));
                m.put("unload", g.get("unload"));
                out.add(m);
            }
            return page(out, num(b, "start"), num(b, "length"));
        });
        server.on("getAssessLabel", b -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : store.seed("assessLevels").getAsJsonArray()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("evaluateLevel", e.getAsJsonObject().get("evaluateLevelId").getAsInt());
                m.put("firstList", labels(store, num(b, "evaluateType")));
                out.add(m);
            }
            return out;
        });

        server.on("payDeposit", b -> {
            Store.User u = server.user(b);
            JsonObject g = goods(store, num(b, "goodsId"));
            float deposit = (float) dbl(b, "deposit");
            if (deposit <= 0) throw new StubServer.Fail("请输入定金");
            Order o = new Order();
            o.orderId = store.nextId();
            o.orderNo = "WL" + o.orderId;
            o.goodsId = g.get("goodsId").getAsInt();
            o.shipperId = g.get("shipperId").getAsInt();
            o.driverId = u.uid;
            o.frontMoney = deposit;
            o.totalFreight = (float) dbl(b, "totalAmount");
            o.orderTime = now();
            store.<Order>list("freightOrders").add(o);
            g.addProperty("orderStatus", 1);
            return Map.of("orderId", o.orderId);
        });

        server.on("getMyOrderList", b -> {
            Store.User u = server.user(b);
            boolean shipper = num(b, "roleId") == 100007;
            int state = num(b, "state");
            List<Object> out = new ArrayList<>();
            List<Order> orders = store.list("freightOrders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order o = orders.get(i);
                if ((shipper ? o.shipperId : o.driverId) != u.uid) continue;
                if (state != 0 && o.state != state && !(state == 2 && o.state == 3)) continue;
                out.add(orderView(store, o, u));
            }
            return page(out, num(b, "start"), num(b, "length"));
        });
        server.on("getMyOrderDetail", b -> List.of(orderView(store, mine(server, store, b), server.user(b))));
        server.on("searchOrder", b -> {
            Store.User u = server.user(b);
            String key = StubServer.str(b, "keyWord").trim();
            String from = StubServer.str(b, "startDate").trim();
            String to = StubServer.str(b, "endDate").trim();
            List<Object> out = new ArrayList<>();
            List<Order> orders = store.list("freightOrders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order o = orders.get(i);
                String day = o.orderTime.substring(0, 10);
                if (o.driverId != u.uid && o.shipperId != u.uid || (o.state == 6) != (num(b, "state") == 2)) continue;
                if (!o.orderNo.contains(key) && !str(goods(store, o.goodsId), "goodsName").contains(key)) continue;
                if (!from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
                out.add(orderView(store, o, u));
            }
            return page(out, num(b, "start"), num(b, "length"));
        });

        server.on("getAgreement", b -> {
            Order o = mine(server, store, b);
            JsonObject g = goods(store, o.goodsId);
            JsonObject a = o.agreement != null ? o.agreement.deepCopy() : new JsonObject();
            for (String k : new String[]{"load", "unload", "goodsName", "carLength", "carType", "loadType", "carUseType",
                    "goodsWeightStart", "goodsWeightEnd", "loadDate", "loadTimeRange", "serviceRequire", "remark"}) {
                if (!a.has(k) && g.has(k)) a.add(k, g.get(k));
            }
            if (!a.has("goodsVolumStart")) a.add("goodsVolumStart", g.get("goodsVolumeStart"));
            if (!a.has("goodsVolumEnd")) a.add("goodsVolumEnd", g.get("goodsVolumeEnd"));
            if (!a.has("fee")) a.addProperty("fee", o.totalFreight);
            a.addProperty("deposit", o.frontMoney);
            Store.User s = store.user(o.shipperId);
            Store.User d = store.user(o.driverId);
            a.addProperty("name", s.nickname);
            a.addProperty("phone", s.phone);
            a.addProperty("imageUrl", s.headPic);
            a.addProperty("driverName", d.nickname);
            a.addProperty("driverPhone", d.phone);
            a.addProperty("driverImageUrl", d.headPic);
            a.addProperty("shipperSign", o.shipperSign);
            a.addProperty("driverSign", o.driverSign);
            a.addProperty("transportNum", o.orderNo);
            return a;
        });
        server.on("submitAgreement", b -> {
            Order o = mine(server, store, b);
            step(o, 1);
            JsonObject a = b.deepCopy();
            for (String k : new String[]{"load", "unLoad"}) {
                String s = StubServer.str(b, k);
                if (!s.isEmpty()) a.add(k.equals("unLoad") ? "unload" : k, com.google.gson.JsonParser.parseString(s));
            }
            a.remove("unLoad");
            if (a.has("unLoadDate")) a.add("unLoadDate", a.get("unLoadDate"));
            o.agreement = a;
            sign(o, num(b, "applyRole"));
            return null;
        });
        server.on("signAgreement", b -> {
            Order o = mine(server, store, b);
            step(o, 1);
            if (o.agreement == null) throw new StubServer.Fail("协议未提交");
            sign(o, num(b, "applyRole"));
            return null;
        });
        server.on("confirmLoaded", b -> {
            Order o = mine(server, store, b);
            step(o, 2);
            o.state = 3;
            return null;
        });
        server.on("confirmReceiving", b -> {
            Order o = mine(server, store, b);
            if (o.state != 3) step(o, 2);
            o.state = 4;
            return null;
        });
        server.on("assessShipper", b -> assess(server, store, b, 2));
        server.on("assessDriver", b -> assess(server, store, b, 1));
        server.on("cancelOrder", b -> {
            Order o = mine(server, store, b);
            step(o, 1);
            o.state = 5;
            o.cancelTime = now();
            o.cancelReason = StubServer.str(b, "cancelReason");
            return null;
        });
        server.on("getOrderCancelProcess", b -> {
            Order o = mine(server, store, b);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("reason", o.cancelReason);
            m.put("record", o.cancelTime == null ? List.of() : List.of(Map.of("state", 1, "time", o.cancelTime)));
            return m;
        });

        server.on("getMyOrderPhotos", b -> {
            Order o = mine(server, store, b);
            return Map.of("loadImageList", urls(o.loadImages), "uploadImageList", urls(o.uploadImages),
                    "receiptImageList", urls(o.receiptImages));
        });
        server.on("uploadOrderPhoto", b -> {
            Order o = mine(server, store, b);
            photos(store, b, "loadImageList", o.loadImages);
            photos(store, b, "uploadImageList", o.uploadImages);
            photos(store, b, "receiptImageList", o.receiptImages);
            return null;
        });

        server.on("getDataDictionary", b -> {
            server.user(b);
            JsonElement e = store.seed("dataDictionary").getAsJsonObject().get(StubServer.str(b, "key"));
            return e == null ? new JsonArray() : e;
        });
        server.on("complainGoods", b -> complain(store, server.user(b), "goodsComplainType", goods(store, num(b, "goodsId")), b));
        server.on("complainOrder", b -> complain(store, server.user(b), "orderComplainType", mine(server, store, b), b));

        server.on("uploadDriverPosition", b -> {
            Store.User u = server.user(b);
            Order o = mine(server, store, b);
            if (o.driverId != u.uid || (o.state != 2 && o.state != 3)) throw new StubServer.Fail("订单不在运输中");
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("lon", dbl(b, "lon"));
            p.put("lat", dbl(b, "lat"));
            p.put("time", now());
            p.put("address", String.format("%.5f,%.5f", dbl(b, "lon"), dbl(b, "lat")));
            o.positions.add(p);
            return null;
        });
        server.on("getDriverPositionList", b -> mine(server, store, b).positions);

        server.on("hotGoodsType", b -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject t : goodsTypes(store)) if (out.size() < 6) out.add(t);
            return out;
        });
        server.on("searchGoods", b -> {
            String name = StubServer.str(b, "name").trim();
            List<Object> out = new ArrayList<>();
            for (JsonObject t : goodsTypes(store)) if (!name.isEmpty() && str(t, "name").contains(name)) out.add(t);
            if (out.isEmpty()) out.add(Map.of("name", name, "type", "添加", "dataType", 1));
            return out;
        });
        server.on("addNewGoods", b -> {
            String name = StubServer.str(b, "name").trim();
            if (name.isEmpty()) throw new StubServer.Fail("请输入货物名称");
            store.<String>list("newGoodsTypes").add(name);
            return null;
        });

        server.on("deliverGoods", b -> {
            Store.User u = server.user(b);
            publish(store, u, goodsFrom(new JsonObject(), b));
            return null;
        });
        server.on("editGoods", b -> {
            Store.User u = server.user(b);
            JsonObject g = goods(store, num(b, "goodsId"));
            if (num(g, "shipperId") != u.uid || num(g, "orderStatus") != 0) throw new StubServer.Fail("货源不可修改");
            goodsFrom(g, b);
            return null;
        });
        server.on("deliverGoodsList", b -> {
            Store.User u = server.user(b);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : store.<JsonObject>list("goods")) {
                if (num(g, "shipperId") == u.uid && num(g, "orderStatus") == 0) out.add(0, view(store, g, b));
            }
            out.sort(Comparator.comparingInt((JsonObject g) -> -num(g, "stick")));
            return page(out, num(b, "pageNum"), num(b, "limit"));
        });
        server.on("deleteGoods", b -> {
            goods(store, num(b, "goodsId")).addProperty("orderStatus", 2);
            return null;
        });
        server.on("stickGoods", b -> {
            goods(store, num(b, "goodsId")).addProperty("stick", store.nextId());
            return null;
        });
        server.on("queryDeliverGoodsHistoryList", b -> {
            Store.User u = server.user(b);
            String date = StubServer.str(b, "date");
            List<Object> out = new ArrayList<>();
            List<JsonObject> goods = store.list("goods");
            for (int i = goods.size() - 1; i >= 0; i--) {
                JsonObject g = goods.get(i);
                if (num(g, "shipperId") != u.uid || !str(g, "time").startsWith(date)) continue;
                if (!at(g, "load", b, "start", true) || !at(g, "unload", b, "end", false)) continue;
                JsonObject v = view(store, g, b);
                v.addProperty("orderStatus", num(g, "orderStatus"));
                v.addProperty("isSupply", frequent(store, u.uid, num(g, "goodsId")) != null ? 1 : 0);
                out.add(v);
            }
            return page(out, num(b, "start"), num(b, "length"));
        });
        server.on("saveFrequentSource", b -> {
            Store.User u = server.user(b);
            JsonObject g = goods(store, num(b, "id"));
            if (frequent(store, u.uid, num(g, "goodsId")) == null) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("id", store.nextId());
                f.put("uid", u.uid);
                f.put("goodsId", num(g, "goodsId"));
                store.<Map<String, Object>>list("frequentSources").add(f);
            }
            return null;
        });
        server.on("frequentSource", b -> {
            Store.User u = server.user(b);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : store.<Map<String, Object>>list("frequentSources")) {
                if (!f.get("uid").equals(u.uid)) continue;
                JsonObject v = view(store, goods(store, (Integer) f.get("goodsId")), b);
                v.addProperty("id", (Integer) f.get("id"));
                out.add(0, v);
            }
            return page(out, num(b, "pageNum"), num(b, "limit"));
        });
        server.on("deleteFrequentSource", b -> {
            if (!store.<Map<String, Object>>list("frequentSources").removeIf(f -> f.get("id").equals(num(b, "id")))) {
                throw new StubServer.Fail("常发货源不存在");
            }
            return null;
        });

        server.on("queryDriverList", b -> {
            server.user(b);
            String mobile = StubServer.str(b, "mobile").trim();
            List<Object> out = new ArrayList<>();
            for (Store.User d : store.users()) {
                if (d.roleId >= 100004 && d.roleId <= 100006 && d.phone.contains(mobile)) out.add(driverInfo(store, d, null));
            }
            return page(out, num(b, "start"), num(b, "length"));
        });
        server.on("designateDriver", b -> {
            Store.User u = server.user(b);
            JsonObject g = goods(store, num(b, "goodsId"));
            Store.User d = store.user(num(b, "driverId"));
            if (num(g, "shipperId") != u.uid || num(g, "orderStatus") != 0 || d == null) throw new StubServer.Fail("指定司机失败");
            Order o = new Order();
            o.orderId = store.nextId();
            o.orderNo = "WL" + o.orderId;
            o.goodsId = num(g, "goodsId");
            o.shipperId = u.uid;
            o.driverId = d.uid;
            o.frontMoney = (float) dbl(b, "money");
            o.totalFreight = (float) dbl(g, "expectMoney");
            o.orderTime = now();
            store.<Order>list("freightOrders").add(o);
            g.addProperty("orderStatus", 1);
            return null;
        });
        server.on("getDriverInfo", b -> {
            Store.User u = server.user(b);
            Store.User d = store.user(num(b, "driverId"));
            if (d == null) throw new StubServer.Fail("司机不存在");
            return driverInfo(store, d, u);
        });
    }

    /** The goods names a shipper can pick, in GoodsTypeBean's names: the seed's children, then those added. */
    private static List<JsonObject> goodsTypes(Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.seed("goodsTypes").getAsJsonArray()) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("childList")) {
                out.add(goodsType(store, c.getAsJsonObject().get("name").getAsString(), e.getAsJsonObject().get("name").getAsString()));
            }
        }
        for (String name : store.<String>list("newGoodsTypes")) out.add(goodsType(store, name, "其他"));
        return out;
    }

    private static JsonObject goodsType(Store store, String name, String type) {
        JsonObject t = new JsonObject();
        t.addProperty("name", name);
        t.addProperty("type", type);
        t.addProperty("dataType", 0);
        t.add("packList", store.seed("packTypes").deepCopy());
        return t;
    }

    /** A goods' fields from a deliverGoods/editGoods request (load and unLoad are point lists). */
    private static JsonObject goodsFrom(JsonObject g, JsonObject b) {
        for (String k : new String[]{"distance", "goodsName", "packType", "goodsWeightStart", "goodsWeightEnd", "goodsVolumeStart",
                "goodsVolumeEnd", "carUseType", "carLength", "occupyLength", "carType", "loadType", "loadDate", "loadTimeRange",
                "serviceRequire", "remark", "deposit", "expectMoney", "refundDeposit"}) {
            if (b.has(k)) g.add(k, b.get(k));
        }
        g.add("load", b.get("load"));
        g.add("unload", b.get("unLoad"));
        if (!g.has("orderStatus")) g.addProperty("orderStatus", 0);
        return g;
    }

    private static Map<String, Object> frequent(Store store, int uid, int goodsId) {
        for (Map<String, Object> f : store.<Map<String, Object>>list("frequentSources")) {
            if (f.get("uid").equals(uid) && f.get("goodsId").equals(goodsId)) return f;
        }
        return null;
    }

    /** The driver in DriverInfoBean's names; with a shipper asking, tradeList = the driver's orders (myTrade 1 for the shipper's). */
    private static Map<String, Object> driverInfo(Store store, Store.User d, Store.User asking) {
        List<Assess> of = assessments(store, d.uid, 1, 0, 0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("driverId", d.uid);
        m.put("driverName", d.nickname);
        m.put("driverPhone", d.phone);
        m.put("imageUrl", d.headPic);
        m.put("goodRate", rate(of));
        m.put("assessNum", of.size());
        m.put("badAssessNum", of.stream().filter(a -> a.level == 1).count());
        m.put("nameAuthentication", d.realNameAuthState);
        List<Map<String, Object>> trades = new ArrayList<>();
        List<Order> orders = store.list("freightOrders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.driverId != d.uid) continue;
            JsonObject g = goods(store, o.goodsId);
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("orderId", o.orderId);
            for (String k : new String[]{"goodsName", "load", "unload", "goodsWeightStart", "goodsWeightEnd", "goodsVolumeStart", "goodsVolumeEnd"}) {
                t.put(k, g.get(k));
            }
            t.put("time", o.orderTime);
            t.put("state", o.state);
            t.put("myTrade", asking != null && o.shipperId == asking.uid ? 1 : 0);
            trades.add(t);
        }
        m.put("tradeNum", trades.size());
        m.put("tradeList", asking == null ? null : trades);
        return m;
    }

    /** Adds a goods of the shipper (new goodsId, time now) to list "goods". */
    public static JsonObject publish(Store store, Store.User shipper, JsonObject g) {
        g.addProperty("goodsId", store.nextId());
        g.addProperty("shipperId", shipper.uid);
        g.addProperty("time", now());
        store.<JsonObject>list("goods").add(g);
        return g;
    }

    private static JsonObject goods(Store store, int goodsId) {
        for (JsonObject g : store.<JsonObject>list("goods")) {
            if (g.get("goodsId").getAsInt() == goodsId) return g;
        }
        throw new StubServer.Fail("货源不存在");
    }

    private static Order order(Store store, int orderId) {
        for (Order o : store.<Order>list("freightOrders")) if (o.orderId == orderId) return o;
        throw new StubServer.Fail("订单不存在");
    }

    /** The request's order, which must be the user's (as driver or shipper). */
    private static Order mine(StubServer server, Store store, JsonObject b) {
        Store.User u = server.user(b);
        Order o = order(store, num(b, "orderId"));
        if (o.driverId != u.uid && o.shipperId != u.uid) throw new StubServer.Fail("订单不存在");
        return o;
    }

    private static void step(Order o, int state) {
        if (o.state != state) throw new StubServer.Fail("订单状态已改变");
    }

    private static void sign(Order o, int role) {
        if (role == 1) {
            o.shipperSign = 2;
            if (o.driverSign == 0) o.driverSign = 1;
        } else {
            o.driverSign = 2;
            if (o.shipperSign == 0) o.shipperSign = 1;
        }
        if (o.shipperSign == 2 && o.driverSign == 2) o.state = 2;
    }

    private static Object assess(StubServer server, Store store, JsonObject b, int userType) {
        Store.User u = server.user(b);
        Order o = mine(server, store, b);
        step(o, 4);
        int to = userType == 2 ? o.shipperId : o.driverId;
        if ((userType == 2 ? o.driverId : o.shipperId) != u.uid || !assessments(store, to, userType, 0, 0).stream()
                .noneMatch(a -> a.orderId == o.orderId)) {
            throw new StubServer.Fail("已评价");
        }
        Assess a = new Assess();
        a.orderId = o.orderId;
        a.fromUid = u.uid;
        a.toUid = to;
        a.userType = userType;
        a.level = num(b, "evaluateLevel");
        for (String pair : StubServer.str(b, "evaluateInfo").split(";")) {
            String[] p = pair.split(",");
            if (p.length == 2) a.labels.add(new int[]{Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim())});
        }
        a.suggestion = StubServer.str(b, "suggestion");
        a.anonymous = num(b, "anonymous");
        a.time = now();
        store.<Assess>list("assessments").add(a);
        if (rated(store, o, 1) && rated(store, o, 2)) o.state = 6;
        return null;
    }

    private static boolean rated(Store store, Order o, int userType) {
        return store.<Assess>list("assessments").stream().anyMatch(a -> a.orderId == o.orderId && a.userType == userType);
    }

    private static List<Assess> assessments(Store store, int person, int userType, int level, int secondId) {
        List<Assess> out = new ArrayList<>();
        for (Assess a : store.<Assess>list("assessments")) {
            if (a.toUid != person || a.userType != userType || level > 0 && a.level != level) continue;
            if (secondId > 0 && a.labels.stream().noneMatch(l -> l[1] == secondId)) continue;
            out.add(a);
        }
        return out;
    }

    /** The label groups for rating a shipper (evaluateType 1) or a driver (2), fresh copies. */
    private static JsonArray labels(Store store, int evaluateType) {
        return store.seed("assessLabels").getAsJsonObject().get(evaluateType == 1 ? "shipper" : "driver").deepCopy().getAsJsonArray();
    }

    private static String labelName(Store store, int[] label) {
        for (int type = 1; type <= 2; type++) {
            for (JsonElement f : labels(store, type)) {
                if (f.getAsJsonObject().get("firstId").getAsInt() != label[0]) continue;
                for (JsonElement s : f.getAsJsonObject().getAsJsonArray("secondList")) {
                    if (s.getAsJsonObject().get("secondId").getAsInt() == label[1]) return s.getAsJsonObject().get("secondName").getAsString();
                }
            }
        }
        return "";
    }

    private static String rate(List<Assess> of) {
        long good = of.stream().filter(a -> a.level == 3).count();
        return (of.isEmpty() ? 0 : good * 100 / of.size()) + "%";
    }

    private static void stats(Store store, int shipperId, JsonObject g) {
        long trades = store.<Order>list("freightOrders").stream().filter(o -> o.shipperId == shipperId).count();
        List<Assess> of = assessments(store, shipperId, 2, 0, 0);
        g.addProperty("tradeNums", String.valueOf(trades));
        g.addProperty("assessNums", of.size());
        g.addProperty("badAssessNums", of.stream().filter(a -> a.level == 1).count());
        g.addProperty("goodRate", rate(of));
    }

    /** The goods as the app shows it: a copy with its shipper, counts and distance from the request's lon/lat. */
    private static JsonObject view(Store store, JsonObject g, JsonObject b) {
        JsonObject v = g.deepCopy();
        Store.User s = store.user(num(g, "shipperId"));
        if (s != null) {
            v.addProperty("name", s.nickname);
            v.addProperty("phone", s.phone);
            v.addProperty("imageUrl", s.headPic);
            stats(store, s.uid, v);
        }
        int goodsId = g.get("goodsId").getAsInt();
        v.addProperty("linkNums", store.<Record>list("freightRecords").stream()
                .filter(r -> r.goodsId == goodsId && r.type == 1).mapToInt(r -> r.uid).distinct().count());
        JsonElement load = g.get("load");
        JsonObject p = load != null && load.isJsonArray() && load.getAsJsonArray().size() > 0
                ? load.getAsJsonArray().get(0).getAsJsonObject() : new JsonObject();
        if (b.has("lat") && p.has("lat") && p.has("lon")) {
            float km = km(dbl(b, "lat"), dbl(b, "lon"), p.get("lat").getAsDouble(), p.get("lon").getAsDouble());
            v.addProperty("distance", km);
            v.addProperty("driverDistance", km);
        }
        return v;
    }

    private static Map<String, Object> orderView(Store store, Order o, Store.User asking) {
        JsonObject g = goods(store, o.goodsId);
        JsonObject a = o.agreement != null ? o.agreement : new JsonObject();
        Store.User s = store.user(o.shipperId);
        Store.User d = store.user(o.driverId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", o.orderId);
        m.put("orderNo", o.orderNo);
        m.put("state", o.state);
        for (String k : new String[]{"load", "unload", "loadDate", "loadTimeRange", "carType", "goodsName", "loadType",
                "carUseType", "serviceRequire", "remark", "goodsWeightStart", "goodsWeightEnd"}) {
            m.put(k, a.has(k) ? a.get(k) : g.get(k));
        }
        m.put("unloadDate", a.get("unLoadDate"));
        m.put("carLenth", a.has("carLength") ? a.get("carLength") : g.get("carLength"));
        m.put("goodsVolumStart", g.get("goodsVolumeStart"));
        m.put("goodsVolumEnd", g.get("goodsVolumeEnd"));
        m.put("carNum", a.get("carNum"));
        m.put("orderTime", o.orderTime);
        m.put("cancelOrdertTime", o.cancelTime);
        m.put("driverId", d.uid);
        m.put("driverName", d.nickname);
        m.put("driverPhone", d.phone);
        m.put("imageUrl", d.headPic);
        m.put("shipperId", s.uid);
        m.put("shipperName", s.nickname);
        m.put("shipperrName", s.nickname);
        m.put("shipperPhone", s.phone);
        m.put("shipperImageUrl", s.headPic);
        m.put("shipperSign", o.shipperSign);
        m.put("driverSign", o.driverSign);
        m.put("frontMoney", o.frontMoney);
        m.put("payState", o.payState);
        m.put("totalFreight", o.totalFreight);
        m.put("paymentFreight", o.totalFreight);
        m.put("paymentFreightState", o.paymentFreightState);
        m.put("payMoney", o.payState == 1 ? o.frontMoney : 0);
        m.put("distance", g.has("distance") ? g.get("distance") : 0);
        boolean rated = rated(store, o, asking.uid == o.driverId ? 2 : 1);
        m.put("evaluateState", rated ? 1 : 0);
        m.put("assessOrder", rated ? 1 : 0);
        m.put("cancelOrder", o.state == 5 ? 1 : 0);
        for (Assess x : store.<Assess>list("assessments")) {
            if (x.orderId == o.orderId && x.fromUid == asking.uid) {
                m.put("evaluateLevel", x.level);
                List<Map<String, Object>> names = new ArrayList<>();
                for (int[] l : x.labels) names.add(Map.of("evaluateId", l[1], "evaluateName", labelName(store, l)));
                m.put("evaluateNameList", names);
            }
        }
        m.put("loadImageList", urls(o.loadImages));
        m.put("uploadImageList", urls(o.uploadImages));
        m.put("receiptImageList", urls(o.receiptImages));
        return m;
    }

    private static Object record(Store store, Store.User u, int goodsId, int type) {
        goods(store, goodsId);
        Record r = new Record();
        r.uid = u.uid;
        r.goodsId = goodsId;
        r.type = type;
        r.time = now();
        store.<Record>list("freightRecords").add(r);
        return null;
    }

    private static Object complain(Store store, Store.User u, String key, Object about, JsonObject b) {
        List<String> known = new ArrayList<>();
        for (JsonElement e : store.seed("dataDictionary").getAsJsonObject().getAsJsonArray(key)) {
            known.add(e.getAsJsonObject().get("nameId").getAsString());
        }
        for (String id : StubServer.str(b, "typeId").split(",")) {
            if (!id.trim().isEmpty() && !known.contains(id.trim())) throw new StubServer.Fail("投诉类型不存在");
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("uid", u.uid);
        c.put("about", about instanceof Order ? ((Order) about).orderId : ((JsonObject) about).get("goodsId").getAsInt());
        c.put("key", key);
        c.put("typeId", StubServer.str(b, "typeId"));
        c.put("content", StubServer.str(b, "content"));
        c.put("imageList", StubServer.str(b, "imageList"));
        store.<Map<String, Object>>list("complaints").add(c);
        return null;
    }

    private static void photos(Store store, JsonObject b, String key, List<String> into) {
        List<String> urls = new ArrayList<>();
        for (String id : StubServer.str(b, key).split(";")) {
            if (id.trim().isEmpty()) continue;
            Store.Upload f = store.<Store.Upload>list("files").stream().filter(x -> String.valueOf(x.id).equals(id.trim()))
                    .findFirst().orElseThrow(() -> new StubServer.Fail("文件不存在"));
            urls.add(f.url);
        }
        into.addAll(urls);
    }

    private static List<Map<String, Object>> urls(List<String> urls) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String u : urls) out.add(Map.of("url", u));
        return out;
    }

    /** Whether the goods' weight range (ton) meets one of the filter's ranges: "a-b", "a-", "-b", "40以上"; "不限" = any. */
    private static boolean weighs(JsonObject g, String weight) {
        if (weight.isEmpty() || weight.contains("不限") || weight.equals("-")) return true;
        double start = g.has("goodsWeightStart") ? g.get("goodsWeightStart").getAsDouble() : 0;
        double end = g.has("goodsWeightEnd") ? Math.max(start, g.get("goodsWeightEnd").getAsDouble()) : start;
        for (String range : weight.split(",")) {
            String[] p = (range.replace("以上", "-") + " ").split("-");
            double lo = p[0].trim().isEmpty() ? 0 : Double.parseDouble(p[0].trim());
            double hi = p.length < 2 || p[1].trim().isEmpty() ? Double.MAX_VALUE : Double.parseDouble(p[1].trim());
            if (start <= hi && end >= lo) return true;
        }
        return false;
    }

    /** Whether the goods' name is one of the types (seed "goodsTypes" names or their children's); "不限" = any. */
    private static boolean ofType(Store store, JsonObject g, String types) {
        if (types.isEmpty() || types.contains("不限")) return true;
        List<String> names = Arrays.asList(types.split(","));
        for (JsonElement e : store.seed("goodsTypes").getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject();
            if (!names.contains(t.get("name").getAsString())) continue;
            if (t.get("name").getAsString().equals(str(g, "goodsName"))) return true;
            for (JsonElement c : t.getAsJsonArray("childList")) {
                if (c.getAsJsonObject().get("name").getAsString().equals(str(g, "goodsName"))) return true;
            }
        }
        return false;
    }

    /** Whether the request's ids (prefix + ProvinceId/CityId/AreaId, 0 = any) match the goods' first or any point. */
    private static boolean at(JsonObject g, String points, JsonObject b, String prefix, boolean firstOnly) {
        String[] keys = {"provinceId", "cityId", "areaId"};
        int[] want = {num(b, prefix + "ProvinceId"), num(b, prefix + "CityId"), num(b, prefix + "AreaId")};
        if (want[0] == 0 && want[1] == 0 && want[2] == 0) return true;
        JsonElement e = g.get(points);
        JsonArray a = e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        for (int i = 0; i < a.size() && (i == 0 || !firstOnly); i++) {
            JsonObject p = a.get(i).getAsJsonObject();
            boolean ok = true;
            for (int k = 0; k < 3; k++) {
                ok &= want[k] == 0 || p.has(keys[k]) && p.get(keys[k]).getAsInt() == want[k];
            }
            if (ok) return true;
        }
        return false;
    }

    /** Great-circle distance in km, one decimal. */
    static float km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return Math.round(6371 * 2 * Math.asin(Math.sqrt(h)) * 10) / 10f;
    }

    private static double dbl(JsonObject b, String name) {
        String s = StubServer.str(b, name).trim();
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private static String str(JsonObject g, String name) {
        return StubServer.str(g, name);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
