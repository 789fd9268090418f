// Stand-in for the backend's post endpoints: uploads, publishing, the post feeds, topics and a post's detail.
package com.zenvotec.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.zenvotec.stubserver.HomeEndpoints.num;
import static com.zenvotec.stubserver.HomeEndpoints.page;

/*
 * Rules (every endpoint needs the session of "uid", except getAvailableTopic):
 * - uploadMultiPhoto{uid,type; file parts file0, file1, ...}, uploadPhoto{uid,type; file part "file"},
 *   uploadFile{uid,type; file part "file"}: each file becomes a Store.Upload in list "files" (new id,
 *   its file name, url "<address>files/<id>/<name>", the request's type); replies [{photoId,photoUrl}...] in part order,
 *   resp. [{fileId,url}]. A missing "file" part fails "请选择文件".
 * - Seed: getPublishType{uid} = "postTypes" ({name,type}); getAvailableTopic{} = "topics" ({id,name,...}).
 * - publishPost{uid,title,content,location,pulishType 1|2,imageList "id;id",resourceType,htmlFormat,postType,
 *   topicId (read when pulishType 2),linkPostId,postId,state 0|1}: state 0 adds a Store.Post to list "posts"
 *   (author = the user, postTime now); state 1 rewrites the user's post postId (else "帖子不存在"), keeping its
 *   time and, unless pulishType 2, its topic. imageList ids name uploads ("文件不存在" otherwise). Reply: [post].
 * - A post in a feed (NewHomePostBean's names): postId, userId, topicId, type (the post type's name from
 *   "postTypes", or the topic's name for a topic post), title, content, name/profileUrl/realNameAuthState of
 *   the author, postTime, location, resourceType, htmlFormat, follow (1 when the user follows the author),
 *   urlList (the uploads' urls). Likes, comments and shares are 0.
 * - getHotPostList{uid,start,length,type}: all posts, newest first; getFollowPostList{same}: posts of the
 *   users in the user's follows. "type" is not read (the app sends 0).
 * - getTopicPostList{uid,start,length}: the seed topics in seed order as HomePostBean: topicId, title = name,
 *   content, name = author, profileUrl "", postTime; commentNum ("N人参与") = the topic's post count.
 * - getTopicPostDetail{uid,start,length,topicId,sort}: {commentNum: the topic's post count, data: a page of
 *   its posts, newest first}. "sort" is not read (no likes or views to sort by).
 * - getPostDetail{uid,postId}: the post in PostDetailBean's names (type = postType, urlList [{url}],
 *   viewNum counts the calls, linkPostId); unknown id fails "帖子不存在".
 */
public final class PostEndpoints {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private PostEndpoints() {
    }

    public static void register(StubServer server) {
        Store store = server.store();

        server.on("uploadMultiPhoto", b -> {
            server.user(b);
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = 0; b.has("file" + i); i++) {
                Store.Upload f = upload(server, b, StubServer.str(b, "file" + i));
                out.add(map("photoId", f.id, "photoUrl", f.url));
            }
            return out;
        });
        server.on("uploadPhoto", b -> {
            server.user(b);
            Store.Upload f = upload(server, b, file(b));
            return List.of(map("photoId", f.id, "photoUrl", f.url));
        });
        server.on("uploadFile", b -> {
            server.user(b);
            Store.Upload f = upload(server, b, file(b));
            return List.of(map("fileId", f.id, "url", f.url));
        });

        server.on("getPublishType", b -> {
            server.user(b);
            return store.seed("postTypes");
        });
        server.on("getAvailableTopic", b -> store.seed("topics"));

        server.on("publishPost", b -> {
            Store.User u = server.user(b);
            List<Store.Post> posts = store.list("posts");
            Store.Post p;
            if (num(b, "state") == 1) {
                p = post(store, num(b, "postId"));
                if (p == null || p.userId != u.uid) throw new StubServer.Fail("帖子不存在");
            } else {
                p = new Store.Post();
                p.postId = store.nextId();
                p.userId = u.uid;
                p.postTime = LocalDateTime.now().format(TIME);
            }
            List<Store.Upload> files = new ArrayList<>();
            for (String id : StubServer.str(b, "imageList").split(";")) {
                if (id.trim().isEmpty()) continue;
                Store.Upload f = null;
                for (Store.Upload x : store.<Store.Upload>list("files")) if (String.valueOf(x.id).equals(id.trim())) f = x;
                if (f == null) throw new StubServer.Fail("文件不存在");
                files.add(f);
            }
            p.title = StubServer.str(b, "title");
            p.content = StubServer.str(b, "content");
            p.location = StubServer.str(b, "location");
            p.resourceType = num(b, "resourceType");
            p.htmlFormat = num(b, "htmlFormat");
            p.postType = num(b, "postType");
            if (num(b, "pulishType") == 2) p.topicId = num(b, "topicId");
            p.linkPostId = num(b, "linkPostId");
            p.files = files;
            if (!posts.contains(p)) posts.add(p);
            return List.of(item(store, p, u));
        });

