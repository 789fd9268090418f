/*
 * Connects the map screen's views to its activity. The constructor looks up the map and the
 * position list by id and stores them in the activity's fields. It then wires three clickable
 * views so that each tap reaches the activity's onViewClicked with the tapped view. unbind
 * reverses this once: it clears the fields and detaches the listeners.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zenvotec.centralplainlion.R;

public class CheckPositionMapActivity_ViewBinding implements Unbinder {
  private CheckPositionMapActivity target;

  /**
   * Kept only so unbind can detach their click listeners; the activity holds no field for these
   * three views.
   */
  private View tvSendToShipperView;
  private View tvLinkDriverView;
  private View btnExitView;

  public CheckPositionMapActivity_ViewBinding(CheckPositionMapActivity target) {
    // Starts the search from the decor view, so every view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CheckPositionMapActivity_ViewBinding(final CheckPositionMapActivity target, View source) {
    this.target = target;

    target.mMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
    target.mRlvPosition = Utils.findRequiredViewAsType(source, R.id.rlv_position, "field 'mRlvPosition'", RecyclerView.class);
    View view;
    // findRequiredView fails, naming the description string, if the id is missing from the layout;
    // so each bound id must exist in it.
    view = Utils.findRequiredView(source, R.id.tv_send_to_shipper, "method 'onViewClicked'");
    tvSendToShipperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link_driver, "method 'onViewClicked'");
    tvLinkDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onViewClicked'");
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckPositionMapActivity target = this.target;
    // A second call throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMap = null;
    target.mRlvPosition = null;

    tvSendToShipperView.setOnClickListener(null);
    tvSendToShipperView = null;
    tvLinkDriverView.setOnClickListener(null);
    tvLinkDriverView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
  }
}
