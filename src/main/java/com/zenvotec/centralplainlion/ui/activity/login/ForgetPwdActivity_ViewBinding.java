/*
 * Connects ForgetPwdActivity to its layout. The constructor looks up each view by id and stores it
 * in the activity's matching field. For the back button, the code label and the confirm button it
 * also installs a click listener that forwards to onViewClicked. Those three views are kept in
 * fields so unbind can later detach their listeners. unbind also clears every bound field and may
 * run only once per binding.
 */
package com.zenvotec.centralplainlion.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
    private ForgetPwdActivity target;

    private View buttonLeftView;
    private View codeView;
    private View confirmView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout.
        // A renamed id therefore shows up at bind time instead of as a later null field.
        view = Utils.findRequiredView(source, R.id.button_left, "field 'mButtonLeft' and method 'onViewClicked'");
        target.mButtonLeft = Utils.castView(view, R.id.button_left, "field 'mButtonLeft'", Button.class);
        buttonLeftView = view;
        // The debouncing listener filters rapid repeated clicks before doClick passes the clicked
        // view on; onViewClicked then switches on that view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without click handlers are only cast and stored in the activity. No reference is
        // kept here, because unbind needs none to clear them.
        target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.code_tv, "field 'mCodeTv' and method 'onViewClicked'");
        target.mCodeTv = Utils.castView(view, R.id.code_tv, "field 'mCodeTv'", TextView.class);
        codeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mMsgCodeEdit = Utils.findRequiredViewAsType(source, R.id.msg_code_edit, "field 'mMsgCodeEdit'", EditText.class);
        target.mPwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'mPwdEdit'", EditText.class);
        target.mConfirmPwdEdit = Utils.findRequiredViewAsType(source, R.id.confirm_pwd_edit, "field 'mConfirmPwdEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
        target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPwdActivity target = this.target;
        // Nulling target before any other work makes a second unbind call fail here instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButtonLeft = null;
        target.mPhoneEdit = null;
        target.mCodeTv = null;
        target.mMsgCodeEdit = null;
        target.mPwdEdit = null;
        target.mConfirmPwdEdit = null;
        target.mConfirmBtn = null;

        // Each listener captured the activity, so removing them stops the views from keeping it
        // reachable or calling onViewClicked after unbind.
        buttonLeftView.setOnClickListener(null);
        buttonLeftView = null;
        codeView.setOnClickListener(null);
        codeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
