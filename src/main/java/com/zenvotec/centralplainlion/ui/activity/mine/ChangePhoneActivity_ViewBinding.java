/*
 * Binds ChangePhoneActivity's text view, its two inputs and its code button, and sends clicks on
 * code_btn and confirm_btn to onViewClicked, which tells them apart by id. code_btn is both a
 * field and a click source, while confirm_btn is held only in confirmBtnView so its listener can
 * be removed. unbind clears the four fields and both listeners, and throws IllegalStateException
 * if the bindings were already cleared.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View codeBtnView;
  private View confirmBtnView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Every id is looked up in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mPhoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'mPhoneEdt'", EditText.class);
    target.mCodeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'mCodeEdt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'mCodeBtn' and method 'onViewClicked'");
    target.mCodeBtn = Utils.castView(view, R.id.code_btn, "field 'mCodeBtn'", Button.class);
    codeBtnView = view;
    // Debounced, so a quick double tap on the code button reaches onViewClicked once instead of
    // requesting two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onViewClicked'");
    confirmBtnView = view;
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
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneTv = null;
    target.mPhoneEdt = null;
    target.mCodeEdt = null;
    target.mCodeBtn = null;

    // The listeners capture target, so removing them lets the activity be released.
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
