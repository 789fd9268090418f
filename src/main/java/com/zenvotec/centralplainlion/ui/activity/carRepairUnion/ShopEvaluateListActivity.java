/*
 * Shows a paged list of user evaluations for one shop, whose id comes from the launching intent.
 * getShopAssess fetches ten evaluations at a time from startIndex. The refresh and load-more
 * listeners set isRefresh and startIndex before each call, and the response handler uses isRefresh
 * to choose between replacing and appending. Each evaluation's image string is turned into a
 * picture list before it reaches the adapter. After every response, good or failed, the pending
 * refresh or load-more animation is finished, and the empty view is shown if the adapter holds no
 * items.
 */
package com.zenvotec.centralplainlion.ui.activity.carRepairUnion;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShopEvaluateBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.ShopEvaluateAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopEvaluateListActivity extends BaseActivity {
    @BindView(R.id.rlv_shop)
    RecyclerView mRlvShop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private ShopEvaluateAdapter mShopEvaluateAdapter;
    private List<ShopEvaluateBean> mDataList = new ArrayList<>();
    /**
     * True when the next response should replace the list, false when it should be appended; the
     * response handler reads this to choose.
     */
    private boolean isRefresh = true;

    /**
     * Sent as the "start" parameter: 0 for a refresh, otherwise the number of items already shown.
     */
    private int startIndex = 0;
    /**
     * Stays 0 when the intent carries no BUNDLE_ID extra.
     */
    private int mShopId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mShopId = getIntent().getIntExtra("BUNDLE_ID", 0);
    }

    @Override
    protected void initUI() {
        // The adapter is built over mDataList, so the list it shows starts out as that list.
        mShopEvaluateAdapter = new ShopEvaluateAdapter(this, R.layout.item_rlv_shop_assess, mDataList);
        mRlvShop.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources()
                .getDrawable(R.drawable.divider_recyclerview_gray));
        mRlvShop.addItemDecoration(divider);
        mRlvShop.setAdapter(mShopEvaluateAdapter);
        // The first load runs with isRefresh true and startIndex 0, so its result replaces the
        // list.
        showLoading();
        getShopAssess();
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                startIndex = 0;
                getShopAssess();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // With 20 items shown, start becomes 20 and the request asks for items 20 to 29.
                startIndex = mShopEvaluateAdapter.getData().size();
                getShopAssess();
            }
        });
    }

    // Splits each evaluation's comma-separated images into its picture list
    private List<ShopEvaluateBean> resetData(List<ShopEvaluateBean> resList) {
        for (ShopEvaluateBean rowsBean : resList) {
            List<String> secondList = new ArrayList<>();
            // "a.jpg,,b.jpg" splits into a.jpg, an empty entry and b.jpg, and the empty entry is
            // dropped below; an empty img string gives an empty list.
            String[] split = rowsBean.getImg().split(",");
            if (split != null && split.length > 0) {
                for (String s : split) {
                    if (!s.isEmpty()) {
                        secondList.add(s);
                    }
                }
                rowsBean.setSecondList(secondList);
            }
        }
        return resList;
    }

    // 店铺用户评价服务
    private void getShopAssess() {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", mShopId);
        params.put("start", startIndex);
        // Page size 10; the size check in onSuccess relies on the same value to detect the last
        // page.
        params.put("length", 10);

        addDisposable(ApiManager.getApiService().getServiceEvaluate(params),
                new BaseObserver<BaseBean<List<ShopEvaluateBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<ShopEvaluateBean>> response) {
                        showComplete();
                        // A null response or null data changes nothing in the list; only the
                        // running animation is finished.
                        if (null != response && null != response.data) {
                            if (isRefresh) {
                                mShopEvaluateAdapter.replaceData(resetData(response.data));
                                mRefreshLayout.finishRefresh();
                            } else {
                                // A short page, such as 7 items, means the server has no more, so
                                // further load-more is turned off.
                                if (response.data.size()<10) {
                                    mRefreshLayout.setNoMoreData(true);
                                }
                                mShopEvaluateAdapter.addData(resetData(response.data));
                                mRefreshLayout.finishLoadMore();
                            }
                        } else if (isRefresh) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        // Runs after either branch, so an empty refresh result or an empty first
                        // page shows the empty view.
                        if (null != mShopEvaluateAdapter
                                && mShopEvaluateAdapter.getData().size() == 0) {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(String msg, ErrorType errorType) {
                        showComplete();
                        // isRefresh tells which animation is still running, so the matching finish
                        // call stops it.
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        showToast(msg);
                        if (null != mShopEvaluateAdapter
                                && mShopEvaluateAdapter.getData().size() == 0) {
                            showEmpty();
                        }
                    }
                });
    }

    @Override
    protected String getHeaderTitle() {
        return "商家评价";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop_evalute_list;
    }
}
