/*
 * Connects the "my help" activity's eight text views and its two tappable rows to the activity
 * through ButterKnife. The constructor looks up every view in the given root and registers click
 * listeners that forward to `onViewClicked`. `unbind` later reverses this by clearing the
 * activity's view fields and detaching both listeners. `unbind` may run only once per binding.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class MyHelpEachotherActivity_ViewBinding implements Unbinder {
  private MyHelpEachotherActivity target;

  /**
   * Holds the first clickable row so `unbind` can remove its listener later.
   */
  private View view2131297112;

  private View view2131297113;

  public MyHelpEachotherActivity_ViewBinding(MyHelpEachotherActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyHelpEachotherActivity_ViewBinding(final MyHelpEachotherActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is missing or its view is not a `TextView`, binding fails at
    // once rather than leaving a null field.
    target.mTxtMyhelp = Utils.findRequiredViewAsType(source, R.id.txt_myhelp, "field 'mTxtMyhelp'", TextView.class);
    target.mTxtHelpme = Utils.findRequiredViewAsType(source, R.id.txt_helpme, "field 'mTxtHelpme'", TextView.class);
    target.mTxtOnlie = Utils.findRequiredViewAsType(source, R.id.txt_onlie, "field 'mTxtOnlie'", TextView.class);
    target.mTxtEffHelp = Utils.findRequiredViewAsType(source, R.id.txt_eff_help, "field 'mTxtEffHelp'", TextView.class);
    target.mTxtPresent = Utils.findRequiredViewAsType(source, R.id.txt_present, "field 'mTxtPresent'", TextView.class);
    target.mTxtImport = Utils.findRequiredViewAsType(source, R.id.txt_import, "field 'mTxtImport'", TextView.class);
    target.mTxtSeekHelp = Utils.findRequiredViewAsType(source, R.id.txt_seek_help, "field 'mTxtSeekHelp'", TextView.class);
    target.mTxtHelped = Utils.findRequiredViewAsType(source, R.id.txt_helped, "field 'mTxtHelped'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_my_help, "method 'onViewClicked'");
    view2131297112 = view;
    // The debouncing listener drops a second tap that arrives right after the first. Both rows
    // share the same `onViewClicked` handler, which tells them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_my_seekhelp, "method 'onViewClicked'");
    view2131297113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyHelpEachotherActivity target = this.target;
    // The target is nulled before anything else is released, so a second call throws at once
    // instead of working on views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtMyhelp = null;
    target.mTxtHelpme = null;
    target.mTxtOnlie = null;
    target.mTxtEffHelp = null;
    target.mTxtPresent = null;
    target.mTxtImport = null;
    target.mTxtSeekHelp = null;
    target.mTxtHelped = null;

    // Listeners are detached as well as dropped, so the views no longer hold a reference back to
    // the activity.
    view2131297112.setOnClickListener(null);
    view2131297112 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
  }
}
