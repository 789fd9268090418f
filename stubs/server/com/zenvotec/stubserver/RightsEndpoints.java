// Stand-in for the backend's rights (维权) and service-centre endpoints: complaints, totals, customer-service contacts, common questions and how-to videos.
package com.zenvotec.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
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
 * Rules (every endpoint needs the session of "uid", except getSRApply and getCustomerInfoList, which the app
 * calls without it):
 * - Complaints (list "srApplies" of Complaint, oldest first). applySR{uid,h5Content,location}: a new complaint of
 *   the user, applyNo "SR" + its id, state 1 (审核中). getSRApplyList{uid,start,length}: the user's complaints,
 *   newest first, as {applyNo,applyState}. getSRApply{applyNo}: {h5Content,applyState,location}.
 *   modifySR{uid,applyNo,h5Content,location}: rewrites the user's complaint; one that was refused (6) goes back to
 *   review (1). deleteSR{uid,applyNo}: removes it. An applyNo that is not the user's fails "维权申请不存在".
 *   States 2-5 and 7 are set by the platform's staff, not by the app.
 * - Totals: getSRNumsAndFee{uid} = {nums,fee}, starting from seed "srTotals". modifySRNumsAndFee{uid,nums,fee}:
 *   role 2 only ("无权操作"); nums a whole number ("已受理维权须为整数"), fee kept as sent; errMsg "修改成功".
 * - Contacts (list "srContacts" of Contact, oldest first, starting from seed "srContacts"):
 *   getCustomerInfoList{start,length} = a page of them. addCustomerService{uid,csId,csName,csPhone,csWeChat}: role 2
 *   only; csName required ("请填写名称"), and a phone or a WeChat id ("请填写手机号或是微信号"); csId 0 adds one
 *   (errMsg "添加成功"), another id rewrites it ("修改成功"). delCustomerService{uid,csId}: role 2 ("删除成功").
 *   An unknown csId fails "客服不存在".
 * - Service centre, seed read only: getCustomerServiceList{uid,start,length} = a page of "customerServices".
 *   getCommonQuestion{uid}: {questions: the 5 most browsed of "questions" as {qid,title}, types: "questionTypes"}.
 *   queryCommonQuestion{uid,keyWord,typeIds "a;b",page,length,startTime,endTime "y-M-d"}: "questions" whose title
 *   holds keyWord, typeId is listed and time (yyyy-MM-dd) lies in the range (empty = any), page counted from 0.
 *   queryQuestionDetail{uid,questionId}: the question with its content ("问题不存在" when unknown).
 *   queryOperationVideo{uid,keyWord,page,length}: "operationVideos" whose title holds keyWord; a videoUrl that is
 *   not absolute is on this server.
 * - Marks (list "serviceMarks" of Mark): each question or video's browseNum, shareNum, availNum, unAvailNum are its
 *   seed counts plus its marks; isAvail, isUnAvail, isShare tell whether the asking user has such a mark.
 *   queryQuestionDetail and browseOperationVideo{uid,videoId} add a browse; shareQuestion{uid,questionId} and
 *   shareOperationVideo{uid,videoId} a share; setAvailQuestion{uid,questionId,type,state} and
 *   setAvailOperationVideo{uid,videoId,type,state} set (state 1) or clear (state 0) the user's useful (type 1) or
 *   useless (type 2) mark. An unknown video fails "视频不存在".
 */
