/*
 * Wires CreateShopActivity's shop form into the activity's fields and routes clicks to its
 * onClick. The form has name and phone inputs, start and end time labels, two groups of service
 * checkboxes, a sortable photo grid, city and address inputs and the header layout. Five views
 * take clicks: the two time labels, city, address and the save button. Each clickable view is also
 * stored in one of the view… fields so unbind can remove its listener later. Views are looked up
 * under the decor view in the one-argument constructor, so the content view must already be set.
 * unbind clears every field and listener and throws if it is called a second time.
 */
package com.zenvotec.centralplainlion.ui.activity.carRepairUnion;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zenvotec.centralplainlion.R;

public class CreateShopActivity_ViewBinding implements Unbinder {
  private CreateShopActivity target;

  /**
   * Holds tv_start_time so unbind can detach its click listener; the other four view… fields do
   * the same for their views.
   */
  private View view2131298025;

  private View view2131297809;

  private View view2131296597;

  private View view2131296593;

  private View view2131296427;

  public CreateShopActivity_ViewBinding(CreateShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateShopActivity_ViewBinding(final CreateShopActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // The description names both the field and the method, so an error for a missing id reports
    // both uses of that view.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onClick'");
    // castView reuses the view that was already found instead of searching again, and it throws if
    // that view is not a TextView.
    target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    view2131298025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onClick'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    view2131297809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCbBy = Utils.findRequiredViewAsType(source, R.id.cb_by, "field 'mCbBy'", CheckBox.class);
    target.mCbLt = Utils.findRequiredViewAsType(source, R.id.cb_lt, "field 'mCbLt'", CheckBox.class);
    target.mCbQx = Utils.findRequiredViewAsType(source, R.id.cb_qx, "field 'mCbQx'", CheckBox.class);
    target.mCbTc = Utils.findRequiredViewAsType(source, R.id.cb_tc, "field 'mCbTc'", CheckBox.class);
    target.mCbFdj = Utils.findRequiredViewAsType(source, R.id.cb_fdj, "field 'mCbFdj'", CheckBox.class);
    target.mCbDp = Utils.findRequiredViewAsType(source, R.id.cb_dp, "field 'mCbDp'", CheckBox.class);
    target.mCbYb = Utils.findRequiredViewAsType(source, R.id.cb_yb, "field 'mCbYb'", CheckBox.class);
    target.mCbDl = Utils.findRequiredViewAsType(source, R.id.cb_dl, "field 'mCbDl'", CheckBox.class);
    target.mCbBj = Utils.findRequiredViewAsType(source, R.id.cb_bj, "field 'mCbBj'", CheckBox.class);
    target.mCbPq = Utils.findRequiredViewAsType(source, R.id.cb_pq, "field 'mCbPq'", CheckBox.class);
    target.mPhotoLayout = Utils.findRequiredViewAsType(source, R.id.photoLayout, "field 'mPhotoLayout'", BGASortableNinePhotoLayout.class);
    // et_city is both a bound EditText and a click target, so the activity gets the same view
    // through mEtCity and through onClick.
    view = Utils.findRequiredView(source, R.id.et_city, "field 'mEtCity' and method 'onClick'");
    target.mEtCity = Utils.castView(view, R.id.et_city, "field 'mEtCity'", EditText.class);
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_address, "field 'mEtAddress' and method 'onClick'");
    target.mEtAddress = Utils.castView(view, R.id.et_address, "field 'mEtAddress'", EditText.class);
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title id is bound as a RelativeLayout, so the lookup throws if the layout uses any other
    // view type under that id.
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.title, "field 'mRlHead'", RelativeLayout.class);
    target.mCbXQL = Utils.findRequiredViewAsType(source, R.id.cb_xql, "field 'mCbXQL'", CheckBox.class);
    target.mCbAZBL = Utils.findRequiredViewAsType(source, R.id.cb_azbl, "field 'mCbAZBL'", CheckBox.class);
    target.mCbXZDZ = Utils.findRequiredViewAsType(source, R.id.cb_xzdz, "field 'mCbXZDZ'", CheckBox.class);
    target.mCbSLDW = Utils.findRequiredViewAsType(source, R.id.cb_sldw, "field 'mCbSLDW'", CheckBox.class);
    target.mCbHyxsxlsq = Utils.findRequiredViewAsType(source, R.id.cb_hyxsxlsq, "field 'mCbHyxsxlsq'", CheckBox.class);
    target.mCbHCZS = Utils.findRequiredViewAsType(source, R.id.cb_hczs, "field 'mCbHCZS'", CheckBox.class);
    target.mCbwqhcl = Utils.findRequiredViewAsType(source, R.id.cb_wqhcl, "field 'mCbwqhcl'", CheckBox.class);
    target.mCbFxj = Utils.findRequiredViewAsType(source, R.id.cb_fxj, "field 'mCbFxj'", CheckBox.class);
    target.mCbLDLT = Utils.findRequiredViewAsType(source, R.id.cb_ldlt, "field 'mCbLDLT'", CheckBox.class);
    target.mCbDHY = Utils.findRequiredViewAsType(source, R.id.cb_dhy, "field 'mCbDHY'", CheckBox.class);
    // btn_save has a listener but no field, so unbind only removes its listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateShopActivity target = this.target;
    // Fails fast on a second unbind, because this.target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mCbBy = null;
    target.mCbLt = null;
    target.mCbQx = null;
    target.mCbTc = null;
    target.mCbFdj = null;
    target.mCbDp = null;
    target.mCbYb = null;
    target.mCbDl = null;
    target.mCbBj = null;
    target.mCbPq = null;
    target.mPhotoLayout = null;
    target.mEtCity = null;
    target.mEtAddress = null;
    target.mRlHead = null;
    target.mCbXQL = null;
    target.mCbAZBL = null;
    target.mCbXZDZ = null;
    target.mCbSLDW = null;
    target.mCbHyxsxlsq = null;
    target.mCbHCZS = null;
    target.mCbwqhcl = null;
    target.mCbFxj = null;
    target.mCbLDLT = null;
    target.mCbDHY = null;

    // Listeners are removed only after the fields are nulled, and each stored view is then dropped
    // too so the binding keeps no view alive.
    view2131298025.setOnClickListener(null);
    view2131298025 = null;
    view2131297809.setOnClickListener(null);
    view2131297809 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
  }
}
