/*
 * Shows one repair shop's details, identified by the BUNDLE_ID extra, with an optional service
 * order passed in as BUNDLE_ORDER_DETAIL. initData asks for location permission; the first
 * location fix, or a refusal, triggers getData, which loads the shop with the current lon/lat. On
 * success getData fills the views through setValue and then loads the first three evaluations.
 * From the loaded shop the user can get a driving route, dial the shop, open the full evaluation
 * list, go on to order creation, preview photos, or share a web page to WeChat. Two EventBus
 * subscribers close the screen after payment and reset the share flag.
 */
package com.zenvotec.centralplainlion.ui.activity.carRepairUnion;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.ServiceOrderBean;
import com.zenvotec.centralplainlion.bean.ShopBean;
import com.zenvotec.centralplainlion.bean.event.PayServiceOrderSuccessEvent;
import com.zenvotec.centralplainlion.bean.event.WeChatShareEvent;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShopEvaluateBean;
import com.zenvotec.centralplainlion.constant.Config;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.ApiService;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.ShopEvaluateAdapter;
import com.zenvotec.centralplainlion.ui.adapter.ShopListSecondAdapter;
import com.zenvotec.centralplainlion.ui.popupwindow.SharePop;
import com.zenvotec.centralplainlion.util.GpsUtils;
import com.zenvotec.centralplainlion.util.LocationManager;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.YXOnClickListener;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;
import com.zenvotec.centralplainlion.wxapi.WechatShareManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 第三方修理厂-店铺详情
 */
@SuppressWarnings("unchecked")
public class ShopDetailActivity extends BaseActivity implements BGANinePhotoLayout.Delegate {

    /**
     * Grid of the shop's pictures; initUI makes this activity its delegate, so taps reach
     * onClickNinePhotoItem.
     */
    BGANinePhotoLayout mPhotoLayout;
    TextView mTvName;
    TextView mTvTime;
    TextView mTvSuccessNum;
    TextView mTvLocation;
    TextView mTvDistance;
    RecyclerView mRlvFirst;
    RecyclerView mRlvSecond;

    TextView mTvCheckMore;

    RecyclerView mRlvAssess;

    Button mBtnGoPay;

    /**
     * Taken from the BUNDLE_ID extra, 0 when absent; sent with both requests and forwarded to the
     * evaluation and order screens.
     */
    private int mShopId;
    /**
     * Stays null until the detail request returns data; phone, navigation, payment and sharing all
     * check it and do nothing before then.
     */
    private ShopBean mShopBean;
    /**
     * Kept between the tap and the asynchronous permission result, which reads it to build the
     * preview.
     */
    private BGANinePhotoLayout mCurrentClickPhoto;
    /**
     * Null when no order came with the intent; it picks the pay button's label and which branch
     * the pay click takes.
     */
    private ServiceOrderBean mServiceOrderBean;
    private ShopEvaluateAdapter mShopEvaluateAdapter;
    /**
     * Backing list handed to the evaluation adapter; replaceData swaps its content later.
     */
    private List<ShopEvaluateBean> mDataList = new ArrayList<>();
    private SharePop mSharePop;

    private LocationManager mLocationManager;
    /**
     * Both 0.0 until a fix arrives, then updated on every fix, so navigation and the share link
     * use the latest position.
     */
    private double mLon, mLat;
    private String mAddress;
    /**
     * Makes the shop request fire once, on the first fix only, even though the listener keeps
     * receiving updates.
     */
    private boolean mIsFirst = true;
    /**
     * First entry of the shop's image string, passed on as BUNDLE_URL; stays null when the shop
     * has no images.
     */
    private String mShopImg;
    /**
     * Set when a share target is chosen and cleared by shareSuccess.
     */
    private boolean mShareState=false;

    @Override
    protected boolean isUseEventBus() {
        // Registers with EventBus so that paySuccessFinish and shareSuccess receive their events.
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mShopId = getIntent().getIntExtra("BUNDLE_ID", 0);
        mServiceOrderBean = (ServiceOrderBean) getIntent().getSerializableExtra("BUNDLE_ORDER_DETAIL");
        // Cleared by showComplete in either getData callback.
        showLoading();
        // The shop request is not sent here. It goes out from the first location fix, because the
        // current lon/lat travel with it, or without them once location is refused.
        getMyLocation();
    }

