/*
 * Looks up the name text, the list, the refresh layout and the change button in an activity's view
 * tree, stores them in the activity's fields, and routes button clicks to its onViewClicked. The
 * one-argument constructor uses the window's decor view as the search root. unbind later clears
 * every field and the click listener, and it may be called only once.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class MyAuthenticationActivity_ViewBinding implements Unbinder {
    private MyAuthenticationActivity target;

    /**
     * Kept so that unbind can remove the click listener set on this button.
     */
    private View btnChangeView;

    public MyAuthenticationActivity_ViewBinding(MyAuthenticationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyAuthenticationActivity_ViewBinding(final MyAuthenticationActivity target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mRlvAuthentication = Utils.findRequiredViewAsType(source, R.id.rlv_authentication, "field 'mRlvAuthentication'", RecyclerView.class);
        // Each required lookup throws if the id is absent or the view has another type; the quoted
        // text names the field in that error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_change, "method 'onViewClicked'");
        btnChangeView = view;
        // The debouncing listener drops rapid repeat taps, so one gesture does not run the handler
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyAuthenticationActivity target = this.target;
        // A second unbind call fails here instead of clearing a target that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mRlvAuthentication=null;
        target.refreshLayout=null;

        btnChangeView.setOnClickListener(null);
        btnChangeView = null;
    }
}
