/*
 * Connects CommunityTZFragment to its inflated layout: the constructor looks up the list and
 * refresh views by id and writes them into the fragment's fields, and unbind clears those fields
 * again. findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.zenvotec.centralplainlion.ui.fragment.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class CommunityTZFragment_ViewBinding implements Unbinder {
  private CommunityTZFragment target;

  public CommunityTZFragment_ViewBinding(CommunityTZFragment target, View source) {
    this.target = target;

    target.tzListView = Utils.findRequiredViewAsType(source, R.id.list_tz, "field 'tzListView'", RecyclerView.class);
    target.tzRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'tzRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommunityTZFragment target = this.target;
    // A second unbind call throws, because the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tzListView = null;
    target.tzRefreshLayout = null;
  }
}
