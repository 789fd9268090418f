package com.zenvotec.centralplainlion.widget.push;

import android.content.Context;

import com.zenvotec.centralplainlion.App;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's use of push: start it, name this device by the user's alias, pause and resume it.
 */
public class JpushConfig {
    private static final JpushConfig INSTANCE = new JpushConfig();
    private int mSequence;

    public static JpushConfig getInstance() {
        return INSTANCE;
    }

    public void initJpush(Context context, boolean debug) {
        JPushInterface.setDebugMode(debug);
        JPushInterface.init(context);
    }

    public void setAlias(String alias) {
        JPushInterface.setAlias(App.getContext(), ++mSequence, alias);
    }

    public void resumeJPush() {
        JPushInterface.resumePush(App.getContext());
    }

    public void stopJpush() {
        JPushInterface.stopPush(App.getContext());
    }
}
