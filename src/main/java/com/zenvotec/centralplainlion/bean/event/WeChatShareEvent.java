/*
 * Carries the share result as an int state.
 */
package com.zenvotec.centralplainlion.bean.event;

/**
 * description: 微信分享结果，state 1 为成功
 */
public class WeChatShareEvent {
    private int state;

    public WeChatShareEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
