/*
 * Drives the certification flow through Robolectric against the stub server reached via Backend. A
 * test logs a user in, taps a role on AuthenticationActivity, fills the ID card step and any later
 * licence, vehicle or company step, then reads back what the store kept. Each screen change goes
 * through open(), which checks the next started intent's target and builds that activity from the
 * same intent. Other tests seed a certification straight into the store with stored(), open 我的认证
 * from the Mine tab and read each row's state with states(). The checks are toast text, store
 * records and the user's roleId.
 */
package com.zenvotec.centralplainlion.ui.activity.identity;

import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.clickItem;
import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.nextStarted;
import static com.zenvotec.centralplainlion.Backend.popup;
import static com.zenvotec.centralplainlion.Backend.type;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.Backend;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.ui.activity.MainActivity;
import com.zenvotec.centralplainlion.ui.activity.login.LoginActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.MyAuthenticationActivity;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.stubserver.IdentityEndpoints;
import com.zenvotec.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

/** Certifying each kind of role, following the review, resubmitting a rejected step and switching role. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    /**
     * One number is typed on each ID card step here and checked back in the stored step 1.
     */
    private static final String ID_NO = "410105199001011234";

    @Before
    public void grantPhotoPermissions() {
        // the photo screens ask for these
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Gives only the latest toast, so an assertion made before a new toast appears sees the
     * previous text; answers that arrive later are awaited with waitFor for that reason.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Casts to TextView, so id must name a TextView or a subclass such as a Button or EditText, or
     * the test fails with a ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next started intent, asserts it targets screen, and builds that activity from the
     * very same intent so its extras reach it; setup() takes it through creation to a resumed,
     * visible state.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Taps the view that opens the gallery (a device), which offers one new photo; the user takes it and the upload ends. */
    private static void pickPhoto(Activity screen, int tapId) throws Exception {
        // An 8 by 8 PNG is enough to upload, and writing it to the cache dir gives the picker a
        // real file path.
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> offered = new ArrayList<>();
        offered.add(file.getAbsolutePath());
        // The count is taken before the tap because two uploads show the same success text, so
        // waiting on the text alone could pass on the earlier toast; a higher count means this
        // upload has answered.
        int toasts = ShadowToast.shownToastCount();
        click(screen, tapId);
        // The tap starts the photo picker, and its intent gets the offered path before the picker
        // is built from it, so the gallery lists that one file.
        Intent pick = nextStarted();
        pick.putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_GALLERY_PHOTOS, offered);
        BGAPhotoPickerActivity gallery = Robolectric.buildActivity(BGAPhotoPickerActivity.class, pick).setup().get();
        // Relies on the picker's layout: the root's first child holds a LinearLayout whose child 0
        // is the photo's checkbox and child 1 is the view that ends the pick and sets the result.
        LinearLayout list = (LinearLayout) ((ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        ((CheckBox) list.getChildAt(0)).setChecked(true);
        list.getChildAt(1).performClick();
        // The picker's result code and intent are handed to the screen's onActivityResult against
        // the original request, since the test built the picker by hand.
        shadowOf(screen).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
    }

    /** From the role chooser that follows login: the role's ID card step. */
    private static CertificationActivity chooseRole(int type) {
        // Built without an intent, as after login. The role rows are the children of ll_roles in
        // order, so type 1 taps index 0, which the first test shows opens the 卡嫂 step; types 2, 3
        // and 4 lead to certifications stored under 100005, 100004 and 100007 in the tests below.
        AuthenticationActivity choose = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        ((LinearLayout) choose.findViewById(R.id.ll_roles)).getChildAt(type - 1).performClick();
        return open(CertificationActivity.class);
    }

    /** Fills the ID card step (name, number, both photos, sex) and confirms it. */
    private static void fillIdentity(CertificationActivity id) throws Exception {
        // Leaves the screen with confirm pressed; callers then open() whatever the confirm
        // started, or, for a step already under review, wait for the refusal toast.
        type(id, R.id.name_edit, "张丽");
        type(id, R.id.card_no_edit, ID_NO);
        pickPhoto(id, R.id.zm_tv);
        pickPhoto(id, R.id.fm_tv);
        click(id, R.id.rd_woman);
        click(id, R.id.confirm_btn);
    }

    /**
     * Opens the level popup and taps a row of its rlv_menu list; the tests show position 4 gives
     * B2, 5 gives C1 and 6 gives C2.
     */
    private static void chooseLevel(DriversLicenseActivity licence, int position) {
        click(licence, R.id.level_layout);
        clickItem(popup().findViewById(R.id.rlv_menu), position);
    }

    /**
     * A successful submit returns to MainActivity and toasts 提交成功, and both are checked here.
     */
    private static void submitted() {
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("提交成功", toast());
    }

    /**
     * Scans the store's certifications list for this user and role and returns null when none
     * matches, so a caller's step() call then fails with a NullPointerException.
     */
    private static IdentityEndpoints.Certification certification(Store.User user, int roleId) {
        for (IdentityEndpoints.Certification c : Backend.get().store().<IdentityEndpoints.Certification>list("certifications")) {
            if (c.uid == user.uid && c.roleId == roleId) return c;
        }
        return null;
    }

    /** A certification as a back office left it: the role's steps in order, with these states. */
    private static void stored(Store.User user, int roleId, int... states) {
        // Each call adds a new certification without removing earlier ones and sets the user's
        // isAuth and roleId, so when a test stores two roles the later call decides the current
        // role.
        IdentityEndpoints.Certification c = new IdentityEndpoints.Certification();
        c.uid = user.uid;
        c.roleId = roleId;
        // Step ids per role: 100005 has steps 1 to 3, 100004 has 1 and 2, any other role only step
        // 1, so states must not outnumber them or the indexing throws. For example, stored(user,
        // 100005, 7, 2, 6) makes steps 1, 2 and 3 with states 7, 2 and 6.
        int[] nameIds = roleId == 100005 ? new int[]{1, 2, 3} : roleId == 100004 ? new int[]{1, 2} : new int[]{1};
        for (int i = 0; i < states.length; i++) {
            IdentityEndpoints.Step step = new IdentityEndpoints.Step();
            step.nameId = nameIds[i];
            step.state = states[i];
            c.steps.add(step);
        }
        Backend.get().store().list("certifications").add(c);
        user.isAuth = 1;
        user.roleId = roleId;
    }

    /** Mine tab, then "我的认证", once the user's info is loaded. */
    private static MyAuthenticationActivity myAuthentication(Store.User user) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_main_menu_tab4);
        // A late answer to an earlier test's request may store that user's info first.
        waitFor(() -> UserUtils.getUserInfo() != null && UserUtils.getUserInfo().getRoleId() == user.roleId);
        // 我的认证 is opened only once the info matches, and the screen is returned only after its
        // list adapter holds at least one step, so states() has rows to read.
        click(main, R.id.lay_wdrz);
        MyAuthenticationActivity auth = open(MyAuthenticationActivity.class);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) auth.findViewById(R.id.rlv_authentication)).getAdapter()).getData().size() > 0);
        return auth;
    }

    /** The state shown on each row of the certification's steps. */
    private static String states(MyAuthenticationActivity auth) {
        RecyclerView list = auth.findViewById(R.id.rlv_authentication);
        // Laying the list out at a fixed 1080 by 20000 px gives every row a view holder;
        // findViewHolderForAdapterPosition returns null for rows not laid out, which would fail in
        // the loop.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Builds name:state pairs joined by commas with no leading comma, e.g. 身份认证:通过,驾照认证:一次驳回
        // for two rows.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            out.append(i == 0 ? "" : ",").append(((TextView) row.findViewById(R.id.tv_name)).getText())
                    .append(":").append(((TextView) row.findViewById(R.id.tv_state)).getText());
        }
        return out.toString();
    }

    /**
     * Position indexes the role popup's rlv list; the switching test shows 0 as 卡嫂, 1 as 司机 and 2
     * as 车主.
     */
    private static void switchRole(MyAuthenticationActivity auth, int position) {
        click(auth, R.id.btn_change);
        clickItem(popup().findViewById(R.id.rlv), position);
    }

    /**
     * Confirm is pressed after each field is added, so each missing-field toast is seen in turn.
     * The submitted step 1 keeps the ID number and the woman option as sex 2, and the 我的认证 list
     * then shows the step as pending.
     */
    @Test
    public void certifyingAsKaSaoChecksEachFieldAndShowsTheStepPending() throws Exception {
        Store.User user = loggedIn("13600000001");
        CertificationActivity id = chooseRole(1);
        assertEquals("卡嫂认证", text(id, R.id.title_content_text));
        click(id, R.id.confirm_btn);
        assertEquals("请输入姓名", toast());
        type(id, R.id.name_edit, "张丽");
        click(id, R.id.confirm_btn);
        assertEquals("请输入身份证号码", toast());
        type(id, R.id.card_no_edit, ID_NO);
        click(id, R.id.confirm_btn);
        assertEquals("请上传身份证正面", toast());
        pickPhoto(id, R.id.zm_tv);
        assertEquals("图片上传成功", toast());
        click(id, R.id.confirm_btn);
        assertEquals("请上传身份证反面", toast());
        pickPhoto(id, R.id.fm_tv);
        click(id, R.id.confirm_btn);
        assertEquals("请选择性别", toast());
        click(id, R.id.rd_woman);
        click(id, R.id.confirm_btn);
        submitted();

        IdentityEndpoints.Step step = certification(user, 100003).step(1);
        assertEquals(ID_NO, step.fields.get("idCard"));
        assertEquals("2", step.fields.get("sex"));
        MyAuthenticationActivity auth = myAuthentication(user);
        // Waited for because the header text is filled in after the certification answer arrives.
        waitFor(() -> "您申请的 卡嫂 角色，审核情况如下：".equals(text(auth, R.id.tv_name)));
        assertEquals("身份认证:一次待审", states(auth));
        assertEquals("卡嫂", UserUtils.getUserInfo().getRoleName());   // the role the Mine tab shows
    }

    /**
     * Role 2 runs three screens: ID card, driver's licence and vehicle licence, all stored in one
     * certification under 100005.
     */
    @Test
    public void certifyingAsOwnerSendsTheIdNumberLicenceClassAndPlateEntered() throws Exception {
        Store.User user = loggedIn("13600000002");
        fillIdentity(chooseRole(2));
        DriversLicenseActivity licence = open(DriversLicenseActivity.class);
        chooseLevel(licence, 4);
        assertEquals("B2", text(licence, R.id.level_value_tv));
        pickPhoto(licence, R.id.zm_tv);
        pickPhoto(licence, R.id.fm_tv);
        click(licence, R.id.confirm_btn);

        DrivingLicenseActivity vehicle = open(DrivingLicenseActivity.class);
        // Tapping the first plate box shows the province grid; the first cell of its second row is
        // tapped and must then appear in that box.
        click(vehicle, R.id.et_car_license_inputbox1);
        LinearLayout grid = vehicle.findViewById(R.id.layout_lpn_array);
        TextView province = (TextView) ((ViewGroup) grid.getChildAt(1)).getChildAt(0);
        province.performClick();
        assertEquals(province.getText().toString(), text(vehicle, R.id.et_car_license_inputbox1));
        // Typed in lower case, while the assertion below expects the province followed by A12345
        // in the store.
        type(vehicle, R.id.edit_lpn_input2, "a12345");
        pickPhoto(vehicle, R.id.zm_tv);
        pickPhoto(vehicle, R.id.fm_tv);
        click(vehicle, R.id.confirm_btn);
        submitted();

        IdentityEndpoints.Certification c = certification(user, 100005);
        assertEquals(ID_NO, c.step(1).fields.get("idCard"));
        assertEquals("B2", c.step(2).fields.get("drivingLevel"));
        assertEquals(province.getText() + "A12345", c.step(3).fields.get("carNumber"));
        // Each submitted step is in state 1, the state the first test sees listed as 一次待审.
        for (IdentityEndpoints.Step step : c.steps) assertEquals(1, step.state);
        // the photos are kept with the type of what they show: driving licence 2, vehicle licence 3
        assertEquals("2", upload(c.step(2).fields.get("frontDriversLicensePic")).type);
        assertEquals("3", upload(c.step(3).fields.get("reverseDrivingPic")).type);
        // Submitting also set this user's current role in the store.
        assertEquals(100005, user.roleId);
    }

    private static Store.Upload upload(String id) {
        for (Store.Upload f : Backend.get().store().<Store.Upload>list("files")) if (String.valueOf(f.id).equals(id)) return f;
        return null;
    }

    /**
     * Each missing input is checked on the licence screen, then a later password login of the same
     * user is routed to main by the server's answer.
     */
    @Test
    public void certifyingAsDriverChecksTheLicenceAndTheNextLoginReachesMain() throws Exception {
        Store.User user = loggedIn("13600000003");
        // Set so that the password login at the end matches this user.
        user.password = "abc123";
        fillIdentity(chooseRole(3));
        DriversLicenseActivity licence = open(DriversLicenseActivity.class);
        // Here the licence step ends the chain, and its button already reads 提交认证申请.
        assertEquals("提交认证申请", text(licence, R.id.confirm_btn));
        click(licence, R.id.confirm_btn);
        assertEquals("请选择驾照等级", toast());
        chooseLevel(licence, 5);
        click(licence, R.id.confirm_btn);
        assertEquals("请上传驾驶证", toast());
        pickPhoto(licence, R.id.zm_tv);
        click(licence, R.id.confirm_btn);
        assertEquals("请上传驾驶证副本", toast());
        pickPhoto(licence, R.id.fm_tv);
        click(licence, R.id.confirm_btn);
        submitted();
        IdentityEndpoints.Certification c = certification(user, 100004);
        assertEquals("C1", c.step(2).fields.get("drivingLevel"));
        assertEquals(ID_NO, c.step(1).fields.get("idCard"));

        // the same user on a fresh install: the server's isAuth takes the login to the main screen
        AppSpUtil.setCommitedIdentityAuth(0);
        // With both local flags at 0, reaching MainActivity below cannot come from stored
        // preferences.
        AppSpUtil.setIsAuth(0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // sms_tv switches the screen to password login, and radio_check ticks the agreement that
        // login requires.
        click(login, R.id.sms_tv);
        type(login, R.id.phone_edit, "13600000003");
        type(login, R.id.password_edit, "abc123");
        click(login, R.id.radio_check);
        click(login, R.id.login_btn);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * The company's own fields are stored as step 4 of role 100007, after the shared ID card step
     * 1.
     */
    @Test
    public void certifyingACompanyChecksItsFieldsAndSendsThem() throws Exception {
        Store.User user = loggedIn("13600000004");
        fillIdentity(chooseRole(4));
        CompanyAuthenticationActivity company = open(CompanyAuthenticationActivity.class);
        assertEquals("货代/物流公司认证", text(company, R.id.title_content_text));
        click(company, R.id.confirm_btn);
        assertEquals("请输入企业名称", toast());
        type(company, R.id.name_edit, "郑州顺达物流有限公司");
        click(company, R.id.confirm_btn);
        assertEquals("请输入法人姓名", toast());
        type(company, R.id.card_no_edit, "王强");
        click(company, R.id.confirm_btn);
        assertEquals("请上传营业执照照片", toast());
        pickPhoto(company, R.id.zm_tv);
        click(company, R.id.confirm_btn);
        submitted();

        IdentityEndpoints.Certification c = certification(user, 100007);
        assertEquals("郑州顺达物流有限公司", c.step(4).fields.get("companyName"));
        assertEquals("王强", c.step(4).fields.get("corporateName"));
        assertEquals(ID_NO, c.step(1).fields.get("idCard"));
        assertEquals(1, c.step(4).state);
    }

    /**
     * Steps stored as 7, 2 and 6 are listed as passed, rejected once and rejected three times, and
     * tapping each row shows what it allows.
     */
    @Test
    public void aRejectedStepIsResubmittedAloneAndAThriceRejectedOneIsRefused() throws Exception {
        Store.User user = loggedIn("13600000005");
        stored(user, 100005, 7, 2, 6);
        MyAuthenticationActivity auth = myAuthentication(user);
        assertEquals("身份认证:通过,驾照认证:一次驳回,行驶证认证:三次驳回", states(auth));
        RecyclerView rows = auth.findViewById(R.id.rlv_authentication);
        // Row 2 (state 6) is refused outright and row 0 (state 7) only toasts 已通过; neither opens a
        // screen.
        clickItem(rows, 2);
        assertEquals("您已被三次驳回，无法再次认证！", toast());
        clickItem(rows, 0);
        assertEquals("已通过", toast());

        // Row 1, rejected once, opens just the licence step, which now carries the submit label
        // instead of leading on to the vehicle step.
        clickItem(rows, 1);
        DriversLicenseActivity licence = open(DriversLicenseActivity.class);
        assertEquals("提交认证申请", text(licence, R.id.confirm_btn));
        chooseLevel(licence, 6);
        pickPhoto(licence, R.id.zm_tv);
        pickPhoto(licence, R.id.fm_tv);
        click(licence, R.id.confirm_btn);
        submitted();
        IdentityEndpoints.Certification c = certification(user, 100005);
        assertEquals("C2", c.step(2).fields.get("drivingLevel"));

        ((SmartRefreshLayout) auth.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> states(auth).equals("身份认证:通过,驾照认证:二次待审,行驶证认证:三次驳回"));
    }

    /**
     * A step in state 1 toasts 待审核 when tapped, and going through the role chooser again gets the
     * server's refusal while the stored state stays 1.
     */
    @Test
    public void aStepUnderReviewCannotBeSubmittedAgain() throws Exception {
        Store.User user = loggedIn("13600000006");
        stored(user, 100003, 1);
        MyAuthenticationActivity auth = myAuthentication(user);
        clickItem(auth.findViewById(R.id.rlv_authentication), 0);
        assertEquals("待审核", toast());

        fillIdentity(chooseRole(1));
        // The refusal comes back from the server, so it is waited for rather than asserted at
        // once.
        waitFor(() -> "认证已提交，请勿重复提交".equals(toast()));
        assertEquals(1, certification(user, 100003).step(1).state);
    }

    /**
     * A user certified as 司机 and 卡嫂 can switch between those two, but a role with no certification
     * is refused and the current role stays put.
     */
    @Test
    public void switchingRoleNeedsAnotherCertifiedRole() {
        Store.User user = loggedIn("13600000007");
        // Role 100003 is stored last, so the user's current role is 卡嫂, which the header confirms.
        stored(user, 100004, 7, 1);
        stored(user, 100003, 7);
        MyAuthenticationActivity auth = myAuthentication(user);
        waitFor(() -> "您申请的 卡嫂 角色，审核情况如下：".equals(text(auth, R.id.tv_name)));

        // Checked without waiting: the same-role toast is there as soon as the tap returns.
        switchRole(auth, 0);                      // 卡嫂
        assertEquals("与当前角色一致，无需切换！", toast());
        switchRole(auth, 1);                      // 司机
        waitFor(() -> "切换成功！".equals(toast()));
        assertEquals("您申请的 司机 角色，审核情况如下：", text(auth, R.id.tv_name));
        // The successful switch changed roleId on the store's user.
        assertEquals(100004, user.roleId);
        switchRole(auth, 2);                      // 车主, never certified
        waitFor(() -> "角色未认证，请先前往认证！".equals(toast()));
        // Only the list's last row is compared, taken after the final comma.
        assertEquals("行驶证认证:未认证", states(auth).substring(states(auth).lastIndexOf(',') + 1));
        // The refused switch leaves the current role at 100004.
        assertEquals(100004, user.roleId);
    }
}
