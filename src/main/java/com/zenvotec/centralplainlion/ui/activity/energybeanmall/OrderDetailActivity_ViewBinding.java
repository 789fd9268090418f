/*
 * Finds the ten order-detail TextViews of an OrderDetailActivity under a root view and assigns
 * each one to its field. Clicks on the query button are routed to toLogisticsQuery through a
 * debouncing listener. The one-argument constructor searches the window's decor view. unbind nulls
 * every field and removes the listener, and it throws if the binding was already cleared.
 */
package com.zenvotec.centralplainlion.ui.activity.energybeanmall;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View view2131296424;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The activity's layout must already be set, since each lookup below is required and fails on
    // a missing view.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each call throws if its id is absent or the view is not a TextView, and it names the field
    // in the message.
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.tvPartNum = Utils.findRequiredViewAsType(source, R.id.tv_part_num, "field 'tvPartNum'", TextView.class);
    target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tvPartName'", TextView.class);
    target.tvCounts = Utils.findRequiredViewAsType(source, R.id.tv_counts, "field 'tvCounts'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
    target.tvTrackNum = Utils.findRequiredViewAsType(source, R.id.tv_track_num, "field 'tvTrackNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSim = Utils.findRequiredViewAsType(source, R.id.tv_sim, "field 'tvSim'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The query button is only clicked, not stored on the activity, so just this binding keeps a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.btn_query, "method 'toLogisticsQuery'");
    view2131296424 = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so one double tap calls toLogisticsQuery once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogisticsQuery();
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later unbind hits the check above.
    this.target = null;

    target.mTvOrderNum = null;
    target.tvPartNum = null;
    target.tvPartName = null;
    target.tvCounts = null;
    target.tvTime = null;
    target.tvExpress = null;
    target.tvTrackNum = null;
    target.tvName = null;
    target.tvSim = null;
    target.tvAddress = null;

    // The listener is removed so the button no longer calls into the activity after unbind.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
