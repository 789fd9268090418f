/*
 * Sets the activity's two view fields from views found by id under a root view, and clears them
 * again on unbind.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class AssessListActivity_ViewBinding implements Unbinder {
  private AssessListActivity target;

  public AssessListActivity_ViewBinding(AssessListActivity target) {
    // Without an explicit root it searches the activity window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AssessListActivity_ViewBinding(AssessListActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or has another type.
    target.mRlvAssessList = Utils.findRequiredViewAsType(source, R.id.rlv_assess_list, "field 'mRlvAssessList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AssessListActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvAssessList = null;
    target.mRefreshLayout = null;
  }
}
