/*
 * Connects ShipperCancelOrderDetail's three step labels, three dots, reason text and record list
 * to the views with matching ids. It routes taps on both the left button and the order-detail link
 * to the same onViewClicked method. The one-argument constructor searches the window's decor view.
 * Each lookup throws if its id is missing or has another type. unbind clears every field and both
 * listeners and may run only once.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class ShipperCancelOrderDetail_ViewBinding implements Unbinder {
  private ShipperCancelOrderDetail target;

  /**
   * Held so unbind can detach the left button's listener.
   */
  private View view2131296456;

  /**
   * Held so unbind can detach the order-detail link's listener.
   */
  private View view2131297928;

  @UiThread
  public ShipperCancelOrderDetail_ViewBinding(ShipperCancelOrderDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShipperCancelOrderDetail_ViewBinding(final ShipperCancelOrderDetail target, View source) {
    this.target = target;

    View view;
    target.mTvStateApply = Utils.findRequiredViewAsType(source, R.id.tv_state_apply, "field 'mTvStateApply'", TextView.class);
    target.mTvStateDriver = Utils.findRequiredViewAsType(source, R.id.tv_state_driver, "field 'mTvStateDriver'", TextView.class);
    target.mTvStateCancel = Utils.findRequiredViewAsType(source, R.id.tv_state_cancel, "field 'mTvStateCancel'", TextView.class);
    target.mIvDot1 = Utils.findRequiredViewAsType(source, R.id.iv_dot1, "field 'mIvDot1'", ImageView.class);
    target.mIvDot2 = Utils.findRequiredViewAsType(source, R.id.iv_dot2, "field 'mIvDot2'", ImageView.class);
    target.mIvDot3 = Utils.findRequiredViewAsType(source, R.id.iv_dot3, "field 'mIvDot3'", ImageView.class);
    target.mTvCancelReason = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reason, "field 'mTvCancelReason'", TextView.class);
    target.mRlvRecord = Utils.findRequiredViewAsType(source, R.id.rlv_record, "field 'mRlvRecord'", RecyclerView.class);
    // Both ids call the same handler, which tells them apart by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.button_left, "method 'onViewClicked'");
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the tapped view lets onViewClicked switch on its id; the listener below does the
        // same for the detail link.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detail, "method 'onViewClicked'");
    view2131297928 = view;
    // The debouncing listener ignores a second tap that comes before the first one is handled, so
    // one press starts only one detail screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipperCancelOrderDetail target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStateApply = null;
    target.mTvStateDriver = null;
    target.mTvStateCancel = null;
    target.mIvDot1 = null;
    target.mIvDot2 = null;
    target.mIvDot3 = null;
    target.mTvCancelReason = null;
    target.mRlvRecord = null;

    // Both listeners are removed so the clickable views no longer reference the activity.
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131297928.setOnClickListener(null);
    view2131297928 = null;
  }
}
