// Stand-in for the backend's seek-help endpoints: help requests, answers, on-site sign-ins and photos, leaderboards.
package com.zenvotec.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.zenvotec.stubserver.HomeEndpoints.num;
import static com.zenvotec.stubserver.HomeEndpoints.page;

/*
 * Rules (every endpoint needs the session of "uid", except the seed lists and the leaderboards):
 * - Seed: getSeekHelpTypeList{uid} = "seekHelpTypes" ({id,name,spotSeek,spotSeekChecked,secondTypeList [{id,name}]};
 *   a first type named "信息求问" is online help only); getSeekHelpBannerList{} = "seekHelpBanners";
 *   getHotCityList{} = "hotCities" ({id,name,cityList [{id,name}]}).
 * - Store (lists, oldest first): "helps" (Store.Help), "helpAnswers" (Store.HelpAnswer with its replies),
 *   "helpSigns" (Store.HelpSign), "helpPhotos" (Store.HelpPhotos); a user's collected requests are
 *   User.collectedHelps; a thank-you letter is a Store.Post in "posts" of postType 8 with linkPostId = the request.
 * - publishSeekHelp{uid,content,title,location,firstType,secondType,onsiteHelp,phone,imageList "id;id",resourceType,
 *   htmlFormat,lon,lat (millionths),cityName,postId,state 0|1}: state 0 adds a Help (status 1 open, time now);
 *   state 1 rewrites the user's request postId (else "求助不存在"). Empty content fails "求助内容不能为空!", empty
 *   location "请选择所在位置!"; the types must be a seed first type and one of its second types ("求助类型不存在");
 *   imageList ids name uploads ("文件不存在"). Reply: [the request as a list item].
 * - A list item (SeekHelpBean's names): postId, title, content, firstName, secondName, postStatus, resourceType,
 *   urlList, name/profileUrl/realNameAuthState of the owner, postTime, location, helpNum (its answers), shareNum.
 * - getSeekHelpPostList{uid,start,length,id,type,state,keyword}: newest first; id (not 0) a province, city or
 *   district of the app's city data (src/main/assets/china_city_data.json): the request's cityName or location holds
 *   its name; type (not 0) = secondType; state (not 0) = postStatus; keyword (not empty) held by content, location
 *   or a type name. getEmergencySeekHelpPostList: the same, over requests that ask for someone on site (onsiteHelp 1).
 * - getSeekHelpDetail{uid,postId}: the item plus userId, htmlFormat, firstType, secondType, phone, lat/lon (text),
 *   onsiteHelp, presentHlNum (its sign-ins), meSign (the user signed in). Unknown id fails "求助不存在".
 * - Answering (commentSeekHelp{uid,postId,content}, commentSeekHelpReply{uid,postId,commentId,content},
 *   likeSeekHelpComment/unlikeSeekHelpComment{uid,commentId,state 1 add|0 remove}, upPresentRescueSign,
 *   publishSeekHelpOnsitePhoto) fails "该求助已关闭或已解决，不能再进行该操作了" once the request is not open;
 *   empty content fails "请输入内容!"; an unknown answer "评论不存在".
 * - getSeekHelpDetailOnlineList{uid,postId,start,length,sort 1 newest first|2 most likes first}: answers in
 *   SeekHelpDetailOnlineBean's names; commentNum = replies; childCommentList newest first; isLike/isUnLike for the user.
 * - setOnlineUsefulStatus{uid,postId,commentId,state 2 useful|1 not}: only the owner ("无权操作"), while open.
 * - collectSeekHelp{uid,postId,state 1|0}: adds to / removes from the user's collectedHelps.
 * - upPresentRescueSign{uid,postId,location,lat,lon}: one sign-in per user ("您已签到"), not by the owner
 *   ("不能在自己的求助签到"), only where someone on site is asked for ("该求助不需要到场救援").
 *   getSeekHelpDetailOnsiteList{uid,postId,start,length}: sign-ins, oldest first, in SeekHelpDetailOnsiteBean's
 *   names (commentId, userId, name, phone, lat/lon, isOnsite 2 when the owner named them at solving, else 1).
 * - publishSeekHelpOnsitePhoto{uid,postId,imageList}: only by a signed-in user ("请先签到"), with photos ("请先拍照!").
 *   getSeekHelpOnsitePhotoList{uid,postId,start,length}: newest first, {name,profileUrl,postTime,urlList [{url}]}.
 * - updateSeekHelpPostStatus{uid,postId,postStatus 2|3,onsiteUidArray "id;id"}: owner only ("无权操作"), from open
 *   only; the ids name sign-ins of the request (the app sends their commentId) and become onsiteUids at 3.
 * - getHelpEachotherList / getHelpFulAnswerList{startDate,endtDate "yyyy-MM-dd",start,length}: {rule, list
 *   [{name,imageUrl}]}: users by on-site helps confirmed at solving (sign-in date in range), resp. by answers
 *   marked useful (marking date in range), most first; rules from seed "helpHeroRule"/"helpAnswerRule".
 * - shareGetEnergyBean{uid,type,postId} (in PostEndpoints): type 2 counts a share of the request (shareNum).
 */
