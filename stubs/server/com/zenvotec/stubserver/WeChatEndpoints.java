// Stand-in for WeChat's login API (a sign-in host): the authorisation code names the WeChat account.
package com.zenvotec.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/*
 * sns/oauth2/access_token?code=C gives {access_token, openid "wx_C"}; sns/userinfo?openid=O gives
 * {openid, nickname "微信用户" + the openid's last 4 characters, headimgurl ""}.
 */
public final class WeChatEndpoints {
    private WeChatEndpoints() {
    }

    public static void register(StubServer server) {
        server.onRaw("access_token", b -> {
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("access_token", "token_" + StubServer.str(b, "code"));
            token.put("openid", "wx_" + StubServer.str(b, "code"));
            return token;
        });
        server.onRaw("userinfo", b -> {
            String openId = StubServer.str(b, "openid");
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("openid", openId);
            user.put("nickname", "微信用户" + openId.substring(Math.max(0, openId.length() - 4)));
            user.put("headimgurl", "");
            return user;
        });
    }
}
