/*
 * Connects PhotoSelectPop's three option views to its onViewClicked and can undo that link. The
 * constructor looks up each view by id in the popup's content view and gives it a debouncing click
 * listener. unbind later detaches those listeners and drops the references, and it may run only
 * once.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class PhotoSelectPop_ViewBinding implements Unbinder {
    /**
     * Lets unbind detect a second call, since it is null after the first.
     */
    private PhotoSelectPop target;

    private View tvAllView;
    private View tvPhotoView;
    private View tvVideoView;

    public PhotoSelectPop_ViewBinding(final PhotoSelectPop target, View source) {
        this.target = target;
        View view;
        // Throws if tv_all is absent from the layout; the text names the member in that error.
        view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
        tvAllView = view;
        // The debouncing listener drops a repeat click that arrives before the first has been
        // handled, so one quick double tap yields one callback.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_photo, "method 'onViewClicked'");
        tvPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_video, "method 'onViewClicked'");
        tvVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails here instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener stops the view from holding a reference back to the popup.
        tvAllView.setOnClickListener(null);
        tvAllView = null;
        tvPhotoView.setOnClickListener(null);
        tvPhotoView = null;
        tvVideoView.setOnClickListener(null);
        tvVideoView = null;
    }
}
