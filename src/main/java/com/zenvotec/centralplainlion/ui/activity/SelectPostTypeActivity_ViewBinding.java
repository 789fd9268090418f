/*
 * Binds the two RecyclerView fields of SelectPostTypeActivity to their layout views by id; unbind,
 * which may run only once, sets them back to null.
 */
package com.zenvotec.centralplainlion.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class SelectPostTypeActivity_ViewBinding implements Unbinder {
    private SelectPostTypeActivity target;

    public SelectPostTypeActivity_ViewBinding(SelectPostTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectPostTypeActivity_ViewBinding(SelectPostTypeActivity target, View source) {
        this.target = target;

        // Both lookups are required, so a missing id, or a view that is not a RecyclerView, throws
        // here.
        target.mRlvType = Utils.findRequiredViewAsType(source, R.id.rlv_post_type, "field 'mRlvType'", RecyclerView.class);
        target.mRlvTopic = Utils.findRequiredViewAsType(source, R.id.rlv_topic, "field 'mRlvTopic'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectPostTypeActivity target = this.target;
        // A second unbind throws, because the first call cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlvType = null;
        target.mRlvTopic = null;
    }
}
