/*
 * Lists the user's comment or like records in a paged RecyclerView with pull-to-refresh and
 * load-more. inType chooses the endpoint, menu and labels: 1 means comments and any other value
 * means likes. curType chooses the direction: 2 is records the user made and 1 is records about
 * the user. The direction is switched from a popup menu opened by a label in the list header.
 * getData sends uid, type, start offset and a page length of 10. Its callback either replaces the
 * adapter data (refresh) or appends to it (load more), then ends the matching refresh-layout
 * indicator. A reply whose type is no longer current is dropped.
 */
package com.zenvotec.centralplainlion.ui.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseLazyFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.mine.CommunityPLDZBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.PostDetailActivity;
import com.zenvotec.centralplainlion.ui.adapter.mine.CommunityPLDZAdapter;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

public class CommunityPLFragment extends BaseLazyFragment implements PopupMenu.OnMenuItemClickListener {
    @BindView(R.id.list_pl)
    RecyclerView mListView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private CommunityPLDZAdapter mAdapter;
    /**
     * Passed to the adapter in initUI; replaceData and addData change the adapter's data
     * afterwards.
     */
    private List<CommunityPLDZBean> mBeansList;
    //获取的数据的类型：1->评论我的；2->我评论的
    private int curType;
    /**
     * 1 selects the comment endpoint, menu and header text; any other value selects likes. It is
     * stored in the arguments so that initData can read it back.
     */
    private int inType;
    /**
     * Header label created in getFunctionView and updated each time the menu switches direction.
     */
    private TextView mPostType;

