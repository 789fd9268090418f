/*
 * Butter Knife binding for RepairShopMapActivity. It finds the nine views the activity declares
 * and stores them in its fields, and it routes clicks on the back button and the detail button to
 * onViewClicked. The constructor must run after the content view is set. unbind reverses all of it
 * and can succeed only once per instance.
 */
package com.zenvotec.centralplainlion.ui.activity.repairshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zenvotec.centralplainlion.R;

public class RepairShopMapActivity_ViewBinding implements Unbinder {
  private RepairShopMapActivity target;

  /**
   * The clicked views are kept here so that unbind can remove their listeners.
   */
  private View view2131296456;

  private View view2131296386;

  @UiThread
  public RepairShopMapActivity_ViewBinding(RepairShopMapActivity target) {
    // With this constructor the window's decor view is the search root, so the layout must already
    // be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairShopMapActivity_ViewBinding(final RepairShopMapActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type; binding therefore fails early instead of leaving a null field.
    target.mRepairMap = Utils.findRequiredViewAsType(source, R.id.repair_map, "field 'mRepairMap'", MapView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mIvStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star1, "field 'mIvStar1'", ImageView.class);
    target.mIvStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star2, "field 'mIvStar2'", ImageView.class);
    target.mIvStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star3, "field 'mIvStar3'", ImageView.class);
    target.mIvStar4 = Utils.findRequiredViewAsType(source, R.id.iv_star4, "field 'mIvStar4'", ImageView.class);
    target.mStarLayout = Utils.findRequiredViewAsType(source, R.id.star_layout, "field 'mStarLayout'", LinearLayout.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mServicesTv = Utils.findRequiredViewAsType(source, R.id.services_tv, "field 'mServicesTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_left, "method 'onViewClicked'");
    view2131296456 = view;
    // The debouncing listener ignores extra clicks that arrive in quick succession, so a double
    // tap cannot start the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share one handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_detail, "method 'onViewClicked'");
    view2131296386 = view;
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
    RepairShopMapActivity target = this.target;
    // Clearing target first means a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRepairMap = null;
    target.mTitleTv = null;
    target.mIvStar1 = null;
    target.mIvStar2 = null;
    target.mIvStar3 = null;
    target.mIvStar4 = null;
    target.mStarLayout = null;
    target.mAddressTv = null;
    target.mServicesTv = null;

    // Removing the listeners drops their reference to the activity along with the stored views.
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
  }
}
