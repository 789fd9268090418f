/*
 * Binds MyEnergyBeanInfoActivity's four TextViews and routes clicks on tv_toshop and button_left
 * to toShopExchange and onViewClicked. The clicked views are kept in fields so unbind can remove
 * their listeners after the target's view fields are cleared.
 */
package com.zenvotec.centralplainlion.ui.activity.energybeanmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class MyEnergyBeanInfoActivity_ViewBinding implements Unbinder {
  private MyEnergyBeanInfoActivity target;

  /**
   * Held only so unbind can detach the click listener from this view.
   */
  private View view7f0906fe;

  private View view7f0900c8;

  @UiThread
  public MyEnergyBeanInfoActivity_ViewBinding(MyEnergyBeanInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEnergyBeanInfoActivity_ViewBinding(final MyEnergyBeanInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_content_text, "field 'mTitle'", TextView.class);
    target.mTvBeanCount = Utils.findRequiredViewAsType(source, R.id.tv_bean_count, "field 'mTvBeanCount'", TextView.class);
    target.mTvBeanTotle = Utils.findRequiredViewAsType(source, R.id.tv_bean_totle, "field 'mTvBeanTotle'", TextView.class);
    target.tvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tvRules'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_toshop, "method 'toShopExchange'");
    view7f0906fe = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShopExchange();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_left, "method 'onViewClicked'");
    view7f0900c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEnergyBeanInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTvBeanCount = null;
    target.mTvBeanTotle = null;
    target.tvRules = null;

    // The listeners are removed so the views no longer reach the activity through the anonymous
    // listeners, and then the fields are nulled.
    view7f0906fe.setOnClickListener(null);
    view7f0906fe = null;
    view7f0900c8.setOnClickListener(null);
    view7f0900c8 = null;
  }
}
