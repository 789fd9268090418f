/*
 * Connects ServiceCenterPop to its layout. Four views are looked up by id and stored in the
 * popup's fields, and six clickable views are given listeners that all call the popup's single
 * onViewClicked. References to those six views are kept so unbind can detach their listeners and
 * drop every reference.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class ServiceCenterPop_ViewBinding implements Unbinder {
  private ServiceCenterPop target;

  /**
   * Held only so unbind can remove the listeners set in the constructor.
   */
  private View rvCustView;
  private View rvMobileView;
  private View rvProView;
  private View rvVideoView;
  private View tvCancelView;
  private View tvNextView;

  @UiThread
  public ServiceCenterPop_ViewBinding(final ServiceCenterPop target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout change shows up as soon as the popup is built.
    target.mUnReadnumtv = Utils.findRequiredViewAsType(source, R.id.un_readnumtv, "field 'mUnReadnumtv'", TextView.class);
    target.ivCust = Utils.findRequiredViewAsType(source, R.id.iv_cust, "field 'ivCust'", ImageView.class);
    target.clyGuide = Utils.findRequiredViewAsType(source, R.id.cly_guide, "field 'clyGuide'", ConstraintLayout.class);
    target.clyGuideOption = Utils.findRequiredViewAsType(source, R.id.cly_guide_option, "field 'clyGuideOption'", ConstraintLayout.class);
    // One local is reused for each clickable view in turn; the assignment to the matching field is
    // what keeps each view for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.rv_cust, "method 'onViewClicked'");
    rvCustView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on an entry
    // is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same forwarding as above; onViewClicked tells the entries apart by view id.
    view = Utils.findRequiredView(source, R.id.rv_mobile, "method 'onViewClicked'");
    rvMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_pro, "method 'onViewClicked'");
    rvProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_video, "method 'onViewClicked'");
    rvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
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
    ServiceCenterPop target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnReadnumtv = null;
    target.ivCust = null;
    target.clyGuide = null;
    target.clyGuideOption = null;

    // Removing the listeners before dropping the references stops a later click from reaching a
    // popup that has been unbound.
    rvCustView.setOnClickListener(null);
    rvCustView = null;
    rvMobileView.setOnClickListener(null);
    rvMobileView = null;
    rvProView.setOnClickListener(null);
    rvProView = null;
    rvVideoView.setOnClickListener(null);
    rvVideoView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
