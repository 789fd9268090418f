/*
 * Wires ShipperHomeActivity's three tab buttons by id into its fields and sends each click through
 * a debouncing listener to onViewClicked. The one-argument constructor searches the activity
 * window's decor view. The button views are kept so unbind can null the activity's fields and
 * remove the listeners, and a second unbind throws.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class ShipperHomeActivity_ViewBinding implements Unbinder {
  private ShipperHomeActivity target;

  /**
   * Kept only so unbind can remove this button's listener after the activity's field has been
   * cleared.
   */
  private View tab1View;

  private View tab2View;

  private View tab3View;

  @UiThread
  public ShipperHomeActivity_ViewBinding(ShipperHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShipperHomeActivity_ViewBinding(ShipperHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.btn_shipper_menu_tab1, "field 'mBtnShipperMenuTab1' and method 'onViewClicked'");
    target.mBtnShipperMenuTab1 = Utils.castView(view, R.id.btn_shipper_menu_tab1, "field 'mBtnShipperMenuTab1'", Button.class);
    tab1View = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a double
    // tap does not run setSelectedTab twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shipper_menu_tab2, "field 'mBtnShipperMenuTab2' and method 'onViewClicked'");
    target.mBtnShipperMenuTab2 = Utils.castView(view, R.id.btn_shipper_menu_tab2, "field 'mBtnShipperMenuTab2'", Button.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shipper_menu_tab3, "field 'mBtnShipperMenuTab3' and method 'onViewClicked'");
    target.mBtnShipperMenuTab3 = Utils.castView(view, R.id.btn_shipper_menu_tab3, "field 'mBtnShipperMenuTab3'", Button.class);
    tab3View = view;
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
    ShipperHomeActivity target = this.target;
    // target is cleared here, so any later call lands in this check instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnShipperMenuTab1 = null;
    target.mBtnShipperMenuTab2 = null;
    target.mBtnShipperMenuTab3 = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the activity.
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    tab3View.setOnClickListener(null);
    tab3View = null;
  }
}
