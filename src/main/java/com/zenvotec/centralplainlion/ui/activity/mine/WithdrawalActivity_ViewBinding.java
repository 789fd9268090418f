/*
 * Uses ButterKnife to fill WithdrawalActivity's balance text, authorization row, amount field and
 * Next button from the layout, and nulls them again in unbind. Click handling is not wired here;
 * the activity sets its own listeners in setListener.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // Looks views up in the activity's window decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalActivity_ViewBinding(WithdrawalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is missing from the layout or has a different type,
    // so a layout change shows up here.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mRlAuth = Utils.findRequiredViewAsType(source, R.id.rl_auth, "field 'mRlAuth'", RelativeLayout.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;
    target.mRlAuth = null;
    target.mEtMoney = null;
    target.mBtnNext = null;
  }
}
