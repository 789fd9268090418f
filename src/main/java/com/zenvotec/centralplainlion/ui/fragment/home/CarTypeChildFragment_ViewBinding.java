/*
 * Binds CarTypeChildFragment's ListView and SideBar fields from the inflated root view by id, and
 * unbind sets both fields back to null. The binding holds the fragment in target until unbind. A
 * second unbind throws because target is already null.
 */
package com.zenvotec.centralplainlion.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.widget.SideBar;

public class CarTypeChildFragment_ViewBinding implements Unbinder {
  private CarTypeChildFragment target;

  @UiThread
  public CarTypeChildFragment_ViewBinding(CarTypeChildFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class, naming the field in the
    // message.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTypeChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.sideBar = null;
  }
}
