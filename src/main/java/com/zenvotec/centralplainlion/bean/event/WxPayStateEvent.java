/*
 * Carries a payment result as an int type.
 */
package com.zenvotec.centralplainlion.bean.event;

/**
 * description: 微信支付结果，type 0 成功 -1 错误 -2 取消
 */
public class WxPayStateEvent {
    private int type;

    public WxPayStateEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
