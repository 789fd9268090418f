/*
 * Butterknife binding for DnoHandWritingActivity that fills the EditDno field and routes clicks on
 * the submit view to onViewClicked. It keeps that view in a field so unbind can detach the
 * listener.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class DnoHandWritingActivity_ViewBinding implements Unbinder {
    private DnoHandWritingActivity target;

    private View view2131296536;

    @UiThread
    public DnoHandWritingActivity_ViewBinding(DnoHandWritingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DnoHandWritingActivity_ViewBinding(final DnoHandWritingActivity target, View source) {
        this.target = target;

        View view;
        target.EditDno = Utils.findRequiredViewAsType(source, R.id.Edit_dno, "field 'EditDno'", EditText.class);
        view = Utils.findRequiredView(source, R.id.conmit, "method 'onViewClicked'");
        view2131296536 = view;
        // Butterknife's debouncing listener ignores further clicks until a re-enable posted to the
        // main thread has run, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DnoHandWritingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.EditDno = null;

        // The listener is removed before the reference is dropped, so the view no longer holds the
        // anonymous listener, which refers back to the activity.
        view2131296536.setOnClickListener(null);
        view2131296536 = null;
    }
}
