/*
 * Binds the two views of QueryServiceOrderMainActivity, a MagicIndicator and a ViewPager, from the
 * layout onto its fields by id, and clears them again in unbind.
 */
package com.zenvotec.centralplainlion.ui.activity.repairunion;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QueryServiceOrderMainActivity_ViewBinding implements Unbinder {
    private QueryServiceOrderMainActivity target;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set or the required lookups fail.
     */
    public QueryServiceOrderMainActivity_ViewBinding(QueryServiceOrderMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QueryServiceOrderMainActivity_ViewBinding(QueryServiceOrderMainActivity target, View source) {
        this.target = target;

        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.m_indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.m_vp, "field 'mVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        QueryServiceOrderMainActivity target = this.target;
        // Nulling this.target on the first call makes any second unbind throw instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndicator = null;
        target.mVp = null;
    }
}
