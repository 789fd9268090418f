/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout in the inflated view and assigns
 * them to its fields; unbind clears them again.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.shipper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class ShipperOrderTabFragment_ViewBinding implements Unbinder {
  private ShipperOrderTabFragment target;

  @UiThread
  public ShipperOrderTabFragment_ViewBinding(ShipperOrderTabFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type.
    target.mRlvOrderTab = Utils.findRequiredViewAsType(source, R.id.rlv_order_tab, "field 'mRlvOrderTab'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipperOrderTabFragment target = this.target;
    // Only one unbind is allowed; target is cleared before the fields, so a second call fails at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvOrderTab = null;
    target.refreshLayout = null;
  }
}
