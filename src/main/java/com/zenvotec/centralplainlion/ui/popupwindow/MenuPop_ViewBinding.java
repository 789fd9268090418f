/*
 * Fills MenuPop's mRlvMenu with the RecyclerView found in the given view, and clears it again on
 * unbind.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class MenuPop_ViewBinding implements Unbinder {
  private MenuPop target;

  public MenuPop_ViewBinding(MenuPop target, View source) {
    this.target = target;

    // Throws if rlv_menu is missing or is not a RecyclerView; the quoted text names the field in
    // that error.
    target.mRlvMenu = Utils.findRequiredViewAsType(source, R.id.rlv_menu, "field 'mRlvMenu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MenuPop target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvMenu = null;
  }
}
