/*
 * Binds the three views of PointDetailActivity by resource id and clears them again on unbind. The
 * one-argument constructor looks them up under the activity's window decor view, and each lookup
 * fails if the view is missing or has another type.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class PointDetailActivity_ViewBinding implements Unbinder {
    private PointDetailActivity target;

    public PointDetailActivity_ViewBinding(PointDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PointDetailActivity_ViewBinding(PointDetailActivity target, View source) {
        this.target = target;

        target.mPdAllPoint = Utils.findRequiredViewAsType(source, R.id.pd_all_point, "field 'mPdAllPoint'", TextView.class);
        target.mPdPointlist = Utils.findRequiredViewAsType(source, R.id.pd_pointlist, "field 'mPdPointlist'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PointDetailActivity target = this.target;
        // The target is set to null before its fields are cleared, so a second unbind reaches this
        // check and throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPdAllPoint = null;
        target.mPdPointlist = null;
        target.mRefreshLayout = null;
    }
}
