/*
 * Binds DiscoverFragment's grid by finding R.id.rlv_discover in the given root view, and clears it
 * on unbind.
 */
package com.zenvotec.centralplainlion.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    target.mRlvDiscover = Utils.findRequiredViewAsType(source, R.id.rlv_discover, "field 'mRlvDiscover'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    // Unbind works only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvDiscover = null;
  }
}
