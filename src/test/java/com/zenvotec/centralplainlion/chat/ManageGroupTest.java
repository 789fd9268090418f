/*
 * Drives a group's settings screens end to end against the stub server's store, then reads the
 * store to check what changed. Each test logs users in one after another with loggedIn, and each
 * later login acts as a different device. The helpers enter a room, open its settings from the
 * intent the room starts, and press the confirm button of the newest dialog. group and member look
 * records up in the store by the group's code and the user's uid, so the assertions check server
 * state and not only screen text.
 */
package com.zenvotec.centralplainlion.chat;

import static android.os.Looper.getMainLooper;
import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.nextStarted;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.chat.wildfire.OperateGroupMemberActivity;
import com.zenvotec.centralplainlion.chat.wildfire.WildfireChatRoomActivity;
import com.zenvotec.stubserver.ChatEndpoints;
import com.zenvotec.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import cn.wildfirechat.remote.ChatManager;

/** Managing a group from its room's settings: nickname, pin, mute, remove, leave. */
@RunWith(RobolectricTestRunner.class)
public class ManageGroupTest {

    @Before
    public void newRun() {
        // Every test here enters a room, so the chat SDK's manager is initialised against the test
        // application before each one.
        ChatManager.init(RuntimeEnvironment.getApplication(), null);
    }

    /**
     * Scans the store's chatGroups list for the group whose work field equals the code, and
     * returns null when none matches.
     */
    static ChatEndpoints.Group group(String code) {
        for (ChatEndpoints.Group g : Backend.get().store().<ChatEndpoints.Group>list("chatGroups")) {
            if (g.work.equals(code)) return g;
        }
        return null;
    }

    static ChatEndpoints.Member member(String code, Store.User user) {
        // Dereferences group(code) directly, so the group must exist. A null result means the user
        // holds no record in it, which the removal check relies on.
        for (ChatEndpoints.Member m : group(code).members) if (m.uid == user.uid) return m;
        return null;
    }

    /** The logged-in user's settings of the group, opened from its room. */
    static ManagerGroupActivity settings(String code) {
        // Entering through the code joins the logged-in user first, so the settings show that
        // user's view of the group.
        WildfireChatRoomActivity room = VoiceGroupTest.enterRoom(code);
        click(room, R.id.btn_setting);
        // The settings screen is built from the intent the room's settings button started, so any
        // extras the room passes along are kept.
        ManagerGroupActivity screen = Robolectric.buildActivity(ManagerGroupActivity.class, nextStarted()).setup().get();
        RecyclerView grid = screen.findViewById(R.id.rlvGroup);
        // Returns only once the member grid has rows, so callers can count or click them at once.
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        return screen;
    }

