/*
 * Looks up the four views of MotorcadeListActivity by id and assigns them to its fields, failing
 * at once if any view is missing or has the wrong type. unbind sets those fields back to null and
 * can run only once.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class MotorcadeListActivity_ViewBinding implements Unbinder {
  private MotorcadeListActivity target;

  public MotorcadeListActivity_ViewBinding(MotorcadeListActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MotorcadeListActivity_ViewBinding(MotorcadeListActivity target, View source) {
    this.target = target;

    target.mRvMotor = Utils.findRequiredViewAsType(source, R.id.rv_motor, "field 'mRvMotor'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSerarchLayout = Utils.findRequiredViewAsType(source, R.id.serarch_layout, "field 'mSerarchLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MotorcadeListActivity target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMotor = null;
    target.mEtSearch = null;
    target.mRefreshLayout = null;
    target.mSerarchLayout = null;
  }
}
