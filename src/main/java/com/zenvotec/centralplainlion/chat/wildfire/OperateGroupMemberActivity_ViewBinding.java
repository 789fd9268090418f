/*
 * Wires OperateGroupMemberActivity to its layout with ButterKnife: the constructor looks up each
 * required view by id inside source, stores it in the activity's fields, and routes clicks from
 * the mute icon, block icon and send button to the activity's one onClick(View). The three
 * clickable views are also kept here, so that unbind() can detach their listeners. unbind() nulls
 * the activity's fields and those listeners. It must run at most once per binding, because a
 * second call throws.
 */
package com.zenvotec.centralplainlion.chat.wildfire;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class OperateGroupMemberActivity_ViewBinding implements Unbinder {
  private OperateGroupMemberActivity target;

  /**
   * Held only so unbind() can remove the click listener. The send button has no field on the
   * activity, so sendView is its only reference.
   */
  private View muteView;
  private View blockView;
  private View sendView;

  public OperateGroupMemberActivity_ViewBinding(OperateGroupMemberActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public OperateGroupMemberActivity_ViewBinding(final OperateGroupMemberActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // description names the field in that error.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'mTvWarn'", TextView.class);
    target.mTvMuteState = Utils.findRequiredViewAsType(source, R.id.tv_mute_state, "field 'mTvMuteState'", TextView.class);
    target.mTvMuteDate = Utils.findRequiredViewAsType(source, R.id.tv_mute_date, "field 'mTvMuteDate'", TextView.class);
    target.mTvBlockState = Utils.findRequiredViewAsType(source, R.id.tv_block_state, "field 'mTvBlockState'", TextView.class);
    target.mLlBlock = Utils.findRequiredViewAsType(source, R.id.ll_block, "field 'mLlBlock'", LinearLayout.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    // One lookup serves both the field cast and the listener. The description therefore names both
    // uses.
    view = Utils.findRequiredView(source, R.id.iv_set_mute, "field 'mIvSetMute' and method 'onClick'");
    target.mIvSetMute = Utils.castView(view, R.id.iv_set_mute, "field 'mIvSetMute'", ImageView.class);
    muteView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled. Rapid taps therefore reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set_block, "field 'mIvSetBlock' and method 'onClick'");
    target.mIvSetBlock = Utils.castView(view, R.id.iv_set_block, "field 'mIvSetBlock'", ImageView.class);
    blockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click is bound here, because the activity has no field for btn_send.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OperateGroupMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the guard above instead of nulling fields
    // twice.
    this.target = null;

    target.mIvHead = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvWarn = null;
    target.mTvMuteState = null;
    target.mTvMuteDate = null;
    target.mTvBlockState = null;
    target.mLlBlock = null;
    target.mRlHead = null;
    target.mLlDate = null;
    target.mIvSetMute = null;
    target.mIvSetBlock = null;

    // The anonymous listeners capture target. Removing them stops clicks from reaching the
    // activity after unbinding.
    muteView.setOnClickListener(null);
    muteView = null;
    blockView.setOnClickListener(null);
    blockView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
