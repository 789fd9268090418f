/*
 * Looks up the thank-note screen's tab indicator and pager inside the given root and assigns them
 * to the activity's fields. Both views are required, so a layout missing either id fails when
 * binding. unbind sets both fields to null and throws IllegalStateException if it is called a
 * second time.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ThankNoteActivity_ViewBinding implements Unbinder {
    private ThankNoteActivity target;

    @UiThread
    public ThankNoteActivity_ViewBinding(ThankNoteActivity target) {
        // Using the decor view as the root makes the lookup cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThankNoteActivity_ViewBinding(ThankNoteActivity target, View source) {
        this.target = target;

        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThankNoteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndicator = null;
        target.mVp = null;
    }
}
