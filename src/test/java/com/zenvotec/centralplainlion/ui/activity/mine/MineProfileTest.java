/*
 * Tests the profile and settings screens of the Mine tab and provides the helpers that the other
 * Mine tests import. mineTab builds the main screen and switches to the Mine tab, open follows a
 * tap to the activity it starts, text reads a TextView and toast checks the latest toast. Each
 * test logs a user into the stub store, drives the screens by tapping and typing, and checks the
 * store's user and profile fields as well as the screen. Where another app would answer (the
 * album, the crop screen), the test reads the started intent and replies with receiveResult.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.nextStarted;
import static com.zenvotec.centralplainlion.Backend.type;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.ui.activity.MainActivity;
import com.zenvotec.centralplainlion.ui.activity.SettingActivity;
import com.zenvotec.centralplainlion.ui.activity.identity.AuthenticationActivity;
import com.zenvotec.centralplainlion.ui.activity.login.LoginActivity;
import com.zenvotec.stubserver.MineEndpoints;
import com.zenvotec.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

/** Mine tab: the profile (nickname, gender, phone, avatar, spread code) and the settings (password, notifications). */
@RunWith(RobolectricTestRunner.class)
public class MineProfileTest {

    /** The main screen on the Mine tab, once it shows the user's info. */
    static MainActivity mineTab(Store.User user) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_main_menu_tab4);
        // The name view matches the user's nickname only once the tab has loaded this user's info,
        // so callers start from a screen that already shows it.
        waitFor(() -> text(main, R.id.text_name).equals(user.nickname));
        return main;
    }

    /** Taps a row of the screen and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, int row) {
        click(from, row);
        // The activity is built with the started intent itself, so the new screen gets whatever
        // extras the tap put in. The cast to T is unchecked, so a wrong T only fails with a
        // ClassCastException at the caller's assignment.
        Intent next = nextStarted();
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        } catch (ClassNotFoundException e) {
            // A component class that cannot be loaded fails the test as an assertion error.
            throw new AssertionError(e);
        }
    }

    static String text(Activity screen, int id) {
        // Looks the id up from the window's decor view, so every view in the window can be found.
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        // Throws a ClassCastException if the view is not a TextView, and a NullPointerException if
        // root has no view with that id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void toast(String text) {
        try {
            // If waitFor gives up with an AssertionError, assertEquals is used instead, so the
            // failure message shows both the expected toast and the actual latest one.
            waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void profileChangesNicknameGenderAndPhoneAndCopiesTheSpreadCode() {
        Store.User user = loggedIn("13500000001");
        PersonalInfoActivity info = open(mineTab(user), R.id.iv_head);
        // The spread code shown equals the user's phone number, and tapping its row must put that
        // same text on the clipboard.
        assertEquals("13500000001", text(info, R.id.tv_spread_code));
        click(info, R.id.ll_spread_code);
        ClipboardManager clip = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13500000001", clip.getPrimaryClip().getItemAt(0).getText().toString());

        click(info, R.id.ly_woman);
        // The gender change is checked in the stub profile rather than on screen.
        waitFor(() -> MineEndpoints.profile(Backend.get().store(), user.uid).sex == 2);

        SetNicknameActivity name = open(info, R.id.ly_nickname);
        // An empty nickname is refused first. After a valid one the screen finishes, and both the
        // store's user and the info screen's text must change.
        click(name, R.id.button_right);
        toast("请输入昵称");
        type(name, R.id.name_edt, "老李");
        click(name, R.id.button_right);
        waitFor(name::isFinishing);
        assertEquals("老李", user.nickname);
        assertEquals("老李", text(info, R.id.txt_nickname));

        ChangePhoneActivity phone = open(info, R.id.ly_phone);
        type(phone, R.id.phone_edt, "13500000011");
        click(phone, R.id.code_btn);
        waitFor(() -> Backend.get().store().smsCode("13500000011") != null);
        // The code sent for the new number is read back from the store once it exists and typed
        // in. Confirming then finishes the screen and updates the user's phone.
        type(phone, R.id.code_edt, Backend.get().store().smsCode("13500000011"));
        click(phone, R.id.confirm_btn);
        waitFor(phone::isFinishing);
        assertEquals("13500000011", user.phone);
        assertEquals("13500000011", text(info, R.id.txt_phone));
    }

    @Test
    public void aPhoneOfAnotherUserOrAWrongCodeIsRefused() {
        Store.User user = loggedIn("13500000002");
        Backend.get().store().addUser("13500000012");
        // Built directly. The first number already belongs to another user and is refused; a free
        // number with the same code is then refused for the wrong code.
        ChangePhoneActivity phone = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        type(phone, R.id.phone_edt, "13500000012");
        type(phone, R.id.code_edt, "000000");
        click(phone, R.id.confirm_btn);
        toast("该手机号已注册");
        type(phone, R.id.phone_edt, "13500000022");
        click(phone, R.id.confirm_btn);
        toast("验证码错误");
        // Neither refused attempt may change the user's phone.
        assertEquals("13500000002", user.phone);
    }

    @Test
    public void settingsChangeThePasswordCheckingEachFieldThenItLogsIn() throws Exception {
        Store.User user = loggedIn("13500000003");
        user.password = "old123";
        SettingActivity setting = open(mineTab(user), R.id.li_setting);
        ModifyPasswordActivity pwd = open(setting, R.id.modifiy_pwd_layout);
        // Each row holds the old, new and confirm fields plus the expected toast. Each row fills
        // one more field, so the checks fire in turn; the last row has matching new fields but a
        // wrong old password.
        String[][] steps = {{"", "", "", "请输入旧密码"}, {"old124", "", "", "请输入新密码"}, {"old124", "new123", "", "请输确认密码"},
                {"old124", "new123", "new124", "新密码和确认密码要填写一致，请重新填写"}, {"old124", "new123", "new123", "旧密码错误"}};
        for (String[] step : steps) {
            type(pwd, R.id.old_pwd_edt, step[0]);
            type(pwd, R.id.new_pwd_edt, step[1]);
            type(pwd, R.id.confirm_edt, step[2]);
            Thread.sleep(600);                              // the button ignores taps within half a second
            click(pwd, R.id.confirm_btn);
            toast(step[3]);
        }
        // Only the old password is corrected; the new and confirm fields still hold new123 from
        // the last step.
        type(pwd, R.id.old_pwd_edt, "old123");
        Thread.sleep(600);
        click(pwd, R.id.confirm_btn);
        waitFor(pwd::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());

        // Logging in by password with new123 must go through and start the authentication screen,
        // which shows that the server stored the new password.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.sms_tv);                          // to password login
        type(login, R.id.phone_edit, "13500000003");
        type(login, R.id.password_edit, "new123");
        click(login, R.id.radio_check);
        click(login, R.id.login_btn);
        assertEquals(AuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void notificationSwitchesLoadAndSave() {
        Store.User user = loggedIn("13500000004");
        SettingActivity setting = open(mineTab(user), R.id.li_setting);
        Switch help = setting.findViewById(R.id.switch_help);
        // The switches are filled in after the screen opens: help must come on, and no-disturb
        // must stay off.
        waitFor(help::isChecked);
        assertFalse(((Switch) setting.findViewById(R.id.switch_no_disturb)).isChecked());

        // The switch is marked pressed before the click, as a user's tap would leave it.
        help.setPressed(true);
        help.performClick();
        toast("设置成功！");
        // A fresh settings screen loads the saved state: help is now off, while new-fans is on.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitFor(() -> ((Switch) again.findViewById(R.id.switch_new_fans)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.switch_help)).isChecked());
    }

    /**
     * Depth-first search for the first TextView whose text equals text; returns null if none
     * matches. The chooser dialog's option is found this way, by its text.
     */
    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theAvatarIsAPhotoPickedFromTheAlbumAndCropped() throws Exception {
        Store.User user = loggedIn("13500000005");
        PersonalInfoActivity info = open(mineTab(user), R.id.iv_head);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info, R.id.ly_head);
        // The chooser is the latest dialog, and its album option is found by its text and tapped.
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选取").performClick();
        // the gallery and the crop screen (other apps on the device): a photo is picked, then cropped
        Intent album = nextStarted();
        assertEquals("android.intent.action.GET_CONTENT", album.getAction());
        // The album answers with a content uri; the screen must then start a crop intent.
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // A 256x256 PNG is registered under the crop intent's output uri, so the screen gets real
        // image bytes when it reads the cropped result.
        shadowOf(info.getContentResolver()).registerInputStream((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new ByteArrayInputStream(png.toByteArray()));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        // The upload finishes asynchronously. The newest stored upload's url must then equal the
        // user's new head picture.
        waitFor(() -> user.headPic != null);
        List<Store.Upload> files = Backend.get().store().list("files");
        assertEquals(files.get(files.size() - 1).url, user.headPic);
        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
    }
}
