/*
 * Binds an InputWeightVolumePop to its layout. Both buttons are stored and routed to onViewClicked
 * with the clicked view, and the title and four input fields are stored by type. unbind nulls all
 * seven fields, removes both listeners, and throws if called a second time.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class InputWeightVolumePop_ViewBinding implements Unbinder {
  private InputWeightVolumePop target;

  /**
   * Holds the cancel button so unbind can remove its listener; view11cb does the same for confirm.
   */
  private View view11bd;

  private View view11cb;

  public InputWeightVolumePop_ViewBinding(final InputWeightVolumePop target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field when the id is absent or the
    // type differs, so layout errors appear when the popup is constructed.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    view11bd = view;
    // Passing the clicked view lets onViewClicked switch on its id to choose between cancel and
    // confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    view11cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All seven fields are set by the time the constructor returns. InputWeightVolumePop.init
    // relies on that to set the title right after binding.
    target.mEtWeight1 = Utils.findRequiredViewAsType(source, R.id.et_weight_1, "field 'mEtWeight1'", EditText.class);
    target.mEtWeight2 = Utils.findRequiredViewAsType(source, R.id.et_weight_2, "field 'mEtWeight2'", EditText.class);
    target.mEtVolume1 = Utils.findRequiredViewAsType(source, R.id.et_volume_1, "field 'mEtVolume1'", EditText.class);
    target.mEtVolume2 = Utils.findRequiredViewAsType(source, R.id.et_volume_2, "field 'mEtVolume2'", EditText.class);
  }

  @Override
  public void unbind() {
    InputWeightVolumePop target = this.target;
    // After the first unbind, target is null, so a repeat call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCancel = null;
    target.mTvTitle = null;
    target.mBtnConfirm = null;
    target.mEtWeight1 = null;
    target.mEtWeight2 = null;
    target.mEtVolume1 = null;
    target.mEtVolume2 = null;

    view11bd.setOnClickListener(null);
    view11bd = null;
    view11cb.setOnClickListener(null);
    view11cb = null;
  }
}
