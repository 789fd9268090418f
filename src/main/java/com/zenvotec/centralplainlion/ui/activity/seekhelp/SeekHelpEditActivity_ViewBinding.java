/*
 * Wires the seek-help edit screen's views into a SeekHelpEditActivity. The constructor stores
 * eight typed views in the activity and puts click listeners on four more views that have no
 * activity field. Every listener calls the activity's onViewClicked(View), so the activity tells
 * the clicks apart by view id. The clickable views are kept here only for unbind, which clears the
 * activity's fields and detaches those listeners, and throws if called a second time.
 */
package com.zenvotec.centralplainlion.ui.activity.seekhelp;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zenvotec.centralplainlion.R;

public class SeekHelpEditActivity_ViewBinding implements Unbinder {
  private SeekHelpEditActivity target;

  private View buttonRightView;

  private View liLocationView;

  private View ivVideoPlayView;

  private View ivDeleteVideoView;

  public SeekHelpEditActivity_ViewBinding(SeekHelpEditActivity target) {
    // The decor view is the search root, so the activity's layout must already be inflated into
    // the window or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SeekHelpEditActivity_ViewBinding(final SeekHelpEditActivity target, View source) {
    this.target = target;

    View view;
    target.tvFirstType = Utils.findRequiredViewAsType(source, R.id.tv_first_type, "field 'tvFirstType'", TextView.class);
    target.tvSecondType = Utils.findRequiredViewAsType(source, R.id.tv_second_type, "field 'tvSecondType'", TextView.class);
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view is not of the stated class.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photoLayout, "field 'photoLayout'", BGASortableNinePhotoLayout.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    // Clickable views are looked up untyped, since only their click matters; the reference is kept
    // so unbind can remove the debouncing listener.
    view = Utils.findRequiredView(source, R.id.button_right, "method 'onViewClicked'");
    buttonRightView = view;
    // Repeated taps in quick succession are ignored by the debouncing listener before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_location, "method 'onViewClicked'");
    liLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_play, "method 'onViewClicked'");
    ivVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_video, "method 'onViewClicked'");
    ivDeleteVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SeekHelpEditActivity target = this.target;
    // target is nulled before any cleanup, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirstType = null;
    target.tvSecondType = null;
    target.etContent = null;
    target.tvLocation = null;
    target.phoneEdit = null;
    target.photoLayout = null;
    target.rlVideo = null;
    target.ivVideo = null;

    // Detaching each listener drops the views' reference to the activity held by the anonymous
    // listener objects.
    buttonRightView.setOnClickListener(null);
    buttonRightView = null;
    liLocationView.setOnClickListener(null);
    liLocationView = null;
    ivVideoPlayView.setOnClickListener(null);
    ivVideoPlayView = null;
    ivDeleteVideoView.setOnClickListener(null);
    ivDeleteVideoView = null;
  }
}
