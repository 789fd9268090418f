/*
 * Holds weak references to the activities of one flow in a static list. finishAll closes every one
 * of them that is still alive. addActivity prunes references to activities that were collected or
 * are finishing before it appends, so the list stays short without needing any remove call.
 */
package com.zenvotec.centralplainlion.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The screens of one flow (vehicle activation), so the flow can close them all when it ends.
 */
public class ActivityManagerUtil {
    private static final List<WeakReference<Activity>> sActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        Iterator<WeakReference<Activity>> it = sActivities.iterator();
        while (it.hasNext()) {
            Activity existing = it.next().get();
            if (existing == null || existing.isFinishing()) {
                // The iterator's remove is used so entries can be pruned during the walk without a
                // ConcurrentModificationException.
                it.remove();
            }
        }
        // No duplicate check: adding the same activity twice stores two references, and finishAll
        // skips the second because that activity is then already finishing.
        sActivities.add(new WeakReference<>(activity));
    }

    public static void finishAll() {
        for (WeakReference<Activity> ref : sActivities) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied even for entries that were skipped, so the next flow starts with an
        // empty list.
        sActivities.clear();
    }
}
