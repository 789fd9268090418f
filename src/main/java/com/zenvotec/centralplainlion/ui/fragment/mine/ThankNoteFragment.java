/*
 * Shows the current user's thank-note list, filtered by a type number, with pull-to-refresh and
 * load-more paging. setType writes the type into the arguments Bundle, and initData reads it back
 * and creates mBeansList. initUI then gives that list to the adapter, so the adapter receives null
 * unless initData has already run. The lazy load and both refresh listeners call getData, which
 * asks for ten items from startIndex. The isRefresh flag, set by the listener before the call,
 * decides whether a reply replaces the rows or is appended, and which indicator is finished.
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
import com.zenvotec.centralplainlion.bean.mine.ThankNoteBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.PostDetailActivity;
import com.zenvotec.centralplainlion.ui.adapter.mine.ThankNoteAdapter;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThankNoteFragment extends BaseLazyFragment {

    RecyclerView mList;
    SmartRefreshLayout mRefreshLayout;
    /**
     * Starts true so the first lazy load, which sets neither field, replaces the rows and finishes
     * the refresh indicator.
     */
    private boolean isRefresh = true;
    /**
     * startIndex is the offset of the first item the server should return; type is sent unchanged
     * as the list filter.
     */
    private int type,startIndex=0;
    private List<ThankNoteBean> mBeansList;
    private ThankNoteAdapter mAdapter;

    /**
     * Stores the type both in the field and in the arguments, creating the Bundle if none exists,
     * so initData reads the same value back.
     */
    public void setType(int type) {
        this.type = type;
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putInt("type", type);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_thank_note;
    }

    @Override
    protected void initUI() {
        mAdapter = new ThankNoteAdapter(mActivity, R.layout.item_community_tz, mBeansList);
        mList.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        DividerItemDecoration divider = new DividerItemDecoration(getAttachActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        mList.addItemDecoration(divider);
        mList.setAdapter(mAdapter);
    }

    @Override
    protected void initData(Bundle arguments) {
        if (getArguments() != null) {
            // The field is passed as the default, so a type set without arguments is kept rather
            // than reset to 0.
            type = getArguments().getInt("type", type);
        }
        mBeansList=new ArrayList<>();

    }
    private void getData(){
        Map<String,Object> map=new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("type",type);
        map.put("start",startIndex);
        // The page size is fixed at 10, and the load-more branch below treats any shorter page as
        // the last one.
        map.put("length",10);
        addDisposable(ApiManager.getApiService().getThankNoteList(map),new BaseObserver<BaseBean<ArrayList<ThankNoteBean>>>(){
            @Override
            public void onSuccess(BaseBean<ArrayList<ThankNoteBean>> thankNoteBeanBaseBean) {
                // A null data field leaves the list as it is and only ends the indicator.
                if (thankNoteBeanBaseBean.data!=null){
                    //提示暂无数据
                    if (startIndex==0&&thankNoteBeanBaseBean.data.size()==0){
                        showToast("没有查到数据");
                    }
                    if (isRefresh){
                        mAdapter.replaceData(thankNoteBeanBaseBean.data);
                        mRefreshLayout.finishRefresh();
                    }else{
                        // A load-more that returns 7 items marks no more data, so the footer stops
                        // offering to load; a page of exactly 10 leaves it open.
                        if (thankNoteBeanBaseBean.data.size()<10){
                            mRefreshLayout.setNoMoreData(true);
                        }
                        mAdapter.addData(thankNoteBeanBaseBean.data);
                        mRefreshLayout.finishLoadMore();
                    }

                } else if (isRefresh) {
                    // With null data nothing is shown or changed; only the indicator for the
                    // current mode is closed so it does not keep spinning.
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String s, ErrorType type) {
                showToast(s);
                if (isRefresh){
                    mRefreshLayout.finishRefresh();
                }else{
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        getData();
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh=true;
                // Resetting the offset makes the reply the new first page, which replaceData then
                // puts in place of all rows.
                startIndex=0;
                getData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh=false;
                // The offset is the count of rows already shown, so after two full pages the next
                // request starts at 20.
                startIndex=mAdapter.getData().size();
                getData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ThankNoteBean item = (ThankNoteBean) adapter.getItem(position);
                if (item!=null){
                    Bundle bundle=new Bundle();
                    // The item id is turned into text and parsed back to an int, then passed under
                    // BUNDLE_POST_ID to the detail screen.
                    bundle.putInt("BUNDLE_POST_ID",Integer.valueOf(""+item.getId()));
                    startActivity(PostDetailActivity.class,bundle);
                }
            }
        });
    }
}
