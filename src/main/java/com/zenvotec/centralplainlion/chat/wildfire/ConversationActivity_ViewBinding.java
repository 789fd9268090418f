/*
 * Binds ConversationActivity's views in ButterKnife's style: the constructor stores out_layout in
 * mOutLayout and makes tv_speak call onViewClicked through a debouncing click listener, and unbind
 * clears both.
 */
package com.zenvotec.centralplainlion.chat.wildfire;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class ConversationActivity_ViewBinding implements Unbinder {
    private ConversationActivity target;

    private View tvSpeakView;

    public ConversationActivity_ViewBinding(ConversationActivity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
        this.target = target;

        target.mOutLayout = Utils.findRequiredViewAsType(source, R.id.out_layout, "field 'mOutLayout'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_speak, "method 'onViewClicked'");
        tvSpeakView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ConversationActivity target = this.target;
        // A second unbind throws, because target is cleared after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOutLayout = null;

        // Removes the click listener so the view no longer calls into the activity.
        tvSpeakView.setOnClickListener(null);
        tvSpeakView = null;
    }
}
