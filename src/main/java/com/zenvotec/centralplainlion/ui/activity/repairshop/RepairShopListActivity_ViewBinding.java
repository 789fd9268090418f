/*
 * Finds the activity's views by id, stores them in its fields and sends clicks from six views to
 * onViewClicked; unbind undoes both. The views that carry listeners are also kept here so that
 * unbind can detach those listeners. unbind may run only once for each binding.
 */
package com.zenvotec.centralplainlion.ui.activity.repairshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class RepairShopListActivity_ViewBinding implements Unbinder {
  private RepairShopListActivity target;

  private View tvSortView;
  private View imgSortView;
  private View tvFilterView;
  private View ivFilterView;
  private View buttonLeftView;
  private View buttonRightView;

  @UiThread
  public RepairShopListActivity_ViewBinding(RepairShopListActivity target) {
    // With no source view given, ids are looked up under the window's decor view, which covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairShopListActivity_ViewBinding(final RepairShopListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // the layout. A layout change therefore fails at bind time, not later as a null field.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'mTvSort' and method 'onViewClicked'");
    target.mTvSort = Utils.castView(view, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    tvSortView = view;
    // The debouncing listener filters out repeated rapid clicks before calling onViewClicked. That
    // one method serves every bound view and switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sort, "field 'mImgSort' and method 'onViewClicked'");
    target.mImgSort = Utils.castView(view, R.id.img_sort, "field 'mImgSort'", ImageView.class);
    imgSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'mTvFilter' and method 'onViewClicked'");
    target.mTvFilter = Utils.castView(view, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'mIvFilter' and method 'onViewClicked'");
    target.mIvFilter = Utils.castView(view, R.id.iv_filter, "field 'mIvFilter'", ImageView.class);
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views only get fields, and their clicks are not routed here.
    target.mShopListRlv = Utils.findRequiredViewAsType(source, R.id.rlv_data, "field 'mShopListRlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_content_text, "field 'mTitleTv'", TextView.class);
    // The back and map buttons have no field in the activity. Only their clicks are bound, so only
    // the local reference is kept.
    view = Utils.findRequiredView(source, R.id.button_left, "method 'onViewClicked'");
    buttonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_right, "method 'onViewClicked'");
    buttonRightView = view;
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
    RepairShopListActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSort = null;
    target.mImgSort = null;
    target.mTvFilter = null;
    target.mIvFilter = null;
    target.mShopListRlv = null;
    target.refreshLayout = null;
    target.mTitleTv = null;

    // The listeners are detached so that these views no longer hold a reference back to the
    // activity after unbind.
    tvSortView.setOnClickListener(null);
    tvSortView = null;
    imgSortView.setOnClickListener(null);
    imgSortView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    buttonLeftView.setOnClickListener(null);
    buttonLeftView = null;
    buttonRightView.setOnClickListener(null);
    buttonRightView = null;
  }
}
