/*
 * Shows the user's sign-in history as a paged list with pull-to-refresh and load-more, plus two
 * summary lines for total and consecutive sign-in days. initUI attaches an adapter over an empty
 * list and requests the first page. The refresh and load-more listeners set isRefresh and
 * startIndex before each request. The shared callback then reads isRefresh to decide whether to
 * replace or append the page and which loading animation to finish. Records are requested ten at a
 * time by offset.
 */
package com.zenvotec.centralplainlion.ui.activity.sign;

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
import com.zenvotec.centralplainlion.bean.sign.SignBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.SignRecordAdapter;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * description 签到记录
 */

public class SignRecordActivity extends BaseActivity {
    @BindView(R.id.rlv_sign_record)
    RecyclerView mRlvSignRecord;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_total_day)
    TextView mTvTotalDay;
    @BindView(R.id.tv_continue_day)
    TextView mTvContinueDay;
    //刷新还是加载
    private boolean isRefresh = true;
    private SignRecordAdapter mSignRecordAdapter;
    /**
     * Backing list handed to the adapter in initUI, so initData must create it before initUI runs.
     */
    List<SignBean> mDataList;

    /**
     * Offset of the first record to request: 0 for a refresh, or the adapter's current item count
     * for load-more. For example, after two full pages of 10, load-more sends start=20.
     */
    private int startIndex = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sign_record;
    }

    @Override
    protected String getHeaderTitle() {
        return "签到记录";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mDataList = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        mSignRecordAdapter = new SignRecordAdapter(this, R.layout.item_rlv_sign_record, mDataList);
        mRlvSignRecord.setLayoutManager(new LinearLayoutManager(this));
        mRlvSignRecord.setAdapter(mSignRecordAdapter);
        // The first load behaves as a refresh because isRefresh starts out true.
        getSignRecord();
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                startIndex = 0;
                getSignRecord();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // The offset comes from the adapter's item count, not a page counter, so it stays
                // aligned with what is actually shown.
                startIndex = mSignRecordAdapter.getData().size();
                getSignRecord();
            }
        });
    }

    private void getSignRecord() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("start", startIndex); //	起始位置
        // Page size; the success callback compares against the same 10 to detect the last page.
        map.put("length", 10); //	每页条数
        addDisposable(ApiManager.getApiService().getSignRecord(map), new BaseObserver<BaseBean<List<SignBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<SignBean>> signBean) {
                // A null data field is treated as an empty page, so the replace or append still
                // runs and the loading animation is still finished.
                List<SignBean> pageData = signBean.data != null ? signBean.data : new ArrayList<SignBean>();
                if (isRefresh) {
                    mSignRecordAdapter.replaceData(pageData);
                    mRefreshLayout.finishRefresh();
                } else {
                    // A load-more page shorter than 10 items means no further records, so
                    // load-more is switched off. For example, a reply of 7 items stops paging.
                    if (pageData.size() < 10) {
                        mRefreshLayout.setNoMoreData(true);
                    }
                    mSignRecordAdapter.addData(pageData);
                    mRefreshLayout.finishLoadMore();
                }
                if (signBean != null) {
                    List<SignBean> listNews = signBean.data;
                    if (listNews != null && !listNews.isEmpty()) {
                        // Both summary values are read from the first record of whichever page
                        // just arrived, so a load-more page also overwrites them. An empty page
                        // leaves the previous text unchanged.
                        mTvTotalDay.setText("累计签到：" + listNews.get(0).getTotalSignDays() + "天");
                        mTvContinueDay.setText("连续签到第" + listNews.get(0).getContinueSignDays() + "天");
                    }
                }

            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                // Only the animation that was started is finished, so the layout leaves its
                // loading state after an error too.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                showToast(msg);
            }
        });
    }


}
