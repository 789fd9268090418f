/*
 * Shows a paged list of topic posts with pull-to-refresh and load-more, fetched ten at a time from
 * the topic post API. initData creates the backing list, and initUI hands it to the adapter.
 * setListener then wires the refresh, load-more and item-click callbacks, so it depends on initUI
 * having created the adapter. The first request fires on lazy load. Each trigger sets the shared
 * isRefresh flag and startIndex before calling getTopicPostData, whose callback reads the flag to
 * choose between replacing and appending rows.
 */
package com.zenvotec.centralplainlion.ui.fragment;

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
import com.zenvotec.centralplainlion.bean.HomePostBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.topic.TopicPostDetailActivity;
import com.zenvotec.centralplainlion.ui.adapter.TopicAdapter;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.GsonUtils;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicFragment extends BaseLazyFragment {

    /****************************** 控件 *******************************/
    RecyclerView mRlvHomeTopic;
    SmartRefreshLayout mRefreshLayout;

    /****************************** 适配器 *****************************/
    private TopicAdapter mTopicAdapter;

    /****************************** 数据 *******************************/

    private boolean isRefresh = true;
    /**
     * The same list instance is passed to the adapter in initUI, so it must exist before initUI
     * runs.
     */
    List<HomePostBean> homeList;
    /**
     * Offset of the first row requested: 0 on refresh, and the current item count on load-more,
     * e.g. 20 after two full pages.
     */
    private int startIndex = 0;

    public TopicFragment() {
        // Required empty public constructor
    }

    public static TopicFragment newInstance() {
        Bundle args = new Bundle();
        TopicFragment fragment = new TopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records the "home-topic" event on every resume, not only the first display.
        CommonUtil.onEventObject("home-topic");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        homeList = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        // The adapter wraps homeList from initData; later replaceData and addData calls change the
        // rows through the adapter.
        mTopicAdapter = new TopicAdapter(mActivity, R.layout.item_rlv_home_topic, homeList);
        mRlvHomeTopic.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getAttachActivity(), DividerItemDecoration.VERTICAL);
        // The divider comes from a drawable resource instead of the default list divider.
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        mRlvHomeTopic.addItemDecoration(dividerItemDecoration);
        mRlvHomeTopic.setAdapter(mTopicAdapter);
    }

    @Override
    protected void onLazyLoad() {
        //获取话题数据
        getTopicPostData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_topic;
    }

    @Override
    protected void setListener() {
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            /**
             * Refresh Layout 下拉回调
             *
             * @param refreshlayout
             */
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets to the first page; isRefresh makes the response replace the whole list.
                isRefresh = true;
                startIndex = 0;
                getTopicPostData();
            }
        });

        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            /**
             * Refresh Layout 上拉回调
             *
             * @param refreshlayout
             */
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                // The next page starts after the rows already shown: with 10 items the request
                // asks for start 10.
                startIndex = mTopicAdapter.getData().size();
                getTopicPostData();
            }
        });

        // item 点击事件
        mTopicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is checked for null before it is serialised.
                HomePostBean bean = (HomePostBean) adapter.getItem(position);
                if (bean != null) {
                    // The post is passed as JSON under BUNDLE_TOPIC_BEAN, so the detail screen
                    // must read that key and parse the same bean type.
                    String json = GsonUtils.toJsonString(bean);
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_TOPIC_BEAN", json);
                    startActivity(TopicPostDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * 获取话题帖子列表数据（下拉刷新或上拉加载）
     */
    private void getTopicPostData() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("start", startIndex);
        // Page size 10 matches the < 10 check in onSuccess that detects the last page.
        params.put("length", 10);
        addDisposable(ApiManager.getApiService().getTopicPostList(params), new BaseObserver<BaseBean<List<HomePostBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<HomePostBean>> bean) {
                if (isRefresh) {
                    mTopicAdapter.replaceData(bean.data);
                    mRefreshLayout.finishRefresh();
                } else { //禁用加载更多
                    // A page shorter than 10, e.g. 4 rows, means the server has nothing more, so
                    // load-more is turned off before the rows are appended.
                    if (bean.data.size() < 10) {
                        mRefreshLayout.setNoMoreData(true);
                    }
                    mTopicAdapter.addData(bean.data);
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String message, ErrorType type) {
                // Stops whichever animation the failed request started, using the same flag that
                // onSuccess reads.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                showToast(message);
            }
        });
    }
}
