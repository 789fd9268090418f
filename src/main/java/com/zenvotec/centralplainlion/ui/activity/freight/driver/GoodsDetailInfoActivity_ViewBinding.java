/*
 * Connects a GoodsDetailInfoActivity to the views in its layout: the constructor looks up each
 * required view by id under a root view and stores it in the activity's fields. It also attaches
 * debounced click listeners to six views, all forwarding to the activity's onViewClicked, and
 * keeps those six views in private fields. unbind reverses this, clearing the activity's fields
 * and detaching every listener. It may run only once per instance. The one-argument constructor
 * searches the window's decor view, so the activity's content view must already be set when it
 * runs.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.driver;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

/**
 * Implements Butterknife's Unbinder so the activity can hold this object and call unbind when its
 * views should be released.
 */
public class GoodsDetailInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which also marks the bindings as
   * cleared.
   */
  private GoodsDetailInfoActivity target;

  /**
   * These six fields keep the clickable views so unbind can remove the listeners set in the
   * constructor; views without a click handler are not kept here.
   */
  private View view2131297908;

  private View view2131296859;

  private View view2131296783;

  private View view2131296963;

  private View view2131296368;

  private View view2131296418;

  public GoodsDetailInfoActivity_ViewBinding(GoodsDetailInfoActivity target) {
    // Looks views up under the decor view, which contains the whole window, so any id in the
    // activity's layout is found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent under source, and the quoted text names the field or
   * method that needed it, so a layout missing one of these views fails here rather than later
   * with a null field.
   */
  public GoodsDetailInfoActivity_ViewBinding(final GoodsDetailInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    // tv_nav_map is both a field and clickable, so it is fetched once as a plain View, cast to
    // TextView for the field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_nav_map, "field 'mTvNavMap' and method 'onViewClicked'");
    target.mTvNavMap = Utils.castView(view, R.id.tv_nav_map, "field 'mTvNavMap'", TextView.class);
    view2131297908 = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches onViewClicked once; the clicked view is passed on so
    // one handler can serve all six views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'mTvCarInfo'", TextView.class);
    target.mTvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_info, "field 'mTvGoodsInfo'", TextView.class);
    target.mTvServiceRequire = Utils.findRequiredViewAsType(source, R.id.tv_service_require, "field 'mTvServiceRequire'", TextView.class);
    target.mTvLoadType = Utils.findRequiredViewAsType(source, R.id.tv_load_type, "field 'mTvLoadType'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'mTvLoad'", TextView.class);
    target.mLayoutLoad2 = Utils.findRequiredViewAsType(source, R.id.layout_load2, "field 'mLayoutLoad2'", LinearLayout.class);
    target.mTvUnload = Utils.findRequiredViewAsType(source, R.id.tv_unload, "field 'mTvUnload'", TextView.class);
    target.mTvUnload2 = Utils.findRequiredViewAsType(source, R.id.tv_unload2, "field 'mTvUnload2'", TextView.class);
    target.mLayoutUnload2 = Utils.findRequiredViewAsType(source, R.id.layout_unload2, "field 'mLayoutUnload2'", LinearLayout.class);
    target.mTvLoad2 = Utils.findRequiredViewAsType(source, R.id.tv_load2, "field 'mTvLoad2'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'mTvAuthentication'", TextView.class);
    target.mTvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'mTvVip'", TextView.class);
    target.mTvCheckMore = Utils.findRequiredViewAsType(source, R.id.tv_check_more, "field 'mTvCheckMore'", TextView.class);
    target.mTvTradeNum = Utils.findRequiredViewAsType(source, R.id.tv_trade_num, "field 'mTvTradeNum'", TextView.class);
    target.mTvGoodRate = Utils.findRequiredViewAsType(source, R.id.tv_good_rate, "field 'mTvGoodRate'", TextView.class);
    target.mTvAssessNum = Utils.findRequiredViewAsType(source, R.id.tv_assess_num, "field 'mTvAssessNum'", TextView.class);
    target.mTvShipperCompany = Utils.findRequiredViewAsType(source, R.id.tv_shipper_company, "field 'mTvShipperCompany'", TextView.class);
    target.mTvShipperCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_shipper_company_address, "field 'mTvShipperCompanyAddress'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvDistanceToLoad = Utils.findRequiredViewAsType(source, R.id.tv_distance_to_load, "field 'mTvDistanceToLoad'", TextView.class);
    target.tvCarRefundDeposit = Utils.findRequiredViewAsType(source, R.id.tv_car_refundDeposit, "field 'tvCarRefundDeposit'", TextView.class);
    // The remaining five clickable views have no field in the activity and are kept only here so
    // their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view2131296859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_complain, "method 'onViewClicked'");
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_person_info, "method 'onViewClicked'");
    view2131296963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'onViewClicked'");
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailInfoActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object lives on; code that
    // uses them afterwards gets null.
    target.mTvDistance = null;
    target.mTvNavMap = null;
    target.mTvCarInfo = null;
    target.mTvGoodsInfo = null;
    target.mTvServiceRequire = null;
    target.mTvLoadType = null;
    target.mTvTime = null;
    target.mTvLoad = null;
    target.mLayoutLoad2 = null;
    target.mTvUnload = null;
    target.mTvUnload2 = null;
    target.mLayoutUnload2 = null;
    target.mTvLoad2 = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvAuthentication = null;
    target.mTvVip = null;
    target.mTvCheckMore = null;
    target.mTvTradeNum = null;
    target.mTvGoodRate = null;
    target.mTvAssessNum = null;
    target.mTvShipperCompany = null;
    target.mTvShipperCompanyAddress = null;
    target.mTvRemark = null;
    target.mTvDistanceToLoad = null;
    target.tvCarRefundDeposit = null;

    // Each listener holds the activity through target, so removing it stops a view that outlives
    // the binding from keeping the activity reachable.
    view2131297908.setOnClickListener(null);
    view2131297908 = null;
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
  }
}
