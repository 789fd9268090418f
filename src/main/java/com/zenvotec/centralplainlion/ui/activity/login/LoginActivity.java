/*
 * Runs a login screen with three ways in: a verification-code login done in two steps (phone
 * number, then code), a phone-and-password login, and a WeChat authorization whose result arrives
 * as a local broadcast. The integer mOperType is the screen state. Click handlers change it and
 * then call initLoginView, which redraws the field layouts from it, so each state change needs
 * that call to show on screen. Phone logins go through loginProtocol and WeChat logins through
 * wxLogin; a WeChat account with no phone is sent to a bind-phone screen, whose result comes back
 * in onActivityResult. Each of the three success paths stores the session through UserUtils and
 * AppSpUtil, sets a push alias made from the user id, routes to MainActivity or
 * AuthenticationActivity with any deep-link extras, and posts a RefreshUserInfoEvent.
 */
package com.zenvotec.centralplainlion.ui.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.WxLoginBean;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.LoginBean;
import com.zenvotec.centralplainlion.bean.event.RefreshUserInfoEvent;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.ApiService;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.MainActivity;
import com.zenvotec.centralplainlion.ui.activity.identity.AuthenticationActivity;
import com.zenvotec.centralplainlion.ui.activity.webView.WebViewActivity;
import com.zenvotec.centralplainlion.ui.popupwindow.MessagePop;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.GpsUtils;
import com.zenvotec.centralplainlion.util.LogUtil;
import com.zenvotec.centralplainlion.util.MatcherUtils;
import com.zenvotec.centralplainlion.util.NotificationsCheckUtil;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.widget.push.JpushConfig;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {
    /**
     * Request code used to start WxLoginBindPhoneActivity; onActivityResult reacts only to results
     * carrying this same code, so both places must keep the same value.
     */
    private static final int REQUEST_WXLOGIN  = 1001;
    @BindView(R.id.wechat_login_iv)
    ImageView mWechatLoginIv;
    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.code_tv)
    TextView mCodeTv;
    @BindView(R.id.phone_layout)
    RelativeLayout mPhoneLayout;
    @BindView(R.id.phone_line_tv)
    TextView mPhoneLineTv;
    @BindView(R.id.password_edit)
    EditText mPasswordEdit;
    @BindView(R.id.forget_tv)
    TextView mForgetTv;
    @BindView(R.id.pwd_clear_iv)
    ImageView mPwdClearIv;
    @BindView(R.id.pwd_layout)
    RelativeLayout mPwdLayout;
    @BindView(R.id.password_line_tv)
    TextView mPasswordLineTv;
    @BindView(R.id.code_edit)
    EditText mCodeEdit;
    @BindView(R.id.code_iv)
    ImageView mCodeIv;
    @BindView(R.id.code_layout)
    RelativeLayout mCodeLayout;
    @BindView(R.id.code_line_tv)
    TextView mCodeLineTv;
    @BindView(R.id.login_btn)
    Button mLoginBtn;
    @BindView(R.id.sms_tv)
    TextView mSmsTv;
    @BindView(R.id.wechat_login_layout)
    LinearLayout mWechatLoginLayout;
    @BindView(R.id.content_tv)
    TextView mContentTv;
    @BindView(R.id.radio_check)
    CheckBox mRadioCheck;
    @BindView(R.id.phone_clear_iv)
    ImageView mPhoneClearIv;
    @BindView(R.id.forget_layout)
    RelativeLayout mForgetLayout;

    /**
     * Screen state read by initLoginView and the login button. 1 shows only the phone field with a
     * "Next" button, 2 shows only the code field, 3 shows phone and password, 4 is a bind-phone
     * layout and 5 a password-only layout. Only 1, 2 and 3 are reached from the click handler.
     */
    private int mOperType;
    /**
     * Countdown that keeps the send-code control disabled for sixty seconds after a code request;
     * it is cancelled in onDestroy.
     */
    private TimeCount mTimeCount;

    private boolean timeFlag = true;
    /**
     * Tracks which login style the sms_tv toggle currently shows, so the next tap can switch to
     * the other one; true means the code flow (state 1), false the password flow (state 3).
     */
    private boolean mCodeLogin;
    /**
     * Receiver created by wxLoginAuth that waits for the WeChat success broadcast and then starts
     * the server login.
     */
    private BroadcastReceiver mBroadcastReceiver;
    private IWXAPI mWXApi;
    /**
     * Deep-link type and id taken from the launching intent. They are passed on to MainActivity
     * after any successful login, but only when mDeeplink is true.
     */
    private String mType;
    private String mId;
    private boolean mDeeplink = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Prefills the phone number saved by the last successful login. The saved value is the
        // trimmed text from the field.
        String phone = AppSpUtil.getUserName();
        if (!TextUtils.isEmpty(phone)) {
            mPhoneEdit.setText(phone);
        }

        // The three deep-link extras are read under the same keys that every success path later
        // writes into the Bundle for MainActivity.
        Intent intent = getIntent();
        if (intent != null) {
            mType = intent.getStringExtra("BUNDLE_DEEPLINK_TYPE");
            mId = intent.getStringExtra("BUNDLE_DEEPLINK_ID");
            mDeeplink = intent.getBooleanExtra("BUNDLE_DEEPLINK_DEEPLINK", false);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initUI() {
        // The screen always opens in the code flow at its first step, showing only the phone
        // field, whatever happened on an earlier visit.
        mOperType = 1;
        mCodeLogin = true;
        initLoginView();

        // The notification prompt runs only when the stored value does not contain the current
        // GpsUtils.getDate() text. The new value is stored before the check, so the prompt shows
        // at most once per distinct date value, even if the user taps "No".
        if (!AppSpUtil.getCurDate().contains(GpsUtils.getDate())) {
            AppSpUtil.setCurDate(GpsUtils.getDate());

            // The dialog is not cancelable, so the user has to pick "No", which does nothing, or
            // "Yes", which opens the system notification settings.
            if (!NotificationsCheckUtil.areNotificationsEnabled(this)){
                new MessagePop(this).setTitle("您没有打开通知权限，是否去打开？")
                        .setCancelable(false)
                        .setCancel("否", new MessagePop.onCancelClickListener() {
                            @Override
                            public void onCancelClick() {}
                        }).setConfirm("是", new MessagePop.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        NotificationsCheckUtil.goToSetting(LoginActivity.this);

                    }
                })
                        .show();
            }
        }
    }

    /**
     * One handler serves every clickable view bound by ButterKnife; each case returns early on a
     * failed check, so no request starts and no loading view is shown.
     */
    @OnClick({R.id.phone_clear_iv,R.id.pwd_clear_iv,R.id.wechat_login_iv, R.id.code_tv, R.id.forget_tv, R.id.sms_tv, R.id.login_btn,
            R.id.tv_service_protocol, R.id.tv_privacy_policies})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wechat_login_iv://微信登录
                // Agreement to the service terms is required before WeChat authorization and
                // before either final login request, but not for the "Next" step or for requesting
                // a code.
                if (!mRadioCheck.isChecked()){
                    ToastUtil.showToast("请同意服务协议和隐私政策");
                    return;
                }
                wxLoginAuth();
                showLoading("微信登录中");
                break;
            case R.id.code_tv://获取验证码
                // The countdown starts only after the phone number passes MatcherUtils.isPhoneNum,
                // so an invalid number neither locks the button nor sends a request.
                if (!MatcherUtils.isPhoneNum(mPhoneEdit.getText().toString().trim())) {
                    ToastUtil.showToast("请输入正确的手机号码");
                    return;
                }
                // The countdown starts before the request and is not undone when the request
                // fails, so the control stays locked for the full sixty seconds either way.
                mTimeCount = null;
                mTimeCount = new TimeCount(60 * 1000, 1000);
                mTimeCount.start();

                // Sends the same trimmed text that the check above validated.
                sendSMSCheckCodeProtocol(mPhoneEdit.getText().toString().trim(), (byte) 2);
                showLoading();
                break;
            case R.id.forget_tv://忘记密码
                startActivity(ForgetPwdActivity.class);
                break;
            case  R.id.phone_clear_iv:
                mPhoneEdit.setText("");
                break;
            case R.id.pwd_clear_iv:
                mPasswordEdit.setText("");
                break;
            // Toggles between state 3 (password) and state 1 (phone step of the code flow). The
            // flag and the state are changed together so the next tap goes the other way.
            case R.id.sms_tv://切换登录方式
                if (mCodeLogin) {
                    mOperType = 3;
                    mCodeLogin = false;
                    initLoginView();
                } else {
                    mOperType = 1;
                    mCodeLogin = true;
                    initLoginView();
                }
                break;
            case R.id.login_btn:
                // The phone is checked on every press, even in state 2 where its field is hidden,
                // because the code login still sends the text kept in mPhoneEdit.
                if (!MatcherUtils.isPhoneNum(mPhoneEdit.getText().toString().trim())) {
                    ToastUtil.showToast("请输入正确的手机号码");
                    return;
                }

                // State 1 sends nothing; it only moves to state 2 so that the code field appears.
                // The phone typed in state 1 stays in mPhoneEdit and is read when the code login
                // is sent.
                if (mOperType == 1) {//下一步
                    mOperType = 2;
                    initLoginView();
                } else if (mOperType == 2) {//验证码登录
                    if (TextUtils.isEmpty(mCodeEdit.getText().toString())){
                        ToastUtil.showToast("请输入验证码");
                        return;
                    }
                    if (!mRadioCheck.isChecked()){
                        ToastUtil.showToast("请同意服务协议和隐私政策");
                        return;
                    }
                    // Code login sends mode 1 with an empty password. The code is sent untrimmed,
                    // so the empty check above lets through a code made only of spaces.
                    loginProtocol(mPhoneEdit.getText().toString().trim(), 1, "", mCodeEdit.getText().toString());
                    showLoading("登录中");
                } else if (mOperType == 3) {//密码登录
                    String pwd = mPasswordEdit.getText().toString();
                    if (TextUtils.isEmpty(pwd)) {
                        ToastUtil.showToast("请输入密码");
                        return;
                    }
                    if (!mRadioCheck.isChecked()){
                        ToastUtil.showToast("请同意服务协议和隐私政策");
                        return;
                    }
                    // Password login sends mode 0 with an empty check code. The password is sent
                    // exactly as typed, without trimming.
                    loginProtocol(mPhoneEdit.getText().toString().trim(), 0, pwd, "");
                    showLoading("登录中");
                }

                break;
            case R.id.tv_service_protocol:
                Intent spIntent = new Intent();
                // Both policy pages are built by appending a fixed path to
                // ApiService.SERVER_ADDRESS and are opened in WebViewActivity under the BUNDLE_URL
                // extra.
                spIntent.putExtra("BUNDLE_URL", ApiService.SERVER_ADDRESS+"statics/html/zyxs_service.html");
                startActivity(WebViewActivity.class,spIntent);
                break;
            case R.id.tv_privacy_policies:
                Intent ppIntent = new Intent();
                ppIntent.putExtra("BUNDLE_URL", ApiService.SERVER_ADDRESS+"statics/html/zyxs_secret.html");
                startActivity(WebViewActivity.class,ppIntent);
                break;
            default:
        }
    }

    /**
     * Sets the visibility and labels of each field group for the current mOperType. A value
     * outside 1 to 5 leaves the views unchanged.
     */
    private void initLoginView() {
        if (mOperType == 1) {//登录
            mPhoneLayout.setVisibility(View.VISIBLE);
            mPhoneLineTv.setVisibility(View.VISIBLE);
            mPwdLayout.setVisibility(View.GONE);
            mPasswordLineTv.setVisibility(View.GONE);
            mCodeLayout.setVisibility(View.GONE);
            mCodeLineTv.setVisibility(View.GONE);
            mForgetTv.setVisibility(View.GONE);
            // State 1 changes only the toggle text, not its visibility, so mSmsTv keeps whatever
            // visibility the previous state left on it.
            mSmsTv.setText("密码登录");
            mLoginBtn.setText("下一步");
        } else if (mOperType == 2) { //验证码登录
            mPhoneLayout.setVisibility(View.GONE);
            mPhoneLineTv.setVisibility(View.GONE);
            mPwdLayout.setVisibility(View.GONE);
            mPasswordLineTv.setVisibility(View.GONE);
            mCodeLayout.setVisibility(View.VISIBLE);
            mCodeLineTv.setVisibility(View.VISIBLE);
            mForgetTv.setVisibility(View.GONE);
            // The mode toggle is hidden in the code step, so the only way out of state 2 in this
            // handler is a completed login.
            mSmsTv.setVisibility(View.GONE);
            mLoginBtn.setText("登录");
        } else if(mOperType == 3) {//密码登录
            mPhoneLayout.setVisibility(View.VISIBLE);
            mPhoneLineTv.setVisibility(View.VISIBLE);
            mPwdLayout.setVisibility(View.VISIBLE);
            mPasswordLineTv.setVisibility(View.VISIBLE);
            mCodeLayout.setVisibility(View.GONE);
            mCodeLineTv.setVisibility(View.GONE);
            mForgetTv.setVisibility(View.VISIBLE);
            mSmsTv.setVisibility(View.VISIBLE);
            mSmsTv.setText("短信登录");
            mLoginBtn.setText("登录");
        } else if(mOperType == 4) {//绑定手机号
            mPhoneLayout.setVisibility(View.VISIBLE);
            mPhoneLineTv.setVisibility(View.VISIBLE);
            mPwdLayout.setVisibility(View.GONE);
            mPasswordLineTv.setVisibility(View.GONE);
            mCodeLayout.setVisibility(View.GONE);
            mCodeLineTv.setVisibility(View.GONE);
            mForgetTv.setVisibility(View.GONE);
            mSmsTv.setVisibility(View.GONE);
            mContentTv.setText("绑定手机号");
            mWechatLoginLayout.setVisibility(View.GONE);
            mWechatLoginIv.setVisibility(View.GONE);
            mLoginBtn.setText("下一步");
        } else if(mOperType == 5) {
            mPhoneLayout.setVisibility(View.GONE);
            mPhoneLineTv.setVisibility(View.GONE);
            mPwdLayout.setVisibility(View.VISIBLE);
            mPasswordLineTv.setVisibility(View.VISIBLE);
            mCodeLayout.setVisibility(View.GONE);
            mCodeLineTv.setVisibility(View.GONE);
            mForgetTv.setVisibility(View.GONE);
            mSmsTv.setVisibility(View.GONE);
            mContentTv.setText("无私奉献，互帮互助");
            mWechatLoginLayout.setVisibility(View.GONE);
            mWechatLoginIv.setVisibility(View.GONE);
            mLoginBtn.setText("下一步");
        }
    }

    /**
     * 登录获取数据
     */
    private void loginProtocol(final String loginName, int mode, final String pwd, String checkCode) {

        // All four keys are always sent; the field that the chosen mode does not use is sent as an
        // empty string rather than left out.
        Map<String, String> map = new HashMap<>();
        map.put("loginName", loginName);
        map.put("mode", String.valueOf(mode));
        map.put("pwd", pwd);
        map.put("checkCode", checkCode);
        addDisposable(ApiManager.getApiService().login(map),
                new BaseObserver<BaseBean<LoginBean>>() {
                    @Override
                    public void onSuccess(BaseBean<LoginBean> baseBean) {
                        // The loading view is dismissed for every response. A response is treated
                        // as a login only when it carries data, and everything below runs only in that case.
                        showComplete();
                        // The stored user name comes from the loginName argument, which is the
                        // trimmed phone text, so initData can prefill it on the next visit.
                        if (baseBean != null && baseBean.data != null) {
                            UserUtils.setUserLoginInfo(baseBean.data);
                            AppSpUtil.setUserName(loginName);
                            MobclickAgent.onProfileSignIn(AppSpUtil.getUserName());
                            AppSpUtil.setIsLogin(true);
                            AppSpUtil.setIsAuth(baseBean.data.getIsAuth());
                            AppSpUtil.setRealNameAuthState(baseBean.data.getRealNameAuthState());
                            AppSpUtil.setRole(baseBean.data.getRole());
                            // The push alias is "LION_" followed by the server user id; for uid 42
                            // it becomes "LION_42". Push is resumed only after the alias has been
                            // set.
                            JpushConfig.getInstance().setAlias("LION_" + baseBean.data.getUid());
                            JpushConfig.getInstance().resumeJPush();

                            // Routing depends on AppSpUtil.getIdentityAuthed(), not on the isAuth
                            // value stored a few lines above. A deep link always leads to
                            // MainActivity with its extras; without one, an unverified user goes
                            // to AuthenticationActivity.
                            if (AppSpUtil.getIdentityAuthed()){//跳转主页面
                                Bundle bundle = new Bundle();
                                if(mDeeplink){
                                    bundle.putString("BUNDLE_DEEPLINK_TYPE", mType);
                                    bundle.putString("BUNDLE_DEEPLINK_ID", mId);
                                    bundle.putBoolean("BUNDLE_DEEPLINK_DEEPLINK", true);
                                }
                                startActivity(MainActivity.class, bundle);
                            }else {
                                if(mDeeplink){
                                    Bundle bundle = new Bundle();
                                    bundle.putString("BUNDLE_DEEPLINK_TYPE", mType);
                                    bundle.putString("BUNDLE_DEEPLINK_ID", mId);
                                    bundle.putBoolean("BUNDLE_DEEPLINK_DEEPLINK", true);
                                    startActivity(MainActivity.class, bundle);
                                }else{
                                    startActivity(AuthenticationActivity.class);
                                }
                            }

                            // The refresh event and the toast run after startActivity for either
                            // target, so other screens listening on EventBus reload the user data
                            // that was just stored.
                            EventBus.getDefault().post(new RefreshUserInfoEvent());
                            ToastUtil.showToast("登录成功");
                        } else {
                            ToastUtil.showToast("登录失败");
                        }
                    }

                    @Override
                    public void onFailure(String message, ErrorType errorType) {
                        // On a network or server error only the message from BaseObserver is
                        // shown; no login state is written.
                        showComplete();
                        ToastUtil.showToast(message);
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void sendSMSCheckCodeProtocol(String sim, byte opType) {
        // The phone number goes under "sim" and the operation code under "opType", turned into a
        // decimal string, so the byte 2 passed by the caller is sent as "2".
        Map<String, String> map = new HashMap<>();
        map.put("sim", sim);
        map.put("opType", String.valueOf(opType));
        addDisposable(ApiManager.getApiService().sendSMSCheckCode(map),
                new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Success shows a toast only. The countdown was already started by the
                        // click handler, so nothing here touches the timer.
                        showComplete();
                        ToastUtil.showToast("获取验证码成功");
                    }

                    @Override
                    public void onFailure(String message, ErrorType errorType) {
                        showComplete();
                        ToastUtil.showToast(message);
                    }
                });
    }

    /**
     * Inner class so it can reach mCodeTv. The null checks protect against ticks that arrive after
     * the view binding is gone.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            if (mCodeTv != null) {
                mCodeTv.setClickable(true);
                mCodeTv.setText("发送验证码");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (mCodeTv !=null) {
                mCodeTv.setClickable(false);
                // Remaining milliseconds are cut to whole seconds by integer division, so 59,400
                // ms shows as "59秒后重新获取" (59 seconds until resend) and the last tick shows 0 or 1.
                mCodeTv.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls once the activity is destroyed.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        mTimeCount = null;
        timeFlag = false;
    }



    /**
     * 微信登录授权
     */
    private void wxLoginAuth() {
        // The WeChat SDK result is not delivered to this activity directly. The app is expected to
        // store openid, nickname and avatar URL in AppSpUtil and then broadcast this action, which
        // this receiver turns into a server login.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String action = intent.getAction();
                    LogUtil.e("LoginActivity  action " + action);

                    // Only this one action is handled. The profile values are read from
                    // preferences when the broadcast arrives, so they must already be saved before
                    // it is sent.
                    if (!TextUtils.isEmpty(action) && action.equals("action.wxapi.wxlogin.success")) {
                        String openId = AppSpUtil.getWeChatOpenid();
                        String nickName = AppSpUtil.getWeChatNickName();
                        String headPic = AppSpUtil.getWeChatHeadImgUrl();
                        LogUtil.e("LoginActivity  wxLogin 微信登录openId " + openId+"  昵称  "+ nickName + "  头像 " + headPic );
                        wxLogin(openId, nickName, headPic);

                    }
                }
            }
        };
        IntentFilter mFilter = new IntentFilter("action.wxapi.wxlogin.success");
        // From Android 13 (TIRAMISU) on, registerReceiver requires an exported flag.
        // RECEIVER_NOT_EXPORTED lets only broadcasts from this app reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, mFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, mFilter);
        }

        mWXApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        mWXApi.registerApp("WX_APP_ID_PLACEHOLDER");

        // When WeChat is not installed only a toast is shown; the receiver stays registered and
        // the loading view opened by the click handler is still up.
        if (mWXApi.isWXAppInstalled()){
            SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks WeChat for the user's profile, and the state string
            // is returned with the authorization response.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_login_login";
            mWXApi.sendReq(req);
            LogUtil.e("LoginActivity  action 发起微信登录授权");
        }else {
            ToastUtil.showToast("请安装微信");
        }
    }

    /**
     * 微信登录
     */
    private void wxLogin(String openId, String nickName, String headPic) {
        Map<String, Object> map = new HashMap<>();
        map.put("openId", openId);
        map.put("nickName", nickName);
        map.put("headPic", headPic);
        // Subscribes directly on the io scheduler and delivers results on the main thread, because
        // onNext starts activities and shows toasts.
        ApiManager.getApiService().wxLogin(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WxLoginBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                LogUtil.d("onSubscribe");
            }

            @Override
            public void onNext(WxLoginBean wxLoginBean) {
                LogUtil.d("onNext"+wxLoginBean.toString());
                // rc 1 means the server accepted the WeChat login, rc -1 shows a message that the
                // login is taken, and any other value shows the server's errMsg.
                if(wxLoginBean.getRc() == 1){
                    String phone = wxLoginBean.getPhone();
                    // A WeChat account with no phone number must bind one first. The bind screen
                    // returns to onActivityResult with REQUEST_WXLOGIN, where login is completed.
                    if(TextUtils.isEmpty(phone)){
                        LogUtil.e("登录页--》跳转到绑定手机号页面");
                        Intent intent = new Intent(LoginActivity.this,WxLoginBindPhoneActivity.class);
                        startActivityForResult(intent,REQUEST_WXLOGIN);
                    }else{
                        // Builds a LoginBean from the WeChat response so that UserUtils stores the
                        // same session fields (uid, phone, sessionId, isAuth) as a phone login
                        // does.
                        LoginBean loginBean = new LoginBean();
                        loginBean.setUid(wxLoginBean.getUid());
                        loginBean.setPhone(wxLoginBean.getPhone());
                        loginBean.setSessionId(wxLoginBean.getSessionId());
                        loginBean.setIsAuth(wxLoginBean.getIsAuth());
                        //存储个人信息
                        UserUtils.setUserLoginInfo(loginBean);
                        AppSpUtil.setUserName(phone);
                        AppSpUtil.setIsLogin(true);
                        AppSpUtil.setIsAuth(wxLoginBean.getIsAuth());
                        JpushConfig.getInstance().setAlias("LION_" + wxLoginBean.getUid());
                        JpushConfig.getInstance().resumeJPush();
                        // Same routing as in loginProtocol and onActivityResult; a change to where
                        // users land after login must be made in all three places.
                        if (AppSpUtil.getIdentityAuthed()){//跳转主页面
                            Bundle bundle = new Bundle();
                            if(mDeeplink){
                                bundle.putString("BUNDLE_DEEPLINK_TYPE", mType);
                                bundle.putString("BUNDLE_DEEPLINK_ID", mId);
                                bundle.putBoolean("BUNDLE_DEEPLINK_DEEPLINK", true);
                            }
                            startActivity(MainActivity.class, bundle);
                        }else {
                            if(mDeeplink){
                                Bundle bundle = new Bundle();
                                bundle.putString("BUNDLE_DEEPLINK_TYPE", mType);
                                bundle.putString("BUNDLE_DEEPLINK_ID", mId);
                                bundle.putBoolean("BUNDLE_DEEPLINK_DEEPLINK", true);
                                startActivity(MainActivity.class, bundle);
                            }else{
                                startActivity(AuthenticationActivity.class);
                            }
                        }
                        EventBus.getDefault().post(new RefreshUserInfoEvent());
                        ToastUtil.showToast("登录成功");
                    }
                }else if(wxLoginBean.getRc() == -1){
                    showToast("登录被占");
                }else {
                    showToast(wxLoginBean.getErrMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d("onError");
            }

            @Override
            public void onComplete() {
                LogUtil.d("onComplete");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the bind-phone screen is handled; other request codes or a
        // cancelled result fall through to showComplete.
        if(resultCode == RESULT_OK && requestCode == REQUEST_WXLOGIN){
            if(data == null)return;
            // The bind screen reports whether login finished with the "wxLogin" boolean and the
            // user id with "UserId"; a missing id defaults to 0, which would give the alias
            // "LION_0".
            Boolean wxLogin = data.getBooleanExtra("wxLogin",false);
            LogUtil.e("onActivityResult 跳转到主页面, "+wxLogin);
            if(wxLogin){
                //友盟统计登录账号
                MobclickAgent.onProfileSignIn(AppSpUtil.getUserName());
                int userId = data.getIntExtra("UserId",0);
                JpushConfig.getInstance().setAlias("LION_" + userId);
                JpushConfig.getInstance().resumeJPush();
                if (AppSpUtil.getIdentityAuthed()){//跳转主页面
                    Bundle bundle = new Bundle();
                    if(mDeeplink){
                        bundle.putString("BUNDLE_DEEPLINK_TYPE", mType);
                        bundle.putString("BUNDLE_DEEPLINK_ID", mId);
                        bundle.putBoolean("BUNDLE_DEEPLINK_DEEPLINK", true);
                    }
                    startActivity(MainActivity.class, bundle);
                }else {
                    if(mDeeplink){
                        Bundle bundle = new Bundle();
                        bundle.putString("BUNDLE_DEEPLINK_TYPE", mType);
                        bundle.putString("BUNDLE_DEEPLINK_ID", mId);
                        bundle.putBoolean("BUNDLE_DEEPLINK_DEEPLINK", true);
                        startActivity(MainActivity.class, bundle);
                    }else{
                        startActivity(AuthenticationActivity.class);
                    }
                }
                EventBus.getDefault().post(new RefreshUserInfoEvent());
                ToastUtil.showToast("登录成功");
            }
        }
        // Runs for every activity result, including the early return paths skipped above, so the
        // loading view opened by the WeChat tap is closed once the bind screen returns.
        showComplete();
    }
}
