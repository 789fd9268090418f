/*
 * Edits a list of repair fee rows for one shop and submits it as a service order, then hands off
 * to payment. Rows come from an existing order passed in, or are added one at a time through
 * AddCarRepairActivity. Each result from that screen either updates the row with the same name or
 * appends a new one, and tapping a row's child view removes that row. Every change to the list is
 * followed by countData, which keeps mTotalFee and the total label in step. On submit,
 * modifyServiceOrder runs when an order was passed in and submitData otherwise. On success both
 * post PayServiceOrderSuccessEvent, open PayServiceActivity and finish.
 */
package com.zenvotec.centralplainlion.ui.activity.carRepairUnion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.ServiceOrderBean;
import com.zenvotec.centralplainlion.bean.event.PayServiceOrderSuccessEvent;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.ShopServiceContentAdapter;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * @Describe：店铺下单
 */
public class CreateServiceShopOrderActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.rlv_service)
    RecyclerView mRlvService;
    @BindView(R.id.tv_total_fee)
    TextView mTvTotalFee;

    /**
     * Rows shown by the adapter and sent to the server as "content"; each change to this list is
     * followed by notifyDataSetChanged and countData.
     */
    private List<ServiceOrderBean.ServiceContent> mDataList = new ArrayList<>();
    private ShopServiceContentAdapter mShopServiceContentAdapter;
    private int mShopId;
    private String mShopName;
    private String mAddress;
    private String mImageUrl;
    /**
     * Non-null only when an existing order was passed in; on submit it decides between modify and
     * create.
     */
    private ServiceOrderBean mServiceOrderBean;
    /**
     * Always shows two decimals, e.g. 180.5 is shown as "180.50".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
    /**
     * Sum of the row amounts from the latest countData; it is sent as "total" and passed on to
     * PayServiceActivity.
     */
    private double mTotalFee;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_service_shop_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Shop data and image URL come from the caller; a missing id reads as 0.
        mShopId = getIntent().getIntExtra("BUNDLE_ID", 0);
        mShopName = getIntent().getStringExtra("BUNDLE_NAME");
        mAddress = getIntent().getStringExtra("BUNDLE_ADDRESS");
        mImageUrl = getIntent().getStringExtra("BUNDLE_URL");
        mServiceOrderBean = (ServiceOrderBean) getIntent().getSerializableExtra("BUNDLE_ORDER_DETAIL");
        // When an order is passed in, its rows are copied in and the total is computed at once,
        // which needs mTvTotalFee to be bound already.
        if (mServiceOrderBean != null) {
            mDataList.addAll(mServiceOrderBean.getContent());
            countData();
        }
    }

    @Override
    protected void initUI() {
        mShopServiceContentAdapter = new ShopServiceContentAdapter(this, R.layout.item_rlv_shop_service_content, mDataList, true);
        mRlvService.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview_gray));
        mRlvService.addItemDecoration(dividerItemDecoration);
        mRlvService.setAdapter(mShopServiceContentAdapter);
    }

    /**
     * 修改订单
     */
    private void modifyServiceOrder() {
        // Sends the edited rows against the existing order's serviceId, with the total last
        // computed by countData.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("serviceId", mServiceOrderBean.getServiceId());
        map.put("shopId", mShopId);
        map.put("total", mTotalFee);
        map.put("content", mDataList);
        addDisposable(ApiManager.getApiService().modifyServiceOrder(map), new BaseObserver<BaseBean>() {

            // A null body leads only to showComplete. Otherwise the event is posted first, and it
            // reaches this activity's own paySuccessFinish and CarRepairHomeActivity, which
            // switches tabs. Payment then opens with the existing order's id.
            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                if (baseBean != null) {
                    EventBus.getDefault().post(new PayServiceOrderSuccessEvent());
                    Bundle bundle = new Bundle();
                    bundle.putDouble("BUNDLE_MONEY", mTotalFee);
                    bundle.putString("BUNDLE_NAME", mShopName);
                    bundle.putString("BUNDLE_URL", mImageUrl);
                    bundle.putInt("BUNDLE_ORDER_ID", mServiceOrderBean.getServiceId());
                    startActivity(PayServiceActivity.class, bundle);
                    finish();
                }
            }

            // On failure showComplete still runs and the server message is shown; the screen stays
            // open with its rows intact.
            @Override
            public void onFailure(String message, ErrorType errorType) {
                showComplete();
                showToast(message);
            }
        });
    }

    /**
     * 提交数据
     */
    private void submitData() {
        // Creates a new order, so no serviceId is sent; the id needed for payment comes back in
        // the response.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("shopId", mShopId);
        map.put("total", mTotalFee);
        map.put("content", mDataList);
        addDisposable(ApiManager.getApiService().createServiceOrder(map), new BaseObserver<BaseBean<ServiceOrderBean>>() {

            @Override
            public void onSuccess(BaseBean<ServiceOrderBean> baseBean) {
                showComplete();
                // Payment needs the new order's id, so a response without data is treated like no
                // response and only showComplete runs.
                if (baseBean != null && baseBean.data != null) {
                    EventBus.getDefault().post(new PayServiceOrderSuccessEvent());
                    Bundle bundle = new Bundle();
                    bundle.putDouble("BUNDLE_MONEY", mTotalFee);
                    bundle.putString("BUNDLE_NAME", mShopName);
                    bundle.putString("BUNDLE_URL", mImageUrl);
                    bundle.putInt("BUNDLE_ORDER_ID", baseBean.data.getServiceId());
                    startActivity(PayServiceActivity.class, bundle);
                    finish();
                }
            }

            @Override
            public void onFailure(String message, ErrorType errorType) {
                showComplete();
                showToast(message);
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        // A click on any child view in a row removes that row; this listener relies on initUI
        // having created the adapter first.
        mShopServiceContentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mDataList.remove(position);
            mShopServiceContentAdapter.notifyDataSetChanged();
            countData();
        });
    }

    @OnClick({R.id.btn_submit, R.id.ll_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit: {
                // Submitting with no rows is refused with a toast.
                if (mDataList != null && mDataList.size() == 0) {
                    showToast("您还未添加维修费");
                    return;
                }
                // The choice between modify and create depends only on whether an order came in
                // with the intent, not on anything in the list.
                if (mServiceOrderBean != null) {
                    modifyServiceOrder();
                } else {
                    submitData();
                }
                break;
            }
            case R.id.ll_add: {
                // Passes the shop data on under the keys AddCarRepairActivity reads; request code
                // 1000 is matched in onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_ID", mShopId);
                bundle.putString("BUNDLE_NAME", mShopName);
                bundle.putString("BUNDLE_ADDRESS", mAddress);
                startActivityForResult(AddCarRepairActivity.class, bundle, 1000);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from AddCarRepairActivity's confirm (request 1000, result 1001) are
        // handled.
        if (requestCode == 1000 && resultCode == 1001) {
            if (data != null) {
                String content = data.getStringExtra("BUNDLE_NAME");
                String serviceMoney = data.getStringExtra("BUNDLE_MONEY");
                //有该类型服务则重新赋值
                boolean isContain = false;
                // A returned type updates the row whose name equals it. Otherwise a new
                // row is added, so each type appears once. An empty amount leaves an existing
                // row's amount unchanged.
                for (ServiceOrderBean.ServiceContent serviceContent : mDataList) {
                    // Example: with a row named A at 100, a result of A with "80" sets that row to
                    // 80 and adds no row, while a result of B appends a new row.
                    if (serviceContent.getName().equals(content)) {
                        isContain = true;
                        if (!TextUtils.isEmpty(serviceMoney)) {
                            serviceContent.setMoney(Double.valueOf(serviceMoney));
                        }
                        break;
                    }
                }
                //反之则重新添加
                if (!isContain) {
                    ServiceOrderBean.ServiceContent serviceContent = new ServiceOrderBean.ServiceContent();
                    serviceContent.setName(content);
                    if (!TextUtils.isEmpty(serviceMoney)) {
                        serviceContent.setMoney(Double.valueOf(serviceMoney));
                    }
                    mDataList.add(serviceContent);
                }
                mShopServiceContentAdapter.notifyDataSetChanged();
                countData();
            }
        }
    }

    /**
     * Recomputes the total from every row rather than adjusting it, so adds, edits and removals
     * all stay consistent. For example, rows of 150 and 30.5 give 180.5, shown as "¥ 180.50".
     */
    private void countData() {
        double fee = 0;
        for (ServiceOrderBean.ServiceContent serviceContent : mDataList) {
            fee += serviceContent.getMoney();
        }
        mTotalFee = fee;
        mTvTotalFee.setText("¥ " + mDecimalFormat.format(mTotalFee));
    }

    /**
     * This also fires when this screen's own submit succeeds, so the screen finishes through this
     * path as well as through the finish call after startActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccessFinish(PayServiceOrderSuccessEvent orderSuccessEvent) {
        finish();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected String getHeaderTitle() {
        return "店铺下单";
    }
}
