/*
 * Looks up the fragment's RecyclerView and refresh layout by id in the inflated view and assigns
 * them to its fields; a missing or wrongly typed view makes the lookup fail. unbind then nulls
 * both fields.
 */
package com.zenvotec.centralplainlion.ui.fragment.carRepairUnion;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class ServiceOrderTabFragment_ViewBinding implements Unbinder {
  private ServiceOrderTabFragment target;

  public ServiceOrderTabFragment_ViewBinding(ServiceOrderTabFragment target, View source) {
    this.target = target;

    target.mRlvOrderTab = Utils.findRequiredViewAsType(source, R.id.rlv_order_tab, "field 'mRlvOrderTab'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ServiceOrderTabFragment target = this.target;
    // unbind works only once, because target is cleared before the fields are reset; a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvOrderTab = null;
    target.refreshLayout = null;
  }
}
