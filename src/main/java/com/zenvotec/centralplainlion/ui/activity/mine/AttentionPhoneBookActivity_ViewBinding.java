/*
 * Links AttentionPhoneBookActivity's RecyclerView field to the rlv_myattention view and clears it
 * on unbind. The one-argument constructor searches the activity's whole decor view. unbind works
 * only once: a second call finds target null and throws IllegalStateException.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class AttentionPhoneBookActivity_ViewBinding implements Unbinder {
  private AttentionPhoneBookActivity target;

  @UiThread
  public AttentionPhoneBookActivity_ViewBinding(AttentionPhoneBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionPhoneBookActivity_ViewBinding(AttentionPhoneBookActivity target, View source) {
    this.target = target;

    target.mRlvMyAttention = Utils.findRequiredViewAsType(source, R.id.rlv_myattention, "field 'mRlvMyAttention'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionPhoneBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvMyAttention = null;
  }
}
