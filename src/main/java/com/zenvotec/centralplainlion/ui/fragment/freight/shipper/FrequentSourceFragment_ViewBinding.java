/*
 * Looks up the list and the refresh layout by id in the given root view and assigns them to the
 * fragment's mRlvSource and mRefreshLayout. Unbind clears both fields.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.shipper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class FrequentSourceFragment_ViewBinding implements Unbinder {
  private FrequentSourceFragment target;

  public FrequentSourceFragment_ViewBinding(FrequentSourceFragment target, View source) {
    this.target = target;

    target.mRlvSource = Utils.findRequiredViewAsType(source, R.id.rlv_source, "field 'mRlvSource'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FrequentSourceFragment target = this.target;
    // Unbind works once; after target is set to null, a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvSource = null;
    target.mRefreshLayout = null;
  }
}
