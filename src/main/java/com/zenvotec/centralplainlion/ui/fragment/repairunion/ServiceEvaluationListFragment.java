/*
 * Shows a paged list of repair service orders filtered by one status code (queryType), and sends
 * taps to order detail or evaluation screens. newInstance stores queryType in the arguments,
 * initData reads it back and builds the backing list, and initUI wraps that list in the adapter.
 * onLazyLoad requests a page of 10 orders from getServiceOrderList. The callback replaces or
 * appends rows depending on isRefresh and then closes the matching refresh-layout state.
 * setListener attaches click handlers to the adapter, so it needs initUI to have created it.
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
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseLazyFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.repairunion.RepairOrderBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.repairunion.EvaluateActivity;
import com.zenvotec.centralplainlion.ui.activity.repairunion.RepairOrderDetailActivity;
import com.zenvotec.centralplainlion.ui.adapter.repairunion.ServiceEvalutionListAdapter;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

public class ServiceEvaluationListFragment extends BaseLazyFragment {
    @BindView(R.id.rlv)
    RecyclerView rlvHotPost;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private List<RepairOrderBean> beansList;
    private ServiceEvalutionListAdapter serviceEvalutionListAdapter;
    /**
     * Sent as the "status" request filter, and also decides where a row tap goes: 1 opens order
     * detail, any other value opens EvaluateActivity.
     */
    private int queryType;
    /**
     * Chooses how a response is applied: true replaces all rows and finishes the refresh, false
     * appends rows and finishes load-more.
     */
    private boolean isRefresh = true;
    /**
     * Sent as the "start" offset of the page request; the page size is fixed at 10.
     */
    private int startIndex = 0;

    @Override
    protected void onLazyLoad() {
        getBeanInfo();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The argument survives fragment recreation, when the field set in newInstance is back
            // to its default; if the key is absent the current field value is kept.
            queryType = getArguments().getInt("queryType", queryType);
        }
        beansList = new ArrayList<>();
        RepairOrderBean repairOrderBean = new RepairOrderBean();
        repairOrderBean.setId(1);
        repairOrderBean.setCarName("123");
        repairOrderBean.setCarNo("asdada");
        repairOrderBean.setTotal("100");
        beansList.add(repairOrderBean);
    }

    @Override
    protected void initUI() {
        // The adapter is built on beansList, so the row added in initData is what shows until the
        // first response replaces it.
        serviceEvalutionListAdapter = new ServiceEvalutionListAdapter(mActivity, R.layout.item_service_evaluation, beansList, queryType);
        rlvHotPost.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        // Applies 10dp of spacing on each of the four sides of every item, converted to pixels for
        // the current screen density.
        SpacesItemDecoration decoration = new SpacesItemDecoration(CommonUtil.dip2px(10), CommonUtil.dip2px(10), CommonUtil.dip2px(10), CommonUtil.dip2px(10));
        rlvHotPost.addItemDecoration(decoration);
        rlvHotPost.setAdapter(serviceEvalutionListAdapter);

    }

    public static ServiceEvaluationListFragment newInstance(int queryType) {
        ServiceEvaluationListFragment fragment = new ServiceEvaluationListFragment();
        // The field is set directly as well as put into the arguments; only the argument copy
        // remains after the system recreates the fragment.
        fragment.queryType = queryType;
        Bundle args = new Bundle();
        args.putInt("queryType", queryType);
        fragment.setArguments(args);
        return fragment;
    }

    private void getBeanInfo() {
        // Request body: user id, status filter, start offset and page length.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("status", queryType);
        map.put("start", startIndex);
        map.put("length", 10);

        addDisposable(ApiManager.getApiService().getServiceOrderList(map), new BaseObserver<BaseBean<ArrayList<RepairOrderBean>>>() {
            @Override
            public void onSuccess(BaseBean<ArrayList<RepairOrderBean>> response) {
                if (response.data != null && response.data.size() > 0) {
                    if (isRefresh) {
                        serviceEvalutionListAdapter.replaceData(response.data);
                        refreshLayout.finishRefresh();
                    } else {
                        // A page shorter than the page length, for example 7 rows, means no
                        // further rows exist, so load-more is disabled before the rows are
                        // appended.
                        if (response.data.size() < 10) {
                            refreshLayout.setNoMoreData(true);
                        }
                        serviceEvalutionListAdapter.addData(response.data);
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    // An empty page during load-more ends paging. During a refresh the rows
                    // already shown are cleared and the refresh is finished.
                    if (!isRefresh) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        serviceEvalutionListAdapter.replaceData(new ArrayList<RepairOrderBean>());
                        refreshLayout.finishRefresh();
                    }
                }
            }

            @Override
            public void onFailure(String message, ErrorType errorType) {
                // Whatever the mode, the matching refresh or load-more indicator is stopped so the
                // layout does not stay in its loading state.
                showToast(message);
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
        serviceEvalutionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both branches read the tapped row from the adapter, so position must index its
                // current data.
                if (queryType == 1) {
                    RepairOrderBean orderBeanItem = (RepairOrderBean) adapter.getItem(position);
                    navToDetail(orderBeanItem.getId());
                } else {
                    RepairOrderBean orderBeanItem = (RepairOrderBean) adapter.getItem(position);
                    Intent intent = new Intent();
                    // Other statuses open EvaluateActivity with the same inType 2 as the appeal
                    // button, plus the isCheckApply flag.
                    intent.putExtra("inType", 2);
                    intent.putExtra("recordID", orderBeanItem.getId());
                    intent.putExtra("isCheckApply", true);
                    startActivity(EvaluateActivity.class, intent);
                }
            }
        });
        serviceEvalutionListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's child buttons route by view id; any other clickable child is ignored.
                RepairOrderBean orderBean = (RepairOrderBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btn_evaluate:
                        navToEvaluate(orderBean.getId());
                        break;
                    case R.id.btn_appeal:
                        navToAppeal(orderBean.getId());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * navToEvaluate and navToAppeal differ only in the inType extra they pass, 1 and 2
     * respectively.
     */
    private void navToEvaluate(int recordId) {
        Intent intent = new Intent();
        intent.putExtra("inType", 1);
        intent.putExtra("recordID", recordId);
        startActivity(EvaluateActivity.class, intent);
    }

    private void navToAppeal(int recordId) {
        Intent intent = new Intent();
        intent.putExtra("inType", 2);
        intent.putExtra("recordID", recordId);
        startActivity(EvaluateActivity.class, intent);
    }

    private void navToDetail(int orderId) {
        Intent intent = new Intent();
        // The id is turned into a string and parsed back to an Integer, so the extra holds the
        // same number, for example 42 stays 42.
        intent.putExtra("BUNDLE_ORDER_ID", Integer.valueOf(orderId+""));
        intent.putExtra("fromEvaluate", true);
        startActivity(RepairOrderDetailActivity.class, intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_service_evaluation_list;
    }
}
