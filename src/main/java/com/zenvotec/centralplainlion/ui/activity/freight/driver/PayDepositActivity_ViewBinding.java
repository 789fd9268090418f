/*
 * Binds the views of PayDepositActivity's layout into that activity's fields and wires up click
 * handling, in the form of a Butter Knife binder. The constructor looks up each view id under the
 * root view, casts it to the declared type and assigns it. Four text views (more, confirm,
 * deposit, freight) also get a debouncing click listener that forwards to the activity's single
 * onViewClicked(View), which tells them apart by id. Those four views are also kept in this binder
 * so that unbind can detach their listeners. unbind may be called only once; it clears the
 * activity's view fields and the listeners, so the views no longer point back into the activity.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.driver;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class PayDepositActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private PayDepositActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's mTvMore field holds the same
   * view but is nulled first.
   */
  private View tvMoreView;
  private View tvConfirmView;
  private View tvDepositView;
  private View tvFreightView;

  /**
   * Uses the window's decor view as the search root, so every bound id must be somewhere in the
   * activity's content hierarchy.
   */
  public PayDepositActivity_ViewBinding(PayDepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayDepositActivity_ViewBinding(final PayDepositActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class; the quoted text names the field in that error.
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'mTvLoad'", TextView.class);
    target.mTvUnload = Utils.findRequiredViewAsType(source, R.id.tv_unload, "field 'mTvUnload'", TextView.class);
    // For views that take a listener, the lookup and the cast are split so the raw View can be
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    tvMoreView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its posted
    // re-enable, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deposit, "field 'mTvDeposit' and method 'onViewClicked'");
    target.mTvDeposit = Utils.castView(view, R.id.tv_deposit, "field 'mTvDeposit'", TextView.class);
    tvDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_freight, "field 'mTvFreight' and method 'onViewClicked'");
    target.mTvFreight = Utils.castView(view, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
    tvFreightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLiDetail = Utils.findRequiredViewAsType(source, R.id.li_detail, "field 'mLiDetail'", LinearLayout.class);
    target.mTvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'mTvCarInfo'", TextView.class);
    target.mTvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_info, "field 'mTvGoodsInfo'", TextView.class);
    target.mTvServiceRequire = Utils.findRequiredViewAsType(source, R.id.tv_service_require, "field 'mTvServiceRequire'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    PayDepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddress = null;
    target.mTvTime = null;
    target.mTvLoad = null;
    target.mTvUnload = null;
    target.mTvMore = null;
    target.mTvMoney = null;
    target.mTvConfirm = null;
    target.mTvDeposit = null;
    target.mTvFreight = null;
    target.mLiDetail = null;
    target.mTvCarInfo = null;
    target.mTvGoodsInfo = null;
    target.mTvServiceRequire = null;
    target.mTvRemark = null;

    // The listeners are removed through the binder's own view references, which stay valid after
    // the activity's fields were nulled above.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvDepositView.setOnClickListener(null);
    tvDepositView = null;
    tvFreightView.setOnClickListener(null);
    tvFreightView = null;
  }
}
