/*
 * Connects ShareToUserActivity's view fields to the views in its layout, looking each one up by id
 * in a root view. The header right button and the add button both send clicks to onViewClicked
 * through a DebouncingOnClickListener, which drops rapid repeat clicks. unbind undoes all of this
 * and can run once.
 */
package com.zenvotec.centralplainlion.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class ShareToUserActivity_ViewBinding implements Unbinder {
  private ShareToUserActivity target;

  private View buttonRightView;
  private View iBtnAddView;

  @UiThread
  public ShareToUserActivity_ViewBinding(ShareToUserActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareToUserActivity_ViewBinding(final ShareToUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout, so layout
    // ids and these calls must stay in step.
    view = Utils.findRequiredView(source, R.id.button_right, "field 'mButtonRight' and method 'onViewClicked'");
    target.mButtonRight = Utils.castView(view, R.id.button_right, "field 'mButtonRight'", Button.class);
    // Kept so unbind can remove the click listener.
    buttonRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iBtnAdd, "field 'mIBtnAdd' and method 'onViewClicked'");
    target.mIBtnAdd = Utils.castView(view, R.id.iBtnAdd, "field 'mIBtnAdd'", ImageButton.class);
    iBtnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRlvSearchUser = Utils.findRequiredViewAsType(source, R.id.rlvSearchUser, "field 'mRlvSearchUser'", RecyclerView.class);
    target.mTvUserNums = Utils.findRequiredViewAsType(source, R.id.tvUserNums, "field 'mTvUserNums'", TextView.class);
    target.mRlvUser = Utils.findRequiredViewAsType(source, R.id.rlvUser, "field 'mRlvUser'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareToUserActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonRight = null;
    target.mEtPhone = null;
    target.mIBtnAdd = null;
    target.mRlvSearchUser = null;
    target.mTvUserNums = null;
    target.mRlvUser = null;

    // Listeners are detached so the views no longer call back into the activity.
    buttonRightView.setOnClickListener(null);
    buttonRightView = null;
    iBtnAddView.setOnClickListener(null);
    iBtnAddView = null;
  }
}
