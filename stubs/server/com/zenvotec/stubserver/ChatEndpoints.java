// Stand-in for the backend's voice-group endpoints: groups and their codes, members, the IM token, reports, phone book.
package com.zenvotec.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static com.zenvotec.stubserver.HomeEndpoints.num;

/*
 * Rules (every endpoint needs the session of "uid"):
 * - A group (list "chatGroups") has an id, a 6-digit code ("work", unique), a type (1 talk, 2 fleet), a name, the IM
 *   group id "g<id>" and its members in joining order; the member with admin 2 is the owner.
 * - createChatGroup{uid,type}: a new group with a new code, its creator the owner. joinChatGroup{uid,work}: the group
 *   of that code ("群口令不存在" otherwise) takes the user in (once). Both reply {groupID, work}.
 * - chatGroupListNew{uid}: the IM account (the user's phone), the user's IM token (made once, kept in "wfTokens") and
 *   the user's groups (FormChatGroup's names), pinned first. setOnlineStatus{uid,groupID,status}: members only.
 * - chatMemberList / chatTeamMemberList{uid,groupID}: members only ("您不在该群中"); GroupMemberBean's names,
 *   loginName the phone (the IM user id), name the group nickname or else the user's nickname, isMine 1 for the owner.
 * - setSingleChatVoice{groupID,value}, setChatGroupNickname{groupID,nickname}, setTopChatGroup{groupID}: the caller's
 *   own member settings. exitChatGroup{groupID}: the caller leaves; a leaving owner hands the group to the next member.
 * - deleteChatMember{groupID,userIDs "a;b"}, muteGroupMember{groupID,groupMemberIDs,state,date},
 *   uploadCarTeamImage{groupID,photoID}: the owner only ("无权限操作"). transferGroupOwner{groupID,userID}: the owner
 *   makes another member the owner.
 * - chatReport{content,images,contact,chatUid}: kept in list "chatReports".
 * - queryPhonebook{mobiles "a,b,"}: the other users whose phone is among mobiles (PhoneBookBean's names).
 *   shareToPhonebook{userIDs "a;b;",pwd}: a known code goes to those users (list "groupShares").
 */
public final class ChatEndpoints {

    public static final class Group {
        public int groupID;
        public String work;
        public int type;
        public String name;
        public String imgUrl = "";
        public final List<Member> members = new ArrayList<>();
    }

    public static final class Member {
        public int uid;
        public String nickname = "";
        public int admin;
        public int isTop;
        public int playVoice = 1;
        public int isMute;
        public String muteDate = "";
        public int online;
    }

    private ChatEndpoints() {
    }

    public static void register(StubServer server) {
        Store store = server.store();
        Random random = new Random();

        server.onFlat("createChatGroup", b -> {
            Store.User u = server.user(b);
            Group g = new Group();
            g.groupID = store.nextId();
            do {
                g.work = String.valueOf(100000 + random.nextInt(900000));
            } while (byCode(store, g.work) != null);
            g.type = num(b, "type");
            g.name = u.nickname + (g.type == 2 ? "的车队" : "的群");
            Member m = new Member();
            m.uid = u.uid;
            m.admin = 2;
            g.members.add(m);
            store.list("chatGroups").add(g);
            return reply(g);
        });
        server.onFlat("joinChatGroup", b -> {
            Store.User u = server.user(b);
            Group g = byCode(store, StubServer.str(b, "work"));
            if (g == null) throw new StubServer.Fail("群口令不存在");
            if (member(g, u.uid) == null) {
                Member m = new Member();
                m.uid = u.uid;
                g.members.add(m);
            }
            return reply(g);
        });

        server.on("chatGroupListNew", b -> {
            Store.User u = server.user(b);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("account", u.phone);
            out.put("wfToken", token(store, u));
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Group g : store.<Group>list("chatGroups")) {
                Member m = member(g, u.uid);
                if (m == null) continue;
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("groupID", g.groupID);
                f.put("groupName", g.name);
                f.put("groupType", g.type);
                f.put("groupOwnerName", store.user(g.members.get(0).uid).nickname);
                f.put("groupTotalNum", g.members.size());
                f.put("groupNum", g.members.size());
                f.put("isOwner", m.admin == 2 ? 1 : 0);
                f.put("admin", m.admin);
                f.put("isTop", m.isTop);
                f.put("word", g.work);
                f.put("imgUrl", g.imgUrl);
                f.put("carHeadUrl", g.imgUrl);
                f.put("wfGroupId", "g" + g.groupID);
                f.put("playVoice", m.playVoice);
                f.put("nickName", m.nickname);
                f.put("isMute", m.isMute);
                f.put("muteDate", m.muteDate);
                if (m.isTop == 1) groups.add(0, f);
                else groups.add(f);
            }
            out.put("groupList", groups);
            return out;
        });
        server.on("setOnlineStatus", b -> {
            mine(server, store, b).online = num(b, "status");
            return null;
        });

