package com.zenvotec.centralplainlion.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens of one flow (vehicle activation), so the flow can close them all when it ends.
 */
public class ActivityManagerUtil {
    private static final List<Activity> sActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        sActivities.add(activity);
    }

    public static void finishAll() {
        for (Activity activity : sActivities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        sActivities.clear();
    }
}
