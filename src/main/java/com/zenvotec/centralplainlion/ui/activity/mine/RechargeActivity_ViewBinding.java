/*
 * Binds the amount field and the amount grid of RechargeActivity, and sends clicks on the delete
 * and next views to its onViewClicked. The fields view2131296786 and view2131296415 keep those two
 * views so that unbind can remove their listeners. Clicks pass through ButterKnife's
 * DebouncingOnClickListener, which ignores rapid repeat clicks, so one tap on next triggers a
 * single order flow.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    private View view2131296786;
    private View view2131296415;

    public RechargeActivity_ViewBinding(RechargeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
        target.mRlvMoney = Utils.findRequiredViewAsType(source, R.id.rlv_money, "field 'mRlvMoney'", RecyclerView.class);
        // One local is reused for both lookups; each view is stored in its own field before the
        // local is reassigned.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
        view2131296786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        view2131296415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        // The target is cleared first, so calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtMoney = null;
        target.mRlvMoney = null;

        // Removing the listeners means the views no longer refer back to the activity through the
        // anonymous click handlers.
        view2131296786.setOnClickListener(null);
        view2131296786 = null;
        view2131296415.setOnClickListener(null);
        view2131296415 = null;
    }
}
