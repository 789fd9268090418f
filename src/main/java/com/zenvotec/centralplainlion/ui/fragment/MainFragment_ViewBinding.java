/*
 * Connects MainFragment's views to its fields, routes clicks on the sign-in and news views to its
 * onViewClicked, and undoes all of it in unbind. The constructor finds each view by id inside
 * source and casts it to the field's type, failing if one is missing. The two clickable views are
 * also kept in fields of their own so unbind can detach their listeners after clearing the
 * fragment's fields. unbind may run once: a second call throws because target is already null.
 */
package com.zenvotec.centralplainlion.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the fragment's own field is nulled
   * first.
   */
  private View viewIvSignIn;

  private View viewIvNews;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    // One lookup serves both the field and the listener, and the description names both so a
    // missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_sign_in, "field 'mIvSignIn' and method 'onViewClicked'");
    target.mIvSignIn = Utils.castView(view, R.id.iv_sign_in, "field 'mIvSignIn'", TextView.class);
    viewIvSignIn = view;
    // The debouncing listener filters repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_news, "field 'mIvNews' and method 'onViewClicked'");
    target.mIvNews = Utils.castView(view, R.id.iv_news, "field 'mIvNews'", ImageView.class);
    viewIvNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlNews = Utils.findRequiredViewAsType(source, R.id.rl_news, "field 'mRlNews'", LinearLayout.class);
    target.mTvBadge = Utils.findRequiredViewAsType(source, R.id.tv_badge, "field 'mTvBadge'", TextView.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind throw instead of touching the
    // fragment again.
    this.target = null;

    target.mIndicator = null;
    target.mVp = null;
    target.mIvSignIn = null;
    target.mIvNews = null;
    target.mRlNews = null;
    target.mTvBadge = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment.
    viewIvSignIn.setOnClickListener(null);
    viewIvSignIn = null;
    viewIvNews.setOnClickListener(null);
    viewIvNews = null;
  }
}
