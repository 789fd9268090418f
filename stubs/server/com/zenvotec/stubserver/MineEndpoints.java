// Stand-in for the backend's "mine" endpoints: profile, settings, points and medals, wallet, feedback, fans, fleets, messages and staff.
package com.zenvotec.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.zenvotec.stubserver.HomeEndpoints.num;
import static com.zenvotec.stubserver.HomeEndpoints.page;

/*
 * Rules (every endpoint needs the session of "uid"; a user's extra data is a Profile in list "mineProfiles"):
 * - setNickName{nickName}: trimmed, not empty ("请输入昵称"). setSex{sex 1 man|2 woman|3 secret} ("性别不正确").
 *   upHeadPhotoID{photoID}: the upload (list "files") becomes the head picture ("文件不存在").
 *   changeMobile{newSim,checkCode}: the code last sent to newSim (sendSMSCheckCode); a phone of another user
 *   fails "该手机号已注册"; the phone becomes the login name.
 * - getNotificationSetting{}: types 1..7 (免打扰, 求助, 新评论, 新粉丝, 新帮助, @我, 签到) with state 1|0; a type never
 *   set is 1, except 免打扰 (type 1) which is 0. notificationSetting{type 1..7,state 1|0} keeps it.
 * - getPointDetail{start,length}: the points given by sign-in (HomeEndpoints.sign: 5 a day, 20 more at each full
 *   7-day streak), newest first: {type "签到", time (day), point, allPoint (sum up to that day)}.
 * - Seed "medals": medal types {type,typeName,medalList [{medalId,name,rule,sort,imageList}]}. getMyMedal{}: the
 *   types with each medal's state (1 = earned, in Profile.medals) and wear (1 = worn). wearMedal{medalIds "3,7"}
 *   (empty = none): at most 5 ("最多佩戴5枚勋章！"), each earned ("未获得该勋章"); they become the worn ones.
 * - Wallet (amounts in fen): Profile.balance and list "costs" (Cost, oldest first). getCostList{start,length,type
 *   0 all|1 income|2 expense}: the records in one group per month, newest first: [{date (the month, yyyy-MM),
 *   balance (yuan), costList: the month's records, newest first}]. start counts the records the app holds: the
 *   answer is the whole months after them, as many as reach length records (at least one); past the last month
 *   [{date "", balance, costList null}].
 *   upWechatWithdrawal{openid,name,totalAmount (yuan)}: openid and name needed ("微信openid缺失", "微信名称缺失");
 *   amount 1-5000 yuan and not above the balance; takes it off the balance and records "提现" as an expense.
 *   Recharge orders (PayEndpoints) are never paid, so never credited.
 * - feedBack{phone,content,imageList "id,id"}: content needed ("请填写内容"); ids name uploads ("文件不存在");
 *   kept as a Feedback in list "feedbacks".
 * - getMyAttentions{attentionType 1 (whom I follow)|2 (who follows me),start,length}: AttentionBean's names;
 *   carNumber the plate of their default vehicle ("" for none), attentionStatus 1 when I follow them, attentionMe 1
 *   when they follow me. setAttentionStatus{attentionuid,attentionStatus 1|0}: follows or unfollows a known user
 *   ("用户不存在"), not oneself ("不能关注自己").
 *   queryPhoneFriends{mobiles "a,b"}: the other users whose phone is listed, in the same names.
 * - Seed "rudders" (fleets {id,name,carHeadUrl,totalNum}). getRudderInfo{}: each fleet with addNum (members),
 *   state 1 when the user is a member, else 2 when full, else 0. applyRudder{rudderID}: "车队不存在", "已加入",
 *   "已满员"; the user joins it, leaving any other fleet (one fleet each).
 * - getMyMessagesTZ{start,length}: list "notices" (Notice, uid 0 = to all), newest first: {title,content,time}.
 *   getMyMessagesHD{start,length}: who follows the user: {msgID (their uid),name,headImgUrl,operating "关注了你",
 *   operatType 1,content ""}.
 * - createStaff{name,phone,sex}: only roles 100007-100009 ("您没有员工管理权限"); name and an 11-digit phone needed;
 *   a phone already on the staff fails "该员工已存在". getStaffInfoList{}: the user's staff, oldest first: online ones
 *   (itemType 1: a user with that phone is logged in), then offline ones (itemType 2, the first with firstPos).
 *   delStaff{phone}: removes it ("员工不存在").
 * - Help records (SeekHelpEndpoints' lists): a user helped a request online by answering it, on site by signing in
 *   at it. getMyHelpList{type 1 online|2 on site|3 my own requests,start,length}: those requests, newest first:
 *   {postID, content (the title), postStatus (1 open, 2 closed, 3 solved), help (answers), helpPre (sign-ins)}.
 *   getMyHelpEachotherInfo{}: myhelp (requests helped), helpme (own requests that got help), helpOnline (answered),
 *   helpOnlineEff (answers marked useful), helpPre (signed in at), helpImport (named as having come on site when
 *   solved: "重大帮助"), mySeekHelp (people who helped the user), acceptHelp (people the user helped).
 * - Thank-you letters (posts of postType 8 linked to a request). getThankNoteList{type 1 sent|2 received,start,length}:
 *   sent = the user's letters; received = others' letters on requests the user helped; newest first:
 *   {id (postId), title (or the content when empty), imageUrl (first photo), dzCount 0, plCount 0}.
 * - getMyComtyTZ{start,length}: the user's posts, newest first; getMyCollectTZ{start,length}: the collected posts
 *   (User.collectedPosts), newest collected first; both {id,title,time,imageUrl,imgCount,resourceType (0 no photo,
 *   1 one, 2 several),dzCount 0,plCount 0}. getMyCollectQZ{start,length}: the collected requests (User.collectedHelps),
 *   newest first: {title, statusStr (未解决/已关闭/已解决), bzCount (answers), dcCount (sign-ins)}.
 * - getMyComtyPL{type 2 (我评论的),start,length}: the user's comments and replies on posts (PostEndpoints' list
 *   "comments"), newest first: {id (the post's id), name (its author), opside (its title, or the content when
 *   empty), me (the comment's or reply's text)}. getMyComtyDZ{type 2 (我点赞的),start,length}: the posts the user
 *   liked (Post.likes), newest first, in the same names without me. Type 1 (评论我的, 赞我的) turns them round:
 *   others' comments on the user's posts and replies to the user's comments, and others' likes of the user's
 *   posts, with name the other user, opside their text and me the post.
 * - getMyInfo (HomeEndpoints) adds: sex, headImgUrl, medal (earned), fans, focus, rudder (fleet name), help
 *   (helpImport), thankNote (letters received).
 */
