/*
 * Binds views from AgreementInfoEditActivity's layout onto the activity's fields and sends clicks
 * from seventeen of them to its single onViewClicked method, using ButterKnife's Utils helpers.
 * The constructor looks up each view by resource id, checks its widget type and writes it into the
 * activity. For each clickable view it also keeps the View in a private field of this class and
 * attaches a DebouncingOnClickListener. unbind reverses both steps and works only once per
 * instance. The activity's content view must already be set before construction, because any id
 * that cannot be found throws straight away.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

/**
 * Holds the binding between one activity instance and its views until unbind is called; the
 * activity is expected to keep this Unbinder and call unbind when it no longer needs the views.
 */
public class AgreementInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is what marks this binding as
   * already released.
   */
  private AgreementInfoEditActivity target;

  /**
   * These seventeen fields hold exactly the views that get a click listener, so unbind can detach
   * each listener after the activity's own fields have been nulled.
   */
  private View buttonRightView;
  private View layoutLoadTimeView;
  private View layoutUnloadTimeView;
  private View layoutUnloadDetail2View;
  private View tvCarTypeLengthView;
  private View tvWeightView;
  private View tvVolumeView;
  private View tvAgreementView;
  private View tvRuleView;
  private View btnSubmitView;
  private View layoutLoadView;
  private View layoutLoadDetailView;
  private View layoutLoad2View;
  private View layoutLoadDetail2View;
  private View layoutUnloadView;
  private View layoutUnloadDetailView;
  private View layoutUnload2View;

  /**
   * Searches the activity's window decor view, so it finds every view inflated by setContentView;
   * called before the layout is set, the first lookup throws.
   */
  public AgreementInfoEditActivity_ViewBinding(AgreementInfoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding runs top to bottom. If an id is missing, the exception stops the constructor there,
   * and the fields below that point stay unassigned.
   */
  public AgreementInfoEditActivity_ViewBinding(final AgreementInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when button_right is absent, and the message
    // uses this description string to name the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.button_right, "field 'mButtonRight' and method 'onViewClicked'");
    // castView throws IllegalStateException if the layout declares this id with a widget that is
    // not a Button, so a wrong type fails at bind time rather than at first use.
    target.mButtonRight = Utils.castView(view, R.id.button_right, "field 'mButtonRight'", Button.class);
    buttonRightView = view;
    // The anonymous listener captures the final target parameter, so it keeps the activity
    // reachable until unbind removes it. DebouncingOnClickListener ignores further clicks on any
    // debounced view until the main thread has processed its queued re-enable, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view passes itself here, so onViewClicked must tell them apart from the
        // View argument, for example by its id.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call; views bound this way
    // get no listener, so no View copy is kept for them.
    target.mEtTotalFee = Utils.findRequiredViewAsType(source, R.id.et_total_fee, "field 'mEtTotalFee'", EditText.class);
    target.mEtLastDay = Utils.findRequiredViewAsType(source, R.id.et_last_day, "field 'mEtLastDay'", EditText.class);
    target.mTvLoadDate = Utils.findRequiredViewAsType(source, R.id.tv_load_date, "field 'mTvLoadDate'", TextView.class);
    target.mTvLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_load_time, "field 'mTvLoadTime'", TextView.class);
    // A whole LinearLayout row is made clickable here, not just a button. A tap anywhere inside it
    // that no child handles reaches onViewClicked with this layout as the argument.
    view = Utils.findRequiredView(source, R.id.layout_load_time, "field 'mLayoutLoadTime' and method 'onViewClicked'");
    target.mLayoutLoadTime = Utils.castView(view, R.id.layout_load_time, "field 'mLayoutLoadTime'", LinearLayout.class);
    layoutLoadTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'mTvDays'", TextView.class);
    target.mTvUnloadDate = Utils.findRequiredViewAsType(source, R.id.tv_unload_date, "field 'mTvUnloadDate'", TextView.class);
    target.mTvUnloadTime = Utils.findRequiredViewAsType(source, R.id.tv_unload_time, "field 'mTvUnloadTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_unload_time, "field 'mLayoutUnloadTime' and method 'onViewClicked'");
    target.mLayoutUnloadTime = Utils.castView(view, R.id.layout_unload_time, "field 'mLayoutUnloadTime'", LinearLayout.class);
    layoutUnloadTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'mTvLoad'", TextView.class);
    target.mTvLoadDetail = Utils.findRequiredViewAsType(source, R.id.tv_load_detail, "field 'mTvLoadDetail'", TextView.class);
    target.mTvLoad2 = Utils.findRequiredViewAsType(source, R.id.tv_load2, "field 'mTvLoad2'", TextView.class);
    target.mTvLoadDetail2 = Utils.findRequiredViewAsType(source, R.id.tv_load_detail2, "field 'mTvLoadDetail2'", TextView.class);
    // Bound for the activity's own use with no listener, unlike mLayoutLoad2 and
    // mLayoutLoadDetail2 further down, which do get one.
    target.mLayoutLoadInfo2 = Utils.findRequiredViewAsType(source, R.id.layout_load_info2, "field 'mLayoutLoadInfo2'", LinearLayout.class);
    target.mTvUnload = Utils.findRequiredViewAsType(source, R.id.tv_unload, "field 'mTvUnload'", TextView.class);
    target.mTvUnloadDetail = Utils.findRequiredViewAsType(source, R.id.tv_unload_detail, "field 'mTvUnloadDetail'", TextView.class);
    target.mTvUnload2 = Utils.findRequiredViewAsType(source, R.id.tv_unload2, "field 'mTvUnload2'", TextView.class);
    target.mTvUnloadDetail2 = Utils.findRequiredViewAsType(source, R.id.tv_unload_detail2, "field 'mTvUnloadDetail2'", TextView.class);
    // The unload-side second detail row is wired here, while its load-side counterpart is wired
    // later. All listeners share one handler, so the order of wiring has no effect on dispatch.
    view = Utils.findRequiredView(source, R.id.layout_unload_detail2, "field 'mLayoutUnloadDetail2' and method 'onViewClicked'");
    target.mLayoutUnloadDetail2 = Utils.castView(view, R.id.layout_unload_detail2, "field 'mLayoutUnloadDetail2'", LinearLayout.class);
    layoutUnloadDetail2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutUnloadInfo2 = Utils.findRequiredViewAsType(source, R.id.layout_unload_info2, "field 'mLayoutUnloadInfo2'", LinearLayout.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    // A plain TextView made clickable; when it is tapped, onViewClicked receives this TextView
    // itself.
    view = Utils.findRequiredView(source, R.id.tv_car_type_length, "field 'mTvCarTypeLength' and method 'onViewClicked'");
    target.mTvCarTypeLength = Utils.castView(view, R.id.tv_car_type_length, "field 'mTvCarTypeLength'", TextView.class);
    tvCarTypeLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weight, "field 'mTvWeight' and method 'onViewClicked'");
    target.mTvWeight = Utils.castView(view, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    tvWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_volume, "field 'mTvVolume' and method 'onViewClicked'");
    target.mTvVolume = Utils.castView(view, R.id.tv_volume, "field 'mTvVolume'", TextView.class);
    tvVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutServiceRemarks = Utils.findRequiredViewAsType(source, R.id.layout_service_remarks, "field 'mLayoutServiceRemarks'", LinearLayout.class);
    target.mEtAppoint = Utils.findRequiredViewAsType(source, R.id.et_appoint, "field 'mEtAppoint'", EditText.class);
    // The checkbox gets no click binding, so toggling it never calls onViewClicked; only the
    // tv_agreement text next in the sequence is wired to the handler.
    target.mCbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'mCbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onViewClicked'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onViewClicked'");
    target.mTvRule = Utils.castView(view, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The submit button goes through the same shared handler as the pickers and rows, so
    // submission is just one branch inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Header container bound without a listener.
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    // Load and unload rows follow, each wired like the earlier rows. A tap on mLayoutLoad and a
    // tap on mLayoutLoad2 reach the same method and differ only in the View passed in.
    view = Utils.findRequiredView(source, R.id.layout_load, "field 'mLayoutLoad' and method 'onViewClicked'");
    target.mLayoutLoad = Utils.castView(view, R.id.layout_load, "field 'mLayoutLoad'", LinearLayout.class);
    layoutLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_load_detail, "field 'mLayoutLoadDetail' and method 'onViewClicked'");
    target.mLayoutLoadDetail = Utils.castView(view, R.id.layout_load_detail, "field 'mLayoutLoadDetail'", LinearLayout.class);
    layoutLoadDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_load2, "field 'mLayoutLoad2' and method 'onViewClicked'");
    target.mLayoutLoad2 = Utils.castView(view, R.id.layout_load2, "field 'mLayoutLoad2'", LinearLayout.class);
    layoutLoad2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_load_detail2, "field 'mLayoutLoadDetail2' and method 'onViewClicked'");
    target.mLayoutLoadDetail2 = Utils.castView(view, R.id.layout_load_detail2, "field 'mLayoutLoadDetail2'", LinearLayout.class);
    layoutLoadDetail2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_unload, "field 'mLayoutUnload' and method 'onViewClicked'");
    target.mLayoutUnload = Utils.castView(view, R.id.layout_unload, "field 'mLayoutUnload'", LinearLayout.class);
    layoutUnloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_unload_detail, "field 'mLayoutUnloadDetail' and method 'onViewClicked'");
    target.mLayoutUnloadDetail = Utils.castView(view, R.id.layout_unload_detail, "field 'mLayoutUnloadDetail'", LinearLayout.class);
    layoutUnloadDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_unload2, "field 'mLayoutUnload2' and method 'onViewClicked'");
    target.mLayoutUnload2 = Utils.castView(view, R.id.layout_unload2, "field 'mLayoutUnload2'", LinearLayout.class);
    layoutUnload2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last four fields are bound only for the activity to read or change; none of them is
    // clickable through this binding.
    target.layoutProvinceMask = Utils.findRequiredViewAsType(source, R.id.layout_province_mask, "field 'layoutProvinceMask'", RelativeLayout.class);
    target.tvCarNumLayout = Utils.findRequiredViewAsType(source, R.id.tv_car_num_layout, "field 'tvCarNumLayout'", LinearLayout.class);
    target.etLpn = Utils.findRequiredViewAsType(source, R.id.et_lpn, "field 'etLpn'", EditText.class);
    target.tvLpn = Utils.findRequiredViewAsType(source, R.id.tv_lpn, "field 'tvLpn'", TextView.class);
  }

  /**
   * Clears every field this constructor set on the activity and removes every listener it
   * attached, so neither the views nor the listeners keep the activity reachable through this
   * object.
   */
  @Override
  public void unbind() {
    AgreementInfoEditActivity target = this.target;
    // A second call on the same instance reaches this check and fails with IllegalStateException,
    // because the first call already nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the activity's fields, so that even if a later step throws, the binding
    // counts as released and a repeat call is refused.
    this.target = null;

    // Nulling the activity's fields means any use of a view after unbind fails with a
    // NullPointerException instead of touching a view from a discarded layout.
    target.mButtonRight = null;
    target.mEtTotalFee = null;
    target.mEtLastDay = null;
    target.mTvLoadDate = null;
    target.mTvLoadTime = null;
    target.mLayoutLoadTime = null;
    target.mTvDays = null;
    target.mTvUnloadDate = null;
    target.mTvUnloadTime = null;
    target.mLayoutUnloadTime = null;
    target.mTvLoad = null;
    target.mTvLoadDetail = null;
    target.mTvLoad2 = null;
    target.mTvLoadDetail2 = null;
    target.mLayoutLoadInfo2 = null;
    target.mTvUnload = null;
    target.mTvUnloadDetail = null;
    target.mTvUnload2 = null;
    target.mTvUnloadDetail2 = null;
    target.mLayoutUnloadDetail2 = null;
    target.mLayoutUnloadInfo2 = null;
    target.mTvGoodsName = null;
    target.mTvCarTypeLength = null;
    target.mTvWeight = null;
    target.mTvVolume = null;
    target.mLayoutServiceRemarks = null;
    target.mEtAppoint = null;
    target.mCbAgreement = null;
    target.mTvAgreement = null;
    target.mTvRule = null;
    target.mBtnSubmit = null;
    target.mRlHead = null;
    target.mLayoutLoad = null;
    target.mLayoutLoadDetail = null;
    target.mLayoutLoad2 = null;
    target.mLayoutLoadDetail2 = null;
    target.mLayoutUnload = null;
    target.mLayoutUnloadDetail = null;
    target.mLayoutUnload2 = null;
    target.layoutProvinceMask = null;
    target.tvCarNumLayout = null;
    target.etLpn = null;
    target.tvLpn = null;

    // These fields cannot be null here, because the constructor either assigned all seventeen or
    // threw. Setting the listener to null drops the anonymous listener and with it the captured
    // activity reference.
    buttonRightView.setOnClickListener(null);
    buttonRightView = null;
    layoutLoadTimeView.setOnClickListener(null);
    layoutLoadTimeView = null;
    layoutUnloadTimeView.setOnClickListener(null);
    layoutUnloadTimeView = null;
    layoutUnloadDetail2View.setOnClickListener(null);
    layoutUnloadDetail2View = null;
    tvCarTypeLengthView.setOnClickListener(null);
    tvCarTypeLengthView = null;
    tvWeightView.setOnClickListener(null);
    tvWeightView = null;
    tvVolumeView.setOnClickListener(null);
    tvVolumeView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    layoutLoadView.setOnClickListener(null);
    layoutLoadView = null;
    layoutLoadDetailView.setOnClickListener(null);
    layoutLoadDetailView = null;
    layoutLoad2View.setOnClickListener(null);
    layoutLoad2View = null;
    layoutLoadDetail2View.setOnClickListener(null);
    layoutLoadDetail2View = null;
    layoutUnloadView.setOnClickListener(null);
    layoutUnloadView = null;
    layoutUnloadDetailView.setOnClickListener(null);
    layoutUnloadDetailView = null;
    // Last of the seventeen listener views; after this, the binding holds no references to the
    // activity or to its views.
    layoutUnload2View.setOnClickListener(null);
    layoutUnload2View = null;
  }
}
