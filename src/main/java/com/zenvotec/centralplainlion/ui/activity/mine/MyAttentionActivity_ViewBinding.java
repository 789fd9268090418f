/*
 * Binds MyAttentionActivity's views from a root view and sends clicks on two of them to the
 * activity's onViewClicked method. The constructor looks up each view by id and assigns it to the
 * target's field. It also keeps the two clickable views in its own fields so that unbind can later
 * detach their listeners. unbind clears everything it set and may run only once.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class MyAttentionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private MyAttentionActivity target;

  private View view2131296393;

  private View view2131296333;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public MyAttentionActivity_ViewBinding(MyAttentionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAttentionActivity_ViewBinding(final MyAttentionActivity target, View source) {
    this.target = target;

    View view;
    target.mRlvMyAttention = Utils.findRequiredViewAsType(source, R.id.rlv_myattention, "field 'mRlvMyAttention'", RecyclerView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onViewClicked'");
    target.searchButton = Utils.castView(view, R.id.search_button, "field 'searchButton'", ImageView.class);
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.attentionNum = Utils.findRequiredViewAsType(source, R.id.attention_num, "field 'attentionNum'", TextView.class);
    // The right button has no field on the target; it is stored in view2131296333 only so that
    // unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.button_right, "method 'onViewClicked'");
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyAttentionActivity target = this.target;
    // Clearing target first means a repeated call fails here before touching the already-nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvMyAttention = null;
    target.searchEdit = null;
    target.searchButton = null;
    target.attentionNum = null;

    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
  }
}
