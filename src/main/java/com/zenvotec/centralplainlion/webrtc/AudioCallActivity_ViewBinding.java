/*
 * Wires AudioCallActivity's views with ButterKnife helpers. It looks up the room EditText and the
 * join button, and attaches a DebouncingOnClickListener to the join, leave, mic and mic-release
 * buttons, each forwarding to target.onViewClicked. unbind clears the activity fields, removes the
 * four listeners and drops every reference it held. It may run only once.
 */
package com.zenvotec.centralplainlion.webrtc;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class AudioCallActivity_ViewBinding implements Unbinder {
  private AudioCallActivity target;

  private View view2131296399;

  private View view2131296401;

  private View view2131296410;

  private View view2131296411;

  public AudioCallActivity_ViewBinding(AudioCallActivity target) {
    // With only the activity given, its window decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public AudioCallActivity_ViewBinding(final AudioCallActivity target, View source) {
    this.target = target;

    View view;
    target.mEtRoomNum = Utils.findRequiredViewAsType(source, R.id.et_room_num, "field 'mEtRoomNum'", EditText.class);
    // findRequiredView fails when the id is missing under source, so the layout must contain all
    // four buttons.
    view = Utils.findRequiredView(source, R.id.btn_join_room, "field 'mBtnJoinRoom' and method 'onViewClicked'");
    target.mBtnJoinRoom = Utils.castView(view, R.id.btn_join_room, "field 'mBtnJoinRoom'", Button.class);
    // The view is kept in a field so unbind can remove its listener later.
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_leave_room, "method 'onViewClicked'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mic, "method 'onViewClicked'");
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mic_release, "method 'onViewClicked'");
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AudioCallActivity target = this.target;
    // target is nulled first, so a second unbind call throws here instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtRoomNum = null;
    target.mBtnJoinRoom = null;

    // Removing each listener stops clicks from reaching an activity that has been unbound.
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
  }
}
