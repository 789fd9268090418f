/*
 * Connects DriverInfoActivity's annotated fields to views in its layout and routes clicks on the
 * phone button and the check-more text to its onViewClicked. The constructor looks up each view by
 * id, casting it to the field's type, and keeps the two clickable views so that unbind can remove
 * their listeners. unbind nulls the target's view fields and may run only once; a second call
 * throws.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DriverInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private DriverInfoActivity target;

  /**
   * Kept so unbind can remove the phone button's click listener.
   */
  private View view2131296421;
  /**
   * Kept so unbind can remove the check-more text's click listener.
   */
  private View view2131297739;

  @UiThread
  public DriverInfoActivity_ViewBinding(DriverInfoActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverInfoActivity_ViewBinding(final DriverInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view is of another type. A
    // layout change that drops or retypes a view therefore fails at bind time.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'mTvAuthentication'", TextView.class);
    target.mTvKnowCar = Utils.findRequiredViewAsType(source, R.id.tv_know_car, "field 'mTvKnowCar'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAuthenticationDays = Utils.findRequiredViewAsType(source, R.id.tv_authentication_days, "field 'mTvAuthenticationDays'", TextView.class);
    target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
    target.mTvCarLength = Utils.findRequiredViewAsType(source, R.id.tv_car_length, "field 'mTvCarLength'", TextView.class);
    target.mTvCarWeight = Utils.findRequiredViewAsType(source, R.id.tv_car_weight, "field 'mTvCarWeight'", TextView.class);
    target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
    target.mTvTradeNum = Utils.findRequiredViewAsType(source, R.id.tv_trade_num, "field 'mTvTradeNum'", TextView.class);
    target.mTvAssessNum = Utils.findRequiredViewAsType(source, R.id.tv_assess_num, "field 'mTvAssessNum'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    // Looked up as a plain view first, so the same reference can be cast for the field and also
    // get the listener.
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'mBtnPhone' and method 'onViewClicked'");
    target.mBtnPhone = Utils.castView(view, R.id.btn_phone, "field 'mBtnPhone'", Button.class);
    view2131296421 = view;
    // The debouncing listener ignores further clicks until a posted reset runs, so a fast double
    // tap forwards only one click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvGoodRate = Utils.findRequiredViewAsType(source, R.id.tv_good_rate, "field 'mTvGoodRate'", TextView.class);
    target.mTvBadNum = Utils.findRequiredViewAsType(source, R.id.tv_bad_num, "field 'mTvBadNum'", TextView.class);
    target.mRlvAssess = Utils.findRequiredViewAsType(source, R.id.rlv_assess, "field 'mRlvAssess'", RecyclerView.class);
    // Same pattern as the phone button: cast for the field, keep the reference, forward debounced
    // clicks.
    view = Utils.findRequiredView(source, R.id.tv_check_more, "field 'mTvCheckMore' and method 'onViewClicked'");
    target.mTvCheckMore = Utils.castView(view, R.id.tv_check_more, "field 'mTvCheckMore'", TextView.class);
    view2131297739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverInfoActivity target = this.target;
    // Rejects a second unbind, then clears target so any later call also fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvAuthentication = null;
    target.mTvKnowCar = null;
    target.mTvPhone = null;
    target.mTvAuthenticationDays = null;
    target.mTvCarNum = null;
    target.mTvCarLength = null;
    target.mTvCarWeight = null;
    target.mTvCarType = null;
    target.mTvYear = null;
    target.mTvTradeNum = null;
    target.mTvAssessNum = null;
    target.mIndicator = null;
    target.mViewpager = null;
    target.mBtnPhone = null;
    target.mTvGoodRate = null;
    target.mTvBadNum = null;
    target.mRlvAssess = null;
    target.mTvCheckMore = null;

    // Removing the listeners drops each view's reference to the anonymous listener, and through it
    // to the activity.
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131297739.setOnClickListener(null);
    view2131297739 = null;
  }
}
