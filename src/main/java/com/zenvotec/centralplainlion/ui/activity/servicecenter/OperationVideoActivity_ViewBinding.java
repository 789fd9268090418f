/*
 * Connects OperationVideoActivity's search box, list and refresh layout fields to views in its
 * layout, and forwards clicks on the left header button to onViewClicked. unbind reverses both
 * steps and may run only once.
 */
package com.zenvotec.centralplainlion.ui.activity.servicecenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class OperationVideoActivity_ViewBinding implements Unbinder {
  private OperationVideoActivity target;

  /**
   * Kept so that unbind can remove the click listener installed here.
   */
  private View buttonLeftView;

  @UiThread
  public OperationVideoActivity_ViewBinding(OperationVideoActivity target) {
    // The decor view is the lookup root when binding straight from the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationVideoActivity_ViewBinding(final OperationVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mEtWord = Utils.findRequiredViewAsType(source, R.id.et_word, "field 'mEtWord'", EditText.class);
    target.mRcyVideo = Utils.findRequiredViewAsType(source, R.id.rcy_video, "field 'mRcyVideo'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // findRequiredView fails if the layout has no button_left, naming the method that needed it.
    view = Utils.findRequiredView(source, R.id.button_left, "method 'onViewClicked'");
    buttonLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationVideoActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtWord = null;
    target.mRcyVideo = null;
    target.refreshLayout = null;

    // Removing the listener drops the view's reference to the listener, which holds the activity.
    buttonLeftView.setOnClickListener(null);
    buttonLeftView = null;
  }
}
