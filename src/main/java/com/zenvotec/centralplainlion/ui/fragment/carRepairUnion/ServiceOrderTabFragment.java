/*
 * Shows one page of the user's service orders, filtered by a state value, as a list with
 * pull-to-refresh and load-more. initData reads the state from the fragment arguments and initUI
 * wires the adapter to the shared list. The first fetch comes from onLazyLoad. Every fetch goes
 * through loadData to getMyOrderList, which reads the shared offset and isRefresh fields, so each
 * caller sets them first. A tap on an item opens the order detail; the action button branches on
 * the order state. A completed order, a PayServiceOrderSuccessEvent or an OK result for
 * REQUEST_CODE resets to the first page and reloads.
 */
package com.zenvotec.centralplainlion.ui.fragment.carRepairUnion;

import android.app.Activity;
import android.content.Intent;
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
import com.zenvotec.centralplainlion.base.BaseLazyFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.ServiceOrderBean;
import com.zenvotec.centralplainlion.bean.event.PayServiceOrderSuccessEvent;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.carRepairUnion.EvaluateShopActivity;
import com.zenvotec.centralplainlion.ui.activity.carRepairUnion.PayServiceActivity;
import com.zenvotec.centralplainlion.ui.activity.carRepairUnion.ServiceShopOrderDetailActivity;
import com.zenvotec.centralplainlion.ui.adapter.ServiceOrderTabAdapter;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceOrderTabFragment extends BaseLazyFragment {
    @BindView(R.id.rlv_order_tab)
    RecyclerView mRlvOrderTab;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private static final String TAG = "ServiceOrderTabFragment";
    private static final int REQUEST_CODE = 100;

    /**
     * Sent as the "state" filter in every list request; it is -1 when there are no arguments or no
     * BUNDLE_TYPE key.
     */
    private int mType; //状态
    private ServiceOrderTabAdapter mAdapter;
    private List<ServiceOrderBean> mList;

    /**
     * Start index of the next request: 0 for a refresh, or the number of items already shown for
     * load-more. For example, with 20 items loaded the request asks for start 20, length 10.
     */
    private int offset;
    /**
     * Read by the list callback when the response arrives. True replaces the list and ends the
     * refresh animation; false appends and ends load-more.
     */
    private boolean isRefresh;

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_service_order_tab;
    }

    /**
     * Stores the state under BUNDLE_TYPE, the key initData reads back.
     */
    public static ServiceOrderTabFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("BUNDLE_TYPE", type);
        ServiceOrderTabFragment fragment = new ServiceOrderTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("BUNDLE_TYPE", -1);
        } else {
            mType = -1;
        }
        // Created here because initUI hands this same list to the adapter.
        mList = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        mAdapter = new ServiceOrderTabAdapter(mActivity, mList, true);
        mRlvOrderTab.setLayoutManager(new LinearLayoutManager(mActivity));
        // Shown whenever the adapter holds no items, for example after a refresh returns null
        // data.
        mAdapter.setEmptyView(R.layout.view_order_tab_empty, mRlvOrderTab);
        mRlvOrderTab.setAdapter(mAdapter);
    }

    @Override
    protected void onLazyLoad() {
        // The first lazy load behaves like a pull-to-refresh, starting from index 0 and replacing
        // the data.
        isRefresh = true;
        offset = 0;
        loadData();
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                offset = 0;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                // Using the adapter's current size makes the next page start right after the last
                // shown item.
                offset = mAdapter.getData().size();
                loadData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's own data, which can hold more items than the
                // first page.
                ServiceOrderBean bean = (ServiceOrderBean) adapter.getData().get(position);
                if (bean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("BUNDLE_ORDER_ID", bean.getServiceId());
                    startActivity(ServiceShopOrderDetailActivity.class, bundle);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ServiceOrderBean bean = (ServiceOrderBean) adapter.getData().get(position);
                if (bean != null) {
                    switch (view.getId()) {
                        case R.id.btn_go_pay:
                            // State 1 opens payment with the total, shop name, image and id. State
                            // 2 completes the order on the server and state 3 opens the evaluation
                            // screen. States 4 and 5 only show a toast, and any other state does
                            // nothing.
                            switch (bean.getState()) {
                                case 1:
                                    Bundle bundle = new Bundle();
                                    bundle.putDouble("BUNDLE_MONEY", bean.getTotal());
                                    bundle.putString("BUNDLE_NAME", bean.getShopName());
                                    bundle.putString("BUNDLE_URL", bean.getShopImg());
                                    bundle.putInt("BUNDLE_ORDER_ID", bean.getServiceId());
                                    startActivity(PayServiceActivity.class, bundle);
                                    break;
                                case 2:
                                    completeServiceOrder(bean.getServiceId());
                                    break;
                                case 3:
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putInt("BUNDLE_ORDER_ID", bean.getServiceId());
                                    startActivity(EvaluateShopActivity.class, bundle1);
                                    break;
                                case 4:
                                    showToast("已评价");
                                    break;
                                case 5:
                                    showToast("已取消");
                                    break;
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Sole path to the list request; it uses mType together with the current offset and isRefresh.
     */
    private void loadData() {
        getMyOrderList(mType);
    }

    /**
     * On success it broadcasts PayServiceOrderSuccessEvent and reloads from the first page, so the
     * completed order shows its new state. Both outcomes call showComplete.
     */
    private void completeServiceOrder(int serviceId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("serviceId", serviceId);

        addDisposable(ApiManager.getApiService().completeServiceOrder(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                showComplete();
                showToast("完成成功！");
                EventBus.getDefault().post(new PayServiceOrderSuccessEvent());
                isRefresh = true;
                offset = 0;
                loadData();
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                showToast(msg);
            }
        });
    }

    private void getMyOrderList(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("state", type);
        map.put("start", offset);
        // The page size of 10 must match the "< 10" end-of-list check in the callback.
        map.put("length", 10);

        addDisposable(ApiManager.getApiService().getMyServiceOrderList(map), new BaseObserver<BaseBean<List<ServiceOrderBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<ServiceOrderBean>> response) {
                if (response.data != null) {
                    List<ServiceOrderBean> orderBeans = response.data;
                    if (isRefresh) {
                        // A refresh swaps out all shown items, so orders that changed state drop
                        // out of this tab.
                        mAdapter.replaceData(orderBeans);
                        refreshLayout.finishRefresh();
                    } else {
                        // A short page means the server has nothing after it. For example, 7 items
                        // out of 10 marks no more data, so load-more stops firing.
                        if (orderBeans.size() < 10) {
                            refreshLayout.setNoMoreData(true);
                        }
                        mAdapter.addData(orderBeans);
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    // Null data on a refresh empties the list, which brings up the empty view. On
                    // load-more it is treated as the end of the list.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        mAdapter.replaceData(new ArrayList<ServiceOrderBean>());
                    } else {
                        refreshLayout.finishLoadMore();
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                // The callback ends whichever animation this request started, so the layout does
                // not stay in a loading state after an error.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                showToast(msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_CODE triggers a first-page reload; other codes fall
        // through to the base handling alone.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    isRefresh = true;
                    offset = 0;
                    loadData();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccessFinish(PayServiceOrderSuccessEvent event) {
        isRefresh = true;
        offset = 0;
        loadData();
    }
}
