/*
 * Carries a sent message with its uid, timestamp and a type, so chat list views can refresh.
 */
package com.zenvotec.centralplainlion.bean.event;

import cn.wildfirechat.message.Message;

/**
 * description: 群聊消息已发送，刷新聊天列表
 */
public class RefreshChatListEvent {
    /**
     * Null until setMsg is called, since the class has no constructor arguments.
     */
    private Message msg;
    /**
     * messageUid and timestamp are separate fields, not read from msg, so the sender must set them
     * consistently; unset values read 0.
     */
    private long messageUid;
    private long timestamp;
    /**
     * type defaults to 0 when not set.
     */
    private int type;

    public Message getMsg() {
        return msg;
    }

    public void setMsg(Message msg) {
        this.msg = msg;
    }

    public long getMessageUid() {
        return messageUid;
    }

    public void setMessageUid(long messageUid) {
        this.messageUid = messageUid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