public final class SeekHelpEndpoints {
    static final String CLOSED = "该求助已关闭或已解决，不能再进行该操作了";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The province, city and district list that the app ships and its city pickers read. */
    private static final JsonArray CITY_DATA = cityData();

    private SeekHelpEndpoints() {
    }

    public static void register(StubServer server) {
        Store store = server.store();

        server.on("getSeekHelpTypeList", b -> {
            server.user(b);
            return store.seed("seekHelpTypes");
        });
        server.on("getSeekHelpBannerList", b -> store.seed("seekHelpBanners"));
        server.on("getHotCityList", b -> store.seed("hotCities"));

        server.on("publishSeekHelp", b -> {
            Store.User u = server.user(b);
            if (StubServer.str(b, "content").trim().isEmpty()) throw new StubServer.Fail("求助内容不能为空!");
            if (StubServer.str(b, "location").trim().isEmpty()) throw new StubServer.Fail("请选择所在位置!");
            int first = num(b, "firstType");
            int second = num(b, "secondType");
            if (typeName(store, first, second) == null) throw new StubServer.Fail("求助类型不存在");
            Store.Help h;
            if (num(b, "state") == 1) {
                h = help(store, num(b, "postId"));
                if (h.userId != u.uid) throw new StubServer.Fail("求助不存在");
            } else {
                h = new Store.Help();
                h.postId = store.nextId();
                h.userId = u.uid;
                h.postTime = LocalDateTime.now().format(TIME);
            }
            List<Store.Upload> files = uploads(store, StubServer.str(b, "imageList"));
            h.firstType = first;
            h.secondType = second;
            h.title = StubServer.str(b, "title");
            h.content = StubServer.str(b, "content");
            h.location = StubServer.str(b, "location");
            h.cityName = StubServer.str(b, "cityName");
            h.phone = StubServer.str(b, "phone");
            h.lat = millionths(b, "lat");
            h.lon = millionths(b, "lon");
            h.onsiteHelp = num(b, "onsiteHelp");
            h.resourceType = num(b, "resourceType");
            h.htmlFormat = num(b, "htmlFormat");
            h.files = files;
            List<Store.Help> helps = store.list("helps");
            if (!helps.contains(h)) helps.add(h);
            return List.of(item(store, h));
        });

        server.on("getSeekHelpPostList", b -> list(server, b, h -> true));
        server.on("getEmergencySeekHelpPostList", b -> list(server, b, h -> h.onsiteHelp == 1));

        server.on("getSeekHelpDetail", b -> {
            Store.User u = server.user(b);
            Store.Help h = help(store, num(b, "postId"));
            Map<String, Object> m = item(store, h);
            m.put("userId", h.userId);
            m.put("htmlFormat", h.htmlFormat);
            m.put("firstType", h.firstType);
            m.put("secondType", h.secondType);
            m.put("phone", h.phone);
            m.put("lat", String.valueOf(h.lat));
            m.put("lon", String.valueOf(h.lon));
            m.put("onsiteHelp", h.onsiteHelp);
            m.put("presentHlNum", signs(store, h.postId).size());
            m.put("meSign", sign(store, h.postId, u.uid) != null);
            return m;
        });

        server.on("commentSeekHelp", b -> {
            Store.User u = server.user(b);
            Store.Help h = open(store, num(b, "postId"));
            Store.HelpAnswer a = new Store.HelpAnswer();
            a.commentId = store.nextId();
            a.postId = h.postId;
            a.userId = u.uid;
            a.content = content(b);
            a.postTime = LocalDateTime.now().format(TIME);
            store.<Store.HelpAnswer>list("helpAnswers").add(a);
            return null;
        });
        server.on("commentSeekHelpReply", b -> {
            Store.User u = server.user(b);
            Store.HelpAnswer a = answer(store, num(b, "commentId"));
            open(store, a.postId);
            Store.HelpReply r = new Store.HelpReply();
            r.userId = u.uid;
            r.content = content(b);
            r.time = LocalDateTime.now().format(TIME);
            a.replies.add(r);
            return null;
        });
        server.on("likeSeekHelpComment", b -> {
            Store.User u = server.user(b);
            Store.HelpAnswer a = answer(store, num(b, "commentId"));
            open(store, a.postId);
            if (num(b, "state") == 1) a.likes.add(u.uid);
            else a.likes.remove(u.uid);
            return null;
        });
        server.on("unlikeSeekHelpComment", b -> {
            Store.User u = server.user(b);
            Store.HelpAnswer a = answer(store, num(b, "commentId"));
            open(store, a.postId);
            if (num(b, "state") == 1) a.unlikes.add(u.uid);
            else a.unlikes.remove(u.uid);
            return null;
        });
        server.on("getSeekHelpDetailOnlineList", b -> {
            Store.User u = server.user(b);
            int postId = num(b, "postId");
            List<Store.HelpAnswer> answers = new ArrayList<>();
            for (Store.HelpAnswer a : store.<Store.HelpAnswer>list("helpAnswers")) if (a.postId == postId) answers.add(0, a);
            if (num(b, "sort") == 2) answers.sort(Comparator.comparingInt((Store.HelpAnswer a) -> a.likes.size()).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.HelpAnswer a : page(answers, num(b, "start"), num(b, "length"))) {
                Map<String, Object> m = person(store, a.userId);
                m.put("commentId", a.commentId);
                m.put("postTime", a.postTime);
                m.put("content", a.content);
                m.put("commentNum", a.replies.size());
                m.put("isLike", a.likes.contains(u.uid) ? 1 : 0);
                m.put("likeNum", a.likes.size());
                m.put("isUnLike", a.unlikes.contains(u.uid) ? 1 : 0);
                m.put("unLikeNum", a.unlikes.size());
                m.put("isUseful", a.isUseful);
                List<Map<String, Object>> replies = new ArrayList<>();
                for (Store.HelpReply r : a.replies) {
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("name", store.user(r.userId).nickname);
                    c.put("content", r.content);
                    c.put("time", r.time);
                    replies.add(0, c);
                }
                m.put("childCommentList", replies);
                out.add(m);
            }
            return out;
        });
        server.on("setOnlineUsefulStatus", b -> {
            Store.User u = server.user(b);
            Store.HelpAnswer a = answer(store, num(b, "commentId"));
            Store.Help h = open(store, a.postId);
            if (h.userId != u.uid) throw new StubServer.Fail("无权操作");
            a.isUseful = num(b, "state") == 2 ? 2 : 1;
            a.usefulTime = LocalDateTime.now().format(TIME);
            return null;
        });
        server.on("collectSeekHelp", b -> {
            Store.User u = server.user(b);
            Store.Help h = help(store, num(b, "postId"));
            if (num(b, "state") == 1) u.collectedHelps.add(h.postId);
            else u.collectedHelps.remove(h.postId);
            return null;
        });

        server.on("upPresentRescueSign", b -> {
            Store.User u = server.user(b);
            Store.Help h = open(store, num(b, "postId"));
            if (h.onsiteHelp != 1) throw new StubServer.Fail("该求助不需要到场救援");
            if (h.userId == u.uid) throw new StubServer.Fail("不能在自己的求助签到");
            if (sign(store, h.postId, u.uid) != null) throw new StubServer.Fail("您已签到");
            Store.HelpSign s = new Store.HelpSign();
            s.commentId = store.nextId();
            s.postId = h.postId;
            s.userId = u.uid;
            s.location = StubServer.str(b, "location");
            s.lat = millionths(b, "lat");
            s.lon = millionths(b, "lon");
            s.postTime = LocalDateTime.now().format(TIME);
            store.<Store.HelpSign>list("helpSigns").add(s);
            return null;
        });
        server.on("getSeekHelpDetailOnsiteList", b -> {
            server.user(b);
            Store.Help h = help(store, num(b, "postId"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.HelpSign s : page(signs(store, h.postId), num(b, "start"), num(b, "length"))) {
                Map<String, Object> m = person(store, s.userId);
                m.put("commentId", s.commentId);
                m.put("userId", s.userId);
                m.put("postTime", s.postTime);
                m.put("location", s.location);
                m.put("lat", s.lat);
                m.put("lon", s.lon);
                m.put("isOnsite", h.onsiteUids.contains(s.userId) ? 2 : 1);
                out.add(m);
            }
            return out;
        });
        server.on("publishSeekHelpOnsitePhoto", b -> {
            Store.User u = server.user(b);
            Store.Help h = open(store, num(b, "postId"));
            if (sign(store, h.postId, u.uid) == null) throw new StubServer.Fail("请先签到");
            List<Store.Upload> files = uploads(store, StubServer.str(b, "imageList"));
            if (files.isEmpty()) throw new StubServer.Fail("请先拍照!");
            Store.HelpPhotos p = new Store.HelpPhotos();
            p.id = store.nextId();
            p.postId = h.postId;
            p.userId = u.uid;
            p.files = files;
            p.postTime = LocalDateTime.now().format(TIME);
            store.<Store.HelpPhotos>list("helpPhotos").add(p);
            return null;
        });
        server.on("getSeekHelpOnsitePhotoList", b -> {
            server.user(b);
            int postId = num(b, "postId");
            List<Store.HelpPhotos> all = new ArrayList<>();
            for (Store.HelpPhotos p : store.<Store.HelpPhotos>list("helpPhotos")) if (p.postId == postId) all.add(0, p);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.HelpPhotos p : page(all, num(b, "start"), num(b, "length"))) {
                Map<String, Object> m = person(store, p.userId);
                m.put("postTime", p.postTime);
                List<Map<String, Object>> urls = new ArrayList<>();
                for (Store.Upload f : p.files) urls.add(Map.of("url", f.url));
                m.put("urlList", urls);
                out.add(m);
            }
            return out;
        });

        server.on("updateSeekHelpPostStatus", b -> {
            Store.User u = server.user(b);
            Store.Help h = help(store, num(b, "postId"));
            if (h.userId != u.uid) throw new StubServer.Fail("无权操作");
            if (h.postStatus != 1) throw new StubServer.Fail(CLOSED);
            int status = num(b, "postStatus");
            if (status != 2 && status != 3) throw new StubServer.Fail("状态不正确");
            List<Integer> came = new ArrayList<>();
            for (String id : StubServer.str(b, "onsiteUidArray").split(";")) {
                if (id.trim().isEmpty()) continue;
                Store.HelpSign s = null;
                for (Store.HelpSign x : signs(store, h.postId)) if (String.valueOf(x.commentId).equals(id.trim())) s = x;
                if (s == null) throw new StubServer.Fail("到场人员不存在");
                came.add(s.userId);
            }
            h.postStatus = status;
            if (status == 3) h.onsiteUids = came;
            return null;
        });

        server.on("getHelpEachotherList", b -> {
            List<Integer> uids = new ArrayList<>();
            for (Store.HelpSign s : store.<Store.HelpSign>list("helpSigns")) {
                Store.Help h = help(store, s.postId);
                if (h.postStatus == 3 && h.onsiteUids.contains(s.userId) && inRange(s.postTime, b)) uids.add(s.userId);
            }
            return board(store, uids, "helpHeroRule");
        });
        server.on("getHelpFulAnswerList", b -> {
            List<Integer> uids = new ArrayList<>();
            for (Store.HelpAnswer a : store.<Store.HelpAnswer>list("helpAnswers")) {
                if (a.isUseful == 2 && inRange(a.usefulTime, b)) uids.add(a.userId);
            }
            return board(store, uids, "helpAnswerRule");
        });
    }

