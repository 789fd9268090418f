/*
 * Shows one freight order's details to a driver and lets them navigate, call, pay a deposit,
 * complain and share. initData reads the goods id, a distance and fallback coordinates from the
 * launching Intent, starts a location request, then fetches the order detail once with
 * getGoodsDetail. The returned DeliverBean is kept in mDeliverBean and rendered by setValue. The
 * pay, call, share and navigation actions all read mDeliverBean and do nothing until that fetch
 * has succeeded with data. Sharing raises mShareState, and the WeChatShareEvent subscriber uses it
 * to request a reward only for shares started here; a PaySuccessFinishEvent closes the screen.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.driver;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.event.PaySuccessFinishEvent;
import com.zenvotec.centralplainlion.bean.event.WeChatShareEvent;
import com.zenvotec.centralplainlion.bean.freight.shipper.DeliverBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.PositionBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.ApiService;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.popupwindow.SharePop;
import com.zenvotec.centralplainlion.util.LocationManager;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;
import com.zenvotec.centralplainlion.wxapi.WechatShareManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 物流 - 司机 - 物流详情
 */

public class GoodsDetailInfoActivity extends BaseActivity {

    /**
     * Second load and unload rows. setValue makes them visible only when the order has more than
     * one load or unload point.
     */
    LinearLayout mLayoutLoad2;
    TextView mTvLoad2;
    LinearLayout mLayoutUnload2;
    TextView mTvUnload2;
    ImageView mIvHead;
    TextView mTvName;
    TextView mTvAuthentication;
    TextView mTvVip;
    TextView mTvShipperCompany;
    TextView mTvShipperCompanyAddress;
    TextView mTvTradeNum;
    TextView mTvAssessNum;
    TextView mTvGoodRate;
    TextView mTvDistance;
    TextView mTvCarInfo;
    TextView mTvGoodsInfo;
    TextView mTvServiceRequire;
    TextView mTvRemark;
    TextView mTvLoadType;
    TextView tvCarRefundDeposit;
    TextView mTvDistanceToLoad;
    TextView mTvTime;
    TextView mTvNavMap;
    TextView mTvLoad;
    TextView mTvUnload;
    TextView mTvCheckMore;

    /**
     * Order id from the Intent extra, 0 when the extra is missing. It is sent with the detail
     * request, put into the shared page link, passed to the complaint screen and used as postId
     * for the share reward.
     */
    private int mGoodsId;
    /**
     * Distance passed in by the caller. setValue shows it as the distance to the loading place,
     * while mTvDistance shows the distance the server returns.
     */
    private float mDistance;
    /**
     * These start as the coordinates from the Intent and are replaced by every location update
     * once permission is granted.
     */
    private double mLon;
    private double mLat;
    /**
     * Null until getGoodsDetail succeeds with data. Pay, call, share and navigation check it
     * before acting.
     */
    private DeliverBean mDeliverBean;
    /**
     * Set from the loaded order. It stays 0 until then, so opening the shipper profile before
     * loading finishes passes 0.
     */
    private int mShipperId;
    private LocationManager mLocationManager;
    private SharePop mSharePop;

