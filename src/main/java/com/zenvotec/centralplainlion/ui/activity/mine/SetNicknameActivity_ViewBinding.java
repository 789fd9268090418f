/*
 * Binds the nickname screen's button and name field to the activity's fields and sends button taps
 * to onViewClicked; unbind reverses this. The one-argument constructor searches the activity
 * window's decor view, while the two-argument one searches any root view passed in. Both views are
 * required, so a layout missing either id fails when binding. unbind works only once: a second
 * call throws IllegalStateException because target has already been cleared.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class SetNicknameActivity_ViewBinding implements Unbinder {
    private SetNicknameActivity target;

    /**
     * Holds the button so that unbind can remove its click listener after the activity's field has
     * been set to null.
     */
    private View buttonRightView;

    @UiThread
    public SetNicknameActivity_ViewBinding(SetNicknameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetNicknameActivity_ViewBinding(final SetNicknameActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.button_right, "field 'mButtonRight' and method 'onViewClicked'");
        target.mButtonRight = Utils.castView(view, R.id.button_right, "field 'mButtonRight'", Button.class);
        buttonRightView = view;
        // The debouncing listener filters rapid repeated taps, so a quick double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mNameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'mNameEdt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetNicknameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButtonRight = null;
        target.mNameEdt = null;

        buttonRightView.setOnClickListener(null);
        buttonRightView = null;
    }
}
