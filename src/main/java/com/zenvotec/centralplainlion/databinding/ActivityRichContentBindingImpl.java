/*
 * Links the rich-content layout's views to typed fields and wires their clicks to the presenter.
 * The static table gives each view id a slot; the constructor collects the views into those slots
 * through mapBindings and passes them to the base class in that order. setPresenter and
 * invalidateAll only mark the binding dirty and request a rebind. executeBindings later clears the
 * flag and attaches a listener to each of nine views, or removes them all when the presenter is
 * null.
 */
package com.zenvotec.centralplainlion.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.ui.activity.safeguardrights.ApplyGuardRightsActivity;
import com.zenvotec.centralplainlion.widget.YHRichEditor;

/**
 * Written by hand in place of generated code: the binding of R.layout.activity_rich_content. Views
 * are found by id (slot 0 is the root, tagged "layout/activity_rich_content_0"); the layout's one
 * variable, the presenter, handles the clicks of the edit bar and the toolbar buttons.
 */
public class ActivityRichContentBindingImpl extends ActivityRichContentBinding {
    /**
     * Maps a view id to its slot in the array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        int[] ids = {R.id.action_add, R.id.action_close_button, R.id.action_redo, R.id.action_text_size,
                R.id.action_txt_color, R.id.action_undo, R.id.actionbar_action_container, R.id.actionbar_back,
                R.id.actionbar_title, R.id.btn_delete, R.id.btn_edit, R.id.editor, R.id.llyt_editor, R.id.menu,
                R.id.message_red, R.id.rlyt_edit, R.id.topPanel, R.id.tv_current_address};
        // ids[i] gets slot i + 1 because slot 0 holds the root, so R.id.action_add is slot 1 and
        // R.id.tv_current_address is slot 18.
        for (int i = 0; i < ids.length; i++) {
            sViewsWithIds.put(ids[i], i + 1);
        }
    }

    /**
     * Starts dirty so the first binding pass runs even before anything is set.
     */
    private long mDirtyFlags = 1;

    public ActivityRichContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root plus the 18 ids in the table; a change to the id list must change this
        // count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private ActivityRichContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        // The casts follow the slot order of the static table, so moving an id there shifts every
        // later view into the wrong parameter or causes a ClassCastException.
        super(bindingComponent, root, 0, (ImageButton) b[1], (ImageButton) b[2], (ImageButton) b[3],
                (ImageButton) b[4], (ImageButton) b[5], (ImageButton) b[6], (LinearLayout) b[7], (ImageView) b[8],
                (TextView) b[9], (Button) b[10], (Button) b[11], (YHRichEditor) b[12], (LinearLayout) b[13],
                (LinearLayout) b[14], (TextView) b[15], (RelativeLayout) b[16], (RelativeLayout) b[17],
                (TextView) b[18]);
        ((View) b[0]).setTag(null);
        setRootTag(root);
        // Schedules the first pass that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void setPresenter(@Nullable ApplyGuardRightsActivity.Presenter presenter) {
        mPresenter = presenter;
        // Listeners are not changed here. The new presenter takes effect only when the requested
        // rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the presenter can be set only through setPresenter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under this lock in invalidateAll, hasPendingBindings and
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the presenter is read, so a setPresenter during the pass
            // sets it again and causes another pass.
            mDirtyFlags = 0;
        }
        // One local copy is used for all nine views, so they never mix two presenters within a
        // pass.
        ApplyGuardRightsActivity.Presenter p = mPresenter;
        // A null presenter clears each listener. Otherwise each pass attaches fresh
        // method-reference listeners that replace the old ones.
        actionAdd.setOnClickListener(p == null ? null : p::add);
        actionTextSize.setOnClickListener(p == null ? null : p::textsize);
        actionTxtColor.setOnClickListener(p == null ? null : p::setTextColor);
        actionUndo.setOnClickListener(p == null ? null : p::undo);
        actionRedo.setOnClickListener(p == null ? null : p::redo);
        actionCloseButton.setOnClickListener(p == null ? null : p::hideSoftInput);
        btnEdit.setOnClickListener(p == null ? null : p::edit);
        btnDelete.setOnClickListener(p == null ? null : p::delete);
        tvCurrentAddress.setOnClickListener(p == null ? null : p::refreshAddress);
    }
}
