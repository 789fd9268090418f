/*
 * Looks up the three views marked with @BindView in CustomerServiceListActivity, assigns them to
 * its fields, and clears those fields on unbind.
 */
package com.zenvotec.centralplainlion.ui.activity.safeguardrights;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class CustomerServiceListActivity_ViewBinding implements Unbinder {
  private CustomerServiceListActivity target;

  @UiThread
  public CustomerServiceListActivity_ViewBinding(CustomerServiceListActivity target) {
    // With no source view given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceListActivity_ViewBinding(CustomerServiceListActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type. The quoted field name appears in
    // the error message.
    target.mRlvAuthentication = Utils.findRequiredViewAsType(source, R.id.rlv_customerService, "field 'mRlvAuthentication'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
  }

  @Override
  public void unbind() {
    CustomerServiceListActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvAuthentication = null;
    target.mRefreshLayout = null;
    target.btnAdd = null;
  }
}
