/*
 * Attaches a debounced click handler to li_pay_wechat that forwards to PayTypePop.onViewClicked,
 * and removes it again in unbind; there are no view fields to fill or clear.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class PayTypePop_ViewBinding implements Unbinder {
  private PayTypePop target;

  private View wechatClickView;

  public PayTypePop_ViewBinding(final PayTypePop target, View source) {
    this.target = target;

    View view;
    // Fails if li_pay_wechat is missing from the layout.
    view = Utils.findRequiredView(source, R.id.li_pay_wechat, "method 'onViewClicked'");
    wechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PayTypePop target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    wechatClickView.setOnClickListener(null);
    wechatClickView = null;
  }
}
