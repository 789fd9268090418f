/*
 * Shows a paged list of repair shops near the device, fetched with the device position, a sort
 * order and an optional area as query parameters. initData starts periodic high-accuracy location
 * and a hot-city request, and creates the list that initUI then gives to the adapter, so initData
 * has to run first. A load can start from initUI, pull-to-refresh, load-more, a sort pick, an area
 * pick or the first location fix. Every load reads the shared fields offset, isRefresh, mOrder,
 * mAreaId, mLat and mLon. isRefresh decides whether a response replaces or extends mShopList, and
 * which indicator is finished.
 */
package com.zenvotec.centralplainlion.ui.activity.repairshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.SelectTypeBean;
import com.zenvotec.centralplainlion.bean.repairshop.RepairShopListBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.repairshop.RepairShopListAdapter;
import com.zenvotec.centralplainlion.ui.popupwindow.SelectTypePop;
import com.zenvotec.centralplainlion.ui.popupwindow.cityPick.AddressBean;
import com.zenvotec.centralplainlion.ui.popupwindow.cityPick.CityPickPop;
import com.zenvotec.centralplainlion.util.LogUtil;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 维修门店列表
 */
public class RepairShopListActivity extends BaseActivity implements AMapLocationListener {

    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.img_sort)
    ImageView mImgSort;
    @BindView(R.id.tv_filter)
    TextView mTvFilter;
    @BindView(R.id.iv_filter)
    ImageView mIvFilter;
    @BindView(R.id.rlv_data)
    RecyclerView mShopListRlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title_content_text)
    TextView mTitleTv;


    /**
     * A new picker is built on each tap of the sort controls, and the previous instance is
     * dropped.
     */
    private SelectTypePop mOrderPop;

    private RepairShopListAdapter mShopListAdapter;
    /**
     * This one list object backs the adapter, is indexed by click position and is sent whole to
     * the map screen, so it has to stay in the same order as the rows on screen.
     */
    private List<RepairShopListBean> mShopList;

    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * This is the row index sent as "start". It is 0 on a refresh or a new filter, and the
     * adapter's row count on load-more.
     */
    private int offset;//初始化偏移条数。
    /**
     * True when the next response must replace the list. It starts false, so the first load from
     * initUI appends and finishes the load-more indicator.
     */
    private boolean isRefresh;
    private int mOrder; //排序类型 1:距离升序 2:评价降序
    private String mAreaId; //区域编码
    /**
     * Stays 0 until the first successful fix. onLocationChanged treats both coordinates being 0 as
     * meaning no fix has arrived yet.
     */
    private int mLat;//纬度，单位：度*10^6
    private int mLon;//经度，单位：度*10^6
    private List<AddressBean.CityListBeanX> mHotCityList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_repairshoplist;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        location();
        getHomeSeekHelpHotCityList();
        mShopList = new ArrayList<>();
        mOrder = 1; //默认按距离升序
        mHotCityList = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        mTitleTv.setText("汽修服务");

        // The adapter is built over mShopList, which initData must already have created.
        mShopListAdapter = new RepairShopListAdapter(this,
                R.layout.adapter_repairshoplisti_tem, mShopList);
        mShopListRlv.setLayoutManager(new LinearLayoutManager(this));
        // The empty layout shows while the list has no rows, for example before the first response
        // arrives.
        mShopListAdapter.setEmptyView(R.layout.view_order_tab_empty, mShopListRlv);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        mShopListRlv.addItemDecoration(dividerItemDecoration);
        mShopListRlv.setAdapter(mShopListAdapter);

        mShopListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // position indexes mShopList directly. This matches the rows because the adapter
                // is refilled from this list after every load.
                intent.putExtra("ShopId", mShopList.get(position).getShopId());
                startActivity(RepairShopDetailActivity.class, intent);
            }
        });

        // This first load can run before any location fix, so it may send lat and lon as 0. The
        // first fix in onLocationChanged then reloads with the real position.
        loadData();
    }

    @OnClick({R.id.tv_sort, R.id.img_sort, R.id.tv_filter, R.id.iv_filter, R.id.button_left, R.id.button_right})
    public void onViewClicked(View view) {
        // The sort text and the sort icon open the same picker, and so do the filter text and the
        // filter icon.
        switch (view.getId()) {
            case R.id.img_sort:
            case R.id.tv_sort:
                showTypePop();
                break;
            case R.id.iv_filter:
            case R.id.tv_filter:
                showCityPop();
                break;
            case R.id.button_left:
                finish();
                break;
            case R.id.button_right:
                // With no shops loaded there is nothing to plot, so the map screen is not opened.
                if (mShopList == null || mShopList.size() == 0) {
                    ToastUtil.showToast("门店列表为空");
                    return;
                }
                Intent intent = new Intent();
                // The whole loaded list travels in the Intent. mShopList is an ArrayList, which
                // satisfies the Serializable cast.
                intent.putExtra("ShopList", (Serializable) mShopList);
                startActivity(RepairShopMapActivity.class, intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts paging at row 0 and marks the response to replace the list.
                isRefresh = true;
                offset = 0;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // The next page starts after the rows already shown. For example, with 20 rows
                // loaded the request asks for start 20, length 10.
                offset = mShopListAdapter.getData().size();
                loadData();
            }
        });
    }

    private void loadData() {
        // One page is requested with the user id, sort order 1 or 2, the area id (null until an
        // area is picked), the position in degrees times 10^6, the start row and a fixed page size
        // of 10.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("order", mOrder);
        map.put("areaId", mAreaId);
        map.put("lon", mLon);
        map.put("lat", mLat);
        map.put("start", offset);
        map.put("length", 10);
        addDisposable(ApiManager.getApiService().getServiceRepairList(map), new BaseObserver<BaseBean<List<RepairShopListBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<RepairShopListBean>> listBaseBean) {
                // On a null response or null data, only the indicator is finished, and
                // showComplete is skipped.
                if (listBaseBean == null || listBaseBean.data == null){
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    return;
                }
                showComplete();
                if (listBaseBean.data != null) {
                    if (isRefresh) {
                        // A refresh drops all earlier pages before adding the new one, while a
                        // load-more appends to them.
                        mShopList.clear();
                    }
                    mShopList.addAll(listBaseBean.data);
                }
                mShopListAdapter.replaceData(mShopList);
                mShopListAdapter.expandAll();

                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    //小于十条数据，显示没有更多数据
                    if (listBaseBean.data != null && listBaseBean.data.size() < 10) {
                        // The threshold 10 matches the "length" sent. For example, a load-more
                        // that returns 7 rows turns off further loading.
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                // A failed load leaves mShopList and offset as they were and only stops the
                // spinner.
                showToast(msg);
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    //类型选择
    private void showTypePop() {
        mOrderPop = new SelectTypePop(this);
        mOrderPop.setBackgroundColor(0);
        mOrderPop.setPopupGravity(Gravity.BOTTOM);
        mOrderPop.setData(createTypeData());
        mOrderPop.setSelectListener(new SelectTypePop.SelectListener() {
            @Override
            public void onSelectFinish(SelectTypeBean bean) {
                mTvSort.setText(bean.getTypeName());
                // The picked type id, 1 or 2 from createTypeData, becomes the order for the next
                // load. That load starts again at row 0 and replaces the list.
                mOrder = bean.getTypeId();
                isRefresh = true;
                offset = 0;
                loadData();
            }
        });
        mOrderPop.showPopupWindow(mTvSort);
    }

    private List<SelectTypeBean> createTypeData() {
        List<SelectTypeBean> data = new ArrayList<>();
        data.add(new SelectTypeBean("按距离升序", 1));
        data.add(new SelectTypeBean("按评价降序", 2));
        return data;
    }


    private void showCityPop() {
        // mHotCityList is filled only by the hot-city request, so it is empty here until that
        // request returns.
        CityPickPop cityPickPop = new CityPickPop(this, mHotCityList, 1);
        cityPickPop.setBackgroundColor(0);
        cityPickPop.setPopupGravity(Gravity.BOTTOM);
        cityPickPop.showPopupWindow(mTvFilter);
        cityPickPop.setCitySelectListener(new CityPickPop.CitySelectListener() {
            @Override
            public void CitySelect(AddressBean bean1, AddressBean.CityListBeanX bean2, AddressBean.CityListBeanX.CityListBean bean3) {
                // The deepest non-null level wins. With bean2 and bean3 both set, the label joins
                // their names and bean3's id becomes mAreaId; with only bean1 set, its name and id
                // are used.
                String cityName = "";
                if (bean2 != null && bean3 != null) {
                    cityName = bean2.getName() + bean3.getName();
                    mAreaId = bean3.getId();
                } else if (bean2 != null) {
                    cityName = bean2.getName();
                    mAreaId = bean2.getId();
                } else if (bean1 != null) {
                    cityName = bean1.getName();
                    mAreaId = bean1.getId();
                }
                // If all three are null, the label is cleared but mAreaId keeps its previous
                // value, and the list still reloads from row 0.
                mTvFilter.setText(cityName);
                isRefresh = true;
                offset = 0;
                loadData();
            }
        });
    }

    private void getHomeSeekHelpHotCityList() {
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(ApiManager.getApiService().getHotCityList(params),
                new BaseObserver<BaseBean<List<AddressBean.CityListBeanX>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<AddressBean.CityListBeanX>> response) {
                        // Results are appended, and only initData calls this method, so the list
                        // is filled once.
                        if (response.data != null) {
                            mHotCityList.addAll(response.data);
                        }
                    }

                    @Override
                    public void onFailure(String msg, ErrorType errorType) {
                        showToast(msg);
                    }
                });
    }

    private void location() {
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Fixes keep arriving every 2000 ms until onDestroy stops the client. Each fix
        // overwrites mLat and mLon; only the first fix reloads the list.
        mLocationOption.setInterval(2000);//定位间隔
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();//启动定位
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                amapLocation.getLocationType();//获取当前定位结果来源
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                LogUtil.d("lat " + amapLocation.getLatitude() + " lon " + amapLocation.getLongitude());
                // This is read before the fields are overwritten, so only a fix that arrives while
                // both are still 0 counts as the first.
                boolean firstFix = mLat == 0 && mLon == 0;
                // Degrees are scaled to integers and truncated toward zero. For example, 34.757975
                // becomes 34757975.
                mLat = (int) (amapLocation.getLatitude()*1000000);
                mLon = (int) (amapLocation.getLongitude()*1000000);
                if (firstFix) {
                    isRefresh = true;
                    offset = 0;
                    // Reloading from row 0 makes the results fetched with the real position
                    // replace any earlier page fetched at position 0.
                    loadData();
                }
            } else {
                //定位失败时，记录错误码和错误信息
                LogUtil.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client keeps delivering fixes at its interval until it is stopped here, and
        // onDestroy then releases it.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    private void testData() {
        RepairShopListBean repairShopListBean = new RepairShopListBean();
        repairShopListBean.setShopId(1001);
        repairShopListBean.setShopName("汽修厂1");
        repairShopListBean.setShopAddress("示例门店地址");
        repairShopListBean.setCertifiedShop(1);
        repairShopListBean.setSincerityShop(0);
        repairShopListBean.setLat(24483932);
        repairShopListBean.setLon(118187226);
        repairShopListBean.setStar(2);
        repairShopListBean.setServiceContent("提供的服务：服务内容，无服务");
        repairShopListBean.setDistance("1.5km");
        repairShopListBean.setShopImg("http://203.0.113.10:9559/group1/M00/00/00/rBACfF5wSVuAbYdbAAl5WFleTCg484.jpg");
        mShopList.add(repairShopListBean);

        RepairShopListBean repairShopListBean1 = new RepairShopListBean();
        repairShopListBean1.setShopId(1002);
        repairShopListBean1.setShopName("汽修厂2");
        repairShopListBean1.setShopAddress("厦门新店镇");
        repairShopListBean1.setCertifiedShop(1);
        repairShopListBean1.setSincerityShop(1);
        repairShopListBean1.setStar(4);
        repairShopListBean1.setLat(24578216);
        repairShopListBean1.setLon(118228635);
        repairShopListBean1.setDistance("1.6km");
        repairShopListBean1.setServiceContent("提供的服务：服务内容，无服务，无服务，无服务，无服务，无服务");
        repairShopListBean1.setShopImg("http://203.0.113.10:9559/group1/M00/00/00/rBACfF5wSVuAbYdbAAl5WFleTCg484.jpg");
        mShopList.add(repairShopListBean1);

        RepairShopListBean repairShopListBean2 = new RepairShopListBean();
        repairShopListBean2.setShopId(1002);
        repairShopListBean2.setShopName("汽修厂3");
        repairShopListBean2.setShopAddress("福州国家深林公园");
        repairShopListBean2.setCertifiedShop(1);
        repairShopListBean2.setSincerityShop(1);
        repairShopListBean2.setStar(1);
        repairShopListBean2.setLat(26161618);
        repairShopListBean2.setLon(119286352);
        repairShopListBean2.setDistance("1.6km");
        repairShopListBean2.setServiceContent("提供的服务：服务内容，无服务，无服务，无服务，无服务，无服务");
        repairShopListBean2.setShopImg("http://203.0.113.10:9559/group1/M00/00/00/rBACfF5wSVuAbYdbAAl5WFleTCg484.jpg");
        mShopList.add(repairShopListBean2);

        mShopListAdapter.notifyDataSetChanged();
    }
}
