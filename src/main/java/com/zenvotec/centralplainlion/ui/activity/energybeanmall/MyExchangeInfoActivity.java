/*
 * Lists the user's exchange records and opens the detail screen for one of them. initUI builds the
 * list and MyChangeBeanAdapter, and initData sets the title and calls getExchangeInfo. setListener
 * makes pull-to-refresh and load-more both call getExchangeInfo again. Each response replaces the
 * adapter's whole list and stops both indicators, and tapping a row's tracking view passes that
 * record on to OrderDetailActivity.
 */
package com.zenvotec.centralplainlion.ui.activity.energybeanmall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.energybeanmall.DnMyExchangeInfo;
import com.zenvotec.centralplainlion.bean.energybeanmall.OrderRecordsList;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.ui.adapter.energybeanmall.MyChangeBeanAdapter;
import com.zenvotec.centralplainlion.util.UserUtils;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class MyExchangeInfoActivity extends BaseActivity {

    @BindView(R.id.title_content_text)
    TextView mTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyChangeBeanAdapter mChangeBeanAdapter;
    /**
     * Created in initUI and handed to the adapter; later data arrives through replaceData rather
     * than by editing this list directly.
     */
    private ArrayList<OrderRecordsList> exchangeInfoList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_exchange_info;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mTitle.setText("兑换记录");
        getExchangeInfo();
    }

    @Override
    protected void initUI() {
        exchangeInfoList = new ArrayList<>();
        mChangeBeanAdapter = new MyChangeBeanAdapter(this, R.layout.item_exchange_record, exchangeInfoList);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(mChangeBeanAdapter);
    }

    /**
     * Fetches the full record list for the current uid; the request has no page parameter, so
     * load-more reloads the same data as refresh.
     */
    private void getExchangeInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        ApiManager.getApiService().getMyExchangeInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DnMyExchangeInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DnMyExchangeInfo value) {
                        if (value.getRc() == 1) {
                            // replaceData swaps in the whole server list, so load-more shows the
                            // same records again instead of appending them.
                            mChangeBeanAdapter.replaceData(value.getData());
                            // Both indicators are finished on every outcome because either
                            // listener may have started the request and nothing records which one
                            // did.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            showToast(value.getErrMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only stop the indicators; the current list stays, and no message
                        // is shown.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void setListener() {
        // One combined listener serves both gestures, and each one calls getExchangeInfo without
        // changing any state.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getExchangeInfo();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getExchangeInfo();
            }
        });
        // mChangeBeanAdapter is created in initUI, so setListener relies on initUI having run
        // first.
        mChangeBeanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mChangeBeanAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderRecordsList item = (OrderRecordsList) adapter.getItem(position);
                // Only taps on the tv_track child act, and the null check skips positions with no
                // item. The record is passed under BUNDLE_ORDER_RECORDS_LIST, the same key
                // LogisticsInformationActivity reads its order from, and OrderDetailActivity is
                // started through the base class helper.
                if (item != null && view.getId() == R.id.tv_track) {
                    Intent intent = new Intent();
                    intent.putExtra("BUNDLE_ORDER_RECORDS_LIST", item);
                    startActivity(OrderDetailActivity.class, intent);
                }
            }
        });
    }

    @OnClick(R.id.button_left)
    public void onViewClicked() {
        finish();
    }
}
