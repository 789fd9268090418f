/*
 * Connects GoodsSearchFragment's views to a layout: the constructor finds six views by id and
 * stores them in the fragment's fields, then gives four clickable views a debouncing listener that
 * calls onViewClicked. unbind reverses this by nulling the fields and removing the listeners, and
 * it can run only once per binding.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.shipper;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class GoodsSearchFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the binding as released.
   */
  private GoodsSearchFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View tvFinishView;

  private View ivCleanSearchView;

  private View ivCleanHistoryView;

  private View tvMoreView;

  @UiThread
  public GoodsSearchFragment_ViewBinding(final GoodsSearchFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is missing from the
    // layout, instead of leaving the field null.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRlvSearch = Utils.findRequiredViewAsType(source, R.id.rlv_search, "field 'mRlvSearch'", RecyclerView.class);
    target.mRlvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rlv_search_history, "field 'mRlvSearchHistory'", RecyclerView.class);
    target.mRlvHot = Utils.findRequiredViewAsType(source, R.id.rlv_hot, "field 'mRlvHot'", RecyclerView.class);
    target.mLiContainer = Utils.findRequiredViewAsType(source, R.id.li_container, "field 'mLiContainer'", LinearLayout.class);
    target.mLiContainerSearchHistory = Utils.findRequiredViewAsType(source, R.id.li_container_search_history, "field 'mLiContainerSearchHistory'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    tvFinishView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clean_search, "method 'onViewClicked'");
    ivCleanSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clean_history, "method 'onViewClicked'");
    ivCleanHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsSearchFragment target = this.target;
    // A second unbind fails here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRlvSearch = null;
    target.mRlvSearchHistory = null;
    target.mRlvHot = null;
    target.mLiContainer = null;
    target.mLiContainerSearchHistory = null;

    // Removing the listeners stops later clicks from reaching a fragment whose view fields are now
    // null.
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    ivCleanSearchView.setOnClickListener(null);
    ivCleanSearchView = null;
    ivCleanHistoryView.setOnClickListener(null);
    ivCleanHistoryView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
