/*
 * Finds the rescue activity's required views in a root view, assigns them to its fields, and
 * routes clicks on btn1, btn2, ly_tz and ly_call through debouncing listeners to onViewClicked.
 * Each click passes the clicked view, so the activity's handler can switch on its id. The
 * clickable views are kept here so unbind can detach their listeners; unbind also clears the
 * activity's fields and works only once.
 */
package com.zenvotec.centralplainlion.ui.activity.seekhelp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zenvotec.centralplainlion.R;

public class PresentRescueActivity_ViewBinding implements Unbinder {
  private PresentRescueActivity target;

  /**
   * Held only so unbind can remove each view's click listener.
   */
  private View btn1View;

  private View btn2View;

  private View lyTzView;

  private View lyCallView;

  @UiThread
  public PresentRescueActivity_ViewBinding(PresentRescueActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PresentRescueActivity_ViewBinding(final PresentRescueActivity target, View source) {
    this.target = target;

    View view;
    target.mTzTitle = Utils.findRequiredViewAsType(source, R.id.tz_title, "field 'mTzTitle'", TextView.class);
    target.mBzCount = Utils.findRequiredViewAsType(source, R.id.bz_count, "field 'mBzCount'", TextView.class);
    target.mDcCount = Utils.findRequiredViewAsType(source, R.id.dc_count, "field 'mDcCount'", TextView.class);
    target.mTzState = Utils.findRequiredViewAsType(source, R.id.tz_state, "field 'mTzState'", TextView.class);
    target.mMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
    // btn1 and btn2 are both fields and click targets: each is found once, cast to Button for its
    // field, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.btn1, "field 'mBtn1' and method 'onViewClicked'");
    target.mBtn1 = Utils.castView(view, R.id.btn1, "field 'mBtn1'", Button.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'mBtn2' and method 'onViewClicked'");
    target.mBtn2 = Utils.castView(view, R.id.btn2, "field 'mBtn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ly_tz and ly_call are click targets only, so the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.ly_tz, "method 'onViewClicked'");
    lyTzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_call, "method 'onViewClicked'");
    lyCallView = view;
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
    PresentRescueActivity target = this.target;
    // Calling unbind a second time throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTzTitle = null;
    target.mBzCount = null;
    target.mDcCount = null;
    target.mTzState = null;
    target.mMap = null;
    target.mBtn1 = null;
    target.mBtn2 = null;

    // Detaching the listeners stops these views from calling into the activity after unbinding.
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    lyTzView.setOnClickListener(null);
    lyTzView = null;
    lyCallView.setOnClickListener(null);
    lyCallView = null;
  }
}
