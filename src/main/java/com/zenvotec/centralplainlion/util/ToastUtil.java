/*
 * Shows short-duration toasts from a text message or a string resource id, either at the default
 * position or centred on screen. Overloads without a Context use the application context from App,
 * so they can be called where no Activity is at hand.
 */
package com.zenvotec.centralplainlion.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.zenvotec.centralplainlion.App;

public class ToastUtil {

    /**
     * Throwing here, and not only being private, also stops instantiation by reflection.
     */
    private ToastUtil() {
        // cannot be instantiated
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void showToast(String msg) {
        Toast.makeText(App.getInstance().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int rid) {
        Toast.makeText(App.getInstance(), rid, Toast.LENGTH_SHORT).show();
    }

    public static void showMidToast(String msg) {
        Toast toast = Toast.makeText(App.getInstance().getApplicationContext(), msg, Toast.LENGTH_SHORT);
        // Gravity.CENTER with zero offsets puts the toast in the middle of the screen instead of
        // its default place.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showMidToast(Context ctx, String msg) {
        Toast toast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showMidToast(int rid) {
        Toast toast = Toast.makeText(App.getInstance().getApplicationContext(), rid, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
