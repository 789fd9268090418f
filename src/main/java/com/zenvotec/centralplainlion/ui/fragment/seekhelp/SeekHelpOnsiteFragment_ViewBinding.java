/*
 * Links the fragment's three view fields to views in its inflated layout, and routes clicks on the
 * onsite image area to onViewClicked. The constructor fills the fields; unbind clears them and the
 * click listener, and may be called only once.
 */
package com.zenvotec.centralplainlion.ui.fragment.seekhelp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class SeekHelpOnsiteFragment_ViewBinding implements Unbinder {
  private SeekHelpOnsiteFragment target;

  private View view2131297368;

  /**
   * findRequiredViewAsType fails with the given description if a view id is missing from source or
   * has another type.
   */
  public SeekHelpOnsiteFragment_ViewBinding(final SeekHelpOnsiteFragment target, View source) {
    this.target = target;

    View view;
    target.rlvSeekHelpOnsite = Utils.findRequiredViewAsType(source, R.id.rlv_seek_help_onsite, "field 'rlvSeekHelpOnsite'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvOnsiteImgNum = Utils.findRequiredViewAsType(source, R.id.tv_onsite_img_num, "field 'tvOnsiteImgNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_onsite_img, "method 'onViewClicked'");
    view2131297368 = view;
    // DebouncingOnClickListener ignores repeated taps that come in quick succession, so one tap
    // opens one photo list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SeekHelpOnsiteFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvSeekHelpOnsite = null;
    target.refreshLayout = null;
    target.tvOnsiteImgNum = null;

    view2131297368.setOnClickListener(null);
    view2131297368 = null;
  }
}