public final class RightsEndpoints {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] MARKS = {"browse", "share", "avail", "unAvail"};

    /** A rights complaint (list "srApplies"). */
    public static class Complaint {
        public String applyNo;
        public int uid;
        public String h5Content;
        public String location;
        /** 1 审核中, 2 排队中, 3 进行中, 4 已完成, 5 已中止, 6 未通过, 7 已停止. */
        public int applyState;
        public String time;
    }

    /** A customer-service contact of the rights screen (list "srContacts"). */
    public static class Contact {
        public int csId;
        public String csName;
        public String csPhone;
        public String csWeChat;
    }

    /** A user's browse, share, useful or useless mark on a question or a video (list "serviceMarks"). */
    public static class Mark {
        public String kind;
        public int id;
        public int uid;
        public String what;
    }

    private RightsEndpoints() {
    }

    public static void register(StubServer server) {
        Store store = server.store();
        JsonObject totals = store.seed("srTotals") == null ? new JsonObject() : store.seed("srTotals").getAsJsonObject().deepCopy();
        for (JsonObject c : seedList(store, "srContacts")) {
            store.<Contact>list("srContacts").add(contact(store.nextId(), c.get("csName").getAsString(),
                    StubServer.str(c, "csPhone"), StubServer.str(c, "csWeChat")));
        }

        server.on("applySR", b -> {
            Store.User u = server.user(b);
            Complaint c = new Complaint();
            c.applyNo = "SR" + store.nextId();
            c.uid = u.uid;
            c.h5Content = StubServer.str(b, "h5Content");
            c.location = StubServer.str(b, "location");
            c.applyState = 1;
            c.time = LocalDateTime.now().format(TIME);
            store.<Complaint>list("srApplies").add(c);
            return null;
        });
        server.on("getSRApplyList", b -> {
            Store.User u = server.user(b);
            List<Complaint> all = store.list("srApplies");
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0; i--) {
                Complaint c = all.get(i);
                if (c.uid == u.uid) out.add(map("applyNo", c.applyNo, "applyState", c.applyState));
            }
            return page(out, num(b, "start"), num(b, "length"));
        });
        server.on("getSRApply", b -> {
            for (Complaint c : store.<Complaint>list("srApplies")) {
                if (c.applyNo.equals(StubServer.str(b, "applyNo"))) {
                    return map("h5Content", c.h5Content, "applyState", c.applyState, "location", c.location);
                }
            }
            throw new StubServer.Fail("维权申请不存在");
        });
        server.on("modifySR", b -> {
            Complaint c = complaint(store, server.user(b), b);
            c.h5Content = StubServer.str(b, "h5Content");
            c.location = StubServer.str(b, "location");
            if (c.applyState == 6) c.applyState = 1;
            return null;
        });
        server.on("deleteSR", b -> {
            store.list("srApplies").remove(complaint(store, server.user(b), b));
            return null;
        });

        server.on("getSRNumsAndFee", b -> {
            server.user(b);
            return map("nums", totals.has("nums") ? totals.get("nums").getAsInt() : 0, "fee", StubServer.str(totals, "fee"));
        });
        server.onFlat("modifySRNumsAndFee", b -> {
            admin(server, b);
            String nums = StubServer.str(b, "nums").trim();
            if (!nums.matches("\\d+")) throw new StubServer.Fail("已受理维权须为整数");
            totals.addProperty("nums", Integer.parseInt(nums));
            totals.addProperty("fee", StubServer.str(b, "fee").trim());
            return done("修改成功");
        });

        server.on("getCustomerInfoList", b -> page(store.list("srContacts"), num(b, "start"), num(b, "length")));
        server.onFlat("addCustomerService", b -> {
            admin(server, b);
            String name = StubServer.str(b, "csName").trim();
            String phone = StubServer.str(b, "csPhone").trim();
            String weChat = StubServer.str(b, "csWeChat").trim();
            if (name.isEmpty()) throw new StubServer.Fail("请填写名称");
            if (phone.isEmpty() && weChat.isEmpty()) throw new StubServer.Fail("请填写手机号或是微信号");
            int id = num(b, "csId");
            if (id == 0) {
                store.<Contact>list("srContacts").add(contact(store.nextId(), name, phone, weChat));
                return done("添加成功");
            }
            Contact c = contact(store, id);
            c.csName = name;
            c.csPhone = phone;
            c.csWeChat = weChat;
            return done("修改成功");
        });
        server.onFlat("delCustomerService", b -> {
            admin(server, b);
            store.list("srContacts").remove(contact(store, num(b, "csId")));
            return done("删除成功");
        });

        server.on("getCustomerServiceList", b -> {
            server.user(b);
            return page(seedList(store, "customerServices"), num(b, "start"), num(b, "length"));
        });
        server.on("getCommonQuestion", b -> {
            Store.User u = server.user(b);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject q : seedList(store, "questions")) all.add(marked(store, "question", q, "questionId", u));
            all.sort(Comparator.comparingInt((JsonObject q) -> q.get("browseNum").getAsInt()).reversed());
            List<Map<String, Object>> hot = new ArrayList<>();
            for (JsonObject q : page(all, 0, 5)) hot.add(map("qid", q.get("questionId").getAsInt(), "title", q.get("title").getAsString()));
            return map("questions", hot, "types", store.seed("questionTypes"));
        });
        server.on("queryCommonQuestion", b -> {
            Store.User u = server.user(b);
            String key = StubServer.str(b, "keyWord").trim();
            String typeIds = StubServer.str(b, "typeIds").trim();
            List<String> types = Arrays.asList(typeIds.split(";"));
            LocalDate from = date(StubServer.str(b, "startTime"));
            LocalDate to = date(StubServer.str(b, "endTime"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : seedList(store, "questions")) {
                LocalDate day = LocalDate.parse(q.get("time").getAsString());
                if (!q.get("title").getAsString().contains(key)) continue;
                if (!typeIds.isEmpty() && !types.contains(q.get("typeId").getAsString())) continue;
                if (from != null && day.isBefore(from) || to != null && day.isAfter(to)) continue;
                out.add(marked(store, "question", q, "questionId", u));
            }
            int length = num(b, "length");
            return page(out, num(b, "page") * length, length);
        });
        server.on("queryQuestionDetail", b -> {
            Store.User u = server.user(b);
            JsonObject q = find(store, "questions", "questionId", num(b, "questionId"), "问题不存在");
            mark(store, "question", num(b, "questionId"), u, "browse", true);
            return marked(store, "question", q, "questionId", u);
        });
        server.on("setAvailQuestion", b -> {
            Store.User u = server.user(b);
            find(store, "questions", "questionId", num(b, "questionId"), "问题不存在");
            mark(store, "question", num(b, "questionId"), u, num(b, "type") == 1 ? "avail" : "unAvail", num(b, "state") == 1);
            return null;
        });
        server.on("shareQuestion", b -> {
            Store.User u = server.user(b);
            find(store, "questions", "questionId", num(b, "questionId"), "问题不存在");
            store.<Mark>list("serviceMarks").add(mark("question", num(b, "questionId"), u, "share"));
            return null;
        });

        server.on("queryOperationVideo", b -> {
            Store.User u = server.user(b);
            String key = StubServer.str(b, "keyWord").trim();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : seedList(store, "operationVideos")) {
                if (!v.get("title").getAsString().contains(key)) continue;
                JsonObject m = marked(store, "video", v, "videoId", u);
                String url = StubServer.str(m, "videoUrl");
                if (!url.isEmpty() && !url.contains("://")) m.addProperty("videoUrl", server.getAddress() + url);
                out.add(m);
            }
            int length = num(b, "length");
            return page(out, num(b, "page") * length, length);
        });
        server.on("browseOperationVideo", b -> {
            Store.User u = server.user(b);
            find(store, "operationVideos", "videoId", num(b, "videoId"), "视频不存在");
            store.<Mark>list("serviceMarks").add(mark("video", num(b, "videoId"), u, "browse"));
            return null;
        });
        server.on("setAvailOperationVideo", b -> {
            Store.User u = server.user(b);
            find(store, "operationVideos", "videoId", num(b, "videoId"), "视频不存在");
            mark(store, "video", num(b, "videoId"), u, num(b, "type") == 1 ? "avail" : "unAvail", num(b, "state") == 1);
            return null;
        });
        server.on("shareOperationVideo", b -> {
            Store.User u = server.user(b);
            find(store, "operationVideos", "videoId", num(b, "videoId"), "视频不存在");
            store.<Mark>list("serviceMarks").add(mark("video", num(b, "videoId"), u, "share"));
            return null;
        });
    }

    private static Store.User admin(StubServer server, JsonObject b) {
        Store.User u = server.user(b);
        if (u.role != 2) throw new StubServer.Fail("无权操作");
        return u;
    }

    /** A flat reply: rc 1 with this message and no data. */
    private static Map<String, Object> done(String message) {
        return map("errMsg", message);
    }

    private static Complaint complaint(Store store, Store.User u, JsonObject b) {
        for (Complaint c : store.<Complaint>list("srApplies")) {
            if (c.uid == u.uid && c.applyNo.equals(StubServer.str(b, "applyNo"))) return c;
        }
        throw new StubServer.Fail("维权申请不存在");
    }

    private static Contact contact(int id, String name, String phone, String weChat) {
        Contact c = new Contact();
        c.csId = id;
        c.csName = name;
        c.csPhone = phone;
        c.csWeChat = weChat;
        return c;
    }

    private static Contact contact(Store store, int id) {
        for (Contact c : store.<Contact>list("srContacts")) if (c.csId == id) return c;
        throw new StubServer.Fail("客服不存在");
    }

    private static JsonObject find(Store store, String key, String idField, int id, String missing) {
        for (JsonObject o : seedList(store, key)) if (o.get(idField).getAsInt() == id) return o;
        throw new StubServer.Fail(missing);
    }

    private static Mark mark(String kind, int id, Store.User u, String what) {
        Mark m = new Mark();
        m.kind = kind;
        m.id = id;
        m.uid = u.uid;
        m.what = what;
        return m;
    }

    /** Sets or clears the user's one mark of this kind on the item. */
    private static void mark(Store store, String kind, int id, Store.User u, String what, boolean on) {
        List<Mark> marks = store.list("serviceMarks");
        marks.removeIf(m -> m.kind.equals(kind) && m.id == id && m.uid == u.uid && m.what.equals(what));
        if (on) marks.add(mark(kind, id, u, what));
    }

    /** A copy of the seed item with its counts and the user's flags. */
    private static JsonObject marked(Store store, String kind, JsonObject item, String idField, Store.User u) {
        JsonObject out = item.deepCopy();
        int id = item.get(idField).getAsInt();
        for (String what : MARKS) {
            int count = 0;
            boolean mine = false;
            for (Mark m : store.<Mark>list("serviceMarks")) {
                if (m.kind.equals(kind) && m.id == id && m.what.equals(what)) {
                    count++;
                    mine |= m.uid == u.uid;
                }
            }
            out.addProperty(what + "Num", num(item, what + "Num") + count);
            if (!what.equals("browse")) out.addProperty("is" + Character.toUpperCase(what.charAt(0)) + what.substring(1), mine ? 1 : 0);
        }
        return out;
    }

    private static List<JsonObject> seedList(Store store, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = store.seed(key);
        if (e != null) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsJsonObject());
        return out;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    /** A date the calendar pop sends ("2024-3-5"), or null when empty. */
    private static LocalDate date(String s) {
        if (s.trim().isEmpty()) return null;
        String[] p = s.trim().split("-");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }
}
