// Stand-in for the Wildfire IM client (a host IM service): the members this app calls.
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;

public class Message {
    /** Local id, given when the message is stored. */
    public long messageId;
    public Conversation conversation;
    public String sender;
    public MessageContent content;
    public MessageDirection direction;
    public MessageStatus status;
    /** Server id, given when the send succeeds. */
    public long messageUid;
    public long serverTime;
}
