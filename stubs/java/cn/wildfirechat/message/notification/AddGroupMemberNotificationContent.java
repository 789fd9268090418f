// Stand-in for the Wildfire IM client (a host IM service): the members this app calls.
package cn.wildfirechat.message.notification;

import cn.wildfirechat.message.MessageContent;

public class AddGroupMemberNotificationContent extends MessageContent {
}
