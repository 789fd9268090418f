/*
 * Connects an InputPop to its layout by storing the input field and the send label and routing
 * send clicks to onViewClicked. unbind clears both fields and the listener, and throws if it is
 * called a second time.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class InputPop_ViewBinding implements Unbinder {
  private InputPop target;

  private View view11ce;

  public InputPop_ViewBinding(final InputPop target, View source) {
    this.target = target;

    View view;
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    view11ce = view;
    // The clicked view is not passed on, since InputPop.onViewClicked takes no argument and the
    // send label is its only click source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InputPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInput = null;
    target.mTvSend = null;

    // Detaching the listener drops its reference to the popup.
    view11ce.setOnClickListener(null);
    view11ce = null;
  }
}
