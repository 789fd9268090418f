/*
 * Connects the views of a WildfireChatRoomActivity layout to its fields and its click handler. The
 * constructor looks up each required view by id under the source view and casts it where a typed
 * field needs it. It sends clicks on the map image, history button and record button through
 * ButterKnife debouncing listeners to target.onViewClicked. unbind then clears those fields and
 * listeners, and a second call throws.
 */
package com.zenvotec.centralplainlion.chat.wildfire;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class WildfireChatRoomActivity_ViewBinding implements Unbinder {
  private WildfireChatRoomActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener; btn_record has no field on
   * the target, so this is its only reference.
   */
  private View imgMapView;

  private View btnHistoryView;

  private View btnRecordView;

  public WildfireChatRoomActivity_ViewBinding(WildfireChatRoomActivity target) {
    // The decor view is the lookup root, so the activity's content view must be set before this
    // runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WildfireChatRoomActivity_ViewBinding(final WildfireChatRoomActivity target, View source) {
    this.target = target;

    View view;
    target.mOutLayout = Utils.findRequiredViewAsType(source, R.id.out_layout, "field 'mOutLayout'", LinearLayout.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    // The description string only appears in the exception ButterKnife raises when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_map, "field 'mImgMap' and method 'onViewClicked'");
    target.mImgMap = Utils.castView(view, R.id.img_map, "field 'mImgMap'", ImageView.class);
    imgMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_history, "field 'mImgHistory' and method 'onViewClicked'");
    // mImgHistory is bound as a TextView, so castView throws if the layout declares btn_history as
    // an incompatible type.
    target.mImgHistory = Utils.castView(view, R.id.btn_history, "field 'mImgHistory'", TextView.class);
    btnHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record, "method 'onViewClicked'");
    btnRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WildfireChatRoomActivity target = this.target;
    // The target reference doubles as the bound flag: it is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOutLayout = null;
    target.mFlContent = null;
    target.mImgMap = null;
    target.mImgHistory = null;

    // The anonymous listeners capture the activity, so detaching them stops the views from keeping
    // it reachable.
    imgMapView.setOnClickListener(null);
    imgMapView = null;
    btnHistoryView.setOnClickListener(null);
    btnHistoryView = null;
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
  }
}
