/*
 * Binds the fragment's recycler view and refresh layout from the inflated view by id, and sets
 * both fields back to null on unbind.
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

public class QueryServiceOrderTabFragment_ViewBinding implements Unbinder {
  private QueryServiceOrderTabFragment target;

  @UiThread
  public QueryServiceOrderTabFragment_ViewBinding(QueryServiceOrderTabFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type fails here instead of
    // leaving a null field.
    target.mRlvOrder = Utils.findRequiredViewAsType(source, R.id.rlv_order, "field 'mRlvOrder'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryServiceOrderTabFragment target = this.target;
    // Unbinding works once. The target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvOrder = null;
    target.mRefreshLayout = null;
  }
}
