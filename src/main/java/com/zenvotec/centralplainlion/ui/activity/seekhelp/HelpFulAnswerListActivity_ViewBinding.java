/*
 * Finds the answer-list activity's required views in a root view and stores them in its time,
 * rule, rule-layout and list fields. It also routes clicks on the change-date button to
 * onViewClicked through a debouncing listener. unbind clears those fields and the listener, and
 * works only once.
 */
package com.zenvotec.centralplainlion.ui.activity.seekhelp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class HelpFulAnswerListActivity_ViewBinding implements Unbinder {
  private HelpFulAnswerListActivity target;

  /**
   * The change-date button is kept here only so unbind can remove its listener later.
   */
  private View btnChangeDateView;

  @UiThread
  public HelpFulAnswerListActivity_ViewBinding(HelpFulAnswerListActivity target) {
    // The one-argument form uses the window's decor view as the root, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpFulAnswerListActivity_ViewBinding(final HelpFulAnswerListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtTime'", TextView.class);
    target.mTxtRule = Utils.findRequiredViewAsType(source, R.id.txt_rule, "field 'mTxtRule'", TextView.class);
    target.mLyRule = Utils.findRequiredViewAsType(source, R.id.ly_rule, "field 'mLyRule'", LinearLayout.class);
    target.heroList = Utils.findRequiredViewAsType(source, R.id.hero_list, "field 'heroList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_date, "method 'onViewClicked'");
    btnChangeDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFulAnswerListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTime = null;
    target.mTxtRule = null;
    target.mLyRule = null;
    target.heroList = null;

    btnChangeDateView.setOnClickListener(null);
    btnChangeDateView = null;
  }
}
