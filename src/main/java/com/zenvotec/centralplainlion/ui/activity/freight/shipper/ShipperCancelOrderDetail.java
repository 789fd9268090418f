/*
 * Shows the state of a cancellation request for one order. The order id, cancel stage and order
 * type come from the intent. initUI sets up the record list and immediately requests the cancel
 * process for that order id. On success, showView draws the reason and a three-step indicator, and
 * the returned records replace the adapter's data. The order-detail link opens the driver or
 * shipper detail screen depending on the user's role, passing on the same id and type.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.OrderCancelProcessBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.OrderCancelRecordBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.freight.driver.DriverOrderDetailActivity;
import com.zenvotec.centralplainlion.ui.adapter.freight.shipper.ShipperCancelOrderAdapter;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShipperCancelOrderDetail extends BaseActivity {

    @BindView(R.id.tv_state_apply)
    TextView mTvStateApply;
    @BindView(R.id.tv_state_driver)
    TextView mTvStateDriver;
    @BindView(R.id.tv_state_cancel)
    TextView mTvStateCancel;
    @BindView(R.id.iv_dot1)
    ImageView mIvDot1;
    @BindView(R.id.iv_dot2)
    ImageView mIvDot2;
    @BindView(R.id.iv_dot3)
    ImageView mIvDot3;
    @BindView(R.id.tv_cancel_reason)
    TextView mTvCancelReason;
    @BindView(R.id.rlv_record)
    RecyclerView mRlvRecord;

    private List<OrderCancelRecordBean> mDataList;
    private ShipperCancelOrderAdapter mAdapter;
    /**
     * Order id from the "OrderId" extra, 0 if absent; used for the request and forwarded to the
     * detail screen.
     */
    private int mOrderId;
    /**
     * Stage from the "CancelOrder" extra: 0, 1 and 2 highlight the first, second and third step;
     * any other value leaves all three gray.
     */
    private int mCancelOrderState;
    /**
     * Data of the last successful response; showView reads its reason.
     */
    private OrderCancelProcessBean mCancelBean;
    /**
     * Only forwarded as "OrderType" when the detail screen opens.
     */
    private int mOrderState;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mOrderId = getIntent().getIntExtra("OrderId", 0);
        mCancelOrderState = getIntent().getIntExtra("CancelOrder", 0);
        mOrderState = getIntent().getIntExtra("OrderType", 0);
    }

    @Override
    protected void initUI() {
        mDataList = new ArrayList<>();
        mAdapter = new ShipperCancelOrderAdapter(this, R.layout.adapter_cancel_order_detail, mDataList);
        mRlvRecord.setLayoutManager(new LinearLayoutManager(this));
        mRlvRecord.setAdapter(mAdapter);
        // Requested after the adapter is attached, so the response can fill it directly.
        getSignRecord();
    }

    @Override
    protected String getHeaderTitle() {
        return "取消申请单";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cancel_order_detail;
    }

    @OnClick({R.id.button_left, R.id.tv_order_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_left:
                // The left header button closes this screen.
                finish();
                break;
            case R.id.tv_order_detail:
                Intent intent = new Intent();
                intent.putExtra("OrderId", mOrderId);
                // Forwards the same order id and type this screen was opened with, to the detail of
                // the user's side.
                intent.putExtra("OrderType", mOrderState);
                startActivity(UserUtils.isUserRoleDriver() ? DriverOrderDetailActivity.class : ShipperOrderDetailActivity.class, intent);
                break;
            default:
                break;
        }
    }

    /**
     * 获取订单取消流程记录
     */
    private void getSignRecord() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("orderId", mOrderId);
        addDisposable(ApiManager.getApiService().getOrderCancelProcess(params), new BaseObserver<BaseBean<OrderCancelProcessBean>>() {
            @Override
            public void onSuccess(BaseBean<OrderCancelProcessBean> bean) {
                // A response with null data changes nothing on screen and shows no message.
                if (bean.data != null) {
                    mCancelBean = bean.data;
                    showView();
                    // mDataList now refers to the response's list; a null record list leaves the
                    // adapter's rows as they were.
                    mDataList = bean.data.getRecord();
                    if (mDataList != null) {
                        mAdapter.replaceData(mDataList);
                    }
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                // On failure only a toast appears; the reason and step views keep their layout
                // defaults.
                showToast(msg);

            }
        });
    }

    private void showView() {
        if (mCancelBean != null) {
            String reason = mCancelBean.getReason();
            // A null or empty reason is shown as a placeholder, so the field is never blank.
            if (TextUtils.isEmpty(reason)) {
                reason = "无";
            }
            mTvCancelReason.setText(reason);
        }
        // All three steps are reset to gray first, so at most one step is orange afterwards. For
        // example, stage 1 leaves the first and third steps gray and turns the second label and
        // dot orange.
        mTvStateApply.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        mTvStateDriver.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        mTvStateCancel.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        mIvDot1.setImageResource(R.drawable.shape_dot_gray);
        mIvDot2.setImageResource(R.drawable.shape_dot_gray);
        mIvDot3.setImageResource(R.drawable.shape_dot_gray);

        // The highlighted step comes from the intent extra, not from the response.
        if (mCancelOrderState == 0) {
            mTvStateApply.setTextColor(ContextCompat.getColor(this, R.color.orange));
            mIvDot1.setImageResource(R.drawable.shape_dot_orange);
        } else if (mCancelOrderState == 1) {
            mTvStateDriver.setTextColor(ContextCompat.getColor(this, R.color.orange));
            mIvDot2.setImageResource(R.drawable.shape_dot_orange);
        } else if (mCancelOrderState == 2) {
            mTvStateCancel.setTextColor(ContextCompat.getColor(this, R.color.orange));
            mIvDot3.setImageResource(R.drawable.shape_dot_orange);
        }
    }
}
