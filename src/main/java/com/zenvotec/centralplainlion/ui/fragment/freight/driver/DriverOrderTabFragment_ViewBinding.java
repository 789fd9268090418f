/*
 * Looks up the tab fragment's RecyclerView and refresh layout by id in its inflated view, and
 * nulls them on unbind. unbind may be called only once; a second call throws.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.driver;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class DriverOrderTabFragment_ViewBinding implements Unbinder {
  private DriverOrderTabFragment target;

  public DriverOrderTabFragment_ViewBinding(DriverOrderTabFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or the view has another type, so the fragment's later use of
    // these fields can assume they are set.
    target.mRlvOrderTab = Utils.findRequiredViewAsType(source, R.id.rlv_order_tab, "field 'mRlvOrderTab'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DriverOrderTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvOrderTab = null;
    target.refreshLayout = null;
  }
}
