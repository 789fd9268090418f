// Stand-in for the backend's road-radio and fleet-directory endpoints: broadcasts, read marks, members' mute and block.
package com.zenvotec.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.zenvotec.stubserver.HomeEndpoints.num;
import static com.zenvotec.stubserver.HomeEndpoints.page;

/*
 * Rules (every endpoint needs the session of "uid"):
 * - A broadcast is a Map in UnionRadioBean's names in store list "radios" (oldest first) with "readBy", the set of
 *   uids that read it. radioMemberID is the sender's uid; name, phone and headImgUrl are the sender's.
 * - sendTextBroadCast{uid,chanel "1;2",group,urgency 1..3,sendText,radioType 0|2}: radioType 0 stores a text
 *   broadcast (radioType 1), 2 an admin's notice (radioType 3, the app's text as content). level =
 *   urgency. sendAudioBroadCast{same, duration; file part "file"}: the file becomes an upload; a voice broadcast
 *   (radioType 2) whose content is its url. A member who is blocked, or muted until a day not before today,
 *   fails "您已被禁止发送广播".
 * - getMyUnionRadioList{uid,start,length}: the broadcasts newest first, status 1 when the user read it, the
 *   sender's current isMute/muteDate/isBlock. setRadioRead{uid,radioIDs "a,b"} and setAllRadioRead{uid} add the
 *   user to readBy. deleteRadioRecord{uid,radioID}: admins only ("无权限操作"), else "广播不存在" for an unknown id.
 * - searchRadioMember{uid,start,length,key}: admins only; the users whose nickname or phone holds key, as
 *   members (radioMemberID, name, phone, headImgUrl, isMute, muteDate, isBlock).
 *   muteRadioMember{uid,radioMemberIDs "a;b",state 1|0,date yyyy-MM-dd} and blockRadioMember{uid,radioMemberIDs,
 *   state}: admins only; set those members' mute (until date) or block.
 * - sendMessageNotice{uid,type}: kept in list "messageNotices" ({uid,type,time}) for the push service.
 * - queryUnionTeamList{uid}: seed "unionTeam" ({info, teamList in UnionTeamListBean's names}); isFriend is 1 when
 *   the user follows the member with that phone.
 */
public final class RadioEndpoints {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A member's radio state (list "radioMembers"). */
    static final class Member {
        int uid;
        int isMute;
        String muteDate = "";
        int isBlock;
    }

    private RadioEndpoints() {
    }

    public static void register(StubServer server) {
        Store store = server.store();

        server.on("sendTextBroadCast", b -> {
            Store.User u = sender(server, b);
            broadcast(store, u, b, num(b, "radioType") == 2 ? 3 : 1, StubServer.str(b, "sendText"));
            return null;
        });
        server.on("sendAudioBroadCast", b -> {
            Store.User u = sender(server, b);
            String name = StubServer.str(b, "file");
            if (name.isEmpty()) throw new StubServer.Fail("请选择文件");
            Map<String, Object> r = broadcast(store, u, b, 2, PostEndpoints.upload(server, b, name).url);
            r.put("duration", num(b, "duration"));
            return null;
        });

        server.on("getMyUnionRadioList", b -> {
            Store.User u = server.user(b);
            List<Map<String, Object>> radios = store.list("radios");
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = radios.size() - 1; i >= 0; i--) {
                Map<String, Object> r = new LinkedHashMap<>(radios.get(i));
                r.put("status", ((Set<?>) r.remove("readBy")).contains(u.uid) ? 1 : 0);
                Member m = member(store, (Integer) r.get("radioMemberID"));
                r.put("isMute", m.isMute);
                r.put("muteDate", m.muteDate);
                r.put("isBlock", m.isBlock);
                out.add(r);
            }
            return page(out, num(b, "start"), num(b, "length"));
        });
        server.on("setRadioRead", b -> {
            Store.User u = server.user(b);
            List<String> ids = Arrays.asList(StubServer.str(b, "radioIDs").split("[,;]"));
            for (Map<String, Object> r : store.<Map<String, Object>>list("radios")) {
                if (ids.contains(String.valueOf(r.get("radioID")))) readBy(r).add(u.uid);
            }
            return null;
        });
        server.on("setAllRadioRead", b -> {
            Store.User u = server.user(b);
            for (Map<String, Object> r : store.<Map<String, Object>>list("radios")) readBy(r).add(u.uid);
            return null;
        });
        server.on("deleteRadioRecord", b -> {
            admin(server, b);
            if (!store.<Map<String, Object>>list("radios").removeIf(r -> r.get("radioID").equals(num(b, "radioID")))) {
                throw new StubServer.Fail("广播不存在");
            }
            return null;
        });

