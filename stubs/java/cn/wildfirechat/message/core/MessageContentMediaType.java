// Stand-in for the Wildfire IM client (a host IM service): the members this app calls.
package cn.wildfirechat.message.core;

public enum MessageContentMediaType {
    VOICE
}
