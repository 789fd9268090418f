/*
 * Binds TransportPop's three text views by id and sends debounced clicks on the finish view to
 * onViewClicked(), which takes no view argument. unbind clears those fields and detaches the
 * listener, and it throws IllegalStateException if called a second time.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class TransportPop_ViewBinding implements Unbinder {
  private TransportPop target;

  /**
   * Held only so unbind can remove its click listener, since the finish view has no field in
   * TransportPop.
   */
  private View mTvFinishView;

  @UiThread
  public TransportPop_ViewBinding(TransportPop target, View source) {
    this.target = target;

    View view;
    target.mTvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'mTvCar'", TextView.class);
    target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
    target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'mTvLoad'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    mTvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mTvCar = null;
    target.mTvGoods = null;
    target.mTvLoad = null;

    mTvFinishView.setOnClickListener(null);
    mTvFinishView = null;
  }
}
