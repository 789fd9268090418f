/*
 * Butterknife view binding that fills CommunityRecordActivity's indicator and pager fields from
 * the layout and clears them again on unbind.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CommunityRecordActivity_ViewBinding implements Unbinder {
    private CommunityRecordActivity target;

    @UiThread
    public CommunityRecordActivity_ViewBinding(CommunityRecordActivity target) {
        // The one-argument form searches the window's decor view, so the activity's layout must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunityRecordActivity_ViewBinding(CommunityRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in the message.
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CommunityRecordActivity target = this.target;
        // A second unbind fails loudly rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndicator = null;
        target.mVp = null;
    }
}
