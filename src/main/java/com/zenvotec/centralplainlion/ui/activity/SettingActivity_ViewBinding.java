/*
 * Binds the seven Switch fields of SettingActivity to their layout views by id; on unbind, it sets
 * those fields to null and drops the activity reference.
 */
package com.zenvotec.centralplainlion.ui.activity;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // This constructor searches from the window's decor view, so the activity's content view
        // must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view that is not a Switch, throws at bind
        // time with the field named in the message.
        target.mSwitchNoDisturb = Utils.findRequiredViewAsType(source, R.id.switch_no_disturb, "field 'mSwitchNoDisturb'", Switch.class);
        target.mSwitchHelp = Utils.findRequiredViewAsType(source, R.id.switch_help, "field 'mSwitchHelp'", Switch.class);
        target.mSwitchNewComment = Utils.findRequiredViewAsType(source, R.id.switch_new_comment, "field 'mSwitchNewComment'", Switch.class);
        target.mSwitchNewFans = Utils.findRequiredViewAsType(source, R.id.switch_new_fans, "field 'mSwitchNewFans'", Switch.class);
        target.mSwitchNewHelp = Utils.findRequiredViewAsType(source, R.id.switch_new_help, "field 'mSwitchNewHelp'", Switch.class);
        target.mSwitchAt = Utils.findRequiredViewAsType(source, R.id.switch_at, "field 'mSwitchAt'", Switch.class);
        target.mSwitchSign = Utils.findRequiredViewAsType(source, R.id.switch_sign, "field 'mSwitchSign'", Switch.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Calling unbind twice throws, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwitchNoDisturb = null;
        target.mSwitchHelp = null;
        target.mSwitchNewComment = null;
        target.mSwitchNewFans = null;
        target.mSwitchNewHelp = null;
        target.mSwitchAt = null;
        target.mSwitchSign = null;
    }
}
