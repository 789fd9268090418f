/*
 * Binds WalletActivity's indicator, pager and balance text to its fields with ButterKnife. Clicks
 * on the recharge and withdrawal views go to onViewClicked through debounced listeners. Those two
 * views have no field in the activity, so this class keeps them itself in order to detach their
 * listeners in unbind, which may run only once.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View viewTvRecharge;

  private View viewTvWithdrawal;

  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    // Looked up only for its click; onViewClicked tells the two views apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    viewTvRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "method 'onViewClicked'");
    viewTvWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewpager = null;
    target.mTvMoney = null;

    viewTvRecharge.setOnClickListener(null);
    viewTvRecharge = null;
    viewTvWithdrawal.setOnClickListener(null);
    viewTvWithdrawal = null;
  }
}
