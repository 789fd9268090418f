/*
 * Binds ShopListFragment's view fields from its layout and wires the back button to the fragment's
 * onClick. The constructor looks up each required view, failing if one is missing or of the wrong
 * type. unbind nulls those fields and detaches the listener, and a second call throws.
 */
package com.zenvotec.centralplainlion.ui.fragment.carRepairUnion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class ShopListFragment_ViewBinding implements Unbinder {
  private ShopListFragment target;

  private View buttonLeftView;

  public ShopListFragment_ViewBinding(final ShopListFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRlvShop = Utils.findRequiredViewAsType(source, R.id.rlv_shop, "field 'mRlvShop'", RecyclerView.class);
    target.mTitleContentText = Utils.findRequiredViewAsType(source, R.id.title_content_text, "field 'mTitleContentText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_left, "method 'onClick'");
    buttonLeftView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps finishes the activity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShopListFragment target = this.target;
    // Clearing target first makes every later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRlvShop = null;
    target.mTitleContentText = null;

    buttonLeftView.setOnClickListener(null);
    buttonLeftView = null;
  }
}
