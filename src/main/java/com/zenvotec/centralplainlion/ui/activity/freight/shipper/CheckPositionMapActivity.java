/*
 * Shows a driver's reported positions for an order as a list and as a track on the map, refreshed
 * once a minute, together with the device's own location. initData reads the driver phone and
 * order id from the intent and starts a CountDownTimer whose ticks call getPositionList. A
 * non-empty response replaces mList, refreshes the adapter and calls drawLine, which turns mList
 * into points and, on the main thread, removes the previous start and end markers and polyline
 * before adding new ones. The location listener set up in initMap keeps a single own-position
 * marker in mMeMarker, apart from mMarkList. The buttons share a web link, dial the driver or
 * close the screen.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.DriverPositionBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.ApiService;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.popupwindow.SharePop;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;
import com.zenvotec.centralplainlion.wxapi.WechatShareManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class CheckPositionMapActivity extends BaseActivity implements AMap.OnMarkerClickListener {

    @BindView(R.id.rlv_position)
    RecyclerView mRlvPosition;
    @BindView(R.id.map)
    MapView mMap;
    /**
     * Obtained from the MapView in initMap, which initUI runs; every marker and polyline call
     * depends on it.
     */
    private AMap mAMap;
    private CoordinateConverter mConverter;
    /**
     * Backing list shared by the adapter and drawLine; getPositionList replaces its contents in
     * place instead of swapping the list.
     */
    private List<DriverPositionBean> mList = new ArrayList<>();
    /**
     * Holds the start and end markers from drawLine; the own-position marker is kept separately so
     * removeLine never clears it.
     */
    private List<Marker> mMarkList = new ArrayList<>();
    private Polyline mPolyline;
    private Marker mMeMarker;
    private MarkerOptions markerOption;
    private PositionListAdapter mPositionListAdapter;
    private SharePop mSharePop;
    /**
     * Used both as the order id in the position request and as the id in the shared link.
     */
    private int mOrderId;
    private CountDownTimer mCountDownTimer;
    private String mDriverPhone;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_check_position_map;
    }


    @Override
    protected void initUI() {
        initMap();
        mPositionListAdapter = new PositionListAdapter(R.layout.item_rlv_position_list, mList);
        mRlvPosition.setLayoutManager(new LinearLayoutManager(this));
        // The empty layout shows until the first non-empty position response arrives.
        mPositionListAdapter.setEmptyView(R.layout.view_trade_nums_empty, mRlvPosition);
        mRlvPosition.setAdapter(mPositionListAdapter);
    }

    @Override
    protected boolean isUseEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The MapView's internal children exist only after layout, so the lookup waits for the
        // first global layout and then removes the listener so it runs just once.
        mMap.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup root = (ViewGroup) mMap.getChildAt(0);
                //隐藏地图控件内部的第二个子视图
                root.getChildAt(1).setVisibility(View.GONE);
                mMap.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // The MapView must receive onCreate with the saved state; the lifecycle overrides below
        // forward resume, pause, save and destroy to it in the same way.
        mMap.onCreate(savedInstanceState);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        mDriverPhone = getIntent().getStringExtra("BUNDLE_DRIVER_PHONE");
        mOrderId = getIntent().getIntExtra("BUNDLE_ORDER_ID", 0);
        getPosition();
    }

    private void initTest() {
        for (int i = 0; i < 10; i++) {
            DriverPositionBean bean = new DriverPositionBean();
            bean.setAddress("福建" + i);
            bean.setTime("2020-01-01 01:01:0" + i);
            bean.setLat(24.38761 + (double) i);
            bean.setLon(118.35678 + (double) i);
            mList.add(bean);
        }
        mPositionListAdapter.replaceData(mList);
        drawLine();
    }

    @Override
    protected void onResume() {
        if (mMap != null) {
            mMap.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mMap != null) {
            mMap.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (mMap != null) {
            mMap.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        if (mMap != null) {
            mMap.onDestroy();
        }
        // Cancelling stops the minute ticks, so no position request is started after the screen is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initMap() {
        if (mAMap == null) {
            mAMap = mMap.getMap();
        }
        //设置标记点击关闭
        mAMap.setOnMarkerClickListener(this);
        //设置默认缩放级别
        mAMap.animateCamera(CameraUpdateFactory.zoomTo(12f));
        //设置我的位置 初始定位
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        // Hides the built-in location dot; the listener below draws its own marker for the device
        // position instead.
        myLocationStyle.showMyLocation(false);
        mAMap.setMyLocationStyle(myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE));
        mAMap.setMyLocationEnabled(true);
        mAMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Each new fix recenters the camera and redraws the own-position marker at the new
                // coordinates.
                mAMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                addOrUpdateMarkerToMap("我的位置", new LatLng(location.getLatitude(), location.getLongitude()), true, R.drawable.icon_map_me);
            }
        });
        //隐藏改变缩放级别按钮
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        //不显示定位按钮
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        mAMap.getUiSettings().setRotateGesturesEnabled(false);


    }

    //画mark
    private void addOrUpdateMarkerToMap(String title, LatLng latLng, boolean isCenter, int url) {
//新建一个布局 在布局上设置任意的给定的文本内容
        LayoutInflater inflater = LayoutInflater.from(this);
        // The marker icon is a view inflated from a layout and later turned into a bitmap, so each
        // marker can carry its own title and image; mMap only supplies layout parameters and the
        // view is not attached.
        View view = inflater.inflate(R.layout.marker_map, mMap, false);
        TextView textView = (TextView) view.findViewById(R.id.tvMapTitle);
        ImageView imageView = (ImageView) view.findViewById(R.id.ivMapIcon);
        textView.setText(title);
        // For the own-position marker the previous one is removed first, so only one exists at a
        // time, and its title is drawn in orange.
        if (isCenter) {
            if (mMeMarker != null) {
                mMeMarker.remove();
            }
            textView.setTextColor(getResources().getColor(R.color.orange));
        }
        imageView.setBackgroundResource(url);
        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromView(view))//转化为 bitmap
                .position(latLng)
                .draggable(false);
        // 设置Marker平贴地图
        markerOption.setFlat(true);
