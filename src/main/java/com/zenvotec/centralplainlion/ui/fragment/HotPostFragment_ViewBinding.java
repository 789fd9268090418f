/*
 * Fills the fragment's two view fields by looking up their ids in the given root view, and sets
 * them back to null on unbind.
 */
package com.zenvotec.centralplainlion.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class HotPostFragment_ViewBinding implements Unbinder {
    private HotPostFragment target;

    @UiThread
    public HotPostFragment_ViewBinding(HotPostFragment target, View source) {
        this.target = target;

        target.mRlvHomeHot = Utils.findRequiredViewAsType(source, R.id.rlv_home_hot, "field 'mRlvHomeHot'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotPostFragment target = this.target;
        // A second unbind throws, because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlvHomeHot = null;
        target.mRefreshLayout = null;
    }
}
