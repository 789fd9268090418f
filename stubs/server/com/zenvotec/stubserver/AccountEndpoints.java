// Stand-in for the backend's account endpoints (login part).
package com.zenvotec.stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Rules:
 * - Phone numbers are trimmed. sendSMSCheckCode{sim, opType} makes a new 6-digit code for the phone
 *   (any opType: 0 reset, 1 WeChat bind, 2 login), replacing the earlier one, and prints it to the log.
 *   A code is good for one successful use.
 * - login{loginName, mode, pwd, checkCode}: mode "1" checks the code; an unknown phone becomes a new
 *   user (no password). Mode "0" needs a known phone whose password was set (by resetPwd) and matches.
 *   Each login starts a new session; the reply's data is the LoginBean.
 * - resetPwd{sim, newPwd, checkCode}: known phone and its code; sets the password.
 * - changePwd{uid, oldPwd, newPwd}: logged-in user; oldPwd must equal the set password.
 * - logout{uid}: ends the user's session. Every endpoint that takes "uid" needs a session.
 * - wxLogin{openId, nickName, headPic}: a user bound to openId is logged in (flat reply: uid, phone,
 *   sessionId, isAuth). Otherwise the WeChat name and picture are kept and the reply has rc 1 and an
 *   empty phone, which makes the app open the bind-phone screen.
 * - wxLoginBindPhone{openId, phoneNum, checkCode}: checks the code, takes the phone's user (created
 *   when unknown, with the kept WeChat name and picture), binds openId to it (moved from any other
 *   user) and logs in (flat reply as wxLogin).
 */
public final class AccountEndpoints {
    private AccountEndpoints() {
    }

    public static void register(StubServer server) {
        Store store = server.store();

        server.on("sendSMSCheckCode", b -> {
            String phone = phone(b, "sim");
            String code = store.newSmsCode(phone);
            System.out.println("[stub-sms] phone " + phone + " opType " + StubServer.str(b, "opType") + " code " + code);
            return null;
        });

        server.on("login", b -> {
            String phone = phone(b, "loginName");
            Store.User u = store.userByPhone(phone);
            if ("1".equals(StubServer.str(b, "mode"))) {
                checkCode(store, phone, StubServer.str(b, "checkCode"));
                if (u == null) u = store.addUser(phone);
            } else {
                if (u == null) throw new StubServer.Fail("该手机号未注册");
                if (u.password == null) throw new StubServer.Fail("未设置密码，请用验证码登录");
                if (!u.password.equals(StubServer.str(b, "pwd"))) throw new StubServer.Fail("密码错误");
            }
            store.login(u);
            Map<String, Object> data = session(u);
            data.put("realNameAuthState", u.realNameAuthState);
            data.put("role", u.role);
            return data;
        });

        server.on("resetPwd", b -> {
            String phone = phone(b, "sim");
            Store.User u = store.userByPhone(phone);
            if (u == null) throw new StubServer.Fail("该手机号未注册");
            checkCode(store, phone, StubServer.str(b, "checkCode"));
            u.password = password(b, "newPwd");
            return null;
        });

        server.on("changePwd", b -> {
            Store.User u = server.user(b);
            if (u.password == null || !u.password.equals(StubServer.str(b, "oldPwd"))) {
                throw new StubServer.Fail("旧密码错误");
            }
            u.password = password(b, "newPwd");
            return null;
        });

        server.on("logout", b -> {
            server.user(b).sessionId = null;
            return null;
        });

        server.onFlat("wxLogin", b -> {
            String openId = openId(b);
            Store.User u = store.userByOpenId(openId);
            if (u != null) {
                store.login(u);
                return session(u);
            }
            List<String[]> profiles = store.list("wxProfiles");
            profiles.removeIf(p -> p[0].equals(openId));
            profiles.add(new String[]{openId, StubServer.str(b, "nickName"), StubServer.str(b, "headPic")});
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("phone", "");
            return data;
        });

        server.onFlat("wxLoginBindPhone", b -> {
            String openId = openId(b);
            String phone = phone(b, "phoneNum");
            checkCode(store, phone, StubServer.str(b, "checkCode"));
            Store.User u = store.userByPhone(phone);
            if (u == null) {
                u = store.addUser(phone);
                for (String[] p : store.<String[]>list("wxProfiles")) {
                    if (!p[0].equals(openId)) continue;
                    if (!p[1].isEmpty()) u.nickname = p[1];
                    u.headPic = p[2];
                }
            }
            Store.User old = store.userByOpenId(openId);
            if (old != null) old.openId = null;
            u.openId = openId;
            store.login(u);
            return session(u);
        });
    }

    /** uid, phone, sessionId and isAuth: the fields LoginBean, WxLoginBean and WxLoginBindphoneBean share. */
    private static Map<String, Object> session(Store.User u) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", u.uid);
        data.put("phone", u.phone);
        data.put("sessionId", u.sessionId);
        data.put("isAuth", u.isAuth);
        return data;
    }

    private static String phone(JsonObject b, String field) {
        String phone = StubServer.str(b, field).trim();
        if (phone.isEmpty()) throw new StubServer.Fail("请输入手机号码");
        return phone;
    }

    private static String password(JsonObject b, String field) {
        String pwd = StubServer.str(b, field);
        if (pwd.isEmpty()) throw new StubServer.Fail("请输入密码");
        return pwd;
    }

    private static String openId(JsonObject b) {
        String openId = StubServer.str(b, "openId");
        if (openId.isEmpty()) throw new StubServer.Fail("微信授权失败");
        return openId;
    }

    private static void checkCode(Store store, String phone, String code) {
        if (!store.useSmsCode(phone, code.trim())) throw new StubServer.Fail("验证码错误");
    }
}
