/*
 * Binds views from the activity layout into EnergyBeanMallActivity's package-visible fields and
 * routes clicks on the two summary rows to its onViewClicked. Build it only after the content view
 * is set, because every lookup is required; unbind clears all of it again.
 */
package com.zenvotec.centralplainlion.ui.activity.energybeanmall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class EnergyBeanMallActivity_ViewBinding implements Unbinder {
  private EnergyBeanMallActivity target;

  private View viewRelaMyBean;

  private View viewRelaExchangeInfo;

  public EnergyBeanMallActivity_ViewBinding(EnergyBeanMallActivity target) {
    // Uses the window's decor view as the root, so IDs are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public EnergyBeanMallActivity_ViewBinding(final EnergyBeanMallActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the ID is missing or the view has another type; the name string
    // only labels that error.
    target.mRlvMall = Utils.findRequiredViewAsType(source, R.id.rlv_mall, "field 'mRlvMall'", RecyclerView.class);
    target.mTextBeanNum = Utils.findRequiredViewAsType(source, R.id.text_beannum, "field 'mTextBeanNum'", TextView.class);
    target.mTextExchangeNum = Utils.findRequiredViewAsType(source, R.id.text_exchangenum, "field 'mTextExchangeNum'", TextView.class);
    target.mTvCT = Utils.findRequiredViewAsType(source, R.id.tv_my_CT, "field 'mTvCT'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rela_my_bean, "method 'onViewClicked'");
    viewRelaMyBean = view;
    // The debouncing listener drops a tap that closely follows another, so a double tap does not
    // open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_exchange_info, "method 'onViewClicked'");
    viewRelaExchangeInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EnergyBeanMallActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvMall = null;
    target.mTextBeanNum = null;
    target.mTextExchangeNum = null;
    target.mTvCT = null;
    target.mRefreshLayout = null;

    // Removing the listeners breaks the link from these views back to the activity.
    viewRelaMyBean.setOnClickListener(null);
    viewRelaMyBean = null;
    viewRelaExchangeInfo.setOnClickListener(null);
    viewRelaExchangeInfo = null;
  }
}
