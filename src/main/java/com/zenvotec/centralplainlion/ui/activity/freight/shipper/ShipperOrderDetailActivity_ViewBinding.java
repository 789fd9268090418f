/*
 * Wires the views of the shipper order-detail layout into fields of ShipperOrderDetailActivity and
 * sends clicks on nineteen of those views to the activity's single onViewClicked method. The
 * constructor looks up every view under a root view, casts it to the field's type, and for
 * clickable views attaches a debouncing listener while keeping the view in a private field. unbind
 * reverses this: it clears every activity field and detaches every listener, and it may be called
 * only once per binding. Construction must happen after the layout is inflated, or the first
 * lookup fails.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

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

public class ShipperOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set in the constructor and nulled by unbind, and a
   * null value is how unbind detects that it has already run.
   */
  private ShipperOrderDetailActivity target;

  /**
   * Each view… field holds a view that received a click listener, kept only so unbind can remove
   * that listener; for layout_person_info and layout_check_position these fields are the only
   * reference, since no activity field receives them.
   */
  private View view2131296391;

  private View view2131296419;

  private View view2131296442;

  private View view2131296370;

  private View view2131296436;

  private View view2131296438;

  private View view2131296439;

  private View view2131296440;

  private View view2131297811;

  private View view2131297812;

  private View view2131297813;

  private View view2131297852;

  private View view2131298056;

  private View view2131296770;

  private View view2131296927;

  private View view2131296947;

  private View view2131297932;

  private View view2131296963;

  private View view2131296933;

  /**
   * Uses the window's decor view as the lookup root, so the activity must already have called
   * setContentView with a layout containing every id below.
   */
  public ShipperOrderDetailActivity_ViewBinding(ShipperOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is scoped to source; passing a different root (for example a fragment or dialog
   * view) binds only if all ids below exist under it.
   */
  public ShipperOrderDetailActivity_ViewBinding(final ShipperOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in the quoted
    // description, when the id is missing or the view is not of the given class. Removing or
    // retyping a view in the layout therefore fails here at bind time instead of as a later null
    // dereference.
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
    // The field and lookup use LinearLayout, so the view with id rl_bottom_container must be a
    // LinearLayout or subclass or the cast check throws.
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
    // The field name and the layout id differ here (orderNoTypeTv from textView11), so renaming
    // either side means editing this line by hand.
    target.orderNoTypeTv = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'orderNoTypeTv'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    // Clickable views are fetched untyped first and cast separately, because the same View object
    // is needed as the field value, as the listener host and as the stored reference for unbind;
    // the description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.btn_evaluate, "field 'btnEvaluate' and method 'onViewClicked'");
    target.btnEvaluate = Utils.castView(view, R.id.btn_evaluate, "field 'btnEvaluate'", Button.class);
    // Stored so unbind can later call setOnClickListener(null) on exactly this view.
    view2131296391 = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables them after a
    // click is handled; the gate is shared by all such listeners, so two fast taps on different
    // buttons here dispatch only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same method with the clicked view as
        // argument, so onViewClicked must tell the sources apart from that view, typically by its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_freight, "field 'btnPayFreight' and method 'onViewClicked'");
    target.btnPayFreight = Utils.castView(view, R.id.btn_pay_freight, "field 'btnPayFreight'", Button.class);
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure_delivery, "field 'btnSureDelivery' and method 'onViewClicked'");
    target.btnSureDelivery = Utils.castView(view, R.id.btn_sure_delivery, "field 'btnSureDelivery'", Button.class);
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onViewClicked'");
    target.btnCancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'", Button.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_agreement, "field 'btnSignAgreement' and method 'onViewClicked'");
    target.btnSignAgreement = Utils.castView(view, R.id.btn_sign_agreement, "field 'btnSignAgreement'", Button.class);
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Evaluation container is bound for visibility or content changes only; it gets no listener.
    target.layoutEvaluate = Utils.findRequiredViewAsType(source, R.id.layout_evaluate, "field 'layoutEvaluate'", LinearLayout.class);
    // The three btnSm buttons follow the same find, cast, store, listen sequence as the action
    // buttons above.
    view = Utils.findRequiredView(source, R.id.btn_sm1, "field 'btnSm1' and method 'onViewClicked'");
    target.btnSm1 = Utils.castView(view, R.id.btn_sm1, "field 'btnSm1'", Button.class);
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sm2, "field 'btnSm2' and method 'onViewClicked'");
    target.btnSm2 = Utils.castView(view, R.id.btn_sm2, "field 'btnSm2'", Button.class);
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sm3, "field 'btnSm3' and method 'onViewClicked'");
    target.btnSm3 = Utils.castView(view, R.id.btn_sm3, "field 'btnSm3'", Button.class);
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three tvEvaluate text views are clickable as well, so their clicks also reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_evaluate1, "field 'tvEvaluate1' and method 'onViewClicked'");
    target.tvEvaluate1 = Utils.castView(view, R.id.tv_evaluate1, "field 'tvEvaluate1'", TextView.class);
    view2131297811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate2, "field 'tvEvaluate2' and method 'onViewClicked'");
    target.tvEvaluate2 = Utils.castView(view, R.id.tv_evaluate2, "field 'tvEvaluate2'", TextView.class);
    view2131297812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate3, "field 'tvEvaluate3' and method 'onViewClicked'");
    target.tvEvaluate3 = Utils.castView(view, R.id.tv_evaluate3, "field 'tvEvaluate3'", TextView.class);
    view2131297813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These evaluation-display views, the recycler and the load/unload icon and layout views up to
    // mUnloadLayout2 are bound as fields only, without listeners.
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
    // The item-detail text is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_item_detail, "field 'mTvItemDetail' and method 'onViewClicked'");
    target.mTvItemDetail = Utils.castView(view, R.id.tv_item_detail, "field 'mTvItemDetail'", TextView.class);
    view2131297852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'mTextView5'", TextView.class);
    // The transport-line text is both a field and a click source, bound after the plain mTextView5
    // field.
    view = Utils.findRequiredView(source, R.id.tv_trans_line, "field 'mTvTransLine' and method 'onViewClicked'");
    target.mTvTransLine = Utils.castView(view, R.id.tv_trans_line, "field 'mTvTransLine'", TextView.class);
    view2131298056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
    // The call-phone image is cast as ImageView; a click arrives at onViewClicked like the
    // buttons.
    view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'mIvCallPhone' and method 'onViewClicked'");
    target.mIvCallPhone = Utils.castView(view, R.id.iv_call_phone, "field 'mIvCallPhone'", ImageView.class);
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    target.mTvAgreementState = Utils.findRequiredViewAsType(source, R.id.tv_agreement_state, "field 'mTvAgreementState'", TextView.class);
    // The whole agreement row, cast as RelativeLayout, is the click target, while the two text
    // views bound just above only display text.
    view = Utils.findRequiredView(source, R.id.layout_agreement, "field 'mLayoutAgreement' and method 'onViewClicked'");
    target.mLayoutAgreement = Utils.castView(view, R.id.layout_agreement, "field 'mLayoutAgreement'", RelativeLayout.class);
    view2131296927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvImg = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'mTvImg'", TextView.class);
    target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'mTvLoad'", TextView.class);
    target.mTvShowImg = Utils.findRequiredViewAsType(source, R.id.tv_show_img, "field 'mTvShowImg'", TextView.class);
    // Same pattern for the image row: mTvImg, mTvLoad and mTvShowImg are display fields and
    // mLayoutImg receives the click.
    view = Utils.findRequiredView(source, R.id.layout_img, "field 'mLayoutImg' and method 'onViewClicked'");
    target.mLayoutImg = Utils.castView(view, R.id.layout_img, "field 'mLayoutImg'", RelativeLayout.class);
    view2131296947 = view;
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
    // The order-number copy text is clickable; the order number itself stays in mTvOrderNum.
    view = Utils.findRequiredView(source, R.id.tv_order_num_copy, "field 'mTvOrderNumCopy' and method 'onViewClicked'");
    target.mTvOrderNumCopy = Utils.castView(view, R.id.tv_order_num_copy, "field 'mTvOrderNumCopy'", TextView.class);
    view2131297932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCdlContent = Utils.findRequiredViewAsType(source, R.id.cdl_content, "field 'mCdlContent'", CoordinatorLayout.class);
    target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'mTvDeposit'", TextView.class);
    // This view gets a listener but no activity field, so the description mentions only the
    // method; its single reference is the view… field set next.
    view = Utils.findRequiredView(source, R.id.layout_person_info, "method 'onViewClicked'");
    view2131296963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same as above for the position-check row, the last listener attached.
    view = Utils.findRequiredView(source, R.id.layout_check_position, "method 'onViewClicked'");
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before any clearing, so a second unbind
    // call hits the null check and throws instead of clearing twice.
    ShipperOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding views after unbind; any code touching
    // these fields afterwards sees null.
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
    target.btnSureDelivery = null;
    target.btnCancelOrder = null;
    target.btnSignAgreement = null;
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
    target.mTvDeposit = null;

    // Each anonymous listener captured the activity through the final target parameter, so
    // removing the listeners drops the views' references to the activity; the fields are then
    // nulled so this binding holds no views either.
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131297811.setOnClickListener(null);
    view2131297811 = null;
    view2131297812.setOnClickListener(null);
    view2131297812 = null;
    view2131297813.setOnClickListener(null);
    view2131297813 = null;
    view2131297852.setOnClickListener(null);
    view2131297852 = null;
    view2131298056.setOnClickListener(null);
    view2131298056 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296927.setOnClickListener(null);
    view2131296927 = null;
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131297932.setOnClickListener(null);
    view2131297932 = null;
    // The last two views have no activity field, so these lines are the only place their listeners
    // are removed.
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
  }
}
