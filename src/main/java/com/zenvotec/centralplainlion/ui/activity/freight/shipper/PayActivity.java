/*
 * Cashier screen that charges a deposit or a freight fee through WeChat Pay or Alipay. initData
 * reads the amount, order id and pay type from the intent, truncates the amount to two decimals
 * and registers the WeChat API. The confirm button dispatches on selectType, which asks the server
 * to create an order and then hands the returned parameters to the chosen SDK. Alipay's result
 * comes back on a worker thread and reaches the UI through PayHandler, while WeChat's result
 * arrives as a WxPayStateEvent over EventBus. On success both paths post PaySuccessFinishEvent and
 * close the screen.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.zenvotec.centralplainlion.bean.event.PaySuccessFinishEvent;
import com.zenvotec.centralplainlion.bean.event.WxPayStateEvent;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.util.LogUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity {

    /**
     * Package-private so PayActivity_ViewBinding can assign these views; they are null until
     * binding has run.
     */
    TextView mTvMoney;
    CheckBox mCbWx;
    TextView mTvConfirm;
    private IWXAPI mWxapi;
    /**
     * Tag put on the Alipay result message; handleMessage does not check it.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * 0 means no choice, 1 WeChat, 2 Alipay and 3 balance; it starts at 1, so WeChat is selected
     * before any checkbox is touched.
     */
    private int selectType = 1;
    /**
     * 0 labels the order as a deposit ("支付定金"); any other value labels it as freight ("支付运费").
     */
    private int mPayType;
    /**
     * mMoney truncated to two decimals; both order requests send this value, not mMoney.
     */
    private double mPayFee;
    private double mMoney;
    private int awardId;


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Missing extras fall back to 0 for the amount, the order id and the pay type alike.
        mMoney = getIntent().getDoubleExtra("BUNDLE_MONEY", 0);
        awardId = getIntent().getIntExtra("BUNDLE_ORDER_ID", 0);
        mPayType = getIntent().getIntExtra("BUNDLE_INT", 0);
        // valueOf goes through the double's shortest decimal string, so ROUND_DOWN truncates the
        // digits as written; 12.349 becomes 12.34 and is never rounded up to 12.35.
        BigDecimal b = BigDecimal.valueOf(mMoney);
        double fee = b.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
        mPayFee = fee;
        // The API must exist and be registered before weChatPayOrder calls sendReq on it.
        mWxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        mWxapi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void initUI() {
        mTvMoney.setText("\u00a5" + mPayFee);
        mTvConfirm.setText("支付" + mMoney + "元");

    }

    @Override
    protected void setListener() {
        super.setListener();
        mCbWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking leaves selectType unchanged, so the last selection still applies.
                if (isChecked) {
                    selectType = 1;
                }
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectType == 0) {
                    showToast("请选择支付方式");
                } else if (selectType == 1) {
                    weChatPayOrder();
                } else if (selectType == 2) {
                    aliPayOrder();
                } else if (selectType == 3) {
                    balancePay();
                }

            }
        });

    }

    private void balancePay() {
    }

    /**
     * Creates an Alipay order on the server; on success the signed orderInfo string goes to
     * aliPay, and a response with null data does nothing.
     */
    private void aliPayOrder() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        // Alipay takes the amount in yuan with decimals, whereas the WeChat request sends integer
        // fen.
        map.put("totalAmount", mPayFee);
        map.put("mobile", "");
        map.put("subject", mPayType == 0 ? "支付定金" : "支付运费");
        map.put("body", mPayType != 0 ? "支付运费" : "支付定金");
        map.put("type", mPayType);
        map.put("awardId", awardId);
        addDisposable(ApiManager.getApiService().addAliOrder(map), new BaseObserver<BaseBean<ZfbPay>>() {
            @Override
            public void onSuccess(BaseBean<ZfbPay> baseBean) {
                if (baseBean.data != null) {
                    ZfbPay data = baseBean.data;
                    String orderInfo = data.getOrderInfo();
                    aliPay(orderInfo);
                }
            }

            @Override
            public void onFailure(String error, ErrorType errorType) {
                showToast("创建订单失败，请稍后重试");
            }
        });
    }

    /**
     * PayTask.pay blocks until the payment UI finishes, so it runs on a new thread. PayHandler is
     * created here, on the calling thread, so handleMessage runs on that thread's Looper.
     */
    private void aliPay(final String orderInfo) {
        final PayHandler handler = new PayHandler(PayActivity.this);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Static and holding only a WeakReference, so a pending result message does not keep a closed
     * screen alive; if the activity is gone, the result is dropped.
     */
    private static class PayHandler extends Handler {
        private final WeakReference<PayActivity> mActivty;

        PayHandler(PayActivity activity) {
            this.mActivty = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final PayActivity activity = mActivty.get();
            super.handleMessage(msg);
            if (activity != null) {
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultInfo, "9000")) {
                    activity.showToast("支付成功！");
                    // The event is posted before finish so that listeners learn of the payment
                    // while this screen is still open.
                    EventBus.getDefault().post(new PaySuccessFinishEvent());
                    activity.finish();
                } else {
                    // “8000”代表支付结果还在等待确认
                    if (TextUtils.equals(resultInfo, "8000")) {
                        activity.showToast("正在确认订单");
                    } else {
                        // 其他值判断为支付失败
                        activity.showToast("支付失败");
                    }
                }
            }
        }
    }

    /**
     * Creates a WeChat order on the server and, if the response carries an appid, builds a PayReq
     * from its fields and sends it to WeChat.
     */
    private void weChatPayOrder() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        // getUserInfo() must return a non-null user here.
        map.put("mobile", UserUtils.getUserInfo().getMobile());
        // Converts yuan to fen. 12.34 * 100 evaluates to 1233.999…, and Math.round turns it into
        // 1234, which is then sent as the double 1234.0.
        map.put("total_fee", (double) Math.round(mPayFee * 100));
        map.put("detail", mPayType == 0 ? "支付定金" : "支付运费");
        map.put("body", mPayType != 0 ? "支付运费" : "支付定金");
        map.put("type", mPayType);
        map.put("awardId", awardId);
        addDisposable(ApiManager.getApiService().addWeChatOrder(map), new BaseObserver<BaseBean<WXpay>>() {
            @Override
            public void onSuccess(BaseBean<WXpay> baseBean) {
                if (baseBean.data != null) {
                    WXpay data = baseBean.data;
                    String appId = data.getAppid();
                    // A missing appid is treated as a server fault, and no request is sent to
                    // WeChat.
                    if (appId == null || appId.isEmpty()) {
                        showToast("服务器异常，请稍后重试");
                        return;
                    }
                    String noncestr = data.getNoncestr();
                    String prepayid = data.getPrepayid();
                    String partnerid = data.getPartnerid();
                    String timestamp = data.getTimestamp();
                    String sign = data.getSign();
                    PayReq req = new PayReq();
                    req.appId = appId;
                    req.extData = "app data";
                    req.sign = sign;
                    req.nonceStr = noncestr;
                    req.partnerId = partnerid;
                    // Fixed package value that WeChat app payment expects in place of a
                    // server-supplied one.
                    req.packageValue = "Sign=WXPay";
                    req.prepayId = prepayid;
                    req.timeStamp = timestamp;
                    // This only hands the request to WeChat; the outcome comes back later through
                    // onWxPayStateEvent.
                    mWxapi.sendReq(req);
                }
            }

            @Override
            public void onFailure(String error, ErrorType errorType) {
                showToast("创建订单失败，请稍后重试");
            }
        });

    }

    /**
     * 微信支付之后结果返回处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayStateEvent(WxPayStateEvent event) {
        // 0 is success, -2 is cancellation, and -1 and every other value count as failure; only
        // success closes the screen.
        int type = event.getType();
        LogUtil.d("接收到微信支付完成事件");
        if (type == 0) {
            showToast("支付成功！");
            EventBus.getDefault().post(new PaySuccessFinishEvent());
            finish();
        } else if (type == -1) {
            showToast("支付失败！");
        } else if (type == -2) {
            showToast("取消支付！");
        } else {
            showToast("支付失败！");
        }
    }

    @Override
    protected String getHeaderTitle() {
        return "收银台";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay;
    }

    @Override
    protected boolean isUseEventBus() {
        // Turns on EventBus for this screen, which onWxPayStateEvent depends on to receive WeChat
        // results.
        return true;
    }
}
