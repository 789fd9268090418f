/*
 * Connects MyHelpFragment's indicator and pager fields to the views with ids indicator and vp in
 * its inflated layout, and clears both fields again on unbind. Each lookup throws if the view is
 * missing or is not of the expected type.
 */
package com.zenvotec.centralplainlion.ui.fragment.mine;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyHelpFragment_ViewBinding implements Unbinder {
  private MyHelpFragment target;

  @UiThread
  public MyHelpFragment_ViewBinding(MyHelpFragment target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyHelpFragment target = this.target;
    // Unbinding works once only; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mVp = null;
  }
}
