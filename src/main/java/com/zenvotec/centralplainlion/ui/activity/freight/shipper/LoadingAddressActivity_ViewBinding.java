/*
 * Finds the activity's views by id, stores them into its fields, and sends clicks on the five
 * clickable views to onViewClicked. The found views are also kept here, so that unbind can remove
 * their click listeners and then null both those references and the activity fields.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class LoadingAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null value marks bindings as already
   * removed.
   */
  private LoadingAddressActivity target;

  private View viewButtonLeft;

  private View viewMapIv;

  private View viewMapTv;

  private View viewTvClear;

  private View viewTvSure;

  /**
   * Binds against the window's decor view, so the content view must be set before this call.
   */
  public LoadingAddressActivity_ViewBinding(LoadingAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with the given field description when the id is not in the layout.
   */
  public LoadingAddressActivity_ViewBinding(final LoadingAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found, cast to its field type, kept, then given a listener that
    // forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.button_left, "field 'mButtonLeft' and method 'onViewClicked'");
    target.mButtonLeft = Utils.castView(view, R.id.button_left, "field 'mButtonLeft'", Button.class);
    viewButtonLeft = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map, "field 'mMapIv' and method 'onViewClicked'");
    target.mMapIv = Utils.castView(view, R.id.iv_map, "field 'mMapIv'", ImageView.class);
    viewMapIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_map, "field 'mMapTv' and method 'onViewClicked'");
    target.mMapTv = Utils.castView(view, R.id.tv_map, "field 'mMapTv'", TextView.class);
    viewMapTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views only need a field and no click handling.
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mRlvAddressHistory = Utils.findRequiredViewAsType(source, R.id.rlv_address_history, "field 'mRlvAddressHistory'", RecyclerView.class);
    target.mRlvAddressSearch = Utils.findRequiredViewAsType(source, R.id.rlv_address_search, "field 'mRlvAddressSearch'", RecyclerView.class);
    target.mLiHistoryContainer = Utils.findRequiredViewAsType(source, R.id.li_history_container, "field 'mLiHistoryContainer'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvHistoryDes = Utils.findRequiredViewAsType(source, R.id.tv_history_des, "field 'mTvHistoryDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'mTvClear' and method 'onViewClicked'");
    target.mTvClear = Utils.castView(view, R.id.tv_clear, "field 'mTvClear'", TextView.class);
    viewTvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears the activity fields first, then detaches every kept listener and drops the view
   * references.
   */
  @Override
  public void unbind() {
    LoadingAddressActivity target = this.target;
    // A second unbind fails here instead of dereferencing the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonLeft = null;
    target.mMapIv = null;
    target.mMapTv = null;
    target.mEtAddress = null;
    target.mRlvAddressHistory = null;
    target.mRlvAddressSearch = null;
    target.mLiHistoryContainer = null;
    target.mTvTitle = null;
    target.mTvHistoryDes = null;
    target.mTvClear = null;
    target.tvSure = null;

    viewButtonLeft.setOnClickListener(null);
    viewButtonLeft = null;
    viewMapIv.setOnClickListener(null);
    viewMapIv = null;
    viewMapTv.setOnClickListener(null);
    viewMapTv = null;
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
