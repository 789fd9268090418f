/*
 * Keyword place search backed by AMap's PoiSearch that returns the place the user picks to the
 * calling screen. Each text change starts a new search at page 0, and pulling up asks for the next
 * page of PAGE_NUM results. The fields page and loadMore are shared between those listeners and
 * onPoiSearched, which uses them to decide whether to replace or append the rows. Tapping a row
 * packs the place into a PosBean and returns it together with the query text. Restoring the
 * previous query at the end of initUI, after the watcher is attached, runs the first search.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.PoiItemBean;
import com.zenvotec.centralplainlion.bean.PosBean;
import com.zenvotec.centralplainlion.util.LogUtil;

import java.util.ArrayList;

public class PoiSearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRlvData;
    EditText mEtInput;
    TextView mTvArea;
    /**
     * Passed as the city of every query; null if the caller sent no BUNDLE_CITY_CODE.
     */
    private String mCityCode;
    private PoiItemBean mPoiItemBean;
    /**
     * The one list the adapter is given each time; it is cleared or extended in place and then
     * handed to replaceData again.
     */
    private ArrayList<PoiItemBean> mPoiResultList;
    private RecordAdapter mRecordAdapter;
    /**
     * Results per page; a page that returns fewer rows than this marks the end of the results.
     */
    private static final int PAGE_NUM = 20;
    /**
     * Page requested by the next query: set to 0 for new text, raised before a load-more and
     * lowered again when that load-more fails.
     */
    private int page = 0;
    /**
     * Tells onPoiSearched to append the incoming page rather than replace the list.
     */
    private boolean loadMore = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_poi_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mCityCode = getIntent().getStringExtra("BUNDLE_CITY_CODE");
        mPoiResultList = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        String address = getIntent().getStringExtra("BUNDLE_ADDRESS");
        if (!TextUtils.isEmpty(address)) {
            // Keeps the last six characters and removes every 省, 市, 区 and 县. For example,
            // "河南省郑州市金水区" becomes "郑州市金水区" and then "郑州金水". Addresses of six characters or fewer
            // are shown unchanged.
            if (address.length() > 6) {
                address = address.substring(address.length() - 6, address.length()).replace("省", "")
                        .replace("市", "")
                        .replace("区", "")
                        .replace("县", "");
            }
            mTvArea.setText(address);
        }

        // Only load-more is used; pull-to-refresh stays off.
        mRefreshLayout.setEnableRefresh(false);
        mRecordAdapter = new RecordAdapter(R.layout.item_map_search);
        mRlvData.setLayoutManager(new LinearLayoutManager(this));
        mRlvData.setAdapter(mRecordAdapter);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String queryStr = mEtInput.getText().toString().trim();
                // With an empty box nothing is searched; the spinner just stops and page keeps its
                // value.
                if (!TextUtils.isEmpty(queryStr)) {
                    loadMore = true;
                    // Raised before the request so that searchQueryRound sends the next page;
                    // onPoiSearched undoes this if the search fails.
                    page = page + 1;
                    searchQueryRound(queryStr);
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
        mRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, in which case the tap
                // is ignored.
                final PoiItemBean item = (PoiItemBean) adapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent();
                    // The query text goes back to the caller so that it can pass it in again as
                    // BUNDLE_POST_COMMENT, which refills the box (see the end of initUI).
                    intent.putExtra("BUNDLE_POST_COMMENT", mEtInput.getText().toString().trim());
                    PosBean posBean = new PosBean();
                    posBean.setTitle(item.getPoiItem().getTitle());
                    posBean.setSnippet(item.getPoiItem().getSnippet());
                    // Assumes every result carries a LatLonPoint.
                    posBean.setLat(item.getPoiItem().getLatLonPoint().getLatitude());
                    posBean.setLon(item.getPoiItem().getLatLonPoint().getLongitude());
                    posBean.setProvinceName(item.getPoiItem().getProvinceName());
                    posBean.setCityName(item.getPoiItem().getCityName());
                    posBean.setAdName(item.getPoiItem().getAdName());
                    posBean.setCityCode(item.getPoiItem().getCityCode());
                    intent.putExtra("BUNDLE_BEAN", posBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String queryStr = String.valueOf(s);
                if (!TextUtils.isEmpty(queryStr)) {
                    // New text always restarts paging, so its results replace the current rows.
                    page = 0;
                    loadMore = false;
                    searchQueryRound(queryStr);
                } else {
                    mPoiResultList.clear();
                    mRecordAdapter.replaceData(mPoiResultList);
                }
            }
        });
        String postComment = getIntent().getStringExtra("BUNDLE_POST_COMMENT");
        if (!TextUtils.isEmpty(postComment)) {
            // setText fires afterTextChanged, which runs the first search for the restored text.
            mEtInput.setText(postComment);
        }
    }

    /**
     * Reached through the click listeners set in PoiSearchActivity_ViewBinding for the back button
     * and the delete icon.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_left:
                finish();
                break;
            case R.id.iv_delete:
                mEtInput.setText("");
                mPoiResultList.clear();
                mRecordAdapter.replaceData(mPoiResultList);
                break;
            default:
                break;
        }
    }

    protected void searchQueryRound(String queryStr) {
        // Searches the keyword within the listed categories, separated by "|", limited to
        // mCityCode, using the current page and PAGE_NUM; the result arrives asynchronously in
        // onPoiSearched.
        PoiSearch.Query query = new PoiSearch.Query(queryStr, "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施", mCityCode);
        query.setPageSize(PAGE_NUM);
        query.setPageNum(page);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
        LogUtil.d("百度地图 关键字搜索 " + queryStr);
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // 1000 为搜索成功
        if (code == 1000) {
            // Any other result code leaves the list untouched.
            if (result != null && result != null) {
                ArrayList<PoiItem> poiItems = result.getPois();
                if (poiItems != null && poiItems.size() > 0) {
                    ArrayList<PoiItemBean> poiItemBeans = new ArrayList<>();
                    for (int i = 0; i < poiItems.size(); i++) {
                        PoiItemBean PoiItemBean = new PoiItemBean();
                        PoiItemBean.setPoiItem(poiItems.get(i));
                        poiItemBeans.add(PoiItemBean);
                    }
                    LogUtil.d("百度地图 关键字搜索结果 " + poiItemBeans.toString());
                    // A load-more appends the page and stops the spinner; a fresh search clears
                    // the old rows first.
                    if (loadMore) {
                        mPoiResultList.addAll(poiItemBeans);
                        mRecordAdapter.replaceData(mPoiResultList);
                        mRefreshLayout.finishLoadMore();
                    } else {
                        mPoiResultList.clear();
                        mPoiResultList.addAll(poiItemBeans);
                        mRecordAdapter.replaceData(mPoiResultList);
                    }
                    // 20 rows keep load-more enabled, while 13 rows mark no more data. A final
                    // page of exactly 20 is only detected when the next request comes back empty.
                    if (poiItemBeans.size() < PAGE_NUM) {
                        mRefreshLayout.setNoMoreData(true);
                    } else {
                        mRefreshLayout.setNoMoreData(false);
                    }
                } else {
                    LogUtil.d("百度地图 关键字搜索结果为空 ");
                    // An empty page ends the load-more spinner with no more data and keeps the
                    // existing rows. An empty first page clears the list.
                    if (loadMore) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mPoiResultList.clear();
                        mRecordAdapter.replaceData(mPoiResultList);
                    }
                }
            }
        } else if (loadMore) {
            // A failed load-more restores the previous page number so that the next pull asks for
            // the same page again, and stops the spinner.
            page = page - 1;
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {

    }

    /**
     * Each row shows the place title and its snippet from the wrapped PoiItem.
     */
    private class RecordAdapter extends BaseQuickAdapter<PoiItemBean, BaseViewHolder> {
        RecordAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, PoiItemBean item) {
            helper.setText(R.id.tv_map_title, item.getPoiItem().getTitle());
            helper.setText(R.id.tv_map_content, item.getPoiItem().getSnippet());
        }
    }
}
