/*
 * Binds the level screen's views to the fields of a MyLevelActivity and wires one click handler.
 * The constructor looks up each view by id under a root view and stores it on the activity. It
 * also attaches a debouncing listener to the point-detail text that forwards taps to
 * onViewClicked. unbind reverses this by nulling every field and detaching that listener, so the
 * binding keeps both the target and the clickable view, and unbind may run only once per instance.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

/**
 * 我的等级
 *
 */

public class MyLevelActivity_ViewBinding implements Unbinder {
  private MyLevelActivity target;

  private View txtPointDetailView;

  @UiThread
  public MyLevelActivity_ViewBinding(MyLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLevelActivity_ViewBinding(final MyLevelActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // given type; the quoted string names the field in that error.
    target.mIvHeaad = Utils.findRequiredViewAsType(source, R.id.iv_heaad, "field 'mIvHeaad'", ImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
    target.mTextLevel = Utils.findRequiredViewAsType(source, R.id.text_level, "field 'mTextLevel'", Button.class);
    target.mTxtPoint = Utils.findRequiredViewAsType(source, R.id.txt_point, "field 'mTxtPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_point_detail, "field 'mTxtPointDetail' and method 'onViewClicked'");
    target.mTxtPointDetail = Utils.castView(view, R.id.txt_point_detail, "field 'mTxtPointDetail'", TextView.class);
    // Kept so unbind can later remove the click listener from this exact view.
    txtPointDetailView = view;
    // Debouncing drops repeat clicks that arrive in quick succession, so a double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mIvZs = Utils.findRequiredViewAsType(source, R.id.iv_zs, "field 'mIvZs'", ImageView.class);
    target.mIvYs = Utils.findRequiredViewAsType(source, R.id.iv_ys, "field 'mIvYs'", ImageView.class);
    target.mIvSj = Utils.findRequiredViewAsType(source, R.id.iv_sj, "field 'mIvSj'", ImageView.class);
    target.mIvZj = Utils.findRequiredViewAsType(source, R.id.iv_zj, "field 'mIvZj'", ImageView.class);
    target.mIvShangj = Utils.findRequiredViewAsType(source, R.id.iv_shangj, "field 'mIvShangj'", ImageView.class);
    target.mIvYshuai = Utils.findRequiredViewAsType(source, R.id.iv_yshuai, "field 'mIvYshuai'", ImageView.class);
    target.mProLevel = Utils.findRequiredViewAsType(source, R.id.pro_level, "field 'mProLevel'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLevelActivity target = this.target;
    // Because target is cleared right after this check, a second unbind fails here instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaad = null;
    target.mTxtName = null;
    target.mTextLevel = null;
    target.mTxtPoint = null;
    target.mTxtPointDetail = null;
    target.mIvZs = null;
    target.mIvYs = null;
    target.mIvSj = null;
    target.mIvZj = null;
    target.mIvShangj = null;
    target.mIvYshuai = null;
    target.mProLevel = null;

    txtPointDetailView.setOnClickListener(null);
    txtPointDetailView = null;
  }
}
