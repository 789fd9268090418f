/*
 * Drives the vehicle screens against the stub store. It covers binding a device by a handwritten
 * or scanned code, then the list that sets the default, edits the plate, changes voice settings
 * and offers activation. It ends with the vehicle info form, whose result shows on the Mine tab.
 * Devices are seeded and read straight in the store's vehicles list, so assertions on a Vehicle
 * object see what the app's requests changed. Screens started for a result are built from the
 * intent nextStarted returns, and their result is handed back through receiveResult, because
 * Robolectric does not carry it between activities.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import static com.zenvotec.centralplainlion.Backend.dataCount;
import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.clickItem;
import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.nextStarted;
import static com.zenvotec.centralplainlion.Backend.opened;
import static com.zenvotec.centralplainlion.Backend.popup;
import static com.zenvotec.centralplainlion.Backend.type;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.ui.activity.MainActivity;
import com.zenvotec.centralplainlion.ui.dialog.VehicleActiveDialog;
import com.zenvotec.stubserver.ActivationEndpoints;
import com.zenvotec.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Mine's vehicles: binding a device by hand or by scan, the list, default, edit and voice settings. */
@RunWith(RobolectricTestRunner.class)
public class VehicleTest {
    /**
     * Twenty digits, the length the handwriting screen requires for the iccid part of a device
     * code.
     */
    private static final String ICCID = "89860400000000000001";

    @Before
    public void grant() {
        // Camera permission is granted before every test, so the scan screen opens without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<ActivationEndpoints.Vehicle> vehicles() {
        // This is the store's live list: items added here are served to the app, and changes the
        // app makes show up on these same objects.
        return Backend.get().store().list("vehicles");
    }

