// Stand-in for the backend's database: users, SMS codes, seed data and lists that later endpoints keep.
package com.zenvotec.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {
    public static class User {
        public int uid;
        public String phone;
        public String password;
        /** null while logged out. */
        public String sessionId;
        public String nickname;
        public String headPic;
        public String openId;
        public int isAuth;
        public int role;
        public int roleId = 100001;
        public int realNameAuthState;
        /** 积分, raised by sign-in. */
        public int point;
        /** 碳币 (InvitedBean.ctNum). */
        public int ctNum;
        public int energyBean;
        public int isAdmin;
        /** uid of the user who invited this one, 0 for none. */
        public int inviterUid;
        /** Days signed in, "yyyy-MM-dd", oldest first. */
        public final List<String> signDays = new ArrayList<>();
        /** uids of the users this one follows. */
        public final Set<Integer> follows = new LinkedHashSet<>();
        /** ids of the posts this user collected (collectPost), oldest first. */
        public final Set<Integer> collectedPosts = new LinkedHashSet<>();
        /** ids of the help requests this user collected (collectSeekHelp), oldest first. */
        public final Set<Integer> collectedHelps = new LinkedHashSet<>();
    }

    /** An uploaded file (list "files"): its id, the file name it was sent with, its URL on this server and its type code. */
    public static class Upload {
        public int id;
        public String name;
        public String url;
        public String type;
    }

    /** A published post (list "posts", oldest first). */
    public static class Post {
        public int postId;
        public int userId;
        /** Post type (TypeBean.type), 0 for a topic post. */
        public int postType;
        public int topicId;
        public int linkPostId;
        public String title;
        public String content;
        public String location;
        /** 0 none, 1 photos, 2 video. */
        public int resourceType;
        public int htmlFormat;
        public List<Upload> files = new ArrayList<>();
        /** "yyyy-MM-dd HH:mm:ss", set at first publish. */
        public String postTime;
        public int viewNum;
        /** uids of the users who like the post. */
        public final Set<Integer> likes = new LinkedHashSet<>();
        /** Rewarded shares (shareGetEnergyBean). */
        public int shareNum;
        /** Pinned site-wide (setStuck). */
        public boolean stuck;
    }

    /** A WeChat-pay order made by addWeChatOrder (list "payOrders"); never paid here. */
    public static class PayOrder {
        public int orderId;
        public int uid;
        public int type;
        public int awardId;
        /** In fen. */
        public long totalFee;
        public String body;
    }

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, List<Object>> lists = new HashMap<>();
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private int nextId = 10001;

    Store() {
        Path file = Path.of(System.getProperty("stubserver.seed", "stubs/server/seed.json"));
        JsonObject s = new JsonObject();
        try {
            s = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            System.err.println("[stub-server] no seed data at " + file.toAbsolutePath());
        }
        seed = s;
        // seed "users" ({phone, nickname}): the back office's own accounts, such as the topics' author
        if (s.has("users")) for (JsonElement e : s.getAsJsonArray("users")) {
            addUser(e.getAsJsonObject().get("phone").getAsString()).nickname = e.getAsJsonObject().get("nickname").getAsString();
        }
    }

    public synchronized User user(int uid) {
        return users.get(uid);
    }

    /** All users, oldest first. */
    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    public synchronized User userByOpenId(String openId) {
        for (User u : users.values()) if (openId.equals(u.openId)) return u;
        return null;
    }

    /** A new user with this phone, nickname "用户" and the phone's last four digits, no password. */
    public synchronized User addUser(String phone) {
        User u = new User();
        u.uid = nextId();
        u.phone = phone;
        u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        users.put(u.uid, u);
        return u;
    }

    /** Starts a new session for the user (ending any earlier one). */
    public synchronized String login(User u) {
        u.sessionId = UUID.randomUUID().toString().replace("-", "");
        return u.sessionId;
    }

    /** Makes and keeps a new 6-digit code for the phone. */
    public synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The last code sent to the phone and not yet used, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True (and the code is used up) when it is the phone's current code. */
    public synchronized boolean useSmsCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    /** An entry of seed.json, or null. */
    public JsonElement seed(String key) {
        return seed.get(key);
    }

    /** A named list kept for later parts (created empty on first use). */
    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> list(String name) {
        return (List<T>) lists.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized int nextId() {
        return nextId++;
    }

    /** A comment on a post (list "comments", oldest first) with its replies, newest first. */
    public static class Comment {
        public int commentId;
        public int postId;
        public int userId;
        public String content;
        /** "yyyy-MM-dd HH:mm:ss". */
        public String postTime;
        public final Set<Integer> likes = new LinkedHashSet<>();
        public final Set<Integer> unlikes = new LinkedHashSet<>();
        public final List<Reply> replies = new ArrayList<>();
    }

    /** A reply to a comment. */
    public static class Reply {
        public int userId;
        public String content;
        public String time;
    }

    /**
     * A help request (list "helps", oldest first), made by publishSeekHelp. Thank-you letters are Posts of
     * postType 8 whose linkPostId is the request's postId.
     */
    public static class Help {
        public int postId;
        public int userId;
        /** Ids of the seed "seekHelpTypes" entry and of one of its secondTypeList. */
        public int firstType;
        public int secondType;
        public String title;
        public String content;
        public String location;
        /** City of the device when published (AMap's city name, e.g. "郑州市"), may be empty. */
        public String cityName;
        public String phone;
        /** Millionths of a degree, 0 when unknown. */
        public long lat;
        public long lon;
        /** 1 when someone is asked to come on site. */
        public int onsiteHelp;
        /** 1 open, 2 closed, 3 solved. */
        public int postStatus = 1;
        /** 0 none, 1 photos, 2 video. */
        public int resourceType;
        public int htmlFormat;
        public List<Upload> files = new ArrayList<>();
        /** "yyyy-MM-dd HH:mm:ss", set at first publish. */
        public String postTime;
        public int shareNum;
        /** uids that the owner named as having come on site when marking it solved. */
        public List<Integer> onsiteUids = new ArrayList<>();
    }

    /** An answer to a help request (list "helpAnswers", oldest first), made by commentSeekHelp. */
    public static class HelpAnswer {
        public int commentId;
        public int postId;
        public int userId;
        public String content;
        public String postTime;
        /** 2 when the request's owner marked it useful (setOnlineUsefulStatus), else 1; usefulTime is when (for the leaderboard). */
        public int isUseful = 1;
        public String usefulTime;
        public final Set<Integer> likes = new LinkedHashSet<>();
        public final Set<Integer> unlikes = new LinkedHashSet<>();
        /** Replies, oldest first. */
        public final List<HelpReply> replies = new ArrayList<>();
    }

    /** A reply to an answer (commentSeekHelpReply). */
    public static class HelpReply {
        public int userId;
        public String content;
        public String time;
    }

    /** A sign-in at a request's scene (list "helpSigns", oldest first), made by upPresentRescueSign. */
    public static class HelpSign {
        public int commentId;
        public int postId;
        public int userId;
        public String location;
        /** Millionths of a degree. */
        public long lat;
        public long lon;
        public String postTime;
    }

    /** Photos that a signed-in rescuer added at the scene (list "helpPhotos", oldest first). */
    public static class HelpPhotos {
        public int id;
        public int postId;
        public int userId;
        public List<Upload> files = new ArrayList<>();
        public String postTime;
    }
}
