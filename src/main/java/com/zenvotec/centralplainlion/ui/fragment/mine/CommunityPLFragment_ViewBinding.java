/*
 * Binds CommunityPLFragment's RecyclerView and SmartRefreshLayout from the inflated view by id.
 * Each lookup throws if its view is missing or of another type. unbind drops the fragment
 * reference and nulls both fields. A repeated unbind throws IllegalStateException because target
 * is already null.
 */
package com.zenvotec.centralplainlion.ui.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class CommunityPLFragment_ViewBinding implements Unbinder {
  private CommunityPLFragment target;

  @UiThread
  public CommunityPLFragment_ViewBinding(CommunityPLFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_pl, "field 'mListView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityPLFragment target = this.target;
    // target is cleared right after this check, so the first unbind succeeds and any later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mRefreshLayout = null;
  }
}
