/*
 * Connects SearchRadioMemberActivity to its layout by finding four views by id in a source view
 * and assigning them to the activity's fields. The one-argument constructor uses the window's
 * decor view as the source. No click listeners are set here, so unbind only nulls the fields and
 * its own reference to the activity.
 */
package com.zenvotec.centralplainlion.ui.activity.uinon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class SearchRadioMemberActivity_ViewBinding implements Unbinder {
  private SearchRadioMemberActivity target;

  public SearchRadioMemberActivity_ViewBinding(SearchRadioMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchRadioMemberActivity_ViewBinding(SearchRadioMemberActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The member list field is taken from the view with id rlv_shop, so the activity's layout must
    // contain a RecyclerView with that id.
    target.mRlvRadioMember = Utils.findRequiredViewAsType(source, R.id.rlv_shop, "field 'mRlvRadioMember'", RecyclerView.class);
    target.mTitleContentText = Utils.findRequiredViewAsType(source, R.id.title_content_text, "field 'mTitleContentText'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchRadioMemberActivity target = this.target;
    // A repeated call throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRlvRadioMember = null;
    target.mTitleContentText = null;
    target.mEtSearch = null;
  }
}
