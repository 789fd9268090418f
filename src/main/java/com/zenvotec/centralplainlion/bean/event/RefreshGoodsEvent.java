/*
 * Carries an int type naming the event's source.
 */
package com.zenvotec.centralplainlion.bean.event;

/**
 * description: 货源列表刷新通知，type 区分来源
 */
public class RefreshGoodsEvent {
    private int type;

    public RefreshGoodsEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
