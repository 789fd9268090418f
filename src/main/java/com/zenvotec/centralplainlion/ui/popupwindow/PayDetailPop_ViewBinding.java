/*
 * Fills PayDetailPop's five TextViews and its close ImageView from the layout, and attaches a
 * debounced click handler to the close icon. unbind nulls all six fields, removes that handler,
 * and throws if it runs a second time.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class PayDetailPop_ViewBinding implements Unbinder {
  private PayDetailPop target;

  private View closeClickView;

  public PayDetailPop_ViewBinding(final PayDetailPop target, View source) {
    this.target = target;

    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvCouponCode = Utils.findRequiredViewAsType(source, R.id.tv_coupon_code, "field 'mTvCouponCode'", TextView.class);
    target.mTvCouponContent = Utils.findRequiredViewAsType(source, R.id.tv_coupon_content, "field 'mTvCouponContent'", TextView.class);
    View view;
    // iv_close is both a field and the click target; castView checks that it is an ImageView, and
    // closeClickView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // PayDetailPop.onViewClicked takes no view, so the clicked view is not passed on; the
        // click only closes the popup.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PayDetailPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPayTime = null;
    target.mTvPayMoney = null;
    target.mTvPayType = null;
    target.mTvCouponCode = null;
    target.mTvCouponContent = null;
    target.mIvClose = null;

    // Removing the listener drops the anonymous handler, which holds a reference to the popup.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
