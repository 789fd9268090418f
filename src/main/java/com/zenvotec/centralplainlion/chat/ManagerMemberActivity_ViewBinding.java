/*
 * Binds the member-management screen's button, search field and list from a root view into the
 * activity's fields. It attaches a debounced click listener to the button that calls the
 * activity's no-argument onViewClicked. unbind clears these references once and throws on a
 * repeated call.
 */
package com.zenvotec.centralplainlion.chat;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class ManagerMemberActivity_ViewBinding implements Unbinder {
  private ManagerMemberActivity target;

  /**
   * Kept so unbind can detach the listener from the button.
   */
  private View viewButtonRight;

  @UiThread
  public ManagerMemberActivity_ViewBinding(ManagerMemberActivity target) {
    // Looks up ids in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerMemberActivity_ViewBinding(final ManagerMemberActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_right, "field 'mButtonRight' and method 'onViewClicked'");
    target.mButtonRight = Utils.castView(view, R.id.button_right, "field 'mButtonRight'", Button.class);
    viewButtonRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the activity's handler takes no arguments and
        // serves only this button.
        target.onViewClicked();
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtName'", EditText.class);
    target.mRlvGroup = Utils.findRequiredViewAsType(source, R.id.rlvGroup, "field 'mRlvGroup'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ManagerMemberActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonRight = null;
    target.mEtName = null;
    target.mRlvGroup = null;

    // Removing the listener drops its capture of the activity.
    viewButtonRight.setOnClickListener(null);
    viewButtonRight = null;
  }
}
