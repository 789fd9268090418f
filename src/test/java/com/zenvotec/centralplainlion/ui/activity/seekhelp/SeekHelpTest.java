/*
 * Drives the help tab and its request screens under Robolectric against the test server's store,
 * whose "helps", "helpAnswers" and "helpSigns" lists hold requests, online answers and on-site
 * sign-ins. Before each test, newProcess clears the app's location-manager singleton and
 * EventBus's default instance, so each test's screens start on a fresh bus. Records are either
 * made through the screens or placed in the store by request, cameOnSite and answered, and
 * onDevice switches the user the device acts as. Position is fed through the system location
 * manager by deviceAt and locate, and onMap yields map coordinates in millionths of a degree, as
 * the app stores them.
 */
package com.zenvotec.centralplainlion.ui.activity.seekhelp;

import static com.zenvotec.centralplainlion.Backend.dataCount;
import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.clickItem;
import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.nextStarted;
import static com.zenvotec.centralplainlion.Backend.popup;
import static com.zenvotec.centralplainlion.Backend.type;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.lxj.matisse.MatisseActivity;
import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.LoginBean;
import com.zenvotec.centralplainlion.bean.event.AddressEvent;
import com.zenvotec.centralplainlion.bean.event.RefreshUserInfoEvent;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpBean;
import com.zenvotec.centralplainlion.ui.adapter.seekhelp.SeekHelpAdapter;
import com.zenvotec.centralplainlion.ui.activity.AddressSelectActivity;
import com.zenvotec.centralplainlion.ui.activity.MainActivity;
import com.zenvotec.centralplainlion.ui.activity.PostEditActivity;
import com.zenvotec.centralplainlion.ui.fragment.SeekHelpFragment;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.stubserver.Store;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

/** The help tab: asking for help, browsing, helping online and on site, closing, leaderboards. */
@RunWith(RobolectricTestRunner.class)
public class SeekHelpTest {

