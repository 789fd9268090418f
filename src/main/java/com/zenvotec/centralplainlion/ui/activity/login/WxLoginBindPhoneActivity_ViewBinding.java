/*
 * Binds three fields of WxLoginBindPhoneActivity and four click sources in the constructor.
 * code_tv is the only view used for both: it is found once with findRequiredView and then cast
 * with castView, so a single lookup feeds both the field and the listener. The other three
 * clickable views are held only in private fields so unbind() can remove their listeners. None of
 * these methods carries a @UiThread or @CallSuper annotation.
 */
package com.zenvotec.centralplainlion.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

/**
 * Looks up the activity's views and routes the four clicks to onViewClicked; unbind undoes this,
 * and only once.
 */
public class WxLoginBindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind(); a null here makes a second unbind() throw.
     */
    private WxLoginBindPhoneActivity target;

    /**
     * Of these four, only codeView has an activity field, mCodeTv, which is the same view.
     */
    private View buttonLeftView;
    private View phoneClearView;
    private View codeView;
    private View confirmView;

    /**
     * Searches the window's decor view, so the content view must already be set, or the first
     * required lookup throws.
     */
    public WxLoginBindPhoneActivity_ViewBinding(WxLoginBindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WxLoginBindPhoneActivity_ViewBinding(final WxLoginBindPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
        target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'mCodeEdit'", EditText.class);
        // One lookup for both uses: castView throws if code_tv is not a TextView, before any
        // listener is set on it.
        view = Utils.findRequiredView(source, R.id.code_tv, "field 'mCodeTv' and method 'onViewClicked'");
        target.mCodeTv = Utils.castView(view, R.id.code_tv, "field 'mCodeTv'", TextView.class);
        codeView = view;
        // DebouncingOnClickListener shares one enabled flag across all instances, so after any of
        // these four clicks the others are ignored until the main thread runs the re-enable it
        // posts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // button_left and phone_clear_iv get listeners but no fields; the activity can reach them
        // only through the view passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.button_left, "method 'onViewClicked'");
        buttonLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_clear_iv, "method 'onViewClicked'");
        phoneClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        WxLoginBindPhoneActivity target = this.target;
        // Throws on a second call, because the next line nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoneEdit = null;
        target.mCodeEdit = null;
        target.mCodeTv = null;

        // Listeners are removed after the fields are nulled; each anonymous listener captured the
        // activity, so this drops the views' references to it.
        codeView.setOnClickListener(null);
        codeView = null;
        buttonLeftView.setOnClickListener(null);
        buttonLeftView = null;
        phoneClearView.setOnClickListener(null);
        phoneClearView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
