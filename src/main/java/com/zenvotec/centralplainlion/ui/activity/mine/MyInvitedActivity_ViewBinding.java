/*
 * Connects the invite screen's counters, promotion text views and four tappable views to
 * `MyInvitedActivity` through ButterKnife. The poster image and the copy link are both bound as
 * fields and given click listeners. The exchange and share buttons only get listeners. All four
 * listeners forward to the single `onViewClicked` handler, which switches on the view id. `unbind`
 * clears the fields and detaches the listeners, and it may run only once.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class MyInvitedActivity_ViewBinding implements Unbinder {
  private MyInvitedActivity target;

  /**
   * Each stored view exists so that `unbind` can detach its listener. The number in the field name
   * is not used anywhere else.
   */
  private View view2131296844;

  private View view2131297771;

  private View view2131296392;

  private View view2131296432;

  public MyInvitedActivity_ViewBinding(MyInvitedActivity target) {
    // Falls back to searching the decor view, so this needs the activity's layout to be inflated
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public MyInvitedActivity_ViewBinding(final MyInvitedActivity target, View source) {
    this.target = target;

    View view;
    target.mTvInvitedNum = Utils.findRequiredViewAsType(source, R.id.tv_invited_num, "field 'mTvInvitedNum'", TextView.class);
    target.mTvSuccessNum = Utils.findRequiredViewAsType(source, R.id.tv_success_num, "field 'mTvSuccessNum'", TextView.class);
    target.mTvCtNum = Utils.findRequiredViewAsType(source, R.id.tv_ct_num, "field 'mTvCtNum'", TextView.class);
    // The view is looked up once and then used twice: it is cast into the field and it also
    // receives the click listener. The description string names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.iv_playbill, "field 'mIvPlaybill' and method 'onViewClicked'");
    target.mIvPlaybill = Utils.castView(view, R.id.iv_playbill, "field 'mIvPlaybill'", ImageView.class);
    view2131296844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_content, "field 'mTvCopyContent' and method 'onViewClicked'");
    target.mTvCopyContent = Utils.castView(view, R.id.tv_copy_content, "field 'mTvCopyContent'", TextView.class);
    view2131297771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvContentCode = Utils.findRequiredViewAsType(source, R.id.tv_content_code, "field 'mTvContentCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_exchange, "method 'onViewClicked'");
    view2131296392 = view;
    // The exchange button has no field on the activity. Only its click is bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyInvitedActivity target = this.target;
    // A second `unbind` throws, because the target was already nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInvitedNum = null;
    target.mTvSuccessNum = null;
    target.mTvCtNum = null;
    target.mIvPlaybill = null;
    target.mTvContent = null;
    target.mTvCopyContent = null;
    target.mTvContentCode = null;

    // Detaching each listener breaks the link from the view back to the activity before the
    // references are dropped.
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
    view2131297771.setOnClickListener(null);
    view2131297771 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
  }
}
