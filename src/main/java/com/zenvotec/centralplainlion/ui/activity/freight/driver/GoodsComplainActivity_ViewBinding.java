/*
 * Binds GoodsComplainActivity's fields to views found by id, and routes clicks on the right header
 * button and the submit button to its onViewClicked. The constructor searches the given source
 * view, which by default is the window's decor view. It keeps both clickable views so unbind can
 * detach their listeners. unbind clears target, so a second call throws.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class GoodsComplainActivity_ViewBinding implements Unbinder {
  private GoodsComplainActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewButtonRight;

  private View viewBtnSubmit;

  @UiThread
  public GoodsComplainActivity_ViewBinding(GoodsComplainActivity target) {
    // Using the decor view as the root lets the search cover the activity's whole window layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsComplainActivity_ViewBinding(final GoodsComplainActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView fails with this description, which names the field
    // and method that need the view.
    view = Utils.findRequiredView(source, R.id.button_right, "field 'mButtonRight' and method 'onViewClicked'");
    target.mButtonRight = Utils.castView(view, R.id.button_right, "field 'mButtonRight'", Button.class);
    viewButtonRight = view;
    // DebouncingOnClickListener ignores rapid repeated clicks before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlvReason = Utils.findRequiredViewAsType(source, R.id.rlv_reason, "field 'mRlvReason'", RecyclerView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsComplainActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.mButtonRight = null;
    target.mRlvReason = null;
    target.mEtContent = null;
    target.mBtnSubmit = null;

    // Each listener holds the target, so removing them stops clicks from reaching an unbound
    // activity.
    viewButtonRight.setOnClickListener(null);
    viewButtonRight = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
