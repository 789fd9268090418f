/*
 * Lets the user pick a position on an AMap map and returns it to the caller as a PosBean under
 * "BUNDLE_BEAN". Whenever the camera settles, or the user comes back from PoiSearchActivity, the
 * centre is stored in mCurentLatLng and a paged POI search within 1000 m of it fills the list. On
 * a fresh page the first result becomes the pending selection, and tapping a row replaces it.
 * Load-more asks for the next page around the same centre and rolls the page back if the search
 * fails. The confirm button finishes with RESULT_OK only when a selection exists.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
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
import com.zenvotec.centralplainlion.bean.PoiItemBean;
import com.zenvotec.centralplainlion.bean.PosBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.PositionBean;
import com.zenvotec.centralplainlion.util.LogUtil;
import com.zenvotec.centralplainlion.util.ToastUtil;

import java.util.ArrayList;

/**
 *  选择位置详情
 */
public class MapSelectPosActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, AMap.OnCameraChangeListener {
    /**
     * The view fields are filled in by MapSelectPosActivity_ViewBinding, which assigns them
     * directly, so they must stay non-private and their types must match the layout.
     */
    Button mButtonLeft;
    RelativeLayout mRlHead;
    MapView mapView;
    Button confirmBtn;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRlvData;
    RelativeLayout mRlHead2;
    LinearLayout mLlytPos;
    TextView mTvPosTitle;
    TextView mTvPosContent;
    private AMap aMap;
    /**
     * Null until a start position, a search result or a settled camera sets it; load-more and a
     * cancelled search both read it, so it must be set before either can run.
     */
    private LatLng mCurentLatLng;           // 当前地图中心点
    private RecordAdapter mRecordAdapter;
    /**
     * Page size of each search, and also the threshold below which the list reports that there is
     * no more data.
     */
    private static final int PAGE_NUM = 10;
    /**
     * page is the zero-based page sent with the next search; loadMore tells onPoiSearched whether
     * to append the results or replace the list and auto-select.
     */
    private int page = 0;
    private boolean loadMore = false;
    private boolean mFromPosSearch = false;  // 是否因为查询地理位置 设置的地图中心点
    private String mCityCode;            // 城市编码
    /**
     * Returned by the confirm button; null until a search result or a tapped row sets it.
     */
    private PosBean mPosBean;            // 确定选定的位置
    private int mFromType;
    /**
     * The last keyword from PoiSearchActivity, passed back to it to prefill the next search; it is
     * cleared when a search is cancelled.
     */
    private String mPosKeyWord ="";         // 搜索关键词
    private String mPoiArea;           // 可搜索位置城市

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_map_selectpos;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // MapView needs the saved state forwarded here before its map is used; the lifecycle
        // overrides below forward the remaining steps.
        mapView.onCreate(savedInstanceState);
        // Defaults apply when extras are absent: 1 for the type, and null for city code and area;
        // the city code is passed into every POI query as it is.
        mFromType = getIntent().getIntExtra("BUNDLE_INT", 1);
        mCityCode = getIntent().getStringExtra("BUNDLE_CITY_CODE");
        mPoiArea = getIntent().getStringExtra("BUNDLE_ADDRESS");
    }

    @Override
    protected void initUI() {
        // Only pull-up loading is used, and each pull searches around the stored centre.
        mRefreshLayout.setEnableRefresh(false);
        mRecordAdapter = new RecordAdapter(R.layout.item_map_search);
        mRlvData.setLayoutManager(new LinearLayoutManager(this));
        mRlvData.setAdapter(mRecordAdapter);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Marks the request as an append and advances to the next page; onPoiSearched
                // undoes the increment if the search fails.
                loadMore = true;
                page ++;
                searchQueryRound(mCurentLatLng.latitude, mCurentLatLng.longitude);
            }
        });

        mRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every selection flag first so at most one row shows the tick, then marks
                // the tapped row and copies its POI fields into a new PosBean that becomes the
                // confirm result.
                ArrayList<PoiItemBean> poiList = (ArrayList<PoiItemBean>) adapter.getData();
                if (poiList==null || position >= poiList.size()){return;}
                for (int index=0; index<poiList.size(); index++){
                    poiList.get(index).setSelect(false);
                }
                PoiItemBean poiItemBean = (PoiItemBean) adapter.getItem(position);
                poiItemBean.setSelect(true);
                mRecordAdapter.notifyDataSetChanged();

                PosBean posBean = new PosBean();
                posBean.setTitle(poiItemBean.getPoiItem().getTitle());
                posBean.setSnippet(poiItemBean.getPoiItem().getSnippet());
                posBean.setLat(poiItemBean.getPoiItem().getLatLonPoint().getLatitude());
                posBean.setLon(poiItemBean.getPoiItem().getLatLonPoint().getLongitude());
                posBean.setProvinceName(poiItemBean.getPoiItem().getProvinceName());
                posBean.setCityName(poiItemBean.getPoiItem().getCityName());
                posBean.setAdName(poiItemBean.getPoiItem().getAdName());
                posBean.setCityCode(poiItemBean.getPoiItem().getCityCode());
                setSelectPos(posBean);
            }
        });

        // Map setup happens once; the camera listener registered here drives every later search
        // after a pan.
        if (aMap == null){
            aMap = mapView.getMap();
            aMap.getUiSettings().setMyLocationButtonEnabled(false);// 隐藏定位按钮
            aMap.setOnCameraChangeListener(this);      // 地图改变时回调
        }

        // Without a start position the map stays where it is, and no search runs until the camera
        // settles.
        PositionBean mPositionBean = (PositionBean) getIntent().getSerializableExtra("BUNDLE_BEAN");
        if (mPositionBean == null){
            return;
        }
        final double latitude = mPositionBean.getLat();
        final double longitude = mPositionBean.getLon();

        // Only positive coordinates are used: e.g. 34.7, 113.6 zooms to level 16 and centres
        // there, while 0 or a negative value leaves the map and the confirm button untouched.
        if (latitude>0 && longitude>0) {
            confirmBtn.setVisibility(View.VISIBLE);
            mCurentLatLng = new LatLng(latitude, longitude);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            setCenterPoint(mCurentLatLng);
        }
    }

    /**
     * Bound to four ids by the view binding; the confirm branch refuses to finish without a
     * selection and shows a toast instead.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                if (mPosBean != null){
                    Intent outputIntent = new Intent();
                    outputIntent.putExtra("BUNDLE_BEAN", mPosBean);
                    setResult(RESULT_OK, outputIntent);
                    finish();
                } else {
                    ToastUtil.showToast("找不到定位数据");
                }
                break;

            case R.id.button_left:      // 返回键
                finish();
                break;

            // Both search entries open PoiSearchActivity with the city code, the last keyword and
            // the area, under the request code that onActivityResult checks.
            case R.id.serarch_layout:      // 搜索
            case R.id.button_left2:
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_CITY_CODE", mCityCode);
                bundle.putString("BUNDLE_POST_COMMENT", mPosKeyWord);
                bundle.putString("BUNDLE_ADDRESS", mPoiArea);
                startActivityForResult(PoiSearchActivity.class, bundle, 10087);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10087) {
            if (resultCode == RESULT_OK) {       // 搜索
                // Both branches restore the list layout and re-enable map panning before
                // re-centring.
                mFromPosSearch = false;
                mRefreshLayout.setVisibility(View.VISIBLE);
                mLlytPos.setVisibility(View.GONE);
                mRlHead.setVisibility(View.VISIBLE);
                mRlHead2.setVisibility(View.GONE);
                aMap.getUiSettings().setScrollGesturesEnabled(true);
                mPosKeyWord = data.getStringExtra("BUNDLE_POST_COMMENT");

                PosBean posBean = (PosBean) data.getSerializableExtra("BUNDLE_BEAN");
                if (posBean != null){
                    mTvPosTitle.setText(posBean.getTitle());
                    mTvPosContent.setText(posBean.getSnippet());
                    // Zoom is set before centring so the searched point shows at level 16. The
                    // nearby search then restarts from page 0, and if it finds items, its first
                    // item replaces the selection set here.
                    final double latitude = posBean.getLat();
                    final double longitude = posBean.getLon();
                    mCurentLatLng = new LatLng(latitude, longitude);
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                    setCenterPoint(mCurentLatLng);
                    setSelectPos(posBean);
                    page = 0;
                    loadMore = false;
                    searchQueryRound(latitude, longitude);
                }
            } else {        // 取消搜索
                mFromPosSearch = false;
                mRefreshLayout.setVisibility(View.VISIBLE);
                mLlytPos.setVisibility(View.GONE);
                mRlHead.setVisibility(View.VISIBLE);
                mRlHead2.setVisibility(View.GONE);
                aMap.getUiSettings().setScrollGesturesEnabled(true);
                mPosKeyWord = "";

                // Cancelling re-centres on the last known centre and reloads page 0; with no
                // centre yet, nothing is searched.
                if (mCurentLatLng != null){
                    mCurentLatLng = new LatLng(mCurentLatLng.latitude, mCurentLatLng.longitude);
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                    setCenterPoint(mCurentLatLng);
                    page = 0;
                    loadMore = false;
                    searchQueryRound(mCurentLatLng.latitude, mCurentLatLng.longitude);
                }
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // AMap's MapView must be told of each lifecycle step, or its rendering is not paused,
        // resumed or released in step with the activity.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map state so that the onCreate call in initData can restore it.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 开始进行poi搜索
     */
    protected void searchQueryRound(double latitude, double longitude) {
        // An empty keyword plus a '|'-separated list of POI category names, so the search returns
        // any place of those kinds inside the circle.
        String searchType = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务"+
                "|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务"+
                "|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";
        // page and PAGE_NUM are read at call time, so callers must set page and loadMore before
        // calling.
        PoiSearch.Query query = new PoiSearch.Query("", searchType, mCityCode);
        query.setPageSize(PAGE_NUM);// 设置每页最多返回多少条poiitem
        query.setPageNum(page);// 设置查询页码
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        LogUtil.d("百度地图 城市编码 "+mCityCode+" searchQueryRound "+" 精度"+latitude +"  纬度 "+longitude);
        // The bound is a 1000 m radius around the given point; results arrive in onPoiSearched.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 1000));// 设置搜索区域为以该点为圆心，其周围1000米范围
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Only rcode 1000 fills the list. Any other code leaves the list and mPosBean as they
        // are, and ends a pending load-more so the same page can be tried again.
        if (rcode == 1000) {// 搜索poi的结果
            if (result != null && result != null) {
                ArrayList<PoiItem> poiItems = result.getPois();// 取得当前页的poiitem数据
                if (poiItems != null && poiItems.size() > 0) {
                    LogUtil.d("百度地图 所有数据 "+poiItems.size());
                    ArrayList<PoiItemBean> poiItemBeanList = new ArrayList<>();
                    for (int i=0; i<poiItems.size(); i++){
                        PoiItemBean bean = new PoiItemBean();
                        bean.setPoiItem(poiItems.get(i));
                        // Only the first item of a fresh page is auto-selected, so loading more
                        // pages never moves the current selection.
                        if (!loadMore && i==0) {
                            bean.setSelect(true);
                            PosBean posBean = new PosBean();
                            posBean.setTitle(bean.getPoiItem().getTitle());
                            posBean.setSnippet(bean.getPoiItem().getSnippet());
                            posBean.setLat(bean.getPoiItem().getLatLonPoint().getLatitude());
                            posBean.setLon(bean.getPoiItem().getLatLonPoint().getLongitude());
                            posBean.setProvinceName(bean.getPoiItem().getProvinceName());
                            posBean.setCityName(bean.getPoiItem().getCityName());
                            posBean.setAdName(bean.getPoiItem().getAdName());
                            posBean.setCityCode(bean.getPoiItem().getCityCode());
                            setSelectPos(posBean);
                        }
                        poiItemBeanList.add(bean);
                    }
                    if (loadMore) {
                        // An append also stops the loading spinner; a fresh search replaces the
                        // list outright.
                        mRecordAdapter.addData(poiItemBeanList);
                        mRefreshLayout.finishLoadMore();
                    } else {
                        mRecordAdapter.setNewData(poiItemBeanList);
                    }
                    // For example, 7 items on a page of 10 disables further loading; exactly 10
                    // keeps it on, and an empty next page then ends it in the branch below.
                    if (poiItemBeanList.size() < PAGE_NUM){
                        mRefreshLayout.setNoMoreData(true);
                    } else {
                        mRefreshLayout.setNoMoreData(false);
                    }
                } else {
                    // When a load-more page comes back empty, the spinner stops with no more data.
                    // An empty fresh search clears mPosBean, so confirming shows the toast instead
                    // of returning a position.
                    if (loadMore) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRecordAdapter.setNewData(new ArrayList<>());
                        LogUtil.d("百度地图 暂无数据");
                        mPosBean = null;
                    }
                }
            }
        } else if (loadMore) {
            // For example, after page 1 has loaded, a failed pull for page 2 sets page back to 1,
            // so the next pull requests 2 again.
            page--;
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /* 完成地图移动时回调poi列表数据查询方法 */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // After a pan settles, the camera target becomes the centre and the list restarts from
        // page 0 with a new auto-selection.
        if (!mFromPosSearch){
            setCenterPoint(cameraPosition.target);
            page = 0;
            loadMore = false;
            searchQueryRound(mCurentLatLng.latitude, mCurentLatLng.longitude);
        }
    }

    /**
     * changeLatLng moves only the target and keeps the current zoom, which is why callers set zoom
     * 16 first.
     */
    private void setCenterPoint(LatLng latLng) {
        mCurentLatLng = latLng;
        CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(mCurentLatLng);
        aMap.moveCamera(cameraUpdate);
    }

    /**
     *
     * @param position 设置选取的位置
     */
    private void setSelectPos(PosBean position) {
        mPosBean = position;
    }

    /**
     * Rows show the POI title and snippet; the tick is visible only for the bean flagged as
     * selected, which the click handler and onPoiSearched keep up to date.
     */
    private class RecordAdapter extends BaseQuickAdapter<PoiItemBean, BaseViewHolder> {
        RecordAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, PoiItemBean item) {
            helper.setText(R.id.tv_map_title, item.getPoiItem().getTitle());
            helper.setText(R.id.tv_map_content, item.getPoiItem().getSnippet());
            ImageView imageView = helper.getView(R.id.iv_select);
            if (item.isSelect()){
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }
}
