/*
 * Wires CreateServiceShopOrderActivity's layout views into the activity's fields and sends clicks
 * on the add row and the submit button to the activity's onClick. unbind undoes this wiring. The
 * one-argument constructor searches under the window's decor view, so it must run after the
 * activity's content view is set. unbind works only once: it nulls target first, so a second call
 * throws IllegalStateException.
 */
package com.zenvotec.centralplainlion.ui.activity.carRepairUnion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class CreateServiceShopOrderActivity_ViewBinding implements Unbinder {
  private CreateServiceShopOrderActivity target;

  /**
   * Keeps the ll_add view so that unbind can detach its listener after the activity fields are
   * cleared.
   */
  private View view2131297034;

  private View view2131296441;

  public CreateServiceShopOrderActivity_ViewBinding(CreateServiceShopOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateServiceShopOrderActivity_ViewBinding(final CreateServiceShopOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView, and the quoted text names the field in that error.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mRlvService = Utils.findRequiredViewAsType(source, R.id.rlv_service, "field 'mRlvService'", RecyclerView.class);
    target.mTvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'mTvTotalFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onClick'");
    view2131297034 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its reset is posted to the main
    // thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateServiceShopOrderActivity target = this.target;
    // target is copied and then nulled before anything else is cleared, so a repeated unbind fails
    // at this check instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvAddress = null;
    target.mRlvService = null;
    target.mTvTotalFee = null;

    // The anonymous listener captures target, so clearing it here stops the view from keeping the
    // activity reachable.
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
  }
}
