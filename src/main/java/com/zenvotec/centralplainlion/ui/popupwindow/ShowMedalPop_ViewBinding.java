/*
 * Wires ShowMedalPop to its layout by looking up three view fields by id and routing the confirm
 * button to onViewClicked. unbind undoes both, so the popup no longer holds the views.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class ShowMedalPop_ViewBinding implements Unbinder {
	private ShowMedalPop target;

	private View btnKnowView;

	public ShowMedalPop_ViewBinding(final ShowMedalPop target, View source) {
		this.target = target;

		// Each required lookup fails at once if the layout lacks the id or holds a view of another
		// type.
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		target.mIvMedal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'mIvMedal'", ImageView.class);
		target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.btn_know, "method 'onViewClicked'");
		btnKnowView = view;
		// The debouncing listener drops a repeat click that arrives before the previous one has
		// been handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ShowMedalPop target = this.target;
		// A second unbind throws, since target is cleared on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvTitle = null;
		target.mIvMedal = null;
		target.mTvRule = null;

		btnKnowView.setOnClickListener(null);
		btnKnowView = null;
	}
}
