/*
 * Assigns SeekHelpOnsitePop's grid, title, divider and two button views from its content view, and
 * sends both buttons' clicks to onViewClicked. The buttons are stored on the popup, whose setters
 * change their text, and are also kept here for unbind. unbind clears the popup's fields and the
 * two listeners, and it can run only once.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class SeekHelpOnsitePop_ViewBinding implements Unbinder {
    private SeekHelpOnsitePop target;

    private View tvCancelView;
    private View tvConfirmView;

    public SeekHelpOnsitePop_ViewBinding(final SeekHelpOnsitePop target, View source) {
        this.target = target;
        View view;
        target.rlvMenu = Utils.findRequiredViewAsType(source, R.id.rlv_menu, "field 'rlvMenu'", RecyclerView.class);
        // One lookup serves both the field and the listener. castView throws if the view is not a
        // TextView.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // vLine stays a plain View, since the popup only changes its visibility.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    }

    @Override
    public void unbind() {
        SeekHelpOnsitePop target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvMenu = null;
        target.tvCancel = null;
        target.tvConfirm = null;
        target.tvTitle = null;
        target.vLine = null;

        // Clearing the listeners stops the buttons from calling into a released popup.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
