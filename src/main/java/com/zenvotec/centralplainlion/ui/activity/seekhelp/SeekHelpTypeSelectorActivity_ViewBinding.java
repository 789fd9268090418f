/*
 * Looks up the first-level and second-level type lists by id under a root view and stores them in
 * the selector activity's fields, and nulls them again on unbind. No click listeners are attached
 * here; the activity sets its own listeners on the adapters.
 */
package com.zenvotec.centralplainlion.ui.activity.seekhelp;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class SeekHelpTypeSelectorActivity_ViewBinding implements Unbinder {
    private SeekHelpTypeSelectorActivity target;

    public SeekHelpTypeSelectorActivity_ViewBinding(SeekHelpTypeSelectorActivity activity) {
        // The decor view is the root, so the activity's layout must be set before this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    public SeekHelpTypeSelectorActivity_ViewBinding(SeekHelpTypeSelectorActivity target, View source) {
        this.target = target;

        // Throws when either id is absent or is not a RecyclerView.
        target.rlvSeekFirsttype = Utils.findRequiredViewAsType(source, R.id.rlv_seek_firsttype, "field 'rlvSeekFirsttype'", RecyclerView.class);
        target.rlvSeekSecondtype = Utils.findRequiredViewAsType(source, R.id.rlv_seek_secondtype, "field 'rlvSeekSecondtype'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SeekHelpTypeSelectorActivity target = this.target;
        // A repeated unbind throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvSeekFirsttype = null;
        target.rlvSeekSecondtype = null;
    }
}
