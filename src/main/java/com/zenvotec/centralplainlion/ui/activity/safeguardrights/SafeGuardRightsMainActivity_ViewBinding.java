/*
 * Finds the activity's RecyclerView and SmartRefreshLayout by id, assigns them to its fields, and
 * sends clicks on the apply button to onClickGetGuardRight through a debouncing listener. unbind
 * releases these references and detaches the listener. A second call throws IllegalStateException
 * because the first call nulls target.
 */
package com.zenvotec.centralplainlion.ui.activity.safeguardrights;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class SafeGuardRightsMainActivity_ViewBinding implements Unbinder {
  private SafeGuardRightsMainActivity target;

  private View getGuardRightsView;

  public SafeGuardRightsMainActivity_ViewBinding(SafeGuardRightsMainActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SafeGuardRightsMainActivity_ViewBinding(final SafeGuardRightsMainActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRlvApply = Utils.findRequiredViewAsType(source, R.id.rlv_apply, "field 'mRlvApply'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.get_guard_rights, "method 'onClickGetGuardRight'");
    // Kept so that unbind can remove the click listener.
    getGuardRightsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickGetGuardRight();
      }
    });
  }

  @Override
  public void unbind() {
    SafeGuardRightsMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvApply = null;
    target.mRefreshLayout = null;

    getGuardRightsView.setOnClickListener(null);
    getGuardRightsView = null;
  }
}
