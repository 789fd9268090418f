/*
 * Binds PurchasePackageActivity's views into its fields by id and sends clicks on the purchase
 * button to onViewClicked; unbind reverses this. The one-argument constructor searches from the
 * window's decor view, so the activity's content must already be set. A missing id or a view of
 * the wrong type throws while binding. unbind works only once: a second call throws because target
 * is already null.
 */
package com.zenvotec.centralplainlion.ui.activity.activate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class PurchasePackageActivity_ViewBinding implements Unbinder {
  private PurchasePackageActivity target;

  /**
   * Kept so that unbind can still remove the button's click listener after the target's fields
   * have been set to null.
   */
  private View btnPurchasePackageView;

  public PurchasePackageActivity_ViewBinding(PurchasePackageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurchasePackageActivity_ViewBinding(final PurchasePackageActivity target, View source) {
    this.target = target;

    target.mRlPackage = Utils.findRequiredViewAsType(source, R.id.rl_package, "field 'mRlPackage'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_purchase_package, "field 'mBtnPurchasePackage' and method 'onViewClicked'");
    target.mBtnPurchasePackage = Utils.castView(view, R.id.btn_purchase_package, "field 'mBtnPurchasePackage'", Button.class);
    btnPurchasePackageView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLayoutProcess = Utils.findRequiredViewAsType(source, R.id.layout_process, "field 'mLayoutProcess'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PurchasePackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlPackage = null;
    target.mBtnPurchasePackage = null;
    target.mLayoutProcess = null;

    btnPurchasePackageView.setOnClickListener(null);
    btnPurchasePackageView = null;
  }
}
