/*
 * Binds the seek-help fragment's views from its inflated layout. Clicks on the city, type and
 * state labels and on the floating button all go to one onViewClicked(View) handler, which must
 * tell them apart by the view it is passed. The constructor fills the fragment's fields and keeps
 * its own references to the four clickable views. unbind() must be called exactly once afterwards
 * to null those fields and detach the listeners.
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

public class SeekHelpFragment_ViewBinding implements Unbinder {
  private SeekHelpFragment target;

  /**
   * Kept only so unbind() can remove the click listener; the matching fragment field is nulled on
   * its own.
   */
  private View tvCityView;
  private View tvTypeView;
  private View tvStateView;
  private View floatBtnMainView;

  public SeekHelpFragment_ViewBinding(final SeekHelpFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so a
    // layout edit that drops tv_city fails here at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
    tvCityView = view;
    // The debouncing listener suppresses rapid repeat clicks and forwards the clicked view, so the
    // shared handler can switch on its id.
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
    // These two views get no listener, so no reference is stored for unbind().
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
    SeekHelpFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCity = null;
    target.mTvType = null;
    target.mTvState = null;
    target.mRlvSeekHelp = null;
    target.mRefreshLayout = null;
    target.mFloatBtnMain = null;
    target.mLiTop = null;

    // Listeners are removed through the stored views because the fragment's own fields were nulled
    // just above.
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
