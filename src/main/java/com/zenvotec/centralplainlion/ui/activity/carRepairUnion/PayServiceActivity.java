/*
 * Pays for a car-repair service order by creating a payment order on the server and handing it to
 * the WeChat or Alipay SDK. initData reads the amount, order id, pay type, shop name and image URL
 * from the intent, and setListener routes the confirm tap by selectType. WeChat results come back
 * as a WxPayStateEvent on the main thread. Alipay results come back through PayHandler after a
 * worker thread finishes the SDK call. A successful payment in either path posts
 * PayServiceOrderSuccessEvent and closes the screen.
 */
package com.zenvotec.centralplainlion.ui.activity.carRepairUnion;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.PayResult;
import com.zenvotec.centralplainlion.bean.WXpay;
import com.zenvotec.centralplainlion.bean.ZfbPay;
import com.zenvotec.centralplainlion.bean.event.PayServiceOrderSuccessEvent;
import com.zenvotec.centralplainlion.bean.event.WxPayStateEvent;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.util.LogUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName PayServiceActivity
 * @Description 服务单支付
 */
public class PayServiceActivity extends BaseActivity {
    /**
     * Message code that PayHandler receives from the Alipay worker thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    private int awardId;
    CheckBox mCbWx;
    ImageView mIvHead;
    TextView mTvConfirm;
    TextView mTvMoney;
    TextView mTvName;
    /**
     * mMoney is the raw amount used for display; mPayFee is the same amount truncated to two
     * decimals and sent to the server.
     */
    private double mMoney;
    private String mShopName;
    private String mImageUrl;
    private int mPayType;//订单类型：0:定金支付 1:运费支付
    /**
     * Only the WeChat checkbox listener changes this, and it always sets it to 1.
     */
    private int selectType = 1;//0未选择，1微信,2支付宝,3余额
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
    private IWXAPI mWxapi;
    private double mPayFee;

    @Override
    protected String getHeaderTitle() {
        return "付款";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_service;
    }

