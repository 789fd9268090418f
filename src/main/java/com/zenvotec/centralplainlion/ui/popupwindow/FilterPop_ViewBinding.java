/*
 * Wires a FilterPop to its inflated layout. The constructor looks up eight required views, six
 * lists and two text inputs, plus the clear and confirm labels, and stores each in the matching
 * target field. Clicks on both labels go to target.onViewClicked with the clicked view. unbind
 * nulls those fields and detaches both listeners, and it may run only once.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class FilterPop_ViewBinding implements Unbinder {
  private FilterPop target;

  /**
   * Kept so unbind can remove the clear label's click listener; view11ce does the same for the
   * confirm label.
   */
  private View view11cb;

  private View view11ce;

  public FilterPop_ViewBinding(final FilterPop target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field if the id is absent from source
    // or the view has another type, so a layout mismatch shows up when the popup is built.
    target.mRlvUseType = Utils.findRequiredViewAsType(source, R.id.rlv_use_type, "field 'mRlvUseType'", RecyclerView.class);
    target.mRlvCarLength = Utils.findRequiredViewAsType(source, R.id.rlv_car_length, "field 'mRlvCarLength'", RecyclerView.class);
    target.mRlvCarType = Utils.findRequiredViewAsType(source, R.id.rlv_car_type, "field 'mRlvCarType'", RecyclerView.class);
    target.mRlvWeight = Utils.findRequiredViewAsType(source, R.id.rlv_weight, "field 'mRlvWeight'", RecyclerView.class);
    target.mEtWeightInput1 = Utils.findRequiredViewAsType(source, R.id.et_weight_input_1, "field 'mEtWeightInput1'", EditText.class);
    target.mEtWeightInput2 = Utils.findRequiredViewAsType(source, R.id.et_weight_input_2, "field 'mEtWeightInput2'", EditText.class);
    target.mRlvLoadTime = Utils.findRequiredViewAsType(source, R.id.rlv_load_time, "field 'mRlvLoadTime'", RecyclerView.class);
    target.mRlvGoodsType = Utils.findRequiredViewAsType(source, R.id.rlv_goods_type, "field 'mRlvGoodsType'", RecyclerView.class);
    // The view is fetched once and used for both the field cast and the listener, because this
    // label is bound to a field and a method.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'mTvClear' and method 'onViewClicked'");
    target.mTvClear = Utils.castView(view, R.id.tv_clear, "field 'mTvClear'", TextView.class);
    view11cb = view;
    // The debouncing listener filters rapid repeated clicks. Passing the view lets
    // FilterPop.onViewClicked tell clear from confirm by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view11ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilterPop target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvUseType = null;
    target.mRlvCarLength = null;
    target.mRlvCarType = null;
    target.mRlvWeight = null;
    target.mEtWeightInput1 = null;
    target.mEtWeightInput2 = null;
    target.mRlvLoadTime = null;
    target.mRlvGoodsType = null;
    target.mTvClear = null;
    target.mTvConfirm = null;

    // Removing the listeners drops the anonymous classes' references to the FilterPop.
    view11cb.setOnClickListener(null);
    view11cb = null;
    view11ce.setOnClickListener(null);
    view11ce = null;
  }
}
