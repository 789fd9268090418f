/*
 * Binds NewServiceOrderActivity's views and routes clicks on four of them (tv_sel_brand,
 * confirm_btn, lly_lpn and btn_continue) to the activity's single onViewClicked, which receives
 * the clicked view. The clickable views are kept in fields so that unbind can remove their
 * listeners. Like every ButterKnife unbinder here, unbind throws if it is called a second time.
 */
package com.zenvotec.centralplainlion.ui.activity.repairunion;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class NewServiceOrderActivity_ViewBinding implements Unbinder {
  private NewServiceOrderActivity target;

  private View tvSelBrandView;
  private View confirmBtnView;
  private View lyLpnView;
  private View btnContinueView;

  @UiThread
  public NewServiceOrderActivity_ViewBinding(NewServiceOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewServiceOrderActivity_ViewBinding(final NewServiceOrderActivity target, View source) {
    this.target = target;

    target.layoutProvinceMask = Utils.findRequiredViewAsType(source, R.id.layout_province_mask, "field 'layoutProvinceMask'", RelativeLayout.class);
    // tv_sel_brand is both a bound field and a click source, so it is fetched once with
    // findRequiredView and then cast to TextView.
    View view = Utils.findRequiredView(source, R.id.tv_sel_brand, "field 'mTvSelBrand' and method 'onViewClicked'");
    target.mTvSelBrand = Utils.castView(view, R.id.tv_sel_brand, "field 'mTvSelBrand'", TextView.class);
    tvSelBrandView = view;
    // DebouncingOnClickListener drops a click that follows another one too quickly, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLpn = Utils.findRequiredViewAsType(source, R.id.et_lpn, "field 'etLpn'", EditText.class);
    target.tvLpn = Utils.findRequiredViewAsType(source, R.id.tv_lpn, "field 'tvLpn'", TextView.class);
    target.mRlvData = Utils.findRequiredViewAsType(source, R.id.rlv_data, "field 'mRlvData'", RecyclerView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    // confirm_btn, lly_lpn and btn_continue only carry click handlers; none of them is stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onViewClicked'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_lpn, "method 'onViewClicked'");
    lyLpnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onViewClicked'");
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewServiceOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutProvinceMask = null;
    target.mTvSelBrand = null;
    target.etLpn = null;
    target.tvLpn = null;
    target.mRlvData = null;
    target.mTvTotalMoney = null;

    // The listeners are removed before the references are dropped, so these views no longer call
    // back into the released activity.
    tvSelBrandView.setOnClickListener(null);
    tvSelBrandView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    lyLpnView.setOnClickListener(null);
    lyLpnView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
