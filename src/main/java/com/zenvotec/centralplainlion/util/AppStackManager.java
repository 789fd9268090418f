/*
 * A single eager instance holds a stack of activities that callers add and remove themselves, so
 * AppExit can finish every recorded activity plus the one passed in.
 */
package com.zenvotec.centralplainlion.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the open activities so the app can close them all on exit.
 */
public class AppStackManager {
    private static final AppStackManager INSTANCE = new AppStackManager();
    private final Stack<Activity> mActivities = new Stack<>();

    public static AppStackManager getAppStackManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // add does not check for duplicates, and an activity that is never removed stays
        // referenced here.
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void finishAllActivity() {
        // The loop walks a copy, so removeActivity calls made while activities are finishing
        // cannot change the collection being iterated.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }

    public void AppExit(Activity activity) {
        finishAllActivity();
        // The passed activity is finished as well, in case it was never added to the stack.
        activity.finish();
    }
}
