// Stand-in for JPush (a host push service): the members this app calls; it sends and receives nothing.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String extra;
}
