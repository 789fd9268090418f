/*
 * Connects CityPickPop's view fields to the views in its content layout by id, and routes back and
 * sure taps to onViewClicked. ButterKnife.bind creates this for the popup. unbind reverses
 * everything and clears the back-reference.
 */
package com.zenvotec.centralplainlion.ui.popupwindow.cityPick;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class CityPickPop_ViewBinding implements Unbinder {
  private CityPickPop target;

  private View backView;

  private View sureView;

  /**
   * Each lookup fails with an exception when the id is missing or has the wrong view type. The
   * popup therefore cannot be built from a layout that lacks any of these nine views.
   */
  public CityPickPop_ViewBinding(final CityPickPop target, View source) {
    this.target = target;

    View view;
    target.mRlvPro = Utils.findRequiredViewAsType(source, R.id.rlv_pro, "field 'mRlvPro'", RecyclerView.class);
    target.mRlvCity = Utils.findRequiredViewAsType(source, R.id.rlv_city, "field 'mRlvCity'", RecyclerView.class);
    target.mRlvArea = Utils.findRequiredViewAsType(source, R.id.rlv_area, "field 'mRlvArea'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    backView = view;
    // DebouncingOnClickListener drops a tap that arrives right after another, so a double tap
    // cannot run back or sure twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    target.mRlvHotCity = Utils.findRequiredViewAsType(source, R.id.rlv_hot_city, "field 'mRlvHotCity'", RecyclerView.class);
    target.mLayoutHotCity = Utils.findRequiredViewAsType(source, R.id.layout_hot_city, "field 'mLayoutHotCity'", LinearLayout.class);
    target.mTvHotCity = Utils.findRequiredViewAsType(source, R.id.tv_hot_city, "field 'mTvHotCity'", TextView.class);
  }

  /**
   * Valid only once: a second call throws, because target has already been set to null. Click
   * listeners are removed so the views no longer call into the popup.
   */
  @Override
  public void unbind() {
    CityPickPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvPro = null;
    target.mRlvCity = null;
    target.mRlvArea = null;
    target.mTvBack = null;
    target.mTvSure = null;
    target.mTvSelect = null;
    target.mRlvHotCity = null;
    target.mLayoutHotCity = null;
    target.mTvHotCity = null;

    backView.setOnClickListener(null);
    backView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