        server.on("getHotPostList", b -> feed(store, server.user(b), b, p -> true));
        server.on("getFollowPostList", b -> {
            Store.User u = server.user(b);
            return feed(store, u, b, p -> u.follows.contains(p.userId));
        });

        server.on("getTopicPostList", b -> {
            server.user(b);
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : store.seed("topics").getAsJsonArray()) {
                JsonObject t = e.getAsJsonObject();
                int id = t.get("id").getAsInt();
                Map<String, Object> m = map("topicId", id, "title", t.get("name").getAsString());
                m.put("content", t.get("content").getAsString());
                m.put("name", t.get("author").getAsString());
                m.put("profileUrl", "");
                m.put("postTime", t.get("postTime").getAsString());
                m.put("commentNum", newest(store, p -> p.topicId == id).size());
                out.add(m);
            }
            return page(out, num(b, "start"), num(b, "length"));
        });
        server.on("getTopicPostDetail", b -> {
            Store.User u = server.user(b);
            int id = num(b, "topicId");
            List<Map<String, Object>> data = feed(store, u, b, p -> p.topicId == id);
            return map("commentNum", newest(store, p -> p.topicId == id).size(), "data", data);
        });

        server.on("getPostDetail", b -> {
            Store.User u = server.user(b);
            Store.Post p = post(store, num(b, "postId"));
            if (p == null) throw new StubServer.Fail("帖子不存在");
            p.viewNum++;
            Map<String, Object> m = item(store, p, u);
            m.put("type", p.postType);
            m.put("linkPostId", p.linkPostId);
            m.put("viewNum", p.viewNum);
            List<Map<String, Object>> urls = new ArrayList<>();
            for (Store.Upload f : p.files) urls.add(Map.of("url", f.url));
            m.put("urlList", urls);
            return m;
        });
    }

    private static String file(JsonObject b) {
        String name = StubServer.str(b, "file");
        if (name.isEmpty()) throw new StubServer.Fail("请选择文件");
        return name;
    }

    static Store.Upload upload(StubServer server, JsonObject b, String name) {
        Store.Upload f = new Store.Upload();
        f.type = StubServer.str(b, "type");
        f.id = server.store().nextId();
        f.name = name;
        f.url = server.getAddress() + "files/" + f.id + "/" + name;
        server.store().<Store.Upload>list("files").add(f);
        return f;
    }

    private static Store.Post post(Store store, int postId) {
        for (Store.Post p : store.<Store.Post>list("posts")) if (p.postId == postId) return p;
        return null;
    }

    private static List<Store.Post> newest(Store store, Predicate<Store.Post> keep) {
        List<Store.Post> posts = store.list("posts");
        List<Store.Post> out = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) if (keep.test(posts.get(i))) out.add(posts.get(i));
        return out;
    }

    private static List<Map<String, Object>> feed(Store store, Store.User u, JsonObject b, Predicate<Store.Post> keep) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Post p : page(newest(store, keep), num(b, "start"), num(b, "length"))) out.add(item(store, p, u));
        return out;
    }

    /** The post in NewHomePostBean's names, as seen by user u. */
    private static Map<String, Object> item(Store store, Store.Post p, Store.User u) {
        Store.User a = store.user(p.userId);
        Map<String, Object> m = map("postId", p.postId, "userId", p.userId);
        m.put("topicId", p.topicId);
        m.put("type", p.topicId != 0 ? seedName(store, "topics", "id", p.topicId) : seedName(store, "postTypes", "type", p.postType));
        m.put("title", p.title);
        m.put("content", p.content);
        m.put("name", a.nickname);
        m.put("profileUrl", a.headPic);
        m.put("realNameAuthState", a.realNameAuthState);
        m.put("postTime", p.postTime);
        m.put("location", p.location);
        m.put("resourceType", p.resourceType);
        m.put("htmlFormat", p.htmlFormat);
        m.put("follow", u.follows.contains(p.userId) ? 1 : 0);
        List<String> urls = new ArrayList<>();
        for (Store.Upload f : p.files) urls.add(f.url);
        m.put("urlList", urls);
        return m;
    }

    private static String seedName(Store store, String key, String idField, int id) {
        for (JsonElement e : store.seed(key).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(idField).getAsInt() == id) return o.get("name").getAsString();
        }
        return "";
    }

    private static Map<String, Object> map(String k1, Object v1, String k2, Object v2) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(k1, v1);
        m.put(k2, v2);
        return m;
    }
}
