/*
 * Wires AudioMultiActivity's views with ButterKnife helpers. It looks up the room EditText and the
 * join button, and attaches a DebouncingOnClickListener to the join and leave buttons, each
 * forwarding to target.onViewClicked. unbind clears those fields and listeners and may run only
 * once.
 */
package com.zenvotec.centralplainlion.webrtc;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class AudioMultiActivity_ViewBinding implements Unbinder {
  private AudioMultiActivity target;

  private View view2131296399;

  private View view2131296401;

  public AudioMultiActivity_ViewBinding(AudioMultiActivity target) {
    // With only the activity given, its window decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public AudioMultiActivity_ViewBinding(final AudioMultiActivity target, View source) {
    this.target = target;

    View view;
    target.mEtRoomNum = Utils.findRequiredViewAsType(source, R.id.et_room_num, "field 'mEtRoomNum'", EditText.class);
    // The join button is both stored in mBtnJoinRoom and given the click listener, so the same
    // view is used twice.
    view = Utils.findRequiredView(source, R.id.btn_join_room, "field 'mBtnJoinRoom' and method 'onViewClicked'");
    target.mBtnJoinRoom = Utils.castView(view, R.id.btn_join_room, "field 'mBtnJoinRoom'", Button.class);
    // The view is kept so unbind can remove its listener.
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
  }

  @Override
  public void unbind() {
    AudioMultiActivity target = this.target;
    // target is nulled before clearing, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtRoomNum = null;
    target.mBtnJoinRoom = null;

    // Removing both listeners stops clicks from reaching an activity that has been unbound.
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
  }
}
