/*
 * Exercises the fleet list and the fleet screen against the stub server, which lists three fleets.
 * It reuses row and count from MineLevelAndMedalTest and mineTab, open, text and toast from
 * MineProfileTest. Members are written straight into the store to fill a fleet, search text
 * narrows the list, and tapJoin presses a row's join button after the tap guard has passed. Each
 * outcome is checked both on screen and in the rudderId of the user's MineEndpoints profile.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.nextStarted;
import static com.zenvotec.centralplainlion.Backend.popup;
import static com.zenvotec.centralplainlion.Backend.type;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineLevelAndMedalTest.count;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineLevelAndMedalTest.row;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineProfileTest.mineTab;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineProfileTest.open;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineProfileTest.text;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineProfileTest.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.stubserver.MineEndpoints;
import com.zenvotec.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Mine tab: the fleets, joining one (full ones refused), and choosing one on the fleet screen. */
@RunWith(RobolectricTestRunner.class)
public class FleetTest {

    /**
     * Sleeps 2.1 s to get past the two-second tap guard, then taps the join button on the laid-out
     * row. The main looper is idled afterwards so that work posted to the main thread has run
     * before the caller checks the toast or the store.
     */
    private static void tapJoin(RecyclerView list, int position) throws InterruptedException {
        Thread.sleep(2100);                                      // the list ignores taps within two seconds
        row(list, position).findViewById(R.id.btn_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills fleet 2 ("洛阳快运车队", 2 places). */
    private static void fillFleetTwo() {
        // Two new users whose profiles have rudderId 2 take both places, so that fleet shows as
        // full before the list is opened.
        for (String phone : new String[]{"13500000591", "13500000592"}) {
            Store.User member = Backend.get().store().addUser(phone);
            MineEndpoints.profile(Backend.get().store(), member.uid).rudderId = 2;
        }
    }

    @Test
    public void aDriverJoinsAFleetAndAFullOneIsRefused() throws Exception {
        Store.User user = loggedIn("13500000501");
        // The join tests set roleId 100004. The test that leaves it unset gets the authentication
        // popup instead of joining.
        user.roleId = 100004;
        fillFleetTwo();
        MotorcadeListActivity fleets = open(mineTab(user), R.id.lay_wdfd);
        RecyclerView list = fleets.findViewById(R.id.rv_motor);
        waitFor(() -> count(list) == 3);
        // The search narrows the three rows to the single matching fleet. Its button already reads
        // full, and tapping it is refused.
        type(fleets, R.id.et_search, "洛阳");
        assertEquals(1, count(list));
        assertEquals("已满", text(row(list, 0), R.id.btn_add));
        tapJoin(list, 0);
        toast("已满员");

        // Joining this fleet sets the profile's rudderId to 1 and the row's name to a member count
        // of 1/50; a further tap only reports that the user has already joined.
        type(fleets, R.id.et_search, "郑州");
        tapJoin(list, 0);
        toast("加入成功！");
        assertEquals(1, MineEndpoints.profile(Backend.get().store(), user.uid).rudderId);
        assertEquals("郑州雄狮车队（1/50）", text(row(list, 0), R.id.tv_name));
        tapJoin(list, 0);
        toast("已加入");
    }

    @Test
    public void aUserWithoutADriverRoleIsSentToTheAuthenticationProgress() throws Exception {
        Store.User user = loggedIn("13500000502");
        MotorcadeListActivity fleets = open(mineTab(user), R.id.lay_wdfd);
        RecyclerView list = fleets.findViewById(R.id.rv_motor);
        waitFor(() -> count(list) == 3);
        tapJoin(list, 0);
        assertEquals("您已经提交认证，请查看认证进度！", text(popup(), R.id.tv_title));   // submitted, role not yet given
        assertEquals(0, MineEndpoints.profile(Backend.get().store(), user.uid).rudderId);
    }

    @Test
    public void theFleetScreenAppliesToTheFleetPickedFromTheList() throws Exception {
        Store.User user = loggedIn("13500000503");
        user.roleId = 100004;
        user.realNameAuthState = 2;
        // Called only so the test waits until the logged-in user's info has loaded; the returned
        // main activity is not used.
        mineTab(user);
        MyRudderActivity rudder = Robolectric.buildActivity(MyRudderActivity.class).setup().get();
        // Applying with no fleet chosen is refused. Tapping txt_choose then starts the fleet list
        // for a result.
        click(rudder, R.id.btn_apply);
        toast("请选择加入的车队");
        click(rudder, R.id.txt_choose);
        Intent pick = nextStarted();
        MotorcadeListActivity fleets = Robolectric.buildActivity(MotorcadeListActivity.class, pick).setup().get();
        RecyclerView list = fleets.findViewById(R.id.rv_motor);
        waitFor(() -> count(list) == 3);
        // Tapping join on the third row of a list started for a result picks that fleet; its
        // result is passed back, and the fleet screen shows the fleet's name.
        tapJoin(list, 2);
        shadowOf(rudder).receiveResult(pick, shadowOf(fleets).getResultCode(), shadowOf(fleets).getResultIntent());
        assertEquals("开封冷链车队", text(rudder, R.id.txt_choose));

        // Applying now asks for confirmation, naming the fleet. Confirming stores rudderId 3,
        // which is the third row's fleet.
        click(rudder, R.id.btn_apply);
        View ask = popup();
        assertEquals("你确认要加入开封冷链车队？", text(ask, R.id.tv_title));
        ask.findViewById(R.id.tv_confirm).performClick();
        toast("申请成功，后台将于24小时内审核");
        assertEquals(3, MineEndpoints.profile(Backend.get().store(), user.uid).rudderId);
    }
}
