/*
 * Finds the content FrameLayout by id under a root view and stores it in
 * GoodsCategoryInfoActivity's field. unbind clears that field and throws if it is called a second
 * time.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class GoodsCategoryInfoActivity_ViewBinding implements Unbinder {
    private GoodsCategoryInfoActivity target;

    @UiThread
    public GoodsCategoryInfoActivity_ViewBinding(GoodsCategoryInfoActivity target) {
        // Uses the window's decor view as the search root, so the layout must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsCategoryInfoActivity_ViewBinding(GoodsCategoryInfoActivity target, View source) {
        this.target = target;

        target.mFlContentGoods = Utils.findRequiredViewAsType(source, R.id.fl_content_goods, "field 'mFlContentGoods'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsCategoryInfoActivity target = this.target;
        // Nulling target on the first unbind is what makes any later call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlContentGoods = null;
    }
}
