/*
 * Shows drivers a paged, filterable list of freight goods sources and routes taps on each entry to
 * detail, call or role prompts. The first page waits for the first location fix, and later pages
 * append by offset. Every route, sort, filter, resume, event or dial return resets the offset to 0
 * and reloads, and all of them funnel through getGoodsList. That method reads the shared paging
 * fields (isRefresh, startIndex) and the current route ids, sort and filter. Only a driver role
 * gets detail, dialing and search record; any other role sees a prompt to switch role or to
 * authenticate, depending on authentication status.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.driver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.FilterResultBean;
import com.zenvotec.centralplainlion.bean.TypeSelectBean;
import com.zenvotec.centralplainlion.bean.event.RefreshGoodsEvent;
import com.zenvotec.centralplainlion.bean.freight.shipper.DeliverBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.GoodsAllTypeBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.freight.driver.GoodsDetailInfoActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.driver.SearchFreightRecordActivity;
import com.zenvotec.centralplainlion.ui.activity.identity.AuthenticationActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.MyAuthenticationActivity;
import com.zenvotec.centralplainlion.ui.popupwindow.FilterPop;
import com.zenvotec.centralplainlion.ui.popupwindow.MessagePop;
import com.zenvotec.centralplainlion.ui.popupwindow.SortPop;
import com.zenvotec.centralplainlion.ui.popupwindow.cityPick.AddressBean;
import com.zenvotec.centralplainlion.ui.popupwindow.cityPick.CityPickPop;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.GsonUtils;
import com.zenvotec.centralplainlion.util.LocationManager;
import com.zenvotec.centralplainlion.util.TimeUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 货源列表
 */

public class GoodsSourceListFragment extends BaseFragment {

    TextView                        mTitle;
    SmartRefreshLayout              mRefreshLayout;
    TextView                        mTvStart;
    TextView                        mTvEnd;
    LinearLayout                    mLiHead;
    TextView                        mTvSort;
    TextView                        mTvFilter;
    Unbinder unbinder;
    /**
     * Backing list handed to the adapter in initUI; the adapter's replaceData and addData change
     * what the list shows, and load-more reads its size as the next offset.
     */
    private List<DeliverBean>       mDataList                       = new ArrayList<>();
    RecyclerView                    mRlvSource;
    private FilterPop               mFilterPop;
    private LocationManager         mLocationManager;
    /**
     * Coordinates from the latest location callback, sent with every list request and passed to
     * the detail screen; both stay 0.0 until the first fix arrives.
     */
    private double                  mLon, mLat;
    private SortPop                 mSortPop;
    private GoodsListAdapter        mGoodsListAdapter;
    /**
     * Mode of the next request: true replaces the list, false appends. getGoodsList copies it into
     * a final local so that a slow response is handled in the mode of its own request.
     */
    private boolean                 isRefresh                       = true;//下拉刷新
    /**
     * Offset sent as "start"; 0 on every refresh, the current item count on load-more, so pages of
     * 10 give 0, 10, 20 and so on.
     */
    private int                     startIndex                      = 0;//起始角标
    /**
     * Parse and format pattern for the item's load date and for computing tomorrow's date string
     * in the adapter; static so the static adapter class can use it.
     */
    private static SimpleDateFormat mDateFormat1                    = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Output pattern for load dates that are neither today nor tomorrow.
     */
    private static SimpleDateFormat mDateFormat2                    = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    /**
     * One day in milliseconds: 1000 × 60 × 60 × 24 = 86,400,000, added to the current time to get
     * tomorrow's date string.
     */
    private static final long       mOneDay                         = 1000 * 60 * 60 * 24;
    private FilterResultBean        mFilterData;//过滤条件数据

