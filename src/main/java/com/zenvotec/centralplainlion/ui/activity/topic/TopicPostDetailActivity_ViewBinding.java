/*
 * Connects TopicPostDetailActivity to its layout: it finds the topic list and the refresh layout
 * in a source view, then sends clicks on the share and join buttons to the activity's single
 * onViewClicked handler. The one-argument constructor uses the activity window's decor view as
 * that source. unbind reverses everything: it clears the activity's fields, detaches both click
 * listeners and drops its own references, and it may run only once.
 */
package com.zenvotec.centralplainlion.ui.activity.topic;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class TopicPostDetailActivity_ViewBinding implements Unbinder {
  private TopicPostDetailActivity target;

  /**
   * Holds the share button so that unbind can remove its click listener later.
   */
  private View viewTopicBtnShare;

  private View viewTopicBtnJoin;

  public TopicPostDetailActivity_ViewBinding(TopicPostDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicPostDetailActivity_ViewBinding(TopicPostDetailActivity target, View source) {
    this.target = target;

    target.mRlvHomeTopic = Utils.findRequiredViewAsType(source, R.id.rlv_home_topic, "field 'mRlvHomeTopic'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // One local variable is reused for both buttons, and each button is also stored in its field.
    // Both listeners call the same handler, which tells the buttons apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.topic_btn_share, "method 'onViewClicked'");
    viewTopicBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_btn_join, "method 'onViewClicked'");
    viewTopicBtnJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TopicPostDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvHomeTopic = null;
    target.mRefreshLayout = null;

    viewTopicBtnShare.setOnClickListener(null);
    viewTopicBtnShare = null;
    viewTopicBtnJoin.setOnClickListener(null);
    viewTopicBtnJoin = null;
  }
}
