/*
 * Drives the complaint screens under Robolectric. The server's copy of each complaint is read from
 * the store's "srApplies" list, filtered to the test's user. The rich editor is a WebView:
 * typeInEditor calls its page bridge directly, and html reads the editor's current HTML. A picture
 * comes back as an ACTION_PICK result naming a cache file, and audio comes back as a content URI
 * that a registered provider resolves to a file path. Each test logs in a fresh user, then files,
 * edits, deletes or views a complaint, or checks the platform totals and who may update them.
 */
package com.zenvotec.centralplainlion.ui.activity.safeguardrights;

import static com.zenvotec.centralplainlion.Backend.dataCount;
import static android.os.Looper.getMainLooper;
import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.clickItem;
import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.nextStarted;
import static com.zenvotec.centralplainlion.Backend.popup;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.DeviceProvider;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.widget.YHRichEditor;
import com.zenvotec.stubserver.RightsEndpoints;
import com.zenvotec.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

/** 卡友维权: filing, editing and deleting a complaint, and the platform's totals. */
@RunWith(RobolectricTestRunner.class)
public class SafeGuardRightsTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The user's complaints kept by the server. */
    private static List<RightsEndpoints.Complaint> complaints(Store.User user) {
        // The list holds the complaints of every test, hence the filter on uid.
        List<RightsEndpoints.Complaint> all = Backend.get().store().list("srApplies");
        return all.stream().filter(c -> c.uid == user.uid).collect(Collectors.toList());
    }

    /** Plays the editor page's part: after the user types, the page reports its whole HTML. */
    private static void typeInEditor(ApplyGuardRightsActivity screen, String html) throws Exception {
        WebView editor = screen.findViewById(R.id.editor);
        // The editor registers its bridge under the name YH. onChange is looked up by reflection
        // because only the object is at hand, and setAccessible lets the call through even when
        // its class is not public.
        Object page = shadowOf(editor).getJavascriptInterface("YH");
        Method onChange = page.getClass().getMethod("onChange", String.class);
        onChange.setAccessible(true);
        onChange.invoke(page, html);
        // Idling runs any work the call posted to the main thread before the test continues.
        shadowOf(getMainLooper()).idle();
    }

    private static String html(ApplyGuardRightsActivity screen) {
        return ((YHRichEditor) screen.findViewById(R.id.editor)).getHtml();
    }

    /** Inserts a picture through the editor's add menu; the gallery hands back the file the user picked. */
    private static File pickPicture(ApplyGuardRightsActivity apply, String name) throws Exception {
        // With the permission granted up front, the add menu goes straight to the picker instead
        // of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(apply, R.id.action_add);
        popup().findViewById(R.id.tv_add_picture).performClick();
        File photo = new File(apply.getCacheDir(), name);
        // The file is written before the result is delivered, so the returned path points at a
        // real file.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // RESULT_OK with a file URI is delivered as the gallery's answer, and the editor then puts
        // that path into its HTML.
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return photo;
    }

    private static ApplyGuardRightsActivity open(Intent intent) {
        return Robolectric.buildActivity(ApplyGuardRightsActivity.class, intent).setup().get();
    }

    private static void confirmDialog() {
        // Only the most recent dialog is confirmed, so callers must open the dialog they mean just
        // before calling this.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_dialog_confirm).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aComplaintWithTextAndAPictureIsFiledListedEditedAndDeleted() throws Exception {
        Store.User user = loggedIn("13900001501");
        ActivityController<SafeGuardRightsMainActivity> main = Robolectric.buildActivity(SafeGuardRightsMainActivity.class).setup();
        click(main.get(), R.id.get_guard_rights);
        ApplyGuardRightsActivity apply = open(nextStarted());

        typeInEditor(apply, "<p>运费被扣三天未退</p>");
        File photo = pickPicture(apply, "receipt.jpg");
        // Before filing, the HTML still names the picture by its device path.
        assertTrue(html(apply).contains(photo.getPath()));

        click(apply, R.id.actionbar_action_container);
        waitFor(apply::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, complaints(user).size());
        RightsEndpoints.Complaint filed = complaints(user).get(0);
        assertEquals(user.uid, filed.uid);
        assertTrue(filed.h5Content.contains("运费被扣三天未退"));
        // the picture went up and the complaint names its URL on the server, not the device's path
        assertTrue(filed.h5Content.contains(Backend.get().getAddress() + "files/"));
        assertFalse(filed.h5Content.contains(photo.getPath()));

        // Pausing and resuming the list screen makes it reload, which picks up the new complaint.
        main.pause().resume();
        RecyclerView list = main.get().findViewById(R.id.rlv_apply);
        // The adapter reports two items for one complaint, so the complaint sits at position 1.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        clickItem(list, 1);
        Intent row = nextStarted();
        // Rows open the form by apply number; the same intent is reused below for both editing and
        // deleting.
        assertEquals(filed.applyNo, row.getStringExtra("BUNDLE_GUARD_RIGHTS_APPLY_NO"));

        ApplyGuardRightsActivity edit = open(row);
        waitFor(() -> edit.findViewById(R.id.rlyt_edit).getVisibility() == View.VISIBLE);
        // The edit form shows the stored HTML unchanged, with the server URL already in place.
        assertEquals(filed.h5Content, html(edit));
        // a filed complaint opens locked
        click(edit, R.id.action_add);
        assertEquals("请先点击修改按钮，打开权限进行编辑", ShadowToast.getTextOfLatestToast());
        click(edit, R.id.btn_edit);
        // The edit replaces 三天 with 五天 in the stored HTML; the saved complaint is then checked for
        // the new phrase.
        typeInEditor(edit, filed.h5Content.replace("三天", "五天"));
        click(edit, R.id.actionbar_action_container);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(complaints(user).get(0).h5Content.contains("运费被扣五天未退"));

        ApplyGuardRightsActivity delete = open(row);
        waitFor(() -> delete.findViewById(R.id.rlyt_edit).getVisibility() == View.VISIBLE);
        click(delete, R.id.btn_delete);
        // Deleting asks for confirmation in a dialog before anything is sent.
        confirmDialog();
        waitFor(delete::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(complaints(user).isEmpty());
        main.pause().resume();
        // After the reload, one entry remains in the list.
        waitFor(() -> dataCount(list) == 1);
    }

    /** The device's media store: every picked item is the one file it was given. */
    private static class MediaStoreStandIn extends DeviceProvider {
        /**
         * The same file path is returned for every query.
         */
        private final String path;

        MediaStoreStandIn(String path) {
            this.path = path;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }
    }

    @Test
    public void aPickedAudioGoesInAsAudioAndIsSentByItsUrl() throws Exception {
        Store.User user = loggedIn("13900001507");
        ApplyGuardRightsActivity apply = open(new Intent());
        typeInEditor(apply, "<p>录音为证</p>");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        click(apply, R.id.action_add);
        popup().findViewById(R.id.tv_add_audio).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(apply).getNextStartedActivityForResult();
        // The audio choice is started for a result with RC_CHOOSE_AUDIO, which is the code the
        // screen handles on return.
        assertEquals(ApplyGuardRightsActivity.RC_CHOOSE_AUDIO, pick.requestCode);
        File audio = new File(apply.getCacheDir(), "call.mp3");
        Files.write(audio.toPath(), new byte[]{1, 2, 3});
        // Registering a provider under the media authority lets the content URI below resolve to
        // the cached file's path, which the editor then inserts.
        ShadowContentResolver.registerProviderInternal("media", new MediaStoreStandIn(audio.getPath()));
        shadowOf(apply).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/audio/media/7")));
        assertTrue(html(apply).contains("<audio src=\"" + audio.getPath()));

        click(apply, R.id.actionbar_action_container);
        waitFor(apply::isFinishing);
        String filed = complaints(user).get(0).h5Content;
        // As with pictures, filing uploads the audio, and the sent HTML points at the server's
        // files path.
        assertTrue(filed.contains("<audio src=\"" + Backend.get().getAddress() + "files/"));
    }

    @Test
    public void aComplaintHoldsAtMostNinePictures() throws Exception {
        Store.User user = loggedIn("13900001508");
        ApplyGuardRightsActivity apply = open(new Intent());
        // Ten pictures are one over the limit. Idling after each pick lets each insertion finish
        // before the next menu click.
        for (int i = 0; i < 10; i++) {
            pickPicture(apply, "photo" + i + ".jpg");
            shadowOf(getMainLooper()).idle();
        }
        click(apply, R.id.actionbar_action_container);
        // The limit is enforced when submitting: the toast shows, the screen stays open and the
        // store gets nothing.
        assertEquals("图片的数量不能超过9张", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());
        assertTrue(complaints(user).isEmpty());
    }

    @Test
    public void aUserWithoutIdentityCannotFileAComplaint() {
        loggedIn("13900001502");
        // Set after loggedIn, so the identity flag reads as not authenticated when the screen
        // opens.
        AppSpUtil.setIsAuth(0);
        SafeGuardRightsMainActivity main = Robolectric.buildActivity(SafeGuardRightsMainActivity.class).setup().get();
        click(main, R.id.get_guard_rights);
        assertEquals("请先进行实名认证", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anEmptyComplaintIsNotSentAndAskesBeforeLeaving() {
        Store.User user = loggedIn("13900001503");
        ApplyGuardRightsActivity apply = open(new Intent());
        // Submitting an empty editor asks whether to leave instead of sending; confirming only
        // finishes the screen.
        click(apply, R.id.actionbar_action_container);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.text_title);
        assertEquals("您还未输入任何内容，确定要离开吗?", title.getText().toString());
        confirmDialog();
        assertTrue(apply.isFinishing());
        assertTrue(complaints(user).isEmpty());
    }

    @Test
    public void aComplaintInProgressOpensReadOnly() {
        Store.User user = loggedIn("13900001504");
        // the platform's staff have taken the complaint up
        RightsEndpoints.Complaint c = new RightsEndpoints.Complaint();
        c.applyNo = "SR1";
        c.uid = user.uid;
        c.h5Content = "<p>已受理</p>";
        c.applyState = 3;
        Backend.get().store().list("srApplies").add(c);
        // Opened by apply number, the form fetches SR1, and in this state it hides the edit bar,
        // the editor toolbar and the submit button.
        ApplyGuardRightsActivity detail = open(new Intent().putExtra("BUNDLE_GUARD_RIGHTS_APPLY_NO", "SR1"));
        waitFor(() -> text(detail, R.id.actionbar_title).equals("维权申请详情"));
        assertEquals(View.GONE, detail.findViewById(R.id.rlyt_edit).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.llyt_editor).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.actionbar_action_container).getVisibility());
        assertEquals("<p>已受理</p>", html(detail));
    }

    @Test
    public void totalsAreShownToAllAndAnAdminUpdatesThem() throws Exception {
        Store.User user = loggedIn("13900001505");
        // The admin role is set both on the server's user and in the device's stored preferences.
        user.role = 2;
        AppSpUtil.setRole(2);
        SafeGuardRightsMainActivity main = Robolectric.buildActivity(SafeGuardRightsMainActivity.class).setup().get();
        // 1286 and 35600 are the totals the server starts with; waiting on the count means the
        // load has arrived.
        waitFor(() -> text(main, R.id.tv_sr_nums).equals("1286"));
        assertEquals("35600", text(main, R.id.tv_sr_fee));
        assertEquals(View.VISIBLE, main.findViewById(R.id.update_date_tv).getVisibility());

        click(main, R.id.update_date_tv);
        // The dialog is captured before the first confirm. That confirm fails validation and
        // leaves the dialog open for the values typed next.
        Dialog dialog = ShadowDialog.getLatestDialog();
        confirmDialog();
        assertEquals("请填写已受理维权", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_num)).setText("1300");
        ((EditText) dialog.findViewById(R.id.et_fee)).setText("36000");
        // a second tap on the same button counts only after the app's half-second click guard
        Thread.sleep(600);
        confirmDialog();
        // A successful update closes the dialog, and the screen then shows the new totals.
        assertFalse(dialog.isShowing());
        waitFor(() -> text(main, R.id.tv_sr_nums).equals("1300"));
        assertEquals("36000", text(main, R.id.tv_sr_fee));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyAnAdminSeesTheTotalsEdit() {
        loggedIn("13900001506");
        SafeGuardRightsMainActivity main = Robolectric.buildActivity(SafeGuardRightsMainActivity.class).setup().get();
        waitFor(() -> text(main, R.id.tv_sr_nums).length() > 0);
        // For a user who is not an admin, the link is INVISIBLE, keeping its space, rather than
        // GONE.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.update_date_tv).getVisibility());
    }
}
