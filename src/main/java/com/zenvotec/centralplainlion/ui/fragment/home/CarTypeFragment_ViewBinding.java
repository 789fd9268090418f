/*
 * Assigns CarTypeFragment's ListView and SideBar from the layout by id, failing fast if either is
 * missing or of another type. unbind clears both fields and drops the fragment reference. Calling
 * unbind again throws IllegalStateException.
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

public class CarTypeFragment_ViewBinding implements Unbinder {
  private CarTypeFragment target;

  @UiThread
  public CarTypeFragment_ViewBinding(CarTypeFragment target, View source) {
    this.target = target;

    // The string argument names the field in the exception thrown when the lookup fails.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.sideBar = null;
  }
}
