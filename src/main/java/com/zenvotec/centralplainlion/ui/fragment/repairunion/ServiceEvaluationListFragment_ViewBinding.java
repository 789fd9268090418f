/*
 * Assigns the fragment's list and refresh-layout fields from views looked up by id in the inflated
 * layout. If a view is missing or has the wrong type, the lookup fails and names the field. unbind
 * clears both fields.
 */
package com.zenvotec.centralplainlion.ui.fragment.repairunion;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class ServiceEvaluationListFragment_ViewBinding implements Unbinder {
    private ServiceEvaluationListFragment target;

    public ServiceEvaluationListFragment_ViewBinding(ServiceEvaluationListFragment target, View source) {
        this.target = target;

        target.rlvHotPost = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlvHotPost'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ServiceEvaluationListFragment target = this.target;
        // The target is nulled after the first call, so any second unbind throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvHotPost = null;
        target.refreshLayout = null;
    }
}
