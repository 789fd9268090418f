/*
 * Connects the views of a WildfireChatRoomNewActivity layout to its fields and its click handler.
 * The constructor resolves each required id under the source view and stores typed views in the
 * activity's fields. It attaches a debouncing listener to each of the sound, chat-setting, left,
 * settings and record controls. Every one of those listeners forwards to the same
 * target.onViewClicked, which must tell them apart by the clicked view. unbind must follow exactly
 * one binding: it clears the five fields and the five listeners, and on a repeat call it throws
 * IllegalStateException.
 */
package com.zenvotec.centralplainlion.chat.wildfire;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class WildfireChatRoomNewActivity_ViewBinding implements Unbinder {
  private WildfireChatRoomNewActivity target;

  /**
   * The five clickable views are held here so their listeners can be removed later; button_left,
   * btn_setting and btn_record exist only here, not as activity fields.
   */
  private View ivSetSoundView;

  private View ivSetOilChatView;

  private View buttonLeftView;

  private View btnSettingView;

  private View btnRecordView;

  public WildfireChatRoomNewActivity_ViewBinding(WildfireChatRoomNewActivity target) {
    // Binding against the decor view requires the activity's layout to be inflated already.
    this(target, target.getWindow().getDecorView());
  }

  public WildfireChatRoomNewActivity_ViewBinding(final WildfireChatRoomNewActivity target,
      View source) {
    this.target = target;

    View view;
    target.mOutLayout = Utils.findRequiredViewAsType(source, R.id.out_layout, "field 'mOutLayout'", LinearLayout.class);
    // findRequiredView throws with this description if iv_set_sound is absent, so a missing id
    // fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.iv_set_sound, "field 'mIvSetSound' and method 'onViewClicked'");
    target.mIvSetSound = Utils.castView(view, R.id.iv_set_sound, "field 'mIvSetSound'", ImageView.class);
    ivSetSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set_oilchat, "field 'mIvSetOilChat' and method 'onViewClicked'");
    target.mIvSetOilChat = Utils.castView(view, R.id.iv_set_oilchat, "field 'mIvSetOilChat'", ImageView.class);
    ivSetOilChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and refresh container are looked up and typed, but no listener is attached here, so
    // the activity must set up their adapter and refresh callback itself.
    target.mRlvChatHistory = Utils.findRequiredViewAsType(source, R.id.rlv_chat_history, "field 'mRlvChatHistory'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Because every control routes to onViewClicked, adding a control here means adding a branch
    // for its id there.
    view = Utils.findRequiredView(source, R.id.button_left, "method 'onViewClicked'");
    buttonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onViewClicked'");
    btnSettingView = view;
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
    WildfireChatRoomNewActivity target = this.target;
    // A second unbind finds target already null and fails here instead of dereferencing the
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOutLayout = null;
    target.mIvSetSound = null;
    target.mIvSetOilChat = null;
    target.mRlvChatHistory = null;
    target.mSwipeRefreshLayout = null;

    // Listeners hold the activity through the captured target, so clearing them together with the
    // view references lets the activity be collected.
    ivSetSoundView.setOnClickListener(null);
    ivSetSoundView = null;
    ivSetOilChatView.setOnClickListener(null);
    ivSetOilChatView = null;
    buttonLeftView.setOnClickListener(null);
    buttonLeftView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
  }
}
