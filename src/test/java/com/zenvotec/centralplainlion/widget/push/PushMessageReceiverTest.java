/*
 * Sends the push library's notification-opened broadcast to the app and checks which activity the
 * receiver starts. Extras whose msgType is 1 must open the radio screen, while empty extras must
 * open the main screen with the alert text passed on.
 */
package com.zenvotec.centralplainlion.widget.push;

import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.nextStarted;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zenvotec.centralplainlion.ui.activity.MainActivity;
import com.zenvotec.centralplainlion.ui.activity.uinon.UnionRadioActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** A tapped push notification: the radio's opens the radio, any other the main screen with its texts. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    /** The push service (a host) delivers the user's tap on a notification. */
    private static Intent open(String title, String extras) {
        // The alert is the title plus 内容, so the test can tell the forwarded text apart from the
        // title.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title)
                .putExtra(JPushInterface.EXTRA_ALERT, title + "内容")
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
        // Expected to return the intent of the activity the receiver started while handling this
        // broadcast.
        return nextStarted();
    }

    @Test
    public void aRadioNotificationOpensTheRadioAndAnyOtherTheMainScreen() {
        loggedIn("13516160031");
        // The title here is only carried along; the msgType of 1 in the extras is what should
        // choose the radio screen.
        assertEquals(UnionRadioActivity.class.getName(), open("路况电台", "{\"msgType\":1}").getComponent().getClassName());
        Intent main = open("平台通知", "");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("平台通知内容", main.getStringExtra(JPushInterface.EXTRA_ALERT));
    }
}