    /**
     * Each test is a new start of the app, so the screens' shared location manager and event bus start anew too
     * (screens of earlier tests stay registered on the old bus).
     */
    @Before
    public void newProcess() throws Exception {
        // Both fields are private and static. Setting them to null through reflection drops the
        // old instances, and EventBus.getDefault builds a new one when its field is null.
        Field shared = com.zenvotec.centralplainlion.util.LocationManager.class.getDeclaredField("sInstance");
        shared.setAccessible(true);
        shared.set(null, null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    private static Store store() {
        return Backend.get().store();
    }

    private static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8×8 ARGB bitmap compressed as PNG gives a real image file rather than arbitrary
            // bytes; its absolute path is what the gallery hands back.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** The gallery (a device): the user ticks every photo offered and confirms. */
    private static void pickFromGallery(Activity screen, ArrayList<String> photos) {
        Intent pick = nextStarted();
        // The paths are attached to the intent the screen started, so the gallery offers exactly
        // these photos.
        pick.putStringArrayListExtra(MatisseActivity.EXTRA_GALLERY, photos);
        MatisseActivity gallery = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        // The gallery's content root holds a LinearLayout with one CheckBox per offered photo,
        // followed by a confirm view as its last child. Every box is ticked, then that last child
        // is clicked.
        LinearLayout list = (LinearLayout) ((ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < list.getChildCount() - 1; i++) {
            ((CheckBox) list.getChildAt(i)).setChecked(true);
        }
        list.getChildAt(list.getChildCount() - 1).performClick();
        // The gallery's result code and intent are handed back to the screen that started it, as
        // the system does when the gallery returns.
        shadowOf(screen).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    /** The main screen on the help tab, with an authenticated user. */
    private static SeekHelpFragment helpTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is clicked only after UserUtils holds the user's info, which this event makes
        // the main screen fetch.
        EventBus.getDefault().post(new RefreshUserInfoEvent());                  // as an identity screen does once approved
        waitFor(() -> UserUtils.getUserInfo() != null);
        click(main, R.id.btn_main_menu_tab2);
        // The fragment manager holds every tab's fragment, so the help tab is found by its type;
        // if none matches, the test fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SeekHelpFragment) return (SeekHelpFragment) f;
        }
        throw new AssertionError("no help tab");
    }

    /** The requests that the tab's list shows (below its banner and leaderboard header). */
    private static List<SeekHelpBean> rows(SeekHelpFragment tab) {
        RecyclerView list = tab.getView().findViewById(R.id.rlv_seek_help);
        return ((SeekHelpAdapter) list.getAdapter()).getData();
    }

    private static <T extends Activity> T open(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A request kept by the server, as publishing leaves it. */
    private static Store.Help request(Store.User owner, String content, int first, int second, String location, int onsite) {
        Store.Help h = new Store.Help();
        // postId comes from the store's counter. Coordinates are in millionths of a degree:
        // 34620000 is 34.62°. cityName starts empty, so a test that needs a city sets it itself.
        h.postId = store().nextId();
        h.userId = owner.uid;
        h.firstType = first;
        h.secondType = second;
        h.content = content;
        h.location = location;
        h.cityName = "";
        h.phone = owner.phone;
        h.lat = 34620000;
        h.lon = 112450000;
        h.onsiteHelp = onsite;
        h.postTime = "2026-12-01 08:00:00";
        store().<Store.Help>list("helps").add(h);
        return h;
    }

    /** Lays a list out so that its rows (and header views) exist. */
    private static RecyclerView laidOut(RecyclerView list) {
        // The list is measured to exactly 1080 by 20000 pixels so that every row fits and gets a
        // view holder. The idle, measure and layout steps run twice, so rows delivered during the
        // first idle are laid out as well.
        for (int pass = 0; pass < 2; pass++) {
            shadowOf(getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
        }
        return list;
    }

    private static List<String> contents(List<SeekHelpBean> rows) {
        List<String> out = new ArrayList<>();
        for (SeekHelpBean row : rows) out.add(row.getContent());
        return out;
    }

    /** Opens a filter pop-up of the tab once its choices have come (the tab loads them beside its list). */
    private static RecyclerView filter(SeekHelpFragment tab, int buttonId, int listId, int choices) {
        // A one-element array lets the lambda hand the found list out, since locals captured by a
        // lambda must be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            click(tab.getActivity(), buttonId);
            list[0] = popup().findViewById(listId);
            // If the choices have not all arrived, the popup is dismissed, so the next click opens
            // a fresh one with whatever has loaded by then.
            if (list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == choices) return true;
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
            return false;
        });
        return laidOut(list[0]);
    }

    /** Picks the entry at position of the pop-up's list. */
    private static void choose(int listId, int position) {
        clickItem(laidOut(popup().findViewById(listId)), position);
    }

    /** This device signed in as the user (as LoginActivity leaves it). */
    private static void onDevice(Store.User user) {
        LoginBean bean = new LoginBean();
        bean.setUid(user.uid);
        bean.setSessionId(user.sessionId);
        // Only the device's login record and user name change; no request is made, so the user
        // must already exist in the store with this session.
        UserUtils.setUserLoginInfo(bean);
        AppSpUtil.setUserName(user.phone);
    }

    private static SeekHelpDetailActivity detail(Store.Help help) {
        Intent intent = new Intent().putExtra("BUNDLE_POST_ID", help.postId);     // as the list opens it
        SeekHelpDetailActivity detail = Robolectric.buildActivity(SeekHelpDetailActivity.class, intent).setup().get();
        // The online-answer list being present is taken as the sign that the detail's layout is in
        // place.
        waitFor(() -> detail.findViewById(R.id.rlv_seek_help_online) != null);
        return detail;
    }

    /** The view of the row at position of a list. */
    private static View row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, and
        // this call would then throw.
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Types into the input pop-up that is showing and sends it. */
    private static void send(String text) {
        // Whatever popup is showing is used as the input popup, so callers must open it first.
        // Idling lets the send click's work run.
        View input = popup();
        ((TextView) input.findViewById(R.id.et_input)).setText(text);
        input.findViewById(R.id.tv_send).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void askingForHelpWithTypePlaceAndTwoPhotosListsTheRequest() throws Exception {
        Store.User user = loggedIn("13640000001");
        user.roleId = 100004;
        SeekHelpFragment tab = helpTab();
        tab.getView().findViewById(R.id.float_btn_main).performClick();
        SeekHelpTypeSelectorActivity selector = open(SeekHelpTypeSelectorActivity.class);
        RecyclerView seconds = selector.findViewById(R.id.rlv_seek_secondtype);
        // The second-level types come from the server; three must be listed before one is chosen.
        waitFor(() -> seconds.getAdapter().getItemCount() == 3);
        // Everything is granted before the type is chosen, so the edit screen and its location
        // lookup run without prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        deviceAt(34.8000, 113.6800);                                            // the device's GPS, in Zhengzhou
        clickItem(seconds, 0);                                                  // 车辆故障 / 爆胎, on site asked
        SeekHelpEditActivity edit = open(SeekHelpEditActivity.class);

        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo("tyre1.png"));
        photos.add(photo("tyre2.png"));
        BGASortableNinePhotoLayout grid = edit.findViewById(R.id.photoLayout);
        // The grid's last child opens the photo menu, where tv_photo starts the gallery.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        popup().findViewById(R.id.tv_photo).performClick();
        pickFromGallery(edit, photos);

        // Publishing checks content first and location second: the first click has neither, the
        // second has content but no place.
        click(edit, R.id.button_right);
        waitFor(() -> "求助内容不能为空!".equals(ShadowToast.getTextOfLatestToast()));
        type(edit, R.id.et_content, "前轮爆胎，需要帮忙换胎");
        Thread.sleep(1000);                                                      // taps within a second are ignored
        click(edit, R.id.button_right);
        waitFor(() -> "请选择所在位置!".equals(ShadowToast.getTextOfLatestToast()));

        click(edit, R.id.li_location);
        assertEquals(AddressSelectActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the place the user picks there (AMap's POI search is a host service)
        EventBus.getDefault().post(new AddressEvent("郑州市金水区花园路", "花园路", 34.80, 113.68));
        Thread.sleep(1000);
        click(edit, R.id.button_right);
        waitFor(edit::isFinishing);
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());

        List<Store.Help> helps = store().list("helps");
        Store.Help help = helps.get(helps.size() - 1);
        assertEquals(user.uid, help.userId);
        // Both picked photos went up with the request, and onsiteHelp is 1 because the chosen type
        // asks for on-site help.
        assertEquals(2, help.files.size());
        assertEquals(1, help.onsiteHelp);
        // The chosen place's 34.80° in millionths: 34.80 × 1,000,000 = 34,800,000.
        assertEquals(34800000, help.lat);
        assertEquals("郑州市", help.cityName);                                  // where the device asked from
        List<SeekHelpBean> rows = rows(tab);
        // The tab reloads after publishing and is expected to list the newest request first.
        waitFor(() -> rows.size() > 0 && "前轮爆胎，需要帮忙换胎".equals(rows.get(0).getContent()));
        assertEquals("爆胎", rows.get(0).getSecondName());

        SeekHelpDetailActivity mine = detail(help);                               // editing shows the photos kept on the device
        waitFor(() -> "前轮爆胎，需要帮忙换胎".equals(text(mine.findViewById(R.id.tv_content))));
        click(mine, R.id.tv_editpost);
        SeekHelpEditActivity again = open(SeekHelpEditActivity.class);
        assertEquals(photos, ((BGASortableNinePhotoLayout) again.findViewById(R.id.photoLayout)).getData());
    }

    @Test
    public void browsingFiltersByCityTypeAndStateSearchesAndOpensARequest() {
        // The owner exists only in the store; the viewer who browses logs in after the requests
        // are placed.
        Store.User owner = store().addUser("13640000002");
        request(owner, "洛阳侧翻需要吊车", 2, 202, "洛阳市老城区西关", 1);
        request(owner, "武汉侧翻需要吊车", 2, 202, "武汉市江岸区", 1);
        request(owner, "洛阳追尾等交警", 2, 201, "洛阳市老城区西关", 1);
        Store.Help solved = request(owner, "洛阳侧翻已处理", 2, 202, "洛阳市老城区西关", 1);
        // postStatus 3 marks this request as solved: the default state filter hides it, and the
        // 已解决 choice shows it.
        solved.postStatus = 3;
        loggedIn("13640000003");
        SeekHelpFragment tab = helpTab();
        List<SeekHelpBean> rows = rows(tab);
        waitFor(() -> contents(rows).contains("武汉侧翻需要吊车"));

        // Picking a hot city removes the request that names another city.
        clickItem(filter(tab, R.id.tv_city, R.id.rlv_hot_city, 3), 1);            // 洛阳市
        waitFor(() -> !contents(rows).contains("武汉侧翻需要吊车"));
        clickItem(filter(tab, R.id.tv_type, R.id.rlv, 8), 5);                     // 全部, 爆胎, 抛锚, 缺油, 追尾, 侧翻
        waitFor(() -> !contents(rows).contains("洛阳追尾等交警"));
        assertTrue(contents(rows).contains("洛阳侧翻需要吊车"));
        assertFalse(contents(rows).contains("洛阳侧翻已处理"));                     // only open ones at first
        clickItem(filter(tab, R.id.tv_state, R.id.rlv, 4), 2);                    // 全部, 未解决, 已解决, 已关闭
        // With the solved state chosen, only the solved Luoyang rollover remains, because the city
        // and type filters stay in force.
        waitFor(() -> contents(rows).equals(List.of("洛阳侧翻已处理")));

        // The search entry is a view inside the list, so the list is laid out before the view is
        // looked up.
        laidOut(tab.getView().findViewById(R.id.rlv_seek_help)).findViewById(R.id.tv_search).performClick();
        SeekHelpSearchActivity search = open(SeekHelpSearchActivity.class);
        type(search, R.id.edt_input, "追尾");
        click(search, R.id.tv_search);
        RecyclerView found = search.findViewById(R.id.rlv_seek_help_search);
        // The search matches on content, and 追尾 appears in only one request.
        waitFor(() -> contents(((SeekHelpAdapter) found.getAdapter()).getData()).equals(List.of("洛阳追尾等交警")));
        clickItem(laidOut(found), 0);
        SeekHelpDetailActivity detail = open(SeekHelpDetailActivity.class);
        waitFor(() -> "洛阳追尾等交警".equals(((TextView) detail.findViewById(R.id.tv_content)).getText().toString()));
        // The request's postStatus was left at its default, which the detail shows as 未解决.
        assertEquals("未解决", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void aCityPickedFromTheProvinceListFindsItsRequests() {
        // The location text leaves out the city, so a match on 开封市 can only come from cityName.
        request(store().addUser("13640000017"), "黄河大桥堵车了吗", 3, 301, "鼓楼区中山路", 0).cityName = "开封市";
        loggedIn("13640000018");
        SeekHelpFragment tab = helpTab();
        List<SeekHelpBean> rows = rows(tab);
        waitFor(() -> contents(rows).contains("黄河大桥堵车了吗"));
        // The province list has 35 entries, and entries here are clicked by their text rather than
        // by position.
        clickItem(filter(tab, R.id.tv_city, R.id.rlv_pro, 35), "河南省");           // 全国 and the provinces
        clickItem(laidOut(popup().findViewById(R.id.rlv_city)), "开封市");
        waitFor(() -> contents(rows).equals(List.of("黄河大桥堵车了吗")));
    }

    @Test
    public void helpingOnlineAnswersRepliesLikesCollectsAndTheOwnerMarksUseful() {
        Store.User owner = loggedIn("13640000004");
        Store.Help help = request(owner, "郑州到武汉走哪条高速", 3, 301, "郑州市中原区", 0);
        Store.User helper = loggedIn("13640000005");
        SeekHelpDetailActivity detail = detail(help);
        RecyclerView answers = detail.findViewById(R.id.rlv_seek_help_online);

        click(detail, R.id.tv_help);
        // An empty reply is refused with a toast, and nothing reaches the list.
        send("");
        assertEquals("请输入内容!", ShadowToast.getTextOfLatestToast());
        send("走京港澳高速最快");
        waitFor(() -> dataCount(answers) == 1);
        assertEquals("评论成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("走京港澳高速最快", text(row(answers, 0, R.id.tv_comment_content)));

        row(answers, 0, R.id.tv_comment_like).performClick();
        // Likes and dislikes count separately, and a second like from the same user withdraws it:
        // 赞 goes 1 then 0, while 踩 stays at 1.
        waitFor(() -> "赞:1".equals(text(row(answers, 0, R.id.tv_comment_like))));
        row(answers, 0, R.id.tv_comment_unlike).performClick();
        waitFor(() -> "踩:1".equals(text(row(answers, 0, R.id.tv_comment_unlike))));
        row(answers, 0, R.id.tv_comment_like).performClick();
        waitFor(() -> "赞:0".equals(text(row(answers, 0, R.id.tv_comment_like))));
        // The newest stored answer is the one just posted. It is read before replying so that the
        // reply can be checked on it.
        Store.HelpAnswer answer = store().<Store.HelpAnswer>list("helpAnswers").get(store().list("helpAnswers").size() - 1);
        row(answers, 0, R.id.tv_comment_num).performClick();
        // The reply changes nothing on screen to wait on, so the toast count taken before sending
        // is watched instead.
        int toasts = ShadowToast.shownToastCount();
        send("注意限速");
        waitFor(() -> ShadowToast.shownToastCount() > toasts);                   // the app has the answer
        assertEquals("注意限速", answer.replies.get(0).content);
        assertTrue(answer.likes.isEmpty());
        assertEquals(1, answer.unlikes.size());

        click(detail, R.id.button_right);
        choose(R.id.rlv_menu, 0);                                                 // 收藏
        waitFor(() -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The collection is recorded on the helper's user in the store.
        assertTrue(helper.collectedHelps.contains(help.postId));

        // With the device switched to the owner, the detail shows the owner's controls, including
        // the useful switch on each answer.
        onDevice(owner);
        SeekHelpDetailActivity mine = detail(help);
        RecyclerView mineAnswers = mine.findViewById(R.id.rlv_seek_help_online);
        waitFor(() -> dataCount(mineAnswers) == 1);
        assertEquals("评论:1", text(row(mineAnswers, 0, R.id.tv_comment_num)));
        row(mineAnswers, 0, R.id.sw_use).performClick();
        // Marking the answer useful sets isUseful to 2 on the stored answer.
        waitFor(() -> answer.isUseful == 2);
    }

    @Test
    public void theOwnerSolvesNamingWhoCameThanksThemAndAClosedRequestRefusesHelp() throws Exception {
        Store.User rescuer = loggedIn("13640000006");
        Store.User owner = loggedIn("13640000007");
        Store.Help help = request(owner, "侧翻需要吊车", 2, 202, "洛阳市老城区西关", 1);
        // The rescuer's sign-in goes straight into the store, so the owner's detail lists one
        // on-site helper.
        Store.HelpSign sign = new Store.HelpSign();
        sign.commentId = store().nextId();
        sign.postId = help.postId;
        sign.userId = rescuer.uid;
        sign.location = "洛阳市老城区西关";
        sign.postTime = "2026-12-01 09:00:00";
        store().<Store.HelpSign>list("helpSigns").add(sign);                      // as signing in at the scene leaves it
        SeekHelpDetailActivity detail = detail(help);
        RecyclerView came = detail.findViewById(R.id.rlv_seek_help_onsite);
        waitFor(() -> dataCount(came) == 1);

        click(detail, R.id.button_right);
        choose(R.id.rlv_menu, 3);                                                 // 问题已解决
        assertEquals("请确认到场帮助的卡友", text(popup().findViewById(R.id.tv_title)));
        // Confirming names the listed helper as having come, which the request keeps in
        // onsiteUids.
        popup().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "已解决".equals(text(detail.findViewById(R.id.tv_status))));
        assertEquals(List.of(rescuer.uid), help.onsiteUids);

        click(detail, R.id.tv_thankpost);
        PostEditActivity letter = open(PostEditActivity.class);
        type(letter, R.id.et_content, "感谢卡友冒雨帮忙");
        click(letter, R.id.button_right);
        waitFor(letter::isFinishing);
        List<Store.Post> posts = store().list("posts");
        // The thank-you letter is stored as a post with postType 8, linked back to the request
        // through linkPostId.
        assertEquals(8, posts.get(posts.size() - 1).postType);
        assertEquals(help.postId, posts.get(posts.size() - 1).linkPostId);

        Store.Help other = request(owner, "高速封路了吗", 3, 301, "郑州市金水区", 0);
        SeekHelpDetailActivity second = detail(other);
        Thread.sleep(1000);                                                       // taps within a second are ignored
        click(second, R.id.button_right);
        choose(R.id.rlv_menu, 2);                                                 // 关闭求助
        assertEquals("确定要关闭求助吗?", text(popup().findViewById(R.id.tv_title)));
        popup().findViewById(R.id.tv_confirm).performClick();
        // After the confirmation popup, closing leaves postStatus 2 on the request.
        waitFor(() -> other.postStatus == 2);

        onDevice(rescuer);
        SeekHelpDetailActivity closed = detail(other);
        waitFor(() -> "已关闭".equals(text(closed.findViewById(R.id.tv_status))));
        // On a closed request, the helper bar is hidden and the menu's actions are refused with a
        // dialog, so nothing is collected.
        assertEquals(View.GONE, closed.findViewById(R.id.rl_helper).getVisibility());
        Thread.sleep(1000);
        click(closed, R.id.button_right);
        choose(R.id.rlv_menu, 0);                                                 // 收藏
        assertEquals("该求助已关闭或已解决，不能再进行该操作了",
                text(ShadowDialog.getLatestDialog().findViewById(R.id.text_title)));
        assertFalse(rescuer.collectedHelps.contains(other.postId));
    }

    /** A rescuer's sign-in at the request on that day, named by its owner as having come when solved. */
    private static void cameOnSite(Store.Help help, Store.User rescuer, LocalDate day, boolean named) {
        // Each call also marks the request solved with postStatus 3. named decides whether the
        // rescuer is recorded as having come. The sign-in time is 10:00 on the given day.
        Store.HelpSign sign = new Store.HelpSign();
        sign.commentId = store().nextId();
        sign.postId = help.postId;
        sign.userId = rescuer.uid;
        sign.postTime = day + " 10:00:00";
        store().<Store.HelpSign>list("helpSigns").add(sign);
        help.postStatus = 3;
        if (named) help.onsiteUids.add(rescuer.uid);
    }

    /**
     * The answer is posted today. A non-null usefulDay marks it useful (isUseful 2), with
     * usefulTime on that day; null leaves it not marked.
     */
    private static void answered(Store.Help help, Store.User user, LocalDate usefulDay) {
        Store.HelpAnswer answer = new Store.HelpAnswer();
        answer.commentId = store().nextId();
        answer.postId = help.postId;
        answer.userId = user.uid;
        answer.content = "答";
        answer.postTime = LocalDate.now() + " 08:00:00";
        if (usefulDay != null) {
            answer.isUseful = 2;
            answer.usefulTime = usefulDay + " 09:00:00";
        }
        store().<Store.HelpAnswer>list("helpAnswers").add(answer);
    }

    private static List<String> names(Activity board) {
        RecyclerView list = laidOut(board.findViewById(R.id.hero_list));
        List<String> out = new ArrayList<>();
        // Each row's medal_title is read in adapter order, so index 0 is the top of the board.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(text(row(list, i, R.id.medal_title)));
        return out;
    }

    @Test
    public void theMonthsLeaderboardsCountConfirmedRescuesAndUsefulAnswers() {
        LocalDate today = LocalDate.now();
        Store.User owner = store().addUser("13640000008");
        Store.User first = store().addUser("13640000009");
        Store.User second = store().addUser("13640000010");
        Store.User unnamed = store().addUser("13640000011");
        // first gets two named rescues this month. second gets one this month and one two months
        // back, and unnamed signs in but is never named.
        cameOnSite(request(owner, "a", 1, 102, "郑州市", 1), first, today, true);
        cameOnSite(request(owner, "b", 1, 102, "郑州市", 1), first, today, true);
        Store.Help third = request(owner, "c", 1, 102, "郑州市", 1);
        cameOnSite(third, second, today, true);
        cameOnSite(third, unnamed, today, false);
        cameOnSite(request(owner, "d", 1, 102, "郑州市", 1), second, today.minusMonths(2), true);
        Store.Help asked = request(owner, "e", 3, 301, "郑州市", 0);
        // Useful answers this month: second has two and first has one. unnamed has one never
        // marked and one marked two months back, so neither counts.
        answered(asked, second, today);
        answered(asked, second, today);
        answered(asked, first, today);
        answered(asked, unnamed, null);
        answered(asked, unnamed, today.minusMonths(2));
        loggedIn("13640000012");
        SeekHelpFragment tab = helpTab();

        laidOut(tab.getView().findViewById(R.id.rlv_seek_help)).findViewById(R.id.tv_hero).performClick();
        HelpEachotherListActivity heroes = open(HelpEachotherListActivity.class);
        waitFor(() -> names(heroes).contains(second.nickname));
        List<String> heroNames = names(heroes);                                   // other tests' rescuers may be listed too
        // first leads the heroes with 2 rescues to second's 1, since the rescue two months back
        // falls outside the month; unnamed was never named and is left out.
        assertEquals(0, heroNames.indexOf(first.nickname));
        assertFalse(heroNames.contains(unnamed.nickname));
        // The rule text is the store's helpHeroRule seed, shown unchanged.
        assertEquals(store().seed("helpHeroRule").getAsString(), text(heroes.findViewById(R.id.txt_rule)));

        laidOut(tab.getView().findViewById(R.id.rlv_seek_help)).findViewById(R.id.tv_answerer).performClick();
        HelpFulAnswerListActivity answerers = open(HelpFulAnswerListActivity.class);
        waitFor(() -> names(answerers).contains(first.nickname));
        List<String> answererNames = names(answerers);
        // second leads the answerers with 2 useful answers to first's 1.
        assertEquals(0, answererNames.indexOf(second.nickname));
        assertFalse(answererNames.contains(unnamed.nickname));
    }

    /** The device's GPS reports this position (a host: the fix is fed to the system's location manager). */
    private static void deviceAt(double lat, double lon) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider must be enabled for the fix to be delivered.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // Accuracy and both timestamps are set so the Location is complete, and the times come
        // from the shadowed clocks so they match the simulated time.
        fix.setAccuracy(5);
        fix.setTime(ShadowSystem.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
    }

    /** Feeds GPS fixes until the map SDK's location client has passed one on (it polls every 2 s). */
    private static void locate(double lat, double lon) throws Exception {
        for (int i = 0; i < 20; i++) {
            deviceAt(lat, lon);
            // Each round advances the shadowed clock by one 2-second polling interval, runs the
            // main looper and sleeps 100 ms of real time for background threads; 20 rounds cover
            // 40 simulated seconds.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private static List<Store.HelpSign> signs(Store.Help help) {
        List<Store.HelpSign> out = new ArrayList<>();
        for (Store.HelpSign s : store().<Store.HelpSign>list("helpSigns")) if (s.postId == help.postId) out.add(s);
        return out;
    }

    /** The map's coordinates (in millionths) of a GPS position, as the map SDK converts a fix. */
    private static long[] onMap(double lat, double lon) throws Exception {
        DPoint p = new CoordinateConverter(RuntimeEnvironment.getApplication()).from(CoordinateConverter.CoordType.GPS)
                .coord(new DPoint(lat, lon)).convert();
        return new long[]{(long) (p.getLatitude() * 1e6), (long) (p.getLongitude() * 1e6)};
    }

    @Test
    public void aRescuerSignsInAtTheSceneAddsPhotosAndTheOwnerSeesThem() throws Exception {
        Store.User owner = loggedIn("13640000013");
        Store.Help help = request(owner, "爆胎等救援", 1, 101, "郑州市金水区花园路", 1);
        // The request is placed at the converted coordinates, so distances are measured between
        // points in the same system as the app's converted fixes.
        long[] place = onMap(34.8000, 113.6800);
        help.lat = place[0];
        help.lon = place[1];
        Store.User rescuer = loggedIn("13640000014");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        SeekHelpDetailActivity detail = detail(help);
        waitFor(() -> "爆胎等救援".equals(text(detail.findViewById(R.id.tv_content))));
        locate(34.8054, 113.6800);                                                // about 600 m from the place
        // The fix lies 0.0054° north of the place; at about 111 km per degree of latitude that is
        // 0.6 km, shown with one decimal.
        waitFor(() -> "距离我0.6Km".equals(text(detail.findViewById(R.id.tv_distance))));
        click(detail, R.id.tv_onsite);
        PresentRescueActivity rescue = open(PresentRescueActivity.class);
        locate(34.8003, 113.6801);                                                // about 30 m from the place
        // Close to the place, btn1 offers a choice between navigating and signing in; confirming
        // signs in.
        click(rescue, R.id.btn1);
        assertEquals("当前距离较近，继续导航还是直接签到?", text(popup().findViewById(R.id.tv_title)));
        popup().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView came = detail.findViewById(R.id.rlv_seek_help_onsite);
        waitFor(() -> dataCount(came) == 1);                     // the detail behind reloads its rescuers
        Store.HelpSign sign = store().<Store.HelpSign>list("helpSigns").get(store().list("helpSigns").size() - 1);
        assertEquals(rescuer.uid, sign.userId);
        // The stored latitude matches the converted fix to within 10 millionths of a degree.
        assertEquals(onMap(34.8003, 113.6801)[0], sign.lat, 10);
        assertEquals("河南省郑州市金水区", sign.location);
        click(detail, R.id.tv_onsite);                                          // signed in: no second sign-in offered
        assertEquals(View.GONE, open(PresentRescueActivity.class).findViewById(R.id.btn2).getVisibility());

        click(detail, R.id.rl_onsite_img);
        SeekHelpOnsitePhotoListActivity photos = open(SeekHelpOnsitePhotoListActivity.class);
        click(photos, R.id.tv_add_photo);
        AddSeekHelpPhotoActivity add = open(AddSeekHelpPhotoActivity.class);
        // Submitting without a photo is refused with a toast.
        click(add, R.id.button_right);
        assertEquals("请先拍照!", ShadowToast.getTextOfLatestToast());
        BGASortableNinePhotoLayout grid = add.findViewById(R.id.photoLayout);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        popup().findViewById(R.id.tv_photo).performClick();
        pickFromGallery(add, new ArrayList<>(List.of(photo("scene1.png"), photo("scene2.png"))));
        Thread.sleep(1000);
        click(add, R.id.button_right);
        waitFor(add::isFinishing);
        RecyclerView shown = photos.findViewById(R.id.rlv_seek_help_onsitephoto);
        // The two photos of one upload make a single row, credited to the rescuer.
        waitFor(() -> dataCount(shown) == 1);
        assertEquals(rescuer.nickname, text(row(shown, 0, R.id.tv_name)));

        onDevice(owner);
        SeekHelpDetailActivity mine = detail(help);
        RecyclerView rescuers = mine.findViewById(R.id.rlv_seek_help_onsite);
        // The rescuer list and the photo count (2张) load separately, so the wait checks both.
        waitFor(() -> rescuers.getAdapter().getItemCount() == 1 && "2张".equals(text(mine.findViewById(R.id.tv_onsite_img_num))));
        assertEquals(rescuer.nickname, text(row(rescuers, 0, R.id.tv_name)));
        row(rescuers, 0, R.id.tv_location).performClick();                      // where the rescuer signed in
        SeekHelpOnsiteMapActivity map = open(SeekHelpOnsiteMapActivity.class);
        assertEquals(rescuer.phone, text(map.findViewById(R.id.tv_phone)));
        assertEquals(rescuer.nickname, text(map.findViewById(R.id.tv_name)));
        click(mine, R.id.rl_onsite_img);
        // The owner's photo list hides the add button, so only a rescuer adds scene photos.
        assertEquals(View.GONE, open(SeekHelpOnsitePhotoListActivity.class).findViewById(R.id.tv_add_photo).getVisibility());
    }

    @Test
    public void farFromTheSceneTheRescuerIsNavigatedInsteadOfSigningIn() throws Exception {
        Store.User owner = loggedIn("13640000015");
        Store.Help help = request(owner, "抛锚等救援", 1, 102, "郑州市中原区", 1);
        long[] place = onMap(34.8000, 113.6800);
        help.lat = place[0];
        help.lon = place[1];
        loggedIn("13640000016");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        SeekHelpDetailActivity detail = detail(help);
        waitFor(() -> "抛锚等救援".equals(text(detail.findViewById(R.id.tv_content))));
        click(detail, R.id.tv_onsite);
        ActivityController<PresentRescueActivity> rescuing = Robolectric.buildActivity(PresentRescueActivity.class, nextStarted()).setup();
        PresentRescueActivity rescue = rescuing.get();
        locate(34.8500, 113.6800);                                                // about 5.6 km away
        click(rescue, R.id.btn1);
        // Far from the place, btn1 navigates: no popup is shown and no sign-in is stored.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(signs(help).isEmpty());
        // Once the screen is destroyed its location updates must stop. startPOS is read before and
        // after further fixes to show that it no longer changes.
        rescuing.pause().stop().destroy();
        Object at = Backend.field(rescue, "startPOS");
        locate(34.9000, 113.6800);
        assertEquals(at, Backend.field(rescue, "startPOS"));                    // leaving stopped its updates
    }

    @Test
    public void theOwnersRescueMapMeasuresFromTheOwnersPositionToTheHelper() throws Exception {
        loggedIn("13640000019");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        deviceAt(34.8000, 113.6800);
        long[] signed = onMap(34.8450, 113.6800);                                 // where the helper signed in, 5 km north
        Intent where = new Intent().putExtra("lat", signed[0]).putExtra("lon", signed[1])   // as the rescuer row opens it
                .putExtra("name", "卡友0020").putExtra("phone", "13640000020");
        SeekHelpOnsiteMapActivity map = Robolectric.buildActivity(SeekHelpOnsiteMapActivity.class, where).setup().get();
        Field distance = SeekHelpOnsiteMapActivity.class.getDeclaredField("mDistance");  // drawn into the marker "救援者离我…km"
        distance.setAccessible(true);
        waitFor(() -> {
            try {
                // Waits until the private distance string reads 5.0: 0.045° of latitude at about
                // 111 km per degree comes to 5.0 km with one decimal.
                return "5.0".equals(distance.get(map));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }
}
