/*
 * Finds the main fragment's back text view, tab indicator and ViewPager by id in the root view and
 * assigns them to its fields. findRequiredViewAsType throws if a view is absent or of another
 * type. unbind nulls those fields and clears its target, so calling it twice throws
 * IllegalStateException.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.shipper;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DeliverMainFragment_ViewBinding implements Unbinder {
    private DeliverMainFragment target;

    public DeliverMainFragment_ViewBinding(final DeliverMainFragment target, View source) {
        this.target = target;

        target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);

    }

    @Override
    public void unbind() {
        DeliverMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLeft = null;
        target.mIndicator = null;
        target.mViewpager = null;

    }
}
