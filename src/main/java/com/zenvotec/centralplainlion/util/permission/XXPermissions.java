/*
 * Collects permission names in a builder, then checks each against the app's grants. If any is
 * missing, a headless framework fragment is added to the activity. That fragment asks the system
 * for the whole list, re-checks each permission when the answer comes, removes itself, and splits
 * the list into granted and denied for the callback. The builder and the fragment share the same
 * list object, and each with() call gives a fresh builder.
 */
package com.zenvotec.centralplainlion.util.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission request: {@code XXPermissions.with(activity).permission(...).request(callback)}.
 * When every permission is already granted the callback runs at once; otherwise the system is
 * asked through a headless fragment and the callback gets its answer.
 */
public final class XXPermissions {
    private final Activity mActivity;
    /**
     * Grows with every permission() call; duplicates are kept and passed on as they are.
     */
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermission callback) {
        // Stops at the first ungranted permission but hands the fragment the whole list, granted
        // ones included, so the results cover everything asked for.
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                RequestFragment fragment = new RequestFragment();
                fragment.mPermissions = mPermissions;
                fragment.mCallback = callback;
                // commitAllowingStateLoss lets the request start even after the activity has saved
                // its state, where commit() would throw.
                mActivity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
                return;
            }
        }
        // Reached only when everything is granted, including an empty list. hasPermission then
        // gets a copy of the list and true.
        callback.hasPermission(new ArrayList<>(mPermissions), true);
    }

    /** Opens the system page of this app, where the user can grant what was denied for good. */
    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Asks once and reports: granted ones to hasPermission, denied ones to noPermission. */
    public static class RequestFragment extends Fragment {
        /**
         * Set directly by request() and not saved in the arguments, so a fragment the system
         * recreates has both fields null.
         */
        List<String> mPermissions;
        OnPermission mCallback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A recreated fragment has no callback to report to, so it removes itself without
            // asking.
            if (mCallback == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Request code 1 is fixed; the result comes back to this fragment's
            // onRequestPermissionsResult, not to the activity's.
            requestPermissions(mPermissions.toArray(new String[0]), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Activity activity = getActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean quick = false;
            for (String permission : mPermissions) {
                // Re-checks each permission instead of reading grantResults, so both lists reflect
                // the real state and follow the order of mPermissions.
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    // Denied without a rationale to show means "don't ask again" was chosen.
                    quick |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Both callbacks can fire for one answer. Granting CAMERA and denying RECORD_AUDIO
            // gives hasPermission([CAMERA], false), then noPermission([RECORD_AUDIO], quick). With
            // nothing granted, only noPermission runs.
            if (!granted.isEmpty()) {
                mCallback.hasPermission(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                mCallback.noPermission(denied, quick);
            }
        }
    }
}
