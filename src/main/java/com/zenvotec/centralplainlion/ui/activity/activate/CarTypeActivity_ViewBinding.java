/*
 * Connects CarTypeActivity's layout to its fields and click handler. The constructor looks up
 * seven required views by id into the activity's fields. It also attaches debounced click
 * listeners to the brand tab, the series tab and the back button, all routed to onViewClicked.
 * Each clicked view is kept in a field so that unbind can detach its listener. unbind clears the
 * activity's fields and the listeners and may run only once.
 */
package com.zenvotec.centralplainlion.ui.activity.activate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class CarTypeActivity_ViewBinding implements Unbinder {
  private CarTypeActivity target;

  private View view2131297102;

  private View view2131297104;

  private View view2131296456;

  @UiThread
  public CarTypeActivity_ViewBinding(CarTypeActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarTypeActivity_ViewBinding(final CarTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
    target.mIvcarName = Utils.findRequiredViewAsType(source, R.id.iv_car_name, "field 'mIvcarName'", ImageView.class);
    target.mTvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'mTvLine'", TextView.class);
    target.mTvCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_car_brand, "field 'mTvCarBrand'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_content_text, "field 'mTitle'", TextView.class);
    target.mIvcarBrand = Utils.findRequiredViewAsType(source, R.id.iv_car_brand, "field 'mIvcarBrand'", ImageView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_car_brand, "method 'onViewClicked'");
    view2131297102 = view;
    // The debouncing listener drops rapid repeated taps, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_car_name, "method 'onViewClicked'");
    view2131297104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_left, "method 'onViewClicked'");
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTypeActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCarName = null;
    target.mIvcarName = null;
    target.mTvLine = null;
    target.mTvCarBrand = null;
    target.mTitle = null;
    target.mIvcarBrand = null;
    target.mFlContent = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131297102.setOnClickListener(null);
    view2131297102 = null;
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
  }
}
