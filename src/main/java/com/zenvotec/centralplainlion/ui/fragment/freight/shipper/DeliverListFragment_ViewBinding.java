/*
 * Looks up the list fragment's RecyclerView and refresh layout by id in the given root view and
 * assigns them to its fields. It also routes clicks on tv_deliver to onViewClicked through a
 * debouncing listener. unbind undoes this: it nulls the fields, removes the click listener and
 * clears its target, so a second call throws IllegalStateException.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.shipper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class DeliverListFragment_ViewBinding implements Unbinder {
    private DeliverListFragment target;
    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View tvDeliverView;

    public DeliverListFragment_ViewBinding(final DeliverListFragment target, View source) {
        this.target = target;

        target.mRlvDeliver = Utils.findRequiredViewAsType(source, R.id.rlv_deliver, "field 'mRlvDeliver'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_deliver, "method 'onViewClicked'");
        tvDeliverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        DeliverListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlvDeliver = null;
        target.mRefreshLayout = null;

        tvDeliverView.setOnClickListener(null);
        tvDeliverView = null;
    }
}
