/*
 * Connects a CompanyAuthenticationActivity to its layout. Six required views are looked up by id
 * and stored in the activity's fields. Clicks on the upload prompt and the confirm button go to
 * the activity's onViewClicked, which switches on the view id. unbind clears those fields and both
 * listeners, and may be called only once.
 */
package com.zenvotec.centralplainlion.ui.activity.identity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class CompanyAuthenticationActivity_ViewBinding implements Unbinder {
    private CompanyAuthenticationActivity target;

    private View view2131298201;

    private View view2131296532;

    public CompanyAuthenticationActivity_ViewBinding(CompanyAuthenticationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CompanyAuthenticationActivity_ViewBinding(final CompanyAuthenticationActivity target, View source) {
        this.target = target;

        View view;
        target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mNameEdit'", EditText.class);
        target.mCardNoEdit = Utils.findRequiredViewAsType(source, R.id.card_no_edit, "field 'mCardNoEdit'", EditText.class);
        target.mCardFrontIv = Utils.findRequiredViewAsType(source, R.id.card_front_iv, "field 'mCardFrontIv'", ImageView.class);
        target.mArrowLayout = Utils.findRequiredViewAsType(source, R.id.arrow_layout, "field 'mArrowLayout'", LinearLayout.class);
        target.mIvHandCard = Utils.findRequiredViewAsType(source, R.id.iv_hand_card, "field 'mIvHandCard'", ImageView.class);
        // zm_tv is both the prompt TextView field and a click target, so one lookup feeds both,
        // and castView checks its type.
        view = Utils.findRequiredView(source, R.id.zm_tv, "field 'mTvZm' and method 'onViewClicked'");
        target.mTvZm = Utils.castView(view, R.id.zm_tv, "field 'mTvZm'", TextView.class);
        view2131298201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // confirm_btn has no field in the activity; the view is kept only so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onViewClicked'");
        view2131296532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CompanyAuthenticationActivity target = this.target;
        // A second unbind finds target already null and throws before touching anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameEdit = null;
        target.mCardNoEdit = null;
        target.mCardFrontIv = null;
        target.mArrowLayout = null;
        target.mIvHandCard = null;
        target.mTvZm = null;

        // Detaching the listeners stops the views from keeping the activity reachable.
        view2131298201.setOnClickListener(null);
        view2131298201 = null;
        view2131296532.setOnClickListener(null);
        view2131296532 = null;
    }
}
