/*
 * Binds the result screen's list and its refresh container into a SearchOrderResultActivity's
 * fields, and clears them again on unbind. No click listeners are attached, so unbind only nulls
 * the two fields.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.driver;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

/**
 * @ClassName SearchOrderResultActivity_ViewBinding
 * @Describe: 搜索结果页面
 */
public class SearchOrderResultActivity_ViewBinding implements Unbinder {
    private SearchOrderResultActivity target;

    public SearchOrderResultActivity_ViewBinding(SearchOrderResultActivity target) {
        // Searches the activity's whole window for both ids.
        this(target, target.getWindow().getDecorView());
    }

    public SearchOrderResultActivity_ViewBinding(final SearchOrderResultActivity target, View source) {
        this.target = target;

        // Both lookups throw at bind time if the id is missing or the view has another type.
        target.mRlvOrderTab = Utils.findRequiredViewAsType(source, R.id.rlv_order_tab, "field 'mRlvOrderTab'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SearchOrderResultActivity target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlvOrderTab = null;
        target.refreshLayout = null;
    }
}
