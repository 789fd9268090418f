/*
 * Runs as the screen that WeChat opens after an auth or share request. onCreate hands the intent
 * to the SDK, which calls back onReq or onResp, and every path ends in finish(). A successful
 * login starts a background thread that makes two blocking HTTP calls in a fixed order: first the
 * token, then the user info. Only when both replies parse are the values stored and the broadcast
 * sent; any failure is only logged.
 */
package com.zenvotec.centralplainlion.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvotec.centralplainlion.bean.event.WeChatShareEvent;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.LogUtil;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * WeChat's callback. After a login authorisation it trades the code for the user's openid and
 * profile at WeChat's API, stores them in AppSpUtil and tells LoginActivity through the
 * action.wxapi.wxlogin.success broadcast. The answer to a share goes out as a WeChatShareEvent
 * (state 1 when WeChat sent it).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String APP_ID = "WX_APP_ID_PLACEHOLDER";
    private static final String APP_SECRET = "WX_APP_SECRET_PLACEHOLDER";
    /** WeChat's API; the system property wechat.address points it at a stand-in on this machine. */
    private static final String WX_API = System.getProperty("wechat.address", "https://api.weixin.qq.com/");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID);
        // handleIntent is false when the SDK cannot dispatch the intent, so the screen closes
        // here; onReq and onResp are the only other places that finish it.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only an approved login goes on to the network. A denied or cancelled auth is not a share
        // response either, so it just finishes with no broadcast.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            final String code = ((SendAuth.Resp) resp).code;
            // OkHttp's execute blocks, and Android forbids network calls on the main thread, so
            // the work runs on its own thread. That thread keeps running after finish() below.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    fetchUserInfo(code);
                }
            }).start();
        } else if (resp instanceof SendMessageToWX.Resp) {
            // Any code other than ERR_OK (cancelled, denied or failed) becomes 0.
            EventBus.getDefault().post(new WeChatShareEvent(resp.errCode == BaseResp.ErrCode.ERR_OK ? 1 : 0));
        }
        finish();
    }

    private void fetchUserInfo(String code) {
        OkHttpClient client = new OkHttpClient();
        try {
            // The userinfo call needs the access_token and openid from this reply. An error reply
            // without them makes token.get return null, and the resulting NullPointerException
            // lands in the RuntimeException catch.
            JsonObject token = get(client, WX_API + "sns/oauth2/access_token?appid=" + APP_ID + "&secret=" + APP_SECRET
                    + "&code=" + code + "&grant_type=authorization_code");
            String accessToken = token.get("access_token").getAsString();
            String openId = token.get("openid").getAsString();
            JsonObject user = get(client, WX_API + "sns/userinfo?access_token=" + accessToken + "&openid=" + openId);
            // The values are saved one after another. A reply missing nickname or headimgurl
            // throws after the earlier values are already saved, and then no broadcast follows.
            AppSpUtil.setWeChatAccessToken(accessToken);
            AppSpUtil.setWeChatOpenid(openId);
            AppSpUtil.setWeChatNickname(user.get("nickname").getAsString());
            AppSpUtil.setWeChatHeadImgUrl(user.get("headimgurl").getAsString());
            // setPackage limits delivery to receivers in this app.
            getApplicationContext().sendBroadcast(new Intent("action.wxapi.wxlogin.success").setPackage(getPackageName()));
        } catch (IOException | RuntimeException e) {
            LogUtil.e("WXEntryActivity", "微信登录失败 " + e);
        }
    }

    private static JsonObject get(OkHttpClient client, String url) throws IOException {
        // try-with-resources closes the Response even when parsing throws. The body is parsed
        // whatever the HTTP status, so an error page that is not a JSON object throws here.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
