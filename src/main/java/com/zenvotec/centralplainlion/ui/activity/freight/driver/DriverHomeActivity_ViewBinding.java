/*
 * Finds both tab buttons of a DriverHomeActivity under a root view, assigns them to its fields and
 * sends their clicks to onViewClicked. Debouncing listeners pass the clicked view along. The
 * one-argument constructor searches the window's decor view. unbind nulls both fields, detaches
 * both listeners, and throws if it runs twice.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.driver;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class DriverHomeActivity_ViewBinding implements Unbinder {
  private DriverHomeActivity target;

  private View view2131296388;

  private View view2131296389;

  public DriverHomeActivity_ViewBinding(DriverHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverHomeActivity_ViewBinding(final DriverHomeActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing, and castView fails if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_driver_menu_tab1, "field 'mBtnDriverMenuTab1' and method 'onViewClicked'");
    target.mBtnDriverMenuTab1 = Utils.castView(view, R.id.btn_driver_menu_tab1, "field 'mBtnDriverMenuTab1'", Button.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share onViewClicked, which tells them apart by the id of the view passed
        // here.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_driver_menu_tab2, "field 'mBtnDriverMenuTab2' and method 'onViewClicked'");
    target.mBtnDriverMenuTab2 = Utils.castView(view, R.id.btn_driver_menu_tab2, "field 'mBtnDriverMenuTab2'", Button.class);
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriverHomeActivity target = this.target;
    // A second unbind throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnDriverMenuTab1 = null;
    target.mBtnDriverMenuTab2 = null;

    // Both stored buttons lose their listeners so neither one calls into the activity after
    // unbind.
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
  }
}
