/*
 * Lets a shipper enter the freight amount for one order and then opens the payment screen with it.
 * The order arrives as a serialized bean in the launching intent, and initData uses it to fill in
 * the route and the driver name. A text watcher cleans up the typed amount and keeps mContent and
 * money in step with the field. The confirm click reads those two fields to build the payment
 * bundle. The activity listens on EventBus and finishes with RESULT_OK once a payment-success
 * event arrives.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.event.PaySuccessFinishEvent;
import com.zenvotec.centralplainlion.bean.freight.shipper.PositionBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShipperOrderListBean;
import com.zenvotec.centralplainlion.ui.popupwindow.MessagePop;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreightPayActivity extends BaseActivity {

    ImageView mIvHead;
    TextView mTvAddress;
    TextView mTvName;
    EditText mEtMoney;
    TextView mTvConfirm;
    private String mContent;
    /**
     * Holds the last amount parsed from the field. It is not reset when the field is cleared, so
     * only an empty mContent marks a missing amount.
     */
    private double money = 0;
    private ShipperOrderListBean mBean;
    private int mOrderId;

    @Override
    protected void getHeaderRightButton(Button headerRight) {
        super.getHeaderRightButton(headerRight);
        // Shows the header's right button as the customer-service entry; its clicks reach
        // onViewClicked through the binding's button_right listener.
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setTextSize(13);
        headerRight.setText("联系客服");
    }

    @Override
    protected String getHeaderTitle() {
        return "支付运费";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_freight_pay;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The intent must carry a ShipperOrderListBean under "BUNDLE_BEAN", and its load list
        // needs at least one entry because get(0) is read unguarded.
        mBean = (ShipperOrderListBean) getIntent().getSerializableExtra("BUNDLE_BEAN");
        mOrderId = mBean.getOrderId();
        PositionBean loadBean = mBean.getLoad().get(0);
        PositionBean unLoadBean = null;
        List<PositionBean> unloadBeans = mBean.getUnload();
        // With two or more unloading points the second one is shown, e.g. unload [A, B, C] shows
        // B; with exactly one, that one is used.
        if (unloadBeans.size() > 1) {
            unLoadBean = unloadBeans.get(1);
        } else if (unloadBeans.size() == 1) {
            unLoadBean = unloadBeans.get(0);
        }
       // Renders the route as "city area → city area", e.g. "A-city X-area → B-city Y-area".
       mTvAddress.setText(loadBean.getCity() + " " + loadBean.getArea() + " → " + unLoadBean.getCity() + " " + unLoadBean.getArea());
       mTvName.setText(mBean.getDriverName());
    }

    @Override
    protected void setListener() {
        super.setListener();
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keep at most two decimal places
                if (s.toString().contains(".")) {
                    // Digits after the point are length - 1 - dotIndex; for "12.345" that is 6 - 1
                    // - 2 = 3 > 2, so the text is cut to dotIndex + 3 = 5 chars, "12.34". setText
                    // re-enters this watcher, and setSelection keeps the cursor at the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        mEtMoney.setText(s);
                        mEtMoney.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", and the cursor is placed after the point at index 2.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    mEtMoney.setText(s);
                    mEtMoney.setSelection(2);
                }
                // no leading zero unless followed by a decimal point
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // "05" is cut back to "0", while "0.5" is kept because its second character is
                    // the point.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtMoney.setText(s.subSequence(0, 1));
                        mEtMoney.setSelection(1);
                    }
                }
                // Re-reads the field rather than s, because the setText calls above may have
                // replaced its contents.
                mContent = mEtMoney.getText().toString().trim();
                if (TextUtils.isEmpty(mContent)) {
                    mTvConfirm.setText("还需支付0元");
                } else {
                    // The amount is parsed as a double, so "12.50" is displayed as 12.5.
                    money = Double.parseDouble(mContent);
                    mTvConfirm.setText("还需支付" + money + "元");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initUI() {
        if (mBean != null) {
            ImageLoader.LoadCircleImage(this, mBean.getImageUrl(), mIvHead);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_right:
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                callPhone("00000000");
                break;
            case R.id.tv_confirm:
                showMessage();
                break;
            default:
                break;
        }
    }

    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    private void showMessage() {
        // Stops here if nothing has been typed, so a stale money value is never offered for
        // payment.
        if (TextUtils.isEmpty(mContent)) {
            showToast("请输入运费金额");
            return;
        }

        new MessagePop(this).setTitle("提示")
                .setContent("确定支付" + money + "元？支付成功后将立即结算给司机，请确认货物已安全送达或收到回单！")
                .setCancelable(false)
                .setConfirm("确定", new MessagePop.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // Passes the order id, the parsed amount and an integer flag of 1 to
                        // PayActivity under the keys that screen reads.
                        Bundle bundle = new Bundle();
                        bundle.putInt("BUNDLE_ORDER_ID", mOrderId);
                        bundle.putDouble("BUNDLE_MONEY", money);
                        bundle.putInt("BUNDLE_INT", 1);
                        startActivity(PayActivity.class,bundle);
                    }
                }).setCancel("取消", new MessagePop.onCancelClickListener() {
            @Override
            public void onCancelClick() {

            }
        }).show();
    }

    /**
     * Runs on the main thread when a payment-success event is posted, returning RESULT_OK to
     * whichever screen started this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccessFinish(PaySuccessFinishEvent event) {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected boolean isUseEventBus() {
        // Opts this activity into the base class's EventBus handling, which paySuccessFinish
        // depends on to receive its event.
        return true;
    }
}
