/*
 * Builds WeChat messages from share contents and sends them through one app-wide SDK handle.
 * Callers get the singleton, wrap a web page or bitmap with a factory method, then pass it to
 * shareByWebchat with a scene flag. Each ShareContent subclass turns itself into a WXMediaMessage
 * through toMessage, using the shared thumbnail and truncation helpers.
 */
package com.zenvotec.centralplainlion.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvotec.centralplainlion.util.ToastUtil;

/**
 * Shares a web page or a picture to WeChat: share type 0 sends it to a chat, 1 to Moments.
 * WeChat answers through WXEntryActivity; without WeChat installed nothing is sent and the user is
 * told to install it.
 */
public class WechatShareManager {
    private static final String APP_ID = "WX_APP_ID_PLACEHOLDER";
    private static final int THUMB_SIZE = 150;
    /**
     * Created lazily under the class lock in getInstance, from the application context rather than
     * the context the caller passes in.
     */
    private static WechatShareManager sInstance;
    private final IWXAPI mApi;

    private WechatShareManager(Context context) {
        mApi = WXAPIFactory.createWXAPI(context, APP_ID, true);
        // Registration happens once, when the singleton is built, before any sendReq.
        mApi.registerApp(APP_ID);
    }

    public static synchronized WechatShareManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WechatShareManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public ShareContent getShareContentWebpag(String title, String content, String url, Bitmap thumb) {
        return new ShareContentWebpage(title, content, url, thumb);
    }

    public ShareContent getShareContentPicture2(Bitmap bitmap) {
        return new ShareContentPicture(bitmap);
    }

    /** @return false when the request could not be handed to WeChat (e.g. it is not installed) */
    public boolean shareByWebchat(ShareContent shareContent, int shareType) {
        // Checked before the message is built, so without WeChat no bitmap is scaled and the
        // method returns false after the toast.
        if (!mApi.isWXAppInstalled()) {
            ToastUtil.showToast("请安装微信");
            return false;
        }
        WXMediaMessage msg = shareContent.toMessage();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag joins the content type with the current milliseconds, for example
        // "ShareContentPicture" followed by the clock value. Two requests of the same type in the
        // same millisecond get the same tag.
        req.transaction = shareContent.getClass().getSimpleName() + System.currentTimeMillis();
        req.message = msg;
        // Any shareType other than 0, not just 1, goes to Moments.
        req.scene = shareType == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        return mApi.sendReq(req);
    }

    private static void setThumb(WXMediaMessage msg, Bitmap bitmap) {
        if (bitmap != null) {
            // Scales to 150 by 150 whatever the aspect ratio, so a 300x150 image is squashed. A
            // null bitmap leaves the message without a thumbnail.
            msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        }
    }

    private static String cut(String s, int max) {
        // Null, and strings within the limit, come back as they are; longer ones keep their first
        // max chars. For example, max 5 turns "abcdefg" into "abcde".
        return s == null || s.length() <= max ? s : s.substring(0, max);
    }

    public abstract static class ShareContent {
        /**
         * Package-private, so only classes in this package can override it and define new content
         * kinds.
         */
        abstract WXMediaMessage toMessage();
    }

    public static class ShareContentWebpage extends ShareContent {
        private final String mTitle;
        private final String mContent;
        private final String mUrl;
        private final Bitmap mThumb;

        ShareContentWebpage(String title, String content, String url, Bitmap thumb) {
            mTitle = title;
            mContent = content;
            mUrl = url;
            mThumb = thumb;
        }

        @Override
        WXMediaMessage toMessage() {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = mUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            // WeChat refuses a message whose title or description is over its limits.
            msg.title = cut(mTitle, WXMediaMessage.TITLE_LENGTH_LIMIT);
            msg.description = cut(mContent, WXMediaMessage.DESCRIPTION_LENGTH_LIMIT);
            setThumb(msg, mThumb);
            return msg;
        }
    }

    public static class ShareContentPicture extends ShareContent {
        private final Bitmap mBitmap;

        ShareContentPicture(Bitmap bitmap) {
            mBitmap = bitmap;
        }

        @Override
        WXMediaMessage toMessage() {
            // The full bitmap goes as the image, and a scaled copy of the same bitmap goes as the
            // thumbnail.
            WXMediaMessage msg = new WXMediaMessage(new WXImageObject(mBitmap));
            setThumb(msg, mBitmap);
            return msg;
        }
    }
}
