// Stand-in for the backend's vehicle, device-activation, package and energy-bean mall endpoints, and for the
// express-tracking service that parcel tracking calls.
package com.zenvotec.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.zenvotec.stubserver.HomeEndpoints.num;
import static com.zenvotec.stubserver.HomeEndpoints.page;
import static com.zenvotec.stubserver.StubServer.str;

/*
 * Rules (every endpoint needs the session of "uid", except the express service "api"):
 * - Vehicles (list "vehicles", Vehicle): a device is its sim (13 digits) and iccid (20 characters), owned by one user.
 *   bindVehicle{uid,sim,iccid,lpn}: a sim or iccid owned by another user fails "该设备已被注册！"; a plate on another
 *   device fails "该车牌已绑定其他设备！"; the user's own device takes the plate; else a new inactive device, the
 *   default when it is the user's first. getVehicleList{uid}: the user's devices, oldest first, in VehicleBean's
 *   names, with the prices of seed "vehiclePrice". setDefaultVehicle{uid,deviceId}: that device is the only default.
 *   editVehicle{uid,deviceId,lpn,checkStatu}: new plate (same plate check). activeVehicle{uid,deviceId}: an active
 *   device stays so; an inactive one is refused until its price is paid (nothing here takes payment).
 *   getVehicleConf{uid,deviceId} / setVehicleConf{uid,deviceId,volume,cutoff,notice,guideR,road,style}: the
 *   device's voice settings (new device: volume 3, the rest 0). An unknown or another user's device: "车辆不存在".
 *   setVehicleInfo{uid,lpn,carBrand,carModel,carLength,maxLoad,axisNum}: the user's vehicle info (VehicleInfo),
 *   which getMyInfo returns as carNum, carBrand, carType, carLength, maxLoad, axisNum.
 * - Activation: checkKZHUserInfo{uid} gives the user's KZH account id (made once) as {uidk}.
 *   checkKZHDeviceActivate{uidk}: fails with the activated device's plate and end date when the account's user
 *   has an active device, else succeeds. querySWaohInfo{uid,iccid,account}: the seed "merchants" entry whose
 *   "iccids" hold the iccid, or whose account matches, as {id,name,account}; none gives no data.
 *   getAllCarType{uid} = seed "carTypes"; getPackageListZH{uid,productObject} = seed "packages" of that product.
 *   getCouponDetailK{uid,couponCode}: the seed "coupons" entry {discount,content}, else "优惠码不存在";
 *   discount 1.1 means the first year is free once the receive protocol is signed.
 *   getReceiveProtocol{uid,uidk}: {content: seed "receiveProtocol", mob: the user's phone}.
 *   uploadReceiveSign{uid,fileName,sim,fileId,uidk}: keeps the signed protocol (an upload, else "文件不存在").
 *   purchasePackageK{uid,packageId,carNum,iccid,sim,couponCode,cngCar,carType,waohId,uidk}: the device (as
 *   bindVehicle) gets the package; what is due is the price less the coupon's discount, 0 for the free coupon
 *   (which needs a signed protocol for the sim, else "请先签订领用协议"); nothing due activates the device for the
 *   package's months, else it waits for payment. Reply {awardId: the package's}.
 *   addWechatPayOrderInfoZH: as addWechatPayOrderInfo (an unpaid order).
 * - Mall: seed "mallGoods" (EnergyBeanMall's names, without exchangeNum) and "mallBanners"; exchanges in list
 *   "exchanges" (Exchange). energyBeanMallBanner{uid}: {energyBean, exchange (the user's exchanges), myCT, data:
 *   banners}. energyBeanMallList{uid,myBugFalg,start,length,type}: goods with exchangeNum and stock less what was
 *   exchanged and the user's default address; type 0 most exchanged first, 1 newest startDate first, 2 fewest
 *   beans first; myBugFalg 1 keeps goods in stock that the user's beans and carbon coins pay for.
 *   exchangeGoods{uid,goodsId,linkName,linkMobile,linkAddr,setDefault,...}: prices come from the seed; refused
 *   when out of stock ("库存不足") or the user holds too few beans/coins (the message tells the balance); spends
 *   them and keeps an Exchange (orderno, today); setDefault 1 keeps the address as the user's default.
 *   myEnergyBeanInfo{uid}: curEnergyBean, totalEnergyBean (held + spent), data = seed "energyBeanRules".
 *   myExchangeInfo{uid}: the user's exchanges, newest first, in OrderRecordsList's names.
 * - Express service "api" (form app_id, method express.info.get, ts, sign, data {waybill_no,exp_company_code}):
 *   the exchange with that waybill and company gives {code "0", data: [{data: its tracks, newest first}]};
 *   none gives code "201101". Shipping (delivery, deliveryName, expressNumber, tracks) is the seller's back
 *   office, outside the app.
 */
