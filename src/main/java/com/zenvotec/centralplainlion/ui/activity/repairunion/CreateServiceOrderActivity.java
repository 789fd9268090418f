/*
 * Lists the current user's repair orders with status 1, ten per page, and loads more pages as the
 * user scrolls. The right header button opens the screen for a new order, and tapping an order
 * opens its details. Each onResume resets paging, reloads the first page and fetches the service
 * types, which it stores as JSON through AppSpUtil. The shared page and loadMore fields tell the
 * response handler whether to replace or append data and how to undo a failed page request.
 */
package com.zenvotec.centralplainlion.ui.activity.repairunion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.matisse.internal.ui.widget.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.repairunion.RepairOrderBean;
import com.zenvotec.centralplainlion.bean.repairunion.RepairTypeBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.GsonUtils;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateServiceOrderActivity extends BaseActivity {


    @BindView(R.id.button_right)
    Button mBtnRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rlv_data)
    RecyclerView mRlvData;

    private RecordAdapter mRecordAdapter;
    private List<RepairOrderBean> mRecordList;
    /**
     * Sent as the "start" parameter. It is reset to 0 on every resume, increased for each
     * load-more and decreased again when that request fails.
     */
    private int page = 0;
    /**
     * Set just before each request, so the response handler knows whether to append rows (true) or
     * replace the whole list (false).
     */
    private boolean loadMore = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_server_order;
    }

    @Override
    protected String getHeaderTitle() {
        return "维修单";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        mRecordList = new ArrayList<>();

    }

    @Override
    protected void initUI() {
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setText("新开维修单");
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(NewServiceOrderActivity.class);
            }
        });
        // Pull-to-refresh is off; a fresh first page comes only from onResume, for example when
        // returning from the new-order screen.
        mRefreshLayout.setEnableRefresh(false);

        // The adapter wraps mRecordList, so initData must have created the list before this point.
        mRecordAdapter = new RecordAdapter(R.layout.item_repair_order, mRecordList);
        mRlvData.setLayoutManager(new LinearLayoutManager(this));

        // All four gaps are 10dp, converted to pixels for the item decoration.
        int verticalSpacing = CommonUtil.dip2px(10);
        int horizontalSpacing = CommonUtil.dip2px(10);
        int leftEdgeSpacing = CommonUtil.dip2px(10);
        int rightEdgeSpacing = CommonUtil.dip2px(10);

        SpacesItemDecoration spacesItemDecoration =
                new SpacesItemDecoration(verticalSpacing, horizontalSpacing, leftEdgeSpacing, rightEdgeSpacing);
        mRlvData.addItemDecoration(spacesItemDecoration);
        mRlvData.setAdapter(mRecordAdapter);

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore = true;
                page++;
                getServiceOrderList();
            }
        });
        mRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<RepairOrderBean> data = mRecordAdapter.getData();
                // The position is checked against the adapter's current data, so a tap that
                // arrives while the data is changing is ignored.
                if (data != null && position < data.size()) {
                    Intent intent = new Intent();
                    intent.putExtra("BUNDLE_ORDER_ID", data.get(position).getId());
                    // The extra tells the detail screen that it was opened from this list.
                    intent.putExtra("fromNewOrder", true);
                    intent.setClass(CreateServiceOrderActivity.this, RepairOrderDetailActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMore = false;
        page = 0;
        // Both requests are started together and neither waits for the other.
        getServiceOrderList();
        getServiceType();
    }

    private void getServiceOrderList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("status", 1);
        map.put("start", page);
        // The page size of 10 must match the threshold used below to detect the last page.
        map.put("length", 10);
        addDisposable(ApiManager.getApiService().getServiceOrderList(map), new BaseObserver<BaseBean<List<RepairOrderBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<RepairOrderBean>> bean) {
                showComplete();
                if (bean != null) {
                    List<RepairOrderBean> listData = bean.data;
                    if (listData != null && listData.size() > 0) {
                        // The loadMore flag chosen at request time decides whether rows are
                        // appended or replace the list; the spinner is finished only in append
                        // mode.
                        if (loadMore) {
                            mRecordAdapter.addData(listData);
                            mRefreshLayout.finishLoadMore();
                        } else {
                            mRecordAdapter.setNewData(listData);
                        }
                        // A short page ends paging; for example, 7 rows disable load-more. Exactly
                        // 10 rows allow one more request, which may come back empty.
                        mRefreshLayout.setNoMoreData(listData.size() < 10);
                    } else {
                        // An empty page while appending only stops the spinner; an empty first
                        // page shows the empty state instead.
                        if (loadMore) {
                            mRefreshLayout.finishLoadMore();
                        } else {
                            showEmpty();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String message, ErrorType errorType) {
                showComplete();
                showToast(message);
                if (loadMore) {
                    // Rolling page back means the next load-more asks for the same page again.
                    page--;
                    mRefreshLayout.finishLoadMore();
                } else {
                    showEmpty();
                }
            }

        });
    }

    private void getServiceType() {
        Map<String, Object> map = new HashMap<>();
        addDisposable(ApiManager.getApiService().getServiceType(map), new BaseObserver<BaseBean<List<RepairTypeBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<RepairTypeBean>> bean) {
                // The result is stored only when the list is present; a failure stores nothing and
                // shows no message.
                List<RepairTypeBean> listData = bean.data;
                if (listData != null) {
                    AppSpUtil.setRepairType(GsonUtils.toJsonString(listData));
                }
            }

            @Override
            public void onFailure(String message, ErrorType errorType) {
            }
        });
    }

    /**
     * Binds each order to an item row showing the car name, the plate number and the labelled
     * total amount.
     */
    private static class RecordAdapter extends BaseQuickAdapter<RepairOrderBean, BaseViewHolder> {

        RecordAdapter(int layoutResId, List<RepairOrderBean> data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, RepairOrderBean item) {
            helper.setText(R.id.tv_carName, item.getCarName());
            helper.setText(R.id.tv_carNo, item.getCarNo());
            helper.setText(R.id.tv_total, "总金额（元）：" + item.getTotal());
        }
    }
}
