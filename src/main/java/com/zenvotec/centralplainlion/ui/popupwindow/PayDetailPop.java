/*
 * Shows the details of one payment, read from a PayDetailBean: time, amount, method, coupon code
 * and coupon text. Callers construct it, which binds the TextViews, then call setData before
 * showing it. A click on the close icon reaches onViewClicked and dismisses the popup.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.PayDetailBean;

import razerdp.basepopup.BasePopupWindow;

public class PayDetailPop extends BasePopupWindow {

    TextView mTvPayTime;
    TextView mTvPayMoney;
    TextView mTvPayType;
    TextView mTvCouponCode;
    TextView mTvCouponContent;
    ImageView mIvClose;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_pay_detail);
    }

    public PayDetailPop(Context context) {
        super(context);
        ButterKnife.bind(this, getContentView());
        init();
    }

    public void setData(PayDetailBean payDetailBean) {
        // A null bean leaves the views as the layout set them. An empty coupon code or content
        // shows only its label, e.g. 优惠码： with nothing after it.
        if (payDetailBean != null) {
            mTvPayTime.setText("支付时间：" + payDetailBean.getPayTime());
            mTvPayMoney.setText("支付金额：¥" + payDetailBean.getMoney());
            mTvPayType.setText("支付方式：" + payDetailBean.getPayType());
            mTvCouponCode.setText("优惠码：" + (TextUtils.isEmpty(payDetailBean.getCouponCode()) ? "" : payDetailBean.getCouponCode()));
            mTvCouponContent.setText("优惠内容：" + (TextUtils.isEmpty(payDetailBean.getContent()) ? "" : payDetailBean.getContent()));
        }
    }

    private void init() {

    }

    public void onViewClicked() {
        dismiss();
    }
}
