// Stand-in for the backend's WeChat-pay order endpoint, shared by recharge, freight, packages and repair orders.
package com.zenvotec.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/*
 * Rules:
 * - addWechatPayOrderInfo (ApiService.addWeChatOrder){uid,mobile,total_fee (fen),detail,body,type,awardId}: keeps an unpaid Store.PayOrder in list
 *   "payOrders" and answers the WXpay fields (appid from seed "wechatAppId", prepayid = the order's id, a fresh
 *   noncestr, timestamp in seconds, sign). WeChat is a billing host: nothing here ever marks an order paid.
 */
public final class PayEndpoints {
    private PayEndpoints() {
    }

    public static void register(StubServer server) {
        Store store = server.store();
        server.on("addWechatPayOrderInfo", b -> {
            Store.User u = server.user(b);
            Store.PayOrder o = new Store.PayOrder();
            o.orderId = store.nextId();
            o.uid = u.uid;
            o.type = HomeEndpoints.num(b, "type");
            o.awardId = HomeEndpoints.num(b, "awardId");
            o.totalFee = Math.round(b.get("total_fee").getAsDouble());
            o.body = StubServer.str(b, "body");
            store.<Store.PayOrder>list("payOrders").add(o);
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("appid", store.seed("wechatAppId").getAsString());
            pay.put("partnerid", "stub");
            pay.put("prepayid", String.valueOf(o.orderId));
            pay.put("noncestr", Integer.toHexString(store.nextId() * 31));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("sign", Integer.toHexString((o.orderId + ":" + o.totalFee).hashCode()));
            return pay;
        });
    }
}
