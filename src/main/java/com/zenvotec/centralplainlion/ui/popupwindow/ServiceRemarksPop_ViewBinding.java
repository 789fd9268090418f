/*
 * Connects ServiceRemarksPop to its layout. Six views are looked up into the popup's fields, and
 * the cancel and confirm buttons also get click listeners that call onViewClicked. unbind clears
 * all six fields and both listeners, and a second call throws.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class ServiceRemarksPop_ViewBinding implements Unbinder {
  private ServiceRemarksPop target;

  /**
   * The two button views are kept apart from the popup's fields so unbind can still remove their
   * listeners.
   */
  private View btnCancelView;
  private View btnConfirmView;

  @UiThread
  public ServiceRemarksPop_ViewBinding(final ServiceRemarksPop target, View source) {
    this.target = target;

    View view;
    // The button is found once and used both as a field and as a click source; castView throws if
    // it is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    btnCancelView = view;
    // Debouncing delivers a quick double tap only once, so one double tap on confirm is reported
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines lookup and type check; a missing id or wrong type throws
    // while the popup is built.
    target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mRlvServiceRemarks = Utils.findRequiredViewAsType(source, R.id.rlv_service_remarks, "field 'mRlvServiceRemarks'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceRemarksPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCancel = null;
    target.mTvTitle = null;
    target.mBtnConfirm = null;
    target.mEtRemarks = null;
    target.mTvDes = null;
    target.mRlvServiceRemarks = null;

    // Listeners are detached so later clicks cannot reach the unbound popup.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
