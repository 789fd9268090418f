/*
 * Binds DiscoverNewFragment's invited list and refresh layout by their ids in the given root view,
 * and sets both back to null on unbind.
 */
package com.zenvotec.centralplainlion.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class DiscoverNewFragment_ViewBinding implements Unbinder {
  private DiscoverNewFragment target;

  public DiscoverNewFragment_ViewBinding(DiscoverNewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has a different type, so the layout
    // must contain both ids.
    target.mRlvInvited = Utils.findRequiredViewAsType(source, R.id.rlv_invited, "field 'mRlvInvited'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DiscoverNewFragment target = this.target;
    // Unbind works only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvInvited = null;
    target.mRefreshLayout = null;
  }
}
