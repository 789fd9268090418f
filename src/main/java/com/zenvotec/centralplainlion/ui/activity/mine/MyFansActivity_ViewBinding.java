/*
 * Finds the follower list and the count text in an activity's view tree and assigns them to its
 * fields, searching from the decor view when only the activity is given. unbind nulls both fields
 * and throws on a repeated call.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class MyFansActivity_ViewBinding implements Unbinder {
    private MyFansActivity target;

    public MyFansActivity_ViewBinding(MyFansActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyFansActivity_ViewBinding(MyFansActivity target, View source) {
        this.target = target;

        // The lookup throws if the id is missing or the view has another type.
        target.mRlvMyAttention = Utils.findRequiredViewAsType(source, R.id.rlv_myattention, "field 'mRlvMyAttention'", RecyclerView.class);
        target.attentionNum = Utils.findRequiredViewAsType(source, R.id.attention_num, "field 'attentionNum'", TextView.class);
    }

    @Override
    public void unbind() {
        MyFansActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlvMyAttention = null;
        target.attentionNum = null;
    }
}
