/*
 * Connects AddCarRepairActivity to its layout. It looks up the amount field, confirm button and
 * type label, stores them in the activity's fields, and routes clicks on the confirm button,
 * ll_add and ll_del to the activity's onClick. The clickable views are kept in fields so that
 * unbind can detach their listeners and clear every reference it set.
 */
package com.zenvotec.centralplainlion.ui.activity.carRepairUnion;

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

public class AddCarRepairActivity_ViewBinding implements Unbinder {
  private AddCarRepairActivity target;

  private View view2131296376;

  private View view2131297038;

  private View view2131297034;

  /**
   * Uses the decor view of the activity's window as the root to search for the bound views.
   */
  @UiThread
  public AddCarRepairActivity_ViewBinding(AddCarRepairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarRepairActivity_ViewBinding(final AddCarRepairActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when its view is absent, so a
    // layout missing any of these ids breaks binding at once.
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    view2131296376 = view;
    // A debouncing listener drops rapid repeat clicks before forwarding a click to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_del, "method 'onClick'");
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onClick'");
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCarRepairActivity target = this.target;
    // target is cleared before anything else, so a second unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMoney = null;
    target.mBtnConfirm = null;
    target.mTvType = null;

    // Removing the listeners drops the views' references back to the activity.
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
  }
}
