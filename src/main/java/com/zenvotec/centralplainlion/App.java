package com.zenvotec.centralplainlion;

import android.app.Application;
import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.umeng.commonsdk.UMConfigure;
import com.zenvotec.centralplainlion.util.AppUtil;
import com.zenvotec.centralplainlion.widget.push.JpushConfig;

/**
 * The Application. The local database opens at once; the SDKs that collect data (push,
 * statistics) start only from init(), which StartActivity calls after the policy is accepted.
 */
public class App extends Application {
    private static App sApp;

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        FlowManager.init(new FlowConfig.Builder(this).build());
    }

    public static App getApp() {
        return sApp;
    }

    public static App getInstance() {
        return sApp;
    }

    public static Context getContext() {
        return sApp.getApplicationContext();
    }

    public void init() {
        UMConfigure.init(this, "UMENG_APPKEY_PLACEHOLDER", "official", UMConfigure.DEVICE_TYPE_PHONE, "");
        JpushConfig.getInstance().initJpush(this, AppUtil.isDebug());
    }
}