    private static Store.Help help(Store store, int postId) {
        for (Store.Help h : store.<Store.Help>list("helps")) if (h.postId == postId) return h;
        throw new StubServer.Fail("求助不存在");
    }

    /** The request, failing when it is closed or solved. */
    private static Store.Help open(Store store, int postId) {
        Store.Help h = help(store, postId);
        if (h.postStatus != 1) throw new StubServer.Fail(CLOSED);
        return h;
    }

    private static Store.HelpAnswer answer(Store store, int commentId) {
        for (Store.HelpAnswer a : store.<Store.HelpAnswer>list("helpAnswers")) if (a.commentId == commentId) return a;
        throw new StubServer.Fail("评论不存在");
    }

    /** A coordinate in millionths of a degree (the app sends a whole or a fractional number), 0 when absent. */
    private static long millionths(JsonObject b, String name) {
        String s = StubServer.str(b, name).trim();
        return s.isEmpty() ? 0 : (long) Double.parseDouble(s);
    }

    private static String content(JsonObject b) {
        String content = StubServer.str(b, "content").trim();
        if (content.isEmpty()) throw new StubServer.Fail("请输入内容!");
        return content;
    }

    private static List<Store.HelpSign> signs(Store store, int postId) {
        List<Store.HelpSign> out = new ArrayList<>();
        for (Store.HelpSign s : store.<Store.HelpSign>list("helpSigns")) if (s.postId == postId) out.add(s);
        return out;
    }

