/*
 * Finds the list, title text and refresh layout of a MyExchangeInfoActivity under a root view and
 * stores them in the activity's fields. It also routes clicks on the left button to onViewClicked
 * through a debouncing listener. The one-argument constructor uses the window's decor view as that
 * root. unbind clears the fields and detaches the listener, and it may run once per binding.
 */
package com.zenvotec.centralplainlion.ui.activity.energybeanmall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class MyExchangeInfoActivity_ViewBinding implements Unbinder {
  private MyExchangeInfoActivity target;

  private View view2131296456;

  public MyExchangeInfoActivity_ViewBinding(MyExchangeInfoActivity target) {
    // The decor view is searched, so the activity's content must already be set or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public MyExchangeInfoActivity_ViewBinding(final MyExchangeInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws, and the quoted field name appears in that
    // error.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_content_text, "field 'mTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.button_left, "method 'onViewClicked'");
    // The button is kept so unbind can remove its listener.
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyExchangeInfoActivity target = this.target;
    // Calling unbind a second time throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.mTitle = null;
    target.refreshLayout = null;

    view2131296456.setOnClickListener(null);
    view2131296456 = null;
  }
}
