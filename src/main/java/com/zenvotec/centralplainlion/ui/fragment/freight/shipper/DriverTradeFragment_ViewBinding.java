/*
 * Looks up the fragment's RecyclerView by id in the given root view, assigns it to
 * mRlvDriverTrade, and clears that field again on unbind.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.shipper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class DriverTradeFragment_ViewBinding implements Unbinder {
  private DriverTradeFragment target;

  public DriverTradeFragment_ViewBinding(DriverTradeFragment target, View source) {
    this.target = target;

    target.mRlvDriverTrade = Utils.findRequiredViewAsType(source, R.id.rlv_driver_trade, "field 'mRlvDriverTrade'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DriverTradeFragment target = this.target;
    // Unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvDriverTrade = null;
  }
}
