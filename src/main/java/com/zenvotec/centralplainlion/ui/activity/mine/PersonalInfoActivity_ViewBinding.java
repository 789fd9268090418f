/*
 * Connects PersonalInfoActivity's annotated fields and its click handler to views found under a
 * root view, and undoes this in unbind. The constructor looks up each required view by id and
 * assigns it to the activity's field. Each clickable row gets a DebouncingOnClickListener that
 * forwards to onViewClicked, and the row is kept in a field here so unbind can remove the
 * listener. After unbind, the activity's view fields are null, so it must not be called while the
 * activity still uses them.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * Clickable rows are held here only so unbind can detach their listeners.
   */
  private View viewLyScreat;

  private View viewLyHead;

  private View viewLyNickname;

  private View viewLyMan;

  private View viewLyWoman;

  private View viewLyPhone;

  private View viewLlSpreadCode;

  /**
   * Uses the window's decor view as the root, so the layout must already be set, or the lookups
   * fail.
   */
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtNickname = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'mTxtNickname'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mIvMan = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'mIvMan'", ImageView.class);
    target.mIvWoman = Utils.findRequiredViewAsType(source, R.id.iv_woman, "field 'mIvWoman'", ImageView.class);
    target.mIvScreat = Utils.findRequiredViewAsType(source, R.id.iv_screat, "field 'mIvScreat'", ImageView.class);
    // ly_screat is both a bound field and a click target, so one lookup serves both, and the
    // message names both uses.
    view = Utils.findRequiredView(source, R.id.ly_screat, "field 'mLyScreat' and method 'onViewClicked'");
    target.mLyScreat = Utils.castView(view, R.id.ly_screat, "field 'mLyScreat'", LinearLayout.class);
    viewLyScreat = view;
    // Every listener forwards to the same onViewClicked, which tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtPos = Utils.findRequiredViewAsType(source, R.id.txt_pos, "field 'mTxtPos'", TextView.class);
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", TextView.class);
    target.mTvSpreadCode = Utils.findRequiredViewAsType(source, R.id.tv_spread_code, "field 'mTvSpreadCode'", TextView.class);
    // The rows from here on are click targets only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.ly_head, "method 'onViewClicked'");
    viewLyHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_nickname, "method 'onViewClicked'");
    viewLyNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_man, "method 'onViewClicked'");
    viewLyMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_woman, "method 'onViewClicked'");
    viewLyWoman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_phone, "method 'onViewClicked'");
    viewLyPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_spread_code, "method 'onViewClicked'");
    viewLlSpreadCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Binding can be cleared only once: a second call finds target null and throws.
   */
  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtNickname = null;
    target.mIvHead = null;
    target.mIvMan = null;
    target.mIvWoman = null;
    target.mIvScreat = null;
    target.mLyScreat = null;
    target.mTxtPos = null;
    target.mTxtPhone = null;
    target.mTvSpreadCode = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    viewLyScreat.setOnClickListener(null);
    viewLyScreat = null;
    viewLyHead.setOnClickListener(null);
    viewLyHead = null;
    viewLyNickname.setOnClickListener(null);
    viewLyNickname = null;
    viewLyMan.setOnClickListener(null);
    viewLyMan = null;
    viewLyWoman.setOnClickListener(null);
    viewLyWoman = null;
    viewLyPhone.setOnClickListener(null);
    viewLyPhone = null;
    viewLlSpreadCode.setOnClickListener(null);
    viewLlSpreadCode = null;
  }
}
