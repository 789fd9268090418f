/*
 * Binds ServiceOrderFragment's title, indicator and pager fields from the inflated view. Debounced
 * clicks on the left header button go to onViewClicked(), which takes no view argument. The button
 * has no field on the fragment, so its view is kept here only so the listener can be removed
 * later. unbind() nulls the three fields, drops the listener, and throws if called twice.
 */
package com.zenvotec.centralplainlion.ui.fragment.carRepairUnion;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ServiceOrderFragment_ViewBinding implements Unbinder {
  private ServiceOrderFragment target;

  private View buttonLeftView;

  public ServiceOrderFragment_ViewBinding(final ServiceOrderFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    // The description names only the method because no field receives this view; a missing
    // button_left still fails at bind time.
    view = Utils.findRequiredView(source, R.id.button_left, "method 'onViewClicked'");
    buttonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mIndicator = null;
    target.mViewpager = null;

    buttonLeftView.setOnClickListener(null);
    buttonLeftView = null;
  }
}
