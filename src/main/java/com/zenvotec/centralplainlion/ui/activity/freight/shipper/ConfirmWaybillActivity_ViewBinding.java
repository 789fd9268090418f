/*
 * Binds the waybill confirmation screen to its activity. Ten views are looked up by id and written
 * into the activity's fields. Five of them also get a click listener that forwards to the
 * activity's onViewClicked, where a switch on the view id picks the action. Those five views are
 * also kept here so unbind can detach their listeners. The fields are set in the constructor, used
 * by the activity, and cleared by a single unbind call.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class ConfirmWaybillActivity_ViewBinding implements Unbinder {
  private ConfirmWaybillActivity target;

  private View layoutLoadTimeView;
  private View layoutServiceRemarksView;
  private View tvAgreementView;
  private View btnDriverView;
  private View btnConfirmView;

  public ConfirmWaybillActivity_ViewBinding(ConfirmWaybillActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmWaybillActivity_ViewBinding(final ConfirmWaybillActivity target, View source) {
    this.target = target;

    target.mTvLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_load_time, "field 'mTvLoadTime'", TextView.class);
    View view;
    // When a view is both a field and a click target, one lookup serves both. castView checks that
    // the found view is a LinearLayout before storing it, and the same view then gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_load_time, "field 'mLayoutLoadTime' and method 'onViewClicked'");
    target.mLayoutLoadTime = Utils.castView(view, R.id.layout_load_time, "field 'mLayoutLoadTime'", LinearLayout.class);
    layoutLoadTimeView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvServiceRemarks = Utils.findRequiredViewAsType(source, R.id.tv_service_remarks, "field 'mTvServiceRemarks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_service_remarks, "field 'mLayoutServiceRemarks' and method 'onViewClicked'");
    target.mLayoutServiceRemarks = Utils.castView(view, R.id.layout_service_remarks, "field 'mLayoutServiceRemarks'", LinearLayout.class);
    layoutServiceRemarksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onViewClicked'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtDeposit = Utils.findRequiredViewAsType(source, R.id.et_deposit, "field 'mEtDeposit'", EditText.class);
    target.mEtExpectMoney = Utils.findRequiredViewAsType(source, R.id.et_expect_money, "field 'mEtExpectMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_driver, "field 'mBtnDriver' and method 'onViewClicked'");
    target.mBtnDriver = Utils.castView(view, R.id.btn_driver, "field 'mBtnDriver'", Button.class);
    btnDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox is only a field with no listener; confirmDeliver reads its checked state.
    target.mCbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'mCbAgreement'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ConfirmWaybillActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the activity finds null.
    target.mTvLoadTime = null;
    target.mLayoutLoadTime = null;
    target.mTvServiceRemarks = null;
    target.mLayoutServiceRemarks = null;
    target.mTvAgreement = null;
    target.mEtDeposit = null;
    target.mEtExpectMoney = null;
    target.mBtnDriver = null;
    target.mBtnConfirm = null;
    target.mCbAgreement = null;

    // Listeners are removed from the saved views so they no longer point to the activity after
    // unbind.
    layoutLoadTimeView.setOnClickListener(null);
    layoutLoadTimeView = null;
    layoutServiceRemarksView.setOnClickListener(null);
    layoutServiceRemarksView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    btnDriverView.setOnClickListener(null);
    btnDriverView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
