/*
 * Robolectric tests for the start screen, the login screen's SMS, password and WeChat routes,
 * binding a phone after WeChat login, and resetting a password, all answered by the stub server
 * that setUp takes from Backend before each test. A test drives views by id, then checks the
 * latest toast, the next started activity, flags kept by AppSpUtil and records in the server's
 * store. requestCode links both sides: it asks the app for an SMS code and reads back the one the
 * store issued, so later steps can type it.
 */
package com.zenvotec.centralplainlion.ui.activity.login;

import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.nextStarted;
import static com.zenvotec.centralplainlion.Backend.type;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.LoginBean;
import com.zenvotec.centralplainlion.ui.activity.MainActivity;
import com.zenvotec.centralplainlion.ui.activity.identity.AuthenticationActivity;
import com.zenvotec.centralplainlion.ui.activity.webView.WebViewActivity;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.wxapi.WXEntryActivity;
import com.zenvotec.stubserver.StubServer;
import com.zenvotec.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start, policy, deep link, the three ways to log in, binding a phone and resetting a password. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    /**
     * Stub server whose store the tests seed with users and read back from.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.get();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * A fresh login screen built without an intent.
     */
    private LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Asks for an SMS code on the screen and returns the one the server made. */
    private String requestCode(Activity screen, String phone) {
        type(screen, R.id.phone_edit, phone);
        click(screen, R.id.code_tv);
        waitFor(() -> "获取验证码成功".equals(toast()));          // the app has the answer
        return server.store().smsCode(phone);
    }

    /**
     * On a first start the policy dialog shows, and its privacy link opens WebViewActivity on the
     * policy page. Agreeing stores policy 1 and starts login, while the start screen stays
     * unfinished.
     */
    @Test
    public void firstStartShowsPolicyAndAgreeingGoesOnToLogin() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_privacy_policies).performClick();
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("BUNDLE_URL").endsWith("statics/html/zyxs_secret.html"));

        dialog.findViewById(R.id.button_dialog_confirm).performClick();
        assertEquals(1, AppSpUtil.getPolicy());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(!start.isFinishing());
    }

    /**
     * Cancelling finishes the start screen and leaves the policy flag at 0.
     */
    @Test
    public void decliningThePolicyExits() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_cancel).performClick();
        assertTrue(start.isFinishing());
        assertEquals(0, AppSpUtil.getPolicy());
    }

    /**
     * With the policy already accepted, the link's type value and its Command value (7, not the id
     * value 5) are stored and handed to login as extras.
     */
    @Test
    public void deepLinkIsStoredAndPassedOn() {
        AppSpUtil.setPolicy(1);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zyxs://open?type=2&id=5&Command=7"));
        Robolectric.buildActivity(StartActivity.class, link).setup();
        assertEquals("2", AppSpUtil.getDeepLinkType());
        assertEquals("7", AppSpUtil.getDeepLinkId());
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("BUNDLE_DEEPLINK_ID"));
        assertTrue(next.getBooleanExtra("BUNDLE_DEEPLINK_DEEPLINK", false));
    }

    @Test
    public void smsCodeLoginChecksItsInputsThenLogsIn() {
        LoginActivity login = loginScreen();
        // Five digits are rejected with the phone-number toast.
        type(login, R.id.phone_edit, "12345");
        click(login, R.id.code_tv);
        assertEquals("请输入正确的手机号码", toast());

        String code = requestCode(login, "13800000001");
        click(login, R.id.login_btn);          // step 1 → code entry
        // Confirming with the code box empty gives 请输入验证码; the agreement is checked only after a
        // code is typed.
        click(login, R.id.login_btn);
        assertEquals("请输入验证码", toast());
        type(login, R.id.code_edit, code);
        click(login, R.id.login_btn);
        assertEquals("请同意服务协议和隐私政策", toast());
        click(login, R.id.radio_check);
        click(login, R.id.login_btn);

        // A successful login opens AuthenticationActivity and keeps the uid the store gave that
        // phone.
        assertEquals(AuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("登录成功", toast());
        assertTrue(AppSpUtil.getIsLogin());
        assertEquals(server.store().userByPhone("13800000001").uid, UserUtils.getUserLoginInfo().getUid());
    }

    @Test
    public void aPhoneTypedWithSpacesAroundItLogsInAsThatNumber() {
        LoginActivity login = loginScreen();
        // Spaces around the number are dropped: the login succeeds and the stored user name is the
        // bare number.
        requestCode(login, " 13800000006 ");
        click(login, R.id.login_btn);          // step 1 → code entry
        type(login, R.id.code_edit, server.store().smsCode("13800000006"));
        click(login, R.id.radio_check);
        click(login, R.id.login_btn);
        assertEquals("登录成功", toast());
        assertEquals("13800000006", AppSpUtil.getUserName());
    }

    @Test
    public void passwordLoginShowsTheServersMessageForAWrongPassword() {
        // addUser returns the created user, so its password can be set directly.
        server.store().addUser("13800000002").password = "secret1";
        LoginActivity login = loginScreen();
        click(login, R.id.sms_tv);             // to password login
        type(login, R.id.phone_edit, "13800000002");
        type(login, R.id.password_edit, "wrong1");
        click(login, R.id.radio_check);
        click(login, R.id.login_btn);
        // The wrong-password text comes from the server's answer, so it is waited for.
        waitFor(() -> "密码错误".equals(toast()));

        // The same screen is reused and only the password changes.
        type(login, R.id.password_edit, "secret1");
        click(login, R.id.login_btn);
        assertEquals(AuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void weChatLoginWithoutABoundPhoneLeadsToBindingOne() {
        LoginActivity login = loginScreen();
        click(login, R.id.wechat_login_iv);
        assertEquals("请同意服务协议和隐私政策", toast());
        click(login, R.id.radio_check);
        click(login, R.id.wechat_login_iv);
        // The agreement is checked first; with it ticked, the next gate is WeChat being installed,
        // which fails under Robolectric with 请安装微信.
        assertEquals("请安装微信", toast());

        // WeChat's part: its answer to the authorisation reaches the app's callback activity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code-login";
        resp.errCode = 0;
        // onResp is called directly on a built WXEntryActivity. With no account bound to this
        // code, the app moves on to WxLoginBindPhoneActivity and keeps the openid, which the
        // assertion shows as wx_ plus the code.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        Intent next = nextStarted();
        assertEquals(WxLoginBindPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wx_code-login", AppSpUtil.getWeChatOpenid());
    }

    @Test
    public void weChatLoginOfABoundAccountLogsIn() {
        Store.User user = server.store().addUser("13800000003");
        // Seeded with the openid that code-bound yields, so the callback finds this account and
        // logs it in.
        user.openId = "wx_code-bound";
        LoginActivity login = loginScreen();
        click(login, R.id.radio_check);
        click(login, R.id.wechat_login_iv);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code-bound";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        assertEquals(AuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(user.uid, UserUtils.getUserLoginInfo().getUid());
    }

    @Test
    public void bindingAPhoneAfterWeChatLoginReturnsTheUser() {
        // Preset as the WeChat callback leaves it; the bound user later carries this openid in the
        // store.
        AppSpUtil.setWeChatOpenid("wx_code-bind");
        WxLoginBindPhoneActivity bind = Robolectric.buildActivity(WxLoginBindPhoneActivity.class).setup().get();
        String code = requestCode(bind, "13800000004");
        // A three-digit code fails the six-digit check.
        type(bind, R.id.code_edit, "123");
        click(bind, R.id.confirm_btn);
        assertEquals("请输入6位数字验证码", toast());
        type(bind, R.id.code_edit, code);
        click(bind, R.id.confirm_btn);
        // Binding finishes the screen with RESULT_OK and a wxLogin extra set to true.
        waitFor(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertTrue(shadowOf(bind).getResultIntent().getBooleanExtra("wxLogin", false));
        assertEquals("wx_code-bind", server.store().userByPhone("13800000004").openId);
        assertTrue(AppSpUtil.getIsLogin());
    }

    @Test
    public void resetPasswordBySmsThenLogInWithIt() {
        server.store().addUser("13800000005");
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        // The reset screen has phone_edit and code_tv too, so requestCode serves it.
        String code = requestCode(forget, "13800000005");
        click(forget, R.id.confirm_btn);
        assertEquals("请输入验证码", toast());
        type(forget, R.id.msg_code_edit, code);
        click(forget, R.id.confirm_btn);
        assertEquals("请输入密码", toast());
        // Invalid inputs are caught in this order: empty code, empty password, fewer than six
        // characters, empty confirmation, mismatch.
        type(forget, R.id.pwd_edit, "abc");
        click(forget, R.id.confirm_btn);
        assertEquals("密码，至少6位数字或字母", toast());
        type(forget, R.id.pwd_edit, "abc123");
        click(forget, R.id.confirm_btn);
        assertEquals("请输入确认密码", toast());
        type(forget, R.id.confirm_pwd_edit, "abc124");
        click(forget, R.id.confirm_btn);
        assertEquals("密码和确认密码不一致", toast());
        type(forget, R.id.confirm_pwd_edit, "abc123");
        click(forget, R.id.confirm_btn);
        // Success finishes the screen, and waitFor covers the server round trip.
        waitFor(forget::isFinishing);
        assertEquals("重置密码成功", toast());

        // The new password then works for a password login.
        LoginActivity login = loginScreen();
        click(login, R.id.sms_tv);
        type(login, R.id.phone_edit, "13800000005");
        type(login, R.id.password_edit, "abc123");
        click(login, R.id.radio_check);
        click(login, R.id.login_btn);
        assertEquals(AuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aSecondStartWhenLoggedInGoesStraightToMain() {
        // Presets what a logged-in, certified user leaves behind (policy accepted, login info with
        // a uid, login and auth flags), so start goes straight to MainActivity.
        AppSpUtil.setPolicy(1);
        LoginBean bean = new LoginBean();
        bean.setUid(1);
        UserUtils.setUserLoginInfo(bean);
        AppSpUtil.setIsLogin(true);
        AppSpUtil.setIsAuth(1);
        Robolectric.buildActivity(StartActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