    /**
     * True from the moment a WeChat share is started here until the next WeChatShareEvent, so only
     * shares begun on this screen lead to a reward request.
     */
    private boolean mShareState = false;

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Missing extras default to 0, so without coordinates the request sends "0.0" for lon and
        // lat unless a location fix has already replaced them.
        mGoodsId = getIntent().getIntExtra("BUNDLE_GOODS_ID", 0);
        mDistance = getIntent().getFloatExtra("BUNDLE_DISTANCE", 0);
        mLon = getIntent().getDoubleExtra("BUNDLE_ADDRESS_LON", 0);
        mLat = getIntent().getDoubleExtra("BUNDLE_ADDRESS_LAT", 0);
        // Location is requested before the detail fetch, but the fetch uses whatever mLon and mLat
        // hold when it is built. A fix that arrives later updates the fields without resending the
        // request.
        getMyLocation();
        getGoodsDetail();
    }

    /**
     * Asks for fine and coarse location. On grant it starts the LocationManager and writes every
     * fix into mLon and mLat; on denial it only shows a toast.
     */
    public void getMyLocation() {
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Kept in a field so onDestroy can stop updates. It stays null when
                        // permission is never granted.
                        mLocationManager = LocationManager.getInstance(GoodsDetailInfoActivity.this);
                        mLocationManager.setLocationListener(new LocationManager.LocationChangeListener() {
                            @Override
                            public void onLocationChange(AMapLocation aMapLocation) {
                                mLon = aMapLocation.getLongitude();
                                mLat = aMapLocation.getLatitude();
                            }
                        });
                        mLocationManager.startLocation();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick marks a permanent denial, which can no longer be requested in the
                        // app, so the user is sent to the system permission settings instead.
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.gotoPermissionSettings(GoodsDetailInfoActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    @Override
    protected void initUI() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where location permission was denied and no manager was
        // ever created.
        if (mLocationManager != null) {
            mLocationManager.stopLocation();
        }
    }

    /**
     * Coordinates are sent as strings built by concatenation; for example, 113.65 becomes
     * "113.65".
     */
    private void getGoodsDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", mGoodsId);
        params.put("lon", mLon+"");
        params.put("lat", mLat+"");
        addDisposable(ApiManager.getApiService().getGoodsDetail(params), new BaseObserver<BaseBean<DeliverBean>>() {
            @Override
            public void onSuccess(BaseBean<DeliverBean> baseBean) {
                // showComplete runs on both outcomes, so the loading state ends whether or not the
                // request succeeds.
                showComplete();
                // With null data nothing is rendered and mDeliverBean stays null, so the pay,
                // call, share and navigation actions stay inert.
                if (baseBean.data != null) {
                    mDeliverBean = baseBean.data;
                    // The goods id is copied into the bean so that the bean handed whole to
                    // PayDepositActivity carries it.
                    mDeliverBean.setGoodsId(mGoodsId);
                    setValue(baseBean.data);
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                showToast(msg);
            }
        });
    }

    /**
     * Routes taps by view id. Navigation, paying, calling and sharing need the loaded bean. The
     * shipper profile and complaint screens need only ids and open even before loading finishes.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_nav_map:
                startNAv();
                break;
            case R.id.btn_pay:
                if (mDeliverBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDLE_BEAN", mDeliverBean);
                    startActivity(PayDepositActivity.class, bundle);
                }
                break;
            case R.id.btn_call:
                if (mDeliverBean != null) {
                    callPhone(mDeliverBean.getPhone());
                }
                break;
            case R.id.layout_person_info:
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_SHIPPER_ID", mShipperId);
                startActivity(ShipperInfoActivity.class, bundle);
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.iv_complain:
                Bundle bundleComplain = new Bundle();
                bundleComplain.putInt("BUNDLE_GOODS_ID", mGoodsId);
                startActivity(GoodsComplainActivity.class, bundleComplain);
                break;
        }
    }

    /**
     * The popup is built once and reused. Its listener reads mDeliverBean when an option is
     * selected, so the first build waits for a loaded bean; later taps just show the popup again.
     */
    private void share() {
        if (mSharePop == null) {
            if (mDeliverBean == null) {
                return;
            }
            mSharePop = new SharePop(this);
            mSharePop.setSelectListener(new SharePop.SelectListener() {
                @Override
                public void onSelectFinish(int status) {
                    // The title is the first load point's city and area, an arrow, then the final
                    // unload point's city and area. The second unload point wins when one exists,
                    // so unloads [A, B] use B. A missing list leaves its side empty, giving titles
                    // such as "→B".
                    String loadParam = "";
                    String unloadParam = "";
                    if (mDeliverBean.getLoad() != null && mDeliverBean.getLoad().size() > 0) {
                        loadParam = mDeliverBean.getLoad().get(0).getCity() + mDeliverBean.getLoad().get(0).getArea();
                    }
                    if (mDeliverBean.getUnload() != null && mDeliverBean.getUnload().size() > 0) {
                        if (mDeliverBean.getUnload().size() > 1) {
                            unloadParam = mDeliverBean.getUnload().get(1).getCity() + mDeliverBean.getUnload().get(1).getArea();
                        } else {
                            unloadParam = mDeliverBean.getUnload().get(0).getCity() + mDeliverBean.getUnload().get(0).getArea();
                        }
                    }
                    WechatShareManager manager = WechatShareManager.getInstance(GoodsDetailInfoActivity.this);
                    // Raised for every selection before the share goes out, so the later result
                    // event can be matched to this screen.
                    mShareState = true;
                    switch (status) {
                        // Both cases build the same page link, title and logo. The only difference
                        // is the second argument to shareByWebchat: 0 for status 1 and 1 for
                        // status 2.
                        case 1:
                            WechatShareManager.ShareContentWebpage contentWebpage = (WechatShareManager.ShareContentWebpage) manager.getShareContentWebpag(loadParam + "→" + unloadParam, mDeliverBean.getGoodsName(), ApiService.SERVER_ADDRESS + "statics/html/goods_detail.html?goodsId=" + mGoodsId, BitmapFactory.decodeResource(getResources(), R.drawable.logo_new));
                            manager.shareByWebchat(contentWebpage, 0);
                            break;
                        case 2:
                            WechatShareManager.ShareContentWebpage contentWebpageFriends = (WechatShareManager.ShareContentWebpage) manager.getShareContentWebpag(loadParam + "→" + unloadParam, mDeliverBean.getGoodsName(), ApiService.SERVER_ADDRESS + "statics/html/goods_detail.html?goodsId=" + mGoodsId, BitmapFactory.decodeResource(getResources(), R.drawable.logo_new));
                            manager.shareByWebchat(contentWebpageFriends, 1);
                            break;
                    }
                }
            });
        }
        mSharePop.showPopupWindow();
    }

    /**
     * Opens the AMap route page from the first load point to the final unload point. It picks the
     * end point by the same second-unload-first rule that share uses.
     */
    private void startNAv() {
        if (mDeliverBean == null) {
            return;
        }
        String starAddData = "";
        String endAddData = "";
        double starAddLat = 0;
        double starAddLon = 0;
        double endAddLat = 0;
        double endAddLon = 0;
        // Without load or unload data, the matching point keeps an empty name and coordinates 0,0,
        // and is still passed to the route page.
        if (mDeliverBean.getLoad() != null && mDeliverBean.getLoad().size() > 0) {
            starAddData = mDeliverBean.getLoad().get(0).getCity() + mDeliverBean.getLoad().get(0).getArea() + mDeliverBean.getLoad().get(0).getDetailAddress();
            starAddLon = mDeliverBean.getLoad().get(0).getLon();
            starAddLat = mDeliverBean.getLoad().get(0).getLat();
        }
        if (mDeliverBean.getUnload() != null && mDeliverBean.getUnload().size() > 0) {
            if (mDeliverBean.getUnload().size() > 1) {
                endAddData = mDeliverBean.getUnload().get(1).getCity() + mDeliverBean.getUnload().get(1).getArea() + mDeliverBean.getUnload().get(1).getDetailAddress();
                endAddLon = mDeliverBean.getUnload().get(1).getLon();
                endAddLat = mDeliverBean.getUnload().get(1).getLat();
            } else {
                endAddData = mDeliverBean.getUnload().get(0).getCity() + mDeliverBean.getUnload().get(0).getArea() + mDeliverBean.getUnload().get(0).getDetailAddress();
                endAddLon = mDeliverBean.getUnload().get(0).getLon();
                endAddLat = mDeliverBean.getUnload().get(0).getLat();
            }
        }
        LatLng addLatLngStar = new LatLng(starAddLat, starAddLon);
        LatLng addLatLngEnd = new LatLng(endAddLat, endAddLon);
        Poi start = new Poi(starAddData, addLatLngStar, starAddData);
        Poi end = new Poi(endAddData, addLatLngEnd, endAddData);
        // Null is passed for the waypoints, so only the start and end points are routed. DRIVER
        // selects car navigation.
        AmapNaviPage.getInstance().showRouteActivity(GoodsDetailInfoActivity.this, new AmapNaviParams(start, null, end, AmapNaviType.DRIVER), new INaviInfoCallback() {
            // Every navigation callback is left empty and the custom view hooks return null, so
            // nothing from the route page is handled here.
            @Override
            public void onInitNaviFailure() {

            }

            @Override
            public void onGetNavigationText(String s) {

            }

            @Override
            public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

            }

            @Override
            public void onArriveDestination(boolean b) {

            }

            @Override
            public void onStartNavi(int i) {

            }

            @Override
            public void onCalculateRouteSuccess(int[] ints) {

            }

            @Override
            public void onCalculateRouteFailure(int i) {

            }

            @Override
            public void onStopSpeaking() {

            }

            @Override
            public void onReCalculateRoute(int i) {

            }

            @Override
            public void onExitPage(int i) {

            }

            @Override
            public void onStrategyChanged(int i) {

            }

            @Override
            public void onArrivedWayPoint(int i) {

            }

            @Override
            public void onMapTypeChanged(int i) {

            }

            @Override
            public void onNaviDirectionChanged(int i) {

            }

            @Override
            public void onDayAndNightModeChanged(int i) {

            }

            @Override
            public void onBroadcastModeChanged(int i) {

            }

            @Override
            public void onScaleAutoChanged(boolean b) {

            }

            @Override
            public View getCustomNaviBottomView() {
                return null;
            }

            @Override
            public View getCustomMiddleView() {
                return null;
            }

            @Override
            public View getCustomNaviView() {
                return null;
            }

        });
    }


    /**
     * Fills the views from the bean after a successful fetch. Codes outside the handled values for
     * car use, load type and deposit refund leave the matching text empty.
     */
    private void setValue(DeliverBean bean) {
        if (bean != null) {
            mShipperId = bean.getShipperId();
            mTvDistance.setText(bean.getDistance() + "km");

            String carType = "";
            // Car use codes 1 and 2 map to the full-truckload and less-than-truckload labels. Any
            // other code gives a line that starts with the separator.
            if (bean.getCarUseType() == 1) {
                carType = "整车";
            } else if (bean.getCarUseType() == 2) {
                carType = "零担";
            }
            mTvCarInfo.setText(carType + "，" + bean.getCarLength() + "，" + bean.getCarType());
            // Weight and volume are shown as start~end ranges in tons and cubic metres. A null
            // pack type becomes an empty tail.
            mTvGoodsInfo.setText(bean.getGoodsName() + "，" + bean.getGoodsWeightStart() + "~" + bean.getGoodsWeightEnd() + "吨，" + bean.getGoodsVolumeStart() + "~" + bean.getGoodsVolumeEnd() +
                    "方，" + (bean.getPackType() != null ? bean.getPackType() : ""));
            mTvServiceRequire.setText(bean.getServiceRequire());
            mTvRemark.setText(bean.getRemark());
            String loadType = "";
            // Codes 1 to 4 cover every pairing of one or two loads with one or two unloads.
            switch (bean.getLoadType()) {
                case 1:
                    loadType = "一装一卸";
                    break;
                case 2:
                    loadType = "一装两卸";
                    break;
                case 3:
                    loadType = "两装一卸";
                    break;
                case 4:
                    loadType = "两装两卸";
                    break;
            }
            mTvLoadType.setText(loadType);
            // This distance comes from the launching Intent, not from the server response.
            mTvDistanceToLoad.setText(mDistance + "km");
            mTvTime.setText(bean.getLoadDate() + "  " + bean.getLoadTimeRange() + "可装");

            // Load addresses skip any empty city, area or detail part. Only the first two load
            // points are shown, and the second row is revealed only when a second point exists.
            if (bean.getLoad() != null && bean.getLoad().size() > 0) {
                PositionBean positionBean = bean.getLoad().get(0);
                String load = "";
                if (positionBean != null) {
                    if (!TextUtils.isEmpty(positionBean.getCity())) {
                        load += positionBean.getCity();
                    }
                    if (!TextUtils.isEmpty(positionBean.getArea())) {
                        load += positionBean.getArea();
                    }
                    if (!TextUtils.isEmpty(positionBean.getDetailAddress())) {
                        load += positionBean.getDetailAddress();
                    }
                }
                mTvLoad.setText(load);
                if (bean.getLoad().size() > 1) {
                    mLayoutLoad2.setVisibility(View.VISIBLE);
                    PositionBean positionBean2 = bean.getLoad().get(1);
                    String load2 = "";
                    if (positionBean2 != null) {
                        if (!TextUtils.isEmpty(positionBean2.getCity())) {
                            load2 += positionBean2.getCity();
                        }
                        if (!TextUtils.isEmpty(positionBean2.getArea())) {
                            load2 += positionBean2.getArea();
                        }
                        if (!TextUtils.isEmpty(positionBean2.getDetailAddress())) {
                            load2 += positionBean2.getDetailAddress();
                        }
                    }
                    mTvLoad2.setText(load2);
                }
            }

            // Same two-row layout as the loads: the second row appears only for a second unload
            // point.
            if (bean.getUnload() != null && bean.getUnload().size() > 0) {
                PositionBean positionBean = bean.getUnload().get(0);
                String unload = "";
                if (positionBean != null) {
                    unload = positionBean.getCity() + positionBean.getArea() + positionBean.getDetailAddress();
                }
                mTvUnload.setText(unload);
                if (bean.getUnload().size() > 1) {
                    mLayoutUnload2.setVisibility(View.VISIBLE);
                    PositionBean positionBean2 = bean.getUnload().get(1);
                    String unload2 = "";
                    if (positionBean2 != null) {
                        unload2 = positionBean2.getCity() + positionBean2.getArea() + positionBean2.getDetailAddress();
                    }
                    mTvUnload2.setText(unload2);
                }
            }

            mTvName.setText(bean.getName());

            // The badges and company rows are switched on here when flagged and are not switched
            // off anywhere in this class.
            if (bean.getVip() == 1) {
                mTvVip.setVisibility(View.VISIBLE);
            }
            if (bean.getCompanyAuthentication() == 1) {
                mTvAuthentication.setVisibility(View.VISIBLE);
                mTvShipperCompany.setVisibility(View.VISIBLE);
                mTvShipperCompanyAddress.setVisibility(View.VISIBLE);
                mTvShipperCompany.setText(bean.getCompanyName());
                mTvShipperCompanyAddress.setText(bean.getCompanyAddress());
            }

            // A null trade count or good rate falls back to "0" or "0.0%". The assess count is
            // printed as returned.
            mTvTradeNum.setText("交易数：" + ((bean.getTradeNums() != null ? bean.getTradeNums() : "0")));
            mTvAssessNum.setText("评价数：" + bean.getAssessNums());
            mTvGoodRate.setText("好评率：" + ((bean.getGoodRate() != null ? bean.getGoodRate() : "0.0%")));

            // The avatar is cropped to a circle, with the default person icon shown while it loads
            // and when loading fails.
            Glide.with(this)
                    .load(bean.getImageUrl())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .error(R.drawable.icon_person_default)
                            .placeholder(R.drawable.icon_person_default))
                    .into(mIvHead);

            String refundDeposit = "";
            // Refund code 1 shows refundable and 2 shows non-refundable.
            if (bean.getRefundDeposit() == 1) {
                refundDeposit = "可退";
            } else if (bean.getRefundDeposit() == 2) {
                refundDeposit = "不可退";
            }
            tvCarRefundDeposit.setText(refundDeposit);
        }
    }

    /**
     * Requests CALL_PHONE and, on grant, opens the dialer through ACTION_DIAL with the number
     * already filled in. The user still has to place the call.
     */
    public void callPhone(final String phoneNum) {
        XXPermissions.with(this)
                .permission(Manifest.permission.CALL_PHONE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phoneNum);
                        intent.setData(data);
                        startActivity(intent);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // Same denial handling as the location request: a permanent denial sends
                        // the user to settings.
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.gotoPermissionSettings(GoodsDetailInfoActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Closes this detail screen once a deposit payment reports success. It is delivered on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccessFinish(PaySuccessFinishEvent event) {
        finish();
    }

    /**
     * Requests the reward only for a successful result (state 1) of a share started here. Both
     * branches clear the flag, so each share can trigger at most one request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(WeChatShareEvent event) {
        if (event.getState() == 1 && mShareState) {
            shareGetEnergyBean();
            mShareState = false;
        } else {
            mShareState = false;
        }
    }

    /**
     * Posts the user id, type 4 and the goods id as postId. The toast reports only whether this
     * request succeeded.
     */
    private void shareGetEnergyBean() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("type", 4);
        params.put("postId", mGoodsId);
        addDisposable(ApiManager.getApiService().shareGetEnergyBean(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showToast("分享成功");
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showToast("分享失败");
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_detail_info;
    }

    @Override
    protected String getHeaderTitle() {
        return "详情";
    }

}
