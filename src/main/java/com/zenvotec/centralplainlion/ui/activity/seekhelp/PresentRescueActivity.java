/*
 * Shows one help request with the helper's live position and the request location on a map, then
 * guides the helper there and records an on-site sign-in. initData reads the request from the
 * intent and initUI fills the labels and asks for location permission. Only a grant runs initMap,
 * which starts location updates and places both markers. Before arrival the first button opens
 * driving navigation, or within 100 m offers to sign in at once. Arrival turns the second button
 * into a 60-second countdown that ends in sign(), which posts the position and, on success, hides
 * both buttons and broadcasts an update event.
 */
package com.zenvotec.centralplainlion.ui.activity.seekhelp;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.event.SeekHelpOnsitUpdateEvent;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpDetailBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.popupwindow.MessagePop;
import com.zenvotec.centralplainlion.util.GpsUtils;
import com.zenvotec.centralplainlion.util.LocationManager;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the marker click listener only so a tapped marker's info window can be hidden.
 */
public class PresentRescueActivity extends BaseActivity implements AMap.OnMarkerClickListener {

    @BindView(R.id.tz_title)
    TextView mTzTitle;
    @BindView(R.id.bz_count)
    TextView mBzCount;
    @BindView(R.id.dc_count)
    TextView mDcCount;
    @BindView(R.id.tz_state)
    TextView mTzState;
    @BindView(R.id.map)
    MapView mMap;
    @BindView(R.id.btn1)
    Button mBtn1;
    @BindView(R.id.btn2)
    Button mBtn2;


