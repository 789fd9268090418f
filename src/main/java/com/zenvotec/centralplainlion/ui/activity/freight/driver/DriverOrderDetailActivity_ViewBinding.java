/*
 * Connects DriverOrderDetailActivity to its layout: it looks up views by resource id in a source
 * view, stores them in the activity's fields, and attaches click listeners that all forward to the
 * activity's onViewClicked. The constructor does every lookup and listener setup at once, and
 * unbind later reverses it. The 19 private View fields exist only so unbind can detach the
 * listeners it attached, including two views the activity has no field for. Call order matters:
 * bind once, after the layout is in place, then unbind at most once, because a second unbind
 * throws IllegalStateException.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.driver;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

/**
 * Holds the activity between binding and unbinding; the Unbinder interface lets the activity
 * release all bindings through one unbind call.
 */
public class DriverOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already
   * released, which unbind checks before doing anything else.
   */
  private DriverOrderDetailActivity target;

  /**
   * Each of these fields keeps one view that was given a click listener, so unbind can later call
   * setOnClickListener(null) on exactly those views; views that were only looked up get no such
   * field.
   */
  private View btnEvaluateView;

  private View btnPayFreightView;

  private View btnCancelOrderView;

  private View btnSm1View;

  private View btnSm2View;

  private View btnSm3View;

  private View tvEvaluate1View;

  private View tvEvaluate2View;

  private View tvEvaluate3View;

  private View mTvItemDetailView;

  private View mTvTransLineView;

  private View mIvCallPhoneView;

  private View mLayoutAgreementView;

  private View mLayoutImgView;

  private View mTvOrderNumCopyView;

  private View btnSignAgreementView;

  private View mBtnConfirmLoadedView;

  private View layoutPersonInfoView;

  private View transportLayoutView;

  public DriverOrderDetailActivity_ViewBinding(DriverOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window; this only finds the views if the activity has already set its content view,
    // otherwise the first required lookup fails with an exception.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in one pass: plain lookups go straight into the target's fields, and clickable views are
   * looked up, cast, stored twice (in the target and here) and wired to a listener. A missing id
   * or a view of the wrong type stops binding with an IllegalStateException whose message includes
   * the quoted field or method description passed in each call.
   */
  public DriverOrderDetailActivity_ViewBinding(final DriverOrderDetailActivity target,
      View source) {
    this.target = target;

    // Reused for every clickable view: the lookup returns a plain View, which is kept for listener
    // removal before it is cast for the activity's typed field.
    View view;
    // findRequiredViewAsType does the lookup and the type check in one call; for example, if
    // tl_title were not a Toolbar, binding would fail here rather than at first use.
    target.mTlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'mTlTitle'", Toolbar.class);
    target.mCtlTitle = Utils.findRequiredViewAsType(source, R.id.ctl_title, "field 'mCtlTitle'", CollapsingToolbarLayout.class);
    target.mAblTitle = Utils.findRequiredViewAsType(source, R.id.abl_title, "field 'mAblTitle'", AppBarLayout.class);
    target.mTvStateDes = Utils.findRequiredViewAsType(source, R.id.tv_state_des, "field 'mTvStateDes'", TextView.class);
    target.mTvItemType = Utils.findRequiredViewAsType(source, R.id.tv_item_type, "field 'mTvItemType'", TextView.class);
    target.mTvItemWeight = Utils.findRequiredViewAsType(source, R.id.tv_item_weight, "field 'mTvItemWeight'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    // The field type here is LinearLayout, so the view behind rl_bottom_container must be a
    // LinearLayout or this lookup throws.
    target.mRlBottomContainer = Utils.findRequiredViewAsType(source, R.id.rl_bottom_container, "field 'mRlBottomContainer'", LinearLayout.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mLoadLayout2 = Utils.findRequiredViewAsType(source, R.id.load_layout2, "field 'mLoadLayout2'", RelativeLayout.class);
    target.tvLoadDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_load_detail_address, "field 'tvLoadDetailAddress'", TextView.class);
    target.tvLoadCity = Utils.findRequiredViewAsType(source, R.id.tv_load_city, "field 'tvLoadCity'", TextView.class);
    target.tvLoadDetailAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_load_detail_address2, "field 'tvLoadDetailAddress2'", TextView.class);
    target.tvLoadCity2 = Utils.findRequiredViewAsType(source, R.id.tv_load_city2, "field 'tvLoadCity2'", TextView.class);
    target.mUnLoadLayout1 = Utils.findRequiredViewAsType(source, R.id.unload_layout1, "field 'mUnLoadLayout1'", RelativeLayout.class);
    target.tvUnloadDetail = Utils.findRequiredViewAsType(source, R.id.tv_unload_detail_address, "field 'tvUnloadDetail'", TextView.class);
    target.tvUnLoadCity = Utils.findRequiredViewAsType(source, R.id.tv_unload_city, "field 'tvUnLoadCity'", TextView.class);
    target.tvUnloadDetail2 = Utils.findRequiredViewAsType(source, R.id.tv_unload_detail_address2, "field 'tvUnloadDetail2'", TextView.class);
    target.tvUnLoadCity2 = Utils.findRequiredViewAsType(source, R.id.tv_unload_city2, "field 'tvUnLoadCity2'", TextView.class);
    // The field is bound to the id textView11; a change to that id in the layout breaks this
    // lookup even though the field name stays the same.
    target.orderNoTypeTv = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'orderNoTypeTv'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    // The description names both the field and the click method, so a failure message says which
    // binding needed this view.
    view = Utils.findRequiredView(source, R.id.btn_evaluate, "field 'btnEvaluate' and method 'onViewClicked'");
    // castView checks the already found view against Button; the lookup and cast are split so the
    // same View reference can also be kept in btnEvaluateView.
    target.btnEvaluate = Utils.castView(view, R.id.btn_evaluate, "field 'btnEvaluate'", Button.class);
    btnEvaluateView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a double
    // tap on this button does not run the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged; every clickable view in this binding calls
        // this same method, so the clicked view is the only thing the handler gets to tell the
        // sources apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_freight, "field 'btnPayFreight' and method 'onViewClicked'");
    target.btnPayFreight = Utils.castView(view, R.id.btn_pay_freight, "field 'btnPayFreight'", Button.class);
    btnPayFreightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onViewClicked'");
    target.btnCancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'", Button.class);
    btnCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A container looked up without a listener, so it has no matching View field and unbind only
    // nulls the activity's field.
    target.layoutEvaluate = Utils.findRequiredViewAsType(source, R.id.layout_evaluate, "field 'layoutEvaluate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sm1, "field 'btnSm1' and method 'onViewClicked'");
    target.btnSm1 = Utils.castView(view, R.id.btn_sm1, "field 'btnSm1'", Button.class);
    btnSm1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sm2, "field 'btnSm2' and method 'onViewClicked'");
    target.btnSm2 = Utils.castView(view, R.id.btn_sm2, "field 'btnSm2'", Button.class);
    btnSm2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sm3, "field 'btnSm3' and method 'onViewClicked'");
    target.btnSm3 = Utils.castView(view, R.id.btn_sm3, "field 'btnSm3'", Button.class);
    btnSm3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three evaluate text views are clickable like buttons; each has its own listener and its
    // own View field, although all three call the same handler.
    view = Utils.findRequiredView(source, R.id.tv_evaluate1, "field 'tvEvaluate1' and method 'onViewClicked'");
    target.tvEvaluate1 = Utils.castView(view, R.id.tv_evaluate1, "field 'tvEvaluate1'", TextView.class);
    tvEvaluate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate2, "field 'tvEvaluate2' and method 'onViewClicked'");
    target.tvEvaluate2 = Utils.castView(view, R.id.tv_evaluate2, "field 'tvEvaluate2'", TextView.class);
    tvEvaluate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate3, "field 'tvEvaluate3' and method 'onViewClicked'");
    target.tvEvaluate3 = Utils.castView(view, R.id.tv_evaluate3, "field 'tvEvaluate3'", TextView.class);
    tvEvaluate3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The following lookups up to tv_item_detail have no listeners; they only fill activity fields
    // for the evaluation display and the load and unload rows.
    target.layoutEvaluateShow = Utils.findRequiredViewAsType(source, R.id.layout_evaluate_show, "field 'layoutEvaluateShow'", LinearLayout.class);
    target.tvEvaluateGood = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_good, "field 'tvEvaluateGood'", TextView.class);
    target.ivEvaluateSm = Utils.findRequiredViewAsType(source, R.id.iv_evaluate_sm, "field 'ivEvaluateSm'", ImageView.class);
    target.mRlvShowEvaluate = Utils.findRequiredViewAsType(source, R.id.rlv_show_evaluate, "field 'mRlvShowEvaluate'", RecyclerView.class);
    target.mTvLoadIcon1 = Utils.findRequiredViewAsType(source, R.id.tv_load_icon_1, "field 'mTvLoadIcon1'", TextView.class);
    target.mLoadLayout1 = Utils.findRequiredViewAsType(source, R.id.load_layout1, "field 'mLoadLayout1'", RelativeLayout.class);
    target.mTvLoadIcon2 = Utils.findRequiredViewAsType(source, R.id.tv_load_icon_2, "field 'mTvLoadIcon2'", TextView.class);
    target.mTvUnloadicon1 = Utils.findRequiredViewAsType(source, R.id.tv_unloadicon_1, "field 'mTvUnloadicon1'", TextView.class);
    target.mTvUnloadicon2 = Utils.findRequiredViewAsType(source, R.id.tv_unloadicon_2, "field 'mTvUnloadicon2'", TextView.class);
    target.mUnloadLayout2 = Utils.findRequiredViewAsType(source, R.id.unload_layout2, "field 'mUnloadLayout2'", RelativeLayout.class);
    // Clickable text view: besides the typed field in the activity, the plain View is kept in
    // mTvItemDetailView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_item_detail, "field 'mTvItemDetail' and method 'onViewClicked'");
    target.mTvItemDetail = Utils.castView(view, R.id.tv_item_detail, "field 'mTvItemDetail'", TextView.class);
    mTvItemDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'mTextView5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_trans_line, "field 'mTvTransLine' and method 'onViewClicked'");
    target.mTvTransLine = Utils.castView(view, R.id.tv_trans_line, "field 'mTvTransLine'", TextView.class);
    mTvTransLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'mIvCallPhone' and method 'onViewClicked'");
    target.mIvCallPhone = Utils.castView(view, R.id.iv_call_phone, "field 'mIvCallPhone'", ImageView.class);
    mIvCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Agreement text fields are plain lookups; only the surrounding layout_agreement container
    // below gets a click listener.
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    target.mTvAgreementState = Utils.findRequiredViewAsType(source, R.id.tv_agreement_state, "field 'mTvAgreementState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_agreement, "field 'mLayoutAgreement' and method 'onViewClicked'");
    target.mLayoutAgreement = Utils.castView(view, R.id.layout_agreement, "field 'mLayoutAgreement'", RelativeLayout.class);
    mLayoutAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvImg = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'mTvImg'", TextView.class);
    target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'mTvLoad'", TextView.class);
    target.mTvShowImg = Utils.findRequiredViewAsType(source, R.id.tv_show_img, "field 'mTvShowImg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_img, "field 'mLayoutImg' and method 'onViewClicked'");
    target.mLayoutImg = Utils.castView(view, R.id.layout_img, "field 'mLayoutImg'", RelativeLayout.class);
    mLayoutImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvEvaluateTitle = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_title, "field 'mTvEvaluateTitle'", TextView.class);
    target.mTvEvaluateShowTitle = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_show_title, "field 'mTvEvaluateShowTitle'", TextView.class);
    target.mTextView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'mTextView9'", TextView.class);
    target.mTextView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'mTextView10'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_num_copy, "field 'mTvOrderNumCopy' and method 'onViewClicked'");
    target.mTvOrderNumCopy = Utils.castView(view, R.id.tv_order_num_copy, "field 'mTvOrderNumCopy'", TextView.class);
    mTvOrderNumCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The CoordinatorLayout is only stored; it takes no part in click handling.
    target.mCdlContent = Utils.findRequiredViewAsType(source, R.id.cdl_content, "field 'mCdlContent'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_agreement, "field 'btnSignAgreement' and method 'onViewClicked'");
    target.btnSignAgreement = Utils.castView(view, R.id.btn_sign_agreement, "field 'btnSignAgreement'", Button.class);
    btnSignAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'mTvDeposit'", TextView.class);
    // The last clickable view that also has an activity field; the next two views are bound for
    // clicks only.
    view = Utils.findRequiredView(source, R.id.btn_confirm_loaded, "field 'mBtnConfirmLoaded' and method 'onViewClicked'");
    target.mBtnConfirmLoaded = Utils.castView(view, R.id.btn_confirm_loaded, "field 'mBtnConfirmLoaded'", Button.class);
    mBtnConfirmLoadedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity has no field for this view, so the description names only the method, and
    // layoutPersonInfoView is the only reference used later to remove its listener.
    view = Utils.findRequiredView(source, R.id.layout_person_info, "method 'onViewClicked'");
    layoutPersonInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like layout_person_info, transport_layout is bound only for its click; if the id is missing,
    // binding fails even though no field depends on it.
    view = Utils.findRequiredView(source, R.id.transport_layout, "method 'onViewClicked'");
    transportLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases what the constructor set up: it nulls the activity's view fields and detaches each
   * listener it attached. Each listener keeps a reference to the captured activity, so removing
   * them means the views no longer refer back to it.
   */
  @Override
  public void unbind() {
    // Works on a local copy so this.target can be cleared before the fields are reset.
    DriverOrderDetailActivity target = this.target;
    // A second call finds target already null and throws instead of nulling again, since the View
    // fields below would also be null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call fails the check above.
    this.target = null;

    // Resets each activity field the constructor assigned, in the same order, so the activity no
    // longer holds views after unbind; code in the activity that touches these fields afterwards
    // gets null.
    target.mTlTitle = null;
    target.mCtlTitle = null;
    target.mAblTitle = null;
    target.mTvStateDes = null;
    target.mTvItemType = null;
    target.mTvItemWeight = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvCarNum = null;
    target.mTvOrderNum = null;
    target.mTvOrderTime = null;
    target.mRlBottomContainer = null;
    target.mTvDistance = null;
    target.mLoadLayout2 = null;
    target.tvLoadDetailAddress = null;
    target.tvLoadCity = null;
    target.tvLoadDetailAddress2 = null;
    target.tvLoadCity2 = null;
    target.mUnLoadLayout1 = null;
    target.tvUnloadDetail = null;
    target.tvUnLoadCity = null;
    target.tvUnloadDetail2 = null;
    target.tvUnLoadCity2 = null;
    target.orderNoTypeTv = null;
    target.tvTotalMoney = null;
    target.tvPayMoney = null;
    target.btnEvaluate = null;
    target.btnPayFreight = null;
    target.btnCancelOrder = null;
    target.layoutEvaluate = null;
    target.btnSm1 = null;
    target.btnSm2 = null;
    target.btnSm3 = null;
    target.tvEvaluate1 = null;
    target.tvEvaluate2 = null;
    target.tvEvaluate3 = null;
    target.layoutEvaluateShow = null;
    target.tvEvaluateGood = null;
    target.ivEvaluateSm = null;
    target.mRlvShowEvaluate = null;
    target.mTvLoadIcon1 = null;
    target.mLoadLayout1 = null;
    target.mTvLoadIcon2 = null;
    target.mTvUnloadicon1 = null;
    target.mTvUnloadicon2 = null;
    target.mUnloadLayout2 = null;
    target.mTvItemDetail = null;
    target.mTextView5 = null;
    target.mTvTransLine = null;
    target.mTvFreight = null;
    target.mIvCallPhone = null;
    target.mTvAgreement = null;
    target.mTvAgreementState = null;
    target.mLayoutAgreement = null;
    target.mTvImg = null;
    target.mTvLoad = null;
    target.mTvShowImg = null;
    target.mLayoutImg = null;
    target.mTvEvaluateTitle = null;
    target.mTvEvaluateShowTitle = null;
    target.mTextView9 = null;
    target.mTextView10 = null;
    target.mTvOrderNumCopy = null;
    target.mCdlContent = null;
    target.btnSignAgreement = null;
    target.mTvDeposit = null;
    target.mBtnConfirmLoaded = null;

    // Each listener was an anonymous class capturing target, so setting it to null removes the
    // view's reference to the activity; the field is then cleared as well.
    btnEvaluateView.setOnClickListener(null);
    btnEvaluateView = null;
    btnPayFreightView.setOnClickListener(null);
    btnPayFreightView = null;
    btnCancelOrderView.setOnClickListener(null);
    btnCancelOrderView = null;
    btnSm1View.setOnClickListener(null);
    btnSm1View = null;
    btnSm2View.setOnClickListener(null);
    btnSm2View = null;
    btnSm3View.setOnClickListener(null);
    btnSm3View = null;
    tvEvaluate1View.setOnClickListener(null);
    tvEvaluate1View = null;
    tvEvaluate2View.setOnClickListener(null);
    tvEvaluate2View = null;
    tvEvaluate3View.setOnClickListener(null);
    tvEvaluate3View = null;
    mTvItemDetailView.setOnClickListener(null);
    mTvItemDetailView = null;
    mTvTransLineView.setOnClickListener(null);
    mTvTransLineView = null;
    mIvCallPhoneView.setOnClickListener(null);
    mIvCallPhoneView = null;
    mLayoutAgreementView.setOnClickListener(null);
    mLayoutAgreementView = null;
    mLayoutImgView.setOnClickListener(null);
    mLayoutImgView = null;
    mTvOrderNumCopyView.setOnClickListener(null);
    mTvOrderNumCopyView = null;
    btnSignAgreementView.setOnClickListener(null);
    btnSignAgreementView = null;
    mBtnConfirmLoadedView.setOnClickListener(null);
    mBtnConfirmLoadedView = null;
    // Views with no activity field are released the same way, since these two fields hold the only
    // references to them in this binding.
    layoutPersonInfoView.setOnClickListener(null);
    layoutPersonInfoView = null;
    // The last listener removed; after this no view bound here calls back into the activity.
    transportLayoutView.setOnClickListener(null);
    transportLayoutView = null;
  }
}
