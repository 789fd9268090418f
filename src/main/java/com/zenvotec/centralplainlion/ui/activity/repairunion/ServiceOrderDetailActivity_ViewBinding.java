/*
 * Connects each view field of ServiceOrderDetailActivity to its view in the layout and later
 * releases those views. The one-argument constructor searches the activity's window decor view,
 * and the two-argument one searches any given root. Each lookup requires the view to exist with
 * the expected type, and the quoted field name labels the failure. unbind clears the stored target
 * first and then nulls every field, so a second call throws because the target is already null.
 */
package com.zenvotec.centralplainlion.ui.activity.repairunion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.centralplainlion.R;

public class ServiceOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind, which is how a repeat call is
   * detected.
   */
  private ServiceOrderDetailActivity target;

  public ServiceOrderDetailActivity_ViewBinding(ServiceOrderDetailActivity target) {
    // The decor view is the root of the whole window, so every id from the activity's content
    // layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceOrderDetailActivity_ViewBinding(ServiceOrderDetailActivity target, View source) {
    this.target = target;

    // Each of the 21 annotated fields in the activity gets one lookup here. A new @BindView field
    // needs a matching line here and another in unbind.
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvLinkName = Utils.findRequiredViewAsType(source, R.id.tv_link_name, "field 'mTvLinkName'", TextView.class);
    target.mTvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'mTvStoreAddress'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
    target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
    target.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
    target.mTvComplaintContent = Utils.findRequiredViewAsType(source, R.id.tv_complaint_content, "field 'mTvComplaintContent'", TextView.class);
    target.mTvComplaintTime = Utils.findRequiredViewAsType(source, R.id.tv_complaint_time, "field 'mTvComplaintTime'", TextView.class);
    target.mRlvPhoto = Utils.findRequiredViewAsType(source, R.id.rlv_photo, "field 'mRlvPhoto'", RecyclerView.class);
    target.mLiComplaintContainer = Utils.findRequiredViewAsType(source, R.id.li_complaint_container, "field 'mLiComplaintContainer'", LinearLayout.class);
    target.mLiCodeContainer = Utils.findRequiredViewAsType(source, R.id.li_code_container, "field 'mLiCodeContainer'", LinearLayout.class);
    target.mTvReceiveAccount = Utils.findRequiredViewAsType(source, R.id.tv_receive_account, "field 'mTvReceiveAccount'", TextView.class);
    target.mTvPayAccount = Utils.findRequiredViewAsType(source, R.id.tv_pay_account, "field 'mTvPayAccount'", TextView.class);
    target.mTvTradeNum = Utils.findRequiredViewAsType(source, R.id.tv_trade_num, "field 'mTvTradeNum'", TextView.class);
    target.mTvTradeMoney = Utils.findRequiredViewAsType(source, R.id.tv_trade_money, "field 'mTvTradeMoney'", TextView.class);
    target.mTvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'mTvPayWay'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mLiInfoContainer = Utils.findRequiredViewAsType(source, R.id.li_info_container, "field 'mLiInfoContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ServiceOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields means any later unbind fails at the check
    // above instead of running again.
    this.target = null;

    // Nulling the references drops the activity's hold on the views, so the view hierarchy can be
    // released even while the activity object lives on.
    target.mTvState = null;
    target.mTvStoreName = null;
    target.mTvLinkName = null;
    target.mTvStoreAddress = null;
    target.mTvOrderNum = null;
    target.mTvOrderTime = null;
    target.mTvCarType = null;
    target.mTvCarNum = null;
    target.mRlvContent = null;
    target.mTvComplaintContent = null;
    target.mTvComplaintTime = null;
    target.mRlvPhoto = null;
    target.mLiComplaintContainer = null;
    target.mLiCodeContainer = null;
    target.mTvReceiveAccount = null;
    target.mTvPayAccount = null;
    target.mTvTradeNum = null;
    target.mTvTradeMoney = null;
    target.mTvPayWay = null;
    target.mTvPayTime = null;
    target.mLiInfoContainer = null;
  }
}
