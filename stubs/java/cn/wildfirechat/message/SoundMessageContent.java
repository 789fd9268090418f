// Stand-in for the Wildfire IM client (a host IM service): the members this app calls.
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.MessageContentMediaType;

/** A voice message whose file is at localPath. */
public class SoundMessageContent extends MediaMessageContent {
    private int duration;

    public SoundMessageContent(String audioPath) {
        localPath = audioPath;
        mediaType = MessageContentMediaType.VOICE;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
