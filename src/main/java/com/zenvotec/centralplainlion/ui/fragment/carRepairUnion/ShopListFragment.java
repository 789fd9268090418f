/*
 * Shows a paged, pull-to-refresh list of repair shops in a RecyclerView under a header of filters:
 * distance or region mode, service type, shop name and location. After location permission is
 * granted, the first location fix sets the search coordinates and triggers the first fetch. Later
 * fetches come from pull-to-refresh, load-more, the query button, type selection, onResume and a
 * payment-success event. Every fetch goes through getShopList, which builds the request from the
 * shared filter fields and the paging state (isRefresh, startIndex), then replaces or appends
 * adapter data. A generation counter keeps a load-more result that is overtaken by a newer refresh
 * from being appended.
 */
package com.zenvotec.centralplainlion.ui.fragment.carRepairUnion;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.PosBean;
import com.zenvotec.centralplainlion.bean.SelectTypeBean;
import com.zenvotec.centralplainlion.bean.ShopBean;
import com.zenvotec.centralplainlion.bean.event.PayServiceOrderSuccessEvent;
import com.zenvotec.centralplainlion.bean.freight.shipper.PositionBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.carRepairUnion.ShopDetailActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.MapSelectPosActivity;
import com.zenvotec.centralplainlion.ui.adapter.ShopListAdapter;
import com.zenvotec.centralplainlion.ui.popupwindow.FilterPop;
import com.zenvotec.centralplainlion.ui.popupwindow.SelectTypePop;
import com.zenvotec.centralplainlion.ui.popupwindow.ShowShopTypePop;
import com.zenvotec.centralplainlion.ui.popupwindow.SortPop;
import com.zenvotec.centralplainlion.ui.popupwindow.cityPick.AddressBean;
import com.zenvotec.centralplainlion.ui.popupwindow.cityPick.CityPickPop;
import com.zenvotec.centralplainlion.util.LocationManager;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.YXOnClickListener;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopListFragment extends BaseFragment {
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRlvShop;
    TextView mTitleContentText;
    private List<ShopBean> mDataList = new ArrayList<>();

    /**
     * True means the next getShopList call replaces the list from offset 0; false means it appends
     * a page. It is read when the request is built and captured into a final local, so later
     * changes do not affect a request already in flight.
     */
    private boolean isRefresh = true;
    private int startIndex = 0;
    private ShopListAdapter mShopListAdapter;

    //筛选
    private FilterPop mFilterPop;

    //排序
    private SortPop mSortPop;
    private int mSort = 1;

    private final int REQUEST_CODE = 100;

    public static ShopListFragment newInstance() {
        Bundle bundle = new Bundle();
        ShopListFragment fragment = new ShopListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private LocationManager mLocationManager;

    /**
     * Stays true until the first location callback. It keeps onResume from fetching before
     * coordinates exist, and it makes the location listener ignore every later fix.
     */
    private boolean mIsFirst = true;
    Unbinder unbinder;
    Unbinder unbinder1;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // These labels mean "all categories" and "all"; getShopList turns the all-categories label
        // into an empty first type before sending it.
        mFirstServiceType = "全部分类";
        mSecondServiceType = "全部";
        // The loading indicator stays up until a fetch response calls showComplete, and the first
        // fetch only starts after a location fix.
        showLoading();
        getMyLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because the initial fetch comes from the location callback;
        // later resumes reload page one with the current filters.
        if (!mIsFirst) {
            isRefresh = true;
            startIndex = 0;
            getShopList();
        }
    }

    @Override
    protected void initUI() {
        mTitleContentText.setText("汽修救援");
        mShopListAdapter = new ShopListAdapter(mActivity, R.layout.item_rlv_shop_list, mDataList);
        mRlvShop.setLayoutManager(new LinearLayoutManager(getAttachActivity()));

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getAttachActivity(),
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview_gray3));
        mRlvShop.addItemDecoration(itemDecoration);

        // createHeadView assigns every header view field (mTvLocation, mLyHead, mTvType and the
        // rest) that the popups and the location callback write to, so those fields are null until
        // this runs.
        mShopListAdapter.addHeaderView(createHeadView());
        mRlvShop.setAdapter(mShopListAdapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shop_list;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                startIndex = 0;
                getShopList();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                // The offset is the number of shops already loaded, not counting the header. For
                // example, with 23 shops shown the next request asks for start 23, length 10.
                startIndex = mShopListAdapter.getData().size();
                getShopList();
            }
        });

        mShopListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopBean item = (ShopBean) adapter.getItem(position);
                if (item != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("BUNDLE_ID", item.getShopId());
                    // Passes the current search coordinates, which may be a map-picked point
                    // rather than the device location.
                    bundle.putDouble("BUNDLE_ADDRESS_LON", mLon);
                    bundle.putDouble("BUNDLE_ADDRESS_LAT", mLat);
                    startActivity(ShopDetailActivity.class, bundle);
                }
            }
        });
    }

    public void getMyLocation() {
        XXPermissions.with(mActivity)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        mLocationManager = LocationManager.getInstance(getAttachActivity());
                        mLocationManager.setLocationListener(new LocationManager.LocationChangeListener() {
                            @Override
                            public void onLocationChange(AMapLocation aMapLocation) {
                                // Only the first fix is used. After it, moving the device does not
                                // change mLon/mLat; only a map pick does.
                                if (mIsFirst) {
                                    mIsFirst = false;
                                    mLon = aMapLocation.getLongitude();
                                    mLat = aMapLocation.getLatitude();
                                    mCityCode = aMapLocation.getCityCode();
                                    String address = aMapLocation.getAddress();

                                    if (TextUtils.isEmpty(address)) {
                                        // When the fix has no address, a message asking the user
                                        // to tap the location icon to confirm the position is
                                        // shown instead.
                                        address = "地址貌似有点问题，请点击定位图标重新确认位置！";
                                    }
                                    mTvLocation.setText(address);

                                    isRefresh = true;
                                    startIndex = 0;
                                    getShopList();
                                }
                            }
                        });
                        mLocationManager.startLocation();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.gotoPermissionSettings(mActivity);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mLocationManager is only set once permission is granted, so it can still be null here.
        if (mLocationManager != null) {
            mLocationManager.stopLocation();
        }
    }

    private SelectTypePop mDistancePop;
    /**
     * Each label ends in "km", which is stripped off when a choice is parsed into mDistance.
     */
    private final String[] mDistanceArr = new String[]{"30km", "50km", "70km", "100km", "150km", "200km"};

    private List<SelectTypeBean> createDistanceData() {

        List<SelectTypeBean> dataList = new ArrayList<>();
        int index = 0;
        for (String data : mDistanceArr) {
            SelectTypeBean selectTypeBean = new SelectTypeBean(data, index);
            dataList.add(selectTypeBean);
            index++;
        }

        return dataList;
    }

    private void showDistancePop() {
        // The popup is built once and reused, so its data and listener are set only on the first
        // show.
        if (mDistancePop == null) {
            mDistancePop = new SelectTypePop(getAttachActivity());
            mDistancePop.setBackgroundColor(Color.TRANSPARENT);
            mDistancePop.setPopupGravity(Gravity.BOTTOM);
            mDistancePop.setData(createDistanceData());
            mDistancePop.setSelectListener(new SelectTypePop.SelectListener() {
                @Override
                public void onSelectFinish(SelectTypeBean bean) {
                    mTvDistance.setText(bean.getTypeName());
                    // For example, "50km" becomes 50. The choice only updates mDistance; the list
                    // keeps its old results until the next fetch, such as a press of the query
                    // button.
                    mDistance = Integer.valueOf(bean.getTypeName().replace("km",""));
                }
            });

        }
        mDistancePop.showPopupWindow(mLyHead);
    }

    private ShowShopTypePop mShowShopTypePop;

    private void showShopTypePop() {
        if (mShowShopTypePop == null) {
            mShowShopTypePop = new ShowShopTypePop(getAttachActivity());
            mShowShopTypePop.setBackgroundColor(Color.TRANSPARENT);
            mShowShopTypePop.setPopupGravity(Gravity.BOTTOM);
            mShowShopTypePop.setSelectListener(new ShowShopTypePop.ShowShopTypeListener() {
                @Override
                public void onClickFirst(String firstServiceType) {
                    mFirstServiceType = firstServiceType;
                    // A first-level type containing "其他" (other) is stored but does not fetch; the
                    // list reloads when a second-level type is picked. Any other first-level type
                    // reloads immediately.
                    if (!firstServiceType.contains("其他")) {

                        mTvType.setText(firstServiceType);
                        isRefresh = true;
                        startIndex = 0;
                        getShopList();
                    }
                }

                @Override
                public void onClickSecond(String secondServiceType) {
                    mSecondServiceType = secondServiceType;
                    mTvType.setText(secondServiceType);
                    isRefresh = true;
                    startIndex = 0;
                    getShopList();
                }
            });
        }
        mShowShopTypePop.showPopupWindow(mLyHead);
    }

    private TextView mTvDistance;
    private TextView mTvType;
    private EditText mEtSearch;
    private LinearLayout mLayoutLocation;
    private LinearLayout mLyHead;
    private TextView mTvLocation;

    //选择城市分页需要的参数
    private int provinceId;
    private int cityId;
    private int areaId;

    private TextView mTvCity;
    private String mCityCode;
    private LinearLayout selectCityLayout;
    private RadioButton rbPosition;
    private RadioButton rbSelect;
    private Button mBtnQuery;
    /**
     * Updated on every keystroke by the search box watcher; typing alone never fetches, and the
     * name is sent on the next request.
     */
    private String mShopName = "";

    private String mFirstServiceType = "";
    private String mSecondServiceType = "";
    private double mLon;
    private double mLat;

    /**
     * Bumped on each refresh so that load-more responses can tell whether a newer refresh has
     * started since they were sent.
     */
    private int mRefreshGeneration;

    private void getShopList() {
        if (isRefresh) {
            mRefreshGeneration++;
        }
        // Copies are taken because isRefresh and the generation can change before the asynchronous
        // response arrives.
        final boolean refresh = isRefresh;
        final int generation = mRefreshGeneration;
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());

        // This overwrites the field itself, so from here on the all-categories choice is kept and
        // sent as an empty string.
        if (mFirstServiceType.contains("全部分类")){
            mFirstServiceType = "";
        }

        // With a normal first type, the second type is cleared and the first type is sent. With
        // "其他", the first type is sent empty and the second type carries the choice. For example,
        // first "其他" and second "X" send firstServiceType "" and secondServiceType "X".
        if (!mFirstServiceType.contains("其他")){
            mSecondServiceType = "";
            map.put("firstServiceType", mFirstServiceType);
        }else {
            map.put("firstServiceType", "");
        }

        map.put("secondServiceType", mSecondServiceType);

        // Mode 1 searches by radius: it sends the distance in km and zero region ids. Mode 2 sends
        // the picked region ids and no distance key. lon/lat are sent in both modes.
        if (mQueryType == 1) {
            map.put("distance", mDistance);
            map.put("provinceId", 0);
            map.put("cityId", 0);
            map.put("areaId", 0);

        } else {
            map.put("provinceId", provinceId);
            map.put("cityId", cityId);
            map.put("areaId", areaId);
        }

        map.put("shopName", mShopName);
        map.put("start", startIndex);
        // The page size of 10 must match the check below, where a shorter page ends load-more.
        map.put("length", 10);
        map.put("lon", mLon);
        map.put("lat", mLat);

        addDisposable(ApiManager.getApiService().getServiceRepairList(map), new BaseObserver<BaseBean<List<ShopBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<ShopBean>> response) {

                showComplete();
                if (refresh) {
                    // A refresh turns load-more back on in case an earlier short page had switched
                    // it off.
                    mRefreshLayout.setNoMoreData(false);

                    if (response.data != null) {
                        // If data is null, the old items stay in place rather than being cleared.
                        mShopListAdapter.replaceData(resetData(response.data));
                    }

                    mRefreshLayout.finishRefresh();
                } else {

                    // Example: a load-more is sent at generation 3, then a pull-to-refresh makes
                    // the generation 4. When the load-more returns, 3 is not 4, so its page is
                    // dropped instead of being appended after the refreshed page one.
                    if (response.data != null && generation == mRefreshGeneration) {

                        if (response.data.size() < 10) {
                            mRefreshLayout.setNoMoreData(true);
                        }
                        mShopListAdapter.addData(resetData(response.data));
                    }

                    // Called even when the page was dropped, so the load-more spinner always
                    // stops.
                    mRefreshLayout.finishLoadMore();
                }

                // Runs after either branch, so an empty result on refresh or on the first page
                // shows the no-data toast.
                if (mShopListAdapter != null && mShopListAdapter.getData().size() == 0) {
                    showToast("暂无数据");
                }

            }

            @Override
            public void onFailure(String message, ErrorType errorType) {
                showComplete();
                if (refresh) {

                    mRefreshLayout.finishRefresh();
                } else {

                    mRefreshLayout.finishLoadMore();
                }

                if (mShopListAdapter != null && mShopListAdapter.getData().size() == 0) {
                    showToast("暂无数据");
                }

                // The server message is shown in addition to any no-data toast.
                showToast(message);

            }
        });
    }

    private List<ShopBean> resetData(List<ShopBean> data) {
        // Splits each shop's comma-separated service types into its second list, in place, and
        // returns the same list. For example, "A,B" becomes ["A","B"]. Shops with an empty service
        // type keep whatever list they had.
        for (ShopBean shopBean : data) {
            if (!TextUtils.isEmpty(shopBean.getServiceType())) {
                List<String> serviceTypeList = new ArrayList<>();
                String[] serviceTypeArr = shopBean.getServiceType().split(",");

                if (serviceTypeArr != null && serviceTypeArr.length > 0) {
                    for (String serviceType:serviceTypeArr){
                        serviceTypeList.add(serviceType);
                    }

                    shopBean.setSecondList(serviceTypeList);
                }
            }
        }
        return data;
    }

    /**
     * The default of 30 matches the first distance option.
     */
    private int mDistance = 30;
    /**
     * 1 means search by radius around the coordinates; 2 means search by a picked province, city
     * or area.
     */
    private int mQueryType = 1;

    private View createHeadView() {
        View view = (LinearLayout) getLayoutInflater().inflate(R.layout.fragment_shop_list_top, null);
        mTvDistance = view.findViewById(R.id.tv_distance);
        mTvType = view.findViewById(R.id.tv_type);
        mEtSearch = view.findViewById(R.id.et_search);
        mLayoutLocation = view.findViewById(R.id.layout_location);
        mLyHead = view.findViewById(R.id.li_head);
        mTvLocation = view.findViewById(R.id.tv_location);
        mTvCity = view.findViewById(R.id.tv_city);
        selectCityLayout = view.findViewById(R.id.select_city_layout);
        rbPosition = view.findViewById(R.id.rb_position);
        rbSelect = view.findViewById(R.id.rb_select);
        mBtnQuery = view.findViewById(R.id.btn_query);
        // Sets the header's visibility to match the starting mode before any listener can change
        // it.
        showQueryView();

        mTvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShopTypePop();
            }
        });
        mTvDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDistancePop();
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    mShopName = s.toString();
                }
            }
        });

        mLayoutLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                PositionBean bean = new PositionBean();
                bean.setLon(mLon);
                bean.setLat(mLat);

                bundle.putSerializable("BUNDLE_BEAN", bean);
                bundle.putString("BUNDLE_CITY_CODE", "");
                // The request code 10086 is the one onActivityResult checks for; an empty city
                // code is passed along with the current coordinates.
                startActivityForResult(MapSelectPosActivity.class, bundle, 10086);


            }
        });

        selectCityLayout.setOnClickListener(new YXOnClickListener() {
            @Override
            public void onNewClick(View view) {

                showCityPop();
            }
        });

        rbPosition.setOnClickListener(new YXOnClickListener() {
            @Override
            public void onNewClick(View view) {

                // Switching mode only changes which header controls are visible; the new mode
                // applies when the query button triggers a fetch.
                mQueryType = 1;
                showQueryView();
            }
        });

        rbSelect.setOnClickListener(new YXOnClickListener() {
            @Override
            public void onNewClick(View view) {

                mQueryType = 2;

                showQueryView();
            }
        });

        mBtnQuery.setOnClickListener(new YXOnClickListener() {
            @Override
            public void onNewClick(View view) {
                // The only fetch trigger for changes to the search text, the distance, the region
                // or the map-picked location.
                isRefresh = true;
                startIndex = 0;
                getShopList();
            }
        });

        return view;
    }

    private void showQueryView() {
        // Mode 1 shows the location row and distance picker; mode 2 shows only the city picker.
        if (mQueryType == 1) {
            selectCityLayout.setVisibility(View.GONE);
            mLayoutLocation.setVisibility(View.VISIBLE);
            mTvDistance.setVisibility(View.VISIBLE);
        } else {
            selectCityLayout.setVisibility(View.VISIBLE);
            mLayoutLocation.setVisibility(View.GONE);
            mTvDistance.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the map picker that carries data is handled; anything else
        // is ignored.
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK && data != null) {
            PosBean posBean = (PosBean) data.getSerializableExtra("BUNDLE_BEAN");
            if (posBean != null) {
                // The snippet is preferred for the label, and the title is used when the snippet
                // is empty.
                if (!TextUtils.isEmpty(posBean.getSnippet())) {
                    mTvLocation.setText(posBean.getSnippet());
                } else {
                    mTvLocation.setText(posBean.getTitle());
                }

                // The new coordinates apply to the next fetch; nothing is reloaded here.
                mLon = posBean.getLon();
                mLat = posBean.getLat();

            }
        }
    }

    /**
     * Bound to the back button by the view binding class; it finishes the host activity.
     */
    public void onClick() {
        getAttachActivity().finish();
    }

    /**
     * Runs on the main thread and reloads page one after a service order is paid; the fragment
     * opts in through isUseEventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccessFinish(PayServiceOrderSuccessEvent event) {

        isRefresh = true;
        startIndex = 0;
        getShopList();

    }

    private void showCityPop() {
        // A new popup is built on every tap, unlike the distance and type popups, which are
        // reused.
        CityPickPop cityPickPop = new CityPickPop(getAttachActivity(), 3);
        cityPickPop.setBackgroundColor(Color.TRANSPARENT);
        cityPickPop.setPopupGravity(Gravity.BOTTOM);
        cityPickPop.showPopupWindow(mTvCity);
        cityPickPop.setCitySelectListener(new CityPickPop.CitySelectListener() {

            @Override
            public void CitySelect(AddressBean province, AddressBean.CityListBeanX city, AddressBean.CityListBeanX.CityListBean area) {
                String cityName = "";
                // The most specific level picked wins. City plus area sets both ids and sets the
                // province to 0; city only sets cityId; province only sets provinceId; the other
                // ids become 0. If all three are null, the label becomes empty and the ids are
                // unchanged. parseInt throws if an id is not numeric.
                if (city != null && area != null) {
                    cityName = city.getName() + area.getName();
                    areaId = Integer.parseInt(area.getId());
                    cityId = Integer.parseInt(city.getId());
                    provinceId = 0;
                } else if (city != null) {
                    cityName = city.getName();
                    cityId = Integer.parseInt(city.getId());
                    areaId = 0;
                    provinceId = 0;
                } else if (province != null) {
                    cityName = province.getName();
                    provinceId = Integer.parseInt(province.getId());
                    cityId = 0;
                    areaId = 0;
                }
                mTvCity.setText(cityName);
                // This only resets the paging state; the region filter takes effect when the query
                // button triggers a fetch.
                isRefresh = true;
                startIndex = 0;
            }
        });
    }
}
