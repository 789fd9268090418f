/*
 * Drives a password-reset screen: the user enters a phone number, requests an SMS code, then
 * submits that code with a new password typed twice. Clicks on the back button, the code label and
 * the confirm button all arrive in onViewClicked, which validates input and calls one of two
 * request methods; each builds a string parameter map and hands it with a BaseObserver to
 * addDisposable. A TimeCount started on each code request locks the code label for 60 seconds and
 * counts down on it. The reset success callback and onDestroy may both cancel that shared
 * countdown.
 */
package com.zenvotec.centralplainlion.ui.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.util.MatcherUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.button_left)
    Button mButtonLeft;
    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.code_tv)
    TextView mCodeTv;
    @BindView(R.id.msg_code_edit)
    EditText mMsgCodeEdit;
    @BindView(R.id.pwd_edit)
    EditText mPwdEdit;
    @BindView(R.id.confirm_pwd_edit)
    EditText mConfirmPwdEdit;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;
    /**
     * Current countdown; it is null before the first code request and again after a successful
     * reset or onDestroy.
     */
    private TimeCount mTimeCount;
    private boolean timeFlag = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.button_left, R.id.code_tv, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_left:
                finish();
                break;
            // Only a number accepted by MatcherUtils.isPhoneNum starts a 60000 ms countdown with
            // 1000 ms ticks and sends the request; any other input shows a toast and sends
            // nothing.
            case R.id.code_tv:
                String phone = mPhoneEdit.getText().toString().trim();
                if (MatcherUtils.isPhoneNum(phone)) {
                    mTimeCount = null;
                    mTimeCount = new TimeCount(60000, 1000);
                    mTimeCount.start();
                    sendSMSCheckCodeProtocol(phone);
                    showLoading();
                } else {
                    ToastUtil.showToast("请输入正确的手机号码");
                }
                break;
            // Checks run in a fixed order and the first failure shows a toast and returns: phone
            // format, non-empty code, password length, confirm length, then equality. Only the
            // phone is trimmed, so a code made of spaces passes the empty check.
            case R.id.confirm_btn:
                String phone1 = mPhoneEdit.getText().toString().trim();
                if (!MatcherUtils.isPhoneNum(phone1)) {
                    ToastUtil.showToast("请输入正确的手机号码");
                    return;
                }

                String msgCode = mMsgCodeEdit.getText().toString();
                if (TextUtils.isEmpty(msgCode)) {
                    ToastUtil.showToast("请输入验证码");
                    return;
                }

                String pwd = mPwdEdit.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showToast("请输入密码");
                    return;
                } else {
                    // Only the length is checked here, not the characters: "abc12" (5 chars) is
                    // rejected and "abc123" passes.
                    if (pwd.length() < 6) {
                        ToastUtil.showToast("密码，至少6位数字或字母");
                        return;
                    }
                }

                String confirmPwd = mConfirmPwdEdit.getText().toString();
                if (TextUtils.isEmpty(confirmPwd)) {
                    ToastUtil.showToast("请输入确认密码");
                    return;
                } else {
                    if (confirmPwd.length() < 6) {
                        ToastUtil.showToast("确认密码，至少6位数字或字母");
                        return;
                    }
                }

                if (!pwd.equals(confirmPwd)) {
                    ToastUtil.showToast("密码和确认密码不一致");
                    return;
                }

                // confirmPwd is sent as the new password, and the equality check above makes it
                // the same as pwd.
                showLoading("提交中");
                forgetPwdProtocol(phone1, confirmPwd, msgCode);
                break;
        }
    }

    /**
     * sim carries the phone number and opType is sent as the string "0". Both callbacks call
     * showComplete to end the loading started by the click handler. A failure only shows the
     * server message and leaves the countdown running.
     */
    private void sendSMSCheckCodeProtocol(String sim) {
        Map<String, String> map = new HashMap<>();
        map.put("sim", sim);
        map.put("opType", String.valueOf(0));

        addDisposable(ApiManager.getApiService().sendSMSCheckCode(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                showComplete();
                ToastUtil.showToast("获取验证码成功");
            }

            @Override
            public void onFailure(String errorMsg, ErrorType type) {
                showComplete();
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    /**
     * Sends the phone, new password and SMS code. On success the countdown is cancelled so its
     * callbacks stop touching the label, then the screen closes. On failure the screen stays open
     * so the user can retry.
     */
    private void forgetPwdProtocol(String sim, String newPwd, String checkCode) {
        Map<String, String> map = new HashMap<>();
        map.put("sim", sim);
        map.put("newPwd", newPwd);
        map.put("checkCode", checkCode);

        addDisposable(ApiManager.getApiService().resetPwd(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                showComplete();
                ToastUtil.showToast("重置密码成功");
                if (mTimeCount != null) {
                    mTimeCount.cancel();
                    mTimeCount = null;
                    timeFlag = false;
                }
                finish();
            }

            @Override
            public void onFailure(String errorMsg, ErrorType type) {
                showComplete();
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls once the activity is gone.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        mTimeCount = null;
        timeFlag = false;
    }

    /**
     * CountDownTimer that locks the code label while the user waits: each tick rewrites the label,
     * and onFinish makes it clickable again.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture总计时长 countDownInterval时间间隔(一般为1000ms)
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // mCodeTv is null once the bindings are cleared, so this check keeps a late tick from
            // throwing. The seconds come from integer division, so 42300 ms left shows 42.
            if (mCodeTv != null) {
                mCodeTv.setClickable(false);
                mCodeTv.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }
        }

        @Override
        public void onFinish() {
            if (mCodeTv != null) {
                mCodeTv.setClickable(true);
                mCodeTv.setText("发送验证码");
            }
        }
    }
}
