/*
 * Follows the ButterKnife Unbinder pattern. The one-argument constructor binds against the
 * activity's decor view, and the two-argument one looks up each view in source, throwing if a
 * required id is missing or has the wrong type.
 */
package com.zenvotec.centralplainlion.ui.activity.repairunion;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the indicator and pager views of RepairOrderListActivity by id. unbind clears them.
 */
public class RepairOrderListActivity_ViewBinding implements Unbinder {
    private RepairOrderListActivity target;

    public RepairOrderListActivity_ViewBinding(RepairOrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RepairOrderListActivity_ViewBinding(RepairOrderListActivity target, View source) {
        this.target = target;

        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        RepairOrderListActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
        target.vp = null;
    }
}
