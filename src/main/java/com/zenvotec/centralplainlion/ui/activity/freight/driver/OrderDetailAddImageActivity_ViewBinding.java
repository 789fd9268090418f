/*
 * Connects an OrderDetailAddImageActivity to its layout views and later detaches it. The
 * constructor looks up each required view by id under a root view, stores it in the activity's
 * fields, and hooks the query button to the activity's click handler. unbind clears those fields
 * and the listener. The binder holds the activity in target between the two calls. unbind may run
 * only once after construction, because a second call finds target null and throws.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.driver;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zenvotec.centralplainlion.R;

public class OrderDetailAddImageActivity_ViewBinding implements Unbinder {
  private OrderDetailAddImageActivity target;

  /**
   * Kept only so unbind can remove the button's click listener; the other views are reached
   * through the activity's fields.
   */
  private View viewBtnQuery;

  public OrderDetailAddImageActivity_ViewBinding(OrderDetailAddImageActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailAddImageActivity_ViewBinding(final OrderDetailAddImageActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class; the quoted string names the field in that error message.
    target.mTitleContentText = Utils.findRequiredViewAsType(source, R.id.title_content_text, "field 'mTitleContentText'", TextView.class);
    target.mPhotoLayoutZh = Utils.findRequiredViewAsType(source, R.id.photoLayout_zh, "field 'mPhotoLayoutZh'", BGASortableNinePhotoLayout.class);
    target.mIvVideoZh = Utils.findRequiredViewAsType(source, R.id.iv_video_zh, "field 'mIvVideoZh'", ImageView.class);
    target.mIvVideoPlayZh = Utils.findRequiredViewAsType(source, R.id.iv_video_play_zh, "field 'mIvVideoPlayZh'", ImageView.class);
    target.mIvDeleteVideoZh = Utils.findRequiredViewAsType(source, R.id.iv_delete_video_zh, "field 'mIvDeleteVideoZh'", ImageView.class);
    target.mRlVideoZh = Utils.findRequiredViewAsType(source, R.id.rl_video_zh, "field 'mRlVideoZh'", RelativeLayout.class);
    target.mPhotoLayoutXh = Utils.findRequiredViewAsType(source, R.id.photoLayout_xh, "field 'mPhotoLayoutXh'", BGASortableNinePhotoLayout.class);
    target.mIvVideoXh = Utils.findRequiredViewAsType(source, R.id.iv_video_xh, "field 'mIvVideoXh'", ImageView.class);
    target.mIvVideoPlayXh = Utils.findRequiredViewAsType(source, R.id.iv_video_play_xh, "field 'mIvVideoPlayXh'", ImageView.class);
    target.mIvDeleteVideoXh = Utils.findRequiredViewAsType(source, R.id.iv_delete_video_xh, "field 'mIvDeleteVideoXh'", ImageView.class);
    target.mRlVideoXh = Utils.findRequiredViewAsType(source, R.id.rl_video_xh, "field 'mRlVideoXh'", RelativeLayout.class);
    target.mPhotoLayoutHd = Utils.findRequiredViewAsType(source, R.id.photoLayout_hd, "field 'mPhotoLayoutHd'", BGASortableNinePhotoLayout.class);
    target.mIvVideoHd = Utils.findRequiredViewAsType(source, R.id.iv_video_hd, "field 'mIvVideoHd'", ImageView.class);
    target.mIvVideoPlayHd = Utils.findRequiredViewAsType(source, R.id.iv_video_play_hd, "field 'mIvVideoPlayHd'", ImageView.class);
    target.mIvDeleteVideoHd = Utils.findRequiredViewAsType(source, R.id.iv_delete_video_hd, "field 'mIvDeleteVideoHd'", ImageView.class);
    target.mRlVideoHd = Utils.findRequiredViewAsType(source, R.id.rl_video_hd, "field 'mRlVideoHd'", RelativeLayout.class);
    // The button is fetched as a plain View because only its listener is needed; the activity has
    // no field for it.
    view = Utils.findRequiredView(source, R.id.btn_query, "method 'onViewClicked'");
    viewBtnQuery = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread message, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so the activity can branch on its id.
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailAddImageActivity target = this.target;
    // Guards against a second unbind; target is nulled right after, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so the views are not kept alive through the
    // activity.
    target.mTitleContentText = null;
    target.mPhotoLayoutZh = null;
    target.mIvVideoZh = null;
    target.mIvVideoPlayZh = null;
    target.mIvDeleteVideoZh = null;
    target.mRlVideoZh = null;
    target.mPhotoLayoutXh = null;
    target.mIvVideoXh = null;
    target.mIvVideoPlayXh = null;
    target.mIvDeleteVideoXh = null;
    target.mRlVideoXh = null;
    target.mPhotoLayoutHd = null;
    target.mIvVideoHd = null;
    target.mIvVideoPlayHd = null;
    target.mIvDeleteVideoHd = null;
    target.mRlVideoHd = null;

    // Removing the listener breaks the button's reference back to the activity through the
    // anonymous class.
    viewBtnQuery.setOnClickListener(null);
    viewBtnQuery = null;
  }
}
