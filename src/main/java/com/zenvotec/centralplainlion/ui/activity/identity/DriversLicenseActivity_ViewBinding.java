/*
 * Connects DriversLicenseActivity to its layout. It looks up each bound view in the source view by
 * ID, casts it to the field's type and assigns it to the activity. Five clickable views get
 * debouncing listeners that forward to onViewClicked, and those views are kept in fields so that
 * unbind can detach the listeners again. unbind nulls every bound field and listener, and a second
 * call throws.
 */
package com.zenvotec.centralplainlion.ui.activity.identity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class DriversLicenseActivity_ViewBinding implements Unbinder {
  private DriversLicenseActivity target;

  private View view2131296532;

  private View view2131296456;

  private View view2131296987;

  private View view2131298201;

  private View view2131296670;

  /**
   * Uses the window's decor view as the source, so it only works after the activity's content view
   * has been set.
   */
  public DriversLicenseActivity_ViewBinding(DriversLicenseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriversLicenseActivity_ViewBinding(final DriversLicenseActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type raises an error, and the quoted field name is used
    // in the message.
    target.mLevelValueTv = Utils.findRequiredViewAsType(source, R.id.level_value_tv, "field 'mLevelValueTv'", TextView.class);
    target.mCardFrontIv = Utils.findRequiredViewAsType(source, R.id.card_front_iv, "field 'mCardFrontIv'", ImageView.class);
    target.mCardReverseIv = Utils.findRequiredViewAsType(source, R.id.card_reverse_iv, "field 'mCardReverseIv'", ImageView.class);
    target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'mTvStep1'", TextView.class);
    target.mTvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'mTvStep2'", TextView.class);
    target.mTvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step3, "field 'mTvStep3'", TextView.class);
    // The confirm button is both a field and a click target, so it is found once, cast for the
    // field, stored, and then given the listener.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    view2131296532 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap cannot fire confirm or
    // open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mArrowLayout = Utils.findRequiredViewAsType(source, R.id.arrow_layout, "field 'mArrowLayout'", LinearLayout.class);
    // The remaining four views are only click targets; they are kept solely so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.button_left, "method 'onViewClicked'");
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.level_layout, "method 'onViewClicked'");
    view2131296987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zm_tv, "method 'onViewClicked'");
    view2131298201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_tv, "method 'onViewClicked'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriversLicenseActivity target = this.target;
    // A null target means unbind has already run; it throws instead of clearing the bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLevelValueTv = null;
    target.mCardFrontIv = null;
    target.mCardReverseIv = null;
    target.mTvStep1 = null;
    target.mTvStep2 = null;
    target.mTvStep3 = null;
    target.mConfirmBtn = null;
    target.mArrowLayout = null;

    // Removing each listener drops the reference from the view back to the activity, then the
    // stored view itself is released.
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
    view2131298201.setOnClickListener(null);
    view2131298201 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
  }
}