public final class ActivationEndpoints {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** A tracking device and the vehicle it is bound to. */
    public static class Vehicle {
        public int deviceId;
        public int uid;
        public long sim;
        public String iccid;
        public String lpn;
        public int isDefault;
        public boolean active;
        /** "yyyy-MM-dd", set when activated. */
        public String activeUntil;
        public int packageId;
        public int carType;
        public int cngCar;
        public int waohId;
        public final Map<String, Integer> conf = new LinkedHashMap<>();
    }

    /** A user's vehicle info (setVehicleInfo). */
    public static class VehicleInfo {
        public int uid;
        public String lpn;
        public String carBrand;
        public String carModel;
        public String carLength;
        public String maxLoad;
        public String axisNum;
    }

    /** A signed receive protocol. */
    public static class Signature {
        public int uid;
        public String sim;
        public int fileId;
        public String fileName;
    }

    /** An exchange in the mall; the shipping fields are filled by the seller, outside the app. */
    public static class Exchange {
        public String orderno;
        public int uid;
        public int goodsId;
        public String goodsName;
        public String date;
        public int num = 1;
        public int exchangeType;
        public int energyBean;
        public int ctNum;
        public String linkName;
        public String linkMobile;
        public String linkAddr;
        public String delivery;
        public String deliveryName;
        public String expressNumber;
        /** Tracking events {time "yyyy-MM-dd HH:mm:ss", status, context}, oldest first. */
        public final List<Map<String, String>> tracks = new ArrayList<>();
    }

    private ActivationEndpoints() {
    }

    public static void register(StubServer server) {
        Store store = server.store();

        server.on("bindVehicle", b -> {
            Store.User u = server.user(b);
            device(store, u, Long.parseLong(str(b, "sim")), str(b, "iccid"), str(b, "lpn"));
            return null;
        });
        server.on("getVehicleList", b -> {
            Store.User u = server.user(b);
            JsonObject price = store.seed("vehiclePrice").getAsJsonObject();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Vehicle v : store.<Vehicle>list("vehicles")) {
                if (v.uid != u.uid) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("deviceId", v.deviceId);
                m.put("vid", v.deviceId);
                m.put("dno", v.sim + "," + v.iccid);
                m.put("sim", v.sim);
                m.put("lpn", v.lpn);
                m.put("isDefault", v.isDefault);
                m.put("oldPrice", price.get("oldPrice").getAsString());
                m.put("newPrice", price.get("newPrice").getAsString());
                m.put("usefulDate", price.get("usefulDate").getAsInt());
                m.put("isActiveDevice", v.active ? 1 : 0);
                out.add(m);
            }
            return out;
        });
        server.on("setDefaultVehicle", b -> {
            Store.User u = server.user(b);
            Vehicle chosen = vehicle(store, u, num(b, "deviceId"));
            for (Vehicle v : store.<Vehicle>list("vehicles")) if (v.uid == u.uid) v.isDefault = v == chosen ? 1 : 0;
            return null;
        });
        server.on("editVehicle", b -> {
            Store.User u = server.user(b);
            Vehicle v = vehicle(store, u, num(b, "deviceId"));
            v.lpn = plate(store, v, str(b, "lpn"));
            return null;
        });
        server.on("activeVehicle", b -> {
            Store.User u = server.user(b);
            Vehicle v = vehicle(store, u, num(b, "deviceId"));
            if (!v.active) {
                throw new StubServer.Fail("设备激活需支付" + store.seed("vehiclePrice").getAsJsonObject().get("newPrice").getAsString()
                        + "元，尚未支付");
            }
            return null;
        });
        server.on("getVehicleConf", b -> vehicle(store, server.user(b), num(b, "deviceId")).conf);
        server.on("setVehicleConf", b -> {
            Vehicle v = vehicle(store, server.user(b), num(b, "deviceId"));
            for (String key : v.conf.keySet()) v.conf.put(key, num(b, key));
            return null;
        });
        server.on("setVehicleInfo", b -> {
            VehicleInfo info = vehicleInfo(store, server.user(b));
            info.lpn = str(b, "lpn");
            info.carBrand = str(b, "carBrand");
            info.carModel = str(b, "carModel");
            info.carLength = str(b, "carLength");
            info.maxLoad = str(b, "maxLoad");
            info.axisNum = str(b, "axisNum");
            return null;
        });

