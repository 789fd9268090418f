package com.zenvotec.centralplainlion;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenvotec.centralplainlion.bean.LoginBean;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.stubserver.StubServer;
import com.zenvotec.stubserver.Store;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The backend stand-in for the tests (one per JVM, on a free port) and ways to drive the screens. */
public final class Backend {
    private static StubServer server;

    private Backend() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("server.address", server.getAddress());
            System.setProperty("wechat.address", server.getAddress());
        }
        return server;
    }

    /** A user of the stand-in, logged in on this device as LoginActivity leaves it. */
    public static Store.User loggedIn(String phone) {
        return loggedIn(get().store().addUser(phone));
    }

    /** The user logged in on this device, in a new session. */
    public static Store.User loggedIn(Store.User user) {
        get().store().login(user);
        LoginBean bean = new LoginBean();
        bean.setUid(user.uid);
        bean.setSessionId(user.sessionId);
        UserUtils.setUserLoginInfo(bean);
        AppSpUtil.setUserName(user.phone);
        AppSpUtil.setIsLogin(true);
        AppSpUtil.setIsAuth(1);
        return user;
    }

    /** Runs the main looper until the condition holds (answers from the server arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the row at position of a list. */
    public static void clickItem(RecyclerView list, int position) {
        row(list, position).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the row of a list that shows this text. */
    public static void clickItem(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (shows(row(list, i), text)) {
                clickItem(list, i);
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Whether a text view under view shows the text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (!(view instanceof android.view.ViewGroup)) return false;
        for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The row at position of a list, laid out first so that its rows exist. */
    public static View row(RecyclerView list, int position) {
        shadowOf(getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The popup window shown last, once it is showing. */
    public static View popup() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The next activity the app starts, waiting for it. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps the home tile with that link on the main screen, once the tiles have come. */
    public static void tapHomeTile(com.zenvotec.centralplainlion.ui.activity.MainActivity main, String linkUrl) {
        com.zenvotec.centralplainlion.ui.fragment.HomeFragment home = null;
        for (android.support.v4.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (android.support.v4.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof com.zenvotec.centralplainlion.ui.fragment.HomeFragment) home = (com.zenvotec.centralplainlion.ui.fragment.HomeFragment) f;
            }
        }
        com.google.gson.JsonArray tiles = get().store().seed("homeFunctions").getAsJsonArray();
        RecyclerView list = home.getView().findViewById(R.id.rlv_home_function);
        waitFor(() -> list.getAdapter().getItemCount() == tiles.size());
        for (int i = 0; i < tiles.size(); i++) {
            if (tiles.get(i).getAsJsonObject().get("linkUrl").getAsString().equals(linkUrl)) clickItem(list, i);
        }
    }

    /** The next screen the app starts, which must be of that type, set up from the app's intent. */
    public static <T extends Activity> T opened(Class<T> type) {
        Intent next = nextStarted();
        if (!type.getName().equals(next.getComponent().getClassName())) throw new AssertionError(next);
        return org.robolectric.Robolectric.buildActivity(type, next).setup().get();
    }

    /** A logged-in user whose identity is certified (a driver's role), past the main screen. */
    public static Store.User certified(String phone) {
        Store.User user = loggedIn(phone);
        user.roleId = 100004;
        user.nickname = "卡友" + phone.substring(phone.length() - 4);
        pastMain(user);
        return user;
    }

    /** Opens the main screen as a login leaves the app, until it has stored this user's info (getMyInfo). */
    public static com.zenvotec.centralplainlion.ui.activity.MainActivity pastMain(Store.User user) {
        com.zenvotec.centralplainlion.ui.activity.MainActivity main = org.robolectric.Robolectric
                .buildActivity(com.zenvotec.centralplainlion.ui.activity.MainActivity.class).setup().get();
        waitFor(() -> UserUtils.getUserInfo() != null && user.phone.equals(UserUtils.getUserInfo().getMobile()));
        return main;
    }

    /**
     * The device's GPS receiver (a host): when the setting device.location ("lat,lon") is set, hands
     * that position to Android's location manager as a GPS fix, which the app's AMap location client
     * takes up. False when the setting is absent.
     */
    public static boolean feedDeviceLocation() {
        String at = System.getProperty("device.location", "");
        if (!at.contains(",")) return false;
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(at.split(",")[0].trim()));
        fix.setLongitude(Double.parseDouble(at.split(",")[1].trim()));
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        android.location.LocationManager gps = (android.location.LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(gps).simulateLocation(fix);
        return true;
    }

    /** Lets the device's GPS (feedDeviceLocation) and the clock run, half a second a step, until the condition holds. */
    public static void waitForFix(BooleanSupplier condition) {
        for (int step = 0; !condition.getAsBoolean(); step++) {
            if (step == 60) throw new AssertionError("no position fix");
            feedDeviceLocation();
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            try {
                Thread.sleep(100);                                      // the location client's own thread
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Once the recording popup's file (files/audio) has sound, back (which dismisses the focusable
     * popup) must stop the recorder: the file no longer grows.
     */
    public static void backStopsTheRecording() throws InterruptedException {
        java.io.File recordings = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "audio");
        waitFor(() -> recordings.listFiles() != null && recordings.listFiles().length == 1 && recordings.listFiles()[0].length() > 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();   // what back does
        Thread.sleep(500);
        long length = recordings.listFiles()[0].length();
        Thread.sleep(600);                                              // the microphone gives 8000 bytes in 250 ms
        org.junit.Assert.assertEquals(length, recordings.listFiles()[0].length());
    }

    /** A screen's private field, as the screen holds it. */
    public static Object field(Object screen, String name) {
        try {
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The rows of data a list holds: its adapter's data where it has any (an empty view or a header is no row). */
    public static int dataCount(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (adapter instanceof com.chad.library.adapter.base.BaseQuickAdapter) {
            return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) adapter).getData().size();
        }
        return adapter == null ? -1 : adapter.getItemCount();
    }
}
