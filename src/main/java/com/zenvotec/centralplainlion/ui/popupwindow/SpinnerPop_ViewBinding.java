/*
 * Binds SpinnerPop's list view from the rlv id when constructed and clears that field in unbind.
 * The lookup throws if the layout lacks that id, and a second unbind throws IllegalStateException.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class SpinnerPop_ViewBinding implements Unbinder {
  private SpinnerPop target;

  @UiThread
  public SpinnerPop_ViewBinding(SpinnerPop target, View source) {
    this.target = target;

    target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpinnerPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlv = null;
  }
}
