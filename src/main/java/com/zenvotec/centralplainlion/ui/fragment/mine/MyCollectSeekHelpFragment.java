/*
 * Lists the seek-help entries the signed-in user has collected, with pull-to-refresh and load-more
 * paging but no row click handler. initData creates the backing list, initUI wraps it in the
 * adapter, and setListener reads that adapter's size during load-more, so they must run in that
 * order. Both listeners set the shared isRefresh and startIndex fields and call getMyCollectQZ,
 * whose response handler branches on those fields to replace or append rows and stop the right
 * spinner.
 */
package com.zenvotec.centralplainlion.ui.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseLazyFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.mine.MycollectQZBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.mine.MycollectSeekHelpAdapter;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Description :我的收藏求助
 */
public class MyCollectSeekHelpFragment extends BaseLazyFragment {
    /**
     * Holds the rows shown; its data size is the offset for the next load-more.
     */
    private MycollectSeekHelpAdapter mycollectSeekHelpAdapter;
    private ArrayList<MycollectQZBean> mycollectQZBeanArrayList;
    /**
     * Both views are filled in by MyCollectSeekHelpFragment_ViewBinding and cleared when it
     * unbinds.
     */
    RecyclerView rlvHotPost;
    SmartRefreshLayout refreshLayout;

    /**
     * True on the first load and on refresh, false during load-more.
     */
    private boolean isRefresh = true;
    /**
     * Offset of the page being requested, read when the request is built.
     */
    private int startIndex = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mycollect_seekhelp;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mycollectQZBeanArrayList = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        // Built over the list created in initData, so initData must run first.
        mycollectSeekHelpAdapter = new MycollectSeekHelpAdapter(mActivity, R.layout.item_mycollect_seekhelp, mycollectQZBeanArrayList);
        rlvHotPost.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        DividerItemDecoration decoration = new DividerItemDecoration(getAttachActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        rlvHotPost.addItemDecoration(decoration);
        rlvHotPost.setAdapter(mycollectSeekHelpAdapter);
    }

    @Override
    protected void onLazyLoad() {
        getMyCollectQZ();
    }

    /**
     * Creates the fragment with an empty arguments Bundle, which this class never reads.
     */
    public static MyCollectSeekHelpFragment newInstance() {
        Bundle args = new Bundle();
        MyCollectSeekHelpFragment fragment = new MyCollectSeekHelpFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void setListener() {
        super.setListener();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                startIndex = 0;
                getMyCollectQZ();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // The offset equals the rows already shown: 20 rows held asks from offset 20.
                startIndex = mycollectSeekHelpAdapter.getData().size();
                getMyCollectQZ();
            }
        });
    }

    /**
     * Requests one page of 10 collected seek-help entries for the current user, starting at
     * startIndex.
     */
    private void getMyCollectQZ() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("start", startIndex);
        map.put("length", 10);
        addDisposable(ApiManager.getApiService().getMyCollectQZ(map), new BaseObserver<BaseBean<ArrayList<MycollectQZBean>>>() {
            @Override
            public void onSuccess(BaseBean<ArrayList<MycollectQZBean>> bean) {
                // An empty or missing load-more page leaves the rows already shown untouched.
                if (bean.data != null && bean.data.size() > 0) {
                    if (isRefresh) {
                        mycollectSeekHelpAdapter.replaceData(bean.data);
                        refreshLayout.finishRefresh();
                    } else {
                        // A page shorter than 10 is the last one: 3 rows at offset 10 leaves 13
                        // rows and turns load-more off.
                        if (bean.data.size() < 10) {
                            refreshLayout.setNoMoreData(true);
                        }
                        mycollectSeekHelpAdapter.addData(bean.data);
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    if (!isRefresh) {
                        // Stops the load-more spinner and records that no more pages exist.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // An empty refresh clears the list by replacing it with a new empty one.
                        mycollectSeekHelpAdapter.replaceData(new ArrayList<MycollectQZBean>());
                        refreshLayout.finishRefresh();
                    }
                }
            }

            @Override
            public void onFailure(String msg, ErrorType type) {
                showToast(msg);
                // Only the spinner for the active mode is finished.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