    private static Store.HelpSign sign(Store store, int postId, int uid) {
        for (Store.HelpSign s : signs(store, postId)) if (s.userId == uid) return s;
        return null;
    }

    private static List<Store.Upload> uploads(Store store, String imageList) {
        List<Store.Upload> files = new ArrayList<>();
        for (String id : imageList.split(";")) {
            if (id.trim().isEmpty()) continue;
            Store.Upload f = null;
            for (Store.Upload x : store.<Store.Upload>list("files")) if (String.valueOf(x.id).equals(id.trim())) f = x;
            if (f == null) throw new StubServer.Fail("文件不存在");
            files.add(f);
        }
        return files;
    }

    /** The first and second type names, or null when they are not a seed pair. */
    private static String[] typeName(Store store, int first, int second) {
        for (JsonElement e : store.seed("seekHelpTypes").getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("id").getAsInt() != first) continue;
            for (JsonElement s : t.getAsJsonArray("secondTypeList")) {
                JsonObject o = s.getAsJsonObject();
                if (o.get("id").getAsInt() == second) return new String[]{t.get("name").getAsString(), o.get("name").getAsString()};
            }
        }
        return null;
    }

    private static JsonArray cityData() {
        try {
            return JsonParser.parseString(Files.readString(Path.of("src/main/assets/china_city_data.json"))).getAsJsonArray();
        } catch (IOException e) {
            System.err.println("[stub-server] no city data: " + e);
            return new JsonArray();
        }
    }

    /** The name of the province, city or district of the app's city data with that id, or null for an unknown id. */
    private static List<String> cityNames(JsonArray places, String id) {
        for (JsonElement e : places) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsString().equals(id)) return List.of(c.get("name").getAsString());
            List<String> inside = c.has("cityList") ? cityNames(c.getAsJsonArray("cityList"), id) : null;
            if (inside != null) return inside;
        }
        return null;
    }

    private static List<Map<String, Object>> list(StubServer server, JsonObject b, Predicate<Store.Help> keep) {
        server.user(b);
        Store store = server.store();
        String id = StubServer.str(b, "id");
        List<String> cities = id.isEmpty() || id.equals("0") ? null : cityNames(CITY_DATA, id);
        if (cities == null && !(id.isEmpty() || id.equals("0"))) cities = List.of();
        int type = num(b, "type");
        int state = num(b, "state");
        String keyword = StubServer.str(b, "keyword").trim();
        List<Store.Help> helps = store.list("helps");
        List<Store.Help> found = new ArrayList<>();
        for (int i = helps.size() - 1; i >= 0; i--) {
            Store.Help h = helps.get(i);
            String[] names = typeName(store, h.firstType, h.secondType);
            if (!keep.test(h) || (type != 0 && h.secondType != type) || (state != 0 && h.postStatus != state)) continue;
            if (!keyword.isEmpty() && !(h.content + h.location + names[0] + names[1]).contains(keyword)) continue;
            if (cities != null && cities.stream().noneMatch(c -> h.cityName.contains(c) || h.location.contains(c))) continue;
            found.add(h);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Help h : page(found, num(b, "start"), num(b, "length"))) out.add(item(store, h));
        return out;
    }

    /** A user's name, photo and badges, as the seek-help beans name them. */
    private static Map<String, Object> person(Store store, int uid) {
        Store.User a = store.user(uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", a.nickname);
        m.put("phone", a.phone);
        m.put("profileUrl", a.headPic);
        m.put("realNameAuthState", a.realNameAuthState);
        return m;
    }

    /** The request in SeekHelpBean's names. */
    private static Map<String, Object> item(Store store, Store.Help h) {
        String[] names = typeName(store, h.firstType, h.secondType);
        Map<String, Object> m = person(store, h.userId);
        m.remove("phone");
        m.put("postId", h.postId);
        m.put("title", h.title);
        m.put("content", h.content);
        m.put("firstName", names[0]);
        m.put("secondName", names[1]);
        m.put("postStatus", h.postStatus);
        m.put("resourceType", h.resourceType);
        List<String> urls = new ArrayList<>();
        for (Store.Upload f : h.files) urls.add(f.url);
        m.put("urlList", urls);
        m.put("postTime", h.postTime);
        m.put("location", h.location);
        int answers = 0;
        for (Store.HelpAnswer a : store.<Store.HelpAnswer>list("helpAnswers")) if (a.postId == h.postId) answers++;
        m.put("helpNum", answers);
        m.put("shareNum", h.shareNum);
        return m;
    }

    private static boolean inRange(String time, JsonObject b) {
        if (time == null) return false;
        LocalDate day = LocalDate.parse(time.substring(0, 10));
        return !day.isBefore(LocalDate.parse(StubServer.str(b, "startDate")))
                && !day.isAfter(LocalDate.parse(StubServer.str(b, "endtDate")));
    }

    /** {rule, list}: each user of uids once, the most often listed first, ties in order of first appearance. */
    private static Map<String, Object> board(Store store, List<Integer> uids, String ruleKey) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (int uid : uids) counts.merge(uid, 1, Integer::sum);
        List<Integer> ranked = new ArrayList<>(counts.keySet());
        ranked.sort(Comparator.comparingInt((Integer uid) -> counts.get(uid)).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (int uid : ranked) {
            Store.User u = store.user(uid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", u.nickname);
            m.put("imageUrl", u.headPic);
            list.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("rule", store.seed(ruleKey).getAsString());
        out.put("list", list);
        return out;
    }
}
