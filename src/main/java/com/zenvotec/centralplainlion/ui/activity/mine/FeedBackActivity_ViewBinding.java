/*
 * Links FeedBackActivity to its layout by finding the photo grid and the two text fields by id and
 * assigning them to the activity's fields. It also sends clicks on the header's right button to
 * onViewClicked through a debouncing listener. unbind clears every link it made and may run only
 * once.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zenvotec.centralplainlion.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    /**
     * Kept so that unbind can remove the click listener from the same view later.
     */
    private View view2131296459;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // With no source view given, the lookups run against the window's decor view, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at once if an id is missing or the view has the wrong type,
        // rather than leaving a field null.
        target.mPhotoLayout = Utils.findRequiredViewAsType(source, R.id.photoLayout, "field 'mPhotoLayout'", BGASortableNinePhotoLayout.class);
        target.mEdContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'mEdContent'", EditText.class);
        target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mEdPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.button_right, "method 'onViewClicked'");
        view2131296459 = view;
        // The debouncing listener ignores rapid repeated taps, so a double tap does not start two
        // submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        // A second call throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhotoLayout = null;
        target.mEdContent = null;
        target.mEdPhone = null;

        // The listener is removed so that the button no longer points to the activity after
        // unbinding.
        view2131296459.setOnClickListener(null);
        view2131296459 = null;
    }
}