    static void confirm() {
        // Always acts on the newest dialog. When a second dialog opens over a first, only the top
        // one is confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_confirm).performClick();
        // Idling the main looper lets the work posted by the confirm button go ahead, such as the
        // request and its toast.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theOwnerRenamesPinsMutesAndRemovesAndAMemberLeaves() {
        Store.User owner = loggedIn("13916160001");
        String code = VoiceGroupTest.createGroup();
        Store.User member = loggedIn("13916160002");
        VoiceGroupTest.enterRoom(code);
        Store.User other = loggedIn("13916160003");
        VoiceGroupTest.enterRoom(code);

        loggedIn(owner);
        ManagerGroupActivity screen = settings(code);
        RecyclerView grid = screen.findViewById(R.id.rlvGroup);
        assertEquals(4, grid.getAdapter().getItemCount());                 // three members and the manage cell

        // The nickname field is filled before confirming; the last test shows that confirming it
        // empty is refused.
        click(screen, R.id.ll_nick_name);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etName)).setText("老张");
        confirm();
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Checked first in the store, then on the grid's first row, which is the owner's own cell.
        assertEquals("老张", member(code, owner).nickname);
        waitFor(() -> "老张".equals(((TextView) Backend.row(grid, 0).findViewById(R.id.tvName)).getText().toString()));

        click(screen, R.id.ll_set_top);
        confirm();
        waitFor(() -> "置顶成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The pin shows in the store as isTop 1 once its toast appears.
        assertEquals(1, member(code, owner).isTop);

        // mute the first member until tomorrow
        Backend.clickItem(grid, 1);
        OperateGroupMemberActivity operate = Robolectric.buildActivity(OperateGroupMemberActivity.class, nextStarted()).setup().get();
        click(operate, R.id.iv_set_mute);
        // The mute dialog is held in a variable because the date picker opens above it and becomes
        // the newest dialog.
        Dialog mute = ShadowDialog.getLatestDialog();
        mute.findViewById(R.id.tv_mute_date).performClick();
        // DatePicker counts months from zero while getMonthValue counts from one, so month 3 goes
        // in as 2.
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.date_picker))
                .updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        // This confirm closes the date picker; the next line then confirms the mute dialog saved
        // earlier, so the two steps must run in this order.
        confirm();
        mute.findViewById(R.id.button_dialog_confirm).performClick();
        waitFor(() -> "设置禁言成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, member(code, member).isMute);
        // The store keeps the mute date in the same year-month-day text that LocalDate.toString
        // gives.
        assertEquals(tomorrow.toString(), member(code, member).muteDate);
        assertEquals("当前状态：禁言", ((TextView) operate.findViewById(R.id.tv_mute_state)).getText().toString());

        // remove the other member
        Backend.clickItem(grid, 3);
        // Grid position 3 is the cell after the three members, and it opens the member manager.
        // Position 1 there is the row chosen for removal, and the store check below shows it was
        // the other member.
        ManagerMemberActivity members = Robolectric.buildActivity(ManagerMemberActivity.class, nextStarted()).setup().get();
        Backend.clickItem(members.findViewById(R.id.rlvGroup), 1);
        click(members, R.id.button_right);
        confirm();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After removal, member() finds no record for that uid.
        assertEquals(null, member(code, other));

        // the member leaves; the owner stays
        loggedIn(member);
        // Leaving is done from the member's own settings after switching back to the member's
        // login.
        ManagerGroupActivity theirs = settings(code);
        click(theirs, R.id.ll_exit_group);
        confirm();
        waitFor(() -> "退群成功！".equals(ShadowToast.getTextOfLatestToast()));
        // After leaving, the settings screen finishes with result code 1002. One member is left,
        // and the owner keeps admin 2, the same value the transfer test puts on whoever receives
        // the group.
        assertEquals(1002, shadowOf(theirs).getResultCode());
        assertEquals(1, group(code).members.size());
        assertEquals(2, member(code, owner).admin);
    }

    @Test
    public void theOwnerHandsTheGroupToAMemberWhoThenHoldsTheOwnersRow() {
        Store.User owner = loggedIn("13916160005");
        String code = VoiceGroupTest.createGroup();
        Store.User member = loggedIn("13916160006");
        VoiceGroupTest.enterRoom(code);
        // A plain member's settings hide the transfer row.
        assertEquals(View.GONE, settings(code).findViewById(R.id.ll_transfer_owner).getVisibility());

        loggedIn(owner);
        ManagerGroupActivity screen = settings(code);
        click(screen, R.id.ll_transfer_owner);
        ManagerMemberActivity members = Robolectric.buildActivity(ManagerMemberActivity.class, nextStarted()).setup().get();
        // With only the owner and one member in the group, position 0 of the member list is that
        // member.
        Backend.clickItem(members.findViewById(R.id.rlvGroup), 0);
        confirm();
        waitFor(() -> "转让成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, member(code, member).admin);
        // The two admin values swap: the receiver gets 2 and the former owner gets 0.
        assertEquals(0, member(code, owner).admin);

        loggedIn(member);
        // After the transfer, the new holder's settings show the transfer row.
        assertEquals(View.VISIBLE, settings(code).findViewById(R.id.ll_transfer_owner).getVisibility());
    }

    @Test
    public void aNicknameIsNeededAndOwnCellAndAnEmptyChoiceDoNothing() {
        loggedIn("13916160004");
        String code = VoiceGroupTest.createGroup();
        ManagerGroupActivity screen = settings(code);
        click(screen, R.id.ll_nick_name);
        // Confirming with the field empty is refused with a prompt toast.
        confirm();
        assertEquals("请输入我在本群的昵称", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = screen.findViewById(R.id.rlvGroup);
        // Position 0 is the user's own cell, and tapping it only shows a toast.
        Backend.clickItem(grid, 0);
        assertEquals("这是您自己！", ShadowToast.getTextOfLatestToast());

        // With the creator as the only member, position 1 is the manage cell. Pressing the right
        // button with no member selected gives a prompt instead of removing anyone.
        Backend.clickItem(grid, 1);
        ManagerMemberActivity members = Robolectric.buildActivity(ManagerMemberActivity.class, nextStarted()).setup().get();
        click(members, R.id.button_right);
        assertEquals("请选择群成员", ShadowToast.getTextOfLatestToast());
    }
}
