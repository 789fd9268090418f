/*
 * Butter Knife binding for CreateServiceOrderActivity: it stores the header button, the refresh
 * layout and the list view in the activity's fields, and unbind clears them; clicks are wired in
 * the activity itself.
 */
package com.zenvotec.centralplainlion.ui.activity.repairunion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class CreateServiceOrderActivity_ViewBinding implements Unbinder {
  private CreateServiceOrderActivity target;

  @UiThread
  public CreateServiceOrderActivity_ViewBinding(CreateServiceOrderActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateServiceOrderActivity_ViewBinding(CreateServiceOrderActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched view type throws an exception that names the field.
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'mBtnRight'", Button.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRlvData = Utils.findRequiredViewAsType(source, R.id.rlv_data, "field 'mRlvData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateServiceOrderActivity target = this.target;
    // A second unbind throws because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnRight = null;
    target.mRefreshLayout = null;
    target.mRlvData = null;
  }
}
