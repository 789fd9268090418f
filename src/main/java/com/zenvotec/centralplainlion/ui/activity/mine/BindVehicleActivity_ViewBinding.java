/*
 * Attaches BindVehicleActivity's views to its fields and routes clicks on nine views to the
 * activity's single onViewClicked, which tells them apart by the view it receives. Each clickable
 * view is also kept in a field here so unbind can detach its listener. Three of them, confirm_btn,
 * confirm_sbnum_btn and lly_lpn, have no field in the activity. findRequiredView throws when an id
 * is absent from the layout, so the layout and these bindings must change together. unbind nulls
 * every activity field and listener, and a second call throws IllegalStateException.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class BindVehicleActivity_ViewBinding implements Unbinder {
  private BindVehicleActivity target;

  /**
   * Views that carry click listeners, kept so unbind can remove them, including views the activity
   * has no field for.
   */
  private View tvPaintView;
  private View ivScanView;
  private View tvAxisNumView;
  private View tvSelBrandView;
  private View tvSelModelView;
  private View tvSelLengthView;
  private View confirmBtnView;
  private View confirmSbnumBtnView;
  private View llyLpnView;

  @UiThread
  public BindVehicleActivity_ViewBinding(BindVehicleActivity target) {
    // Binds against the whole window, so every id must be in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindVehicleActivity_ViewBinding(final BindVehicleActivity target, View source) {
    this.target = target;

    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_deviceId, "field 'tvDeviceId'", TextView.class);
    View view;
    // The description string is used in the error message if tv_paint is missing; this view is
    // both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_paint, "field 'tvPaint' and method 'onViewClicked'");
    target.tvPaint = Utils.castView(view, R.id.tv_paint, "field 'tvPaint'", TextView.class);
    tvPaintView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Containers bound as fields only, with no click handling.
    target.layoutLpnArray = Utils.findRequiredViewAsType(source, R.id.layout_lpn_array, "field 'layoutLpnArray'", LinearLayout.class);
    target.layoutProvinceMask = Utils.findRequiredViewAsType(source, R.id.layout_province_mask, "field 'layoutProvinceMask'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_axisNum, "field 'mTvAxisNum' and method 'onViewClicked'");
    target.mTvAxisNum = Utils.castView(view, R.id.tv_axisNum, "field 'mTvAxisNum'", TextView.class);
    tvAxisNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sel_brand, "field 'mTvSelBrand' and method 'onViewClicked'");
    target.mTvSelBrand = Utils.castView(view, R.id.tv_sel_brand, "field 'mTvSelBrand'", TextView.class);
    tvSelBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sel_model, "field 'mTvSelModel' and method 'onViewClicked'");
    target.mTvSelModel = Utils.castView(view, R.id.tv_sel_model, "field 'mTvSelModel'", TextView.class);
    tvSelModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sel_length, "field 'mTvSelLength' and method 'onViewClicked'");
    target.mTvSelLength = Utils.castView(view, R.id.tv_sel_length, "field 'mTvSelLength'", TextView.class);
    tvSelLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Input fields that the activity reads; they get no listeners.
    target.mEtMaxLoad = Utils.findRequiredViewAsType(source, R.id.et_max_load, "field 'mEtMaxLoad'", EditText.class);
    target.etLpn = Utils.findRequiredViewAsType(source, R.id.et_lpn, "field 'etLpn'", EditText.class);
    target.tvLpn = Utils.findRequiredViewAsType(source, R.id.tv_lpn, "field 'tvLpn'", TextView.class);
    // confirm_btn is only a click source, so only confirmBtnView keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onViewClicked'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_sbnum_btn, "method 'onViewClicked'");
    confirmSbnumBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_lpn, "method 'onViewClicked'");
    llyLpnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindVehicleActivity target = this.target;
    // target is set to null on the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceId = null;
    target.tvPaint = null;
    target.ivScan = null;
    target.layoutLpnArray = null;
    target.layoutProvinceMask = null;
    target.mTvAxisNum = null;
    target.mTvSelBrand = null;
    target.mTvSelModel = null;
    target.mTvSelLength = null;
    target.mEtMaxLoad = null;
    target.etLpn = null;
    target.tvLpn = null;

    // The anonymous listeners capture target, so removing them stops the views from holding on to
    // the activity.
    tvPaintView.setOnClickListener(null);
    tvPaintView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    tvAxisNumView.setOnClickListener(null);
    tvAxisNumView = null;
    tvSelBrandView.setOnClickListener(null);
    tvSelBrandView = null;
    tvSelModelView.setOnClickListener(null);
    tvSelModelView = null;
    tvSelLengthView.setOnClickListener(null);
    tvSelLengthView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    confirmSbnumBtnView.setOnClickListener(null);
    confirmSbnumBtnView = null;
    llyLpnView.setOnClickListener(null);
    llyLpnView = null;
  }
}
