/*
 * Connects the group-management screen's views to its activity. The two-argument constructor looks
 * up each required view by id in the given root, stores five of them in the activity's fields, and
 * gives eight clickable views a debounced listener that passes the tapped view to the activity's
 * single onViewClicked handler. The views holding listeners are also kept here so that unbind can
 * detach them. unbind clears the activity fields and listeners once; a second call throws.
 */
package com.zenvotec.centralplainlion.chat;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class ManagerGroupActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ManagerGroupActivity target;

  /**
   * Each view given a click listener is kept so unbind can remove it. For ll_nick_name,
   * button_left, ll_exit_group, ll_invited, ll_set_top and ll_transfer_owner this is the only
   * reference, since the activity has no field for them.
   */
  private View viewLyCarHead;

  private View viewTvMore;

  private View viewLlNickName;

  private View viewButtonLeft;

  private View viewLlExitGroup;

  private View viewLlInvited;

  private View viewLlSetTop;

  private View viewLlTransferOwner;

  @UiThread
  public ManagerGroupActivity_ViewBinding(ManagerGroupActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerGroupActivity_ViewBinding(final ManagerGroupActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is absent from the layout or the view is not
    // of the given type. The quoted text names the member in that error.
    target.mRlvGroup = Utils.findRequiredViewAsType(source, R.id.rlvGroup, "field 'mRlvGroup'", RecyclerView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'mTvNickName'", TextView.class);
    target.mIvCarHead = Utils.findRequiredViewAsType(source, R.id.iv_car_head, "field 'mIvCarHead'", ImageView.class);
    // The view is looked up once and then cast, so the same instance both fills mLyCarHead and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.ly_car_head, "field 'mLyCarHead' and method 'onViewClicked'");
    target.mLyCarHead = Utils.castView(view, R.id.ly_car_head, "field 'mLyCarHead'", LinearLayout.class);
    viewLyCarHead = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view itself, so onViewClicked must tell the eight
        // sources apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click method is bound to this id; no activity field receives the view.
    view = Utils.findRequiredView(source, R.id.ll_nick_name, "method 'onViewClicked'");
    viewLlNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_left, "method 'onViewClicked'");
    viewButtonLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exit_group, "method 'onViewClicked'");
    viewLlExitGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invited, "method 'onViewClicked'");
    viewLlInvited = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_top, "method 'onViewClicked'");
    viewLlSetTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_transfer_owner, "method 'onViewClicked'");
    viewLlTransferOwner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManagerGroupActivity target = this.target;
    // Guards against a second unbind, since the held view references are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvGroup = null;
    target.mTvNickName = null;
    target.mIvCarHead = null;
    target.mLyCarHead = null;
    target.mTvMore = null;

    // Each anonymous listener captures the activity, so detaching it keeps a view that outlives
    // this binding from holding the activity.
    viewLyCarHead.setOnClickListener(null);
    viewLyCarHead = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewLlNickName.setOnClickListener(null);
    viewLlNickName = null;
    viewButtonLeft.setOnClickListener(null);
    viewButtonLeft = null;
    viewLlExitGroup.setOnClickListener(null);
    viewLlExitGroup = null;
    viewLlInvited.setOnClickListener(null);
    viewLlInvited = null;
    viewLlSetTop.setOnClickListener(null);
    viewLlSetTop = null;
    viewLlTransferOwner.setOnClickListener(null);
    viewLlTransferOwner = null;
  }
}
