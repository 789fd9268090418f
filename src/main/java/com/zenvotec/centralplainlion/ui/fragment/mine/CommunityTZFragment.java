/*
 * Shows the signed-in user's own community posts in a paged list with pull-to-refresh and
 * load-more, and opens a post's detail screen when a row is tapped. initData creates the backing
 * list, initUI wraps it in the adapter and sets up the RecyclerView, and setListener then uses
 * that adapter, so the three must run in that order. The refresh and load-more handlers both set
 * the shared isRefresh and startIndex fields and then call getTzData. Its response handler reads
 * those same fields to decide whether to replace or append rows and which spinner to stop.
 */
package com.zenvotec.centralplainlion.ui.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseLazyFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.mine.CommunityTZBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.PostDetailActivity;
import com.zenvotec.centralplainlion.ui.adapter.mine.CommunityTZAdapter;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityTZFragment extends BaseLazyFragment implements PopupMenu.OnMenuItemClickListener {
    /**
     * Both views are assigned by CommunityTZFragment_ViewBinding from the inflated layout and set
     * back to null when it unbinds.
     */
    RecyclerView tzListView;
    SmartRefreshLayout tzRefreshLayout;

    /**
     * Offset sent as "start": 0 for a first load or a refresh, otherwise the number of rows the
     * adapter already holds.
     */
    private int startIndex = 0;
    /**
     * True for a first load or refresh, where rows are replaced; false for load-more, where rows
     * are appended. The response handler reads it when it runs, so it must still describe the
     * request being answered.
     */
    private boolean isRefresh = true;
    private List<CommunityTZBean> tzBeansList;
    private CommunityTZAdapter tzAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_community_tz;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tzBeansList = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        // The adapter is built over tzBeansList, so initData must already have created that list.
        tzAdapter = new CommunityTZAdapter(mActivity, R.layout.item_community_tz, tzBeansList);

        tzListView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        DividerItemDecoration decoration = new DividerItemDecoration(getAttachActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        tzListView.addItemDecoration(decoration);
        tzListView.setAdapter(tzAdapter);
    }

    @Override
    protected void setListener() {
        tzRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                startIndex = 0;
                getTzData();
            }
        });
        tzRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // The next page starts right after the rows already shown: with 10 rows held, the
                // request asks from offset 10.
                startIndex = tzAdapter.getData().size();
                getTzData();
            }
        });

        tzAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommunityTZBean bean = (CommunityTZBean) adapter.getItem(position);
                if (bean != null) {
                    Bundle extras = new Bundle();
                    // The id is turned into text and parsed back as an int, so an id whose text is
                    // not an int throws NumberFormatException here.
                    extras.putInt("BUNDLE_POST_ID", Integer.valueOf(bean.getId() + ""));
                    startActivity(PostDetailActivity.class, extras);
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        getTzData();
    }

    /**
     * Asks the server for one page of 10 posts for the current user, starting at startIndex, and
     * registers the request through addDisposable.
     */
    private void getTzData() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("start", startIndex);
        map.put("length", 10);
        addDisposable(ApiManager.getApiService().getMyComtyTZ(map), new BaseObserver<BaseBean<ArrayList<CommunityTZBean>>>() {
            @Override
            public void onSuccess(BaseBean<ArrayList<CommunityTZBean>> bean) {
                if (bean.data != null) {
                    // The toast appears only when a request from offset 0 comes back empty,
                    // meaning the user has no posts at all.
                    if (startIndex == 0 && bean.data.size() == 0) {
                        showToast("没有帖子数据");
                    }
                    if (isRefresh) {
                        tzAdapter.replaceData(bean.data);
                        tzRefreshLayout.finishRefresh();
                    } else {
                        // A page shorter than 10 means the server has run out: loading from offset
                        // 10 and getting 7 back leaves 17 rows and switches load-more off. An
                        // empty page also lands here and adds nothing.
                        if (bean.data.size() < 10) {
                            tzRefreshLayout.setNoMoreData(true);
                        }
                        tzAdapter.addData(bean.data);
                        tzRefreshLayout.finishLoadMore();
                    }
                } else {
                    // With no data at all, both spinners are stopped, because this branch does not
                    // check which mode is running.
                    tzRefreshLayout.finishRefresh();
                    tzRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String msg, ErrorType type) {
                showToast(msg);
                tzRefreshLayout.finishRefresh();
                tzRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Returning false reports every popup menu click as not handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