    /**
     * Value sent as "sort"; showSortPop sets it to 1 or 2 and leaves it unchanged for any other
     * type.
     */
    private int mSort = 1;//1:时间排序,2:距离排序，默认1
    private int sortType;//排序记录
    /**
     * Region ids of the origin; each starts at 0, the same value a level gets when the picker
     * returns a shallower selection.
     */
    private int mStartProvinceId, mStartCityId, mStartAreaId;//始发地省市区id
    private int mEndProvinceId, mEndCityId, mEndAreaId;
    /**
     * Read inside the city picker callback to decide whether the pick updates the origin fields or
     * the destination fields.
     */
    private int cityPickType;//城市选择类型 1:出发地 2:目的地
    /**
     * Route labels joined with an arrow into the title; both start as the nationwide label until a
     * city is picked.
     */
    private String mStart = "全国", mEnd = "全国";
    /**
     * Request code for the dialer launch; onActivityResult reloads the list when it comes back
     * with this code.
     */
    private final int REQUEST_CODE = 100;
    /**
     * True until the first location fix has triggered the first load; onResume skips reloading
     * while it is still true, so the initial page is not requested before coordinates exist.
     */
    private boolean  mIsFirst=true;
    RelativeLayout   mRlNotice;



    /**
     * Creates the fragment with an empty argument bundle; nothing is read back from it in this
     * class.
     */
    public static GoodsSourceListFragment newInstance() {

        Bundle args = new Bundle();

        GoodsSourceListFragment fragment = new GoodsSourceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getMyLocation();
        initFilter();
        getAllType();
    }


    @Override
    public void onResume() {
        super.onResume();
        if(!mIsFirst){
            isRefresh = true;
            startIndex = 0;
            getGoodsList();
        }
    }

    /**
     * 货源筛选条件初始化
     */
    private void initFilter() {
        // Default filter sent until FilterPop confirms a new one: car type 0, load time "0" and
        // the "unlimited" labels for weight, length, car type and goods type, which go to the
        // server as-is.
        mFilterData = new FilterResultBean();
        mFilterData.setUserCarType(0);
        mFilterData.setLoadTime("0");
        mFilterData.setWeight("不限");
        mFilterData.setCarLength("不限车长");//车长
        mFilterData.setCarType("不限车型");//车型
        mFilterData.setGoodsType("不限");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_goods_source;
    }

