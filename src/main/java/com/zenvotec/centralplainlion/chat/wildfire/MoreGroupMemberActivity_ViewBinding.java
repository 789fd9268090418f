/*
 * Attaches three views to the activity's fields by resource id, and fails if any view is missing
 * or has the wrong type. unbind clears those fields and can run only once.
 */
package com.zenvotec.centralplainlion.chat.wildfire;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class MoreGroupMemberActivity_ViewBinding implements Unbinder {
  private MoreGroupMemberActivity target;

  @UiThread
  public MoreGroupMemberActivity_ViewBinding(MoreGroupMemberActivity target) {
    // Looks up views starting from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreGroupMemberActivity_ViewBinding(MoreGroupMemberActivity target, View source) {
    this.target = target;

    target.mRlvGroup = Utils.findRequiredViewAsType(source, R.id.rlvGroup, "field 'mRlvGroup'", RecyclerView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtName'", EditText.class);
    target.mTitleContentText = Utils.findRequiredViewAsType(source, R.id.title_content_text, "field 'mTitleContentText'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreGroupMemberActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvGroup = null;
    target.mEtName = null;
    target.mTitleContentText = null;
  }
}
