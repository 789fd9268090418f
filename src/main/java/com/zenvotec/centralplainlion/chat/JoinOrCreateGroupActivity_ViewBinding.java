/*
 * Binds JoinOrCreateGroupActivity's views and click handling: the constructor looks up the command
 * field, both buttons, the two radio options, the keypad list and the radio group in the source
 * view, and routes debounced clicks on the create and join buttons to onViewClicked. unbind clears
 * every bound field and both listeners, and may only run once.
 */
package com.zenvotec.centralplainlion.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

/**
 * 创建群组和加入群组
 */
public class JoinOrCreateGroupActivity_ViewBinding implements Unbinder {
    private JoinOrCreateGroupActivity target;

    /**
     * Create button, kept so unbind can remove its click listener.
     */
    private View view2131296358;

    /**
     * Join button, kept for the same reason.
     */
    private View view2131296360;

    @UiThread
    public JoinOrCreateGroupActivity_ViewBinding(JoinOrCreateGroupActivity target) {
        // Without an explicit source, lookups search the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JoinOrCreateGroupActivity_ViewBinding(final JoinOrCreateGroupActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails if the view is absent or of another type; the description
        // string names the field in that error.
        target.mTvCommand = Utils.findRequiredViewAsType(source, R.id.tvCommand, "field 'mTvCommand'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnCreateGroup, "field 'mBtnCreateGroup' and method 'onViewClicked'");
        target.mBtnCreateGroup = Utils.castView(view, R.id.btnCreateGroup, "field 'mBtnCreateGroup'", Button.class);
        view2131296358 = view;
        // Both buttons forward to the same onViewClicked, which tells them apart by view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRbCreateTalk = Utils.findRequiredViewAsType(source, R.id.rbCreateTalk, "field 'mRbCreateTalk'", RadioButton.class);
        target.mRbCreateCar = Utils.findRequiredViewAsType(source, R.id.rbCreateCar, "field 'mRbCreateCar'", RadioButton.class);
        target.mRlvCommand = Utils.findRequiredViewAsType(source, R.id.rlvCommand, "field 'mRlvCommand'", RecyclerView.class);
        target.mRgCreate = Utils.findRequiredViewAsType(source, R.id.rgCreate, "field 'mRgCreate'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.btnJoinGroup, "field 'mBtnJoinGroup' and method 'onViewClicked'");
        target.mBtnJoinGroup = Utils.castView(view, R.id.btnJoinGroup, "field 'mBtnJoinGroup'", Button.class);
        view2131296360 = view;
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
        JoinOrCreateGroupActivity target = this.target;
        // target is nulled right after this check, so a second unbind throws rather than clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCommand = null;
        target.mBtnCreateGroup = null;
        target.mRbCreateTalk = null;
        target.mRbCreateCar = null;
        target.mRlvCommand = null;
        target.mRgCreate = null;
        target.mBtnJoinGroup = null;

        // Listeners are detached before the stored views are dropped.
        view2131296358.setOnClickListener(null);
        view2131296358 = null;
        view2131296360.setOnClickListener(null);
        view2131296360 = null;
    }
}
