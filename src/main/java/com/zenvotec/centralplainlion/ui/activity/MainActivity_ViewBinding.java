/*
 * Binds MainActivity's content frame, four tab buttons and mic image to its fields by resource ID,
 * and sends clicks on those five clickable views to target.onViewClicked. The constructor looks up
 * every view first, then stores it on the activity and keeps its own reference for later cleanup.
 * unbind reverses this by clearing the activity's fields and detaching the listeners, and works
 * only once per binding.
 */
package com.zenvotec.centralplainlion.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; null means the bindings were already cleared.
   */
  private MainActivity target;

  /**
   * This and the next four view fields keep each clickable view so unbind can remove its listener
   * after the activity's fields are nulled.
   */
  private View view2131296404;

  private View view2131296405;

  private View view2131296822;

  private View view2131296406;

  private View view2131296407;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the ID is missing from the layout or is not a
    // FrameLayout.
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_main_menu_tab1, "field 'mBtnMainMenuTab1' and method 'onViewClicked'");
    target.mBtnMainMenuTab1 = Utils.castView(view, R.id.btn_main_menu_tab1, "field 'mBtnMainMenuTab1'", Button.class);
    view2131296404 = view;
    // The debouncing listener suppresses rapid repeat clicks; passing the clicked view lets one
    // onViewClicked tell the five views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_main_menu_tab2, "field 'mBtnMainMenuTab2' and method 'onViewClicked'");
    target.mBtnMainMenuTab2 = Utils.castView(view, R.id.btn_main_menu_tab2, "field 'mBtnMainMenuTab2'", Button.class);
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_menu_mic, "field 'mIvMainMenuMic' and method 'onViewClicked'");
    target.mIvMainMenuMic = Utils.castView(view, R.id.iv_main_menu_mic, "field 'mIvMainMenuMic'", ImageView.class);
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_main_menu_tab3, "field 'mBtnMainMenuTab3' and method 'onViewClicked'");
    target.mBtnMainMenuTab3 = Utils.castView(view, R.id.btn_main_menu_tab3, "field 'mBtnMainMenuTab3'", Button.class);
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_main_menu_tab4, "field 'mBtnMainMenuTab4' and method 'onViewClicked'");
    target.mBtnMainMenuTab4 = Utils.castView(view, R.id.btn_main_menu_tab4, "field 'mBtnMainMenuTab4'", Button.class);
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContent = null;
    target.mBtnMainMenuTab1 = null;
    target.mBtnMainMenuTab2 = null;
    target.mIvMainMenuMic = null;
    target.mBtnMainMenuTab3 = null;
    target.mBtnMainMenuTab4 = null;

    // Removing listeners drops the anonymous listeners' hold on the activity.
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
  }
}
