/*
 * Connects MyRudderActivity's views to its fields and attaches click handlers to txt_choose,
 * txt_check_qualify and btn_apply. Each handler forwards to the activity's onViewClicked. The
 * constructor throws if a view is missing or has the wrong type. unbind clears the fields and
 * listeners, and it may run only once.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class MyRudderActivity_ViewBinding implements Unbinder {
    private MyRudderActivity target;

    private View txtChooseView;
    private View txtCheckQualifyView;
    private View btnApplyView;

    public MyRudderActivity_ViewBinding(MyRudderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Uses the activity as target; the one-argument constructor passes its decor view as source.
     */
    public MyRudderActivity_ViewBinding(final MyRudderActivity target, View source) {
        this.target = target;

        target.mTxtRudder = Utils.findRequiredViewAsType(source, R.id.txt_rudder, "field 'mTxtRudder'", TextView.class);
        // This view is both a field and a click target, so it is found once without a type and
        // then cast. castView throws if it is not a TextView.
        View view = Utils.findRequiredView(source, R.id.txt_choose, "field 'mTxtChoose' and method 'onViewClicked'");
        target.mTxtChoose = Utils.castView(view, R.id.txt_choose, "field 'mTxtChoose'", TextView.class);
        txtChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mLyChoose takes no clicks, so it needs only a typed lookup and no stored reference.
        target.mLyChoose = Utils.findRequiredViewAsType(source, R.id.ly_choose, "field 'mLyChoose'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_check_qualify, "field 'mTxtCheckQualify' and method 'onViewClicked'");
        target.mTxtCheckQualify = Utils.castView(view, R.id.txt_check_qualify, "field 'mTxtCheckQualify'", TextView.class);
        txtCheckQualifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // btn_apply has no field on the activity. The reference is kept only so unbind can detach
        // its listener.
        btnApplyView = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
        btnApplyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyRudderActivity target = this.target;
        // Nulling the target right after this check makes any second call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtRudder = null;
        target.mTxtChoose = null;
        target.mLyChoose = null;
        target.mTxtCheckQualify = null;

        // Detaches each listener before dropping the reference, so the views no longer reach the
        // activity through them.
        txtChooseView.setOnClickListener(null);
        txtChooseView = null;
        txtCheckQualifyView.setOnClickListener(null);
        txtCheckQualifyView = null;
        btnApplyView.setOnClickListener(null);
        btnApplyView = null;
    }
}
