/*
 * Wires MessagePop's views from the inflated layout: title and content as plain TextView fields,
 * the cancel and confirm TextViews as fields that also get click handlers, and view_line2 as
 * mViewLine. Both click handlers forward to onViewClicked, which tells the buttons apart by id.
 * unbind reverses this by nulling the fields and detaching the listeners from the views kept for
 * that purpose.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class MessagePop_ViewBinding implements Unbinder {
  private MessagePop target;

  private View cancelClickView;

  private View confirmClickView;

  public MessagePop_ViewBinding(final MessagePop target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    View view;
    // The same found view serves as field and click target; castView checks that it is a TextView,
    // and cancelClickView keeps it so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelClickView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line2, "field 'mViewLine'");
  }

  @Override
  public void unbind() {
    MessagePop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvCancel = null;
    target.mTvConfirm = null;
    target.mViewLine = null;

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
