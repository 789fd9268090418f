/*
 * Connects DrivingLicenseActivity's view fields to its layout and sends clicks on eight views to
 * onViewClicked. The constructor looks up each required view under source and assigns the ten
 * fields. Each clickable view is also kept in a private field so unbind can detach its listener.
 * unbind clears the activity's fields and those listeners, and may run only once.
 */
package com.zenvotec.centralplainlion.ui.activity.identity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class DrivingLicenseActivity_ViewBinding implements Unbinder {
  private DrivingLicenseActivity target;

  /**
   * Each of these fields holds one clickable view, kept only so unbind can remove its listener.
   */
  private View view2131296596;

  private View view2131296324;

  private View view2131296456;

  private View view2131298201;

  private View view2131296670;

  private View view2131296532;

  private View view2131296711;

  private View view2131296955;

  public DrivingLicenseActivity_ViewBinding(DrivingLicenseActivity target) {
    // The window's decor view is used as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public DrivingLicenseActivity_ViewBinding(final DrivingLicenseActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout. The description text is used only to name the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.et_car_license_inputbox1, "field 'mEtCarLicenseInputbox1' and method 'onViewClicked'");
    target.mEtCarLicenseInputbox1 = Utils.castView(view, R.id.et_car_license_inputbox1, "field 'mEtCarLicenseInputbox1'", TextView.class);
    view2131296596 = view;
    // Repeated rapid clicks are filtered before the click is forwarded to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only fill fields and get no click handling, so they are looked up and cast in
    // one step.
    target.mEditLpnInput2 = Utils.findRequiredViewAsType(source, R.id.edit_lpn_input2, "field 'mEditLpnInput2'", EditText.class);
    target.mCardFrontIv = Utils.findRequiredViewAsType(source, R.id.card_front_iv, "field 'mCardFrontIv'", ImageView.class);
    target.mCardReverseIv = Utils.findRequiredViewAsType(source, R.id.card_reverse_iv, "field 'mCardReverseIv'", ImageView.class);
    target.mLayoutLpnArray = Utils.findRequiredViewAsType(source, R.id.layout_lpn_array, "field 'mLayoutLpnArray'", LinearLayout.class);
    target.mProvinceLayoutMask = Utils.findRequiredViewAsType(source, R.id.layout_province_mask, "field 'mProvinceLayoutMask'", RelativeLayout.class);
    target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'mTvStep1'", TextView.class);
    target.mTvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'mTvStep2'", TextView.class);
    target.mTvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step3, "field 'mTvStep3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.arrow_layout, "field 'mArrowLayout' and method 'onViewClicked'");
    target.mArrowLayout = Utils.castView(view, R.id.arrow_layout, "field 'mArrowLayout'", LinearLayout.class);
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only for clicks have no activity field. id_layout and layout_lpn fall into
    // onViewClicked's default case, which hides the province mask.
    view = Utils.findRequiredView(source, R.id.button_left, "method 'onViewClicked'");
    view2131296456 = view;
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
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onViewClicked'");
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_layout, "method 'onViewClicked'");
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_lpn, "method 'onViewClicked'");
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DrivingLicenseActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCarLicenseInputbox1 = null;
    target.mEditLpnInput2 = null;
    target.mCardFrontIv = null;
    target.mCardReverseIv = null;
    target.mLayoutLpnArray = null;
    target.mProvinceLayoutMask = null;
    target.mTvStep1 = null;
    target.mTvStep2 = null;
    target.mTvStep3 = null;
    target.mArrowLayout = null;

    // Listeners are removed so the views no longer reference the activity through the click
    // callbacks.
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131298201.setOnClickListener(null);
    view2131298201 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
  }
}
