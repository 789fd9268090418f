/*
 * Binds the two tab buttons of CarRepairHomeActivity to its fields and forwards their clicks to
 * onViewClicked through debouncing listeners. Each button is also kept in a field so that unbind
 * can remove its listener. unbind clears the activity's button fields too, and it refuses a second
 * call.
 */
package com.zenvotec.centralplainlion.ui.activity.carRepairUnion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class CarRepairHomeActivity_ViewBinding implements Unbinder {
  private CarRepairHomeActivity target;

  private View view2131296408;

  private View view2131296409;

  /**
   * Searches for the buttons under the decor view of the activity's window.
   */
  @UiThread
  public CarRepairHomeActivity_ViewBinding(CarRepairHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarRepairHomeActivity_ViewBinding(final CarRepairHomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_menu_tab1, "field 'mBtnMenuTab1' and method 'onViewClicked'");
    target.mBtnMenuTab1 = Utils.castView(view, R.id.btn_menu_tab1, "field 'mBtnMenuTab1'", Button.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_menu_tab2, "field 'mBtnMenuTab2' and method 'onViewClicked'");
    target.mBtnMenuTab2 = Utils.castView(view, R.id.btn_menu_tab2, "field 'mBtnMenuTab2'", Button.class);
    view2131296409 = view;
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
    CarRepairHomeActivity target = this.target;
    // target is nulled first, so any later unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnMenuTab1 = null;
    target.mBtnMenuTab2 = null;

    // Removing the listeners drops the views' references to the activity.
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
  }
}
