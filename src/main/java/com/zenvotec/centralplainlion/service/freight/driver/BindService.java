package com.zenvotec.centralplainlion.service.freight.driver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the driver's background services. While applyNotiKeepMech is in force the service runs
 * in the foreground under the "正在后台运行" notification, so the system keeps it alive;
 * unApplyNotiKeepMech takes it out of the foreground and removes the notification.
 */
public class BindService extends Service {
    private static final int NOTIFICATION_ID = 1001;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected void applyNotiKeepMech() {
        startForeground(NOTIFICATION_ID, LocationServiceUtils.buildNotification(this));
    }

    protected void unApplyNotiKeepMech() {
        stopForeground(true);
    }
}