public final class MineEndpoints {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A user's data kept by these endpoints (list "mineProfiles"). */
    public static class Profile {
        public int uid;
        public int sex;
        /** Notification type → state. */
        public final Map<Integer, Integer> notifications = new LinkedHashMap<>();
        /** Earned medal ids. */
        public final Set<Integer> medals = new LinkedHashSet<>();
        /** Worn medal ids. */
        public final List<Integer> worn = new ArrayList<>();
        /** In fen. */
        public long balance;
        /** The fleet joined, 0 for none. */
        public int rudderId;
    }

    /** A wallet record (list "costs"). */
    public static class Cost {
        public int uid;
        public String costName;
        /** "yyyy-MM-dd HH:mm:ss". */
        public String dateTime;
        /** In fen: positive income, negative expense. */
        public long money;
        /** The balance after it, in fen. */
        public long balance;
    }

    /** Sent feedback (list "feedbacks"). */
    public static class Feedback {
        public int uid;
        public String phone;
        public String content;
        public List<Store.Upload> images = new ArrayList<>();
    }

    /** A system notice (list "notices"); uid 0 is sent to all. */
    public static class Notice {
        public int uid;
        public String title;
        public String content;
        public String time;
    }

    /** A company's staff member (list "staff"). */
    public static class Staff {
        public int ownerUid;
        public String name;
        public String phone;
        public int sex;
    }

