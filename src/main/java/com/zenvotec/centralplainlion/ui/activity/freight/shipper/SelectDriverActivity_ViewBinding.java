/*
 * Connects SelectDriverActivity's refresh layout, input field and driver list fields to the views
 * with matching ids, and routes taps on the search button to onViewClicked. The one-argument
 * constructor uses the window's decor view as the root to search. Each lookup throws if its id is
 * missing or has another type. unbind clears the fields and the listener and may run only once.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class SelectDriverActivity_ViewBinding implements Unbinder {
  private SelectDriverActivity target;

  /**
   * Held so unbind can remove the click listener it set.
   */
  private View view2131296428;

  @UiThread
  public SelectDriverActivity_ViewBinding(SelectDriverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDriverActivity_ViewBinding(final SelectDriverActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mEdtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'mEdtInput'", EditText.class);
    target.mRlvDriverList = Utils.findRequiredViewAsType(source, R.id.rlv_driver_list, "field 'mRlvDriverList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    view2131296428 = view;
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled, so one press starts one search.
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
    SelectDriverActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mEdtInput = null;
    target.mRlvDriverList = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
  }
}
