/*
 * Robolectric tests of the Mine tab's fans, following and phone-book screens against the stub
 * store. Each test seeds users and follows lists, opens a screen from the Mine tab with helpers
 * borrowed from MineProfileTest and MineLevelAndMedalTest, and then waits on list counts, row
 * button text and the store. PhoneBook answers the contacts queries once registered under
 * ContactsContract.AUTHORITY, giving the phone-book screen numbers to match against users.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.popup;
import static com.zenvotec.centralplainlion.Backend.type;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineLevelAndMedalTest.count;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineLevelAndMedalTest.row;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineProfileTest.mineTab;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineProfileTest.open;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.DeviceProvider;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.stubserver.ActivationEndpoints;
import com.zenvotec.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Mine tab: my fans (follow back, unfollow), whom I follow, and friends from the phone book. */
@RunWith(RobolectricTestRunner.class)
public class FansAndFollowingTest {

    /** The device's contacts: contact 1 has one number, contact 2 has two. */
    public static class PhoneBook extends DeviceProvider {
        /**
         * Any URI but the contacts list is treated as a phone query for one contact, chosen by the
         * selection's trailing =1 or =2, so selection must not be null there. Numbers come with
         * dashes and spaces, and the following test expects two of the three to be found as users.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID});
                contacts.addRow(new Object[]{1});
                contacts.addRow(new Object[]{2});
                return contacts;
            }
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            if (selection.endsWith("=1")) phones.addRow(new Object[]{"135-0000 0413"});
            if (selection.endsWith("=2")) {
                phones.addRow(new Object[]{"13900009999"});
                phones.addRow(new Object[]{"135 0000 0423"});
            }
            return phones;
        }
    }

    /**
     * Clicks the row's follow button, then idles the main looper so work the click posted has run
     * before the caller waits.
     */
    private static void tapButton(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.attentionStatus).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aFanIsFollowedBackAndAnotherUnfollowed() {
        Store.User me = loggedIn("13500000401");
        Store.User fan = Backend.get().store().addUser("13500000411");
        Store.User friend = Backend.get().store().addUser("13500000421");
        fan.follows.add(me.uid);
        friend.follows.add(me.uid);
        me.follows.add(friend.uid);
        // The fan follows me only and the friend follows both ways, so the rows read +关注 and 互相关注.
        MyFansActivity fans = open(mineTab(me), R.id.lay_wdfs);
        RecyclerView list = fans.findViewById(R.id.rlv_myattention);
        waitFor(() -> count(list) == 2);
        assertEquals("+关注", text(row(list, 0), R.id.attentionStatus));
        assertEquals("互相关注", text(row(list, 1), R.id.attentionStatus));

        tapButton(list, 0);
        waitFor(() -> me.follows.contains(fan.uid));
        waitFor(() -> text(row(list, 0), R.id.attentionStatus).equals("互相关注"));
        // Tapping a mutual follow asks before unfollowing; only confirming removes friend from my
        // follows.
        tapButton(list, 1);
        View ask = popup();
        assertEquals("不再关注此人?", text(ask, R.id.tv_title));
        ask.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> !me.follows.contains(friend.uid));
    }

    @Test
    public void followingListsWhomIFollowAndThePhoneBookFindsFriendsToFollow() {
        Store.User me = loggedIn("13500000402");
        Store.User followed = Backend.get().store().addUser("13500000412");
        Store.User contact = Backend.get().store().addUser("13500000413");
        // This user follows me but is not followed by me, and the phone book lists them beside the
        // contact.
        Backend.get().store().addUser("13500000423").follows.add(me.uid);
        me.follows.add(followed.uid);
        MyAttentionActivity following = open(mineTab(me), R.id.lay_wdgz);
        RecyclerView list = following.findViewById(R.id.rlv_myattention);
        waitFor(() -> count(list) == 1);

        // The provider and the contacts and location permissions are set up before the phone-book
        // screen opens from the following list's right button.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_COARSE_LOCATION);
        AttentionPhoneBookActivity book = open(following, R.id.button_right);
        RecyclerView friends = book.findViewById(R.id.rlv_myattention);
        waitFor(() -> count(friends) == 2);                       // two of the three numbers are users
        assertEquals("+关注", text(row(friends, 0), R.id.attentionStatus));
        tapButton(friends, 0);
        waitFor(() -> me.follows.contains(contact.uid));
        // The following list, still open behind, picks up the new follow without being reopened.
        waitFor(() -> count(list) == 2);                          // the following list takes the new one in
        assertTrue(me.follows.contains(followed.uid));
    }

    @Test
    public void searchingWhomIFollowFindsThemByTheirPlate() {
        Store.User me = loggedIn("13500000403");
        Store.User driver = Backend.get().store().addUser("13500000414");
        me.follows.add(driver.uid);
        me.follows.add(Backend.get().store().addUser("13500000424").uid);        // no vehicle bound
        ActivationEndpoints.Vehicle truck = new ActivationEndpoints.Vehicle();     // as binding a device leaves it
        truck.uid = driver.uid;
        truck.lpn = "豫A66666";
        truck.isDefault = 1;
        Backend.get().store().<ActivationEndpoints.Vehicle>list("vehicles").add(truck);
        MyAttentionActivity following = open(mineTab(me), R.id.lay_wdgz);
        RecyclerView list = following.findViewById(R.id.rlv_myattention);
        waitFor(() -> count(list) == 2);
        // A partial plate matches the driver's default vehicle, the user with no vehicle drops
        // out, and the count is checked right after typing with no wait.
        type(following, R.id.search_edit, "A666");
        assertEquals(1, count(list));
        assertEquals(driver.nickname, text(row(list, 0), R.id.name));
    }
}