    private MineEndpoints() {
    }

    public static Profile profile(Store store, int uid) {
        for (Profile p : store.<Profile>list("mineProfiles")) if (p.uid == uid) return p;
        Profile p = new Profile();
        p.uid = uid;
        store.<Profile>list("mineProfiles").add(p);
        return p;
    }

    /** The getMyInfo fields these endpoints keep. */
    static Map<String, Object> myInfo(Store store, Store.User u) {
        Profile p = profile(store, u.uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sex", p.sex);
        m.put("headImgUrl", u.headPic);
        m.put("medal", p.medals.size());
        m.put("fans", followers(store, u).size());
        m.put("focus", u.follows.size());
        JsonObject r = rudder(store, p.rudderId);
        m.put("rudder", r == null ? null : r.get("name").getAsString());
        m.put("help", helpImport(store, u.uid));
        m.put("thankNote", thankNotes(store, u.uid, 2).size());
        return m;
    }

    public static void register(StubServer server) {
        Store store = server.store();
        profileEndpoints(server, store);
        walletEndpoints(server, store);
        socialEndpoints(server, store);
        recordEndpoints(server, store);
    }

    private static void profileEndpoints(StubServer server, Store store) {
        server.on("setNickName", b -> {
            Store.User u = server.user(b);
            String name = StubServer.str(b, "nickName").trim();
            if (name.isEmpty()) throw new StubServer.Fail("请输入昵称");
            u.nickname = name;
            return null;
        });
        server.on("setSex", b -> {
            Store.User u = server.user(b);
            int sex = num(b, "sex");
            if (sex < 1 || sex > 3) throw new StubServer.Fail("性别不正确");
            profile(store, u.uid).sex = sex;
            return null;
        });
        server.on("upHeadPhotoID", b -> {
            Store.User u = server.user(b);
            u.headPic = upload(store, num(b, "photoID")).url;
            return null;
        });
        server.on("changeMobile", b -> {
            Store.User u = server.user(b);
            String phone = StubServer.str(b, "newSim").trim();
            Store.User other = store.userByPhone(phone);
            if (other != null && other != u) throw new StubServer.Fail("该手机号已注册");
            if (phone.isEmpty() || !store.useSmsCode(phone, StubServer.str(b, "checkCode").trim())) {
                throw new StubServer.Fail("验证码错误");
            }
            u.phone = phone;
            return null;
        });

        server.on("getNotificationSetting", b -> {
            Profile p = profile(store, server.user(b).uid);
            List<Map<String, Object>> out = new ArrayList<>();
            for (int type = 1; type <= 7; type++) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("type", type);
                m.put("state", p.notifications.getOrDefault(type, type == 1 ? 0 : 1));
                out.add(m);
            }
            return out;
        });
        server.on("notificationSetting", b -> {
            Profile p = profile(store, server.user(b).uid);
            int type = num(b, "type");
            int state = num(b, "state");
            if (type < 1 || type > 7 || state < 0 || state > 1) throw new StubServer.Fail("设置项不正确");
            p.notifications.put(type, state);
            return null;
        });

        server.on("getPointDetail", b -> {
            Store.User u = server.user(b);
            List<Map<String, Object>> out = new ArrayList<>();
            int all = 0;
            for (int i = 0; i < u.signDays.size(); i++) {
                int points = HomeEndpoints.DAY_SCORE
                        + (HomeEndpoints.streak(u.signDays, i) % HomeEndpoints.SIGN_CYCLE == 0 ? HomeEndpoints.CYCLE_SCORE : 0);
                all += points;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("type", "签到");
                m.put("time", u.signDays.get(i));
                m.put("point", points);
                m.put("allPoint", all);
                out.add(0, m);
            }
            return page(out, num(b, "start"), num(b, "length"));
        });

        server.on("getMyMedal", b -> {
            Profile p = profile(store, server.user(b).uid);
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement t : seedArray(store, "medals")) {
                JsonObject type = t.getAsJsonObject().deepCopy();
                for (JsonElement e : type.getAsJsonArray("medalList")) {
                    JsonObject medal = e.getAsJsonObject();
                    int id = medal.get("medalId").getAsInt();
                    medal.addProperty("state", p.medals.contains(id) ? 1 : 0);
                    medal.addProperty("wear", p.worn.contains(id) ? 1 : 0);
                }
                out.add(type);
            }
            return out;
        });
        server.on("wearMedal", b -> {
            Profile p = profile(store, server.user(b).uid);
            String ids = StubServer.str(b, "medalIds").trim();
            List<Integer> wear = new ArrayList<>();
            for (String id : ids.isEmpty() ? new String[0] : ids.split(",")) {
                if (!p.medals.contains(Integer.parseInt(id.trim()))) throw new StubServer.Fail("未获得该勋章");
                wear.add(Integer.parseInt(id.trim()));
            }
            if (wear.size() > 5) throw new StubServer.Fail("最多佩戴5枚勋章！");
            p.worn.clear();
            p.worn.addAll(wear);
            return null;
        });

