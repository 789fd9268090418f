/*
 * Connects OrderHistoryFragment's view fields and click handlers to an inflated layout and later
 * detaches them. The constructor looks up each required view by id, assigns it to the fragment,
 * and routes clicks on the start, end and sort rows to onViewClicked. unbind nulls those fields
 * and removes the listeners, and may be called only once per binding.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.shipper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class OrderHistoryFragment_ViewBinding implements Unbinder {
  private OrderHistoryFragment target;

  /**
   * Kept so unbind can remove the listeners set on these rows.
   */
  private View rlyStartView;
  private View rlyEndView;
  private View rlySortView;

  @UiThread
  public OrderHistoryFragment_ViewBinding(final OrderHistoryFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout or has a different view type.
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.rlvOrderList = Utils.findRequiredViewAsType(source, R.id.rlv_order_list, "field 'rlvOrderList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.liHead = Utils.findRequiredViewAsType(source, R.id.li_head, "field 'liHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rly_start, "method 'onViewClicked'");
    rlyStartView = view;
    // The debouncing listener drops a rapid second tap, so one tap cannot open a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_end, "method 'onViewClicked'");
    rlyEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_sort, "method 'onViewClicked'");
    rlySortView = view;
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
    OrderHistoryFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStart = null;
    target.tvEnd = null;
    target.tvSort = null;
    target.rlvOrderList = null;
    target.refreshLayout = null;
    target.liHead = null;

    // Removing the listeners drops the views' references to the fragment held by the click
    // handlers.
    rlyStartView.setOnClickListener(null);
    rlyStartView = null;
    rlyEndView.setOnClickListener(null);
    rlyEndView = null;
    rlySortView.setOnClickListener(null);
    rlySortView = null;
  }
}
