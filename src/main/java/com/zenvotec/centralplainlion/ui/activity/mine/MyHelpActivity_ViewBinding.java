/*
 * Binds the left button, the title radio group and the pager in an activity's view tree to its
 * fields, and forwards debounced left-button clicks to onViewClicked along with the clicked view.
 * The decor view is the search root when only the activity is given. unbind clears the fields and
 * the listener, and it throws if repeated.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.widget.NoSwiperViewPager;

public class MyHelpActivity_ViewBinding implements Unbinder {
    private MyHelpActivity target;

    /**
     * Held so that unbind can detach the click listener.
     */
    private View buttonLeftView;

    public MyHelpActivity_ViewBinding(MyHelpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyHelpActivity_ViewBinding(final MyHelpActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, and castView then checks that
        // the found view is a Button.
        view = Utils.findRequiredView(source, R.id.button_left, "field 'mButtonLeft' and method 'onViewClicked'");
        target.mButtonLeft = Utils.castView(view, R.id.button_left, "field 'mButtonLeft'", Button.class);
        buttonLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so the handler can branch on its id.
                target.onViewClicked(v);
            }
        });
        target.mTitleRadiogroup = Utils.findRequiredViewAsType(source, R.id.title_radiogroup, "field 'mTitleRadiogroup'", RadioGroup.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", NoSwiperViewPager.class);
    }

    @Override
    public void unbind() {
        MyHelpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButtonLeft = null;
        target.mTitleRadiogroup = null;
        target.mVp = null;

        buttonLeftView.setOnClickListener(null);
        buttonLeftView = null;
    }
}
