/*
 * Connects an AddVehicleActivity to its layout through ButterKnife. The constructor fills eleven
 * view fields of the activity and adds debounced click listeners to seven views, all of which call
 * onViewClicked, which tells them apart by view id. Those seven views are kept in this object so
 * that unbind can remove their listeners after clearing the activity's fields. unbind can run only
 * once.
 */
package com.zenvotec.centralplainlion.ui.activity.activate;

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

public class AddVehicleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; later calls then know the bindings are gone.
   */
  private AddVehicleActivity target;

  /**
   * The clickable views are held only so that unbind can detach their listeners.
   */
  private View viewIvScan;

  private View viewTvWrite;

  private View viewLlyLpn;

  private View viewBtCommit;

  private View viewLlytOil;

  private View viewLlytCng;

  private View viewLyCarType;

  public AddVehicleActivity_ViewBinding(AddVehicleActivity target) {
    // Without an explicit root, the lookup starts at the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AddVehicleActivity_ViewBinding(final AddVehicleActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id or the view has another type, so every
    // field is non-null after construction.
    target.tvIccid = Utils.findRequiredViewAsType(source, R.id.tv_iccid, "field 'tvIccid'", TextView.class);
    target.etLpn = Utils.findRequiredViewAsType(source, R.id.et_lpn, "field 'etLpn'", EditText.class);
    target.layoutProvinceMask = Utils.findRequiredViewAsType(source, R.id.layout_province_mask, "field 'layoutProvinceMask'", RelativeLayout.class);
    target.tvLpn = Utils.findRequiredViewAsType(source, R.id.tv_lpn, "field 'tvLpn'", TextView.class);
    target.llyStepStyle1 = Utils.findRequiredViewAsType(source, R.id.lly_step_style1, "field 'llyStepStyle1'", LinearLayout.class);
    target.llyStepStyle2 = Utils.findRequiredViewAsType(source, R.id.lly_step_style2, "field 'llyStepStyle2'", LinearLayout.class);
    target.mIvOil = Utils.findRequiredViewAsType(source, R.id.iv_oil, "field 'mIvOil'", ImageView.class);
    target.mIvCng = Utils.findRequiredViewAsType(source, R.id.iv_cng, "field 'mIvCng'", ImageView.class);
    target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
    target.mEtFxdAccount = Utils.findRequiredViewAsType(source, R.id.et_fxd_account, "field 'mEtFxdAccount'", EditText.class);
    target.mTvFxdName = Utils.findRequiredViewAsType(source, R.id.tv_fxd_name, "field 'mTvFxdName'", TextView.class);
    // Click targets have no field in the activity. Their ids must match the cases in
    // onViewClicked, or the click does nothing.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    viewIvScan = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so for example a double tap on commit is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write, "method 'onViewClicked'");
    viewTvWrite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_lpn, "method 'onViewClicked'");
    viewLlyLpn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onViewClicked'");
    viewBtCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_oil, "method 'onViewClicked'");
    viewLlytOil = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_cng, "method 'onViewClicked'");
    viewLlytCng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_car_type, "method 'onViewClicked'");
    viewLyCarType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddVehicleActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields go back to null, so any use after unbind fails right away.
    target.tvIccid = null;
    target.etLpn = null;
    target.layoutProvinceMask = null;
    target.tvLpn = null;
    target.llyStepStyle1 = null;
    target.llyStepStyle2 = null;
    target.mIvOil = null;
    target.mIvCng = null;
    target.mTvCarType = null;
    target.mEtFxdAccount = null;
    target.mTvFxdName = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener.
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewTvWrite.setOnClickListener(null);
    viewTvWrite = null;
    viewLlyLpn.setOnClickListener(null);
    viewLlyLpn = null;
    viewBtCommit.setOnClickListener(null);
    viewBtCommit = null;
    viewLlytOil.setOnClickListener(null);
    viewLlytOil = null;
    viewLlytCng.setOnClickListener(null);
    viewLlytCng = null;
    viewLyCarType.setOnClickListener(null);
    viewLyCarType = null;
  }
}
