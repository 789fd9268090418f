/*
 * Covers three Mine tab screens against the stub store: my messages, a company's staff, and about.
 * notice() puts notices straight into the store, and a follow is recorded by adding the user's uid
 * to another user's follows. The messages pager must then list, on its first page, the notices for
 * uid 0 and for the user but not the other user's, and on its second page the follower. The staff
 * test checks that the staff row is hidden for a plain user, then adds a member, has a duplicate
 * refused and deletes the member as a user with a company role.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.popup;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineLevelAndMedalTest.count;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineLevelAndMedalTest.row;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineProfileTest.mineTab;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineProfileTest.open;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineProfileTest.text;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineProfileTest.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.ui.activity.MainActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.staff.StaffManagerActivity;
import com.zenvotec.stubserver.MineEndpoints;
import com.zenvotec.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Mine tab: my messages (notices and interactions), about, and a company's staff. */
@RunWith(RobolectricTestRunner.class)
public class MessagesAndStaffTest {

    /**
     * Adds a notice for uid with the given title and time to the store's notices list and returns
     * it. The content is built from the title.
     */
    private static MineEndpoints.Notice notice(int uid, String title, String time) {
        MineEndpoints.Notice n = new MineEndpoints.Notice();
        n.uid = uid;
        n.title = title;
        n.content = title + "的内容";
        n.time = time;
        Backend.get().store().<MineEndpoints.Notice>list("notices").add(n);
        return n;
    }

    @Test
    public void messagesListTheUsersNoticesAndWhoFollowedThem() {
        Store.User user = loggedIn("13500000601");
        Store.User other = Backend.get().store().addUser("13500000611");
        other.nickname = "老张";
        // This follow is what produces the single interaction row, which shows the follower's
        // nickname and the follow text.
        other.follows.add(user.uid);
        notice(0, "系统维护通知", "2026-12-01 08:00:00");
        notice(user.uid, "认证已通过", "2026-12-02 09:00:00");
        notice(other.uid, "别人的通知", "2026-12-03 09:00:00");
        MyMessagesActivity messages = open(mineTab(user), R.id.lay_wdxx);
        ViewPager pages = messages.findViewById(R.id.vp);
        // Each pager page holds its own list under the same id, so the list is looked up inside
        // the page's view rather than through the activity.
        RecyclerView notices = pages.getChildAt(0).findViewById(R.id.rlv_hot_post);
        // Two of the three notices count: the one for uid 0 and the user's own. Row 0 must be the
        // user's own notice.
        waitFor(() -> count(notices) == 2);
        assertEquals("认证已通过", text(row(notices, 0), R.id.tv_title));

        pages.setCurrentItem(1);
        // Idling the main looper lets the pager switch pages and build the second page before its
        // list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView interactions = pages.getChildAt(1).findViewById(R.id.rlv_hot_post);
        waitFor(() -> count(interactions) == 1);
        assertEquals("老张", text(row(interactions, 0), R.id.name));
        assertEquals("关注了你", text(row(interactions, 0), R.id.operatType));
    }

    @Test
    public void aCompanyAddsAndRemovesStaffAndOthersHaveNoStaffEntry() {
        Store.User plain = loggedIn("13500000602");
        MainActivity tab = mineTab(plain);
        // With no role set, the staff row is hidden on the Mine tab.
        assertEquals(View.GONE, tab.findViewById(R.id.ly_staff).getVisibility());

        Store.User boss = loggedIn("13500000603");
        boss.roleId = 100007;
        Store.User worker = Backend.get().store().addUser("13500000613");
        Backend.get().store().login(worker);
        MainActivity mine = mineTab(boss);
        // With roleId 100007 the staff row only becomes visible once the main screen has loaded,
        // hence the wait rather than an immediate check.
        waitFor(() -> mine.findViewById(R.id.ly_staff).getVisibility() == View.VISIBLE);
        StaffManagerActivity staff = open(mine, R.id.ly_staff);
        click(staff, R.id.button_right);
        View pop = popup();
        // Submit is tried three times on the same pop: first without a name, then with a
        // seven-digit phone, then complete with the woman option chosen, which the new row shows
        // as its sex.
        pop.findViewById(R.id.btn_submit).performClick();
        toast("请输入姓名");
        ((TextView) pop.findViewById(R.id.et_name)).setText("王五");
        ((TextView) pop.findViewById(R.id.et_phone)).setText("1350000");
        pop.findViewById(R.id.btn_submit).performClick();
        toast("请输入正确的手机号");
        ((TextView) pop.findViewById(R.id.et_phone)).setText("13500000613");
        pop.findViewById(R.id.rb_woman).performClick();
        pop.findViewById(R.id.btn_submit).performClick();
        RecyclerView list = staff.findViewById(R.id.rlv_staff);
        waitFor(() -> count(list) == 1);
        assertEquals("女", text(row(list, 0), R.id.tv_sex));

        click(staff, R.id.button_right);                         // the pop closed after adding: open it again
        popup().findViewById(R.id.btn_submit).performClick();
        toast("该员工已存在");
        // Deleting the only row shows the success toast, and the list's count drops to 0.
        row(list, 0).findViewById(R.id.btn_del).performClick();
        toast("删除成功");
        waitFor(() -> count(list) == 0);
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() {
        Store.User user = loggedIn("13500000604");
        AboutMeActivity about = open(mineTab(user), R.id.layout_about);
        // Both texts are compared exactly, including the label in front of the version.
        assertEquals("中原狮", text(about, R.id.tv_app_name));
        assertEquals("版本号：1.0", text(about, R.id.tv_version));
    }
}
