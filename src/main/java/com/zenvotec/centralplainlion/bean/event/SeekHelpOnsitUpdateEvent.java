/*
 * Carries a single int postStatus, which stays zero under the no-argument constructor and can be
 * given at construction or set later.
 */
package com.zenvotec.centralplainlion.bean.event;

/**
 * description: 刷新求助拍照反馈列表
 */
public class SeekHelpOnsitUpdateEvent {

    private int postStatus;

    public SeekHelpOnsitUpdateEvent() {
    }

    public SeekHelpOnsitUpdateEvent(int postStatus) {
        this.postStatus = postStatus;
    }

    public int getPostStatus() {
        return postStatus;
    }

    public void setPostStatus(int postStatus) {
        this.postStatus = postStatus;
    }
}