    @Override
    protected boolean isUseEventBus() {
        // Opts into the event bus; onWxPayStateEvent depends on receiving WxPayStateEvent.
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Missing extras fall back to 0 for the numbers and null for the strings, so a missing
        // name shows as "null" in initUI.
        mMoney = getIntent().getDoubleExtra("BUNDLE_MONEY", 0);
        awardId = getIntent().getIntExtra("BUNDLE_ORDER_ID", 0);
        mPayType = getIntent().getIntExtra("BUNDLE_INT", 0);
        mShopName = getIntent().getStringExtra("BUNDLE_NAME");
        mImageUrl = getIntent().getStringExtra("BUNDLE_URL");

        // ROUND_DOWN truncates rather than rounds: 12.349 becomes 12.34, and 12.3 becomes 12.30.
        mPayFee = BigDecimal.valueOf(mMoney).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();

        mWxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        mWxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initUI() {
        mTvName.setText("店铺：" + mShopName);
        mTvMoney.setText("金额：" + mDecimalFormat.format(mMoney));
        mTvConfirm.setText("确认支付（¥ " + mDecimalFormat.format(mMoney) + "）");
        ImageLoader.LoadImageWithDefalt(this, mImageUrl, mIvHead);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Unchecking leaves selectType unchanged, so the last chosen method stays active.
        mCbWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    selectType = 1;
                }
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 stops with a prompt; types 1 to 3 each start a different payment path.
                if (selectType == 0) {
                    showToast("请选择支付方式");
                    return;
                } else if (selectType == 1) {
                    weChatPayOrder();
                } else if (selectType == 2) {//支付宝支付不走这里，目前
                    aliPayOrder();
                } else if (selectType == 3) {
                    balancePay();
                }
            }
        });
    }

    /**
     * 支付宝下单
     */
    private void aliPayOrder() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        // Alipay receives the amount in yuan as a decimal, unlike the WeChat path, which sends
        // whole cents.
        map.put("totalAmount", mPayFee);
        map.put("mobile", "");
        map.put("subject", mPayType == 0 ? "支付定金" : "支付运费");
        map.put("body", mPayType == 0 ? "支付定金" : "支付运费");
        map.put("type", mPayType);
        map.put("awardId", awardId);
        addDisposable(ApiManager.getApiService().addAliOrder(map), new BaseObserver<BaseBean<ZfbPay>>() {
            @Override
            public void onSuccess(BaseBean<ZfbPay> response) {
                // A success response with no data silently does nothing; only a request failure
                // shows a toast.
                if (response.data != null) {
                    final String orderInfo = response.data.getOrderInfo();
                    aliPay(orderInfo);
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showToast("创建订单失败，请稍后重试");
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void aliPay(String payInfo) {
        final String orderInfo = payInfo;
        // Handler() binds to the looper of the thread that calls aliPay, so handleMessage runs on
        // that thread and not on the worker.
        final PayHandler handler = new PayHandler(this);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayServiceActivity.this);
                // pay() blocks until the user leaves the Alipay flow, and its result string is
                // passed back through the handler.
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Static with a weak reference, so a result that arrives after the screen is gone does not
     * keep the activity in memory.
     */
    private static class PayHandler extends Handler {
        private final WeakReference<PayServiceActivity> mActivty;

        PayHandler(PayServiceActivity activity) {
            mActivty = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // May be null if the activity was collected while the SDK call was running; the result
            // is then dropped.
            PayServiceActivity acitivity = mActivty.get();
            super.handleMessage(msg);
            if (acitivity == null) {
                return;
            }
            String payResultStr = (String) msg.obj;
            PayResult payResult = new PayResult(payResultStr);
            String resultStatus = payResult.getResultStatus();
            // "9000" is treated as success and "8000" as still being confirmed; every other status
            // shows a failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                acitivity.showToast("支付成功！");
                EventBus.getDefault().post(new PayServiceOrderSuccessEvent());
                acitivity.finish();
            } else {
                if (TextUtils.equals(resultStatus, "8000")) {
                    acitivity.showToast("正在确认订单");
                } else {
                    acitivity.showToast("支付失败");
                }
            }
        }
    }

    /**
     * 微信支付
     */
    private void weChatPayOrder() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("mobile", UserUtils.getUserInfo().getMobile());
        // Converts yuan to whole cents; Math.round absorbs floating-point error, for example 0.29
        // * 100 gives 28.999999999999996, which rounds to 29.0.
        map.put("total_fee", (double) Math.round(mPayFee * 100));
        map.put("detail", "汽修联盟-服务单支付");
        map.put("body", "汽修联盟-服务单支付");
        map.put("type", 20);
        map.put("awardId", awardId);
        addDisposable(ApiManager.getApiService().addWeChatOrder(map), new BaseObserver<BaseBean<WXpay>>() {
            @Override
            public void onSuccess(BaseBean<WXpay> response) {
                if (response.data != null) {
                    WXpay wXpay = response.data;
                    String appId = wXpay.getAppid();
                    // Without an appId the SDK request cannot be built, so the flow stops with a
                    // server-error toast.
                    if (appId == null || appId.isEmpty()) {
                        showToast("服务器异常，请稍后重试");
                        return;
                    }
                    String nonceStr = wXpay.getNoncestr();
                    String prepayId = wXpay.getPrepayid();
                    String partnerId = wXpay.getPartnerid();
                    String timeStamp = wXpay.getTimestamp();
                    String sign = wXpay.getSign();

                    PayReq request = new PayReq();
                    request.appId = appId;
                    request.extData = "app data"; // optional
                    request.sign = sign;

                    request.nonceStr = nonceStr;
                    request.partnerId = partnerId;
                    // A fixed package value; every other request field is copied as returned from
                    // the server.
                    request.packageValue = "Sign=WXPay";
                    request.prepayId = prepayId;
                    request.timeStamp = timeStamp;

                    // sendReq only starts WeChat, and the outcome arrives later as a
                    // WxPayStateEvent.
                    mWxapi.sendReq(request);
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showToast("创建订单失败，请稍后重试");
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so toasts and finish() are safe even
     * when it is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayStateEvent(WxPayStateEvent wxPayStateEvent) {
        int type = wxPayStateEvent.getType();
        LogUtil.d("接收到微信支付完成事件");
        // 0 is success, -1 is failure and -2 is user cancel; any other code is also reported as
        // failure.
        if (type == 0) {
            showToast("支付成功！");
            EventBus.getDefault().post(new PayServiceOrderSuccessEvent());
            finish();
        } else if (type == -1) {
            showToast("支付失败！");
        } else if (type == -2) {
            showToast("取消支付！");
        } else {
            showToast("支付失败！");
        }
    }

    /**
     * 余额支付
     */
    private void balancePay() {
    }

}
