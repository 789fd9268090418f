/*
 * Shows the posts the signed-in user has collected in a paged list with pull-to-refresh and
 * load-more, and opens a post's detail screen when a row is tapped. initData creates the backing
 * list, initUI wraps it in the adapter, and setListener attaches handlers to that adapter, so they
 * must run in that order. Each refresh or load-more handler sets the shared isRefresh and
 * startIndex fields before calling getMyCollectTZ. The response handler reads them back to replace
 * or append rows and to stop the matching spinner.
 */
package com.zenvotec.centralplainlion.ui.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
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
import com.zenvotec.centralplainlion.bean.mine.CommunityTZBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.PostDetailActivity;
import com.zenvotec.centralplainlion.ui.adapter.mine.MycollectPostAdapter;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description :我的收藏帖子
 */
public class MyCollectPostFragment extends BaseLazyFragment {
    /**
     * Both views are assigned by MyCollectPostFragment_ViewBinding from the layout and set to null
     * on unbind.
     */
    RecyclerView rlvHotPost;
    SmartRefreshLayout refreshLayout;
    private List<CommunityTZBean> tzBeansList;
    /**
     * True on the first load and on pull-to-refresh, false during load-more; the response and
     * failure handlers branch on it.
     */
    private boolean isRefresh = true;
    /**
     * Offset of the requested page: 0 for a refresh, otherwise the number of rows currently in the
     * adapter.
     */
    private int startIndex = 0;
    private MycollectPostAdapter mycollectPostAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mycollect_post;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tzBeansList = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        // Needs tzBeansList, which initData creates.
        mycollectPostAdapter = new MycollectPostAdapter(mActivity, R.layout.item_mycollect_post, tzBeansList);
        rlvHotPost.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        DividerItemDecoration decoration = new DividerItemDecoration(getAttachActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        rlvHotPost.addItemDecoration(decoration);
        rlvHotPost.setAdapter(mycollectPostAdapter);
    }

    @Override
    protected void onLazyLoad() {
        getMyCollectTZ();
    }

    /**
     * Requests one page of 10 collected posts for the current user, starting at startIndex.
     */
    private void getMyCollectTZ() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("start", startIndex);
        map.put("length", 10);
        addDisposable(ApiManager.getApiService().getMyCollectTZ(map), new BaseObserver<BaseBean<ArrayList<CommunityTZBean>>>() {
            @Override
            public void onSuccess(BaseBean<ArrayList<CommunityTZBean>> bean) {
                // A non-empty page changes the list; an empty or missing refresh page clears it,
                // while an empty or missing load-more page leaves current rows in place.
                if (bean.data != null && bean.data.size() > 0) {
                    if (isRefresh) {
                        mycollectPostAdapter.replaceData(bean.data);
                        refreshLayout.finishRefresh();
                    } else {
                        // Fewer than 10 rows marks the last page: 4 rows returned at offset 20
                        // leaves 24 rows shown and load-more switched off.
                        if (bean.data.size() < 10) {
                            refreshLayout.setNoMoreData(true);
                        }
                        mycollectPostAdapter.addData(bean.data);
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    if (!isRefresh) {
                        // Stops the load-more spinner and marks that no further pages exist in a
                        // single call.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // An empty refresh swaps in a fresh empty list so rows from an earlier
                        // load do not linger.
                        mycollectPostAdapter.replaceData(new ArrayList<CommunityTZBean>());
                        refreshLayout.finishRefresh();
                    }
                }
            }

            @Override
            public void onFailure(String msg, ErrorType type) {
                showToast(msg);
                // Only the spinner for the current mode is stopped, chosen by isRefresh.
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
        mycollectPostAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommunityTZBean bean = (CommunityTZBean) adapter.getItem(position);
                if (bean != null) {
                    Bundle extras = new Bundle();
                    // The id is turned into text and parsed back as an int, so text that is not an
                    // int throws NumberFormatException.
                    extras.putInt("BUNDLE_POST_ID", Integer.valueOf(bean.getId() + ""));
                    startActivity(PostDetailActivity.class, extras);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                startIndex = 0;
                getMyCollectTZ();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // With 10 rows already shown, the next request asks from offset 10.
                startIndex = mycollectPostAdapter.getData().size();
                getMyCollectTZ();
            }
        });

    }


    /**
     * Builds the fragment with an empty arguments Bundle; nothing in this class reads from it.
     */
    public static MyCollectPostFragment newInstance() {
        Bundle args = new Bundle();
        MyCollectPostFragment fragment = new MyCollectPostFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
