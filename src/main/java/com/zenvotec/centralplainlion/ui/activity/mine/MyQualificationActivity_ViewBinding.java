/*
 * Connects the qualification screen's views to fields of MyQualificationActivity and sends taps on
 * three check labels to its onViewClicked method. The constructor looks up every view by id under
 * the given root, which defaults to the window's decor view, and fails at once if any view is
 * absent or has the wrong type. unbind undoes this by clearing the fields and detaching the
 * listeners, and it may run only once. A second call throws.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class MyQualificationActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields get filled. unbind sets it to null, and that null also marks
     * the binding as already cleared.
     */
    private MyQualificationActivity target;

    /**
     * These three views have no field on the activity, so their references are kept here only so
     * unbind can remove the click listeners set on them.
     */
    private View txtCheckPointView;
    private View txtCheckNldView;
    private View txtCheckSignView;

    /**
     * Searches from the window's decor view, so the activity's layout must already be set when
     * this runs, or the required lookups fail.
     */
    public MyQualificationActivity_ViewBinding(MyQualificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyQualificationActivity_ViewBinding(final MyQualificationActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class. The
        // quoted text names the field in that error message.
        target.mIvSmrz = Utils.findRequiredViewAsType(source, R.id.iv_smrz, "field 'mIvSmrz'", ImageView.class);
        target.mTxtSmrz = Utils.findRequiredViewAsType(source, R.id.txt_smrz, "field 'mTxtSmrz'", TextView.class);
        target.mProbPoint = Utils.findRequiredViewAsType(source, R.id.prob_point, "field 'mProbPoint'", ProgressBar.class);
        target.mTxtPoint = Utils.findRequiredViewAsType(source, R.id.txt_point, "field 'mTxtPoint'", TextView.class);
        target.mProbNld = Utils.findRequiredViewAsType(source, R.id.prob_nld, "field 'mProbNld'", ProgressBar.class);
        target.mTxtNld = Utils.findRequiredViewAsType(source, R.id.txt_nld, "field 'mTxtNld'", TextView.class);
        target.mProbSign = Utils.findRequiredViewAsType(source, R.id.prob_sign, "field 'mProbSign'", ProgressBar.class);
        target.mTxtSign = Utils.findRequiredViewAsType(source, R.id.txt_sign, "field 'mTxtSign'", TextView.class);

        // The debouncing listener is meant to drop a tap that follows right after another, so a
        // quick double tap calls onViewClicked once.
        txtCheckPointView = Utils.findRequiredView(source, R.id.txt_check_point, "method 'onViewClicked'");
        txtCheckPointView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three labels call the same method, so onViewClicked has to tell them apart
                // by v.getId().
                target.onViewClicked(v);
            }
        });
        txtCheckNldView = Utils.findRequiredView(source, R.id.txt_check_nld, "method 'onViewClicked'");
        txtCheckNldView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        txtCheckSignView = Utils.findRequiredView(source, R.id.txt_check_sign, "method 'onViewClicked'");
        txtCheckSignView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The reference is copied and the field is nulled before any work, so a repeated call
        // reaches the exception instead of clearing twice.
        MyQualificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvSmrz = null;
        target.mTxtSmrz = null;
        target.mProbPoint = null;
        target.mTxtPoint = null;
        target.mProbNld = null;
        target.mTxtNld = null;
        target.mProbSign = null;
        target.mTxtSign = null;

        // Removing the listeners stops the views from keeping the anonymous listeners alive,
        // because those listeners reference the activity.
        txtCheckPointView.setOnClickListener(null);
        txtCheckPointView = null;
        txtCheckNldView.setOnClickListener(null);
        txtCheckNldView = null;
        txtCheckSignView.setOnClickListener(null);
        txtCheckSignView = null;
    }
}