        StubServer.Handler members = b -> {
            Group g = group(store, b);
            mine(server, store, b);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Member m : g.members) {
                Store.User x = store.user(m.uid);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("uID", x.uid);
                r.put("loginName", x.phone);
                r.put("name", m.nickname.isEmpty() ? x.nickname : m.nickname);
                r.put("imgUrl", x.headPic);
                r.put("groupMemberID", String.valueOf(x.uid));
                r.put("wfGroupMemberID", x.phone);
                r.put("admin", m.admin);
                r.put("isMine", m.admin == 2 ? 1 : 0);
                r.put("isMute", m.isMute);
                r.put("muteDate", m.muteDate);
                out.add(r);
            }
            return out;
        };
        server.on("chatMemberList", members);
        server.on("chatTeamMemberList", members);

        server.on("setSingleChatVoice", b -> {
            mine(server, store, b).playVoice = num(b, "value");
            return null;
        });
        server.on("setChatGroupNickname", b -> {
            mine(server, store, b).nickname = StubServer.str(b, "nickname");
            return null;
        });
        server.on("setTopChatGroup", b -> {
            mine(server, store, b).isTop = 1;
            return null;
        });
        server.on("exitChatGroup", b -> {
            Group g = group(store, b);
            Member m = mine(server, store, b);
            g.members.remove(m);
            if (g.members.isEmpty()) store.list("chatGroups").remove(g);
            else if (m.admin == 2) g.members.get(0).admin = 2;
            return null;
        });

        server.on("deleteChatMember", b -> {
            Group g = owned(server, store, b);
            List<String> ids = Arrays.asList(StubServer.str(b, "userIDs").split(";"));
            g.members.removeIf(m -> m.admin != 2 && ids.contains(String.valueOf(m.uid)));
            return null;
        });
        server.on("transferGroupOwner", b -> {
            Group g = owned(server, store, b);
            Member to = member(g, num(b, "userID"));
            if (to == null) throw new StubServer.Fail("该用户不在群中");
            member(g, server.user(b).uid).admin = 0;
            to.admin = 2;
            return null;
        });
        server.on("muteGroupMember", b -> {
            Group g = owned(server, store, b);
            List<String> ids = Arrays.asList(StubServer.str(b, "groupMemberIDs").split(";"));
            for (Member m : g.members) {
                if (!ids.contains(String.valueOf(m.uid))) continue;
                m.isMute = num(b, "state");
                m.muteDate = m.isMute == 1 ? StubServer.str(b, "date") : "";
            }
            return null;
        });
        server.on("uploadCarTeamImage", b -> {
            Group g = owned(server, store, b);
            for (Store.Upload f : store.<Store.Upload>list("files")) {
                if (f.id == num(b, "photoID")) g.imgUrl = f.url;
            }
            return null;
        });

        server.on("chatReport", b -> {
            Store.User u = server.user(b);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("uid", u.uid);
            r.put("chatUid", num(b, "chatUid"));
            r.put("content", StubServer.str(b, "content"));
            r.put("images", StubServer.str(b, "images"));
            r.put("contact", StubServer.str(b, "contact"));
            store.list("chatReports").add(r);
            return null;
        });

        server.on("queryPhonebook", b -> {
            Store.User u = server.user(b);
            List<String> mobiles = Arrays.asList(StubServer.str(b, "mobiles").split(","));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.User x : store.users()) {
                if (x.uid == u.uid || !mobiles.contains(x.phone)) continue;
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", x.uid);
                r.put("name", x.nickname);
                r.put("mobile", x.phone);
                r.put("imgUrl", x.headPic);
                out.add(r);
            }
            return out;
        });
        server.on("shareToPhonebook", b -> {
            Store.User u = server.user(b);
            Group g = byCode(store, StubServer.str(b, "pwd"));
            if (g == null) throw new StubServer.Fail("群口令不存在");
            for (String id : StubServer.str(b, "userIDs").split(";")) {
                if (!id.matches("\\d+") || store.user(Integer.parseInt(id)) == null) continue;
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("from", u.uid);
                s.put("to", Integer.parseInt(id));
                s.put("work", g.work);
                store.list("groupShares").add(s);
            }
            return null;
        });
    }

    private static Map<String, Object> reply(Group g) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("groupID", g.groupID);
        r.put("work", g.work);
        return r;
    }

    private static String token(Store store, Store.User u) {
        List<String[]> tokens = store.list("wfTokens");
        for (String[] t : tokens) if (t[0].equals(u.phone)) return t[1];
        String t = UUID.randomUUID().toString();
        tokens.add(new String[]{u.phone, t});
        return t;
    }

    private static Group byCode(Store store, String work) {
        for (Group g : store.<Group>list("chatGroups")) if (g.work.equals(work)) return g;
        return null;
    }

    private static Group group(Store store, JsonObject b) {
        for (Group g : store.<Group>list("chatGroups")) if (g.groupID == num(b, "groupID")) return g;
        throw new StubServer.Fail("群不存在");
    }

    private static Member member(Group g, int uid) {
        for (Member m : g.members) if (m.uid == uid) return m;
        return null;
    }

    /** The caller's membership of the request's group. */
    private static Member mine(StubServer server, Store store, JsonObject b) {
        Member m = member(group(store, b), server.user(b).uid);
        if (m == null) throw new StubServer.Fail("您不在该群中");
        return m;
    }

    /** The request's group, when the caller owns it. */
    private static Group owned(StubServer server, Store store, JsonObject b) {
        Group g = group(store, b);
        Member m = member(g, server.user(b).uid);
        if (m == null || m.admin != 2) throw new StubServer.Fail("无权限操作");
        return g;
    }
}
