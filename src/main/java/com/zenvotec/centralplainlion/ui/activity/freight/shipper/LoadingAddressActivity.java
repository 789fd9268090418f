/*
 * Lets the user pick a loading or unloading address and returns it to the caller as a result. The
 * typed text starts an asynchronous POI search in the given city. Matching POIs replace a result
 * list, while a history list, kept per address type as JSON in app preferences, shows when the
 * field is empty. A POI pick, history pick, map pick or confirm click all end in setDataBack.
 * setDataBack appends a new address to the stored history, puts address, coordinates and optional
 * POI details into the result intent, and finishes.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.AddressHistoryBean;
import com.zenvotec.centralplainlion.bean.PosBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.PositionBean;
import com.zenvotec.centralplainlion.util.AppSpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 地址录入
 */
public class LoadingAddressActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    Button mButtonLeft;
    ImageView mMapIv;
    TextView mMapTv;
    EditText mEtAddress;
    RecyclerView mRlvAddressHistory;
    RecyclerView mRlvAddressSearch;
    LinearLayout mLiHistoryContainer;
    TextView mTvTitle;
    TextView mTvHistoryDes;
    TextView mTvClear;
    TextView tvSure;

    /**
     * Backing list for the POI result adapter; it starts empty and is replaced by each accepted
     * search reply.
     */
    ArrayList<PoiItem> mPoiItemArrayList;
    /**
     * Saved addresses for the current type, read in initData and appended to in setDataBack.
     */
    List<AddressHistoryBean> mHistoryBeans;
    private PoiAdapter mPoiAdapter;
    private HistoryAdapter mHistoryAdapter;
    private String mCityCode;
    /**
     * Last text sent to the search; onPoiSearched applies a reply only when its query string
     * equals this.
     */
    private String keyWord = "";// 用户输入
    /**
     * Area prefix, with spaces removed, that is put in front of a picked POI snippet and stripped
     * from an address before it is stored.
     */
    private String poiArea = "";// 区
    /**
     * POI details of the last result pick; a history pick resets it to null.
     */
    private PosBean mPosBean;
    /**
     * Coordinates of the last picked item, sent by confirm; both stay 0.0 if the user only typed
     * text.
     */
    private double latitude;
    private double longitude;
    /**
     * Lets one text change skip the search, so that filling the field from a picked item does not
     * start a new query.
     */
    private boolean needSearch = true;
    /**
     * Read with a default of 1: 1 selects loading history and titles, 2 selects unloading history.
     * initUI and setDataBack treat any value other than 1 as unloading.
     */
    private int mFromType;
    private PositionBean mPositionBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_loading_address;
    }

    @Override
    protected void initData(Bundle bundle) {
        poiArea = getIntent().getStringExtra("BUNDLE_ADDRESS").replace(" ", "");
        mCityCode = getIntent().getStringExtra("BUNDLE_CITY_CODE");
        mFromType = getIntent().getIntExtra("BUNDLE_INT", 1);
        mPoiItemArrayList = new ArrayList<>();
        mHistoryBeans = new ArrayList<>();
        if (mFromType == 1) {// 装货地址
            String loadingHistory = AppSpUtil.getLoadingHistory();
            if (!TextUtils.isEmpty(loadingHistory)) {
                // An empty or missing preference keeps the empty list created above.
                mHistoryBeans = new Gson().fromJson(loadingHistory,
                        new TypeToken<List<AddressHistoryBean>>() {
                        }.getType());
            }
        } else if (mFromType == 2) {// 卸货地址
            String unLoadingHistory = AppSpUtil.getUnLoadingHistory();
            if (!TextUtils.isEmpty(unLoadingHistory)) {
                mHistoryBeans = new Gson().fromJson(unLoadingHistory,
                        new TypeToken<List<AddressHistoryBean>>() {
                        }.getType());
            }
        }
        mPoiAdapter = new PoiAdapter(R.layout.item_rlv_loading_poi, mPoiItemArrayList);
        mHistoryAdapter = new HistoryAdapter(R.layout.item_rlv_loading_history, mHistoryBeans);
    }

    @Override
    protected void initUI() {
        mRlvAddressSearch.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        mRlvAddressSearch.addItemDecoration(itemDecoration);
        mRlvAddressSearch.setAdapter(mPoiAdapter);

        mRlvAddressHistory.setLayoutManager(new LinearLayoutManager(this));
        // The same divider decoration is used by both lists.
        mRlvAddressHistory.addItemDecoration(itemDecoration);
        mRlvAddressHistory.setAdapter(mHistoryAdapter);

        if (mFromType == 1) {
            mTvTitle.setText("装货地址");
            mTvHistoryDes.setText("历史装货地址");
        } else {
            mTvTitle.setText("卸货地址");
            mTvHistoryDes.setText("历史卸货地址");
        }
        // The map entry is shown only when the caller passed a position bean. INVISIBLE keeps its
        // layout space.
        mPositionBean = (PositionBean) getIntent().getSerializableExtra("BUNDLE_BEAN");
        if (mPositionBean != null) {
            mMapIv.setVisibility(View.VISIBLE);
            mMapTv.setVisibility(View.VISIBLE);
        } else {
            mMapIv.setVisibility(View.INVISIBLE);
            mMapTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        mEtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String newText = String.valueOf(editable);
                // Clearing the field brings back the history and empties the result list, without
                // starting a search.
                if (TextUtils.isEmpty(newText)) {
                    mLiHistoryContainer.setVisibility(View.VISIBLE);
                    ArrayList<PoiItem> dataList = new ArrayList<>();
                    mPoiAdapter.replaceData(dataList);
                } else {
                    mLiHistoryContainer.setVisibility(View.GONE);
                    if (needSearch) {
                        keyWord = newText;
                        SearchQuery(keyWord);
                    } else {
                        // The skipped change was the text set by an item click, so the next edit
                        // searches again.
                        needSearch = true;
                    }
                }
            }
        });

        mPoiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PoiItem poiItem = (PoiItem) adapter.getItem(position);
                if (poiItem != null) {
                    // Set before setText, because setText calls afterTextChanged at once and would
                    // otherwise search for the picked address.
                    needSearch = false;
                    mEtAddress.setText(poiArea + poiItem.getSnippet());
                    latitude = poiItem.getLatLonPoint().getLatitude();
                    longitude = poiItem.getLatLonPoint().getLongitude();
                    PosBean bean = new PosBean();
                    bean.setTitle(poiItem.getTitle());
                    bean.setSnippet(poiItem.getSnippet());
                    bean.setLat(poiItem.getLatLonPoint().getLatitude());
                    bean.setLon(poiItem.getLatLonPoint().getLongitude());
                    bean.setProvinceName(poiItem.getProvinceName());
                    bean.setCityName(poiItem.getCityName());
                    bean.setAdName(poiItem.getAdName());
                    bean.setCityCode(poiItem.getCityCode());
                    mPosBean = bean;
                    // A loading address returns as soon as it is picked. An unloading address only
                    // fills the field and waits for the confirm button.
                    if (mFromType == 1) {
                        confirm();
                    }
                }
            }
        });
        mHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddressHistoryBean bean = (AddressHistoryBean) adapter.getItem(position);
                if (bean != null) {
                    needSearch = false;
                    mEtAddress.setText(bean.getAddress());
                    latitude = bean.getLat();
                    longitude = bean.getLon();
                    // No POI details are kept here. setDataBack finds this same address in the
                    // history and takes the POI bean stored with it.
                    mPosBean = null;
                    if (mFromType == 1) {
                        confirm();
                    }
                }
            }
        });
    }


    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.button_left:
                finish();
                break;
            case R.id.iv_map:
            case R.id.tv_map:
                go2MapSelect();
                break;
            case R.id.tv_clear:
                cleanSearch();
                break;
            case R.id.tv_sure:
                confirm();
                break;
            default:
                break;
        }
    }

    private void go2MapSelect() {
        // Map selection needs the position bean from the caller.
        if (mPositionBean == null) {
            showToast("请先选择城市");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_INT", mFromType);
        bundle.putSerializable("BUNDLE_BEAN", mPositionBean);
        bundle.putString("BUNDLE_CITY_CODE", mCityCode);
        bundle.putString("BUNDLE_ADDRESS", poiArea);
        startActivityForResult(MapSelectPosActivity.class, bundle, 10086);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK; 10086 matches the request code used in go2MapSelect.
        if (requestCode == 10086 && resultCode == -1 && data != null) {
            PosBean bean = (PosBean) data.getSerializableExtra("BUNDLE_BEAN");
            if (bean != null) {
                setDataBack(bean.getSnippet(), bean.getLat(), bean.getLon(), bean);
            }
        }
    }

    /**
     * Sends the field text with the coordinates of the last pick. Empty text returns without a
     * result.
     */
    private void confirm() {
        String address = mEtAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            return;
        }
        setDataBack(address, latitude, longitude, mPosBean);
    }

    private void setDataBack(String address, double latitude, double longitude, PosBean posBean) {
        // Strips the area prefix. For example, poiArea "AB" and address "AB Road 5" give " Road
        // 5", which is also the value compared against history.
        String addressDetail = address.replace(poiArea, "");
        AddressHistoryBean bean = new AddressHistoryBean(addressDetail, latitude, longitude, posBean);
        boolean isSame = false;
        for (AddressHistoryBean historyBean : mHistoryBeans) {
            // History is matched on exact address text only, so the same place with different
            // coordinates still counts as a duplicate.
            if (historyBean.getAddress().equals(addressDetail)) {
                isSame = true;
                if (posBean == null) {
                    // On a match with no POI bean given, the result carries the one saved with the
                    // history entry.
                    posBean = historyBean.getPosBean();
                }
                break;
            }
        }
        if (!isSame) {// 如果不存在当前地址，则保存
            mHistoryBeans.add(bean);
            // The whole list is rewritten to the preference for this type.
            final String json = new Gson().toJson(mHistoryBeans);
            if (mFromType == 1) {
                AppSpUtil.setLoadingHistory(json);
            } else {
                AppSpUtil.setUnLoadingHistory(json);
            }
        }
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_ADDRESS_DETAIL", addressDetail);
        intent.putExtra("BUNDLE_ADDRESS_LAT", latitude);
        intent.putExtra("BUNDLE_ADDRESS_LON", longitude);
        if (posBean != null) {
            intent.putExtra("BUNDLE_BEAN", posBean);
        }
        // The activity always closes after this, whether or not the address was new.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 清空搜索内容
     */
    private void cleanSearch() {
        mEtAddress.setText("");
        keyWord = "";
        ArrayList<PoiItem> dataList = new ArrayList<>();
        mPoiAdapter.replaceData(dataList);
    }

    /**
     * 开始进行poi搜索
     */
    protected void SearchQuery(String keyWord) {
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", mCityCode);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(30);// 设置每页最多返回多少条poiItem
        query.setPageNum(0);// 设置查第一页
        // Each call creates a new search object, one per text change. Its reply comes to
        // onPoiSearched on this activity.
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Receives replies to SearchQuery in whatever order they arrive.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // 1000 表示搜索成功
        if (rCode == 1000 && !TextUtils.isEmpty(mEtAddress.getText())
                && keyWord.equals(result.getQuery().getQueryString())) {
            // Any other code, an empty field or a reply for an older keyword keeps the current
            // result list.
            ArrayList<PoiItem> pois = result.getPois();
            mPoiAdapter.replaceData(pois);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Shows each POI title and snippet.
     */
    static class PoiAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

        PoiAdapter(int layoutResId, List<PoiItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PoiItem item) {
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_detail, item.getSnippet());
        }
    }

    /**
     * Shows each saved address text.
     */
    static class HistoryAdapter extends BaseQuickAdapter<AddressHistoryBean, BaseViewHolder> {
        HistoryAdapter(int layoutResId, List<AddressHistoryBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressHistoryBean item) {
            helper.setText(R.id.tv_address, item.getAddress());
        }
    }
}
