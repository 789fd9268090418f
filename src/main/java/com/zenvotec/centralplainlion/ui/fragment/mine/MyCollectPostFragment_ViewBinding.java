/*
 * Connects MyCollectPostFragment to its inflated layout: the constructor finds the post list and
 * the refresh layout by id and stores them in the fragment's fields, and unbind clears them.
 * findRequiredViewAsType throws when a view is missing or of another type.
 */
package com.zenvotec.centralplainlion.ui.fragment.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class MyCollectPostFragment_ViewBinding implements Unbinder {
  private MyCollectPostFragment target;

  public MyCollectPostFragment_ViewBinding(MyCollectPostFragment target, View source) {
    this.target = target;

    target.rlvHotPost = Utils.findRequiredViewAsType(source, R.id.rlv_hot_post, "field 'rlvHotPost'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectPostFragment target = this.target;
    // Unbinding twice throws, since the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvHotPost = null;
    target.refreshLayout = null;
  }
}
