/*
 * Connects MineFragment's fields to views in the given layout and sends taps on 21 entries to
 * target.onViewClicked. The constructor looks up each field's view by id and type. It then walks
 * clickIds, storing each view in clickViews at the same position and giving it a debouncing
 * listener. unbind nulls the fields and listeners and clears target, so it can run only once per
 * binding.
 */
package com.zenvotec.centralplainlion.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

/**
 * Binds MineFragment's views and routes every entry's tap to onViewClicked; unbind undoes this,
 * and only once.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /** The clickable views, kept so unbind can clear their listeners. */
  private final View[] clickViews = new View[21];

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the layout lacks the id or the view is not of the given
    // class, so a layout change that drops one of these views fails here, during binding.
    target.mLayRzJzrz = Utils.findRequiredViewAsType(source, R.id.lay_rz_jzrz, "field 'mLayRzJzrz'", LinearLayout.class);
    target.mLayRzClbd = Utils.findRequiredViewAsType(source, R.id.lay_rz_clbd, "field 'mLayRzClbd'", LinearLayout.class);
    target.mLayRzSmrz = Utils.findRequiredViewAsType(source, R.id.lay_rz_smrz, "field 'mLayRzSmrz'", LinearLayout.class);
    target.mLayRz = Utils.findRequiredViewAsType(source, R.id.lay_rz, "field 'mLayRz'", LinearLayout.class);
    target.mLayWddp = Utils.findRequiredViewAsType(source, R.id.lay_wddp, "field 'mLayWddp'", LinearLayout.class);
    target.mLiSetting = Utils.findRequiredViewAsType(source, R.id.li_setting, "field 'mLiSetting'", LinearLayout.class);
    target.mLyStaff = Utils.findRequiredViewAsType(source, R.id.ly_staff, "field 'mLyStaff'", LinearLayout.class);
    target.mLyXz = Utils.findRequiredViewAsType(source, R.id.ly_xz, "field 'mLyXz'", LinearLayout.class);
    target.imgVH = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'imgVH'", ImageView.class);
    target.textLevel = Utils.findRequiredViewAsType(source, R.id.text_level, "field 'textLevel'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.mTvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'mTvRole'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'mTvCarInfo'", TextView.class);
    target.mTextXz = Utils.findRequiredViewAsType(source, R.id.text_xz, "field 'mTextXz'", TextView.class);
    target.mTextZdbz = Utils.findRequiredViewAsType(source, R.id.text_zdbz, "field 'mTextZdbz'", TextView.class);
    target.mTextGxx = Utils.findRequiredViewAsType(source, R.id.text_gxx, "field 'mTextGxx'", TextView.class);
    target.mTextWdxx = Utils.findRequiredViewAsType(source, R.id.text_wdxx, "field 'mTextWdxx'", TextView.class);
    target.mTextWdfs = Utils.findRequiredViewAsType(source, R.id.text_wdfs, "field 'mTextWdfs'", TextView.class);
    target.mTextWdgz = Utils.findRequiredViewAsType(source, R.id.text_wdgz, "field 'mTextWdgz'", TextView.class);
    target.mTextWyqdpy = Utils.findRequiredViewAsType(source, R.id.text_wyqdpy, "field 'mTextWyqdpy'", TextView.class);
    target.mTextWbddcl = Utils.findRequiredViewAsType(source, R.id.text_wbddcl, "field 'mTextWbddcl'", TextView.class);
    target.mLiWallet = Utils.findRequiredViewAsType(source, R.id.li_wallet, "field 'mLiWallet'", RelativeLayout.class);
    // Exactly 21 ids, matching clickViews' length. Adding an id without growing the array
    // overflows it, and removing one leaves a null slot that unbind would dereference.
    int[] clickIds = {R.id.iv_head, R.id.text_level, R.id.ly_xz, R.id.ly_zdbz, R.id.ly_gxx, R.id.lay_wdxx, R.id.lay_wdfs, R.id.lay_wdgz, R.id.lay_wdsc, R.id.lay_wdhd, R.id.lay_wdfd, R.id.li_setting, R.id.li_wallet, R.id.ll_feedback, R.id.layout_about, R.id.btn_logout, R.id.ly_staff, R.id.lay_wddp, R.id.lay_wdsq, R.id.lay_wbddcl, R.id.lay_wdrz};
    for (int i = 0; i < clickIds.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, clickIds[i], "method 'onViewClicked'");
      // The debouncing listener ignores further taps until the current one has been dispatched, so
      // a double tap does not open a screen twice.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The tapped view is passed on, so onViewClicked tells the entries apart by id.
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // target is read, checked and cleared before anything else, so a second unbind throws instead
    // of clearing already-cleared fields.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayRzJzrz = null;
    target.mLayRzClbd = null;
    target.mLayRzSmrz = null;
    target.mLayRz = null;
    target.mLayWddp = null;
    target.mLiSetting = null;
    target.mLyStaff = null;
    target.mLyXz = null;
    target.imgVH = null;
    target.textLevel = null;
    target.textName = null;
    target.mTvRole = null;
    target.mTvCompanyName = null;
    target.mTvCarInfo = null;
    target.mTextXz = null;
    target.mTextZdbz = null;
    target.mTextGxx = null;
    target.mTextWdxx = null;
    target.mTextWdfs = null;
    target.mTextWdgz = null;
    target.mTextWyqdpy = null;
    target.mTextWbddcl = null;
    target.mLiWallet = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // fragment reachable.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
