/*
 * Wires the seek-help detail screen's views into the fields of a SeekHelpDetailActivity and
 * attaches click handling to nine of them. The constructor looks up each id under a root view,
 * stores typed references in the activity, and hooks click listeners that all forward to the
 * activity's single onViewClicked(View). The nine clickable views are also kept in this object's
 * own fields, so unbind can later detach their listeners. Call unbind exactly once: it clears the
 * activity's fields and those listeners, and a second call throws.
 */
package com.zenvotec.centralplainlion.ui.activity.seekhelp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.widget.NoSwiperViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SeekHelpDetailActivity_ViewBinding implements Unbinder {
  private SeekHelpDetailActivity target;

  /**
   * Each of these fields holds a view that received a click listener, kept only so unbind can
   * remove that listener; the activity's own view fields are cleared separately.
   */
  private View detailPlayerView;

  private View tvSortTypeView;

  private View buttonRightView;

  private View tvOnsiteView;

  private View tvThankpostView;

  private View tvEditpostView;

  private View buttonLeftView;

  private View tvHelpView;

  private View tvCallView;

  public SeekHelpDetailActivity_ViewBinding(SeekHelpDetailActivity target) {
    // Searches from the window's decor view, so every id below must already be inflated into the
    // activity's window, or the first missing lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public SeekHelpDetailActivity_ViewBinding(final SeekHelpDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent or the view is not of the
    // given class; the quoted description names the field in that error.
    target.ivAuthRealName = Utils.findRequiredViewAsType(source, R.id.iv_auth_real_name, "field 'ivAuthRealName'", ImageView.class);
    target.ivAuthBindCar = Utils.findRequiredViewAsType(source, R.id.iv_auth_bind_car, "field 'ivAuthBindCar'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // Bound as a TextView, so whatever element the layout gives this id must be a TextView or a
    // subclass of it.
    target.ivPostFirstType = Utils.findRequiredViewAsType(source, R.id.iv_post_first_type, "field 'ivPostFirstType'", TextView.class);
    target.ivPostSecondType = Utils.findRequiredViewAsType(source, R.id.iv_post_second_type, "field 'ivPostSecondType'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photoLayout, "field 'photoLayout'", BGANinePhotoLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    // For a view that is both a field and a click target, the untyped lookup comes first so the
    // same object can be cast for the field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.detail_player, "field 'detailPlayer' and method 'onViewClicked'");
    target.detailPlayer = Utils.castView(view, R.id.detail_player, "field 'detailPlayer'", RelativeLayout.class);
    detailPlayerView = view;
    // The debouncing listener drops taps that arrive in quick succession; every handler passes the
    // clicked view to onViewClicked, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.tv_sort_type, "field 'tvSortType' and method 'onViewClicked'");
    target.tvSortType = Utils.castView(view, R.id.tv_sort_type, "field 'tvSortType'", TextView.class);
    tvSortTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoSwiperViewPager.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.mTitleContentText = Utils.findRequiredViewAsType(source, R.id.title_content_text, "field 'mTitleContentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_right, "field 'mButtonRight' and method 'onViewClicked'");
    target.mButtonRight = Utils.castView(view, R.id.button_right, "field 'mButtonRight'", ImageView.class);
    buttonRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.rlHelper = Utils.findRequiredViewAsType(source, R.id.rl_helper, "field 'rlHelper'", RelativeLayout.class);
    target.rlSeeker = Utils.findRequiredViewAsType(source, R.id.rl_Seeker, "field 'rlSeeker'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_onsite, "field 'tvOnsite' and method 'onViewClicked'");
    target.tvOnsite = Utils.castView(view, R.id.tv_onsite, "field 'tvOnsite'", TextView.class);
    tvOnsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_thankpost, "field 'tvThankpost' and method 'onViewClicked'");
    target.tvThankpost = Utils.castView(view, R.id.tv_thankpost, "field 'tvThankpost'", TextView.class);
    tvThankpostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_editpost, "field 'tvEditpost' and method 'onViewClicked'");
    target.tvEditpost = Utils.castView(view, R.id.tv_editpost, "field 'tvEditpost'", TextView.class);
    tvEditpostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last three views get a listener but no activity field, so this class's own references
    // are the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.button_left, "method 'onViewClicked'");
    buttonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SeekHelpDetailActivity target = this.target;
    // Reading and nulling target first makes a repeated unbind fail at once, before any field is
    // touched twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the view tree be released even if the activity
    // object itself lives on.
    target.ivAuthRealName = null;
    target.ivAuthBindCar = null;
    target.tvStatus = null;
    target.ivPostFirstType = null;
    target.ivPostSecondType = null;
    target.tvContent = null;
    target.photoLayout = null;
    target.ivVideo = null;
    target.detailPlayer = null;
    target.tvLocation = null;
    target.indicator = null;
    target.tvSortType = null;
    target.vp = null;
    target.ivHeadImg = null;
    target.tvName = null;
    target.tvTime = null;
    target.mTitleContentText = null;
    target.mButtonRight = null;
    target.tvDistance = null;
    target.rlHelper = null;
    target.rlSeeker = null;
    target.tvOnsite = null;
    target.tvThankpost = null;
    target.tvEditpost = null;

    // Removing each listener breaks the link from a view back to the activity through the
    // anonymous listener; this relies on the constructor having set all nine fields.
    detailPlayerView.setOnClickListener(null);
    detailPlayerView = null;
    tvSortTypeView.setOnClickListener(null);
    tvSortTypeView = null;
    buttonRightView.setOnClickListener(null);
    buttonRightView = null;
    tvOnsiteView.setOnClickListener(null);
    tvOnsiteView = null;
    tvThankpostView.setOnClickListener(null);
    tvThankpostView = null;
    tvEditpostView.setOnClickListener(null);
    tvEditpostView = null;
    buttonLeftView.setOnClickListener(null);
    buttonLeftView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
  }
}
