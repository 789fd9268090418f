/*
 * Assigns WildfireChatFragment's seven view fields by looking up each id inside the fragment's
 * inflated view. unbind() clears them again. Only a constructor that takes source is present, so
 * the caller supplies the root view. unbind() may run only once, because a second call throws.
 */
package com.zenvotec.centralplainlion.chat.wildfire;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class WildfireChatFragment_ViewBinding implements Unbinder {
  private WildfireChatFragment target;

  public WildfireChatFragment_ViewBinding(WildfireChatFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws. The quoted field name appears in the error.
    target.mButtonLeft = Utils.findRequiredViewAsType(source, R.id.button_left, "field 'mButtonLeft'", Button.class);
    target.mTitleContentText = Utils.findRequiredViewAsType(source, R.id.title_content_text, "field 'mTitleContentText'", TextView.class);
    target.mIBtnSwitch = Utils.findRequiredViewAsType(source, R.id.iBtnSwitch, "field 'mIBtnSwitch'", ImageButton.class);
    target.mTvOnline = Utils.findRequiredViewAsType(source, R.id.tvOnline, "field 'mTvOnline'", TextView.class);
    target.mRlvUser = Utils.findRequiredViewAsType(source, R.id.rlvUser, "field 'mRlvUser'", RecyclerView.class);
    target.mUserLv = Utils.findRequiredViewAsType(source, R.id.user_lv, "field 'mUserLv'", SwipeRefreshLayout.class);
    target.mBtnSetting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'mBtnSetting'", ImageButton.class);
  }

  @Override
  public void unbind() {
    WildfireChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind() hits the guard above.
    this.target = null;

    target.mButtonLeft = null;
    target.mTitleContentText = null;
    target.mIBtnSwitch = null;
    target.mTvOnline = null;
    target.mRlvUser = null;
    target.mUserLv = null;
    target.mBtnSetting = null;
  }
}
