// Stand-in for the backend's main-screen endpoints: home, my info, sign-in and invite.
package com.zenvotec.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Rules:
 * - Seed (seed.json), read only: bannerList{} = "banners", functionList{} = "homeFunctions",
 *   getActivityPlaybill{} = "activityPlaybill", getBrowseType{uid} = "browseTypes".
 *   The service centre's lists are in RightsEndpoints.
 * - getGoodsList: see FreightEndpoints.
 * - getMyInfo{uid}: the user in MyInfoBean's names; level "LV1".."LV6" from point by MyLevelActivity's bands
 *   (200, 800, 2000, 6000, 10000); roleName from roleId (Key.ROLE_1..9); identityAuth = realNameAuthState;
 *   inviteNum = users whose inviterUid is this user; signNum = days signed.
 * - sign{uid}: adds today (system clock) to signDays, or fails "今天已签到"; point += 5, and 20 more when the
 *   streak reaches a multiple of 7. getSignDetail{uid}: signed (today), continueSignDays (0 unless the last day
 *   is today or yesterday), totalSignDays, signCycle 7, score = point, dayScore 5, continueDayScore 20, time today.
 *   getSignRecord{uid,start,length}: one record per day, newest first: time yyyy-MM-dd and the totals on that day.
 * - getInvitedList{uid,type,start,length}: users whose inviterUid is this user, oldest first (type 2: only
 *   roles 100004-100006), each {type,name,profileUrl,code,num (their invitees),ctNum}. getInvitedInfo{uid}:
 *   code = the user's phone (the app's spread code), invitedNum, successNum (invitees past role 100002), ctNum.
 */
public final class HomeEndpoints {
    static final int SIGN_CYCLE = 7;
    static final int DAY_SCORE = 5;
    static final int CYCLE_SCORE = 20;
    private static final int[] LEVEL_POINTS = {200, 800, 2000, 6000, 10000};
    private static final String[] ROLE_NAMES = {"运客", "实名运客", "卡嫂", "司机", "车主", "智能网联", "物流共享", "二手车商", "汽修零部件商"};

    private HomeEndpoints() {
    }

    public static void register(StubServer server) {
        Store store = server.store();

        server.on("bannerList", b -> store.seed("banners"));
        server.on("functionList", b -> store.seed("homeFunctions"));
        server.on("getActivityPlaybill", b -> store.seed("activityPlaybill"));
        server.on("getBrowseType", b -> {
            server.user(b);
            return store.seed("browseTypes");
        });
        server.on("getMyInfo", b -> {
            Store.User u = server.user(b);
            int level = 1;
            for (int p : LEVEL_POINTS) if (u.point >= p) level++;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("nickname", u.nickname);
            m.put("mobile", u.phone);
            m.put("headImgUrl", u.headPic);
            m.put("level", "LV" + level);
            m.put("point", u.point);
            m.put("roleId", u.roleId);
            int role = u.roleId - 100001;
            m.put("roleName", role >= 0 && role < ROLE_NAMES.length ? ROLE_NAMES[role] : "");
            m.put("isAdmin", u.isAdmin);
            m.put("identityAuth", u.realNameAuthState);
            m.put("inviteNum", invited(store, u).size());
            m.put("energyBean", u.energyBean);
            m.put("signNum", u.signDays.size());
            m.putAll(ActivationEndpoints.myVehicleInfo(store, u));
            m.putAll(MineEndpoints.myInfo(store, u));
            return m;
        });

        server.on("sign", b -> {
            Store.User u = server.user(b);
            String today = LocalDate.now().toString();
            if (u.signDays.contains(today)) throw new StubServer.Fail("今天已签到");
            u.signDays.add(today);
            u.point += DAY_SCORE + (streak(u.signDays, u.signDays.size() - 1) % SIGN_CYCLE == 0 ? CYCLE_SCORE : 0);
            u.energyBean++; // a sign-in also earns one energy bean, spent in the mall
            return null;
        });

        server.on("getSignDetail", b -> {
            Store.User u = server.user(b);
            LocalDate today = LocalDate.now();
            int n = u.signDays.size();
            String last = n == 0 ? "" : u.signDays.get(n - 1);
            boolean current = last.equals(today.toString()) || last.equals(today.minusDays(1).toString());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("signed", last.equals(today.toString()) ? 1 : 0);
            m.put("continueSignDays", current ? streak(u.signDays, n - 1) : 0);
            m.put("totalSignDays", n);
            m.put("signCycle", SIGN_CYCLE);
            m.put("score", u.point);
            m.put("dayScore", DAY_SCORE);
            m.put("continueDayScore", CYCLE_SCORE);
            m.put("time", today.toString());
            return m;
        });

        server.on("getSignRecord", b -> {
            Store.User u = server.user(b);
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = u.signDays.size() - 1; i >= 0; i--) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("signed", 1);
                m.put("time", u.signDays.get(i));
                m.put("totalSignDays", i + 1);
                m.put("continueSignDays", streak(u.signDays, i));
                out.add(m);
            }
            return page(out, num(b, "start"), num(b, "length"));
        });

        server.on("getInvitedList", b -> {
            Store.User u = server.user(b);
            int type = num(b, "type");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.User x : invited(store, u)) {
                if (type == 2 && (x.roleId < 100004 || x.roleId > 100006)) continue;
                Map<String, Object> m = invitee(store, x);
                m.put("type", type);
                out.add(m);
            }
            return page(out, num(b, "start"), num(b, "length"));
        });

        server.on("getInvitedInfo", b -> {
            Store.User u = server.user(b);
            List<Store.User> invited = invited(store, u);
            int success = 0;
            for (Store.User x : invited) if (x.roleId != 100001 && x.roleId != 100002) success++;
            Map<String, Object> m = invitee(store, u);
            m.put("type", 1);
            m.put("invitedNum", invited.size());
            m.put("successNum", success);
            return m;
        });
    }

    private static Map<String, Object> invitee(Store store, Store.User x) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", x.nickname);
        m.put("profileUrl", x.headPic);
        m.put("code", x.phone);
        m.put("num", invited(store, x).size());
        m.put("ctNum", x.ctNum);
        return m;
    }

    private static List<Store.User> invited(Store store, Store.User u) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User x : store.users()) if (x.inviterUid == u.uid) out.add(x);
        return out;
    }

    /** Consecutive days ending at days[i]. */
    static int streak(List<String> days, int i) {
        int n = 1;
        while (i > 0 && LocalDate.parse(days.get(i - 1)).plusDays(1).toString().equals(days.get(i))) {
            n++;
            i--;
        }
        return n;
    }

    static <T> List<T> page(List<T> all, int start, int length) {
        int from = Math.min(Math.max(start, 0), all.size());
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(length, 0))));
    }

    static int num(JsonObject b, String name) {
        String s = StubServer.str(b, name).trim();
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }
}
