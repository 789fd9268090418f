/*
 * Drives the main screen after login against the stub server's store: the home board's tiles and
 * goods, the tab bar, sign-in, invitations, the profile tab with log-out, and the service centre.
 * Helpers find the fragment visible in the content container, count a list's rows, and wait for
 * the home tiles, whose expected number and order come from the store's homeFunctions seed. Tests
 * change store records such as goods, users or invitations before building a screen, then wait for
 * rows or text that match them. They read the store again where the server's state is what is
 * being tested.
 */
package com.zenvotec.centralplainlion.ui.activity;

import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.clickItem;
import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.nextStarted;
import static com.zenvotec.centralplainlion.Backend.popup;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.chat.JoinOrCreateGroupActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.driver.DriverHomeActivity;
import com.zenvotec.centralplainlion.ui.activity.login.LoginActivity;
import com.zenvotec.centralplainlion.ui.activity.login.StartActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.MyInvitedActivity;

import com.zenvotec.centralplainlion.ui.activity.servicecenter.CustomerServiceListActivity;
import com.zenvotec.centralplainlion.ui.activity.sign.SignRecordActivity;
import com.zenvotec.centralplainlion.ui.activity.uinon.UinonTeamListActivity;
import com.zenvotec.centralplainlion.ui.fragment.DiscoverNewFragment;
import com.zenvotec.centralplainlion.ui.fragment.HomeFragment;
import com.zenvotec.centralplainlion.ui.fragment.MainFragment;
import com.zenvotec.centralplainlion.ui.fragment.MineFragment;
import com.zenvotec.centralplainlion.ui.fragment.SeekHelpFragment;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main screen after login: home board, sign-in, invite, mine and the service centre. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static Fragment shown(MainActivity main) {
        // The current tab is the fragment in the content container that is not hidden. Returns
        // null when none is showing.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_content && !f.isHidden()) return f;
        }
        return null;
    }

    private static int count(View screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // Returns -1 while the list is not in the view, so a waitFor on a count keeps polling
        // instead of throwing.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static MainActivity mainScreen() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Waits for the home page's tiles from the server; returns their list. */
    private static RecyclerView homeTiles(MainActivity main) {
        // The expected tile count is the size of the seeded homeFunctions array.
        int tiles = Backend.get().store().seed("homeFunctions").getAsJsonArray().size();
        Fragment home = null;
        // HomeFragment sits among the shown tab's child fragments. If none is there, home stays
        // null and getView throws.
        for (Fragment f : shown(main).getChildFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = f;
        }
        View page = home.getView();
        // Returns only once every seeded tile is bound.
        waitFor(() -> count(page, R.id.rlv_home_function) == tiles);
        return page.findViewById(R.id.rlv_home_function);
    }

    private static int tilePosition(String linkUrl) {
        JsonArray tiles = Backend.get().store().seed("homeFunctions").getAsJsonArray();
        for (int i = 0; i < tiles.size(); i++) {
            // Gives the index in seed order, which equals the list position only while the list
            // keeps the seed's order. If no tile has the link, it throws an AssertionError naming
            // that link.
            if (tiles.get(i).getAsJsonObject().get("linkUrl").getAsString().equals(linkUrl)) return i;
        }
        throw new AssertionError(linkUrl);
    }

    @Test
    public void homeBoardShowsTilesAndGoodsAndTheTabsSwitchScreens() {
        loggedIn("13900000001");
        // Gson's parseString reads leniently, so it accepts the unquoted keys and single quotes
        // here.
        JsonObject goods = JsonParser.parseString("{goodsId: 1, goodsName: '钢材', loadDate: '2026-12-20',"
                + " load: [{city: '郑州市', area: '金水区'}], unload: [{city: '洛阳市', area: '西工区'}]}").getAsJsonObject();
        // The goods record is added before the screen is built, so the first load includes it.
        Backend.get().store().<JsonObject>list("goods").add(goods);
        MainActivity main = mainScreen();
        RecyclerView tiles = homeTiles(main);
        // the header row (banner and tiles) and the goods row
        waitFor(() -> count(main.getWindow().getDecorView(), R.id.rlv_home) == 2);
        assertTrue(shown(main) instanceof MainFragment);

        // The tile whose link is LMCD opens the team list.
        clickItem(tiles, tilePosition("LMCD"));
        assertEquals(UinonTeamListActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Each tab button changes the visible fragment in the content container, and the last
        // click returns to the first tab.
        click(main, R.id.btn_main_menu_tab2);
        assertTrue(shown(main) instanceof SeekHelpFragment);
        click(main, R.id.btn_main_menu_tab3);
        assertTrue(shown(main) instanceof DiscoverNewFragment);
        click(main, R.id.btn_main_menu_tab4);
        assertTrue(shown(main) instanceof MineFragment);
        click(main, R.id.btn_main_menu_tab1);
        assertTrue(shown(main) instanceof MainFragment);
    }

    @Test
    public void aFreshLoginStoresTheUsersInfoSoTheFreightTileOpensTheDriversHome() {
        Store.User driver = Backend.get().store().addUser("13900000009");
        // The account is prepared in the store before login: the password, isAuth 1 and roleId
        // 100004 set here.
        driver.password = "secret1";
        driver.isAuth = 1;
        driver.roleId = 100004;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.sms_tv);             // to password login
        Backend.type(login, R.id.phone_edit, driver.phone);
        Backend.type(login, R.id.password_edit, "secret1");
        click(login, R.id.radio_check);
        click(login, R.id.login_btn);
        MainActivity main = Backend.opened(MainActivity.class);
        waitFor(() -> UserUtils.getUserInfo() != null);           // the home screen's getMyInfo has answered
        // Once this account's info is stored, the LMHY tile opens the drivers' home.
        Backend.tapHomeTile(main, "LMHY");
        assertEquals(DriverHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aGroupCommandLinkOpensTheGroupJoin() {
        loggedIn("13900000006");
        // A deep-link launch carries a flag and an id, and the main screen passes the id on as the
        // join screen's "Command" extra.
        Intent link = new Intent().putExtra("BUNDLE_DEEPLINK_DEEPLINK", true).putExtra("BUNDLE_DEEPLINK_ID", "123456");
        Robolectric.buildActivity(MainActivity.class, link).setup();
        Intent next = nextStarted();
        assertEquals(JoinOrCreateGroupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("123456", next.getStringExtra("Command"));
    }

    @Test
    public void signingInTodayIsRecordedOnceAndListed() {
        Store.User user = loggedIn("13900000002");
        MainActivity main = mainScreen();
        homeTiles(main);
        click(main, R.id.iv_sign_in);
        View pop = popup();
        // Before signing in, the button shows the unsigned text and the streak reads 0 days.
        waitFor(() -> text(pop, R.id.tv_sign).equals("签到"));
        assertEquals("连续签到0天", text(pop, R.id.tv_continue));

        pop.findViewById(R.id.layout_sign).performClick();
        // One tap signs in: the streak becomes 1 day and the store records one sign day.
        waitFor(() -> text(pop, R.id.tv_sign).equals("已签到"));
        assertEquals("连续签到1天", text(pop, R.id.tv_continue));
        assertEquals(1, user.signDays.size());

        pop.findViewById(R.id.layout_sign).performClick();
        // A second tap only shows the already-signed toast, and signDays still holds one entry, so
        // the day is not recorded twice.
        waitFor(() -> "今天已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, user.signDays.size());

        SignRecordActivity record = Robolectric.buildActivity(SignRecordActivity.class).setup().get();
        // The record list shows the single sign-in.
        waitFor(() -> count(record.getWindow().getDecorView(), R.id.rlv_sign_record) == 1);
    }

    @Test
    public void inviteTabListsTheInvitedAndPullToRefreshReloadsThem() {
        Store.User user = loggedIn("13900000003");
        // ctNum 30 appears as "30个" on the invited screen below.
        user.ctNum = 30;
        for (String phone : new String[]{"13900000013", "13900000023"}) {
            // Two users are added with this user as their inviter; a third is added later.
            Backend.get().store().addUser(phone).inviterUid = user.uid;
        }
        MainActivity main = mainScreen();
        click(main, R.id.btn_main_menu_tab3);
        // the header row and the two invited users
        View invite = shown(main).getView();
        // The header row plus the two invited users makes 3 rows.
        waitFor(() -> count(invite, R.id.rlv_invited) == 3);
        // A third invited user is added after the first load, and the refresh reload brings the
        // count to 4.
        Backend.get().store().addUser("13900000033").inviterUid = user.uid;
        ((SmartRefreshLayout) invite.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> count(invite, R.id.rlv_invited) == 4);

        MyInvitedActivity invited = Robolectric.buildActivity(MyInvitedActivity.class).setup().get();
        // Three invited users show as "3人", and the invite code shown is the user's own phone
        // number.
        waitFor(() -> text(invited.getWindow().getDecorView(), R.id.tv_invited_num).equals("3人"));
        assertEquals("30个", text(invited.getWindow().getDecorView(), R.id.tv_ct_num));
        assertEquals("我的邀请码是：13900000003", text(invited.getWindow().getDecorView(), R.id.tv_content_code));
    }

    @Test
    public void mineTabShowsTheProfileAndLogOutReturnsToLogin() {
        Store.User user = loggedIn("13900000004");
        user.nickname = "老王";
        // With 300 points, the profile's level label reads LV2.
        user.point = 300;
        MainActivity main = mainScreen();
        click(main, R.id.btn_main_menu_tab4);
        waitFor(() -> text(main.getWindow().getDecorView(), R.id.text_name).equals("老王"));
        assertEquals("LV2", text(main.getWindow().getDecorView(), R.id.text_level));

        click(main, R.id.li_setting);
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Log-out asks in a popup. Confirming goes to login, clears the login flag and clears the
        // user's session id in the store.
        click(main, R.id.btn_logout);
        View ask = popup();
        assertEquals("确定退出当前账号?", text(ask, R.id.tv_title));
        ask.findViewById(R.id.tv_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(AppSpUtil.getIsLogin());
        assertEquals(null, user.sessionId);

        // With the policy flag set and the login flag cleared, the start screen goes straight to
        // login.
        AppSpUtil.setPolicy(1);
        Robolectric.buildActivity(StartActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void serviceCentreTileListsItsEntries() {
        loggedIn("13900000005");
        MainActivity main = mainScreen();
        // The FWZX tile opens a popup whose rv_cust entry opens the service list.
        clickItem(homeTiles(main), tilePosition("FWZX"));
        View pop = popup();
        pop.findViewById(R.id.rv_cust).performClick();
        assertEquals(CustomerServiceListActivity.class.getName(), nextStarted().getComponent().getClassName());

        CustomerServiceListActivity list = Robolectric.buildActivity(CustomerServiceListActivity.class).setup().get();
        int entries = Backend.get().store().seed("customerServices").getAsJsonArray().size();
        // The list shows one row for each seeded customerServices entry.
        waitFor(() -> count(list.getWindow().getDecorView(), R.id.rlv_shop) == entries);
    }
}
