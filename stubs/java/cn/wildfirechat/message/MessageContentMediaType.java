// Stand-in for the Wildfire IM client (a host IM service): the members this app calls.
package cn.wildfirechat.message;

/** The app imports the media type from this package too; both names give the same values. */
public final class MessageContentMediaType {
    public static final cn.wildfirechat.message.core.MessageContentMediaType VOICE =
            cn.wildfirechat.message.core.MessageContentMediaType.VOICE;

    private MessageContentMediaType() {
    }
}
