/*
 * Looks up PushDriverPop's four info TextViews and its two buttons in the given content view and
 * assigns the TextViews to the popup's package-visible fields. It routes both buttons' clicks to
 * onViewClicked. unbind reverses this once, nulling the popup's view fields and detaching both
 * click listeners.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class PushDriverPop_ViewBinding implements Unbinder {
    private PushDriverPop target;

    private View tvCancelView;
    private View tvCheckView;

    public PushDriverPop_ViewBinding(final PushDriverPop target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
        // layout mismatch fails at construction.
        target.mTvShopperName = Utils.findRequiredViewAsType(source, R.id.tv_shopper_name, "field 'mTvShopperName'", TextView.class);
        target.mTvStartAddr = Utils.findRequiredViewAsType(source, R.id.tv_start_addr, "field 'mTvStartAddr'", TextView.class);
        target.mTvEndAddr = Utils.findRequiredViewAsType(source, R.id.tv_end_addr, "field 'mTvEndAddr'", TextView.class);
        target.mTvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'mTvCarInfo'", TextView.class);
        // The buttons are not stored on the popup; only this class keeps them, so that unbind can
        // reach them.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check, "method 'onViewClicked'");
        tvCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the field be cleared first while the old target is still reachable
        // for nulling its views.
        PushDriverPop target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvShopperName = null;
        target.mTvStartAddr = null;
        target.mTvEndAddr = null;
        target.mTvCarInfo = null;

        // Detaching the listener breaks the link from the button back to the popup.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvCheckView.setOnClickListener(null);
        tvCheckView = null;
    }
}
