/*
 * Binds SearchFreightRecordFragment's list, refresh layout and query-type label from its layout by
 * id, and fails at construction if any of them is missing or of another type. Unbind clears those
 * three fields once and throws if it is called again.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.driver;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class SearchFreightRecordFragment_ViewBinding implements Unbinder {
  private SearchFreightRecordFragment target;

  public SearchFreightRecordFragment_ViewBinding(SearchFreightRecordFragment target,
      View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTxtQueryType = Utils.findRequiredViewAsType(source, R.id.txt_query_type, "field 'mTxtQueryType'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFreightRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a repeated unbind be detected by the null
    // check above.
    this.target = null;

    target.mList = null;
    target.mRefreshLayout = null;
    target.mTxtQueryType = null;
  }
}
