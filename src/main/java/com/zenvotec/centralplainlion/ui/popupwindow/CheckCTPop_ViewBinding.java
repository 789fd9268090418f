/*
 * Connects a CheckCTPop to its content view. The constructor looks up the phone input, the code
 * input and the code text view and stores them in the target's fields. It then attaches click
 * listeners to tv_code, btn_confirm, tv_close, layout_close and layout_close2, and each of these
 * calls target.onViewClicked, which tells the views apart by id. Each clickable view is also kept
 * in its own field so that unbind can detach its listener. unbind then nulls both the target's
 * view fields and these fields.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class CheckCTPop_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set to null by unbind. A null value marks the binding as
     * released, and the guard in unbind checks for it.
     */
    private CheckCTPop target;

    private View view2131297745;
    private View view2131296376;
    private View view2131297744;
    private View view2131296934;
    private View view2131296935;

    public CheckCTPop_ViewBinding(final CheckCTPop target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the layout lacks the id or the view has another type, so a
        // layout mismatch fails here at construction instead of later as a null field.
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        // tv_code is both stored in mTvCode and clickable, so it takes the lookup-then-cast path
        // instead of findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onViewClicked'");
        target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
        view2131297745 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btn_confirm and the close views have no field on the target; they are kept only here, so
        // their listeners can be removed.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        view2131296376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
        view2131297744 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_close, "method 'onViewClicked'");
        view2131296934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_close2, "method 'onViewClicked'");
        view2131296935 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CheckCTPop target = this.target;
        // A second unbind throws here instead of calling setOnClickListener on fields that were
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPhone = null;
        target.mEtCode = null;
        target.mTvCode = null;

        // Removing each listener drops the anonymous listener's reference to the target, so the
        // views stop keeping it reachable.
        view2131297745.setOnClickListener(null);
        view2131297745 = null;
        view2131296376.setOnClickListener(null);
        view2131296376 = null;
        view2131297744.setOnClickListener(null);
        view2131297744 = null;
        view2131296934.setOnClickListener(null);
        view2131296934 = null;
        view2131296935.setOnClickListener(null);
        view2131296935 = null;
    }
}
