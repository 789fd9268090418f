// Stand-in for the Wildfire IM client (a host IM service): the members this app calls.
package cn.wildfirechat.message.custom;

import cn.wildfirechat.message.MessageContent;

/** Tells a group that mutedUser is muted until mutedDate (an empty date lifts the mute). */
public class MuteMessageContent extends MessageContent {
    private final String mutedUser;
    private final String mutedDate;
    private final String content;

    public MuteMessageContent(String mutedUser, String mutedDate, String content) {
        this.mutedUser = mutedUser;
        this.mutedDate = mutedDate;
        this.content = content;
    }

    public String getMutedUser() {
        return mutedUser;
    }

    public String getMutedDate() {
        return mutedDate;
    }

    public String getContent() {
        return content;
    }
}
