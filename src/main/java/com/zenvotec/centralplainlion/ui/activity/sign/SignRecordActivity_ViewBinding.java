/*
 * Butter Knife binding that finds the four views of SignRecordActivity by id and assigns them to
 * its fields, then clears those fields on unbind. The one-argument constructor searches from the
 * activity window's decor view.
 */
package com.zenvotec.centralplainlion.ui.activity.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class SignRecordActivity_ViewBinding implements Unbinder {
  private SignRecordActivity target;

  @UiThread
  public SignRecordActivity_ViewBinding(SignRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignRecordActivity_ViewBinding(SignRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.mRlvSignRecord = Utils.findRequiredViewAsType(source, R.id.rlv_sign_record, "field 'mRlvSignRecord'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvTotalDay = Utils.findRequiredViewAsType(source, R.id.tv_total_day, "field 'mTvTotalDay'", TextView.class);
    target.mTvContinueDay = Utils.findRequiredViewAsType(source, R.id.tv_continue_day, "field 'mTvContinueDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignRecordActivity target = this.target;
    // Bindings can be cleared only once; a second unbind fails because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.mRlvSignRecord = null;
    target.mRefreshLayout = null;
    target.mTvTotalDay = null;
    target.mTvContinueDay = null;
  }
}
