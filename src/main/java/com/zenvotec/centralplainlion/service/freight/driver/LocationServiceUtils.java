/*
 * Static helpers for the location service. They turn an implicit service intent into an explicit
 * one, build the notification shown while the service runs, and define a close broadcast.
 * getCloseBroadcastIntent and getCloseServiceFilter share one action string, so a
 * CloseServiceReceiver registered with that filter catches the intent and stops the service it
 * holds. The channel-created flag is static, so one check covers every caller in the process.
 */
package com.zenvotec.centralplainlion.service.freight.driver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Build;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.util.AppUtil;

import java.util.List;

/**
 * 描述：辅助类
 */
public class LocationServiceUtils {

    /**
     * Set only after the channel is actually created. It resets when the process restarts, and
     * creating the channel again is then harmless because the id is the same.
     */
    private static boolean isCreateChannel = false;
    private static final String NOTIFICATION_CHANNEL_NAME = "位置服务";
    /**
     * Both the close intent and its filter are built from this action, so changing it affects both
     * ends together.
     */
    private static String CLOSE_BROADCAST_INTENT_ACTION_NAME = "com.zenvotec.centralplainlion.CloseService";


    /**
     * Returns the intent unchanged below API 21. Otherwise it returns null unless exactly one
     * service matches, and a copy pointing at that service if one does.
     */
    static Intent getExplicitIntent(Context context, Intent implicitIntent) {
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        // Below target SDK 21 the implicit intent can be used as is
        if (targetSdkVersion < Build.VERSION_CODES.LOLLIPOP) {
            return implicitIntent;
        }
        // Retrieve all services that can match the given intent
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        // Make sure only one match is found, otherwise return null
        if (resolveInfo == null || resolveInfo.size() != 1) {
            // With no match or with several matches, the result is null, so callers must handle a
            // null intent.
            return null;
        }
        // Get component info and create ComponentName
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);

        // The copy keeps the original's action and extras; only the component is added, and the
        // caller's intent is left unchanged.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }


    static Notification buildNotification(Context context) {
        Notification.Builder builder;

        // Notification channels exist from API 26 on; older devices use the builder without a
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The package name is the channel id, so the app has one location channel.
            String channelId = context.getPackageName();
            String channelName = NOTIFICATION_CHANNEL_NAME;
            if (!isCreateChannel) {
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                // If the manager is null, the flag stays false and creation is tried again on the
                // next call, while the builder below still names the channel.
                if (notificationManager != null) {
                    channel.enableLights(true);
                    channel.setLightColor(Color.BLUE);
                    channel.setShowBadge(true);
                    notificationManager.createNotificationChannel(channel);
                    isCreateChannel = true;
                }
            }
            // The builder uses the application context, whichever context was passed in.
            builder = new Notification.Builder(context.getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(context.getApplicationContext());
        }

        // The title is the app name and the text is fixed; the timestamp is the build time.
        builder.setSmallIcon(R.mipmap.logo_new)
                .setContentTitle(AppUtil.getAppName(context))
                .setContentText("正在后台运行")
                .setWhen(System.currentTimeMillis());

        return builder.build();
    }

    /**
     * Reads the manufacturer from Build.
     */
    static String getManufacture(Context context) {
        return Build.MANUFACTURER;
    }

    public static Intent getCloseBroadcastIntent() {
        return new Intent(CLOSE_BROADCAST_INTENT_ACTION_NAME);
    }

    /**
     * Matches only the action from getCloseBroadcastIntent.
     */
    static IntentFilter getCloseServiceFilter() {
        return new IntentFilter(CLOSE_BROADCAST_INTENT_ACTION_NAME);
    }

    /**
     * Close service 广播接受者
     */
    public static class CloseServiceReceiver extends BroadcastReceiver {

        /**
         * The service to stop, held for as long as the receiver exists.
         */
        Service mService;

        public CloseServiceReceiver(Service service) {
            mService = service;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A receiver built with a null service ignores the broadcast.
            if (null == mService) return;

            // Asks the system to stop the service; the system then runs its teardown.
            mService.stopSelf();
        }
    }
}
