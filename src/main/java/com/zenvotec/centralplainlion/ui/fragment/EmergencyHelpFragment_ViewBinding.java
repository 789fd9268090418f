/*
 * Binds the views of the fragment's layout into its fields and sends clicks on the city, type and
 * state labels and on the main button to onViewClicked. The constructor must run before the
 * fragment uses those fields. unbind reverses the binding once, clearing both the fields and the
 * listeners.
 */
package com.zenvotec.centralplainlion.ui.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class EmergencyHelpFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the binding as already released.
   */
  private EmergencyHelpFragment target;

  /**
   * Views that were given click listeners, kept so unbind can remove those listeners.
   */
  private View tvCityView;
  private View tvTypeView;
  private View tvStateView;
  private View floatBtnMainView;

  public EmergencyHelpFragment_ViewBinding(final EmergencyHelpFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so every bound id must exist
    // in the inflated view.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
    tvCityView = view;
    // The debouncing listener drops a click that follows too quickly after another, so a double
    // tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'onViewClicked'");
    target.mTvType = Utils.castView(view, R.id.tv_type, "field 'mTvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'mTvState' and method 'onViewClicked'");
    target.mTvState = Utils.castView(view, R.id.tv_state, "field 'mTvState'", TextView.class);
    tvStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and refresh layout take no clicks, so they are looked up and cast in one step.
    target.mRlvSeekHelp = Utils.findRequiredViewAsType(source, R.id.rlv_seek_help, "field 'mRlvSeekHelp'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.float_btn_main, "field 'mFloatBtnMain' and method 'onViewClicked'");
    target.mFloatBtnMain = Utils.castView(view, R.id.float_btn_main, "field 'mFloatBtnMain'", FloatingActionButton.class);
    floatBtnMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLiTop = Utils.findRequiredViewAsType(source, R.id.li_top, "field 'mLiTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EmergencyHelpFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCity = null;
    target.mTvType = null;
    target.mTvState = null;
    target.mRlvSeekHelp = null;
    target.mRefreshLayout = null;
    target.mFloatBtnMain = null;
    target.mLiTop = null;

    // Removing the listeners stops these views from calling back into the released fragment.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvStateView.setOnClickListener(null);
    tvStateView = null;
    floatBtnMainView.setOnClickListener(null);
    floatBtnMainView = null;
  }
}
