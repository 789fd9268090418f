/*
 * Wires PostDetailActivity's fields to its views and hooks the back and menu buttons to
 * onViewClicked. The constructor searches inside base_content, looks up each view, checks its
 * type, stores it in the screen's field and keeps the two clickable views. unbind undoes this in
 * reverse: it nulls every field and detaches both listeners, and it may run only once.
 */
package com.zenvotec.centralplainlion.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

/**
 * Binds PostDetailActivity's views and routes the back and menu buttons to onViewClicked. The
 * screen draws its own title bar (an image menu button on the right), so the views are looked up
 * in the screen's own layout (base_content), not in the base screen's hidden header.
 */
public class PostDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound screen; set to null by unbind, which also marks the bindings as cleared.
   */
  private PostDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back button.
   */
  private View viewButtonLeft;

  /**
   * Kept only so unbind can detach the click listener from the menu button.
   */
  private View viewButtonRight;

  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    // Binds against the whole window, so the screen's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
    this.target = target;

    // From here on every lookup is limited to the subtree under base_content, so ids such as
    // button_left resolve to the screen's own title bar.
    source = source.findViewById(R.id.base_content);
    View view;
    // findRequiredView throws IllegalStateException naming the field if the id is missing, so a
    // layout change fails at binding time, not later with a null field.
    view = Utils.findRequiredView(source, R.id.button_left, "field 'mButtonLeft' and method 'onViewClicked'");
    // castView throws if the view is not a Button, naming the field in the message.
    target.mButtonLeft = Utils.castView(view, R.id.button_left, "field 'mButtonLeft'", Button.class);
    viewButtonLeft = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it, so
    // a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_right, "field 'mButtonRight' and method 'onViewClicked'");
    // The right-hand control is bound as an ImageView even though the field is named a button.
    target.mButtonRight = Utils.castView(view, R.id.button_right, "field 'mButtonRight'", ImageView.class);
    viewButtonRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a TextView under the id iv_tag, despite the field's name.
    target.mIvPostType = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvPostType'", TextView.class);
    target.mIvHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'mIvHeadImg'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvAuthRealName = Utils.findRequiredViewAsType(source, R.id.iv_auth_real_name, "field 'mIvAuthRealName'", ImageView.class);
    target.mIvAuthBindCar = Utils.findRequiredViewAsType(source, R.id.iv_auth_bind_car, "field 'mIvAuthBindCar'", ImageView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    target.mTvPostType = Utils.findRequiredViewAsType(source, R.id.tv_post_type, "field 'mTvPostType'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // The nine-photo grid the screen fills with the post's images.
    target.mPhotoLayout = Utils.findRequiredViewAsType(source, R.id.photoLayout, "field 'mPhotoLayout'", BGANinePhotoLayout.class);
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mTvLikeNum'", TextView.class);
    target.mTvViewNum = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'mTvViewNum'", TextView.class);
    target.mTvCommentTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_total_num, "field 'mTvCommentTotalNum'", TextView.class);
    target.mTvSortType = Utils.findRequiredViewAsType(source, R.id.tv_sort_type, "field 'mTvSortType'", TextView.class);
    target.mRlvPostDetail = Utils.findRequiredViewAsType(source, R.id.rlv_post_detail, "field 'mRlvPostDetail'", RecyclerView.class);
    // The pull-to-refresh container around the comment list.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvCommentPost = Utils.findRequiredViewAsType(source, R.id.tv_comment_post, "field 'mTvCommentPost'", TextView.class);
    target.mTitleContentText = Utils.findRequiredViewAsType(source, R.id.title_content_text, "field 'mTitleContentText'", TextView.class);
    target.mQztTitle = Utils.findRequiredViewAsType(source, R.id.qzt_title, "field 'mQztTitle'", TextView.class);
    target.mBzCount = Utils.findRequiredViewAsType(source, R.id.bz_count, "field 'mBzCount'", TextView.class);
    target.mDcCount = Utils.findRequiredViewAsType(source, R.id.dc_count, "field 'mDcCount'", TextView.class);
    target.mQztState = Utils.findRequiredViewAsType(source, R.id.qzt_state, "field 'mQztState'", TextView.class);
    target.mLyQzt = Utils.findRequiredViewAsType(source, R.id.ly_qzt, "field 'mLyQzt'", LinearLayout.class);
    // Bound to rlv_my_medal under the field name mRlvMedal.
    target.mRlvMedal = Utils.findRequiredViewAsType(source, R.id.rlv_my_medal, "field 'mRlvMedal'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PostDetailActivity target = this.target;
    // A second unbind throws IllegalStateException because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer refers to the screen.
    this.target = null;

    // Nulling the fields lets the screen's views be released even while the screen object lives
    // on.
    target.mButtonLeft = null;
    target.mButtonRight = null;
    target.mIvPostType = null;
    target.mIvHeadImg = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mIvAuthRealName = null;
    target.mIvAuthBindCar = null;
    target.mTvFollow = null;
    target.mTvPostType = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mPhotoLayout = null;
    target.mTvLikeNum = null;
    target.mTvViewNum = null;
    target.mTvCommentTotalNum = null;
    target.mTvSortType = null;
    target.mRlvPostDetail = null;
    target.mRefreshLayout = null;
    target.mTvCommentPost = null;
    target.mTitleContentText = null;
    target.mQztTitle = null;
    target.mBzCount = null;
    target.mDcCount = null;
    target.mQztState = null;
    target.mLyQzt = null;
    target.mRlvMedal = null;

    // The listeners capture the screen, so they are removed to drop the views' hold on it.
    viewButtonLeft.setOnClickListener(null);
    viewButtonLeft = null;
    viewButtonRight.setOnClickListener(null);
    viewButtonRight = null;
  }
}
