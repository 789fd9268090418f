/*
 * Binds PayDepositOrderActivity's money text, agreement checkbox, confirm button and link text
 * into its fields, and throws if any id is missing or of the wrong type. Only the confirm view
 * gets a debouncing click listener that forwards to onViewClicked; the view is stored so unbind
 * can detach it. unbind throws on a second call and nulls the four fields.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.driver;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class PayDepositOrderActivity_ViewBinding implements Unbinder {
  private PayDepositOrderActivity target;

  private View tvConfirmView;

  public PayDepositOrderActivity_ViewBinding(PayDepositOrderActivity target) {
    // The decor view is the search root, so all four ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public PayDepositOrderActivity_ViewBinding(final PayDepositOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mCb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
    // Clicks repeated before the main thread re-enables the listener are dropped, so one double
    // tap starts PayActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'mTvLink'", TextView.class);
  }

  @Override
  public void unbind() {
    PayDepositOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;
    target.mCb = null;
    target.mTvConfirm = null;
    target.mTvLink = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
