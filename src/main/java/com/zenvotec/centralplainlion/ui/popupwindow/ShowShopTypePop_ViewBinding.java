/*
 * Binds ShowShopTypePop's two RecyclerViews by id and fails at once if either is missing or of
 * another type. unbind clears both fields and throws if called a second time.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class ShowShopTypePop_ViewBinding implements Unbinder {
	private ShowShopTypePop target;

	public ShowShopTypePop_ViewBinding(ShowShopTypePop target, View source) {
		this.target = target;

		// These lookups run before the popup's constructor goes on to set adapters on the same
		// fields.
		target.mRlvType = Utils.findRequiredViewAsType(source, R.id.rlv_type, "field 'mRlvType'", RecyclerView.class);
		target.mRlvChild = Utils.findRequiredViewAsType(source, R.id.rlv_child, "field 'mRlvChild'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ShowShopTypePop target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRlvType = null;
		target.mRlvChild = null;
	}
}
