/*
 * Binds ShowPlaybillPop's image view by id and routes four views, one save button and three close
 * targets, to the single onViewClicked, which tells them apart by the clicked view's id. unbind
 * clears the image field and every stored listener and view reference.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class ShowPlaybillPop_ViewBinding implements Unbinder {
	private ShowPlaybillPop target;

	private View btnSaveView;
	private View tvCloseView;
	private View layoutCloseView;
	private View layoutClose2View;

	public ShowPlaybillPop_ViewBinding(final ShowPlaybillPop target, View source) {
		this.target = target;

		// Fails at once if the layout has no such id or the view found is not an ImageView.
		target.mIvPlaybill = Utils.findRequiredViewAsType(source, R.id.iv_playbill, "field 'mIvPlaybill'", ImageView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
		btnSaveView = view;
		// Each listener passes the clicked view itself, so the switch in onViewClicked can choose
		// between save and close. A repeat click that arrives before the previous one is handled
		// is dropped.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
		tvCloseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.layout_close, "method 'onViewClicked'");
		layoutCloseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.layout_close2, "method 'onViewClicked'");
		layoutClose2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ShowPlaybillPop target = this.target;
		// Calling unbind twice throws, because target is nulled on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mIvPlaybill = null;

		btnSaveView.setOnClickListener(null);
		btnSaveView = null;
		tvCloseView.setOnClickListener(null);
		tvCloseView = null;
		layoutCloseView.setOnClickListener(null);
		layoutCloseView = null;
		layoutClose2View.setOnClickListener(null);
		layoutClose2View = null;
	}
}