    /** A driver on the Mine tab, its info kept on the device as the tab does. */
    private static MainActivity mineTab(Store.User user) {
        // The role id is set before the activity starts. Waiting for the role label, including its
        // leading space, makes sure the user info has loaded before the test clicks on.
        user.roleId = 100005;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_main_menu_tab4);
        waitFor(() -> text(main.getWindow().getDecorView(), R.id.tv_role).equals(" 车主"));
        return main;
    }

    /** Picks the province (first row's first is 京, second row's first is 豫) and types the rest of the plate. */
    private static void plate(Activity screen, int row, String rest) {
        // Opening the plate picker shows rows of province keys, and the first key of the chosen
        // row is clicked. The rest is typed, and the screens upper-case it: a54321 is stored as
        // 豫A54321.
        click(screen, R.id.lly_lpn);
        ((LinearLayout) ((LinearLayout) screen.findViewById(R.id.layout_lpn_array)).getChildAt(row)).getChildAt(0).performClick();
        type(screen, R.id.et_lpn, rest);
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only finds rows that are laid out, so positions must be
        // on screen; the row is clicked before its view is returned.
        clickItem(list, position);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void deviceBoundByHandFromMineIsListedAwaitingPayment() {
        Store.User user = loggedIn("13900001205");
        MainActivity main = mineTab(user);
        click(main, R.id.lay_wbddcl);
        BindVehicleActivity bind = opened(BindVehicleActivity.class);

        click(bind, R.id.tv_paint);
        Intent write = nextStarted();
        DnoHandWritingActivity hand = Robolectric.buildActivity(DnoHandWritingActivity.class, write).setup().get();
        // The iccid after the comma has 14 digits, so the screen refuses it. The same code with
        // the 20-digit iccid and a space after the comma is then accepted.
        type(hand, R.id.Edit_dno, "1440000000001,89860400000000");
        click(hand, R.id.conmit);
        assertEquals("请确保设备码中iccid码为20位！", ShadowToast.getTextOfLatestToast());
        type(hand, R.id.Edit_dno, "1440000000001, " + ICCID);
        click(hand, R.id.conmit);
        // The written code reaches the bind screen only through this activity result, and only its
        // 13-digit sim part is shown as the device id.
        shadowOf(bind).receiveResult(write, Activity.RESULT_OK, shadowOf(hand).getResultIntent());
        assertEquals("1440000000001", text(bind.getWindow().getDecorView(), R.id.tv_deviceId));

        plate(bind, 1, "a54321");
        click(bind, R.id.confirm_sbnum_btn);
        VehicleListActivity list = opened(VehicleListActivity.class);
        assertEquals("添加车辆成功", ShadowToast.getTextOfLatestToast());
        ActivationEndpoints.Vehicle device = vehicles().stream().filter(v -> v.uid == user.uid).findFirst().get();
        // The first device a user binds becomes the default.
        assertEquals("豫A54321", device.lpn);
        assertEquals(1, device.isDefault);

        RecyclerView rows = list.findViewById(R.id.rlv_myattention);
        waitFor(() -> dataCount(rows) == 1);
        View first = row(rows, 0);
        // The list puts a dot after the province and its letter. An unpaid device offers
        // activation at 198元 for 12 months, and pressing activate leaves it inactive because
        // nothing was paid.
        assertEquals("豫A·54321", text(first, R.id.text_lpn));
        assertEquals("198元 畅用12个月", text(first, R.id.tv_money_des));
        first.findViewById(R.id.btn_active).performClick();
        waitFor(() -> "设备激活需支付198元，尚未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(device.active);
    }

    /** A device the store holds for the user (as binding and activation leave it). */
    private static ActivationEndpoints.Vehicle owned(Store.User user, long sim, String lpn, int isDefault, boolean active) {
        ActivationEndpoints.Vehicle v = new ActivationEndpoints.Vehicle();
        v.deviceId = Backend.get().store().nextId();
        v.uid = user.uid;
        v.sim = sim;
        // 898604, then the 13-digit sim, then 0 gives 20 digits; for example, sim 1440000000081
        // gives 89860414400000000810.
        v.iccid = "898604" + sim + "0";
        v.lpn = lpn;
        v.isDefault = isDefault;
        v.active = active;
        // Every voice switch starts at 0 and the volume at 3, so the test can see each change the
        // settings screen sends.
        for (String key : new String[]{"cutoff", "notice", "guideR", "road", "style"}) v.conf.put(key, 0);
        v.conf.put("volume", 3);
        vehicles().add(v);
        return v;
    }

    @Test
    public void listSetsTheDefaultEditsThePlateAndKeepsTheVoiceSettings() {
        Store.User user = loggedIn("13900001208");
        ActivationEndpoints.Vehicle a = owned(user, 1440000000081L, "豫A11111", 1, true);
        ActivationEndpoints.Vehicle b = owned(user, 1440000000082L, "豫B22222", 0, true);
        VehicleListActivity list = Robolectric.buildActivity(VehicleListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rlv_myattention);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        // a is the only default, so clearing it is refused. Setting b instead moves the flag,
        // leaving exactly one default.
        row(rows, 0).findViewById(R.id.text_default_vehicle).performClick();
        assertEquals("必须设置一个默认车辆, 无法取消!", ShadowToast.getTextOfLatestToast());
        row(rows, 1).findViewById(R.id.text_default_vehicle).performClick();
        waitFor(() -> "设置默认车辆成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, a.isDefault);
        assertEquals(1, b.isDefault);

        // Row 0 is still a after the default moves, and the edit screen splits its plate into the
        // province and the rest.
        row(rows, 0).findViewById(R.id.text_edit_vehicle).performClick();
        EditVehicleActivity edit = opened(EditVehicleActivity.class);
        assertEquals("豫", text(edit.getWindow().getDecorView(), R.id.tv_province));
        assertEquals("A11111", text(edit.getWindow().getDecorView(), R.id.et_lpn));
        // Each refused plate tests one rule: it is too short, it does not start with a letter, or
        // it holds a character other than digits and letters.
        String[][] refused = {{"B2", "车牌号输入不正确"}, {"1B2222", "车牌的第一位必须是英文字母"}, {"B222-2", "车牌号码只能是数字和字母的组合"}};
        for (String[] plate : refused) {
            type(edit, R.id.et_lpn, plate[0]);
            click(edit, R.id.confirm_btn);
            assertEquals(plate[1], ShadowToast.getTextOfLatestToast());
        }
        // B22222 is b's plate, so the server refuses it. The lower-case c33333 is then saved
        // upper-cased, and the screen finishes.
        type(edit, R.id.et_lpn, "B22222");
        click(edit, R.id.confirm_btn);
        waitFor(() -> "该车牌已绑定其他设备！".equals(ShadowToast.getTextOfLatestToast()));
        type(edit, R.id.et_lpn, "c33333");
        click(edit, R.id.confirm_btn);
        waitFor(edit::isFinishing);
        assertEquals("豫C33333", a.lpn);

        // The volume is changed in the store before the screen opens, so the low button turning
        // white shows that the screen loaded the stored value 2.
        a.conf.put("volume", 2);
        row(rows, 0).findViewById(R.id.text_configure_vehicle).performClick();
        VoiceNoticeSettingActivity voice = opened(VoiceNoticeSettingActivity.class);
        TextView low = voice.findViewById(R.id.btn_low_voice);
        waitFor(() -> low.getCurrentTextColor() == voice.getResources().getColor(R.color.white));
        click(voice, R.id.btn_high_voice);
        waitFor(() -> a.conf.get("volume") == 4);
        // Switching notice must not reset the volume just saved, hence the final check that it is
        // still 4.
        click(voice, R.id.switchview_notice);
        waitFor(() -> a.conf.get("notice") == 1);
        assertEquals(4, (int) a.conf.get("volume"));
    }

    @Test
    public void scannedDeviceJoinsTheListWhichOffersItsActivation() {
        Store.User other = Backend.get().store().addUser("13900001209");
        // Another user already owns an inactive device with sim 1440000000091 and plate 豫D44444,
        // which the later scans collide with.
        owned(other, 1440000000091L, "豫D44444", 1, false);
        Store.User user = loggedIn("13900001210");
        VehicleListActivity list = Robolectric.buildActivity(VehicleListActivity.class).setup().get();
        click(list, R.id.btn_add_vehicle);
        Intent add = nextStarted();
        // Add on the list starts the bind screen with isBind set, and the test builds that screen
        // from the same intent.
        assertTrue(add.getBooleanExtra("isBind", false));
        BindVehicleActivity bind = Robolectric.buildActivity(BindVehicleActivity.class, add).setup().get();

        click(bind, R.id.iv_scan);
        // The sim part contains a letter, so it is refused as not 13 digits even though it has 13
        // characters.
        opened(CaptureActivity.class).onScanQRCodeSuccess("14400000000A1,89860414400000000910");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请确保设备码中sim码为13位！", ShadowToast.getTextOfLatestToast());
        // The other user's sim passes the scan but is refused on confirm as already registered.
        scan(bind, "1440000000091,89860414400000000910");
        plate(bind, 1, "E55555");
        click(bind, R.id.confirm_sbnum_btn);
        waitFor(() -> "该设备已被注册！".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh sim with the other user's plate is refused for the plate; changing only the
        // plate then succeeds.
        scan(bind, "1440000000092,89860414400000000920");
        plate(bind, 1, "D44444");
        click(bind, R.id.confirm_sbnum_btn);
        waitFor(() -> "该车牌已绑定其他设备！".equals(ShadowToast.getTextOfLatestToast()));
        plate(bind, 1, "E55555");
        click(bind, R.id.confirm_sbnum_btn);
        waitFor(() -> "添加车辆成功".equals(ShadowToast.getTextOfLatestToast()));
        // Handing the bind result back to the list is what makes it offer the activation dialog
        // for the new device.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, shadowOf(bind).getResultIntent());

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VehicleActiveDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("198元", ((TextView) offer.findViewById(R.id.tv_new_price)).getText().toString());
        assertEquals("畅用12个月", ((TextView) offer.findViewById(R.id.tv_useful_date)).getText().toString());
        offer.findViewById(R.id.btn_active).performClick();
        waitFor(() -> "设备激活需支付198元，尚未支付".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView rows = list.findViewById(R.id.rlv_myattention);
        // The newly bound device is the list's first row.
        assertEquals("豫E·55555", text(row(rows, 0), R.id.text_lpn));
    }

    /** The scanner screen: the camera (a device) decodes the code and the screen reports it. */
    private static void scan(BindVehicleActivity bind, String code) {
        click(bind, R.id.iv_scan);
        CaptureActivity capture = opened(CaptureActivity.class);
        capture.onScanQRCodeSuccess(code);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The bind screen shows the first 13 characters, the sim part, as the device id.
        assertEquals(code.substring(0, 13), text(bind.getWindow().getDecorView(), R.id.tv_deviceId));
    }

    @Test
    public void vehicleInfoIsCheckedThenSavedAndShownOnMine() {
        Store.User user = loggedIn("13900001211");
        MainActivity main = mineTab(user);
        click(main, R.id.lay_wbddcl);
        BindVehicleActivity bind = opened(BindVehicleActivity.class);
        // The form checks one field at a time, so each click reports the first missing or bad
        // field: the plate, then the max load, which must be a number, then the brand.
        click(bind, R.id.confirm_btn);
        assertEquals("未设置车辆车牌，请先认证车主或者司机", ShadowToast.getTextOfLatestToast());
        plate(bind, 1, "A54321");
        type(bind, R.id.et_max_load, "");
        click(bind, R.id.confirm_btn);
        assertEquals("最大载重只能是数字", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_max_load, "30");
        click(bind, R.id.confirm_btn);
        assertEquals("最选择车辆品牌", ShadowToast.getTextOfLatestToast());

        // Each pair names the picker to open and the menu row to pick. Model row 1 and length row
        // 7 are what the Mine tab then shows as 高栏 and 9.6.
        int[][] choices = {{R.id.tv_sel_brand, 36}, {R.id.tv_sel_model, 1}, {R.id.tv_sel_length, 7}, {R.id.tv_axisNum, 2}};
        for (int[] choice : choices) {
            click(bind, choice[0]);
            clickItem(popup().findViewById(R.id.rlv_menu), choice[1]);
        }
        click(bind, R.id.confirm_btn);
        waitFor(bind::isFinishing);
        assertEquals("设置车辆信息成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> text(main.getWindow().getDecorView(), R.id.tv_car_info).equals("豫A54321|高栏|9.6"));
    }
}
