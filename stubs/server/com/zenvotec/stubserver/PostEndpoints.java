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
 *   urlList (the uploads' urls), likeNum/isLike (the user's like), commentNum, shareNum, isTop (pinned).
 * - getHotPostList{uid,start,length,type}: all posts, pinned ones first, else newest first;
 *   getFollowPostList{same}: posts of the users in the user's follows. "type" is not read (the app sends 0).
 * - getTopicPostList{uid,start,length}: the seed topics in seed order as HomePostBean: topicId, title = name,
 *   content, userId and name of the author (the seed "users" entry of its authorPhone), follow (1 when the user
 *   follows the author), profileUrl "", postTime; commentNum ("N人参与") = the topic's post count.
 * - getTopicPostDetail{uid,start,length,topicId,sort}: {commentNum: the topic's post count, data: a page of
 *   its posts}: sort 1 newest first, 2 most viewed first, 3 most liked first (ties newest first).
 * - getPostDetail{uid,postId}: the post in PostDetailBean's names (type = postType, urlList [{url}],
 *   viewNum counts the calls, linkPostId); unknown id fails "帖子不存在".
 * - Every postId below must name a post ("帖子不存在"), every commentId a comment ("评论不存在").
 * - getPostDetailComment{uid,postId,start,length,sort}: a page of the post's comments in PostDetailCommentBean's
 *   names (likeNum/isLike, unLikeNum/isUnLike, commentNum = replies, childCommentList [{name,content,time}] newest
 *   first); sort 1 newest first, 2 most replies first, 3 most likes first (ties newest first).
 * - commentPost{uid,postId,content}, commentReply{uid,commentId,postId,content}: empty content fails "请输入内容!".
 * - likePost{uid,postId,state}, likeComment{uid,commentId,state}, unlikeComment{same}: state 1 adds the user's
 *   like (dislike), 2 takes it away. deleteComment{uid,commentId}: the comment's author or an admin (role 2),
 *   else "无权删除".
 * - follow{uid,followId,state 1|2}: adds or drops followId (a user, else "用户不存在") in the user's follows.
 * - collectPost{uid,postId,state 1|2}: adds or drops the post in the user's collectedPosts.
 * - sharePoints{uid,type}: point += 1. shareGetEnergyBean{uid,type,postId}: energyBean += 1; for post shares
 *   (type 1 or 5) with a post's id the post's shareNum += 1, for a help request's (type 2) the request's. Each call
 *   is kept in list "shares" ({uid,type,postId}).
 * - deletePost{uid,postId}: the author or an admin, else "无权删除"; the post and its comments go.
 *   setStuck{uid,postId,state 1|2}: an admin only ("无权操作"); pins or unpins the post.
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

        server.on("getHotPostList", b -> {
            Store.User u = server.user(b);
            List<Map<String, Object>> out = new ArrayList<>();
            List<Store.Post> all = newest(store, p -> p.stuck);
            all.addAll(newest(store, p -> !p.stuck));
            for (Store.Post p : page(all, num(b, "start"), num(b, "length"))) out.add(item(store, p, u));
            return out;
        });
        server.on("getFollowPostList", b -> {
            Store.User u = server.user(b);
            return feed(store, u, b, p -> u.follows.contains(p.userId));
        });

        server.on("getTopicPostList", b -> {
            Store.User u = server.user(b);
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : store.seed("topics").getAsJsonArray()) {
                JsonObject t = e.getAsJsonObject();
                int id = t.get("id").getAsInt();
                Map<String, Object> m = map("topicId", id, "title", t.get("name").getAsString());
                m.put("content", t.get("content").getAsString());
                Store.User author = store.userByPhone(t.get("authorPhone").getAsString());
                m.put("userId", author.uid);
                m.put("name", author.nickname);
                m.put("follow", u.follows.contains(author.uid) ? 1 : 0);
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
            List<Store.Post> posts = newest(store, p -> p.topicId == id);
            if (num(b, "sort") == 2) posts.sort((x, y) -> y.viewNum - x.viewNum);
            if (num(b, "sort") == 3) posts.sort((x, y) -> y.likes.size() - x.likes.size());
            List<Map<String, Object>> data = new ArrayList<>();
            for (Store.Post p : page(posts, num(b, "start"), num(b, "length"))) data.add(item(store, p, u));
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

        server.on("getPostDetailComment", b -> {
            Store.User u = server.user(b);
            Store.Post p = existing(store, num(b, "postId"));
            List<Store.Comment> list = new ArrayList<>();
            for (Store.Comment c : store.<Store.Comment>list("comments")) if (c.postId == p.postId) list.add(0, c);
            int sort = num(b, "sort");
            if (sort == 2) list.sort((x, y) -> y.replies.size() - x.replies.size());
            if (sort == 3) list.sort((x, y) -> y.likes.size() - x.likes.size());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Comment c : page(list, num(b, "start"), num(b, "length"))) {
                Store.User a = store.user(c.userId);
                Map<String, Object> m = map("commentId", c.commentId, "userId", c.userId);
                m.put("name", a.nickname);
                m.put("profileUrl", a.headPic);
                m.put("realNameAuthState", a.realNameAuthState);
                m.put("content", c.content);
                m.put("postTime", c.postTime);
                m.put("likeNum", c.likes.size());
                m.put("isLike", c.likes.contains(u.uid) ? 1 : 0);
                m.put("unLikeNum", c.unlikes.size());
                m.put("isUnLike", c.unlikes.contains(u.uid) ? 1 : 0);
                m.put("commentNum", c.replies.size());
                List<Map<String, Object>> replies = new ArrayList<>();
                for (Store.Reply r : c.replies) {
                    Map<String, Object> rm = map("name", store.user(r.userId).nickname, "content", r.content);
                    rm.put("time", r.time);
                    replies.add(rm);
                }
                m.put("childCommentList", replies);
                out.add(m);
            }
            return out;
        });
        server.on("commentPost", b -> {
            Store.User u = server.user(b);
            Store.Comment c = new Store.Comment();
            c.postId = existing(store, num(b, "postId")).postId;
            c.content = content(b);
            c.commentId = store.nextId();
            c.userId = u.uid;
            c.postTime = LocalDateTime.now().format(TIME);
            store.<Store.Comment>list("comments").add(c);
            return null;
        });
        server.on("commentReply", b -> {
            Store.User u = server.user(b);
            Store.Comment c = comment(store, b);
            Store.Reply r = new Store.Reply();
            r.content = content(b);
            r.userId = u.uid;
            r.time = LocalDateTime.now().format(TIME);
            c.replies.add(0, r);
            return null;
        });
        server.on("likePost", b -> {
            Store.User u = server.user(b);
            mark(existing(store, num(b, "postId")).likes, u.uid, b);
            return null;
        });
        server.on("likeComment", b -> {
            Store.User u = server.user(b);
            mark(comment(store, b).likes, u.uid, b);
            return null;
        });
        server.on("unlikeComment", b -> {
            Store.User u = server.user(b);
            mark(comment(store, b).unlikes, u.uid, b);
            return null;
        });
        server.on("deleteComment", b -> {
            Store.User u = server.user(b);
            Store.Comment c = comment(store, b);
            if (c.userId != u.uid && u.role != 2) throw new StubServer.Fail("无权删除");
            store.list("comments").remove(c);
            return null;
        });
        server.on("follow", b -> {
            Store.User u = server.user(b);
            Store.User other = store.user(num(b, "followId"));
            if (other == null) throw new StubServer.Fail("用户不存在");
            mark(u.follows, other.uid, b);
            return null;
        });
        server.on("collectPost", b -> {
            Store.User u = server.user(b);
            mark(u.collectedPosts, existing(store, num(b, "postId")).postId, b);
            return null;
        });
        server.on("sharePoints", b -> {
            Store.User u = server.user(b);
            u.point++;
            store.list("shares").add(map("uid", u.uid, "type", num(b, "type")));
            return null;
        });
        server.on("shareGetEnergyBean", b -> {
            Store.User u = server.user(b);
            int type = num(b, "type");
            Store.Post p = post(store, num(b, "postId"));
            if ((type == 1 || type == 5) && p != null) p.shareNum++;
            for (Store.Help h : store.<Store.Help>list("helps")) if (type == 2 && h.postId == num(b, "postId")) h.shareNum++;
            u.energyBean++;
            Map<String, Object> share = map("uid", u.uid, "type", type);
            share.put("postId", num(b, "postId"));
            store.list("shares").add(share);
            return null;
        });
        server.on("deletePost", b -> {
            Store.User u = server.user(b);
            Store.Post p = existing(store, num(b, "postId"));
            if (p.userId != u.uid && u.role != 2) throw new StubServer.Fail("无权删除");
            store.list("posts").remove(p);
            store.<Store.Comment>list("comments").removeIf(c -> c.postId == p.postId);
            return null;
        });
        server.on("setStuck", b -> {
            Store.User u = server.user(b);
            Store.Post p = existing(store, num(b, "postId"));
            if (u.role != 2) throw new StubServer.Fail("无权操作");
            p.stuck = num(b, "state") == 1;
            return null;
        });
    }

    private static Store.Post existing(Store store, int postId) {
        Store.Post p = post(store, postId);
        if (p == null) throw new StubServer.Fail("帖子不存在");
        return p;
    }

    private static Store.Comment comment(Store store, JsonObject b) {
        for (Store.Comment c : store.<Store.Comment>list("comments")) if (c.commentId == num(b, "commentId")) return c;
        throw new StubServer.Fail("评论不存在");
    }

    private static String content(JsonObject b) {
        String s = StubServer.str(b, "content").trim();
        if (s.isEmpty()) throw new StubServer.Fail("请输入内容!");
        return s;
    }

    /** state 1 puts the id in the set, 2 takes it out. */
    private static void mark(java.util.Set<Integer> set, int id, JsonObject b) {
        if (num(b, "state") == 1) set.add(id);
        else if (num(b, "state") == 2) set.remove(id);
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
        m.put("likeNum", p.likes.size());
        m.put("isLike", p.likes.contains(u.uid) ? 1 : 0);
        int comments = 0;
        for (Store.Comment c : store.<Store.Comment>list("comments")) if (c.postId == p.postId) comments++;
        m.put("commentNum", comments);
        m.put("shareNum", p.shareNum);
        m.put("isTop", p.stuck ? 1 : 0);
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
