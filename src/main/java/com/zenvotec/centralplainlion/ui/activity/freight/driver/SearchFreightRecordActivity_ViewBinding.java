/*
 * Binds SearchFreightRecordActivity's tab indicator and view pager into its fields, and throws if
 * either id is missing or of another type. With no click listeners, unbind only nulls the two
 * fields, and a second unbind call throws.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.driver;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchFreightRecordActivity_ViewBinding implements Unbinder {
  private SearchFreightRecordActivity target;

  public SearchFreightRecordActivity_ViewBinding(SearchFreightRecordActivity target) {
    // Searches from the window's decor view, so both ids must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public SearchFreightRecordActivity_ViewBinding(SearchFreightRecordActivity target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SearchFreightRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mVp = null;
  }
}
