/*
 * Shows the orders matching a search condition passed in by the launching Intent, page by page, in
 * a pull-to-refresh list. initData reads the QueryOrderBean extra and requests the first page. The
 * refresh and load-more listeners set isRefresh and offset, then request again through the same
 * method. The response callback either replaces or appends the adapter's data, depending on
 * isRefresh. Tapping an order opens a detail screen chosen by its state, and tapping a button
 * inside a row runs that button's action.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.driver;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.freight.driver.QueryOrderBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShipperOrderListBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.ShipperCancelOrderDetail;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.ShipperOrderDetailActivity;
import com.zenvotec.centralplainlion.ui.fragment.freight.shipper.OrderTabAdapter;
import com.zenvotec.centralplainlion.ui.fragment.freight.shipper.ShipperOrderTabFragment;
import com.zenvotec.centralplainlion.util.LogUtil;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName SearchOrderResultActivity
 * @Describe: 搜索结果
 */
public class SearchOrderResultActivity extends BaseActivity {
    private static final String TAG = "OrderTabFragment";
    RecyclerView mRlvOrderTab;
    SmartRefreshLayout refreshLayout;
    /**
     * Chooses how the next response is applied: true replaces the list, false appends to it. It
     * starts false, so the first page requested from initData goes through the append branch.
     */
    private boolean isRefresh = false;
    private List<ShipperOrderListBean> mList;
    private OrderTabAdapter mAdapter;
    private int mType;
    /**
     * Start index sent to the server: 0 for a refresh, otherwise the number of rows already shown.
     */
    private int offset = 0;
    /**
     * Search condition from the Intent; getMyOrderList reads it on every request, so the extra
     * must be present.
     */
    private  QueryOrderBean mQueryOrderBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_order_result;
    }

    @Override
    protected String getHeaderTitle() {
        return "搜索结果";
    }
    @Override
    protected void initData(Bundle savedInstanceState) {

        mQueryOrderBean = (QueryOrderBean) getIntent().getSerializableExtra("QueryOrderBean");
        mList = new ArrayList<>();
        // The first request is issued here, before any refresh or load-more, with offset 0 and
        // isRefresh false.
        getMyOrderList();
    }

    @Override
    protected void initUI() {
        mAdapter = new OrderTabAdapter(this, mList, true);
        mRlvOrderTab.setLayoutManager(new LinearLayoutManager(this));
        // The empty layout is shown whenever the adapter holds no rows, for example when the first
        // page comes back empty.
        mAdapter.setEmptyView(R.layout.view_order_tab_empty, mRlvOrderTab);
        mRlvOrderTab.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                // Resetting offset to 0 makes the server return the first page again, which
                // onSuccess then uses to replace the whole list.
                offset = 0;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // The next page starts after the rows already displayed; with 40 rows shown, the
                // request asks for start 40, length 20.
                offset = mAdapter.getData().size();
                loadData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShipperOrderListBean orderListBean = (ShipperOrderListBean)adapter.getData().get(position);
                if(orderListBean != null){
                    // State 5 orders open the cancellation detail, which also receives the
                    // CancelOrder value; every other state opens the regular order detail. Both
                    // receive the state as OrderType.
                    if(orderListBean.getState() == 5){
                        Intent nextIntent = new Intent();
                        nextIntent.putExtra("OrderId", orderListBean.getOrderId());
                        nextIntent.putExtra("CancelOrder", orderListBean.getCancelOrder());
                        nextIntent.putExtra("OrderType", orderListBean.getState());
                        startActivity(ShipperCancelOrderDetail.class,nextIntent);
                    }else {
                        Intent nextIntent = new Intent();
                        nextIntent.putExtra("OrderId", orderListBean.getOrderId());
                        nextIntent.putExtra("OrderType", orderListBean.getState());
                        startActivity(ShipperOrderDetailActivity.class,nextIntent);
                    }
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShipperOrderListBean orderListBean = (ShipperOrderListBean)adapter.getData().get(position);
                if(orderListBean == null){
                    LogUtil.d("item == null");
                    return;
                }

                switch (view.getId()){
                    case R.id.btn_pay_money:
                        // Only states 1 and 2 react to this button; for any other state the tap
                        // does nothing.
                        if(orderListBean.getState() == 1){
                            ToastUtil.showToast("签订协议");
                        }else if(orderListBean.getState() == 2){
                            ToastUtil.showToast("支付费用");
                        }
                        break;
                    case R.id.btn_confirm:
                        //确认收货
                        ToastUtil.showToast("确认收货");
                        break;
                    // Opens the cancellation detail whatever the order's state, with the same
                    // extras as a state-5 row tap.
                    case R.id.btn_progress:
                        Intent nextIntent = new Intent();
                        nextIntent.putExtra("OrderId", orderListBean.getOrderId());
                        nextIntent.putExtra("CancelOrder", orderListBean.getCancelOrder());
                        nextIntent.putExtra("OrderType", orderListBean.getState());
                        startActivity(ShipperCancelOrderDetail.class,nextIntent);
                        break;
                    case R.id.iv_call_phone:
                        //拨打电话
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + orderListBean.getDriverPhone());
                        intent.setData(data);
                        startActivity(intent);
                        break;
                    case R.id.btn_evaluate:
                        //评价
                        ToastUtil.showToast("评价有礼");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Single entry point for both listeners; the paging mode is already encoded in isRefresh and
     * offset when this runs.
     */
    private void loadData() {
        getMyOrderList();
    }

    /**
     * 按查询条件获取订单列表
     */
    private void getMyOrderList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("state", mQueryOrderBean.getState());
        map.put("keyWord", mQueryOrderBean.getKeyWord());
        map.put("startDate", mQueryOrderBean.getStartDate());
        map.put("endDate", mQueryOrderBean.getEndDate());
        map.put("start", offset);
        // This page size of 20 must match the 20 used in onSuccess to detect the last page.
        map.put("length", 20);

        addDisposable(ApiManager.getApiService().searchOrder(map), new BaseObserver<BaseBean<ArrayList<ShipperOrderListBean>>>() {
            @Override
            public void onSuccess(BaseBean<ArrayList<ShipperOrderListBean>> bean) {
                // A null data payload only ends the pending refresh or load-more; when paging, it
                // also marks the list as exhausted.
                if (bean.data != null) {
                    List<ShipperOrderListBean> listBean = bean.data;
                    // A refresh replaces all rows and only ends the refresh animation; it does not
                    // check the page size.
                    if (isRefresh) {
                        mAdapter.replaceData(listBean);
                        refreshLayout.finishRefresh();
                    } else {
                        // 数据小于分页数量，表示见底
                        if (listBean.size() < 20) {
                            refreshLayout.setNoMoreData(true);
                        }
                        mAdapter.addData(listBean);
                        refreshLayout.finishLoadMore();
                    }
                }else {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(String message, ErrorType errorType) {
                // On failure the adapter data is left as it was, so the next load-more recomputes
                // the same offset and retries the same start index.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                showToast(message);
            }
        });
    }


    /**
     * Builds a ShipperOrderTabFragment with the given state stored in its arguments under
     * BUNDLE_TYPE.
     */
    public static ShipperOrderTabFragment newInstance(int state) {
        Bundle args = new Bundle();
        args.putInt("BUNDLE_TYPE", state);
        ShipperOrderTabFragment fragment = new ShipperOrderTabFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
