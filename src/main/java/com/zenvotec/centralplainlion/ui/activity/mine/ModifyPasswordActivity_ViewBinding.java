/*
 * Links ModifyPasswordActivity's three text fields and confirm button to views found by id in the
 * given source view, failing at once if any of them is missing. unbind nulls those fields and may
 * run only once. The activity's click handling is attached in the activity itself, not here.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ModifyPasswordActivity target;

    @UiThread
    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
        this.target = target;

        target.oldPwdEdt = Utils.findRequiredViewAsType(source, R.id.old_pwd_edt, "field 'oldPwdEdt'", EditText.class);
        target.newPwdEdt = Utils.findRequiredViewAsType(source, R.id.new_pwd_edt, "field 'newPwdEdt'", EditText.class);
        target.confirmEdt = Utils.findRequiredViewAsType(source, R.id.confirm_edt, "field 'confirmEdt'", EditText.class);
        // The button is bound only here; its listener is set later in the activity's initUI.
        target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        // Throws on a second call instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oldPwdEdt = null;
        target.newPwdEdt = null;
        target.confirmEdt = null;
        target.confirmBtn = null;
    }
}
