/*
 * Connects the activity's view fields and click handlers to the inflated layout and undoes both on
 * unbind. The one-argument constructor searches from the window's decor view. Each lookup is
 * required, so a missing id throws at bind time naming the field or method involved. All five
 * clickable views forward to onViewClicked through a debouncing listener, and their references are
 * kept only so unbind can detach those listeners.
 */
package com.zenvotec.centralplainlion.ui.activity.servicecenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zenvotec.centralplainlion.R;

public class OperationVideoDetailActivity_ViewBinding implements Unbinder {
  private OperationVideoDetailActivity target;

  /**
   * Held only for clearing the listener in unbind.
   */
  private View buttonRightView;

  private View lyGoodView;

  private View lyShareView;

  private View lyBadView;

  private View buttonLeftView;

  public OperationVideoDetailActivity_ViewBinding(OperationVideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OperationVideoDetailActivity_ViewBinding(final OperationVideoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // button_right is both a field and a click source, hence the combined message used if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.button_right, "field 'mBtnRight' and method 'onViewClicked'");
    target.mBtnRight = Utils.castView(view, R.id.button_right, "field 'mBtnRight'", Button.class);
    buttonRightView = view;
    // The debouncing listener drops a second click arriving before the first one's reset is
    // posted, so a quick double tap opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'mTvLookNum'", TextView.class);
    target.mTvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'mTvShareNum'", TextView.class);
    target.mIvGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'mIvGood'", ImageView.class);
    target.mTvGood = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'mTvGood'", TextView.class);
    target.mTvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'mTvGoodNum'", TextView.class);
    target.mIvBad = Utils.findRequiredViewAsType(source, R.id.iv_bad, "field 'mIvBad'", ImageView.class);
    target.mTvBad = Utils.findRequiredViewAsType(source, R.id.tv_bad, "field 'mTvBad'", TextView.class);
    target.mTvBadNum = Utils.findRequiredViewAsType(source, R.id.tv_bad_num, "field 'mTvBadNum'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", StandardGSYVideoPlayer.class);
    // The three action rows and the left button are bound only for clicks; the activity has no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.ly_good, "method 'onViewClicked'");
    lyGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_share, "method 'onViewClicked'");
    lyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_bad, "method 'onViewClicked'");
    lyBadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_left, "method 'onViewClicked'");
    buttonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OperationVideoDetailActivity target = this.target;
    // A second unbind throws, so the activity must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines any activity code that touches a view field gets a NullPointerException.
    target.mBtnRight = null;
    target.mTvTitle = null;
    target.mTvLookNum = null;
    target.mTvShareNum = null;
    target.mIvGood = null;
    target.mTvGood = null;
    target.mTvGoodNum = null;
    target.mIvBad = null;
    target.mTvBad = null;
    target.mTvBadNum = null;
    target.mIvShare = null;
    target.mTvShare = null;
    target.videoView = null;

    // Detaching listeners drops the anonymous classes that hold the activity.
    buttonRightView.setOnClickListener(null);
    buttonRightView = null;
    lyGoodView.setOnClickListener(null);
    lyGoodView = null;
    lyShareView.setOnClickListener(null);
    lyShareView = null;
    lyBadView.setOnClickListener(null);
    lyBadView = null;
    buttonLeftView.setOnClickListener(null);
    buttonLeftView = null;
  }
}
