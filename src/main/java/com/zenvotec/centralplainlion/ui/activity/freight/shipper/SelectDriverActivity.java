/*
 * Looks up drivers by the mobile number typed into mEdtInput and lets the user assign one of them
 * to the order whose id arrived in the intent. Pull-to-refresh, load-more and the search button
 * each set isRefresh and offset before calling loadData. loadData pages results into mList through
 * the adapter and closes the refresh layout's states to match. showSelectPop stores the picked
 * driver id and opens a popup. The popup's commit hands the entered amount to designateDriver,
 * which posts order id, driver id and amount, and closes the screen when rc is 1.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.DriverInfoBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.freight.shipper.SelectDriverAdapter;
import com.zenvotec.centralplainlion.ui.popupwindow.SelectDriverPop;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectDriverActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.edt_input)
    EditText mEdtInput;
    @BindView(R.id.rlv_driver_list)
    RecyclerView mRlvDriverList;

    /**
     * Backing list handed to the adapter in initUI; loadData clears it on refresh or search and
     * appends every page it receives.
     */
    private List<DriverInfoBean> mList;
    private SelectDriverAdapter mAdapter;
    /**
     * Row index sent as "start": 0 for refresh and search, the current row count for load-more.
     */
    private int offset;
    /**
     * Set just before each loadData call; the response callback reads it to choose between
     * replacing and appending and between finishRefresh and finishLoadMore.
     */
    private boolean isRefresh;
    /**
     * Order id from the intent, 0 when the extra is absent; designateDriver sends it as goodsId.
     */
    private int orderID;
    /**
     * Driver picked in the latest showSelectPop call, read by designateDriver once the popup
     * commits.
     */
    private int driverID;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // mList must exist before initUI builds the adapter around it.
        mList = new ArrayList<>();
        Intent intent = getIntent();
        orderID = intent.getIntExtra("BUNDLE_GOODS_ID", 0);
    }

    @Override
    protected void initUI() {
        mAdapter = new SelectDriverAdapter(this, R.layout.item_driver_info, mList);
        mRlvDriverList.setLayoutManager(new LinearLayoutManager(this));
        // The empty layout shows in the list while it holds no rows, such as before the first
        // search.
        mAdapter.setEmptyView(R.layout.view_order_tab_empty, mRlvDriverList);
        mRlvDriverList.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again from row 0 and replaces what is shown.
                isRefresh = true;
                offset = 0;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // The next page starts after the rows already shown; with 20 rows loaded, start is
                // 20 and rows 20 to 29 are requested.
                offset = mAdapter.getData().size();
                loadData();
            }
        });
    }

    @Override
    protected String getHeaderTitle() {
        return "指定司机";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_driver;
    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        // The search button starts again from the first row, like a refresh.
        isRefresh = true;
        offset = 0;
        loadData();
    }

    /**
     * select driver pop
     */
    public void showSelectPop(int driverID) {
        // Stored before the popup opens, because onCommit receives only the amount and
        // designateDriver needs both.
        this.driverID = driverID;
        SelectDriverPop pop = new SelectDriverPop(SelectDriverActivity.this);
        pop.setPopupGravity(Gravity.CENTER);
        pop.setCommitListener(new SelectDriverPop.CommitListener() {
            @Override
            public void onCommit(String money) {
                designateDriver(money);
            }
        });
        pop.showPopupWindow();
    }

    /**
     * Sends the typed text as the mobile filter with offset and a page length of 10; the outcome
     * of isRefresh is applied only when the response arrives.
     */
    private void loadData() {
        showLoading();
        String keyword = mEdtInput.getText().toString();

        // With no input nothing is requested, and loading and both refresh states are closed so no
        // spinner is left running.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToast("请输入手机号码");
            showComplete();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("mobile", keyword);
        params.put("start", offset);
        // Page size 10; the size check after a response uses the same number to decide whether
        // more pages exist.
        params.put("length", 10);
        addDisposable(ApiManager.getApiService().queryDriverList(params), new BaseObserver<BaseBean<List<DriverInfoBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<DriverInfoBean>> bean) {
                if (bean != null && bean.data != null) {
                    showComplete();
                    if (bean.data != null) {
                        // A refresh or search replaces the list; a load-more appends to it.
                        if (isRefresh) {
                            mList.clear();
                        }
                        mList.addAll(bean.data);
                        mAdapter.replaceData(mList);
                        mAdapter.expandAll();
                        // An empty page after a search leaves the list cleared, so the empty view
                        // shows; after a load-more the list stays as it was. Either case disables
                        // further load-more and returns before the size check.
                        if (bean.data.size() == 0) {
                            showToast("没有查到相关司机");
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                    }

                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    // A page shorter than 10 rows is taken as the last one; 7 rows, for example,
                    // turns load-more off, and a full page of a new search turns it on again.
                    refreshLayout.setNoMoreData(bean.data.size() < 10);
                } else {
                    // A response without data closes every indicator and leaves the list
                    // untouched.
                    showComplete();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                // On failure the list keeps its rows and the server message is shown.
                showComplete();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                showToast(msg);
            }
        });
    }

    /**
     * Posts the assignment using orderID, driverID and the amount string from the popup passed
     * through unchanged.
     */
    private void designateDriver(String money) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("goodsId", orderID);
        params.put("driverId", driverID);
        params.put("money", money);
        addDisposable(ApiManager.getApiService().designateDriver(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                showComplete();
                // Only rc 1 counts as success and closes the screen; any other value keeps it open
                // with a failure toast.
                if (bean.rc == 1) {
                    showToast("指定司机成功");
                    finish();
                } else {
                    showToast("指定司机失败");
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showToast(msg);
                showComplete();
            }
        });
    }
}
