/*
 * Hooks SelectDriverPop to its layout by assigning the amount input and the agreement icon to the
 * popup's fields. It routes taps on the icon, cancel, commit and rules views to onViewClicked. The
 * four clickable views are kept here so that unbind can detach their listeners after nulling the
 * popup's two fields. unbind may run only once.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class SelectDriverPop_ViewBinding implements Unbinder {
    private SelectDriverPop target;

    private View ivCheckView;
    private View tvCancelView;
    private View tvCommitView;
    private View tvTransRuleView;

    public SelectDriverPop_ViewBinding(final SelectDriverPop target, View source) {
        this.target = target;
        View view;
        // The input is stored as a field but gets no click listener.
        target.mEdtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'mEdtInput'", EditText.class);
        // iv_check is both a field, whose image the popup swaps, and a click source.
        view = Utils.findRequiredView(source, R.id.iv_check, "field 'mIvCheck' and method 'onViewClicked'");
        target.mIvCheck = Utils.castView(view, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
        ivCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Debouncing drops a repeat tap that arrives before the first has been handled, so a quick
        // double tap on commit yields one onViewClicked call.
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
        tvCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_trans_rule, "method 'onViewClicked'");
        tvTransRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy allows clearing the field before nulling the old target's views.
        SelectDriverPop target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtInput = null;
        target.mIvCheck = null;

        // Each listener is removed before its view reference is dropped.
        ivCheckView.setOnClickListener(null);
        ivCheckView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
        tvTransRuleView.setOnClickListener(null);
        tvTransRuleView = null;
    }
}
