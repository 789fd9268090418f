/*
 * Shows the deposit amount for an order and, once the agreement checkbox is ticked, opens the
 * payment screen with that amount. initData reads the amount and order id from the launching
 * intent and truncates the amount to two decimals. initUI then shows the amount and builds the
 * agreement line with a blue, clickable title span. The confirm click, routed here by the view
 * binder, checks the box and requires a non-zero amount before starting PayActivity. When a
 * PaySuccessFinishEvent arrives, the screen returns RESULT_OK and closes.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.driver;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.event.PaySuccessFinishEvent;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.PayActivity;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 支付定金界面
 */
public class PayDepositOrderActivity extends BaseActivity {

    TextView mTvMoney;
    CheckBox mCb;
    TextView mTvConfirm;
    TextView mTvLink;

    private double mFrontMoney;
    private int mOrderId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra gives 0, and a zero amount later makes the confirm click do nothing
        // after the checkbox check.
        float totalFee = getIntent().getFloatExtra("BUNDLE_MONEY", 0f);
        mOrderId = getIntent().getIntExtra("BUNDLE_ORDER_ID", 0);
        // Going through the float's string form keeps its short decimal text: 123.456f becomes
        // 123.456, and ROUND_DOWN then truncates it to 123.45.
        BigDecimal bigDecimal = new BigDecimal(totalFee + "");
        mFrontMoney = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
    }

    @Override
    protected void initUI() {
        // String.valueOf(double) keeps one decimal place for whole numbers, so an amount of 50
        // shows as 50.0.
        mTvMoney.setText(String.valueOf(mFrontMoney));
        mTvConfirm.setText("仍需支付" + mFrontMoney + "元");

        String content = "确认支付即视为您已阅读并同意《货运运输协议》所有内容";
        SpannableStringBuilder spanText = new SpannableStringBuilder(content);

        // Indices 14 to 22 (end exclusive) cover the bracketed agreement title, including both
        // brackets.
        spanText.setSpan(new ForegroundColorSpan(Color.BLUE), 14, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what makes the TextView pass touches on to the ClickableSpan.
        mTvLink.setMovementMethod(LinkMovementMethod.getInstance());
        spanText.setSpan(new TextClick(), 14, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvLink.setText(spanText);
    }

    private static class TextClick extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {//不使用默认的链接样式
        }

        @Override
        public void onClick(View widget) {
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                if(!mCb.isChecked()){
                    showToast("请先阅读并同意协议！");
                    return;
                }

                // 跳转到支付界面
                if (mFrontMoney != 0) {
                    // Reached only with a non-zero amount; PayActivity gets the order id, the
                    // amount and an int extra of 0.
                    Bundle bundle = new Bundle();
                    bundle.putInt("BUNDLE_ORDER_ID", mOrderId);
                    bundle.putDouble("BUNDLE_MONEY", mFrontMoney);
                    bundle.putInt("BUNDLE_INT", 0);
                    startActivity(PayActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    protected boolean isUseEventBus() {
        // Opts this screen into the base class's event bus handling, which paySuccessFinish
        // depends on.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccessFinish(PaySuccessFinishEvent event) {
        // RESULT_OK with an empty intent lets a screen that started this one for a result see that
        // the payment succeeded.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_deposit_order;
    }

    @Override
    protected String getHeaderTitle() {
        return "支付定金";
    }
}
