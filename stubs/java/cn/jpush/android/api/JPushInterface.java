// Stand-in for JPush (a host push service): the members this app calls; it sends and receives nothing.
package cn.jpush.android.api;

import android.content.Context;

/** Keeps the alias and the stopped flag in memory. */
public class JPushInterface {
    private static boolean stopped;
    private static String alias;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }
}
