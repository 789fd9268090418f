/*
 * Lets the user top up an account: pick a preset amount from a three-column grid or type one, then
 * choose WeChat Pay or Alipay in a popup. next() checks the stored mobile number and the amount,
 * parses the amount into mInputMoney and opens the popup. The chosen branch asks the server to
 * create an order, then passes the returned parameters to the WeChat SDK or runs an Alipay PayTask
 * on a background thread. WeChat results arrive as an EventBus event on the main thread and Alipay
 * results through PayHandler; a success status on either path shows a toast and closes the screen.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.PayResult;
import com.zenvotec.centralplainlion.bean.WXpay;
import com.zenvotec.centralplainlion.bean.ZfbPay;
import com.zenvotec.centralplainlion.bean.event.WxPayStateEvent;
import com.zenvotec.centralplainlion.bean.mine.MyInfoBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.popupwindow.PayTypePop;
import com.zenvotec.centralplainlion.util.KeyboardUtils;
import com.zenvotec.centralplainlion.util.LogUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity{

    EditText mEtMoney;
    RecyclerView mRlvMoney;

    private Adapter mAdapter;
    private ArrayList<Integer> mList;
    /**
     * Filled from the stored user info in next(); if it is empty the flow stops there. Only the
     * WeChat order sends it.
     */
    private String mMobile = "";    //充值手机号
    private static final String APPID = "YOUR_WECHAT_APP_ID";    //微信appid
    /**
     * Created and registered in initData; weChatPayOrder later hands its PayReq to it.
     */
    private IWXAPI mWxapi;
    /**
     * Parsed amount in yuan. The WeChat order sends it times 100 as fen, and the Alipay order
     * sends it as is. Example: 12.5 gives total_fee 1250.0, rounded to whole fen.
     */
    private float mInputMoney;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected boolean isUseEventBus() {
        // Turns on event bus registration so that onWxPayStateEvent receives WeChat payment
        // results.
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mWxapi = WXAPIFactory.createWXAPI(this, APPID, true);
        mWxapi.registerApp(APPID);
        // Preset amounts in yuan, one grid cell each; a cell's position in this list is the index
        // the adapter highlights.
        mList = new ArrayList<>();
        mList.add(50);
        mList.add(100);
        mList.add(200);
        mList.add(300);
        mList.add(500);
        mList.add(1000);
    }

    @Override
    protected String getHeaderTitle() {
        return "充值";
    }

    @Override
    protected void initUI() {
        // Three columns, so the six presets fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRlvMoney.setLayoutManager(layoutManager);
        mAdapter = new Adapter(this, R.layout.item_rlv_recharge, mList);
        mRlvMoney.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Keeps the field a valid money string: at most two decimals, no leading point, and no
        // leading zero followed by a digit. setText inside onTextChanged fires the watcher again,
        // but each rewrite already satisfies the rules, so the second pass changes nothing.
        mEtMoney.addTextChangedListener(new TextWatcher() {
            //当text文本发生变化时调用
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //保留小数点后两位
                if (s.toString().contains(".")) {
                    // Counts the digits after the point: "12.345" has length 6 with the point at
                    // 2, 6 - 1 - 2 = 3 > 2, so it is cut to "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mEtMoney.setText(s);
                        mEtMoney.setSelection(s.length());
                    }
                }

                //第一个不让输入小数点
                if (s.toString().trim().equals(".")) {
                    // "." becomes "0." and the cursor goes after it, at index 2.
                    s = "0" + s;
                    mEtMoney.setText(s);
                    mEtMoney.setSelection(2);
                }

                //以0引导，但是第二位不是小数点也不行
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    // "05" is cut back to "0", while "0.5" passes because its second character is
                    // the point.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtMoney.setText(s.subSequence(0, 1));
                        mEtMoney.setSelection(1);
                        return;
                    }
                }
            }

            //文本发生变化前调用
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            //文字发生变化后调用
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The highlight moves first, then the amount is copied into the field with the
                // cursor at its end, so the watcher handles it like typed input.
                mAdapter.setIndex(position);
                if (position < mList.size()) {
                    String chooseMoney = "" + mList.get(position);
                    mEtMoney.setText(chooseMoney);
                    mEtMoney.setSelection(chooseMoney.length());
                }
            }
        });
    }

    /**
     * Handles clicks on the delete and next views, which RechargeActivity_ViewBinding wires up.
     * Delete empties the field and sets the highlight to -1, which matches no grid position.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                mEtMoney.setText("");
                mAdapter.setIndex(-1);
                break;
            case R.id.btn_next:
                KeyboardUtils.hideSoftInput(RechargeActivity.this);
                next();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in this order: mobile number first, then the amount, so a missing mobile number
     * is reported even when the amount is also empty.
     */
    private void next() {
        MyInfoBean userInfo = UserUtils.getUserInfo();
        if (userInfo != null) {
            mMobile = userInfo.getMobile();
        }
        if (TextUtils.isEmpty(mMobile)) {
            showToast("充值手机号不能为空");
            return;
        }
        String money = mEtMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            showToast("请输入充值金额");
            return;
        } else if (money.equals("0") || money.equals("0.0") || money.equals("0.00")) {
            showToast("请输入充值金额");
            return;
        }
        mInputMoney = Float.parseFloat(money);
        showPop();
    }

    private void showPop(){
        PayTypePop pop = new PayTypePop(RechargeActivity.this);
        pop.setSelectListener(new PayTypePop.SelectListener() {
            @Override
            public void onSelect(int type) {
                // Type 1 starts a WeChat order and type 2 an Alipay order; any other value does
                // nothing.
                if(type == 1){
                    //微信支付
                    weChatPayOrder();
                }else if(type == 2){
                    //阿里支付
                    aliPayOrder();
                }
            }
        });
        pop.showPopupWindow();
    }

    /**
     * 生成微信订单
     */
    private void weChatPayOrder(){
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("mobile", mMobile);
        // Rounding keeps float error in the multiplication from dropping a fen; Math.round returns
        // a long, which is cast back to float for the map.
        map.put("total_fee", (float) Math.round(mInputMoney * 100));    //单位：分
        map.put("detail", "充值");
        map.put("body", "充值");
        map.put("type", 4);
        map.put("awardId", 0);    //奖励id
        addDisposable(ApiManager.getApiService().addWeChatOrder(map), new BaseObserver<BaseBean<WXpay>>() {
            @Override
            public void onSuccess(BaseBean<WXpay> baseBean) {
                showComplete();
                // With null data the loading view is dismissed and nothing else happens: no toast,
                // no payment.
                if(baseBean.data != null){
                    WXpay wXpay = baseBean.data;
                    String appId = wXpay.getAppid();
                    // An empty or missing appid is reported as a server error; otherwise every
                    // signed field is copied into the PayReq unchanged.
                    if (appId != null && !appId.isEmpty()) {
                        String noncestr = wXpay.getNoncestr();
                        String prepay_id = wXpay.getPrepayid();
                        String partnerid = wXpay.getPartnerid();
                        String timestamp = wXpay.getTimestamp();
                        String sign = wXpay.getSign();
                        PayReq request = new PayReq();
                        request.appId = appId;
                        request.extData = "app data"; // 可选
                        request.sign = sign;
                        request.nonceStr = noncestr;
                        request.partnerId = partnerid;
                        // "Sign=WXPay" is the fixed package value the WeChat SDK expects for app
                        // payments.
                        request.packageValue = "Sign=WXPay";
                        request.prepayId = prepay_id;
                        request.timeStamp = timestamp;
                        // sendReq only opens WeChat; the outcome arrives later through
                        // onWxPayStateEvent.
                        mWxapi.sendReq(request);
                    } else {
                        showToast("服务器异常，请稍后重试");
                    }
                }
            }

            @Override
            public void onFailure(String e, ErrorType errorType) {
                showComplete();
                showToast("创建订单失败，请稍后重试");
            }
        });
    }

    /**
     * 生成支付宝订单
     */
    private void aliPayOrder() {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        // Alipay takes the amount in yuan, so mInputMoney is sent without conversion.
        map.put("totalAmount", mInputMoney);    //单位:元
        map.put("mobile", "");
        map.put("subject", "充值");
        map.put("body", "充值");
        map.put("type", 4);
        map.put("awardId", 0);
        addDisposable(ApiManager.getApiService().addAliOrder(map), new BaseObserver<BaseBean<ZfbPay>>() {
            @Override
            public void onSuccess(BaseBean<ZfbPay> baseBean) {
                showComplete();
                // With null data the loading view is dismissed and no payment starts.
                if (baseBean.data != null) {
                    String orderInfo = baseBean.data.getOrderInfo();
                    aliPay(orderInfo);
                }
            }

            @Override
            public void onFailure(String e, ErrorType errorType) {
                showComplete();
                showToast("创建订单失败，请稍后重试");
            }
        });
    }

    /**
     * PayTask.pay blocks until the user finishes in Alipay, so it runs on a new thread. The result
     * string goes back through a handler bound to the looper of the thread that called aliPay.
     */
    private void aliPay(String orderInfo) {
        PayHandler handler = new PayHandler(RechargeActivity.this);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                // handleMessage never reads what; every message is parsed as a pay result.
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        new Thread(payRunnable).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayStateEvent(WxPayStateEvent wxEvent) {
        int type = wxEvent.getType();
        LogUtil.d("接收到微信支付完成事件");
        if (type == 0) {
            showToast("充值成功！");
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
     * Grid adapter with a single highlighted cell; mSelectIndex of -1 means no cell is
     * highlighted.
     */
    static class Adapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        private int mSelectIndex = -1; //选中项
        private Context mContext;

        Adapter(Context mContext, int layoutResId, List<Integer> data) {
            super(layoutResId, data);
            this.mContext = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            // The holder's adapter position is compared with the stored index, so only the chosen
            // cell gets the white text and selected background.
            int position = helper.getAdapterPosition();
            TextView textView = helper.getView(R.id.tv_money);
            textView.setText(item + "元");
            if (position == mSelectIndex) {
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(R.drawable.shape_bg_recharge_select);
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.md_deep_orange_400));
                textView.setBackgroundResource(R.drawable.shape_bg_recharge_normal);
            }
        }

        public void setIndex(int index) {
            this.mSelectIndex = index;
            // Every row is redrawn, so the old cell loses its highlight and the new one gains it.
            notifyDataSetChanged();
        }
    }

    private static class PayHandler extends Handler{
        /**
         * Held weakly, so a pending result does not keep a finished activity reachable; if it has
         * been collected, the result is dropped.
         */
        private final WeakReference<RechargeActivity> mActivty;

        PayHandler(RechargeActivity activity){
            mActivty = new WeakReference<RechargeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RechargeActivity rechargeActivity = mActivty.get();
            super.handleMessage(msg);
            if(rechargeActivity != null){
                // PayResult parses the raw string from PayTask. Status "9000" closes the screen,
                // "8000" keeps it open while the order is confirmed, and anything else counts as
                // failure.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                if (TextUtils.equals(resultStatus, "9000")) {
                    rechargeActivity.showToast("支付成功！");
                    rechargeActivity.finish();
                } else if (TextUtils.equals(resultStatus, "8000")) {  //支付结果确认中
                    rechargeActivity.showToast("正在确认订单");
                } else {
                    // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                    rechargeActivity.showToast("支付失败");
                }
            }
        }
    }

}
