/*
 * Logs the push service's tag, tag-check and alias results under the "JPush" tag through one
 * shared instance. None of the handlers keeps state, so they can be called in any order and any
 * number of times.
 */
package com.zenvotec.centralplainlion.widget.push;

import android.content.Context;

import com.zenvotec.centralplainlion.util.LogUtil;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the results of the push service's tag and alias operations and logs them.
 */
public class JpushHelper {
    private static final String TAG = "JPush";
    /**
     * Created when the class loads, so getInstance needs no locking and every caller gets the same
     * object.
     */
    private static final JpushHelper INSTANCE = new JpushHelper();

    public static JpushHelper getInstance() {
        return INSTANCE;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d(TAG, "tag result: " + jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d(TAG, "check tag result: " + jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d(TAG, "alias result: " + jPushMessage);
    }
}
