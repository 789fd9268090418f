/*
 * Covers creating a voice group, sharing its code with a phone-book contact, and joining by the
 * code. Its static helpers are reused by the other chat tests. createGroup reads the new code from
 * the intent the create button starts, and join keys a code on the screen's keypad. enterRoom
 * opens the join screen the way a link does, with the code as an extra, and builds the room from
 * the intent it starts. Contacts serves phone-book rows from a static array that a test sets
 * before registering the provider.
 */
package com.zenvotec.centralplainlion.chat;

import static android.os.Looper.getMainLooper;
import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.nextStarted;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.DeviceProvider;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.chat.bean.FormChatGroup;
import com.zenvotec.centralplainlion.chat.wildfire.WildfireChatRoomActivity;
import com.zenvotec.stubserver.Store;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Voice groups: creating one, sharing its code to a phone contact, joining by the code. */
@RunWith(RobolectricTestRunner.class)
public class VoiceGroupTest {

    /** The device's phone book (a device): each row is a name and a number. */
    public static class Contacts extends DeviceProvider {
        /**
         * Static, so a test can set the rows before Robolectric creates the provider. While it is
         * empty, every query returns an empty cursor.
         */
        static String[][] rows = {};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Each row is an id counting from 1, the name, the number and the name again.
            // MatrixCursor.addRow throws unless the requested projection has exactly four columns.
            for (int i = 0; i < rows.length; i++) cursor.addRow(new Object[]{i + 1, rows[i][0], rows[i][1], rows[i][0]});
            return cursor;
        }
    }

    /** Creates a group as the logged-in user, on the group screen; its code. */
    public static String createGroup() {
        JoinOrCreateGroupActivity screen = Robolectric.buildActivity(JoinOrCreateGroupActivity.class).setup().get();
        click(screen, R.id.btnCreateGroup);
        // The code comes back as the "command" extra of the intent the create button started.
        return nextStarted().getStringExtra("command");
    }

    /** The logged-in user keys the code on the group screen's keypad and joins; the screen. */
    static JoinOrCreateGroupActivity join(String code) {
        JoinOrCreateGroupActivity screen = Robolectric.buildActivity(JoinOrCreateGroupActivity.class).setup().get();
        RecyclerView keypad = screen.findViewById(R.id.rlvCommand);
        // Keypad positions put digit 1 at 0 through 9 at 8, and 0 at 9. For example '3' - '1' is
        // 2, and '0' maps to 9.
        for (char c : code.toCharArray()) Backend.clickItem(keypad, c == '0' ? 9 : c - '1');
        click(screen, R.id.btnJoinGroup);
        return screen;
    }

    /** The room that joining the group by its code (the link's command) opens for the logged-in user, who lets it record. */
    public static WildfireChatRoomActivity enterRoom(String code) {
        // Permissions are granted first, so the room can record without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The code goes in as the "Command" extra with a capital C, unlike the "command" extra
        // that createGroup reads.
        Intent link = new Intent().putExtra("Command", code);
        JoinOrCreateGroupActivity screen = Robolectric.buildActivity(JoinOrCreateGroupActivity.class, link).setup().get();
        click(screen, R.id.btnJoinGroup);
        // The room is built from the intent the join button started.
        return Robolectric.buildActivity(WildfireChatRoomActivity.class, nextStarted()).setup().get();
    }

    @Test
    public void aGroupIsCreatedSharedToAContactAndJoinedByItsCode() {
        Store.User friend = loggedIn("13716160002");
        loggedIn("13716160001");
        JoinOrCreateGroupActivity screen = Robolectric.buildActivity(JoinOrCreateGroupActivity.class).setup().get();
        click(screen, R.id.rbCreateCar);                                     // 车队
        click(screen, R.id.btnCreateGroup);
        CreateChatGroupActivity created = Robolectric.buildActivity(CreateChatGroupActivity.class, nextStarted()).setup().get();
        String code = ((TextView) created.findViewById(R.id.tvCommand)).getText().toString();
        // The code must be six digits; if not, the assertion message shows the actual code.
        assertTrue(code, code.matches("\\d{6}"));
        // Choosing the rbCreateCar option before creating should store the group with type 2.
        assertEquals(2, ManageGroupTest.group(code).type);

        // share it to a contact of the phone book who uses the app
        Contacts.rows = new String[][]{{"老王", "+86 137-1616-0002"}, {"老李", "13900000009"}};
        // Registered under the contacts authority, so the app's contact queries reach this
        // provider. The first contact's number is the friend's number written with a country
        // prefix, spaces and dashes. The share list must still show exactly that one user, so the
        // lookup has to get past the formatting.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        click(created, R.id.btnShareCommand);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_user).performClick();
        ShareToUserActivity share = Robolectric.buildActivity(ShareToUserActivity.class, nextStarted()).setup().get();
        RecyclerView users = share.findViewById(R.id.rlvUser);
        waitFor(() -> users.getAdapter().getItemCount() == 1);
        Backend.clickItem(users, 0);
        // The same list object is checked after the share, so its size then includes the new
        // record.
        List<Map<String, Object>> shares = Backend.get().store().list("groupShares");
        int before = shares.size();
        click(share, R.id.button_right);
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));     // the app has the answer
        assertEquals(before + 1, shares.size());
        // The new share names the friend's uid under "to" and the group code under "work".
        assertEquals(friend.uid, shares.get(before).get("to"));
        assertEquals(code, shares.get(before).get("work"));

        // the friend keys the code in and enters the group
        loggedIn(friend);
        join(code);
        Intent room = nextStarted();
        assertEquals(WildfireChatRoomActivity.class.getName(), room.getComponent().getClassName());
        // The room intent carries the group as a serialized FormChatGroup. Its count of 2 is the
        // creator plus the friend.
        FormChatGroup group = (FormChatGroup) room.getSerializableExtra("FormGroup");
        assertEquals(code, group.getWord());
        assertEquals(2, group.getGroupTotalNum());
        // Idling lets any posted work finish before the test ends.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void joiningNeedsAKnownCodeAndSharingAChosenUser() {
        loggedIn("13716160003");
        String code = createGroup();
        JoinOrCreateGroupActivity screen = Robolectric.buildActivity(JoinOrCreateGroupActivity.class).setup().get();
        click(screen, R.id.btnJoinGroup);
        // Pressing join with nothing keyed in gives a prompt.
        assertEquals("请输入口令", ShadowToast.getTextOfLatestToast());

        // Picks a six-digit code that differs from the real one, so the server reports that it
        // does not exist.
        String wrong = code.equals("999999") ? "999998" : "999999";
        join(wrong);
        waitFor(() -> "群口令不存在".equals(ShadowToast.getTextOfLatestToast()));

        // When the share screen is opened with a code but no user chosen, the share button only
        // prompts.
        ShareToUserActivity share = Robolectric.buildActivity(ShareToUserActivity.class,
                new Intent().putExtra("command", code)).setup().get();
        click(share, R.id.button_right);
        assertEquals("请选择用户", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();
    }
}
