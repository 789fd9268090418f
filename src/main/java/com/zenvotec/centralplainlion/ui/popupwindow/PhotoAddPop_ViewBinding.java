/*
 * Attaches debounced click handlers to tv_all and tv_photo, both forwarding the clicked view to
 * PhotoAddPop.onViewClicked, which tells them apart by id. The views are kept in fields only so
 * unbind can detach the handlers; no view fields of the popup are set.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class PhotoAddPop_ViewBinding implements Unbinder {
  private PhotoAddPop target;

  private View allClickView;

  private View photoClickView;

  public PhotoAddPop_ViewBinding(final PhotoAddPop target, View source) {
    this.target = target;

    View view;
    // Required: a layout without tv_all throws here.
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    allClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo, "method 'onViewClicked'");
    photoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoAddPop target = this.target;
    // Fails on a second call, since the first call has already nulled target and the click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    allClickView.setOnClickListener(null);
    allClickView = null;
    photoClickView.setOnClickListener(null);
    photoClickView = null;
  }
}
