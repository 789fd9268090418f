/*
 * Binds MyMessagesActivity's tab indicator and ViewPager to its fields by id, throwing if either
 * view is missing or of the wrong type. unbind nulls both fields and fails on a second call,
 * because the stored target is cleared first.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyMessagesActivity_ViewBinding implements Unbinder {
  private MyMessagesActivity target;

  @UiThread
  public MyMessagesActivity_ViewBinding(MyMessagesActivity target) {
    // Looks up the views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessagesActivity_ViewBinding(MyMessagesActivity target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.vp = null;
  }
}
