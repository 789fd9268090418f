// Stand-in for JPush (a host push service): the members this app calls; it sends and receives nothing.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
