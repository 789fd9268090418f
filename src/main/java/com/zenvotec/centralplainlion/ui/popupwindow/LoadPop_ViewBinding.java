/*
 * Binds a LoadPop to its layout. It stores the type list and routes clicks on the finish and
 * confirm views to onViewClicked with the clicked view. Neither clickable view is kept in a
 * LoadPop field; the binding holds them only to remove their listeners in unbind, which may run
 * once.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class LoadPop_ViewBinding implements Unbinder {
  private LoadPop target;

  private View view11ca;

  private View view11cd;

  public LoadPop_ViewBinding(final LoadPop target, View source) {
    this.target = target;

    View view;
    target.mRlvLoadType = Utils.findRequiredViewAsType(source, R.id.rlv_load_type, "field 'mRlvLoadType'", RecyclerView.class);
    // Only a method is bound here. A missing id still throws, but no cast or field assignment
    // follows.
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    view11ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view11cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoadPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvLoadType = null;

    // Detaching clears the listeners' references to the popup.
    view11ca.setOnClickListener(null);
    view11ca = null;
    view11cd.setOnClickListener(null);
    view11cd = null;
  }
}
