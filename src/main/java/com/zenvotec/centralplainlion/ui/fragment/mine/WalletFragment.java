/*
 * Shows the current user's wallet cost records as an expandable list, ten entries per page, and
 * broadcasts the balance sent with each reply. newInstance stores the type in the arguments, and
 * initData reads it into mType and creates mList before initUI hands that list to the adapter. The
 * lazy load and the combined refresh and load-more listener all call getData, after setting
 * isRefresh and startIndex. On success, the first CostListBean of the reply posts a BalanceEvent
 * and goes to setList. setList clears mList on refresh, adds the bean as a group if it has
 * entries, and reloads the adapter fully expanded.
 */
package com.zenvotec.centralplainlion.ui.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseLazyFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.event.BalanceEvent;
import com.zenvotec.centralplainlion.bean.mine.CostListBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.mine.WalletRecordAdapter;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WalletFragment extends BaseLazyFragment {

    RecyclerView mRlvRecord;
    SmartRefreshLayout mRefreshLayout;

    /**
     * Holds group beans whose sub items are the cost entries; the same list object is given to the
     * adapter in initUI.
     */
    private ArrayList<MultiItemEntity> mList;
    private WalletRecordAdapter mAdapter;
    private boolean isRefresh = true;
    private int startIndex = 0;
    private int mType;

    public static WalletFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_INT", type);
        WalletFragment fragment = new WalletFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_wallet;
    }

    @Override
    protected void initData(Bundle arguments) {
        if (getArguments() != null) {
            // Without arguments mType stays 0, which is then sent as the type of every request.
            mType = getArguments().getInt("BUNDLE_INT", 0);
        }
        mList = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        DividerItemDecoration divider = new DividerItemDecoration(getAttachActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        mRlvRecord.addItemDecoration(divider);
        mAdapter = new WalletRecordAdapter(mList);
        mRlvRecord.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        mRlvRecord.setAdapter(mAdapter);
        mAdapter.expandAll();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                startIndex = 0;
                getData(mType);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                // This is the number of cost entries loaded so far, not the adapter rows.
                startIndex = 0;
                for (MultiItemEntity item : mList) {
                    if (item instanceof CostListBean) {
                        // The offset counts the entries inside each group, not the groups
                        // themselves, so groups of 10 and 6 entries give a start of 16.
                        startIndex += ((CostListBean) item).getCostList().size();
                    }
                }
                getData(mType);
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        // The loading state shown here is closed by showComplete in both the success and the
        // failure callback.
        showLoading();
        getData(mType);
    }

    private void getData(final int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("start", startIndex);
        map.put("length", 10);
        map.put("type", type);
        addDisposable(ApiManager.getApiService().getCostList(map), new BaseObserver<BaseBean<List<CostListBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<CostListBean>> costList) {
                showComplete();
                if (costList.data != null) {
                    // Only the first bean of the reply is used; it carries both the balance and
                    // that page's entries.
                    CostListBean costListBean = costList.data.get(0);
                    // The balance is posted on every successful reply that has data, whether from
                    // a refresh or a load-more.
                    EventBus.getDefault().post(new BalanceEvent(costListBean.getBalance()));
                    setList(costListBean);
                }
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                    // Paging ends only when the first bean's cost list is null; an empty list
                    // leaves load-more open.
                    if (costList.data != null && costList.data.get(0).getCostList() == null) {
                        mRefreshLayout.setNoMoreData(true);
                    }
                }

            }

            @Override
            public void onFailure(String message, ErrorType type) {
                showComplete();
                // A fixed message is shown instead of the server's message, and the list is left
                // unchanged.
                showToast("获取数据失败！");
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * On load-more the bean is appended as another group, so every page with entries becomes its
     * own expandable group; a refresh with no entries leaves the list empty.
     */
    private void setList(CostListBean costListBean) {
        if (isRefresh) {
            mList.clear();
        }
        List<CostListBean.CostBean> costList = costListBean.getCostList();
        if (costList != null && costList.size() > 0) {
            costListBean.setSubItems(costList);
            mList.add(costListBean);
        }
        mAdapter.replaceData(mList);
        // Expanding again after replacing the data makes newly added groups show their entries at
        // once.
        mAdapter.expandAll();
    }
}
