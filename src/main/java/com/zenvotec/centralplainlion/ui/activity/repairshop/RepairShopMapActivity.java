/*
 * Shows a list of repair shops on an AMap map, with one numbered marker per shop and a card that
 * describes one selected shop. initData reads the shop list from the launching Intent, selects the
 * first shop and fills the card. initMap then sets up the map, centres it on that same first shop
 * and adds the markers. Each marker carries its shop bean, so tapping a marker makes that bean the
 * current selection and refreshes the card. The detail button opens the detail screen for
 * whichever shop is selected at that moment. The lifecycle overrides pass each callback on to the
 * MapView.
 */
package com.zenvotec.centralplainlion.ui.activity.repairshop;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.repairshop.RepairShopListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the map's marker click listener in initMap, so onMarkerClick receives taps on any
 * marker this class adds.
 */
public class RepairShopMapActivity extends BaseActivity implements AMap.OnMarkerClickListener {
    @BindView(R.id.repair_map)
    MapView mRepairMap;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.iv_star1)
    ImageView mIvStar1;
    @BindView(R.id.iv_star2)
    ImageView mIvStar2;
    @BindView(R.id.iv_star3)
    ImageView mIvStar3;
    @BindView(R.id.iv_star4)
    ImageView mIvStar4;
    @BindView(R.id.star_layout)
    LinearLayout mStarLayout;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.services_tv)
    TextView mServicesTv;

    private boolean isfirst = true;
    private AMap aMap;
    /**
     * Shops received under the "ShopList" extra; initMap and addMarkersToMap read it, so it must
     * be set before they run.
     */
    private List<RepairShopListBean> mShopList;
    private List<LatLng> markers = new ArrayList<LatLng>();
    /**
     * Rebuilt for every marker in addMarkersToMap; it holds only the options of the last marker
     * added.
     */
    private MarkerOptions markerOption;
    /**
     * Shop currently shown in the card and sent by the detail button; it starts as the first list
     * entry and is replaced on each marker tap.
     */
    private RepairShopListBean mShopBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_repairshopmap;
    }

    @Override
    protected String getHeaderTitle() {
        return "地图页面";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state before getMap is used in initMap.
        mRepairMap.onCreate(savedInstanceState);
        mShopList = (List<RepairShopListBean>) getIntent().getSerializableExtra("ShopList");
        // The list needs at least one entry: an empty list throws here, and a missing extra fails
        // on the call above.
        mShopBean = mShopList.get(0);
        showShopView();
        for (int i = 0; i < mShopList.size(); i++) {
            RepairShopListBean mShopBean = mShopList.get(i);
            markers.add(new LatLng(mShopBean.getLat() / 1000000, mShopBean.getLon() / 1000000));
        }
    }

    @Override
    protected void initUI() {
        initMap();
    }

    @OnClick({R.id.button_left, R.id.btn_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_left:
                finish();
                break;
            case R.id.btn_detail:
                Intent intent = new Intent();
                intent.putExtra("ShopId", mShopBean.getShopId());
                startActivity(RepairShopDetailActivity.class, intent);
                break;
            default:
                break;
        }
    }

    private void initMap() {
        if (aMap == null) {
            // The map object is fetched only once and reused if initMap runs again.
            aMap = mRepairMap.getMap();
        }
        aMap.setOnMarkerClickListener(this);
        aMap.animateCamera(CameraUpdateFactory.zoomTo(12));
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The location layer is switched on below but its marker is hidden, which leaves only the
        // locate button visible to the user.
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(6));
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
            }
        });
        aMap.getUiSettings().setZoomControlsEnabled(true);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        RepairShopListBean repairShopListBean = mShopList.get(0);
        // Coordinates are stored as degrees times one million, and dividing by 1000000d gives
        // degrees; for example, 34750000 becomes 34.75.
        LatLng latLng = new LatLng(repairShopListBean.getLat() / 1000000d, repairShopListBean.getLon() * 1.0d / 1000000d);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        // The camera first centres on the first shop and then sets zoom 15, the same shop whose
        // details the card shows at start.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
        addMarkersToMap();
    }

    // 在地图上添加marker
    private void addMarkersToMap() {
        for (int i = 0; i < mShopList.size(); i++) {
            final RepairShopListBean mRepairShopListBean = mShopList.get(i);
            // The map is passed as parent only to resolve layout params; false keeps the view
            // detached so it can be turned into a bitmap.
            View markView = LayoutInflater.from(this).inflate(R.layout.market_repairshop, mRepairMap, false);
            RelativeLayout mMarketLayout = markView.findViewById(R.id.market_layout);
            TextView mMapNumTv = markView.findViewById(R.id.tvMapTitle);
            ImageView mMapIv = markView.findViewById(R.id.ivMapIcon);
            // The expression is evaluated left to right, so for i = 0 the int sum 1 is made first
            // and then converted to "1"; labels are 1-based and follow list order.
            mMapNumTv.setText(i + 1 + "");
            mMapIv.setBackgroundResource(R.drawable.icon_loc_red);

            markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromView(markView))
                    .position(new LatLng(mRepairShopListBean.getLat() / 1000000d, mRepairShopListBean.getLon() * 1.0d / 1000000d))
                    .draggable(false);
            markerOption.setFlat(true);
            Marker markerSmall = aMap.addMarker(markerOption);
            // The attached bean is read back in onMarkerClick, so the marker needs no lookup by
            // position.
            markerSmall.setObject(mRepairShopListBean);
        }
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // The object is always a RepairShopListBean, because addMarkersToMap is the only place
        // that attaches objects to markers.
        mShopBean = (RepairShopListBean) marker.getObject();
        showShopView();
        // Returning false leaves the event unconsumed, so the map's default marker behaviour still
        // runs after the card updates.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each lifecycle forward is skipped when the bound view field is null.
        if (mRepairMap != null) {
            mRepairMap.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mRepairMap != null) {
            mRepairMap.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRepairMap != null) {
            mRepairMap.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mRepairMap != null) {
            mRepairMap.onSaveInstanceState(outState);
        }
    }

    /**
     * Fills the card from mShopBean: the name, the labelled address, the labelled services and a
     * star row.
     */
    private void showShopView(){
        mTitleTv.setText(mShopBean.getShopName());
        String address ="地址："+mShopBean.getShopAddress();
        mAddressTv.setText(address);
        String service ="服务的内容："+mShopBean.getServiceContent();
        mServicesTv.setText(service);
        // A rating from 1 to 4 shows that many stars from the left; for example, 3 shows stars 1
        // to 3. Any other value hides all four, and INVISIBLE keeps their space so the row does
        // not shift.
        if (mShopBean.getStar() == 1) {
            mIvStar1.setVisibility(View.VISIBLE);
            mIvStar2.setVisibility(View.INVISIBLE);
            mIvStar3.setVisibility(View.INVISIBLE);
            mIvStar4.setVisibility(View.INVISIBLE);
        } else if (mShopBean.getStar() == 2) {
            mIvStar1.setVisibility(View.VISIBLE);
            mIvStar2.setVisibility(View.VISIBLE);
            mIvStar3.setVisibility(View.INVISIBLE);
            mIvStar4.setVisibility(View.INVISIBLE);
        } else if (mShopBean.getStar() == 3) {
            mIvStar1.setVisibility(View.VISIBLE);
            mIvStar2.setVisibility(View.VISIBLE);
            mIvStar3.setVisibility(View.VISIBLE);
            mIvStar4.setVisibility(View.INVISIBLE);
        } else if (mShopBean.getStar() == 4) {
            mIvStar1.setVisibility(View.VISIBLE);
            mIvStar2.setVisibility(View.VISIBLE);
            mIvStar3.setVisibility(View.VISIBLE);
            mIvStar4.setVisibility(View.VISIBLE);
        }else {
            mIvStar1.setVisibility(View.INVISIBLE);
            mIvStar2.setVisibility(View.INVISIBLE);
            mIvStar3.setVisibility(View.INVISIBLE);
            mIvStar4.setVisibility(View.INVISIBLE);
        }
    }
}
