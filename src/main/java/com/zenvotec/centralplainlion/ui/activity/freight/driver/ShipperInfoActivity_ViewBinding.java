/*
 * Connects ShipperInfoActivity's bound fields and click handler to views. The constructor looks up
 * the goods list and the phone button under the given root, which is the window's decor view by
 * default. Debounced phone-button clicks go to onViewClicked. unbind clears the fields and the
 * listener, and calling it a second time throws IllegalStateException.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class ShipperInfoActivity_ViewBinding implements Unbinder {
  private ShipperInfoActivity target;

  private View btnPhoneView;

  @UiThread
  public ShipperInfoActivity_ViewBinding(ShipperInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShipperInfoActivity_ViewBinding(final ShipperInfoActivity target, View source) {
    this.target = target;

    target.mRlvGoods = Utils.findRequiredViewAsType(source, R.id.rlv_goods, "field 'mRlvGoods'", RecyclerView.class);
    // A required lookup, so a layout without btn_phone fails here with this description in the
    // error.
    View view = Utils.findRequiredView(source, R.id.btn_phone, "field 'mBtnPhone' and method 'onViewClicked'");
    target.mBtnPhone = Utils.castView(view, R.id.btn_phone, "field 'mBtnPhone'", Button.class);
    btnPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipperInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.mRlvGoods = null;
    target.mBtnPhone = null;

    btnPhoneView.setOnClickListener(null);
    btnPhoneView = null;
  }
}
