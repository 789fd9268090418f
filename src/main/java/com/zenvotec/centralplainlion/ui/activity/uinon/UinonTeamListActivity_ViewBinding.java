/*
 * Connects the activity's three view fields to required views of the given source, and clears them
 * in unbind. A missing id or a wrong view type throws when it is looked up.
 */
package com.zenvotec.centralplainlion.ui.activity.uinon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.widget.SideBar;

public class UinonTeamListActivity_ViewBinding implements Unbinder {
  private UinonTeamListActivity target;

  @UiThread
  public UinonTeamListActivity_ViewBinding(UinonTeamListActivity target) {
    // With no explicit source, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UinonTeamListActivity_ViewBinding(UinonTeamListActivity target, View source) {
    this.target = target;

    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UinonTeamListActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.listView = null;
    target.sideBar = null;
  }
}
