/*
 * Binds SortPop's list view by id when constructed and sets that field back to null in unbind. A
 * second unbind throws IllegalStateException because the first call clears the target reference.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class SortPop_ViewBinding implements Unbinder {
  private SortPop target;

  @UiThread
  public SortPop_ViewBinding(SortPop target, View source) {
    this.target = target;

    target.mRlvSort = Utils.findRequiredViewAsType(source, R.id.rlv_sort, "field 'mRlvSort'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvSort = null;
  }
}
