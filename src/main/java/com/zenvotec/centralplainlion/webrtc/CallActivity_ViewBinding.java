/*
 * Binds CallActivity's room number field and join button, and sends clicks on the join and leave
 * buttons to onViewClicked through debouncing listeners. unbind clears the fields and listeners
 * set here.
 */
package com.zenvotec.centralplainlion.webrtc;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class CallActivity_ViewBinding implements Unbinder {
  private CallActivity target;

  private View btnJoinRoomView;

  private View btnLeaveRoomView;

  public CallActivity_ViewBinding(CallActivity target) {
    // Searches the whole decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CallActivity_ViewBinding(final CallActivity target, View source) {
    this.target = target;

    View view;
    target.mEtRoomNum = Utils.findRequiredViewAsType(source, R.id.et_room_num, "field 'mEtRoomNum'", EditText.class);
    // Required lookups throw when the id is missing. The description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.btn_join_room, "field 'mBtnJoinRoom' and method 'onViewClicked'");
    target.mBtnJoinRoom = Utils.castView(view, R.id.btn_join_room, "field 'mBtnJoinRoom'", Button.class);
    btnJoinRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_leave_room, "method 'onViewClicked'");
    btnLeaveRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CallActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtRoomNum = null;
    target.mBtnJoinRoom = null;

    // Clearing the listeners stops the views from holding references back to the activity.
    btnJoinRoomView.setOnClickListener(null);
    btnJoinRoomView = null;
    btnLeaveRoomView.setOnClickListener(null);
    btnLeaveRoomView = null;
  }
}
