/*
 * Connects GoodsCategorySelectFragment to its inflated layout: the constructor looks up the two
 * required RecyclerViews and the back view by id, stores them in the fragment and routes back
 * clicks through a debouncing listener to onViewClicked, while unbind clears those references and
 * the listener.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.shipper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class GoodsCategorySelectFragment_ViewBinding implements Unbinder {
    private GoodsCategorySelectFragment target;

    private View tvBackView;

    public GoodsCategorySelectFragment_ViewBinding(final GoodsCategorySelectFragment target, View source) {
        this.target = target;

        View view;
        target.mRlvType = Utils.findRequiredViewAsType(source, R.id.rlv_type, "field 'mRlvType'", RecyclerView.class);
        target.mRlvChild = Utils.findRequiredViewAsType(source, R.id.rlv_child, "field 'mRlvChild'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GoodsCategorySelectFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlvType = null;
        target.mRlvChild = null;

        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