//设置我的位置不添加到list
        if (isCenter) {
            // The own-position marker is kept in mMeMarker; all other markers go into mMarkList so
            // removeLine can clear them on the next redraw.
            mMeMarker = mAMap.addMarker(markerOption);
        } else {
            Marker marker = mAMap.addMarker(markerOption);
            mMarkList.add(marker);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Hides any info window for the tapped marker before the map handles the click.
        marker.hideInfoWindow();
        return false;
    }

    @OnClick({R.id.tv_send_to_shipper, R.id.tv_link_driver, R.id.btn_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_to_shipper:
                //分享
                share();
                break;
            case R.id.tv_link_driver:
                //拨打电话
                callPhone(mDriverPhone);
                break;
            //退出
            case R.id.btn_exit:
                finish();
                break;
        }
    }

    private void getPositionList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("orderId", mOrderId);
        addDisposable(ApiManager.getApiService().getDriverPositionList(map), new BaseObserver<BaseBean<List<DriverPositionBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<DriverPositionBean>> bean) {
                if (bean != null && bean.data != null && bean.data.size() > 0) {
                    mList.clear();
                    mList.addAll(bean.data);
                    mPositionListAdapter.replaceData(mList);
                    drawLine();
                }
            }

            @Override
            public void onFailure(String msg, ErrorType et) {
                showToast(msg);
            }
        });

    }

    class PositionListAdapter extends BaseQuickAdapter<DriverPositionBean, BaseViewHolder> {
        PositionListAdapter(int layoutResId, @Nullable List<DriverPositionBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DriverPositionBean item) {

            // The row at position 0, the first item of the server's list, is checked and every
            // other row is unchecked, which also resets the box on recycled rows.
            int position = helper.getLayoutPosition();
            helper.setText(R.id.tv_time, item.getTime()).setText(R.id.tv_position, item.getAddress());
            CheckBox view = helper.getView(R.id.cb_position);
            if (position == 0) {
                view.setChecked(true);
            } else {
                view.setChecked(false);
            }
        }
    }

    //分享
    private void share() {

        // The popup and its listener are built on the first share and reused afterwards.
        if (null == mSharePop) {
            mSharePop = new SharePop(this);
            mSharePop.setSelectListener(new SharePop.SelectListener() {
                @Override
                public void onSelectFinish(int type) {
                    WechatShareManager shareManager = WechatShareManager.getInstance(CheckPositionMapActivity.this);
                    switch (type) {
                        case 1://微信好友
                            // Cases 1 and 2 build the same web page link from SERVER_ADDRESS and
                            // mOrderId and differ only in the last argument to shareByWebchat, 0
                            // or 1.
                            shareManager.shareByWebchat((WechatShareManager.ShareContentWebpage) shareManager.getShareContentWebpag("司机位置", "点击查询", ApiService.SERVER_ADDRESS + "appShare/index?type=2&id=" + mOrderId, BitmapFactory.decodeResource(getResources(), R.drawable.logo_new)), 0);
                            break;
                        case 2://朋友圈
                            shareManager.shareByWebchat((WechatShareManager.ShareContentWebpage) shareManager.getShareContentWebpag("司机位置", "点击查询", ApiService.SERVER_ADDRESS + "appShare/index?type=2&id=" + mOrderId, BitmapFactory.decodeResource(getResources(), R.drawable.logo_new)), 1);
                            break;
                    }
                }
            });
        }
        mSharePop.showPopupWindow();
    }

    /**
     * 拨打电话
     */
    public void callPhone(final String phoneNum) {
        XXPermissions.with(this)
                // 申请单个权限
                .permission("android.permission.CALL_PHONE")
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phoneNum));
                        startActivity(intent);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick true shows a message and opens the app's permission settings;
                        // otherwise only a failure toast is shown.
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(CheckPositionMapActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    //定时拉取司机坐标
    private void getPosition() {
        // Ticks at once and then every minute until onDestroy cancels it.
        mCountDownTimer =
                new CountDownTimer(Integer.MAX_VALUE, 60 * 1000L) {
                    // The total of Integer.MAX_VALUE milliseconds, about 24.9 days, keeps
                    // onFinish, which does nothing, out of reach in normal use.
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each tick starts one position request for mOrderId.
                        getPositionList();
                    }

                    @Override
                    public void onFinish() {

                    }
                };
        mCountDownTimer.start();
    }

    private void drawLine() {
        Observable.create(new ObservableOnSubscribe<List<LatLng>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LatLng>> emitter) throws Exception {
                // An empty list emits nothing, so the map keeps whatever it already shows.
                if (mList != null && mList.size() > 0) {
                    List<LatLng> pointList = new ArrayList<>();
                    for (DriverPositionBean record : mList) {
                        pointList.add(new LatLng(record.getLat(), record.getLon()));
                    }
                    emitter.onNext(pointList);
                }
            }
        }).observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<LatLng>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<LatLng> pointList) {
                // Removing the old markers and line first means each refresh leaves a single track
                // on the map.
                removeLine();
                //起点终点
                addOrUpdateMarkerToMap("起点", new LatLng(pointList.get(0).latitude, pointList.get(0).longitude), false, R.drawable.iv_map_start);
                addOrUpdateMarkerToMap("终点", new LatLng(pointList.get(pointList.size() - 1).latitude, pointList.get(pointList.size() - 1).longitude), false, R.drawable.iv_map_end);
                // The new line is stored in mPolyline so the next removeLine call can remove it.
                mPolyline = mAMap.addPolyline(new PolylineOptions().addAll(pointList).width(10).color(getResources().getColor(R.color.blue)));
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void removeLine() {
        // Clears the markers stored in mMarkList and the last polyline; the own-position marker is
        // untouched.
        if (mMarkList.size() > 0) {
            for (Marker marker : mMarkList) {
                marker.remove();
            }
        }
        if (mPolyline != null)
            mPolyline.remove();
    }
}
