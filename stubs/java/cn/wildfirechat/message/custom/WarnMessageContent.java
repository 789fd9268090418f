// Stand-in for the Wildfire IM client (a host IM service): the members this app calls.
package cn.wildfirechat.message.custom;

import cn.wildfirechat.message.MessageContent;

public class WarnMessageContent extends MessageContent {
    private final String content;

    public WarnMessageContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
