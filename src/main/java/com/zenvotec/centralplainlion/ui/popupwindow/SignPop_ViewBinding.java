/*
 * Connects a SignPop to its layout. The constructor finds each view by id inside source and stores
 * it into the target's fields. It also attaches click listeners to the close icon, the record text
 * and the sign layout, and all three call the same onViewClicked(View). unbind reverses this by
 * clearing the fields and detaching the listeners, and it may run only once per binding.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class SignPop_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check in unbind uses it to reject a second call.
   */
  private SignPop target;

  /**
   * This field and the two below are kept only so unbind can detach their click listeners.
   */
  private View mIcCloseView;

  private View mTvSignRecordView;

  private View mLayoutSignView;

  @UiThread
  public SignPop_ViewBinding(SignPop target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // so the layout must contain every id bound here.
    target.mRlvSign = Utils.findRequiredViewAsType(source, R.id.rlv_sign, "field 'mRlvSign'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ic_close, "field 'mIcClose' and method 'onViewClicked'");
    target.mIcClose = Utils.castView(view, R.id.ic_close, "field 'mIcClose'", ImageView.class);
    mIcCloseView = view;
    // The debouncing listener drops rapid repeated clicks; all three listeners call the same
    // onViewClicked, so SignPop must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_record, "field 'mTvSignRecord' and method 'onViewClicked'");
    target.mTvSignRecord = Utils.castView(view, R.id.tv_sign_record, "field 'mTvSignRecord'", TextView.class);
    mTvSignRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.mTvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'mTvContinue'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_sign, "method 'onViewClicked'");
    mLayoutSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvSign = null;
    target.mIcClose = null;
    target.mTvSignRecord = null;
    target.mTvScore = null;
    target.mTvSign = null;
    target.mTvContinue = null;
    target.mTvDes = null;

    mIcCloseView.setOnClickListener(null);
    mIcCloseView = null;
    mTvSignRecordView.setOnClickListener(null);
    mTvSignRecordView = null;
    mLayoutSignView.setOnClickListener(null);
    mLayoutSignView = null;
  }
}
