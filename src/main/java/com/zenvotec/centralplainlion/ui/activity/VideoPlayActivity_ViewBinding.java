/*
 * Connects a VideoPlayActivity to its layout through ButterKnife. The constructor looks up the
 * video view and the play button, stores them in the activity's fields, and sends clicks on the
 * play button and the back view to the activity's onViewClicked. The two clicked views are kept
 * here so that unbind can remove their listeners. After that it clears the activity's fields and
 * drops the activity reference. unbind works only once.
 */
package com.zenvotec.centralplainlion.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  private View viewIvPlay;

  private View viewPictureLeftBack;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // The default root is the window's decor view, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewClicked'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    viewIvPlay = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled, so onViewClicked is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pictureLeftBack, "method 'onViewClicked'");
    viewPictureLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second call finds target already null and throws, which catches double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mIvPlay = null;

    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewPictureLeftBack.setOnClickListener(null);
    viewPictureLeftBack = null;
  }
}
