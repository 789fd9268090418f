/*
 * Withdraws account balance to WeChat. The balance comes from the launching Intent and is shown
 * with two decimals. The amount field is limited to valid money input as the user types. onResume
 * shows the WeChat authorization row until an openid is stored. On Next, confirm checks
 * authorization and the amount limits, asks for confirmation in a MessagePop, and takeCash then
 * posts the request using the stored openid and nickname.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.popupwindow.MessagePop;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.KeyboardUtils;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 功  能：提现
 */

public class WithdrawalActivity extends BaseActivity {
    TextView mTvMoney;
    RelativeLayout mRlAuth;
    EditText mEtMoney;
    Button mBtnNext;
    private IWXAPI mWxapi;
    /**
     * Balance in yuan; it defaults to 0 when the Intent has no BUNDLE_BALANCE extra.
     */
    private float mBalance;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected String getHeaderTitle() {
        return "提现";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The API object must be registered here before goWecVerify can use it to check for WeChat
        // and send the authorization request.
        mWxapi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", true);
        mWxapi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        mBalance = getIntent().getFloatExtra("BUNDLE_BALANCE", 0.0f);
    }

    @Override
    protected void initUI() {
        // The "0.00" pattern always shows two decimals, so a balance of 12.5 is displayed as
        // 12.50.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String p = decimalFormat.format(mBalance);
        mTvMoney.setText(p);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check is repeated on every resume, so an openid saved while the user was away in
        // WeChat hides the authorization row on return.
        if (TextUtils.isEmpty(AppSpUtil.getWeChatOpenid())) {
            mRlAuth.setVisibility(View.VISIBLE);
        } else {
            mRlAuth.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRlAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goWecVerify();
            }
        });

        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /**
                 * 小数点后最多保留两位
                 */
                if (s.toString().contains(".")) {
                    // Truncates input to two decimals. For "1.234", the dot is at index 1 and
                    // 5-1-1=3>2, so the text becomes "1.23". Each setText call runs this watcher
                    // again, and the shortened text then passes all three checks.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mEtMoney.setText(s);
                        mEtMoney.setSelection(s.length());
                    }
                }
                /**
                 * 当小数点默认在0的位置自动补充一个0.
                 */
                if (s.toString().trim().equals(".")) {
                    // A lone "." becomes "0." with the cursor after it.
                    s = 0 + s.toString();
                    mEtMoney.setText(s);
                    mEtMoney.setSelection(2);
                }
                /**
                 * 当第一位已经输入0的时候，第二个输入的不能是除了.的字符，是的话就已之前那一位为最终结果
                 */
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // A leading 0 may only be followed by a dot: "05" falls back to "0", while
                    // "0.5" is kept.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtMoney.setText(s.subSequence(0, 1));
                        mEtMoney.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(mEtMoney);
                confirm();
            }
        });
    }

    /**
     * 提现
     */
    private void confirm() {
        // 判断微信是否已认证
        if (TextUtils.isEmpty(AppSpUtil.getWeChatOpenid())) {
            showToast("请先进行微信账号认证");
            return;
        }

        String amount = mEtMoney.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            showToast("请输入提现金额");
            return;
        }

        if (amount.equals("0") || amount.equals("0.0") || amount.equals("0.00")) {
            showToast("请输入提现金额");
            return;
        }

        // Works in whole fen so the limits are integer comparisons: "12.5" gives 1250, and the
        // cast drops any fractional fen.
        int a = (int) (Float.parseFloat(amount) * 100);
        // 判断金额
        if (a < 100) {
            showToast("提现金额不能小于1元");
            return;
        }
        // 当前余额
        int b = (int) (mBalance * 100);
        if (a > b) {
            showToast("提现金额不能大于当前帐户余额");
            return;
        }

        // 500000 fen is the 5000-yuan maximum per request.
        if (a > 500000) {
            showToast("提现金额不能大于5000元");
            return;
        }

        // 微信openId
        if (TextUtils.isEmpty(AppSpUtil.getWeChatOpenid())) {
            showToast("微信openid缺失");
            return;
        }

        // 微信名称
        if (TextUtils.isEmpty(AppSpUtil.getWeChatNickName())) {
            showToast("微信名称缺失");
            return;
        }

        // The text shown is the trimmed field value, the same string that takeCash sends as
        // totalAmount.
        String content = "您是否确认申请提现" + mEtMoney.getText().toString().trim() + "元";
        // 弹窗确认提现
        new MessagePop(this)
                .setTitle("提示")
                .setContent(content)
                .setCancelable(false)
                .setConfirm("确定", new MessagePop.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // The request starts only from this button; because the popup cannot be
                        // cancelled, the user must choose confirm or cancel.
                        takeCash();
                    }
                })
                .setCancel("取消", new MessagePop.onCancelClickListener() {
                    @Override
                    public void onCancelClick() {

                    }
                })
                .show();
    }

    /**
     * 申请提现
     */
    private void takeCash() {
        // The amount is sent as the user typed it, not as the fen value checked in confirm. After
        // success the field keeps its value and the screen stays open.
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("openid", AppSpUtil.getWeChatOpenid());
        map.put("name", AppSpUtil.getWeChatNickName());
        map.put("totalAmount", mEtMoney.getText().toString().trim());
        addDisposable(ApiManager.getApiService().withdrawalWeChat(map),
                new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        showComplete();
                        if (baseBean != null) {
                            showToast("提现申请成功!");
                        }

                    }

                    @Override
                    public void onFailure(String msg, ErrorType errorType) {
                        showComplete();
                        showToast(msg);
                    }
                });
    }

    /**
     * 跳转微信认证
     */
    private void goWecVerify() {
        // Without the WeChat app installed, no authorization request is sent.
        if (!mWxapi.isWXAppInstalled()) {
            showToast("当前未安装微信，请先下载微信");
            return;
        }

        final SendAuth.Req req = new SendAuth.Req();
        // Asks WeChat for user-info access. The returned openid and nickname are read from
        // AppSpUtil in onResume and confirm.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login_login";
        mWxapi.sendReq(req);
    }
}
