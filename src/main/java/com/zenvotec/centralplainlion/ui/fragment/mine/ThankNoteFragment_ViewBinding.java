/*
 * Binds ThankNoteFragment's list and refresh-layout fields to views found by id in the inflated
 * layout, and nulls them again on unbind.
 */
package com.zenvotec.centralplainlion.ui.fragment.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class ThankNoteFragment_ViewBinding implements Unbinder {
  private ThankNoteFragment target;

  public ThankNoteFragment_ViewBinding(ThankNoteFragment target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ThankNoteFragment target = this.target;
    // Only one unbind is allowed; target is nulled on the first call, so a second call throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mRefreshLayout = null;
  }
}
