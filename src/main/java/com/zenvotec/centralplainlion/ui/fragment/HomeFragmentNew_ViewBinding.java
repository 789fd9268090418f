package com.zenvotec.centralplainlion.ui.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

/**
 * Binds HomeFragmentNew's list, refresh layout and floating button. Taps on the button go to
 * onViewClicked.
 */
public class HomeFragmentNew_ViewBinding implements Unbinder {
  private HomeFragmentNew target;

  private View floatBtnMainView;

  public HomeFragmentNew_ViewBinding(final HomeFragmentNew target, View source) {
    this.target = target;

    View view;
    target.mRlvHome = Utils.findRequiredViewAsType(source, R.id.rlv_home, "field 'mRlvHome'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.float_btn_main, "field 'mFloatBtnMain' and method 'onViewClicked'");
    target.mFloatBtnMain = Utils.castView(view, R.id.float_btn_main, "field 'mFloatBtnMain'", FloatingActionButton.class);
    // The view is kept so unbind can remove the listener, which holds a reference to the fragment.
    floatBtnMainView = view;
    // The debouncing listener drops rapid repeat taps so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragmentNew target = this.target;
    // A second unbind throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvHome = null;
    target.mRefreshLayout = null;
    target.mFloatBtnMain = null;

    // Clearing the listener breaks the reference from the button back to the fragment.
    floatBtnMainView.setOnClickListener(null);
    floatBtnMainView = null;
  }
}
