/*
 * Connects CommonQuestionQueryActivity's view fields to layout views found by id, and sends clicks
 * from seven views to the activity's single click method. unbind reverses this by clearing the
 * fields and detaching the listeners. The activity's own code relies on these fields being set
 * before it touches them.
 */
package com.zenvotec.centralplainlion.ui.activity.servicecenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.R;

public class CommonQuestionQueryActivity_ViewBinding implements Unbinder {
  private CommonQuestionQueryActivity target;

  private View view2131297070;

  private View view2131296602;

  private View view2131296459;

  private View view2131296456;

  private View view2131296374;

  private View view2131297755;

  private View view2131297976;

  public CommonQuestionQueryActivity_ViewBinding(CommonQuestionQueryActivity target) {
    // With no source view given, the activity window's decor view is used as the root for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CommonQuestionQueryActivity_ViewBinding(final CommonQuestionQueryActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups fail at bind time if a view id is missing or has the wrong type,
    // instead of leaving the field null.
    target.mGvType = Utils.findRequiredViewAsType(source, R.id.gv_type, "field 'mGvType'", GridView.class);
    target.mEtWord = Utils.findRequiredViewAsType(source, R.id.et_word, "field 'mEtWord'", EditText.class);
    // lly_setting is bound both as a field and as a click source. In click it has no case of its
    // own, so it reaches the default branch.
    view = Utils.findRequiredView(source, R.id.lly_setting, "field 'mLlySetting' and method 'click'");
    target.mLlySetting = Utils.castView(view, R.id.lly_setting, "field 'mLlySetting'", LinearLayout.class);
    view2131297070 = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been dispatched, so quick double taps don't run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_date, "field 'mEtDate' and method 'click'");
    target.mEtDate = Utils.castView(view, R.id.et_date, "field 'mEtDate'", EditText.class);
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mRcyQuestion = Utils.findRequiredViewAsType(source, R.id.rcy_question, "field 'mRcyQuestion'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The title buttons, clear, commit and reset are looked up only to attach listeners. Each view
    // is kept in a field so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.button_right, "method 'click'");
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_left, "method 'click'");
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'click'");
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'click'");
    view2131297755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'click'");
    view2131297976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonQuestionQueryActivity target = this.target;
    // A second unbind throws, because target is cleared after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvType = null;
    target.mEtWord = null;
    target.mLlySetting = null;
    target.mEtDate = null;
    target.mRcyQuestion = null;
    target.refreshLayout = null;

    // The listeners are removed because each one holds a reference to the activity.
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131297755.setOnClickListener(null);
    view2131297755 = null;
    view2131297976.setOnClickListener(null);
    view2131297976 = null;
  }
}
