package com.zenvotec.centralplainlion;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvotec.centralplainlion.ui.activity.MainActivity;
import com.zenvotec.centralplainlion.ui.activity.login.LoginActivity;
import com.zenvotec.centralplainlion.ui.activity.login.StartActivity;
import com.zenvotec.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A phone of 360 by 740 dp, drawn natively: from the start, the policy dialog, login and the main
 * tabs are followed by touch, and on each screen every control shown has a size, lies on the
 * screen (or in a scrolling list) and takes the touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class SmallScreenWalkTest {

    @Test
    public void theWayInFromTheStartIsUsableByTouch() {
        Robolectric.buildActivity(StartActivity.class).setup();
        View policy = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(policy, R.id.button_dialog_confirm);

        Activity login = Backend.opened(LoginActivity.class);
        View screen = login.getWindow().getDecorView();
        tap(screen, R.id.sms_tv);                                    // to password login
        Store.User user = Backend.get().store().addUser("13900000071");
        user.password = "secret1";
        user.isAuth = 1;
        Backend.type(login, R.id.phone_edit, user.phone);
        Backend.type(login, R.id.password_edit, "secret1");
        tap(screen, R.id.radio_check);
        tap(screen, R.id.login_btn);

        MainActivity main = Backend.opened(MainActivity.class);
        Backend.waitFor(() -> com.zenvotec.centralplainlion.util.UserUtils.getUserInfo() != null);
        View tabs = main.getWindow().getDecorView();
        for (int tab : new int[]{R.id.btn_main_menu_tab2, R.id.btn_main_menu_tab3, R.id.btn_main_menu_tab4, R.id.btn_main_menu_tab1}) {
            tap(tabs, tab);
        }
    }

    /** Checks every control on the screen, then touches the one with that id at its centre. */
    private static void tap(View root, int id) {
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(100));      // a frame: the screen is laid out
        check(root, root, false);
        View target = root.findViewById(id);
        int[] at = centre(target);
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        shadowOf(getMainLooper()).idle();
    }

    private static void check(View root, View view, boolean scrolled) {
        if (view.getVisibility() != View.VISIBLE) return;
        boolean control = view.hasOnClickListeners() || view instanceof TextView
                && (((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null);
        String name = view + " in " + view.getParent();
        if (control) {
            if (view.getWidth() == 0 || view.getHeight() == 0) fail(name + " is 0 px");
            android.graphics.Rect shown = new android.graphics.Rect();
            boolean onScreen = view.getGlobalVisibleRect(shown);          // the part of it inside the screen and its lists
            if (!onScreen && !scrolled) fail(name + " is off the screen");
            if (onScreen && view.hasOnClickListeners()) {
                View hit = touched(root, shown.centerX(), shown.centerY());
                for (View v = hit; v != view; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                    if (v == null) fail(name + " is covered by " + hit);
                }
            }
        }
        if (view instanceof ViewGroup) {
            boolean scrolls = scrolled || view.canScrollVertically(1) || view.canScrollVertically(-1)
                    || view.canScrollHorizontally(1) || view.canScrollHorizontally(-1);
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) check(root, ((ViewGroup) view).getChildAt(i), scrolls);
        }
    }

    private static int[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[]{at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    /** The clickable view that a touch at x, y reaches: the topmost clickable one drawn there. */
    private static View touched(View view, int x, int y) {
        View found = view.isClickable() ? view : null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            java.util.List<View> children = new java.util.ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) children.add(0, group.getChildAt(i));
            children.sort((a, b) -> Float.compare(b.getZ(), a.getZ()));    // raised views take the touch first
            for (View child : children) {
                int[] at = new int[2];
                child.getLocationInWindow(at);
                if (child.getVisibility() == View.VISIBLE && x >= at[0] && y >= at[1]
                        && x < at[0] + child.getWidth() && y < at[1] + child.getHeight()) {
                    View inner = touched(child, x, y);
                    if (inner != null) return inner;            // else the touch goes on to the views below
                }
            }
        }
        return found;
    }
}
