/*
 * Shows the user's point history as a paged list with pull-to-refresh and load-more, plus a total
 * taken from a profile object passed in the launching intent. Each request sends the user id, a
 * start offset and a page length of 10. The two listeners set isRefresh and startIndex before each
 * request, and the response callback reads both to decide whether the page replaces the list or is
 * appended, and which spinner of the refresh layout to stop. The load-more offset comes from the
 * number of rows the adapter already holds.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.mine.MyInfoBean;
import com.zenvotec.centralplainlion.bean.mine.PointDetailBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.mine.PointDetailAdapter;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PointDetailActivity extends BaseActivity {
    TextView mPdAllPoint;
    RecyclerView mPdPointlist;
    SmartRefreshLayout mRefreshLayout;

    /**
     * Initial list handed to the adapter in initUI; later pages reach the adapter through
     * replaceData and addData.
     */
    private List<PointDetailBean> pointBeanList = new ArrayList<>();
    private PointDetailAdapter pointDetailAdapter;
    private MyInfoBean myInfoBean;
    /**
     * Offset of the first row to request: 0 on refresh, or the adapter's row count on load-more,
     * so 20 rows on screen give start 20.
     */
    private int startIndex=0;
    /**
     * Starts true, so the first response replaces the list and finishes the refresh spinner;
     * load-more sets it to false before its request.
     */
    private boolean isRefresh=true;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_point_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
            initPointData();
        myInfoBean= (MyInfoBean) getIntent().getSerializableExtra("myInfo");
    }

    /**
     * The fixed length of 10 is also the threshold in onSuccess: a shorter page is taken to mean
     * there are no more rows.
     */
    private void initPointData() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("start",startIndex);
        map.put("length",10);
        addDisposable(ApiManager.getApiService().getPointDetail(map), new BaseObserver<BaseBean<ArrayList<PointDetailBean>>>() {
            @Override
            public void onSuccess(BaseBean<ArrayList<PointDetailBean>> beans) {
                showComplete();
                if (beans.data!=null){
                    // The toast appears only when the very first page comes back empty; an empty
                    // later page shows nothing.
                    if (startIndex==0&&beans.data.size()==0){
                        showToast("没有查到积分记录");
                    }
                    if (isRefresh){
                        pointDetailAdapter.replaceData(beans.data);
                        mRefreshLayout.finishRefresh();
                    }else {
                        // For example, 7 rows returned when 10 were asked for means the list has
                        // ended, so the load-more footer is switched off.
                        if (beans.data.size()<10){
                            //直接取消数据的加载
                            mRefreshLayout.setNoMoreData(true);
                        }
                        pointDetailAdapter.addData(beans.data);
                        mRefreshLayout.finishLoadMore();
                    }

                } else if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String e, ErrorType errorType) {
                showToast(e);
                showComplete();
                // The same flag decides which spinner to stop as on success, so a failed load-more
                // leaves the current list unchanged.
                if (isRefresh){
                    mRefreshLayout.finishRefresh();
                }else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void initUI() {
        pointDetailAdapter = new PointDetailAdapter(this, R.layout.item_point_detail, pointBeanList);
        mPdPointlist.setAdapter(pointDetailAdapter);
        mPdPointlist.setLayoutManager(new LinearLayoutManager(this));
        mPdPointlist.setAdapter(pointDetailAdapter);
        // The profile comes from the "myInfo" intent extra; without it the total label keeps its
        // layout text.
        if (myInfoBean!=null){
            mPdAllPoint.setText("总积分："+myInfoBean.getPoint());
        }
    }

    @Override
    protected String getHeaderTitle() {
        return "积分明细";
    }


    @Override
    protected void setListener() {
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    isRefresh=true;
                    // Reset to the first page, so the response replaces the whole list.
                    startIndex=0;
                    initPointData();
                }
            });
            mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    isRefresh=false;
                    // The offset equals the number of rows shown, so the next page starts right
                    // after the last row.
                    startIndex=pointDetailAdapter.getData().size();
                    initPointData();
                }
            });
    }
}