    /**
     * Offset sent as "start". It is 0 on refresh or a type switch and equals the adapter's item
     * count on load more, for example 20 after two full pages.
     */
    private int startIndex = 0;
    /**
     * true means the next reply replaces the list and false means it is appended. Each request
     * snapshots it into reqRefresh.
     */
    private boolean isRefresh = true;
    /**
     * Per-direction end-of-data flags that the menu handler pushes into the refresh layout when
     * switching. The like branch sets them when a load-more page comes back short.
     */
    private boolean isMeNoMore = false;
    private boolean isTheNoMore = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_community_pl;
    }

    /**
     * Writes the value both to the field and to the arguments, creating a Bundle if there is none,
     * so that initData reads it again later.
     */
    public void setInType(int type){
        inType = type;
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putInt("inType", type);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Falls back to the current field value when the arguments lack "inType".
            inType = getArguments().getInt("inType", inType);
        }
        mBeansList = new ArrayList<>();
        // Starts on direction 2, which matches onLazyLoad's first request and the default header
        // label.
        curType = 2;

    }

    @Override
    protected void onLazyLoad() {
        getData(2);
    }

    private void getData(final int type) {
        // Snapshot taken because isRefresh can be changed by another refresh or load-more before
        // this reply arrives. The callback must use the mode the request was made with.
        final boolean reqRefresh = isRefresh;
        if (inType == 1){
            Map<String ,Object> map = new HashMap<>();
            map.put("uid",UserUtils.getUid());
            map.put("type",type);
            map.put("start",startIndex);
            map.put("length",10);
            addDisposable(ApiManager.getApiService().getMyComtyPL(map), new BaseObserver<BaseBean<ArrayList<CommunityPLDZBean>>>() {
                @Override
                public void onSuccess(BaseBean<ArrayList<CommunityPLDZBean>> data) {
                    // Stale reply: the user switched direction through the menu after this request
                    // went out. Only the load-more indicator is ended and the data is discarded.
                    if (type != curType) {
                        mRefreshLayout.finishLoadMore();
                        return;
                    }
                    if (data.data != null) {
                        // startIndex is read when the reply arrives, so the "no data" toast shows
                        // only for an empty first page.
                        if ((startIndex == 0) && (data.data.size() == 0))
                            showToast("没有" + (curType == 1 ? "评论我的" : "我评论的") + "数据");
                        if (reqRefresh){
                            mAdapter.replaceData(data.data);
                            mRefreshLayout.finishRefresh();
                        }else {
                            // A page shorter than the requested 10 marks the end. For example, 7
                            // items stops further load-more; exactly 10 allows another request.
                            if (data.data.size() < 10)
                                mRefreshLayout.setNoMoreData(true);
                            mAdapter.addData(data.data);
                            mRefreshLayout.finishLoadMore();
                        }
                    } else {
                        // A null payload ends both indicators so that neither spinner keeps
                        // running; the list is left unchanged.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }

                @Override
                public void onFailure(String responeThrowable, ErrorType errorType) {
                    showToast(responeThrowable);
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            });

        }else {
            // Same request shape as the comment branch, sent to the like endpoint.
            Map<String ,Object> map = new HashMap<>();
            map.put("uid",UserUtils.getUid());
            map.put("start",startIndex);
            map.put("type",type);
            map.put("length",10);
            addDisposable(ApiManager.getApiService().getMyComtyDZ(map), new BaseObserver<BaseBean<ArrayList<CommunityPLDZBean>>>() {
                @Override
                public void onSuccess(BaseBean<ArrayList<CommunityPLDZBean>> data) {
                    if (type != curType) {
                        mRefreshLayout.finishLoadMore();
                        return;
                    }
                    if (data.data != null) {
                        if ((startIndex == 0) && (data.data.size() == 0))
                            showToast("没有"+ (curType == 1 ? "点赞我的" : "我点赞的") + "数据");
                        if (reqRefresh){
                            mAdapter.replaceData(data.data);
                            mRefreshLayout.finishRefresh();
                        }else {
                            // Besides marking the layout, it records the flag for the direction:
                            // curType 1 sets isTheNoMore and any other value sets isMeNoMore.
                            // onMenuItemClick restores these flags.
                            if (data.data.size() < 10){
                                if (curType == 1)
                                    isTheNoMore =true;
                                else
                                    isMeNoMore =true;
                                mRefreshLayout.setNoMoreData(true);
                            }
                            mAdapter.addData(data.data);
                            mRefreshLayout.finishLoadMore();
                        }
                    } else {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }

                @Override
                public void onFailure(String responeThrowable, ErrorType errorType) {
                    showToast(responeThrowable);
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            });
        }
    }

    @Override
    protected void initUI() {
        // The adapter gets the shared list, the fixed value 1 and inType. setmType changes that
        // mode later from the menu.
        mAdapter = new CommunityPLDZAdapter(mActivity,
                R.layout.item_community_pl, mBeansList, 1, inType);
        mListView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getAttachActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        mListView.addItemDecoration(itemDecoration);
        // The header, holding the type label and its popup trigger, is added before the adapter is
        // attached to the RecyclerView.
        mAdapter.addHeaderView(getFunctionView());
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                // Refresh always restarts at the first page in replace mode.
                startIndex = 0;
                getData(curType);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // Appends after what is already shown: after a first page of 10, the next request
                // asks from start 10.
                startIndex = mAdapter.getData().size();
                getData(curType);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommunityPLDZBean item = (CommunityPLDZBean) adapter.getItem(position);
                if (item != null) {
                    Bundle bundle = new Bundle();
                    // Converts the id through its string form. Integer.valueOf throws
                    // NumberFormatException if that text is not an integer.
                    bundle.putInt("BUNDLE_POST_ID", Integer.valueOf(item.getId() + ""));
                    startActivity(PostDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Inflates the header layout and makes its type label open the direction menu.
     */
    private View getFunctionView() {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_pldz_function, null);
        mPostType = (TextView) layout.findViewById(R.id.pldz_type);
        // The initial label matches the starting direction 2 for the chosen inType.
        if (inType == 1)
            mPostType.setText("我评论的");
        else
            mPostType.setText("我点赞的");
        mPostType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopMenu(view);
            }
        });
        return layout;
    }

    private void showPopMenu(View view){
        PopupMenu popupMenu = new PopupMenu(getAttachActivity(), view);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        // The menu resource follows inType, so the comment and like screens offer their own item
        // ids, which the two switches below handle.
        menuInflater.inflate(inType == 1 ? R.menu.community_pl_type: R.menu.community_dz_type,
                popupMenu.getMenu());
        // Menu clicks come back to this fragment's onMenuItemClick.
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any menu choice reloads from the first page in replace mode.
        isRefresh = true;
        startIndex = 0;
        if (inType == 1){
            switch (item.getItemId()) {
                case R.id.pl_type_1:
                    //我评论的
                    mRefreshLayout.setNoMoreData(isMeNoMore);
                    mPostType.setText("我评论的");
                    mAdapter.setmType(1);
                    curType = 2;
                    getData(2);
                    break;
                case R.id.pl_type_2:
                    //评论我的
                    mRefreshLayout.setNoMoreData(isTheNoMore);
                    mPostType.setText("评论我的");
                    curType = 1;
                    mAdapter.setmType(2);
                    getData(1);
                    break;
            }
        }else {
            switch (item.getItemId()) {
                case R.id.dz_type_1:
                    //我点赞的
                    mRefreshLayout.setNoMoreData(isMeNoMore);
                    mPostType.setText("我点赞的");
                    mAdapter.setmType(1);
                    curType = 2;
                    getData(2);
                    break;
                case R.id.dz_type_2:
                    //赞我的
                    mRefreshLayout.setNoMoreData(isTheNoMore);
                    mPostType.setText("赞我的");
                    mAdapter.setmType(2);
                    curType = 1;
                    getData(1);
                    break;
            }
        }

        // Returning false reports the click as not consumed.
        return false;
    }
}
