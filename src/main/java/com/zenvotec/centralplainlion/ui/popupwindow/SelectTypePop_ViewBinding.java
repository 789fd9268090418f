/*
 * Looks up the popup's RecyclerView by id, stores it in the target's mRlv, and clears it again on
 * unbind.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class SelectTypePop_ViewBinding implements Unbinder {
    private SelectTypePop target;

    @UiThread
    public SelectTypePop_ViewBinding(SelectTypePop target, View source) {
        this.target = target;

        // Fails with an exception if the layout has no view with this id or that view is not a
        // RecyclerView.
        target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectTypePop target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlv = null;
    }
}
