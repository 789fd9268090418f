/*
 * Changes the signed-in user's mobile number in two server calls: first a verification code is
 * sent to the new number, then the change itself is requested. The code button checks the number
 * with MatcherUtils, starts a 60-second TimeCount that locks the button, and calls
 * sendSmcheckCode. The confirm button calls confirmChangePhoneNum, which on success stops the
 * timer, posts a PersonMessageEvent carrying the new number and closes the screen. onDestroy
 * cancels any timer still running.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.event.PersonMessageEvent;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.util.MatcherUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 更换手机号
 */
public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.phone_edt)
    EditText mPhoneEdt;
    @BindView(R.id.code_edt)
    EditText mCodeEdt;
    @BindView(R.id.code_btn)
    Button mCodeBtn;

    /**
     * Countdown for the resend lock; replaced on each code request and set to null after a
     * successful change or on destroy.
     */
    private TimeCount mTimeCount;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so that ticks stop updating the button once the screen is gone.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        mTimeCount = null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected String getHeaderTitle() {
        return "更换手机号";
    }

    @OnClick({R.id.code_btn, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_btn:
                if (!MatcherUtils.isPhoneNum(mPhoneEdt.getText().toString().trim())) {
                    ToastUtil.showToast("请输入正确的手机号码");
                    return;
                }
                mTimeCount = null;
                // 60000 ms in 1000 ms steps; the timer starts before the request, so the button
                // stays locked even if sending fails.
                mTimeCount = new TimeCount(60000, 1000);
                mTimeCount.start();
                sendSmcheckCode();
                break;
            case R.id.confirm_btn:
                confirmChangePhoneNum();
                break;
        }
    }


    /**
     * 获取验证码
     */
    private void sendSmcheckCode() {
        Map<String, String> map = new HashMap<>();
        map.put("sim", mPhoneEdt.getText().toString().trim());
        map.put("opType", String.valueOf(4));

        addDisposable(ApiManager.getApiService().sendSMSCheckCode(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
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
     * 确认更换
     */
    private void confirmChangePhoneNum() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("newSim", mPhoneEdt.getText().toString().trim());
        // The code is sent untrimmed, unlike the number.
        map.put("checkCode", mCodeEdt.getText().toString());

        addDisposable(ApiManager.getApiService().changeMobile(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                ToastUtil.showToast("更换手机号成功");
                if (mTimeCount != null) {
                    mTimeCount.cancel();
                    mTimeCount = null;
                }
                PersonMessageEvent personMessageEvent = new PersonMessageEvent();
                // The event carries the number currently in the field, which is the one just sent
                // to the server.
                personMessageEvent.setMobile(mPhoneEdt.getText().toString().trim());
                EventBus.getDefault().post(personMessageEvent);
                // finish runs after the post, so subscribers receive the new number before this
                // screen closes.
                finish();
            }

            @Override
            public void onFailure(String errorMsg, ErrorType type) {
                showComplete();
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // mCodeBtn may be null once the views are unbound, so each callback checks it.
            if (mCodeBtn != null) {
                mCodeBtn.setClickable(false);
                // Integer division rounds down; for example, 59600 ms left shows 59.
                mCodeBtn.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }
        }

        @Override
        public void onFinish() {
            if (mCodeBtn != null) {
                // After the 60 seconds, the button becomes clickable again and gets its original
                // label back.
                mCodeBtn.setClickable(true);
                mCodeBtn.setText("发送验证码");
            }
        }
    }
}
