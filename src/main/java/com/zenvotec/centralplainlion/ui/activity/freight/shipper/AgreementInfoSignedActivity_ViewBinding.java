/*
 * Connects AgreementInfoSignedActivity's annotated fields to the views in its layout and routes
 * clicks on the confirm button and the header's right button to onViewClicked. The constructor
 * looks up each view by id under a root view, failing if one is missing or of the wrong type.
 * unbind then clears those fields and detaches the two click listeners, whose views are kept in
 * fields here for that purpose; it may run only once.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class AgreementInfoSignedActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private AgreementInfoSignedActivity target;

    /**
     * The btn_confirm view, kept so unbind can remove its click listener.
     */
    private View view2131296376;
    /**
     * The button_right view, kept so unbind can remove its click listener.
     */
    private View view2131296459;

    public AgreementInfoSignedActivity_ViewBinding(AgreementInfoSignedActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AgreementInfoSignedActivity_ViewBinding(final AgreementInfoSignedActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error.
        target.mTvStartAgreement = Utils.findRequiredViewAsType(source, R.id.tv_start_agreement, "field 'mTvStartAgreement'", TextView.class);
        target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvWeightVolume = Utils.findRequiredViewAsType(source, R.id.tv_weight_volume, "field 'mTvWeightVolume'", TextView.class);
        target.mTvCarTypeLength = Utils.findRequiredViewAsType(source, R.id.tv_car_type_length, "field 'mTvCarTypeLength'", TextView.class);
        target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'mTvDeposit'", TextView.class);
        target.mTvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'mTvTotalFee'", TextView.class);
        target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
        target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
        target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'mTvLoad'", TextView.class);
        target.mTvUnload = Utils.findRequiredViewAsType(source, R.id.tv_unload, "field 'mTvUnload'", TextView.class);
        target.mTvAppoint = Utils.findRequiredViewAsType(source, R.id.tv_appoint, "field 'mTvAppoint'", TextView.class);
        target.mIvShipperHead = Utils.findRequiredViewAsType(source, R.id.iv_shipper_head, "field 'mIvShipperHead'", ImageView.class);
        target.mTvShipperName = Utils.findRequiredViewAsType(source, R.id.tv_shipper_name, "field 'mTvShipperName'", TextView.class);
        target.mTvShipperPhone = Utils.findRequiredViewAsType(source, R.id.tv_shipper_phone, "field 'mTvShipperPhone'", TextView.class);
        target.mTvShipperCompany = Utils.findRequiredViewAsType(source, R.id.tv_shipper_company, "field 'mTvShipperCompany'", TextView.class);
        target.mTvShipperSignTime = Utils.findRequiredViewAsType(source, R.id.tv_shipper_sign_time, "field 'mTvShipperSignTime'", TextView.class);
        target.mIvDriverHead = Utils.findRequiredViewAsType(source, R.id.iv_driver_head, "field 'mIvDriverHead'", ImageView.class);
        target.mTvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'mTvDriverName'", TextView.class);
        target.mTvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'mTvDriverPhone'", TextView.class);
        target.mTvDriverCarNum = Utils.findRequiredViewAsType(source, R.id.tv_driver_car_num, "field 'mTvDriverCarNum'", TextView.class);
        target.mTvDriverSignTime = Utils.findRequiredViewAsType(source, R.id.tv_driver_sign_time, "field 'mTvDriverSignTime'", TextView.class);
        target.mIvAgreementState = Utils.findRequiredViewAsType(source, R.id.iv_agreement_state, "field 'mIvAgreementState'", ImageView.class);
        target.mCbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'mCbAgreement'", CheckBox.class);
        target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
        target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
        // Clickable views are fetched as plain View first so the same reference can both receive
        // the listener and be cast for the field.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        view2131296376 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The right header button follows the same pattern, sharing onViewClicked, which tells the
        // two apart by view id.
        view = Utils.findRequiredView(source, R.id.button_right, "field 'mButtonRight' and method 'onViewClicked'");
        target.mButtonRight = Utils.castView(view, R.id.button_right, "field 'mButtonRight'", Button.class);
        view2131296459 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mLayoutAgreement = Utils.findRequiredViewAsType(source, R.id.layout_agreement, "field 'mLayoutAgreement'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AgreementInfoSignedActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so the guard above catches any later call.
        this.target = null;

        // Each view field is nulled so the activity holds no views after unbinding.
        target.mTvStartAgreement = null;
        target.mTvOrderId = null;
        target.mTvAddress = null;
        target.mTvWeightVolume = null;
        target.mTvCarTypeLength = null;
        target.mTvDeposit = null;
        target.mTvTotalFee = null;
        target.mTvPayTime = null;
        target.mTvGoodsName = null;
        target.mTvLoad = null;
        target.mTvUnload = null;
        target.mTvAppoint = null;
        target.mIvShipperHead = null;
        target.mTvShipperName = null;
        target.mTvShipperPhone = null;
        target.mTvShipperCompany = null;
        target.mTvShipperSignTime = null;
        target.mIvDriverHead = null;
        target.mTvDriverName = null;
        target.mTvDriverPhone = null;
        target.mTvDriverCarNum = null;
        target.mTvDriverSignTime = null;
        target.mIvAgreementState = null;
        target.mCbAgreement = null;
        target.mTvAgreement = null;
        target.mTvRule = null;
        target.mBtnConfirm = null;
        target.mButtonRight = null;
        target.mLayoutAgreement = null;

        // Removing the listeners drops their references to target held by the anonymous listener
        // objects.
        view2131296376.setOnClickListener(null);
        view2131296376 = null;
        view2131296459.setOnClickListener(null);
        view2131296459 = null;
    }
}
