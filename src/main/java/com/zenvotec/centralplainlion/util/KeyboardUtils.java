/*
 * Shows and hides the soft keyboard through the system InputMethodManager. It aims at the focused
 * view or, when nothing has focus, at the window's decor view. It guesses whether the keyboard is
 * open from how much of the window is covered.
 */
package com.zenvotec.centralplainlion.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtils {
    /** A window shortened by more than this (dp) below its root has the keyboard over it. */
    private static final int KEYBOARD_MIN_HEIGHT_DP = 150;

    public static void showSoftInput(Activity activity) {
        View view = focusOrDecor(activity);
        imm(activity).showSoftInput(view, 0);
    }

    public static void hideSoftInput(Activity activity) {
        // The decor view fallback keeps hiding working when no view has focus, because any view of
        // the window supplies its token.
        hideSoftInput(focusOrDecor(activity));
    }

    public static void hideSoftInput(View view) {
        imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isSoftInputVisible(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        float density = activity.getResources().getDisplayMetrics().density;
        // Compares the strip hidden below the visible frame with 150dp in pixels. At density 3 the
        // limit is 450, so a 2400 px root with visible bottom 1500 hides 900 and counts as open.
        return decor.getRootView().getHeight() - visible.bottom > KEYBOARD_MIN_HEIGHT_DP * density;
    }

    private static View focusOrDecor(Activity activity) {
        View view = activity.getCurrentFocus();
        return view != null ? view : activity.getWindow().getDecorView();
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
