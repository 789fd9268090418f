/*
 * Connects the fragment's two annotated view fields to its inflated layout: the constructor looks
 * up each required view by id and assigns it with its type, and unbind clears both fields.
 */
package com.zenvotec.centralplainlion.ui.fragment.seekhelp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class SeekHelpOnlineFragment_ViewBinding implements Unbinder {
    private SeekHelpOnlineFragment target;

    @UiThread
    public SeekHelpOnlineFragment_ViewBinding(SeekHelpOnlineFragment target, View source) {
        this.target = target;

        target.rlvSeekHelpOnline = Utils.findRequiredViewAsType(source, R.id.rlv_seek_help_online, "field 'rlvSeekHelpOnline'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeekHelpOnlineFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvSeekHelpOnline = null;
        target.refreshLayout = null;
    }
}
