/*
 * Binds the unpaid-list fragment's recycler view and refresh layout from the inflated view by id,
 * and sets both fields back to null on unbind.
 */
package com.zenvotec.centralplainlion.ui.fragment.repairunion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class RepairUnpaidOrderListFragment_ViewBinding implements Unbinder {
  private RepairUnpaidOrderListFragment target;

  @UiThread
  public RepairUnpaidOrderListFragment_ViewBinding(RepairUnpaidOrderListFragment target,
      View source) {
    this.target = target;

    // The lookups are required, so a missing view or one of another type fails here instead of
    // yielding null.
    target.rlvHotPost = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlvHotPost'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairUnpaidOrderListFragment target = this.target;
    // Unbind may run once. The target is nulled first, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvHotPost = null;
    target.refreshLayout = null;
  }
}
