/*
 * Connects MyHelpListFragment's list and refresh-layout fields to the views with ids list_help and
 * refreshLayout, and clears them on unbind. Each lookup throws if the view is missing or has
 * another type.
 */
package com.zenvotec.centralplainlion.ui.fragment.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class MyHelpListFragment_ViewBinding implements Unbinder {
  private MyHelpListFragment target;

  @UiThread
  public MyHelpListFragment_ViewBinding(MyHelpListFragment target, View source) {
    this.target = target;

    target.mListHelp = Utils.findRequiredViewAsType(source, R.id.list_help, "field 'mListHelp'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyHelpListFragment target = this.target;
    // Only one unbind is allowed; a repeated call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListHelp = null;
    target.mRefreshLayout = null;
  }
}
