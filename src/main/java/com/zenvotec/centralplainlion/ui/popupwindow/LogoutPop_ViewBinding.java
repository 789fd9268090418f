/*
 * Routes clicks on the confirm and cancel areas of a LogoutPop's layout to onViewClicked, passing
 * the view so the popup can branch on its id. No LogoutPop fields are set. The two stored views
 * exist only so unbind can remove their listeners, and unbind throws if the binding was already
 * cleared.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class LogoutPop_ViewBinding implements Unbinder {
  private LogoutPop target;

  private View view2131558640;

  private View view2131558639;

  public LogoutPop_ViewBinding(final LogoutPop target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_confirm, "method 'onViewClicked'");
    view2131558640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cancel, "method 'onViewClicked'");
    view2131558639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the binding's own reference is cleared, as there are no target fields to null.
    target = null;

    view2131558640.setOnClickListener(null);
    view2131558640 = null;
    view2131558639.setOnClickListener(null);
    view2131558639 = null;
  }
}
