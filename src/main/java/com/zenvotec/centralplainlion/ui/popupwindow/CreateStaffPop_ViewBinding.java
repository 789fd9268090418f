/*
 * Connects a CreateStaffPop to its content view. The constructor fills the target's name input,
 * phone input and sex RadioGroup, then attaches click listeners to btn_submit, tv_close and
 * layout_close. Each listener forwards to target.onViewClicked, which switches on the view id. The
 * three clickable views are kept in fields so that unbind can detach their listeners. unbind also
 * nulls the target's view fields and may run only once.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class CreateStaffPop_ViewBinding implements Unbinder {
    /**
     * Holds the target from construction until unbind; a null value means the bindings are
     * released.
     */
    private CreateStaffPop target;

    private View view2131296441;
    private View view2131297744;
    private View view2131296934;

    public CreateStaffPop_ViewBinding(final CreateStaffPop target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view is not of the given class,
        // so a layout mismatch fails here at construction.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mRgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'mRgSex'", RadioGroup.class);
        // The submit and close views have no field on the target; only this class holds them, so
        // their listeners can be removed.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        view2131296441 = view;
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
    }

    @Override
    public void unbind() {
        CreateStaffPop target = this.target;
        // A repeated unbind throws here instead of dereferencing view fields that were already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtName = null;
        target.mEtPhone = null;
        target.mRgSex = null;

        // Clearing each listener drops that listener's reference to the target.
        view2131296441.setOnClickListener(null);
        view2131296441 = null;
        view2131297744.setOnClickListener(null);
        view2131297744 = null;
        view2131296934.setOnClickListener(null);
        view2131296934 = null;
    }
}
