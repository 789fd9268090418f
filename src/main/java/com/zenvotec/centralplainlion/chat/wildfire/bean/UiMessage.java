/*
 * Wraps a chat Message for a multi-type list adapter, adds mutable playback and download state,
 * and picks one of four row types from the message's direction and content class. Equality and
 * hashing both delegate to Conversation's static helpers on the wrapped message. So two wrappers
 * match whenever those helpers match their messages, whatever their progress, playing or
 * downloading fields hold.
 */
package com.zenvotec.centralplainlion.chat.wildfire.bean;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.custom.MuteMessageContent;
import cn.wildfirechat.message.custom.WarnMessageContent;
import cn.wildfirechat.model.Conversation;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UiMessage implements MultiItemEntity {
    public int progress;
    public boolean isPlaying;
    public boolean isDownloading;

    public Message message;

    public UiMessage(Message message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        UiMessage that = (UiMessage) obj;
        return Conversation.equals(this.message, that.message);
    }

    @Override
    public int hashCode() {
        return Conversation.hashCode(message);
    }

    @Override
    public int getItemType() {
        // Received ordinary content gives 0, sent ordinary content 1, received mute or warn
        // content 2, and sent mute or warn content 3. Any direction other than Receive counts as
        // sent, and a null message throws here.
        int itemType = 0;
        if (message.direction == MessageDirection.Receive){
            if (message.content instanceof MuteMessageContent || message.content instanceof WarnMessageContent){
                itemType = 2;
            }else {
                itemType = 0;
            }
        }else {
            if (message.content instanceof MuteMessageContent || message.content instanceof WarnMessageContent){
                itemType = 3;
            }else {
                itemType = 1;
            }
        }
        return itemType;
    }
}
