/*
 * Fills SignatureActivity's frame and its three buttons from the popup's content view. Only the
 * two-argument form exists, matching ButterKnife.bind(this, getContentView()) in the popup's
 * constructor. No click listeners are set here because the popup sets its own in initEvent, so
 * unbind only clears the fields and throws if called twice.
 */
package com.zenvotec.centralplainlion.ui.activity.activate;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity target;

  public SignatureActivity_ViewBinding(SignatureActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_view, "field 'frameLayout'", FrameLayout.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", Button.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.btnClear = null;
    target.btnOk = null;
    target.btnClose = null;
  }
}
