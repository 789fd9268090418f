/*
 * Butter Knife binding for PayPackageActivity: it fills the five view fields from the layout and
 * sends debounced pay-button clicks to onViewClicked. unbind nulls those fields and detaches the
 * click listener, and a second call throws IllegalStateException.
 */
package com.zenvotec.centralplainlion.ui.activity.activate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class PayPackageActivity_ViewBinding implements Unbinder {
    private PayPackageActivity target;

    /**
     * Keeps the pay button so unbind can remove its listener.
     */
    private View view7f0900a2;

    @UiThread
    public PayPackageActivity_ViewBinding(PayPackageActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayPackageActivity_ViewBinding(final PayPackageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so
        // layout and fields must stay in step.
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mEtCoupon = Utils.findRequiredViewAsType(source, R.id.et_coupon, "field 'mEtCoupon'", EditText.class);
        target.mTvCouponContent = Utils.findRequiredViewAsType(source, R.id.tv_coupon_content, "field 'mTvCouponContent'", TextView.class);
        target.mLayoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'mLayoutCoupon'", LinearLayout.class);
        target.mTvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'mTvDiscountMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
        view7f0900a2 = view;
        // The debouncing listener drops taps that arrive too close together, so rapid presses call
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayPackageActivity target = this.target;
        // Binding twice-released is an error; target is cleared first so later calls hit this
        // guard.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMoney = null;
        target.mEtCoupon = null;
        target.mTvCouponContent = null;
        target.mLayoutCoupon = null;
        target.mTvDiscountMoney = null;

        view7f0900a2.setOnClickListener(null);
        view7f0900a2 = null;
    }
}
