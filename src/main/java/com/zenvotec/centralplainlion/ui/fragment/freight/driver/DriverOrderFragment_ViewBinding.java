/*
 * Connects the order fragment's view fields and its left button to views found by id in the
 * inflated layout, and clears them again on unbind. The constructor fills mTitle, mIndicator and
 * mViewpager and attaches a click listener that calls onViewClicked. unbind may run only once, and
 * afterwards those fields are null.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.driver;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DriverOrderFragment_ViewBinding implements Unbinder {
  private DriverOrderFragment target;

  private View buttonLeftView;

  public DriverOrderFragment_ViewBinding(final DriverOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_left, "method 'onViewClicked'");
    buttonLeftView = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // quick double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DriverOrderFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mIndicator = null;
    target.mViewpager = null;

    // Removing the listener drops the button's reference to the fragment.
    buttonLeftView.setOnClickListener(null);
    buttonLeftView = null;
  }
}
