/*
 * Connects CustomerServiceListActivity's refresh layout and list fields to views looked up by id
 * in its layout, and clears them again in unbind, which may run only once.
 */
package com.zenvotec.centralplainlion.ui.activity.servicecenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class CustomerServiceListActivity_ViewBinding implements Unbinder {
  private CustomerServiceListActivity target;

  @UiThread
  public CustomerServiceListActivity_ViewBinding(CustomerServiceListActivity target) {
    // Uses the window's decor view as the lookup root, so every view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceListActivity_ViewBinding(CustomerServiceListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, so a layout
    // mismatch shows up at bind time.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv_shop, "field 'mRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceListActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRlv = null;
  }
}
