/*
 * Connects an OrderDetailCheckImageActivity to its layout. The constructor finds the header's
 * right button, the three nine-photo grids and the three placeholder texts by id, stores them in
 * the activity and wires the button to onViewClicked. unbind clears them all and may run only
 * once, because it nulls target and throws on a second call.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.driver;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.zenvotec.centralplainlion.R;

public class OrderDetailCheckImageActivity_ViewBinding implements Unbinder {
  private OrderDetailCheckImageActivity target;

  /**
   * Held so unbind can detach the click listener from the button.
   */
  private View viewButtonRight;

  public OrderDetailCheckImageActivity_ViewBinding(OrderDetailCheckImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailCheckImageActivity_ViewBinding(final OrderDetailCheckImageActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a Button. The description string names both uses in the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.button_right, "field 'mButtonRight' and method 'onViewClicked'");
    target.mButtonRight = Utils.castView(view, R.id.button_right, "field 'mButtonRight'", Button.class);
    viewButtonRight = view;
    // Debounced, so taps arriving before the listener re-enables itself are dropped and the add
    // screen is not opened twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // No view is passed, matching the activity's no-argument onViewClicked.
        target.onViewClicked();
      }
    });
    target.mPhotoLayoutZh = Utils.findRequiredViewAsType(source, R.id.photoLayout_zh, "field 'mPhotoLayoutZh'", BGANinePhotoLayout.class);
    target.mPhotoLayoutXh = Utils.findRequiredViewAsType(source, R.id.photoLayout_xh, "field 'mPhotoLayoutXh'", BGANinePhotoLayout.class);
    target.mPhotoLayoutHd = Utils.findRequiredViewAsType(source, R.id.photoLayout_hd, "field 'mPhotoLayoutHd'", BGANinePhotoLayout.class);
    target.mTvNoZh = Utils.findRequiredViewAsType(source, R.id.tv_no_zh, "field 'mTvNoZh'", TextView.class);
    target.mTvNoXh = Utils.findRequiredViewAsType(source, R.id.tv_no_xh, "field 'mTvNoXh'", TextView.class);
    target.mTvNoHd = Utils.findRequiredViewAsType(source, R.id.tv_no_hd, "field 'mTvNoHd'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailCheckImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonRight = null;
    target.mPhotoLayoutZh = null;
    target.mPhotoLayoutXh = null;
    target.mPhotoLayoutHd = null;
    target.mTvNoZh = null;
    target.mTvNoXh = null;
    target.mTvNoHd = null;

    // Removes the listener so the button no longer references the activity.
    viewButtonRight.setOnClickListener(null);
    viewButtonRight = null;
  }
}
