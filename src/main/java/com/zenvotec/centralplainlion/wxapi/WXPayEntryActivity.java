/*
 * Opened by WeChat after a payment: onCreate passes the intent to the SDK, and onResp forwards
 * only pay responses over EventBus. Every path closes the screen at once, including a request or
 * an intent the SDK does not handle.
 */
package com.zenvotec.centralplainlion.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvotec.centralplainlion.bean.event.WxPayStateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's pay callback: the result of a pay request goes to the pay screens as a WxPayStateEvent
 * (0 paid, -1 failed, -2 cancelled).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String APP_ID = "WX_APP_ID_PLACEHOLDER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID);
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
        // Responses of other types produce no event, and errCode is passed on unchanged.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WxPayStateEvent(resp.errCode));
        }
        finish();
    }
}
