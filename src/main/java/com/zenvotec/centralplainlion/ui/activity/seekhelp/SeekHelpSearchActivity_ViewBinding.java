/*
 * Looks up the search activity's input box, search button, result list and refresh layout by id
 * under a root view and stores them in the activity's fields. It routes search-button clicks to
 * the activity's onViewClicked. unbind reverses this: it clears the fields and detaches the
 * listener, and it may run only once per binding.
 */
package com.zenvotec.centralplainlion.ui.activity.seekhelp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class SeekHelpSearchActivity_ViewBinding implements Unbinder {
    private SeekHelpSearchActivity target;

    /**
     * Holds the search button only so unbind can remove its click listener after the target's
     * fields are cleared.
     */
    private View tvSearchView;

    public SeekHelpSearchActivity_ViewBinding(SeekHelpSearchActivity activity) {
        // Uses the window's decor view as the root, so the layout must already be set on the
        // activity or every required lookup below fails.
        this(activity, activity.getWindow().getDecorView());
    }

    public SeekHelpSearchActivity_ViewBinding(final SeekHelpSearchActivity target, View source) {
        this.target = target;

        View view;
        target.mEdtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'mEdtInput'", EditText.class);
        // findRequiredView throws when the id is absent; the description string names both the
        // field and the method so the error says what needed it.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        tvSearchView = view;
        // The debouncing listener lets one click through and ignores further clicks until the main
        // thread has moved on, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mRlvSeekHelpSearch = Utils.findRequiredViewAsType(source, R.id.rlv_seek_help_search, "field 'mRlvSeekHelpSearch'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SeekHelpSearchActivity target = this.target;
        // A second unbind throws instead of silently passing, because target is nulled on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtInput = null;
        target.mTvSearch = null;
        target.mRlvSeekHelpSearch = null;
        target.mRefreshLayout = null;

        // Detaching the listener drops the anonymous class's reference to the activity, which
        // would otherwise outlive the binding.
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
