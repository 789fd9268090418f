/*
 * Binds the photo-list activity's RecyclerView, refresh layout and add-photo text from a root view
 * into its package-private fields. It sends debounced clicks on the add-photo text to
 * onViewClicked. unbind clears those fields and the listener, and can run only once per binding.
 */
package com.zenvotec.centralplainlion.ui.activity.seekhelp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class SeekHelpOnsitePhotoListActivity_ViewBinding implements Unbinder {
    private SeekHelpOnsitePhotoListActivity target;

    private View tvAddPhotoView;

    public SeekHelpOnsitePhotoListActivity_ViewBinding(SeekHelpOnsitePhotoListActivity target) {
        // The decor view serves as the lookup root, so the activity's layout must already be
        // inflated; a missing id or wrong type makes the required lookups fail at this point.
        this(target, target.getWindow().getDecorView());
    }

    public SeekHelpOnsitePhotoListActivity_ViewBinding(final SeekHelpOnsitePhotoListActivity target, View source) {
        this.target = target;

        target.rlvSeekHelpOnsitephoto = Utils.findRequiredViewAsType(source, R.id.rlv_seek_help_onsitephoto, "field 'rlvSeekHelpOnsitephoto'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_add_photo, "field 'tvAddPhoto' and method 'onViewClicked'");
        target.tvAddPhoto = Utils.castView(view, R.id.tv_add_photo, "field 'tvAddPhoto'", TextView.class);
        // The view is kept separately because unbind nulls target.tvAddPhoto before it removes the
        // click listener.
        tvAddPhotoView = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap does not open the
        // add-photo screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SeekHelpOnsitePhotoListActivity target = this.target;
        // target is nulled right after this check, so calling unbind twice throws instead of
        // clearing views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvSeekHelpOnsitephoto = null;
        target.refreshLayout = null;
        target.tvAddPhoto = null;

        tvAddPhotoView.setOnClickListener(null);
        tvAddPhotoView = null;
    }
}
