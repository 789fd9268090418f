/*
 * Binds ShopEvaluateListActivity's list and refresh-layout fields to views looked up by id under a
 * root view, which defaults to the activity's decor view. unbind() clears both fields. Either
 * lookup fails if its view is missing.
 */
package com.zenvotec.centralplainlion.ui.activity.carRepairUnion;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class ShopEvaluateListActivity_ViewBinding implements Unbinder {
    private ShopEvaluateListActivity target;

    public ShopEvaluateListActivity_ViewBinding(ShopEvaluateListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopEvaluateListActivity_ViewBinding(ShopEvaluateListActivity target, View source) {
        this.target = target;

        target.mRlvShop = Utils.findRequiredViewAsType(source, R.id.rlv_shop, "field 'mRlvShop'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The target is nulled right after the check, so a second unbind() throws instead of
        // clearing the fields twice.
        ShopEvaluateListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRlvShop = null;
        target.mRefreshLayout = null;
    }
}
