/*
 * Uses ButterKnife to connect WearMedalActivity to its layout: it fills the medal list and refresh
 * layout fields and sends save-button clicks to onViewClicked. unbind reverses all of this.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class WearMedalActivity_ViewBinding implements Unbinder {
  private WearMedalActivity target;

  private View view2131296427;

  public WearMedalActivity_ViewBinding(WearMedalActivity target) {
    // With no explicit source view, views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WearMedalActivity_ViewBinding(final WearMedalActivity target, View source) {
    this.target = target;

    View view;
    target.mRlvMedal = Utils.findRequiredViewAsType(source, R.id.rlv_medal, "field 'mRlvMedal'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view2131296427 = view;
    // A debouncing listener drops a repeated tap that arrives straight after the first, so a
    // double tap does not send the wear request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WearMedalActivity target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvMedal = null;
    target.mRefreshLayout = null;

    // Removes the click listener so the button no longer holds a reference to the activity.
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
  }
}
