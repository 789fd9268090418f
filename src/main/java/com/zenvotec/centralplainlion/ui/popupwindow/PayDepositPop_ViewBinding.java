/*
 * Binds PayDepositPop's two EditTexts and routes clicks on tv_finish and tv_confirm to its
 * onViewClicked, which switches on the clicked id. The two click views are kept only so unbind can
 * remove their listeners. unbind also nulls the EditText fields and can run just once.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class PayDepositPop_ViewBinding implements Unbinder {
  private PayDepositPop target;

  private View finishClickView;

  private View confirmClickView;

  public PayDepositPop_ViewBinding(final PayDepositPop target, View source) {
    this.target = target;

    target.mEtDeposit = Utils.findRequiredViewAsType(source, R.id.et_deposit, "field 'mEtDeposit'", EditText.class);
    target.mEtFreight = Utils.findRequiredViewAsType(source, R.id.et_freight, "field 'mEtFreight'", EditText.class);
    View view;
    // tv_finish has no field; the view is looked up only to attach the click handler, and the
    // lookup fails with an error if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    finishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PayDepositPop target = this.target;
    // Throws if unbind was already called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtDeposit = null;
    target.mEtFreight = null;

    finishClickView.setOnClickListener(null);
    finishClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
