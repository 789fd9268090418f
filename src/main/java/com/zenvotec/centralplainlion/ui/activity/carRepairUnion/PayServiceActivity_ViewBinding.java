/*
 * Looks up the payment screen's five views (amount, WeChat checkbox, confirm button, shop image
 * and name) and stores them in PayServiceActivity's fields; unbind() nulls them again and may run
 * only once.
 */
package com.zenvotec.centralplainlion.ui.activity.carRepairUnion;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class PayServiceActivity_ViewBinding implements Unbinder {
  private PayServiceActivity target;

  public PayServiceActivity_ViewBinding(PayServiceActivity target) {
    // The decor view is the root searched for every id below.
    this(target, target.getWindow().getDecorView());
  }

  public PayServiceActivity_ViewBinding(PayServiceActivity target, View source) {
    this.target = target;

    // Throws if any id is missing or has the wrong type, so PayServiceActivity can use these
    // fields in initUI and setListener without null checks.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mCbWx = Utils.findRequiredViewAsType(source, R.id.cb_wx, "field 'mCbWx'", CheckBox.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    PayServiceActivity target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;
    target.mCbWx = null;
    target.mTvConfirm = null;
    target.mIvHead = null;
    target.mTvName = null;
  }
}
