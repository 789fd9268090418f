/*
 * Wires the evaluate-shop screen's views and click handling into an EvaluateShopActivity instance.
 * The constructor looks up eleven views in the source view, stores each in the activity's fields,
 * and attaches debounced click listeners to the shop-detail row and the save button. Both
 * listeners forward to the activity's single onClick(View), which must tell the two apart by the
 * view it receives. unbind() reverses this: it nulls every field and detaches both listeners, and
 * it may be called only once.
 */
package com.zenvotec.centralplainlion.ui.activity.carRepairUnion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zenvotec.centralplainlion.R;

public class EvaluateShopActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a second unbind() call sees that null and throws.
   */
  private EvaluateShopActivity target;

  /**
   * Kept only so unbind() can remove the listener from this row again.
   */
  private View llShopDetailView;

  private View btnSaveView;

  public EvaluateShopActivity_ViewBinding(EvaluateShopActivity target) {
    // An activity binds against its window's decor view, so every id below is searched in the
    // whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateShopActivity_ViewBinding(final EvaluateShopActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException when the id is absent or the view is not of the given class, so
    // a layout change surfaces here at bind time.
    target.mPhotoLayout = Utils.findRequiredViewAsType(source, R.id.photoLayout, "field 'mPhotoLayout'", BGASortableNinePhotoLayout.class);
    target.mEdContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'mEdContent'", EditText.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mRlvService = Utils.findRequiredViewAsType(source, R.id.rlv_service, "field 'mRlvService'", RecyclerView.class);
    target.mTvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'mTvTotalFee'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mRbStar = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'mRbStar'", RatingBar.class);
    target.mTvStarNum = Utils.findRequiredViewAsType(source, R.id.tv_star_num, "field 'mTvStarNum'", TextView.class);
    // The quoted text names the handler that needs the view and appears in the exception if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.ll_shop_detail, "method 'onClick'");
    llShopDetailView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // posted, so a quick double tap opens the detail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Shares the same onClick target, so the save button and the shop row go through one handler.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluateShopActivity target = this.target;
    // Guards against a double unbind, which would otherwise run into the views already cleared
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoLayout = null;
    target.mEdContent = null;
    target.mTvName = null;
    target.mTvAddress = null;
    target.mTvState = null;
    target.mRlvService = null;
    target.mTvTotalFee = null;
    target.mTvOrderNo = null;
    target.mTvOrderTime = null;
    target.mRbStar = null;
    target.mTvStarNum = null;

    // Detaching the listeners breaks the reference from these views back to the activity before
    // the view fields are dropped.
    llShopDetailView.setOnClickListener(null);
    llShopDetailView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
