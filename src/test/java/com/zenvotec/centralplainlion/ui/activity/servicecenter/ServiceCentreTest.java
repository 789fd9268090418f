/*
 * Robolectric tests drive the service-centre screens (customer service, common questions, how-to
 * videos) and the rights contact list against the stub server reached through Backend. Each test
 * logs in a distinct number, builds a screen, waits on its RecyclerView counts, then taps views
 * and checks the next started intent, toasts, dialogs, the clipboard and the stub store's lists.
 * The row helpers measure and lay out a list before reading a row, and tap idles the main looper
 * after each click so queued work has run before the asserts.
 */
package com.zenvotec.centralplainlion.ui.activity.servicecenter;

import static android.os.Looper.getMainLooper;
import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.clickItem;
import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.nextStarted;
import static com.zenvotec.centralplainlion.Backend.popup;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.ui.activity.safeguardrights.SafeGuardRightsMainActivity;
import com.zenvotec.centralplainlion.ui.popupwindow.ServiceCenterPop;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.stubserver.RightsEndpoints;
import com.zenvotec.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The service centre (customer service, common questions, how-to videos) and the rights screen's contacts. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCentreTest {

    /**
     * The view must be a TextView, or the cast throws a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The adapter must already be set, or this throws a NullPointerException, so callers poll it
     * through waitFor rather than reading it once.
     */
    private static int count(Activity screen, int listId) {
        return ((RecyclerView) screen.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The row at position of a list (laid out first, so its rows exist). */
    private static View row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        // Queued main-looper work runs first, so adapter updates have reached the list before it
        // is laid out.
        shadowOf(getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Same as row, then finds the child with this id inside that row.
     */
    private static View row(Activity screen, int listId, int position, int id) {
        return row(screen, listId, position).findViewById(id);
    }

    private static void tap(View view) {
        view.performClick();
        // Idling after the click lets posted callbacks, dialogs and toasts settle before the
        // caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the first view under root that shows this text. */
    private static boolean tapText(View root, String text) {
        // The match is exact and depth-first in child order, so the first matching view in tree
        // order is the one tapped.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            tap(root);
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tapText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip is null when nothing has been copied, so this may only be called after a
        // copy action.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Opens an entry of the home tile's service-centre pop; returns the screen it starts. */
    private static <T extends Activity> T fromServiceCentre(int entry, Class<T> screen) {
        // A bare Activity hosts the pop, so the test needs no home screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ServiceCenterPop(host).showPopupWindow();
        tap(popup().findViewById(entry));
        Intent next = nextStarted();
        // The started component must be the expected class, so a wrong entry id fails here rather
        // than when the activity is built.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static List<RightsEndpoints.Contact> contacts() {
        // Reads the stub store's live list, so the tests compare the UI with what the server side
        // now holds.
        return Backend.get().store().list("srContacts");
    }

    @Test
    public void customerServiceIsCalledAndItsWeChatCopied() {
        loggedIn("13900001511");
        CustomerServiceListActivity list = fromServiceCentre(R.id.rv_cust, CustomerServiceListActivity.class);
        // Waits for three rows before any row is read.
        waitFor(() -> count(list, R.id.rlv_shop) == 3);
        // CALL_PHONE is granted on the application shadow before the phone button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(row(list, R.id.rlv_shop, 0, R.id.btn_phone));
        Intent dial = nextStarted();
        // The phone button starts a dial intent, not a direct call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0371-00000001", dial.getDataString());
        tap(row(list, R.id.rlv_shop, 0, R.id.btn_chat));
        assertEquals("内容已复制，快去粘贴吧~", ShadowToast.getTextOfLatestToast());
        // The chat button copies a text to the clipboard; its value is read back through the
        // system service.
        assertEquals("xiongshi_kf01", clipboard());
    }

    @Test
    public void rightsContactsAreCalledAndCopiedButOnlyAnAdminEditsThem() {
        loggedIn("13900001512");
        SafeGuardRightsMainActivity main = Robolectric.buildActivity(SafeGuardRightsMainActivity.class).setup().get();
        // The customer-service button on the rights main screen starts the rights package's
        // CustomerServiceListActivity, which differs from the service-centre class of the same
        // name.
        click(main, R.id.customer_service_btn);
        Activity list = Robolectric.buildActivity(
                com.zenvotec.centralplainlion.ui.activity.safeguardrights.CustomerServiceListActivity.class, nextStarted()).setup().get();
        // The first contact is taken from the store, so the assertions follow the store's data
        // instead of fixed text.
        RightsEndpoints.Contact first = contacts().get(0);
        waitFor(() -> count(list, R.id.rlv_customerService) == contacts().size());
        assertEquals(first.csName, text(row(list, R.id.rlv_customerService, 0), R.id.tv_name));
        // For a user without the admin role the add button is GONE and each row's delete button is
        // INVISIBLE.
        assertEquals(View.GONE, list.findViewById(R.id.btn_add).getVisibility());
        assertEquals(View.INVISIBLE, row(list, R.id.rlv_customerService, 0, R.id.btn_delete).getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Calling and copying still work for a non-admin.
        tap(row(list, R.id.rlv_customerService, 0, R.id.btn_call));
        assertEquals("tel:" + first.csPhone, nextStarted().getDataString());
        tap(row(list, R.id.rlv_customerService, 0, R.id.btn_copy));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(first.csWeChat, clipboard());
    }

    @Test
    public void anAdminAddsAndDeletesARightsContact() throws Exception {
        // The role is set both on the stub user and in the app's local role value, each before the
        // screen is built.
        Store.User admin = loggedIn("13900001513");
        admin.role = 2;
        AppSpUtil.setRole(2);
        Activity list = Robolectric.buildActivity(
                com.zenvotec.centralplainlion.ui.activity.safeguardrights.CustomerServiceListActivity.class).setup().get();
        // before is read only after the screen exists; the wait then holds until the list matches
        // the store.
        int before = contacts().size();
        waitFor(() -> count(list, R.id.rlv_customerService) == before);

        click(list, R.id.btn_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with empty fields gives the name-required toast, and the dialog stays open
        // for input.
        tap(dialog.findViewById(R.id.button_dialog_confirm));
        assertEquals("请填写名称", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_name)).setText("维权专员小孙");
        ((EditText) dialog.findViewById(R.id.et_phone)).setText("0371-00000013");
        // a second tap on the same button counts only after the app's half-second click guard
        Thread.sleep(600);
        tap(dialog.findViewById(R.id.button_dialog_confirm));
        waitFor(() -> count(list, R.id.rlv_customerService) == before + 1);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        RightsEndpoints.Contact added = contacts().get(before);
        assertEquals("维权专员小孙", added.csName);
        assertEquals("0371-00000013", added.csPhone);

        // The admin's delete button on the new row opens a confirm dialog with its own title.
        tap(row(list, R.id.rlv_customerService, before, R.id.btn_delete));
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.text_title);
        assertEquals("确定删除", title.getText().toString());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_confirm));
        waitFor(() -> count(list, R.id.rlv_customerService) == before);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The removal is checked by csId, so another contact with the same name would not hide a
        // failed delete.
        assertTrue(contacts().stream().noneMatch(c -> c.csId == added.csId));
    }

    @Test
    public void commonQuestionsAreFoundByKeywordReadAndRatedUseful() {
        Store.User user = loggedIn("13900001514");
        CommonQuestionActivity home = fromServiceCentre(R.id.rv_pro, CommonQuestionActivity.class);
        // Both the type list and the question list must finish loading.
        waitFor(() -> count(home, R.id.rcy_type) == 3 && count(home, R.id.rcy_question) == 4);
        assertEquals("账号登录", text(row(home, R.id.rcy_type, 0), R.id.tv_title));

        ((EditText) home.findViewById(R.id.et_word)).setText("验证码");
        click(home, R.id.btn_query);
        // The keyword search opens the query screen; it is built from the started intent, so it
        // carries the keyword.
        CommonQuestionQueryActivity query = Robolectric.buildActivity(CommonQuestionQueryActivity.class, nextStarted()).setup().get();
        waitFor(() -> count(query, R.id.rcy_question) == 1);
        assertEquals("收不到验证码怎么办？", text(row(query, R.id.rcy_question, 0), R.id.tv_title));

        // clickItem taps row 0 of the results, which starts the detail screen.
        clickItem(query.findViewById(R.id.rcy_question), 0);
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, nextStarted()).setup().get();
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_title).equals("收不到验证码怎么办？"));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tv_content).contains("60秒后可重新获取"));
        // The useful count is read before the tap so the expected value is one more.
        int useful = Integer.parseInt(text(detail.getWindow().getDecorView(), R.id.tv_good_num));
        click(detail, R.id.ly_good);
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_good_num).equals(String.valueOf(useful + 1)));
        List<RightsEndpoints.Mark> marks = Backend.get().store().list("serviceMarks");
        // The store keeps one mark per user, item id and verdict; here question 1 marked avail by
        // this user.
        assertTrue(marks.stream().anyMatch(m -> m.uid == user.uid && m.id == 1 && m.what.equals("avail")));
    }

    @Test
    public void aQuestionTypeAndADateRangeNarrowTheQuery() {
        loggedIn("13900001515");
        CommonQuestionActivity home = Robolectric.buildActivity(CommonQuestionActivity.class).setup().get();
        waitFor(() -> count(home, R.id.rcy_type) == 3);
        // Tapping type row 0 starts the query screen already filtered by that type.
        clickItem(home.findViewById(R.id.rcy_type), 0);
        CommonQuestionQueryActivity query = Robolectric.buildActivity(CommonQuestionQueryActivity.class, nextStarted()).setup().get();
        // type 账号登录: two questions, of 2024-03-01 and 2024-03-05
        waitFor(() -> count(query, R.id.rcy_question) == 2);

        click(query, R.id.button_right);
        click(query, R.id.et_date);
        // The calendar lives in a popup opened from the date field.
        View calendar = popup().findViewById(R.id.calendarView);
        java.util.Calendar today = java.util.Calendar.getInstance();
        // back counts months from month 3 of the target year to now: Calendar.MONTH is zero-based,
        // hence the +1; with the current year two past the target year and MONTH 4, back = 2 * 12
        // + 4 + 1 - 3 = 26 taps.
        int back = (today.get(java.util.Calendar.YEAR) - 2024) * 12 + today.get(java.util.Calendar.MONTH) + 1 - 3;
        for (int i = 0; i < back; i++) tapText(calendar, "‹");
        // Days 1 and 3 are tapped as range start and end; tapText hits the first view that shows
        // exactly that text.
        tapText(calendar, "1");
        tapText(calendar, "3");
        tap(popup().findViewById(R.id.btn_confirm));
        // The formatted range pads the month with a zero but not the day.
        assertEquals("2024-03-1至2024-03-3", ((EditText) query.findViewById(R.id.et_date)).getText().toString());
        click(query, R.id.tv_commit);
        // The type plus the date range leaves one question.
        waitFor(() -> count(query, R.id.rcy_question) == 1);
        assertEquals("收不到验证码怎么办？", text(row(query, R.id.rcy_question, 0), R.id.tv_title));

        // reset drops the type and the date range: every question again
        click(query, R.id.button_right);
        click(query, R.id.tv_reset);
        click(query, R.id.tv_commit);
        waitFor(() -> count(query, R.id.rcy_question) == 4);
    }

    @Test
    public void usefulAndUselessExcludeEachOther() {
        Store.User user = loggedIn("13900001516");
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class,
                new Intent().putExtra("questionID", 3)).setup().get();
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.tv_title).equals("实名认证需要哪些材料？"));
        int useful = Integer.parseInt(text(screen, R.id.tv_good_num));
        int useless = Integer.parseInt(text(screen, R.id.tv_bad_num));
        click(detail, R.id.ly_good);
        waitFor(() -> text(screen, R.id.tv_good_num).equals(String.valueOf(useful + 1)));
        // Marking useless also withdraws the earlier useful mark: the useless count rises and the
        // useful count returns to its first value.
        click(detail, R.id.ly_bad);
        waitFor(() -> text(screen, R.id.tv_bad_num).equals(String.valueOf(useless + 1)));
        waitFor(() -> text(screen, R.id.tv_good_num).equals(String.valueOf(useful)));
        List<RightsEndpoints.Mark> marks = Backend.get().store().list("serviceMarks");
        // In the store the avail mark is gone and only the unAvail mark for question 3 is left.
        assertTrue(marks.stream().noneMatch(m -> m.uid == user.uid && m.what.equals("avail")));
        assertTrue(marks.stream().anyMatch(m -> m.uid == user.uid && m.id == 3 && m.what.equals("unAvail")));
    }

    @Test
    public void aHowToVideoOpensInThePlayerAndIsRatedUseful() {
        Store.User user = loggedIn("13900001517");
        OperationVideoActivity list = fromServiceCentre(R.id.rv_video, OperationVideoActivity.class);
        waitFor(() -> count(list, R.id.rcy_video) == 3);
        View firstRow = row(list, R.id.rcy_video, 0);
        assertEquals("如何注册登录", text(firstRow, R.id.tv_title));
        // The view count is read before opening so the detail's increment can be checked.
        int views = Integer.parseInt(text(firstRow, R.id.tv_look_num));

        clickItem(list.findViewById(R.id.rcy_video), 0);
        OperationVideoDetailActivity detail = Robolectric.buildActivity(OperationVideoDetailActivity.class, nextStarted()).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertEquals("如何注册登录", text(screen, R.id.tv_title));
        // Opening the detail raises the view count by one.
        waitFor(() -> text(screen, R.id.tv_look_num).equals(String.valueOf(views + 1)));
        // the player got the video and plays it
        assertTrue(tapText(detail.findViewById(R.id.video_view), "播放"));
        assertTrue(tapText(detail.findViewById(R.id.video_view), "暂停"));

        int useful = Integer.parseInt(text(screen, R.id.tv_good_num));
        click(detail, R.id.ly_good);
        waitFor(() -> text(screen, R.id.tv_good_num).equals(String.valueOf(useful + 1)));
        List<RightsEndpoints.Mark> marks = Backend.get().store().list("serviceMarks");
        // Video marks carry kind video, which keeps them apart from question marks with the same
        // id.
        assertTrue(marks.stream().anyMatch(m -> m.uid == user.uid && m.kind.equals("video") && m.id == 1 && m.what.equals("avail")));

        // back on the list, the row shows the new counts
        click(detail, R.id.button_left);
        // The back button finishes the detail screen.
        assertTrue(detail.isFinishing());
        // The list activity is still alive; row lays it out again, so the row shows counts updated
        // by the detail screen.
        assertEquals(String.valueOf(views + 1), text(row(list, R.id.rcy_video, 0), R.id.tv_look_num));
        assertEquals(String.valueOf(useful + 1), text(row(list, R.id.rcy_video, 0), R.id.tv_good_num));
    }
}
