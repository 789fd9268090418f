/*
 * Binds FollowFragment's RecyclerView and SmartRefreshLayout fields to the views with the matching
 * ids under the given root; the lookups fail if a view is missing or has another type. unbind
 * clears both fields and drops the target.
 */
package com.zenvotec.centralplainlion.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  public FollowFragment_ViewBinding(FollowFragment target, View source) {
    this.target = target;

    target.mRlvHomeFollow = Utils.findRequiredViewAsType(source, R.id.rlv_home_follow, "field 'mRlvHomeFollow'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FollowFragment target = this.target;
    // A second unbind fails, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvHomeFollow = null;
    target.mRefreshLayout = null;
  }
}
