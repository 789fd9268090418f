// Stand-in for the Wildfire IM client (a host IM service): the members this app calls.
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.MessageContentMediaType;

public abstract class MediaMessageContent extends MessageContent {
    public String localPath;
    public String remoteUrl;
    public MessageContentMediaType mediaType;
}
