/*
 * Binds TopicFragment's list and refresh layout from the inflated view. Both lookups throw at bind
 * time if the id is missing or the view has another type. unbind() nulls both fields and may run
 * only once, because a second call throws.
 */
package com.zenvotec.centralplainlion.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class TopicFragment_ViewBinding implements Unbinder {
  private TopicFragment target;

  public TopicFragment_ViewBinding(TopicFragment target, View source) {
    this.target = target;

    target.mRlvHomeTopic = Utils.findRequiredViewAsType(source, R.id.rlv_home_topic, "field 'mRlvHomeTopic'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvHomeTopic = null;
    target.mRefreshLayout = null;
  }
}