    @Override
    protected void initUI() {
        mGoodsListAdapter = new GoodsListAdapter(mActivity, R.layout.item_rlv_goods_list, mDataList);
        mRlvSource.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        mGoodsListAdapter.setEmptyView(R.layout.view_trade_nums_empty, mRlvSource);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getAttachActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview_gray3));
        mRlvSource.addItemDecoration(itemDecoration);
        mRlvSource.setAdapter(mGoodsListAdapter);
        mTitle.setText(mStart + "→" + mEnd);
        mTvStart.setText("出发地");
        mTvEnd.setText("目的地");
        mTvSort.setText("时间排序");
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Pull-to-refresh restarts paging at offset 0, and the response replaces the list.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                startIndex = 0;
                getGoodsList();
            }
        });
        // Load-more uses the adapter's current item count as the offset, so with 20 items shown
        // the request asks for start=20, length=10, and the response is appended.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                startIndex = mGoodsListAdapter.getData().size();
                getGoodsList();
            }
        });
        // A driver tap first reports the view with uploadCheckGoodsDetail, then opens the detail
        // screen with the goods id, its distance and the current coordinates. Other roles get one
        // of two prompts, chosen by whether the user is authenticated.
        mGoodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (UserUtils.isUserRoleDriver()) {
                    DeliverBean deliverBean = (DeliverBean) adapter.getItem(position);
                    if (deliverBean != null) {
                        uploadCheckGoodsDetail(deliverBean.getGoodsId());
                        Bundle bundle = new Bundle();
                        bundle.putInt("BUNDLE_GOODS_ID", deliverBean.getGoodsId());
                        bundle.putFloat("BUNDLE_DISTANCE", deliverBean.getDistance());
                        bundle.putDouble("BUNDLE_ADDRESS_LON", mLon);
                        bundle.putDouble("BUNDLE_ADDRESS_LAT", mLat);
                        startActivity(GoodsDetailInfoActivity.class, bundle);
                    }
                } else {
                    if (UserUtils.isUserAuthentication()) {
                        //认证过
                        new MessagePop(getAttachActivity())
                            .setTitle("您当前角色不是车主/司机，请先进行角色切换！")
                            .setCancelable(false)
                            .setCancel("取消", new MessagePop.onCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                }
                            })
                            .setConfirm("前往切换", new MessagePop.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick() {
                                    startActivity(MyAuthenticationActivity.class);
                                }
                            })
                            .show();
                    } else {
                        //没有认证过
                        new MessagePop(getAttachActivity())
                            .setTitle("您尚未认证车主，司机或者货代/物流公司，请先进行认证！")
                            .setCancelable(false)
                            .setCancel("取消", new MessagePop.onCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                }
                            })
                            .setConfirm("前往认证", new MessagePop.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick() {
                                    startActivity(AuthenticationActivity.class);
                                }
                            })
                            .show();
                    }
                }
            }
        });
        // Receives taps on child views registered in convert; only tv_call is registered, and for
        // a driver it reports the contact and then opens the dialer with the shipper's phone
        // number.
        mGoodsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (UserUtils.isUserRoleDriver()) {
                    DeliverBean deliverBean = (DeliverBean) adapter.getItem(position);
                    if (deliverBean != null) {
                        switch (view.getId()) {
                            case R.id.tv_call:
                                uploadLinkShipper(deliverBean.getGoodsId());
                                callPhone(deliverBean.getPhone());
                                break;
                        }
                    }
                } else {
                    if (UserUtils.isUserAuthentication()) {
                        //认证过
                        new MessagePop(getAttachActivity())
                            .setTitle("您当前角色不是车主/司机，请先进行角色切换！")
                            .setCancelable(false)
                            .setCancel("取消", new MessagePop.onCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                }
                            })
                            .setConfirm("前往切换", new MessagePop.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick() {
                                    startActivity(MyAuthenticationActivity.class);
                                }
                            })
                            .show();
                    } else {
                        //没有认证过
                        new MessagePop(getAttachActivity())
                            .setTitle("您尚未认证车主，司机或者货代/物流公司，请先进行认证！")
                            .setCancelable(false)
                            .setCancel("取消", new MessagePop.onCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                }
                            })
                            .setConfirm("前往认证", new MessagePop.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick() {
                                    startActivity(AuthenticationActivity.class);
                                }
                            })
                            .show();
                    }
                }
            }
        });
    }

    /**
     * Dispatches header clicks by view id: the route, sort and filter pickers, the search record
     * screen (driver only, with the same role prompts as item taps), hiding the notice bar and
     * closing the host activity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start://起点
                showCityPick(1);
                break;
            case R.id.tv_end://终点
                showCityPick(2);
                break;
            case R.id.tv_sort://排序
                showSortPop();
                break;
            case R.id.tv_filter://筛选
                showFilterPop();
                break;
            case R.id.tv_search_record:
            if (UserUtils.isUserRoleDriver()) {
                startActivity(SearchFreightRecordActivity.class);
            } else {
                if (UserUtils.isUserAuthentication()) {
                    //认证过
                    new MessagePop(getAttachActivity())
                            .setTitle("您当前角色不是车主/司机，请先进行角色切换！")
                            .setCancelable(false)
                            .setCancel("取消", new MessagePop.onCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                }
                            })
                            .setConfirm("前往切换", new MessagePop.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick() {
                                    startActivity(MyAuthenticationActivity.class);
                                }
                            })
                            .show();
                } else {
                    //没有认证过
                    new MessagePop(getAttachActivity())
                            .setTitle("您尚未认证车主，司机或者货代/物流公司，请先进行认证！")
                            .setCancelable(false)
                            .setCancel("取消", new MessagePop.onCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                }
                            })
                            .setConfirm("前往认证", new MessagePop.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick() {
                                    startActivity(AuthenticationActivity.class);
                                }
                            })
                            .show();
                }
            }
                break;
            case R.id.iv_notice:
                mRlNotice.setVisibility(View.GONE);
                break;
            case R.id.button_left:
                getAttachActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * 开始定位
     */
    public void getMyLocation() {
        // Asks for fine and coarse location. Once they are granted, a listener is installed and
        // location starts; denial shows a toast, and a permanent denial also opens the app's
        // permission settings.
        XXPermissions.with(mActivity)
                .permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        mLocationManager=LocationManager.getInstance(getAttachActivity());
                        mLocationManager.setLocationListener(new LocationManager.LocationChangeListener() {
                            @Override
                            public void onLocationChange(AMapLocation location) {
                                // Every fix updates the coordinates used by later requests, but
                                // only the first fix shows the loading state and triggers the
                                // initial page load.
                                mLon=location.getLongitude();
                                mLat=location.getLatitude();
                                //加载货源数据
                                if(mIsFirst){
                                    showLoading();
                                    mIsFirst=false;
                                    isRefresh = true;
                                    startIndex = 0;
                                    getGoodsList();
                                }
                            }
                        });
                        mLocationManager.startLocation();//启动定位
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
        if(mLocationManager!=null){
            mLocationManager.stopLocation();//停止定位
        }

    }

    /**
     * 显示city三级联动页面
     *
     * @param type 城市选择类型 1:出发地 2:目的地
     */
    private void showCityPick(int type) {
        // Stored in a field and read inside the callback, so it has to be set before the picker is
        // shown; a new picker is built on each call.
        this.cityPickType = type;
        CityPickPop cityPickPop = new CityPickPop(getAttachActivity(), 0);
        cityPickPop.setPopupGravity(Gravity.BOTTOM);
        cityPickPop.setCitySelectListener(new CityPickPop.CitySelectListener() {
            @Override
            public void CitySelect(AddressBean province, AddressBean.CityListBeanX cityBeanX, AddressBean.CityListBeanX.CityListBean cityListBean) {
                // The deepest non-null level wins and sets all three ids, with 0 for the levels
                // below it. For example, picking only a province and a city sets provinceId and
                // cityId from their string ids and sets areaId to 0; the title shows the city
                // name.
                if (cityPickType == 1) {
                    String cityName = "";
                    if (cityListBean != null) {
                        cityName = cityListBean.getName();
                        // Integer.parseInt throws NumberFormatException if a picker id is not a
                        // plain integer string.
                        mStartProvinceId = Integer.parseInt(province.getId());
                        mStartCityId = Integer.parseInt(cityBeanX.getId());
                        mStartAreaId = Integer.parseInt(cityListBean.getId());
                    } else if (cityBeanX != null) {
                        cityName = cityBeanX.getName();
                        mStartProvinceId = Integer.parseInt(province.getId());
                        mStartCityId = Integer.parseInt(cityBeanX.getId());
                        mStartAreaId = 0;
                    } else if (province != null) {
                        cityName = province.getName();
                        mStartProvinceId = Integer.parseInt(province.getId());
                        mStartCityId = 0;
                        mStartAreaId = 0;
                    }
                    // If all three levels are null, cityName stays empty and the ids keep their
                    // previous values, yet the list still reloads.
                    mStart = cityName;
                    mTitle.setText(mStart + "→" + mEnd);
                    //加载货源数据
                    isRefresh = true;
                    startIndex = 0;
                    getGoodsList();
                } else if (cityPickType == 2) {
                    String cityName = "";
                    if (cityListBean != null) {
                        cityName = cityListBean.getName();
                        mEndProvinceId = Integer.parseInt(province.getId());
                        mEndCityId = Integer.parseInt(cityBeanX.getId());
                        mEndAreaId = Integer.parseInt(cityListBean.getId());
                    } else if (cityBeanX != null) {
                        cityName = cityBeanX.getName();
                        mEndProvinceId = Integer.parseInt(province.getId());
                        mEndCityId = Integer.parseInt(cityBeanX.getId());
                        mEndAreaId = 0;
                    } else if (province != null) {
                        cityName = province.getName();
                        mEndProvinceId = Integer.parseInt(province.getId());
                        mEndCityId = 0;
                        mEndAreaId = 0;
                    }
                    mEnd = cityName;
                    mTitle.setText(mStart + "→" + mEnd);
                    //加载货源数据
                    isRefresh = true;
                    startIndex = 0;
                    getGoodsList();
                }
            }
        });
        cityPickPop.showPopupWindow(mLiHead);
    }

    /**
     * 显示排序项
     */
    private void showSortPop() {
        // The sort popup and its listener are created once and reused, so later calls only show it
        // again below the header.
        if (mSortPop == null) {
            mSortPop = new SortPop(getAttachActivity());
            mSortPop.setSelectListener(new SortPop.SelectListener() {
                @Override
                public void onSelect(int type) {
                    // Types 1 and 2 set the sort value and label; any other type leaves both
                    // unchanged but still resets to offset 0 and reloads.
                    sortType = type;
                    switch (type) {
                        case 1:
                            mSort = 1;
                            mTvSort.setText("时间排序");
                            break;
                        case 2:
                            mSort = 2;
                            mTvSort.setText("距离排序");
                            break;
                    }
                    //刷新数据
                    isRefresh = true;
                    startIndex = 0;
                    getGoodsList();
                }
            });
        }
        mSortPop.showPopupWindow(mLiHead);
    }


    /**
     * Builds one request from all shared state: uid, paging (a fixed page size of 10), coordinates
     * as decimal strings, origin and destination ids, sort and the six filter values. Callers set
     * isRefresh and startIndex before calling.
     */
    private void getGoodsList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("start", startIndex);
        map.put("length", 10);
        map.put("lon", "" + mLon);
        map.put("lat", "" + mLat);
        map.put("startProvinceId", mStartProvinceId);
        map.put("startCityId", mStartCityId);
        map.put("startAreaId", mStartAreaId);
        map.put("endProvinceId", mEndProvinceId);
        map.put("endCityId", mEndCityId);
        map.put("endAreaId", mEndAreaId);
        map.put("sort", mSort);
        //添加筛选条件
        map.put("userCarType", mFilterData.getUserCarType());
        map.put("loadTime", mFilterData.getLoadTime());
        map.put("weight", mFilterData.getWeight());
        map.put("carLength", mFilterData.getCarLength());
        map.put("carType", mFilterData.getCarType());
        map.put("goodsType", mFilterData.getGoodsType());
        // Captured here because isRefresh can change while the request is in flight.
        final boolean refresh = isRefresh;

        addDisposable(ApiManager.getApiService().getGoodsList(map), new BaseObserver<BaseBean<List<DeliverBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<DeliverBean>> baseBean) {
                showComplete();
                // The mode is captured when the request starts, so each response is handled in the
                // mode of its own request. A load-more page is dropped if a refresh has started.
                if (refresh) {
                    // A refresh clears any earlier no-more-data flag, so load-more works again
                    // after the list is replaced. A null data field keeps the old items and still
                    // ends the refresh animation.
                    mRefreshLayout.setNoMoreData(false);
                    if (null != baseBean.data) {
                        mGoodsListAdapter.replaceData(baseBean.data);
                    }
                    mRefreshLayout.finishRefresh();
                } else {
                    if (null != baseBean.data && !isRefresh) {
                        // A page shorter than the page size marks the end, e.g. start=20 returning
                        // 7 items disables further load-more until the next refresh.
                        if (baseBean.data.size() < 10) {
                            mRefreshLayout.setNoMoreData(true);
                        }
                        mGoodsListAdapter.addData(baseBean.data);
                    }
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                // Ends whichever indicator matches the request's own mode and shows the server or
                // network message.
                showComplete();
                if (refresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                showToast(msg);
            }
        });
    }

    /**
     * Fetches all goods types with an empty parameter map and stores them as JSON of name and
     * value pairs, numbered in server order starting from 1 (e.g. names A, B become (A,1), (B,2)).
     * A failure stores nothing.
     */
    private void getAllType() {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        addDisposable(ApiManager.getApiService().getAllGoodsType(stringObjectHashMap), new BaseObserver<BaseBean<List<GoodsAllTypeBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<GoodsAllTypeBean>> bean) {
                if (null != bean.data) {
                    List<GoodsAllTypeBean> goodsTypeList = bean.data;
                    List<TypeSelectBean> resultList = new ArrayList<>();
                    for (int i = 0; i < goodsTypeList.size(); i++) {
                        GoodsAllTypeBean goodsAllTypeBean = goodsTypeList.get(i);
                        resultList.add(new TypeSelectBean(goodsAllTypeBean.getName(), i + 1));
                    }
                    AppSpUtil.setAllGoodsType(GsonUtils.toJsonString(resultList));
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
            }
        });
    }

    /**
     * 显示筛选项
     */
    private void showFilterPop() {
        // Created once and reused. On confirm, the returned bean replaces the whole filter state,
        // and the list reloads from offset 0.
        if (mFilterPop == null) {
            mFilterPop = new FilterPop(getAttachActivity());
            mFilterPop.setConfirmListener(new FilterPop.ConfirmListener() {
                @Override
                public void onConfirm(FilterResultBean resultBean) {
                    //筛选确认
                    mFilterData = resultBean;
                    //刷新数据
                    isRefresh = true;
                    startIndex = 0;
                    getGoodsList();
                }
            });
        }
        mFilterPop.showPopupWindow(mLiHead);
    }

    /**
     * 上报联系货主
     */
    private void uploadLinkShipper(int goodsId) {
        // Reports that the user contacted the shipper of this goods id; success is ignored and a
        // failure only shows a toast, so dialing goes ahead either way.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("goodsId", goodsId);
        addDisposable(ApiManager.getApiService().uploadLinkShipper(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showToast(msg);
            }
        });
    }

    /**
     * 查看货物详情
     */
    private void uploadCheckGoodsDetail(int goodsId) {
        // Reports a detail view for this goods id before the detail screen opens; the outcome does
        // not affect navigation.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("goodsId", goodsId);
        addDisposable(ApiManager.getApiService().uploadCheckGoodsDetail(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showToast(msg);
            }
        });
    }

    /**
     * 电话拨打
     */
    public void callPhone(final String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in, from a tel: URI, yet the
        // call permission is still requested first, and the dialer opens only when it is granted.
        // It is started for result so that returning reloads the list.
        XXPermissions.with(mActivity).permission("android.permission.CALL_PHONE").request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNum);
                intent.setData(data);
                startActivityForResult(intent, REQUEST_CODE);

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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            isRefresh = true;
            startIndex = 0;
            getGoodsList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsInfoResult(RefreshGoodsEvent event) {
        if (null != event) {
            if (event.getType() == 1 || event.getType() == 2) {
                isRefresh = true;
                startIndex = 0;
                getGoodsList();
            }
        }
    }


    /**
     * Binds one goods entry per row; static, so it gets the context through its constructor and
     * shares the static date formats of the fragment.
     */
    static class GoodsListAdapter extends BaseQuickAdapter<DeliverBean, BaseViewHolder> {
        private Context mContext;

        GoodsListAdapter(Context context, int layoutResId, List<DeliverBean> data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, final DeliverBean item) {
            // Registering tv_call routes its taps to the fragment's onItemChildClick instead of
            // the row click listener.
            helper.addOnClickListener(R.id.tv_call);
            String time = TimeUtils.getFriendlyTime(item.getTime());
            String loadStr = "";
            // Load type codes 1 to 4 map to the four load and unload labels; any other code shows
            // nothing.
            switch (item.getLoadType()) {
                case 1:
                    loadStr = "一装一卸";
                    break;
                case 2:
                    loadStr = "一装两卸";
                    break;
                case 3:
                    loadStr = "两装一卸";
                    break;
                case 4:
                    loadStr = "两装两卸";
                    break;
                default:
                    loadStr = "";
                    break;
            }
            //联系人数
            String peopleNum;
            // Contact counts above 10 are capped in the label, e.g. 11 shows "10+人联系" while
            // exactly 10 shows "10人联系".
            if (item.getLinkNums() > 10) {
                peopleNum = 10 + "+人联系";
            } else {
                peopleNum = item.getLinkNums() + "人联系";
            }
            //会员标识
            TextView vipView = helper.getView(R.id.tv_vip);
            if (item.getVip() == 1) {
                vipView.setVisibility(View.VISIBLE);
            } else {
                vipView.setVisibility(View.GONE);
            }
            // The load date string is compared for exact equality with today's date from TimeUtils
            // and with tomorrow, which is now plus 86,400,000 ms formatted as yyyy-MM-dd.
            String loadDate = item.getLoadDate();
            String todayDate = TimeUtils.getDate(new Date());
            String tomorrowDate = mDateFormat1.format(System.currentTimeMillis() + mOneDay);
            String dateStr = "";
            if (todayDate.equals(loadDate)) {
                dateStr = "今天";
            } else if (tomorrowDate.equals(loadDate)) {
                dateStr = "明天";
            } else {
                // Any other date is reparsed from yyyy-MM-dd and reformatted as MM月dd日. A string
                // that fails to parse, or a null one, leaves the date label empty.
                Date date = null;
                try {
                    date = mDateFormat1.parse(loadDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (date != null) {
                    dateStr = mDateFormat2.format(date.getTime());
                }
            }
            String loadTime = item.getLoadTimeRange();
            String time2 = "";
            // A range containing a dash is cut to its first two characters, e.g. "08-12" shows
            // "08"; text without a dash is shown whole, and empty text shows nothing.
            if (!TextUtils.isEmpty(loadTime)) {
                if (loadTime.contains("-")) {
                    if (loadTime.length() > 1) {
                        time2 = loadTime.substring(0, 2);
                    } else {
                        time2 = loadTime;
                    }
                } else {
                    time2 = loadTime;
                }
            }
            //货物信息中分：车辆参数，货物基本信息（货物名字 装载要求  装/卸要求），装卸地区
            helper.setText(R.id.tv_goods_info, item.getCarLength() + "|" + item.getCarType() + "|" + item.getGoodsWeightStart() + "~" + item.getGoodsWeightEnd() + "吨|"
                    + item.getGoodsVolumeStart() + "~" + item.getGoodsVolumeEnd() + "方")
                    .setText(R.id.tv_goods_name, item.getGoodsName() + " "
                            + item.getPackType() + " " + dateStr + time2 + "装货 " + loadStr)
                    .setText(R.id.tv_time, time)
                    .setText(R.id.tv_distance, "约" + item.getDistance() + "km装货")
                    .setText(R.id.tv_call, peopleNum)
                    //个人信息
                    .setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_trade_num, "交易" + item.getTradeNums())
                    .setText(R.id.tv_good_rate, "好评率" + item.getGoodRate())
                    .setText(R.id.tv_assess_num, "评价" + item.getAssessNums());
            ImageView headImg = helper.getView(R.id.iv_head);
            // Loads the avatar cropped to a circle, with the default person icon used while
            // loading and on error.
            Glide.with(mContext).load(item.getImageUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.icon_person_default).placeholder(R.drawable.icon_person_default)).into(headImg);
            // The origin shows the city and area of the first load entry, or empty text when the
            // list is null or empty.
            if (null != item.getLoad() && item.getLoad().size() > 0) {
                helper.setText(R.id.tv_start, item.getLoad().get(0).getCity() + " " + item.getLoad().get(0).getArea());
            } else {
                helper.setText(R.id.tv_start, "");
            }
            // With two or more unload entries the second one is shown; with exactly one, that one;
            // otherwise the text is cleared. Rows are recycled, so each branch has to set the
            // text.
            if (null != item.getUnload()) {
                if (item.getUnload().size() > 1) {
                    helper.setText(R.id.tv_end, item.getUnload().get(1).getCity() + " " + item.getUnload().get(1).getArea());
                } else if (item.getUnload().size() > 0) {
                    helper.setText(R.id.tv_end, item.getUnload().get(0).getCity() + " " + item.getUnload().get(0).getArea());
                } else {
                    helper.setText(R.id.tv_end, "");
                }
            } else {
                helper.setText(R.id.tv_end, "");
            }
            // The medal icon is shown only when a medal URL exists; otherwise it is hidden, so a
            // recycled row never keeps a previous row's medal.
            ImageView mIv = helper.getView(R.id.iv_medal);
            String url = item.getMedalUrl();
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.LoadImage(mContext, url, mIv);
                mIv.setVisibility(View.VISIBLE);
            } else {
                mIv.setVisibility(View.GONE);
            }
        }
    }

}
