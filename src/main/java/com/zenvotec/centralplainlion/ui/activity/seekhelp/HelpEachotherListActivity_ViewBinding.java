/*
 * Connects HelpEachotherListActivity to its layout. It fills the time label, the rule text and the
 * rule panel, and routes clicks on R.id.btn_change_date to onViewClicked, which opens the month
 * picker. unbind clears all three fields and the listener and can succeed only once.
 */
package com.zenvotec.centralplainlion.ui.activity.seekhelp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class HelpEachotherListActivity_ViewBinding implements Unbinder {
  private HelpEachotherListActivity target;

  private View view2131296372;

  @UiThread
  public HelpEachotherListActivity_ViewBinding(HelpEachotherListActivity target) {
    // With no root given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpEachotherListActivity_ViewBinding(final HelpEachotherListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or the view has the wrong type.
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtTime'", TextView.class);
    target.mTxtRule = Utils.findRequiredViewAsType(source, R.id.txt_rule, "field 'mTxtRule'", TextView.class);
    target.mLyRule = Utils.findRequiredViewAsType(source, R.id.ly_rule, "field 'mLyRule'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_change_date, "method 'onViewClicked'");
    view2131296372 = view;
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
    HelpEachotherListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTime = null;
    target.mTxtRule = null;
    target.mLyRule = null;

    // Removing the listener drops the button's reference to the activity.
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
  }
}
