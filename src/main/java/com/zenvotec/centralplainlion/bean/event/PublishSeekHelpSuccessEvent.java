/*
 * Carries an int type telling receivers where the event came from.
 */
package com.zenvotec.centralplainlion.bean.event;

/**
 * description: 求助发布/状态变更成功通知，type 区分来源
 */
public class PublishSeekHelpSuccessEvent {
    private int type;

    public PublishSeekHelpSuccessEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
