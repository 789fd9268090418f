/*
 * Connects MyMessagesInteractionFragment's RecyclerView and refresh-layout fields to the views
 * with ids rlv_hot_post and refreshLayout, and sets them back to null on unbind. Each lookup
 * throws if the view is absent or of the wrong type.
 */
package com.zenvotec.centralplainlion.ui.fragment.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class MyMessagesInteractionFragment_ViewBinding implements Unbinder {
  private MyMessagesInteractionFragment target;

  @UiThread
  public MyMessagesInteractionFragment_ViewBinding(MyMessagesInteractionFragment target, View source) {
    this.target = target;

    target.rlvHotPost = Utils.findRequiredViewAsType(source, R.id.rlv_hot_post, "field 'rlvHotPost'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyMessagesInteractionFragment target = this.target;
    // unbind may run only once; after the first call target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvHotPost = null;
    target.refreshLayout = null;
  }
}