    /**
     * Helper's latest position, set by each location fix, and the request's position, set in
     * initMap; startPOS stays null until the first fix, which the first button checks.
     */
    private LatLng startPOS;
    private LatLng endPOS;
    private AMap mAMap;
    /**
     * Only the helper's own marker is kept, so each new fix can remove the previous one before
     * drawing it again.
     */
    private Marker mMeMarker;
    private LocationManager mLocationManager;
    private MarkerOptions markerOption;
    private SeekHelpDetailBean mSeekHelpDetailBean;
    private String helpstr;
    /**
     * Created on each arrival; cancelled by the second button and in onDestroy so it cannot sign
     * after the screen is gone.
     */
    private CountDownTimer mCountDownTimer;
    private boolean isStart = false;
    private boolean isStop = false;
    /**
     * Set by the navigation arrival callback; afterwards the first button does nothing and the
     * second signs in instead of closing the screen.
     */
    private boolean isArrive = false;
    /**
     * Seconds shown on the second button during the countdown, reset to 60 on each arrival.
     */
    private int downTime = 60;
    /**
     * Address from the latest location fix, sent as "location" by sign; startNAv replaces it with
     * the fixed "my location" label.
     */
    private String mestr;
    private CoordinateConverter mConverter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initUI checks for null, but initMap, sign and the call handler read this bean without a
        // check, so the intent must carry it.
        mSeekHelpDetailBean = (SeekHelpDetailBean) getIntent().getSerializableExtra("SeekHelpDetailBean");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_presentrescue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView needs its own onCreate with the saved state before it can draw. onResume,
        // onPause, onSaveInstanceState and onDestroy below forward to it as well.
        mMap.onCreate(savedInstanceState);
    }

    @Override
    protected void initUI() {
        if (mSeekHelpDetailBean != null) {
            mTzTitle.setText(mSeekHelpDetailBean.getContent());
            // Status code 1 shows unresolved, 2 closed and 3 resolved; any other code leaves the
            // label empty.
            String status = "";
            switch (mSeekHelpDetailBean.getPostStatus()) {
                case 1:
                    status = "未解决";
                    break;
                case 2:
                    status = "已关闭";
                    break;
                case 3:
                    status = "已解决";
                    break;
            }
            mTzState.setText(status);
            // Concatenating with an empty string turns each count into text before setText.
            mBzCount.setText("" + mSeekHelpDetailBean.getHelpNum());
            mDcCount.setText("" + mSeekHelpDetailBean.getPresentHlNum());
            helpstr = mSeekHelpDetailBean.getLocation();
            // When the request's getMeSign flag is true, both action buttons are hidden from the
            // start, the same state a successful sign-in leaves.
            if (mSeekHelpDetailBean.getMeSign()) {
                mBtn1.setVisibility(View.GONE);
                mBtn2.setVisibility(View.GONE);
            }
        }
        // Runs after the labels are filled; the map is set up only later, from the grant callback.
        checkPermition();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMap != null) {
            mMap.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (mMap != null) {
            mMap.onSaveInstanceState(outState);
        }
        // The MapView writes its state into outState before the base class saves the rest.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMap != null) {
            mMap.onDestroy();
        }
        // Null when location permission was never granted, because only initMap creates the
        // manager.
        if (mLocationManager != null) {
            mLocationManager.stopLocation();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Tears down the shared navigation page together with this screen.
        if (AmapNaviPage.getInstance() != null) {
            AmapNaviPage.getInstance().destroy();
        }
    }

    private void checkPermition() {
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermission() {
                    // initMap runs whenever this callback fires, also when all is false and only
                    // one of the two location permissions was granted.
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        //成功获取权限
                        initMap();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // After a permanent denial the user is sent to the settings page;
                        // otherwise only a toast shows and the map stays unconfigured.
                        if (never) {
                            //用户权限永远拒绝
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.gotoPermissionSettings(PresentRescueActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Points the camera is fitted to: initMap adds the request location and the first fix adds the
     * helper's position.
     */
    private List<LatLng> markers = new ArrayList<LatLng>();
    /**
     * Makes the camera fit happen only on the first fix; later fixes just move the helper marker.
     */
    private boolean isfirst = true;

    private void initMap() {
        // Reuses the map if it was already fetched from the view.
        if (mAMap == null) {
            mAMap = mMap.getMap();
        }
        mAMap.setOnMarkerClickListener(this);
        // Starting zoom, used until the first fix fits both points into view.
        mAMap.animateCamera(CameraUpdateFactory.zoomTo(12.0f));
        MyLocationStyle locationStyle = new MyLocationStyle();
        // The built-in location dot is hidden; the helper's position is drawn by the custom marker
        // from the location listener instead.
        locationStyle.showMyLocation(false);
        mAMap.setMyLocationStyle(locationStyle.myLocationType(6));
        mAMap.setMyLocationEnabled(true);
        // The shared location manager gets the application context and this screen's listener.
        mLocationManager = LocationManager.getInstance(getApplicationContext());
        mLocationManager.setLocationListener(new LocationManager.LocationChangeListener() {
            @Override
            public void onLocationChange(AMapLocation location) {
                mestr = location.getAddress();
                addOrUpdateMarkerToMap("我的位置", new LatLng(location.getLatitude(), location.getLongitude()), true);
                startPOS = new LatLng(location.getLatitude(), location.getLongitude());
                if (isfirst) {
                    markers.add(startPOS);
                    isfirst = false;
                    // Builds bounds from every point collected so far and animates to them with
                    // 100 pixels of padding.
                    LatLngBounds.Builder boundsb = new LatLngBounds.Builder();
                    for (int i = 0; i < markers.size(); i++) {
                        boundsb.include(markers.get(i));
                    }
                    mAMap.animateCamera(CameraUpdateFactory
                            .newLatLngBounds(boundsb.build(), 100));
                }
            }
        });
        mLocationManager.startLocation();

        //地图UI设置
        mAMap.getUiSettings().setZoomControlsEnabled(true);
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
        mAMap.getUiSettings().setRotateGesturesEnabled(false);

        // The request's coordinates are scaled integers held as text; dividing by 1,000,000 gives
        // degrees, e.g. "34750000" becomes 34.75. sign multiplies by 1,000,000 to send the
        // position in the same scale.
        endPOS = new LatLng(GpsUtils.strToLong(mSeekHelpDetailBean.getLat()) / 1000000.0, GpsUtils.strToLong(mSeekHelpDetailBean.getLon()) / 1000000.0);
        // The request marker is drawn once, labelled with the request's location text.
        addOrUpdateMarkerToMap(helpstr, endPOS, false);
        markers.add(endPOS);
    }

    /**
     * 添加或者更新地图标注
     *
     * @param address  文本
     * @param isMyself 是否是自己
     */
    private void addOrUpdateMarkerToMap(String address, LatLng latLng, boolean isMyself) {
        // A fresh marker view is inflated each time, sized against the MapView but not attached to
        // it, then rendered into the marker icon by fromView.
        View view = LayoutInflater.from(PresentRescueActivity.this).inflate(R.layout.marker_chat_room, mMap, false);
        TextView tvMapTitle = view.findViewById(R.id.tvMapTitle);
        ImageView ivMapIcon = view.findViewById(R.id.ivMapIcon);
        tvMapTitle.setText(address);
        String markerTitle = "";
        // Only the helper marker is replaced; each call with isMyself false adds another request
        // marker alongside any earlier one.
        if (isMyself) {
            if (mMeMarker != null) {
                mMeMarker.remove();
            }
            startPOS = latLng;
            markerTitle = "我的位置";
            ivMapIcon.setBackgroundResource(R.drawable.icon_map_me);
            tvMapTitle.setTextColor(getResources().getColor(R.color.orange));
        } else {
            markerTitle = helpstr;
            endPOS = latLng;
            ivMapIcon.setBackgroundResource(R.drawable.icon_map_other);
        }
        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromView(view))
                .position(latLng)
                .draggable(false);
        // A flat marker lies on the map surface and turns with the map.
        markerOption.setFlat(true);
        markerOption.title(markerTitle);

        // Only the helper marker's reference is kept, so only it can be removed on the next fix.
        if (isMyself) {
            mMeMarker = mAMap.addMarker(markerOption);
            mMeMarker.setTitle(markerTitle);
        } else {
            mAMap.addMarker(markerOption);
        }
    }

    @Override
    protected String getHeaderTitle() {
        return "到场救援";
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMap != null) {
            mMap.onResume();
        }
    }

    @OnClick({R.id.btn1, R.id.btn2, R.id.ly_tz, R.id.ly_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                // After arrival the first button has no action; its text already says the
                // destination is near.
                if (!isArrive) {
                    // Navigation and the distance check need both points, and startPOS is null
                    // until the first location fix.
                    if (startPOS == null || endPOS == null) {
                        ToastUtil.showToast("正在定位，请稍候");
                        break;
                    }
                    double distances = getDistances(startPOS.latitude, startPOS.longitude, endPOS.latitude, endPOS.longitude);
                    // getDistances returns kilometres rounded to two decimals; within 100 m the user may sign in at once.
                    if (distances * 1000 < 100) {
                        // Because of the rounding in getDistances, 94 m becomes 0.09 km (90 < 100)
                        // and opens this dialog, while 95 m becomes 0.10 km (100) and goes
                        // straight to navigation.
                        new MessagePop(this)
                                .setTitle("当前距离较近，继续导航还是直接签到?")
                                .setCancel("继续导航", new MessagePop.onCancelClickListener() {
                                    @Override
                                    public void onCancelClick() {
                                        startNAv();
                                    }
                                })
                                .setConfirm("签到", new MessagePop.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick() {
                                        sign();
                                    }
                                })
                                .show();
                    } else {
                        startNAv();
                    }
                }
                break;
            case R.id.btn2:
                // After arrival this signs in at once, cancelling the countdown first so its
                // onFinish cannot sign a second time; before arrival it just closes the screen.
                if (isArrive) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    sign();
                } else {
                    finish();
                }
                break;
            case R.id.ly_call:
                // A null or empty phone number shows a toast instead of dialing.
                if (TextUtils.isEmpty(mSeekHelpDetailBean.getPhone())) {
                    ToastUtil.showToast("电话号码为空");
                } else {
                    callPhone(mSeekHelpDetailBean.getPhone());
                }
                break;
            default:
                break;
        }
    }

    public void callPhone(String number) {
        // ACTION_CALL dials immediately, so the app must already hold the CALL_PHONE permission
        // when this runs.
        Intent phoneIntent = new Intent("android.intent.action.CALL");
        phoneIntent.setData(Uri.parse("tel:" + number));
        startActivity(phoneIntent);
    }

    /**
     * marker单击事件回调
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.hideInfoWindow();
        // Returning false leaves the rest of the click to the map's default handling.
        return false;
    }

    /**
     * 签到
     */
    private void sign() {
        // Sends the helper's position scaled by 1,000,000, e.g. latitude 34.75 goes out as
        // 34750000.0, together with mestr; startPOS must be set by then.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("postId", mSeekHelpDetailBean.getPostId());
        params.put("location", mestr);
        params.put("lon", startPOS.longitude * 1000000);
        params.put("lat", startPOS.latitude * 1000000);
        // The request is subscribed through the base activity's addDisposable helper.
        addDisposable(ApiManager.getApiService().upPresentRescueSign(
                params),
                new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean userBean) {
                        // Both branches call showComplete; on success both buttons are hidden so
                        // neither can start another sign-in, and the request's status is posted to
                        // other screens.
                        showComplete();
                        ToastUtil.showToast("签到成功");
                        mBtn1.setVisibility(View.GONE);
                        mBtn2.setVisibility(View.GONE);
                        EventBus.getDefault().post(new SeekHelpOnsitUpdateEvent(mSeekHelpDetailBean.getPostStatus()));
                    }

                    @Override
                    public void onFailure(String errorMsg, ErrorType type) {
                        showToast(errorMsg);
                        showComplete();
                    }
                });
    }

    /**
     * Opens the built-in route page from the helper's position to the request location in driving
     * mode with no waypoint; both positions must be non-null.
     */
    private void startNAv() {
        mestr = "我的位置";
        Poi start = new Poi(mestr, startPOS, "我的位置");
        Poi end = new Poi(helpstr, endPOS, helpstr);
        AmapNaviPage.getInstance().showRouteActivity(PresentRescueActivity.this, new AmapNaviParams(start, null, end, AmapNaviType.DRIVER), new INaviInfoCallback() {
            @Override
            public void onInitNaviFailure() {
            }

            @Override
            public void onGetNavigationText(String s) {

            }

            @Override
            public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

            }

            // Reaching the destination is handled the same way as reaching a waypoint.
            @Override
            public void onArriveDestination(boolean b) {
                onArrivedWayPoint(0);
            }

            @Override
            public void onStartNavi(int i) {
                // Marks that navigation has begun.
                isStart = true;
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
            public View getCustomNaviView() {
                return null;
            }

            @Override
            public View getCustomNaviBottomView() {
                return null;
            }

            @Override
            public void onArrivedWayPoint(int i) {
                // Arrival switches the buttons to the sign-in state and starts a fresh 60-second
                // countdown.
                isArrive = true;
                mBtn1.setText("已到达目的地附近");
                downTime = 60;
                mBtn2.setText("签到 " + downTime);
                signDownTime();
            }

            @Override
            public void onMapTypeChanged(int i) {

            }

            @Override
            public View getCustomMiddleView() {
                return null;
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
        });
    }

    /**
     * 签到倒计时
     */
    private void signDownTime() {
        // Runs 60 seconds with a tick each second; each tick lowers the label by one, and when it
        // ends without the second button being pressed, sign runs by itself.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                downTime--;
                mBtn2.setText("签到 " + downTime);
            }

            @Override
            public void onFinish() {
                sign();
            }
        }.start();
    }

    /**
     * 获取两点间的距离（公里，保留两位小数）
     */
    private double getDistances(double lat1, double lng1, double lat2, double lng2) {
        // The empty provider name is enough here, since these Location objects are used only for
        // distanceTo.
        Location startLocation = new Location("");
        startLocation.setLatitude(lat1);
        startLocation.setLongitude(lng1);

        Location endLocation = new Location("");
        endLocation.setLatitude(lat2);
        endLocation.setLongitude(lng2);

        // 计算两个点之间的距离
        float distance = startLocation.distanceTo(endLocation);
        // Metres become kilometres rounded to two decimals, e.g. 1234 m becomes 1.234, then 123.4
        // after scaling by 100, 123 after rounding, and 1.23 km.
        double distanceKm = Math.round(distance / 1000f * 100) / 100.0;
        return distanceKm;
    }
}
