/*
 * Screen that attaches a phone number to an account identified by a stored openid. The user
 * requests an SMS code and enters it; on success the returned session is saved and the screen
 * finishes with a result. Clicks arrive through the ButterKnife-bound onViewClicked. The code
 * button validates the phone, starts a ten-second TimeCount that locks the button, and sends the
 * SMS request. The confirm button validates the phone and code before wxLoginBindphone posts them
 * together with the openid. mBindDisposable and mTimeCount are the shared state that onDestroy
 * releases.
 */
package com.zenvotec.centralplainlion.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.LoginBean;
import com.zenvotec.centralplainlion.bean.WxLoginBindphoneBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.LogUtil;
import com.zenvotec.centralplainlion.util.MatcherUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe：绑定手机号界面
 */

public class WxLoginBindPhoneActivity extends BaseActivity {
    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.code_edit)
    EditText mCodeEdit;
    @BindView(R.id.code_tv)
    TextView mCodeTv;
    /**
     * Replaced on every code request; its onTick and onFinish update mCodeTv.
     */
    private TimeCount mTimeCount;
    /**
     * Captured in onSubscribe of the bind request so that onDestroy can cancel it if the activity
     * closes before the reply arrives.
     */
    private Disposable mBindDisposable;

    @Override
    protected void onDestroy() {
        // Disposing stops the bind callbacks from reaching a destroyed activity, and cancelling
        // the timer stops further ticks.
        if (mBindDisposable != null) {
            mBindDisposable.dispose();
        }
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.wxloginbindphone_activity;
    }

    @Override
    protected String getHeaderTitle() {
        return "完善个人资料";
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.button_left, R.id.phone_clear_iv, R.id.code_tv, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                confirmBindPhone();
                break;
            case R.id.button_left:
                finish();
                break;
            case R.id.phone_clear_iv:
                mPhoneEdit.setText("");
                break;
            case R.id.code_tv:
                // The timer starts before the SMS request, so the button stays locked for ten
                // seconds even if the request fails.
                if (!MatcherUtils.isPhoneNum(mPhoneEdit.getText().toString().trim())) {
                    ToastUtil.showToast("请输入正确的手机号码");
                    return;
                }
                mTimeCount = null;
                // 10000 ms in 1000 ms steps: the label counts down whole seconds from about ten,
                // then onFinish restores the button.
                mTimeCount = new TimeCount(10000, 1000);
                mTimeCount.start();
                // opType 1 is sent as the string "1". The loading indicator shown next is ended by
                // showComplete in either SMS callback.
                sendSMSCheckCodeProtocol(mPhoneEdit.getText().toString().trim(), (byte) 1);
                showLoading();
                break;
            default:
                break;
        }

    }

    /**
     * 绑定手机号
     */

    private void confirmBindPhone() {
        String phoneNum = mPhoneEdit.getText().toString().trim();
        if (!MatcherUtils.isPhoneNum(phoneNum)) {
            ToastUtil.showToast("请输入正确的手机号码");
            return;
        }else {
            String code = mCodeEdit.getText().toString();
            // Only the length is checked, so any code of six or more characters is sent; the phone
            // number is trimmed but the code is not.
            if (code.length() < 6) {
                ToastUtil.showToast(this, "请输入6位数字验证码");
            } else {
                // The openid is read from AppSpUtil, so it must already be stored there when
                // confirm is pressed.
                wxLoginBindphone(AppSpUtil.getWeChatOpenid(), phoneNum, code);
            }

        }
    }

    /**
     * 绑定手机号
     *
     * @param openId      openID
     * @param mPhone      手机号
     * @param mCheckCode  验证码
     */
    private void wxLoginBindphone(final String openId, final String mPhone, String mCheckCode) {
        Map<String, Object> _map = new HashMap<>();
        _map.put("openId", openId);
        _map.put("phoneNum", mPhone);
        _map.put("checkCode", mCheckCode);
        // Uses a plain Observer rather than addDisposable so the disposable can be kept in
        // mBindDisposable; results are delivered on the main thread.
        ApiManager.getApiService().wxLoginBindPhone(_map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WxLoginBindphoneBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                        mBindDisposable = d;
                    }

                    @Override
                    public void onNext(WxLoginBindphoneBean bean) {
                        LogUtil.d("onNext" + bean.toString());
                        // An rc of 1 takes the success path, an rc of -1 shows a fixed message,
                        // and any other rc shows the server's errMsg.
                        if (bean.getRc() == 1) {
                            String userId = bean.getPhone();
                            // The reply's uid, phone, session id and auth flag are stored through
                            // UserUtils. The user is then marked as logged in, with the typed
                            // phone number as the user name.
                            LoginBean loginBean = new LoginBean();
                            loginBean.setUid(bean.getUid());
                            loginBean.setPhone(userId);
                            loginBean.setSessionId(bean.getSessionId());
                            loginBean.setIsAuth(bean.getIsAuth());
                            UserUtils.setUserLoginInfo(loginBean);
                            AppSpUtil.setUserName(mPhone);
                            AppSpUtil.setIsLogin(true);
                            AppSpUtil.setIsAuth(bean.getIsAuth());
                            ToastUtil.showToast("完善个人资料成功");
                            // The caller receives RESULT_OK with wxLogin set to true and the uid.
                            // Leaving through the back button sets no result, so the caller gets
                            // the default cancelled result.
                            Intent intent = new Intent();
                            intent.putExtra("wxLogin",true);
                            intent.putExtra("UserId",bean.getUid());
                            setResult(RESULT_OK,intent);
                            finish();
                        } else if (bean.getRc() == -1) {
                            showToast("登录被占");
                        } else {
                            showToast(bean.getErrMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError");
                        // Any error only shows a toast, and the user can press confirm again.
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }

    /**
     * 获取验证码
     *
     * @param opType 验证码类型
     */
    private void sendSMSCheckCodeProtocol(String sim, byte opType) {
        Map<String, String> _map = new HashMap<>();
        _map.put("sim", sim);
        _map.put("opType", String.valueOf(opType));
        addDisposable(ApiManager.getApiService().sendSMSCheckCode(_map), new BaseObserver<BaseBean>() {

            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                ToastUtil.showToast("获取验证码成功");
            }

            @Override
            public void onFailure(String code, ErrorType errorType) {
                showComplete();
                // The failure string is used directly as the toast text.
                ToastUtil.showToast(code);
            }
        });
    }

    /**
     * 计时器
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /*
         * 每个间隔执行一次，显示剩余秒数
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Both callbacks return early if mCodeTv has been cleared while the timer was still
            // running.
            if (mCodeTv == null) {
                return;
            }
            // Disabling the button on every tick keeps it locked for the whole countdown. For
            // example, 7500 ms left gives 7500 / 1000 = 7, so the label shows 7.
            mCodeTv.setClickable(false);
            mCodeTv.setText((millisUntilFinished / 1000) + "秒后重新获取");
        }

        /*
         * millisInFuture毫秒之后执行的方法
         */
        @Override
        public void onFinish() {
            if (mCodeTv == null) {
                return;
            }
            // The button becomes clickable again only when the countdown ends.
            mCodeTv.setClickable(true);
            mCodeTv.setText("发送验证码");
        }
    }
}
