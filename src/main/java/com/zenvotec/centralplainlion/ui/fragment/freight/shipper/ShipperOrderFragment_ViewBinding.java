/*
 * Connects ShipperOrderFragment's @BindView fields and its onViewClicked handler to views in the
 * inflated layout, and unbind undoes that. The constructor looks up each view by id, throwing if a
 * required view is missing or has the wrong type, and sends left-button clicks through a
 * debouncing listener. unbind may run only once, because a second call throws.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.shipper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShipperOrderFragment_ViewBinding implements Unbinder {
  private ShipperOrderFragment target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View buttonLeftView;

  @UiThread
  public ShipperOrderFragment_ViewBinding(final ShipperOrderFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.button_left, "method 'onViewClicked'");
    buttonLeftView = view;
    // Debouncing drops a click that arrives while an earlier one is still being handled, so a
    // rapid double tap does not call onViewClicked twice.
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
    ShipperOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared here so that a repeated unbind reaches the check above.
    this.target = null;

    target.mTitle = null;
    target.mIndicator = null;
    target.mViewpager = null;

    buttonLeftView.setOnClickListener(null);
    buttonLeftView = null;
  }
}
