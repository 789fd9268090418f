/*
 * Shows a map with the helper's position from the intent and the user's own live position, then
 * draws both as markers joined by a line and labelled with a driving distance. initData reads the
 * helper's coordinates and contact details and creates the distance search. initUI sets up the map
 * and its location listener. The first location fix frames both points and starts an asynchronous
 * distance query, and its result triggers the drawing. The phone text opens the dialer after a
 * permission check, and the map view follows the activity's resume, pause and destroy calls.
 */
package com.zenvotec.centralplainlion.ui.activity.seekhelp;

import android.content.Intent;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class SeekHelpOnsiteMapActivity extends BaseActivity implements AMap.OnMarkerClickListener, DistanceSearch.OnDistanceSearchListener {
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    private MarkerOptions markerOption;//覆盖物
    private AMap aMap;
    private Marker startMarker;
    private Marker endMarker;
    /**
     * Index 0 is the helper's point from the intent and index 1 is the first own-location fix;
     * every later fix is appended too, so the list keeps growing.
     */
    private List<LatLng> markers = new ArrayList<LatLng>();//起点、终点坐标
    private String name;
    private String phone;
    /**
     * Coordinates arrive as whole numbers scaled by a million, e.g. 34750000 becomes 34.75 degrees
     * after the division below.
     */
    private long lat;
    private long lon;
    private String mDistance;
    private DistanceSearch distanceSearch;
    private String mLocation;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_seek_help_onsite_map;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The MapView must get onCreate with the saved state before the map is used in initUI.
        mapView.onCreate(savedInstanceState);
        phone = getIntent().getStringExtra("phone");
        // A missing extra defaults to 0, which puts the helper's point at latitude and longitude
        // zero.
        lat = getIntent().getLongExtra("lat", 0);
        lon = getIntent().getLongExtra("lon", 0);
        markers.add(new LatLng(lat / 1e6, lon / 1e6));
        mLocation = getIntent().getStringExtra("Location");
        name = getIntent().getStringExtra("name");
        distanceSearch = new DistanceSearch(this);
        distanceSearch.setDistanceSearchListener(this);
    }

    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int i) {
        // Drawing happens only when the result code equals 1000; any other code leaves the map
        // without markers or a line.
        if (i == 1000) {
            DistanceItem distanceItem = distanceResult.getDistanceResults().get(0);
            float distance = distanceItem.getDistance();
            DecimalFormat df = new DecimalFormat("0.0");
            // The distance is scaled by 0.001 to match the km label and formatted to one decimal,
            // e.g. 2360 gives 2.36, shown as "2.4".
            mDistance = df.format(distance * 0.001);
            drawDistance();
        }
    }

    /** Draws the markers and the line on the main thread, where the distance result arrives. */
    private void drawDistance() {
        // Needs at least two entries in markers, which holds here because the query that leads
        // here starts only after the first fix was added.
        LatLng latLng = GetCenterPointFromListOfCoordinates(markers);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        addMarkersToMap("救援者离我"+mDistance+"km", markers.get(0), false);//添加定位图标
        // The second marker always uses the first own fix, not the newest one, since later fixes
        // only go to the end of the list.
        addMarkersToMap("我的位置", markers.get(1), true);
        addLineToMap(markers);
    }

    private void addLineToMap(List<LatLng> markers) {
        List<LatLng> list = new ArrayList<>();
        // Copies every entry of the field list (the parameter is used only for its size), so the
        // line runs through all location fixes collected so far.
        for (int i = 0; i < markers.size(); i++) {
            list.add(this.markers.get(i));
        }
        aMap.addPolyline(new PolylineOptions()
                .addAll(list)
                .width(5)
                .color(getResources().getColor(R.color.base_color)));
    }

    private void addMarkersToMap(String info, LatLng middleLatlng, boolean isMe) {
        // Inflating with mapView as parent but not attached gives the layout its parameters; the
        // view is then turned into a bitmap icon for the marker.
        View view = LayoutInflater.from(this).inflate(R.layout.marker_chat_room, mapView, false);
        TextView tvMapTitle = (TextView) view.findViewById(R.id.tvMapTitle);
        ImageView imageView = (ImageView) view.findViewById(R.id.ivMapIcon);
        tvMapTitle.setText(info);
        if (isMe) {
            imageView.setBackgroundResource(R.drawable.icon_map_me);
            tvMapTitle.setTextColor(getResources().getColor(R.color.orange));
        } else {
            imageView.setBackgroundResource(R.drawable.icon_map_other);
        }
        markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(view)).position(middleLatlng).draggable(false);//不可拖动
        markerOption.setFlat(true);
        aMap.addMarker(markerOption);
    }

    @Override
    protected void initUI() {
        initMap();
        // Underlines the phone number so it reads as tappable.
        tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPhone.getPaint().setAntiAlias(true);
        tvName.setText(name);
        tvPhone.setText(phone);
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setOnMarkerClickListener(this);
        aMap.animateCamera(CameraUpdateFactory.zoomTo(12));
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.showMyLocation(false);
        // The own-location dot is hidden; the listener below still receives each fix and keeps the
        // marker list.
        aMap.setMyLocationStyle(locationStyle.myLocationType(6));//连续定位
        aMap.setMyLocationEnabled(true);

        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                markers.add(new LatLng(location.getLatitude(), location.getLongitude()));
                // isfirst limits the camera framing and the distance query to the first fix; it
                // relies on distanceSearch having been created in initData by then.
                if (isfirst) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (int i = 0; i < markers.size(); i++) {
                        builder.include(markers.get(i));
                    }
                    // Fits every point collected so far with 100 pixels of padding.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
                    isfirst = false;
                    // The helper's point is the origin and the user's first fix the destination,
                    // so one result item comes back and get(0) reads it.
                    LatLonPoint sPoint = new LatLonPoint(lat / 1e6, lon / 1e6);
                    LatLonPoint ePoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                    final List<LatLonPoint> destinationPoint = new ArrayList<>();
                    destinationPoint.add(sPoint);
                    final DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
                    distanceQuery.setOrigins(destinationPoint);
                    distanceQuery.setDestination(ePoint);
                    distanceQuery.setType(0);
                    distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
                }
            }
        });
        aMap.getUiSettings().setZoomControlsEnabled(true);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
    }

    /**
     * Starts true at construction, so the first location callback runs the one-off setup even
     * though the field is declared below initMap.
     */
    private boolean isfirst = true;

    /**
     * Averages the points in radians and converts back, which equals the plain mean in degrees:
     * (34, 113) and (35, 114) give (34.5, 113.5); an empty list divides by zero and gives NaN.
     */
    public LatLng GetCenterPointFromListOfCoordinates(List<LatLng> list) {
        int size = list.size();
        double latSum = 0;
        double lonSum = 0;
        for (int i = 0; i < size; i++) {
            LatLng latLng = list.get(i);
            latSum += latLng.latitude * Math.PI / 180;
            lonSum += latLng.longitude * Math.PI / 180;
        }
        return new LatLng(latSum / size * 180 / Math.PI, lonSum / size * 180 / Math.PI);
    }


    @Override
    protected String getHeaderTitle() {
        return "救援地图";
    }

    @OnClick({R.id.tv_call})
    public void onViewClicked() {
        // A null or empty phone extra makes the tap do nothing.
        if (TextUtils.isEmpty(phone)) return;
        callPhone(phone);
    }

    public void callPhone(final String phoneNum) {
        XXPermissions.with(this)
                .permission("android.permission.CALL_PHONE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // With the permission granted, opens the dialer prefilled with the number
                        // rather than placing the call itself.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phoneNum);
                        intent.setData(data);
                        startActivity(intent);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick marks a permanent refusal, in which case the system permission
                        // settings page is opened after the toast.
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(SeekHelpOnsiteMapActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click unconsumed, so the map's default marker handling still
        // runs.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the base class tears down the activity.
        mapView.onDestroy();
        super.onDestroy();
    }
}