        server.on("checkKZHUserInfo", b -> {
            Store.User u = server.user(b);
            Map<Integer, Integer> accounts = accounts(store);
            if (!accounts.containsValue(u.uid)) accounts.put(store.nextId(), u.uid);
            for (Map.Entry<Integer, Integer> e : accounts.entrySet()) {
                if (e.getValue() == u.uid) return Map.of("uidk", e.getKey());
            }
            return null;
        });
        server.on("checkKZHDeviceActivate", b -> {
            Integer uid = accounts(store).get(num(b, "uidk"));
            if (uid == null) throw new StubServer.Fail("卡智汇账号不存在");
            for (Vehicle v : store.<Vehicle>list("vehicles")) {
                if (v.uid == uid && v.active) {
                    throw new StubServer.Fail("您的设备已激活：" + v.lpn + "，服务至" + v.activeUntil);
                }
            }
            return null;
        });
        server.on("querySWaohInfo", b -> {
            server.user(b);
            String iccid = str(b, "iccid");
            String account = str(b, "account");
            for (JsonElement e : store.seed("merchants").getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject();
                boolean byIccid = !iccid.isEmpty() && m.get("iccids").getAsJsonArray().toString().contains("\"" + iccid + "\"");
                if (byIccid || !account.isEmpty() && account.equals(m.get("account").getAsString())) {
                    return Map.of("id", m.get("id").getAsInt(), "name", m.get("name").getAsString(),
                            "account", m.get("account").getAsString());
                }
            }
            return null;
        });
        server.on("getAllCarType", b -> {
            server.user(b);
            return store.seed("carTypes");
        });
        server.on("getPackageListZH", b -> {
            server.user(b);
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : store.seed("packages").getAsJsonArray()) {
                if (e.getAsJsonObject().get("productObject").getAsInt() == num(b, "productObject")) out.add(e.getAsJsonObject());
            }
            return out;
        });
        server.on("getCouponDetailK", b -> {
            server.user(b);
            return coupon(store, str(b, "couponCode"));
        });
        server.on("getReceiveProtocol", b -> {
            Store.User u = server.user(b);
            return Map.of("content", store.seed("receiveProtocol").getAsString(), "mob", u.phone);
        });
        server.on("uploadReceiveSign", b -> {
            Store.User u = server.user(b);
            Signature s = new Signature();
            s.uid = u.uid;
            s.sim = str(b, "sim");
            s.fileId = num(b, "fileId");
            s.fileName = str(b, "fileName");
            if (store.<Store.Upload>list("files").stream().noneMatch(f -> f.id == s.fileId)) {
                throw new StubServer.Fail("文件不存在");
            }
            store.<Signature>list("signatures").add(s);
            return null;
        });
        server.on("purchasePackageK", b -> {
            Store.User u = server.user(b);
            JsonObject pack = null;
            for (JsonElement e : store.seed("packages").getAsJsonArray()) {
                if (e.getAsJsonObject().get("packageId").getAsInt() == num(b, "packageId")) pack = e.getAsJsonObject();
            }
            if (pack == null) throw new StubServer.Fail("套餐不存在");
            String sim = str(b, "sim");
            double due = Double.parseDouble(pack.get("price").getAsString());
            if (!str(b, "couponCode").isEmpty()) {
                double discount = coupon(store, str(b, "couponCode")).get("discount").getAsDouble();
                boolean signed = store.<Signature>list("signatures").stream().anyMatch(s -> s.uid == u.uid && s.sim.equals(sim));
                if (discount > 1 && !signed) throw new StubServer.Fail("请先签订领用协议");
                due = discount > 1 ? 0 : due * (1 - discount);
            }
            Vehicle v = device(store, u, Long.parseLong(sim), str(b, "iccid"), str(b, "carNum"));
            v.packageId = pack.get("packageId").getAsInt();
            v.carType = num(b, "carType");
            v.cngCar = num(b, "cngCar");
            v.waohId = num(b, "waohId");
            if (due < 0.01) {
                v.active = true;
                v.activeUntil = LocalDate.now().plusMonths(pack.get("usefulDate").getAsInt()).format(DAY);
            }
            return Map.of("awardId", pack.has("awardId") ? pack.get("awardId").getAsInt() : 0);
        });
        server.on("addWechatPayOrderInfoZH", b -> server.handler("addWechatPayOrderInfo").handle(b));

        server.onFlat("energyBeanMallBanner", b -> {
            Store.User u = server.user(b);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("energyBean", u.energyBean);
            m.put("exchange", exchanges(store, u).size());
            m.put("myCT", u.ctNum);
            m.put("data", store.seed("mallBanners"));
            return m;
        });
        server.on("energyBeanMallList", b -> {
            Store.User u = server.user(b);
            Map<String, String> address = addresses(store).get(u.uid);
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : store.seed("mallGoods").getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                int exchanged = 0;
                for (Exchange x : store.<Exchange>list("exchanges")) if (x.goodsId == g.get("goodsId").getAsInt()) exchanged++;
                g.addProperty("exchangeNum", exchanged);
                g.addProperty("stock", g.get("stock").getAsInt() - exchanged);
                g.addProperty("setDefault", address == null ? 0 : 1);
                if (address != null) address.forEach(g::addProperty);
                if (num(b, "myBugFalg") == 1 && (g.get("stock").getAsInt() <= 0 || shortOf(u, g) != null)) continue;
                out.add(g);
            }
            int type = num(b, "type");
            String sortKey = type == 0 ? "exchangeNum" : type == 1 ? "startDate" : "energybean";
            Comparator<JsonObject> order = Comparator.comparing(g -> g.get(sortKey).getAsString());
            if (type != 1) order = Comparator.comparingInt(g -> g.get(sortKey).getAsInt());
            out.sort(type == 2 ? order : order.reversed());
            return page(out, num(b, "start"), num(b, "length"));
        });
        server.on("exchangeGoods", b -> {
            Store.User u = server.user(b);
            JsonObject g = null;
            for (JsonElement e : store.seed("mallGoods").getAsJsonArray()) {
                if (e.getAsJsonObject().get("goodsId").getAsInt() == num(b, "goodsId")) g = e.getAsJsonObject();
            }
            if (g == null) throw new StubServer.Fail("商品不存在");
            int goodsId = g.get("goodsId").getAsInt();
            long exchanged = store.<Exchange>list("exchanges").stream().filter(x -> x.goodsId == goodsId).count();
            if (exchanged >= g.get("stock").getAsInt()) throw new StubServer.Fail("库存不足");
            String shortOf = shortOf(u, g);
            if (shortOf != null) throw new StubServer.Fail(shortOf);
            Exchange x = new Exchange();
            x.orderno = "DH" + store.nextId();
            x.uid = u.uid;
            x.goodsId = goodsId;
            x.goodsName = g.get("goodsName").getAsString();
            x.date = LocalDate.now().format(DAY);
            x.exchangeType = g.get("exchangeType").getAsInt();
            x.energyBean = x.exchangeType == 2 ? 0 : g.get("energybean").getAsInt();
            x.ctNum = x.exchangeType == 1 ? 0 : g.get("ctNum").getAsInt();
            x.linkName = str(b, "linkName");
            x.linkMobile = str(b, "linkMobile");
            x.linkAddr = str(b, "linkAddr");
            u.energyBean -= x.energyBean;
            u.ctNum -= x.ctNum;
            store.<Exchange>list("exchanges").add(x);
            if (num(b, "setDefault") == 1) {
                addresses(store).put(u.uid, Map.of("linkName", x.linkName, "linkMobile", x.linkMobile, "linkAddr", x.linkAddr));
            }
            return null;
        });
        server.onFlat("myEnergyBeanInfo", b -> {
            Store.User u = server.user(b);
            int spent = 0;
            for (Exchange x : exchanges(store, u)) spent += x.energyBean;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("curEnergyBean", u.energyBean);
            m.put("totalEnergyBean", u.energyBean + spent);
            m.put("data", store.seed("energyBeanRules"));
            return m;
        });
        server.on("myExchangeInfo", b -> {
            List<Exchange> out = exchanges(store, server.user(b));
            java.util.Collections.reverse(out);
            return out;
        });

        server.onRaw("api", b -> {
            JsonObject data = com.google.gson.JsonParser.parseString(str(b, "data")).getAsJsonObject();
            for (Exchange x : store.<Exchange>list("exchanges")) {
                if (str(data, "waybill_no").equals(x.expressNumber) && str(data, "exp_company_code").equals(x.delivery)) {
                    List<Map<String, String>> tracks = new ArrayList<>(x.tracks);
                    java.util.Collections.reverse(tracks);
                    return Map.of("code", "0", "msg", "查询成功", "data", List.of(Map.of("data", tracks)));
                }
            }
            return Map.of("code", "201101", "msg", "未查到该运单的物流信息");
        });
    }

    /** The user's vehicle info as getMyInfo names it (empty when none was set). */
    public static Map<String, Object> myVehicleInfo(Store store, Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (VehicleInfo info : store.<VehicleInfo>list("vehicleInfos")) {
            if (info.uid != u.uid) continue;
            m.put("carNum", info.lpn);
            m.put("carBrand", info.carBrand);
            m.put("carType", info.carModel);
            m.put("carLength", info.carLength);
            m.put("maxLoad", info.maxLoad);
            m.put("axisNum", info.axisNum);
        }
        return m;
    }

    private static VehicleInfo vehicleInfo(Store store, Store.User u) {
        for (VehicleInfo info : store.<VehicleInfo>list("vehicleInfos")) if (info.uid == u.uid) return info;
        VehicleInfo info = new VehicleInfo();
        info.uid = u.uid;
        store.<VehicleInfo>list("vehicleInfos").add(info);
        return info;
    }

    /** The user's device of that sim/iccid with the plate, made when new; another user's fails. */
    private static Vehicle device(Store store, Store.User u, long sim, String iccid, String lpn) {
        Vehicle own = null;
        boolean first = true;
        for (Vehicle v : store.<Vehicle>list("vehicles")) {
            if (v.sim == sim || v.iccid.equals(iccid)) {
                if (v.uid != u.uid) throw new StubServer.Fail("该设备已被注册！");
                own = v;
            }
            if (v.uid == u.uid) first = false;
        }
        if (own == null) {
            own = new Vehicle();
            own.deviceId = store.nextId();
            own.uid = u.uid;
            own.sim = sim;
            own.iccid = iccid;
            own.isDefault = first ? 1 : 0;
            for (String key : new String[]{"volume", "cutoff", "notice", "guideR", "road", "style"}) own.conf.put(key, 0);
            own.conf.put("volume", 3);
        }
        own.lpn = plate(store, own, lpn);
        if (!store.<Vehicle>list("vehicles").contains(own)) store.<Vehicle>list("vehicles").add(own);
        return own;
    }

    /** The plate, when no other device holds it. */
    private static String plate(Store store, Vehicle self, String lpn) {
        for (Vehicle v : store.<Vehicle>list("vehicles")) {
            if (v != self && lpn.equals(v.lpn)) throw new StubServer.Fail("该车牌已绑定其他设备！");
        }
        return lpn;
    }

    private static Vehicle vehicle(Store store, Store.User u, int deviceId) {
        for (Vehicle v : store.<Vehicle>list("vehicles")) if (v.deviceId == deviceId && v.uid == u.uid) return v;
        throw new StubServer.Fail("车辆不存在");
    }

    private static JsonObject coupon(Store store, String code) {
        for (JsonElement e : store.seed("coupons").getAsJsonArray()) {
            if (e.getAsJsonObject().get("couponCode").getAsString().equals(code)) return e.getAsJsonObject();
        }
        throw new StubServer.Fail("优惠码不存在");
    }

    /** KZH account id to uid (made by checkKZHUserInfo). */
    @SuppressWarnings("unchecked")
    private static Map<Integer, Integer> accounts(Store store) {
        List<Map<Integer, Integer>> l = store.list("kzhAccounts");
        if (l.isEmpty()) l.add(new LinkedHashMap<>());
        return l.get(0);
    }

    /** uid to the default address {linkName, linkMobile, linkAddr}. */
    private static Map<Integer, Map<String, String>> addresses(Store store) {
        List<Map<Integer, Map<String, String>>> l = store.list("mallAddresses");
        if (l.isEmpty()) l.add(new LinkedHashMap<>());
        return l.get(0);
    }

    /** The user's exchanges, oldest first. */
    private static List<Exchange> exchanges(Store store, Store.User u) {
        List<Exchange> out = new ArrayList<>();
        for (Exchange x : store.<Exchange>list("exchanges")) if (x.uid == u.uid) out.add(x);
        return out;
    }

    /** Why the user cannot pay for the goods, or null. */
    private static String shortOf(Store.User u, JsonObject g) {
        int type = g.get("exchangeType").getAsInt();
        int beans = g.get("energybean").getAsInt();
        int coins = g.get("ctNum").getAsInt();
        if (type != 2 && beans > u.energyBean) return "能量豆不足，需要" + beans + "个，您有" + u.energyBean + "个";
        if (type != 1 && coins > u.ctNum) return "碳币不足，需要" + coins + "个，您有" + u.ctNum + "个";
        return null;
    }
}