    @Override
    protected void getHeaderRightButton(Button button) {
        super.getHeaderRightButton(button);
        // Turns the header's right button into a share button; share does nothing until the shop
        // has loaded.
        button.setVisibility(View.VISIBLE);
        button.setTextSize(13);
        button.setText("分享");
        button.setOnClickListener(new YXOnClickListener() {
            @Override
            public void onNewClick(View v) {
                share();
            }
        });
    }

    @Override
    protected void initUI() {
        // Evaluation list: vertical, gray dividers, rows from item_rlv_shop_assess.
        mPhotoLayout.setDelegate(this);
        mShopEvaluateAdapter = new ShopEvaluateAdapter(this, R.layout.item_rlv_shop_assess, mDataList);
        mRlvAssess.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview_gray));
        mRlvAssess.addItemDecoration(dividerItemDecoration);
        mRlvAssess.setAdapter(mShopEvaluateAdapter);

        // Shows "已支付" only when an order exists and its state is not 1; no order, or state 1,
        // shows "支付". This matches the branches of the pay click.
        if (null != mServiceOrderBean && mServiceOrderBean.getState() != 1) {
            mBtnGoPay.setText("已支付");
        } else {
            mBtnGoPay.setText("支付");
        }
    }


    @Override
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ll_location:
                //导航
                startNAv();
                break;
            case R.id.layout_phone:
                if (null != mShopBean) {
                    callPhone(mShopBean.getPhone());
                }
                break;
            case R.id.tv_check_more:
                // The full evaluation list opens only when at least one evaluation was loaded.
                if (mShopEvaluateAdapter.getData().size() > 0) {
                    bundle = new Bundle();
                    bundle.putInt("BUNDLE_ID", mShopId);
                    startActivity(ShopEvaluateListActivity.class, bundle);
                }
                break;
            case R.id.btn_go_pay:
                //去支付
                if (null != mServiceOrderBean) {
                    if(mServiceOrderBean.getState()==1){
                        // Leaves the switch without action while the shop is still unloaded.
                        if (null == mShopBean) break;
                        bundle = new Bundle();
                        bundle.putInt("BUNDLE_ID", mShopId);
                        bundle.putString("BUNDLE_NAME", mShopBean.getShopName());
                        bundle.putString("BUNDLE_ADDRESS", mShopBean.getShopAddress());
                        bundle.putString("BUNDLE_URL",mShopImg);
                        bundle.putSerializable("BUNDLE_ORDER_DETAIL", mServiceOrderBean);
                        startActivity(CreateServiceShopOrderActivity.class, bundle);
                    }else {
                        showToast("已支付");
                    }
                } else {
                    if (null != mShopBean) {
                        bundle = new Bundle();
                        bundle.putInt("BUNDLE_ID", mShopId);
                        bundle.putString("BUNDLE_NAME", mShopBean.getShopName());
                        bundle.putString("BUNDLE_ADDRESS", mShopBean.getShopAddress());
                        bundle.putString("BUNDLE_URL",mShopImg);
                        // mServiceOrderBean is null on this branch, so the extra carries null.
                        bundle.putSerializable("BUNDLE_ORDER_DETAIL", mServiceOrderBean);
                        startActivity(CreateServiceShopOrderActivity.class, bundle);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared manager's updates only if the permission callback started them.
        if (mLocationManager != null) {
            mLocationManager.stopLocation();
        }
    }

    public void getMyLocation() {
        XXPermissions.with(this)
                .permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // The manager is a shared instance; the listener is set before
                        // startLocation so the first fix cannot be missed.
                        mLocationManager = LocationManager.getInstance(ShopDetailActivity.this);
                        mLocationManager.setLocationListener(new LocationManager.LocationChangeListener() {
                            @Override
                            public void onLocationChange(AMapLocation location) {
                                mLon = location.getLongitude();
                                mLat = location.getLatitude();
                                mAddress = location.getAddress();
                                // Later fixes only refresh the fields and do not reload the shop.
                                if (mIsFirst) {
                                    mIsFirst = false;
                                    getData();
                                }
                            }
                        });
                        mLocationManager.startLocation();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // The request goes out with lon/lat still 0.0, before the toast or the
                        // settings redirect.
                        getData();
                        if (never) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.gotoPermissionSettings(ShopDetailActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }


    private void getData() {
        Map<String, Object> map = new HashMap<>();
        // The server gets the shop id plus the caller's position, which feeds the distance shown
        // in setValue.
        map.put("shopId", mShopId);
        map.put("lon", mLon);
        map.put("lat", mLat);
        addDisposable(ApiManager.getApiService().getServiceShopDetail(map),
                new BaseObserver<BaseBean<ShopBean>>() {

                    @Override
                    public void onSuccess(BaseBean<ShopBean> baseBean) {
                        showComplete();
                        // With a null body or null data the loading indicator is cleared but the
                        // views stay empty and no evaluations are requested.
                        if (null != baseBean && null != baseBean.data) {
                            // Must be assigned before setValue, which reads the images from
                            // mShopBean rather than its argument.
                            mShopBean = baseBean.data;
                            setValue(baseBean.data);
                            //店铺评论
                            getShopAssess();
                        }
                    }

                    @Override
                    public void onFailure(String msg, ErrorType errorType) {
                        showComplete();
                        showToast(msg);
                    }
                });
    }

    private void setValue(ShopBean bean) {
        // Uses "," as the separator; for two entries the first becomes mShopImg and both fill the
        // photo grid. A null or empty result leaves the grid and mShopImg untouched.
        String[] image = GpsUtils.stringToArray(mShopBean.getShopImg(), ",");
        if (null != image && image.length > 0) {
            mShopImg=image[0];
            ArrayList<String> list = new ArrayList<>();
            for (String s : image) {
                list.add(s);
            }
            mPhotoLayout.setData(list);
        }
        mTvName.setText(bean.getShopName());
        mTvTime.setText("营业时间：" + bean.getStartTime() + "-" + bean.getEndTime());
        mTvSuccessNum.setText("成交" + bean.getOrderNum() + "单");
        mTvLocation.setText(bean.getShopAddress());
        // Prints the distance value as the server returned it, followed by "km".
        mTvDistance.setText("距离您约" + bean.getDistance() + "km");

        //一级类型
        List<String> firstList = new ArrayList<>();
        // Example: "A,B" becomes two tags. With no first-level types the list stays empty, and the
        // time row gets 10dp of top padding instead.
        if (!TextUtils.isEmpty(bean.getFirstServiceType())) {
            String[] firstType = bean.getFirstServiceType().split(",");
            if (null != firstType && firstType.length > 0) {
                for (String type : firstType) {
                    firstList.add(type);
                }
            }
        } else {
            mTvTime.setPadding(0, GpsUtils.dip2px(10), 0, 0);
        }
        ShopListSecondAdapter firstAdapter = new ShopListSecondAdapter(R.layout.item_rlv_shop_list_second, firstList);
        // First-level tags lie in 4 columns, second-level tags below in 5.
        StaggeredGridLayoutManager firstStaggeredGridLayoutManager = new StaggeredGridLayoutManager(4,
                StaggeredGridLayoutManager.VERTICAL);
        mRlvFirst.setLayoutManager(firstStaggeredGridLayoutManager);
        mRlvFirst.setAdapter(firstAdapter);

        //二级类型
        List<String> secondList = new ArrayList<>();
        // Same comma split as the first-level types; an empty value leaves the second grid empty.
        if (!TextUtils.isEmpty(bean.getSecondServiceType())) {
            String[] secondType = bean.getSecondServiceType().split(",");
            if (null != secondType && secondType.length > 0) {
                for (String type : secondType) {
                    secondList.add(type);
                }
            }
        }
        ShopListSecondAdapter secondAdapter = new ShopListSecondAdapter(R.layout.item_rlv_shop_list_second,
                secondList);
        StaggeredGridLayoutManager secondStaggeredGridLayoutManager = new StaggeredGridLayoutManager(5,
                StaggeredGridLayoutManager.VERTICAL);
        mRlvSecond.setLayoutManager(secondStaggeredGridLayoutManager);
        mRlvSecond.setAdapter(secondAdapter);
    }

    private void getShopAssess() {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", mShopId);
        // Requests items from index 0 with a length of 3, so only the first three evaluations show
        // here; the rest open through tv_check_more.
        map.put("start", 0);
        map.put("length", 3);
        addDisposable(ApiManager.getApiService().getServiceEvaluate(map),
                new BaseObserver<BaseBean<List<ShopEvaluateBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<ShopEvaluateBean>> baseBean) {
                        if (null != baseBean && null != baseBean.data) {
                            List<ShopEvaluateBean> data = baseBean.data;
                            if (null != data && data.size() > 0) {
                                // Content is replaced only by a non-empty result, so an empty
                                // reply keeps what the adapter already holds.
                                mShopEvaluateAdapter.replaceData(resetData(baseBean.data));
                            }
                        }

                        // An empty adapter turns the link text into "暂无数据", and the click handler
                        // then ignores taps on it because the size is 0.
                        if (mShopEvaluateAdapter != null && mShopEvaluateAdapter.getData().size() == 0) {
                            mTvCheckMore.setText("暂无数据");
                        }
                    }

                    @Override
                    public void onFailure(String msg, ErrorType errorType) {
                        showToast(msg);
                        if (mShopEvaluateAdapter != null && mShopEvaluateAdapter.getData().size() == 0) {
                            mTvCheckMore.setText("暂无数据");
                        }
                    }

                });
    }

    /**
     * Changes the beans in place and returns the same list. Example: img "x,y" sets secondList to
     * [x, y]; a bean with an empty img keeps its existing secondList.
     */
    private List<ShopEvaluateBean> resetData(List<ShopEvaluateBean> dataList) {
        for (ShopEvaluateBean bean : dataList) {
            List<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(bean.getImg())) {
                String[] image = bean.getImg().split(",");
                if (null != image && image.length > 0) {
                    for (String s : image) {
                        list.add(s);
                    }
                    bean.setSecondList(list);
                }
            }
        }
        return dataList;
    }

    public void callPhone(String phoneNum) {
        // After the permission is granted, opens the dialer prefilled with "tel:" plus the number;
        // the call itself is left to the user.
        XXPermissions.with(this).permission("android.permission.CALL_PHONE").request(new OnPermission() {

            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNum);
                intent.setData(data);
                startActivity(intent);
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
                if (never) {
                    ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                    XXPermissions.gotoPermissionSettings(ShopDetailActivity.this);
                } else {
                    ToastUtil.showToast("获取权限失败");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccessFinish(PayServiceOrderSuccessEvent event) {
        // Payment completed elsewhere closes this screen.
        finish();
    }


    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String
            model, List<String> models) {
        // Only the layout is stored; photoPreview reads the clicked item and position from it once
        // permission returns.
        mCurrentClickPhoto = ninePhotoLayout;
        photoPreview();
    }

    /**
     * 预览图片
     */
    private void photoPreview() {
        XXPermissions.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(new OnPermission() {

            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                // Guards against a permission result with no tapped layout.
                if (null == mCurrentClickPhoto) {
                    return;
                }
                // Previewed images can be saved into Config.DOWNLOAD_PICTURE_PATH.
                File downloadDir = new File(Config.DOWNLOAD_PICTURE_PATH);
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity
                        .IntentBuilder(ShopDetailActivity.this);
                photoPreviewIntentBuilder.saveImgDir(downloadDir); // 保存图片的目录，如果传 null，则没有保存图片功能
                // One picture previews only the clicked item; several preview the whole list
                // starting at the clicked index. With zero items the builder gets no photos before
                // build.
                if (mCurrentClickPhoto.getItemCount() == 1) {
                    // 预览单张图片
                    photoPreviewIntentBuilder.previewPhoto(mCurrentClickPhoto.getCurrentClickItem());
                } else if (mCurrentClickPhoto.getItemCount() > 1) {
                    photoPreviewIntentBuilder.previewPhotos(mCurrentClickPhoto.getData())
                            .currentPosition(mCurrentClickPhoto.getCurrentClickItemPosition()); // 当前预览图片的索引
                }
                startActivity(photoPreviewIntentBuilder.build());
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
                if (never) {
                    ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                    XXPermissions.gotoPermissionSettings(ShopDetailActivity.this);
                } else {
                    ToastUtil.showToast("获取权限失败");
                }
            }
        });
    }

    /**
     * 跳转导航页面
     */
    private void startNAv() {
        if (null != mShopBean) {
            // Starts from the last fix; if location was refused the start is 0,0 with a null name,
            // because mAddress is never set.
            String start = mAddress;
            String end = mShopBean.getShopAddress();

            double startLon = mLon;
            double startLat = mLat;
            double endLon = mShopBean.getLon();
            double endLat = mShopBean.getLat();
            // LatLng takes latitude first, so the lon/lat fields are swapped into that order here.
            LatLng startLatLng = new LatLng(startLat, startLon);
            LatLng endLatLng = new LatLng(endLat, endLon);


            Poi startPoint = new Poi(start, startLatLng, start);
            Poi endPoint = new Poi(end, endLatLng, end);
            // A route from current position to shop, with no waypoints (null), in driving mode.
            AmapNaviParams params = new AmapNaviParams(startPoint, null, endPoint, AmapNaviType.DRIVER);

            // The route page runs on its own; every callback is left empty, and the three custom
            // view hooks return null.
            AmapNaviPage.getInstance().showRouteActivity(ShopDetailActivity.this, params,
                    new INaviInfoCallback() {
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
                        public void onArrivedWayPoint(int i) {

                        }

                        @Override
                        public View getCustomMiddleView() {
                            return null;
                        }

                        @Override
                        public View getCustomNaviView() {
                            return null;
                        }

                        @Override
                        public View getCustomNaviBottomView() {
                            return null;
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
                        public void onExitPage(int i) {

                        }

                        @Override
                        public void onStrategyChanged(int i) {

                        }
                    });

        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected String getHeaderTitle() {
        return "店铺详情";
    }

    private void share() {
        // Nothing happens while sharePopInit returns false, i.e. before the shop has loaded.
        if (sharePopInit()) {
            mSharePop.showPopupWindow();
        }
    }

    private boolean sharePopInit() {
        // The popup is created lazily, once, and only after the shop has loaded; later calls reuse
        // it and return true.
        if (mSharePop == null) {
            if (mShopBean == null) {
                return false;
            }

            mSharePop = new SharePop(this);
            mSharePop.setSelectListener(new SharePop.SelectListener() {
                @Override
                public void onSelectFinish(int selectType) {
                    WechatShareManager wechatShareManager = WechatShareManager.getInstance(ShopDetailActivity.this);
                    mShareState=true;
                    final String title;
                    // Falls back to "汽修救援" when the shop name is empty, so the shared card always
                    // has a title.
                    if (TextUtils.isEmpty(mShopBean.getShopName())) {
                        title = "汽修救援";
                    } else {
                        title = mShopBean.getShopName();
                    }
                    // Types 1 and 2 build the same web page share and differ only in the last
                    // argument, 0 or 1; any other type shares nothing. Example link tail: id 12,
                    // lon 113.6, lat 34.7 gives
                    // "service_shop_detail.html?id=12&lon=113.6&lat=34.7".
                    switch (selectType) {
                        case 1:
                            wechatShareManager.shareByWebchat((WechatShareManager.ShareContentWebpage) wechatShareManager.getShareContentWebpag(title,
                                    mShopBean.getShopAddress(), ApiService.SERVER_ADDRESS
                                            + "statics/html/service_shop_detail.html" + "?id=" + mShopId +
                                            "&lon=" + mLon + "&lat=" + mLat, BitmapFactory.decodeResource(getResources(),
                                            R.drawable.logo_new)), 0);
                            break;
                        case 2:
                            wechatShareManager.shareByWebchat((WechatShareManager.ShareContentWebpage) wechatShareManager.getShareContentWebpag(title,
                                    mShopBean.getShopAddress(), ApiService.SERVER_ADDRESS
                                            + "statics/html/service_shop_detail.html" + "?id=" + mShopId +
                                            "&lon=" + mLon + "&lat=" + mLat, BitmapFactory.decodeResource(getResources(),
                                            R.drawable.logo_new)), 1);
                            break;
                    }
                }
            });
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(WeChatShareEvent weChatShareEvent) {
        // Whatever state the event carries, the flag ends up false.
        if (weChatShareEvent.getState() == 1 && mShareState) {
            mShareState = false;
        } else {
            mShareState = false;
        }
    }
}
