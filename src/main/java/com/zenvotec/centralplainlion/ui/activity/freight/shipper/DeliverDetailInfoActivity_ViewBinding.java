/*
 * Binds nineteen views into DeliverDetailInfoActivity's fields and sends clicks from six views to
 * the activity's single onViewClicked, all inside the constructor. Five ids (tv_check_map and the
 * four buttons) are looked up twice: once typed for a field, once as a plain View for a listener.
 * iv_share gets only a listener. unbind() undoes both halves in the same order, fields first and
 * then listeners, and the non-null target field is the only sign that the binding is still live.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

/**
 * Wires DeliverDetailInfoActivity's views and its click handler to the layout. unbind() must be called
 * before the activity's views are dropped.
 */
public class DeliverDetailInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() reads null here as proof of an earlier
   * call.
   */
  private DeliverDetailInfoActivity target;

  /**
   * These six view_ fields exist only so unbind() can reach each clicked view again to detach its
   * listener; the activity never reads them.
   */
  private View view_btn_delete;

  private View view_btn_top;

  private View view_btn_edit;

  private View view_btn_driver;

  /**
   * iv_share has no field on the activity, so this reference is the binding's only handle on it.
   */
  private View view_iv_share;

  /**
   * Same view as target.mTvCheckMap, found a second time by id for its listener.
   */
  private View view_tv_check_map;

  /**
   * Uses the window's decor view as the search root, so the content view must already be inflated,
   * or the first required lookup throws.
   */
  @UiThread
  public DeliverDetailInfoActivity_ViewBinding(DeliverDetailInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root that contains all these ids will do. Every lookup is required, so a missing id or a
   * view of another class throws here, and the fields assigned before that point stay set.
   */
  @UiThread
  public DeliverDetailInfoActivity_ViewBinding(final DeliverDetailInfoActivity target, View source) {
    // Stored first so unbind() can read it back; the listeners below use the captured final
    // parameter, which is the same object.
    this.target = target;

    View view;
    // Typed lookups: if the layout changes a view's class, this fails at bind time, so these field
    // types and the layout must change together.
    target.mTvCheckMap = Utils.findRequiredViewAsType(source, R.id.tv_check_map, "field 'mTvCheckMap'", TextView.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    target.mBtnTop = Utils.findRequiredViewAsType(source, R.id.btn_top, "field 'mBtnTop'", Button.class);
    target.mBtnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'mBtnEdit'", Button.class);
    target.mBtnDriver = Utils.findRequiredViewAsType(source, R.id.btn_driver, "field 'mBtnDriver'", Button.class);
    target.mTvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'mTvCarInfo'", TextView.class);
    target.mTvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_info, "field 'mTvGoodsInfo'", TextView.class);
    target.mTvServiceRequire = Utils.findRequiredViewAsType(source, R.id.tv_service_require, "field 'mTvServiceRequire'", TextView.class);
    target.mTvLoadType = Utils.findRequiredViewAsType(source, R.id.tv_load_type, "field 'mTvLoadType'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'mTvLoad'", TextView.class);
    target.mTvUnload = Utils.findRequiredViewAsType(source, R.id.tv_unload, "field 'mTvUnload'", TextView.class);
    target.mTvLoad2 = Utils.findRequiredViewAsType(source, R.id.tv_load2, "field 'mTvLoad2'", TextView.class);
    target.mTvUnload2 = Utils.findRequiredViewAsType(source, R.id.tv_unload2, "field 'mTvUnload2'", TextView.class);
    target.mLayoutLoad2 = Utils.findRequiredViewAsType(source, R.id.layout_load_2, "field 'mLayoutLoad2'", LinearLayout.class);
    target.mLayoutUnload2 = Utils.findRequiredViewAsType(source, R.id.layout_unload_2, "field 'mLayoutUnload2'", LinearLayout.class);
    // All six listeners pass the clicked view to the same onViewClicked, so the activity must
    // branch on its id, and any newly wired id needs its own branch there.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    view_btn_delete = view;
    // DebouncingOnClickListener keeps one enabled flag shared by every instance. After a click,
    // further debounced clicks on any view are dropped until the main thread runs the re-enable
    // that the first click posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_top, "method 'onViewClicked'");
    view_btn_top = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onViewClicked'");
    view_btn_edit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_driver, "method 'onViewClicked'");
    view_btn_driver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Listener only; no activity field holds iv_share.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view_iv_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_map, "method 'onViewClicked'");
    view_tv_check_map = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliverDetailInfoActivity target = this.target;
    // A second call throws, because the next line has already nulled target; call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared before the listeners, so any activity code that runs after
    // unbind sees null views.
    target.mTvCheckMap = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mTvDistance = null;
    target.mBtnDelete = null;
    target.mBtnTop = null;
    target.mBtnEdit = null;
    target.mBtnDriver = null;
    target.mTvCarInfo = null;
    target.mTvGoodsInfo = null;
    target.mTvServiceRequire = null;
    target.mTvLoadType = null;
    target.mTvTime = null;
    target.mTvLoad = null;
    target.mTvUnload = null;
    target.mTvLoad2 = null;
    target.mTvUnload2 = null;
    target.mLayoutLoad2 = null;
    target.mLayoutUnload2 = null;

    // Each anonymous listener captured the activity, so setting null removes the view's path back
    // to it.
    view_btn_delete.setOnClickListener(null);
    view_btn_delete = null;
    view_btn_top.setOnClickListener(null);
    view_btn_top = null;
    view_btn_edit.setOnClickListener(null);
    view_btn_edit = null;
    view_btn_driver.setOnClickListener(null);
    view_btn_driver = null;
    view_iv_share.setOnClickListener(null);
    view_iv_share = null;
    view_tv_check_map.setOnClickListener(null);
    view_tv_check_map = null;
  }
}
