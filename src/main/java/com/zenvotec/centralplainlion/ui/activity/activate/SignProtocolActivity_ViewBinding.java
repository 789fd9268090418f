/*
 * Binds SignProtocolActivity's text, image and scroll views by id and sends clicks on iv_check and
 * iv_btn to onViewClicked. The clicked view is passed along so its id selects the branch. The
 * one-argument form searches from the window's decor view, and a missing id or wrong type throws
 * while binding. unbind clears the fields and both listeners, and throws if called twice.
 */
package com.zenvotec.centralplainlion.ui.activity.activate;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class SignProtocolActivity_ViewBinding implements Unbinder {
  private SignProtocolActivity target;

  /**
   * These hold the two clickable views so unbind can detach their listeners after the target's
   * fields are set to null.
   */
  private View ivCheckView;

  private View ivBtnView;

  public SignProtocolActivity_ViewBinding(SignProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignProtocolActivity_ViewBinding(final SignProtocolActivity target, View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // The tv_sign_time view goes into mTvSign, which onRefreshEvent fills with the signing time.
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'mTvSign'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'mIvCheck' and method 'onViewClicked'");
    target.mIvCheck = Utils.castView(view, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked can tell the checkbox from the action button by
        // id.
        target.onViewClicked(p0);
      }
    });
    target.mIvSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'mIvSign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn, "field 'mIvBtn' and method 'onViewClicked'");
    target.mIvBtn = Utils.castView(view, R.id.iv_btn, "field 'mIvBtn'", ImageView.class);
    ivBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    SignProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mTvSign = null;
    target.mIvCheck = null;
    target.mIvSign = null;
    target.mIvBtn = null;
    target.mScrollView = null;

    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    ivBtnView.setOnClickListener(null);
    ivBtnView = null;
  }
}
