/*
 * Binds CreateChatGroupActivity's views and click handling: the constructor looks up the command
 * text and share button in the source view and routes debounced share-button clicks to
 * onViewClicked, and unbind undoes this. unbind may run once; a second call throws.
 */
package com.zenvotec.centralplainlion.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

/**
 * 创建群
 */
public class CreateChatGroupActivity_ViewBinding implements Unbinder {
    private CreateChatGroupActivity target;

    /**
     * Share button, kept so unbind can detach its click listener.
     */
    private View view2131296361;

    @UiThread
    public CreateChatGroupActivity_ViewBinding(CreateChatGroupActivity target) {
        // With no explicit source, the activity's window decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateChatGroupActivity_ViewBinding(final CreateChatGroupActivity target, View source) {
        this.target = target;

        View view;
        target.mTvCommand = Utils.findRequiredViewAsType(source, R.id.tvCommand, "field 'mTvCommand'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnShareCommand, "field 'mBtnShareCommand' and method 'onViewClicked'");
        target.mBtnShareCommand = Utils.castView(view, R.id.btnShareCommand, "field 'mBtnShareCommand'", Button.class);
        view2131296361 = view;
        // The debouncing listener forwards clicks to the activity's onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateChatGroupActivity target = this.target;
        // target is cleared right after this check, so a second unbind fails here instead of
        // running on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCommand = null;
        target.mBtnShareCommand = null;

        view2131296361.setOnClickListener(null);
        view2131296361 = null;
    }
}