        server.on("searchRadioMember", b -> {
            admin(server, b);
            String key = StubServer.str(b, "key");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.User x : store.users()) {
                if (!x.nickname.contains(key) && !x.phone.contains(key)) continue;
                Member m = member(store, x.uid);
                Map<String, Object> r = sender(x);
                r.put("isMute", m.isMute);
                r.put("muteDate", m.muteDate);
                r.put("isBlock", m.isBlock);
                out.add(r);
            }
            return page(out, num(b, "start"), num(b, "length"));
        });
        server.on("muteRadioMember", b -> {
            admin(server, b);
            for (Member m : members(store, b)) {
                m.isMute = num(b, "state");
                m.muteDate = m.isMute == 1 ? StubServer.str(b, "date") : "";
            }
            return null;
        });
        server.on("blockRadioMember", b -> {
            admin(server, b);
            for (Member m : members(store, b)) m.isBlock = num(b, "state");
            return null;
        });

        server.on("sendMessageNotice", b -> {
            Store.User u = server.user(b);
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("uid", u.uid);
            n.put("type", num(b, "type"));
            n.put("time", LocalDateTime.now().format(TIME));
            store.list("messageNotices").add(n);
            return null;
        });

        server.on("queryUnionTeamList", b -> {
            Store.User u = server.user(b);
            JsonObject team = store.seed("unionTeam").getAsJsonObject().deepCopy();
            for (JsonElement e : team.getAsJsonArray("teamList")) {
                Store.User x = store.userByPhone(e.getAsJsonObject().get("phone").getAsString());
                e.getAsJsonObject().addProperty("isFriend", x != null && u.follows.contains(x.uid) ? 1 : 0);
            }
            return team;
        });
    }

    /** The user of the request, when allowed to broadcast. */
    private static Store.User sender(StubServer server, JsonObject b) {
        Store.User u = server.user(b);
        Member m = member(server.store(), u.uid);
        if (m.isBlock == 1 || m.isMute == 1 && m.muteDate.compareTo(LocalDate.now().toString()) >= 0) {
            throw new StubServer.Fail("您已被禁止发送广播");
        }
        return u;
    }

    private static Store.User admin(StubServer server, JsonObject b) {
        Store.User u = server.user(b);
        if (u.isAdmin != 1) throw new StubServer.Fail("无权限操作");
        return u;
    }

    private static Map<String, Object> sender(Store.User u) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("radioMemberID", u.uid);
        r.put("name", u.nickname);
        r.put("phone", u.phone);
        r.put("headImgUrl", u.headPic);
        return r;
    }

    private static Map<String, Object> broadcast(Store store, Store.User u, JsonObject b, int radioType, String content) {
        Map<String, Object> r = sender(u);
        r.put("radioID", store.nextId());
        r.put("radioType", radioType);
        r.put("content", content);
        r.put("time", LocalDateTime.now().format(TIME));
        r.put("level", Math.max(1, Math.min(3, num(b, "urgency"))));
        r.put("readBy", new HashSet<>(List.of(u.uid)));
        store.list("radios").add(r);
        return r;
    }

    @SuppressWarnings("unchecked")
    private static Set<Integer> readBy(Map<String, Object> r) {
        return (Set<Integer>) r.get("readBy");
    }

    private static Member member(Store store, int uid) {
        for (Member m : store.<Member>list("radioMembers")) if (m.uid == uid) return m;
        Member m = new Member();
        m.uid = uid;
        store.list("radioMembers").add(m);
        return m;
    }

    private static List<Member> members(Store store, JsonObject b) {
        List<Member> out = new ArrayList<>();
        for (String id : StubServer.str(b, "radioMemberIDs").split("[,;]")) {
            if (!id.trim().matches("\\d+") || store.user(Integer.parseInt(id.trim())) == null) throw new StubServer.Fail("用户不存在");
            out.add(member(store, Integer.parseInt(id.trim())));
        }
        return out;
    }
}
