/*
 * Lets the user pick a place near their current position, or no place at all, and sends the choice
 * to other screens as an EventBus AddressEvent before closing. initUI builds the list and gets the
 * LocationManager, then setListener starts location updates. The first location fix creates a
 * city-wide POI query and loads page 1 within 1500 m of that fix, and each load-more asks for the
 * next page, appending it to the same adapter. currentPage, mQuery and mAMapLocation are shared by
 * the location callback, getPOI and its async result. Picking a row or the header posts the event
 * and finishes; onDestroy stops location.
 */
package com.zenvotec.centralplainlion.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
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
import com.zenvotec.centralplainlion.bean.event.AddressEvent;
import com.zenvotec.centralplainlion.util.LocationManager;
import com.zenvotec.centralplainlion.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;

public class AddressSelectActivity extends BaseActivity {

    @BindView(R.id.rlv_address)
    RecyclerView mRlvAddress;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private LocationManager mLocationManager;
    private PoiAdapter mPoiAdapter;
    /**
     * Created in initData and handed to the adapter in initUI, so it must exist before initUI
     * runs.
     */
    ArrayList<PoiItem> mPoiItemArrayList;
    private PoiSearch.Query mQuery;
    /**
     * 地图定位获得当前位置
     */
    private AMapLocation mAMapLocation;
    /**
     * 判断是否第一次获得地址
     */
    private boolean firstTimeGetAddress = true;
    /**
     * 当前页数
     */
    private int currentPage = 1;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPoiItemArrayList = new ArrayList<>();

    }

    @Override
    protected void initUI() {
        mPoiAdapter = new PoiAdapter(R.layout.item_rlv_poi, mPoiItemArrayList);
        mRlvAddress.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        mRlvAddress.addItemDecoration(itemDecoration);
        mRlvAddress.setAdapter(mPoiAdapter);

        //设置adapter的HEAD
        mPoiAdapter.addHeaderView(defaultAddressView());

        //只允许加载更多，禁用下拉刷新
        mRefreshLayout.setEnableRefresh(false);

        mLocationManager = LocationManager.getInstance(getApplicationContext());
    }

    @Override
    protected void setListener() {
        super.setListener();
        mLocationManager.setLocationListener(new LocationManager.LocationChangeListener() {
            @Override
            public void onLocationChange(AMapLocation aMapLocation) {
                // Only the first fix builds a query and searches; later fixes are ignored, so
                // every page stays centred on the same point.
                if (firstTimeGetAddress) {
                    firstTimeGetAddress = false;
                    mAMapLocation = aMapLocation;
                    //以当前地址所在城市查询
                    mQuery = new PoiSearch.Query("", "", mAMapLocation.getCityCode());
                    LogUtil.d("code ：" + mAMapLocation.getCityCode());
                    // Each page holds up to 20 results, so page 2 covers results 21 to 40.
                    mQuery.setPageSize(20);
                    showLoading();
                    getPOI(currentPage);
                }
            }
        });
        mLocationManager.startLocation();

        //加载更多获得poi
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request; the failure branch in getPOI
                // lowers it again.
                currentPage++;
                getPOI(currentPage);
            }
        });

        mPoiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to PoiItem and only used when non-null.
                PoiItem poiItem = (PoiItem) adapter.getItem(position);
                if(poiItem != null){
                    //将地点信息发送出去
                    AddressEvent addressEvent = new AddressEvent(poiItem.getTitle(), poiItem.getSnippet(), poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                    EventBus.getDefault().post(addressEvent);
                    //finish自身
                    finish();
                }
            }
        });
    }

    /**
     * 默认adapter头部添加不使用解析地址的holder
     */
    private View defaultAddressView() {

        // Inflated without a parent because the adapter attaches it as its header.
        RelativeLayout rlDefaultAddress = (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_address_select_head, null);

        ((RelativeLayout) rlDefaultAddress.findViewById(R.id.rl_no_address)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送不带地址信息的事件
                AddressEvent addressEvent = new AddressEvent();
                EventBus.getDefault().post(addressEvent);
                finish();
            }
        });

        return rlDefaultAddress;
    }

    /**
     * The parameter shadows the field; the failure branch changes the field through
     * AddressSelectActivity.this. Nothing runs while mQuery is null, that is before the first
     * location fix.
     */
    private void getPOI(int currentPage) {
        if (mQuery != null) {
            mQuery.setPageNum(currentPage);
            PoiSearch poiSearch = new PoiSearch(AddressSelectActivity.this, mQuery);
            // mAMapLocation is set together with mQuery, so it is present here; the search is
            // bounded to a 1500 m radius around it.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(mAMapLocation.getLatitude(), mAMapLocation.getLongitude()), 1500));
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int resultCode) {
                    // Result code 1000 is treated as success and the page is appended below the
                    // existing rows.
                    if (resultCode == 1000) {
                        ArrayList<PoiItem> poiItems = poiResult.getPois();
                        mPoiAdapter.addData(poiItems);
                        mRefreshLayout.finishLoadMore();
                    } else {
                        // Undoes the increment from load-more: if page 2 fails, currentPage
                        // returns to 1 and the next load-more asks for page 2 again.
                        AddressSelectActivity.this.currentPage--;
                        mRefreshLayout.finishLoadMore();
                    }
                    // Runs on success and failure alike, ending the loading state shown before the
                    // first search.
                    showComplete();
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    protected String getHeaderTitle() {
        return "位置选择";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the updates started in setListener.
        mLocationManager.stopLocation();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_address_select;
    }

    static class PoiAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

        PoiAdapter(int layoutResId, List<PoiItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PoiItem item) {
            // Each row shows the POI title and its snippet.
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_detail, item.getSnippet());
        }
    }
}
