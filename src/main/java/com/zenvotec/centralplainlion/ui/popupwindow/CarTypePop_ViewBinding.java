/*
 * Links CarTypePop's four bound views and its click handler to the popup layout; ButterKnife.bind
 * in CarTypePop's constructor builds it once the content view exists. Only the finish and confirm
 * views get listeners, and both forward to onViewClicked. The three grids handle their own item
 * taps through their adapters.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class CarTypePop_ViewBinding implements Unbinder {
  private CarTypePop target;

  private View viewTvConfirm;

  private View viewTvFinish;

  @UiThread
  public CarTypePop_ViewBinding(final CarTypePop target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or has a different view type, and the message names
    // the field.
    target.mRlvUseType = Utils.findRequiredViewAsType(source, R.id.rlv_use_type, "field 'mRlvUseType'", RecyclerView.class);
    target.mRlvCarType = Utils.findRequiredViewAsType(source, R.id.rlv_car_type, "field 'mRlvCarType'", RecyclerView.class);
    target.mEtOccupyLength = Utils.findRequiredViewAsType(source, R.id.et_occupy_length, "field 'mEtOccupyLength'", EditText.class);
    target.mRlvCarLength = Utils.findRequiredViewAsType(source, R.id.rlv_car_length, "field 'mRlvCarLength'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    viewTvFinish = view;
    // Clicks pass through DebouncingOnClickListener, which drops a click arriving while the
    // previous one is still pending, and onViewClicked then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewTvConfirm = view;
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
    CarTypePop target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvUseType = null;
    target.mRlvCarType = null;
    target.mEtOccupyLength = null;
    target.mRlvCarLength = null;

    // Removing the listeners stops these views from holding a reference back to the popup.
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
