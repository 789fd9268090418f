/*
 * Loads the current user's help-request list for one inType and shows it in a RecyclerView with
 * pull-to-refresh and load-more. The lazy load and every refresh request offset 0, while load-more
 * requests from the number of rows already in the adapter, 10 rows per page. The listeners set the
 * shared startIndex and isRefresh before each getData call, and the response handler reads them to
 * choose between replacing and appending rows and to know which refresh-layout animation to
 * finish. Tapping a row opens SeekHelpDetailActivity with that row's post id.
 */
package com.zenvotec.centralplainlion.ui.fragment.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseLazyFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.mine.MyHelpListBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.seekhelp.SeekHelpDetailActivity;
import com.zenvotec.centralplainlion.ui.adapter.mine.MyHelpListAdapter;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 我的求助列表
 * </pre>
 */
public class MyHelpListFragment extends BaseLazyFragment {
    @BindView(R.id.list_help)
    RecyclerView mListHelp;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /* 列表开始offset */
    private int startIndex = 0;
    /* 是否是刷新 */
    private boolean isRefresh = true;

    private List<MyHelpListBean> mBeansList;
    private MyHelpListAdapter mAdapter;

    // 在哪里使用 1表示线上 2表示现场 3表示我的求助
    private int inType;

    /**
     * Call before the first load: 1 online, 2 on-site, 3 my requests. The value is kept in this
     * field and in the arguments.
     */
    public void setInType(int inType) {
        // The field is set directly so that a later getData sees the value even if initData has
        // already run; the copy in the arguments is what initData reads back.
        this.inType = inType;
        // newInstance always attaches arguments, but this guard still lets setInType work on an
        // instance created without them.
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putInt("inType", inType);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The stored key wins, and the current field is the fallback; when neither is set,
            // inType stays 0.
            inType = getArguments().getInt("inType", inType);
        }


    }

    @Override
    protected void initUI() {
        // The adapter holds the shown rows: getData replaces or appends to them, and load-more
        // reads their count as the next offset.
        mAdapter = new MyHelpListAdapter(mActivity, R.layout.item_myhelp_list, mBeansList);
        mListHelp.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        DividerItemDecoration divider = new DividerItemDecoration(getAttachActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        mListHelp.addItemDecoration(divider);
        mListHelp.setAdapter(mAdapter);

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_help_list;
    }

    public static MyHelpListFragment newInstance() {
        Bundle args = new Bundle();

        MyHelpListFragment fragment = new MyHelpListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onLazyLoad() {
        // Only the first load starts here; with isRefresh initially true and startIndex 0, that
        // response replaces the adapter's rows.
        getData();
    }

    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        // queryType is 2 only for inType 3 and 1 otherwise; for example, the online and on-site
        // tabs both send 1.
        params.put("queryType", inType == 3 ? 2 : 1);
        params.put("type", inType);//类型 1线上 2现场 3我的求助
        // The offset comes from startIndex; after two full pages the adapter holds 20 rows, so the
        // next load-more sends start 20 with length 10.
        params.put("start", startIndex);
        params.put("length", 10);
        addDisposable(ApiManager.getApiService().getMyHelpList(params),
                      new BaseObserver<BaseBean<ArrayList<MyHelpListBean>>>() {
                          @Override
                          public void onSuccess(BaseBean<ArrayList<MyHelpListBean>> bean) {
                              if (bean.data != null) {
                                  // The empty-result toast is tied to offset 0, so an empty
                                  // load-more page shows no toast; the text depends on inType.
                                  if (startIndex == 0 && bean.data.size() == 0) {
                                      String msg = "";
                                      if (inType == 1) {
                                          msg = "没有线上帮助数据";
                                      } else if (inType == 2) {
                                          msg = "没有现场帮助数据";
                                      } else if (inType == 3) {
                                          msg = "没有我的求助数据";
                                      }
                                      showToast(msg);
                                  }
                                  // isRefresh, set by whichever listener started this request,
                                  // selects replacing the rows or appending to them.
                                  if (isRefresh) {
                                      mAdapter.replaceData(bean.data);
                                      mRefreshLayout.finishRefresh();
                                  } else {
                                      // A page shorter than the requested 10, for example 7 rows,
                                      // means nothing further is left, so the footer is told to
                                      // stop offering load-more.
                                      if (bean.data.size() < 10) {
                                          mRefreshLayout.setNoMoreData(true);
                                      }
                                      mAdapter.addData(bean.data);
                                      mRefreshLayout.finishLoadMore();
                                  }
                              } else if (isRefresh) {
                                  // A response without data changes no rows but still ends the
                                  // running animation, so the layout does not stay in its loading
                                  // state.
                                  mRefreshLayout.finishRefresh();
                              } else {
                                  mRefreshLayout.finishLoadMore();
                              }
                          }

                          @Override
                          public void onFailure(String message, ErrorType errorType) {
                              // On failure the rows are left as they were; only the message is
                              // shown and the matching animation is ended.
                              showToast(message);
                              if (isRefresh) {
                                  mRefreshLayout.finishRefresh();
                              } else {
                                  mRefreshLayout.finishLoadMore();
                              }
                          }
                      });
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // A refresh always starts again from the first page.
                startIndex = 0;
                getData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // The next offset equals the rows already shown, so pages follow on without a gap
                // or an overlap.
                startIndex = mAdapter.getData().size();
                getData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to MyHelpListBean, and a null item opens nothing.
                MyHelpListBean bean = (MyHelpListBean) adapter.getItem(position);
                if (bean != null) {
                    Bundle bundle = new Bundle();
                    // The post id is turned into text and parsed with Integer.valueOf, so a value
                    // that does not parse as an int throws NumberFormatException.
                    bundle.putInt("BUNDLE_POST_ID", Integer.valueOf(bean.getPostID() + ""));
                    startActivity(SeekHelpDetailActivity.class, bundle);
                }
            }
        });
    }


}
