/*
 * Binds GoodsDetailActivity's view fields to views found by id under a root view and wires the
 * exchange button to exchangeOnclickListener through a debouncing listener. The constructor must
 * run before the activity touches those fields. unbind reverses each step: it nulls the fields,
 * drops the button's listener, and refuses a second call.
 */
package com.zenvotec.centralplainlion.ui.activity.energybeanmall;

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

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; its null state is what detects a repeated unbind.
   */
  private GoodsDetailActivity target;

  /**
   * Held so unbind can remove the click listener it set.
   */
  private View exchangeView;

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // change fails here at bind time.
    target.mGoodsImageView = Utils.findRequiredViewAsType(source, R.id.iamge_goods, "field 'mGoodsImageView'", ImageView.class);
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEdit'", EditText.class);
    target.mMobileEdit = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mMobileEdit'", EditText.class);
    target.mAddrEdit = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'mAddrEdit'", EditText.class);
    target.mBeanNumText = Utils.findRequiredViewAsType(source, R.id.text_bean, "field 'mBeanNumText'", TextView.class);
    target.mCheckBtn = Utils.findRequiredViewAsType(source, R.id.button_check, "field 'mCheckBtn'", Button.class);
    // Looked up as a plain View first because the same view serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'mExchangeBtn' and method 'exchangeOnclickListener'");
    target.mExchangeBtn = Utils.castView(view, R.id.btn_exchange, "field 'mExchangeBtn'", Button.class);
    exchangeView = view;
    // Debouncing drops clicks that arrive in quick succession, so one tap gives one exchange
    // attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exchangeOnclickListener();
      }
    });
    target.mInfoText = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'mInfoText'", TextView.class);
    target.mDefaultText = Utils.findRequiredViewAsType(source, R.id.text_defalt, "field 'mDefaultText'", TextView.class);
    target.mLayoutMyBean = Utils.findRequiredViewAsType(source, R.id.layout_my_bean, "field 'mLayoutMyBean'", LinearLayout.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    target.mTvMyCT = Utils.findRequiredViewAsType(source, R.id.tv_my_CT, "field 'mTvMyCT'", TextView.class);
    target.mLayoutMyCT = Utils.findRequiredViewAsType(source, R.id.layout_my_CT, "field 'mLayoutMyCT'", LinearLayout.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    target.mTvExchangeNum = Utils.findRequiredViewAsType(source, R.id.tv_exchange_num, "field 'mTvExchangeNum'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImageView = null;
    target.mNameEdit = null;
    target.mMobileEdit = null;
    target.mAddrEdit = null;
    target.mBeanNumText = null;
    target.mCheckBtn = null;
    target.mExchangeBtn = null;
    target.mInfoText = null;
    target.mDefaultText = null;
    target.mLayoutMyBean = null;
    target.mTvAdd = null;
    target.mTvMyCT = null;
    target.mLayoutMyCT = null;
    target.mTvDescribe = null;
    target.mTvDate = null;
    target.mTvStock = null;
    target.mTvExchangeNum = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbind.
    exchangeView.setOnClickListener(null);
    exchangeView = null;
  }
}