        server.on("feedBack", b -> {
            Store.User u = server.user(b);
            String content = StubServer.str(b, "content").trim();
            if (content.isEmpty()) throw new StubServer.Fail("请填写内容");
            Feedback f = new Feedback();
            f.uid = u.uid;
            f.phone = StubServer.str(b, "phone").trim();
            f.content = content;
            String ids = StubServer.str(b, "imageList").trim();
            for (String id : ids.isEmpty() ? new String[0] : ids.split(",")) f.images.add(upload(store, Integer.parseInt(id.trim())));
            store.<Feedback>list("feedbacks").add(f);
            return null;
        });
    }

    private static void walletEndpoints(StubServer server, Store store) {
        server.on("getCostList", b -> {
            Store.User u = server.user(b);
            int type = num(b, "type");
            List<Map<String, Object>> records = new ArrayList<>();
            for (Cost c : store.<Cost>list("costs")) {
                if (c.uid != u.uid || type == 1 && c.money < 0 || type == 2 && c.money > 0) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("costName", c.costName);
                m.put("dateTime", c.dateTime);
                m.put("money", yuan(Math.abs(c.money)));
                m.put("balance", yuan(c.balance));
                m.put("type", c.money >= 0 ? 1 : 2);
                records.add(0, m);
            }
            records.sort((x, y) -> ((String) y.get("dateTime")).compareTo((String) x.get("dateTime")));
            Map<String, List<Map<String, Object>>> months = new LinkedHashMap<>();
            for (Map<String, Object> m : records) months.computeIfAbsent(((String) m.get("dateTime")).substring(0, 7), k -> new ArrayList<>()).add(m);
            List<Map<String, Object>> groups = new ArrayList<>();
            int held = 0, sent = 0;
            for (Map.Entry<String, List<Map<String, Object>>> month : months.entrySet()) {
                if (held >= num(b, "start") && (groups.isEmpty() || sent < num(b, "length"))) {
                    groups.add(costGroup(store, u, month.getKey(), month.getValue()));
                    sent += month.getValue().size();
                }
                held += month.getValue().size();
            }
            return groups.isEmpty() ? List.of(costGroup(store, u, "", null)) : groups;
        });

        server.on("upWechatWithdrawal", b -> {
            Store.User u = server.user(b);
            Profile p = profile(store, u.uid);
            if (StubServer.str(b, "openid").isEmpty()) throw new StubServer.Fail("微信openid缺失");
            if (StubServer.str(b, "name").isEmpty()) throw new StubServer.Fail("微信名称缺失");
            long fen = Math.round(Double.parseDouble(StubServer.str(b, "totalAmount").trim()) * 100);
            if (fen < 100) throw new StubServer.Fail("提现金额不能小于1元");
            if (fen > 500000) throw new StubServer.Fail("提现金额不能大于5000元");
            if (fen > p.balance) throw new StubServer.Fail("提现金额不能大于当前帐户余额");
            p.balance -= fen;
            Cost c = new Cost();
            c.uid = u.uid;
            c.costName = "提现";
            c.dateTime = LocalDateTime.now().format(TIME);
            c.money = -fen;
            c.balance = p.balance;
            store.<Cost>list("costs").add(c);
            return null;
        });
    }

    private static Map<String, Object> costGroup(Store store, Store.User u, String month, List<Map<String, Object>> records) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("date", month);
        group.put("balance", profile(store, u.uid).balance / 100.0);
        group.put("costList", records);
        return group;
    }

    private static void socialEndpoints(StubServer server, Store store) {
        server.on("getMyAttentions", b -> {
            Store.User u = server.user(b);
            List<Store.User> people = new ArrayList<>();
            if (num(b, "attentionType") == 1) {
                for (int uid : u.follows) people.add(store.user(uid));
            } else {
                people = followers(store, u);
            }
            return page(attentions(store, u, people), num(b, "start"), num(b, "length"));
        });
        server.on("setAttentionStatus", b -> {
            Store.User u = server.user(b);
            int uid = num(b, "attentionuid");
            if (uid == u.uid) throw new StubServer.Fail("不能关注自己");
            if (store.user(uid) == null) throw new StubServer.Fail("用户不存在");
            if (num(b, "attentionStatus") == 1) u.follows.add(uid);
            else u.follows.remove(uid);
            return null;
        });
        server.on("queryPhoneFriends", b -> {
            Store.User u = server.user(b);
            List<String> mobiles = Arrays.asList(StubServer.str(b, "mobiles").replace(" ", "").split(","));
            List<Store.User> people = new ArrayList<>();
            for (Store.User x : store.users()) if (x != u && mobiles.contains(x.phone)) people.add(x);
            return attentions(store, u, people);
        });

        server.on("getRudderInfo", b -> {
            Profile p = profile(store, server.user(b).uid);
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : seedArray(store, "rudders")) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                int id = r.get("id").getAsInt();
                int members = members(store, id);
                r.addProperty("addNum", members);
                r.addProperty("state", p.rudderId == id ? 1 : members >= r.get("totalNum").getAsInt() ? 2 : 0);
                out.add(r);
            }
            return out;
        });
        server.on("applyRudder", b -> {
            Profile p = profile(store, server.user(b).uid);
            int id = num(b, "rudderID");
            JsonObject r = rudder(store, id);
            if (r == null) throw new StubServer.Fail("车队不存在");
            if (p.rudderId == id) throw new StubServer.Fail("已加入");
            if (members(store, id) >= r.get("totalNum").getAsInt()) throw new StubServer.Fail("已满员");
            p.rudderId = id;
            return null;
        });

        server.on("getMyMessagesTZ", b -> {
            Store.User u = server.user(b);
            List<Notice> out = new ArrayList<>();
            for (Notice n : store.<Notice>list("notices")) if (n.uid == 0 || n.uid == u.uid) out.add(0, n);
            return page(out, num(b, "start"), num(b, "length"));
        });
        server.on("getMyMessagesHD", b -> {
            Store.User u = server.user(b);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.User x : followers(store, u)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("msgID", x.uid);
                m.put("name", x.nickname);
                m.put("headImgUrl", x.headPic);
                m.put("operating", "关注了你");
                m.put("operatType", 1);
                m.put("content", "");
                out.add(0, m);
            }
            return page(out, num(b, "start"), num(b, "length"));
        });

        server.on("createStaff", b -> {
            Store.User u = manager(server, b);
            String name = StubServer.str(b, "name").trim();
            String phone = StubServer.str(b, "phone").trim();
            if (name.isEmpty()) throw new StubServer.Fail("请输入姓名");
            if (!phone.matches("\\d{11}")) throw new StubServer.Fail("请输入正确的手机号");
            if (staff(store, u, phone) != null) throw new StubServer.Fail("该员工已存在");
            Staff s = new Staff();
            s.ownerUid = u.uid;
            s.name = name;
            s.phone = phone;
            s.sex = num(b, "sex");
            store.<Staff>list("staff").add(s);
            return null;
        });
        server.on("getStaffInfoList", b -> {
            Store.User u = manager(server, b);
            List<Map<String, Object>> online = new ArrayList<>();
            List<Map<String, Object>> offline = new ArrayList<>();
            for (Staff s : store.<Staff>list("staff")) {
                if (s.ownerUid != u.uid) continue;
                Store.User x = store.userByPhone(s.phone);
                List<Map<String, Object>> to = x != null && x.sessionId != null ? online : offline;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", s.name);
                m.put("phone", s.phone);
                m.put("sex", s.sex);
                m.put("itemType", to == online ? 1 : 2);
                m.put("firstPos", to == offline && offline.isEmpty());
                to.add(m);
            }
            online.addAll(offline);
            return online;
        });
        server.on("delStaff", b -> {
            Store.User u = manager(server, b);
            Staff s = staff(store, u, StubServer.str(b, "phone").trim());
            if (s == null) throw new StubServer.Fail("员工不存在");
            store.list("staff").remove(s);
            return null;
        });
    }

    private static void recordEndpoints(StubServer server, Store store) {
        server.on("getMyHelpList", b -> {
            Store.User u = server.user(b);
            int type = num(b, "type");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Help h : store.<Store.Help>list("helps")) {
                boolean mine = type == 3 ? h.userId == u.uid : type == 1 ? answered(store, h, u.uid) : signed(store, h, u.uid);
                if (!mine) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("postID", h.postId);
                m.put("content", h.title);
                m.put("postStatus", h.postStatus);
                m.put("help", answers(store, h).size());
                m.put("helpPre", signs(store, h).size());
                out.add(0, m);
            }
            return page(out, num(b, "start"), num(b, "length"));
        });
        server.on("getMyHelpEachotherInfo", b -> {
            Store.User u = server.user(b);
            int helped = 0, helpedMe = 0, online = 0, pre = 0, useful = 0;
            Set<Integer> helpers = new LinkedHashSet<>();
            Set<Integer> owners = new LinkedHashSet<>();
            for (Store.Help h : store.<Store.Help>list("helps")) {
                boolean a = answered(store, h, u.uid), s = signed(store, h, u.uid);
                if (a) online++;
                if (s) pre++;
                if ((a || s) && h.userId != u.uid) {
                    helped++;
                    owners.add(h.userId);
                }
                if (h.userId != u.uid) continue;
                Set<Integer> came = new LinkedHashSet<>();
                for (Store.HelpAnswer x : answers(store, h)) came.add(x.userId);
                for (Store.HelpSign x : signs(store, h)) came.add(x.userId);
                came.remove(u.uid);
                if (!came.isEmpty()) helpedMe++;
                helpers.addAll(came);
            }
            for (Store.HelpAnswer x : store.<Store.HelpAnswer>list("helpAnswers")) if (x.userId == u.uid && x.isUseful == 2) useful++;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("myhelp", helped);
            m.put("helpme", helpedMe);
            m.put("helpOnline", online);
            m.put("helpOnlineEff", useful);
            m.put("helpPre", pre);
            m.put("helpImport", helpImport(store, u.uid));
            m.put("mySeekHelp", helpers.size());
            m.put("acceptHelp", owners.size());
            return m;
        });
        server.on("getThankNoteList", b -> {
            Store.User u = server.user(b);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Post p : thankNotes(store, u.uid, num(b, "type"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", p.postId);
                m.put("title", title(p));
                m.put("imageUrl", p.files.isEmpty() ? null : p.files.get(0).url);
                m.put("dzCount", 0);
                m.put("plCount", 0);
                out.add(0, m);
            }
            return page(out, num(b, "start"), num(b, "length"));
        });
        server.on("getMyComtyTZ", b -> {
            Store.User u = server.user(b);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Post p : store.<Store.Post>list("posts")) if (p.userId == u.uid) out.add(0, postRow(p));
            return page(out, num(b, "start"), num(b, "length"));
        });
        server.on("getMyCollectTZ", b -> {
            Store.User u = server.user(b);
            List<Map<String, Object>> out = new ArrayList<>();
            for (int id : u.collectedPosts) {
                for (Store.Post p : store.<Store.Post>list("posts")) if (p.postId == id) out.add(0, postRow(p));
            }
            return page(out, num(b, "start"), num(b, "length"));
        });
        server.on("getMyComtyPL", b -> {
            Store.User u = server.user(b);
            boolean mine = num(b, "type") != 1;
            List<Object[]> found = new ArrayList<>();
            for (Store.Comment c : store.<Store.Comment>list("comments")) {
                for (Store.Post p : store.<Store.Post>list("posts")) {
                    if (p.postId != c.postId) continue;
                    if (mine ? c.userId == u.uid : p.userId == u.uid && c.userId != u.uid) {
                        found.add(new Object[] {c.postTime, c.content, p, c.userId});
                    }
                    for (Store.Reply r : c.replies) {
                        if (mine ? r.userId == u.uid : c.userId == u.uid && r.userId != u.uid) {
                            found.add(new Object[] {r.time, r.content, p, r.userId});
                        }
                    }
                }
            }
            found.sort((x, y) -> ((String) y[0]).compareTo((String) x[0]));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object[] x : found) out.add(exchangeRow(store, (Store.Post) x[2], mine, (Integer) x[3], (String) x[1]));
            return page(out, num(b, "start"), num(b, "length"));
        });
        server.on("getMyComtyDZ", b -> {
            Store.User u = server.user(b);
            boolean mine = num(b, "type") != 1;
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Post p : store.<Store.Post>list("posts")) {
                if (mine && p.likes.contains(u.uid)) out.add(0, exchangeRow(store, p, true, 0, null));
                if (!mine && p.userId == u.uid) {
                    for (int liker : p.likes) if (liker != u.uid) out.add(0, exchangeRow(store, p, false, liker, null));
                }
            }
            return page(out, num(b, "start"), num(b, "length"));
        });
        server.on("getMyCollectQZ", b -> {
            Store.User u = server.user(b);
            List<Map<String, Object>> out = new ArrayList<>();
            for (int id : u.collectedHelps) {
                for (Store.Help h : store.<Store.Help>list("helps")) {
                    if (h.postId != id) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("title", h.title);
                    m.put("statusStr", h.postStatus == 3 ? "已解决" : h.postStatus == 2 ? "已关闭" : "未解决");
                    m.put("bzCount", answers(store, h).size());
                    m.put("dcCount", signs(store, h).size());
                    out.add(0, m);
                }
            }
            return page(out, num(b, "start"), num(b, "length"));
        });
    }

    private static List<Store.HelpAnswer> answers(Store store, Store.Help h) {
        List<Store.HelpAnswer> out = new ArrayList<>();
        for (Store.HelpAnswer x : store.<Store.HelpAnswer>list("helpAnswers")) if (x.postId == h.postId) out.add(x);
        return out;
    }

    private static List<Store.HelpSign> signs(Store store, Store.Help h) {
        List<Store.HelpSign> out = new ArrayList<>();
        for (Store.HelpSign x : store.<Store.HelpSign>list("helpSigns")) if (x.postId == h.postId) out.add(x);
        return out;
    }

    private static boolean answered(Store store, Store.Help h, int uid) {
        for (Store.HelpAnswer x : answers(store, h)) if (x.userId == uid) return true;
        return false;
    }

    private static boolean signed(Store store, Store.Help h, int uid) {
        for (Store.HelpSign x : signs(store, h)) if (x.userId == uid) return true;
        return false;
    }

    private static int helpImport(Store store, int uid) {
        int n = 0;
        for (Store.Help h : store.<Store.Help>list("helps")) if (h.onsiteUids.contains(uid)) n++;
        return n;
    }

    /** Thank-you letters, oldest first: type 1 written by the user, 2 written by others on requests the user helped. */
    private static List<Store.Post> thankNotes(Store store, int uid, int type) {
        List<Store.Post> out = new ArrayList<>();
        for (Store.Post p : store.<Store.Post>list("posts")) {
            if (p.postType != 8) continue;
            if (type == 1 ? p.userId == uid : p.userId != uid && helped(store, p.linkPostId, uid)) out.add(p);
        }
        return out;
    }

    private static boolean helped(Store store, int postId, int uid) {
        for (Store.Help h : store.<Store.Help>list("helps")) {
            if (h.postId == postId) return answered(store, h, uid) || signed(store, h, uid) || h.onsiteUids.contains(uid);
        }
        return false;
    }

    private static String title(Store.Post p) {
        return p.title == null || p.title.isEmpty() ? p.content : p.title;
    }

    private static Map<String, Object> postRow(Store.Post p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.postId);
        m.put("title", title(p));
        m.put("time", p.postTime);
        m.put("imageUrl", p.files.isEmpty() ? null : p.files.get(0).url);
        m.put("imgCount", p.files.size());
        m.put("resourceType", Math.min(p.files.size(), 2));
        m.put("dzCount", 0);
        m.put("plCount", 0);
        return m;
    }

    /** A community-record row (CommunityPLDZBean) of a post: its id, author and title. */
    /**
     * A row of the community record: for the user's own comments and likes (mine) the other side is the post's
     * author and the post, the user's side the text; for others' comments and likes on the user's posts the other
     * side is that user (uid) and the text, the user's side the post.
     */
    private static Map<String, Object> exchangeRow(Store store, Store.Post p, boolean mine, int uid, String text) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.postId);
        m.put("name", store.user(mine ? p.userId : uid).nickname);
        m.put(mine ? "opside" : "me", title(p));
        if (text != null) m.put(mine ? "me" : "opside", text);
        return m;
    }

    private static Store.User manager(StubServer server, JsonObject b) {
        Store.User u = server.user(b);
        if (u.roleId < 100007 || u.roleId > 100009) throw new StubServer.Fail("您没有员工管理权限");
        return u;
    }

    private static Staff staff(Store store, Store.User owner, String phone) {
        for (Staff s : store.<Staff>list("staff")) if (s.ownerUid == owner.uid && s.phone.equals(phone)) return s;
        return null;
    }

    private static List<Store.User> followers(Store store, Store.User u) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User x : store.users()) if (x.follows.contains(u.uid)) out.add(x);
        return out;
    }

    private static List<Map<String, Object>> attentions(Store store, Store.User u, List<Store.User> people) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.User x : people) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", x.uid);
            m.put("name", x.nickname);
            m.put("sim", x.phone);
            m.put("carNumber", store.<ActivationEndpoints.Vehicle>list("vehicles").stream()
                    .filter(v -> v.uid == x.uid && v.isDefault == 1).map(v -> v.lpn).findFirst().orElse(""));
            m.put("headImgUrl", x.headPic);
            m.put("identityAuth", x.realNameAuthState);
            m.put("attentionStatus", u.follows.contains(x.uid) ? 1 : 0);
            m.put("attentionMe", x.follows.contains(u.uid) ? 1 : 0);
            out.add(m);
        }
        return out;
    }

    private static int members(Store store, int rudderId) {
        int n = 0;
        for (Profile p : store.<Profile>list("mineProfiles")) if (p.rudderId == rudderId) n++;
        return n;
    }

    private static JsonObject rudder(Store store, int id) {
        for (JsonElement e : seedArray(store, "rudders")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static Store.Upload upload(Store store, int id) {
        for (Store.Upload f : store.<Store.Upload>list("files")) if (f.id == id) return f;
        throw new StubServer.Fail("文件不存在");
    }

    private static List<JsonElement> seedArray(Store store, String key) {
        List<JsonElement> out = new ArrayList<>();
        JsonElement e = store.seed(key);
        if (e != null) e.getAsJsonArray().forEach(out::add);
        return out;
    }

    private static String yuan(long fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }
}
