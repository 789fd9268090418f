/*
 * Connects UnionRadioActivity's view fields and routes clicks on four views to its onViewClicked.
 * Each lookup is required, so a missing id or a wrong type throws with the field or method named.
 * Clicks pass through ButterKnife's debouncing listener, and unbind clears the fields and detaches
 * every listener that was attached.
 */
package com.zenvotec.centralplainlion.ui.activity.uinon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class UnionRadioActivity_ViewBinding implements Unbinder {
  private UnionRadioActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View buttonRightView;
  private View btnSearchView;
  private View tvSendView;
  private View tvHotView;

  public UnionRadioActivity_ViewBinding(UnionRadioActivity target) {
    // With no explicit source, the activity's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public UnionRadioActivity_ViewBinding(final UnionRadioActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click target are found once and then cast, and that same
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.button_right, "field 'buttonRight' and method 'onViewClicked'");
    target.buttonRight = Utils.castView(view, R.id.button_right, "field 'buttonRight'", Button.class);
    buttonRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and refresh container are field-only, with no listener attached.
    target.rcyUnionRadioList = Utils.findRequiredViewAsType(source, R.id.rcy_union_radio_list, "field 'rcyUnionRadioList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'onViewClicked'");
    target.mBtnSearch = Utils.castView(view, R.id.btn_search, "field 'mBtnSearch'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    // tv_send and tv_hot have no fields in the activity, so only their listeners are attached.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot, "method 'onViewClicked'");
    tvHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnionRadioActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonRight = null;
    target.rcyUnionRadioList = null;
    target.refreshLayout = null;
    target.mBtnSearch = null;
    target.rootLayout = null;

    // Detaching the listeners drops the anonymous classes that reference the activity.
    buttonRightView.setOnClickListener(null);
    buttonRightView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvHotView.setOnClickListener(null);
    tvHotView = null;
  }
}
