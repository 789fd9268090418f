/*
 * Connects a CertificationActivity to its layout. The constructor looks up each required view by
 * id and stores it in the activity's fields. It routes clicks from seven views, including the
 * confirm and next buttons and the two sex choices, to the one onViewClicked handler, which tells
 * them apart by view id. Each clicked view is also kept in this object's view fields so unbind can
 * detach its listener later. unbind must run only once; a second call throws.
 */
package com.zenvotec.centralplainlion.ui.activity.identity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class CertificationActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as cleared.
   */
  private CertificationActivity target;

  private View view2131296532;

  private View view2131296456;

  private View view2131298201;

  private View view2131296670;

  private View view2131297181;

  private View view2131297320;

  private View view2131297324;

  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mCardFrontIv = Utils.findRequiredViewAsType(source, R.id.card_front_iv, "field 'mCardFrontIv'", ImageView.class);
    target.mCardReverseIv = Utils.findRequiredViewAsType(source, R.id.card_reverse_iv, "field 'mCardReverseIv'", ImageView.class);
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mNameEdit'", EditText.class);
    target.mCardNoEdit = Utils.findRequiredViewAsType(source, R.id.card_no_edit, "field 'mCardNoEdit'", EditText.class);
    target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'mTvStep1'", TextView.class);
    target.mTvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'mTvStep2'", TextView.class);
    target.mTvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step3, "field 'mTvStep3'", TextView.class);
    target.mArrowLayout = Utils.findRequiredViewAsType(source, R.id.arrow_layout, "field 'mArrowLayout'", LinearLayout.class);
    // confirm_btn is both stored in a field and given a click handler, so it is looked up once and
    // then cast, instead of being found twice.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    view2131296532 = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get only a click handler and no activity field; the reference is kept only so
    // unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.button_left, "method 'onViewClicked'");
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zm_tv, "method 'onViewClicked'");
    view2131298201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_tv, "method 'onViewClicked'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onViewClicked'");
    view2131297181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rd_man, "method 'onViewClicked'");
    view2131297320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rd_woman, "method 'onViewClicked'");
    view2131297324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CertificationActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail at once, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references into the view tree.
    target.mCardFrontIv = null;
    target.mCardReverseIv = null;
    target.mNameEdit = null;
    target.mCardNoEdit = null;
    target.mTvStep1 = null;
    target.mTvStep2 = null;
    target.mTvStep3 = null;
    target.mArrowLayout = null;
    target.mConfirmBtn = null;

    // Removing each listener breaks the path from the views back to the activity through the
    // anonymous listeners.
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131298201.setOnClickListener(null);
    view2131298201 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131297320.setOnClickListener(null);
    view2131297320 = null;
    view2131297324.setOnClickListener(null);
    view2131297324 = null;
  }
}
