/*
 * Carries the post status value used to refresh the list.
 */
package com.zenvotec.centralplainlion.bean.event;

/**
 * description: 刷新求助在线帮助列表
 */
public class SeekHelpOnlineUpdateEvent {
    private int postStatus;

    public SeekHelpOnlineUpdateEvent(int postStatus) {
        this.postStatus = postStatus;
    }

    public int getPostStatus() {
        return postStatus;
    }
}
