/*
 * Lists the user's unpaid service orders (status 1) with pull-to-refresh and load-more, and opens
 * the repair order detail screen when a row is tapped. onLazyLoad and the refresh-layout listeners
 * set isRefresh and startIndex, then call getServiceOrderList. The response callback uses those
 * fields to choose between replacing and appending rows and to close the right indicator. The
 * offset for each load-more is taken from the adapter's current row count.
 */
package com.zenvotec.centralplainlion.ui.fragment.repairunion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.matisse.internal.ui.widget.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseLazyFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.repairunion.RepairOrderBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.repairunion.RepairOrderDetailActivity;
import com.zenvotec.centralplainlion.ui.adapter.repairunion.RepairOrderListAdapter;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * 维修工会服务订单列表（未缴费）
 */
public class RepairUnpaidOrderListFragment extends BaseLazyFragment {

    @BindView(R.id.rlv)
    RecyclerView rlvHotPost;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built in initData and passed to the adapter in initUI, so initData must have run before the
     * adapter is created.
     */
    private List<RepairOrderBean> orderBeansList;
    /**
     * Created in initUI. setListener attaches the click listener to it, so it must exist by then.
     */
    private RepairOrderListAdapter repairOrderListAdapter;
    /**
     * Offset sent as start: 0 on refresh, otherwise the number of rows already in the adapter.
     */
    private boolean isRefresh = true;
    private int startIndex = 0;


    @Override
    protected void onLazyLoad() {
        getServiceOrderList();
    }

    @Override
    protected void initData(Bundle bundle) {
        orderBeansList = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        repairOrderListAdapter = new RepairOrderListAdapter(mActivity, R.layout.item_repair_order, orderBeansList);
        rlvHotPost.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        // Spaces each row by 10 dp on all four sides, converted to pixels through dip2px.
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(
                CommonUtil.dip2px(10.0F), CommonUtil.dip2px(10.0F), CommonUtil.dip2px(10.0F), CommonUtil.dip2px(10.0F));
        rlvHotPost.addItemDecoration(spacesItemDecoration);
        rlvHotPost.setAdapter(repairOrderListAdapter);
    }

    private void getServiceOrderList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        // The fixed status 1 selects unpaid orders. Pages hold 10 rows.
        map.put("status", 1);
        map.put("start", startIndex);
        map.put("length", 10);
        addDisposable(ApiManager.getApiService().getServiceOrderList(map), new BaseObserver<BaseBean<ArrayList<RepairOrderBean>>>() {

            @Override
            public void onSuccess(BaseBean<ArrayList<RepairOrderBean>> objectBaseBean) {
                // Null and empty results are handled the same way. On load-more they end paging,
                // and on refresh the current rows are cleared.
                if (objectBaseBean.data != null && objectBaseBean.data.size() > 0) {
                    if (isRefresh) {
                        repairOrderListAdapter.replaceData(objectBaseBean.data);
                        refreshLayout.finishRefresh();
                    } else {
                        if (objectBaseBean.data.size() < 10) {
                            // A page shorter than 10 ends paging. For example, 30 rows shown plus
                            // 6 returned gives 36 rows and no more loading.
                            refreshLayout.setNoMoreData(true);
                        }
                        repairOrderListAdapter.addData(objectBaseBean.data);
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    if (!isRefresh) {
                        // Ends the load-more spinner and marks that no further pages exist.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        repairOrderListAdapter.replaceData(new ArrayList<RepairOrderBean>());
                        refreshLayout.finishRefresh();
                    }
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showToast(msg);
                // The offset needs no correction here, because load-more always recomputes it from
                // the adapter's row count.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        //item点击事件
        repairOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RepairOrderBean repairOrderBean = (RepairOrderBean) adapter.getItem(position);
                if (repairOrderBean != null) {
                    Intent intent = new Intent();
                    // Sends the order id as an Integer extra named BUNDLE_ORDER_ID, converted
                    // through its string form.
                    intent.putExtra("BUNDLE_ORDER_ID", Integer.valueOf(repairOrderBean.getId() + ""));
                    startActivity(RepairOrderDetailActivity.class, intent);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                // Refresh requests from offset 0, and the callback replaces all rows with the
                // result.
                startIndex = 0;
                getServiceOrderList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                // The offset is the current row count. With 10 rows shown the request starts at
                // 10, and after a failed attempt the count is unchanged, so the same offset is
                // asked for again.
                startIndex = repairOrderListAdapter.getData().size();
                getServiceOrderList();
            }
        });
    }

    /**
     * Needs no parameters and attaches an empty argument bundle.
     */
    public static RepairUnpaidOrderListFragment newInstance() {

        Bundle args = new Bundle();

        RepairUnpaidOrderListFragment fragment = new RepairUnpaidOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        // Shares its layout resource with the paid list. The layout must contain views with ids
        // rlv and refreshLayout.
        return R.layout.fragment_repair_unpaid_orderlist;
    }

}
