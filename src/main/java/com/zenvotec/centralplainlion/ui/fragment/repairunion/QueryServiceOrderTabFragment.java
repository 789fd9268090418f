/*
 * Shows one tab of the user's service orders, filtered by a status code given to newInstance, in a
 * list with pull-to-refresh and load-more. The lazy first load and both refresh-layout listeners
 * all call getOrderList, which asks the server for ten rows at a time. The shared fields isRefresh
 * and start tell the response callback whether to replace or append rows and which indicator to
 * close. Tapping a row opens the service order detail screen with the order id and this tab's
 * status code.
 */
package com.zenvotec.centralplainlion.ui.fragment.repairunion;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseLazyFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.repairunion.RepairOrderBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.repairunion.ServiceOrderDetailActivity;
import com.zenvotec.centralplainlion.ui.adapter.QueryServiceOrderTabAdapter;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * 维修工会服务订单
 */
public class QueryServiceOrderTabFragment extends BaseLazyFragment {

    @BindView(R.id.rlv_order)
    RecyclerView mRlvOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private QueryServiceOrderTabAdapter mAdapter;
    /**
     * Status code read from the arguments, 0 when absent. It is sent as the request's status
     * filter and also passed on to the detail screen.
     */
    private int mType;
    /**
     * Set by each listener just before a request, so the callback knows whether to replace or
     * append and which indicator to close. It starts true so that the lazy first load replaces the
     * empty list.
     */
    private boolean isRefresh = true;
    /**
     * Page counter sent as start. It is 0 on refresh and rises by one per load-more, so the third
     * page is requested with start 2.
     */
    private int start = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_query_service_order_tab;
    }

    /**
     * Stores the status code under BUNDLE_INT in the arguments, where initData reads it back.
     */
    public static QueryServiceOrderTabFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("BUNDLE_INT",type);
        QueryServiceOrderTabFragment fragment = new QueryServiceOrderTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle bundle) {
        // 初始化传入的参数
        Bundle args = getArguments();
        if (args != null) {
            mType = args.getInt("BUNDLE_INT", 0);
        }
    }

    @Override
    protected void initUI() {
        // The adapter starts with no rows. Rows arrive only through replaceData or addData in the
        // response callback.
        mAdapter = new QueryServiceOrderTabAdapter(R.layout.item_rlv_query_service_order_tab);
        mRlvOrder.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getAttachActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        mRlvOrder.addItemDecoration(dividerItemDecoration);
        mRlvOrder.setAdapter(mAdapter);
    }

    @Override
    protected void onLazyLoad() {
        // The first fetch runs with the initial state (isRefresh true, start 0), so its rows
        // replace the empty list.
        getOrderList();
    }

    @Override
    protected void setListener() {
        // mAdapter is used below, so initUI must already have created it when this runs.
        super.setListener();
        // 刷新加载事件
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                start++;
                getOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                start = 0;
                getOrderList();
            }
        });
        //item点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null row is skipped, so no detail screen opens without an id.
                RepairOrderBean repairOrderBean = (RepairOrderBean) adapter.getItem(position);
                if (repairOrderBean!=null) {
                    Bundle bundle = new Bundle();
                    // The detail screen gets the order id under BUNDLE_INT and this tab's status
                    // code under BUNDLE_TYPE.
                    bundle.putInt("BUNDLE_INT", repairOrderBean.getId());
                    bundle.putInt("BUNDLE_TYPE", mType);
                    startActivity(ServiceOrderDetailActivity.class,bundle);
                }
            }
        });
    }

    private void getOrderList() {
        // One page of the query: the user's uid, the page counter, a fixed page size of 10 and
        // this tab's status.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("start",start);
        map.put("length",10);
        map.put("status", mType);
        // The callback reads isRefresh and start when the response arrives, not when the request
        // was sent.
        addDisposable(ApiManager.getApiService().getServiceOrderList(map), new BaseObserver<BaseBean<List<RepairOrderBean>>>() {

            @Override
            public void onSuccess(BaseBean<List<RepairOrderBean>> o) {
                // A null data field leaves the list as it was and only ends the indicator.
                if (o.data != null) {
                    if (isRefresh) {
                        // A refresh swaps the new rows in for everything shown.
                        mAdapter.replaceData(o.data);
                        mRefreshLayout.finishRefresh();
                    } else {
                        // A short page marks the end. With size 10, a load-more returning 7 rows
                        // sets no more data, while exactly 10 rows leaves paging open even if the
                        // next page turns out empty.
                        if (o.data.size() < 10) {
                            mRefreshLayout.setNoMoreData(true);
                        }
                        mAdapter.addData(o.data);
                        mRefreshLayout.finishLoadMore();
                    }
                } else if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                // Close whichever indicator this request started, otherwise its spinner keeps
                // running. A failed load-more steps the page back, so the next pull asks for it again.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    start--;
                    mRefreshLayout.finishLoadMore();
                }
                showToast(msg);
            }
        });
    }
}
