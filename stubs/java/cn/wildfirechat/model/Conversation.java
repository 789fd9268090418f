// Stand-in for the Wildfire IM client (a host IM service): the members this app calls.
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.wildfirechat.message.Message;

import java.util.Objects;

public class Conversation implements Parcelable {
    public enum ConversationType {
        /**
         * Only Group exists here; the Wildfire client also has single, chat-room and channel
         * conversation types.
         */
        Group
    }

    public ConversationType type;
    public String target;
    public int line;

    public Conversation(ConversationType type, String target, int line) {
        this.type = type;
        this.target = target;
        this.line = line;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Conversation)) {
            return false;
        }
        Conversation that = (Conversation) o;
        return type == that.type && line == that.line && Objects.equals(target, that.target);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, target, line);
    }

    /** Two messages are the same when both their local and their server ids match. */
    public static boolean equals(Message a, Message b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.messageId == b.messageId && a.messageUid == b.messageUid;
    }

    public static int hashCode(Message message) {
        return message == null ? 0 : Objects.hash(message.messageId, message.messageUid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.ordinal());
        dest.writeString(target);
        dest.writeInt(line);
    }

    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            return new Conversation(ConversationType.values()[in.readInt()], in.readString(), in.readInt());
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };
}
